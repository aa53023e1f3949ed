/*
 * Runs the main music screen with two header tabs, play list at index 0 and share list at index 1.
 * Each tab click is applied to both the header and the presenter, and onInitView starts both on
 * tab 0. A returned intent with action "music_play_list_quick_to_collect" opens a
 * QuickAddCollectDialog with the list carried in its extra. Message 40120297 sends users who are
 * neither owner nor manager to MusicPlayListUI as members and closes this screen shortly after.
 * finish resets PlaylistManager state and posts message 40121029.
 */
package chatroom.music;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import chatroom.music.widget.QuickAddCollectDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.HeaderViewMode;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UIActivity;

import app.chatroom.room.ChatRoomManager;
import app.playlist.PlaylistManager;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class MusicUI extends UIActivity<MusicMainPresenter> {

    public static final int MUSIC_FROM_MASTER = 101;
    public static final int MUSIC_FROM_MEMBER = 102;

    public static final String MUSIC_FROM_TYPE = "MUSIC_FROM_TYPE";

    /**
     * Read from the MUSIC_FROM_TYPE extra in onCreate, defaulting to MUSIC_FROM_MASTER (101); a
     * reordered existing instance keeps its first value.
     */
    private int mType;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MusicUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(MUSIC_FROM_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The header has no left icon, a tab strip and a right text button. That button is labeled
     * clear at size 10 but stays GONE. The tab title order fixes the indexes given to selectTab: 0
     * for play list, 1 for share list.
     */
    private void updateView() {
        initHeader(HeaderViewMode.NONE, HeaderViewMode.TAB, HeaderViewMode.TEXT);

        getHeader().getRightTextButton().setText(R.string.vst_string_common_clear);
        getHeader().getRightTextButton().setTextSize(10);
        getHeader().getRightTextButton().setTextColor(Color.WHITE);
        getHeader().getRightTextButton().setVisibility(View.GONE);
        ColorStateList tabTextColor = ViewHelper.getColorStateList(getResources(), R.color.room_header_tab_text_color_selector);
        initHeaderTab(new String[]{
                getString(R.string.vst_string_chat_room_music_play_list),
                getString(R.string.vst_string_chat_room_music_share_list)}, tabTextColor,
                R.drawable.music_indicator_item_title_sel);

        getHeader().selectTab(0);
        $(R.id.btnBack).setOnClickListener(v -> finish());
        $(R.id.btnSearchMusic).setOnClickListener(v -> MusicSearchUI.startActivity(getContext()));

        // The tab container must be a LinearLayout or the cast throws. Each tab holding
        // custom_tab_text gets text size 14, and children without it are skipped.
        ViewGroup container = (LinearLayout) $(R.id.common_header_tab_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView setTextView = container.getChildAt(i).findViewById(R.id.custom_tab_text);
            if (setTextView != null) setTextView.setTextSize(14);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(MUSIC_FROM_TYPE, MUSIC_FROM_MASTER);
        setContentView(R.layout.music_main_ui);
    }

    @Override
    public void onHeaderTabClick(int tabIndex) {
        getHeader().selectTab(tabIndex);
        presenter.selectTab(tabIndex);
    }

    @Override
    protected void onInflateContentView(@NonNull View contentView) {
        // The header's padding is cleared, when the header is present, before updateView builds
        // the tabs.
        View header = findViewById(R.id.v5_common_header);
        if (header != null) {
            header.setPadding(0, 0, 0, 0);
        }
        updateView();
        super.onInflateContentView(contentView);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_selector);
        getHeader().getContainer().setBackgroundColor(getResources().getColor(R.color.full_transparent));
        // Starts the presenter on tab 0, matching selectTab(0) done on the header in updateView.
        presenter.selectTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is logged and ignored. Only the action string chooses the case
        // below; requestCode and resultCode are not checked.
        if (data == null) {
            Logger2.log("dev_tag", "onActivityResult data = null");
            return;
        }

        if ("music_play_list_quick_to_collect".equals(data.getAction())) {
            ArrayList playlists = data.getParcelableArrayListExtra("extra_music_list");
            QuickAddCollectDialog.newInstance(playlists).show(getSupportFragmentManager(), "0_0");
        }
    }

    @Override
    public void finish() {
        // Clears the pending-sync flag, sets the last adding user id to 0 and posts message
        // 40121029. The slide-right exit animation is applied immediately after finish so it
        // replaces the default transition.
        super.finish();
        PlaylistManager.setPendingSync(false);
        PlaylistManager.setLastAddUserId(0);
        MessageProxy.sendEmptyMessage(40121029);
        overridePendingTransition(0, R.anim.music_player_slide_right_out);
    }

    @Override
    protected void onPreInitView() {
        // Volume keys act on the music stream in rooms where isRoomTypeOne is true and on the
        // voice call stream elsewhere.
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
    protected MusicMainPresenter providePresenter() {
        return new MusicMainPresenter(this);
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        return handlers
                .bind(40120016, event -> finish())
                .bind(40120297, event -> {
                    // Owners and managers stay on this screen. Others open the play list screen as
                    // MUSIC_FROM_MEMBER (102), and this screen finishes after a 200 ms delay
                    // posted on the activity handler.
                    if (!ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                        MusicPlayListUI.startActivity(getContext(), MUSIC_FROM_MEMBER);
                        getHandler().postDelayed(this::finish, 200L);
                    }
                })
                .getBindings();
    }
}
