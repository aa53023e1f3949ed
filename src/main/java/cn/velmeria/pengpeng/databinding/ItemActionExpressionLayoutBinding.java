/*
 * Binds a LinearLayout-rooted layout with five descendants: a ConstraintLayout, a
 * WebImageProxyView, a TextView, an ImageView and an RRelativeLayout from an outside widget
 * library. inflate loads R.layout.item_action_expression_layout, attaches the root to the parent
 * only on request, and delegates to bind. bind resolves the five ids one at a time in a fixed
 * order. A single missing id ends binding with a NullPointerException carrying that id's resource
 * name; otherwise all six views are kept in final fields for the caller.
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

import com.ruffian.library.widget.RRelativeLayout;

import image.view.WebImageProxyView;

public final class ItemActionExpressionLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the five public fields are views found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clActionExpressionLocked;

  @NonNull
  public final WebImageProxyView entertainmentImg;

  @NonNull
  public final TextView entertainmentTextItem;

  @NonNull
  public final ImageView ivActionExpressionLocked;

  @NonNull
  public final RRelativeLayout rlEntertainmentImg;

  private ItemActionExpressionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clActionExpressionLocked, @NonNull WebImageProxyView entertainmentImg,
      @NonNull TextView entertainmentTextItem, @NonNull ImageView ivActionExpressionLocked,
      @NonNull RRelativeLayout rlEntertainmentImg) {
    this.rootView = rootView;
    this.clActionExpressionLocked = clActionExpressionLocked;
    this.entertainmentImg = entertainmentImg;
    this.entertainmentTextItem = entertainmentTextItem;
    this.ivActionExpressionLocked = ivActionExpressionLocked;
    this.rlEntertainmentImg = rlEntertainmentImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, and the parent only shapes layout params. The
    // manual addView below needs the parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_expression_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionExpressionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order: cl_action_expression_locked, entertainment_img,
      // entertainment_text_item, iv_action_expression_locked, rl_entertainment_img. The first one
      // that returns null decides which id is reported.
      id = R.id.cl_action_expression_locked;
      ConstraintLayout clActionExpressionLocked = ViewBindings.findChildViewById(rootView, id);
      if (clActionExpressionLocked == null) {
        break missingId;
      }

      id = R.id.entertainment_img;
      WebImageProxyView entertainmentImg = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentImg == null) {
        break missingId;
      }

      id = R.id.entertainment_text_item;
      TextView entertainmentTextItem = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentTextItem == null) {
        break missingId;
      }

      id = R.id.iv_action_expression_locked;
      ImageView ivActionExpressionLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivActionExpressionLocked == null) {
        break missingId;
      }

      id = R.id.rl_entertainment_img;
      RRelativeLayout rlEntertainmentImg = ViewBindings.findChildViewById(rootView, id);
      if (rlEntertainmentImg == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemActionExpressionLayoutBinding((LinearLayout) rootView,
          clActionExpressionLocked, entertainmentImg, entertainmentTextItem,
          ivActionExpressionLocked, rlEntertainmentImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
