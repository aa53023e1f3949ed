/*
 * Holds typed references to the 22 required child views of the ui_moment_new_in_vi layout, whose
 * root must be a FrameLayout. Callers either use inflate, which inflates the layout and then hands
 * the root to bind, or call bind on a root they inflated themselves. bind looks up each child by
 * id in a fixed order and stops at the first one it cannot find, throwing an exception that names
 * that id. The binding is built only when every lookup succeeds. After that its final fields never
 * change.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import common.widget.SafeRtlViewPager;

import home.floatingaction.moment.MomentFloatingActionViewInAndVi;

import image.view.CircleWebImageProxyView;

import moment.widget.MomentRecordPlayerView;
import moment.widget.MomentUploadProgressView;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 * Each public field therefore refers to a view that was present when bind ran.
 */
public final class UiMomentNewInViBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMomentMsg;

  @NonNull
  public final ConstraintLayout layoutMomentMsg;

  @NonNull
  public final LinearLayout layoutNewsTip;

  @NonNull
  public final LinearLayout layoutPlayIcon;

  @NonNull
  public final ConstraintLayout layoutTabCon;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ImageView momentBackIcon;

  @NonNull
  public final MomentFloatingActionViewInAndVi momentFloatingActionView;

  /**
   * Declared as a plain View, so only View methods are reachable through this field without a
   * cast.
   */
  @NonNull
  public final View momentMsgBadge;

  @NonNull
  public final TextView momentMsgTip;

  @NonNull
  public final ImageView momentRecordPlayIcon;

  @NonNull
  public final ImageView momentSearchIcon;

  @NonNull
  public final TextView momentSendFailureTip;

  @NonNull
  public final MomentUploadProgressView momentUploadView;

  @NonNull
  public final SafeRtlViewPager momentViewpager;

  @NonNull
  public final CircleWebImageProxyView newsAvatar;

  @NonNull
  public final TextView newsTip;

  @NonNull
  public final MomentRecordPlayerView recordPlayerView;

  @NonNull
  public final ImageView roomRankIcon;

  @NonNull
  public final ImageView roomSearchIcon;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TextView v5CommonHeader;

  /**
   * Stores the views exactly as bind found them. It makes no checks of its own, so the non-null
   * guarantee rests entirely on bind.
   */
  private UiMomentNewInViBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMomentMsg,
      @NonNull ConstraintLayout layoutMomentMsg, @NonNull LinearLayout layoutNewsTip,
      @NonNull LinearLayout layoutPlayIcon, @NonNull ConstraintLayout layoutTabCon,
      @NonNull RelativeLayout layoutTop, @NonNull ImageView momentBackIcon,
      @NonNull MomentFloatingActionViewInAndVi momentFloatingActionView,
      @NonNull View momentMsgBadge, @NonNull TextView momentMsgTip,
      @NonNull ImageView momentRecordPlayIcon, @NonNull ImageView momentSearchIcon,
      @NonNull TextView momentSendFailureTip, @NonNull MomentUploadProgressView momentUploadView,
      @NonNull SafeRtlViewPager momentViewpager, @NonNull CircleWebImageProxyView newsAvatar,
      @NonNull TextView newsTip, @NonNull MomentRecordPlayerView recordPlayerView,
      @NonNull ImageView roomRankIcon, @NonNull ImageView roomSearchIcon,
      @NonNull FrameLayout tabContainer, @NonNull TextView v5CommonHeader) {
    this.rootView = rootView;
    this.btnMomentMsg = btnMomentMsg;
    this.layoutMomentMsg = layoutMomentMsg;
    this.layoutNewsTip = layoutNewsTip;
    this.layoutPlayIcon = layoutPlayIcon;
    this.layoutTabCon = layoutTabCon;
    this.layoutTop = layoutTop;
    this.momentBackIcon = momentBackIcon;
    this.momentFloatingActionView = momentFloatingActionView;
    this.momentMsgBadge = momentMsgBadge;
    this.momentMsgTip = momentMsgTip;
    this.momentRecordPlayIcon = momentRecordPlayIcon;
    this.momentSearchIcon = momentSearchIcon;
    this.momentSendFailureTip = momentSendFailureTip;
    this.momentUploadView = momentUploadView;
    this.momentViewpager = momentViewpager;
    this.newsAvatar = newsAvatar;
    this.newsTip = newsTip;
    this.recordPlayerView = recordPlayerView;
    this.roomRankIcon = roomRankIcon;
    this.roomSearchIcon = roomSearchIcon;
    this.tabContainer = tabContainer;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentNewInViBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The inflater then has no parent to build
    // layout params for the root, so the root's layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentNewInViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing the
    // parent still lets the inflater create layout params that suit it. A true attachToParent
    // requires a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.ui_moment_new_in_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static UiMomentNewInViBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the failure message can name the missing view.
    int id;
    // The labelled block is the only way to the throw below. Each failed lookup breaks out of it
    // with id still holding the id that failed, and a full run returns from inside the block.
    missingId: {
      id = R.id.btnMomentMsg;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that has this id but a different type throws ClassCastException here, not the
      // missing-view error.
      ImageView btnMomentMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMomentMsg == null) {
        break missingId;
      }

      id = R.id.layoutMomentMsg;
      ConstraintLayout layoutMomentMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMomentMsg == null) {
        break missingId;
      }

      id = R.id.layout_news_tip;
      LinearLayout layoutNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewsTip == null) {
        break missingId;
      }

      id = R.id.layout_play_icon;
      LinearLayout layoutPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_tab_con;
      ConstraintLayout layoutTabCon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabCon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.moment_back_icon;
      ImageView momentBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentBackIcon == null) {
        break missingId;
      }

      id = R.id.momentFloatingActionView;
      // The view with this id must be a MomentFloatingActionViewInAndVi or a subclass of it. A
      // plain View or a sibling type fails the cast on assignment.
      MomentFloatingActionViewInAndVi momentFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (momentFloatingActionView == null) {
        break missingId;
      }

      id = R.id.momentMsgBadge;
      View momentMsgBadge = ViewBindings.findChildViewById(rootView, id);
      if (momentMsgBadge == null) {
        break missingId;
      }

      id = R.id.momentMsgTip;
      TextView momentMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (momentMsgTip == null) {
        break missingId;
      }

      id = R.id.moment_record_play_icon;
      ImageView momentRecordPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlayIcon == null) {
        break missingId;
      }

      id = R.id.moment_search_icon;
      ImageView momentSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentSearchIcon == null) {
        break missingId;
      }

      id = R.id.moment_send_failure_tip;
      TextView momentSendFailureTip = ViewBindings.findChildViewById(rootView, id);
      if (momentSendFailureTip == null) {
        break missingId;
      }

      id = R.id.moment_upload_view;
      MomentUploadProgressView momentUploadView = ViewBindings.findChildViewById(rootView, id);
      if (momentUploadView == null) {
        break missingId;
      }

      id = R.id.moment_viewpager;
      SafeRtlViewPager momentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (momentViewpager == null) {
        break missingId;
      }

      id = R.id.news_avatar;
      CircleWebImageProxyView newsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newsAvatar == null) {
        break missingId;
      }

      id = R.id.news_tip;
      TextView newsTip = ViewBindings.findChildViewById(rootView, id);
      if (newsTip == null) {
        break missingId;
      }

      id = R.id.record_player_view;
      MomentRecordPlayerView recordPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayerView == null) {
        break missingId;
      }

      id = R.id.room_rank_icon;
      ImageView roomRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomRankIcon == null) {
        break missingId;
      }

      id = R.id.room_search_icon;
      ImageView roomSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchIcon == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      TextView v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all 22 lookups succeed. Binding a root of
      // another type therefore throws ClassCastException at this point, not the missing-view
      // message.
      return new UiMomentNewInViBinding((FrameLayout) rootView, btnMomentMsg, layoutMomentMsg,
          layoutNewsTip, layoutPlayIcon, layoutTabCon, layoutTop, momentBackIcon,
          momentFloatingActionView, momentMsgBadge, momentMsgTip, momentRecordPlayIcon,
          momentSearchIcon, momentSendFailureTip, momentUploadView, momentViewpager, newsAvatar,
          newsTip, recordPlayerView, roomRankIcon, roomSearchIcon, tabContainer, v5CommonHeader);
    }
    // Only the first absent view is reported, because the lookups stop at the first failure. For
    // example, if only news_tip and tab_container are absent, the lookups through news_avatar
    // succeed and id stops at R.id.news_tip. getResourceName then gives its package:id/news_tip
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, which keeps its @NonNull return contract true for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
