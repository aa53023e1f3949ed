/*
 * Binds the moment layout, whose root is a RelativeLayout, to one typed field per required child
 * so callers reach each child without their own lookups. Either inflate overload creates the view
 * tree and passes it to bind, which resolves 44 children by id in a fixed order and wraps four of
 * them in their own binding classes. The first child not found stops the search and raises a
 * NullPointerException carrying that id's resource name, so a constructed binding never holds a
 * null field. All fields are final and set once by the private constructor, which only bind calls.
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

import image.view.CircleWebImageProxyView;

import message.widget.RecommendRoomLayout;

import moment.widget.FadeInTextView;
import moment.widget.MomentCommentMoreLayout;
import moment.widget.MomentContentLayout;
import moment.widget.MomentLikeAnimView;
import moment.widget.MomentToolView;
import moment.widget.MomentUserInfoView;
import moment.widget.MomentViewerLayout;
import moment.widget.VoteCardView;

public final class LayoutCustomMomentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMoreAction;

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
   * Holds a nested binding rather than a view: bind found the included child by id and passed it
   * to MomentTopCpLayoutBinding.bind, so that child's own views are reached through this object.
   */
  @NonNull
  public final MomentTopCpLayoutBinding contentCpTopLayout;

  /**
   * Typed only as View, like dividerMoment, topLine and topPoint, so callers get no subclass
   * methods from these fields without a cast.
   */
  @NonNull
  public final View contentUpEmpty;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Another nested binding, built from the child under content_view_expect_card; the two room-list
   * fields below follow the same pattern.
   */
  @NonNull
  public final ItemOnlineExpectCardJpBinding contentViewExpectCard;

  @NonNull
  public final ItemOnlineRoomListRandomV2VnBinding contentViewRandomRoom;

  @NonNull
  public final ItemOnlineRoomListV3JpBinding contentViewRoom;

  @NonNull
  public final ImageView cpMomentBg;

  @NonNull
  public final RelativeLayout cpMomentTimeLayout;

  @NonNull
  public final View dividerMoment;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView isTop;

  @NonNull
  public final CircleWebImageProxyView ivMomentCpLeft;

  @NonNull
  public final CircleWebImageProxyView ivMomentCpRight;

  @NonNull
  public final LinearLayout layoutFailureTip;

  @NonNull
  public final ImageView layoutFailureTipImg;

  @NonNull
  public final FadeInTextView layoutFailureTipText;

  @NonNull
  public final LinearLayout llBrowse;

  @NonNull
  public final LinearLayout llMomentVoteParent;

  @NonNull
  public final TextView momentArea;

  @NonNull
  public final TextView momentCommitDt;

  @NonNull
  public final MomentLikeAnimView momentLikeAnim;

  @NonNull
  public final LinearLayout momentListTopRoot;

  @NonNull
  public final RelativeLayout momentMoreRecordLayout;

  @NonNull
  public final ImageView momentPowerIv;

  @NonNull
  public final TextView momentQuestionText;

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
  public final RelativeLayout rlMomentCpParent;

  @NonNull
  public final View topLine;

  @NonNull
  public final View topPoint;

  @NonNull
  public final LinearLayout topPointLayout;

  @NonNull
  public final TextView tvDynamicBrowserCount;

  @NonNull
  public final TextView tvMomentVoteTitle;

  @NonNull
  public final VoteCardView voteCardView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; it
   * stores references and does no view work. Adding a child means a new field, a parameter here, a
   * lookup in bind and an argument in bind's final call, all kept in matching positions, because
   * many parameters share a type and a swap would still compile.
   */
  private LayoutCustomMomentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnMoreAction, @NonNull TextView buttonFocus,
      @NonNull MomentCommentMoreLayout commentMore, @NonNull LinearLayout commentMoreRoot,
      @NonNull LinearLayout commentNoDataLabel, @NonNull MomentContentLayout contentContainer,
      @NonNull MomentTopCpLayoutBinding contentCpTopLayout, @NonNull View contentUpEmpty,
      @NonNull LinearLayout contentView,
      @NonNull ItemOnlineExpectCardJpBinding contentViewExpectCard,
      @NonNull ItemOnlineRoomListRandomV2VnBinding contentViewRandomRoom,
      @NonNull ItemOnlineRoomListV3JpBinding contentViewRoom, @NonNull ImageView cpMomentBg,
      @NonNull RelativeLayout cpMomentTimeLayout, @NonNull View dividerMoment,
      @NonNull ImageView imageDelete, @NonNull ImageView isTop,
      @NonNull CircleWebImageProxyView ivMomentCpLeft,
      @NonNull CircleWebImageProxyView ivMomentCpRight, @NonNull LinearLayout layoutFailureTip,
      @NonNull ImageView layoutFailureTipImg, @NonNull FadeInTextView layoutFailureTipText,
      @NonNull LinearLayout llBrowse, @NonNull LinearLayout llMomentVoteParent,
      @NonNull TextView momentArea, @NonNull TextView momentCommitDt,
      @NonNull MomentLikeAnimView momentLikeAnim, @NonNull LinearLayout momentListTopRoot,
      @NonNull RelativeLayout momentMoreRecordLayout, @NonNull ImageView momentPowerIv,
      @NonNull TextView momentQuestionText, @NonNull MomentToolView momentToolBar,
      @NonNull MomentUserInfoView momentUserInfoView, @NonNull MomentViewerLayout momentViewerLayout,
      @NonNull ImageView recommend, @NonNull RecommendRoomLayout recommendRoomLayout,
      @NonNull LinearLayout recommendRoomView, @NonNull RelativeLayout rlMomentCpParent,
      @NonNull View topLine, @NonNull View topPoint, @NonNull LinearLayout topPointLayout,
      @NonNull TextView tvDynamicBrowserCount, @NonNull TextView tvMomentVoteTitle,
      @NonNull VoteCardView voteCardView) {
    this.rootView = rootView;
    this.btnMoreAction = btnMoreAction;
    this.buttonFocus = buttonFocus;
    this.commentMore = commentMore;
    this.commentMoreRoot = commentMoreRoot;
    this.commentNoDataLabel = commentNoDataLabel;
    this.contentContainer = contentContainer;
    this.contentCpTopLayout = contentCpTopLayout;
    this.contentUpEmpty = contentUpEmpty;
    this.contentView = contentView;
    this.contentViewExpectCard = contentViewExpectCard;
    this.contentViewRandomRoom = contentViewRandomRoom;
    this.contentViewRoom = contentViewRoom;
    this.cpMomentBg = cpMomentBg;
    this.cpMomentTimeLayout = cpMomentTimeLayout;
    this.dividerMoment = dividerMoment;
    this.imageDelete = imageDelete;
    this.isTop = isTop;
    this.ivMomentCpLeft = ivMomentCpLeft;
    this.ivMomentCpRight = ivMomentCpRight;
    this.layoutFailureTip = layoutFailureTip;
    this.layoutFailureTipImg = layoutFailureTipImg;
    this.layoutFailureTipText = layoutFailureTipText;
    this.llBrowse = llBrowse;
    this.llMomentVoteParent = llMomentVoteParent;
    this.momentArea = momentArea;
    this.momentCommitDt = momentCommitDt;
    this.momentLikeAnim = momentLikeAnim;
    this.momentListTopRoot = momentListTopRoot;
    this.momentMoreRecordLayout = momentMoreRecordLayout;
    this.momentPowerIv = momentPowerIv;
    this.momentQuestionText = momentQuestionText;
    this.momentToolBar = momentToolBar;
    this.momentUserInfoView = momentUserInfoView;
    this.momentViewerLayout = momentViewerLayout;
    this.recommend = recommend;
    this.recommendRoomLayout = recommendRoomLayout;
    this.recommendRoomView = recommendRoomView;
    this.rlMomentCpParent = rlMomentCpParent;
    this.topLine = topLine;
    this.topPoint = topPoint;
    this.topPointLayout = topPointLayout;
    this.tvDynamicBrowserCount = tvDynamicBrowserCount;
    this.tvMomentVoteTitle = tvMomentVoteTitle;
    this.voteCardView = voteCardView;
  }

  /**
   * ViewBinding declares getRoot as returning View; this override narrows the return type to
   * RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, which on the inflate paths is the freshly inflated layout
    // root, whether or not it was attached.
    return rootView;
  }

  @NonNull
  public static LayoutCustomMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and the caller must add the view to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while telling the inflater not to attach lets it build the root's layout
    // params for that parent type and still return the root itself. The addView below attaches it
    // only when asked, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_custom_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the view is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMomentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id holding the
    // id that failed. Lookups run in field-name order, so when several children are missing only
    // the first in that order is reported.
    missingId: {
      id = R.id.btnMoreAction;
      // findChildViewById looks for the id among rootView's descendants and returns null when none
      // has it. Its generic result is cast to the declared type, so a child of a different class
      // fails with ClassCastException rather than reaching the missing-id error.
      ImageView btnMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreAction == null) {
        break missingId;
      }

      id = R.id.button_focus;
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

      id = R.id.content_cp_top_layout;
      // Fetched as a plain View because only its nested binding is stored; the null check comes
      // first so the nested bind below never receives null.
      View contentCpTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentCpTopLayout == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind propagates straight out of this method,
      // because it bypasses the missingId block; the id reported at the end covers only this
      // layout's own lookups.
      MomentTopCpLayoutBinding binding_contentCpTopLayout = MomentTopCpLayoutBinding.bind(contentCpTopLayout);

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

      id = R.id.content_view_expect_card;
      View contentViewExpectCard = ViewBindings.findChildViewById(rootView, id);
      if (contentViewExpectCard == null) {
        break missingId;
      }
      // Same two steps as content_cp_top_layout: a null check on the raw child, then a nested bind
      // whose result, not the view, is kept.
      ItemOnlineExpectCardJpBinding binding_contentViewExpectCard = ItemOnlineExpectCardJpBinding.bind(contentViewExpectCard);

      id = R.id.content_view_random_room;
      View contentViewRandomRoom = ViewBindings.findChildViewById(rootView, id);
      if (contentViewRandomRoom == null) {
        break missingId;
      }
      // The random-room and room children repeat the pattern, and the nested binds run in
      // sequence, so a failure in an earlier one prevents the later lookups from running.
      ItemOnlineRoomListRandomV2VnBinding binding_contentViewRandomRoom = ItemOnlineRoomListRandomV2VnBinding.bind(contentViewRandomRoom);

      id = R.id.content_view_room;
      View contentViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (contentViewRoom == null) {
        break missingId;
      }
      ItemOnlineRoomListV3JpBinding binding_contentViewRoom = ItemOnlineRoomListV3JpBinding.bind(contentViewRoom);

      id = R.id.cp_moment_bg;
      ImageView cpMomentBg = ViewBindings.findChildViewById(rootView, id);
      if (cpMomentBg == null) {
        break missingId;
      }

      id = R.id.cp_moment_time_layout;
      RelativeLayout cpMomentTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpMomentTimeLayout == null) {
        break missingId;
      }

      id = R.id.divider_moment;
      View dividerMoment = ViewBindings.findChildViewById(rootView, id);
      if (dividerMoment == null) {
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

      id = R.id.ivMomentCpLeft;
      CircleWebImageProxyView ivMomentCpLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentCpLeft == null) {
        break missingId;
      }

      id = R.id.ivMomentCpRight;
      CircleWebImageProxyView ivMomentCpRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentCpRight == null) {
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

      id = R.id.llMomentVoteParent;
      LinearLayout llMomentVoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llMomentVoteParent == null) {
        break missingId;
      }

      id = R.id.moment_area;
      TextView momentArea = ViewBindings.findChildViewById(rootView, id);
      if (momentArea == null) {
        break missingId;
      }

      id = R.id.moment_commit_dt;
      TextView momentCommitDt = ViewBindings.findChildViewById(rootView, id);
      if (momentCommitDt == null) {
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

      id = R.id.moment_power_iv;
      ImageView momentPowerIv = ViewBindings.findChildViewById(rootView, id);
      if (momentPowerIv == null) {
        break missingId;
      }

      id = R.id.moment_question_text;
      TextView momentQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (momentQuestionText == null) {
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

      id = R.id.rlMomentCpParent;
      RelativeLayout rlMomentCpParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMomentCpParent == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.topPoint;
      View topPoint = ViewBindings.findChildViewById(rootView, id);
      if (topPoint == null) {
        break missingId;
      }

      id = R.id.topPointLayout;
      LinearLayout topPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPointLayout == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_browser_count;
      TextView tvDynamicBrowserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicBrowserCount == null) {
        break missingId;
      }

      id = R.id.tv_moment_vote_title;
      TextView tvMomentVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentVoteTitle == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 44 children resolved.
      id = R.id.voteCardView;
      VoteCardView voteCardView = ViewBindings.findChildViewById(rootView, id);
      if (voteCardView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. It runs only after
      // every child lookup has succeeded, so a wrong root type surfaces as ClassCastException here
      // rather than as a missing-id error.
      return new LayoutCustomMomentBinding((RelativeLayout) rootView, btnMoreAction, buttonFocus,
          commentMore, commentMoreRoot, commentNoDataLabel, contentContainer,
          binding_contentCpTopLayout, contentUpEmpty, contentView, binding_contentViewExpectCard,
          binding_contentViewRandomRoom, binding_contentViewRoom, cpMomentBg, cpMomentTimeLayout,
          dividerMoment, imageDelete, isTop, ivMomentCpLeft, ivMomentCpRight, layoutFailureTip,
          layoutFailureTipImg, layoutFailureTipText, llBrowse, llMomentVoteParent, momentArea,
          momentCommitDt, momentLikeAnim, momentListTopRoot, momentMoreRecordLayout, momentPowerIv,
          momentQuestionText, momentToolBar, momentUserInfoView, momentViewerLayout, recommend,
          recommendRoomLayout, recommendRoomView, rlMomentCpParent, topLine, topPoint,
          topPointLayout, tvDynamicBrowserCount, tvMomentVoteTitle, voteCardView);
    }
    // Reached only through a break, with id still set to the failing lookup. For example, a
    // missing comment_more gives a name ending in id/comment_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is unchecked, callers need no try block or throws clause, and a
    // mismatched layout fails at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
