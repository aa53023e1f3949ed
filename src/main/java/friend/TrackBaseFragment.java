/*
 * Shared base for the track pages: a list whose items come from TrackHelper through message
 * 40060017. onCreate takes the adapter from the subclass, which also sets mTrackType, registers
 * messages and requests the first page with time 0. onCreateView builds the list and onViewCreated
 * attaches the adapter. Results are filtered by track type in arg2; arg1 0 replaces the list and
 * other values append. Load-more asks for the page after the last item's time, while two other
 * messages only flag a full reload for the next onResume.
 */
package friend;

import app.friend.manager.TrackHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.ui.BaseListAdapter;

import friend.model.TrackInfo;

import java.util.List;

import logging.Logger2;

public abstract class TrackBaseFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnRefreshListener {
    /**
     * Set by getAdapter in each subclass. It is compared with arg2 of track results and passed to
     * every loadTrackList call.
     */
    protected int mTrackType;
    protected PtrWithListView mListView;
    BaseListAdapter<TrackInfo> mAdapter;
    /**
     * Set by two messages and cleared in onResume after a reload from time 0.
     */
    private boolean mNeedReLoadDate;
    private int[] mMessages = {40060017, 40060020, 40060022, 40120037};

    public TrackBaseFragment() {

    }


    public BaseListAdapter<TrackInfo> getTrackAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40060017:
                notifyAdapter(msg);
                break;
            case 40060020:
            case 40060022:
                mNeedReLoadDate = true;
                break;
            case 40120037:
                // Redraw only; the items are unchanged.
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;

    }

    private void notifyAdapter(Message msg) {
        // Results for other track types are ignored, so several track pages can receive the same
        // message code.
        if (msg.arg2 == mTrackType) {
            List<TrackInfo> trackInfo = msg.obj != null ? (List<TrackInfo>) msg.obj : null;
            int trackListCount = 0;
            if (trackInfo != null) {
                trackListCount = trackInfo.size();
                // arg1 0 marks a first page, so the old items are cleared before adding. Any other
                // arg1 appends, as load-more does.
                if (msg.arg1 == 0) {
                    mAdapter.getItems().clear();
                    Logger2.log("TrackBaseFragment", "mTrackType = " + mTrackType + " trackInfo = " + trackInfo.toString());
                }
                mAdapter.getItems().addAll(trackInfo);
            } else {
                // A null obj leaves the items as they are, but the refresh is still completed with
                // a count of 0.
                Logger2.log("TrackBaseFragment", "mTrackType = " + mTrackType + " trackInfo = null");
            }
            mAdapter.notifyDataSetChanged();
            // mListView is assigned only in onCreateView, so a result handled before that skips
            // the completion call.
            if (mListView != null) {
                // fewer than 25 items means there is no further page
                if (!showNetworkUnavailableIfNeed()) {
                    // Example: a page of 10 items passes true, and a page of 25 passes false.
                    mListView.onRefreshComplete(mAdapter.isEmpty(), trackListCount < 25 ? true : false);
                } else {
                    mListView.onRefreshCompleteError(mAdapter.isEmpty(), trackListCount < 25 ? true : false);

                }
            }
        }
    }

    protected void initData() {
        // Runs from onViewCreated, after onCreate has set mAdapter and onCreateView has set
        // mListView.
        mListView.getListView().setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = getAdapter();
        registerMessages(mMessages);
        TrackHelper.loadTrackList(0, mTrackType);
    }

    protected abstract BaseListAdapter getAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mListView = (PtrWithListView) inflater.inflate(R.layout.custom_ptr_list_view_wrapper, null);
        mListView.setEmptyText(R.string.vst_string_circle_my_track_empty_tip);
        // The pull gesture is turned off, although onPullToRefresh is still implemented as the
        // listener method.
        mListView.setPullToRefreshEnabled(false);
        mListView.bindEmptyViewToList();
        mListView.setOnRefreshListener(this);
        mListView.getListView().setOnItemClickListener(this);
        mListView.getListView().setOnItemLongClickListener(this);
        return mListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Takes the item from the view's adapter by position; a null item is ignored.
        TrackInfo trackInfo = (TrackInfo) adapterView.getAdapter().getItem(position);
        if (trackInfo != null) {
            onClickTrack(trackInfo);
        }
    }

    protected void onClickTrack(TrackInfo trackInfo){}

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        final TrackInfo trackInfo = (TrackInfo) adapterView.getItemAtPosition(position);
        String[] items = new String[]{getString(R.string.vst_string_default_delete)};
       final AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle(R.string.common_please_select);
        builder.setItems(items, (dialog, which) -> {
                if (trackInfo != null) {
                    // Removes the item from the screen first, then asks TrackHelper to delete it
                    // by source id and type. Nothing happens if the long-pressed position had no
                    // item.
                    mAdapter.getItems().remove(trackInfo);
                    mAdapter.notifyDataSetChanged();
                    TrackHelper.deleteTrack(trackInfo.getSrcId(),trackInfo.getType());
                }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {
        onLoadTrack();
    }

    void onLoadTrack(){
        // Pages by time, using the last item's time as the cursor. When getLastItem returns null,
        // no request is made.
        TrackInfo lastTrackInfo = mAdapter.getLastItem();
        if (lastTrackInfo != null) {
            TrackHelper.loadTrackList(lastTrackInfo.getTime(), mTrackType);
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {
        TrackHelper.loadTrackList(0, mTrackType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the start once per flag set, then clears the flag.
        if (mNeedReLoadDate) {
            TrackHelper.loadTrackList(0, mTrackType);
            mNeedReLoadDate = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
