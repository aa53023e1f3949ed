/*
 * Wraps the root of the layout_item_intimate_friend_tip_me layout without binding any child views;
 * inflate builds the tree and bind only checks and casts its root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class LayoutItemIntimateFriendTipMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutItemIntimateFriendTipMeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntimateFriendTipMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntimateFriendTipMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; the parent, if given,
    // supplies only its layout params.
    View root = inflater.inflate(R.layout.layout_item_intimate_friend_tip_me, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntimateFriendTipMeBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked here, since no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new LayoutItemIntimateFriendTipMeBinding((ConstraintLayout) rootView);
  }
}
