/*
 * Binds the views of the layout_custom_topic_detail layout to typed final fields, so callers reach
 * each child without doing their own lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up twenty-two child ids in a fixed order and creates the instance
 * only when every one is found; otherwise it throws and names the first id it could not find. bind
 * can also be called directly on a tree that was inflated elsewhere. An instance keeps nothing but
 * these references and exposes the root through getRoot.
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
 * The constructor is private, so instances can only come from bind, and every public field below
 * points at a view that was actually found under the root.
 */
public final class LayoutCustomTopicDetailBinding implements ViewBinding
{
  /**
   * The inflated root itself, kept private and returned by getRoot. bind casts it to
   * RelativeLayout, so a layout whose top element is another view type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MomentCommentMoreLayout commentMore;

  @NonNull
  public final LinearLayout commentMoreRoot;

  @NonNull
  public final LinearLayout commentNoDataLabel;

  @NonNull
  public final MomentContentLayout contentContainer;

  /**
   * Declared as plain View, so only View methods such as visibility are available on it; the same
   * holds for divider.
   */
  @NonNull
  public final View contentUpEmpty;

  @NonNull
  public final LinearLayout contentView;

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

  /**
   * Typed as MomentUserInfoView, while the topic moment binding looks up this same id as a
   * TopicUserInfoView, so each layout has to put its own class under that id.
   */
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
  public final TextView tvDynamicBrowserCount;

  /**
   * Only stores the references, with no lookup or null check here, because bind has already broken
   * out on any missing view before calling it.
   */
  private LayoutCustomTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MomentCommentMoreLayout commentMore, @NonNull LinearLayout commentMoreRoot,
      @NonNull LinearLayout commentNoDataLabel, @NonNull MomentContentLayout contentContainer,
      @NonNull View contentUpEmpty, @NonNull LinearLayout contentView, @NonNull View divider,
      @NonNull ImageView isTop, @NonNull LinearLayout layoutFailureTip,
      @NonNull ImageView layoutFailureTipImg, @NonNull FadeInTextView layoutFailureTipText,
      @NonNull LinearLayout llBrowse, @NonNull MomentLikeAnimView momentLikeAnim,
      @NonNull LinearLayout momentListTopRoot, @NonNull RelativeLayout momentMoreRecordLayout,
      @NonNull MomentToolView momentToolBar, @NonNull MomentUserInfoView momentUserInfoView,
      @NonNull MomentViewerLayout momentViewerLayout, @NonNull ImageView recommend,
      @NonNull RecommendRoomLayout recommendRoomLayout, @NonNull LinearLayout recommendRoomView,
      @NonNull TextView tvDynamicBrowserCount) {
    this.rootView = rootView;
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
    this.tvDynamicBrowserCount = tvDynamicBrowserCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached;
    // the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attach is always
    // false here, so inflate returns the layout root rather than the parent, and the layout root
    // is what bind must receive.
    View root = inflater.inflate(R.layout.layout_custom_topic_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run the same way whether or not the root was just attached.
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTopicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step stores its id before the lookup, so after a break id holds exactly the view that
    // failed. The lookups run in this fixed order and stop at the first miss: if both is_top and
    // recommend were absent, only is_top would be reported.
    missingId: {
      id = R.id.comment_more;
      // findChildViewById is generic, so its result is cast to the local's type at this
      // assignment. A view with this id but of a different class throws ClassCastException here
      // instead of breaking out.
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

      id = R.id.tv_dynamic_browser_count;
      TextView tvDynamicBrowserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicBrowserCount == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new LayoutCustomTopicDetailBinding((RelativeLayout) rootView, commentMore,
          commentMoreRoot, commentNoDataLabel, contentContainer, contentUpEmpty, contentView,
          divider, isTop, layoutFailureTip, layoutFailureTipImg, layoutFailureTipText, llBrowse,
          momentLikeAnim, momentListTopRoot, momentMoreRecordLayout, momentToolBar,
          momentUserInfoView, momentViewerLayout, recommend, recommendRoomLayout, recommendRoomView,
          tvDynamicBrowserCount);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name,
    // so a failed first lookup yields a message ending in id/comment_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind and both inflate overloads true to their
    // @NonNull results, and callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
