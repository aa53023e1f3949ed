/*
 * Holds typed references to the seven child views of the layout_best_friend_high_card_view layout,
 * whose root is a ConstraintLayout. Both inflate methods end in bind, as does any caller that
 * already has the inflated view. bind looks up every required child by id and fails on the first
 * one it cannot find. A finished instance never changes, and getRoot returns the view it was bound
 * to.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import couple.widget.StrokeTextViewMore;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutBestFriendHighCardViewBinding implements ViewBinding {
  /**
   * The view the children were found under; getRoot returns it so callers can attach it or set it
   * as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView cardBackgroundHigh;

  @NonNull
  public final StrokeTextViewMore cardDurationHigh;

  @NonNull
  public final ImageView cardRefreshHigh;

  @NonNull
  public final CircleWebImageProxyView leftImageViewHigh;

  @NonNull
  public final RTextView leftRoleLabelHigh;

  @NonNull
  public final CircleWebImageProxyView rightAvatarHigh;

  @NonNull
  public final RTextView rightRoleLabelHigh;

  /**
   * Private, so instances only come from bind, which has already checked that each view exists.
   */
  private LayoutBestFriendHighCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView cardBackgroundHigh, @NonNull StrokeTextViewMore cardDurationHigh,
      @NonNull ImageView cardRefreshHigh, @NonNull CircleWebImageProxyView leftImageViewHigh,
      @NonNull RTextView leftRoleLabelHigh, @NonNull CircleWebImageProxyView rightAvatarHigh,
      @NonNull RTextView rightRoleLabelHigh) {
    this.rootView = rootView;
    this.cardBackgroundHigh = cardBackgroundHigh;
    this.cardDurationHigh = cardDurationHigh;
    this.cardRefreshHigh = cardRefreshHigh;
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

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static LayoutBestFriendHighCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBestFriendHighCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while the attach step is left to the code below. parent must be non-null whenever
    // attachToParent is true, because it is dereferenced there.
    View root = inflater.inflate(R.layout.layout_best_friend_high_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBestFriendHighCardViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each step assigns id before its lookup and breaks on null. The checks therefore run in field
    // order, and only the first missing view is reported.
    missingId: {
      id = R.id.cardBackgroundHigh;
      WebImageProxyView cardBackgroundHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundHigh == null) {
        break missingId;
      }

      id = R.id.cardDurationHigh;
      StrokeTextViewMore cardDurationHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardDurationHigh == null) {
        break missingId;
      }

      id = R.id.cardRefreshHigh;
      ImageView cardRefreshHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardRefreshHigh == null) {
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

      id = R.id.rightRoleLabelHigh;
      RTextView rightRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleLabelHigh == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new LayoutBestFriendHighCardViewBinding((ConstraintLayout) rootView,
          cardBackgroundHigh, cardDurationHigh, cardRefreshHigh, leftImageViewHigh,
          leftRoleLabelHigh, rightAvatarHigh, rightRoleLabelHigh);
    }
    // For example, if cardRefreshHigh is absent, id still equals R.id.cardRefreshHigh, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
