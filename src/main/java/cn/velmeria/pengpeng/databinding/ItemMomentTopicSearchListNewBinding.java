/*
 * Binds the views of the item_moment_topic_search_list_new layout to typed final fields so callers
 * can use them without their own lookups; the layout's root is a RelativeLayout. Both inflate
 * overloads end in bind. bind resolves six child views by id, then either builds the binding or
 * throws NullPointerException naming the first id it could not find. All fields are set once in
 * the private constructor, so an instance can only be obtained through inflate or bind.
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

public final class ItemMomentTopicSearchListNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than as
   * a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicBrowseNum;

  @NonNull
  public final WebImageProxyView topicIconAvatar;

  @NonNull
  public final TextView topicLabelTip;

  @NonNull
  public final TextView topicMomentNum;

  @NonNull
  public final TextView topicRoomDescription;

  @NonNull
  public final TextView topicRoomName;

  private ItemMomentTopicSearchListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicBrowseNum, @NonNull WebImageProxyView topicIconAvatar,
      @NonNull TextView topicLabelTip, @NonNull TextView topicMomentNum,
      @NonNull TextView topicRoomDescription, @NonNull TextView topicRoomName) {
    this.rootView = rootView;
    this.topicBrowseNum = topicBrowseNum;
    this.topicIconAvatar = topicIconAvatar;
    this.topicLabelTip = topicLabelTip;
    this.topicMomentNum = topicMomentNum;
    this.topicRoomDescription = topicRoomDescription;
    this.topicRoomName = topicRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a row with no parent: the root is left detached, and no parent is used when its
   * layout params are built.
   */
  @NonNull
  public static ItemMomentTopicSearchListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentTopicSearchListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it never attaches the view itself; a non-null parent
    // only shapes the root's layout params, and attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.item_moment_topic_search_list_new, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentTopicSearchListNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if topic_label_tip is absent, the first two lookups succeed, the third breaks, and
    // the error names topic_label_tip.
    int id;
    missingId: {
      id = R.id.topic_browse_num;
      TextView topicBrowseNum = ViewBindings.findChildViewById(rootView, id);
      if (topicBrowseNum == null) {
        break missingId;
      }

      id = R.id.topic_icon_avatar;
      WebImageProxyView topicIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topicIconAvatar == null) {
        break missingId;
      }

      id = R.id.topic_label_tip;
      TextView topicLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (topicLabelTip == null) {
        break missingId;
      }

      id = R.id.topic_moment_num;
      TextView topicMomentNum = ViewBindings.findChildViewById(rootView, id);
      if (topicMomentNum == null) {
        break missingId;
      }

      id = R.id.topic_room_description;
      TextView topicRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicRoomDescription == null) {
        break missingId;
      }

      id = R.id.topic_room_name;
      TextView topicRoomName = ViewBindings.findChildViewById(rootView, id);
      if (topicRoomName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new ItemMomentTopicSearchListNewBinding((RelativeLayout) rootView, topicBrowseNum,
          topicIconAvatar, topicLabelTip, topicMomentNum, topicRoomDescription, topicRoomName);
    }
    // getResourceName returns a full name of the form package:id/entry, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
