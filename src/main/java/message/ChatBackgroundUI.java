package message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.web.MessageWebApi;

import app.image.ImageCacheManager;
import app.image.ImagePickHelper;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import message.adapter.ChatBackgroundAdapter;
import message.model.Background;
import message.model.ChatBackgroundBean;
import message.model.ChatBackgroundModel;

/**
 * 聊天背景选择
 *
 * Lists, two to a row, the user-defined picture entry, "none", the fixed colours and the system
 * backgrounds from the server. The choice is saved for the scene (a chat peer, or -1000000 for the
 * default of every chat) by the adapter, which then closes this screen with the background as its
 * result.
 */
public class ChatBackgroundUI extends BaseActivity {

    private static final String EXTRA_SCENE_ID = "extra_scene_id";

    private ChatBackgroundAdapter mAdapter;
    private int mSceneId;

    public static void start(Context context, int sceneId) {
        Intent intent = new Intent(context, ChatBackgroundUI.class);
        intent.putExtra(EXTRA_SCENE_ID, sceneId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chat_background);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.background_selector_title);

        mSceneId = getIntent().getIntExtra(EXTRA_SCENE_ID, 0);
        mAdapter = new ChatBackgroundAdapter(this);
        mAdapter.setSceneId(mSceneId);
        RecyclerView list = findViewById(R.id.chat_background_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(mAdapter);
        // A picked picture comes back cached under its file name (see ImagePickHelper).
        registerMessages(40060025);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        showBackgrounds(null);
        MessageWebApi.getChatBackgroundList(result -> {
            if (result == null || !result.isSuccess()) {
                return;
            }
            @SuppressWarnings("unchecked")
            List<ChatBackgroundBean> beans = (List<ChatBackgroundBean>) result.getObject();
            Dispatcher.runOnUiThread(() -> {
                if (ActivityHelper.isActivityRunning(this)) {
                    showBackgrounds(beans);
                }
            });
        });
    }

    /**
     * The user-defined entry and "none" come first, then the system backgrounds, then the colours.
     * The background saved for this scene is marked.
     */
    private void showBackgrounds(List<ChatBackgroundBean> systemBackgrounds) {
        List<ChatBackgroundModel> items = new ArrayList<>();
        items.add(ChatBackgroundModel.getCustomizeModel());
        items.add(ChatBackgroundModel.getNoneModel());
        items.addAll(ChatBackgroundModel.getSystemModel(systemBackgrounds));
        items.addAll(ChatBackgroundModel.getOtherModel());
        mAdapter.setItems(items);
        mAdapter.updateSelection(ImageCacheManager.getBackground(mSceneId));
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        if (msg.what == 40060025 && msg.obj instanceof String) {
            mAdapter.finishWithBackground(new Background(Background.Style.IMAGE, (String) msg.obj));
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickHelper.onSelectResult(this, requestCode, resultCode, data);
    }
}
