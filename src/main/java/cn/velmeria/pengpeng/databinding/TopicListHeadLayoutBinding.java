/*
 * Binds the topic_list_head_layout tree, a LinearLayout root, to sixteen typed child references.
 * Among them are frames, linear sections, a RecyclerView, a WrapHeightGridView, a TopicGridView
 * and three views typed only as View. inflate creates the tree and passes it to bind, which
 * resolves the children by id in a fixed order and stops at the first one missing. A finished
 * binding holds a non-null reference in every field, and callers use those fields instead of their
 * own findViewById calls.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import moment.widget.TopicGridView;

public final class TopicListHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it reports btn_tiopic_check even if later views
   * are also missing.
   */
  @NonNull
  public final TextView btnTiopicCheck;

  @NonNull
  public final FrameLayout flNullErrorLayout;

  @NonNull
  public final FrameLayout flTopicSearch;

  @NonNull
  public final LinearLayout latestContainer;

  @NonNull
  public final WrapHeightGridView latestGridView;

  @NonNull
  public final TextView latestMore;

  @NonNull
  public final LinearLayout llHotMoment;

  @NonNull
  public final LinearLayout llHotTopic;

  @NonNull
  public final LinearLayout llTopicFollowNull;

  /**
   * momentUploadView, recordPlayerView and tabView are typed View, so callers must cast to reach
   * subclass methods; bind only checks that they are present.
   */
  @NonNull
  public final View momentUploadView;

  @NonNull
  public final View recordPlayerView;

  @NonNull
  public final RecyclerView rvHotTopic;

  @NonNull
  public final View tabView;

  @NonNull
  public final TopicGridView topic;

  @NonNull
  public final LinearLayout topicContainer;

  @NonNull
  public final LinearLayout topicTitleLl;

  /**
   * Private: instances come only from bind, which has checked every argument for null.
   */
  private TopicListHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTiopicCheck, @NonNull FrameLayout flNullErrorLayout,
      @NonNull FrameLayout flTopicSearch, @NonNull LinearLayout latestContainer,
      @NonNull WrapHeightGridView latestGridView, @NonNull TextView latestMore,
      @NonNull LinearLayout llHotMoment, @NonNull LinearLayout llHotTopic,
      @NonNull LinearLayout llTopicFollowNull, @NonNull View momentUploadView,
      @NonNull View recordPlayerView, @NonNull RecyclerView rvHotTopic, @NonNull View tabView,
      @NonNull TopicGridView topic, @NonNull LinearLayout topicContainer,
      @NonNull LinearLayout topicTitleLl) {
    this.rootView = rootView;
    this.btnTiopicCheck = btnTiopicCheck;
    this.flNullErrorLayout = flNullErrorLayout;
    this.flTopicSearch = flTopicSearch;
    this.latestContainer = latestContainer;
    this.latestGridView = latestGridView;
    this.latestMore = latestMore;
    this.llHotMoment = llHotMoment;
    this.llHotTopic = llHotTopic;
    this.llTopicFollowNull = llTopicFollowNull;
    this.momentUploadView = momentUploadView;
    this.recordPlayerView = recordPlayerView;
    this.rvHotTopic = rvHotTopic;
    this.tabView = tabView;
    this.topic = topic;
    this.topicContainer = topicContainer;
    this.topicTitleLl = topicTitleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped; use the three-argument form when
    // the parent type matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching applies the parent's layout params to the root yet returns the
    // root itself; the root is attached by hand below only when asked.
    View root = inflater.inflate(R.layout.topic_list_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that was
    // missing.
    missingId: {
      id = R.id.btn_tiopic_check;
      TextView btnTiopicCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnTiopicCheck == null) {
        break missingId;
      }

      id = R.id.fl_null_error_layout;
      FrameLayout flNullErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (flNullErrorLayout == null) {
        break missingId;
      }

      id = R.id.fl_topic_search;
      FrameLayout flTopicSearch = ViewBindings.findChildViewById(rootView, id);
      if (flTopicSearch == null) {
        break missingId;
      }

      id = R.id.latest_container;
      LinearLayout latestContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestContainer == null) {
        break missingId;
      }

      id = R.id.latest_grid_view;
      // The assignment relies on the generic return of findChildViewById, so a view of another
      // type under this id fails here with ClassCastException.
      WrapHeightGridView latestGridView = ViewBindings.findChildViewById(rootView, id);
      if (latestGridView == null) {
        break missingId;
      }

      id = R.id.latest_more;
      TextView latestMore = ViewBindings.findChildViewById(rootView, id);
      if (latestMore == null) {
        break missingId;
      }

      id = R.id.ll_hot_moment;
      LinearLayout llHotMoment = ViewBindings.findChildViewById(rootView, id);
      if (llHotMoment == null) {
        break missingId;
      }

      id = R.id.ll_hot_topic;
      LinearLayout llHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (llHotTopic == null) {
        break missingId;
      }

      id = R.id.ll_topic_follow_null;
      LinearLayout llTopicFollowNull = ViewBindings.findChildViewById(rootView, id);
      if (llTopicFollowNull == null) {
        break missingId;
      }

      id = R.id.moment_upload_view;
      View momentUploadView = ViewBindings.findChildViewById(rootView, id);
      if (momentUploadView == null) {
        break missingId;
      }

      id = R.id.record_player_view;
      View recordPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayerView == null) {
        break missingId;
      }

      id = R.id.rv_hot_topic;
      RecyclerView rvHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTopic == null) {
        break missingId;
      }

      id = R.id.tab_view;
      View tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.topic;
      TopicGridView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      // Checked last; its id is reported only when all fifteen earlier lookups succeed.
      id = R.id.topic_title_ll;
      LinearLayout topicTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleLl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen lookups succeed; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new TopicListHeadLayoutBinding((LinearLayout) rootView, btnTiopicCheck,
          flNullErrorLayout, flTopicSearch, latestContainer, latestGridView, latestMore,
          llHotMoment, llHotTopic, llTopicFollowNull, momentUploadView, recordPlayerView,
          rvHotTopic, tabView, topic, topicContainer, topicTitleLl);
    }
    // getResourceName throws Resources.NotFoundException if these resources cannot resolve the id,
    // and that error would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
