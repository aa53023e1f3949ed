/*
 * Binds R.layout.chat_room_view_scrawl_function_bar. inflate builds the layout and passes its root
 * to bind, which looks up six LinearLayout children by id in declaration order before it builds
 * the instance. A missing child makes bind throw a NullPointerException naming the id. A view of
 * the wrong class under one of these ids fails at its lookup with ClassCastException. The root
 * itself must be a RelativeLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ChatRoomViewScrawlFunctionBarBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatRoomIconScrawlBack;

  @NonNull
  public final LinearLayout chatRoomIconScrawlBrush;

  @NonNull
  public final LinearLayout chatRoomIconScrawlClearMyself;

  @NonNull
  public final LinearLayout chatRoomIconScrawlPackUp;

  @NonNull
  public final LinearLayout chatRoomIconScrawlSetting;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Private, so the only way to get an instance is bind, after all six children are found.
   */
  private ChatRoomViewScrawlFunctionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatRoomIconScrawlBack, @NonNull LinearLayout chatRoomIconScrawlBrush,
      @NonNull LinearLayout chatRoomIconScrawlClearMyself,
      @NonNull LinearLayout chatRoomIconScrawlPackUp,
      @NonNull LinearLayout chatRoomIconScrawlSetting, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.chatRoomIconScrawlBack = chatRoomIconScrawlBack;
    this.chatRoomIconScrawlBrush = chatRoomIconScrawlBrush;
    this.chatRoomIconScrawlClearMyself = chatRoomIconScrawlClearMyself;
    this.chatRoomIconScrawlPackUp = chatRoomIconScrawlPackUp;
    this.chatRoomIconScrawlSetting = chatRoomIconScrawlSetting;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomViewScrawlFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied, and the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomViewScrawlFunctionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, so the manual addView below is
    // the only attach and the view is never added twice.
    View root = inflater.inflate(R.layout.chat_room_view_scrawl_function_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the six ids inside the labeled block. The first null lookup breaks out while id still
   * holds that id. For example, if R.id.chat_room_icon_scrawl_pack_up is missing, three lookups
   * pass, and the exception names that id.
   */
  @NonNull
  public static ChatRoomViewScrawlFunctionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it names the view that failed
      // rather than the one before it.
      id = R.id.chat_room_icon_scrawl_back;
      // findChildViewById searches the root's descendants only, not the root view itself.
      LinearLayout chatRoomIconScrawlBack = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIconScrawlBack == null) {
        break missingId;
      }

      id = R.id.chat_room_icon_scrawl_brush;
      LinearLayout chatRoomIconScrawlBrush = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIconScrawlBrush == null) {
        break missingId;
      }

      id = R.id.chat_room_icon_scrawl_clear_myself;
      LinearLayout chatRoomIconScrawlClearMyself = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIconScrawlClearMyself == null) {
        break missingId;
      }

      id = R.id.chat_room_icon_scrawl_pack_up;
      LinearLayout chatRoomIconScrawlPackUp = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIconScrawlPackUp == null) {
        break missingId;
      }

      id = R.id.chat_room_icon_scrawl_setting;
      LinearLayout chatRoomIconScrawlSetting = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIconScrawlSetting == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Unchecked cast of the root; a root of another class throws ClassCastException even though
      // all six children were found.
      return new ChatRoomViewScrawlFunctionBarBinding((RelativeLayout) rootView,
          chatRoomIconScrawlBack, chatRoomIconScrawlBrush, chatRoomIconScrawlClearMyself,
          chatRoomIconScrawlPackUp, chatRoomIconScrawlSetting, contentLayout);
    }
    // getResourceName converts the failing id into a readable resource name, and it throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
