/*
 * Gives typed access to the text views and divider inside the layout_intimate_friend_action_view
 * layout, whose root is a NestedScrollView. Creation always passes through bind, either directly
 * or from the inflate overloads. bind either returns a binding with every reference non-null or
 * throws. The references are final, so one binding stays tied to the one view tree it was built
 * from.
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

public final class LayoutIntimateFriendActionViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  /**
   * Typed as a plain View, so callers get only the base View methods on it, with no
   * widget-specific API.
   */
  @NonNull
  public final View hideBestFriendDivider;

  @NonNull
  public final AppCompatTextView hideBestFriendTv;

  @NonNull
  public final AppCompatTextView removeRelativeTv;

  private LayoutIntimateFriendActionViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull View hideBestFriendDivider,
      @NonNull AppCompatTextView hideBestFriendTv, @NonNull AppCompatTextView removeRelativeTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.hideBestFriendDivider = hideBestFriendDivider;
    this.hideBestFriendTv = hideBestFriendTv;
    this.removeRelativeTv = removeRelativeTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimateFriendActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The caller must add getRoot() to a
    // container itself, and the root receives no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntimateFriendActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_intimate_friend_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntimateFriendActionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is ever
      // reported. For example, if cancel_tv is present but hide_best_friend_divider is not, the
      // exception names hide_best_friend_divider, even if hide_best_friend_tv and
      // remove_relative_tv are also absent.
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.hide_best_friend_divider;
      View hideBestFriendDivider = ViewBindings.findChildViewById(rootView, id);
      if (hideBestFriendDivider == null) {
        break missingId;
      }

      id = R.id.hide_best_friend_tv;
      AppCompatTextView hideBestFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (hideBestFriendTv == null) {
        break missingId;
      }

      id = R.id.remove_relative_tv;
      AppCompatTextView removeRelativeTv = ViewBindings.findChildViewById(rootView, id);
      if (removeRelativeTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a NestedScrollView, or this
      // cast throws ClassCastException instead of the missing-view exception.
      return new LayoutIntimateFriendActionViewBinding((NestedScrollView) rootView, cancelTv,
          hideBestFriendDivider, hideBestFriendTv, removeRelativeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
