/*
 * Binds the ui_new_chat layout, whose root must be an InputSmoothSwitchRoot, to 28 typed view
 * fields. inflate builds the tree from R.layout.ui_new_chat and passes the root to bind. bind
 * looks up 27 children by id in a fixed order and uses the root itself for the remaining field.
 * The first child not found ends binding with a NullPointerException naming that id. So any
 * returned instance has every field set, and its final fields never change afterwards.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;
import common.widget.EntryWidgetView;
import common.widget.inputbox.ChatInputRecorderBox;
import common.widget.inputbox.InputSmoothSwitchRoot;

import image.view.WebImageProxyView;

import message.widget.ChatCpHeartView;
import message.widget.ChatRandomGameView;
import message.widget.VoiceTipsBar;

import ui.recyclerview.refresh.ChatUIRefreshLoadingRecyclerViewImpl;

public final class UiNewChatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as inputSmoothSwitchRoot, because bind passes the
   * one root view for both.
   */
  @NonNull
  private final InputSmoothSwitchRoot rootView;

  @NonNull
  public final LinearLayout bgContainer;

  @NonNull
  public final RelativeLayout chatContainer;

  @NonNull
  public final ChatCpHeartView chatCpHeartView;

  @NonNull
  public final ChatInputRecorderBox chatInputNewBox;

  @NonNull
  public final ChatRandomGameView chatRandomGameView;

  @NonNull
  public final ImageView chatScenesMusic;

  @NonNull
  public final EntryWidgetView entryWidget;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton headerLeftIcon;

  @NonNull
  public final ImageView headerRightIcon;

  @NonNull
  public final TextView headerRightText;

  @NonNull
  public final TextView headerTitle;

  /**
   * Not a looked-up child: bind fills it by casting the root, so this field and getRoot() refer to
   * one instance.
   */
  @NonNull
  public final InputSmoothSwitchRoot inputSmoothSwitchRoot;

  @NonNull
  public final LinearLayout llBottomParent;

  /**
   * One of two WebImageProxyView fields; this one comes from id message_background, while
   * svgaBgView comes from svga_bg_view.
   */
  @NonNull
  public final WebImageProxyView messageBackground;

  @NonNull
  public final ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final RecyclerView rvStrangerPrologue;

  @NonNull
  public final LinearLayout svgaActionContainer;

  @NonNull
  public final RelativeLayout svgaActionContainer2;

  /**
   * Comes from id svga_action_view; svgaView below is a separate BaseSVGAImageView from id
   * svga_view.
   */
  @NonNull
  public final BaseSVGAImageView svgaActionView;

  @NonNull
  public final WebImageProxyView svgaBgView;

  @NonNull
  public final LinearLayout svgaContainer;

  @NonNull
  public final RelativeLayout svgaContainer2;

  @NonNull
  public final BaseSVGAImageView svgaView;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final FrameLayout v5CommonHeader;

  @NonNull
  public final VoiceTipsBar voiceTipsBar;

  /**
   * Receives views that bind has already checked to be non-null. Several parameters share a type
   * (four RelativeLayout, four LinearLayout, three TextView), so a swapped argument in bind would
   * still compile but fill the wrong field. Argument order in bind must match this parameter list
   * exactly.
   */
  private UiNewChatBinding(@NonNull InputSmoothSwitchRoot rootView,
      @NonNull LinearLayout bgContainer, @NonNull RelativeLayout chatContainer,
      @NonNull ChatCpHeartView chatCpHeartView, @NonNull ChatInputRecorderBox chatInputNewBox,
      @NonNull ChatRandomGameView chatRandomGameView, @NonNull ImageView chatScenesMusic,
      @NonNull EntryWidgetView entryWidget, @NonNull RelativeLayout header,
      @NonNull ImageButton headerLeftIcon, @NonNull ImageView headerRightIcon,
      @NonNull TextView headerRightText, @NonNull TextView headerTitle,
      @NonNull InputSmoothSwitchRoot inputSmoothSwitchRoot, @NonNull LinearLayout llBottomParent,
      @NonNull WebImageProxyView messageBackground,
      @NonNull ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler, @NonNull Space rightSpace,
      @NonNull RecyclerView rvStrangerPrologue, @NonNull LinearLayout svgaActionContainer,
      @NonNull RelativeLayout svgaActionContainer2, @NonNull BaseSVGAImageView svgaActionView,
      @NonNull WebImageProxyView svgaBgView, @NonNull LinearLayout svgaContainer,
      @NonNull RelativeLayout svgaContainer2, @NonNull BaseSVGAImageView svgaView,
      @NonNull TextView userIdTv, @NonNull FrameLayout v5CommonHeader,
      @NonNull VoiceTipsBar voiceTipsBar) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.chatContainer = chatContainer;
    this.chatCpHeartView = chatCpHeartView;
    this.chatInputNewBox = chatInputNewBox;
    this.chatRandomGameView = chatRandomGameView;
    this.chatScenesMusic = chatScenesMusic;
    this.entryWidget = entryWidget;
    this.header = header;
    this.headerLeftIcon = headerLeftIcon;
    this.headerRightIcon = headerRightIcon;
    this.headerRightText = headerRightText;
    this.headerTitle = headerTitle;
    this.inputSmoothSwitchRoot = inputSmoothSwitchRoot;
    this.llBottomParent = llBottomParent;
    this.messageBackground = messageBackground;
    this.refreshRecycler = refreshRecycler;
    this.rightSpace = rightSpace;
    this.rvStrangerPrologue = rvStrangerPrologue;
    this.svgaActionContainer = svgaActionContainer;
    this.svgaActionContainer2 = svgaActionContainer2;
    this.svgaActionView = svgaActionView;
    this.svgaBgView = svgaBgView;
    this.svgaContainer = svgaContainer;
    this.svgaContainer2 = svgaContainer2;
    this.svgaView = svgaView;
    this.userIdTv = userIdTv;
    this.v5CommonHeader = v5CommonHeader;
    this.voiceTipsBar = voiceTipsBar;
  }

  @Override
  @NonNull
  public InputSmoothSwitchRoot getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so it only uses parent for layout params; attaching happens
    // only through addView below. Passing attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.ui_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNewChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break jumps past the return to the throw below; the return inside the block is the only
    // way out without an exception.
    missingId: {
      // The first lookup. If bg_container is missing, the exception names it and no other id is
      // searched.
      id = R.id.bg_container;
      LinearLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.chat_container;
      RelativeLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case. The error message reports the entry exactly as
      // declared, for example chatCpHeartView.
      id = R.id.chatCpHeartView;
      ChatCpHeartView chatCpHeartView = ViewBindings.findChildViewById(rootView, id);
      if (chatCpHeartView == null) {
        break missingId;
      }

      id = R.id.chat_input_new_box;
      ChatInputRecorderBox chatInputNewBox = ViewBindings.findChildViewById(rootView, id);
      if (chatInputNewBox == null) {
        break missingId;
      }

      id = R.id.chatRandomGameView;
      ChatRandomGameView chatRandomGameView = ViewBindings.findChildViewById(rootView, id);
      if (chatRandomGameView == null) {
        break missingId;
      }

      id = R.id.chat_scenes_music;
      ImageView chatScenesMusic = ViewBindings.findChildViewById(rootView, id);
      if (chatScenesMusic == null) {
        break missingId;
      }

      id = R.id.entry_widget;
      EntryWidgetView entryWidget = ViewBindings.findChildViewById(rootView, id);
      if (entryWidget == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_left_icon;
      ImageButton headerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftIcon == null) {
        break missingId;
      }

      id = R.id.header_right_icon;
      ImageView headerRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerRightIcon == null) {
        break missingId;
      }

      id = R.id.header_right_text;
      TextView headerRightText = ViewBindings.findChildViewById(rootView, id);
      if (headerRightText == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // No lookup is needed here, because this field is the root itself. The cast sits after the
      // header_title check, so a root of another class passes the first twelve lookups and then
      // throws ClassCastException, not the missing-id NullPointerException.
      InputSmoothSwitchRoot inputSmoothSwitchRoot = (InputSmoothSwitchRoot) rootView;

      id = R.id.llBottomParent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.message_background;
      WebImageProxyView messageBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageBackground == null) {
        break missingId;
      }

      id = R.id.refresh_recycler;
      // findChildViewById is generic, and its result is checked against the type of this local. A
      // view with id refresh_recycler of another class throws ClassCastException at this
      // assignment instead of taking the missing-id path.
      ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecycler == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.rvStrangerPrologue;
      RecyclerView rvStrangerPrologue = ViewBindings.findChildViewById(rootView, id);
      if (rvStrangerPrologue == null) {
        break missingId;
      }

      id = R.id.svga_action_container;
      LinearLayout svgaActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (svgaActionContainer == null) {
        break missingId;
      }

      // svga_action_container2 is a separate id from svga_action_container above. Both must exist,
      // and each maps to its own field with a different layout class.
      id = R.id.svga_action_container2;
      RelativeLayout svgaActionContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaActionContainer2 == null) {
        break missingId;
      }

      id = R.id.svga_action_view;
      BaseSVGAImageView svgaActionView = ViewBindings.findChildViewById(rootView, id);
      if (svgaActionView == null) {
        break missingId;
      }

      id = R.id.svga_bg_view;
      WebImageProxyView svgaBgView = ViewBindings.findChildViewById(rootView, id);
      if (svgaBgView == null) {
        break missingId;
      }

      id = R.id.svga_container;
      LinearLayout svgaContainer = ViewBindings.findChildViewById(rootView, id);
      if (svgaContainer == null) {
        break missingId;
      }

      id = R.id.svga_container2;
      RelativeLayout svgaContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaContainer2 == null) {
        break missingId;
      }

      // If svga_view is absent, id holds R.id.svga_view at the break. The 24 lookups before it
      // have already succeeded, and their results are discarded.
      id = R.id.svga_view;
      BaseSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // This is the last of the 27 child lookups. A missing voice_tips_bar still throws, even
      // after all 26 earlier lookups have succeeded.
      id = R.id.voice_tips_bar;
      VoiceTipsBar voiceTipsBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceTipsBar == null) {
        break missingId;
      }

      // The root is cast here, and also earlier for inputSmoothSwitchRoot. Because the earlier
      // cast succeeded, this one cannot fail.
      return new UiNewChatBinding((InputSmoothSwitchRoot) rootView, bgContainer, chatContainer,
          chatCpHeartView, chatInputNewBox, chatRandomGameView, chatScenesMusic, entryWidget, header,
          headerLeftIcon, headerRightIcon, headerRightText, headerTitle, inputSmoothSwitchRoot,
          llBottomParent, messageBackground, refreshRecycler, rightSpace, rvStrangerPrologue,
          svgaActionContainer, svgaActionContainer2, svgaActionView, svgaBgView, svgaContainer,
          svgaContainer2, svgaView, userIdTv, v5CommonHeader, voiceTipsBar);
    }
    // id still holds the value assigned just before the break. getResourceName formats it as
    // package:type/entry, so the message ends with, for example, id/voice_tips_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
