/*
 * Looks up nine child views of the inflated layout by id and keeps them, along with the root
 * LinearLayout, as final fields. Both inflate methods inflate unattached, add the root to the
 * parent only on request, and pass it to bind. bind searches for each view in the order the fields
 * are declared and either builds the binding or throws for the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zalvonor.widget.SeatMarkView;

import cn.velmeria.pengpeng.R;

/**
 * View binding for activity_best_friend_content_edit, the dress-up screen of a best-friend space:
 * the seat and message previews, the seat choice marks and the grid of space items.
 */
public final class ActivityBestFriendContentEditBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be one or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeatMarkView cpSeatMarkView;

  @NonNull
  public final ImageView ivAlbumSeatSelected;

  @NonNull
  public final ImageView ivZalvonorSeatSelected;

  @NonNull
  public final LinearLayout llSpaceSelectParent;

  @NonNull
  public final LinearLayout llZalvonorMsgParent;

  @NonNull
  public final ConstraintLayout llZalvonorSeatCp;

  @NonNull
  public final LinearLayout llZalvonorSeatParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMsgRight;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityBestFriendContentEditBinding(@NonNull LinearLayout rootView,
      @NonNull SeatMarkView cpSeatMarkView, @NonNull ImageView ivAlbumSeatSelected,
      @NonNull ImageView ivZalvonorSeatSelected, @NonNull LinearLayout llSpaceSelectParent,
      @NonNull LinearLayout llZalvonorMsgParent, @NonNull ConstraintLayout llZalvonorSeatCp,
      @NonNull LinearLayout llZalvonorSeatParent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMsgRight) {
    this.rootView = rootView;
    this.cpSeatMarkView = cpSeatMarkView;
    this.ivAlbumSeatSelected = ivAlbumSeatSelected;
    this.ivZalvonorSeatSelected = ivZalvonorSeatSelected;
    this.llSpaceSelectParent = llSpaceSelectParent;
    this.llZalvonorMsgParent = llZalvonorMsgParent;
    this.llZalvonorSeatCp = llZalvonorSeatCp;
    this.llZalvonorSeatParent = llZalvonorSeatParent;
    this.recyclerView = recyclerView;
    this.tvMsgRight = tvMsgRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBestFriendContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBestFriendContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind() gets the layout's own root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_best_friend_content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the tree under the inflated root, not under the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBestFriendContentEditBinding bind(@NonNull View rootView) {
    // The first view that is missing is reported by its id.
    int id;
    // Each lookup writes its id into id before searching, so after any break, id names the view
    // that was not found.
    missingId: {
      id = R.id.cpSeatMarkView;
      // ViewBindings.findChildViewById looks in the views under rootView and returns null when the
      // id is absent.
      SeatMarkView cpSeatMarkView = ViewBindings.findChildViewById(rootView, id);
      if (cpSeatMarkView == null) {
        break missingId;
      }

      id = R.id.ivAlbumSeatSelected;
      ImageView ivAlbumSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumSeatSelected == null) {
        break missingId;
      }

      id = R.id.ivZalvonorSeatSelected;
      ImageView ivZalvonorSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivZalvonorSeatSelected == null) {
        break missingId;
      }

      id = R.id.llSpaceSelectParent;
      LinearLayout llSpaceSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (llSpaceSelectParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorMsgParent;
      LinearLayout llZalvonorMsgParent = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorMsgParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatCp;
      ConstraintLayout llZalvonorSeatCp = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatCp == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatParent;
      LinearLayout llZalvonorSeatParent = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMsgRight;
      TextView tvMsgRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRight == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new ActivityBestFriendContentEditBinding((LinearLayout) rootView, cpSeatMarkView,
          ivAlbumSeatSelected, ivZalvonorSeatSelected, llSpaceSelectParent, llZalvonorMsgParent,
          llZalvonorSeatCp, llZalvonorSeatParent, recyclerView, tvMsgRight);
    }
    // getResourceName gives the id's full name in the package:type/entry form, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
