/*
 * Activity that shows a list of wedding hotspots under a title row, with a header that turns solid
 * as the title scrolls away. onInitData starts a load through WeddingHotspotViewModel and observes
 * its hotspot list and loading flag. These drive the list adapter, the blank-list layout and the
 * refresh spinner. onInitView builds the header, joins the title and data adapters and wires the
 * scroll and refresh listeners.
 */
package wedding.hotspot;

import app.context.AppContext;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import wedding.adapter.WeddingHotspotAdapter;
import wedding.adapter.WeddingHotspotTitleAdapter;
import wedding.viewmodel.WeddingHotspotViewModel;

import logging.Logger2;

public class WeddingHotSpotUI extends BaseActivity {

    private static final String TAG = "WeddingHotSpotUI";
    private WeddingHotspotViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private WeddingHotspotAdapter mAdapter;
    private ConstraintLayout mBlankListLayout;
    private WeddingHotspotTitleAdapter mTitleAdapter;
    private VPSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The observers use mAdapter, mBlankListLayout and mSwipeRefreshLayout, so onInitView must
     * have set them before LiveData delivers a value.
     */
    private void createObserve(){
        mViewModel.getHotspots().observe(this, list -> {
            // A null list is ignored and leaves the screen as it was.
            if(list != null){
                if (!list.isEmpty()){
                    // Submits a copy, so later changes to the LiveData's list do not change what
                    // the adapter was given.
                    mAdapter.submitList(new ArrayList<>(list));

                    mBlankListLayout.setVisibility(View.GONE);
                }else {
                    // An empty result clears the rows and shows the blank layout instead.
                    mAdapter.clear();
                    mBlankListLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewModel.getLoading().observe(this,aBoolean -> mSwipeRefreshLayout.setRefreshing(aBoolean));
    }

    private static void log(String msg) {
        Logger2.info(TAG, msg);
    }

    public static void startActivity(Context context) {
        // Nothing is launched when the context is null or NetworkHelper reports, and shows, that
        // the network is unavailable.
        if (context == null || NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return;
        }
        // An offline user gets a toast, but the activity still opens.
        if (!MasterManager.isUserOnline()) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
        }
        Intent intent = new Intent(context, WeddingHotSpotUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_wedding_hotspot);
    }

    @Override
    protected void onInitData() {
        mViewModel =  new ViewModelProvider(this).get(WeddingHotspotViewModel.class);
        mViewModel.loadHotspots();
        createObserve();

    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        View headerView = $(R.id.v5_common_header);
        // The header starts transparent so it sits over the title row; the scroll listener
        // restyles it later.
        headerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        getHeader().getTitleText().setText(R.string.vst_string_danmaku_broadcast);
        mRecyclerView = findViewById(R.id.recyclerView);

        mAdapter = new WeddingHotspotAdapter();

        mTitleAdapter = new WeddingHotspotTitleAdapter(this);
        // The title adapter comes first, so position 0 is the title row and the hotspots follow
        // from position 1.
        ConcatAdapter headerAndDataAdapter = new ConcatAdapter(mTitleAdapter, mAdapter);
        mRecyclerView.setAdapter(headerAndDataAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取 LayoutManager
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The cast above requires the layout manager, which is not set in this code, to be
                // a LinearLayoutManager. With no layout manager, nothing changes.
                if (layoutManager != null) {
                    // 获取第一个可见项的位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // 判断是否滑动到列表顶部
                    if (firstVisibleItemPosition == 0) {
                        // 获取第一个项目的视图
                        View firstChild = layoutManager.findViewByPosition(0);

                        // A null view means position 0 is reported visible but has no view, and
                        // the header goes solid.
                        if (firstChild != null) {
                            // 获取第一个项目的底部位置
                            int firstChildBottom = firstChild.getBottom();
                            Logger2.debug(TAG,"firstChild.getBottom() <= 0"  + firstChildBottom);
                            // 当第一个项目的底部位置小于等于 300 时，触发相应操作
                            if (firstChildBottom <= 300) {
                                // The threshold is in pixels: a title bottom at 250 gives the
                                // solid header, while one at 450 keeps the transparent style set
                                // in the else branch.
                                showSolidHeader();
                            }else {
                                // Transparent style while most of the title row is on screen,
                                // using a different back icon.
                                getHeader().getTitleText().setTextColor(AppContext.getColorOfTop(R.color.background_2));
                                getHeader().getLeftIconButton().setImageResource(R.drawable.ic_wedding_hot_spot_back);
                                getHeader().getContainer().setBackgroundResource(R.color.transparent);
                            }
                        }else {
                            showSolidHeader();
                        }

                    } else if (firstVisibleItemPosition > 0) {
                        // A later first position means the title is off screen. A first position
                        // of -1, as happens with no rows, changes nothing.
                        showSolidHeader();
                    }
                }
            }
        });


        mBlankListLayout = findViewById(R.id.cl_wedding_hotspot_blank);
        mSwipeRefreshLayout = (VPSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Disabled, so the user cannot pull to refresh; the spinner shows only through the loading
        // observer.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_circle_color);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Raises the loading flag before reloading so the spinner shows during the load.
            mViewModel.getLoading().postValue(true);
            mViewModel.loadHotspots();
        });
    }

    /** The header's solid style, for a list scrolled past its title row. */
    private void showSolidHeader() {
        getHeader().getTitleText().setTextColor(AppContext.getColorOfTop(R.color.title));
        getHeader().getLeftIconButton().setImageResource(R.drawable.wedding_hotspot_header_back_icon_normal);
        getHeader().getContainer().setBackgroundResource(R.color.background_2);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

}
