/*
 * Binds the dialog_farm_buy_store_item layout to six required typed views: three
 * AppCompatImageViews, two AppCompatTextViews and a WebImageProxyView. inflate turns the layout
 * into a view tree and hands its root to bind. bind resolves each ID in a fixed order and passes
 * the results to the private constructor. A single absent view aborts binding with an exception
 * naming it, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogFarmBuyStoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Looked up independently of gotoDecorateBtnText, so either one being absent makes bind fail.
   */
  @NonNull
  public final AppCompatImageView gotoDecorateBtnBgImage;

  @NonNull
  public final AppCompatTextView gotoDecorateBtnText;

  @NonNull
  public final WebImageProxyView image;

  @NonNull
  public final AppCompatTextView title;

  private DialogFarmBuyStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView gotoDecorateBtnBgImage,
      @NonNull AppCompatTextView gotoDecorateBtnText, @NonNull WebImageProxyView image,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeBtn = closeBtn;
    this.gotoDecorateBtnBgImage = gotoDecorateBtnBgImage;
    this.gotoDecorateBtnText = gotoDecorateBtnText;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmBuyStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmBuyStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params; attachToRoot stays false so the layout root
    // is what gets returned.
    View root = inflater.inflate(R.layout.dialog_farm_buy_store_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmBuyStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as an early exit: every break skips the constructor call and falls
    // through to the throw.
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.gotoDecorateBtnBgImage;
      AppCompatImageView gotoDecorateBtnBgImage = ViewBindings.findChildViewById(rootView, id);
      if (gotoDecorateBtnBgImage == null) {
        break missingId;
      }

      id = R.id.gotoDecorateBtnText;
      AppCompatTextView gotoDecorateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (gotoDecorateBtnText == null) {
        break missingId;
      }

      id = R.id.image;
      // WebImageProxyView is found the same way as the framework views; only its declared type
      // differs.
      WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogFarmBuyStoreItemBinding((ConstraintLayout) rootView, bgImage, closeBtn,
          gotoDecorateBtnBgImage, gotoDecorateBtnText, image, title);
    }
    // If image is missing, id is R.id.image here, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
