/*
 * Drives the room play-list screen. On construction it loads the room background, puts a
 * MusicPlayFragment into the fragment container, and shows or hides the header's right button,
 * which clears the list. Four bound message ids later re-run the background load or the header
 * check, or switch to the share screen. The share switch opens MusicSharedUI and then finishes
 * this screen 200 ms later through FinishPlayListRunnable. For scene rooms the background comes
 * from an asynchronously loaded room type, shown as a static image or a looping SVGA. Other rooms
 * choose the background by its id.
 */
package chatroom.music;

import common.svga.SvgaManager;

import image.svga.SvgaCallbackInfo;

import app.gift.ImageLoader2;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import chatroom.core.model.FunRoomTypeListBean;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.opensource.svgaplayer.SVGAImageView;

import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.widget.dialog.YWAlertDialog;

import database.table.function.HiddenMusicTable;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;

import image.view.WebImageProxyView;

import java.util.List;

import app.request.ChatRoomRequest;

import kotlin.Unit;

import app.playlist.PlaylistManager;

import farm.friend.diff.AppDatabase;

import logging.Logger2;

/**
 * 播放列表
 */
public class MusicPlayListPresenter extends BasePresenter implements SvgaManager.LoadListener {

    /**
     * Field initializers run after super(...) returns and before initPresenterView, so both
     * lookups depend on the base constructor having attached the container's views, and both
     * fields are set before any background code runs.
     */
    private final WebImageProxyView backgroundView = (WebImageProxyView) findViewById(R.id.chat_room_bgm_player_bg);
    /**
     * Made visible only for SVGA backgrounds (room background type 2). Otherwise it keeps its
     * layout visibility.
     */
    private final SVGAImageView bgmSvgaView = (SVGAImageView) findViewById(R.id.room_bgm_player_svga);

    public MusicPlayListPresenter(MusicPlayListUI musicPlayListUI) {
        super(musicPlayListUI);
        initPresenterView();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Each bind maps one message id to a handler. 40120265 reloads the background, 40121039
        // and 40121057 recompute the header button, and 40121059 switches to the share screen.
        return messageHandlerList
                .bind(40120265, msg -> onPlayBgRefresh(msg))
                .bind(40121039, msg -> onPlayListChanged(msg))
                .bind(40121057, msg -> onPlayListUpdated(msg))
                .bind(40121059, msg -> onShareRequest(msg))
                .getBindings();
    }

