/*
 * Shows the current user's fans list, in the same way as MyFocusFragment but reading
 * FollowerManager.getFansList() and creating FollowerAdapter in mode 1. It registers two message
 * codes after the view is created, and both reload the whole list from the manager. Code 40030038
 * also reports the refresh result again, with a flag taken from arg2. Pull-to-refresh calls
 * resetLocal and load-more calls syncRemote on the same fans list.
 */
package friend;

import app.friend.manager.FollowerManager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import friend.adapter2.FollowerAdapter;

import java.util.ArrayList;

/**
 * 我的粉丝列表界面Fragment
 */
public class MyFollowersFragment extends FavoriteBaseFragment {
    private int[] mMessages = {
            40030038,
            40030053
    };

    @Override
    protected BaseListAdapter getAdapter() {
        return new FollowerAdapter(getContext(), new ArrayList<>(), 1);
    }

    @Override
    protected String getEmptyDataTips() {
        return getString(R.string.vst_string_my_followers_list_empty_tips);
    }


    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030038:
                updateListView();
                // Repeats the completion call made inside updateListView, this time with arg2 == 0
                // as the second flag. The error form is used only when the network notice shows
                // and nothing is listed.
                if (!showNetworkUnavailableIfNeed() || !(mAdapter.isEmpty())) {
                    mListView.onRefreshComplete(mAdapter.isEmpty(), msg.arg2 == 0);
                } else {
                    mListView.onRefreshCompleteError(true, msg.arg2 == 0);
                }
                break;
            case 40030053:
                // Reloads only, so the completion state keeps the false flag set inside
                // updateListView.
                updateListView();
                break;
        }
        return false;
    }

    private void updateListView() {
        // Clears and refills from the manager so the adapter mirrors the fans list. An empty
        // result while the network notice shows gives the error state.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(FollowerManager.getFansList().getFollowers());
        mAdapter.notifyDataSetChanged();
        if (!showNetworkUnavailableIfNeed() || !(mAdapter.isEmpty())) {
            mListView.onRefreshComplete(mAdapter.isEmpty(), false);
        } else {
            mListView.onRefreshCompleteError(true, false);
        }
    }

    @Override
    protected void onLoadMore() {
        FollowerManager.getFansList().syncRemote();
    }

    @Override
    protected void onRefresh() {
        FollowerManager.getFansList().resetLocal();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers first, then fills from local data right away.
        registerMessages(mMessages);
        updateListView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            updateListView();
        }
    }
}
