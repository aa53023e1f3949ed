/*
 * Binds the layout R.layout.layout_family_war_box_getted_dialog, rooted in a ConstraintLayout, to
 * nine child views. They are a Group, a close image, a circular web image with a background image,
 * a coin row with its label, a name label, a gradient title and a background View. bind finds them
 * in field order and builds the object only when all nine exist; otherwise it throws a
 * NullPointerException that names the first missing id. The inflate methods inflate that layout
 * and pass its root to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.GradientTextView;

import image.view.CircleWebImageProxyView;

public final class LayoutObvaNorBoxGettedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets visibility and elevation for the views
   * it references, so changing gGift's visibility changes those views together.
   */
  @NonNull
  public final Group gGift;

  @NonNull
  public final ImageView ivClose;

  /**
   * CircleWebImageProxyView comes from the image.view package, so the view with id iv_image must
   * be of that type for the lookup's cast to succeed.
   */
  @NonNull
  public final CircleWebImageProxyView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * A plain View, so it matches whatever class the layout uses for v_geted_bg.
   */
  @NonNull
  public final View vGetedBg;

  private LayoutObvaNorBoxGettedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gGift, @NonNull ImageView ivClose, @NonNull CircleWebImageProxyView ivImage,
      @NonNull ImageView ivImageBg, @NonNull LinearLayout llCoin, @NonNull TextView tvCoin,
      @NonNull TextView tvName, @NonNull GradientTextView tvTitle, @NonNull View vGetedBg) {
    this.rootView = rootView;
    this.gGift = gGift;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.llCoin = llCoin;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vGetedBg = vGetedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObvaNorBoxGettedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObvaNorBoxGettedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout loaded here is layout_family_war_box_getted_dialog, so changes to this dialog's
    // views belong in that layout resource even though the class name differs from it.
    View root = inflater.inflate(R.layout.layout_family_war_box_getted_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObvaNorBoxGettedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // g_gift is checked first; if it is absent, none of the other eight ids are looked up and
      // the error names g_gift.
      id = R.id.g_gift;
      Group gGift = ViewBindings.findChildViewById(rootView, id);
      if (gGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CircleWebImageProxyView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_geted_bg;
      View vGetedBg = ViewBindings.findChildViewById(rootView, id);
      if (vGetedBg == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutObvaNorBoxGettedDialogBinding((ConstraintLayout) rootView, gGift, ivClose,
          ivImage, ivImageBg, llCoin, tvCoin, tvName, tvTitle, vGetedBg);
    }
    // The numeric id left over from the failed lookup is turned into its resource name, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
