/*
 * Shows the songs another room is playing. Started with a room id and an optional play-list id, it
 * calls PlaylistManager.playMusicAt with them on init. It replaces its rows with the list in obj
 * whenever message 40121057 arrives, and 40121040 redraws the rows. The background comes from the
 * current ChatRoomManager room's background id.
 */
package chatroom.music;

import app.gift.ImageLoader2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import java.util.List;

import adapter.RoomMusicListAdapter;

import app.playlist.PlaylistManager;

/**
 * 功能描述：其他房间正在播放的歌曲列表
 */

public class OtherRoomMusicListUI extends BaseActivity {
    private RoomMusicListAdapter mAdapter;
    public static final String EXTRA_ROOM_ID = "extra_room_id";
    public static final String EXTRA_PLAYLIST_ID = "EXTRA_PLAYLIST_ID";
    private int mRoomId;
    private long playListId;
    private ListView mListView;
    /**
     * Registered in onCreate; handleMessage reacts to these ids.
     */
    private int[] mMessages = {
            40121057,
            40121057,
            40121040,
    };
    private WebImageProxyView mPlayBg;

    //直接跳转到当前页面
    public static void startActivity(Activity activity, int roomId) {
        Intent intent = new Intent(activity, OtherRoomMusicListUI.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, int roomId, long playListId) {
        Intent intent = new Intent(activity, OtherRoomMusicListUI.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_PLAYLIST_ID, playListId);
        activity.startActivity(intent);
    }


    @Override
    protected boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 40121057://其他房间音乐列表

                // The message's obj must be a List; its items replace the current rows entirely.
                List musicDataList = (List) msg.obj;

                if (mAdapter != null && mAdapter.getItems() != null) {
                    mAdapter.getItems().clear();
                }
                mAdapter.getItems().addAll(musicDataList);
                mAdapter.notifyDataSetChanged();
                break;

            // Redraws the existing rows without reloading them.
            case 40121040:
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0 when absent.
        mRoomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        playListId = getIntent().getLongExtra(EXTRA_PLAYLIST_ID, 0);
        setContentView(R.layout.music_room_share_list_ui);
        // Registered after setContentView, before the base class's view and data setup.
        registerMessages(mMessages);
    }

    @Override
    protected void onInitData() {
        // false is passed as the second argument along with the room and play-list ids.
        PlaylistManager.playMusicAt(mRoomId, false, playListId);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_selector);//设置头部ICON（退出）
        getHeader().getContainer().setBackgroundColor(getResources().getColor(R.color.full_transparent));
        getHeader().getTitleText().setTextColor(Color.WHITE);
        getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_collect_describe);
        mListView = (ListView) findViewById(R.id.music_main_container_list);

        // The adapter is built with the room id from the intent.
        mAdapter = new RoomMusicListAdapter(this, mRoomId);
        mListView.setAdapter(mAdapter);

        // $ is the base class's view lookup; the view is assigned before setRoomBg uses it.
        mPlayBg = (WebImageProxyView) $(R.id.chat_room_bgm_player_bg);
        setRoomBg();
    }

    /**
     * Uses the current room's owner and background id, not the room shown here. Id 0 loads the
     * owner's default, and any other id, including 999, loads by id.
     */
    private void setRoomBg() {
        int userId = ChatRoomManager.getRoom().getOwnerId();
        if (ChatRoomManager.getRoomBgId() == 0) {
            //默认，则从网络下载
            ImageLoader2.forUser().displayRoomBackground(userId, mPlayBg);
        } else {
            //按背景ID是使用加载背景图大图
            ImageLoader2.forRoomBackground().displayById(ChatRoomManager.getRoomBgId(), true, mPlayBg);
        }
    }
}
