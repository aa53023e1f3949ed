/*
 * Binds the views of the layout_custom_topic_moment layout to typed final fields so callers can
 * use each child without their own lookups. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up twenty-five child ids in a fixed order and builds the
 * instance only if all of them are present; otherwise it throws, naming the first missing id. bind
 * also accepts a tree inflated by other code. Beyond the detail binding's ids it requires
 * button_focus, image_delete and topic_hot_status, and it types moment_user_info_view as
 * TopicUserInfoView.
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

import message.widget.RecommendRoomLayout;

import moment.widget.FadeInTextView;
import moment.widget.MomentCommentMoreLayout;
import moment.widget.MomentContentLayout;
import moment.widget.MomentLikeAnimView;
import moment.widget.MomentToolView;
import moment.widget.MomentViewerLayout;

import topic.widget.TopicUserInfoView;

/**
 * The constructor is private, so bind is the only way to get an instance, and each public field
 * below holds a view that was found.
 */
public final class LayoutCustomTopicMomentBinding implements ViewBinding
{
  /**
   * The layout root, returned by getRoot. Because bind casts it to RelativeLayout, a layout whose
   * top element has another type fails at that cast rather than at a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonFocus;

  @NonNull
  public final MomentCommentMoreLayout commentMore;

  @NonNull
  public final LinearLayout commentMoreRoot;

  @NonNull
  public final LinearLayout commentNoDataLabel;

  @NonNull
  public final MomentContentLayout contentContainer;

  /**
   * A plain View, as is divider, so callers only get View methods such as setting visibility on
   * it.
   */
  @NonNull
  public final View contentUpEmpty;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView isTop;

  @NonNull
  public final LinearLayout layoutFailureTip;

  @NonNull
  public final ImageView layoutFailureTipImg;

  @NonNull
  public final FadeInTextView layoutFailureTipText;

  @NonNull
  public final LinearLayout llBrowse;

  @NonNull
  public final MomentLikeAnimView momentLikeAnim;

  @NonNull
  public final LinearLayout momentListTopRoot;

  @NonNull
  public final RelativeLayout momentMoreRecordLayout;

  @NonNull
  public final MomentToolView momentToolBar;

  /**
   * Keeps the name momentUserInfoView but is a TopicUserInfoView, while the same name in the
   * detail binding is a MomentUserInfoView, so code shared between the two bindings cannot assume
   * one type for this field.
   */
  @NonNull
  public final TopicUserInfoView momentUserInfoView;

  @NonNull
  public final MomentViewerLayout momentViewerLayout;

  @NonNull
  public final ImageView recommend;

  @NonNull
  public final RecommendRoomLayout recommendRoomLayout;

  @NonNull
  public final LinearLayout recommendRoomView;

  @NonNull
  public final ImageView topicHotStatus;

  @NonNull
  public final TextView tvDynamicBrowserCount;

