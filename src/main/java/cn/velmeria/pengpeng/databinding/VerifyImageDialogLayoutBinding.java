/*
 * Holds typed references to the views of the verify_image_dialog_layout resource, so callers need
 * no findViewById lookups. An instance comes either from inflate, which builds the layout and then
 * delegates to bind, or from bind on a view already inflated elsewhere. bind looks up nine child
 * views by ID in a fixed order and throws NullPointerException naming the first one absent.
 * Otherwise it passes all nine, with the RelativeLayout root, to the private constructor. Every
 * field is final, so an instance stays tied to the one view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class VerifyImageDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivDialogRef;

  @NonNull
  public final LinearLayout llDialogTitle;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final RRelativeLayout rlVerifyImageLayout;

  @NonNull
  public final RecyclerView rvVerifyImage;

  @NonNull
  public final RTextView tvVerify;

  @NonNull
  public final TextView tvVerifyImageType;

  @NonNull
  public final TextView tvVerifyImageType2;

  /**
   * Private so that every instance comes from bind, which has already checked that each view
   * argument is non-null.
   */
  private VerifyImageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivDialogRef,
      @NonNull LinearLayout llDialogTitle, @NonNull RelativeLayout rlBtn,
      @NonNull RRelativeLayout rlVerifyImageLayout, @NonNull RecyclerView rvVerifyImage,
      @NonNull RTextView tvVerify, @NonNull TextView tvVerifyImageType,
      @NonNull TextView tvVerifyImageType2) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivDialogRef = ivDialogRef;
    this.llDialogTitle = llDialogTitle;
    this.rlBtn = rlBtn;
    this.rlVerifyImageLayout = rlVerifyImageLayout;
    this.rvVerifyImage = rvVerifyImage;
    this.tvVerify = tvVerify;
    this.tvVerifyImageType = tvVerifyImageType;
    this.tvVerifyImageType2 = tvVerifyImageType2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static VerifyImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so the root is added only by the explicit addView
    // below; passing parent still lets the inflater build layout params for it. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.verify_image_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyImageDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID it is about to look up before the lookup, so when a break leaves the
    // block, id names the view that was missing. Example: if rl_btn is absent, the first three
    // lookups succeed, id holds R.id.rl_btn, and the exception reports that resource.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_ref;
      ImageView ivDialogRef = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogRef == null) {
        break missingId;
      }

      id = R.id.ll_dialog_title;
      LinearLayout llDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTitle == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      RelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rl_verify_image_layout;
      RRelativeLayout rlVerifyImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyImageLayout == null) {
        break missingId;
      }

      id = R.id.rv_verify_image;
      RecyclerView rvVerifyImage = ViewBindings.findChildViewById(rootView, id);
      if (rvVerifyImage == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      RTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.tv_verify_image_type;
      TextView tvVerifyImageType = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyImageType == null) {
        break missingId;
      }

      id = R.id.tv_verify_image_type2;
      TextView tvVerifyImageType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyImageType2 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here even after all nine children were found.
      return new VerifyImageDialogLayoutBinding((RelativeLayout) rootView, ivDialogClose,
          ivDialogRef, llDialogTitle, rlBtn, rlVerifyImageLayout, rvVerifyImage, tvVerify,
          tvVerifyImageType, tvVerifyImageType2);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message points at the
    // exact layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
