/*
 * Renders one moment's detail screen as a ListView with two header rows above the comments: a
 * header supplied by the subclass and a like/reward avatar strip. The comments are shown flat
 * through MomentCommentAdapter or grouped into threads through MomentCommentAdapter2, as
 * isJapanCommentStyle() decides. The MomentInfo from the arguments is the shared state.
 * handleMessage copies fresh sub-data into it, and refreshData then rebuilds the header, reward
 * strip, like strip and comments in that order. Comments sent from this screen live in
 * mCommentTempList and are merged with server comments on each rebuild. A comment click stores a
 * reply target in fields that sendComment reads and then clears.
 */
package moment.ui;

import app.analytics.UserCardManager;
import app.common.util.TimeFormatter;
import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.friend.manager.TrackHelper;
import app.gift.ImageLoader2;
import app.moment.CallStatusHelper;
import app.moment2.AudioPlaybackManager;
import app.moment2.MomentHelper;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;
import app.request.FriendApi;
import app.request.UserProfileRequest;

import toast.ToastUtils;

import moment.comment.MomentCommentAdapter;
import moment.comment.MomentCommentAdapter2;

import api.web.MomentApi;

import home.manager.AbTestConfig;

import logging.Logger2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import moment.LikeUI;
import moment.RewardUI;
import moment.model.LikeInfo;
import moment.model.MomentComment;
import moment.model.MomentCommentSticker;
import moment.model.MomentInfo;
import moment.model.MomentLike;
import moment.model.MomentReward;
import moment.model.MomentUplink;
import moment.model.ReferInfo;
import moment.model.RewardInfo;

import ornament.model.StickerDetailsBean;

public abstract class MomentDetailsBaseFragment extends BaseFragment implements AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener, OnRefreshListener {

    protected static final String TAG = "MomentDetailsBase";
    /**
     * Argument keys. SELECTION holds a ListView position that counts the two header rows and is
     * read by setListSelection.
     */
    private static final String MOMENTINFO = "momentinfo";
    private static final String SELECTION = "selection";
    private static final String FROM_MOMENT_NEWS_COMMENT_TAB = "from_moment_news_comment_tab";
    /**
     * Wraps the comment ListView. initView turns off its pull-to-refresh, empty and loading views,
     * so it mainly reports completion state through onRefreshComplete.
     */
    protected PtrWithListView mPtrWithListView;
    private TextView mRewardMore;
    private TextView mLikeMore;
    /**
     * initView creates exactly one of these two adapters, chosen by isJapanCommentStyle(), and the
     * other stays null. That is why the threaded code paths null-check mJPAdapter.
     */
    private MomentCommentAdapter mAdapter;
    private MomentCommentAdapter2 mJPAdapter;
    /**
     * handleCommentClick sets these and onKeyboardOpen consumes them once. mScrollY is the clicked
     * row's bottom edge in screen coordinates and is used to lift the row above the keyboard.
     */
    private boolean mIsNeedScroll;
    private int mScrollY;

    /**
     * Shared moment state, taken from the arguments in onCreate and replaced wholesale by
     * updateMoment or updateRewardData. Most methods return early when it or its comment part is
     * null.
     */
    protected MomentInfo mMomentInfo;
    private ViewGroup mRewardListContainer;
    private ViewGroup mLikeListContainer;
    private View mLikeListRoot;
    /**
     * Shared by the like and reward strips, so whichever of initRewardList or initLikeList runs
     * last decides its visibility.
     */
    private View mLayoutLikeRewardLine;
    private View mRewardListRoot;
    private TextView mCommentEmptyView;
    /**
     * Each strip draws at most seven avatars, and any count above seven appears in the "+n" badge.
     */
    private static final int DISPLAY_MAX_LIKE_NUM = 7;
    private static final int DISPLAY_MAX_REWARD_NUM = 7;
    /**
     * Tracking level reported to TrackHelper on destroy. onCreate sets it to 1, and sendComment
     * raises it to 2 if it is lower.
     */
    private int mTrackState;

    /**
     * Host callbacks for the input box, assigned by setActionListener. It must be set before
     * comments are clicked, because handleCommentClick and onItemClick call it directly.
     */
    protected ActionListener mActionListener;

    private View rewardLikeRoot;

    /**
     * Reply mode. When true, sendComment fills the uplink from the mUpLink fields and sets a root
     * comment id, and the flag is reset after each send.
     */
    private boolean mCommentForReply = false;

    /**
     * Reply target captured by handleCommentClick: the clicked comment's author id, comment id and
     * author name. mRootCommentId is the thread root, which is the clicked comment's own root id,
     * or its own id when it is a root.
     */
    private int mUpLinkUserId;
    private String mUpLinkMomentId;
    private String mUpLinkUserName;
    private String mRootCommentId;
    /**
     * Comments sent from this screen. They are merged into the list on every rebuild and handed to
     * MomentApi.getCommentList2 when the next page is requested.
     */
    private List<MomentInfo> mCommentTempList = new ArrayList<>();
    /**
     * Guards loadMoreCommentDatas so only one page request is in flight at a time. The request's
     * callback clears it.
     */
    private boolean mIsLoading;

    /**
     * Ids of root comments sent here in threaded style, newest first. refreshCommentData places
     * these roots ahead of all others, and removeCommentById drops an id when its comment is
     * deleted.
     */
    private final List<String> mJapanPriorityRootCommentIds = new ArrayList<>();
    /**
     * One-shot flag, so the jump to the pinned top comment happens at most once per fragment.
     */
    private boolean mHasAutoScrolledToJapanTopComment;

    /**
     * Message codes this fragment registers for in onCreate. handleMessage has cases for most of
     * them, and a code without a case simply returns false.
     */
    private int[] mMsg = new int[]{
            40200003,
            40200002,
            40200007,
            40200015,
            40060005,
            40060006,
            40200014,
            40200025,
            40200009,
            40200026,
            40200004,
            40200034,
            40200060,
            40030034,
            40030035,
            40200044,

    };

    /**
     * Reads the MomentInfo argument. For moment types 2 and 3 it stops shared audio playback
     * unless CallStatusHelper reports this moment as the one playing. For moments not written by
     * the current user it requests focus info; handleMessage calls updateFocusState when a
     * 40030035 message's arg1 matches the author.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMsg);
        mMomentInfo = (MomentInfo) getArguments().getSerializable(MOMENTINFO);
        mTrackState = 1;
        if (mMomentInfo != null) {
            int momentType = mMomentInfo.getType();
            if ((momentType == 2 || momentType == 3) && !CallStatusHelper.getInstance().isCurrentMomentPlaying(mMomentInfo)) {
                AudioPlaybackManager.getInstance().stopPlayback();
            }
            if (!MasterManager.isMaster(mMomentInfo.getUserId())) {
                UserProfileRequest.queryFocusInfo(mMomentInfo.getUserId());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_fragment_moment_details_base, container, false);
        // initView runs before onCreateView returns, so getView() is still null and its
        // refreshData call stops at isUiReady. The first real fill of header, strips and comments
        // happens in onViewCreated.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }

    @Override
    public void onDestroy() {
        // Reports the tracking level gathered during the visit. The condition holds whenever
        // onCreate ran, since onCreate sets the level to 1.
        if (mTrackState > 0) {
            TrackHelper.addMomentTrack(mMomentInfo, mTrackState);
        }
        super.onDestroy();
    }

    /**
     * Returns the view added as the first list header. initView calls it once, after setupHeader.
     */
    protected abstract View headerView();

    /**
     * Called first in initView with the fragment's root view, before headerView() is requested.
     */
    protected abstract void setupHeader(View view);

    /**
     * Fills the header from mMomentInfo. refreshData calls it on every rebuild, and updateMoment
     * calls it as well.
     */
    protected abstract void initHeaderViewData();

    /**
     * Called at the end of initView and of updateMoment, after the list and the data are set up.
     */
    protected abstract void initViewEnd();

    /**
     * Refreshes the displayed counters. It is called at the start of each comment rebuild and
     * after like, reward and relay updates.
     */
    protected abstract void updateLikeAndCommentNum();

    /**
     * Called for every 40200025 message, before the check on whether the broadcast concerns this
     * moment.
     */
    protected abstract void updateDetails();

    /**
     * 更新关注状态
     */
    protected abstract void updateFocusState();

