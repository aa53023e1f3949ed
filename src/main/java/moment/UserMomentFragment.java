/*
 * Shows one user's moments in a pull-to-refresh list, fetching pages through MomentManager and
 * then refilling the adapter from MomentManager's per-user cache rather than from the fetch
 * result. Fetch results and the broadcast messages registered in onCreateView both lead to a
 * rebuild from that cache, which also refreshes the empty tips and schedules GIF and video
 * playback on visible rows. A shared isStop flag, set in onPause and cleared in onResume, gates
 * that delayed playback. Whether the shown user is the signed-in master decides the header
 * buttons, empty tip, floating actions and browse-count type, and moment ids seen while binding
 * rows feed that count when the fragment detaches.
 */
package moment;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import app.analytics.BadgeManager;
import app.chat.util.CoupleState;
import app.device.StatusBarPadding;
import app.moment.CallStatusHelper;
import app.moment2.MomentHelper;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import analytics2.StatisticsReporter;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import gif.loader.GifPlayManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.TraceApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.widget.PopupMenu;

import farm.floating.menu.FloatingActionSlidingController;

import home.floatingaction.moment.MomentFloatingActionView;
import home.floatingaction.momentnew.MomentNewFloatingActionView;
import home.floatingaction.momentnew.MomentNewFloatingButtonSlidingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import moment.sliding.SlidingController;

import moment.adapter.MomentListAdapter;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

import logging.Logger2;

