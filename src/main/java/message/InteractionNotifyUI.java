/*
 * Shows stored interaction notifications in a RecyclerView. onInitData reads the notify table on
 * the common thread and then calls clearInteractionNotifies. Only after that does it attach an
 * adapter on the UI thread. The message list passed to registerMessages is empty, so the screen is
 * not refreshed by messages while open.
 */
package message;

import data.store.InteractionNotifyTable;

import chat.message.ChatRepository;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

import message.adapter.InteractionNotifyAdapter;
import message.model.InteractionNotify;

import app.chat.message.InteractionNotifyHelper;

public class InteractionNotifyUI extends BaseActivity {

    private RecyclerView mRecyclerView;
    private InteractionNotifyAdapter mNotifyAdapter;
    private List<InteractionNotify> mNotifies;
    /**
     * An empty array, so registerMessages subscribes to no ids.
     */
    private int[] message = new int[]{};

    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(getString(R.string.vst_string_new_farm_tool_notify));
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InteractionNotifyUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_interaction_notify);
        registerMessages(message);
    }

    @Override
    protected void onInitView() {
        initHeaderView();
        mRecyclerView = (RecyclerView) findViewById(R.id.list_interaction_notify);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        mNotifies = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The list is filled completely before the adapter is created, so the adapter only ever
        // sees the finished list. The read comes before clearing, so the rows shown are those
        // stored beforehand.
        Dispatcher.runOnCommonThread(() -> {
            mNotifies.addAll(DatabaseManager.getDataTable(DbCommon.class, InteractionNotifyTable.class).getNotifyList());
            InteractionNotifyHelper.clearInteractionNotifies();
            // Views may only be touched on the UI thread, so the adapter is attached there.
            runOnUiThread(() -> {
                mNotifyAdapter = new InteractionNotifyAdapter(getContext(), mNotifies);
                mRecyclerView.setAdapter(mNotifyAdapter);
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the unread count is reset each time the screen returns to the
        // front. Index 0 is the notices conversation.
        ChatRepository.Companion.getInstance().removeItemAt(0);
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }
}
