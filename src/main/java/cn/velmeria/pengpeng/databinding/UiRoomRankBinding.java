/*
 * Binds a FrameLayout-rooted layout holding one SafeRtlViewPager under R.id.viewpager. Both
 * inflate overloads end in bind, which looks the pager up among the root's descendants and either
 * builds the binding or throws with the resource name of the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiRoomRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafeRtlViewPager viewpager;

  private UiRoomRankBinding(@NonNull FrameLayout rootView, @NonNull SafeRtlViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      SafeRtlViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new UiRoomRankBinding((FrameLayout) rootView, viewpager);
    }
    // Only reached when the viewpager lookup breaks out; the name is resolved through the root
    // view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
