/*
 * Binds the item_verify_image_layout layout, rooted at a RelativeLayout, to one web image view and
 * one RTextView. inflate creates the tree and hands its root to bind. bind looks up both children
 * by id, then either returns the binding or throws naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemVerifyImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView ivItemVerifyImage;

  @NonNull
  public final RTextView tvItemVerifyIamgeSelect;

  /**
   * Called only from bind once both views were found, so neither field is null.
   */
  private ItemVerifyImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivItemVerifyImage,
      @NonNull RTextView tvItemVerifyIamgeSelect) {
    this.rootView = rootView;
    this.ivItemVerifyImage = ivItemVerifyImage;
    this.tvItemVerifyIamgeSelect = tvItemVerifyIamgeSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_verify_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyImageLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The image view is checked first, so if both children are absent only iv_item_verify_image is
    // reported.
    missingId: {
      id = R.id.iv_item_verify_image;
      WebImageProxyView ivItemVerifyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVerifyImage == null) {
        break missingId;
      }

      id = R.id.tv_item_verify_iamge_select;
      RTextView tvItemVerifyIamgeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVerifyIamgeSelect == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemVerifyImageLayoutBinding((RelativeLayout) rootView, ivItemVerifyImage,
          tvItemVerifyIamgeSelect);
    }
    // If only tv_item_verify_iamge_select is absent, id holds that id and the message ends with
    // package:id/tv_item_verify_iamge_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
