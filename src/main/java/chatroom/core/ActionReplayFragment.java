/*
 * Fragment listing one user's moments of type 3 in a pull-to-refresh list under a back header.
 * onCreateView reads the user id, builds the views, fills the adapter, sends the first server
 * request and registers the message ids in mMsg. onCompleted receives the result of that request
 * and of every refresh and load-more. handleMessage routes each registered message to a method
 * that finds the matching MomentInfo by equals, updates it and redraws through
 * notifyAdapterChanged. notifyAdapterChanged also keeps the empty tips and pull-to-refresh in step
 * with the item count.
 */
package chatroom.core;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import app.device.StatusBarPadding;

import app.moment.CallStatusHelper;

import listener.MomentItemListener;

import app.moment2.AudioPlaybackManager;
import app.moment2.MomentManager;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import api.web.MomentApi;
import api.web.ResultCallback;
import api.web.HttpResult;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moment.adapter.MomentListAdapter;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

public class ActionReplayFragment extends BaseFragment implements ResultCallback,View.OnClickListener, OnRefreshListener {

    private static final String EXTRA_USER_ID = "extra_user_id";
    private MomentListAdapter mAdapter;
    private boolean mIsOwner;
    private PtrWithListView mPtrListView;
    private View mProgressBar;
    private int mUserId;
    private int mType;
    /**
     * True while a load-more request is out; updateEmptyTip hides both tips while it is set.
     */
    private boolean isLoadingData = false;
    private AudioPlaybackManager mPlayer;
    private TextView mOtherEmptyTip;
    private View mLayoutEmptyTip;
    private ImageButton mBackBtn;
    private TextView mTitle;

    /**
     * Every id listed here is registered in onCreateView and has a case in handleMessage. An id
     * added to one must also be added to the other to be handled.
     */
    private int[] mMsg = new int[]{
            40200001,
            40200003,
            40200002,
            40200004,
            40200009,
            40200007,
            40200015,
            40200014,
            40200026,
            40200025,
            40200027,
            40200034,
            40200060

    };

