/*
 * Wraps layout_select_gift_count_menu, whose root view is itself the GiftSendSelectNumView, so no
 * child lookups are needed. inflate loads the layout and passes the root to bind, which casts it
 * and stores it twice.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import gift.widget.GiftSendSelectNumView;

public final class LayoutSelectGiftCountMenuBinding implements ViewBinding {
  @NonNull
  private final GiftSendSelectNumView rootView;

  @NonNull
  public final GiftSendSelectNumView gitSendSelectNumView;

  private LayoutSelectGiftCountMenuBinding(@NonNull GiftSendSelectNumView rootView,
      @NonNull GiftSendSelectNumView gitSendSelectNumView) {
    this.rootView = rootView;
    this.gitSendSelectNumView = gitSendSelectNumView;
  }

  @Override
  @NonNull
  public GiftSendSelectNumView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGiftCountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGiftCountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_gift_count_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGiftCountMenuBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because the cast below would let null through into both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so rootView and gitSendSelectNumView end up as the same object;
    // a root of any other type throws ClassCastException.
    GiftSendSelectNumView gitSendSelectNumView = (GiftSendSelectNumView) rootView;

    return new LayoutSelectGiftCountMenuBinding((GiftSendSelectNumView) rootView,
        gitSendSelectNumView);
  }
}
