/*
 * Shows the users this account has invited and the total coin earned from invitations, both read
 * from the InviteRewardManager singleton. onInitData gives the adapter a copy of the manager's
 * user list; if that list is empty it opens InviteTaskUI and closes itself before any messages are
 * registered. Pull-to-refresh and load-more only call setRewardType, and the registered messages
 * then drive handleMessage, which reloads the list from the manager, redraws the coin total and
 * ends the refresh. onInitData uses mListView, so it needs onInitView to have run first.
 */
package task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.InviteUserAdapter;

import app.task2.InviteRewardManager;

import task.model.InviteUserInfo;

import logging.Logger2;

public class InviteUserListUI extends BaseActivity implements OnRefreshListener {

    /**
     * Registered in onInitData. handleMessage switches on these same four codes.
     */
    private int[] messages = new int[]{40140026, 40140027, 40060004, 40060008};

    private PtrWithListView mListView;
    private InviteUserAdapter mAdapter;
    private TextView mTotalFetchCount;
    private Set<Integer> mGetUserCardIds;
    /**
     * True means no delayed refresh is pending. notifyRefresh clears it and posts one, and
     * refreshList sets it again once that refresh has run.
     */
    private boolean mNeedRefreshList = true;

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // arg1 == 0 counts as success. Only then is the list reloaded and the refresh ended,
            // passing whether arg2 is zero as the second flag.
            case 40140026:
                if (msg.arg1 == 0) {
                    updateInfo();
                    mListView.onRefreshComplete(mAdapter.isEmpty(), msg.arg2 == 0);
                }
                break;
            case 40140027:
                if (msg.arg1 == 0) {
                    updateInfo();
                    // The success text is formatted with msg.arg2.
                    showToast(getString(R.string.task_growth_get_reward_success, msg.arg2));
                } else {
                    showToast(R.string.vst_string_task_invite_task_get_reward_fail);
                }
                break;
            // These codes change no adapter data, so the rows are only redrawn.
            case 40060004:
            case 40060008:
                mAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }

    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.task_invite_friend_grow);
    }

    /**
     * Synchronized with notifyRefresh, so the flag is read and written under the activity's lock.
     */
    private synchronized void refreshList() {
        Logger2.log(" refreshList  ");
        mAdapter.notifyDataSetChanged();
        mNeedRefreshList = true;
    }

    private synchronized void notifyRefresh() {
        if (mNeedRefreshList) {
            mNeedRefreshList = false;
            final InviteUserListUI activity = this;
            // Calls at 0, 100 and 300 ms post a single runnable, so the adapter is redrawn once,
            // at about 500 ms.
            getHandler().postDelayed(() -> activity.refreshList(), 500L);
        }
    }

    /**
     * The list returned by getItems is cleared and refilled in place, not replaced, so the adapter
     * keeps the same list object.
     */
    private void updateInfo() {
        setTotalCoin();
        List<InviteUserInfo> users = mAdapter.getItems();
        users.clear();
        users.addAll(InviteRewardManager.getInstance().getInviteUsers());
        mAdapter.notifyDataSetChanged();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InviteUserListUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_invite_user_list);
    }

    @Override
    protected void onInitView() {
        initHeaderView();
        mListView = findViewById(R.id.invite_list);
        mTotalFetchCount = findViewById(R.id.total_fetched_coin);
        mListView.setOnRefreshListener(this);
        mListView.setEmptyViewEnabled(false);
        mListView.setLoadingViewEnabled(false);
        findViewById(R.id.task_continue_invite).setOnClickListener(v -> InviteTaskUI.startActivity(getContext()));
    }

    @Override
    protected void onInitData() {
        mGetUserCardIds = new HashSet<>();
        // The adapter gets a fresh ArrayList, so updateInfo's clear and refill touch this copy and
        // not the manager's own list.
        List<InviteUserInfo> users = new ArrayList<>();
        users.addAll(InviteRewardManager.getInstance().getInviteUsers());
        mAdapter = new InviteUserAdapter(this, users);
        mListView.getListView().setAdapter(mAdapter);
        // This return also skips registerMessages and setRewardType, so the closing activity
        // receives none of the messages.
        if (users.isEmpty()) {
            InviteTaskUI.startActivity(this);
            finish();
            return;
        }
        // This is the same call pull-to-refresh makes. onLoadMore passes the last shown user's id
        // instead.
        InviteRewardManager.getInstance().setRewardType(0);
        registerMessages(messages);
        setTotalCoin();
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        InviteRewardManager.getInstance().setRewardType(0);

    }

    @Override
    public void onLoadMore(LoadMoreDelegate loader) {
        InviteUserInfo info = mAdapter.getLastItem();
        InviteRewardManager.getInstance().setRewardType(info.getUserId());
    }

    /**
     * Builds label, coin count and unit as one text. Only the number is coloured: for a count of
     * 120 the span covers characters 0 to 3 of "120".
     */
    void setTotalCoin() {
        SpannableString fetched = new SpannableString(String.valueOf(InviteRewardManager.getInstance().getFetchedCoin()));
        fetched.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.v5_theme_color)), 0, fetched.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalFetchCount.setText(TextUtils.concat(getString(R.string.task_invite_total_fetched_coin), fetched, getString(R.string.vst_string_my_wallet_coin_gold_num)));
    }
}
