/*
 * Binds the dialog_home_show_preview_select layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds eight required descendants by id and
 * passes them, with the root, to the private constructor. Every field is final and set once, and a
 * layout that lacks any of those ids fails in bind with a NullPointerException instead of
 * producing a partly filled binding.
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

import image.view.CircleWebImageProxyView;

public final class DialogHomeShowPreviewSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(). bind casts it to FrameLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView limitDialogAddTv;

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

  @NonNull
  public final LinearLayout llContentParent;

  @NonNull
  public final RelativeLayout rlSelectParent;

  private DialogHomeShowPreviewSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView limitDialogAddTv, @NonNull TextView limitDialogChangeTv,
      @NonNull ImageView limitDialogClose, @NonNull CircleWebImageProxyView limitDialogSelectImage,
      @NonNull TextView limitDialogSelectTv, @NonNull RTextView limitDialogSubmit,
      @NonNull LinearLayout llContentParent, @NonNull RelativeLayout rlSelectParent) {
    this.rootView = rootView;
    this.limitDialogAddTv = limitDialogAddTv;
    this.limitDialogChangeTv = limitDialogChangeTv;
    this.limitDialogClose = limitDialogClose;
    this.limitDialogSelectImage = limitDialogSelectImage;
    this.limitDialogSelectTv = limitDialogSelectTv;
    this.limitDialogSubmit = limitDialogSubmit;
    this.llContentParent = llContentParent;
    this.rlSelectParent = rlSelectParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeShowPreviewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and stays unattached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeShowPreviewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A given parent only supplies layout parameters, and attaching is
    // done separately below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_home_show_preview_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeShowPreviewSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the search.
    int id;
    // Labelled block: a successful run returns from inside it. The code after the block is reached
    // only through a break, with id still holding the id whose lookup returned null.
    missingId: {
      id = R.id.limitDialogAddTv;
      RTextView limitDialogAddTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDialogAddTv == null) {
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

      // The FrameLayout cast runs only after all eight lookups succeed. A root of another type
      // throws ClassCastException here, not the missing-view error.
      return new DialogHomeShowPreviewSelectBinding((FrameLayout) rootView, limitDialogAddTv,
          limitDialogChangeTv, limitDialogClose, limitDialogSelectImage, limitDialogSelectTv,
          limitDialogSubmit, llContentParent, rlSelectParent);
    }
    // Example: if limitDialogSubmit is absent, id is R.id.limitDialogSubmit, and getResourceName
    // gives a name of the form package:id/limitDialogSubmit, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
