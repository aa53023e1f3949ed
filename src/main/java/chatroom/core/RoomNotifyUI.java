/*
 * Shows the messages of chat store 10001 in a pull-to-refresh list. onInitData registers two
 * message ids, creates the store and refreshes its chat state; handleMessage then copies the
 * store's messages into the adapter through refreshMessage. Pulling down asks the store for more,
 * and pull-to-refresh stays enabled only while the store reports more messages. A static flag
 * records whether the screen is showing: it is set before the views are built and cleared in
 * finish.
 */
package chatroom.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import app.chat.message.ChatMessageManager;
import app.chat.message.ChatStoreRegistry;
import app.prefs.UserSettings;

import chatroom.core.adapter.RoomNotifyAdapter;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import friend.FavoriteUI;

/**
 * 房间通知
 */

public class RoomNotifyUI extends BaseActivity implements OnRefreshListener {

    private PtrWithListView mPtrList;
    private ListView mListView;
    private RoomNotifyAdapter mAdapter;
    /**
     * Static so that other code can call isOpen() without an instance; onPreInitView sets it and
     * finish clears it.
     */
    private static boolean open;

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // Pulling down asks store 10001 for more messages rather than reloading it; the list
        // updates when handleMessage receives the store's message.
        ChatStoreRegistry.loadMore(10001);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        FavoriteUI.startActivity(this, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_room_notify_list);
    }

    public static boolean isOpen() {
        return open;
    }

    public static void setOpen(boolean open) {
        RoomNotifyUI.open = open;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40070001: {
                if (msg.arg1 == 10001) {
                    refreshMessage(false);
                }
            }
            break;
            case 40070021: {
                int storeId = msg.arg1;
                // For this id, obj must hold a Boolean or the cast fails. When not loading more
                // and arg2 is above 0, the list jumps to that 1-based position shifted past the
                // header views; for example, arg2 5 with one header selects row 5.
                boolean isLoadMore = (boolean) msg.obj;
                final int currentPosition = msg.arg2;
                if (storeId == 10001) {
                    refreshMessage(isLoadMore);
                    if (!isLoadMore && currentPosition > 0) {
                        mListView.setSelection(currentPosition - 1 + mListView.getHeaderViewsCount());
                    }
                    mPtrList.setPullToRefreshEnabled(ChatStoreRegistry.hasMoreMessages(10001));
                }
            }
            break;
        }
        return false;
    }

    @Override
    protected void onInitData() {
        // The store is created before refreshChatState is asked to act on 10001.
        registerMessages(40070001, 40070021);
        ChatStoreRegistry.createStore(10001);
        ChatMessageManager.refreshChatState(10001);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getTitleText().setText(R.string.vst_string_message_room_notify);
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_message_room_notify_remind);
        mPtrList = findViewById(R.id.list_message);
        mListView = mPtrList.getListView();
        mPtrList.setEmptyText(R.string.message_tip_list_no_data);
        mPtrList.bindEmptyViewToList();
        mPtrList.setLoadMoreEnabled(false);
        mPtrList.setOnRefreshListener(this);
        mAdapter = new RoomNotifyAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onPreInitView() {
        setOpen(true);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RoomNotifyUI.class));
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RoomNotifyUI.class));
    }

    @Override
    public void finish() {
        super.finish();
        setOpen(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the read time in seconds, then releases store 10001 with true.
        UserSettings.setMessageListReadTime(System.currentTimeMillis() / 1000);
        ChatStoreRegistry.releaseStore(10001, true);
    }

    private void refreshMessage(boolean isLoadMore) {
        // canScroll is decided before the items are replaced. It is always true for load-more;
        // otherwise it holds only if the user was near the end. For example, with 20 items a last
        // visible position of 18 exceeds 17, so after the refresh the list selects the new last
        // item.
        boolean canScroll = isLoadMore || mListView.getLastVisiblePosition() > mAdapter.getCount() - 3;
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(ChatStoreRegistry.getMessages(10001));
        mAdapter.notifyDataSetChanged();
        // onRefreshComplete is told whether the list is empty, so the empty text bound in
        // onInitView can show.
        mPtrList.onRefreshComplete(mAdapter.isEmpty());
        if (canScroll) {
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

}
