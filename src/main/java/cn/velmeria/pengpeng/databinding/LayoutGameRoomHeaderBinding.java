/*
 * Binds the layout_game_room_header layout. Its RelativeLayout root holds room-info and other-info
 * groups, five image views, a reconnect progress bar, two text views, a ControllableMarquee for
 * the room name and a plain info view. inflate builds the tree and passes it to bind. bind
 * resolves each child by id in turn and either returns a holder with all fourteen final references
 * or throws a NullPointerException naming the first id it could not find. The root appears twice
 * in the holder, as rootView and as rlRoomHeaderRoot, and both refer to the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

public final class LayoutGameRoomHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clOtherInfo;

  @NonNull
  public final ConstraintLayout clRoomInfo;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivActionLabel;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSignal;

  @NonNull
  public final AppCompatImageView ivZoomOut;

  @NonNull
  public final ProgressBar pbReconnectLoading;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlRoomHeaderRoot;

  @NonNull
  public final AppCompatTextView tvEnterLimit;

  @NonNull
  public final AppCompatTextView tvHot;

  @NonNull
  public final ControllableMarquee tvRoomName;

  /**
   * Typed as a plain View, so this reference offers no widget-specific methods.
   */
  @NonNull
  public final View viewRoomInfo;

  private LayoutGameRoomHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clOtherInfo, @NonNull ConstraintLayout clRoomInfo,
      @NonNull AppCompatImageView ivAction, @NonNull AppCompatImageView ivActionLabel,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSignal,
      @NonNull AppCompatImageView ivZoomOut, @NonNull ProgressBar pbReconnectLoading,
      @NonNull RelativeLayout rlRoomHeaderRoot, @NonNull AppCompatTextView tvEnterLimit,
      @NonNull AppCompatTextView tvHot, @NonNull ControllableMarquee tvRoomName,
      @NonNull View viewRoomInfo) {
    this.rootView = rootView;
    this.clOtherInfo = clOtherInfo;
    this.clRoomInfo = clRoomInfo;
    this.ivAction = ivAction;
    this.ivActionLabel = ivActionLabel;
    this.ivClose = ivClose;
    this.ivSignal = ivSignal;
    this.ivZoomOut = ivZoomOut;
    this.pbReconnectLoading = pbReconnectLoading;
    this.rlRoomHeaderRoot = rlRoomHeaderRoot;
    this.tvEnterLimit = tvEnterLimit;
    this.tvHot = tvHot;
    this.tvRoomName = tvRoomName;
    this.viewRoomInfo = viewRoomInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root as the layout's top element for bind;
    // callers that pass attachToParent true must also pass a parent.
    View root = inflater.inflate(R.layout.layout_game_room_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameRoomHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the shared error path below.
    int id;
    // Twelve children are looked up in field order, and id is set to each one's resource first, so
    // after a break id still identifies the failing child; for example, if ivSignal is absent, the
    // lookups from ivZoomOut onward never run and the message carries ivSignal's resource name.
    missingId: {
      id = R.id.clOtherInfo;
      ConstraintLayout clOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOtherInfo == null) {
        break missingId;
      }

      id = R.id.clRoomInfo;
      ConstraintLayout clRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRoomInfo == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivActionLabel;
      AppCompatImageView ivActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivActionLabel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      AppCompatImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.pbReconnectLoading;
      ProgressBar pbReconnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbReconnectLoading == null) {
        break missingId;
      }

      // The root view itself fills rlRoomHeaderRoot, so it is cast rather than searched for; id is
      // not updated here, and the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rlRoomHeaderRoot = (RelativeLayout) rootView;

      id = R.id.tvEnterLimit;
      AppCompatTextView tvEnterLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterLimit == null) {
        break missingId;
      }

      id = R.id.tvHot;
      AppCompatTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      // The generic lookup returns whatever type the variable declares, so a view of another class
      // under this id fails with ClassCastException on assignment instead of reaching the null
      // check.
      ControllableMarquee tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.viewRoomInfo;
      View viewRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomInfo == null) {
        break missingId;
      }

      return new LayoutGameRoomHeaderBinding((RelativeLayout) rootView, clOtherInfo, clRoomInfo,
          ivAction, ivActionLabel, ivClose, ivSignal, ivZoomOut, pbReconnectLoading,
          rlRoomHeaderRoot, tvEnterLimit, tvHot, tvRoomName, viewRoomInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
