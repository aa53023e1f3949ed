/*
 * Binds the tools panel layout: a RoomToolPanelViewPager and a YWViewPagerIndicatorLayout found by
 * id under a RelativeLayout root. Both inflate overloads run through bind, which throws a
 * NullPointerException naming the first missing id. The root is stored twice, as the private root
 * behind getRoot() and as the public rootView field, and both refer to the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.RoomToolPanelViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;

import cn.velmeria.pengpeng.R;

public final class CustomChatRoomToolsPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoomToolPanelViewPager chatRoomToolViewPager;

  @NonNull
  public final YWViewPagerIndicatorLayout roomToolIndicator;

  /**
   * The same object as root: bind passes the cast root view for both, and no id lookup backs this
   * field.
   */
  @NonNull
  public final RelativeLayout rootView;

  private CustomChatRoomToolsPanelBinding(@NonNull RelativeLayout root,
      @NonNull RoomToolPanelViewPager chatRoomToolViewPager,
      @NonNull YWViewPagerIndicatorLayout roomToolIndicator, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.chatRoomToolViewPager = chatRoomToolViewPager;
    this.roomToolIndicator = roomToolIndicator;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomChatRoomToolsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatRoomToolsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_chat_room_tools_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChatRoomToolsPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookup order is the view pager, then the indicator; if the pager is missing, the indicator
      // is never searched.
      id = R.id.chat_room_tool_view_pager;
      RoomToolPanelViewPager chatRoomToolViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomToolViewPager == null) {
        break missingId;
      }

      id = R.id.room_tool_indicator;
      YWViewPagerIndicatorLayout roomToolIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roomToolIndicator == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this field can never be missing; the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new CustomChatRoomToolsPanelBinding((RelativeLayout) rootView, chatRoomToolViewPager,
          roomToolIndicator, rootView_);
    }
    // The id left over from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
