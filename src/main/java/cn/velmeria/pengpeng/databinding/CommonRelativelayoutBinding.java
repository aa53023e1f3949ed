/*
 * Wraps the common_relativelayout resource, whose only exposed view is its RelativeLayout root.
 * With no child fields, bind performs no id lookups; it only checks the root for null and casts
 * it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class CommonRelativelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommonRelativelayoutBinding(@NonNull RelativeLayout rootView) {
    // Only bind calls this, after it has rejected null.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRelativelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRelativelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding wraps the inflated root even when it is attached, because attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.common_relativelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRelativelayoutBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView before the cast, and casting null succeeds,
    // which would yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonRelativelayoutBinding((RelativeLayout) rootView);
  }
}
