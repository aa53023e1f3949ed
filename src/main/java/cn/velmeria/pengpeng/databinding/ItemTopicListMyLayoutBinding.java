/*
 * Binds the item_topic_list_my_layout layout, a RelativeLayout root with two TextViews and two
 * WebImageProxyView children, to typed fields. The inflate overloads build the tree and pass its
 * root to bind, which looks up each child by id in a fixed order. bind returns a binding only when
 * all four are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemTopicListMyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout for the caller to attach or recycle.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicBrowseNum;

  /**
   * topicDengjiIcon and topicIconAvatar are both WebImageProxyView, bound from the distinct ids
   * topic_dengji_icon and topic_icon_avatar.
   */
  @NonNull
  public final WebImageProxyView topicDengjiIcon;

  @NonNull
  public final WebImageProxyView topicIconAvatar;

  @NonNull
  public final TextView topicRoomName;

  /**
   * Private, so every instance comes from bind, after all four children have passed their null
   * checks.
   */
  private ItemTopicListMyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicBrowseNum, @NonNull WebImageProxyView topicDengjiIcon,
      @NonNull WebImageProxyView topicIconAvatar, @NonNull TextView topicRoomName) {
    this.rootView = rootView;
    this.topicBrowseNum = topicBrowseNum;
    this.topicDengjiIcon = topicDengjiIcon;
    this.topicIconAvatar = topicIconAvatar;
    this.topicRoomName = topicRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching is done by hand below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_list_my_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListMyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if topic_browse_num is absent, id still names
      // it at the break, and none of the three image and text lookups after it run.
      id = R.id.topic_browse_num;
      TextView topicBrowseNum = ViewBindings.findChildViewById(rootView, id);
      if (topicBrowseNum == null) {
        break missingId;
      }

      id = R.id.topic_dengji_icon;
      WebImageProxyView topicDengjiIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicDengjiIcon == null) {
        break missingId;
      }

      id = R.id.topic_icon_avatar;
      WebImageProxyView topicIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topicIconAvatar == null) {
        break missingId;
      }

      id = R.id.topic_room_name;
      TextView topicRoomName = ViewBindings.findChildViewById(rootView, id);
      if (topicRoomName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemTopicListMyLayoutBinding((RelativeLayout) rootView, topicBrowseNum,
          topicDengjiIcon, topicIconAvatar, topicRoomName);
    }
    // id still holds the failed lookup's id here, so the resource name in the message identifies
    // the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
