/*
 * Binds a layout holding a Button, a YWCanvasView, a TextView, a ChatRoomScrawlFunctionBar and two
 * plain Views. inflate puts the layout's views straight into the given parent and binds that
 * parent, so getRoot returns the caller's view, not one created here. bind looks up all six
 * children in declared order and stops at the first missing one with a NullPointerException naming
 * its id. The root is typed as View, so no cast is made and any view containing the six ids can be
 * bound.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.ChatRoomScrawlFunctionBar;

import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasView;

public final class ViewChatScrawlLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button chatRoomMagicFigure;

  @NonNull
  public final YWCanvasView chatRoomScrawlCanvasView;

  @NonNull
  public final TextView chatRoomScrawlConnecting;

  @NonNull
  public final ChatRoomScrawlFunctionBar chatRoomScrawlFunctionBar;

  /**
   * Typed as a plain View, like chatRoomScrawlViewBg, so callers get only View methods from it
   * without casting.
   */
  @NonNull
  public final View chatRoomScrawlGone;

  @NonNull
  public final View chatRoomScrawlViewBg;

  private ViewChatScrawlLayoutBinding(@NonNull View rootView,
      @NonNull Button chatRoomMagicFigure, @NonNull YWCanvasView chatRoomScrawlCanvasView,
      @NonNull TextView chatRoomScrawlConnecting,
      @NonNull ChatRoomScrawlFunctionBar chatRoomScrawlFunctionBar,
      @NonNull View chatRoomScrawlGone, @NonNull View chatRoomScrawlViewBg) {
    this.rootView = rootView;
    this.chatRoomMagicFigure = chatRoomMagicFigure;
    this.chatRoomScrawlCanvasView = chatRoomScrawlCanvasView;
    this.chatRoomScrawlConnecting = chatRoomScrawlConnecting;
    this.chatRoomScrawlFunctionBar = chatRoomScrawlFunctionBar;
    this.chatRoomScrawlGone = chatRoomScrawlGone;
    this.chatRoomScrawlViewBg = chatRoomScrawlViewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatScrawlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup. For example, with only chat_room_scrawl_view_bg
    // absent, five views are found and the error names that last id.
    missingId: {
      id = R.id.chat_room_magic_figure;
      Button chatRoomMagicFigure = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMagicFigure == null) {
        break missingId;
      }

      id = R.id.chat_room_scrawl_canvas_view;
      YWCanvasView chatRoomScrawlCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomScrawlCanvasView == null) {
        break missingId;
      }

      id = R.id.chat_room_scrawl_connecting;
      TextView chatRoomScrawlConnecting = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomScrawlConnecting == null) {
        break missingId;
      }

      id = R.id.chat_room_scrawl_function_bar;
      ChatRoomScrawlFunctionBar chatRoomScrawlFunctionBar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomScrawlFunctionBar == null) {
        break missingId;
      }

      id = R.id.chat_room_scrawl_gone;
      View chatRoomScrawlGone = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomScrawlGone == null) {
        break missingId;
      }

      id = R.id.chat_room_scrawl_view_bg;
      View chatRoomScrawlViewBg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomScrawlViewBg == null) {
        break missingId;
      }

      return new ViewChatScrawlLayoutBinding(rootView, chatRoomMagicFigure,
          chatRoomScrawlCanvasView, chatRoomScrawlConnecting, chatRoomScrawlFunctionBar,
          chatRoomScrawlGone, chatRoomScrawlViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChatScrawlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are added to it during inflation and bind then searches
    // it, so a null parent is refused up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Giving parent as root attaches the inflated views as its children.
    inflater.inflate(R.layout.view_chat_scrawl_layout, parent);
    return bind(parent);
  }
}