    /**
     * The user id travels in the arguments bundle, which survives fragment re-creation.
     * initArguments reads it back with a default of 0.
     */
    public static ActionReplayFragment newInstance(int userId){
        ActionReplayFragment fragment = new ActionReplayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_USER_ID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200001:
                notifyAdapterChanged();
                // After the redraw the list scrolls back to its first row.
                mPtrListView.getListView().setSelection(0);
                break;
            case 40200002:
                if (msg.obj instanceof MomentInfo) {
                    MomentInfo moment = (MomentInfo) msg.obj;
                    updateMomentLike(moment);
                }
                break;
            case 40200003:
                // With arg1 equal to 0 the item is removed; any other value only shows the
                // delete-failure toast.
                if (msg.arg1 == 0) {
                    if (msg.obj != null && msg.obj instanceof MomentInfo) {
                        MomentInfo momentInfo = (MomentInfo) msg.obj;
                        // Playback is stopped first if the removed moment is the one playing, so
                        // audio does not continue for a row that is gone.
                        if (CallStatusHelper.getInstance().isCurrentMomentPlaying(momentInfo)) {
                            mPlayer.stopPlayback();
                        }
                        // List.remove matches by equals, so msg.obj need not be the same instance
                        // as the list item.
                        mAdapter.getItems().remove(msg.obj);
                        notifyAdapterChanged();
                    }
                } else {
                    showToast(R.string.moment_delete_fail);
                }
                break;
            case 40200004:
                if (msg.obj instanceof MomentInfo) {
                    MomentInfo moment = (MomentInfo) msg.obj;
                    updateMomentComment(moment);
                }
                break;
            case 40200007:
                if (msg.arg1 == 0) {
                    notifyAdapterChanged();
                }
                break;
            case 40200009:
                notifyAdapterChanged();
                break;
            case 40200014:
                if (msg.obj instanceof MomentInfo) {
                    MomentInfo moment = (MomentInfo) msg.obj;
                    updateMomenShare(moment);
                }
                break;
            case 40200015:
                if (msg.obj instanceof MomentInfo) {
                    MomentInfo moment = (MomentInfo) msg.obj;
                    updateMomentPlayNum(moment);
                }
                break;
            case 40200025:
                if (msg.obj instanceof MomentInfo) {
                    updateMomentInfo((MomentInfo) msg.obj);
                }
                break;
            case 40200026:
                if (msg.obj instanceof MomentInfo) {
                    MomentInfo moment = (MomentInfo) msg.obj;
                    updateMomenViewer(moment);
                }
                break;
            case 40200027:
                if (msg.obj instanceof MomentInfo) {
                    MomentInfo moment = (MomentInfo) msg.obj;
                    updateMomentPlayState(moment);
                }
                break;
            case 40200034:
                if (msg.obj instanceof MomentInfo) {
                    updateMomentReward((MomentInfo) msg.obj);
                }
                break;
            case 40200060:
                if (msg.obj instanceof MomentInfo) {//权限变更
                    updateMomentPower((MomentInfo) msg.obj);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The update methods below copy fields into the existing item. This one instead replaces the
     * first equal list entry with the incoming object.
     */
    private void updateMomentInfo(MomentInfo momentInfo){
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            if (momentInfo.equals(mAdapter.getItem(i))) {
                mAdapter.getItems().set(i, momentInfo);
                notifyAdapterChanged();
                return;
            }
        }
    }

    /**
     * Tapping a row's content opens the moment details screen. Tapping its recording starts
     * playback through CallStatusHelper.
     */
    private void bindRecordPlayer(){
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

    protected void initArguments() {
        mUserId = getArguments().getInt(EXTRA_USER_ID, 0);
        mType = 0;
        // mIsOwner decides whether local moments are shown before the server answers.
        // updateEmptyTip repeats the same comparison itself.
        mIsOwner = mUserId == MasterManager.getMasterId();
    }

    /**
     * Needs initView to have run, since it uses mProgressBar and mPtrListView. Needs initArguments
     * to have run for mUserId and mIsOwner.
     */
    protected void initData() {
        mPlayer = AudioPlaybackManager.getInstance();
        mAdapter = new MomentListAdapter(getActivity());
        // For the owner, pending moments and then published ones of type 3 appear at once. The
        // spinner is hidden if any exist, before the server answers.
        if (mIsOwner) {
            List<MomentInfo> momentInfos = new ArrayList<>();
            for (MomentInfo uploadingMoment : (List<MomentInfo>) MomentManager.getPendingMoments()) {
                if (uploadingMoment.getType()==3)
                    momentInfos.add(uploadingMoment);
            }
            for (MomentInfo uploadedMoment : (List<MomentInfo>) MomentManager.getPublishedMoments()) {
                if (uploadedMoment.getType()==3)
                    momentInfos.add(uploadedMoment);
            }
            mAdapter.getItems().addAll(momentInfos);
            if (mAdapter.getItems().size() > 0) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
        mPtrListView.getListView().setAdapter(mAdapter);
        bindRecordPlayer();
        // An offset of 0 asks for the first page; onLoadMore passes the last item's commit time
        // instead.
        MomentApi.getUserMomentList(mUserId, 0, 3,"", this);
    }

    protected void initHeader(View headerView) {
        mBackBtn = (ImageButton) headerView.findViewById(R.id.header_left_icon_btn);
        mTitle = (TextView) headerView.findViewById(R.id.common_header_text_title);
        mTitle.setText(R.string.vst_string_chat_room_record_list);
        mBackBtn.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    protected void initView(View rootView) {
        FrameLayout common_header = (FrameLayout) rootView.findViewById(R.id.v5_common_header);
        StatusBarPadding.setStatusBarPadding(common_header);
        initHeader(rootView);
        mLayoutEmptyTip = rootView.findViewById(R.id.layout_empty_tip);
        mOtherEmptyTip = (TextView) rootView.findViewById(R.id.other_empty_tip);
        mProgressBar = rootView.findViewById(R.id.waiting_progressbar);
        mPtrListView = (PtrWithListView) rootView.findViewById(R.id.list);
        mOtherEmptyTip.setText(R.string.vst_string_moment_empty_tip_5);

        mPtrListView.setOnRefreshListener(this);
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);

        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The empty tip is updated on every redraw. Pull-to-refresh is enabled only while the list has
     * items.
     */
    protected void notifyAdapterChanged() {
        updateEmptyTip();
        mAdapter.notifyDataSetChanged();
        mPtrListView.setPullToRefreshEnabled(mAdapter.getItems().size() != 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_left_icon_btn) {
            getActivity().finish();
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        Dispatcher.runOnUiThread(()->{
            mProgressBar.setVisibility(View.GONE);
            if (result.isSuccess()){
                // A refresh result replaces the list: it is cleared, pending moments of type 3 are
                // put back first, and the server's items follow. Other results are appended to the
                // end.
                if (result.isRefresh()) {
                    mAdapter.getItems().clear();
                    List<MomentInfo> items = new ArrayList<>();
                    for (MomentInfo pendingMoment : (List<MomentInfo>) MomentManager.getPendingMoments()) {
                        if (pendingMoment.getType()==3)
                            items.add(pendingMoment);
                    }
                    mAdapter.getItems().addAll(items);
                    // mType is only ever assigned 0, in initArguments, so this check always passes
                    // and playback stops on each successful refresh.
                    if (mType == 1 || mType == 0 ||
                            mType == 7 || mType == 8 || mType == 9) {
                        AudioPlaybackManager.getInstance().stopPlayback();
                    }
                }
                mAdapter.getItems().addAll(((Collection<MomentInfo>) result.getObject()));
                notifyAdapterChanged();
            }else {
                showToast(R.string.vst_string_common_toast_dowload_failed);
                updateEmptyTip();
            }
            // isLoadingData is cleared before onRefreshComplete, which is told whether the list is
            // empty and whether the server reported the end.
            isLoadingData = false;
            mPtrListView.onRefreshComplete(mAdapter.isEmpty(), result.isEnd());
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_moment_list, container, false);
        initArguments();
        initView(rootView);
        initData();
        // Messages are registered only after the adapter exists, since every handler uses
        // mAdapter.
        registerMessages(mMsg);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped when the views are destroyed, so audio started from this list does
        // not outlive them.
        mPlayer.stopPlayback();
        mPlayer.setLooping();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate sender) {
        // On an empty list position is -1 and no request is sent. Otherwise the last item's commit
        // time is the cursor for the next page, and isLoadingData stays set until onCompleted.
        int position = mAdapter.getItems().size() - 1;
        if (position >= 0 && position < mAdapter.getItems().size()) {
            MomentInfo momentInfo = mAdapter.getItems().get(position);
            MomentApi.getUserMomentList(mUserId, momentInfo.getCommitDT(), 3,"", this);
            isLoadingData = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        // Both tips are hidden while the refresh runs.
        mLayoutEmptyTip.setVisibility(View.GONE);
        mOtherEmptyTip.setVisibility(View.GONE);
        // When showNetworkUnavailableIfNeed returns true, no request is sent. The refresh is
        // instead ended and the tip restored in a task posted to the fragment's handler.
        if (showNetworkUnavailableIfNeed()) {
            getHandler().post(() -> {
                mPtrListView.onRefreshComplete(mAdapter.isEmpty());
                updateEmptyTip();
            });
            return;
        }
        MomentApi.getUserMomentList(mUserId, 0, 3,"", this);
    }

    protected void updateEmptyTip() {
        if (isLoadingData) {
            mLayoutEmptyTip.setVisibility(View.GONE);
            mOtherEmptyTip.setVisibility(View.GONE);
        } else {
            // The owner sees mLayoutEmptyTip and other users' lists show mOtherEmptyTip, each only
            // when the list has no items.
            if (mUserId == MasterManager.getMasterId()) {
                mLayoutEmptyTip.setVisibility(mAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                mOtherEmptyTip.setVisibility(mAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Like most update methods here, this finds the first item equal to the incoming moment and
     * calls copy on that item's share object with the incoming one. The list therefore keeps its
     * own MomentInfo instance.
     */
    public void updateMomenShare(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.getMomentShare().copy(moment.getMomentShare());
                notifyAdapterChanged();
                break;
            }
        }
    }

    public void updateMomenViewer(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.getMomentViewer().copy(moment.getMomentViewer());
                notifyAdapterChanged();
                break;
            }
        }
    }

    public void updateMomentComment(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.getMomentComment().copy(moment.getMomentComment());
                notifyAdapterChanged();
                break;
            }
        }
    }

    public void updateMomentLike(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.getMomentLike().copy(moment.getMomentLike());
                notifyAdapterChanged();
                break;
            }
        }
    }

    public void updateMomentPlayNum(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                // Only the play count is taken from the incoming moment; the item's other fields
                // stay as they were.
                momentInfo.setPlayNum(moment.getPlayNum());
                notifyAdapterChanged();
                break;
            }
        }
    }

    public void updateMomentPlayState(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.setPlaying(moment.isPlaying());
                notifyAdapterChanged();
                break;
            }
        }
    }

    /**
     * With no break, every equal item gets the new power type and the adapter is notified once per
     * match.
     */
    public void updateMomentPower(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.setPowerType(moment.getPowerType());
                notifyAdapterChanged();
            }
        }
    }

    /**
     * Like updateMomentPower, this continues past the first match, notifying once per equal item.
     */
    public void updateMomentReward(MomentInfo moment) {
        for (MomentInfo momentInfo : mAdapter.getItems()) {
            if (moment.equals(momentInfo)) {
                momentInfo.getMomentReward().copy(moment.getMomentReward());
                notifyAdapterChanged();
            }
        }
    }
}
