/*
 * Gives typed access to the two image views of the screen-record take layout, whose root is a
 * FrameLayout. An instance comes only from bind, called directly or through either inflate
 * overload. Bind checks both children in order and throws on the first one that is absent, so both
 * fields are always set on a returned binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutRoomScreenRecordTakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView takeOutsideCircle;

  @NonNull
  public final ImageView takeRing;

  private LayoutRoomScreenRecordTakeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView takeOutsideCircle, @NonNull ImageView takeRing) {
    this.rootView = rootView;
    this.takeOutsideCircle = takeOutsideCircle;
    this.takeRing = takeRing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomScreenRecordTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomScreenRecordTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the view returned is the layout's own root; parent, if
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_room_screen_record_take, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomScreenRecordTakeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.take_outside_circle;
      ImageView takeOutsideCircle = ViewBindings.findChildViewById(rootView, id);
      if (takeOutsideCircle == null) {
        break missingId;
      }

      id = R.id.take_ring;
      ImageView takeRing = ViewBindings.findChildViewById(rootView, id);
      if (takeRing == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if bind is handed a root of another
      // type.
      return new LayoutRoomScreenRecordTakeBinding((FrameLayout) rootView, takeOutsideCircle,
          takeRing);
    }
    // Reached only through a break, so id is the first required view that was not found; take_ring
    // is never checked when take_outside_circle is already missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
