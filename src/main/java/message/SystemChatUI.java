/*
 * Shows the chat messages stored under the fixed id USER_ID in a pull-to-refresh list. onCreate
 * creates that id's store in ChatStoreRegistry and onInitView wires the list and registers the two
 * codes in mMessages. When either code arrives for USER_ID, handleMessage rereads the store, sorts
 * the messages by getLeaveDT and refills the adapter. Pulling down asks the store for more, and
 * the result comes back as a 40070021 message. finish clears the static open flag, releases the
 * store and stops voice playback, undoing what onPreInitView and onCreate set up.
 */
package message;

import app.chat.message.ChatStoreRegistry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import message.model.Message;

import emoji2.OfficialChatAdapter;

import app.chat.message.ChatMessageManager;
import app.chat.message.VoiceMessageManager;

public class SystemChatUI extends BaseActivity implements OnRefreshListener {
    /**
     * Every ChatStoreRegistry call uses this id, and handleMessage ignores messages whose arg1
     * holds any other value.
     */
    private static final int USER_ID = 10000;

    /**
     * Process-wide flag, readable through isOpen: set true in onPreInitView and false again in
     * finish.
     */
    public static boolean open = false;

    protected PtrWithListView mPtrListView;

    private ListView mMsgListView;

    private OfficialChatAdapter mAdapter;

    /**
     * These codes are registered in onInitView, and the switch in handleMessage handles exactly
     * these two.
     */
    private int[] mMessages = {40070001, 40070021};

    public static boolean isOpen() {
        return open;
    }

    public static void setOpen(boolean open) {
        SystemChatUI.open = open;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SystemChatUI.class));
    }

    public static void startActivity(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), SystemChatUI.class));
    }

    @Override
    public void finish() {
        // The store released here is the one created in onCreate, so each open of this screen
        // creates and releases it once.
        super.finish();
        SystemChatUI.setOpen(false);
        ChatStoreRegistry.releaseStore(USER_ID, false);
        VoiceMessageManager.getInstance().stopPlayback();
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        // Always returns false, whichever code arrives.
        switch (msg.what) {
            case 40070001:
                // A plain update never forces a jump; refreshMessage scrolls only if the list is
                // already near its end.
                if (msg.arg1 == USER_ID) {
                    refreshMessage(false);
                }
                break;
            case 40070021:
                // The cast runs before the arg1 check, so every message with this code must carry
                // a non-null Boolean in obj, even one meant for another id.
                boolean isLastPage = (Boolean) msg.obj;
                if (msg.arg1 == USER_ID) {
                    refreshMessage(isLastPage);
                    if (!isLastPage) {
                        // For an older page, arg2 gives the row to keep in view. For example, arg2
                        // = 5 with one header view selects adapter row 5 - 1 + 1 = 5.
                        int position = msg.arg2;
                        if (position > 0) {
                            mMsgListView.setSelection(position - 1 + mMsgListView.getHeaderViewsCount());
                        }
                    }

                    // Pull-to-refresh stays on only while the store reports more messages, so the
                    // last page switches it off.
                    mPtrListView.setPullToRefreshEnabled(ChatStoreRegistry.hasMoreMessages(USER_ID));
                }
                break;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_system_msg);
        // The store must exist before the chat state refresh and before any registered message
        // makes refreshMessage read it.
        ChatStoreRegistry.createStore(USER_ID);
        ChatMessageManager.refreshChatState(USER_ID);
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        mPtrListView = (PtrWithListView) findViewById(R.id.list_message);
        // The built-in empty, loading and load-more views are turned off, so older messages arrive
        // only through pull-to-refresh.
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);
        mPtrListView.setLoadMoreEnabled(false);

        initHeaderView();
        // The adapter starts empty and is filled only by refreshMessage.
        mAdapter = new OfficialChatAdapter(this, new ArrayList<Message>());
        mPtrListView.setOnRefreshListener(this);

        mMsgListView = mPtrListView.getListView();
        mMsgListView.setAdapter(mAdapter);

        // Registration comes last because handleMessage uses mPtrListView, mMsgListView and
        // mAdapter, which must already be assigned.
        registerMessages(mMessages);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // The flag is set before any view is built, so it is already true while onInitView runs.
        SystemChatUI.setOpen(true);
    }

    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.vst_string_message_list_system_message);
    }

    private void refreshMessage(boolean isLastPage) {
        // Jump to the newest message when requested or when the list is already shown near its end
        boolean scrollToBottom = isLastPage || mMsgListView.getLastVisiblePosition() > mMsgListView.getCount() - 3;
        // The previous jump check compares last visible row with count - 3. With 20 rows, a last
        // visible row of 18 scrolls and 17 does not.
        List<Message> list = ChatStoreRegistry.getMessages(USER_ID);
        // The right header button works only when there is at least one message.
        getHeader().getRightTextButton().setEnabled(!list.isEmpty());

        // Ascending getLeaveDT puts the oldest message first and the newest at the bottom.
        // Integer.compare avoids the overflow a subtraction could cause.
        Collections.sort(list, (lhs, rhs) -> Integer.compare(lhs.getLeaveDT(), rhs.getLeaveDT()));
        // The adapter's own list is cleared and refilled rather than replaced, so the adapter
        // keeps the same backing list.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(list);
        mAdapter.notifyDataSetChanged();
        // The emptiness flag goes to the pull-to-refresh view as it finishes the refresh.
        mPtrListView.onRefreshComplete(mAdapter.isEmpty());

        if (scrollToBottom) {
            mMsgListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // Only starts the load; the list changes when the matching 40070021 message reaches
        // handleMessage.
        ChatStoreRegistry.loadMore(USER_ID);
    }

    /**
     * Left empty because load-more is disabled in onInitView.
     */
    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen marks the system messages read.
        ChatMessageManager.refreshChatState(USER_ID);
    }
}
