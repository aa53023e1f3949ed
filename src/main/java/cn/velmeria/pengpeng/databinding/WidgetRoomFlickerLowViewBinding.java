/*
 * Holds typed references to the views of the widget_room_flicker_low_view layout, whose root is a
 * FrameLayout. Callers either call inflate, which hands the new root to bind, or pass an already
 * inflated root straight to bind. bind looks up the nine child views by id in a fixed order and
 * builds the object only when every one is found, so any instance has all its public view fields
 * set. The fields are final and set once in the private constructor, which only bind calls.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import image.view.CircleWebImageProxyView;

public final class WidgetRoomFlickerLowViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RRelativeLayout contentLayout;

  @NonNull
  public final TextView universeLeftTime;

  @NonNull
  public final TextView universeSubmit;

  @NonNull
  public final TextView universeTitle2;

  @NonNull
  public final ImageView userAddIcon1;

  @NonNull
  public final CircleWebImageProxyView userAvatar1;

  @NonNull
  public final RelativeLayout userAvatarLayout1;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userName;

  private WidgetRoomFlickerLowViewBinding(@NonNull FrameLayout rootView,
      @NonNull RRelativeLayout contentLayout, @NonNull TextView universeLeftTime,
      @NonNull TextView universeSubmit, @NonNull TextView universeTitle2,
      @NonNull ImageView userAddIcon1, @NonNull CircleWebImageProxyView userAvatar1,
      @NonNull RelativeLayout userAvatarLayout1, @NonNull LinearLayout userLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.universeLeftTime = universeLeftTime;
    this.universeSubmit = universeSubmit;
    this.universeTitle2 = universeTitle2;
    this.userAddIcon1 = userAddIcon1;
    this.userAvatar1 = userAvatar1;
    this.userAvatarLayout1 = userAvatarLayout1;
    this.userLayout = userLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRoomFlickerLowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoomFlickerLowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. Inflating with true would return the parent instead of the
    // layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.widget_room_flicker_low_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRoomFlickerLowViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a view is absent the break leaves id
    // naming that view. For example, if content_layout is found but universe_left_time is not, id
    // holds R.id.universe_left_time and the lookups after it are skipped.
    missingId: {
      id = R.id.content_layout;
      RRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.universe_left_time;
      TextView universeLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (universeLeftTime == null) {
        break missingId;
      }

      id = R.id.universe_submit;
      TextView universeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (universeSubmit == null) {
        break missingId;
      }

      id = R.id.universe_title2;
      TextView universeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (universeTitle2 == null) {
        break missingId;
      }

      id = R.id.user_add_icon1;
      ImageView userAddIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (userAddIcon1 == null) {
        break missingId;
      }

      id = R.id.user_avatar1;
      CircleWebImageProxyView userAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar1 == null) {
        break missingId;
      }

      id = R.id.user_avatar_layout1;
      RelativeLayout userAvatarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout1 == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new WidgetRoomFlickerLowViewBinding((FrameLayout) rootView, contentLayout,
          universeLeftTime, universeSubmit, universeTitle2, userAddIcon1, userAvatar1,
          userAvatarLayout1, userLayout, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
