/*
 * Wraps a view tree rooted at a FrameLayout and exposes its GridLayout descendant, found by id in
 * bind; both inflate overloads go through bind, so an instance exists only when that grid is
 * present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewMessageMenuPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridLayout messageMenuGrid;

  private ViewMessageMenuPopupBinding(@NonNull FrameLayout rootView,
      @NonNull GridLayout messageMenuGrid) {
    this.rootView = rootView;
    this.messageMenuGrid = messageMenuGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; the add is done below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_message_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageMenuPopupBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message_menu_grid;
      GridLayout messageMenuGrid = ViewBindings.findChildViewById(rootView, id);
      if (messageMenuGrid == null) {
        break missingId;
      }

      // The lookup searches beneath rootView, so the grid must be a descendant rather than the
      // root itself; the FrameLayout cast throws ClassCastException for other root types.
      return new ViewMessageMenuPopupBinding((FrameLayout) rootView, messageMenuGrid);
    }
    // Reached only through the break, with id holding the grid's id, the only one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
