/*
 * Holds the three text views of a layout rooted in a NestedScrollView and exposes them as final
 * fields. The inflate overloads inflate that layout and pass its root to bind, and bind may also
 * be called on a view inflated by other code. bind checks tvAccuse, tvDelete and tvSetTop in that
 * order and throws on the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutCpHouseLeaveMsgActionViewBinding implements ViewBinding {
  /**
   * The scroll view is the root itself, so it is held here and returned by getRoot rather than
   * looked up by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvAccuse;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvSetTop;

  private LayoutCpHouseLeaveMsgActionViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView tvAccuse, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvSetTop) {
    this.rootView = rootView;
    this.tvAccuse = tvAccuse;
    this.tvDelete = tvDelete;
    this.tvSetTop = tvSetTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the scroll view itself; a given parent only supplies layout
    // params until the optional addView.
    View root = inflater.inflate(R.layout.layout_cp_house_leave_msg_action_view, parent, false);
    // A true flag requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgActionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the text view
    // that was not found.
    missingId: {
      id = R.id.tvAccuse;
      AppCompatTextView tvAccuse = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuse == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSetTop;
      AppCompatTextView tvSetTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; another root type throws
      // ClassCastException here.
      return new LayoutCpHouseLeaveMsgActionViewBinding((NestedScrollView) rootView, tvAccuse,
          tvDelete, tvSetTop);
    }
    // For a layout lacking tvDelete, tvAccuse is found, id is R.id.tvDelete, and tvSetTop is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
