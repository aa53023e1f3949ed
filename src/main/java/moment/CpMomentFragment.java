/*
 * Shows a couple's shared moment timeline as a pull-to-refresh list, with per-item actions for
 * privacy, pinning, deletion and reporting. Server fetches go through MomentListTask, whose
 * callback rebuilds the adapter from the moments MomentManager holds for mCpId and tags each one
 * with year and day grouping data. onCreateView must run initArguments, initView and initData in
 * that order, because each step reads fields the step before it sets. It then registers for the
 * message codes in mMsg, which handleMessage answers by rebuilding, refetching or restarting
 * media. GIF and video playback follows the lifecycle through isStop, and row-bind counts
 * collected in visitedMoments are reported when the fragment detaches.
 */
package moment;

import analytics2.StatisticsReporter;

import app.analytics.BadgeManager;

import app.context.AppContext;

import app.moment.CallStatusHelper;

import app.moment2.MomentHelper;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import app.prefs.UserSettings;

import gif.loader.GifPlayManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.TraceApi;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import couple.cphouse.dynamic.CpDynamicFloatingButtonSlidingViewModel;
import couple.model.UserMoment;
import couple.widget.BottomNormalDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import listener.MomentAdapterListener;
import listener.MomentItemListener;

import moment.adapter.MomentListAdapter;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

import setting.ChatSettingItem;

/**
 * Lists the moments of one couple. The owner of the list is the signed-in user when mUserId equals
 * the master id, and that choice decides which empty tip is shown and which messages trigger
 * refetches.
 */
public class CpMomentFragment extends common.ui.BaseFragment implements android.view.View.OnClickListener ,OnRefreshListener{

    /**
     * Bundle keys written by newInstance and read back by initArguments, so the two methods must
     * use the same keys.
     */
    protected final static String EXTRA_USER_ID="extra_user_id";
    protected final static String EXTRA_PEER_ID="extra_peer_id";
    protected final static String EXTRA_CP_ID="extra_cp_id";
    /**
     * Static, so one double-click window is shared by every instance of this fragment rather than
     * kept per screen.
     */
    private static long lastClickTime;

    private PtrWithListView mPtrListView;
    private MomentListAdapter mAdapter;


    private int mUserId;
    private int mPeerId;
    private long mCpId;
    private boolean mIsOwner;

    private View mLayoutEmptyTip;
    private View mProgressBar;
    private TextView mOtherEmptyTip;

    /**
     * Keys are moment ids recorded as rows bind, so each moment counts once however often it
     * scrolls back into view, until updateMomentBrowse clears the map.
     */
    private ConcurrentHashMap<String, Boolean> visitedMoments = new ConcurrentHashMap<>();
    private MomentListTask mTaskGetMomentList;
    /**
     * Starts true so updateEmptyTip hides both empty tips until the first fetch result arrives,
     * and the request callback sets it false.
     */
    private boolean isLoadingData = true;
    /**
     * Set in onPause and cleared in onResume. DelayPlayGif reads it to skip playback while the
     * fragment is not in the foreground.
     */
    private boolean isStop;
    private CpDynamicFloatingButtonSlidingViewModel mFloatingActionMultipleViewModel =
            FloatingActionMultipleViewModelProducer.INSTANCE.produceCpHouseSlidingViewModel(this);
    /**
     * Number of rows on screen, updated by the scroll listener and passed to the media helpers. It
     * stays at 3 until the first onScroll call.
     */
    private int mVisibleItemCount = 3;

    /**
     * Starts GIF and video playback in the visible rows after 500 ms. isStop is checked both when
     * this is scheduled and when the delayed task runs. The null check covers a task that fires
     * before the list view exists.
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
     * Holds the callback for timeline fetches. Because the class is static it keeps no reference
     * to the fragment, and the fragment breaks the link by setting the callback to null in
     * onDestroy.
     */
    private static class MomentListTask{
        private ResultCallback listener;

        /**
         * Arguments are passed to fetchCpTimeline by position. A fromTime of 0 asks for the first
         * page, and onLoadMore passes the commit time of the last row to ask for older items.
         */
        private void requestMomentList(int sourceID, int userId, long cpId, long fromTime){
            MomentManager.fetchCpTimeline(sourceID, userId, cpId, fromTime, result -> deliverResult(result));
        }

