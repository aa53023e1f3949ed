/*
 * Binds a layout whose content is inflated straight into a container the caller supplies. inflate
 * adds R.layout.ui_chat_room_right's views to parent and then runs bind on parent itself, so that
 * container becomes the binding's root. bind finds fifteen required children by id and passes them
 * to the private constructor, throwing on the first id it cannot find. Unlike the other bindings
 * here, there is no parentless inflate, because the content has nowhere to go without an existing
 * container.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;
import common.widget.RtlViewPagerFixed;

public final class UiChatRoomRightBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate or bind, not a view
   * this layout creates; no cast is ever applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RtlViewPagerFixed chatRoomRightViewPager;

  @NonNull
  public final ControllableMarquee chatRoomWarning;

  @NonNull
  public final ImageButton commonHeaderIconTitle;

  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final Button commonHeaderLeftTextBtn;

  @NonNull
  public final ImageButton commonHeaderRightIconBtn;

  @NonNull
  public final RedDotView commonHeaderRightRedDot;

  @NonNull
  public final Button commonHeaderRightTextBtn;

  @NonNull
  public final LinearLayout commonHeaderTabContainer;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final ImageView commonHeaderTextTitleIcon;

  @NonNull
  public final TextView daodaoMode;

  @NonNull
  public final RelativeLayout daodaoModeLayout;

  @NonNull
  public final RedDotView daodaoModeRedDot;

  /**
   * Although a RelativeLayout, this is a child found by id, not the root; the root stays the
   * caller's container.
   */
  @NonNull
  public final RelativeLayout v5CommonHeader;

  private UiChatRoomRightBinding(@NonNull View rootView,
      @NonNull RtlViewPagerFixed chatRoomRightViewPager,
      @NonNull ControllableMarquee chatRoomWarning,
      @NonNull ImageButton commonHeaderIconTitle,
      @NonNull ImageButton commonHeaderLeftIconBtn, @NonNull Button commonHeaderLeftTextBtn,
      @NonNull ImageButton commonHeaderRightIconBtn, @NonNull RedDotView commonHeaderRightRedDot,
      @NonNull Button commonHeaderRightTextBtn,
      @NonNull LinearLayout commonHeaderTabContainer, @NonNull TextView commonHeaderTextTitle,
      @NonNull ImageView commonHeaderTextTitleIcon, @NonNull TextView daodaoMode,
      @NonNull RelativeLayout daodaoModeLayout, @NonNull RedDotView daodaoModeRedDot,
      @NonNull RelativeLayout v5CommonHeader) {
    this.rootView = rootView;
    this.chatRoomRightViewPager = chatRoomRightViewPager;
    this.chatRoomWarning = chatRoomWarning;
    this.commonHeaderIconTitle = commonHeaderIconTitle;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderLeftTextBtn = commonHeaderLeftTextBtn;
    this.commonHeaderRightIconBtn = commonHeaderRightIconBtn;
    this.commonHeaderRightRedDot = commonHeaderRightRedDot;
    this.commonHeaderRightTextBtn = commonHeaderRightTextBtn;
    this.commonHeaderTabContainer = commonHeaderTabContainer;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.commonHeaderTextTitleIcon = commonHeaderTextTitleIcon;
    this.daodaoMode = daodaoMode;
    this.daodaoModeLayout = daodaoModeLayout;
    this.daodaoModeRedDot = daodaoModeRedDot;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the views are always attached to parent, since bind searches
   * parent for them afterwards.
   */
  @NonNull
  public static UiChatRoomRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here with a
    // NullPointerException naming the parameter, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to a non-null parent; its return
    // value is not kept because bind searches parent directly.
    inflater.inflate(R.layout.ui_chat_room_right, parent);
    // Binding the parent rather than a returned root means getRoot later yields the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static UiChatRoomRightBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups run in field order, so when several ids are absent only the first in that order,
    // starting with the view pager, is named in the exception.
    missingId: {
      id = R.id.chat_room_right_view_pager;
      RtlViewPagerFixed chatRoomRightViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRightViewPager == null) {
        break missingId;
      }

      id = R.id.chat_room_warning;
      ControllableMarquee chatRoomWarning = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomWarning == null) {
        break missingId;
      }

      id = R.id.common_header_icon_title;
      ImageButton commonHeaderIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderIconTitle == null) {
        break missingId;
      }

      id = R.id.common_header_left_icon_btn;
      ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_left_text_btn;
      Button commonHeaderLeftTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_icon_btn;
      ImageButton commonHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_red_dot;
      RedDotView commonHeaderRightRedDot = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightRedDot == null) {
        break missingId;
      }

      id = R.id.common_header_right_text_btn;
      Button commonHeaderRightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_tab_container;
      LinearLayout commonHeaderTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTabContainer == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.common_header_text_title_icon;
      ImageView commonHeaderTextTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitleIcon == null) {
        break missingId;
      }

      id = R.id.daodao_mode;
      TextView daodaoMode = ViewBindings.findChildViewById(rootView, id);
      if (daodaoMode == null) {
        break missingId;
      }

      id = R.id.daodao_mode_layout;
      RelativeLayout daodaoModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (daodaoModeLayout == null) {
        break missingId;
      }

      id = R.id.daodao_mode_red_dot;
      RedDotView daodaoModeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (daodaoModeRedDot == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      RelativeLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root as long as all
      // fifteen children are found beneath it.
      return new UiChatRoomRightBinding(rootView, chatRoomRightViewPager, chatRoomWarning,
          commonHeaderIconTitle, commonHeaderLeftIconBtn, commonHeaderLeftTextBtn,
          commonHeaderRightIconBtn, commonHeaderRightRedDot, commonHeaderRightTextBtn,
          commonHeaderTabContainer, commonHeaderTextTitle, commonHeaderTextTitleIcon, daodaoMode,
          daodaoModeLayout, daodaoModeRedDot, v5CommonHeader);
    }
    // Reached only through a break; id is the one whose lookup just returned null, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
