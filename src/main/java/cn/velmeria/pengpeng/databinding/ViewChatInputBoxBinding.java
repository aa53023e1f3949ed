/*
 * Binds the view_chat_input_box layout to typed fields so callers reach its child views without
 * looking them up again. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and hands the views, with the root, to the private
 * constructor. bind also works on a tree inflated elsewhere. Every field is final and set once, so
 * an instance is a fixed snapshot of the tree it was bound to.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.EmojiEditText;

/**
 * Instances come only from bind, directly or through inflate, so every field refers to a view that
 * was present under the root when bind ran.
 */
public final class ViewChatInputBoxBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the root to LinearLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.chat_chat_hall_flower, not from an id spelled like the field;
   * chatZalviRaPublish likewise comes from R.id.chat_chat_hall_publish.
   */
  @NonNull
  public final ImageView chatZalviRaFlower;

  @NonNull
  public final ImageView chatZalviRaPublish;

  @NonNull
  public final ImageView chatDaodaoFace;

  @NonNull
  public final ImageView chatDaodaoFlower;

  @NonNull
  public final ImageView chatDaodaoImage;

  @NonNull
  public final ImageView chatDaodaoLimit;

  @NonNull
  public final EmojiEditText chatInputBoxEditText;

  @NonNull
  public final ImageView chatInputCallPhone;

  @NonNull
  public final LinearLayout chatInputEditBar;

  @NonNull
  public final ImageView chatInputEmoji;

  @NonNull
  public final LinearLayout chatInputFunctionLayout;

  @NonNull
  public final ImageView chatInputJoinRoom;

  @NonNull
  public final ImageView chatInputRecord;

  /**
   * Same object as rootView rather than a separate child: bind casts the root instead of looking
   * up an id for it.
   */
  @NonNull
  public final LinearLayout chatInputRootLayout;

  @NonNull
  public final ImageView chatInputSendGift;

  @NonNull
  public final Button chatInputSendMsg;

  @NonNull
  public final ImageView chatInputSendPicture;

  @NonNull
  public final ImageView chatRedEnvelop;

  /**
   * Stores the references without checking them; bind, the only caller, has already stopped on any
   * null.
   */
  private ViewChatInputBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatZalviRaFlower, @NonNull ImageView chatZalviRaPublish,
      @NonNull ImageView chatDaodaoFace, @NonNull ImageView chatDaodaoFlower,
      @NonNull ImageView chatDaodaoImage, @NonNull ImageView chatDaodaoLimit,
      @NonNull EmojiEditText chatInputBoxEditText, @NonNull ImageView chatInputCallPhone,
      @NonNull LinearLayout chatInputEditBar, @NonNull ImageView chatInputEmoji,
      @NonNull LinearLayout chatInputFunctionLayout, @NonNull ImageView chatInputJoinRoom,
      @NonNull ImageView chatInputRecord, @NonNull LinearLayout chatInputRootLayout,
      @NonNull ImageView chatInputSendGift, @NonNull Button chatInputSendMsg,
      @NonNull ImageView chatInputSendPicture, @NonNull ImageView chatRedEnvelop) {
    this.rootView = rootView;
    this.chatZalviRaFlower = chatZalviRaFlower;
    this.chatZalviRaPublish = chatZalviRaPublish;
    this.chatDaodaoFace = chatDaodaoFace;
    this.chatDaodaoFlower = chatDaodaoFlower;
    this.chatDaodaoImage = chatDaodaoImage;
    this.chatDaodaoLimit = chatDaodaoLimit;
    this.chatInputBoxEditText = chatInputBoxEditText;
    this.chatInputCallPhone = chatInputCallPhone;
    this.chatInputEditBar = chatInputEditBar;
    this.chatInputEmoji = chatInputEmoji;
    this.chatInputFunctionLayout = chatInputFunctionLayout;
    this.chatInputJoinRoom = chatInputJoinRoom;
    this.chatInputRecord = chatInputRecord;
    this.chatInputRootLayout = chatInputRootLayout;
    this.chatInputSendGift = chatInputSendGift;
    this.chatInputSendMsg = chatInputSendMsg;
    this.chatInputSendPicture = chatInputSendPicture;
    this.chatRedEnvelop = chatRedEnvelop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the XML root that need a parent ViewGroup get no
    // LayoutParams here; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so LayoutInflater can build the root's LayoutParams, but false is always
    // passed for attaching, which makes inflate return the layout root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_chat_input_box, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Labeled block: the last successful lookup falls through to the return, and any break skips
    // it to the error code below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.chat_chat_hall_flower;
      // findChildViewById is generic, and the variable's type fixes the expected class; a view
      // with this id but another class throws ClassCastException here instead of breaking out.
      ImageView chatZalviRaFlower = ViewBindings.findChildViewById(rootView, id);
      if (chatZalviRaFlower == null) {
        break missingId;
      }

      id = R.id.chat_chat_hall_publish;
      ImageView chatZalviRaPublish = ViewBindings.findChildViewById(rootView, id);
      if (chatZalviRaPublish == null) {
        break missingId;
      }

      id = R.id.chat_daodao_face;
      ImageView chatDaodaoFace = ViewBindings.findChildViewById(rootView, id);
      if (chatDaodaoFace == null) {
        break missingId;
      }

      id = R.id.chat_daodao_flower;
      ImageView chatDaodaoFlower = ViewBindings.findChildViewById(rootView, id);
      if (chatDaodaoFlower == null) {
        break missingId;
      }

      id = R.id.chat_daodao_image;
      ImageView chatDaodaoImage = ViewBindings.findChildViewById(rootView, id);
      if (chatDaodaoImage == null) {
        break missingId;
      }

      id = R.id.chat_daodao_limit;
      ImageView chatDaodaoLimit = ViewBindings.findChildViewById(rootView, id);
      if (chatDaodaoLimit == null) {
        break missingId;
      }

      id = R.id.chat_input_box_edit_text;
      EmojiEditText chatInputBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBoxEditText == null) {
        break missingId;
      }

      id = R.id.chat_input_call_phone;
      ImageView chatInputCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (chatInputCallPhone == null) {
        break missingId;
      }

      id = R.id.chat_input_edit_bar;
      LinearLayout chatInputEditBar = ViewBindings.findChildViewById(rootView, id);
      if (chatInputEditBar == null) {
        break missingId;
      }

      id = R.id.chat_input_emoji;
      ImageView chatInputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (chatInputEmoji == null) {
        break missingId;
      }

      id = R.id.chat_input_function_layout;
      LinearLayout chatInputFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputFunctionLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_join_room;
      ImageView chatInputJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (chatInputJoinRoom == null) {
        break missingId;
      }

      id = R.id.chat_input_record;
      ImageView chatInputRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatInputRecord == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so this step never breaks out of the block.
      LinearLayout chatInputRootLayout = (LinearLayout) rootView;

      id = R.id.chat_input_send_gift;
      ImageView chatInputSendGift = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSendGift == null) {
        break missingId;
      }

      id = R.id.chat_input_send_msg;
      Button chatInputSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSendMsg == null) {
        break missingId;
      }

      id = R.id.chat_input_send_picture;
      ImageView chatInputSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSendPicture == null) {
        break missingId;
      }

      id = R.id.chat_red_envelop;
      ImageView chatRedEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (chatRedEnvelop == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as chatInputRootLayout.
      return new ViewChatInputBoxBinding((LinearLayout) rootView, chatZalviRaFlower,
          chatZalviRaPublish, chatDaodaoFace, chatDaodaoFlower, chatDaodaoImage, chatDaodaoLimit,
          chatInputBoxEditText, chatInputCallPhone, chatInputEditBar, chatInputEmoji,
          chatInputFunctionLayout, chatInputJoinRoom, chatInputRecord, chatInputRootLayout,
          chatInputSendGift, chatInputSendMsg, chatInputSendPicture, chatRedEnvelop);
    }
    // Reached only by a break. Because lookups run in a fixed order, if both chat_input_emoji and
    // chat_red_envelop are absent, only the emoji id is reported. getResourceName returns the full
    // name, ending in ":id/chat_input_emoji" for that case.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it passes up through inflate or bind to the caller unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