public class UserMomentFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    protected static final String EXTRA_USER_ID = "extra_user_id";//个人ID
    protected static final String EXTRA_FROM = "extra_from";//打开朋友圈类型
    private ImageButton mBackBtn;
    private ImageButton mNewsBtn;
    private Button mFilterBtn;
    private ImageButton mAddBtn;
    private TextView mTitle;
    private TextView mOtherEmptyTip;
    private View mLayoutEmptyTip;
    private View mProgressBar;

    private PtrWithListView mPtrListView;

    private MomentListAdapter mAdapter;
    private MomentListTask mTaskGetMomentList;
    private int mUserId;
    private boolean mIsOwner;
    private int mType;//过滤条件
    private int mFromType;//打开朋友圈来源
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private ConcurrentHashMap<String, Boolean> visitedMoments = new ConcurrentHashMap<>();
    private FloatingActionSlidingController mMomentNewFloatingButtonSlidingUseCase = new FloatingActionSlidingController(this);
    private SlidingController mMomentFloatingButtonSlidingUseCase = new SlidingController(this);
    /**
     * Both floating view models are hidden on touch scroll and shown again when scrolling goes
     * idle.
     */
    private final MomentFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel = FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentSlidingMultipleViewModel(this);
    private final MomentNewFloatingButtonSlidingViewModel momentNewFloatingButtonSlidingViewModel = FloatingActionMultipleViewModelProducer.INSTANCE.produceMomentNewSlidingMultipleViewModel(this);

    private MomentFloatingActionView momentFloatingActionView;
    private MomentNewFloatingActionView momentNewFloatingActionView;

    /**
     * True between onPause and onResume; DelayPlayGif checks it when posting and again inside the
     * runnable, so playback queued just before a pause does not start.
     */
    private boolean isStop;
    /**
     * Starts true so both empty tips stay hidden until the first fetch result arrives; only the
     * result callback sets it, and only to false.
     */
    private boolean isLoadingData = true;

    /**
     * Updated from onScroll and passed to the media helpers as the number of rows to scan; 3 is
     * used until the first scroll event.
     */
    private int mVisibleItemCount = 3;

    /**
     * Waits 500 ms on the fragment handler before starting GIFs and videos in visible rows,
     * rechecking isStop and the list when the delay ends.
     */
    private void DelayPlayGif() {
        if (!isStop) {
            getHandler().postDelayed(() -> {
                if (mPtrListView != null && !isStop) {
                    MomentMediaHelper.playVisibleGifInList(mPtrListView.getListView(), mVisibleItemCount);
                    MomentMediaHelper.playVisibleVideoInList(mPtrListView.getListView(), mVisibleItemCount);
                }
            }, 500);
        }
    }

    /**
     * Wraps MomentManager.fetchUserMomentList and hands each result to a replaceable callback;
     * onDestroy sets it to null so results that arrive later are dropped instead of touching
     * views.
     */
    private static class MomentListTask {

        private ResultCallback callback;

        static void execute(MomentListTask task, int userId, long lastCommitTime, int type) {
            task.fetch(userId, lastCommitTime, type);
        }

        static void setCallback(MomentListTask task, ResultCallback cb) {
            task.assignCallback(cb);
        }

        /**
         * Callers pass 0 for the first page and the last shown item's commit time to page further.
         */
        private void fetch(int userId, long lastCommitTime, int type) {
            MomentManager.fetchUserMomentList(userId, lastCommitTime, type, result -> deliver(result));
        }

        private void deliver(HttpResult result) {
            // With no callback set, the result is discarded.
            if (callback != null)
                callback.onCompleted(result);
        }

        private void assignCallback(ResultCallback cb) {
            callback = cb;
        }
    }

    /**
     * Message ids passed to registerMessages in onCreateView; handleMessage has a case for each of
     * them.
     */
    private int[] mMsg = new int[]{
            40200001,
            40200003,
            40200002,
            40200004,
            40200008,
            40200009,
            40200007,
            40200015,
            40200016,
            40200014,
            40200021,
            40200025,
            40200026,
            40200027,
            40200034,
            40200060,
            40030035,
            40200045,
            40830000,
            40830001,
            40060005,
            40060006,
    };

    //visibility：0：visiable,4：invisiable,8：gone
    public static UserMomentFragment newInstance(int userId, int from) {
        // The user id and entry type are read back in initArguments; entry type 1 makes initData
        // skip the first fetch when the cache already holds this user's moments.
        UserMomentFragment fragment = new UserMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_USER_ID, userId);
        bundle.putInt(EXTRA_FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_moment_list, container, false);
        // Order matters: initArguments sets mIsOwner, which initHeader and
        // showMomentFloatingIfNeed read, and initView must find the list and progress bar before
        // initData sets the adapter on them.
        initArguments();
        initView(view);
        initData();
        // Registered last, because the handlers dereference mAdapter and mPtrListView.
        registerMessages(mMsg);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MomentHelper.onMomentImageResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mTaskGetMomentList != null) {
            // Detaches the callback first, so a fetch still in flight cannot update destroyed
            // views, then drops this user's moments from the shared cache.
            MomentListTask.setCallback(mTaskGetMomentList, null);
        }
        MomentManager.removeMomentsByUser(mUserId);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before stopping GIFs so any pending DelayPlayGif runnable sees it and does not
        // restart them.
        isStop = true;
        GifPlayManager.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStop = false;
        DelayPlayGif();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The empty tip and the header add button both open the editor with argument 2; the news
        // tip passes 1 to MomentNewsUI, and the header news button passes 0.
        if (viewId == R.id.layout_news_tip) {
            MomentNewsUI.startActivity(getActivity(), 1);
        } else if (viewId == R.id.layout_empty_tip) {
            MomentHelper.startNewMomentEdit(getActivity(), 2);
        } else if (viewId == R.id.header_right_btn_2) {
            MomentHelper.startNewMomentEdit(getActivity(), 2);
        } else if (viewId == R.id.header_left_icon_btn) {
            getActivity().finish();
        } else if (viewId == R.id.header_right_btn_1) {
            MomentNewsUI.startActivity(getActivity(), 0);
        } else if (viewId == R.id.header_right_btn_3) {
            showOthersRightMenu(v);
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // The paging cursor is the last adapter item's commit time: with 10 items, item 9's
        // getCommitDT is sent; an empty list gives -1 and returns without fetching.
        int currCount = mAdapter.getItems().size() - 1;
        if (currCount < 0 || currCount >= mAdapter.getItems().size()) {
            return;
        }
        MomentListTask.execute(mTaskGetMomentList, mUserId, mAdapter.getItems().get(currCount).getCommitDT(), mType);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        reportMomentJoinLog();
        mOtherEmptyTip.setVisibility(View.GONE);
        mLayoutEmptyTip.setVisibility(View.GONE);

        MessageProxy.sendMessage(40200037);
        // Without a network no fetch runs: refresh completion and empty-tip updates are posted to
        // the handler for a later turn.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                mPtrListView.onRefreshComplete(mAdapter.isEmpty());
                updateEmptyTip();
            });
            return;
        }
        MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Most cases only rebuild the adapter from the cache; the others refetch the first page
        // under the current filter, some only when this user is the master or is named in the
        // message.
        switch (msg.what) {
            case 40030035:
                mAdapter.notifyDataSetChanged();
                break;
            case 40060005:
            case 40060006:
                // Refetches only when arg2 is the user shown here.
                if (mUserId == msg.arg2) {
                    MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
                }
                break;
            case 40200001:
                if (MasterManager.isMaster(mUserId)) {
                    notifyAdapterChanged();
                    mPtrListView.getListView().setSelection(0);
                }
                break;
            case 40200002:
                notifyAdapterChanged();
                break;
            case 40200003:
                // Acts only when arg1 is 0; a call-status playback of the deleted moment is
                // stopped before the list is rebuilt, and the cache count afterwards decides the
                // reload, e.g. 2 moments with one deleted leaves 1 and refetches.
                if (msg.arg1 == 0) {
                    MomentInfo info = (MomentInfo) msg.obj;
                    if (CallStatusHelper.getInstance().isCurrentMomentPlaying(info)) {
                        CallStatusHelper.stopAll();
                    }
                    notifyAdapterChanged();

                    // 如果删除后朋友圈小于或等于1，则重新获取一次
                    if (MomentManager.getMomentsByUser(mUserId).size() <= 1) {
                        Logger2.log("devtag", "USER_MOMENT_DELETE and reload...");
                        MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
                    }
                }
                break;
            case 40200004:
                notifyAdapterChanged();
                break;
            case 40200007:
                if (msg.arg1 == 0) {
                    notifyAdapterChanged();
                }
                break;
            case 40200008:
                updateNewsTip();
                break;
            case 40200009:
                if (MasterManager.isMaster(mUserId)) {
                    BadgeManager.refreshTaskBadge();
                    MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
                }
                break;
            case 40200014:
                notifyAdapterChanged();
                break;
            case 40200015:
                notifyAdapterChanged();
                break;
            case 40200016:
                if (MasterManager.isMaster(mUserId)) {
                    BadgeManager.refreshTaskBadge();
                    MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
                }
                break;
            case 40200021:
                if (MasterManager.isMaster(mUserId)) {
                    // Loops over a copy so removing from the adapter's own list inside the loop
                    // cannot throw ConcurrentModificationException; it stops at the first matching
                    // id.
                    String momentId = (msg.obj instanceof String) ? (String) msg.obj : "";
                    List<MomentInfo> items = mAdapter.getItems();
                    for (MomentInfo item : new ArrayList<>(items)) {
                        if (item.getMomentId().equals(momentId)) {
                            mAdapter.getItems().remove(item);
                            notifyAdapterChanged();
                            showToast(R.string.moment_share_failed_relay_moment_deleted);
                            break;
                        }
                    }
                }
                break;
            case 40200025:
                // Same rebuild as the other cases, but without scheduling GIF or video playback.
                notifyAdapterChangedNotGif();
                break;
            case 40200026:
                notifyAdapterChanged();
                break;
            case 40200027:
                notifyAdapterChanged();
                break;
            case 40200034:
                notifyAdapterChanged();
                break;
            case 40200045:
                // Stops all GIFs, then starts visible ones again after the usual delay.
                GifPlayManager.getInstance().stop();
                DelayPlayGif();
                break;
            case 40200060:
                notifyAdapterChanged();
                break;
            case 40830000:
            case 40830001:
                // Refetches only when arg1 equals the signed-in master id.
                if (msg.arg1 == MasterManager.getMasterId()) {
                    MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
                }
                break;
            default:
                break;
        }
        // Returns false for every message, including those it handled.
        return false;
    }

    protected void initArguments() {
        // Missing arguments default to 0; mType 0 is the "all" filter that showOthersRightMenu
        // maps back from its "all" title.
        mUserId = getArguments().getInt(EXTRA_USER_ID, 0);
        mFromType = getArguments().getInt(EXTRA_FROM, 0);
        mType = 0;
        mIsOwner = (mUserId == MasterManager.getMasterId());
    }

    protected void initData() {

        mAdapter = new MomentListAdapter(getActivity(), new MomentAdapterListener() {
            @Override
            public void onItemBind(int position, MomentInfo info) {
                if (info != null) {
                    // Records each moment id once as its row binds, for the browse count sent on
                    // detach.
                    visitedMoments.putIfAbsent(info.getMomentId(), true);
                }
            }

            @Override
            public void onMoreActionClick(MomentInfo info) {

            }
        });

        if (mIsOwner) {
            updateNewsTip();
        }

        mPtrListView.getListView().setAdapter(mAdapter);
        bindRecordPlayer();
        mTaskGetMomentList = new MomentListTask();
        // The callback is attached before any execute call so the first result is not dropped.
        MomentListTask.setCallback(mTaskGetMomentList, createReQuestListener());

        // The discover entry (1) skips the initial fetch and shows only what MomentManager already
        // caches, unless that cache holds nothing for this user.
        if (mFromType != 1 || MomentManager.getMomentsByUser(mUserId).size() == 0) {
            MomentListTask.execute(mTaskGetMomentList, mUserId, 0, mType);
        }

        // Shows whatever the cache already holds before the fetch returns; the progress bar is
        // hidden only when that gives at least one row.
        notifyAdapterChanged();

        if (mAdapter.getItems().size() > 0) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    protected void initHeader(View view) {
        //noinspection ConstantConditions
        StatusBarPadding.setStatusBarPadding((FrameLayout)view.findViewById(R.id.v5_common_header));
        mBackBtn = view.findViewById(R.id.header_left_icon_btn);
        mTitle = view.findViewById(R.id.common_header_text_title);
        mNewsBtn = view.findViewById(R.id.header_right_btn_1);
        mAddBtn = view.findViewById(R.id.header_right_btn_2);
        mFilterBtn = view.findViewById(R.id.header_right_btn_3);

        mTitle.setText(R.string.vst_string_moment_title_other);
        // The owner gets the news button and no add button; visitors get the filter button
        // labelled "all", matching mType 0.
        if (mIsOwner) {
            mNewsBtn.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(View.GONE);
        } else {
            mFilterBtn.setText(R.string.vst_string_moment_type_all);
            mFilterBtn.setVisibility(View.VISIBLE);
        }
        mBackBtn.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mNewsBtn.setOnClickListener(this);
        mFilterBtn.setOnClickListener(this);
    }

    protected void initView(View view) {
        momentFloatingActionView = view.findViewById(R.id.momentFloatingActionView);
        momentNewFloatingActionView = view.findViewById(R.id.momentNewFloatingActionView);

        mMomentFloatingButtonSlidingUseCase.setSlidingAction(momentFloatingActionView);
        mMomentNewFloatingButtonSlidingUseCase.bind(momentNewFloatingActionView);

        initHeader(view);

        mLayoutEmptyTip = view.findViewById(R.id.layout_empty_tip);
        mProgressBar = view.findViewById(R.id.waiting_progressbar);
        mOtherEmptyTip = view.findViewById(R.id.other_empty_tip);
        mPtrListView = view.findViewById(R.id.list);
        mLayoutEmptyTip.setOnClickListener(this);

        mPtrListView.setOnRefreshListener(this);
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);
        // Idle starts media in visible rows and shows the floating actions; a touch scroll
        // reports, broadcasts 40200037 and hides them.
        mPtrListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        MomentMediaHelper.playVisibleVideoInList(view, mVisibleItemCount);
                        MomentMediaHelper.playVisibleGifInList(view, mVisibleItemCount);
                        mFloatingActionMultipleViewModel.setVisible(true);
                        momentNewFloatingButtonSlidingViewModel.setSlidingVisible(true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        reportMomentJoinLog();
                        MessageProxy.sendMessage(40200037);
                        mFloatingActionMultipleViewModel.setVisible(false);
                        momentNewFloatingButtonSlidingViewModel.setSlidingVisible(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mVisibleItemCount = visibleItemCount;
            }
        });

        // Stays visible until the first fetch result, or until initData finds cached rows.
        mProgressBar.setVisibility(View.VISIBLE);

        showMomentFloatingIfNeed();
    }

    public void showMomentFloatingIfNeed() {

        // For visitors neither floating view is touched; owners see exactly one of them, chosen by
        // CoupleState.hasCouple().
        if (!mIsOwner) {
            return;
        }

        if (CoupleState.hasCouple()) {
            momentNewFloatingActionView.setVisibility(View.VISIBLE);
            momentFloatingActionView.setVisibility(View.GONE);
        } else {
            momentNewFloatingActionView.setVisibility(View.GONE);
            momentFloatingActionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定录音播放器
     */
    private void bindRecordPlayer() {
        // Record clicks play through CallStatusHelper, the same helper the delete message checks
        // before stopping playback.
        mAdapter.setActionListener(new MomentItemListener() {
            @Override
            public void onContentClick(MomentInfo info) {
                MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(info);
                MomentDetailsNewUI.startActivity(getContext(), builder);
            }

            @Override
            public void onRecordClick(MomentInfo momentInfo) {
                CallStatusHelper.getInstance().playMoment(momentInfo);
            }
        });
    }

    private ResultCallback createReQuestListener() {
        // Switches to the UI thread because the result touches views; isLoadingData is cleared and
        // the progress bar hidden on both success and failure.
        return result -> Dispatcher.runOnUiThread(() -> {
            isLoadingData = false;
            mProgressBar.setVisibility(View.GONE);
            if (result.isSuccess()) {
                notifyAdapterChanged();
            } else {
                showToast(R.string.vst_string_common_toast_dowload_failed);
                if (mIsOwner) {
                    updateNewsTip();
                }
                updateEmptyTip();
            }
            // The empty and end flags tell the list whether to offer further paging; refresh
            // results then scroll back to the top.
            mPtrListView.onRefreshComplete(mAdapter.isEmpty(), result.isEnd());
            // 判断是否是下拉
            if (result.isRefresh()) {
                mPtrListView.getListView().setSelection(0);
            }
        });

    }

    protected void updateNewsTip() {
    }

    protected void notifyAdapterChanged() {
        // Replaces the adapter's contents with a fresh copy of the cache in cache order; pull to
        // refresh is turned off while the list is empty, e.g. 0 items disables it.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(MomentManager.getMomentsByUser(mUserId));
        mAdapter.notifyDataSetChanged();
        DelayPlayGif();
        updateEmptyTip();
        mPtrListView.setPullToRefreshEnabled(mAdapter.getItems().size() != 0);
    }

    protected void notifyAdapterChangedNotGif() {
        // Same as notifyAdapterChanged but without DelayPlayGif.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(MomentManager.getMomentsByUser(mUserId));
        mAdapter.notifyDataSetChanged();
        updateEmptyTip();
        mPtrListView.setPullToRefreshEnabled(mAdapter.getItems().size() != 0);
    }

    protected void updateEmptyTip() {
        // Both tips stay hidden until the first result; after that, the owner's tip (which opens
        // the editor) or the visitor's plain tip appears only when the adapter is empty.
        if (isLoadingData) {
            mLayoutEmptyTip.setVisibility(View.GONE);
            mOtherEmptyTip.setVisibility(View.GONE);
        } else {
            if (mUserId == MasterManager.getMasterId()) {
                mLayoutEmptyTip.setVisibility(mAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                mOtherEmptyTip.setVisibility(mAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void showOthersRightMenu(View v) {
        String[] titles;

        // The menu lists the two filters other than the current one: type 0 shows record and
        // text-picture, 1 shows all and record, 4 shows all and text-picture.
        switch (mType) {
            case 1:
                titles = new String[]{getString(R.string.vst_string_moment_type_all), getString(R.string.moment_type_record)};
                break;
            case 4:
                titles = new String[]{getString(R.string.vst_string_moment_type_all), getString(R.string.vst_string_moment_type_text_picture)};
                break;
            default:
                titles = new String[]{getString(R.string.moment_type_record), getString(R.string.vst_string_moment_type_text_picture)};
        }

        PopupMenu pop = new PopupMenu(v.getContext(), titles);
        String[] finalTitles = titles;
        pop.setItemClickListener((popupMenu, position) -> {
            // The chosen title maps back to a type (all to 0, record to 4, text-picture to 1), and
            // a first-page fetch runs only if the type changed.
            int newType = 0;
            if (finalTitles[position].equals(getString(R.string.vst_string_moment_type_all))) {
                newType = 0;
                mFilterBtn.setText(R.string.vst_string_moment_type_all);
            } else if (finalTitles[position].equals(getString(R.string.moment_type_record))) {
                newType = 4;
                mFilterBtn.setText(R.string.moment_type_record);
            } else if (finalTitles[position].equals(getString(R.string.vst_string_moment_type_text_picture))) {
                newType = 1;
                mFilterBtn.setText(R.string.vst_string_moment_type_text_picture);
            }
            if (mType != newType) {
                mType = newType;
                MomentListTask.execute(mTaskGetMomentList, mUserId, 0, newType);
            }
        });
        pop.showAtAnchor(v);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The browse count is sent once the fragment leaves its activity.
        updateMomentBrowse();
    }

    private void updateMomentBrowse() {
        // Owner reports use type 5 and others type 6; e.g. a visitor who bound 7 distinct moments
        // sends {6: 7}, and nothing is sent for 0.
        int type = mUserId == MasterManager.getMasterId() ? 5 : 6;
        Map<Integer, Integer> map = new HashMap<>();
        int size = visitedMoments.size();
        visitedMoments.clear();
        if (size > 0) {
            map.put(type, size);
            TraceApi.logThreadBrowseCount(map);
        }
    }

    private void reportMomentJoinLog() {
        // Sends the fixed statistic id 324, on each pull to refresh and each touch scroll.
        StatisticsReporter.report(324);
    }

}
