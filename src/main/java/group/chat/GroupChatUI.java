/*
 * Hosts the group chat screen and passes its result, back-key and pause/resume events to
 * GroupChatPresenter. The group id comes from the "group_id" extra that Companion.launch puts in
 * the intent. The presenter is initialised with that id in onInitData. Messages of the group are
 * marked read each time the activity stops.
 */
package group.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.util.Pair;

import com.vostic.android.R;

import common.ui.BasePresenterActivity;
import common.ui.PageHost;
import common.ui.TabItem;

import java.util.ArrayList;
import java.util.List;

import group.chat.presenter.GroupChatPresenter;

import message.helper.GroupMessageHelper;

/**
 * 群聊界面
 */

public final class GroupChatUI extends BasePresenterActivity<GroupChatPresenter> {

    public static final Companion companion = new Companion();
    private int groupId;

    @Override
    protected List<Pair<Integer, TabItem>> createTabs(PageHost host) {
        // The chat screen has no tabs.
        return new ArrayList<>();
    }

    @Override
    protected GroupChatPresenter createPresenter() {
        return new GroupChatPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_group_chat);

    }

    @Override
    protected void onInitData() {
        // A missing extra gives group id 0.
        groupId = getIntent().getIntExtra("group_id", 0);
        presenter.init(groupId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first tries to close the input box; the key is consumed only when the box reports
        // that it closed something.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && presenter.getInputBox().dismiss()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when the activity finishes.
        GroupMessageHelper.markRead(groupId);
    }

    public static final void startGroupChat(Context context, Integer groupId) {
        companion.launch(context, groupId);
    }

    public static final class Companion {
        public final void launch(Context context, Integer groupId) {
            Intent intent = new Intent(context, GroupChatUI.class);
            intent.putExtra("group_id", groupId);
            context.startActivity(intent);
        }

        /**
         * With a private constructor, the static companion field is the only instance.
         */
        private Companion() {
        }

    }

}
