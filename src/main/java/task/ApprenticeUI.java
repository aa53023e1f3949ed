/*
 * Activity that lists recommended apprentices fetched from the web, with pull-to-refresh and an
 * empty-state text. Tapping an entry sends a rookie request. handleMessage reacts to message
 * 40140046 (registered in onPreInitView): on success it marks the user, opens a chat and finishes;
 * on errors it shows a toast and, for some codes, reloads. onInitData uses the views and adapter
 * created in onInitView, so it relies on that having run first.
 */
package task;

import toast.ToastUtils;

import apprentice.ornament.InvitationManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.web.TaskWebApi;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

import message.c2c.ChatUINew;

import app.request.TaskRequest;

import app.task2.TaskManager;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import task.adapter.ApprenticeAdapter;
import task.model.RecommendApprenticeInfo;

public class ApprenticeUI extends BaseActivity implements ApprenticeAdapter.OnApprenticeClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTextView;
    private ApprenticeAdapter mApprenticeAdapter;
    /**
     * Shared with the adapter and only mutated in place, never reassigned, so notifyDataSetChanged
     * sees the new contents.
     */
    private List<RecommendApprenticeInfo> mList = new ArrayList<>();

    /**
     * Marks every entry with this id, duplicates included. The adapter is not notified because the
     * activity finishes right after.
     */
    private void resetAprenticeInfos(int userId){
        for(RecommendApprenticeInfo info:mList){
            if(info.getUserId() == userId)
                info.setApprenticed(true);
        }
    }

    /**
     * Posted to the UI thread because it is called from web callbacks. It stops the refresh
     * spinner and shows the same text as an empty list.
     */
    private void showLoadError() {
        Dispatcher.runOnUiThread(() -> {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(getString(R.string.invitation_empty));
        });
    }

    /**
     * Result 0 needs an Integer in obj. Any exception from the casts or the chat launch is
     * swallowed, and the screen then stays open. Codes 1020050 and unknown codes also reload the
     * list. 1020034 and 1100021 only show a toast.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        if (msg.what == 40140046) {
            int result = msg.arg1;
            if (result == 0) {
                if(msg.obj != null){
                    try {
                        resetAprenticeInfos((Integer)msg.obj);
                        ChatUINew.startActivity(this, (Integer)msg.obj, false);
                        finish();
                    }catch (Exception e){

                    }
                }
            } else if(result == 1020034){
                ToastUtils.showTextDefault(getString(R.string.invitation_fail_already_done));
            }else if (result == 1020050) {
                ToastUtils.showTextDefault(getString(R.string.invitation_fail_have_apprentice));
                onInitData();
            } else if (result == 1100021){
                ToastUtils.showResourceDefault(R.string.vst_string_rookie_limit_tip);
            }else {
                ToastUtils.showTextDefault(getString(R.string.invitation_fail));
                onInitData();
            }
        }
        return false;
    }

    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, ApprenticeUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TaskWebApi.reportTutorTask();

        setContentView(R.layout.apprentice_layout);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        super.onHeaderRightButtonClick(view);
        InvitationManager.openMasterStrategy(getContext());
    }

    /**
     * Shows a loading text, then fetches. A failed request or a null object goes to showLoadError.
     * Otherwise the list is replaced on the UI thread, so the adapter's data never changes off it.
     * Every path stops the refresh spinner.
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        mTextView.setText(getString(torvedor.base.R.string.stringSecond));
        TaskWebApi.fetchTutorUsers(httpResult -> {
            if (!httpResult.isSuccess()) {
                showLoadError();
            } else {
                if (httpResult.getObject() == null) {
                    showLoadError();
                    return;
                }
                Dispatcher.runOnUiThread(() -> {
                    mList.clear();
                    mList.addAll((List<RecommendApprenticeInfo>) httpResult.getObject());
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // An empty result shows the empty text, and a non-empty one hides it,
                    // replacing the loading text shown earlier.
                    if (mList.size() == 0) {
                        mTextView.setVisibility(View.VISIBLE);
                        mTextView.setText(getString(R.string.invitation_empty));
                    } else {
                        mTextView.setVisibility(View.GONE);
                    }
                    mApprenticeAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getTitleText().setText(getString(R.string.task_apprentice));
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_coin_ui_help);

        mRecyclerView = findViewById(R.id.apprentice_recyclerview);
        mSwipeRefreshLayout = findViewById(R.id.apprentice_swiperereshlayout);
        mTextView = findViewById(R.id.apprentice_text);
        mApprenticeAdapter = new ApprenticeAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mApprenticeAdapter);
        mApprenticeAdapter.setOnApprenticeClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        registerMessages(40140046);
    }

    /**
     * Nothing happens once the task limit is reached. Otherwise it sends the request with both
     * users' gender types and the app's minor version. The list changes only later, in
     * handleMessage.
     */
    @Override
    public void onPrenticeClick(int userId) {
        if(TaskManager.isTaskLimitReached()){
            return;
        }

        UserCard masterCard = UserCardManager.getMasterCard();
        TaskRequest.setRookie(userId, UserCardManager.getCard(userId).getGenderType(),masterCard.getGenderType(), VersionUtils.getVersionMinor());
    }

    @Override
    public void onRefresh() {
        onInitData();
    }
}
