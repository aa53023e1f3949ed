/*
 * Builds a typed view holder for the view_group_input_box layout, whose root is a LinearLayout.
 * inflate creates the view tree and hands it to bind. bind finds eight required child views by id
 * in a fixed order and either constructs the binding with all of them or throws, naming the first
 * one it could not find. The root is stored twice, as the private rootView returned by getRoot and
 * as the public groupInputRootLayout, so both always refer to the same view.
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

public final class ViewGroupInputBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiEditText chatInputBoxEditText;

  @NonNull
  public final LinearLayout chatInputEditBar;

  @NonNull
  public final ImageView chatInputEmoji;

  @NonNull
  public final LinearLayout chatInputFunctionLayout;

  @NonNull
  public final ImageView chatInputRecord;

  @NonNull
  public final ImageView chatInputSendGift;

  @NonNull
  public final Button chatInputSendMsg;

  @NonNull
  public final ImageView chatInputSendPicture;

  /**
   * The same object as rootView; bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout groupInputRootLayout;

  private ViewGroupInputBoxBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiEditText chatInputBoxEditText, @NonNull LinearLayout chatInputEditBar,
      @NonNull ImageView chatInputEmoji, @NonNull LinearLayout chatInputFunctionLayout,
      @NonNull ImageView chatInputRecord, @NonNull ImageView chatInputSendGift,
      @NonNull Button chatInputSendMsg, @NonNull ImageView chatInputSendPicture,
      @NonNull LinearLayout groupInputRootLayout) {
    this.rootView = rootView;
    this.chatInputBoxEditText = chatInputBoxEditText;
    this.chatInputEditBar = chatInputEditBar;
    this.chatInputEmoji = chatInputEmoji;
    this.chatInputFunctionLayout = chatInputFunctionLayout;
    this.chatInputRecord = chatInputRecord;
    this.chatInputSendGift = chatInputSendGift;
    this.chatInputSendMsg = chatInputSendMsg;
    this.chatInputSendPicture = chatInputSendPicture;
    this.groupInputRootLayout = groupInputRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ViewGroupInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so parent supplies only layout params;
   * attaching is done afterwards with addView, which requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ViewGroupInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_group_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupInputBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup leaves this block with id naming the view that failed; later views are then
    // not searched at all.
    missingId: {
      id = R.id.chat_input_box_edit_text;
      EmojiEditText chatInputBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBoxEditText == null) {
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

      id = R.id.chat_input_record;
      ImageView chatInputRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatInputRecord == null) {
        break missingId;
      }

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

      // Filled by casting the root view rather than by a lookup, so it needs no null check and is
      // the same object passed as rootView; a root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout groupInputRootLayout = (LinearLayout) rootView;

      return new ViewGroupInputBoxBinding((LinearLayout) rootView, chatInputBoxEditText,
          chatInputEditBar, chatInputEmoji, chatInputFunctionLayout, chatInputRecord,
          chatInputSendGift, chatInputSendMsg, chatInputSendPicture, groupInputRootLayout);
    }
    // If chat_input_send_msg is missing, id holds R.id.chat_input_send_msg when this line runs,
    // and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
