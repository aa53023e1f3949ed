/*
 * Binds the views of the meet_card_root_v2_layout resource to typed, final fields. Both inflate
 * methods produce the root view and pass it to bind. bind looks up each child by id, in a fixed
 * order, under that root. It then hands them to the private constructor or throws, naming the
 * first absent id. The root ConstraintLayout is reached only through getRoot, and every public
 * field is a descendant found by bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RView;

import common.svga.BaseSVGAImageView;

import home.widget.TouchInterceptFrameLayout;
import home.widget.YWColorfulLabelLayout;
import com.zhpan.bannerview.BannerViewPager;
import home.widget.banner.MeetCardIndicator;

import image.view.CircleWebImageProxyView;

/**
 * Built only through bind, so an instance exists only when every listed view was found with the
 * class its field expects.
 */
public final class MeetCardRootV2LayoutBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast; it gets no lookup or null check of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseSVGAImageView inRoomView;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView meetCardAge;

  @NonNull
  public final RView meetCardBottom;

  @NonNull
  public final RRelativeLayout meetCardEnterRoot;

  @NonNull
  public final ImageView meetCardGenderIcon;

  @NonNull
  public final TouchInterceptFrameLayout meetCardInfoRoot;

  @NonNull
  public final LinearLayout meetCardLocationRoot;

  @NonNull
  public final TextView meetCardLocationText;

  @NonNull
  public final MeetCardIndicator meetCardMomentIndicator;

  @NonNull
  public final RView meetCardShadowBottom;

  @NonNull
  public final RView meetCardShadowTop;

  @NonNull
  public final RFrameLayout meetCardTypeContentRoot;

  @NonNull
  public final CircleWebImageProxyView meetCardUserAvatar;

  @NonNull
  public final LinearLayout meetCardUserInfoRoot;

  @NonNull
  public final YWColorfulLabelLayout meetCardUserLabel;

  @NonNull
  public final BannerViewPager meetCardUserMomentPic;

  @NonNull
  public final TextView meetCardUserName;

  @NonNull
  public final BaseSVGAImageView svgaSayhello;

  /**
   * Stores references only. The parameters match the final call in bind by position, and several
   * share a type, such as the three RView and two BaseSVGAImageView parameters. A reordering would
   * therefore compile yet bind views to the wrong fields.
   */
  private MeetCardRootV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseSVGAImageView inRoomView, @NonNull ImageView ivOnline,
      @NonNull TextView meetCardAge, @NonNull RView meetCardBottom,
      @NonNull RRelativeLayout meetCardEnterRoot, @NonNull ImageView meetCardGenderIcon,
      @NonNull TouchInterceptFrameLayout meetCardInfoRoot,
      @NonNull LinearLayout meetCardLocationRoot, @NonNull TextView meetCardLocationText,
      @NonNull MeetCardIndicator meetCardMomentIndicator, @NonNull RView meetCardShadowBottom,
      @NonNull RView meetCardShadowTop, @NonNull RFrameLayout meetCardTypeContentRoot,
      @NonNull CircleWebImageProxyView meetCardUserAvatar, @NonNull LinearLayout meetCardUserInfoRoot,
      @NonNull YWColorfulLabelLayout meetCardUserLabel, @NonNull BannerViewPager meetCardUserMomentPic,
      @NonNull TextView meetCardUserName, @NonNull BaseSVGAImageView svgaSayhello) {
    this.rootView = rootView;
    this.inRoomView = inRoomView;
    this.ivOnline = ivOnline;
    this.meetCardAge = meetCardAge;
    this.meetCardBottom = meetCardBottom;
    this.meetCardEnterRoot = meetCardEnterRoot;
    this.meetCardGenderIcon = meetCardGenderIcon;
    this.meetCardInfoRoot = meetCardInfoRoot;
    this.meetCardLocationRoot = meetCardLocationRoot;
    this.meetCardLocationText = meetCardLocationText;
    this.meetCardMomentIndicator = meetCardMomentIndicator;
    this.meetCardShadowBottom = meetCardShadowBottom;
    this.meetCardShadowTop = meetCardShadowTop;
    this.meetCardTypeContentRoot = meetCardTypeContentRoot;
    this.meetCardUserAvatar = meetCardUserAvatar;
    this.meetCardUserInfoRoot = meetCardUserInfoRoot;
    this.meetCardUserLabel = meetCardUserLabel;
    this.meetCardUserMomentPic = meetCardUserMomentPic;
    this.meetCardUserName = meetCardUserName;
    this.svgaSayhello = svgaSayhello;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the XML root's layout parameters are not resolved against
   * a container and the view is returned detached.
   */
  @NonNull
  public static MeetCardRootV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static MeetCardRootV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than parent,
    // and bind needs that root as its search root.
    View root = inflater.inflate(R.layout.meet_card_root_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a break leaves it holding the failed id; when several views
   * are absent, only the first in this order is reported. A view found with a class other than the
   * local's type throws ClassCastException from the inferred generic cast instead.
   */
  @NonNull
  public static MeetCardRootV2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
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

      // From here the ids are snake_case while the fields stay camelCase, so looking a field up in
      // the layout needs the underscored form.
      id = R.id.meet_card_age;
      TextView meetCardAge = ViewBindings.findChildViewById(rootView, id);
      if (meetCardAge == null) {
        break missingId;
      }

      id = R.id.meet_card_bottom;
      RView meetCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (meetCardBottom == null) {
        break missingId;
      }

      id = R.id.meet_card_enter_root;
      RRelativeLayout meetCardEnterRoot = ViewBindings.findChildViewById(rootView, id);
      if (meetCardEnterRoot == null) {
        break missingId;
      }

      id = R.id.meet_card_gender_icon;
      ImageView meetCardGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetCardGenderIcon == null) {
        break missingId;
      }

      id = R.id.meet_card_info_root;
      TouchInterceptFrameLayout meetCardInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (meetCardInfoRoot == null) {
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

      id = R.id.meet_card_moment_indicator;
      MeetCardIndicator meetCardMomentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (meetCardMomentIndicator == null) {
        break missingId;
      }

      id = R.id.meet_card_shadow_bottom;
      RView meetCardShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (meetCardShadowBottom == null) {
        break missingId;
      }

      id = R.id.meet_card_shadow_top;
      RView meetCardShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (meetCardShadowTop == null) {
        break missingId;
      }

      id = R.id.meet_card_type_content_root;
      RFrameLayout meetCardTypeContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (meetCardTypeContentRoot == null) {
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
      YWColorfulLabelLayout meetCardUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserLabel == null) {
        break missingId;
      }

      id = R.id.meet_card_user_moment_pic;
      BannerViewPager meetCardUserMomentPic = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserMomentPic == null) {
        break missingId;
      }

      id = R.id.meet_card_user_name;
      TextView meetCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (meetCardUserName == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      BaseSVGAImageView svgaSayhello = ViewBindings.findChildViewById(rootView, id);
      if (svgaSayhello == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to ConstraintLayout only here,
      // so a root of another class fails with ClassCastException after every child was already
      // found.
      return new MeetCardRootV2LayoutBinding((ConstraintLayout) rootView, inRoomView, ivOnline,
          meetCardAge, meetCardBottom, meetCardEnterRoot, meetCardGenderIcon, meetCardInfoRoot,
          meetCardLocationRoot, meetCardLocationText, meetCardMomentIndicator, meetCardShadowBottom,
          meetCardShadowTop, meetCardTypeContentRoot, meetCardUserAvatar, meetCardUserInfoRoot,
          meetCardUserLabel, meetCardUserMomentPic, meetCardUserName, svgaSayhello);
    }
    // getResourceName turns the numeric id into package:id/entry form, so a missing meet_card_age
    // gives the fixed prefix followed by a name ending in id/meet_card_age. The failure surfaces
    // as a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