        /**
         * A result that arrives after the callback has been cleared is dropped, so no view of a
         * destroyed fragment is touched.
         */
        private void deliverResult(HttpResult result) {
            if (listener != null) {
                listener.onCompleted(result);
            }
        }

        private void setCallback(ResultCallback listener){
            this.listener=listener;
        }

    }

    /**
     * Must run after initData creates mAdapter. Content clicks open the detail screen, and record
     * clicks hand the moment to CallStatusHelper for playback.
     */
    private void bindRecordPlayer() {
        mAdapter.setActionListener(new MomentItemListener() {
            @Override
            public void onContentClick(MomentInfo momentInfo) {
                MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(momentInfo));
            }

            @Override
            public void onRecordClick(MomentInfo momentInfo) {
                CallStatusHelper.getInstance().playMoment(momentInfo);
            }
        });
    }


    /**
     * The fetch result may arrive off the main thread, so all view work is moved onto the UI
     * thread. On success the list is rebuilt from MomentManager's cache, which also refreshes the
     * empty tips. On failure the tips are refreshed directly after a toast. In both cases the
     * refresh widget gets the empty state and the end flag, so it can stop offering load-more once
     * the server reports the end.
     */
    private ResultCallback createReQuestListener() {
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
            mPtrListView.onRefreshComplete(mAdapter.isEmpty(), result.isEnd());
            // A refresh result scrolls back to the top so the newest moments are visible.
            // Load-more results keep the current position.
            if (result.isRefresh()) {
                mPtrListView.getListView().setSelection(0);
            }
        });
    }
    /**
     * Returns true when called within 500 ms of the last accepted call. lastClickTime only moves
     * when a click is accepted. For example, calls at 1000, 1300 and 1600 ms give false, true and
     * false, because 1300 is 300 ms after 1000 and 1600 is 600 ms after 1000.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * Arguments are stored in a Bundle rather than passed to a constructor, so the framework can
     * restore them when it recreates the fragment.
     */
    public static CpMomentFragment newInstance(int userID, int peerId,long cpId) {
        CpMomentFragment mCpMomentFragment = new CpMomentFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, userID);
        args.putInt(EXTRA_PEER_ID,peerId);
        args.putLong(EXTRA_CP_ID,cpId);

        mCpMomentFragment.setArguments(args);
        return mCpMomentFragment;
    }

    private void reportMomentJoinLog(){
        StatisticsReporter.report(324);
    }

    /**
     * Acts only on the signed-in user's own moment and only while an activity is attached. The
     * first time, the tip flag is saved before the dialog shows, so cancelling still counts as
     * seen. Later calls skip the dialog and send the request straight away. On success the power
     * type becomes 5 for a couple moment (cpId > 0) and 2 otherwise. These are the two values that
     * showMoreAction and showRightDialog treat as private.
     */
    private void setDynamicPrivate(MomentInfo moment) {
        if (moment.getUserId() == MasterManager.getMasterId() && getActivity() != null) {
            if (!UserSettings.isPrivacyTipShown(MasterManager.getMasterId())) {
                UserSettings.setPrivacyTipShown(MasterManager.getMasterId(), true);
                YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                builder.setExitBtnShow2(false);
                builder.setTitleRes(moment.getMomentCpInfo().getCpId() > 0 ? R.string.dynamic_only_i_can_see_cp : R.string.vst_string_dynamic_only_i_can_see);
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, button) -> {
                    if (NetworkHelper.isConnected(getActivity())) {
                        MomentApi.setMomentPrivacy(1, moment, result -> {
                            if (result.isSuccess()) {
                                moment.setPowerType(moment.getMomentCpInfo().getCpId() > 0 ? 5 : 2);
                                MomentHelper.restoreMoment(moment);
                            }
                        });
                    } else {
                        showToast(R.string.vst_string_common_network_unavailable);
                    }
                });
                // Both the confirm path here and the direct path below need a network connection
                // before calling setMomentPrivacy. Without one they only show a toast.
                builder.create(true).show(getActivity(), "addBlacklist-Alert");
            } else {
                if (NetworkHelper.isConnected(getActivity())) {
                    MomentApi.setMomentPrivacy(1, moment, result -> {
                        if (result.isSuccess()) {
                            moment.setPowerType(moment.getMomentCpInfo().getCpId() > 0 ? 5 : 2);
                            MomentHelper.restoreMoment(moment);
                        }
                    });
                } else {
                    showToast(R.string.vst_string_common_network_unavailable);
                }
            }
        }
    }


    /**
     * For a moment already in a private type (2 or 5), the server is asked first. The
     * cancel-private entry is enabled only when the reply succeeds with a non-null object other
     * than -1. If the query fails, the entry still shows but is greyed out. Any other power type
     * opens the dialog straight away.
     */
    private void showMoreAction(final MomentInfo moment) {
        if (moment.getPowerType() == 2 || moment.getPowerType() == 5) {
            MomentApi.getPrivacyStatus(moment, result -> Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.isSuccess() && result.getObject() != null && (((int) result.getObject()) != -1)) {
                        showRightDialog(true, moment);
                    } else {
                        showRightDialog(false, moment);
                    }
                }
            }));
        } else {
            showRightDialog(true, moment);
        }
    }

    /**
     * The owner gets a pin or unpin item, then set-private (type 1) or cancel-private (type 2),
     * then remove (type 3). Anyone else gets only report (type 4). The click handler switches on
     * the item's type rather than its position, so the order of entries can change safely. Each
     * case re-checks ownership before acting.
     */
    private void showRightDialog(boolean isPrivate, final MomentInfo moment) {
        BottomNormalDialog dialog = new BottomNormalDialog();
        List<ChatSettingItem> items = new ArrayList<>();
        if (moment.getUserId() == MasterManager.getMasterId()) {
            addTopDialogModel(items, moment);
            if (moment.getPowerType() != 2 && moment.getPowerType() != 5) {
                items.add(new ChatSettingItem(1, R.string.vst_string_dynamic_set_private));
            } else {
                if (isPrivate) {
                    items.add(new ChatSettingItem(2, R.string.vst_string_dynamic_cancel_private));
                } else {
                    items.add(new ChatSettingItem(2, R.string.vst_string_dynamic_cancel_private, R.color.v5_font_level_2_color, false));
                }
            }
            if (moment.getUserId() == MasterManager.getMasterId()) {
                items.add(new ChatSettingItem(3, R.string.vst_string_dynamic_remove));
            }
        } else {
            items.add(new ChatSettingItem(4, R.string.vst_string_dynamic_report));
        }
        dialog.setHaveCancelData(items);
        dialog.setListener((index) -> {
            switch (items.get(index).getType()) {
                case 1:
                    if (isFastDoubleClick()) {
                        return;
                    }
                    setDynamicPrivate(moment);
                    break;
                // The new power type comes from the server reply, not from a constant. A reply
                // with no object leaves the moment unchanged.
                case 2:
                    if (moment.getUserId() == MasterManager.getMasterId() && getActivity() != null) {
                        if (NetworkHelper.isConnected(getActivity())) {
                            MomentApi.setMomentPrivacy(0, moment, result -> {
                                if (result.isSuccess() && result.getObject() != null) {
                                    moment.setPowerType((int) result.getObject());
                                    MomentHelper.restoreMoment(moment);
                                }
                            });
                        } else {
                            showToast(R.string.vst_string_common_network_unavailable);
                        }
                    }
                    break;
                case 3:
                    if (moment.getUserId() == MasterManager.getMasterId() && getActivity() != null) {
                        MomentHelper.confirmDeleteMoment(getActivity(), moment);
                    }
                    break;
                case 4:
                    if (moment.getUserId() != MasterManager.getMasterId() && getActivity() != null) {
                        MomentHelper.showAccuseDialog(getActivity(), moment);
                    }
                    break;
                case 5:
                    if (moment.getUserId() == MasterManager.getMasterId()) {
                        MomentHelper.setMomentTop(moment, true);
                    }
                    break;
                case 6:
                    if (moment.getUserId() == MasterManager.getMasterId()) {
                        MomentHelper.setMomentTop(moment, false);
                    }
                    break;

                default:
                    break;
            }
        });
        dialog.show(getActivity(), "BottomNormalDialog");
    }

    /**
     * Adds unpin (type 6) for a pinned moment and pin (type 5) otherwise. A null moment adds
     * nothing.
     */
    private void addTopDialogModel(List<ChatSettingItem> items, MomentInfo moment) {
        if (moment == null) {
            return;
        }
        if (moment.getPinToTop()) {
            items.add(new ChatSettingItem(6, R.string.vst_string_cp_cancel_top, R.color.dynamic_dialog_normal, true));
        } else {
            items.add(new ChatSettingItem(5, R.string.moment_top, R.color.dynamic_dialog_normal, true));
        }
    }
    /**
     * The count is read before the map is cleared. Clearing first would always report 0. Type is 5
     * when viewing one's own list and 6 otherwise. For example, three distinct moments bound on
     * one's own list send {5: 3}. An empty map sends nothing.
     */
    private void updateMomentBrowse() {
        int type = mUserId == MasterManager.getMasterId() ? 5 : 6;
        Map<Integer, Integer> countMap = new HashMap<>();
        int struct = visitedMoments.size();
        visitedMoments.clear();
        if(struct > 0) {
            countMap.put(type, struct);
            TraceApi.logThreadBrowseCount(countMap);
        }
    }

    /**
     * mIsOwner is computed even with no arguments. In that case mUserId stays 0 and is compared
     * with the master id as is.
     */
    protected void initArguments() {
        if (getArguments() != null) {
            mUserId = getArguments().getInt(EXTRA_USER_ID, 0);
            mPeerId = getArguments().getInt(EXTRA_PEER_ID,0);
            mCpId= getArguments().getLong(EXTRA_CP_ID,0);
        }
        mIsOwner = mUserId == MasterManager.getMasterId();
    }
    protected void initView(View contentView) {
        mLayoutEmptyTip = contentView.findViewById(R.id.layout_empty_tip);
        mProgressBar = contentView.findViewById(R.id.waiting_progressbar);
        mOtherEmptyTip = contentView.findViewById(R.id.other_empty_tip);
        mPtrListView = (PtrWithListView) contentView.findViewById(R.id.list);
        mLayoutEmptyTip.setOnClickListener(this);
        mPtrListView.setOnRefreshListener(this);
        // The fragment shows its own empty tips and progress bar through updateEmptyTip and
        // mProgressBar, so the list widget's built-in versions are turned off.
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);

        mPtrListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {
                mVisibleItemCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Media starts only when scrolling stops, using the row count last seen in
                    // onScroll. The floating button view model is told that sliding has stopped.
                    case SCROLL_STATE_IDLE:
                        MomentMediaHelper.playVisibleVideoInList(absListView, mVisibleItemCount);
                        MomentMediaHelper.playVisibleGifInList(absListView, mVisibleItemCount);
                        mFloatingActionMultipleViewModel.setSliding(true);
                        break;
                    // A finger-driven scroll reports the join event, sends message 40200037 and
                    // marks the floating button as sliding. A fling changes nothing.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        reportMomentJoinLog();
                        MessageProxy.sendMessage(40200037);
                        mFloatingActionMultipleViewModel.setSliding(false);
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
                        break;
                }
            }
        });

        // Visible from the start. It is hidden by initData when cached moments exist, or by the
        // request callback when the first result arrives.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on mPtrListView from initView and mIsOwner from initArguments. The callback is
     * attached before the first request so an early result is not lost. After the request, the
     * list is built at once from whatever MomentManager already caches, so cached moments appear
     * before the network replies.
     */
    protected void initData() {
        mAdapter = new MomentListAdapter(getActivity(), new MomentAdapterListener() {
            @Override
            public void onItemBind(final int pos, MomentInfo moment) {
                if (moment != null) {
                    visitedMoments.putIfAbsent(moment.getMomentId(), true);
                }
            }

            @Override
            public void onMoreActionClick(MomentInfo moment) {
                showMoreAction(moment);
            }
        },1);

        if (mIsOwner) {
            updateNewsTip();
        }

        mPtrListView.getListView().setAdapter(mAdapter);
        mPtrListView.getListView().setBackgroundResource(R.color.transparent);
        bindRecordPlayer();
        mTaskGetMomentList=new MomentListTask();
        mTaskGetMomentList.setCallback(createReQuestListener());
        mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);
        notifyAdapterChanged();
        if (!mAdapter.getItems().isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Empty here. Protected so a subclass can supply it, and it is called only for the owner's
     * list, after a failed fetch, and on one message code.
     */
    protected void updateNewsTip() {
    }

    /**
     * While loading, both tips are hidden. After loading, only the tip for the current viewer can
     * appear, and only when the adapter has no items. The owner's tip is clickable and opens the
     * moment editor through onClick.
     */
    protected void updateEmptyTip() {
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
    /**
     * Rebuilds the adapter from MomentManager's moments for mCpId and tags each with a UserMoment
     * that carries its year, month-day text and grouping flags. commitDT is divided by 1000 before
     * going into java.util.Date, which takes milliseconds, so a commitDT of 5,000,000 becomes
     * 5,000 ms. A null element at any position makes the method return with the adapter's list
     * already cleared and without notifying the adapter.
     */
    protected void notifyAdapterChanged() {
        mAdapter.getItems().clear();
        List<MomentInfo> datas = MomentManager.getMomentsForUser(mCpId);
        UserMoment userMoment;
        if (datas != null && datas.size() > 0) {
            MomentInfo preMoment = datas.get(0);
            if (preMoment == null) {
                return;
            }
            String preYear;
            String temp;
            String result;
            boolean isLastOfDay;
            boolean isFirstOfDay;
            boolean isLastOfYear;
            boolean isFirstOfYear;
            boolean isContinuous;

            {

                // The first moment has no predecessor, so it opens both its year and its day and
                // is also marked last of its day until the loop finds a same-day successor.
                Date preCreated = new Date(preMoment.getCommitDT() / 1000);
                preYear = "" + DateUtil.getYear(preCreated);
                temp = DateUtil.parseString(preCreated, AppContext.getString2(R.string.vst_string_us_date_format_md));
                result = temp;
                isLastOfYear = isFirstOfYear = true;
                isLastOfDay = isFirstOfDay = true;
                userMoment = new UserMoment(preYear, result, preMoment, isFirstOfYear, isFirstOfDay, isLastOfDay, preMoment.getPinToTop(), isLastOfYear);
                preMoment.setUserMoment(userMoment);
            }
            MomentInfo moment;
            String year;
            // Each moment is compared with the one before it. A different year string marks first
            // of year, and a different year or month-day string marks first of day. A same-day
            // match clears the previous entry's last-of-day flag, so only the final moment of a
            // day keeps it. For example, with A and B on Mar 3 and C on Mar 2 of the same year: B
            // clears A's flag, B is not first of day, and C is first of day.
            for (int i = 1, size = datas.size(); i < size; i++) {
                moment = datas.get(i);
                if (moment == null) {
                    return;
                }
                Date preCreated = new Date(preMoment.getCommitDT() / 1000);
                Date curCreated = new Date(moment.getCommitDT() / 1000);
                year = "" + DateUtil.getYear(preCreated);
                temp = DateUtil.parseString(preCreated, AppContext.getString2(R.string.vst_string_us_date_format_md));
                result = "" + DateUtil.getYear(curCreated);
                String currentResult = DateUtil.parseString(curCreated, AppContext.getString2(R.string.vst_string_us_date_format_md));

                isFirstOfYear = !year.equals(result);
                isFirstOfDay = !year.equals(result) || !temp.equals(currentResult);
                if (!isFirstOfDay) {
                    userMoment.setLastOfDay(false);
                }
                isContinuous = true;
                isLastOfDay = true;
                // When the previous entry is pinned, the next one is forced to open a new year and
                // a new day with false as its last argument, so the unpinned timeline starts with
                // fresh headers after the pinned items.
                if (userMoment.isPinned()) {
                    userMoment = new UserMoment(result, currentResult, moment, true, true, isLastOfDay, moment.getPinToTop(), false);
                } else {
                    userMoment = new UserMoment(result, currentResult, moment, isFirstOfYear, isFirstOfDay, isLastOfDay, moment.getPinToTop(), isContinuous);
                }
                moment.setUserMoment(userMoment);
                preMoment = moment;
            }
        }
        mAdapter.getItems().addAll(datas);
        mAdapter.notifyDataSetChanged();

        // Playback is scheduled after every rebuild. Pull-to-refresh is enabled only when there is
        // something in the list.
        DelayPlayGif();
        updateEmptyTip();
        // 下拉刷新
        mPtrListView.setPullToRefreshEnabled(!mAdapter.getItems().isEmpty());
    }
    /**
     * Same rebuild as notifyAdapterChanged but without scheduling GIF and video playback. It is
     * used only for message 40200025.
     */
    protected void notifyAdapterChangedNotGif() {
        mAdapter.getItems().clear();
        List<MomentInfo> datas = MomentManager.getMomentsForUser(mCpId);
        UserMoment userMoment;
        if (datas != null && datas.size() > 0) {
            MomentInfo preMoment = datas.get(0);
            if (preMoment == null) {
                return;
            }
            String preYear;
            String temp;
            String result;
            boolean isLastOfDay;
            boolean isFirstOfDay;
            boolean isLastOfYear;
            boolean isFirstOfYear;
            boolean isContinuous;

            {

                Date preCreated = new Date(preMoment.getCommitDT() / 1000);
                preYear = "" + DateUtil.getYear(preCreated);
                temp = DateUtil.parseString(preCreated, AppContext.getString2(R.string.vst_string_us_date_format_md));
                result = temp;
                isLastOfYear = isFirstOfYear = true;
                isLastOfDay = isFirstOfDay = true;
                userMoment = new UserMoment(preYear, result, preMoment, isFirstOfYear, isFirstOfDay, isLastOfDay, preMoment.getPinToTop(), isLastOfYear);
                preMoment.setUserMoment(userMoment);
            }
            MomentInfo moment;
            String year;
            for (int i = 1, size = datas.size(); i < size; i++) {
                moment = datas.get(i);
                if (moment == null) {
                    return;
                }
                Date preCreated = new Date(preMoment.getCommitDT() / 1000);
                Date curCreated = new Date(moment.getCommitDT() / 1000);
                year = "" + DateUtil.getYear(preCreated);
                temp = DateUtil.parseString(preCreated, AppContext.getString2(R.string.vst_string_us_date_format_md));
                result = "" + DateUtil.getYear(curCreated);
                String currentResult = DateUtil.parseString(curCreated, AppContext.getString2(R.string.vst_string_us_date_format_md));

                isFirstOfYear = !year.equals(result);
                isFirstOfDay = !year.equals(result) || !temp.equals(currentResult);
                if (!isFirstOfDay) {
                    userMoment.setLastOfDay(false);
                }
                isContinuous = true;
                isLastOfDay = true;
                if (userMoment.isPinned()) {
                    userMoment = new UserMoment(result, currentResult, moment, true, true, isLastOfDay, moment.getPinToTop(), false);
                } else {
                    userMoment = new UserMoment(result, currentResult, moment, isFirstOfYear, isFirstOfDay, isLastOfDay, moment.getPinToTop(), isContinuous);
                }
                moment.setUserMoment(userMoment);
                preMoment = moment;
            }
        }
        mAdapter.getItems().addAll(datas);
        mAdapter.notifyDataSetChanged();

        updateEmptyTip();
        // 下拉刷新
        mPtrListView.setPullToRefreshEnabled(!mAdapter.getItems().isEmpty());
    }

    @Override
    public void onClick(View v) {
        // Only the owner's empty tip has this listener, so the click opens the new-moment editor
        // with source 4.
        if (v.getId()== R.id.layout_empty_tip) {
            MomentHelper.startNewMomentEdit(getActivity(), 4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_moment_list_cp, container, false);
        initArguments();
        initView(view);
        initData();
        registerMessages(mMsg);
        return view;
    }

    @Override
    public void onDestroy() {
        if (mTaskGetMomentList!=null) {
            mTaskGetMomentList.setCallback(null);
        }
        MomentManager.removeMomentsForUser(mCpId);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Browse counts are sent once per detach, covering every moment bound since the last
        // report.
        super.onDetach();
        updateMomentBrowse();
    }

    /**
     * Message codes registered in onCreateView. Each needs a matching case in handleMessage to
     * have any effect, and a code listed here without a case falls through to the default case.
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
            40060006
    };

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40030035:
                mAdapter.notifyDataSetChanged();
                break;
            case 40060005:
            case 40060006:
                // Refetches only when the message's arg2 names the user this fragment shows.
                if (mUserId == message.arg2) {
                    mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);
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
                // An arg1 of 0 is needed. If the affected moment in obj is the one playing, all
                // playback stops before the list is rebuilt and refetched.
                if (message.arg1 == 0) {
                    MomentInfo movedMoment = (MomentInfo) message.obj;
                    if (CallStatusHelper.getInstance().isCurrentMomentPlaying(movedMoment)) {
                        CallStatusHelper.stopAll();
                    }
                    notifyAdapterChanged();
                    mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);
                }
                break;
            case 40200004:
                notifyAdapterChanged();
                break;
            case 40200007:
                if (message.arg1 == 0) {
                    notifyAdapterChanged();
                }
                break;
            case 40200008:
                updateNewsTip();
                break;
            case 40200009:
                if(MasterManager.isMaster(mUserId)) {
                    BadgeManager.refreshTaskBadge();
                    mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);
                }
                break;
            case 40200014:
                notifyAdapterChanged();
                break;
            case 40200015:
                notifyAdapterChanged();
                break;
            case 40200016:
                if(MasterManager.isMaster(mUserId)) {
                    BadgeManager.refreshTaskBadge();
                    mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);
                }
                break;
            case 40200021:
                // The search runs over a copy because the list is changed inside the loop, both by
                // the remove and by the rebuild that clears it. A non-String obj becomes an empty
                // id. The loop stops at the first match, so the toast shows at most once.
                if (MasterManager.isMaster(mUserId)) {
                    Object object = message.obj;
                    String targetId = object instanceof String ? (String) object : "";
                    List<MomentInfo> temp = new ArrayList<>(mAdapter.getItems());
                    for (MomentInfo targetMoment : temp) {
                        if (targetMoment.getMomentId().equals(targetId)) {
                            mAdapter.getItems().remove(targetMoment);
                            notifyAdapterChanged();
                            showToast(R.string.moment_share_failed_relay_moment_deleted);
                            break;
                        }
                    }
                }
                break;
            case 40200025:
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
            // Stops the current GIF, then schedules playback of the visible rows again.
            case 40200045:
                GifPlayManager.getInstance().stop();
                DelayPlayGif();
                break;
            case 40200060:
                notifyAdapterChanged();
                break;
            case 40830000:
            case 40830001:
                // Refetches only when arg1 is the signed-in user's id.
                if (message.arg1 == MasterManager.getMasterId()) {
                    mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class handles it.
        MomentHelper.onMomentImageResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        // The last row's commit time is the paging cursor for older moments. With an empty list
        // the index is -1 and no request is made.
        int index = mAdapter.getItems().size() - 1;
        if (index >= 0 && index < mAdapter.getItems().size()) {
            MomentInfo lastData = mAdapter.getItems().get(index);
            long commitDT = lastData.getCommitDT();
            mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,commitDT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isStop is cleared before scheduling so DelayPlayGif does not skip the resume.
        isStop = false;
        DelayPlayGif();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isStop is set before stopping GIFs, so a delayed playback task that fires after the
        // pause does nothing.
        isStop = true;
        GifPlayManager.getInstance().stop();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        reportMomentJoinLog();
        mOtherEmptyTip.setVisibility(View.GONE);
        mLayoutEmptyTip.setVisibility(View.GONE);
        MessageProxy.sendMessage(40200037);
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                mPtrListView.onRefreshComplete(mAdapter.isEmpty());
                updateEmptyTip();
            });
        } else {
            mTaskGetMomentList.requestMomentList(mUserId,mPeerId,mCpId,0);

        }
    }
}
