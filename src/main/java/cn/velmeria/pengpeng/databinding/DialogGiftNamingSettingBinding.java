/*
 * Binds the gift naming settings dialog layout, whose FrameLayout root holds twelve required
 * views: a ConstraintLayout, an ImageView, an RTextView, a WebImageProxyView, a
 * CircleWebImageProxyView, six TextViews and a plain View. Either inflate overload parses the
 * layout resource and passes the result to bind. bind resolves each view below the root in a fixed
 * order and either returns a binding holding all twelve or throws NullPointerException naming the
 * first one it could not find. Fields are public and final, so callers read views directly from
 * the binding and cannot reassign them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class DialogGiftNamingSettingBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which declares FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContentParent;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * Though its prefix matches the image fields, this field holds an RTextView, so text methods
   * apply to it.
   */
  @NonNull
  public final RTextView ivNamingTitle;

  @NonNull
  public final WebImageProxyView ivProduct;

  @NonNull
  public final CircleWebImageProxyView ivUserRight;

  @NonNull
  public final TextView tvNamingHide;

  @NonNull
  public final TextView tvNamingRemove;

  @NonNull
  public final TextView tvProductCoin;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSendCount;

  @NonNull
  public final TextView tvUserRight;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; instances come only from bind, after each argument has been checked for null.
   */
  private DialogGiftNamingSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContentParent, @NonNull ImageView ivDialogClose,
      @NonNull RTextView ivNamingTitle, @NonNull WebImageProxyView ivProduct,
      @NonNull CircleWebImageProxyView ivUserRight, @NonNull TextView tvNamingHide,
      @NonNull TextView tvNamingRemove, @NonNull TextView tvProductCoin,
      @NonNull TextView tvProductName, @NonNull TextView tvSendCount, @NonNull TextView tvUserRight,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContentParent = clContentParent;
    this.ivDialogClose = ivDialogClose;
    this.ivNamingTitle = ivNamingTitle;
    this.ivProduct = ivProduct;
    this.ivUserRight = ivUserRight;
    this.tvNamingHide = tvNamingHide;
    this.tvNamingRemove = tvNamingRemove;
    this.tvProductCoin = tvProductCoin;
    this.tvProductName = tvProductName;
    this.tvSendCount = tvSendCount;
    this.tvUserRight = tvUserRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftNamingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftNamingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is deferred to the addView below; with
    // attachToParent true a null parent would fail on that call.
    View root = inflater.inflate(R.layout.dialog_gift_naming_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftNamingSettingBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so when a lookup returns null and breaks out, id
    // names exactly that view.
    int id;
    missingId: {
      // If several views are absent, only the earliest in this sequence is reported, since the
      // first null breaks out of the block.
      id = R.id.clContentParent;
      ConstraintLayout clContentParent = ViewBindings.findChildViewById(rootView, id);
      if (clContentParent == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ivNamingTitle;
      RTextView ivNamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivNamingTitle == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      WebImageProxyView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      CircleWebImageProxyView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.tvNamingHide;
      TextView tvNamingHide = ViewBindings.findChildViewById(rootView, id);
      if (tvNamingHide == null) {
        break missingId;
      }

      id = R.id.tvNamingRemove;
      TextView tvNamingRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvNamingRemove == null) {
        break missingId;
      }

      id = R.id.tvProductCoin;
      TextView tvProductCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCoin == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tvUserRight;
      TextView tvUserRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRight == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All twelve lookups succeeded here; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new DialogGiftNamingSettingBinding((FrameLayout) rootView, clContentParent,
          ivDialogClose, ivNamingTitle, ivProduct, ivUserRight, tvNamingHide, tvNamingRemove,
          tvProductCoin, tvProductName, tvSendCount, tvUserRight, viewLine);
    }
    // The resource name of the last assigned id becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
