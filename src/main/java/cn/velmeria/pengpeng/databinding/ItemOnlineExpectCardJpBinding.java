/*
 * Inflates or wraps the item_online_expect_card_jp layout and holds a typed reference to each of
 * its eighteen id-bearing child views plus the root LinearLayout. Both inflate overloads funnel
 * into bind, which looks up every child by id in a fixed order and hands them all to the private
 * constructor. If any lookup comes back null, bind stops at that view and throws with its resource
 * name, so a binding object exists only when every field is filled. Callers then read views
 * through the public final fields and getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import home.widget.YWColorfulLabelLayoutJP;

import image.view.CircleWebImageProxyView;

public final class ItemOnlineExpectCardJpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView ecpectContentTv;

  @NonNull
  public final ImageView iconExceptEdit1;

  @NonNull
  public final BaseSVGAImageView inRoomView;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView meetCardAge;

  @NonNull
  public final ImageView meetCardGenderIcon;

  @NonNull
  public final LinearLayout meetCardLocationRoot;

  @NonNull
  public final TextView meetCardLocationText;

  @NonNull
  public final CircleWebImageProxyView meetCardUserAvatar;

  @NonNull
  public final LinearLayout meetCardUserInfoRoot;

  @NonNull
  public final YWColorfulLabelLayoutJP meetCardUserLabel;

  @NonNull
  public final TextView meetCardUserName;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlExpectTitle;

  @NonNull
  public final BaseSVGAImageView svgaSayhello;

  @NonNull
  public final TextView tvTextEcpect1;

  /**
   * Private, so instances only come from bind, after every view has been found non-null.
   */
  private ItemOnlineExpectCardJpBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView ecpectContentTv, @NonNull ImageView iconExceptEdit1,
      @NonNull BaseSVGAImageView inRoomView, @NonNull ImageView ivOnline,
      @NonNull TextView meetCardAge, @NonNull ImageView meetCardGenderIcon,
      @NonNull LinearLayout meetCardLocationRoot, @NonNull TextView meetCardLocationText,
      @NonNull CircleWebImageProxyView meetCardUserAvatar,
      @NonNull LinearLayout meetCardUserInfoRoot,
      @NonNull YWColorfulLabelLayoutJP meetCardUserLabel, @NonNull TextView meetCardUserName,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlExpectTitle, @NonNull BaseSVGAImageView svgaSayhello,
      @NonNull TextView tvTextEcpect1) {
    this.rootView = rootView;
    this.divider = divider;
    this.ecpectContentTv = ecpectContentTv;
    this.iconExceptEdit1 = iconExceptEdit1;
    this.inRoomView = inRoomView;
    this.ivOnline = ivOnline;
    this.meetCardAge = meetCardAge;
    this.meetCardGenderIcon = meetCardGenderIcon;
    this.meetCardLocationRoot = meetCardLocationRoot;
    this.meetCardLocationText = meetCardLocationText;
    this.meetCardUserAvatar = meetCardUserAvatar;
    this.meetCardUserInfoRoot = meetCardUserInfoRoot;
    this.meetCardUserLabel = meetCardUserLabel;
    this.meetCardUserName = meetCardUserName;
    this.rlAvatar = rlAvatar;
    this.rlContent = rlContent;
    this.rlExpectTitle = rlExpectTitle;
    this.svgaSayhello = svgaSayhello;
    this.tvTextEcpect1 = tvTextEcpect1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the inflated item itself, not the parent, even when inflate attached it to one.
    return rootView;
  }

  @NonNull
  public static ItemOnlineExpectCardJpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineExpectCardJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is
    // always false here because inflating with attachment would return the parent instead of the
    // item root.
    View root = inflater.inflate(R.layout.item_online_expect_card_jp, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineExpectCardJpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any check jumps past the return to the exception code below, with id still
    // holding the view that was not found. Lookups run top to bottom, so only the first missing
    // view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.divider;
      // The search covers views under rootView, not rootView itself.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ecpect_content_tv;
      TextView ecpectContentTv = ViewBindings.findChildViewById(rootView, id);
      if (ecpectContentTv == null) {
        break missingId;
      }

      id = R.id.icon_except_edit1;
      ImageView iconExceptEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (iconExceptEdit1 == null) {
        break missingId;
      }

      id = R.id.inRoomView;
      BaseSVGAImageView inRoomView = ViewBindings.findChildViewById(rootView, id);
      if (inRoomView == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.meet_card_age;
      TextView meetCardAge = ViewBindings.findChildViewById(rootView, id);
      if (meetCardAge == null) {
        break missingId;
      }

      id = R.id.meet_card_gender_icon;
      ImageView meetCardGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetCardGenderIcon == null) {
        break missingId;
      }

      id = R.id.meet_card_location_root;
      LinearLayout meetCardLocationRoot = ViewBindings.findChildViewById(rootView, id);
      if (meetCardLocationRoot == null) {
        break missingId;
      }

      id = R.id.meet_card_location_text;
      TextView meetCardLocationText = ViewBindings.findChildViewById(rootView, id);
      if (meetCardLocationText == null) {
        break missingId;
      }

      id = R.id.meet_card_user_avatar;
      CircleWebImageProxyView meetCardUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserAvatar == null) {
        break missingId;
      }

      id = R.id.meet_card_user_info_root;
      LinearLayout meetCardUserInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserInfoRoot == null) {
        break missingId;
      }

      id = R.id.meet_card_user_label;
      YWColorfulLabelLayoutJP meetCardUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserLabel == null) {
        break missingId;
      }

      id = R.id.meet_card_user_name;
      TextView meetCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserName == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_expect_title;
      RelativeLayout rlExpectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlExpectTitle == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      BaseSVGAImageView svgaSayhello = ViewBindings.findChildViewById(rootView, id);
      if (svgaSayhello == null) {
        break missingId;
      }

      id = R.id.tv_text_ecpect_1;
      TextView tvTextEcpect1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEcpect1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemOnlineExpectCardJpBinding((LinearLayout) rootView, divider, ecpectContentTv,
          iconExceptEdit1, inRoomView, ivOnline, meetCardAge, meetCardGenderIcon,
          meetCardLocationRoot, meetCardLocationText, meetCardUserAvatar, meetCardUserInfoRoot,
          meetCardUserLabel, meetCardUserName, rlAvatar, rlContent, rlExpectTitle, svgaSayhello,
          tvTextEcpect1);
    }
    // Turns the numeric id into its full name. For example, if divider was found but
    // ecpect_content_tv was not, id equals R.id.ecpect_content_tv, and the name reads in the
    // package:id/ecpect_content_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used even though nothing was dereferenced, so callers see a
    // missing layout view as a null failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
