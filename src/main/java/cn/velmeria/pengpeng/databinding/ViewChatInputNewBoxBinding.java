/*
 * Binds the view_chat_input_new_box layout to typed fields for its input bar, quote area and share
 * preview. inflate builds the tree from the layout resource and passes its root to bind. bind then
 * looks up each required child by id and passes all of them to the private constructor. bind can
 * also take a tree inflated elsewhere. The fields are final and assigned once, so the binding
 * reflects the tree as it was at bind time.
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

import cn.velmeria.pengpeng.R;

import common.widget.EmojiEditText;
import common.widget.RedDotView;

import image.view.WebImageProxyView;

/**
 * Created only through bind, so each field holds a view that existed under the root when binding
 * ran.
 */
public final class ViewChatInputNewBoxBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose root has another
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiEditText chatInputBoxEditText;

  @NonNull
  public final TextView chatInputBoxRecordPress;

  @NonNull
  public final LinearLayout chatInputEditBar;

  @NonNull
  public final ImageView chatInputEmoji;

  @NonNull
  public final RelativeLayout chatInputLeftLay;

  @NonNull
  public final ImageView chatInputRecord;

  @NonNull
  public final LinearLayout chatInputRightLay;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final LinearLayout chatInputRootLayout;

  /**
   * Declared as ImageView here, unlike the Button of the same name in ViewChatInputBoxBinding, so
   * code shared between the two layouts cannot treat this field as a Button.
   */
  @NonNull
  public final ImageView chatInputSendMsg;

  @NonNull
  public final ImageView chatInputShowFunc;

  /**
   * A RedDotView from common.widget; bind expects the view under R.id.chat_input_show_func_flag to
   * be of that class.
   */
  @NonNull
  public final RedDotView chatInputShowFuncFlag;

  @NonNull
  public final ImageView chatInputTxt;

  @NonNull
  public final ImageView chatMomentShareCloseIv;

  @NonNull
  public final TextView chatMomentShareContentTv;

  @NonNull
  public final WebImageProxyView chatMomentShareCoverIv;

  @NonNull
  public final LinearLayout chatMomentShareParent;

  @NonNull
  public final ImageView chatQuoteCloseIv;

  @NonNull
  public final TextView chatQuoteContentTv;

  @NonNull
  public final TextView chatQuoteNameTv;

  @NonNull
  public final RelativeLayout chatQuoteParent;

  /**
   * Typed as plain View, so any view class found under R.id.view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Keeps the references as given; bind, its only caller, has already made sure none is null.
   */
  private ViewChatInputNewBoxBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiEditText chatInputBoxEditText, @NonNull TextView chatInputBoxRecordPress,
      @NonNull LinearLayout chatInputEditBar, @NonNull ImageView chatInputEmoji,
      @NonNull RelativeLayout chatInputLeftLay, @NonNull ImageView chatInputRecord,
      @NonNull LinearLayout chatInputRightLay, @NonNull LinearLayout chatInputRootLayout,
      @NonNull ImageView chatInputSendMsg, @NonNull ImageView chatInputShowFunc,
      @NonNull RedDotView chatInputShowFuncFlag, @NonNull ImageView chatInputTxt,
      @NonNull ImageView chatMomentShareCloseIv, @NonNull TextView chatMomentShareContentTv,
      @NonNull WebImageProxyView chatMomentShareCoverIv,
      @NonNull LinearLayout chatMomentShareParent, @NonNull ImageView chatQuoteCloseIv,
      @NonNull TextView chatQuoteContentTv, @NonNull TextView chatQuoteNameTv,
      @NonNull RelativeLayout chatQuoteParent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatInputBoxEditText = chatInputBoxEditText;
    this.chatInputBoxRecordPress = chatInputBoxRecordPress;
    this.chatInputEditBar = chatInputEditBar;
    this.chatInputEmoji = chatInputEmoji;
    this.chatInputLeftLay = chatInputLeftLay;
    this.chatInputRecord = chatInputRecord;
    this.chatInputRightLay = chatInputRightLay;
    this.chatInputRootLayout = chatInputRootLayout;
    this.chatInputSendMsg = chatInputSendMsg;
    this.chatInputShowFunc = chatInputShowFunc;
    this.chatInputShowFuncFlag = chatInputShowFuncFlag;
    this.chatInputTxt = chatInputTxt;
    this.chatMomentShareCloseIv = chatMomentShareCloseIv;
    this.chatMomentShareContentTv = chatMomentShareContentTv;
    this.chatMomentShareCoverIv = chatMomentShareCoverIv;
    this.chatMomentShareParent = chatMomentShareParent;
    this.chatQuoteCloseIv = chatQuoteCloseIv;
    this.chatQuoteContentTv = chatQuoteContentTv;
    this.chatQuoteNameTv = chatQuoteNameTv;
    this.chatQuoteParent = chatQuoteParent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputNewBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that depend on a parent get no LayoutParams;
    // the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputNewBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root for bind. The
    // parent is still passed so LayoutInflater can create matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.view_chat_input_new_box, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputNewBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed check breaks out of this labeled block and skips the return at its end, so
    // control reaches the error code only when some required view is missing.
    missingId: {
      // id is assigned before the lookup so that, after a break, it identifies the view that was
      // not found.
      id = R.id.chat_input_box_edit_text;
      // The generic lookup takes its type from this declaration; a view found under this id with a
      // different class causes ClassCastException instead of a break.
      EmojiEditText chatInputBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBoxEditText == null) {
        break missingId;
      }

      id = R.id.chat_input_box_record_press;
      TextView chatInputBoxRecordPress = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBoxRecordPress == null) {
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

      id = R.id.chat_input_left_lay;
      RelativeLayout chatInputLeftLay = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLeftLay == null) {
        break missingId;
      }

      id = R.id.chat_input_record;
      ImageView chatInputRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatInputRecord == null) {
        break missingId;
      }

      id = R.id.chat_input_right_lay;
      LinearLayout chatInputRightLay = ViewBindings.findChildViewById(rootView, id);
      if (chatInputRightLay == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step cannot trigger the missing-view
      // path.
      LinearLayout chatInputRootLayout = (LinearLayout) rootView;

      id = R.id.chat_input_send_msg;
      ImageView chatInputSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSendMsg == null) {
        break missingId;
      }

      id = R.id.chat_input_show_func;
      ImageView chatInputShowFunc = ViewBindings.findChildViewById(rootView, id);
      if (chatInputShowFunc == null) {
        break missingId;
      }

      id = R.id.chat_input_show_func_flag;
      RedDotView chatInputShowFuncFlag = ViewBindings.findChildViewById(rootView, id);
      if (chatInputShowFuncFlag == null) {
        break missingId;
      }

      id = R.id.chat_input_txt;
      ImageView chatInputTxt = ViewBindings.findChildViewById(rootView, id);
      if (chatInputTxt == null) {
        break missingId;
      }

      id = R.id.chat_moment_share_close_iv;
      ImageView chatMomentShareCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMomentShareCloseIv == null) {
        break missingId;
      }

      id = R.id.chat_moment_share_content_tv;
      TextView chatMomentShareContentTv = ViewBindings.findChildViewById(rootView, id);
      if (chatMomentShareContentTv == null) {
        break missingId;
      }

      id = R.id.chat_moment_share_cover_iv;
      WebImageProxyView chatMomentShareCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMomentShareCoverIv == null) {
        break missingId;
      }

      id = R.id.chat_moment_share_parent;
      LinearLayout chatMomentShareParent = ViewBindings.findChildViewById(rootView, id);
      if (chatMomentShareParent == null) {
        break missingId;
      }

      id = R.id.chat_quote_close_iv;
      ImageView chatQuoteCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteCloseIv == null) {
        break missingId;
      }

      id = R.id.chat_quote_content_tv;
      TextView chatQuoteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteContentTv == null) {
        break missingId;
      }

      id = R.id.chat_quote_name_tv;
      TextView chatQuoteNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteNameTv == null) {
        break missingId;
      }

      id = R.id.chat_quote_parent;
      RelativeLayout chatQuoteParent = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteParent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed both as rootView and as chatInputRootLayout, so the two fields refer to
      // one object.
      return new ViewChatInputNewBoxBinding((LinearLayout) rootView, chatInputBoxEditText,
          chatInputBoxRecordPress, chatInputEditBar, chatInputEmoji, chatInputLeftLay,
          chatInputRecord, chatInputRightLay, chatInputRootLayout, chatInputSendMsg,
          chatInputShowFunc, chatInputShowFuncFlag, chatInputTxt, chatMomentShareCloseIv,
          chatMomentShareContentTv, chatMomentShareCoverIv, chatMomentShareParent, chatQuoteCloseIv,
          chatQuoteContentTv, chatQuoteNameTv, chatQuoteParent, viewLine);
    }
    // Only the first absent view in lookup order is named. For example, if chat_quote_parent and
    // view_line are both missing, chat_quote_parent is reported. getResourceName returns the full
    // name, such as one ending in ":id/chat_quote_parent".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so it reaches callers of inflate and bind unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
