/*
 * Binds the item_ornament_frame layout, whose LinearLayout root must contain one OrnamentItemView
 * child; inflate creates the layout and hands its root to bind, which returns a binding or throws
 * when that child is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ornament.widget.OrnamentItemView;

/**
 * View Binding for R.layout.item_ornament_frame.
 *
 */
public final class ItemOrnamentFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrnamentItemView itemOrnamentitemview;

  private ItemOrnamentFrameBinding(@NonNull LinearLayout rootView,
      @NonNull OrnamentItemView itemOrnamentitemview) {
    this.rootView = rootView;
    this.itemOrnamentitemview = itemOrnamentitemview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrnamentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrnamentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which bind
    // needs; the root is added by hand afterwards, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_ornament_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrnamentFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ornamentitemview;
      OrnamentItemView itemOrnamentitemview = ViewBindings.findChildViewById(rootView, id);
      if (itemOrnamentitemview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example a root
      // from another layout that happens to contain item_ornamentitemview.
      return new ItemOrnamentFrameBinding((LinearLayout) rootView, itemOrnamentitemview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
