/*
 * Wraps the layout_profile_user_couple layout in a ViewBinding that holds typed references to its
 * root ConstraintLayout and five child views. Callers either inflate, which builds the view tree
 * and passes it to bind, or call bind directly on a tree they already have. bind resolves each
 * child by id in a fixed order. It either returns a fully populated binding or throws, so a
 * returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

import couple.widget.CoupleProfileView;
import couple.widget.CpRingView;

import profile.widget.HeartFlyView;

@SuppressWarnings("unused")
public final class LayoutProfileUserCoupleBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot hands it out so callers can place it in a window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space coupleAnchorView;

  @NonNull
  public final CoupleProfileView cpAvatarView;

  @NonNull
  public final HeartFlyView cpHeartFlyView;

  @NonNull
  public final CpRingView cpRingView;

  @NonNull
  public final YWSVGAView cpSvgaView;

  /**
   * Private so instances come only from bind, after every child view has been found.
   */
  private LayoutProfileUserCoupleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space coupleAnchorView, @NonNull CoupleProfileView cpAvatarView,
      @NonNull HeartFlyView cpHeartFlyView, @NonNull CpRingView cpRingView,
      @NonNull YWSVGAView cpSvgaView) {
    this.rootView = rootView;
    this.coupleAnchorView = coupleAnchorView;
    this.cpAvatarView = cpAvatarView;
    this.cpHeartFlyView = cpHeartFlyView;
    this.cpRingView = cpRingView;
    this.cpSvgaView = cpSvgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileUserCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileUserCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the branch below. If attachToParent is true but parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_profile_user_couple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileUserCoupleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on the first miss id names that view and the
    // later lookups are skipped. For example, if coupleAnchorView is found but cpAvatarView is
    // not, id is R.id.cpAvatarView when the block is left.
    missingId: {
      id = R.id.coupleAnchorView;
      Space coupleAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (coupleAnchorView == null) {
        break missingId;
      }

      id = R.id.cpAvatarView;
      CoupleProfileView cpAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarView == null) {
        break missingId;
      }

      id = R.id.cpHeartFlyView;
      HeartFlyView cpHeartFlyView = ViewBindings.findChildViewById(rootView, id);
      if (cpHeartFlyView == null) {
        break missingId;
      }

      id = R.id.cpRingView;
      CpRingView cpRingView = ViewBindings.findChildViewById(rootView, id);
      if (cpRingView == null) {
        break missingId;
      }

      id = R.id.cpSvgaView;
      YWSVGAView cpSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (cpSvgaView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LayoutProfileUserCoupleBinding((ConstraintLayout) rootView, coupleAnchorView,
          cpAvatarView, cpHeartFlyView, cpRingView, cpSvgaView);
    }
    // Reached only through a break; turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
