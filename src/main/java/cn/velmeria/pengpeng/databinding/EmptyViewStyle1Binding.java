/*
 * Binds the empty_view_style1 layout, whose single view is an AppCompatTextView root reachable
 * through both getRoot and emptyView. The code matches EmptyViewStyle0Binding except for the
 * layout it inflates.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class EmptyViewStyle1Binding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final AppCompatTextView emptyView;

  private EmptyViewStyle1Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_style1, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewStyle1Binding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView. Any root that is not an AppCompatTextView
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView emptyView = (AppCompatTextView) rootView;

    return new EmptyViewStyle1Binding((AppCompatTextView) rootView, emptyView);
  }
}
