/*
 * Holds typed references to the views of the random-match chat layout, so callers do not look them
 * up by id. The inflate methods build the tree from R.layout.activity_random_match_chat and pass
 * its root to bind. bind finds each required child by id in a fixed order and passes them all to
 * the private constructor, or throws on the first one that is missing. The root itself must be an
 * InputSmoothSwitchRoot, and it is reachable both through getRoot and through the public
 * inputSmoothSwitchRoot field. All fields are final and set once in the constructor.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.ChatInputRecorderBox;
import common.widget.inputbox.InputSmoothSwitchRoot;

import image.view.WebImageProxyView;

import ornament.widget.OrnamentFlyView;

import profile.widget.LabelLayout;

import randommatch.widget.RandomMatchGameView;
import randommatch.widget.RandomMatchRatingView;

import ui.recyclerview.refresh.ChatUIRefreshLoadingRecyclerViewImpl;

public final class ActivityRandomMatchChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is InputSmoothSwitchRoot because bind casts the inflated root to
   * that class before constructing.
   */
  @NonNull
  private final InputSmoothSwitchRoot rootView;

  /**
   * Every public field can be used without a null check, because bind only reaches the constructor
   * after each lookup has returned a view.
   */
  @NonNull
  public final LinearLayout bgContainer;

  @NonNull
  public final ChatInputRecorderBox chatInputNewBox;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flMatchChatParent;

  @NonNull
  public final ImageButton headerLeftIcon;

  @NonNull
  public final TextView headerMsgCnt;

  @NonNull
  public final ImageView headerRightIcon;

  @NonNull
  public final TextView headerRightText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView iconGender;

  /**
   * This is the same object as rootView, not a child: bind takes it by casting the root rather
   * than by an id lookup, so no id is checked for it.
   */
  @NonNull
  public final InputSmoothSwitchRoot inputSmoothSwitchRoot;

  @NonNull
  public final ImageView ivRandomMatchChatBg;

  @NonNull
  public final WebImageProxyView ivStrangerAvatar;

  @NonNull
  public final ImageView ivStrangerOnline;

  @NonNull
  public final LabelLayout labelFlowLayout;

  @NonNull
  public final LinearLayout layoutGenderAge;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  @NonNull
  public final RandomMatchRatingView randomMatchChatRatingView;

  @NonNull
  public final RandomMatchGameView randomMatchGameView;

  @NonNull
  public final ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler;

  @NonNull
  public final RelativeLayout rlMatchChatRootParent;

  @NonNull
  public final ConstraintLayout strangerLayout;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvRandomChatTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores references. All lookup and validation happen in bind, the sole caller, so none of
   * these arguments is null here.
   */
  private ActivityRandomMatchChatBinding(@NonNull InputSmoothSwitchRoot rootView,
      @NonNull LinearLayout bgContainer, @NonNull ChatInputRecorderBox chatInputNewBox,
      @NonNull LinearLayout coordinatorLayout, @NonNull FrameLayout flMatchChatParent,
      @NonNull ImageButton headerLeftIcon, @NonNull TextView headerMsgCnt,
      @NonNull ImageView headerRightIcon, @NonNull TextView headerRightText,
      @NonNull TextView headerTitle, @NonNull ImageView iconGender,
      @NonNull InputSmoothSwitchRoot inputSmoothSwitchRoot, @NonNull ImageView ivRandomMatchChatBg,
      @NonNull WebImageProxyView ivStrangerAvatar, @NonNull ImageView ivStrangerOnline,
      @NonNull LabelLayout labelFlowLayout, @NonNull LinearLayout layoutGenderAge,
      @NonNull LinearLayout layoutLabel, @NonNull LinearLayout llBottomParent,
      @NonNull LinearLayout llUserInfo, @NonNull OrnamentFlyView ornamentFlyView,
      @NonNull RandomMatchRatingView randomMatchChatRatingView,
      @NonNull RandomMatchGameView randomMatchGameView,
      @NonNull ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler,
      @NonNull RelativeLayout rlMatchChatRootParent, @NonNull ConstraintLayout strangerLayout,
      @NonNull TextView tvConstellation, @NonNull TextView tvRandomChatTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.chatInputNewBox = chatInputNewBox;
    this.coordinatorLayout = coordinatorLayout;
    this.flMatchChatParent = flMatchChatParent;
    this.headerLeftIcon = headerLeftIcon;
    this.headerMsgCnt = headerMsgCnt;
    this.headerRightIcon = headerRightIcon;
    this.headerRightText = headerRightText;
    this.headerTitle = headerTitle;
    this.iconGender = iconGender;
    this.inputSmoothSwitchRoot = inputSmoothSwitchRoot;
    this.ivRandomMatchChatBg = ivRandomMatchChatBg;
    this.ivStrangerAvatar = ivStrangerAvatar;
    this.ivStrangerOnline = ivStrangerOnline;
    this.labelFlowLayout = labelFlowLayout;
    this.layoutGenderAge = layoutGenderAge;
    this.layoutLabel = layoutLabel;
    this.llBottomParent = llBottomParent;
    this.llUserInfo = llUserInfo;
    this.ornamentFlyView = ornamentFlyView;
    this.randomMatchChatRatingView = randomMatchChatRatingView;
    this.randomMatchGameView = randomMatchGameView;
    this.refreshRecycler = refreshRecycler;
    this.rlMatchChatRootParent = rlMatchChatRootParent;
    this.strangerLayout = strangerLayout;
    this.tvConstellation = tvConstellation;
    this.tvRandomChatTime = tvRandomChatTime;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the top of the inflated tree; it must be attached to a window or parent before any of
   * the field views can be shown.
   */
  @Override
  @NonNull
  public InputSmoothSwitchRoot getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, LayoutInflater builds no layout params for the
   * root, so the root's own layout_ attributes from the XML take no effect until it is added
   * somewhere with params.
   */
  @NonNull
  public static ActivityRandomMatchChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. When
   * parent is given but not attached, it still supplies the layout params type for the root.
   */
  @NonNull
  public static ActivityRandomMatchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value returned is the inflated root
    // itself. With true, LayoutInflater.inflate would return parent instead, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_random_match_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one built by inflate. Each step
   * stores a resource id in id before searching. When a lookup returns null, the labelled block is
   * left with id still naming the missing view. Lookups run in field order and stop at the first
   * miss, so one call reports only one missing view.
   */
  @NonNull
  public static ActivityRandomMatchChatBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the constructor call and falls through to the throw
    // below. Finishing it normally always returns a binding.
    missingId: {
      id = R.id.bg_container;
      // findChildViewById searches below rootView and returns null if no view has the id. Because
      // the assignment target fixes the generic type, a view with the right id but an incompatible
      // class fails with ClassCastException instead.
      LinearLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.chat_input_new_box;
      ChatInputRecorderBox chatInputNewBox = ViewBindings.findChildViewById(rootView, id);
      if (chatInputNewBox == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      LinearLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flMatchChatParent;
      FrameLayout flMatchChatParent = ViewBindings.findChildViewById(rootView, id);
      if (flMatchChatParent == null) {
        break missingId;
      }

      id = R.id.header_left_icon;
      ImageButton headerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftIcon == null) {
        break missingId;
      }

      id = R.id.header_msg_cnt;
      TextView headerMsgCnt = ViewBindings.findChildViewById(rootView, id);
      if (headerMsgCnt == null) {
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

      id = R.id.iconGender;
      ImageView iconGender = ViewBindings.findChildViewById(rootView, id);
      if (iconGender == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another class fails here with
      // ClassCastException, not with the missing-view exception. Since the cast comes after the
      // first ten lookups, a missing id among those, such as bg_container, is reported first.
      InputSmoothSwitchRoot inputSmoothSwitchRoot = (InputSmoothSwitchRoot) rootView;

      id = R.id.ivRandomMatchChatBg;
      ImageView ivRandomMatchChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomMatchChatBg == null) {
        break missingId;
      }

      id = R.id.iv_stranger_avatar;
      WebImageProxyView ivStrangerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivStrangerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_stranger_online;
      ImageView ivStrangerOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivStrangerOnline == null) {
        break missingId;
      }

      id = R.id.labelFlowLayout;
      LabelLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowLayout == null) {
        break missingId;
      }

      id = R.id.layoutGenderAge;
      LinearLayout layoutGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenderAge == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.llBottomParent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ornamentFlyView;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      id = R.id.randomMatchChatRatingView;
      RandomMatchRatingView randomMatchChatRatingView = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchChatRatingView == null) {
        break missingId;
      }

      id = R.id.randomMatchGameView;
      RandomMatchGameView randomMatchGameView = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchGameView == null) {
        break missingId;
      }

      id = R.id.refresh_recycler;
      ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecycler == null) {
        break missingId;
      }

      id = R.id.rlMatchChatRootParent;
      RelativeLayout rlMatchChatRootParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMatchChatRootParent == null) {
        break missingId;
      }

      id = R.id.stranger_layout;
      ConstraintLayout strangerLayout = ViewBindings.findChildViewById(rootView, id);
      if (strangerLayout == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tvRandomChatTime;
      TextView tvRandomChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomChatTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so the first and twelfth
      // arguments are the same object.
      return new ActivityRandomMatchChatBinding((InputSmoothSwitchRoot) rootView, bgContainer,
          chatInputNewBox, coordinatorLayout, flMatchChatParent, headerLeftIcon, headerMsgCnt,
          headerRightIcon, headerRightText, headerTitle, iconGender, inputSmoothSwitchRoot,
          ivRandomMatchChatBg, ivStrangerAvatar, ivStrangerOnline, labelFlowLayout,
          layoutGenderAge, layoutLabel, llBottomParent, llUserInfo, ornamentFlyView,
          randomMatchChatRatingView, randomMatchGameView, refreshRecycler, rlMatchChatRootParent,
          strangerLayout, tvConstellation, tvRandomChatTime, tvUserName);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if tvUserName
    // is the only missing view, every earlier check passes, id holds R.id.tvUserName, and the
    // message ends with ":id/tvUserName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
