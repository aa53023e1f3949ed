/*
 * Wraps a layout that is inflated straight into a caller-supplied parent and exposes its particle
 * view and timer button as fields. inflate adds the layout's views to the parent and then binds
 * against that same parent, so getRoot returns the parent rather than a new view. bind looks up
 * each child by id and fails on the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import com.torvedor.particle.YWParticleView;

public final class ViewRoomCalteZaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final YWParticleView chatRoomMagicFigureView;

  @NonNull
  public final StateButton roomCalteZaTimer;

  private ViewRoomCalteZaBinding(@NonNull View rootView,
      @NonNull YWParticleView chatRoomMagicFigureView,
      @NonNull StateButton roomCalteZaTimer) {
    this.rootView = rootView;
    this.chatRoomMagicFigureView = chatRoomMagicFigureView;
    this.roomCalteZaTimer = roomCalteZaTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomCalteZaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, because the inflated views are added to it and it then
    // serves as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_room_magic_finger, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomCalteZaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_room_magic_figure_view;
      YWParticleView chatRoomMagicFigureView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMagicFigureView == null) {
        break missingId;
      }

      // The timer field is found under the id room_magic_finger_timer; because lookups run in this
      // order, the failure message names the particle view's id first if both are absent.
      id = R.id.room_magic_finger_timer;
      StateButton roomCalteZaTimer = ViewBindings.findChildViewById(rootView, id);
      if (roomCalteZaTimer == null) {
        break missingId;
      }

      return new ViewRoomCalteZaBinding(rootView, chatRoomMagicFigureView, roomCalteZaTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
