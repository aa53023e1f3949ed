/*
 * Binds the custom_moment_recommend_topic layout, a LinearLayout root holding eighteen required
 * views. These include HotSpotView, TopicGridView, WrapHeightGridView, BannerAdLayout and a
 * RecyclerView, along with containers and texts. inflate creates the tree, optionally attaches it
 * to a parent and passes it to bind. bind finds each view by id in field order and either returns
 * one binding holding all of them or throws a NullPointerException naming the first id not found.
 * Nothing here sets adapters, listeners or content; callers do that through the public fields.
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

import chatroom.roomlist.widget.BannerAdLayout;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import moment.widget.HotSpotView;
import moment.widget.TopicGridView;

/**
 * Every public field is non-null once an instance exists, because bind checks each lookup before
 * calling the private constructor.
 */
public final class CustomMomentRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTiopicCheck;

  @NonNull
  public final FrameLayout flTopicSearch;

  @NonNull
  public final HotSpotView hotSpotView;

  @NonNull
  public final LinearLayout latestContainer;

  @NonNull
  public final WrapHeightGridView latestGridView;

  @NonNull
  public final TextView latestMore;

  @NonNull
  public final TextView latestTopicMore;

  @NonNull
  public final LinearLayout llHotMoment;

  @NonNull
  public final LinearLayout llHotTopic;

  @NonNull
  public final LinearLayout llRecommendRoomMoment;

  /**
   * momentUploadView, recordPlayerView and tabView are held as plain View, so callers cast them to
   * reach any subclass members.
   */
  @NonNull
  public final View momentUploadView;

  @NonNull
  public final View recordPlayerView;

  @NonNull
  public final BannerAdLayout roomListHeaderBannerAd;

  /**
   * Found but not set up here; this class gives it no adapter or layout manager.
   */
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
   * Private, so bind is the only way to build one; it takes rootView plus all eighteen children in
   * field order.
   */
  private CustomMomentRecommendTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTiopicCheck, @NonNull FrameLayout flTopicSearch,
      @NonNull HotSpotView hotSpotView, @NonNull LinearLayout latestContainer,
      @NonNull WrapHeightGridView latestGridView, @NonNull TextView latestMore,
      @NonNull TextView latestTopicMore, @NonNull LinearLayout llHotMoment,
      @NonNull LinearLayout llHotTopic, @NonNull LinearLayout llRecommendRoomMoment,
      @NonNull View momentUploadView, @NonNull View recordPlayerView,
      @NonNull BannerAdLayout roomListHeaderBannerAd, @NonNull RecyclerView rvHotTopic,
      @NonNull View tabView, @NonNull TopicGridView topic, @NonNull LinearLayout topicContainer,
      @NonNull LinearLayout topicTitleLl) {
    this.rootView = rootView;
    this.btnTiopicCheck = btnTiopicCheck;
    this.flTopicSearch = flTopicSearch;
    this.hotSpotView = hotSpotView;
    this.latestContainer = latestContainer;
    this.latestGridView = latestGridView;
    this.latestMore = latestMore;
    this.latestTopicMore = latestTopicMore;
    this.llHotMoment = llHotMoment;
    this.llHotTopic = llHotTopic;
    this.llRecommendRoomMoment = llRecommendRoomMoment;
    this.momentUploadView = momentUploadView;
    this.recordPlayerView = recordPlayerView;
    this.roomListHeaderBannerAd = roomListHeaderBannerAd;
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
  public static CustomMomentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMomentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; adding is done
    // below, once and only on request.
    View root = inflater.inflate(R.layout.custom_moment_recommend_topic, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMomentRecommendTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it pointing at the missing view. For
    // example, if only ll_hot_topic is absent, the first eight views are found, the ninth check
    // breaks, the remaining nine are skipped and the message names ll_hot_topic.
    missingId: {
      id = R.id.btn_tiopic_check;
      TextView btnTiopicCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnTiopicCheck == null) {
        break missingId;
      }

      id = R.id.fl_topic_search;
      FrameLayout flTopicSearch = ViewBindings.findChildViewById(rootView, id);
      if (flTopicSearch == null) {
        break missingId;
      }

      id = R.id.hot_spot_view;
      // findChildViewById is generic, so the cast to HotSpotView happens at this assignment. A
      // view of another class under this id throws ClassCastException rather than taking the
      // break.
      HotSpotView hotSpotView = ViewBindings.findChildViewById(rootView, id);
      if (hotSpotView == null) {
        break missingId;
      }

      id = R.id.latest_container;
      LinearLayout latestContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestContainer == null) {
        break missingId;
      }

      id = R.id.latest_grid_view;
      WrapHeightGridView latestGridView = ViewBindings.findChildViewById(rootView, id);
      if (latestGridView == null) {
        break missingId;
      }

      id = R.id.latest_more;
      TextView latestMore = ViewBindings.findChildViewById(rootView, id);
      if (latestMore == null) {
        break missingId;
      }

      id = R.id.latest_topic_more;
      TextView latestTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (latestTopicMore == null) {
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

      id = R.id.ll_recommend_room_moment;
      LinearLayout llRecommendRoomMoment = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendRoomMoment == null) {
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

      id = R.id.room_list_header_banner_ad;
      BannerAdLayout roomListHeaderBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (roomListHeaderBannerAd == null) {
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

      id = R.id.topic_title_ll;
      LinearLayout topicTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleLl == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException after
      // all lookups succeed.
      return new CustomMomentRecommendTopicBinding((LinearLayout) rootView, btnTiopicCheck,
          flTopicSearch, hotSpotView, latestContainer, latestGridView, latestMore, latestTopicMore,
          llHotMoment, llHotTopic, llRecommendRoomMoment, momentUploadView, recordPlayerView,
          roomListHeaderBannerAd, rvHotTopic, tabView, topic, topicContainer, topicTitleLl);
    }
    // getResourceName yields the package-qualified name of the failing id, for example
    // topic_title_ll's entry when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
