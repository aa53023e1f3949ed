/*
 * Gives typed access to five child views of the layout_best_friend_bond_card_high_view layout
 * under a ConstraintLayout root. They are one WebImageProxyView, two CircleWebImageProxyView and
 * two RTextView. inflate creates the tree and hands it to bind, which looks up the five ids in
 * order. bind constructs the binding only when all five are present; otherwise it throws with the
 * first missing id's name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutBestFriendBondCardHighViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView cardBackgroundHigh;

  @NonNull
  public final CircleWebImageProxyView leftImageViewHigh;

  @NonNull
  public final RTextView leftRoleLabelHigh;

  @NonNull
  public final CircleWebImageProxyView rightAvatarHigh;

  @NonNull
  public final RTextView rightRoleLabelHigh;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field can be null.
   */
  private LayoutBestFriendBondCardHighViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView cardBackgroundHigh,
      @NonNull CircleWebImageProxyView leftImageViewHigh,
      @NonNull RTextView leftRoleLabelHigh,
      @NonNull CircleWebImageProxyView rightAvatarHigh, @NonNull RTextView rightRoleLabelHigh) {
    this.rootView = rootView;
    this.cardBackgroundHigh = cardBackgroundHigh;
    this.leftImageViewHigh = leftImageViewHigh;
    this.leftRoleLabelHigh = leftRoleLabelHigh;
    this.rightAvatarHigh = rightAvatarHigh;
    this.rightRoleLabelHigh = rightRoleLabelHigh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBestFriendBondCardHighViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBestFriendBondCardHighViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent says. Adding to the parent is a separate
    // step so it can be skipped, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_best_friend_bond_card_high_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBestFriendBondCardHighViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks out of the block, skipping the return and
    // leaving id set to that view's id.
    missingId: {
      id = R.id.cardBackgroundHigh;
      WebImageProxyView cardBackgroundHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundHigh == null) {
        break missingId;
      }

      id = R.id.leftImageViewHigh;
      CircleWebImageProxyView leftImageViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (leftImageViewHigh == null) {
        break missingId;
      }

      id = R.id.leftRoleLabelHigh;
      RTextView leftRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
      if (leftRoleLabelHigh == null) {
        break missingId;
      }

      id = R.id.rightAvatarHigh;
      CircleWebImageProxyView rightAvatarHigh = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarHigh == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, the message names
      // rightRoleLabelHigh even though the four before it were found.
      id = R.id.rightRoleLabelHigh;
      RTextView rightRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleLabelHigh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new LayoutBestFriendBondCardHighViewBinding((ConstraintLayout) rootView,
          cardBackgroundHigh, leftImageViewHigh, leftRoleLabelHigh, rightAvatarHigh,
          rightRoleLabelHigh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
