/*
 * Screen that lists recommended users for a new user and sends friend requests to the ones picked.
 * startActivity logs a statistic and launches it, and onCreate sets the layout and registers the
 * message codes handled in handleMessage. onInitView finds the grid and wires the apply-all
 * button. onInitData fetches the recommendation list through AccountService and builds the grid
 * adapter, so its callback relies on onInitView having set mGridView already. The adapter's
 * selection callback keeps the button enabled only while at least one user is selected.
 */
package wallet.ui;

import app.friend.manager.FriendManager;
import app.request.TaskRequest;

import analytics2.StatisticsReporter;

import kotlin.jvm.functions.Function1;

import account.AccountService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.WrapHeightGridView;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

import recommend.RecommendAdapter;

import wallet.model.TaskRecomListResult;

public class NewUserAddFriendUI  extends BaseActivity {
    private static final int LIMIT_TASK_TIME_MESSAGE = 1;
    private static final String EXTRA_LIMIT_TIME = "extra_limit_time";

    private WrapHeightGridView mGridView;
    private RecommendAdapter mAdapter;


    /**
     * Codes passed to registerMessages; LIMIT_TASK_TIME_MESSAGE is 1, which handleMessage matches
     * as case 1.
     */
    private int[] messages = new int[]{
            40140017,
            40060008,
            40140010,
            LIMIT_TASK_TIME_MESSAGE};

    public static void startActivity(Context context) {
        StatisticsReporter.report(1);
        Intent intent = new Intent(context, NewUserAddFriendUI.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_limit_time_task_new_user);

        registerMessages(messages);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void getLimitTaskData(){
        if(showNetworkUnavailableIfNeed())
            return;
        TaskRequest.getGuideRookieList();
    }


    @Override
    protected boolean handleMessage(Message msg) {
        // Only 40060008 has an effect, redrawing the grid when an adapter exists; the other
        // registered codes fall through with no action.
        switch (msg.what) {
            case 40140017:
                break;
            case 40060008:
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                break;

        }

        return false;
    }

    @Override
    protected void onInitData() {
            AccountService.INSTANCE.requestTaskRecomList(new Function1<TaskRecomListResult, Unit>() {
                @Override
                public Unit invoke(TaskRecomListResult taskRecomListResult) {
                    // A null result, a null list or an empty list leaves the apply button in its
                    // layout state, and no adapter is set.
                    if (taskRecomListResult == null || taskRecomListResult.getList() == null || taskRecomListResult.getList().isEmpty()) {
                        return null;
                    }
                    List<Integer> girlList = taskRecomListResult.getList();
                    // The button is shown only once there is at least one candidate to add.
                    findViewById(R.id.task_apply_all_friend).setVisibility(View.VISIBLE);

                    mAdapter = new RecommendAdapter(NewUserAddFriendUI.this, girlList);
                    mGridView.setAdapter(mAdapter);
                    mGridView.setOnItemClickListener(mAdapter);
                    // The special-task query is skipped when showNetworkUnavailableIfNeed reports
                    // no network; the grid is filled either way.
                    if (!showNetworkUnavailableIfNeed()) {
                        TaskRequest.querySpecialTaskInfo(2, 1);
                    }

                    mAdapter.setCallback(new Callback() {
                        public void updateButtonState(int i, int i1, Boolean aBoolean) {
                            // The parameters are ignored and the button state is recomputed from
                            // the adapter's current selection on each callback; for example,
                            // deselecting the last user gives size 0 and disables the button.
                            if (mAdapter.getSelectedUids().size() == 0) {
                                findViewById(R.id.task_apply_all_friend).setEnabled(false);
                            } else {
                                findViewById(R.id.task_apply_all_friend).setEnabled(true);
                            }
                        }

                        @Override
                        public void onCallback(int state, int friendUid, Object value) {
                            updateButtonState(state, friendUid, (Boolean) value);
                        }

                        @Override
                        public void onTimeout(int friendUid) {

                        }
                    });

                    return null;
                }
            });
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(getString(R.string.vst_string_task_time_limit_task_title));

        mGridView = (WrapHeightGridView)findViewById(R.id.limit_task_list);

        // The listener is built with 5000 as its constructor argument; the body acts only when an
        // adapter exists and its selection is non-empty.
        findViewById(R.id.task_apply_all_friend).setOnClickListener(new OnSingleClickListener(5000) {
            @Override
            public void onSingleClick(View v) {
                if (mAdapter != null){
                    Set<Integer> uidSet = mAdapter.getSelectedUids();
                    if (uidSet != null && uidSet.size() > 0){
                        for (int friendUid : uidSet){
                            // Users who are already friends are skipped, so a request goes only to
                            // the rest; for example, selecting three users where one is a friend
                            // sends two requests.
                            if (FriendManager.isFriend(friendUid))
                                continue;
                            FriendManager.sendAddFriendRequest(NewUserAddFriendUI.this, friendUid, 7, false);
                        }
                    }
                }
            }
        });
    }

 }
