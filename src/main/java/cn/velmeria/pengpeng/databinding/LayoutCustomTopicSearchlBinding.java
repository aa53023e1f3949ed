/*
 * Holds direct references to the twenty-four child views of the layout_custom_topic_searchl
 * layout, plus its RelativeLayout root, so callers reach each view through a field instead of
 * repeated lookups. Both inflate overloads inflate the layout without attaching it, add it to a
 * parent on request, then hand the root to bind. bind looks up every child by id in a fixed order
 * and builds the object only once all of them are found. The first absent id aborts with a
 * NullPointerException naming that resource.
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
import moment.widget.MomentUserInfoView;
import moment.widget.MomentViewerLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding stays tied to the one view tree it was bound against.
 */
public final class LayoutCustomTopicSearchlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTopicDetailItemOpt;

  @NonNull
  public final MomentCommentMoreLayout commentMore;

  @NonNull
  public final LinearLayout commentMoreRoot;

  @NonNull
  public final LinearLayout commentNoDataLabel;

  @NonNull
  public final MomentContentLayout contentContainer;

  /**
   * Declared as plain View rather than a subclass, so any view class under content_up_empty passes
   * bind's lookup.
   */
  @NonNull
  public final View contentUpEmpty;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Also plain View, so bind accepts any view type that carries the divider id.
   */
  @NonNull
  public final View divider;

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

  @NonNull
  public final MomentUserInfoView momentUserInfoView;

  @NonNull
  public final MomentViewerLayout momentViewerLayout;

  @NonNull
  public final ImageView recommend;

  @NonNull
  public final RecommendRoomLayout recommendRoomLayout;

  @NonNull
  public final LinearLayout recommendRoomView;

  @NonNull
  public final LinearLayout topicOptRoot;

  @NonNull
  public final TextView tvDynamicBrowserCount;

  private LayoutCustomTopicSearchlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnTopicDetailItemOpt, @NonNull MomentCommentMoreLayout commentMore,
      @NonNull LinearLayout commentMoreRoot, @NonNull LinearLayout commentNoDataLabel,
      @NonNull MomentContentLayout contentContainer, @NonNull View contentUpEmpty,
      @NonNull LinearLayout contentView, @NonNull View divider, @NonNull ImageView isTop,
      @NonNull LinearLayout layoutFailureTip, @NonNull ImageView layoutFailureTipImg,
      @NonNull FadeInTextView layoutFailureTipText, @NonNull LinearLayout llBrowse,
      @NonNull MomentLikeAnimView momentLikeAnim, @NonNull LinearLayout momentListTopRoot,
      @NonNull RelativeLayout momentMoreRecordLayout, @NonNull MomentToolView momentToolBar,
      @NonNull MomentUserInfoView momentUserInfoView, @NonNull MomentViewerLayout momentViewerLayout,
      @NonNull ImageView recommend, @NonNull RecommendRoomLayout recommendRoomLayout,
      @NonNull LinearLayout recommendRoomView, @NonNull LinearLayout topicOptRoot,
      @NonNull TextView tvDynamicBrowserCount) {
    this.rootView = rootView;
    this.btnTopicDetailItemOpt = btnTopicDetailItemOpt;
    this.commentMore = commentMore;
    this.commentMoreRoot = commentMoreRoot;
    this.commentNoDataLabel = commentNoDataLabel;
    this.contentContainer = contentContainer;
    this.contentUpEmpty = contentUpEmpty;
    this.contentView = contentView;
    this.divider = divider;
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
    this.topicOptRoot = topicOptRoot;
    this.tvDynamicBrowserCount = tvDynamicBrowserCount;
  }

  /**
   * Returns the outermost view of the layout, the one a caller adds to a hierarchy; the public
   * fields point at views inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. With a null parent the
   * inflater has no parent to build layout params from, so the caller must add the root somewhere
   * itself.
   */
  @NonNull
  public static LayoutCustomTopicSearchlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTopicSearchlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets the root take layout params from parent
    // without being added to it; the add is done explicitly below.
    View root = inflater.inflate(R.layout.layout_custom_topic_searchl, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays attached even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view, whether freshly inflated or already on screen. Lookups go through
   * ViewBindings.findChildViewById, which searches the root's descendants and returns null when
   * nothing matches. The RelativeLayout cast comes only after every lookup passes, so a root of
   * another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutCustomTopicSearchlBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // id is reassigned before each lookup, so after a break out of this labeled block it still
    // holds the id that failed. For example, if comment_more is absent, id equals
    // R.id.comment_more and the later ids are never tried.
    missingId: {
      id = R.id.btn_topic_detail_item_opt;
      // The result is cast to the declared type at assignment, so a view with this id but an
      // unrelated class throws ClassCastException instead of breaking out.
      ImageView btnTopicDetailItemOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicDetailItemOpt == null) {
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
      MomentUserInfoView momentUserInfoView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.topic_opt_root;
      LinearLayout topicOptRoot = ViewBindings.findChildViewById(rootView, id);
      if (topicOptRoot == null) {
        break missingId;
      }

      // The last lookup; getting past it means all twenty-four children were found.
      id = R.id.tv_dynamic_browser_count;
      TextView tvDynamicBrowserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicBrowserCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, and the found views are
      // passed in field order.
      return new LayoutCustomTopicSearchlBinding((RelativeLayout) rootView, btnTopicDetailItemOpt,
          commentMore, commentMoreRoot, commentNoDataLabel, contentContainer, contentUpEmpty,
          contentView, divider, isTop, layoutFailureTip, layoutFailureTipImg, layoutFailureTipText,
          llBrowse, momentLikeAnim, momentListTopRoot, momentMoreRecordLayout, momentToolBar,
          momentUserInfoView, momentViewerLayout, recommend, recommendRoomLayout, recommendRoomView,
          topicOptRoot, tvDynamicBrowserCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate or bind
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
