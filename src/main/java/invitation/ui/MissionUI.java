/*
 * Shows the reward detail list for one user, whose id arrives as the uid extra that startActivity
 * sets. onInitData closes the screen when that id is missing or 0. Otherwise it creates a
 * MissionListManager for the user and starts loading, and each load-more asks the same manager to
 * load again. When message 40400006 is handled, the manager's whole list is copied into the
 * adapter and the list view is told whether it is empty and whether arg1 is 0.
 */
package invitation.ui;

import apprentice.MissionListManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import invitation.adapter.MissionDetailAdapter;

public class MissionUI extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Intent extra key for the user id; both startActivity and onInitData use it.
     */
    public static final String UID = "uid";
    private int[] mMsgs = new int[] { 40400006 };
    private PtrWithListView mListView;
    private MissionListManager mMissionListManager;
    private MissionDetailAdapter mMissionDetaiAdapter;
    private int mUid;

    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, MissionUI.class);
        intent.putExtra(UID, uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mission_detail);
        registerMessages(mMsgs);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mListView = findViewById(R.id.list_mission_detail);
        findViewById(R.id.common_header_left_icon_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.common_header_left_icon_btn).setOnClickListener(this);
        findViewById(R.id.common_header_text_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.common_header_text_title)).setText(R.string.vst_string_invitation_reward_detail);
        mListView.setLoadMoreEnabled(true);
        // Pull-to-refresh is off, so only load-more calls loadMissionList again.
        mListView.setPullToRefreshEnabled(false);
        mListView.setOnRefreshListener(this);
        mListView.setEmptyText(R.string.vst_string_invite_accompany_no_reward_data);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        mUid = getIntent().getIntExtra(UID, 0);
        // A missing extra reads as 0, so without a user id the screen closes before any manager or
        // adapter is created.
        if (mUid == 0) {
            finish();
            return;
        }
        mMissionListManager = new MissionListManager(mUid);
        mMissionDetaiAdapter = new MissionDetailAdapter(getContext());
        mListView.getListView().setAdapter(mMissionDetaiAdapter);
        mMissionListManager.loadMissionList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_header_left_icon_btn) {
            finish();
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // Posted to the handler so the refresh completes after the current callback; nothing is
        // reloaded.
        getHandler().post(() -> {
            mListView.onRefreshComplete(true);
        });
    }

    @Override
    public void onLoadMore(LoadMoreDelegate holder) {
        // Each call asks the same manager to load again; the list is shown when 40400006 is
        // handled.
        mMissionListManager.loadMissionList();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 40400006:
            // The adapter gets the manager's whole list, not only the latest load, and redraws all
            // of it.
            mMissionDetaiAdapter.setItems(mMissionListManager.getMissionList());
            mMissionDetaiAdapter.notifyDataSetChanged();
            // Passes the empty state and whether arg1 is 0 to the list view.
            mListView.onRefreshComplete(mMissionDetaiAdapter.isEmpty(), msg.arg1 == 0);
            break;
        default:
            break;
        }
        return false;
    }
}