    public void initPresenterView() {
        refreshBackground();
        showPlayListFragment();
        updateHeaderVisibility();

        // Only the room owner or a manager gets the clear action. For others the button has no
        // listener, though updateHeaderVisibility may still make it visible.
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            getHeader().getRightTextButton().setOnClickListener(this::showClearPlayListDialog);
        }
    }

    private void updateBackgroundImage(boolean clearCache) {
        Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (clearCache) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Evicting the entry makes Fresco decode the file again instead of reusing a bitmap
            // cached under the same URI, which matters when the file changes but its path does
            // not.
            imagePipeline.evictFromCache(uri);
        }
        backgroundView.setImageURI(uri);
    }

    private void showPlayListFragment() {
        // commitAllowingStateLoss commits even after the activity state has been saved; the
        // fragment swap may then be lost if the state is restored.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, MusicPlayFragment.newInstance()).commitAllowingStateLoss();
    }

    private void onPlayBgRefresh(Message msg) {
        refreshBackground();
    }

    /**
     * 更新当前的头部是否显示
     *
     * @param msg msg
     */
    private void onPlayListChanged(Message msg) {
        updateHeaderVisibility();
    }

    private void onPlayListUpdated(Message msg) {
        updateHeaderVisibility();
    }

    private void onShareRequest(Message msg) {
        // The finish is posted 200 ms after the launch call on this presenter's handler instead of
        // running immediately.
        MusicSharedUI.startActivity(getActivity(), 101);
        getHandler().postDelayed(new FinishPlayListRunnable(this), 200);
    }

    /**
     * Callback for getRoomHeat. It returns null to satisfy the Kotlin Unit return type, and a null
     * room type leaves the current background unchanged.
     */
    private Unit onRoomTypeLoaded(FunRoomTypeListBean roomType) {
        if (roomType != null) {
            applyRoomBackground(roomType);
        }
        return null;
    }

    private void showClearPlayListDialog(View v) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_confirm_to_clear_play_list);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialogView, checked) -> {
            // 暂停播放，重置播放列表
            if (PlaylistManager.getRoomPlayingMusic().getRoomId() != 0) {
                ChatRoomRequest.pauseMusic();
                PlaylistManager.getTempMusicList().clear();
                PlaylistManager.setRoomPlayingMusic(null);
            }
            // 重置播放列表
            PlaylistManager.removeMusicOnServer(2, 0);

            // 更新屏蔽歌曲表
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                // The hidden-music rows are cleared on Dispatcher's common thread, and only for
                // the room owner. The power argument is 2 when the room type is 1 and 1 for any
                // other type.
                Dispatcher.runOnCommonThread(() -> {
                    DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).deleteByUserPower(ChatRoomManager.getRoom().getRoomType() == 1 ? 2 : 1);
                    DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).clearCurrentUser();
                });
            }
            // 更新顶部显示
            MessageProxy.sendMessage(40121001);
        });
        // The container must be a FragmentActivity for the cast; the dialog is shown with an empty
        // tag.
        builder.create(true).show((FragmentActivity) getContainer(), "");
    }

    private void refreshBackground() {
        // Scene rooms get their background asynchronously, so it appears only when
        // onRoomTypeLoaded runs. Other rooms pick a source at once.
        if (ChatRoomManager.isSceneRoom()) {
            FunRoomManager.INSTANCE.getRoomHeat(ChatRoomManager.getSceneId(), this::onRoomTypeLoaded);
        } else {
            int userId = ChatRoomManager.getRoom().getOwnerId();
            // Id 0 loads the owner's default background over the network. Id 999 with a non-empty
            // local path shows that file. Any other id, including 999 with an empty path, loads
            // the background by id.
            if (ChatRoomManager.getRoomBgId() == 0) {
                //默认，则从网络下载
                ImageLoader2.forUser().displayRoomBackground(userId, backgroundView);
            } else {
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

    private void applyRoomBackground(FunRoomTypeListBean roomType) {
        if (roomType != null) {
            // Type 1 is a static image and type 2 is an SVGA file; any other type changes nothing.
            // Both types pick the right-hand file name under RTL layout and the left-hand one
            // otherwise.
            if (roomType.getBackgroundType() == 1) {
                String themePic = RtlUtils.isRTL() ? roomType.getBackgroundRightFileName() : roomType.getBackgroundLeftFileName();
                String path = FunRoomManager.INSTANCE.getThemeResUrl(themePic);
                DisplayOptions displayOptions = new DisplayOptions();
                // The same drawable serves as placeholder and as failure image, with a 100 ms
                // fade.
                displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
                displayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
                displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
                displayOptions.setFadeDuration(100);
                ImageLoader2.forFile().display(path, backgroundView, displayOptions);

            } else if (roomType.getBackgroundType() == 2) {
                // Made visible before the asynchronous load, so it stays visible with no drawable
                // if onError is called instead of onComplete.
                bgmSvgaView.setVisibility(View.VISIBLE);
                String svgaFileName = RtlUtils.isRTL() ? roomType.getBackgroundRightFileName() : roomType.getBackgroundLeftFileName();
                ImageLoader2.forRoomBackground().loadSvga(svgaFileName, this);
            }
        }
    }

    @Override
    public void onComplete(SvgaCallbackInfo svgaCallbackInfo) {
        // The drawable and loop count are set before startAnimation so that this run uses them.
        bgmSvgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgmSvgaView.setImageDrawable(svgaCallbackInfo.getSvgaDrawable());
        bgmSvgaView.setLoops(-1);
        bgmSvgaView.startAnimation();
    }

    @Override
    public void onError() {
        // Failure is only logged; the background image view keeps whatever it showed before.
        Logger2.error("MusicPresenter", "beginSetRoomBg error");

    }

    private void updateHeaderVisibility() {
        // The button is hidden only when the queue is empty and the room id is 0. For example, an
        // empty queue with playing room id 5 still shows the button.
        if (PlaylistManager.getPlayMusicList().size() == 0 && PlaylistManager.getRoomPlayingMusic().getRoomId() == 0) {
            ((MusicPlayListUI) getContainer()).getHeader().getRightTextButton().setVisibility(View.GONE);
        } else {
            ((MusicPlayListUI) getContainer()).getHeader().getRightTextButton().setVisibility(View.VISIBLE);
        }
    }
}
