/*
 * Binds the item_set_scrawl_color layout, whose RelativeLayout root holds a background ImageView
 * and a ScrawlDotsView, and exposes both children as fields. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves the two children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.ScrawlDotsView;

import cn.velmeria.pengpeng.R;

public final class ItemSetScrawlColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemChooseColorBg;

  @NonNull
  public final ScrawlDotsView itemChooseColorScrawlDotsView;

  private ItemSetScrawlColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemChooseColorBg,
      @NonNull ScrawlDotsView itemChooseColorScrawlDotsView) {
    this.rootView = rootView;
    this.itemChooseColorBg = itemChooseColorBg;
    this.itemChooseColorScrawlDotsView = itemChooseColorScrawlDotsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetScrawlColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetScrawlColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable layout params. Attaching happens through
    // addView, so the returned root is the item itself and not the parent.
    View root = inflater.inflate(R.layout.item_set_scrawl_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetScrawlColorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and falls through to the error path, with id
    // still naming the failed lookup. For example, if the dots view is absent, id holds
    // item_choose_color_scrawl_dots_view.
    missingId: {
      id = R.id.item_choose_color_bg;
      ImageView itemChooseColorBg = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseColorBg == null) {
        break missingId;
      }

      id = R.id.item_choose_color_scrawl_dots_view;
      ScrawlDotsView itemChooseColorScrawlDotsView = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseColorScrawlDotsView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemSetScrawlColorBinding((RelativeLayout) rootView, itemChooseColorBg,
          itemChooseColorScrawlDotsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
