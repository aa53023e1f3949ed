/*
 * Binds the dialog_high_time layout, whose RelativeLayout root contains two circular avatars with
 * their name texts and LinearLayout containers, a ConstraintLayout, three ImageViews, a web image
 * background, a RelativeLayout, two RTextViews and two further TextViews. Either inflate overload
 * parses the layout and calls bind. bind looks up seventeen views beneath the root in a fixed
 * order and takes an eighteenth, giftAnimRoot, from the root itself. It returns a binding only
 * when every lookup succeeds; otherwise it throws NullPointerException naming the first missing
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class DialogHighTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in giftAnimRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarFirst;

  @NonNull
  public final CircleWebImageProxyView avatarSecond;

  @NonNull
  public final ConstraintLayout badgeAnimLayout;

  /**
   * Despite its suffix this field holds an ImageView, so text methods are not available on it.
   */
  @NonNull
  public final ImageView closeTv;

  /**
   * The same object as rootView, so changes made through this field and through getRoot affect one
   * view.
   */
  @NonNull
  public final RelativeLayout giftAnimRoot;

  @NonNull
  public final ImageView ivGiftHint;

  @NonNull
  public final WebImageProxyView ivHighTimeBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final LinearLayout llFirstParent;

  @NonNull
  public final LinearLayout llSecondParent;

  @NonNull
  public final RelativeLayout preView;

  @NonNull
  public final RTextView saveTv;

  @NonNull
  public final RTextView shareTv;

  @NonNull
  public final TextView tvNameFirst;

  @NonNull
  public final TextView tvNameSecond;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * giftAnimRoot.
   */
  private DialogHighTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatarFirst, @NonNull CircleWebImageProxyView avatarSecond,
      @NonNull ConstraintLayout badgeAnimLayout, @NonNull ImageView closeTv,
      @NonNull RelativeLayout giftAnimRoot, @NonNull ImageView ivGiftHint,
      @NonNull WebImageProxyView ivHighTimeBg, @NonNull ImageView ivLevel,
      @NonNull LinearLayout llBottomParent, @NonNull LinearLayout llFirstParent,
      @NonNull LinearLayout llSecondParent, @NonNull RelativeLayout preView,
      @NonNull RTextView saveTv, @NonNull RTextView shareTv, @NonNull TextView tvNameFirst,
      @NonNull TextView tvNameSecond, @NonNull TextView tvProduct, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.badgeAnimLayout = badgeAnimLayout;
    this.closeTv = closeTv;
    this.giftAnimRoot = giftAnimRoot;
    this.ivGiftHint = ivGiftHint;
    this.ivHighTimeBg = ivHighTimeBg;
    this.ivLevel = ivLevel;
    this.llBottomParent = llBottomParent;
    this.llFirstParent = llFirstParent;
    this.llSecondParent = llSecondParent;
    this.preView = preView;
    this.saveTv = saveTv;
    this.shareTv = shareTv;
    this.tvNameFirst = tvNameFirst;
    this.tvNameSecond = tvNameSecond;
    this.tvProduct = tvProduct;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHighTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHighTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_high_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHighTimeBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that a break leaves it holding the id that failed, which the
    // exception then reports.
    int id;
    missingId: {
      id = R.id.avatarFirst;
      CircleWebImageProxyView avatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.avatarSecond;
      CircleWebImageProxyView avatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.badge_anim_layout;
      ConstraintLayout badgeAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnimLayout == null) {
        break missingId;
      }

      // Lookups stop at the first null, so with several views missing only the earliest in this
      // order is named.
      id = R.id.close_tv;
      ImageView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      // The root view itself is the gift animation container.
      RelativeLayout giftAnimRoot = (RelativeLayout) rootView;

      // Lookups resume after the root cast, so a root that is not a RelativeLayout throws
      // ClassCastException before any later missing view can be reported.
      id = R.id.ivGiftHint;
      ImageView ivGiftHint = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftHint == null) {
        break missingId;
      }

      id = R.id.ivHighTimeBg;
      WebImageProxyView ivHighTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHighTimeBg == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.llBottomParent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.llFirstParent;
      LinearLayout llFirstParent = ViewBindings.findChildViewById(rootView, id);
      if (llFirstParent == null) {
        break missingId;
      }

      id = R.id.llSecondParent;
      LinearLayout llSecondParent = ViewBindings.findChildViewById(rootView, id);
      if (llSecondParent == null) {
        break missingId;
      }

      // Unlike the other lookups, this one fetches a RelativeLayout that sits inside the root.
      id = R.id.pre_view;
      RelativeLayout preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.save_tv;
      RTextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      RTextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.tvNameFirst;
      TextView tvNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFirst == null) {
        break missingId;
      }

      id = R.id.tvNameSecond;
      TextView tvNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSecond == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; rootView is cast again and fills
      // both the root and the giftAnimRoot slot.
      return new DialogHighTimeBinding((RelativeLayout) rootView, avatarFirst, avatarSecond,
          badgeAnimLayout, closeTv, giftAnimRoot, ivGiftHint, ivHighTimeBg, ivLevel,
          llBottomParent, llFirstParent, llSecondParent, preView, saveTv, shareTv, tvNameFirst,
          tvNameSecond, tvProduct, tvTime);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
