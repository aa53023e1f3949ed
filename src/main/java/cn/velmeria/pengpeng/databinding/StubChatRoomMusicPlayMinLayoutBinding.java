/*
 * Binds stub_chat_room_music_play_min_layout: a RelativeLayout root holding a MusicCommentView, an
 * ImageView, a TextView, a CircleWebImageProxyView, a LinearLayout and a plain View. inflate turns
 * the layout into views and calls bind, which looks up each child by id and then builds the
 * binding. If any child is absent, bind throws instead of returning a partly filled binding, so
 * every field is non-null once construction succeeds. The root appears twice, as rootView and as
 * chatRoomMusicPlayMinLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zenlario.widget.MusicCommentView;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class StubChatRoomMusicPlayMinLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MusicCommentView MCVMusicComment;

  @NonNull
  public final ImageView chatRoomMusicMemberAddIcon;

  @NonNull
  public final TextView chatRoomMusicNameText;

  @NonNull
  public final CircleWebImageProxyView chatRoomMusicPlayMinIcon;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by searching its
   * children.
   */
  @NonNull
  public final RelativeLayout chatRoomMusicPlayMinLayout;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View musicCommentLocationV;

  private StubChatRoomMusicPlayMinLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MusicCommentView MCVMusicComment, @NonNull ImageView chatRoomMusicMemberAddIcon,
      @NonNull TextView chatRoomMusicNameText,
      @NonNull CircleWebImageProxyView chatRoomMusicPlayMinIcon,
      @NonNull RelativeLayout chatRoomMusicPlayMinLayout, @NonNull LinearLayout ll,
      @NonNull View musicCommentLocationV) {
    this.rootView = rootView;
    this.MCVMusicComment = MCVMusicComment;
    this.chatRoomMusicMemberAddIcon = chatRoomMusicMemberAddIcon;
    this.chatRoomMusicNameText = chatRoomMusicNameText;
    this.chatRoomMusicPlayMinIcon = chatRoomMusicPlayMinIcon;
    this.chatRoomMusicPlayMinLayout = chatRoomMusicPlayMinLayout;
    this.ll = ll;
    this.musicCommentLocationV = musicCommentLocationV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomMusicPlayMinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomMusicPlayMinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_room_music_play_min_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomMusicPlayMinLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.MCVMusicComment;
      // findChildViewById searches below rootView and returns null when nothing matches; each miss
      // breaks out to the error path, so later ids are never looked up.
      MusicCommentView MCVMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (MCVMusicComment == null) {
        break missingId;
      }

      id = R.id.chat_room_music_member_add_icon;
      ImageView chatRoomMusicMemberAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicMemberAddIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_music_name_text;
      TextView chatRoomMusicNameText = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicNameText == null) {
        break missingId;
      }

      id = R.id.chat_room_music_play_min_icon;
      CircleWebImageProxyView chatRoomMusicPlayMinIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicPlayMinIcon == null) {
        break missingId;
      }

      // Taken by casting the root, with no lookup and no null check, so this step cannot break out
      // of the block.
      RelativeLayout chatRoomMusicPlayMinLayout = (RelativeLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.music_comment_location_v;
      View musicCommentLocationV = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentLocationV == null) {
        break missingId;
      }

      return new StubChatRoomMusicPlayMinLayoutBinding((RelativeLayout) rootView, MCVMusicComment,
          chatRoomMusicMemberAddIcon, chatRoomMusicNameText, chatRoomMusicPlayMinIcon,
          chatRoomMusicPlayMinLayout, ll, musicCommentLocationV);
    }
    // Example: if ll is missing, the four earlier lookups succeed, id is R.id.ll, and the message
    // reads Missing required view with ID: followed by that resource's full name in package:id/ll
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
