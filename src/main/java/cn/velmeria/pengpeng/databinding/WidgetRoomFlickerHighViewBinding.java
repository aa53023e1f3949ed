/*
 * Wraps the inflated room widget layout, whose root is a FrameLayout, and keeps direct references
 * to fifteen child views. These are a content container, three text views, userLayout, and two
 * parallel sets of user views with suffixes 1 and 2: row, add icon, avatar, avatar container and
 * name. The inflate overloads end in bind, which looks up all fifteen ids in declaration order.
 * bind either returns a fully populated instance or throws a NullPointerException naming the first
 * id not found. Field names are camelCase forms of snake_case ids, such as userAvatarLayout1 for
 * user_avatar_layout1, so the id to search for in the layout differs from the field name.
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

/**
 * getRoot returns this FrameLayout, and bind requires the root to be one and casts it.
 */
public final class WidgetRoomFlickerHighViewBinding implements ViewBinding {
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
  public final LinearLayout user1;

  @NonNull
  public final LinearLayout user2;

  @NonNull
  public final ImageView userAddIcon1;

  @NonNull
  public final ImageView userAddIcon2;

  @NonNull
  public final CircleWebImageProxyView userAvatar1;

  @NonNull
  public final CircleWebImageProxyView userAvatar2;

  @NonNull
  public final RelativeLayout userAvatarLayout1;

  @NonNull
  public final RelativeLayout userAvatarLayout2;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final TextView userName2;

  /**
   * Takes the fifteen children in the same order as the fields and as bind's lookups. Because many
   * parameters share a type, swapping two of the same type, such as userName1 and userName2, would
   * compile but bind the wrong views.
   */
  private WidgetRoomFlickerHighViewBinding(@NonNull FrameLayout rootView,
      @NonNull RRelativeLayout contentLayout, @NonNull TextView universeLeftTime,
      @NonNull TextView universeSubmit, @NonNull TextView universeTitle2,
      @NonNull LinearLayout user1, @NonNull LinearLayout user2, @NonNull ImageView userAddIcon1,
      @NonNull ImageView userAddIcon2, @NonNull CircleWebImageProxyView userAvatar1,
      @NonNull CircleWebImageProxyView userAvatar2, @NonNull RelativeLayout userAvatarLayout1,
      @NonNull RelativeLayout userAvatarLayout2, @NonNull LinearLayout userLayout,
      @NonNull TextView userName1, @NonNull TextView userName2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.universeLeftTime = universeLeftTime;
    this.universeSubmit = universeSubmit;
    this.universeTitle2 = universeTitle2;
    this.user1 = user1;
    this.user2 = user2;
    this.userAddIcon1 = userAddIcon1;
    this.userAddIcon2 = userAddIcon2;
    this.userAvatar1 = userAvatar1;
    this.userAvatar2 = userAvatar2;
    this.userAvatarLayout1 = userAvatarLayout1;
    this.userAvatarLayout2 = userAvatarLayout2;
    this.userLayout = userLayout;
    this.userName1 = userName1;
    this.userName2 = userName2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRoomFlickerHighViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoomFlickerHighViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the FrameLayout root instead of the parent. Attaching, when
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_room_flicker_high_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRoomFlickerHighViewBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a failed search id is exactly the id
      // that failed. For example, if user_avatar2 is absent, the nine earlier lookups succeed and
      // the message names user_avatar2, even if later ids are also absent.
      id = R.id.content_layout;
      // findChildViewById only searches beneath the root, so these ids must belong to descendants,
      // not to the root view itself.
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

      id = R.id.user1;
      LinearLayout user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      LinearLayout user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user_add_icon1;
      ImageView userAddIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (userAddIcon1 == null) {
        break missingId;
      }

      id = R.id.user_add_icon2;
      ImageView userAddIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (userAddIcon2 == null) {
        break missingId;
      }

      id = R.id.user_avatar1;
      CircleWebImageProxyView userAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar1 == null) {
        break missingId;
      }

      id = R.id.user_avatar2;
      CircleWebImageProxyView userAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar2 == null) {
        break missingId;
      }

      id = R.id.user_avatar_layout1;
      RelativeLayout userAvatarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout1 == null) {
        break missingId;
      }

      id = R.id.user_avatar_layout2;
      RelativeLayout userAvatarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout2 == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_name1;
      TextView userName1 = ViewBindings.findChildViewById(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.user_name2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The cast then throws
      // ClassCastException if the root is not a FrameLayout.
      return new WidgetRoomFlickerHighViewBinding((FrameLayout) rootView, contentLayout,
          universeLeftTime, universeSubmit, universeTitle2, user1, user2, userAddIcon1,
          userAddIcon2, userAvatar1, userAvatar2, userAvatarLayout1, userAvatarLayout2, userLayout,
          userName1, userName2);
    }
    // getResourceName yields the full package:id/name string of the failed id, so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
