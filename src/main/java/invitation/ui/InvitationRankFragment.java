/*
 * Shows one invitation rank board in a pull-to-refresh list whose header holds the top three
 * entries. The board type comes from the fragment arguments and selects an InvitationRankLoader
 * from InvitationRankLoaderCache, and the fragment is registered as that loader's listener while
 * its view exists. Cached items are bound at once and then a refresh starts. Each load result
 * reaches onLoadComplete, which switches to the UI thread and calls bindDataToView to split the
 * items between the header and the adapter. Pulling down calls refresh, reaching the end calls
 * loadMore, and tapping the tab again scrolls to the top.
 */
package invitation.ui;

import app.context.AppContext;

import apprentice.ornament.InvitationRankLoader;
import apprentice.ornament.InvitationRankLoaderCache;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrClassicHeader;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import home.FrameworkUI;
import home.manager.RankHeaderBinder;

import invitation.adapter.InvitationRankAdapter;
import invitation.model.bean.InvitationRankInfo;
import invitation.ui.widget.InvitationRankTopThreeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请排行榜 Fragment
 */
public class InvitationRankFragment extends BaseFragment implements OnRefreshListener, InvitationRankLoader.RankLoadListener, FrameworkUI.TabClickAgainListener {
    public static final String EXTRA_INVITATION_RANK_TYPE = "extra_invitation_rank_type";

    private InvitationRankTopThreeLayout mTop3Layout;
    private PtrWithListView mPtrListView;
    private InvitationRankAdapter mAdapter;
    private InvitationRankLoader mLoader;
    private int mRankType;
    private View mHeaderView;
    private View mViewFilling;
    private int headerViewHeight;

    public static InvitationRankFragment newInstance(int rankType) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_INVITATION_RANK_TYPE, rankType);
        InvitationRankFragment fragment = new InvitationRankFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance. Without arguments, getArguments() returns null and
        // this line throws.
        mRankType = getArguments().getInt(EXTRA_INVITATION_RANK_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rank_room_item, container, false);
        mPtrListView = (PtrWithListView) v.findViewById(R.id.ptr_listview);
        mPtrListView.setOnRefreshListener(this);
        mViewFilling = v.findViewById(R.id.view_filling);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_rank_renlalia, null);
        // The header is added before setAdapter, the order that older ListView versions require.
        mPtrListView.getListView().addHeaderView(mHeaderView);
        setWhiteView();

        // The loader comes from a per-type cache, so items it already holds are shown at once by
        // the bindDataToView call below.
        mLoader = InvitationRankLoaderCache.getRankLoader(mRankType);
        InvitationRankLoaderCache.registerListener(this, mRankType);

        mAdapter = new InvitationRankAdapter(getActivity());
        mPtrListView.getListView().setAdapter(mAdapter);
        mPtrListView.showLoadingView();
        // Binds the cached items as a non-refresh with more=false. If the cache is empty and the
        // network is up, the loading view stays until a load result arrives.
        bindDataToView(false, mLoader.getRankItems(), false);
        refresh();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops callbacks for this rank type once the view is gone, because onLoadComplete touches
        // views.
        InvitationRankLoaderCache.unregisterListener(mRankType);
    }

    private void refresh() {
        // No new request is made when showNetworkUnavailableIfNeed returns true or a load is
        // already running. The pull indicator is still completed through a posted call, using the
        // loader's current empty and loaded state.
        if (showNetworkUnavailableIfNeed() || mLoader.isLoading()) {
            getHandler().post(() -> mPtrListView.onRefreshComplete(mLoader.getRankItems().isEmpty(), mLoader.isLoaded()));
            setHeaderWhite();
        } else {
            mLoader.loadData(true, true);
        }
    }

    private void loadMore() {
        mLoader.loadData(false, false);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onLoadComplete(boolean refresh, boolean more, int springDay, List items) {
        // Results are applied on the UI thread, because this callback is not assumed to run there.
        Dispatcher.runOnUiThread(() -> {
            if (refresh) {
                mPtrListView.setEmptyText(R.string.vst_string_rank_without_data);
                // A refresh binds the new items with the loader's more flag and shows the
                // rank-specific empty text.
                bindDataToView(true, items, more);
            } else {
                mPtrListView.setEmptyText(cn.velmeria.lmkit.R.string.ptr_no_data_tips);
                bindDataToView(true, new ArrayList<>(), true);
            }
        });
    }

    private void bindDataToView(boolean refresh, List<InvitationRankInfo> items, boolean more) {
        List<InvitationRankInfo> top;
        List<InvitationRankInfo> other;

        // Copies the items, then moves up to the first three into the header list and leaves the
        // rest as rows. Five items give 3 in the header and 2 rows, two items give 2 and no rows,
        // and none gives an empty header.
        top = new ArrayList<>(3);
        other = new ArrayList<>(items);
        for (int i = 0; i < 3; i++) {
            if (other.size() > 0) {
                top.add(other.get(0));
                other.remove(0);
            } else {
                break;
            }
        }

        RankHeaderBinder rankHeaderBinder = new RankHeaderBinder();
        // The header is rebound on every call, so it always reflects the current first three.
        rankHeaderBinder.bindInvitationRankHeader(mHeaderView, top);

        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(other);
        mAdapter.notifyDataSetChanged();

        // An empty result ends the refresh only when it came from a load or the device is offline.
        // Otherwise the loading state stays, as it does for the initial cached bind.
        if (items.isEmpty()) {
            if (refresh || !NetworkHelper.isConnected(AppContext.getApplication())) {
                mPtrListView.onRefreshComplete(true, more);
                setHeaderWhite();
            }
        } else {
            mPtrListView.onRefreshComplete(false, more);
            setHeaderWhite();
        }
    }

    /**
     * header底部浅色遮罩
     */
    private void setWhiteView() {
        // Posted so that the header has been measured. The filler's top margin is then set to the
        // header height, which places it just below the header.
        mHeaderView.post(() -> {
            headerViewHeight = mHeaderView.getMeasuredHeight();
            // These casts require the filler's parent to be a RelativeLayout.
            RelativeLayout.MarginLayoutParams params = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
            params.setMargins(0, headerViewHeight, 0, 0);
            mViewFilling.setLayoutParams(params);
        });
        if (null != mPtrListView.getHeaderView()) {
            final PtrClassicHeader ptrClassicHeader = (PtrClassicHeader) mPtrListView.getHeaderView();
            ptrClassicHeader.setHeaderHeightChangeListener(currentPos -> {
                // Follows the pull offset. For example, a 300 px header pulled down 120 px puts
                // the filler's top at 420 px.
                int mTop = currentPos + headerViewHeight;
                RelativeLayout.MarginLayoutParams params = (RelativeLayout.LayoutParams) mViewFilling.getLayoutParams();
                params.setMargins(0, mTop, 0, 0);
                mViewFilling.setLayoutParams(params);
            });
        }
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadMore();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frameLayout) {
        refresh();
    }

    @Override
    public void onClickTabAgain() {
        // Scrolls only when the adapter is non-empty. Position 0 is the header row.
        if (mPtrListView != null && !mPtrListView.getListView().getAdapter().isEmpty()) {
            mPtrListView.getListView().setSelection(0);
        }
    }

    public void setHeaderRed() {
        // Makes the list background transparent. setHeaderWhite sets vst_background_2, which
        // refresh and bindDataToView apply after a load completes.
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
    }

    public void setHeaderWhite() {
        mPtrListView.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.vst_background_2));
    }

}
