/*
 * Binds the dialog_limit_preview_select layout. Under a FrameLayout root it exposes a banner
 * pager, a circular image view, a close image, a submit text view, a title, three other text views
 * and two container layouts. Both inflate methods produce the tree and call bind, which checks the
 * ten children one after another in field order. The binding is returned only when every lookup
 * succeeds; the first absent id ends the checks and is reported in a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

import image.view.CircleWebImageProxyView;

public final class DialogLimitPreviewSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView limitDialogAddTv;

  @NonNull
  public final BannerViewPager limitDialogBannerView;

  @NonNull
  public final TextView limitDialogChangeTv;

  @NonNull
  public final ImageView limitDialogClose;

  @NonNull
  public final CircleWebImageProxyView limitDialogSelectImage;

  @NonNull
  public final TextView limitDialogSelectTv;

  @NonNull
  public final RTextView limitDialogSubmit;

  /**
   * llContentParent and rlSelectParent are bound as containers in their own right, apart from the
   * views inside them.
   */
  @NonNull
  public final LinearLayout llContentParent;

  @NonNull
  public final RelativeLayout rlSelectParent;

  @NonNull
  public final TextView tvLimitDialogTitle;

  private DialogLimitPreviewSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView limitDialogAddTv, @NonNull BannerViewPager limitDialogBannerView,
      @NonNull TextView limitDialogChangeTv, @NonNull ImageView limitDialogClose,
      @NonNull CircleWebImageProxyView limitDialogSelectImage,
      @NonNull TextView limitDialogSelectTv, @NonNull RTextView limitDialogSubmit,
      @NonNull LinearLayout llContentParent, @NonNull RelativeLayout rlSelectParent,
      @NonNull TextView tvLimitDialogTitle) {
    this.rootView = rootView;
    this.limitDialogAddTv = limitDialogAddTv;
    this.limitDialogBannerView = limitDialogBannerView;
    this.limitDialogChangeTv = limitDialogChangeTv;
    this.limitDialogClose = limitDialogClose;
    this.limitDialogSelectImage = limitDialogSelectImage;
    this.limitDialogSelectTv = limitDialogSelectTv;
    this.limitDialogSubmit = limitDialogSubmit;
    this.llContentParent = llContentParent;
    this.rlSelectParent = rlSelectParent;
    this.tvLimitDialogTitle = tvLimitDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: null parent, and the root is not attached.
   */
  @NonNull
  public static DialogLimitPreviewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitPreviewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build LayoutParams of the parent's type; the
    // inflater never attaches here, whatever attachToParent says.
    View root = inflater.inflate(R.layout.dialog_limit_preview_select, parent, false);
    if (attachToParent) {
      // Attaching after inflation means addView uses the LayoutParams built above; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitPreviewSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The ten lookups share the one id variable. After a break it holds the id of the lookup that
    // failed, and the lookups after it never run.
    missingId: {
      id = R.id.limitDialogAddTv;
      TextView limitDialogAddTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogAddTv == null) {
        break missingId;
      }

      id = R.id.limitDialogBannerView;
      // findChildViewById returns the view typed by the assignment target, so a view of another
      // class under this id throws ClassCastException here rather than yielding null.
      BannerViewPager limitDialogBannerView = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogBannerView == null) {
        break missingId;
      }

      id = R.id.limitDialogChangeTv;
      TextView limitDialogChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogChangeTv == null) {
        break missingId;
      }

      id = R.id.limitDialogClose;
      ImageView limitDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogClose == null) {
        break missingId;
      }

      id = R.id.limitDialogSelectImage;
      CircleWebImageProxyView limitDialogSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogSelectImage == null) {
        break missingId;
      }

      id = R.id.limitDialogSelectTv;
      TextView limitDialogSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogSelectTv == null) {
        break missingId;
      }

      id = R.id.limitDialogSubmit;
      RTextView limitDialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogSubmit == null) {
        break missingId;
      }

      id = R.id.llContentParent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = R.id.rlSelectParent;
      RelativeLayout rlSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectParent == null) {
        break missingId;
      }

      id = R.id.tvLimitDialogTitle;
      TextView tvLimitDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDialogTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new DialogLimitPreviewSelectBinding((FrameLayout) rootView, limitDialogAddTv,
          limitDialogBannerView, limitDialogChangeTv, limitDialogClose, limitDialogSelectImage,
          limitDialogSelectTv, limitDialogSubmit, llContentParent, rlSelectParent,
          tvLimitDialogTitle);
    }
    // Only the break path gets here, since a full match returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
