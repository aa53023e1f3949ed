/*
 * Lists dynamic emoji sets for download. The adapter starts empty with an empty view attached, and
 * fetchOrderList fills it only when the request succeeds. The two registered messages just redraw
 * the list from the adapter's current items.
 */
package message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.EmptyViewHelper;

import java.util.List;

import message.adapter.EmojiDownLoadAdapter;

import app.prefs.UserSettings;

import app.image.DynamicEmojiManager;

public class EmojiDownloadUI extends BaseActivity {


    private ListView mListView;
    private EmojiDownLoadAdapter mAdapter;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, EmojiDownloadUI.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitView() {
        // Both ids share a single branch in handleMessage.
        registerMessages(40210001,
                40210004);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_emoji_download);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.message_emoji_download);
        mListView = (ListView) findViewById(R.id.list_kind);
        View emptyView = EmptyViewHelper.createEmptyViewWithIcon(this, R.string.message_emoji_empty,
                UserSettings.isMasterGender());
        EmptyViewHelper.attachEmptyView(mListView, emptyView);
        mAdapter = new EmojiDownLoadAdapter(this);
        mListView.setAdapter(mAdapter);
        // On failure nothing is set, so the list stays empty and the empty view shows.
        DynamicEmojiManager.fetchOrderList(result -> {
            if (result.isSuccess()) {
                mAdapter.setItems((List) result.getObject());
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40210004:
            case 40210001:
                // Only redraws; the order list is not fetched again.
                mAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
