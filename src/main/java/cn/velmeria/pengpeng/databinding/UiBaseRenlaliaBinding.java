/*
 * Binds the ui_base_renlalia layout, whose RelativeLayout root contains a RoomRefreshRecycleView.
 * inflate creates the view unattached, optionally adds it to the parent, then passes it to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roomlist.widget.RoomRefreshRecycleView;

import cn.velmeria.pengpeng.R;

/**
 * Binding for ui_base_renlalia. Its only required child is room_refresh.
 */
public final class UiBaseRenlaliaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoomRefreshRecycleView roomRefresh;

  private UiBaseRenlaliaBinding(@NonNull RelativeLayout rootView,
      @NonNull RoomRefreshRecycleView roomRefresh) {
    this.rootView = rootView;
    this.roomRefresh = roomRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBaseRenlaliaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBaseRenlaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step, so the view
    // passed to bind is always the inflated layout, never the parent.
    View root = inflater.inflate(R.layout.ui_base_renlalia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBaseRenlaliaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.room_refresh;
      RoomRefreshRecycleView roomRefresh = ViewBindings.findChildViewById(rootView, id);
      if (roomRefresh == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise,
      // even when room_refresh was found.
      return new UiBaseRenlaliaBinding((RelativeLayout) rootView, roomRefresh);
    }
    // This is reached only through the break, so id still holds the room_refresh id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
