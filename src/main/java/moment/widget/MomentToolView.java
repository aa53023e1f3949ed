/*
 * Lays out and drives the action bar under a moment: share, reward, like, comment and viewer
 * count, plus a separate question-like entrance. rebuildLayout reorders the share, comment, reward
 * and like views inside the like row, either into a compact row or into equal-weight columns,
 * depending on an A/B flag. The like row and the entrance swap visibility according to
 * shouldShowLikeEntrance: instantly on data updates, and animated after a like tap. Clicks are
 * handed to a ToolClickListener. The resulting like and reward status is then read back from the
 * views and passed, with the moment, to the share view.
 */
package moment.widget;

import app.context.AppContext;

import app.moment2.MomentHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.ui.CheckDoubleClick;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import home.manager.AbTestConfig;

import moment.model.MomentComment;
import moment.model.MomentInfo;
import moment.model.MomentLikeStatus;
import moment.model.MomentRewardStatus;
import moment.model.MomentViewer;

/**
 * moment操作栏
 *
 */
public class MomentToolView extends LinearLayout implements View.OnClickListener {
    private MomentViewerLayout viewerLayout;
    private TextView viewerNumView;
    private TextView forwardNumView;
    private MomentCommentActionView commentView;
    private MomentShareActionView shareView;
    private MomentRewardView rewardView;
    private MomentLikeView likeView;
    private View spacerView;
    private LinearLayout likeRootLayout;
    private View questionLikeEntrance;
    private ImageView questionLikeIcon;
    /**
     * Shared by every switch animation so that expand and collapse ease out the same way.
     */
    private final DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);
    /**
     * Target state of the latest switch, set before its animations start; the end actions compare
     * against it before hiding anything.
     */
    private boolean expanded;
    private MomentInfo info;
    /**
     * Last known statuses, fed to the share view by refreshShare; likeStatus also decides whether
     * the entrance shows. Both stay null until a setter or click fills them.
     */
    private MomentLikeStatus likeStatus;
    private MomentRewardStatus rewardStatus;
    private ToolClickListener clickListener;

    public MomentToolView(Context context) {
        this(context, null);
    }

    public MomentToolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_moment_tool_bar, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
    }

    /**
     * Cross-fades between the like row and the question-like entrance over 500 ms. Both views are
     * made visible first so both can animate, and the outgoing one is hidden and reset by an end
     * action.
     */
    private void animateSwitch(boolean shouldExpand) {
        // Stops any switch still running; a canceled animation skips its end action, so the new
        // animation starts from whatever alpha and scale were reached.
        questionLikeEntrance.animate().cancel();
        likeRootLayout.animate().cancel();
        expanded = shouldExpand;
        // Expanding: the entrance grows from 76% scale and fades in while the like row shrinks to
        // 84% and fades out.
        if (shouldExpand) {
            questionLikeEntrance.setVisibility(VISIBLE);
            questionLikeEntrance.setAlpha(0f);
            questionLikeEntrance.setScaleX(0.76f);
            questionLikeEntrance.setScaleY(0.76f);
            questionLikeEntrance.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .setInterpolator(interpolator)
                    .start();

            likeRootLayout.setVisibility(VISIBLE);
            likeRootLayout.animate()
                    .alpha(0f)
                    .scaleX(0.84f)
                    .scaleY(0.84f)
                    .setDuration(500)
                    .setInterpolator(interpolator)
                    .withEndAction(this::hideLikeRoot)
                    .start();
            return;
        }

        // Collapsing: the like row grows back from 90% while the entrance shrinks to 72% and fades
        // out before hideEntrance hides it.
        likeRootLayout.setVisibility(VISIBLE);
        likeRootLayout.setAlpha(0f);
        likeRootLayout.setScaleX(0.90f);
        likeRootLayout.setScaleY(0.90f);
        likeRootLayout.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .start();

        questionLikeEntrance.setVisibility(VISIBLE);
        questionLikeEntrance.animate()
                .alpha(0f)
                .scaleX(0.72f)
                .scaleY(0.72f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .withEndAction(this::hideEntrance)
                .start();
    }

    /**
     * Sets width, weight and a start margin in dp on a child of the like row, with wrap-content
     * height and zero end margin; a null view is ignored. It is called after addView, so the row
     * has already given the child LinearLayout params for the cast.
     */
    private void applyLayout(View view, int width, float weight, int startMarginDp) {
        if (view == null) {
            return;
        }
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        params.height = LayoutParams.WRAP_CONTENT;
        params.weight = weight;
        params.setMarginStart(ViewHelper.dp2px(getContext(), startMarginDp));
        params.setMarginEnd(0);
        view.setLayoutParams(params);
    }

    /**
     * Same steps as updateInfo: stores the moment, refreshes the share view without animation and
     * snaps the row/entrance state.
     */
    public void bindInfo(MomentInfo info) {
        this.info = info;
        refreshShare(false);
        refreshQuestionLike(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Reward is the only action here without the fast double-click guard.
        if (viewId == R.id.momentReward) {
            if (clickListener != null) {
                // The listener runs first, so the status read back on the next line reflects
                // whatever it set on the reward view.
                clickListener.onRewardClick((MomentRewardView) v);
                refreshRewardStatus();
                refreshShare(true);
            }
        } else if (viewId == R.id.momentLike) {
            if (clickListener != null && !CheckDoubleClick.isFastDoubleClick()) {
                clickListener.onLikeClick((MomentLikeView) v);
                // A like tap re-reads the like status, animates the share view, and may animate
                // the swap between the like row and the entrance.
                refreshLikeStatus();
                refreshShare(true);
                refreshQuestionLike(true);
            }
        } else if (viewId == R.id.moment_comment) {
            if (clickListener != null && !CheckDoubleClick.isFastDoubleClick()) {
                clickListener.onCommentClick();
            }
        } else if (viewId == R.id.moment_viewer_num || viewId == R.id.moment_viewer_layout) {
            if (clickListener != null && !CheckDoubleClick.isFastDoubleClick()) {
                clickListener.onViewerClick();
            }
        } else if (viewId == R.id.moment_share) {
            if (clickListener != null && !CheckDoubleClick.isFastDoubleClick()) {
                clickListener.onShareClick();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewerNumView = findViewById(R.id.moment_viewer_num);
        forwardNumView = findViewById(R.id.moment_forward_num);
        viewerLayout = findViewById(R.id.moment_viewer_layout);
        commentView = findViewById(R.id.moment_comment);
        shareView = findViewById(R.id.moment_share);
        rewardView = findViewById(R.id.momentReward);
        likeView = findViewById(R.id.momentLike);
        spacerView = findViewById(R.id.moment_tool_spacer);
        likeRootLayout = findViewById(R.id.moment_like_root);
        questionLikeEntrance = findViewById(R.id.moment_question_like_entrance);
        questionLikeIcon = findViewById(R.id.moment_question_like_icon);
        findViewById(R.id.moment_question_like_icon);

        shareView.showShareDefault();
        commentView.applyTheme();
        viewerNumView.setOnClickListener(this);
        viewerLayout.setOnClickListener(this);
        commentView.setOnActionClickListener(this);
        shareView.setOnActionClickListener(this);
        rewardView.addClickListener(this);
        likeView.addClickListener(this);
        if (questionLikeIcon != null) {
            // The entrance icon acts as a like button, taking the same path as a tap on the like
            // view.
            questionLikeIcon.setOnClickListener(this::onLikeIconClick);
        }
        // 拦截点击，避免点击穿透到父布局
        findViewById(R.id.moment_like_root).setOnClickListener(v -> {
        });
        // Orders the row once its children exist, then sets the entrance state without animation
        // for whatever moment is bound.
        rebuildLayout();
        refreshQuestionLike(false);
    }

    /**
     * End action of a collapse: hides the entrance only if no expand has started since, then
     * restores full alpha and scale for its next appearance.
     */
    private void hideEntrance() {
        if (!expanded) {
            questionLikeEntrance.setVisibility(GONE);
        }
        questionLikeEntrance.setAlpha(1f);
        questionLikeEntrance.setScaleX(1f);
        questionLikeEntrance.setScaleY(1f);
    }

    /**
     * End action of an expand: hides the like row only if the bar is still expanded, then restores
     * full alpha and scale.
     */
    private void hideLikeRoot() {
        if (expanded) {
            likeRootLayout.setVisibility(GONE);
        }
        likeRootLayout.setAlpha(1f);
        likeRootLayout.setScaleX(1f);
        likeRootLayout.setScaleY(1f);
    }

    /**
     * Region-8 order is share, flexible spacer, comment, reward, like. The spacer's weight pushes
     * the three fixed 70 dp actions to the end, with 8 dp gaps before reward and like and 10 dp
     * end padding.
     */
    private void layoutCompact() {
        likeRootLayout.setPaddingRelative(0, likeRootLayout.getPaddingTop(), ViewHelper.dp2px(getContext(), 10), likeRootLayout.getPaddingBottom());
        likeRootLayout.addView(shareView);
        if (spacerView != null) {
            spacerView.setVisibility(VISIBLE);
            likeRootLayout.addView(spacerView);
            applyLayout(spacerView, 0, 1f, 0);
        }
        likeRootLayout.addView(commentView);
        likeRootLayout.addView(rewardView);
        likeRootLayout.addView(likeView);

        applyLayout(shareView, LayoutParams.WRAP_CONTENT, 0f, 0);
        applyLayout(commentView, ViewHelper.dp2px(getContext(), 70), 0f, 0);
        applyLayout(rewardView, ViewHelper.dp2px(getContext(), 70), 0f, 8);
        applyLayout(likeView, ViewHelper.dp2px(getContext(), 70), 0f, 8);
    }

    /**
     * Default order is share, reward, like, comment, each with 0 width and weight 1 so they split
     * the row equally; the spacer is still added, but gone and without weight.
     */
    private void layoutNormal() {
        likeRootLayout.setPaddingRelative(0, likeRootLayout.getPaddingTop(), 0, likeRootLayout.getPaddingBottom());
        likeRootLayout.addView(shareView);
        likeRootLayout.addView(rewardView);
        likeRootLayout.addView(likeView);
        likeRootLayout.addView(commentView);
        if (spacerView != null) {
            spacerView.setVisibility(GONE);
            likeRootLayout.addView(spacerView);
            applyLayout(spacerView, 0, 0f, 0);
        }

        applyLayout(shareView, 0, 1f, 0);
        applyLayout(rewardView, 0, 1f, 0);
        applyLayout(likeView, 0, 1f, 0);
        applyLayout(commentView, 0, 1f, 0);
    }

    private void onLikeIconClick(View view) {
        if (clickListener != null && !CheckDoubleClick.isFastDoubleClick()) {
            clickListener.onLikeClick(likeView);
            refreshLikeStatus();
            refreshShare(true);
            refreshQuestionLike(true);
        }
    }

    /**
     * Needs all five views. removeAllViews empties the row so each view can be re-added in the new
     * order; addView throws for a view that still has another parent, so these views must sit in
     * the like row or nowhere.
     */
    private void rebuildLayout() {
        if (likeRootLayout == null || shareView == null || commentView == null || rewardView == null || likeView == null) {
            return;
        }
        likeRootLayout.removeAllViews();
        if (AbTestConfig.isRegion8()) {
            layoutCompact();
        } else {
            layoutNormal();
        }
    }

    /**
     * Reads the status back from the like view after the listener has acted on it.
     */
    private void refreshLikeStatus() {
        if (likeView != null) {
            likeStatus = likeView.getViewStatusInfo();
        }
    }

    /**
     * Without animation, or before the first layout, the state is set instantly; with animation
     * only a real change starts a switch, so a tap that leaves the outcome unchanged does nothing.
     */
    private void refreshQuestionLike(boolean animate) {
        if (likeRootLayout == null || questionLikeEntrance == null) {
            return;
        }
        boolean shouldExpand = shouldShowLikeEntrance();
        if (!animate || !isLaidOut()) {
            setStateInstant(shouldExpand);
            return;
        }
        if (expanded != shouldExpand) {
            animateSwitch(shouldExpand);
        }
    }

    private void refreshRewardStatus() {
        if (rewardView != null) {
            rewardStatus = rewardView.getViewStatusInfo();
        }
    }

    private void refreshShare(boolean animate) {
        if (shareView == null) {
            return;
        }
        // Passes the moment plus the last known like and reward statuses; either status may still
        // be null.
        shareView.setData(info, likeStatus, rewardStatus, animate);
    }

    /**
     * Counts above zero use formatViewerCount; zero or less shows "0" in region 8 and the comment
     * label otherwise.
     */
    public void setCommentCount(MomentComment momentComment) {
        if (commentView == null || momentComment == null) {
            return;
        }
        String result = MomentHelper.formatViewerCount(momentComment.getCommentNum());
        if (momentComment.getCommentNum() <= 0) {
            result = AbTestConfig.isRegion8() ? "0" : AppContext.getApplication().getResources().getString(R.string.vst_string_comment);
        }
        commentView.setTextValue(result);
    }

    public void updateInfo(MomentInfo info) {
        this.info = info;
        refreshShare(false);
        refreshQuestionLike(false);
    }

    /**
     * likeView is used without a null check, so this must be called after onFinishInflate.
     */
    public void setLikeStatus(MomentLikeStatus status) {
        likeStatus = status;
        likeView.setViewStatusInfo(status);
        refreshShare(false);
        refreshQuestionLike(false);
    }

    public void setOnToolClickListener(ToolClickListener l) {
        clickListener = l;
    }

    /**
     * Reward status does not affect the entrance, so only the share view is refreshed.
     */
    public void setRewardStatus(MomentRewardStatus status) {
        rewardStatus = status;
        rewardView.setViewStatusInfo(status);
        refreshShare(false);
    }

    /**
     * Shows exactly one of the entrance and the like row at full alpha and scale, canceling any
     * switch in flight.
     */
    private void setStateInstant(boolean shouldExpand) {
        expanded = shouldExpand;
        questionLikeEntrance.animate().cancel();
        likeRootLayout.animate().cancel();
        questionLikeEntrance.setVisibility(shouldExpand ? VISIBLE : GONE);
        questionLikeEntrance.setAlpha(1f);
        questionLikeEntrance.setScaleX(1f);
        questionLikeEntrance.setScaleY(1f);
        likeRootLayout.setVisibility(shouldExpand ? GONE : VISIBLE);
        likeRootLayout.setAlpha(1f);
        likeRootLayout.setScaleX(1f);
        likeRootLayout.setScaleY(1f);
    }

    /**
     * Sets the viewer count text, with a headset icon for work styles 2, 3 and 4 and an eye icon
     * for every other style.
     */
    public void setViewerInfo(MomentViewer info, int roomState, int workStyle) {
        if (info == null || viewerNumView == null) {
            return;
        }
        String result = MomentHelper.formatViewerCount(info.getViewerNum());
        viewerNumView.setText(result);
        if (workStyle == 2
                || workStyle == 3
                || workStyle == 4) {
            viewerNumView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moment_viewer_num_headset, 0, 0, 0);
        } else {
            viewerNumView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moment_viewer_num_eye, 0, 0, 0);
        }
    }

    /**
     * The entrance shows only when the moment requires a question like and the like status is
     * unknown or equals 1.
     */
    private boolean shouldShowLikeEntrance() {
        if (!MomentHelper.isQuestionLikeRequired(info)) {
            return false;
        }
        return likeStatus == null || likeStatus.getStatus() == 1;
    }

    /**
     * Host callbacks; like and reward receive the tapped view, and the tool view reads its status
     * back as soon as the call returns.
     */
    public interface ToolClickListener {
        void onCommentClick();

        void onViewerClick();

        void onLikeClick(MomentLikeView likeView);

        void onShareClick();

        void onRewardClick(MomentRewardView rewardView);

    }
}
