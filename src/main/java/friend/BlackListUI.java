/*
 * Screen that lists blocked users under a used/maximum counter. onInitView wires the list, empty
 * view and adapter, then registers for two message ids. onInitData clears FriendManager's temp
 * friend list and asks FriendApi for the blacklist. handleMessage copies that temp list into the
 * adapter and refreshes the counter on 40060009 with arg1 0, and on 40030002 it only redraws.
 */
package friend;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.friend.manager.FriendManager;
import app.request.FriendApi;

import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.EmptyViewHelper;

import friend.adapter2.BlacklistAdapter;

import java.util.ArrayList;

import ui.refresh.VstSmartRefreshLayout;

public class BlackListUI extends BaseActivity{
    private VstSmartRefreshLayout smartRefreshLayout;
    private BlacklistAdapter mAdapter;
    private ListView mListView;
    private TextView mCountTextView;
    private int mBlacklistCount;
    private int mBlacklistMaxCount;

    /**
     * Passed to registerMessages; each id has a case in handleMessage.
     */
    private final int[] messages = new int[]{
            40060009,
            40030002,
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BlackListUI.class);
        context.startActivity(intent);
    }

    /**
     * Prefers the count from the last 40060009 message and falls back to the adapter size when
     * that count is 0 or less. A count of 3 with max 100 shows 3/100, or 100/3 in RTL. The first
     * call, from onInitView before the adapter exists, shows 0/0.
     */
    private void updateBlackListCount() {
        if (mCountTextView!=null) {
            int totalCount = mBlacklistCount > 0 ? mBlacklistCount : (mAdapter == null ? 0 : mAdapter.getItems().size());
            int maxCount = mBlacklistMaxCount;
            String textFormat = RtlUtils.isRTL()? maxCount + "/" + totalCount : totalCount + "/" + maxCount;
            mCountTextView.setText(textFormat);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_friend_blacklist);
    }

    @Override
    protected void onPreInitView() {

    }

    @Override
    protected void onInitView() {
        StatusBarPadding.addStatusBarMargin(findViewById(R.id.layout_blacklist_header));
        ImageButton btnBack = findViewById(R.id.btn_blacklist_back);
        btnBack.setOnClickListener(v -> finish());

        mCountTextView = findViewById(R.id.tv_blacklist_count);
        updateBlackListCount();
        smartRefreshLayout = findViewById(R.id.smart_refreshLayout);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mListView = findViewById(R.id.list_blacklist);

        EmptyViewHelper.attachEmptyView(mListView, EmptyViewHelper.createEmptyView(this,R.string.vst_string_blacklist_tip_not_data));
        mAdapter = new BlacklistAdapter(this, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        // The adapter itself handles both clicks and long clicks.
        mListView.setOnItemLongClickListener(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
        // Registration comes after mAdapter is assigned, since handleMessage dereferences it.
        registerMessages(messages);
    }

    @Override
    protected void onInitData() {
        FriendManager.clearTempFriends();
        FriendApi.getAllBlackList();
    }

    @Override
    protected boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 40030002:
                if (msg.arg1 == 0) {
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case 40060009:
                if (msg.arg1 == 0) {
                    mBlacklistMaxCount = msg.arg2;
                    // A non-Integer obj falls back to the temp list size, which equals the number
                    // of items copied just below.
                    mBlacklistCount = msg.obj instanceof Integer ? (int)msg.obj : FriendManager.getTempFriends().size();
                    mAdapter.getItems().clear();
                    mAdapter.getItems().addAll(FriendManager.getTempFriends());
                    mAdapter.notifyDataSetChanged();
                    updateBlackListCount();
                }
                break;
        }

        return false;
    }
}
