/*
 * Binds the ui_moment_new layout, a RelativeLayout header holding a tab strip, a view pager,
 * message and news tips, search and rank icons, upload and record-player views and a floating
 * action view. inflate builds the tree and calls bind, which finds twenty-three children one by
 * one and then builds the object. If any is missing, construction stops with a
 * NullPointerException naming that id. v5CommonHeader is not looked up but is the root itself, so
 * it and getRoot refer to the same object. Every field is final and set once in the private
 * constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.widget.SafeRtlViewPager;

import home.floatingaction.moment.MomentFloatingActionView;

import image.view.CircleWebImageProxyView;

import moment.widget.MomentRecordPlayerView;
import moment.widget.MomentUploadProgressView;

public final class UiMomentNewBinding implements ViewBinding {
  /**
   * Same object as v5CommonHeader, which bind passes twice.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMomentMsg;

  @NonNull
  public final AppCompatImageView ivThemeSkinHeader;

  @NonNull
  public final ConstraintLayout layoutMomentMsg;

  @NonNull
  public final LinearLayout layoutNewsTip;

  @NonNull
  public final LinearLayout layoutPlayIcon;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final ImageView momentBackIcon;

  @NonNull
  public final MomentFloatingActionView momentFloatingActionView;

  @NonNull
  public final ImageView momentLintView;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup and no
   * ClassCastException can come from it.
   */
  @NonNull
  public final View momentMsgBadge;

  @NonNull
  public final TextView momentMsgTip;

  @NonNull
  public final SVGAImageView momentRecordPlaySvga;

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

  /**
   * Never searched for by id; it is the cast root passed in from bind.
   */
  @NonNull
  public final RelativeLayout v5CommonHeader;

  /**
   * Only bind calls this, after every child is found, so each argument is non-null and the two
   * RelativeLayout arguments are the same instance.
   */
  private UiMomentNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMomentMsg,
      @NonNull AppCompatImageView ivThemeSkinHeader, @NonNull ConstraintLayout layoutMomentMsg,
      @NonNull LinearLayout layoutNewsTip, @NonNull LinearLayout layoutPlayIcon,
      @NonNull LinearLayout layoutTab, @NonNull FrameLayout layoutTop,
      @NonNull ImageView momentBackIcon,
      @NonNull MomentFloatingActionView momentFloatingActionView,
      @NonNull ImageView momentLintView, @NonNull View momentMsgBadge,
      @NonNull TextView momentMsgTip, @NonNull SVGAImageView momentRecordPlaySvga,
      @NonNull ImageView momentSearchIcon, @NonNull TextView momentSendFailureTip,
      @NonNull MomentUploadProgressView momentUploadView, @NonNull SafeRtlViewPager momentViewpager,
      @NonNull CircleWebImageProxyView newsAvatar, @NonNull TextView newsTip,
      @NonNull MomentRecordPlayerView recordPlayerView, @NonNull ImageView roomRankIcon,
      @NonNull ImageView roomSearchIcon, @NonNull FrameLayout tabContainer,
      @NonNull RelativeLayout v5CommonHeader) {
    this.rootView = rootView;
    this.btnMomentMsg = btnMomentMsg;
    this.ivThemeSkinHeader = ivThemeSkinHeader;
    this.layoutMomentMsg = layoutMomentMsg;
    this.layoutNewsTip = layoutNewsTip;
    this.layoutPlayIcon = layoutPlayIcon;
    this.layoutTab = layoutTab;
    this.layoutTop = layoutTop;
    this.momentBackIcon = momentBackIcon;
    this.momentFloatingActionView = momentFloatingActionView;
    this.momentLintView = momentLintView;
    this.momentMsgBadge = momentMsgBadge;
    this.momentMsgTip = momentMsgTip;
    this.momentRecordPlaySvga = momentRecordPlaySvga;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container-based layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent. The addView below then attaches it only when asked, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_moment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip to the error path. Because id is assigned
    // before each search, it names the failed view when the block is left. Lookups run in the
    // order below, so if several views are missing only the first, such as btnMomentMsg before
    // layoutMomentMsg, is reported.
    missingId: {
      id = R.id.btnMomentMsg;
      // findChildViewById searches the root's descendants and casts to the declared type. A view
      // that exists with this id but is of another class throws ClassCastException here instead of
      // reaching the null check.
      ImageView btnMomentMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMomentMsg == null) {
        break missingId;
      }

      id = R.id.ivThemeSkinHeader;
      AppCompatImageView ivThemeSkinHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSkinHeader == null) {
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

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.moment_back_icon;
      ImageView momentBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentBackIcon == null) {
        break missingId;
      }

      // Custom view types such as this one are found like the platform widgets; only the id and
      // the declared class matter.
      id = R.id.momentFloatingActionView;
      MomentFloatingActionView momentFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (momentFloatingActionView == null) {
        break missingId;
      }

      id = R.id.momentLintView;
      ImageView momentLintView = ViewBindings.findChildViewById(rootView, id);
      if (momentLintView == null) {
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

      id = R.id.momentRecordPlaySvga;
      SVGAImageView momentRecordPlaySvga = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlaySvga == null) {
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
      // The pager must really be a SafeRtlViewPager in the layout, or the cast at this assignment
      // fails.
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

      // This is the last id-based lookup; after it only the root itself remains to be bound.
      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The header is the root view itself.
      RelativeLayout v5CommonHeader = (RelativeLayout) rootView;

      // Reached only when all twenty-three lookups succeeded. rootView is cast to RelativeLayout,
      // which requires the layout's top element to be a RelativeLayout, or ClassCastException is
      // thrown before the object is built.
      return new UiMomentNewBinding((RelativeLayout) rootView, btnMomentMsg, ivThemeSkinHeader,
          layoutMomentMsg, layoutNewsTip, layoutPlayIcon, layoutTab, layoutTop, momentBackIcon,
          momentFloatingActionView, momentLintView, momentMsgBadge, momentMsgTip,
          momentRecordPlaySvga, momentSearchIcon, momentSendFailureTip, momentUploadView,
          momentViewpager, newsAvatar, newsTip, recordPlayerView, roomRankIcon, roomSearchIcon,
          tabContainer, v5CommonHeader);
    }
    // Reached only through a break. getResourceName converts the failed id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