  /**
   * Stores the twenty-six references as given, with no checks; bind guarantees none is null before
   * it gets here.
   */
  private LayoutCustomTopicMomentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonFocus, @NonNull MomentCommentMoreLayout commentMore,
      @NonNull LinearLayout commentMoreRoot, @NonNull LinearLayout commentNoDataLabel,
      @NonNull MomentContentLayout contentContainer, @NonNull View contentUpEmpty,
      @NonNull LinearLayout contentView, @NonNull View divider, @NonNull ImageView imageDelete,
      @NonNull ImageView isTop, @NonNull LinearLayout layoutFailureTip,
      @NonNull ImageView layoutFailureTipImg, @NonNull FadeInTextView layoutFailureTipText,
      @NonNull LinearLayout llBrowse, @NonNull MomentLikeAnimView momentLikeAnim,
      @NonNull LinearLayout momentListTopRoot, @NonNull RelativeLayout momentMoreRecordLayout,
      @NonNull MomentToolView momentToolBar, @NonNull TopicUserInfoView momentUserInfoView,
      @NonNull MomentViewerLayout momentViewerLayout, @NonNull ImageView recommend,
      @NonNull RecommendRoomLayout recommendRoomLayout, @NonNull LinearLayout recommendRoomView,
      @NonNull ImageView topicHotStatus, @NonNull TextView tvDynamicBrowserCount) {
    this.rootView = rootView;
    this.buttonFocus = buttonFocus;
    this.commentMore = commentMore;
    this.commentMoreRoot = commentMoreRoot;
    this.commentNoDataLabel = commentNoDataLabel;
    this.contentContainer = contentContainer;
    this.contentUpEmpty = contentUpEmpty;
    this.contentView = contentView;
    this.divider = divider;
    this.imageDelete = imageDelete;
    this.isTop = isTop;
    this.layoutFailureTip = layoutFailureTip;
    this.layoutFailureTipImg = layoutFailureTipImg;
    this.layoutFailureTipText = layoutFailureTipText;
    this.llBrowse = llBrowse;
    this.momentLikeAnim = momentLikeAnim;
    this.momentListTopRoot = momentListTopRoot;
    this.momentMoreRecordLayout = momentMoreRecordLayout;
    this.momentToolBar = momentToolBar;
    this.momentUserInfoView = momentUserInfoView;
    this.momentViewerLayout = momentViewerLayout;
    this.recommend = recommend;
    this.recommendRoomLayout = recommendRoomLayout;
    this.recommendRoomView = recommendRoomView;
    this.topicHotStatus = topicHotStatus;
    this.tvDynamicBrowserCount = tvDynamicBrowserCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTopicMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTopicMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive the root's layout params. attach stays false, so
    // inflate returns the layout root itself, not the parent, and bind needs the layout root as
    // its argument.
    View root = inflater.inflate(R.layout.layout_custom_topic_moment, parent, false);
    // Attaching is done here by hand. With attachToParent true the parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTopicMomentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still names the view
    // that failed. Checks stop at the first miss in this order, so a tree without both
    // image_delete and topic_hot_status reports image_delete.
    missingId: {
      id = R.id.button_focus;
      // The generic findChildViewById result is cast to TextView at this assignment. A view that
      // has this id but a different class throws ClassCastException here rather than taking the
      // break.
      TextView buttonFocus = ViewBindings.findChildViewById(rootView, id);
      if (buttonFocus == null) {
        break missingId;
      }

      id = R.id.comment_more;
      MomentCommentMoreLayout commentMore = ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      id = R.id.comment_more_root;
      LinearLayout commentMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (commentMoreRoot == null) {
        break missingId;
      }

      id = R.id.comment_no_data_label;
      LinearLayout commentNoDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentNoDataLabel == null) {
        break missingId;
      }

      id = R.id.content_container;
      MomentContentLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_up_empty;
      View contentUpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentUpEmpty == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.is_top;
      ImageView isTop = ViewBindings.findChildViewById(rootView, id);
      if (isTop == null) {
        break missingId;
      }

      id = R.id.layout_failure_tip;
      LinearLayout layoutFailureTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailureTip == null) {
        break missingId;
      }

      id = R.id.layout_failure_tip_img;
      ImageView layoutFailureTipImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailureTipImg == null) {
        break missingId;
      }

      id = R.id.layout_failure_tip_text;
      FadeInTextView layoutFailureTipText = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailureTipText == null) {
        break missingId;
      }

      id = R.id.ll_browse;
      LinearLayout llBrowse = ViewBindings.findChildViewById(rootView, id);
      if (llBrowse == null) {
        break missingId;
      }

      id = R.id.moment_like_anim;
      MomentLikeAnimView momentLikeAnim = ViewBindings.findChildViewById(rootView, id);
      if (momentLikeAnim == null) {
        break missingId;
      }

      id = R.id.moment_list_top_root;
      LinearLayout momentListTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (momentListTopRoot == null) {
        break missingId;
      }

      id = R.id.moment_more_record_layout;
      RelativeLayout momentMoreRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreRecordLayout == null) {
        break missingId;
      }

      id = R.id.moment_tool_bar;
      MomentToolView momentToolBar = ViewBindings.findChildViewById(rootView, id);
      if (momentToolBar == null) {
        break missingId;
      }

      id = R.id.moment_user_info_view;
      // Cast to TopicUserInfoView on assignment, so the view under moment_user_info_view in this
      // layout has to be of that class, or the call throws ClassCastException.
      TopicUserInfoView momentUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (momentUserInfoView == null) {
        break missingId;
      }

      id = R.id.moment_viewer_layout;
      MomentViewerLayout momentViewerLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentViewerLayout == null) {
        break missingId;
      }

      id = R.id.recommend;
      ImageView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.recommend_room_layout;
      RecommendRoomLayout recommendRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomLayout == null) {
        break missingId;
      }

      id = R.id.recommend_room_view;
      LinearLayout recommendRoomView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomView == null) {
        break missingId;
      }

      id = R.id.topic_hot_status;
      ImageView topicHotStatus = ViewBindings.findChildViewById(rootView, id);
      if (topicHotStatus == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_browser_count;
      TextView tvDynamicBrowserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicBrowserCount == null) {
        break missingId;
      }

      // Only reached when all twenty-five lookups found a view; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutCustomTopicMomentBinding((RelativeLayout) rootView, buttonFocus, commentMore,
          commentMoreRoot, commentNoDataLabel, contentContainer, contentUpEmpty, contentView,
          divider, imageDelete, isTop, layoutFailureTip, layoutFailureTipImg, layoutFailureTipText,
          llBrowse, momentLikeAnim, momentListTopRoot, momentMoreRecordLayout, momentToolBar,
          momentUserInfoView, momentViewerLayout, recommend, recommendRoomLayout, recommendRoomView,
          topicHotStatus, tvDynamicBrowserCount);
    }
    // Runs only after a break. getResourceName gives the package:type/entry form of the id, so a
    // tree missing only button_focus produces a message ending in id/button_focus.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so bind and both inflate overloads either hand back a
    // fully bound object or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
