/*
 * Drives the music share screen. On construction it loads the room background and places a
 * MusicShareFragment into the fragment container. Message 40120265 reloads the background. The
 * source follows the room background id: 0 loads the owner's default over the network, 999 with a
 * non-empty local path shows that file, and other ids load the background by id.
 */
package chatroom.music;

import app.gift.ImageLoader2;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import java.util.List;

/**
 * 音乐分享页面
 */
public class MusicSharedPresenter extends BasePresenter {

    /**
     * Initialized after super(...) returns and before initPresenterView, so the base constructor
     * must already have attached the container's views.
     */
    private final WebImageProxyView backgroundView = (WebImageProxyView) findViewById(R.id.chat_room_bgm_player_bg);

    public MusicSharedPresenter(MusicSharedUI musicSharedUI) {
        super(musicSharedUI);
        initPresenterView();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList
                .bind(40120265, msg -> onBgRefresh(msg))
                .getBindings();
    }

    public void initPresenterView() {
        refreshBackground();
        showShareFragment();
    }

    private void updateBackgroundImage(boolean clearCache) {
        Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (clearCache) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromCache(uri);
        }
        backgroundView.setImageURI(uri);
    }

    private void showShareFragment() {
        // commitAllowingStateLoss still commits after the activity state is saved, at the cost
        // that the swap may be lost on restore.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, MusicShareFragment.newInstance()).commitAllowingStateLoss();
    }

    private void onBgRefresh(Message msg) {
        refreshBackground();
    }

    private void refreshBackground() {
        int userId = ChatRoomManager.getRoom().getOwnerId();
        if (ChatRoomManager.getRoomBgId() == 0) {
            //默认，则从网络下载
            ImageLoader2.forUser().displayRoomBackground(userId, backgroundView);
        } else {
            // Both conditions must hold. For example, id 999 with an empty path falls through to
            // displayById(999).
            if (ChatRoomManager.getRoomBgId() == 999 && !TextUtils.isEmpty(RoomUIManager.getWarnText())) {
                if (RoomUIManager.isThumbUpEnabled()) {
                    updateBackgroundImage(false);
                } else {
                    ImageLoader2.forRoomBackground().displayByPath(RoomUIManager.getWarnText(), true, backgroundView);
                }
            } else {
                //按背景ID是使用加载背景图大图
                ImageLoader2.forRoomBackground().displayById(ChatRoomManager.getRoomBgId(), true, backgroundView);
            }
        }
    }
}
