/*
 * Wraps the root of item_ornament_place_holder, a LinearLayout with no bound children, so getRoot
 * is the only access to its views; inflate creates the layout and bind wraps it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

/**
 * View Binding for R.layout.item_ornament_place_holder.
 *
 */
public final class ItemOrnamentPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOrnamentPlaceHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrnamentPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrnamentPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root; attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ornament_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrnamentPlaceHolderBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects a null rootView, since
    // casting null below would succeed and store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemOrnamentPlaceHolderBinding((LinearLayout) rootView);
  }
}
