/*
 * Wraps a layout rooted in a LinearLayout whose one required child is a DanmakuView, exposed as a
 * final field. The inflate overloads inflate the layout and pass the root to bind, which looks up
 * the child by id and either builds the binding or throws. LayoutCpHouseBinding also calls bind
 * directly on its included layoutBarrage view.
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

import common.widget.danmaku.DanmakuView;

public final class LayoutCpHouseBarrageRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DanmakuView danmakuView;

  private LayoutCpHouseBarrageRootBinding(@NonNull LinearLayout rootView,
      @NonNull DanmakuView danmakuView) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseBarrageRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseBarrageRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; attaching happens on the next line, and
    // only when asked.
    View root = inflater.inflate(R.layout.layout_cp_house_barrage_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseBarrageRootBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.danmakuView when the block is left by break.
    missingId: {
      id = R.id.danmakuView;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      // Only reached once the DanmakuView is found; the root must be a LinearLayout or this cast
      // throws.
      return new LayoutCpHouseBarrageRootBinding((LinearLayout) rootView, danmakuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
