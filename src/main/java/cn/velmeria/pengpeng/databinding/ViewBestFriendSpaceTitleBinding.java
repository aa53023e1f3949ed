/*
 * Binds the seven child views of the view_best_friend_space_title layout, which is rooted in a
 * FrameLayout, to typed final fields. The children are a WebImageProxyView, a left and right pair
 * each of CircleWebImageProxyView and RTextView, and two plain TextViews. inflate creates the
 * layout, optionally adds it to a parent, and passes it to bind. bind resolves each id in order,
 * then either returns the binding or throws on the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

@SuppressWarnings("unused")
public final class ViewBestFriendSpaceTitleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, set only by the constructor after bind's cast succeeds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageProxyView ivCard;

  @NonNull
  public final CircleWebImageProxyView ivUserCardLeft;

  @NonNull
  public final CircleWebImageProxyView ivUserCardRight;

  @NonNull
  public final TextView tvCardDuration;

  @NonNull
  public final RTextView tvUserCardLeft;

  @NonNull
  public final RTextView tvUserCardRight;

  @NonNull
  public final TextView tvUserCardTitle;

  /**
   * Private, so every instance comes from bind with all seven views present.
   */
  private ViewBestFriendSpaceTitleBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageProxyView ivCard, @NonNull CircleWebImageProxyView ivUserCardLeft,
      @NonNull CircleWebImageProxyView ivUserCardRight, @NonNull TextView tvCardDuration,
      @NonNull RTextView tvUserCardLeft, @NonNull RTextView tvUserCardRight,
      @NonNull TextView tvUserCardTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivUserCardLeft = ivUserCardLeft;
    this.ivUserCardRight = ivUserCardRight;
    this.tvCardDuration = tvCardDuration;
    this.tvUserCardLeft = tvUserCardLeft;
    this.tvUserCardRight = tvUserCardRight;
    this.tvUserCardTitle = tvUserCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestFriendSpaceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached, and its layout params are
    // left for the eventual container to set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestFriendSpaceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params of the parent's type
    // without adding it to the parent yet.
    View root = inflater.inflate(R.layout.view_best_friend_space_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestFriendSpaceTitleBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that returned null.
    int id;
    missingId: {
      // Example: with ivCard present but ivUserCardLeft absent, the second lookup breaks out and
      // the exception names ivUserCardLeft; the five later views are never looked up.
      id = R.id.ivCard;
      WebImageProxyView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivUserCardLeft;
      CircleWebImageProxyView ivUserCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCardLeft == null) {
        break missingId;
      }

      id = R.id.ivUserCardRight;
      CircleWebImageProxyView ivUserCardRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCardRight == null) {
        break missingId;
      }

      id = R.id.tvCardDuration;
      TextView tvCardDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDuration == null) {
        break missingId;
      }

      id = R.id.tvUserCardLeft;
      RTextView tvUserCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCardLeft == null) {
        break missingId;
      }

      id = R.id.tvUserCardRight;
      RTextView tvUserCardRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCardRight == null) {
        break missingId;
      }

      id = R.id.tvUserCardTitle;
      TextView tvUserCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCardTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewBestFriendSpaceTitleBinding((FrameLayout) rootView, ivCard, ivUserCardLeft,
          ivUserCardRight, tvCardDuration, tvUserCardLeft, tvUserCardRight, tvUserCardTitle);
    }
    // Reports the failing view by its resource name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
