/*
 * Wraps a layout made of a single RoomOwnerOctopusMachineView, which serves as both the root and
 * animRoomOwnerOctopusMachine. The inflate overloads build
 * R.layout.stub_expression_octopus_machine_room_owner and pass the view to bind. bind looks up no
 * children; it checks the view for null and casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.expression.widget.RoomOwnerOctopusMachineView;

import cn.velmeria.pengpeng.R;

public final class StubExpressionOctopusMachineRoomOwnerBinding implements ViewBinding {
  @NonNull
  private final RoomOwnerOctopusMachineView rootView;

  @NonNull
  public final RoomOwnerOctopusMachineView animRoomOwnerOctopusMachine;

  private StubExpressionOctopusMachineRoomOwnerBinding(
      @NonNull RoomOwnerOctopusMachineView rootView,
      @NonNull RoomOwnerOctopusMachineView animRoomOwnerOctopusMachine) {
    this.rootView = rootView;
    this.animRoomOwnerOctopusMachine = animRoomOwnerOctopusMachine;
  }

  @Override
  @NonNull
  public RoomOwnerOctopusMachineView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubExpressionOctopusMachineRoomOwnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubExpressionOctopusMachineRoomOwnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_expression_octopus_machine_room_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubExpressionOctopusMachineRoomOwnerBinding bind(@NonNull View rootView) {
    // The explicit check produces an exception named "rootView" instead of a failure at a later
    // point, even though the parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RoomOwnerOctopusMachineView throws ClassCastException here.
    RoomOwnerOctopusMachineView _rootView = (RoomOwnerOctopusMachineView) rootView;
    RoomOwnerOctopusMachineView _v = (RoomOwnerOctopusMachineView) rootView;
    return new StubExpressionOctopusMachineRoomOwnerBinding(_rootView, _v);
  }
}
