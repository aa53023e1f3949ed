/*
 * Shows the chat room's music play list screen. Its header gets a right text button only when the
 * current user is a room owner or manager. onCreate reads the launch type, and content inflation
 * builds the header through updateView. onInitData watches two PlaylistManager live data streams:
 * one can hand over to MusicSharedUI, the other opens a QuickAddCollectDialog. Message 40120016
 * closes the screen. Message 40120297 either rebuilds the header and presenter view or passes
 * control to MusicUI.
 */
package chatroom.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import chatroom.music.widget.QuickAddCollectDialog;

import app.events2.OnceHolder;
import app.playlist.PlaylistManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.HeaderViewMode;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import app.chatroom.room.ChatRoomManager;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayListUI extends UIActivity<MusicPlayListPresenter> {

    /**
     * Launch types sent as the MUSIC_FROM_TYPE extra; MUSIC_FROM_MASTER (101) is also the fallback
     * when the extra is absent.
     */
    public static final int MUSIC_FROM_MASTER = 101;
    public static final int MUSIC_FROM_MEMBER = 102;

    public static final String MUSIC_FROM_TYPE = "MUSIC_FROM_TYPE";

    /**
     * Set only in onCreate and read back through getType, so it holds the type of the intent that
     * first created this instance.
     */
    private int mType;

    /**
     * REORDER_TO_FRONT brings a running instance forward instead of stacking a new one; such an
     * instance keeps its earlier mType because the extra is only read in onCreate.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MusicPlayListUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(MUSIC_FROM_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Owners and managers get a TEXT right slot labeled clear in white but left GONE; everyone
     * else gets NONE, so the right button is only touched when it exists. Runs again on message
     * 40120297 so a role change re-shapes the header.
     */
    private void updateView() {
        if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);

            getHeader().getRightTextButton().setText(R.string.vst_string_common_clear);
            getHeader().getRightTextButton().setTextColor(Color.WHITE);
            getHeader().getRightTextButton().setVisibility(View.GONE);
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        }

        getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_play_list);
        getHeader().getTitleText().setTextColor(Color.WHITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(MUSIC_FROM_TYPE, MUSIC_FROM_MASTER);
        setContentView(R.layout.music_play_list_ui);
    }

    @Override
    protected void onInflateContentView(View contentView) {
        // The header mode is configured before the base class handles the inflated content.
        updateView();
        super.onInflateContentView(contentView);
    }

    @Override
    protected void onInitData() {
        // Each emitted holder is read through take(); only a non-null true switches to the shared
        // list as master and closes this screen, while null or false is ignored.
        PlaylistManager.playlistLiveData.observe(this, (Observer<OnceHolder>) holder -> {
            if (holder != null) {
                Boolean aBoolean = (Boolean) holder.take();
                if (aBoolean != null && aBoolean) {
                    MusicSharedUI.startActivity(getContext(), MUSIC_FROM_MASTER);
                    finish();
                }
            }
        });

        // A non-null list opens the quick collect dialog under the fragment tag "0_0"; a null
        // value does nothing.
        PlaylistManager.collectsLiveData.observe(this, (Observer<OnceHolder>) holder -> {
            if (holder != null) {
                ArrayList data = (ArrayList) holder.take();
                if (data != null) {
                    QuickAddCollectDialog.newInstance(data).show(getSupportFragmentManager(), "0_0");
                }
            }
        });
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_selector);
        getHeader().getContainer().setBackgroundColor(getResources().getColor(R.color.full_transparent));
    }

    @Override
    public void finish() {
        // After finishing, the playlist pending-sync flag is cleared, the last adding user id is
        // reset to 0, and message 40121029 is posted. The exit animation replaces the default and
        // must follow finish directly; enter resource 0 means no enter animation.
        super.finish();
        PlaylistManager.setPendingSync(false);
        PlaylistManager.setLastAddUserId(0);
        MessageProxy.sendEmptyMessage(40121029);
        overridePendingTransition(0, R.anim.music_player_slide_right_out);
    }

    @Override
    protected void onPreInitView() {
        // The volume keys control the music stream in rooms where isRoomTypeOne is true, and the
        // voice call stream in all other rooms.
        if (ChatRoomManager.isRoomTypeOne()) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    }

    public int getType() {
        return mType;
    }

    @Override
    protected MusicPlayListPresenter providePresenter() {
        return new MusicPlayListPresenter(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        return handlers
                .bind(40120016, event -> finish())
                .bind(40120297, event -> {
                    // In type-one rooms this screen stays and refreshes. Otherwise only owners or
                    // managers move to MusicUI, and this screen closes 200 ms later through the
                    // activity handler. For other members nothing changes.
                    if(ChatRoomManager.isRoomTypeOne()){
                        updateView();
                        presenter.initPresenterView();
                        return;
                    }
                    
                    if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                        MusicUI.startActivity(getContext(), MUSIC_FROM_MASTER);
                        getHandler().postDelayed(this::finish, 200L);
                    }
                })
                .getBindings();
    }
}
