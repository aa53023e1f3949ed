/*
 * Lists the user's accompany entries sorted by accompany value from highest to lowest, with a
 * header button that opens the blacklist screen. onInitData shows a sorted copy of the manager's
 * list at once and, when online, requests a fresh list. Offline, it clears the rows and shows the
 * no-data tip. Replies arrive as registered messages: a list reply re-sorts and replaces the rows,
 * and blacklist replies drop the affected user. mListView and mAccompanyNoDataTip are assigned in
 * onInitView, so it has to run before onInitData.
 */
package cn.velmeria.withu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import app.prefs.UserSettings;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.manager.WithuManager;
import cn.velmeria.withu.manager.WithuRequest;
import cn.velmeria.withu.model.WithuInfo;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WithuUI extends BaseActivity {
    private ImageButton mBlackListView;
    private ListView mListView;
    private WithuAdapter mAdapter;
    private List<WithuInfo> userList = new ArrayList<>();
    private View mAccompanyNoDataTip;
    private int[] messages = new int[]{40030018,
            40030028,
            40030029};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WithuUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_accompany);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // 按陪伴值降序排序
        List<WithuInfo> firstList = new ArrayList<>(WithuManager.getWithuForwardList());
        // Sorts a copy, so the manager's own list keeps its order. Comparing o2 to o1 gives
        // descending order: for example, 5, 12, 3 becomes 12, 5, 3.
        Collections.sort(firstList, (o1, o2) -> Integer.compare(o2.getAccompany(), o1.getAccompany()));

        mAdapter = new WithuAdapter(getContext(), firstList, getHandler());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
        mListView.setOnItemLongClickListener(mAdapter);
        // Offline, the rows just shown are cleared and the no-data tip appears, and no request is
        // sent.
        if (NetworkHelper.isConnected(getContext())) {
            showWaitingDialog(R.string.common_loading_data);
            WithuRequest.getAccompanyFrequencyList();
        } else {
            mAdapter.getItems().clear();
            mAdapter.notifyDataSetChanged();
            mAccompanyNoDataTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_profile_accompany_title_new);
        mAccompanyNoDataTip = findViewById(R.id.accompany_no_data_tip);
        mListView = (ListView) findViewById(R.id.accompany_list);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(true);
        mBlackListView = (ImageButton) findViewById(R.id.common_header_right_icon_btn);
        mBlackListView.setVisibility(View.VISIBLE);
        mBlackListView.setImageResource(R.drawable.icon_accompany_blacklist);
        // The header's right icon button is made visible here, and tapping it opens BlackListUI.
        mBlackListView.setOnClickListener(v -> startActivity(new Intent(this, BlackListUI.class)));
        registerMessages(messages);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40030018:
                dismissWaitingDialog();
                // An empty manager list shows the no-data tip. A nonempty one records in
                // UserSettings that old data exists.
                if (WithuManager.getWithuForwardList().size() == 0) {
                    mAccompanyNoDataTip.setVisibility(View.VISIBLE);
                } else {
                    UserSettings.setProfileAccompanyHasOldData(true);
                }
                // 按陪伴值降序排序
                userList = WithuManager.getWithuForwardList();
                // Unlike onInitData, this sorts the list returned by WithuManager in place before
                // its entries are copied into the adapter's items.
                Collections.sort(userList, (o1, o2) -> Integer.compare(o2.getAccompany(), o1.getAccompany()));
                // Clearing and refilling the adapter's items keeps the same list object bound to
                // the adapter.
                mAdapter.getItems().clear();
                mAdapter.getItems().addAll(userList);
                mAdapter.notifyDataSetChanged();
                break;
            case 40030028:
                // On success, arg2 is the user ID. It goes to the manager's blacklist, and its row
                // is removed through ID equality.
                if (message.arg1 == 0) {
                    WithuManager.addToBlackList(message.arg2);
                    mAdapter.getItems().remove(new WithuInfo(message.arg2));
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 40030029:
                if (message.arg1 == 0) {
                    // obj holds an int. A value of 0 triggers a fresh list request instead of a
                    // local removal. Any other value removes arg2's row locally and shows a
                    // success toast when the screen is visible.
                    if ((int) message.obj == 0) {
                        WithuRequest.getAccompanyFrequencyList();
                    } else {
                        WithuManager.addToBlackList(message.arg2);
                        mAdapter.getItems().remove(new WithuInfo(message.arg2));
                        mAdapter.notifyDataSetChanged();
                        if (isVisible()) {
                            showToast(R.string.vst_string_common_add_success);
                        }
                    }
                } else {
                    // A nonzero arg1 counts as failure, and the failure toast appears only while
                    // the screen is visible.
                    if (isVisible()) {
                        showToast(R.string.vst_string_common_add_failed);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

}
