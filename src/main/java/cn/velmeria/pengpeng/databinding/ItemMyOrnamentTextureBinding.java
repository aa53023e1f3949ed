/*
 * Gives typed access to the five views of the item_my_ornament_texture layout: a texture image, an
 * order icon and text views for days, name and state. inflate builds the layout and passes its
 * root to bind, which checks each view in turn and either throws on the first one missing or
 * returns a binding whose fields are all set. Callers holding a root from elsewhere can use bind
 * on its own, as long as that root is a ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMyOrnamentTextureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarTexture;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemMyOrnamentTextureBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarTexture, @NonNull ImageView ivOrder,
      @NonNull TextView tvDays, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.avatarTexture = avatarTexture;
    this.ivOrder = ivOrder;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrnamentTextureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrnamentTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding the root to it happens in the next step,
    // and only when asked.
    View root = inflater.inflate(R.layout.item_my_ornament_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrnamentTextureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id the error reports; avatar_texture is checked
      // first, so it is the one named when several views are absent.
      id = R.id.avatar_texture;
      WebImageProxyView avatarTexture = ViewBindings.findChildViewById(rootView, id);
      if (avatarTexture == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out; the root cast to ConstraintLayout
      // throws a ClassCastException for any other layout type.
      return new ItemMyOrnamentTextureBinding((ConstraintLayout) rootView, avatarTexture, ivOrder,
          tvDays, tvName, tvState);
    }
    // Converts the saved numeric id to its resource name, for example id/tv_state when the state
    // view was the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
