/*
 * Wraps the danmaku item layout, whose binding holds only its LinearLayout root and no child
 * views, so bind does no id lookups and only checks and casts the root.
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

public final class ItemSingleMatchDanmakuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSingleMatchDanmakuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item itself; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_single_match_danmaku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchDanmakuBinding bind(@NonNull View rootView) {
    // In Java a null value passes a cast without error, so without this check bind would return a
    // binding that holds a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSingleMatchDanmakuBinding((LinearLayout) rootView);
  }
}
