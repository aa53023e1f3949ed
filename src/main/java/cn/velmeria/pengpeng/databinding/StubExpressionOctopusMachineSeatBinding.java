/*
 * Wraps a layout whose only view is a SeatOctopusMachineView, so getRoot and
 * animSeatOctopusMachine return one object. The inflate overloads build
 * R.layout.stub_expression_octopus_machine_seat and pass the view to bind, which checks it for
 * null and casts it without looking up any children.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.expression.widget.SeatOctopusMachineView;

import cn.velmeria.pengpeng.R;

public final class StubExpressionOctopusMachineSeatBinding implements ViewBinding {
  @NonNull
  private final SeatOctopusMachineView rootView;

  @NonNull
  public final SeatOctopusMachineView animSeatOctopusMachine;

  private StubExpressionOctopusMachineSeatBinding(@NonNull SeatOctopusMachineView rootView,
      @NonNull SeatOctopusMachineView animSeatOctopusMachine) {
    this.rootView = rootView;
    this.animSeatOctopusMachine = animSeatOctopusMachine;
  }

  @Override
  @NonNull
  public SeatOctopusMachineView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubExpressionOctopusMachineSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubExpressionOctopusMachineSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_expression_octopus_machine_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubExpressionOctopusMachineSeatBinding bind(@NonNull View rootView) {
    // Reports a null view as an exception named "rootView", even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    SeatOctopusMachineView _rootView = (SeatOctopusMachineView) rootView;
    SeatOctopusMachineView _v = (SeatOctopusMachineView) rootView;
    return new StubExpressionOctopusMachineSeatBinding(_rootView, _v);
  }
}
