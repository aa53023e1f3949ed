/*
 * Shows the chat room's shared music list screen. Its header is fixed for every role: an exit
 * icon, a white title and no right button. Launch, launch type, volume stream choice and the reset
 * done in finish follow the same pattern as the play list screen. Message 40120297 always rebuilds
 * the header and the presenter view here and never switches to another screen.
 */
package chatroom.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.HeaderViewMode;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import app.chatroom.room.ChatRoomManager;
import app.playlist.PlaylistManager;

import java.util.List;

public class MusicSharedUI extends UIActivity<MusicSharedPresenter> {

    public static final int MUSIC_FROM_MASTER = 101;
    public static final int MUSIC_FROM_MEMBER = 102;

    public static final String MUSIC_FROM_TYPE = "MUSIC_FROM_TYPE";

    /**
     * Set once in onCreate from the MUSIC_FROM_TYPE extra, falling back to MUSIC_FROM_MASTER
     * (101), and read back through getType.
     */
    private int mType;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MusicSharedUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(MUSIC_FROM_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The right slot is NONE whatever the user's role, so a role change only redraws the same
     * header.
     */
    private void updateView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);

        getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_share_list);
        getHeader().getTitleText().setTextColor(Color.WHITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(MUSIC_FROM_TYPE, MUSIC_FROM_MASTER);
        setContentView(R.layout.music_shared_ui);
    }

    @Override
    protected void onInflateContentView(View contentView) {
        // The header is configured before the base class processes the inflated content.
        updateView();
        super.onInflateContentView(contentView);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_selector);
        // A transparent header container lets the screen's own background show through.
        getHeader().getContainer().setBackgroundColor(getResources().getColor(R.color.full_transparent));
    }

    @Override
    public void finish() {
        // Clears the pending-sync flag, zeroes the last adding user id and posts message 40121029
        // once the activity finishes. The slide-right exit animation must be set directly after
        // finish to take effect.
        super.finish();
        PlaylistManager.setPendingSync(false);
        PlaylistManager.setLastAddUserId(0);
        MessageProxy.sendEmptyMessage(40121029);
        overridePendingTransition(0, R.anim.music_player_slide_right_out);
    }

    @Override
    protected void onPreInitView() {
        // isRoomTypeOne picks the music stream for the volume keys; any other room uses the voice
        // call stream.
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
    protected MusicSharedPresenter providePresenter() {
        return new MusicSharedPresenter(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        return handlers
                .bind(40120016, event -> finish())
                .bind(40120297, event -> {
                    // The header is rebuilt first so the presenter redraws its view against the
                    // refreshed layout.
                    updateView();
                    presenter.initPresenterView();
                })
                .getBindings();
    }
}
