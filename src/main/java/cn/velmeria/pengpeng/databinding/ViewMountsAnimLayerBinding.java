/*
 * Binds the three animation views of the view_mounts_anim_layer layout to typed fields. inflate
 * adds the layout's contents to a required parent and binds that parent, so the parent is the
 * root. bind looks the views up by id in a fixed order and throws with the resource name of the
 * first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import torvavan.VideoAnimView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anim.mounts.MountsEnterBubbleAnimView;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

public final class ViewMountsAnimLayerBinding implements ViewBinding {
  /**
   * After inflate this is the parent that received the layout, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MountsEnterBubbleAnimView bubbleAnimView;

  @NonNull
  public final VideoAnimView mp4AnimView;

  @NonNull
  public final YWSVGAView svgaAnimView;

  private ViewMountsAnimLayerBinding(@NonNull View rootView,
      @NonNull MountsEnterBubbleAnimView bubbleAnimView, @NonNull VideoAnimView mp4AnimView,
      @NonNull YWSVGAView svgaAnimView) {
    this.rootView = rootView;
    this.bubbleAnimView = bubbleAnimView;
    this.mp4AnimView = mp4AnimView;
    this.svgaAnimView = svgaAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMountsAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the parent receives the inflated views and becomes the bound
    // root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_mounts_anim_layer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMountsAnimLayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id first, so a break reaches the report carrying the missing view's id. For
    // example, a missing mp4AnimView stops the search before svgaAnimView is looked up.
    missingId: {
      id = R.id.bubbleAnimView;
      MountsEnterBubbleAnimView bubbleAnimView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAnimView == null) {
        break missingId;
      }

      id = R.id.mp4AnimView;
      VideoAnimView mp4AnimView = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimView == null) {
        break missingId;
      }

      id = R.id.svgaAnimView;
      YWSVGAView svgaAnimView = ViewBindings.findChildViewById(rootView, id);
      if (svgaAnimView == null) {
        break missingId;
      }

      // Reached only once all three views were found; the fields are stored in the same order the
      // lookups ran.
      return new ViewMountsAnimLayerBinding(rootView, bubbleAnimView, mp4AnimView, svgaAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