    /**
     * Builds the list. headerView() and the like/reward strip become two list headers, so ListView
     * positions are offset by getHeaderViewsCount() wherever rows are indexed. The threaded
     * adapter routes likes, expand, collapse, clicks and long presses through its own listener.
     * The flat adapter relies on the ListView's item click and long-click listeners plus its own
     * comment click callback.
     */
    private void initView(View view) {
        mPtrWithListView = view.findViewById(R.id.list);

        /**
         * 初始化HeaderView
         */
        setupHeader(view);

        // Inflated with a null parent; it only enters the hierarchy when it is added as the second
        // list header.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.custom_moment_like_list, null);

        /**
         * 初始化打赏和点赞列表
         */
        rewardLikeRoot = topView.findViewById(R.id.layout_reward_like_list_root);
        // Needs rewardLikeRoot, assigned just above, and reads mMomentInfo when
        // AbTestConfig.isRegion8() holds, hiding the whole strip for other users' moments.
        isGoneRewardLikeLayout();

        mLikeListRoot = topView.findViewById(R.id.layout_like_list_root);
        mLikeListContainer = topView.findViewById(R.id.layout_commend_list_container);
        mCommentEmptyView = topView.findViewById(R.id.list_empty_view);
        mLayoutLikeRewardLine = topView.findViewById(R.id.layout_like_reward_line);
        mLikeMore = topView.findViewById(R.id.commend_more);
        mLikeMore.setOnClickListener(v -> LikeUI.startActivity(getContext(), mMomentInfo));

        mRewardListRoot = topView.findViewById(R.id.layout_reward_list_root);
        mRewardListContainer = topView.findViewById(R.id.layout_reward_list_container);
        mRewardMore = topView.findViewById(R.id.reward_more);
        mRewardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardUI.startActivity(getContext(), mMomentInfo);
            }
        });

        // Header order matters: headerView() is row 0 and the strip is row 1, so comment rows
        // start at getHeaderViewsCount().
        mPtrWithListView.getListView().addHeaderView(headerView());
        mPtrWithListView.getListView().addHeaderView(topView);
        // Refresh, empty and loading views are disabled. The empty state is shown instead by
        // mCommentEmptyView inside the strip header.
        mPtrWithListView.setPullToRefreshEnabled(false);
        mPtrWithListView.setEmptyViewEnabled(false);
        mPtrWithListView.setLoadingViewEnabled(false);
        mPtrWithListView.setOnRefreshListener(this);
        if (isJapanCommentStyle()) {
            mPtrWithListView.getListView().setBackgroundResource(R.color.vst_background_2);
            // The threaded adapter starts with an empty list, and refreshCommentData fills it
            // through setComments.
            mJPAdapter = new MomentCommentAdapter2(getContext(), new ArrayList<>());
            mJPAdapter.setTranslationEnabled(true);
            mJPAdapter.setActionListener(new MomentCommentAdapter2.CommentActionListener() {
                @Override
                public void onLikeClicked(MomentInfo comment) {
                    handleCommentLikeClick(comment);
                }

                @Override
                public void onExpandRequested(MomentCommentAdapter2.CommentGroup group, int targetVisibleCount) {
                    // Expanding may fetch more replies from the server before showing them,
                    // whereas collapsing stays entirely local in the adapter.
                    handleJapanExpandReplies(group, targetVisibleCount);
                }

                @Override
                public void onCollapseRequested(MomentCommentAdapter2.CommentGroup group) {
                    if (mJPAdapter == null) {
                        return;
                    }
                    mJPAdapter.collapseGroup(group);
                }

                @Override
                public void onContentClicked(MomentInfo comment, View view) {
                    handleCommentClick(comment, view);
                }

                @Override
                public boolean onContentLongPressed(MomentInfo comment) {
                    return showCommentActionDialog(comment);
                }
            });
            mPtrWithListView.getListView().setAdapter(mJPAdapter);
        } else {
            // The third argument tells the flat adapter whether the current user wrote the moment.
            mAdapter = new MomentCommentAdapter(getContext(), new ArrayList<>(), mMomentInfo.getUserId() == MasterManager.getMasterId());
            mAdapter.setTranslateEnabled(true);
            mPtrWithListView.getListView().setAdapter(mAdapter);
            mPtrWithListView.getListView().setOnItemLongClickListener(this);
            mPtrWithListView.getListView().setOnItemClickListener(this);
            mAdapter.setListener(new MomentCommentAdapter.OnCommentClickListener() {
                @Override
                public void onCommentClick(ViewGroup parent, View view, int position) {
                    // This callback's position is checked against the item list directly, with no
                    // header offset subtracted, and out-of-range positions are ignored.
                    if (position < 0 || position >= mAdapter.getItems().size()) {
                        return;
                    }
                    handleCommentClick((MomentInfo) mAdapter.getItems().get(position), view);
                }
            });
        }

        mPtrWithListView.setOnScrollListener(this);
        refreshData();
        initViewEnd();
        // Jumps to the SELECTION argument right after setup. handleMessage repeats this for
        // matching 40200025 updates.
        setListSelection();
    }

    /**
     * Each case passes one sub-object of the broadcast MomentInfo to copy() on mMomentInfo's own
     * sub-object, then refreshes the matching part of the UI. It always returns false.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200002:
                if (msg.obj instanceof MomentInfo) {
                    mMomentInfo.getMomentLike().copy(((MomentInfo) msg.obj).getMomentLike());
                }
                // In echo detail mode, if MomentHelper.isQuestionLikeRequired holds after the like
                // update, the screen closes instead of redrawing the like strip.
                if (isEchoDetailMode() && MomentHelper.isQuestionLikeRequired(mMomentInfo)) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                }
                initLikeList();
                updateLikeAndCommentNum();
                break;
            case 40200034:
                if (msg.obj instanceof MomentInfo) {
                    mMomentInfo.getMomentReward().copy(((MomentInfo) msg.obj).getMomentReward());
                }
                initRewardList();
                updateLikeAndCommentNum();
                break;
            case 40200003:
                // An arg1 of 0 closes the screen, and any other value shows moment_delete_fail.
                if (msg.arg1 == 0) {
                    getActivity().finish();
                } else {
                    showToast(R.string.moment_delete_fail);
                }
                break;
            case 40200004:
                if (msg.obj instanceof MomentInfo) {
                    mMomentInfo.getMomentComment().copy(((MomentInfo) msg.obj).getMomentComment());
                    refreshCommentData();
                }
                break;
            case 40200014:
                if (msg.obj instanceof MomentInfo) {
                    mMomentInfo.getMomentShare().copy(((MomentInfo) msg.obj).getMomentShare());
                    refreshData();
                }
                break;
            case 40200025:
                updateDetails();
                // Relies on MomentInfo.equals to decide whether the broadcast is this moment,
                // while updateDetails runs either way.
                if (mMomentInfo.equals(msg.obj)) {
                    updateRewardData((MomentInfo) msg.obj);
                    refreshData();
                    setListSelection();
                }
                break;
            case 40200026:
                if (msg.obj instanceof MomentInfo) {
                    if (msg.obj instanceof MomentInfo) {
                        MomentInfo info = (MomentInfo) msg.obj;
                        // Viewer data is taken only when both the moment id and the author match,
                        // but the list is refreshed for any MomentInfo payload.
                        if (info != null && TextUtils.equals(info.getMomentId(), mMomentInfo.getMomentId()) && info.getUserId() == mMomentInfo.getUserId()) {
                            mMomentInfo.getMomentViewer().copy(info.getMomentViewer());
                        }
                        refreshData();
                    }
                }
                break;
            case 40200009:
                refreshData();
                break;
            case 40060005:
                // Each arg1 value with a case shows its own toast, and values without a case show
                // nothing.
                switch (msg.arg1) {
                    case 0:
                        showToast(R.string.vst_string_friends_toast_add_blacklist_success);
                        break;
                    case 1020003:
                        showToast(R.string.moment_user_not_login);
                        break;
                    case 1040003:
                        showToast(R.string.moment_blacklist_user_already_exists);
                        break;
                    case 1020033:
                        showToast(R.string.vst_string_black_add_failed_text);
                        break;
                }
                break;
            case 40060006:
                switch (msg.arg1) {
                    case 0:
                        showToast(R.string.vst_string_moment_action_success);
                        break;
                    case 1020003:
                        showToast(R.string.moment_user_not_login);
                        break;
                    case 1040003:
                        showToast(R.string.moment_blacklist_user_not_found);
                        break;
                }
                break;

            case 40200044:
                // The payload is a moment id string. A match raises the relay count by one locally
                // without a server read, so 4 becomes 5.
                if (msg.obj != null) {
                    String momentId = (String) msg.obj;
                    if (TextUtils.isEmpty(momentId) || !momentId.equals(mMomentInfo.getMomentId())) {
                        break;
                    }
                    int relayNum = mMomentInfo.getMomentRelay() != null ? mMomentInfo.getMomentRelay().getRelayNum() : 0;
                    relayNum++;
                    mMomentInfo.getMomentRelay().setRelayNum(relayNum);
                    updateLikeAndCommentNum();
                }
                break;

            case 40200060:
                if (msg.obj instanceof MomentInfo) {
                    mMomentInfo.setPowerType(((MomentInfo) msg.obj).getPowerType());
                    refreshData();
                }
                break;

            case 40030035:
                // arg1 is compared with the author's user id, so only a change for the author
                // updates the focus state.
                if (mMomentInfo != null && msg.arg1 == mMomentInfo.getUserId()) {
                    updateFocusState();
                }
                break;

        }
        return false;
    }

    /**
     * True only when the fragment is hosted by MomentDetailsNewUI and that activity reports echo
     * detail mode.
     */
    protected boolean isEchoDetailMode() {
        return getActivity() instanceof MomentDetailsNewUI
                && ((MomentDetailsNewUI) getActivity()).isEchoDetailMode();
    }

    /**
     * Full rebuild. Order matters for the shared divider: initLikeList runs after initRewardList,
     * so its visibility choice wins.
     */
    protected void refreshData() {
        if (!isUiReady() || mMomentInfo == null) {
            return;
        }
        initHeaderViewData();
        initRewardList();
        initLikeList();
        refreshCommentData();
    }

    /**
     * Redraws up to seven reward avatars from getRewardList(), while the badge uses
     * getRewardNum(), which may exceed the list size. For example, 12 rewards show "+5" on the
     * round background. From 107 on, n reaches 100, so only the background switches to
     * moment_visitor_more and no text is set.
     */
    private void initRewardList() {
        if (!isUiReady() || mMomentInfo == null || mMomentInfo.getMomentReward() == null) {
            return;
        }
        final List<RewardInfo> rewardinfoList = mMomentInfo.getMomentReward().getRewardList();
        if (rewardinfoList == null || rewardinfoList.size() <= 0) {
            mRewardListRoot.setVisibility(View.GONE);
            mLayoutLikeRewardLine.setVisibility(View.GONE);
            return;
        }
        // Old avatars are cleared before new ones are added, so repeated refreshes do not stack
        // rows.
        mRewardListContainer.removeAllViews();
        mLayoutLikeRewardLine.setVisibility(View.VISIBLE);
        mRewardListRoot.setVisibility(View.VISIBLE);
        mRewardListContainer.setVisibility(View.VISIBLE);

        int showRewardSize = Math.min(DISPLAY_MAX_REWARD_NUM, rewardinfoList.size());
        int rewardNum = mMomentInfo.getMomentReward().getRewardNum();
        if (rewardNum > DISPLAY_MAX_REWARD_NUM) {
            mRewardMore.setVisibility(View.VISIBLE);
            int n = rewardNum - DISPLAY_MAX_REWARD_NUM;
            if (n < 100) {
                mRewardMore.setText(String.format("+%d", n));
                mRewardMore.setBackgroundResource(R.drawable.bg_round);
            } else {
                mRewardMore.setBackgroundResource(R.drawable.moment_visitor_more);
            }
        } else {
            mRewardMore.setVisibility(View.GONE);
        }

        // A width of 0 with weight 1 splits the row equally among the avatars, and this one params
        // object is shared by all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewHelper.dp2px(getContext(), 28.0F));
        layoutParams.weight = 1;

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < showRewardSize; i++) {
            final RewardInfo rewardInfo = rewardinfoList.get(i);
            View itemView = layoutInflater.inflate(R.layout.item_like_avatar, null);
            WebImageProxyView avatarView = itemView.findViewById(R.id.avatar);
            itemView.setLayoutParams(layoutParams);
            mRewardListContainer.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the rewarder's home page, passing the host activity's simple class
                    // name as the last argument.
                    FriendHomeUI.startActivity(getContext(), rewardInfo.getUserId(), 23, 12, getActivity().getClass().getSimpleName());
                }
            });
            // Loads by user id only, whereas the like strip also passes the avatar URL it already
            // has.
            ImageLoader2.getInstance().loadAvatar(rewardInfo.getUserId(), avatarView, "xxs");
        }

    }

    /**
     * Mirrors initRewardList for likes: up to seven avatars from getLikeList(), and a "+n" badge
     * of getLikeNum() minus seven when n is below 100. A null or empty list hides both the like
     * row and the shared divider.
     */
    private void initLikeList() {
        if (!isUiReady() || mMomentInfo == null || mMomentInfo.getMomentLike() == null) {
            return;
        }
        List<LikeInfo> likeList = mMomentInfo.getMomentLike().getLikeList();
        if (likeList == null || likeList.size() <= 0) {
            mLikeListRoot.setVisibility(View.GONE);
            mLayoutLikeRewardLine.setVisibility(View.GONE);
            return;
        }
        mLikeListContainer.removeAllViews();
        mLayoutLikeRewardLine.setVisibility(View.VISIBLE);
        mLikeListRoot.setVisibility(View.VISIBLE);
        mLikeListContainer.setVisibility(View.VISIBLE);
        int showLikeSize = Math.min(DISPLAY_MAX_LIKE_NUM, likeList.size());
        int likeNum = mMomentInfo.getMomentLike().getLikeNum();
        if (likeNum > DISPLAY_MAX_LIKE_NUM) {
            mLikeMore.setVisibility(View.VISIBLE);
            int n = likeNum - DISPLAY_MAX_LIKE_NUM;
            if (n < 100) {
                mLikeMore.setText(String.format("+%d", n));
                mLikeMore.setBackgroundResource(R.drawable.bg_round);
            } else {
                mLikeMore.setBackgroundResource(R.drawable.moment_visitor_more);
            }
        } else {
            mLikeMore.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewHelper.dp2px(getContext(), 28.0F));
        layoutParams.weight = 1;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < showLikeSize; i++) {
            final LikeInfo likeInfo = likeList.get(i);
            View itemView = layoutInflater.inflate(R.layout.item_like_avatar, null);
            WebImageProxyView avatarView = itemView.findViewById(R.id.avatar);
            itemView.setLayoutParams(layoutParams);
            mLikeListContainer.addView(itemView);
            itemView.setOnClickListener(v -> FriendHomeUI.startActivity(getContext(), likeInfo.getUserId(), 23, 12, getActivity().getClass().getSimpleName()));
            ImageLoader2.getInstance().loadAvatarWithUrl(likeInfo.getUserId(), likeInfo.getUserAvatarUrl(), avatarView, "xxs");
        }
    }

    /**
     * 重新生成评论和回复列表
     */
    private void refreshCommentData() {
        // Requires the comment part. It calls updateLikeAndCommentNum first, then rebuilds the
        // adapter data and the empty text. Finally it tells the list whether the active adapter is
        // empty and whether isCommentFinish reports no more pages.
        if (!isUiReady() || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
            return;
        }
        updateLikeAndCommentNum();
        List<MomentInfo> commentList = new ArrayList<>();
        if (isJapanCommentStyle()) {
            // Threaded merge: local sends are split into roots and replies by whether
            // getRootCommentId is empty.
            List<MomentInfo> localRootList = new ArrayList<>();
            List<MomentInfo> localReplyList = new ArrayList<>();
            for (MomentInfo temp : mCommentTempList) {
                if (temp == null) {
                    continue;
                }
                if (TextUtils.isEmpty(temp.getRootCommentId())) {
                    localRootList.add(temp);
                } else {
                    localReplyList.add(temp);
                }
            }
            // One id set is shared across the four appends, so each id appears once and its first
            // placement wins. For example, priority [c9], local roots [c9, c5], server [c1, c5,
            // c2] and local replies [r1] give [c9, c5, c1, c2, r1]. Comments with empty ids are
            // never deduplicated.
            Set<String> appendedCommentIds = new LinkedHashSet<>();
            appendPriorityJapanRootComments(commentList, localRootList, mMomentInfo.getMomentComment().getCommentList(), appendedCommentIds);
            appendUniqueComments(commentList, localRootList, appendedCommentIds);
            appendUniqueComments(commentList, mMomentInfo.getMomentComment().getCommentList(), appendedCommentIds);
            // Local replies go in as plain items after all roots from both sources.
            appendUniqueComments(commentList, localReplyList, appendedCommentIds);
            if (mJPAdapter != null) {
                mJPAdapter.setComments(commentList);
            }
            // Runs after setComments, so the item checked against getCommitID is the head of the
            // merged list.
            autoScrollToJapanTopCommentIfNeeded(commentList);
        } else {
            // Flat style: server comments come first, then local sends, with no duplicate check
            // across the two. appendTempCommentIfNeeded only keeps duplicates out of the local
            // list itself.
            commentList.addAll(mMomentInfo.getMomentComment().getCommentList());
            commentList.addAll(mCommentTempList);
            mAdapter.getItems().clear();
            mAdapter.getItems().addAll(commentList);
            mAdapter.notifyDataSetChanged();
        }
        // Visibility follows the server count from getCommentNum, not the adapter's size.
        mCommentEmptyView.setVisibility(mMomentInfo.getMomentComment().getCommentNum() == 0 ? View.VISIBLE : View.GONE);
        // The author sees the owner's empty text with no drawable, while others get the arrow
        // drawable below the text.
        if (mMomentInfo.getUserId() == MasterManager.getMasterId()) {
            mCommentEmptyView.setText(R.string.vst_string_moment_no_comment_master);
            mCommentEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mCommentEmptyView.setText(R.string.vst_string_moment_no_comment);
            mCommentEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.moment_empty_arrow);
        }

        boolean isEmptyAdapter;
        if (isJapanCommentStyle()) {
            isEmptyAdapter = mJPAdapter == null || mJPAdapter.isEmpty();
        } else {
            isEmptyAdapter = mAdapter == null || mAdapter.isEmpty();
        }
        mPtrWithListView.onRefreshComplete(isEmptyAdapter, mMomentInfo.getMomentComment().isCommentFinish());
    }

    /**
     * Empty body, because pull-to-refresh is disabled in initView.
     */
    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
    }

    /**
     * Requests the next page through MomentApi.getCommentList2 with mMomentInfo and
     * mCommentTempList. On success it only notifies MomentListLoader and does not redraw the list
     * itself. mIsLoading clears on both success and failure.
     */
    private void loadMoreCommentDatas() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        MomentApi.getCommentList2(mMomentInfo, mCommentTempList, result -> {
            mIsLoading = false;
            if (result.isSuccess()) {
                MomentListLoader.notifyMomentChanged(mMomentInfo);
            }
        });
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        getActivity().finish();
    }

    /**
     * Flat style only; threaded rows report long presses through onContentLongPressed. ListView
     * positions include the two headers, so they are shifted back before indexing the items:
     * position 4 becomes item 2.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (isJapanCommentStyle()) {
            return false;
        }
        position = position - mPtrWithListView.getListView().getHeaderViewsCount();
        if (position >= 0 && position < mAdapter.getItems().size()) {
            final MomentInfo info = (MomentInfo) mAdapter.getItems().get(position);
            return showCommentActionDialog(info);
        }
        return false;
    }

    /**
     * The adapter chosen in initView stays fixed, so the branches elsewhere stay consistent only
     * while this keeps returning the same value.
     */
    private boolean isJapanCommentStyle() {
        return AbTestConfig.isRegion8();
    }

    /**
     * Replying to one's own comment is allowed only in threaded style.
     */
    private boolean canReplySelfComment() {
        return isJapanCommentStyle();
    }

    /**
     * Requires the fragment to be attached, not detached, with its view and context present and
     * the activity running. The refresh methods use it to skip work before the view exists or
     * after the screen is gone.
     */
    private boolean isUiReady() {
        return isAdded() && !isDetached() && getView() != null && getContext() != null
                && ActivityHelper.isActivityRunning(getActivity());
    }

    /**
     * Reads the flag written only by the four-argument newInstance, and missing arguments count as
     * false.
     */
    private boolean isFromMomentNewsCommentTab() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean(FROM_MOMENT_NEWS_COMMENT_TAB, false);
    }

    /**
     * True in threaded style when the first merged comment's id equals mMomentInfo.getCommitID();
     * an empty commit id never matches.
     */
    private boolean hasJapanPinnedTopComment(List<MomentInfo> comments) {
        if (!isJapanCommentStyle() || mMomentInfo == null || comments == null || comments.isEmpty()) {
            return false;
        }
        String commitId = mMomentInfo.getCommitID();
        if (TextUtils.isEmpty(commitId)) {
            return false;
        }
        MomentInfo firstComment = comments.get(0);
        return firstComment != null && TextUtils.equals(commitId, firstComment.getMomentId());
    }

    /**
     * Auto-scrolls only when the screen was opened from the news comment tab, only once, and only
     * when the pinned comment heads the list.
     */
    private void autoScrollToJapanTopCommentIfNeeded(List<MomentInfo> comments) {
        if (mHasAutoScrolledToJapanTopComment
                || !isFromMomentNewsCommentTab()
                || !hasJapanPinnedTopComment(comments)) {
            return;
        }
        mHasAutoScrolledToJapanTopComment = true;
        scrollToJapanFirstComment();
    }

    /**
     * Walks a copy of the priority ids in order, looking each one up first among local roots and
     * then in the server list. Ids that are not found are skipped. Each found comment's id is
     * recorded so the later appends skip it.
     */
    private void appendPriorityJapanRootComments(List<MomentInfo> target, List<MomentInfo> localRootList,
                                                 List<MomentInfo> serverComments, Set<String> appendedCommentIds) {
        if (target == null || appendedCommentIds == null || mJapanPriorityRootCommentIds.isEmpty()) {
            return;
        }
        List<String> priorityIds = new ArrayList<>(mJapanPriorityRootCommentIds);
        for (String commentId : priorityIds) {
            if (TextUtils.isEmpty(commentId) || appendedCommentIds.contains(commentId)) {
                continue;
            }
            MomentInfo priorityComment = findCommentById(localRootList, commentId);
            if (priorityComment == null) {
                priorityComment = findCommentById(serverComments, commentId);
            }
            if (priorityComment == null) {
                continue;
            }
            target.add(priorityComment);
            appendedCommentIds.add(commentId);
        }
    }

    /**
     * Adds non-null comments in order, skipping ids already in the set and recording new ones. A
     * null set turns deduplication off.
     */
    private void appendUniqueComments(List<MomentInfo> target, List<MomentInfo> comments, Set<String> appendedCommentIds) {
        if (target == null || comments == null || comments.isEmpty()) {
            return;
        }
        for (MomentInfo comment : comments) {
            if (comment == null) {
                continue;
            }
            String commentId = comment.getMomentId();
            if (!TextUtils.isEmpty(commentId) && appendedCommentIds != null && appendedCommentIds.contains(commentId)) {
                continue;
            }
            target.add(comment);
            if (!TextUtils.isEmpty(commentId) && appendedCommentIds != null) {
                appendedCommentIds.add(commentId);
            }
        }
    }

    /**
     * Amount to subtract from the comment count on a delete. A threaded root removes itself plus
     * its replies, using the larger of getChildNum and the loaded child list size: childNum 3 with
     * 2 loaded gives 4. Replies and flat-style comments count as 1.
     */
    private int getDeletedCommentCount(MomentInfo info) {
        if (info == null) {
            return 0;
        }
        if (isJapanCommentStyle() && TextUtils.isEmpty(info.getRootCommentId())) {
            return Math.max(info.getChildNum(), info.getChildInfo().size()) + 1;
        }
        return 1;
    }

    /**
     * Item count of whichever adapter is active, without the header rows, or 0 when that adapter
     * does not exist.
     */
    private int getCurrentCommentAdapterCount() {
        if (isJapanCommentStyle()) {
            return mJPAdapter == null ? 0 : mJPAdapter.getCount();
        }
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Maps a root id to its group row and adds the header count to get the ListView position.
     * After the next layout pass it both smooth-scrolls and sets the selection there. Unknown ids
     * do nothing.
     */
    private void scrollToJapanThread(String rootCommentId) {
        if (TextUtils.isEmpty(rootCommentId) || mJPAdapter == null || mPtrWithListView == null || mPtrWithListView.getListView() == null) {
            return;
        }
        int groupIndex = mJPAdapter.indexOfGroup(rootCommentId);
        if (groupIndex < 0) {
            return;
        }
        int targetPosition = groupIndex + mPtrWithListView.getListView().getHeaderViewsCount();
        mPtrWithListView.getListView().post(() -> {
            mPtrWithListView.getListView().smoothScrollToPosition(targetPosition);
            mPtrWithListView.getListView().setSelection(targetPosition);
        });
    }

    /**
     * A reply raises its root's child count and goes into the adapter as a pending reply. A new
     * root goes to the front of mCommentTempList and of the priority list, so it shows first.
     */
    private void handleJapanCommentInsert(MomentInfo comment, boolean replyToRoot) {
        if (comment == null) {
            return;
        }
        if (replyToRoot) {
            updateJapanReplyCount(comment);
            insertJapanPendingReply(comment);
        } else {
            prependTempCommentIfNeeded(comment);
        }
    }

    /**
     * Finds the reply's thread row, falling back to mRootCommentId when the reply has no root id.
     * It waits one post plus 250 ms so the list has laid out the new reply. If the row is on
     * screen it adjusts to show the reply; otherwise it selects the row first and adjusts on the
     * following frame.
     */
    private void scrollToJapanReplyThread(MomentInfo comment) {
        if (comment == null || mJPAdapter == null || mPtrWithListView == null || mPtrWithListView.getListView() == null) {
            return;
        }
        String rootCommentId = comment.getRootCommentId();
        if (TextUtils.isEmpty(rootCommentId)) {
            // Reads the field's current value. sendComment sets it to null right after issuing the
            // request, so this fallback finds null unless a new reply target has been picked
            // since.
            rootCommentId = mRootCommentId;
        }
        if (TextUtils.isEmpty(rootCommentId)) {
            return;
        }
        int groupIndex = mJPAdapter.indexOfGroup(rootCommentId);
        if (groupIndex < 0) {
            return;
        }

        int position = groupIndex + mPtrWithListView.getListView().getHeaderViewsCount();
        String targetReplyId = comment.getMomentId();
        mPtrWithListView.getListView().post(() -> {
            if (mPtrWithListView == null || mPtrWithListView.getListView() == null) {
                return;
            }
            mPtrWithListView.getListView().postDelayed(() -> {
                if (mPtrWithListView == null || mPtrWithListView.getListView() == null) {
                    return;
                }
                if (getJapanThreadItemView(position) != null) {
                    scrollToJapanReplyCell(position, targetReplyId);
                    return;
                }
                mPtrWithListView.getListView().setSelection(position);
                mPtrWithListView.getListView().post(() -> scrollToJapanReplyCell(position, targetReplyId));
            }, 250);
        });
    }

    /**
     * Finds the reply view by its tag_moment_comment_id tag inside the row's
     * reply_preview_container and computes its bottom in list coordinates. If that bottom lies
     * below the list height minus 72 dp, the row moves up by the overflow. Example: row top 400,
     * container top 120 and reply bottom 300 give 820. With height 1000 and 72 dp as 216 px the
     * limit is 784, so the overflow is 36 and the row goes to 364.
     */
    private void scrollToJapanReplyCell(int position, String targetReplyId) {
        if (TextUtils.isEmpty(targetReplyId) || mPtrWithListView == null || mPtrWithListView.getListView() == null) {
            return;
        }
        View groupView = getJapanThreadItemView(position);
        if (groupView == null) {
            return;
        }
        ViewGroup replyContainer = groupView.findViewById(R.id.reply_preview_container);
        if (replyContainer == null) {
            return;
        }
        for (int i = 0; i < replyContainer.getChildCount(); i++) {
            View replyView = replyContainer.getChildAt(i);
            Object tag = replyView.getTag(R.id.tag_moment_comment_id);
            if (!TextUtils.equals(targetReplyId, tag instanceof String ? (String) tag : null)) {
                continue;
            }
            int replyBottomInList = groupView.getTop() + replyContainer.getTop() + replyView.getBottom();
            int visibleBottom = mPtrWithListView.getListView().getHeight() - ViewHelper.dp2px(getContext(), 72.0F);
            int overflow = replyBottomInList - visibleBottom;
            if (overflow > 0) {
                int nextTop = groupView.getTop() - overflow;
                mPtrWithListView.getListView().setSelectionFromTop(position, nextTop);
            }
            break;
        }
    }

    /**
     * Scans from the end and removes only the last matching entry, also dropping the id from the
     * priority list. Returns false when nothing matched or the input is empty.
     */
    private boolean removeCommentById(List<MomentInfo> comments, String commentId) {
        if (comments == null || comments.isEmpty() || TextUtils.isEmpty(commentId)) {
            return false;
        }
        for (int i = comments.size() - 1; i >= 0; i--) {
            MomentInfo info = comments.get(i);
            if (info == null || !TextUtils.equals(commentId, info.getMomentId())) {
                continue;
            }
            comments.remove(i);
            mJapanPriorityRootCommentIds.remove(commentId);
            return true;
        }
        return false;
    }

    /**
     * Uses |= so every removal runs and each store is pruned even after an earlier one matched.
     * The count, computed before any list changes, is subtracted once if any store held the
     * comment, clamped at zero. Example: 10 comments minus a root with 3 replies gives 6.
     */
    private void removeDeletedComment(MomentInfo deletedComment) {
        if (deletedComment == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
            return;
        }
        MomentComment momentComment = mMomentInfo.getMomentComment();
        int deletedCount = getDeletedCommentCount(deletedComment);
        boolean removed = false;
        removed |= removeCommentById(momentComment.getCommentList(), deletedComment.getMomentId());
        removed |= removeCommentById(mCommentTempList, deletedComment.getMomentId());
        removed |= removeCommentById(mMomentInfo.getLatestComment(), deletedComment.getMomentId());
        removed |= removeCommentFromChildThread(deletedComment);
        removed |= removeCommentFromJapanAdapterCache(deletedComment);
        if (removed) {
            momentComment.setCommentNum(Math.max(0, momentComment.getCommentNum() - deletedCount));
        }
    }

    /**
     * Applies only to replies. It removes the reply from its root's child list in the server list,
     * and in the local list only if it was not found in the server list.
     */
    private boolean removeCommentFromChildThread(MomentInfo deletedComment) {
        if (deletedComment == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
            return false;
        }
        String rootCommentId = TextUtils.isEmpty(deletedComment.getRootCommentId()) ? null : deletedComment.getRootCommentId();
        if (TextUtils.isEmpty(rootCommentId)) {
            return false;
        }
        if (removeReplyFromRootComments(mMomentInfo.getMomentComment().getCommentList(), rootCommentId, deletedComment.getMomentId())) {
            return true;
        }
        return removeReplyFromRootComments(mCommentTempList, rootCommentId, deletedComment.getMomentId());
    }

    /**
     * Stops at the first root whose id matches and returns whether that root held the reply. On
     * removal it lowers that root's child count by one, not below zero.
     */
    private boolean removeReplyFromRootComments(List<MomentInfo> comments, String rootCommentId, String replyId) {
        if (comments == null || comments.isEmpty() || TextUtils.isEmpty(rootCommentId) || TextUtils.isEmpty(replyId)) {
            return false;
        }
        for (MomentInfo comment : comments) {
            if (comment == null || !TextUtils.equals(rootCommentId, comment.getMomentId())) {
                continue;
            }
            boolean removed = removeCommentById(comment.getChildInfo(), replyId);
            if (removed) {
                comment.setChildNum(Math.max(0, comment.getChildNum() - 1));
            }
            return removed;
        }
        return false;
    }

    /**
     * Edits the adapter's groups directly, treating every item as a CommentGroup. A root removes
     * its whole group. A reply is removed from the group's replies, from its root's child list and
     * from every matching pending entry. totalCount then drops by one however many of these held
     * the reply.
     */
    private boolean removeCommentFromJapanAdapterCache(MomentInfo deletedComment) {
        if (!isJapanCommentStyle() || deletedComment == null || mJPAdapter == null
                || mJPAdapter.getItems() == null || mJPAdapter.getItems().isEmpty()) {
            return false;
        }
        String rootCommentId = TextUtils.isEmpty(deletedComment.getRootCommentId())
                ? deletedComment.getMomentId()
                : deletedComment.getRootCommentId();
        for (int i = mJPAdapter.getItems().size() - 1; i >= 0; i--) {
            MomentCommentAdapter2.CommentGroup group = (MomentCommentAdapter2.CommentGroup) mJPAdapter.getItems().get(i);
            if (group == null || group.root == null || !TextUtils.equals(rootCommentId, group.root.getMomentId())) {
                continue;
            }
            boolean removed = false;
            if (TextUtils.isEmpty(deletedComment.getRootCommentId())) {
                mJPAdapter.getItems().remove(i);
                return true;
            }
            removed |= removeCommentById(group.replies, deletedComment.getMomentId());
            removed |= removeCommentById(group.root.getChildInfo(), deletedComment.getMomentId());
            for (int j = group.pendingReplies.size() - 1; j >= 0; j--) {
                MomentCommentAdapter2.ReplyEntry entry = group.pendingReplies.get(j);
                if (entry == null || entry.moment == null || !TextUtils.equals(deletedComment.getMomentId(), entry.moment.getMomentId())) {
                    continue;
                }
                group.pendingReplies.remove(j);
                removed = true;
            }
            if (removed) {
                group.totalCount = Math.max(0, group.totalCount - 1);
            }
            return removed;
        }
        return false;
    }

    /**
     * Only rows on screen have child views, and the child index is the position minus
     * getFirstVisiblePosition. Position 6 with first visible 4 is child 2, and off-screen
     * positions give null.
     */
    private View getJapanThreadItemView(int position) {
        if (mPtrWithListView == null || mPtrWithListView.getListView() == null) {
            return null;
        }
        int firstVisiblePosition = mPtrWithListView.getListView().getFirstVisiblePosition();
        int index = position - firstVisiblePosition;
        if (index < 0 || index >= mPtrWithListView.getListView().getChildCount()) {
            return null;
        }
        return mPtrWithListView.getListView().getChildAt(index);
    }

    /**
     * 评论项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Threaded rows handle clicks in their own listener. A click while the input has focus
        // only closes the keyboard.
        if (isJapanCommentStyle()) {
            return;
        }
        if (mActionListener.hasFocus()) {
            mActionListener.closeKeyboard();
            return;
        }

        position = position - mPtrWithListView.getListView().getHeaderViewsCount();
        if (position < 0 || position >= mAdapter.getItems().size()) {
            return;
        }
        MomentInfo info = (MomentInfo) mAdapter.getItems().get(position);
        handleCommentClick(info, view);
    }

    /**
     * Turns a click into a reply target, and the order matters. First the keyboard-close check
     * runs, then the row's bottom is recorded for onKeyboardOpen, then comment permission is
     * checked. Only after that are the reply prefix and target fields set. In flat style, one's
     * own comment ends reply mode without opening the keyboard.
     */
    private void handleCommentClick(MomentInfo info, View view) {
        if (info == null) {
            return;
        }
        if (mActionListener.hasFocus()) {
            mActionListener.closeKeyboard();
            return;
        }

        mIsNeedScroll = true;
        if (view != null) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            mScrollY = loc[1] + view.getHeight();
        }

        if (!MomentManager.canComment(mMomentInfo)) {
            ToastUtils.showTextDefault(mMomentInfo.getCommentPermissionTips());
            return;
        }

        if (info.getUserId() == MasterManager.getMasterId() && !canReplySelfComment()) {
            mCommentForReply = false;
            return;
        }

        // The prefix is a reply label, then FriendManager.getFriendName if non-empty or else the
        // display name, with emoji parsed, then a colon. It is handed to openKeyboard.
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(isJapanCommentStyle() ? R.string.vst_string_room_note_reply : R.string.moment_reply));
        String remarkName = FriendManager.getFriendName(info.getUserId());
        if (!TextUtils.isEmpty(remarkName)) {
            ssb.append(ParseIOSEmoji.getContainFaceString(getContext(), remarkName, ParseIOSEmoji.EmojiType.SMALL));
        } else {
            String nickName = FriendManager.getDisplayNameOr(info.getUserId(), info.getUserName());
            ssb.append(ParseIOSEmoji.getContainFaceString(getContext(), nickName, ParseIOSEmoji.EmojiType.SMALL));
        }
        ssb.append(":");
        mActionListener.openKeyboard(ssb);

        mCommentForReply = true;
        mUpLinkUserId = info.getUserId();
        mUpLinkMomentId = info.getMomentId();
        mUpLinkUserName = info.getUserName();
        // A reply to a reply stays in the first root's thread, because the root id is inherited;
        // only a root comment uses its own id.
        mRootCommentId = TextUtils.isEmpty(info.getRootCommentId()) ? info.getMomentId() : info.getRootCommentId();
    }

    /**
     * SELECTION defaults to 0, which is the first header row.
     */
    private void setListSelection() {
        mPtrWithListView.getListView().setSelection(getArguments().getInt(SELECTION, 0));
    }

    /**
     * 评论内容长按事件
     */
    private boolean showCommentActionDialog(final MomentInfo info) {
        // Builds the menu from two facts: whether the current user wrote the moment and whether
        // they wrote this comment. Own comment: delete only. Moment owner viewing another user's
        // comment: delete, accuse, and add or remove blacklist. Anyone else: accuse only. Returns
        // true whenever the dialog is shown.
        if (info == null) {
            return false;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext(), R.style.HoloEx);
        builder.setTitle(R.string.common_prompt);

        String[] items = null;
        if (mMomentInfo.getUserId() == MasterManager.getMasterId() || info.getUserId() == MasterManager.getMasterId()) {
            if (info.getUserId() == MasterManager.getMasterId()) {
                items = new String[]{getContext().getString(R.string.vst_string_default_delete)};
            } else {
                // 列表中已有该用户时显示移除黑名单,否则显示添加到黑名单
                boolean isFriend = false;
                List<Friend> friends = FriendManager.getSecondaryFriends();
                for (Friend friend : friends) {
                    if (friend.getUserId() == info.getUserId()) {
                        isFriend = true;
                        break;
                    }
                }
                if (isFriend) {
                    items = new String[]{getContext().getString(R.string.vst_string_default_delete),
                            getContext().getString(R.string.vst_string_common_accuse),
                            getContext().getString(R.string.vst_string_profile_friend_menu_remove_blacklist)};
                } else {
                    items = new String[]{getContext().getString(R.string.vst_string_default_delete),
                            getContext().getString(R.string.vst_string_common_accuse),
                            getContext().getString(R.string.vst_string_profile_friend_menu_add_blacklist_an)};
                }
            }
        } else {
            items = new String[]{getContext().getString(R.string.vst_string_common_accuse)};
        }
        final String[] finalItems = items;
        // Choices are matched by label text, so the four strings must differ for each action to
        // run exactly once.
        builder.setItems(items, (dialog, which) -> {
            // 删除评论
            if (finalItems[which].equals(getContext().getString(R.string.vst_string_default_delete))) {
                // The comment is removed locally only after the server confirms. MomentListLoader
                // is then notified and the list rebuilt, and the success toast shows only while
                // the fragment is visible. Both style branches run the same steps.
                MomentApi.deleteComment(info, result -> {
                    if (result.isSuccess()) {
                        if (isJapanCommentStyle()) {
                            removeDeletedComment(info);
                            MomentListLoader.notifyMomentChanged(mMomentInfo);
                            refreshCommentData();
                            if (isVisible()) {
                                showToast(R.string.vst_string_common_delete_success);
                            }
                        } else {
                            removeDeletedComment(info);
                            MomentListLoader.notifyMomentChanged(mMomentInfo);
                            refreshCommentData();
                            if (isVisible()) {
                                showToast(R.string.vst_string_common_delete_success);
                            }
                        }
                    } else {
                        if (isVisible()) {
                            showToast(R.string.vst_string_common_delete_failed);
                        }
                    }
                });
            }
            // 评论举报
            if (finalItems[which].equals(getContext().getString(R.string.vst_string_common_accuse))) {
                MomentHelper.submitAccuse(info);
            }

            // 添加到黑名单
            if (finalItems[which].equals(getContext().getString(R.string.vst_string_profile_friend_menu_add_blacklist_an))) {
                FriendManager.addToBlacklist(getContext(), info.getUserId());
            }

            // 移除黑名单
            if (finalItems[which].equals(getContext().getString(R.string.vst_string_profile_friend_menu_remove_blacklist))) {
                // Checks connectivity before calling FriendApi.delBlackList, while adding to the
                // blacklist goes through FriendManager without such a check.
                if (NetworkHelper.isAvailable(getContext())) {
                    FriendApi.delBlackList(info.getUserId());
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                }
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Lifts the clicked row above the keyboard by scrolling mScrollY minus the keyboard height
     * over 300 ms, starting 50 ms later. A row bottom of 1500 with an 800 keyboard scrolls by 700.
     * It runs at most once per click because the flag is cleared every time.
     */
    public void onKeyboardOpen(int height) {
        if (mIsNeedScroll) {
            getHandler().postDelayed(() -> mPtrWithListView.getListView().smoothScrollBy(mScrollY - height, 300), 50);
        }
        mIsNeedScroll = false;
    }

    /**
     * Load-more trigger from the list delegate; mIsLoading drops repeated triggers while a request
     * is in flight.
     */
    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadMoreCommentDatas();
    }

    /**
     * Same as the three-argument factory, plus the flag read by isFromMomentNewsCommentTab.
     */
    public static MomentDetailsBaseFragment newInstance(int type, MomentInfo momentInfo, int selectedItem, boolean fromMomentNewsCommentTab) {
        MomentDetailsBaseFragment fragment = newInstance(type, momentInfo, selectedItem);
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putBoolean(FROM_MOMENT_NEWS_COMMENT_TAB, fromMomentNewsCommentTab);
        }
        return fragment;
    }

    /**
     * Always creates a MomentDetailsFragment. The MomentInfo is stored as Serializable and read
     * back in onCreate.
     */
    public static MomentDetailsBaseFragment newInstance(int type, MomentInfo momentInfo, int selectedItem) {
        Bundle bundle = new Bundle();
        MomentDetailsBaseFragment fragment = new MomentDetailsFragment();
        bundle.putSerializable(MOMENTINFO, momentInfo);
        bundle.putInt(SELECTION, selectedItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 输入框与键盘操作回调
     */
    public interface ActionListener {
        /**
         * True while the input box has focus; a comment click then only closes the keyboard.
         */
        boolean hasFocus();

        /**
         * Opens the input with the reply prefix built in handleCommentClick.
         */
        void openKeyboard(CharSequence content);

        void closeKeyboard();

        /**
         * Keyboard close used after a threaded-style send succeeds.
         */
        void jpCloseKeyboard();
    }

    public void setActionListener(@NonNull ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Lets the host switch reply mode; sendComment reads the value when it is called.
     */
    public void setCommentForReply(boolean reply) {
        mCommentForReply = reply;
    }

    /**
     * 发送评论
     */
    public void sendComment(final String commentText, final List<ReferInfo> commentRelations) {
        // Plain send without a sticker.
        sendComment(commentText, commentRelations, null);
    }

    /**
     * Builds a local MomentInfo for the comment and posts it. Nothing is sent unless the moment's
     * state is 0. The reply state is snapshotted into commentReply and localReplyRootCommentId,
     * because the fields are reset as soon as the request is issued. On success the count rises by
     * one, the server copy goes to the head of the latest comments, and the list is updated
     * according to the style.
     */
    public void sendComment(final String commentText, final List<ReferInfo> commentRelations, StickerDetailsBean detailsBean) {

        if (mTrackState < 2) {
            mTrackState = 2;
        }
        if(mMomentInfo.getState() != 0){
            return;
        }
        final UserCard card = UserCardManager.getMasterCard();
        MomentInfo comment = new MomentInfo();
        boolean commentReply = mCommentForReply;
        comment.setUserId(card.getUserId());
        comment.setUserName(card.getUserName());
        comment.setContent(commentText);
        comment.setCommentSticker(MomentCommentSticker.fromSticker(detailsBean));
        // Comment type is 20 when a sticker is attached, otherwise 1.
        comment.setCommentType(comment.hasCommentSticker() ? 20 : 1);
        // The local id and time come from the clock in milliseconds times 1000. On success it is
        // the server's returned copy that enters the lists.
        comment.setMomentId(System.currentTimeMillis() * 1000 + "");
        comment.setCommitDT(System.currentTimeMillis() * 1000);
        comment.setRootMomentId(mMomentInfo.getMomentId());
        comment.setAuthorId(mMomentInfo.getUserId());
        comment.setAuthorName(mMomentInfo.getUserName());
        MomentUplink up = comment.getMomentUplink();
        // Cleared first so a non-reply comment carries no uplink name.
        up.setUplinkUserName(null);
        if (mCommentForReply) {
            up.setUplinkMomentId(mUpLinkMomentId);
            up.setUplinkUserId(mUpLinkUserId);
            up.setUplinkUserName(mUpLinkUserName);
            // The root id falls back to the replied comment's id when no root was stored.
            comment.setRootCommentId(TextUtils.isEmpty(mRootCommentId) ? mUpLinkMomentId : mRootCommentId);
        }
        if (commentRelations != null) {
            comment.getMomentRefer().setReferInfos(commentRelations);
        }
        String localReplyRootCommentId = comment.getRootCommentId();
        MomentApi.sendComment(comment, result -> {
            // getExtraData is cast to int before the success check, so it must hold an Integer on
            // both outcomes.
            int errorCode = (int) result.getExtraData();
            if (result.isSuccess()) {
                MomentComment mc = mMomentInfo.getMomentComment();
                mc.setCommentNum(mc.getCommentNum() + 1);
                //更新最新评论列表中数据
                MomentInfo sentComment = (MomentInfo) result.getObject();
                // Restores the thread root when the server copy lacks one, so threaded grouping
                // and reply counts still find the parent.
                if (sentComment != null && TextUtils.isEmpty(sentComment.getRootCommentId()) && !TextUtils.isEmpty(localReplyRootCommentId)) {
                    sentComment.setRootCommentId(localReplyRootCommentId);
                }
                // Newest first in getLatestComment, which removeDeletedComment also prunes.
                mMomentInfo.getLatestComment().add(0, sentComment);
                MomentListLoader.notifyMomentChanged(mMomentInfo);
                if (sentComment != null) {
                    if (isVisible()) {
                        // Threaded style inserts locally and rebuilds. It then scrolls to the
                        // reply's thread, or for a new root to the first comment, where
                        // prependTempCommentIfNeeded placed it.
                        if (isJapanCommentStyle()) {
                            handleJapanCommentInsert(sentComment, commentReply);
                            refreshData();
                            if (commentReply) {
                                scrollToJapanReplyThread(sentComment);
                            }
                            handleJapanCommentSendSuccess(commentReply);
                            if (!commentReply) {
                                scrollToJapanFirstComment();
                            }
                        } else if (mc.isCommentFinish()) {
                            // Flat style shows the new comment only when all pages are loaded, so
                            // it lands after the last server comment. It then scrolls to count +
                            // 1, the last comment row given the two headers: 5 items gives
                            // position 6.
                            appendTempCommentIfNeeded(sentComment);
                            refreshData();
                            int totalCommentCount = getCurrentCommentAdapterCount();
                            if (totalCommentCount > 0) {
                                mPtrWithListView.getListView().smoothScrollToPosition(totalCommentCount + 1);
                                mPtrWithListView.getListView().setSelection(totalCommentCount + 1);
                            }
                        }
                    } else if (isJapanCommentStyle()) {
                        // When not visible, threaded style still closes the keyboard and shows the
                        // success toast.
                        handleJapanCommentSendSuccess(commentReply);
                    }
                }
            } else {
                // Each listed error code shows its own toast. -115 formats the seconds in
                // result.getPage() as a clock inside the mute text, and unlisted codes get the
                // generic failure toast.
                if (errorCode == -110) {
                    showToast(R.string.blanklist_tip_you_have_been_joined);
                } else if (errorCode == -113) {
                    showToast(R.string.blanklist_tip_you_have_been_joined);
                } else if (errorCode == -111) {
                    showToast(R.string.vst_string_moment_operation_send_moment_failure_repeat_tip);
                } else if (errorCode == -8) {
                    showToast(R.string.vst_string_moment_operation_delete_moment_failure_tip);
                } else if (errorCode == -115) {
                    ToastUtils.showTextDefault(String.format(AppContext.getString2(R.string.vst_string_mute_tips),
                            TimeFormatter.formatSecondsAsClock(result.getPage())));
                } else if (errorCode == -119) {
                    showToast(R.string.vst_string_moment_operation_send_moment_failure_too_quick_tip);
                }else {
                    ToastUtils.showResourceDefault(R.string.vst_string_moment_comment_failure_tip);
                }
            }
        });
        // Reply state is reset right after the request is issued, before its result arrives, so
        // the next send starts as a plain comment.
        mCommentForReply = false;
        mRootCommentId = null;
    }

    /**
     * 更新动态信息
     */
    protected void updateMoment(MomentInfo info) {
        // Replaces the shared moment, logs its ids, then redraws. initHeaderViewData runs here and
        // again inside refreshData.
        mMomentInfo = info;
        if (mMomentInfo != null) {
            isGoneRewardLikeLayout();
            Logger2.log(TAG,
                    "updateMoment momentId=" + mMomentInfo.getMomentId() + " questionId=" + mMomentInfo.getQuestionId()
                            + " question=" + mMomentInfo.getQuestion());
            initHeaderViewData();
        }
        refreshData();
        initViewEnd();
    }

    /**
     * Only ever hides. When AbTestConfig.isRegion8() holds, the strip is gone for moments by other
     * users, and nothing here shows it again.
     */
    private void isGoneRewardLikeLayout() {
        if (AbTestConfig.isRegion8() && mMomentInfo.getUserId() != MasterManager.getMasterId()) {
            if (rewardLikeRoot != null) {
                rewardLikeRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets mMomentInfo to info, then rebuilds its reward part from a fresh MomentReward. Symbol
     * and finish flag are copied. The count is copied only when the source is larger, and the
     * state only when the source is 1. The list is copied, skipping entries equal to ones already
     * added, and the result is copied back into info's reward.
     */
    protected void updateRewardData(MomentInfo info) {
        MomentReward momentReward = new MomentReward();
        mMomentInfo = info;
        isGoneRewardLikeLayout();
        momentReward.setRewardSymbol(mMomentInfo.getMomentReward().getRewardSymbol());
        momentReward.setRewardFinish(mMomentInfo.getMomentReward().isRewardFinish());
        if (momentReward.getRewardNum() < mMomentInfo.getMomentReward().getRewardNum()) {
            momentReward.setRewardNum(mMomentInfo.getMomentReward().getRewardNum());
        }

        if (momentReward.getRewardState() != mMomentInfo.getMomentReward().getRewardState()
                && mMomentInfo.getMomentReward().getRewardState() == 1) {
            momentReward.setRewardState(mMomentInfo.getMomentReward().getRewardState());
        }

        for (RewardInfo reward : mMomentInfo.getMomentReward().getRewardList()) {
            if (!momentReward.getRewardList().contains(reward)) {
                momentReward.getRewardList().add(reward);
            }
        }

        mMomentInfo.getMomentReward().copy(momentReward);
    }

    /**
     * Optimistic toggle: state and count change before the request and are restored on failure,
     * with a redraw and toast only while visible. Liked with 5 becomes unliked with 4 and sends 2.
     * Unliked with 5 becomes liked with 6 and sends 1. The local count never goes below 0.
     */
    private void handleCommentLikeClick(MomentInfo info) {
        if (info == null || info.getMomentLike() == null) {
            return;
        }
        MomentLike momentLike = info.getMomentLike();
        int oldState = momentLike.getLikeState();
        int oldNum = momentLike.getLikeNum();
        int clickType = oldState == 1 ? 0 : 1;
        momentLike.setLikeState(clickType);
        int localNum = clickType == 0 ? oldNum - 1 : oldNum + 1;
        momentLike.setLikeNum(Math.max(0, localNum));
        MomentApi.praiseComment(info, clickType == 0 ? 2 : 1, result -> {
            if (!result.isSuccess()) {
                momentLike.setLikeState(oldState);
                momentLike.setLikeNum(oldNum);
                if (isVisible()) {
                    refreshCommentData();
                    showToast(R.string.vst_string_moment_comment_failure_tip);
                }
            }
        });
    }

    /**
     * Closes the keyboard through the host and shows the reply or comment success toast.
     */
    private void handleJapanCommentSendSuccess(boolean replyToRoot) {
        if (mActionListener != null) {
            mActionListener.jpCloseKeyboard();
        }
        showToast(replyToRoot ? R.string.vst_string_your_have_reply_success : R.string.vst_string_your_have_comment_success);
    }

    /**
     * Adds the comment to the end of the local list unless an entry with the same id already
     * exists.
     */
    private void appendTempCommentIfNeeded(MomentInfo comment) {
        if (comment == null) {
            return;
        }
        for (MomentInfo temp : mCommentTempList) {
            if (temp != null && TextUtils.equals(temp.getMomentId(), comment.getMomentId())) {
                return;
            }
        }
        mCommentTempList.add(comment);
    }

    /**
     * Adds the comment to the front unless it is already present. For a threaded root, the id also
     * moves to the head of the priority list; it is removed first so it appears only once.
     */
    private void prependTempCommentIfNeeded(MomentInfo comment) {
        if (comment == null) {
            return;
        }
        for (MomentInfo temp : mCommentTempList) {
            if (temp != null && TextUtils.equals(temp.getMomentId(), comment.getMomentId())) {
                return;
            }
        }
        mCommentTempList.add(0, comment);
        if (isJapanCommentStyle() && TextUtils.isEmpty(comment.getRootCommentId())) {
            mJapanPriorityRootCommentIds.remove(comment.getMomentId());
            mJapanPriorityRootCommentIds.add(0, comment.getMomentId());
        }
    }

    /**
     * Raises the root's child count in the server list, or in the local list if the root is not in
     * the server list. The reply itself is added to neither list.
     */
    private void updateJapanReplyCount(MomentInfo comment) {
        if (comment == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
            return;
        }
        String localReplyRootCommentId = comment.getRootCommentId();
        if (TextUtils.isEmpty(localReplyRootCommentId)) {
            localReplyRootCommentId = mRootCommentId;
        }
        if (TextUtils.isEmpty(localReplyRootCommentId)) {
            return;
        }
        if (appendReplyToRootComment(mMomentInfo.getMomentComment().getCommentList(), localReplyRootCommentId, comment)) {
            return;
        }
        appendReplyToRootComment(mCommentTempList, localReplyRootCommentId, comment);
    }

    /**
     * Queues the reply in the adapter's group for its root through addReply, using the same root
     * fallback as updateJapanReplyCount.
     */
    private void insertJapanPendingReply(MomentInfo comment) {
        if (comment == null || mJPAdapter == null) {
            return;
        }
        String localReplyRootCommentId = comment.getRootCommentId();
        if (TextUtils.isEmpty(localReplyRootCommentId)) {
            localReplyRootCommentId = mRootCommentId;
        }
        if (TextUtils.isEmpty(localReplyRootCommentId)) {
            return;
        }
        mJPAdapter.addReply(localReplyRootCommentId, comment);
    }

    /**
     * Linear search that returns the first non-null comment with the id, or null for an empty list
     * or id.
     */
    private MomentInfo findCommentById(List<MomentInfo> list, String commentId) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(commentId)) {
            return null;
        }
        for (MomentInfo item : list) {
            if (item != null && TextUtils.equals(commentId, item.getMomentId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Places the first comment row, whose index equals the header count, flush with the list top
     * after one post plus 250 ms, so the rebuilt adapter has been laid out.
     */
    private void scrollToJapanFirstComment() {
        if (mPtrWithListView == null || mPtrWithListView.getListView() == null) {
            return;
        }
        mPtrWithListView.getListView().post(() -> {
            int targetPosition = mPtrWithListView.getListView().getHeaderViewsCount();
            mPtrWithListView.getListView().postDelayed(() -> {
                if (mPtrWithListView == null || mPtrWithListView.getListView() == null) {
                    return;
                }
                mPtrWithListView.getListView().setSelectionFromTop(targetPosition, 0);
            }, 250);
        });
    }

    /**
     * Expands from local replies when they already cover the target, the group is complete, or all
     * known replies are loaded; otherwise it fetches the next page using group.sortKey as the
     * cursor. Example: 3 loaded, target 10, total 8, not complete, so it fetches; once 8 are
     * loaded it expands to min(10, 8) = 8. Results are dropped when the fragment is not visible.
     */
    private void handleJapanExpandReplies(MomentCommentAdapter2.CommentGroup group, int targetVisibleCount) {
        if (group == null || group.root == null || mJPAdapter == null || mMomentInfo == null) {
            return;
        }

        int localCount = group.replies.size();
        int effectiveTotal = Math.max(group.totalCount, localCount);
        if (localCount >= targetVisibleCount || group.complete || localCount >= effectiveTotal) {
            mJPAdapter.expandGroup(group, Math.min(targetVisibleCount, effectiveTotal));
            return;
        }

        MomentApi.getCommentReplyInfo(mMomentInfo, group.root.getMomentId(), group.sortKey, result -> {
            if (!result.isSuccess() || result.getObject() == null || !isVisible()) {
                return;
            }
            MomentComment replyList = (MomentComment) result.getObject();
            // Stores the next cursor and the completion flag. The total only grows, so a smaller
            // server count never shrinks it.
            group.sortKey = replyList.getCommentSymbol();
            group.complete = replyList.isCommentFinish();
            if (replyList.getChildCount() > 0) {
                group.totalCount = Math.max(replyList.getChildCount(), group.totalCount);
                group.root.setChildNum(group.totalCount);
            }
            appendJapanReplies(group, replyList.getCommentList());
            syncJapanThreadToMomentInfo(group);
            int effectiveTotalAfter = Math.max(group.totalCount, group.replies.size());
            mJPAdapter.expandGroup(group, Math.min(targetVisibleCount, effectiveTotalAfter));
        });
    }

    /**
     * Merges new replies by id and marks the group for resorting. The root gets a copy of the
     * reply list, so later edits to the group do not change it.
     */
    private void appendJapanReplies(MomentCommentAdapter2.CommentGroup group, List<MomentInfo> replies) {
        if (group == null || replies == null || replies.isEmpty()) {
            return;
        }
        for (MomentInfo reply : replies) {
            if (reply == null) {
                continue;
            }
            boolean exists = false;
            for (MomentInfo existing : group.replies) {
                if (existing != null && TextUtils.equals(existing.getMomentId(), reply.getMomentId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                group.replies.add(reply);
            }
        }
        if (mJPAdapter != null) {
            mJPAdapter.markNeedsSort(group);
        }
        group.root.setChildInfo(new ArrayList<>(group.replies));
    }

    /**
     * Sets the child count to the larger of count + 1 and loaded children + 1, so count 2 with 4
     * loaded gives 5. Only the first matching root is touched.
     */
    private boolean appendReplyToRootComment(List<MomentInfo> comments, String rootCommentId, MomentInfo reply) {
        if (comments == null || comments.isEmpty() || TextUtils.isEmpty(rootCommentId) || reply == null) {
            return false;
        }
        for (MomentInfo root : comments) {
            if (root == null || !TextUtils.equals(rootCommentId, root.getMomentId())) {
                continue;
            }
            root.setChildNum(Math.max(root.getChildNum() + 1, root.getChildInfo().size() + 1));
            return true;
        }
        return false;
    }

    /**
     * Copies the group's count and a copy of its replies onto the matching root in the server list
     * only; roots in mCommentTempList are not updated here.
     */
    private void syncJapanThreadToMomentInfo(MomentCommentAdapter2.CommentGroup group) {
        if (group == null || group.root == null || mMomentInfo == null || mMomentInfo.getMomentComment() == null) {
            return;
        }
        List<MomentInfo> rootComments = mMomentInfo.getMomentComment().getCommentList();
        for (MomentInfo comment : rootComments) {
            if (comment == null || !TextUtils.equals(comment.getMomentId(), group.root.getMomentId())) {
                continue;
            }
            comment.setChildNum(group.root.getChildNum());
            comment.setChildInfo(new ArrayList<>(group.replies));
            return;
        }
    }
}
