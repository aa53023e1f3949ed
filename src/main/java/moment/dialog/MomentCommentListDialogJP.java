/*
 * Shows a moment's comments as a full-screen bottom dialog of threads (root comments with their
 * replies), with an input box for posting new comments or replies. bindCommentData feeds the
 * adapter from the moment's own comment list, with comments posted in this dialog
 * (mCommentTempList) placed first. That data is refreshed by a details request on open, by paging
 * as the list nears its end, and by per-thread reply fetches. Tapping a comment fills the
 * reply-target fields, which sendComment reads and resetReplyState clears. Dragging down from the
 * title, or from the top of the list, slides the panel and input box and dismisses past a
 * threshold. onDestroyView nulls the view fields, so asynchronous callbacks check isAdded() or
 * null before touching views.
 */
package moment.dialog;

import app.friend.manager.FriendManager;

import toast.ToastUtils;

import moment.comment.MomentCommentAdapter2;

import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import api.web.MomentApi;

import app.common.util.TimeFormatter;

import app.context.AppContext;

import app.chatroom.room.ReferTextHelper;

import app.request.FriendApi;

import app.analytics.UserCardManager;

import home.widget.GbkLengthFilter;

import chatroom.core.model.ReferEntity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.lmkit.widget.ObservableListView;
import cn.velmeria.pengpeng.R;

import common.widget.YWAnimationDialogFragment;
import common.widget.inputbox.TypicalInputBox;
import common.widget.inputbox.core.InputBoxObserver;
import common.widget.inputbox.core.InputFunction;

import friend.FriendSelectorUI;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentComment;
import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.MomentUplink;
import moment.model.ReferInfo;
import moment.widget.StickerPreviewBar;

import ornament.model.StickerDetailsBean;

