/*
 * Gives typed, non-null access to the views of the ui_new_chat_setting layout, a LinearLayout root
 * with thirteen required child views. Callers either inflate the layout through an inflate
 * overload or pass an already-inflated root to bind. Both paths end in bind, which resolves every
 * child by id and only then runs the private constructor. A binding is therefore either complete
 * or never created: a missing child aborts with an exception naming that child's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class UiNewChatSettingBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to LinearLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chatSettingAddBlack;

  @NonNull
  public final TextView chatSettingAddBlackView;

  @NonNull
  public final CircleWebImageProxyView chatSettingAvatar;

  @NonNull
  public final RelativeLayout chatSettingChangeBg;

  @NonNull
  public final RelativeLayout chatSettingClearMsg;

  @NonNull
  public final RelativeLayout chatSettingMessageMute;

  @NonNull
  public final ImageView chatSettingMessageMuteSwitch;

  @NonNull
  public final TextView chatSettingMessageMuteText;

  @NonNull
  public final ImageView chatSettingNewGroupChat;

  @NonNull
  public final ConstraintLayout chatSettingProfile;

  @NonNull
  public final RelativeLayout chatSettingReport;

  @NonNull
  public final RelativeLayout chatSettingSearchHistory;

  @NonNull
  public final TextView chatSettingUsername;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; the
   * constructor itself runs no checks and only stores references.
   */
  private UiNewChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatSettingAddBlack, @NonNull TextView chatSettingAddBlackView,
      @NonNull CircleWebImageProxyView chatSettingAvatar,
      @NonNull RelativeLayout chatSettingChangeBg, @NonNull RelativeLayout chatSettingClearMsg,
      @NonNull RelativeLayout chatSettingMessageMute, @NonNull ImageView chatSettingMessageMuteSwitch,
      @NonNull TextView chatSettingMessageMuteText, @NonNull ImageView chatSettingNewGroupChat,
      @NonNull ConstraintLayout chatSettingProfile, @NonNull RelativeLayout chatSettingReport,
      @NonNull RelativeLayout chatSettingSearchHistory, @NonNull TextView chatSettingUsername) {
    this.rootView = rootView;
    this.chatSettingAddBlack = chatSettingAddBlack;
    this.chatSettingAddBlackView = chatSettingAddBlackView;
    this.chatSettingAvatar = chatSettingAvatar;
    this.chatSettingChangeBg = chatSettingChangeBg;
    this.chatSettingClearMsg = chatSettingClearMsg;
    this.chatSettingMessageMute = chatSettingMessageMute;
    this.chatSettingMessageMuteSwitch = chatSettingMessageMuteSwitch;
    this.chatSettingMessageMuteText = chatSettingMessageMuteText;
    this.chatSettingNewGroupChat = chatSettingNewGroupChat;
    this.chatSettingProfile = chatSettingProfile;
    this.chatSettingReport = chatSettingReport;
    this.chatSettingSearchHistory = chatSettingSearchHistory;
    this.chatSettingUsername = chatSettingUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNewChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNewChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, because the inflater would then return parent instead
    // of the layout's own root. Parent only supplies layout params, and attaching is done
    // explicitly below so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.ui_new_chat_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNewChatSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one, so after a break it
    // holds exactly the id that failed. For example, if chat_setting_add_black is found but
    // chat_setting_add_black_view is not, the block exits at the second check with id set to
    // R.id.chat_setting_add_black_view, and the remaining eleven lookups never run.
    missingId: {
      id = R.id.chat_setting_add_black;
      // The declared local type must match the real view class; a mismatch surfaces here as a
      // ClassCastException rather than as the missing-view error.
      RelativeLayout chatSettingAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingAddBlack == null) {
        break missingId;
      }

      id = R.id.chat_setting_add_black_view;
      TextView chatSettingAddBlackView = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingAddBlackView == null) {
        break missingId;
      }

      id = R.id.chat_setting_avatar;
      CircleWebImageProxyView chatSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingAvatar == null) {
        break missingId;
      }

      id = R.id.chat_setting_change_bg;
      RelativeLayout chatSettingChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingChangeBg == null) {
        break missingId;
      }

      id = R.id.chat_setting_clear_msg;
      RelativeLayout chatSettingClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingClearMsg == null) {
        break missingId;
      }

      id = R.id.chat_setting_message_mute;
      RelativeLayout chatSettingMessageMute = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingMessageMute == null) {
        break missingId;
      }

      id = R.id.chat_setting_message_mute_switch;
      ImageView chatSettingMessageMuteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingMessageMuteSwitch == null) {
        break missingId;
      }

      id = R.id.chat_setting_message_mute_text;
      TextView chatSettingMessageMuteText = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingMessageMuteText == null) {
        break missingId;
      }

      id = R.id.chat_setting_new_group_chat;
      ImageView chatSettingNewGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingNewGroupChat == null) {
        break missingId;
      }

      id = R.id.chat_setting_profile;
      ConstraintLayout chatSettingProfile = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingProfile == null) {
        break missingId;
      }

      id = R.id.chat_setting_report;
      RelativeLayout chatSettingReport = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingReport == null) {
        break missingId;
      }

      id = R.id.chat_setting_search_history;
      RelativeLayout chatSettingSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingSearchHistory == null) {
        break missingId;
      }

      id = R.id.chat_setting_username;
      TextView chatSettingUsername = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root must be a LinearLayout, or this
      // cast throws ClassCastException instead.
      return new UiNewChatSettingBinding((LinearLayout) rootView, chatSettingAddBlack,
          chatSettingAddBlackView, chatSettingAvatar, chatSettingChangeBg, chatSettingClearMsg,
          chatSettingMessageMute, chatSettingMessageMuteSwitch, chatSettingMessageMuteText,
          chatSettingNewGroupChat, chatSettingProfile, chatSettingReport, chatSettingSearchHistory,
          chatSettingUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; every failed binding ends here with an exception whose text carries
    // the resource name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
