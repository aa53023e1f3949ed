/*
 * Holds typed references to a WebImageProxyView and two VideoAnimView views from the
 * game_box_layout layout, whose root must be a RelativeLayout. Both inflate overloads create the
 * views and pass the new root to bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import torvavan.VideoAnimView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class GameBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView ivBoxGift;

  @NonNull
  public final VideoAnimView mp4AnimJump;

  @NonNull
  public final VideoAnimView mp4AnimOpen;

  private GameBoxLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivBoxGift, @NonNull VideoAnimView mp4AnimJump,
      @NonNull VideoAnimView mp4AnimOpen) {
    this.rootView = rootView;
    this.ivBoxGift = ivBoxGift;
    this.mp4AnimJump = mp4AnimJump;
    this.mp4AnimOpen = mp4AnimOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater create layout params that suit
    // parent's type; the view is added by hand below, so the inflated view stays the binding's
    // root instead of parent.
    View root = inflater.inflate(R.layout.game_box_layout, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException; the one-argument
    // overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBoxLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_box_gift;
      WebImageProxyView ivBoxGift = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxGift == null) {
        break missingId;
      }

      id = R.id.mp4AnimJump;
      VideoAnimView mp4AnimJump = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimJump == null) {
        break missingId;
      }

      id = R.id.mp4AnimOpen;
      VideoAnimView mp4AnimOpen = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new GameBoxLayoutBinding((RelativeLayout) rootView, ivBoxGift, mp4AnimJump,
          mp4AnimOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
