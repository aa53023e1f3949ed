/*
 * Binds the view_expression_anim_view layout, attached to a parent the caller supplies, and
 * exposes an ImageView plus two ViewStub placeholders. The stubs are left uninflated here, so code
 * holding the binding decides when to inflate them. bind looks up the three children in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewExpressionAnimViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView animImageview;

  /**
   * Held as a ViewStub. When inflated, a ViewStub removes itself from the tree and puts its layout
   * in its place, so this field keeps pointing at the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub stubExpressionRoomOwnerOctopusMachine;

  /**
   * Same rule as the other stub: to reach the inflated content, keep the view returned by
   * ViewStub.inflate or look it up again.
   */
  @NonNull
  public final ViewStub stubExpressionSeatOctopusMachine;

  private ViewExpressionAnimViewBinding(@NonNull View rootView, @NonNull ImageView animImageview,
      @NonNull ViewStub stubExpressionRoomOwnerOctopusMachine,
      @NonNull ViewStub stubExpressionSeatOctopusMachine) {
    this.rootView = rootView;
    this.animImageview = animImageview;
    this.stubExpressionRoomOwnerOctopusMachine = stubExpressionRoomOwnerOctopusMachine;
    this.stubExpressionSeatOctopusMachine = stubExpressionSeatOctopusMachine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpressionAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_expression_anim_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpressionAnimViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_imageview;
      ImageView animImageview = ViewBindings.findChildViewById(rootView, id);
      if (animImageview == null) {
        break missingId;
      }

      // Must still be in the tree when bind runs. A stub that was already inflated has left the
      // tree, so it would be absent here and trigger the NullPointerException.
      id = R.id.stub_expression_room_owner_octopus_machine;
      ViewStub stubExpressionRoomOwnerOctopusMachine = ViewBindings.findChildViewById(rootView, id);
      if (stubExpressionRoomOwnerOctopusMachine == null) {
        break missingId;
      }

      id = R.id.stub_expression_seat_octopus_machine;
      ViewStub stubExpressionSeatOctopusMachine = ViewBindings.findChildViewById(rootView, id);
      if (stubExpressionSeatOctopusMachine == null) {
        break missingId;
      }

      // rootView is passed through uncast, so the root may be any View type.
      return new ViewExpressionAnimViewBinding(rootView, animImageview,
          stubExpressionRoomOwnerOctopusMachine, stubExpressionSeatOctopusMachine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
