package message;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.ChatSceneManager;
import app.download.DownloadInfo;
import app.download.DownloadObserver;
import app.request.ChatRequests;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import message.adapter.ChatSceneAdapter;
import message.model.chatscene.ChatSceneInfo;

/**
 * 聊天场景选择
 *
 * Lists the chat scenes for the chat with ChatSceneManager's peer (the input box sets it before it
 * opens this screen), three to a row, the default "no scene" first. A scene not downloaded yet is
 * downloaded on a tap, with its progress on the item; a downloaded one, or the default, is asked of
 * the server for this chat and the screen closes. The server's answer reaches the chat as its
 * scene event.
 */
public class ChatSceneUI extends BaseActivity implements ChatSceneAdapter.OnSceneClickListener {

    private static final int COLUMNS = 3;

    private ChatSceneAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_scene_ui);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.NONE, HeaderViewMode.NONE);
        mAdapter = new ChatSceneAdapter();
        mAdapter.setImageWidth(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        mAdapter.setClickListener(this);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        list.setAdapter(mAdapter);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        ChatSceneManager.loadSceneList(result -> {
            if (result == null || !result.isSuccess() || result.getObject() == null) {
                return;
            }
            @SuppressWarnings("unchecked")
            List<ChatSceneInfo> scenes = new ArrayList<>((List<ChatSceneInfo>) result.getObject());
            Dispatcher.runOnUiThread(() -> {
                if (ActivityHelper.isActivityRunning(this)) {
                    showScenes(scenes);
                }
            });
        }, true);
    }

    /**
     * Only the scenes the server has on (state 1) are offered; the default "no scene" leads.
     */
    private void showScenes(List<ChatSceneInfo> scenes) {
        List<ChatSceneInfo> items = new ArrayList<>();
        ChatSceneInfo defaultScene = null;
        for (ChatSceneInfo scene : scenes) {
            if (scene.getType() == 0 && scene.getId() == 0) {
                defaultScene = scene;
            } else if (scene.getState() == 1) {
                items.add(scene);
            }
        }
        items.add(0, defaultScene != null ? defaultScene : ChatSceneManager.createDefaultScene());
        mAdapter.setScenes(items);
    }

    @Override
    public void onSceneClick(int position, ChatSceneInfo item) {
        if (item.getType() != ChatSceneInfo.SCENE_TYPE_NONE && item.getDownloaded() != ChatSceneInfo.SCENE_DOWNLOAD_TYPE_COMPLETE) {
            // A scene still downloading ignores the tap.
            if (item.getDownloaded() == ChatSceneInfo.SCENE_DOWNLOAD_TYPE_NONE) {
                download(position, item);
            }
            return;
        }
        ChatRequests.setChatscene(ChatSceneManager.getPeerId(), item.getId());
        finish();
    }

    private void download(int position, ChatSceneInfo item) {
        ChatSceneManager.downloadScene(item, new DownloadObserver() {
            @Override
            public void onNext(Object o) {
                setDownloadInfo((DownloadInfo) o);
            }

            @Override
            public void setDownloadInfo(DownloadInfo info) {
                super.setDownloadInfo(info);
                long total = info.getTotalLength();
                if (total > 0) {
                    item.setProgress((int) (info.getDownloadedLength() * 100 / total));
                }
                refreshItem(position);
            }

            @Override
            public void onComplete() {
                refreshItem(position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshItem(position);
            }
        });
        mAdapter.notifyItemChanged(position);
    }

    private void refreshItem(int position) {
        Dispatcher.runOnUiThread(() -> {
            if (ActivityHelper.isActivityRunning(this)) {
                mAdapter.notifyItemChanged(position);
            }
        });
    }
}
