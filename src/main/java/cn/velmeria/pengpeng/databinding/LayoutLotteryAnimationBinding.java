/*
 * Binds the layout_lottery_animation layout, whose root FrameLayout is also its only exposed view.
 * bind performs no id lookup. It casts the given root to FrameLayout and stores it twice, as the
 * root and as container, so getRoot() and container refer to the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class LayoutLotteryAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private LayoutLotteryAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_lottery_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryAnimationBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here with the message rootView. Without it,
    // casting null would pass and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the container.
    FrameLayout container = (FrameLayout) rootView;
    // The cast just above throws ClassCastException when the root is not a FrameLayout. The same
    // object is passed as both constructor arguments.
    return new LayoutLotteryAnimationBinding((FrameLayout) rootView, container);
  }
}
