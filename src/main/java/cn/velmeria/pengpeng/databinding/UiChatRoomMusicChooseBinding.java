/*
 * Turns the ui_chat_room_music_choose layout into a holder of its RelativeLayout root plus 27
 * typed view references, so callers reach the seek bars, buttons, text views, RecyclerView and
 * MusicCommentView without doing their own id lookups. Both inflate overloads lead into bind,
 * which looks up every id in one fixed order and passes the results to the private constructor.
 * The holder keeps no other state: each reference is final and set once. If bind cannot find any
 * one id, construction stops with a NullPointerException naming that id, so an instance exists
 * only when every listed view is present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zenlario.widget.MusicCommentView;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * Instances are created only through bind, either directly or through inflate, because the
 * constructor is private.
 */
public final class UiChatRoomMusicChooseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as RelativeLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomBgmPlayerAccompanyClick;

  @NonNull
  public final RelativeLayout chatRoomBgmPlayerAccompanyLayout;

  @NonNull
  public final TextView chatRoomBgmPlayerAccompanyPercent;

  @NonNull
  public final SeekBar chatRoomBgmPlayerAccompanySeekbar;

  @NonNull
  public final LinearLayout chatRoomBgmPlayerBottomLayout;

  @NonNull
  public final ControllableMarquee chatRoomBgmPlayerMusicName;

  @NonNull
  public final Button chatRoomBgmPlayerNext;

  @NonNull
  public final Button chatRoomBgmPlayerPlay;

  @NonNull
  public final ImageView chatRoomBgmPlayerPlayOrder;

  @NonNull
  public final ImageView chatRoomBgmPlayerShareIcon;

  @NonNull
  public final SeekBar chatRoomBgmPlayerTimeline;

  @NonNull
  public final RelativeLayout chatRoomBgmPlayerTop;

  @NonNull
  public final CircleWebImageProxyView chatRoomBgmPlayerUserAvatar;

  @NonNull
  public final TextView chatRoomBgmPlayerUserName;

  @NonNull
  public final TextView chatRoomBgmPlayerUserNameTip;

  @NonNull
  public final TextView chatRoomBtmPlayerPlaylist;

  @NonNull
  public final LinearLayout chatRoomBtmPlayerPlaylistLayout;

  @NonNull
  public final RecyclerView chatRoomMusicChooseList;

  /**
   * Declared as a plain View, so bind accepts any view class at this id, and callers get no
   * narrower type without a cast.
   */
  @NonNull
  public final View chatRoomMusicLayer;

  @NonNull
  public final TextView chatRoomMusicListEmptyTip;

  @NonNull
  public final ProgressBar chatRoomPlayMusicWaitingDialogProgressbar;

  @NonNull
  public final TextView currentPlayTime;

  @NonNull
  public final MusicCommentView mcvMusicCommentView;

  @NonNull
  public final TextView musicComeFrom;

  @NonNull
  public final RelativeLayout musicPlayFunc;

  /**
   * The name follows the rl_1 layout id; every field here is the camelCase form of its snake_case
   * id, as bind shows.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView totalPlayTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here;
   * each argument maps one-to-one onto the field of the same name.
   */
  private UiChatRoomMusicChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomBgmPlayerAccompanyClick,
      @NonNull RelativeLayout chatRoomBgmPlayerAccompanyLayout,
      @NonNull TextView chatRoomBgmPlayerAccompanyPercent,
      @NonNull SeekBar chatRoomBgmPlayerAccompanySeekbar,
      @NonNull LinearLayout chatRoomBgmPlayerBottomLayout,
      @NonNull ControllableMarquee chatRoomBgmPlayerMusicName, @NonNull Button chatRoomBgmPlayerNext,
      @NonNull Button chatRoomBgmPlayerPlay, @NonNull ImageView chatRoomBgmPlayerPlayOrder,
      @NonNull ImageView chatRoomBgmPlayerShareIcon, @NonNull SeekBar chatRoomBgmPlayerTimeline,
      @NonNull RelativeLayout chatRoomBgmPlayerTop,
      @NonNull CircleWebImageProxyView chatRoomBgmPlayerUserAvatar,
      @NonNull TextView chatRoomBgmPlayerUserName, @NonNull TextView chatRoomBgmPlayerUserNameTip,
      @NonNull TextView chatRoomBtmPlayerPlaylist,
      @NonNull LinearLayout chatRoomBtmPlayerPlaylistLayout,
      @NonNull RecyclerView chatRoomMusicChooseList, @NonNull View chatRoomMusicLayer,
      @NonNull TextView chatRoomMusicListEmptyTip,
      @NonNull ProgressBar chatRoomPlayMusicWaitingDialogProgressbar,
      @NonNull TextView currentPlayTime, @NonNull MusicCommentView mcvMusicCommentView,
      @NonNull TextView musicComeFrom, @NonNull RelativeLayout musicPlayFunc,
      @NonNull RelativeLayout rl1, @NonNull TextView totalPlayTime) {
    this.rootView = rootView;
    this.chatRoomBgmPlayerAccompanyClick = chatRoomBgmPlayerAccompanyClick;
    this.chatRoomBgmPlayerAccompanyLayout = chatRoomBgmPlayerAccompanyLayout;
    this.chatRoomBgmPlayerAccompanyPercent = chatRoomBgmPlayerAccompanyPercent;
    this.chatRoomBgmPlayerAccompanySeekbar = chatRoomBgmPlayerAccompanySeekbar;
    this.chatRoomBgmPlayerBottomLayout = chatRoomBgmPlayerBottomLayout;
    this.chatRoomBgmPlayerMusicName = chatRoomBgmPlayerMusicName;
    this.chatRoomBgmPlayerNext = chatRoomBgmPlayerNext;
    this.chatRoomBgmPlayerPlay = chatRoomBgmPlayerPlay;
    this.chatRoomBgmPlayerPlayOrder = chatRoomBgmPlayerPlayOrder;
    this.chatRoomBgmPlayerShareIcon = chatRoomBgmPlayerShareIcon;
    this.chatRoomBgmPlayerTimeline = chatRoomBgmPlayerTimeline;
    this.chatRoomBgmPlayerTop = chatRoomBgmPlayerTop;
    this.chatRoomBgmPlayerUserAvatar = chatRoomBgmPlayerUserAvatar;
    this.chatRoomBgmPlayerUserName = chatRoomBgmPlayerUserName;
    this.chatRoomBgmPlayerUserNameTip = chatRoomBgmPlayerUserNameTip;
    this.chatRoomBtmPlayerPlaylist = chatRoomBtmPlayerPlaylist;
    this.chatRoomBtmPlayerPlaylistLayout = chatRoomBtmPlayerPlaylistLayout;
    this.chatRoomMusicChooseList = chatRoomMusicChooseList;
    this.chatRoomMusicLayer = chatRoomMusicLayer;
    this.chatRoomMusicListEmptyTip = chatRoomMusicListEmptyTip;
    this.chatRoomPlayMusicWaitingDialogProgressbar = chatRoomPlayMusicWaitingDialogProgressbar;
    this.currentPlayTime = currentPlayTime;
    this.mcvMusicCommentView = mcvMusicCommentView;
    this.musicComeFrom = musicComeFrom;
    this.musicPlayFunc = musicPlayFunc;
    this.rl1 = rl1;
    this.totalPlayTime = totalPlayTime;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the top of the inflated tree, not
   * one of the child views held in the fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static UiChatRoomMusicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomMusicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without attaching it; with true, inflate would return parent instead of the
    // layout root, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.ui_chat_room_music_choose, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also wraps a view inflated elsewhere, as long as it is a RelativeLayout containing all 27 ids;
   * a root of another type fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static UiChatRoomMusicChooseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // The labeled block is the single failure exit: any null lookup breaks to the code after the
    // block and skips the constructor call.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both
      // chat_room_bgm_player_next and total_play_time were absent, only chat_room_bgm_player_next
      // would be reported.
      id = R.id.chat_room_bgm_player_accompany_click;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // generic result is checked against the declared type only at this assignment, so a view of
      // another class at this id throws ClassCastException here instead of breaking out.
      ImageView chatRoomBgmPlayerAccompanyClick = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerAccompanyClick == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_accompany_layout;
      RelativeLayout chatRoomBgmPlayerAccompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerAccompanyLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_accompany_percent;
      TextView chatRoomBgmPlayerAccompanyPercent = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerAccompanyPercent == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_accompany_seekbar;
      SeekBar chatRoomBgmPlayerAccompanySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerAccompanySeekbar == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_bottom_layout;
      LinearLayout chatRoomBgmPlayerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_music_name;
      ControllableMarquee chatRoomBgmPlayerMusicName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerMusicName == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_next;
      Button chatRoomBgmPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerNext == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_play;
      Button chatRoomBgmPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerPlay == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_play_order;
      ImageView chatRoomBgmPlayerPlayOrder = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerPlayOrder == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_share_icon;
      ImageView chatRoomBgmPlayerShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerShareIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_timeline;
      SeekBar chatRoomBgmPlayerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerTimeline == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_top;
      RelativeLayout chatRoomBgmPlayerTop = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerTop == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_user_avatar;
      CircleWebImageProxyView chatRoomBgmPlayerUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerUserAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_user_name;
      TextView chatRoomBgmPlayerUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerUserName == null) {
        break missingId;
      }

      id = R.id.chat_room_bgm_player_user_name_tip;
      TextView chatRoomBgmPlayerUserNameTip = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerUserNameTip == null) {
        break missingId;
      }

      id = R.id.chat_room_btm_player_playlist;
      TextView chatRoomBtmPlayerPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBtmPlayerPlaylist == null) {
        break missingId;
      }

      id = R.id.chat_room_btm_player_playlist_layout;
      LinearLayout chatRoomBtmPlayerPlaylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBtmPlayerPlaylistLayout == null) {
        break missingId;
      }

      // The RecyclerView is only looked up and stored; nothing here sets an adapter or a layout
      // manager on it.
      id = R.id.chat_room_music_choose_list;
      RecyclerView chatRoomMusicChooseList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicChooseList == null) {
        break missingId;
      }

      id = R.id.chat_room_music_layer;
      View chatRoomMusicLayer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicLayer == null) {
        break missingId;
      }

      id = R.id.chat_room_music_list_empty_tip;
      TextView chatRoomMusicListEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMusicListEmptyTip == null) {
        break missingId;
      }

      id = R.id.chat_room_play_music_waiting_dialog_progressbar;
      ProgressBar chatRoomPlayMusicWaitingDialogProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPlayMusicWaitingDialogProgressbar == null) {
        break missingId;
      }

      id = R.id.current_play_time;
      TextView currentPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayTime == null) {
        break missingId;
      }

      id = R.id.mcv_music_comment_view;
      MusicCommentView mcvMusicCommentView = ViewBindings.findChildViewById(rootView, id);
      if (mcvMusicCommentView == null) {
        break missingId;
      }

      id = R.id.music_come_from;
      TextView musicComeFrom = ViewBindings.findChildViewById(rootView, id);
      if (musicComeFrom == null) {
        break missingId;
      }

      id = R.id.music_play_func;
      RelativeLayout musicPlayFunc = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayFunc == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means all 27 views were found.
      id = R.id.total_play_time;
      TextView totalPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTime == null) {
        break missingId;
      }

      // Every local is non-null at this point, which matches the @NonNull fields; the cast assumes
      // the layout root is a RelativeLayout.
      return new UiChatRoomMusicChooseBinding((RelativeLayout) rootView,
          chatRoomBgmPlayerAccompanyClick, chatRoomBgmPlayerAccompanyLayout,
          chatRoomBgmPlayerAccompanyPercent, chatRoomBgmPlayerAccompanySeekbar,
          chatRoomBgmPlayerBottomLayout, chatRoomBgmPlayerMusicName, chatRoomBgmPlayerNext,
          chatRoomBgmPlayerPlay, chatRoomBgmPlayerPlayOrder, chatRoomBgmPlayerShareIcon,
          chatRoomBgmPlayerTimeline, chatRoomBgmPlayerTop, chatRoomBgmPlayerUserAvatar,
          chatRoomBgmPlayerUserName, chatRoomBgmPlayerUserNameTip, chatRoomBtmPlayerPlaylist,
          chatRoomBtmPlayerPlaylistLayout, chatRoomMusicChooseList, chatRoomMusicLayer,
          chatRoomMusicListEmptyTip, chatRoomPlayMusicWaitingDialogProgressbar, currentPlayTime,
          mcvMusicCommentView, musicComeFrom, musicPlayFunc, rl1, totalPlayTime);
    }
    // Reached only through a break, with id set to the first missing view's id; getResourceName
    // turns it into a name of the form package:id/entry, for example ending in
    // id/chat_room_music_layer, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a caller catching it around inflate or
    // bind finds the missing view's resource name in getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
