/*
 * Holds typed references to the child views of the item_pending_msgs layout, so callers can reach
 * them without repeating id lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which can also be called directly on a view that is already inflated. bind finds
 * twenty-three child views by id and hands them, with the root, to the private constructor. The
 * binding keeps no state beyond these final references, so each instance stays tied to the one
 * view tree it was built from.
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

import common.svga.BaseSVGAImageView;
import common.widget.RedDotCountView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ItemPendingMsgsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. getRoot returns it, and bind casts it, so the layout's
   * root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView altMe;

  @NonNull
  public final BaseSVGAImageView inRoomTag;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final WebImageProxyView ivPendingItemBg;

  @NonNull
  public final LinearLayout llPendingMsg;

  @NonNull
  public final LinearLayout llPendingTag;

  @NonNull
  public final TextView markFamily;

  @NonNull
  public final LinearLayout nobleAndTitle;

  @NonNull
  public final TextView officialAccount;

  @NonNull
  public final TextView pendingEventDate;

  @NonNull
  public final TextView pendingEventDetail;

  @NonNull
  public final WebImageProxyView pendingEventIcon;

  @NonNull
  public final RedDotCountView pendingEventRedDot;

  @NonNull
  public final ImageView pendingEventState;

  @NonNull
  public final NobleIconNameView pendingEventTitle;

  /**
   * Typed only as View, so callers can change visibility or background here but need a cast for
   * anything more specific.
   */
  @NonNull
  public final View pendingGroupMsgNotifyRedDot;

  @NonNull
  public final ImageView pendingGroupMsgNotifySingle;

  @NonNull
  public final RedDotCountView pendingMuteNotifyCount;

  @NonNull
  public final ImageView pendingMuteNotifyIcon;

  @NonNull
  public final LinearLayout pendingMuteNotifyLayout;

  /**
   * Found by id beneath the root like the other views, so it is a descendant distinct from
   * rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout pendingRoot;

  @NonNull
  public final ImageView pendingTopIcon;

  @NonNull
  public final TextView tvFromModuleTag;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself does no null checks and only stores the references.
   */
  private ItemPendingMsgsBinding(@NonNull RelativeLayout rootView, @NonNull TextView altMe,
      @NonNull BaseSVGAImageView inRoomTag, @NonNull ImageView ivOnline,
      @NonNull WebImageProxyView ivPendingItemBg, @NonNull LinearLayout llPendingMsg,
      @NonNull LinearLayout llPendingTag, @NonNull TextView markFamily,
      @NonNull LinearLayout nobleAndTitle, @NonNull TextView officialAccount,
      @NonNull TextView pendingEventDate, @NonNull TextView pendingEventDetail,
      @NonNull WebImageProxyView pendingEventIcon, @NonNull RedDotCountView pendingEventRedDot,
      @NonNull ImageView pendingEventState, @NonNull NobleIconNameView pendingEventTitle,
      @NonNull View pendingGroupMsgNotifyRedDot, @NonNull ImageView pendingGroupMsgNotifySingle,
      @NonNull RedDotCountView pendingMuteNotifyCount, @NonNull ImageView pendingMuteNotifyIcon,
      @NonNull LinearLayout pendingMuteNotifyLayout, @NonNull RelativeLayout pendingRoot,
      @NonNull ImageView pendingTopIcon, @NonNull TextView tvFromModuleTag) {
    this.rootView = rootView;
    this.altMe = altMe;
    this.inRoomTag = inRoomTag;
    this.ivOnline = ivOnline;
    this.ivPendingItemBg = ivPendingItemBg;
    this.llPendingMsg = llPendingMsg;
    this.llPendingTag = llPendingTag;
    this.markFamily = markFamily;
    this.nobleAndTitle = nobleAndTitle;
    this.officialAccount = officialAccount;
    this.pendingEventDate = pendingEventDate;
    this.pendingEventDetail = pendingEventDetail;
    this.pendingEventIcon = pendingEventIcon;
    this.pendingEventRedDot = pendingEventRedDot;
    this.pendingEventState = pendingEventState;
    this.pendingEventTitle = pendingEventTitle;
    this.pendingGroupMsgNotifyRedDot = pendingGroupMsgNotifyRedDot;
    this.pendingGroupMsgNotifySingle = pendingGroupMsgNotifySingle;
    this.pendingMuteNotifyCount = pendingMuteNotifyCount;
    this.pendingMuteNotifyIcon = pendingMuteNotifyIcon;
    this.pendingMuteNotifyLayout = pendingMuteNotifyLayout;
    this.pendingRoot = pendingRoot;
    this.pendingTopIcon = pendingTopIcon;
    this.tvFromModuleTag = tvFromModuleTag;
  }

  /**
   * Returns the same RelativeLayout on every call, narrowing the ViewBinding return type so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the XML root. Use
   * the three-argument form when the view will live inside a list or another container.
   */
  @NonNull
  public static ItemPendingMsgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from the parent's type while leaving the add to the next step. A null parent is accepted at
    // this point.
    View root = inflater.inflate(R.layout.item_pending_msgs, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced directly.
    // The root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means freshly inflated views and views passed in directly are checked by
    // the same lookups.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout holding every required id somewhere below it.
   * A missing id ends in a NullPointerException, and a root of the wrong type ends in a
   * ClassCastException.
   */
  @NonNull
  public static ItemPendingMsgsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the lookup with its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, with id still
    // set to the id just tried. Only a complete pass reaches the return inside the block.
    missingId: {
      // id is assigned before each lookup so the error names the exact view. For example, if
      // alt_me is found but in_room_tag is not, id holds R.id.in_room_tag when the break runs, and
      // the message names that resource.
      id = R.id.alt_me;
      TextView altMe = ViewBindings.findChildViewById(rootView, id);
      if (altMe == null) {
        break missingId;
      }

      id = R.id.in_room_tag;
      BaseSVGAImageView inRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (inRoomTag == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_pending_item_bg;
      WebImageProxyView ivPendingItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingItemBg == null) {
        break missingId;
      }

      id = R.id.llPendingMsg;
      LinearLayout llPendingMsg = ViewBindings.findChildViewById(rootView, id);
      if (llPendingMsg == null) {
        break missingId;
      }

      id = R.id.llPendingTag;
      LinearLayout llPendingTag = ViewBindings.findChildViewById(rootView, id);
      if (llPendingTag == null) {
        break missingId;
      }

      id = R.id.mark_family;
      TextView markFamily = ViewBindings.findChildViewById(rootView, id);
      if (markFamily == null) {
        break missingId;
      }

      id = R.id.noble_and_title;
      LinearLayout nobleAndTitle = ViewBindings.findChildViewById(rootView, id);
      if (nobleAndTitle == null) {
        break missingId;
      }

      id = R.id.official_account;
      TextView officialAccount = ViewBindings.findChildViewById(rootView, id);
      if (officialAccount == null) {
        break missingId;
      }

      id = R.id.pending_event_date;
      TextView pendingEventDate = ViewBindings.findChildViewById(rootView, id);
      if (pendingEventDate == null) {
        break missingId;
      }

      id = R.id.pending_event_detail;
      TextView pendingEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (pendingEventDetail == null) {
        break missingId;
      }

      id = R.id.pending_event_icon;
      WebImageProxyView pendingEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingEventIcon == null) {
        break missingId;
      }

      id = R.id.pending_event_red_dot;
      RedDotCountView pendingEventRedDot = ViewBindings.findChildViewById(rootView, id);
      if (pendingEventRedDot == null) {
        break missingId;
      }

      id = R.id.pending_event_state;
      ImageView pendingEventState = ViewBindings.findChildViewById(rootView, id);
      if (pendingEventState == null) {
        break missingId;
      }

      id = R.id.pending_event_title;
      NobleIconNameView pendingEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingEventTitle == null) {
        break missingId;
      }

      id = R.id.pending_group_msg_notify_red_dot;
      View pendingGroupMsgNotifyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (pendingGroupMsgNotifyRedDot == null) {
        break missingId;
      }

      id = R.id.pending_group_msg_notify_single;
      ImageView pendingGroupMsgNotifySingle = ViewBindings.findChildViewById(rootView, id);
      if (pendingGroupMsgNotifySingle == null) {
        break missingId;
      }

      id = R.id.pending_mute_notify_count;
      RedDotCountView pendingMuteNotifyCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingMuteNotifyCount == null) {
        break missingId;
      }

      id = R.id.pending_mute_notify_icon;
      ImageView pendingMuteNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingMuteNotifyIcon == null) {
        break missingId;
      }

      id = R.id.pending_mute_notify_layout;
      LinearLayout pendingMuteNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingMuteNotifyLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so this id must belong to a descendant
      // and never resolves to the root itself.
      id = R.id.pending_root;
      RelativeLayout pendingRoot = ViewBindings.findChildViewById(rootView, id);
      if (pendingRoot == null) {
        break missingId;
      }

      id = R.id.pending_top_icon;
      ImageView pendingTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingTopIcon == null) {
        break missingId;
      }

      id = R.id.tvFromModuleTag;
      TextView tvFromModuleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFromModuleTag == null) {
        break missingId;
      }

      // The cast runs only after all twenty-three lookups succeed. A root of another type
      // therefore throws ClassCastException here, not the missing-view error.
      return new ItemPendingMsgsBinding((RelativeLayout) rootView, altMe, inRoomTag, ivOnline,
          ivPendingItemBg, llPendingMsg, llPendingTag, markFamily, nobleAndTitle, officialAccount,
          pendingEventDate, pendingEventDetail, pendingEventIcon, pendingEventRedDot,
          pendingEventState, pendingEventTitle, pendingGroupMsgNotifyRedDot,
          pendingGroupMsgNotifySingle, pendingMuteNotifyCount, pendingMuteNotifyIcon,
          pendingMuteNotifyLayout, pendingRoot, pendingTopIcon, tvFromModuleTag);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view thus fails at bind time, not at the first later use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
