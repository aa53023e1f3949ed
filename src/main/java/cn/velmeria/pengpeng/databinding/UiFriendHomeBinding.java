/*
 * Binds the friend home layout, whose LinearLayout root holds one required child, customFragment.
 * inflate inflates the layout and passes it to bind, which looks the child up by id and either
 * returns the holder or throws, naming the missing id.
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

public final class UiFriendHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customFragment;

  private UiFriendHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customFragment) {
    this.rootView = rootView;
    this.customFragment = customFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. attachToParent decides that below, and when
    // true it needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_friend_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendHomeBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // With a single lookup, any failure leaves id at R.id.custom_fragment, so the message always
    // names that view.
    missingId: {
      id = R.id.custom_fragment;
      LinearLayout customFragment = ViewBindings.findChildViewById(rootView, id);
      if (customFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new UiFriendHomeBinding((LinearLayout) rootView, customFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
