/*
 * Binds stub_chat_room_note_info_layout_new, a RelativeLayout root with seven required
 * descendants: a CircleWebImageProxyView, a ConstraintLayout, three TextViews, an ImageView and a
 * Button. inflate creates the view tree and passes its root to bind, which resolves each
 * descendant by id and only then constructs the binding. A missing descendant stops bind with a
 * NullPointerException that names that id, so callers never receive a binding with a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class StubChatRoomNoteInfoLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView chatRoomNoteAvatar;

  /**
   * Found as a descendant by id, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout chatRoomNoteInfoLayout;

  @NonNull
  public final TextView noticeInfo;

  @NonNull
  public final ImageView noticeInfoClosed;

  @NonNull
  public final TextView noticeInfoReport;

  @NonNull
  public final Button noticeReply;

  @NonNull
  public final TextView noticeTitle;

  private StubChatRoomNoteInfoLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView chatRoomNoteAvatar,
      @NonNull ConstraintLayout chatRoomNoteInfoLayout, @NonNull TextView noticeInfo,
      @NonNull ImageView noticeInfoClosed, @NonNull TextView noticeInfoReport,
      @NonNull Button noticeReply, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.chatRoomNoteAvatar = chatRoomNoteAvatar;
    this.chatRoomNoteInfoLayout = chatRoomNoteInfoLayout;
    this.noticeInfo = noticeInfo;
    this.noticeInfoClosed = noticeInfoClosed;
    this.noticeInfoReport = noticeInfoReport;
    this.noticeReply = noticeReply;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomNoteInfoLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomNoteInfoLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed so that the layout root's XML layout params are resolved
    // against it, even though attaching happens below.
    View root = inflater.inflate(R.layout.stub_chat_room_note_info_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomNoteInfoLayoutNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path after the block always names the id that
    // failed.
    int id;
    missingId: {
      id = R.id.chat_room_note_avatar;
      // The generic return type lets each lookup assign straight to the field type; a view of
      // another class under this id would fail with ClassCastException.
      CircleWebImageProxyView chatRoomNoteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNoteAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_note_info_layout;
      ConstraintLayout chatRoomNoteInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNoteInfoLayout == null) {
        break missingId;
      }

      id = R.id.notice_info;
      TextView noticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfo == null) {
        break missingId;
      }

      id = R.id.notice_info_closed;
      ImageView noticeInfoClosed = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfoClosed == null) {
        break missingId;
      }

      id = R.id.notice_info_report;
      TextView noticeInfoReport = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfoReport == null) {
        break missingId;
      }

      id = R.id.notice_reply;
      Button noticeReply = ViewBindings.findChildViewById(rootView, id);
      if (noticeReply == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new StubChatRoomNoteInfoLayoutNewBinding((RelativeLayout) rootView, chatRoomNoteAvatar,
          chatRoomNoteInfoLayout, noticeInfo, noticeInfoClosed, noticeInfoReport, noticeReply,
          noticeTitle);
    }
    // Example: if notice_reply is absent, the first five checks pass, id equals R.id.notice_reply,
    // and the thrown message ends with that resource's full name; notice_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
