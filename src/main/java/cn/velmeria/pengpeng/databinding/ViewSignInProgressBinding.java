/*
 * Binds a sign-in progress layout rooted at a RelativeLayout: two text views, a gift image and two
 * progress views typed as plain View. inflate creates the detached view, attaches it only on
 * request and calls bind, which resolves the five children in field order and throws naming the
 * first missing ID, so a returned binding has every field non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewSignInProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView current;

  /**
   * Typed as plain View, so the layout may use any view class for it and callers get only View
   * methods.
   */
  @NonNull
  public final View currentProgress;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView replenish;

  @NonNull
  public final View wnrProgress;

  private ViewSignInProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView current,
      @NonNull View currentProgress, @NonNull ImageView giftImage, @NonNull TextView replenish,
      @NonNull View wnrProgress) {
    this.rootView = rootView;
    this.current = current;
    this.currentProgress = currentProgress;
    this.giftImage = giftImage;
    this.replenish = replenish;
    this.wnrProgress = wnrProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_sign_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInProgressBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that after a break it identifies the missing view.
    int id;
    // The order is current, current_progress, gift_image, replenish, wnr_progress; if both
    // gift_image and wnr_progress are absent, the break happens at gift_image and only that ID is
    // reported.
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.current_progress;
      View currentProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.replenish;
      TextView replenish = ViewBindings.findChildViewById(rootView, id);
      if (replenish == null) {
        break missingId;
      }

      id = R.id.wnr_progress;
      View wnrProgress = ViewBindings.findChildViewById(rootView, id);
      if (wnrProgress == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ViewSignInProgressBinding((RelativeLayout) rootView, current, currentProgress,
          giftImage, replenish, wnrProgress);
    }
    // The resource name in package:id/name form goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
