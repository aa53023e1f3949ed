/*
 * Binds the fragment_debug_nav_drawer layout, whose root is itself a ListView. No child views are
 * bound, so the binding only wraps that root and returns it from getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class FragmentDebugNavDrawerBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private FragmentDebugNavDrawerBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the ListView detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugNavDrawerBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this explicit check is the only guard. A null
    // root throws here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ListView.
    return new FragmentDebugNavDrawerBinding((ListView) rootView);
  }
}
