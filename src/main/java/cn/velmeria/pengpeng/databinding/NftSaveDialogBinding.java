/*
 * Ties the views of the nft_save_dialog layout to typed fields: a ConstraintLayout root plus two
 * RTextViews, an RView, an ImageView and a plain View. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. The
 * constructor runs only after bind has found all five children, so a built instance never holds a
 * null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class NftSaveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvNftSaveDialogAddress;

  @NonNull
  public final RTextView tvNftSaveDialogCopy;

  @NonNull
  public final RView vNftSaveDialogBg;

  @NonNull
  public final ImageView vNftSaveDialogClose;

  @NonNull
  public final View vNftSaveDialogDismiss;

  private NftSaveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvNftSaveDialogAddress, @NonNull RTextView tvNftSaveDialogCopy,
      @NonNull RView vNftSaveDialogBg, @NonNull ImageView vNftSaveDialogClose,
      @NonNull View vNftSaveDialogDismiss) {
    this.rootView = rootView;
    this.tvNftSaveDialogAddress = tvNftSaveDialogAddress;
    this.tvNftSaveDialogCopy = tvNftSaveDialogCopy;
    this.vNftSaveDialogBg = vNftSaveDialogBg;
    this.vNftSaveDialogClose = vNftSaveDialogClose;
    this.vNftSaveDialogDismiss = vNftSaveDialogDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only supplies layout params.
    // Attaching happens separately below, so bind always gets the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.nft_save_dialog, parent, false);
    // If this is true and the parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftSaveDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves this block at the first child that is not found, and id still names that
    // child. The checks run in a fixed order, so if both the copy text and the close image were
    // missing, only the copy id would be reported.
    missingId: {
      id = R.id.tv_nft_save_dialog_address;
      RTextView tvNftSaveDialogAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNftSaveDialogAddress == null) {
        break missingId;
      }

      id = R.id.tv_nft_save_dialog_copy;
      RTextView tvNftSaveDialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvNftSaveDialogCopy == null) {
        break missingId;
      }

      id = R.id.v_nft_save_dialog_bg;
      RView vNftSaveDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (vNftSaveDialogBg == null) {
        break missingId;
      }

      id = R.id.v_nft_save_dialog_close;
      ImageView vNftSaveDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (vNftSaveDialogClose == null) {
        break missingId;
      }

      id = R.id.v_nft_save_dialog_dismiss;
      View vNftSaveDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vNftSaveDialogDismiss == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; any other view type
      // throws ClassCastException.
      return new NftSaveDialogBinding((ConstraintLayout) rootView, tvNftSaveDialogAddress,
          tvNftSaveDialogCopy, vNftSaveDialogBg, vNftSaveDialogClose, vNftSaveDialogDismiss);
    }
    // Turns the numeric id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
