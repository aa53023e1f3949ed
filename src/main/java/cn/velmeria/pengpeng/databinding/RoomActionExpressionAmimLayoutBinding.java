/*
 * Wraps room_action_expression_amim_layout, whose root is a single ImageView with no children to
 * look up. bind only checks for null and casts. Both inflate overloads end in bind, and getRoot
 * returns that same ImageView.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class RoomActionExpressionAmimLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private RoomActionExpressionAmimLayoutBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActionExpressionAmimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActionExpressionAmimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_action_expression_amim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActionExpressionAmimLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. This check turns a null argument into a
    // NullPointerException with the message rootView rather than passing null on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView; no child ids are checked.
    return new RoomActionExpressionAmimLayoutBinding((ImageView) rootView);
  }
}