public class MomentCommentListDialogJP extends YWAnimationDialogFragment
	implements TypicalInputBox.OnSendListener, InputMethodRelativeLayout.OnSizeSoftChangedListener,
	InputBoxObserver.FunctionListener {

    /**
     * Request code passed when the friend selector is started in gotoLinkUser and matched again in
     * onActivityResult.
     */
    private static final short REQUEST_CODE = 5528;
    /**
     * Converted to pixels once in onViewCreated; releasing a drag whose offset is at or beyond
     * this distance dismisses the dialog instead of springing back.
     */
    private static final int DRAG_DISMISS_THRESHOLD_DP = 160;
    /**
     * Delay added after a post before the keyboard is raised for an empty comment list.
     */
    private static final long EMPTY_STATE_KEYBOARD_DELAY_MS = 500L;

    private MomentInfo mMomentInfo;

    /**
     * Comments posted from this dialog as root comments, kept ahead of the server list by
     * getMergedComments and also passed to the paging request.
     */
    private final List<MomentInfo> mCommentTempList = new ArrayList<>();
    private final List<ReferInfo> mReferInfos = new ArrayList<>();
    /**
     * Snapshot of the @-refers taken in sendText and attached by sendComment; it is replaced on
     * every send and never cleared.
     */
    private List<ReferInfo> mTempReferInfos = null;

    /**
     * Reply target set by updateReplyTarget and cleared by resetReplyState; sendComment copies
     * these into the uplink when mCommentForReply is true.
     */
    private int mUpLinkUserId;
    private String mUpLinkUserName;
    private String mUpLinkMomentId;
    private String mRootCommentId;

    private boolean mCommentForReply;
    private boolean mIsInputBoxFunctionShow;
    /**
     * Tracked from onSizeChange so onFunctionWillHide can tell whether closing a function panel
     * leaves the keyboard up.
     */
    private boolean mIsKeyboardOpen;
    /**
     * Blocks overlapping loads; it is also set while the details request runs, so scrolling cannot
     * start paging until that request returns.
     */
    private boolean mIsLoading;
    /**
     * True once a downward move has passed the touch slop and the gesture drives the panel offset
     * instead of the list.
     */
    private boolean mDraggingDialog;
    /**
     * True only while the dismiss animation runs; both touch handlers ignore events meanwhile.
     */
    private boolean mDismissAnimating;
    /**
     * Makes the empty-state keyboard appear only once per empty period; updateEmptyState clears it
     * when the list is no longer empty.
     */
    private boolean mHasAutoShownKeyboardForEmpty;
    private int mTouchSlop;
    private int mDismissThresholdPx;

    private ObservableListView mCommentList;
    private MomentCommentAdapter2 mAdapter;
    private StickerPreviewBar mStickerPreviewController;
    private TypicalInputBox mInputBox;
    private View mDialogRoot;
    private View mCommentPanel;
    private TextView mTitleView;
    private TextView mEmptyView;

    /**
     * Raw Y of the gesture baseline; it is reset when dragging starts so the offset begins at
     * zero.
     */
    private float mDownRawY;
    private float mDragOffsetY;

    /**
     * Timestamps for the two 500 ms windows: refer-tap suppression and permission-toast
     * throttling.
     */
    private long mLastReferClickTime;
    private long mLastPermissionToastTime;

    /**
     * 构建并显示日本线评论弹窗，仅在能找到未结束的 FragmentActivity 时生效。
     */
    public static boolean showIfPossible(Context context, MomentInfo momentInfo) {
	// Walks the ContextWrapper chain, so a themed or wrapped context of an activity still works.
	FragmentActivity activity = unwrapFragmentActivity(context);
	if (activity == null || activity.isFinishing()) {
	    return false;
	}
	// A fresh instance is created for each call; the moment must be set before show because
	// onViewCreated reads it.
	new MomentCommentListDialogJP().setMomentInfo(momentInfo).showDialog(activity);
	return true;
    }

    /**
     * @see #showIfPossible(Context, MomentInfo)
     */
    public MomentCommentListDialogJP setMomentInfo(MomentInfo momentInfo) {
	this.mMomentInfo = momentInfo;
	return this;
    }

    public void showDialog(FragmentActivity activity) {
	// The simple class name is used as the fragment tag.
	show(activity, getClass().getSimpleName());
    }

    @Override
    public int getWindowAnimationStyle() {
	return R.style.BottomDialogAnimation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only a successful result from this dialog's own selector request is used, and only while the
	// input box still exists.
	if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && mInputBox != null) {
	    // The selector returns user ids as an int array under this extra key; a missing array
	    // yields an empty list.
	    int[] userIds = data.getIntArrayExtra("friend_selector_userid_list");
	    List<Integer> ids = new ArrayList<>();
	    if (userIds != null) {
		for (int uid : userIds) {
		    ids.add(uid);
		}
	    }
	    if (!ids.isEmpty()) {
		// Adds highlighted @-spans for ids not already referenced, updating the shared mReferInfos
		// list.
		ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(), mReferInfos, ids,
			ContextCompat.getColor(requireContext(), R.color.common_text_yellow), Color.BLACK, false, 100);
	    }
	}
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Set in onCreate so the style is applied before the dialog is created.
	setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	if (getDialog() != null) {
	    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	return inflater.inflate(R.layout.dialog_moment_comment_reply_jp, container, false);
    }

    @Override
    public void onDestroyView() {
	// Unregisters the listeners registered in initInputBox and onViewCreated and drops view
	// references; later callbacks see null and stop.
	if (mInputBox != null) {
	    mInputBox.getInputBoxObserver().removeFunctionListener(this);
	}
	if (mDialogRoot instanceof InputMethodRelativeLayout) {
	    ((InputMethodRelativeLayout) mDialogRoot).setOnSizeChangedListener(null);
	}
	mDialogRoot = null;
	mCommentPanel = null;
	mCommentList = null;
	mInputBox = null;
	mStickerPreviewController = null;
	super.onDestroyView();
    }

    @Override
    public void onFunctionWillHide(InputFunction inputFunction) {
	mIsInputBoxFunctionShow = false;
	// Closing a function panel resets the input only when the keyboard is not open, so switching
	// from a panel to the keyboard keeps the reply target.
	if (inputFunction != null && !mIsKeyboardOpen) {
	    resetInputStateIfNeeded();
	}
    }

    @Override
    public void onFunctionWillShow(InputFunction inputFunction) {
	mIsInputBoxFunctionShow = true;
    }

    @Override
    public void onSizeChange(boolean shown, int w, int h) {
	mIsKeyboardOpen = shown;
	// The keyboard closing resets the input only when no function panel replaced it.
	if (!shown && mInputBox != null && mInputBox.getCurrentFunction() == null) {
	    resetInputStateIfNeeded();
	}
    }

    @Override
    public void onStart() {
	super.onStart();

	if (getDialog() != null && getDialog().getWindow() != null) {
	    // Makes the window fill the screen with a transparent background and 50% dim;
	    // ADJUST_RESIZE makes the keyboard resize the window instead of panning it.
	    getDialog().setCanceledOnTouchOutside(true);

	    Window window = getDialog().getWindow();

	    window.setBackgroundDrawable(new ColorDrawable(0));

	    WindowManager.LayoutParams params = window.getAttributes();
	    params.width = WindowManager.LayoutParams.MATCH_PARENT;
	    params.height = WindowManager.LayoutParams.MATCH_PARENT;
	    params.gravity = Gravity.BOTTOM;
	    params.dimAmount = 0.5f;
	    window.setAttributes(params);
	    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	mDialogRoot = view.findViewById(R.id.dialog_root);
	View dismissArea = view.findViewById(R.id.dialog_dismiss_area);
	View container = view.findViewById(R.id.dialog_content_container);
	mCommentPanel = view.findViewById(R.id.comment_panel);
	mTitleView = view.findViewById(R.id.title);
	mEmptyView = view.findViewById(R.id.list_empty_view);

	if (mDialogRoot instanceof InputMethodRelativeLayout) {
	    ((InputMethodRelativeLayout) mDialogRoot).setOnSizeChangedListener(this);
	}

	mCommentList = view.findViewById(R.id.reply_list);
	mInputBox = view.findViewById(R.id.moment_input_box);
	// Stages a chosen sticker above the input box; sendText reads it, and a send or reset clears
	// it.
	mStickerPreviewController = new StickerPreviewBar(view, mInputBox);
	mTouchSlop = ViewConfiguration.get(requireContext()).getScaledTouchSlop();
	mDismissThresholdPx = ViewHelper.dp2px(requireContext(), DRAG_DISMISS_THRESHOLD_DP);
	// Starts empty; bindCommentData below supplies the merged list.
	mAdapter = new MomentCommentAdapter2(requireContext(), new ArrayList<>());
	mAdapter.setTranslationEnabled(true);
	mAdapter.setActionListener(buildActionListener());
	// Taps on @-links record a time that makes onContentClicked ignore the same tap as a reply
	// request.
	mAdapter.setReferListener(info -> markReferClick());
	mCommentList.setAdapter(mAdapter);

	// initInputBox must run before bindCommentData, which can raise the keyboard. The details
	// request runs last and sets mIsLoading, so the scroll listener does not page before fresh
	// data arrives.
	initInputBox();
	updateTitle();
	bindCommentData();
	requestMomentDetailsIfNeed();

	mCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	    }

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Skips paging while a load runs, when the list is empty, or when the server has marked
		// the comments finished.
		if (mIsLoading || totalItemCount == 0 || mMomentInfo == null
			|| mMomentInfo.getMomentComment() == null || mMomentInfo.getMomentComment().isCommentFinish()) {
		    return;
		}
		// Loads when the last or second-to-last row is visible; e.g. total 20, first 12 and 7
		// visible gives 19 >= 19, so it loads.
		if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
		    loadMoreComments();
		}
	    }
	});
	initDragDismiss();
	// Taps on the area outside the panel dismiss; the empty listener makes the content container
	// consume its own taps so they do not fall through.
	dismissArea.setOnClickListener(v -> dismissAllowingStateLoss());
	container.setOnClickListener(v -> {
	});
    }

    @Override
    public void sendEmoji(StickerDetailsBean sticker) {
	// Choosing a sticker only stages it; it is sent with the next sendText.
	if (mStickerPreviewController != null) {
	    mStickerPreviewController.setSticker(sticker);
	}
    }

    @Override
    public void sendText(CharSequence text) {
	if (mMomentInfo == null) {
	    return;
	}
	// Tabs and newlines become spaces, so a comment stays on one line; null text counts as empty.
	String content = (text == null ? "" : text.toString()).replace("\t", " ").replace("\n", " ");
	boolean hasSticker = mStickerPreviewController != null && mStickerPreviewController.hasSticker();
	// A sticker alone is enough to send; empty text with no sticker only shows a toast.
	if (TextUtils.isEmpty(content) && !hasSticker) {
	    ToastUtils.showResourceDefault(R.string.message_toast_content_empty);
	    return;
	}
	// @-refers are read from the editor's spans, and only when there is text; a sticker-only
	// comment carries none.
	List<ReferEntity> entities = TextUtils.isEmpty(content) ? new ArrayList<>()
		: ReferTextHelper.getReferEntities(mInputBox.getEditText().getText());
	List<ReferInfo> referInfos = new ArrayList<>();
	for (ReferEntity entity : entities) {
	    referInfos.add(new ReferInfo(entity.getId(), entity.getReferName()));
	}
	mTempReferInfos = referInfos;
	// The second argument tells trimWithSpace whether the text contains refers.
	String commentText = TextUtils.isEmpty(content) ? "" : MomentHelper.trimWithSpace(content, !mTempReferInfos.isEmpty());
	StickerDetailsBean sticker = hasSticker ? mStickerPreviewController.getSticker() : null;
	// The editor is cleared before the request is made, so the typed text is gone even if sending
	// fails.
	mInputBox.getEditText().clearFocus();
	ActivityHelper.hideSoftInput(requireActivity(), mInputBox.getEditText());
	mInputBox.getEditText().setText("");
	sendComment(commentText, sticker);
    }

    /**
     * 刷新日本线楼层评论列表数据源。
     */
    private void bindCommentData() {
	if (mAdapter == null) {
	    return;
	}
	// The merged list places local comments first and then updates the empty view and the title.
	List<MomentInfo> comments = getMergedComments();
	mAdapter.setComments(comments);
	updateEmptyState(comments);
	updateTitle();
    }

    /**
     * 创建楼层评论和楼中楼回复的统一交互回调。
     */
    private MomentCommentAdapter2.CommentActionListener buildActionListener() {
	return new MomentCommentAdapter2.CommentActionListener() {
	    @Override
	    public void onLikeClicked(MomentInfo comment) {
		handleCommentLikeClick(comment);
	    }

	    @Override
	    public void onExpandRequested(MomentCommentAdapter2.CommentGroup group, int targetVisibleCount) {
		handleExpandReplies(group, targetVisibleCount);
	    }

	    @Override
	    public void onCollapseRequested(MomentCommentAdapter2.CommentGroup group) {
		if (mAdapter != null) {
		    mAdapter.collapseGroup(group);
		}
	    }

	    @Override
	    public void onContentClicked(MomentInfo comment, View avatarView) {
		if (isReferClickInProgress()) {
		    return;
		}
		handleReplyClick(comment);
	    }

	    @Override
	    public boolean onContentLongPressed(MomentInfo comment) {
		return showCommentActionDialog(comment);
	    }
	};
    }

    /**
     * 处理楼中楼 `展开条数` 点击，必要时向接口补拉更多回复。
     */
    private void handleExpandReplies(MomentCommentAdapter2.CommentGroup group, int targetVisibleCount) {
	if (group == null || group.root == null || mAdapter == null || mMomentInfo == null) {
	    return;
	}
	// expectedCount uses the larger of the server count and the loaded replies, because either can
	// run ahead.
	int currentVisibleCount = group.replies.size();
	int expectedCount = Math.max(group.totalCount, currentVisibleCount);
	// When enough replies are already loaded or the thread is complete, it expands locally; e.g. 5
	// loaded and target 3 shows min(3, 10) = 3 when totalCount is 10.
	if (currentVisibleCount >= targetVisibleCount || group.complete || currentVisibleCount >= expectedCount) {
	    mAdapter.expandGroup(group, Math.min(targetVisibleCount, expectedCount));
	    return;
	}

	// Otherwise it fetches the next page using group.sortKey as the cursor; e.g. 3 loaded, total
	// 10 and target 8 leads to a request.
	MomentApi.getCommentReplyInfo(mMomentInfo, group.root.getMomentId(), group.sortKey, info -> {
	    if (!isAdded() || !info.isSuccess() || info.getObject() == null) {
		return;
	    }
	    MomentComment comment = (MomentComment) info.getObject();
	    // The response supplies the next cursor and the finished flag for later expansions.
	    group.sortKey = comment.getCommentSymbol();
	    group.complete = comment.isCommentFinish();
	    // The total only grows, and only when the server reports one; the root's child count
	    // follows it.
	    if (comment.getChildCount() > 0) {
		group.totalCount = Math.max(comment.getChildCount(), group.totalCount);
		group.root.setChildNum(group.totalCount);
	    }
	    appendReplies(group, comment.getCommentList());
	    syncThreadToMomentInfo(group);
	    // The expansion is capped by what is known to exist after the merge.
	    mAdapter.expandGroup(group, Math.min(targetVisibleCount, Math.max(group.totalCount, group.replies.size())));
	});
    }

    /**
     * 将补拉到的回复去重后追加到线程，并同步到根评论。
     */
    private void appendReplies(MomentCommentAdapter2.CommentGroup group, List<MomentInfo> replies) {
	if (group == null || replies == null || replies.isEmpty()) {
	    return;
	}
	// Replies already in the thread with the same momentId are skipped, so overlapping pages do
	// not duplicate entries.
	outer:
	for (MomentInfo reply : replies) {
	    if (reply == null) {
		continue;
	    }
	    for (MomentInfo existing : group.replies) {
		if (existing != null && TextUtils.equals(existing.getMomentId(), reply.getMomentId())) {
		    continue outer;
		}
	    }
	    group.replies.add(reply);
	}
	if (mAdapter != null) {
	    mAdapter.notifyDataSetChanged();
	}
	// The root gets a copy, so later edits to group.replies do not change it.
	group.root.setChildInfo(new ArrayList<>(group.replies));
    }

    /**
     * 将线程的回复数与回复列表同步回动态的评论数据。
     */
    private void syncThreadToMomentInfo(MomentCommentAdapter2.CommentGroup group) {
	if (group == null || group.root == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
	    return;
	}
	// Only the moment's server list is searched; a root comment that exists only in
	// mCommentTempList is not updated here.
	for (MomentInfo comment : mMomentInfo.getMomentComment().getCommentList()) {
	    if (comment != null && TextUtils.equals(comment.getMomentId(), group.root.getMomentId())) {
		comment.setChildNum(group.root.getChildNum());
		comment.setChildInfo(new ArrayList<>(group.replies));
		return;
	    }
	}
    }

    /**
     * 按是否为回复，将新评论插入所属线程或暂存列表。
     */
    private void handleJapanCommentInsert(MomentInfo newComment, boolean replyMode) {
	if (newComment == null) {
	    return;
	}
	// A reply raises its root's count and joins that thread; a root comment goes to the front of
	// the local list.
	if (replyMode) {
	    updateReplyCountForRootComment(newComment);
	    insertPendingReply(newComment);
	    return;
	}
	prependTempCommentIfNeeded(newComment);
    }

    /**
     * 处理点击楼层评论或楼中楼回复条目后的回复目标切换与键盘唤起。
     */
    private void handleReplyClick(MomentInfo comment) {
	if (comment == null || mInputBox == null) {
	    return;
	}
	// A moment the user may not comment on shows the throttled permission toast instead of
	// switching the reply target.
	if (mMomentInfo != null && !MomentManager.canComment(mMomentInfo)) {
	    showCommentPermissionToast();
	    return;
	}
	updateReplyTarget(comment);
	mInputBox.showKeyboard();
	// Both calls are made: the box switches to keyboard mode, and the system is asked for the soft
	// input on its editor.
	ActivityHelper.showSoftInput(requireActivity(), mInputBox.getEditText());
    }

    /**
     * 本地先切换点赞状态，请求失败时回滚。
     */
    private void handleCommentLikeClick(MomentInfo comment) {
	if (comment == null || comment.getMomentLike() == null) {
	    return;
	}
	// Optimistic toggle: state 1 counts as liked. E.g. state 0 with 4 likes becomes 1 with 5;
	// unliking from 1 with 0 likes is clamped to 0.
	int oldState = comment.getMomentLike().getLikeState();
	int oldNum = comment.getMomentLike().getLikeNum();
	int newState = oldState != 1 ? 1 : 0;
	comment.getMomentLike().setLikeState(newState);
	comment.getMomentLike().setLikeNum(Math.max(0, newState != 0 ? oldNum + 1 : oldNum - 1));
	// The request sends 1 for a like and 2 for an unlike.
	MomentApi.praiseComment(comment, newState == 0 ? 2 : 1, info -> {
	    if (info.isSuccess()) {
		return;
	    }
	    // On failure, the values captured before the toggle are restored, and the list is redrawn
	    // if the dialog is still attached.
	    comment.getMomentLike().setLikeState(oldState);
	    comment.getMomentLike().setLikeNum(oldNum);
	    if (isAdded() && mAdapter != null) {
		mAdapter.notifyDataSetChanged();
	    }
	});
    }

    /**
     * 删除评论，成功后同步本地数据并刷新列表。
     */
    private void deleteComment(MomentInfo comment) {
	MomentApi.deleteComment(comment, info -> {
	    if (!isAdded()) {
		return;
	    }
	    if (info.isSuccess()) {
		// Local lists, the adapter cache and the count are updated before the moment is saved and
		// the list rebound.
		removeDeletedComment(comment);
		MomentListLoader.saveMomentInfo(mMomentInfo);
		bindCommentData();
		updateTitle();
		ToastUtils.showResourceDefault(R.string.vst_string_common_delete_success);
		return;
	    }
	    ToastUtils.showResourceDefault(R.string.vst_string_common_delete_failed);
	});
    }

    /**
     * 初始化标题、列表与楼层评论面板的下拉关闭手势。
     */
    private void initDragDismiss() {
	if (mTitleView != null) {
	    // The title drags at any time; list drags must start with the list at its top.
	    mTitleView.setOnTouchListener((v, event) -> handleDragGesture(event, false));
	}
	if (mCommentList != null) {
	    // The intercept listener takes a downward move from the list when it is at the top; after
	    // that, the touch listener continues the same drag.
	    mCommentList.setOnInterceptTouchListener(this::shouldInterceptCommentListTouch);
	    mCommentList.setOnTouchListener((v, event) -> handleDragGesture(event, true));
	}
    }

    /**
     * 初始化输入框、表情预览和输入权限提示。
     */
    private void initInputBox() {
	mInputBox.setActivity(requireActivity());
	mInputBox.resetEditShortcuts(false);
	mInputBox.setFaceSimpleMode(true);
	// Shortcut setup follows the order resetEditShortcuts, setShortCuts, initShortCuts and
	// initSendShortcut.
	mInputBox.setShortCuts(2, null);
	mInputBox.initShortCuts(1);
	mInputBox.initSendShortcut();
	mInputBox.setTextMode(false);
	mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
	mInputBox.setOnSendListener(this);
	mInputBox.setLinkListener(this::gotoLinkUser);
	// Input length is limited by GbkLengthFilter with a limit of 100.
	mInputBox.getEditText().setFilters(new InputFilter[]{new GbkLengthFilter(100)});
	// The refer watcher shares mReferInfos with onActivityResult, so refers added from the
	// selector are tracked while editing.
	ReferTextHelper.addReferTextWatcher(mInputBox.getEditText(), mReferInfos, null, null);
	mInputBox.getInputBoxObserver().addFunctionListener(this);
	// Runs last so a denied permission overrides the default hint set above.
	updateInputPermissionState();
    }

    /**
     * 将回复插入所属根评论的线程。
     */
    private void insertPendingReply(MomentInfo reply) {
	if (reply == null || mAdapter == null) {
	    return;
	}
	// A reply without its own root id uses the current reply context; with neither, nothing is
	// inserted.
	String rootCommentId = !TextUtils.isEmpty(reply.getRootCommentId()) ? reply.getRootCommentId() : mRootCommentId;
	if (TextUtils.isEmpty(rootCommentId)) {
	    return;
	}
	mAdapter.addReply(rootCommentId, reply);
    }

    /**
     * 判断日本线评论列表当前是否已经滚动到最顶部。
     */
    private boolean isCommentListAtTop() {
	// An empty list counts as at the top, so dragging is allowed.
	if (mCommentList == null || mCommentList.getChildCount() == 0) {
	    return true;
	}
	if (mCommentList.getFirstVisiblePosition() > 0) {
	    return false;
	}
	View firstChild = mCommentList.getChildAt(0);
	// At position 0, the list is at the top only when the first row's top has not scrolled above
	// the top padding.
	return firstChild == null || firstChild.getTop() >= mCommentList.getPaddingTop();
    }

    /**
     * 仅当文本和贴纸都为空时才允许恢复默认输入态。
     */
    private boolean isInputEmptyWithoutSticker() {
	if (mInputBox == null) {
	    return true;
	}
	if (!TextUtils.isEmpty(mInputBox.getEditText().getText().toString())) {
	    return false;
	}
	// A staged sticker counts as input even when the text is empty.
	return mStickerPreviewController == null || !mStickerPreviewController.hasSticker();
    }

    /**
     * 判断是否仍处于点击回复链接的短冷却窗口。
     */
    private boolean isReferClickInProgress() {
	return SystemClock.elapsedRealtime() - mLastReferClickTime < 500L;
    }

    /**
     * 触发日本线楼层评论分页加载，并在成功后刷新评论树。
     */
    private void loadMoreComments() {
	if (mMomentInfo == null || mMomentInfo.getMomentComment() == null || mIsLoading) {
	    return;
	}
	// The flag is cleared before the isAdded check, so a detached callback cannot leave paging
	// blocked.
	mIsLoading = true;
	MomentApi.getCommentList2(mMomentInfo, mCommentTempList, info -> {
	    mIsLoading = false;
	    if (!isAdded() || !info.isSuccess()) {
		return;
	    }
	    MomentListLoader.saveMomentInfo(mMomentInfo);
	    bindCommentData();
	});
    }

    /**
     * 记录最近一次点击回复链接的时间，用于短时间内屏蔽回复点击。
     */
    private void markReferClick() {
	mLastReferClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * 将新评论写入临时列表顶端，确保刚发表的评论能立即显示。
     */
    private void prependTempCommentIfNeeded(MomentInfo comment) {
	if (comment == null) {
	    return;
	}
	// The same momentId is not added twice.
	for (MomentInfo cached : mCommentTempList) {
	    if (cached != null && TextUtils.equals(cached.getMomentId(), comment.getMomentId())) {
		return;
	    }
	}
	mCommentTempList.add(0, comment);
    }

    /**
     * 根据 moment id 从列表中移除评论，移除成功返回 true。
     */
    private boolean removeCommentById(List<MomentInfo> list, String momentId) {
	if (list == null || list.isEmpty() || TextUtils.isEmpty(momentId)) {
	    return false;
	}
	// Scans from the end and removes only the first match found there; the result tells callers
	// whether anything was removed.
	for (int i = list.size() - 1; i >= 0; i--) {
	    MomentInfo item = list.get(i);
	    if (item != null && TextUtils.equals(momentId, item.getMomentId())) {
		list.remove(i);
		return true;
	    }
	}
	return false;
    }

    /**
     * 删除后同步更新适配器缓存，避免扩展状态残留。
     */
    private void removeCommentFromAdapterCache(MomentInfo comment) {
	if (comment == null || mAdapter == null || mAdapter.getItems() == null || mAdapter.getItems().isEmpty()) {
	    return;
	}
	// A root comment is found by its own id, and a reply by its root's id, since each adapter
	// group is keyed by its root.
	String rootId = TextUtils.isEmpty(comment.getRootCommentId()) ? comment.getMomentId() : comment.getRootCommentId();
	for (int i = mAdapter.getItems().size() - 1; i >= 0; i--) {
	    MomentCommentAdapter2.CommentGroup group = (MomentCommentAdapter2.CommentGroup) mAdapter.getItems().get(i);
	    if (group == null || group.root == null || !TextUtils.equals(rootId, group.root.getMomentId())) {
		continue;
	    }
	    // Deleting a root removes its whole group. Deleting a reply removes it from the loaded
	    // replies, the root's child info and the pending replies, and lowers the total by one (not
	    // below 0).
	    if (TextUtils.isEmpty(comment.getRootCommentId())) {
		mAdapter.getItems().remove(i);
	    } else {
		removeCommentById(group.replies, comment.getMomentId());
		removeCommentById(group.root.getChildInfo(), comment.getMomentId());
		for (int j = group.pendingReplies.size() - 1; j >= 0; j--) {
		    MomentCommentAdapter2.ReplyEntry entry = group.pendingReplies.get(j);
		    if (entry == null || entry.moment == null) {
			continue;
		    }
		    if (TextUtils.equals(comment.getMomentId(), entry.moment.getMomentId())) {
			group.pendingReplies.remove(j);
		    }
		}
		group.totalCount = Math.max(0, group.totalCount - 1);
	    }
	    // Stops after the first group with that root.
	    break;
	}
    }

    /**
     * 从当前对话框的内存数据中移除已删除评论，并扣减评论总数。
     */
    private void removeDeletedComment(MomentInfo info) {
	if (info == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
	    return;
	}

	// Deleting a root also removes its replies from the total; e.g. childNum 3 with 2 loaded gives
	// 1 + 3 = 4.
	int countToRemove = 1;
	if (TextUtils.isEmpty(info.getRootCommentId())) {
	    countToRemove += Math.max(info.getChildNum(), info.getChildInfo().size());
	}

	// A root comment may appear in the server list, the local list and the latest-comments list,
	// so all three are searched.
	removeCommentById(mMomentInfo.getMomentComment().getCommentList(), info.getMomentId());
	removeCommentById(mCommentTempList, info.getMomentId());
	removeCommentById(mMomentInfo.getLatestComment(), info.getMomentId());

	// For a reply, the entry is also removed from its root's child list in both lists before the
	// adapter cache is updated.
	removeReplyFromRootComments(mMomentInfo.getMomentComment().getCommentList(), info);
	removeReplyFromRootComments(mCommentTempList, info);
	removeCommentFromAdapterCache(info);

	// The moment's total is clamped at zero.
	mMomentInfo.getMomentComment().setCommentNum(
		Math.max(0, mMomentInfo.getMomentComment().getCommentNum() - countToRemove));
    }

    /**
     * 删除楼中楼时同步从父评论的回复列表中移除，并扣减父评论的回复数。
     */
    private void removeReplyFromRootComments(List<MomentInfo> list, MomentInfo comment) {
	if (list == null || list.isEmpty() || comment == null) {
	    return;
	}
	// Root comments have no root id and skip this step.
	String rootCommentId = TextUtils.isEmpty(comment.getRootCommentId()) ? null : comment.getRootCommentId();
	if (TextUtils.isEmpty(rootCommentId)) {
	    return;
	}
	for (MomentInfo rootComment : list) {
	    if (rootComment == null || !TextUtils.equals(rootCommentId, rootComment.getMomentId())) {
		continue;
	    }
	    if (removeCommentById(rootComment.getChildInfo(), comment.getMomentId())) {
		rootComment.setChildNum(Math.max(0, rootComment.getChildNum() - 1));
	    }
	    // Only the first matching root is examined, whether or not the reply was found in it.
	    return;
	}
    }

    /**
     * 当已加载的评论少于评论总数或为空时，补拉一次动态详情。
     */
    private void requestMomentDetailsIfNeed() {
	if (mMomentInfo == null) {
	    return;
	}
	// Fetches details unless something is loaded and the loaded count reaches the total; e.g. 0 of
	// 0 fetches, 5 of 12 fetches, 12 of 12 skips.
	int commentCount = mMomentInfo.getMomentComment() == null ? 0 : mMomentInfo.getMomentComment().getCommentList().size();
	int totalComments = mMomentInfo.getMomentComment() == null ? 0 : mMomentInfo.getMomentComment().getCommentNum();
	if (commentCount > 0 && commentCount >= totalComments) {
	    return;
	}
	mIsLoading = true;
	MomentApi.getMomentDetails(mMomentInfo.getUserId(),
		mMomentInfo.getMomentId(),
		info -> Dispatcher.runOnUiThread(() -> {
		    mIsLoading = false;
		    if (!isAdded() || !info.isSuccess() || info.getObject() == null) {
			return;
		    }
		    // The fetched moment replaces the current one, while mCommentTempList is kept and
		    // merged ahead of it on the next bind.
		    mMomentInfo = (MomentInfo) info.getObject();
		    MomentListLoader.saveMomentInfo(mMomentInfo);
		    bindCommentData();
		    // The new moment can carry a different comment permission, so the input state is
		    // recomputed.
		    updateInputPermissionState();
		}));
    }

    /**
     * 面板收起且输入框已空时，移除输入前缀并清空状态。
     */
    private void resetInputStateIfNeeded() {
	if (mInputBox == null) {
	    return;
	}
	// Focus is always cleared, but the reply target is dropped only when nothing was typed or
	// staged, so a partial draft keeps its target.
	if (mInputBox.hasFocus()) {
	    mInputBox.clearEditFocus();
	}
	if (isInputEmptyWithoutSticker()) {
	    resetReplyState();
	    if (mStickerPreviewController != null) {
		mStickerPreviewController.clearSticker();
	    }
	}
    }

    /**
     * 重置日本线输入框当前的回复链接和根评论上下文。
     */
    private void resetReplyState() {
	mCommentForReply = false;
	mUpLinkUserId = 0;
	mUpLinkUserName = null;
	mUpLinkMomentId = null;
	mRootCommentId = null;
	// The default hint returns only when the editor is empty.
	if (mInputBox != null && TextUtils.isEmpty(mInputBox.getEditText().getText())) {
	    mInputBox.getEditText().setHint(R.string.vst_string_input_moment_comment_msg_here);
	}
    }

    /**
     * 发表新评论后，将列表滚动到顶部。
     */
    private void scrollToFirstComment() {
	if (mCommentList == null) {
	    return;
	}
	// Posts and then waits 250 ms before jumping to the top; mCommentList is read again at each
	// step because onDestroyView may have nulled it.
	mCommentList.post(() -> {
	    View target = mCommentList;
	    if (target == null) {
		return;
	    }
	    target.postDelayed(() -> {
		AbsListView list = mCommentList;
		if (list == null) {
		    return;
		}
		list.setSelectionFromTop(0, 0);
	    }, 250L);
	});
    }

    /**
     * 对楼中楼点对点评论后，自动滚动到被回复评论所在的线程位置。
     */
    private void scrollToReplyCell(int listIndex, String targetMomentId) {
	if (TextUtils.isEmpty(targetMomentId) || mCommentList == null) {
	    return;
	}
	// Works only when the thread row is on screen; the reply rows inside it are matched by their
	// comment-id tag.
	View threadView = getThreadItemView(listIndex);
	if (threadView == null) {
	    return;
	}
	ViewGroup replyContainer = threadView.findViewById(R.id.reply_preview_container);
	if (replyContainer == null) {
	    return;
	}
	for (int i = 0; i < replyContainer.getChildCount(); i++) {
	    View childView = replyContainer.getChildAt(i);
	    Object tag = childView.getTag(R.id.tag_moment_comment_id);
	    if (!TextUtils.equals(targetMomentId, tag instanceof String ? (String) tag : null)) {
		continue;
	    }
	    // The reply's bottom is measured in list coordinates and compared with the list height
	    // minus 72 dp, so the reply is not left under the bottom area.
	    int absoluteBottom = threadView.getTop() + replyContainer.getTop() + childView.getBottom();
	    int overflow = absoluteBottom - (mCommentList.getHeight() - ViewHelper.dp2px(requireContext(), 72f));
	    // E.g. a 1000 px list with 72 dp = 216 px allows 784 px. A thread top of 300, container
	    // top of 200 and reply bottom of 400 give 900 and an overflow of 116, so the thread moves
	    // up to 184. Nothing moves when the reply already fits.
	    if (overflow > 0) {
		int offset = threadView.getTop() - overflow;
		mCommentList.setSelectionFromTop(listIndex, offset);
	    }
	    return;
	}
    }

    /**
     * 通过所属的话题寻址，定位到新回复并让其可见。
     */
    private void scrollToReplyThread(MomentInfo reply) {
	if (reply == null || mAdapter == null || mCommentList == null) {
	    return;
	}
	// The root id comes from the reply, or from the current reply context when the reply lacks
	// one.
	String rootCommentId = TextUtils.isEmpty(reply.getRootCommentId()) ? mRootCommentId : reply.getRootCommentId();
	if (TextUtils.isEmpty(rootCommentId)) {
	    return;
	}
	int groupIndex = mAdapter.indexOfGroup(rootCommentId);
	if (groupIndex < 0) {
	    return;
	}
	final String targetMomentId = reply.getMomentId();
	mCommentList.post(() -> {
	    if (mCommentList == null) {
		return;
	    }
	    mCommentList.postDelayed(() -> {
		if (mCommentList == null) {
		    return;
		}
		// If the thread row is off screen, the list jumps to it first and measures on the next
		// frame, once the row has been laid out.
		View threadView = getThreadItemView(groupIndex);
		if (threadView != null) {
		    scrollToReplyCell(groupIndex, targetMomentId);
		    return;
		}
		mCommentList.setSelection(groupIndex);
		mCommentList.post(() -> scrollToReplyCell(groupIndex, targetMomentId));
	    }, 250L);
	});
    }

    /**
     * 发送楼层评论或楼中楼回复，并在成功后刷新评论树和标题。
     */
    private void sendComment(String text, StickerDetailsBean sticker) {
	// Nothing is sent unless the moment's state is 0.
	if (mMomentInfo.getState() != 0) {
	    return;
	}
	UserCard userCard = UserCardManager.getMasterCard();
	MomentInfo commentPublish = new MomentInfo();
	// replyMode is captured now because hiding the keyboard in sendText can reset the reply fields
	// before the response arrives.
	boolean replyMode = mCommentForReply;
	commentPublish.setUserId(userCard.getUserId());
	commentPublish.setUserName(userCard.getUserName());
	commentPublish.setContent(text);
	commentPublish.setCommentSticker(MomentCommentSticker.fromSticker(sticker));
	// A comment with a sticker gets type 20; any other comment gets type 1.
	commentPublish.setCommentType(commentPublish.hasCommentSticker() ? 20 : 1);
	// A local id and timestamp from the current time in milliseconds times 1000; the server's
	// result replaces this object on success.
	commentPublish.setMomentId(String.valueOf(System.currentTimeMillis() * 1000L));
	commentPublish.setCommitDT(System.currentTimeMillis() * 1000L);
	commentPublish.setRootMomentId(mMomentInfo.getMomentId());
	commentPublish.setAuthorId(mMomentInfo.getUserId());
	commentPublish.setAuthorName(mMomentInfo.getUserName());
	MomentUplink uplink = commentPublish.getMomentUplink();
	// The uplink name is cleared first and filled only in reply mode; the root falls back to the
	// replied comment itself when no root is known.
	uplink.setUplinkUserName(null);
	if (mCommentForReply) {
	    uplink.setUplinkMomentId(mUpLinkMomentId);
	    uplink.setUplinkUserId(mUpLinkUserId);
	    uplink.setUplinkUserName(mUpLinkUserName);
	    commentPublish.setRootCommentId(TextUtils.isEmpty(mRootCommentId) ? mUpLinkMomentId : mRootCommentId);
	}
	if (mTempReferInfos != null) {
	    commentPublish.getMomentRefer().setReferInfos(mTempReferInfos);
	}
	// Saved so that a server result without a root id can be put back into the right thread.
	String expectedRootCommentId = commentPublish.getRootCommentId();
	MomentApi.sendComment(commentPublish, info -> {
	    // The extra data is read before the success check and used to pick a failure toast.
	    int errCode = (int) info.getExtraData();
	    if (info.isSuccess() && info.getObject() != null) {
		MomentInfo sendResult = (MomentInfo) info.getObject();
		if (TextUtils.isEmpty(sendResult.getRootCommentId()) && !TextUtils.isEmpty(expectedRootCommentId)) {
		    sendResult.setRootCommentId(expectedRootCommentId);
		}
		// On success the total rises by one, and the result goes to the front of the latest
		// comments and into the thread or local list. The list is then rebound and scrolled, the
		// moment saved, and the input reset.
		if (mMomentInfo.getMomentComment() != null) {
		    mMomentInfo.getMomentComment().setCommentNum(mMomentInfo.getMomentComment().getCommentNum() + 1);
		}
		mMomentInfo.getLatestComment().add(0, sendResult);
		handleJapanCommentInsert(sendResult, replyMode);
		bindCommentData();
		if (replyMode) {
		    scrollToReplyThread(sendResult);
		} else {
		    scrollToFirstComment();
		}
		MomentListLoader.saveMomentInfo(mMomentInfo);
		updateTitle();
		resetReplyState();
		if (mStickerPreviewController != null) {
		    mStickerPreviewController.clearSticker();
		}
		if (isAdded() && mInputBox != null) {
		    mInputBox.hideInputPanels();
		}
		ToastUtils.showResourceDefault(replyMode ? R.string.vst_string_your_have_reply_success :
			R.string.vst_string_your_have_comment_success);
		return;
	    }
	    if (errCode == -110) {
		// 已被拉黑无法评论
		ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
		return;
	    }
	    if (errCode == -8) {
		ToastUtils.showResourceDefault(R.string.vst_string_moment_operation_delete_moment_failure_tip);
		return;
	    }
	    if (errCode == -111) {
		ToastUtils.showResourceDefault(R.string.vst_string_moment_operation_send_moment_failure_repeat_tip);
		return;
	    }
	    if (errCode == -113) {
		// -113 表示对方黑你
		ToastUtils.showResourceDefault(R.string.blanklist_tip_you_have_been_joined);
		return;
	    }
	    // Besides the error code, this case formats info.getPage() as a clock value for the toast.
	    if (errCode == -115) {
		// 被禁言
		ToastUtils.showTextDefault(String.format(AppContext.getString(R.string.vst_string_mute_tips), TimeFormatter.formatSecondsAsClock(info.getPage())));
		return;
	    }
	    if (errCode == -119) {
		// 发布的太快了
		ToastUtils.showResourceDefault(R.string.vst_string_moment_operation_send_moment_failure_too_quick_tip);
		return;
	    }
	    // Any other failure shows the generic failure toast.
	    ToastUtils.showResourceDefault(R.string.vst_string_moment_comment_failure_tip);
	});
    }

    /**
     * 当当前动态没有评论时，怂恿输入
     */
    private boolean shouldAutoShowKeyboardForEmpty() {
	// Reads the moment's reported total, not the loaded list size, so the keyboard is raised only
	// when the server count is exactly 0.
	return mMomentInfo != null
		&& mMomentInfo.getMomentComment() != null
		&& mMomentInfo.getMomentComment().getCommentNum() == 0;
    }

    /**
     * 空列表时自动唤起一次键盘。
     */
    private void showKeyboardForEmptyStateIfNeed() {
	if (mHasAutoShownKeyboardForEmpty || mInputBox == null || !isAdded()) {
	    return;
	}
	// The flag is set before posting, so repeated binds while empty queue only one keyboard
	// request.
	mHasAutoShownKeyboardForEmpty = true;
	// Posts, then waits the delay, checking again that the dialog is attached and the box exists
	// before raising the keyboard.
	mInputBox.post(() -> {
	    if (!isAdded() || mInputBox == null) {
		return;
	    }
	    mInputBox.postDelayed(() -> {
		if (!isAdded() || mInputBox == null) {
		    return;
		}
		mInputBox.showKeyboard();
		ActivityHelper.showSoftInput(requireActivity(), mInputBox.getEditText());
	    }, EMPTY_STATE_KEYBOARD_DELAY_MS);
	});
    }

    /**
     * 当用户在评论列表顶部继续下拉时，将事件拦截并转为弹窗拖拽关闭手势。
     */
    private boolean shouldInterceptCommentListTouch(MotionEvent event) {
	// Mirrors the start of handleDragGesture for a drag that begins inside the list.
	if (mCommentPanel == null || mInputBox == null || mDismissAnimating || event == null) {
	    return false;
	}
	switch (event.getActionMasked()) {
	    case MotionEvent.ACTION_DOWN:
		// A new touch stops any recovery animation so the panel follows the finger from where it
		// is.
		mCommentPanel.animate().cancel();
		mInputBox.animate().cancel();
		mDownRawY = event.getRawY();
		mDraggingDialog = false;
		return false;
	    case MotionEvent.ACTION_MOVE:
		// Once dragging, it keeps intercepting so the list does not scroll.
		if (mDraggingDialog) {
		    return true;
		}
		float distanceY = event.getRawY() - mDownRawY;
		if (distanceY > mTouchSlop && isCommentListAtTop()) {
		    mDraggingDialog = true;
		    // The baseline moves to the point of takeover, so the panel starts from 0 instead of
		    // jumping by the slop.
		    mDownRawY = event.getRawY();
		    updateDragOffset(0f);
		    return true;
		}
		return false;
	    default:
		return false;
	}
    }

    /**
     * 长按评论项时按权限展示删除、举报和黑名单相关动作。
     */
    private boolean showCommentActionDialog(MomentInfo comment) {
	if (comment == null || getContext() == null || mMomentInfo == null) {
	    return false;
	}
	AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext(), R.style.HoloEx);
	builder.setTitle(R.string.common_prompt);
	String[] menus;
	// Neither the moment's owner nor the comment's author: report only. The moment's owner on
	// someone else's comment: delete, report and add to blacklist, or remove from blacklist if
	// that author is in FriendManager.getSecondaryFriends(). One's own comment: delete only.
	if (mMomentInfo.getUserId() != MasterManager.getMasterId() && comment.getUserId() != MasterManager.getMasterId()) {
	    menus = new String[]{getContext().getString(R.string.vst_string_common_accuse)};
	} else if (comment.getUserId() != MasterManager.getMasterId()) {
	    menus = new String[]{getContext().getString(R.string.vst_string_default_delete),
		    getContext().getString(R.string.vst_string_common_accuse),
		    getContext().getString(R.string.vst_string_profile_friend_menu_add_blacklist_an)};
	    boolean isFriend = false;
	    for (Object friend : FriendManager.getSecondaryFriends()) {
		if (((Friend) friend).getUserId() == comment.getUserId()) {
		    isFriend = true;
		    break;
		}
	    }
	    if (isFriend) {
		menus = new String[]{getContext().getString(R.string.vst_string_default_delete),
			getContext().getString(R.string.vst_string_common_accuse),
			getContext().getString(R.string.vst_string_profile_friend_menu_remove_blacklist)};
	    }
	} else {
	    menus = new String[]{getContext().getString(R.string.vst_string_default_delete)};
	}

	final String[] finalMenus = menus;
	builder.setItems(menus, (dialog, which) -> {
	    // The action is picked by comparing the chosen label with each resource string; each label
	    // matches one action.
	    String item = finalMenus[which];
	    if (TextUtils.equals(item, getContext().getString(R.string.vst_string_default_delete))) {
		deleteComment(comment);
	    }
	    if (TextUtils.equals(item, getContext().getString(R.string.vst_string_common_accuse))) {
		MomentHelper.submitAccuse(comment);
	    }
	    if (TextUtils.equals(item, getContext().getString(R.string.vst_string_profile_friend_menu_add_blacklist_an))) {
		FriendManager.addToBlacklist(getContext(), comment.getUserId());
	    }
	    if (TextUtils.equals(item, getContext().getString(R.string.vst_string_profile_friend_menu_remove_blacklist))) {
		// Removing from the blacklist needs a network and otherwise shows a toast.
		if (NetworkHelper.isAvailable(getContext())) {
		    FriendApi.delBlackList(comment.getUserId());
		} else {
		    ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
		}
	    }
	});
	Dialog dialog = builder.create();
	dialog.setCancelable(true);
	dialog.setCanceledOnTouchOutside(true);
	dialog.show();
	// Returning true marks the long press as consumed.
	return true;
    }

    /**
     * 展示评论权限提示，500ms 内不重复展示。
     */
    private void showCommentPermissionToast() {
	if (mMomentInfo == null) {
	    return;
	}
	long now = SystemClock.elapsedRealtime();
	// Toasts within 500 ms of the last one are dropped, so repeated taps do not stack them.
	if (now - mLastPermissionToastTime < 500L) {
	    return;
	}
	mLastPermissionToastTime = now;
	String tips = mMomentInfo.getCommentPermissionTips();
	ToastUtils.showTextDefault(tips);
    }

    /**
     * 根据列表位置获取当前可见的楼层评论项 View，不可见时返回 null。
     */
    private View getThreadItemView(int position) {
	AdapterView list = mCommentList;
	if (list == null) {
	    return null;
	}
	int firstVisible = list.getFirstVisiblePosition();
	// Converts an adapter position to a child index; e.g. first visible 4 and position 6 give
	// child 2, while off-screen positions return null.
	int childIndex = position - firstVisible;
	if (childIndex < 0 || childIndex >= list.getChildCount()) {
	    return null;
	}
	return list.getChildAt(childIndex);
    }

    /**
     * 获取动态评论与暂存评论合并后的完整列表。
     */
    private List<MomentInfo> getMergedComments() {
	List<MomentInfo> comments = new ArrayList<>();
	if (mMomentInfo != null && mMomentInfo.getMomentComment() != null && mMomentInfo.getMomentComment().getCommentList() != null) {
	    comments.addAll(mMomentInfo.getMomentComment().getCommentList());
	}
	if (!mCommentTempList.isEmpty()) {
	    // Local comments go before the server list; e.g. local [C] and server [A, B] give [C, A,
	    // B].
	    comments.addAll(0, mCommentTempList);
	}
	return comments;
    }

    /**
     * 打开好友选择页以 `@` 用户，并传入输入框中已引用的用户。
     */
    private void gotoLinkUser() {
	// Users already referenced in the editor are passed as filterIds; the selector returns at most
	// 20.
	List<Integer> list = new ArrayList<>();
	List<ReferEntity> entities = ReferTextHelper.getReferEntities(mInputBox.getEditText().getText());
	for (ReferEntity entity : entities) {
	    list.add(entity.getId());
	}

	FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
	options.topTitle = AppContext.getApplication().getString(R.string.vst_string_message_forward_title);
	options.buttonTitle = AppContext.getApplication().getString(R.string.vst_string_common_ok);
	options.online = false;
	options.count = 20;
	options.filterIds = new ArrayList<>(list);

	FriendSelectorUI.startActivityForResult(this, options, REQUEST_CODE);
    }

    /**
     * 统一处理拖拽关闭与楼层评论面板回弹动画。
     */
    private boolean handleDragGesture(MotionEvent event, boolean listTouch) {
	if (mCommentPanel == null || mInputBox == null || mDismissAnimating) {
	    return false;
	}
	switch (event.getActionMasked()) {
	    case MotionEvent.ACTION_DOWN:
		mCommentPanel.animate().cancel();
		mInputBox.animate().cancel();
		mDownRawY = event.getRawY();
		mDraggingDialog = false;
		return false;
	    case MotionEvent.ACTION_MOVE:
		float distanceY = event.getRawY() - mDownRawY;
		if (!mDraggingDialog) {
		    if (distanceY > mTouchSlop) {
			// Title drags (listTouch false) start after the slop; list drags also need the list at
			// its top.
			if (!listTouch || isCommentListAtTop()) {
			    mDraggingDialog = true;
			    mDownRawY = event.getRawY();
			    updateDragOffset(0f);
			    return true;
			}
		    }
		    return false;
		}
		// The offset follows the finger downward from the baseline and is clamped at 0, so
		// dragging up never lifts the panel.
		updateDragOffset(Math.max(0f, event.getRawY() - mDownRawY));
		return true;
	    case MotionEvent.ACTION_UP:
	    case MotionEvent.ACTION_CANCEL:
		if (!mDraggingDialog) {
		    return false;
		}
		mDraggingDialog = false;
		// On release or cancel, a drag past the threshold dismisses and a shorter one springs back
		// to 0.
		if (mDragOffsetY >= mDismissThresholdPx) {
		    animateDismissByDrag();
		} else {
		    animateRecoverPosition();
		}
		return true;
	    default:
		return false;
	}
    }

    /**
     * 收起键盘并将面板移出屏幕后关闭弹窗。
     */
    private void animateDismissByDrag() {
	if (mDialogRoot == null) {
	    dismissAllowingStateLoss();
	    return;
	}
	ActivityHelper.hideSoftInput(requireActivity(), mInputBox.getEditText());
	// The target is at least the root's height, so the panel slides fully off screen before the
	// dialog closes.
	animateDragOffsetTo(Math.max(mDragOffsetY, mDialogRoot.getHeight()), true);
    }

    /**
     * 将面板拖拽偏移动画到目标值，dismissAfter 为 true 时结束后关闭弹窗。
     */
    private void animateDragOffsetTo(float target, boolean dismissAfter) {
	if (mCommentPanel == null || mInputBox == null) {
	    if (dismissAfter) {
		dismissAllowingStateLoss();
	    }
	    return;
	}
	// A 220 ms animation from the current offset. mDismissAnimating is set only when dismissing,
	// which blocks new gestures until the animation ends.
	ValueAnimator animator = ValueAnimator.ofFloat(mDragOffsetY, target);
	mDismissAnimating = dismissAfter;
	animator.setDuration(220L);
	animator.addUpdateListener(animation -> updateDragOffset((Float) animation.getAnimatedValue()));
	animator.addListener(new AnimatorListenerAdapter() {
	    @Override
	    public void onAnimationEnd(Animator animation) {
		mDismissAnimating = false;
		if (dismissAfter) {
		    dismissAllowingStateLoss();
		}
	    }
	});
	animator.start();
    }

    private void animateRecoverPosition() {
	animateDragOffsetTo(0f, false);
    }

    /**
     * The panel and the input box move together, so the whole sheet slides as one.
     */
    private void updateDragOffset(float offset) {
	mDragOffsetY = offset;
	if (mCommentPanel != null) {
	    mCommentPanel.setTranslationY(offset);
	}
	if (mInputBox != null) {
	    mInputBox.setTranslationY(mDragOffsetY);
	}
    }

    /**
     * 根据列表是否为空切换空态视图，空态时尝试自动唤起键盘。
     */
    private void updateEmptyState(List<MomentInfo> comments) {
	if (mEmptyView == null) {
	    return;
	}
	// The one-shot flag is cleared when the list is not empty or the reported total is nonzero, so
	// a later empty state can raise the keyboard again.
	boolean empty = comments == null || comments.isEmpty();
	mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
	if (empty && shouldAutoShowKeyboardForEmpty()) {
	    showKeyboardForEmptyStateIfNeed();
	    return;
	}
	mHasAutoShownKeyboardForEmpty = false;
    }

    /**
     * 无评论权限时拦截输入框点击并展示权限提示。
     */
    private void updateInputPermissionState() {
	if (mInputBox == null) {
	    return;
	}
	if (mMomentInfo != null && !MomentManager.canComment(mMomentInfo)) {
	    String tips = mMomentInfo.getCommentPermissionTips();
	    // Without permission, taps on the box show the throttled toast and the hint shows the
	    // moment's permission text; with permission, the interceptor is removed.
	    mInputBox.setCanClick(this::showCommentPermissionToast);
	    mInputBox.getEditText().setHint(tips);
	    return;
	}
	mInputBox.setCanClick(null);
    }

    private void updateReplyCountForRootComment(MomentInfo reply) {
	if (reply == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
	    return;
	}
	// The root's count is raised in the server list and, if the root is not found there, in the
	// local list.
	String rootCommentId = TextUtils.isEmpty(reply.getRootCommentId()) ? mRootCommentId : reply.getRootCommentId();
	if (TextUtils.isEmpty(rootCommentId)) {
	    return;
	}
	if (!updateReplyCountForRootComments(mMomentInfo.getMomentComment().getCommentList(), rootCommentId, reply)) {
	    updateReplyCountForRootComments(mCommentTempList, rootCommentId, reply);
	}
    }

    /**
     * 在列表中找到根评论并增加其回复数，找到时返回 true。
     */
    private boolean updateReplyCountForRootComments(List<MomentInfo> list, String rootCommentId, MomentInfo reply) {
	if (list == null || list.isEmpty() || TextUtils.isEmpty(rootCommentId) || reply == null) {
	    return false;
	}
	for (MomentInfo rootComment : list) {
	    if (rootComment != null && TextUtils.equals(rootCommentId, rootComment.getMomentId())) {
		// The new count is at least one more than both the stored count and the loaded replies;
		// e.g. childNum 2 with 4 loaded becomes 5.
		rootComment.setChildNum(Math.max(rootComment.getChildNum() + 1, rootComment.getChildInfo().size() + 1));
		return true;
	    }
	}
	return false;
    }

    /**
     * 记录回复目标，并把输入框提示改为“回复 某人:”。
     */
    private void updateReplyTarget(MomentInfo comment) {
	if (comment == null || mInputBox == null) {
	    return;
	}
	SpannableStringBuilder hint = new SpannableStringBuilder(getString(R.string.vst_string_room_note_reply));
	// The hint uses the friend's note name when there is one, or else the display name with the
	// comment's user name as fallback, with emoji rendered small.
	String noteName = FriendManager.getFriendName(comment.getUserId());
	if (!TextUtils.isEmpty(noteName)) {
	    hint.append(ParseIOSEmoji.getContainFaceString(requireContext(), noteName, ParseIOSEmoji.EmojiType.SMALL));
	} else {
	    String displayName = FriendManager.getDisplayNameOr(comment.getUserId(), comment.getUserName());
	    hint.append(ParseIOSEmoji.getContainFaceString(requireContext(), displayName, ParseIOSEmoji.EmojiType.SMALL));
	}
	hint.append(":");
	mCommentForReply = true;
	mUpLinkUserId = comment.getUserId();
	mUpLinkMomentId = comment.getMomentId();
	mUpLinkUserName = comment.getUserName();
	// Replying to a root comment makes it the thread root; replying to a reply keeps that reply's
	// root.
	mRootCommentId = TextUtils.isEmpty(comment.getRootCommentId()) ? comment.getMomentId() : comment.getRootCommentId();
	mInputBox.getEditText().setHint(hint);
    }

    private void updateTitle() {
	if (mTitleView == null) {
	    return;
	}
	int commentNum = mMomentInfo != null && mMomentInfo.getMomentComment() != null
		? mMomentInfo.getMomentComment().getCommentNum() : 0;
	// A total of zero or less shows the no-replies title; otherwise the total is formatted into
	// the title string.
	if (commentNum <= 0) {
	    mTitleView.setText(R.string.vst_string_comment_all_reply_none);
	    return;
	}
	mTitleView.setText(AppContext.getFormattedString(R.string.vst_string_comment_all_reply, commentNum));
    }

    @Nullable
    private static FragmentActivity unwrapFragmentActivity(Context context) {
	// Unwraps base contexts until a FragmentActivity is found; the final check covers a
	// FragmentActivity that is not a ContextWrapper.
	while (context instanceof ContextWrapper) {
	    if (context instanceof FragmentActivity) {
		return (FragmentActivity) context;
	    }
	    context = ((ContextWrapper) context).getBaseContext();
	}
	if (context instanceof FragmentActivity) {
	    return (FragmentActivity) context;
	}
	return null;
    }

}
