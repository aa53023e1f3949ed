/*
 * Lists recommended rooms for one room id in a RecyclerView fed by RoomRecommendViewModel, and
 * loads further pages as the user scrolls near the end. The room id travels from startActivity
 * through the intent into the view model before the first loadMore. An observed list replaces the
 * adapter data and toggles the empty view. A separate config request decides whether the
 * right-side entry that opens the recommend_room web page is shown.
 */
package chatroom.core;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.chatroom.ChatRoomWebApi;

import app.events2.ApiUrls;

import chatroom.core.adapter.RoomRecommendAdapter;
import chatroom.core.model.RecommendRoomCfgResult;
import chatroom.core.viewmodels.RoomRecommendViewModel;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.widget.CommonHeaderViewNew;

public class RoomRecommendActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RoomRecommendAdapter mAdapter;
    private View mEmptyView;
    private RoomRecommendViewModel mViewModel;
    private CommonHeaderViewNew mHeaderView;
    private long mRoomId;
    private TextView rightOrderTv;

    /**
     * A null context returns without starting anything. The id is stored under "roomId", the key
     * that initData reads with 0 as the default.
     */
    public static void startActivity(Context context,long roomId){
        if (context == null){
            return;
        }
        Intent intent = new Intent(context,RoomRecommendActivity.class);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_recommend);
        initView();
        initData();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    private void initView() {
        mHeaderView = findViewById(R.id.headerView);

        StatusBarPadding.addStatusBarMargin(mHeaderView);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomRecommendAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.emptyView);

        mHeaderView.setReturnClickListener(v -> finish());
        rightOrderTv = findViewById(R.id.rightOrderTv);
        // Opens the root url plus "/recommend_room" in BrowserUI with its header hidden; the entry
        // keeps its layout visibility until loadRecommendRoomOrderEntryCfg sets it.
        rightOrderTv.setOnClickListener(v-> BrowserUI.startActivity(this, ApiUrls.getRootUrl()+"/recommend_room", new BrowserUI.BrowserLaunchOptions().setHideHeader(true)));

    }

    private void initData() {
        mRoomId = getIntent().getLongExtra("roomId",0);
        mViewModel = new ViewModelProvider(this).get(RoomRecommendViewModel.class);
        // The id is set before observing and before the first loadMore, so the first request
        // already uses it.
        mViewModel.setRoomId(mRoomId);
        // Each emitted list replaces the adapter contents; an empty list shows mEmptyView and any
        // other list hides it.
        mViewModel.getRecommendList().observe(this,it->{
            mAdapter.submitData(it);
            if (it.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        });
        mViewModel.loadMore();
        loadRecommendRoomOrderEntryCfg();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling stops. With a threshold of 3, for example 20
                // items and a last visible position of 17, 17 + 3 >= 20 triggers loadMore unless a
                // load is already running, so repeated idle stops do not start overlapping loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                        int loadMoreThreshold = 3; // 设置提前加载的阈值
                        if (lastVisiblePosition + loadMoreThreshold >= totalItemCount && !mViewModel.isLoading()) {
                            // 触发加载更多
                            mViewModel.loadMore();
                        }
                    }
                }
            }
        });
    }

    private void loadRecommendRoomOrderEntryCfg() {
        ChatRoomWebApi.getRecommendRoomConfig(result->{
            // Posting to the UI thread keeps the view change on the main thread whatever thread
            // the callback runs on.
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The entry is shown only when the result is non-null and successful, carries
                    // a RecommendRoomCfgResult with non-null data, and that data says show; every
                    // other case hides it.
                    boolean isShow = result!=null && result.isSuccess() && result.getObject()!=null &&
                            ((RecommendRoomCfgResult) result.getObject()).getData()!=null ? ((RecommendRoomCfgResult) result.getObject()).getData().isShow() : false;
                    rightOrderTv.setVisibility(!isShow ? View.GONE:View.VISIBLE);
                }
            });
        });
    }

}
