/*
 * Shows the list of users the current user follows, read from FollowerManager.getFocusList(). The
 * base fragment supplies mAdapter and mListView; this class registers three message codes once its
 * view exists, and handles them by updating a remind flag or copying the manager's followers into
 * the adapter. Pull-to-refresh calls resetLocal and load-more calls syncRemote on the focus list.
 * Neither returns rows; the list is redrawn when a registered message is handled.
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
 * 我关注的粉丝列表界面Fragment
 */
public class MyFocusFragment extends FavoriteBaseFragment {

    /**
     * Codes handed to registerMessages in onViewCreated; each has its own case in handleMessage.
     */
    private int[] mMessages = {
            40030037,
            40030035,
            40030036,
    };

    @Override
    protected BaseListAdapter getAdapter() {
        // Passes mode 0 to FollowerAdapter; the fans page passes 1 to the same adapter class. The
        // list starts empty and updateListView fills it.
        return new FollowerAdapter(getActivity(), new ArrayList<>(), 0);
    }

    @Override
    protected String getEmptyDataTips() {
        return getString(R.string.vst_string_my_focus_list_empty_tips);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030037:
                // arg1 and arg2 go to setRemind unchanged. Only a redraw follows; the item list is
                // not reloaded from the manager.
                FollowerManager.setRemind(msg.arg1, msg.arg2);
                mAdapter.notifyDataSetChanged();
                break;
            case 40030035:
                updateListView();
                break;

            case 40030036:
                updateListView();
                // updateListView has already completed the refresh with false as its second flag.
                // This call repeats it with arg2 == 0 instead, so arg2 of 0 gives true. The error
                // form is used only when the network notice is shown and the list is empty.
                if (!showNetworkUnavailableIfNeed() || !(mAdapter.isEmpty())) {
                    mListView.onRefreshComplete(mAdapter.isEmpty(), msg.arg2 == 0);
                } else {
                    mListView.onRefreshCompleteError(true, msg.arg2 == 0);
                }

                break;
            default:
                break;
        }
        return false;
    }

    private void updateListView() {
        // Replaces rather than appends the adapter contents with the manager's full focus list, so
        // repeated calls never duplicate rows.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(FollowerManager.getFocusList().getFollowers());
        mAdapter.notifyDataSetChanged();
        if (!showNetworkUnavailableIfNeed() || !(mAdapter.isEmpty())) {
            mListView.onRefreshComplete(mAdapter.isEmpty(), false);
        } else {
            mListView.onRefreshCompleteError(true, false);

        }
    }

    @Override
    protected void onLoadMore() {
        FollowerManager.getFocusList().syncRemote();
    }

    @Override
    protected void onRefresh() {
        FollowerManager.getFocusList().resetLocal();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerMessages(mMessages);
        // Fills the list from the manager's current data right away, without waiting for a
        // message.
        updateListView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads from the manager each time the fragment becomes visible again, so it shows the
        // manager's current list.
        if (!hidden) {
            updateListView();
        }
    }
}
