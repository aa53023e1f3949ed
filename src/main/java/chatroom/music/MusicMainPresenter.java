/*
 * Drives the chat-room music screen: it fills a ViewPager with music pages, paints the room
 * background behind them, and keeps the header's right text button in step with the page, the
 * playlist and the user's role. The constructor finds the pager, background image and SVGA view,
 * then init loads the background, builds the pager and sets the button's visibility. Messages
 * bound in collectSubPresenters later reload the background, re-check the button or jump to the
 * second page. currentPage is shared between the page listener and updateHeaderVisibility, and the
 * button leads to a confirmation dialog that clears the playlist.
 */
package chatroom.music;

import app.gift.ImageLoader2;
import app.playlist.PlaylistManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomUIManager;
import app.request.ChatRoomRequest;
import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.adapters.YWFragmentPagerAdapter;
import common.widget.dialog.YWAlertDialog;
import database.table.function.HiddenMusicTable;
import image.svga.SvgaCallbackInfo;
import common.svga.SvgaManager;
import kotlin.Unit;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
import com.opensource.svgaplayer.SVGAImageView;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import farm.friend.diff.AppDatabase;
import logging.Logger2;

/**
 * As an SvgaManager.LoadListener it receives the result of the SVGA load started in
 * applyRoomBackground, which passes this object as the listener.
 */
public class MusicMainPresenter extends BasePresenter implements SvgaManager.LoadListener {

    private final ViewPager mainViewPager;
    private final WebImageProxyView backgroundView;
    private final SVGAImageView bgmSvgaView;
    /**
     * Index of the selected page. It is seeded in initPager, updated on each page selection and
     * read by updateHeaderVisibility.
     */
    private int currentPage;

    public MusicMainPresenter(MusicUI ui) {
        super(ui);
        this.mainViewPager = (ViewPager) findViewById(R.id.music_main_container_viewpager);
        this.backgroundView = (WebImageProxyView) findViewById(R.id.chat_room_bgm_player_bg);
        this.bgmSvgaView = (SVGAImageView) findViewById(R.id.room_bgm_player_svga);
        // init has to run after the three view fields are assigned, because every step it calls
        // uses them.
        init();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // Binds four message ids to handlers and returns the collected bindings; only the id
        // matters, since none of the handlers reads the message itself.
        return handlers
                .bind(40120265, it -> handleBgRefresh(it))
                .bind(40121039, it -> onPlaylistUpdated(it))
                .bind(40121057, it -> onPlayerStateChanged(it))
                .bind(40121059, it -> onSwitchToPlaylistTab(it))
                .getBindings();
    }

    /**
     * 选中标签页
     *
     * @param index 标签页索引
     */
    public void selectTab(int index) {
        mainViewPager.setCurrentItem(index);
    }

