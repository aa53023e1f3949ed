/*
 * Binds the item_room_bg_list layout: a LinearLayout root with a WrapHeightGridView and a title
 * TextView. The inflate overloads inflate the layout and pass the result to bind. bind finds both
 * children by id and throws NullPointerException naming the first one absent; only on success does
 * it build the binding through the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ItemRoomBgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapHeightGridView bgGridview;

  @NonNull
  public final TextView title;

  private ItemRoomBgListBinding(@NonNull LinearLayout rootView,
      @NonNull WrapHeightGridView bgGridview, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgGridview = bgGridview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call so that bind always receives the inflated root itself.
    // LayoutInflater returns the parent, not the inflated view, when it attaches.
    View root = inflater.inflate(R.layout.item_room_bg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // bg_gridview is checked before title, so a layout lacking both reports bg_gridview.
    missingId: {
      id = R.id.bg_gridview;
      WrapHeightGridView bgGridview = ViewBindings.findChildViewById(rootView, id);
      if (bgGridview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemRoomBgListBinding((LinearLayout) rootView, bgGridview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
