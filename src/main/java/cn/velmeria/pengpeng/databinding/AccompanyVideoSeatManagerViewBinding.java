/*
 * Holds direct references to the views of the accompany_video_seat_manager_view layout: its
 * FrameLayout root, a TextView and a CircleWebImageProxyView. Both inflate overloads lead into
 * bind, which looks each child up by id once, so callers read the public fields instead of
 * searching the tree again. A child that cannot be found makes bind throw a NullPointerException
 * naming the resource. A root that is not a FrameLayout fails the cast in the constructor call
 * instead.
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

import image.view.CircleWebImageProxyView;

public final class AccompanyVideoSeatManagerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView elbeLiaManagerView;

  @NonNull
  public final CircleWebImageProxyView elbeLiaSeatManagerAvatar;

  /**
   * Private, so an instance only comes from bind after every lookup has succeeded, which is what
   * lets each field be marked non-null.
   */
  private AccompanyVideoSeatManagerViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView elbeLiaManagerView,
      @NonNull CircleWebImageProxyView elbeLiaSeatManagerAvatar) {
    this.rootView = rootView;
    this.elbeLiaManagerView = elbeLiaManagerView;
    this.elbeLiaSeatManagerAvatar = elbeLiaSeatManagerAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccompanyVideoSeatManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyVideoSeatManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching
    // stays false here and is done by hand below. So attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.accompany_video_seat_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyVideoSeatManagerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.accompany_room_manager_view;
      TextView elbeLiaManagerView = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaManagerView == null) {
        break missingId;
      }

      id = R.id.accompany_room_seat_manager_avatar;
      CircleWebImageProxyView elbeLiaSeatManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaSeatManagerAvatar == null) {
        break missingId;
      }

      return new AccompanyVideoSeatManagerViewBinding((FrameLayout) rootView,
          elbeLiaManagerView, elbeLiaSeatManagerAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
