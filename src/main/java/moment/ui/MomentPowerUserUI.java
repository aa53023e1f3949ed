/*
 * Activity that lists, from the intent, the users a moment is visible or invisible to.
 * onPreInitView reads the id list and power type, onInitData sets the title from the type, and
 * onInitView hands the list to the adapter. Tapping a row opens that user's home page.
 */
package moment.ui;

import app.context.AppContext;
import logging.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import friend.FriendHomeUI;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.MomentPowerUserAdapter;

/**
 * 动态可见用户/不可见用户列表页面
 */
public class MomentPowerUserUI extends BaseActivity implements MomentPowerUserAdapter.OnItemClickListener2 {
    private static final String ARGS_POWER_FRIENDS = "args_power_friends";
    private static final String ARGS_POWER_TYPE = "args_power_type";
    private RecyclerView mRecyclerView;
    private MomentPowerUserAdapter mAdapter;
    /**
     * The same list backs both the adapter and the lookup in onItemClick, so onPreInitView must
     * replace it before onInitView builds the adapter.
     */
    private ArrayList<Integer> mPowerUsers = new ArrayList<>();
    private int mPowerType;

    public static void startActivity(Context context, List<Integer> userList, int powerType) {
        Intent intent = new Intent();
        intent.setClass(context, MomentPowerUserUI.class);
        // The list is cast to ArrayList, so callers must pass an ArrayList or the cast fails.
        intent.putIntegerArrayListExtra(ARGS_POWER_FRIENDS, (ArrayList<Integer>) userList);
        intent.putExtra(ARGS_POWER_TYPE, powerType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_comment_power_user);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        // Type 3 shows the visible title; any other value shows the invisible one.
        getHeader().getTitleText().setText(mPowerType == 3 ? AppContext.getString2(R.string.vst_string_moment_power_view_title__visible)
                : AppContext.getString2(R.string.vst_string_moment_power_view_title__invisible));
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mRecyclerView = findViewById(R.id.list_friend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Passes this activity as the adapter's context, along with the current mPowerUsers list.
        mAdapter = new MomentPowerUserAdapter(this, mPowerUsers);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks up the user id by adapter position in mPowerUsers.
        int userId = mPowerUsers.get(position);
        FriendHomeUI.startActivity(getContext(), userId, 6, 2, MomentPowerUserUI.class.getSimpleName());
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        mPowerUsers = getIntent().getIntegerArrayListExtra(ARGS_POWER_FRIENDS);
        // A missing type defaults to 3, which selects the visible-list title.
        mPowerType = getIntent().getIntExtra(ARGS_POWER_TYPE, 3);
        Logger2.info(mPowerUsers.toString());
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