    public void init() {
        loadBackground();
        initPager();
        updateHeaderVisibility();
        // Only owners or managers get the clear-playlist click listener; for anyone else this code
        // attaches nothing to the button.
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            getHeader().getRightTextButton().setOnClickListener(this::showClearPlaylistDialog);
        }
    }

    /**
     * SVGA 背景加载完成后循环播放
     *
     * @param info SVGA 加载结果
     */
    @Override
    public void onComplete(SvgaCallbackInfo info) {
        bgmSvgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgmSvgaView.setImageDrawable(info.getSvgaDrawable());
        // A loop count of -1 keeps the background animation repeating instead of stopping after
        // one pass.
        bgmSvgaView.setLoops(-1);
        bgmSvgaView.startAnimation();
    }

    @Override
    public void onError() {
        Logger2.log("MusicPresenter", "beginSetRoomBg error");
    }

    // Private Methods
    private void initPager() {
        List<String> titleList = new ArrayList<>();
        // Every user gets the first title, and owners and managers also get a second one; the
        // titles themselves are blank strings.
        titleList.add("");
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            titleList.add("");
        }
        YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getFragmentManager(), new MusicPlayPagerAdapter(titleList));
        mainViewPager.setAdapter(adapter);
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before updateHeaderVisibility runs, because that method decides from
                // currentPage.
                currentPage = position;
                getHeader().selectTab(position);
                updateHeaderVisibility();
            }
        });
        // Selecting the first page does not fire onPageSelected, so currentPage is read from the
        // pager once the adapter is attached.
        currentPage = mainViewPager.getCurrentItem();
    }

    private void handleBgRefresh(Message message) {
        loadBackground();
    }

    private void loadBackground() {
        if (ChatRoomManager.isSceneRoom()) {
            // For scene rooms the room type is fetched asynchronously, and the background is
            // applied only inside the callback.
            FunRoomManager.INSTANCE.getRoomHeat(ChatRoomManager.getSceneId(), given -> onRoomTypeLoaded(given));
        } else {
            int backgroundId = ChatRoomManager.getRoomBgId();
            int userId = ChatRoomManager.getRoom().getOwnerId();
            // A background id of 0 shows the room owner's avatar as the background.
            if (backgroundId == 0) {
                ImageLoader2.getAvatarLoader().displayByUserId(userId, backgroundView);
            } else if (backgroundId == 999 && !"".equals(RoomUIManager.getWarnText())) {
                if (RoomUIManager.isThumbUpEnabled()) {
                    applyLocalBackground(false);
                } else {
                    ImageLoader2.getRoomBgLoader().displayLocal(RoomUIManager.getWarnText(), true, backgroundView);
                }
            } else {
                ImageLoader2.getRoomBgLoader().displayById(ChatRoomManager.getRoomBgId(), true, backgroundView);
            }
        }
    }

    private void applyLocalBackground(boolean refresh) {
        Uri imageUri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (refresh) {
            Fresco.getImagePipeline().evictFromCache(imageUri);
        }
        backgroundView.setImageURI(imageUri);
    }

    private Unit onRoomTypeLoaded(FunRoomTypeListBean bean) {
        if (bean != null) {
            applyRoomBackground(bean);
        }
        return null;
    }

    private void applyRoomBackground(FunRoomTypeListBean bean) {
        if (bean != null) {
            // Type 1 loads a static image through the web loader (placeholder and failure
            // drawables, center crop, 100 ms fade). Type 2 shows the SVGA view and loads an
            // animation. Any other type leaves the background unchanged.
            if (bean.getBackgroundType() == 1) {
                // RTL layouts use the right-hand file name and others the left-hand one.
                String backgroundUrl = RtlUtils.isRTL() ? bean.getBackgroundRightFileName() : bean.getBackgroundLeftFileName();
                String imageUrl = FunRoomManager.INSTANCE.getThemeResUrl(backgroundUrl);
                DisplayOptions displayOptions = new DisplayOptions();
                displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
                displayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
                displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
                displayOptions.setFadeDuration(100);
                ImageLoader2.getWebImageLoader().display(imageUrl, backgroundView, displayOptions);
            } else if (bean.getBackgroundType() == 2) {
                bgmSvgaView.setVisibility(View.VISIBLE);
                String backgroundUrl = RtlUtils.isRTL() ? bean.getBackgroundRightFileName() : bean.getBackgroundLeftFileName();
                ImageLoader2.getRoomBgLoader().loadSvga(backgroundUrl, this);
            }
        }
    }

    private void onPlaylistUpdated(Message message) {
        updateHeaderVisibility();
    }

    private void onPlayerStateChanged(Message message) {
        updateHeaderVisibility();
    }

    private void onSwitchToPlaylistTab(Message message) {
        // Index 1 is the second title, which initPager adds only for owners and managers.
        mainViewPager.setCurrentItem(1);
    }

    private void updateHeaderVisibility() {
        // The button shows only if the playlist has entries or the room has playing music, the
        // first page is selected and the user is an owner or manager. Example: an empty list with
        // room id 0 hides it on any page, while a non-empty list on page 1 also hides it.
        if (PlaylistManager.getPlayMusicList().size() != 0 || PlaylistManager.getRoomPlayingMusic().getRoomId() != 0) {
            if (currentPage == 0 && ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                ((MusicUI) getContainer()).getHeader().getRightTextButton().setVisibility(View.VISIBLE);
            } else {
                ((MusicUI) getContainer()).getHeader().getRightTextButton().setVisibility(View.GONE);
            }
        } else {
            ((MusicUI) getContainer()).getHeader().getRightTextButton().setVisibility(View.GONE);
        }
    }

    /**
     * 显示清空播放列表对话框
     *
     * @param view 清空播放列表视图
     */
    private void showClearPlaylistDialog(View view) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.common_prompt);
        builder.setMessageRes(R.string.vst_string_confirm_to_clear_play_list);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (view1, isChecked) -> {
            // The player state is reset only when room music is playing, as marked by a non-zero
            // room id: playback is paused, the temp list emptied and the playing music set to
            // null.
            if (PlaylistManager.getRoomPlayingMusic().getRoomId() != 0) {
                ChatRoomRequest.pauseMusic();
                PlaylistManager.getTempMusicList().clear();
                PlaylistManager.setRoomPlayingMusic(null);
            }
            // The server removal request is sent on every confirmation, whether or not music was
            // playing.
            PlaylistManager.removeMusicOnServer(2, 0);
            // Only the room owner, not managers, clears the local hidden-music rows, on the common
            // thread. The power value passed is 2 when the room type is 1 and 1 otherwise.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                Dispatcher.runOnCommonThread(() -> {
                    DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).deleteByUserPower(ChatRoomManager.getRoom().getRoomType() == 1 ? 2 : 1);
                    DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).clearCurrentUser();
                });
            }
            MessageProxy.sendMessage(40121001);
        });
        builder.create(true).show((FragmentActivity) getContainer(), "");
    }

}
