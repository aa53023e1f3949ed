/*
 * Gives typed access to the five views of the layout_item_intimate_friend_seat layout. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each required view by ID,
 * stops at the first one that is missing, and otherwise passes all of them with the root to the
 * private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutItemIntimateFriendSeatBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; every public field below is a view found under it by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout intimateFriendOtherCl;

  @NonNull
  public final ImageView intimateFriendOtherFrameIv;

  @NonNull
  public final ImageView ivIntimateLockTop;

  @NonNull
  public final ImageView noSeatTypeIv;

  @NonNull
  public final TextView noSeatTypeTv;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private LayoutItemIntimateFriendSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout intimateFriendOtherCl,
      @NonNull ImageView intimateFriendOtherFrameIv, @NonNull ImageView ivIntimateLockTop,
      @NonNull ImageView noSeatTypeIv, @NonNull TextView noSeatTypeTv) {
    this.rootView = rootView;
    this.intimateFriendOtherCl = intimateFriendOtherCl;
    this.intimateFriendOtherFrameIv = intimateFriendOtherFrameIv;
    this.ivIntimateLockTop = ivIntimateLockTop;
    this.noSeatTypeIv = noSeatTypeIv;
    this.noSeatTypeTv = noSeatTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntimateFriendSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntimateFriendSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params here, because attachment is done by hand
    // below; this keeps the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.layout_item_intimate_friend_seat, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntimateFriendSeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the constructor, leaving id set to the ID
    // that was not found.
    missingId: {
      // id is assigned before each lookup so that the error message names the first missing view
      // in this order.
      id = R.id.intimate_friend_other_cl;
      ConstraintLayout intimateFriendOtherCl = ViewBindings.findChildViewById(rootView, id);
      if (intimateFriendOtherCl == null) {
        break missingId;
      }

      id = R.id.intimate_friend_other_frame_iv;
      ImageView intimateFriendOtherFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (intimateFriendOtherFrameIv == null) {
        break missingId;
      }

      id = R.id.iv_intimate_lock_top;
      ImageView ivIntimateLockTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimateLockTop == null) {
        break missingId;
      }

      id = R.id.no_seat_type_iv;
      ImageView noSeatTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (noSeatTypeIv == null) {
        break missingId;
      }

      id = R.id.no_seat_type_tv;
      TextView noSeatTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (noSeatTypeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutItemIntimateFriendSeatBinding((ConstraintLayout) rootView,
          intimateFriendOtherCl, intimateFriendOtherFrameIv, ivIntimateLockTop, noSeatTypeIv,
          noSeatTypeTv);
    }
    // For example, a missing no_seat_type_tv produces a message ending in id/no_seat_type_tv,
    // taken from the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
