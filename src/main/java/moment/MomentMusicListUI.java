/*
 * Lets the user choose a background track for a moment recording from a list of built-in tracks
 * followed by locally loaded tracks. update pulls both lists from MusicRepository, refills the
 * adapter in that order and rebuilds mMapAlphaIndexer, which maps an initial letter to the adapter
 * position of the first local track starting with it. LetterIndexListener reads that map to jump
 * the list while the user drags along the side index. Tapping a track whose file exists stores it
 * through MomentRecordManager.setBgMusic and closes the screen. The add view and the header button
 * open other screens with the local list, and onActivityResult applies what they return to
 * MusicRepository.
 */
package moment;

import app.context.FileUtils;

import app.moment2.MomentRecordManager;
import app.moment2.MusicRepository;

import scheduling.TaskScheduler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import chatroom.music.MusicModifyListUI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.LetterListViewListener;
import cn.velmeria.lmkit.widget.QuickLocateListView;
import cn.velmeria.pengpeng.R;

import common.music.MusicDeleteUI;
import common.music.model.Music;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import moment.adapter.MomentMusicListAdapter;

public class MomentMusicListUI extends BaseActivity implements AdapterView.OnItemClickListener
        , View.OnClickListener {

    private MomentMusicListAdapter mAdapter;

    private ListView mListView;

    private TextView mAddMusicView;

    private QuickLocateListView mLocateView;

    private TextView mFloatLetter;

    /**
     * Maps an initial letter, "#" or "★" to an adapter position; rebuilt by MomentinitLetterFilter
     * and read by the adapter and LetterIndexListener.
     */
    private Map<String, Integer> mMapAlphaIndexer = new HashMap<>();

    /**
     * Positions are offset by staticList.size() because the adapter holds the static list first.
     * For example, 3 built-in tracks and local sort keys "apple", "Banana" and "1x" give ★→0, a→3,
     * B→4 and #→5. Keys keep their case, and only the first track for each key is recorded.
     */
    private void MomentinitLetterFilter(List<Music> staticList, List<Music> localList) {
        mMapAlphaIndexer.clear();

        // 星标按钮预留位置
        mMapAlphaIndexer.put("★", 0);

        // With no local tracks the map holds only the star entry.
        if (localList.size() == 0) {
            return;
        }

        for (int i = 0; i < localList.size(); i++) {
            Music item = localList.get(i);

            // Null or empty sort keys, and sort keys whose first character is not a letter, all
            // fall into "#".
            String name = TextUtils.isEmpty(item.getSortKey()) ? "#" : String.valueOf(
                    item.getSortKey().charAt(0));
            if (Character.isLetter(name.charAt(0))) {
                name = String.valueOf(item.getSortKey().charAt(0));
            } else {
                name = "#";
            }

            if (!mMapAlphaIndexer.containsKey(name)) {
                mMapAlphaIndexer.put(name, staticList.size() + i);
            }
        }
    }

    private int[] mMessages = { 40200011, 40121033 };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MomentMusicListUI.class);
        context.startActivity(intent);
    }

    /**
     * Needs mAdapter and mLocateView from onInitView. The index bar is shown only when there is at
     * least one local track, since only local tracks get letter entries. The map is rebuilt before
     * the lists are appended, built-in first and then local, so its positions line up with the
     * adapter order.
     */
    private void update() {
        List<Music> localMusicList = MusicRepository.getLocalMusic();
        List<Music> builtinMusicList = MusicRepository.getBuiltinMusic();

        mAdapter.getItems()
                .clear();

        if (localMusicList.size() > 0) {
            mLocateView.setVisibility(View.VISIBLE);
        } else {
            mLocateView.setVisibility(View.GONE);
        }

        MomentinitLetterFilter(builtinMusicList, localMusicList);

        mAdapter.getItems()
                .addAll(builtinMusicList);
        mAdapter.getItems()
                .addAll(localMusicList);
        mAdapter.setSectionMap(mMapAlphaIndexer);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // The message numbers are those registered from mMessages in onInitView. The first refills
        // the list and calls update. The second passes the message's track list to
        // MusicRepository.addMusic without refreshing the list here.
        switch (msg.what) {
            case 40200011:
                mAdapter.getItems()
                        .clear();
                mAdapter.getItems()
                        .addAll(MusicRepository.getBuiltinMusic());
                mAdapter.getItems()
                        .addAll(MusicRepository.getLocalMusic());
                mAdapter.notifyDataSetChanged();
                update();
                break;
            case 40121033:
                MusicRepository.addMusic((List<Music>) msg.obj);
                break;
            default:
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored entirely, and the superclass call below is not reached.
        if (data == null) {
            return;
        }

        // The returned set holds paths, compared here with Music.getPath, so the chosen background
        // track is cleared when its path is among the removed ones. A message is then broadcast
        // through MessageProxy.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            HashSet<String> deletedMusic = (HashSet<String>) data.getSerializableExtra(
                    "extra_music_id_set");
            MusicRepository.removeMusicPaths(deletedMusic);
            Music music = MomentRecordManager.getBgMusic();
            if (music != null && deletedMusic.contains(music.getPath())) {
                MomentRecordManager.setBgMusic(null);
            }
            MessageProxy.sendEmptyMessage(40200012);
        }

        // A different request and result pair delivers a parcelable list of tracks to add.
        if (requestCode == 104 && resultCode == 205) {
            MusicRepository.addMusic(data.getParcelableArrayListExtra("extra_music_list"));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.music_playlist_add_music_view) {
            List<Music> musicList = MusicRepository.getLocalMusic();
            // MusicModifyListUI takes an ArrayList, so this cast requires getLocalMusic to return
            // one.
            MusicModifyListUI.startActivityForMoment(this, (ArrayList<Music>) musicList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_music_list);
    }

    @Override
    public void onHeaderRightButtonClick(View rightButton) {
        List<Music> localMusicList = MusicRepository.getLocalMusic();
        // Opens MusicDeleteUI for a result with the local tracks and the empty-list text; it has
        // the same ArrayList cast requirement as onClick.
        MusicDeleteUI.startActivityForResult(this, (ArrayList<Music>) localMusicList,
                getString(R.string.moment_record_music_mgr_empty));
    }

    @Override
    protected void onInitData() {
        // Local music is loaded before update reads it from MusicRepository.
        MusicRepository.loadLocalMusic();
        update();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText()
                .setText(R.string.moment_record_music);
        getHeader().getRightTextButton()
                .setText(R.string.vst_string_chat_room_manager_1);

        mAddMusicView = findViewById(R.id.music_playlist_add_music_view);
        mListView = findViewById(R.id.moment_music_listview);
        mLocateView = findViewById(R.id.fast_scroller);
        mFloatLetter = findViewById(R.id.float_letter);
        mLocateView.setOnTouchingLetterChangedListener(new LetterIndexListener());
        mAdapter = new MomentMusicListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mAddMusicView.setOnClickListener(this);

        // Registered only after the views and adapter exist, since handleMessage uses mAdapter.
        registerMessages(mMessages);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Music item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // When the file is missing from disk, a toast is shown, the track is dropped from the
        // repository and the screen stays open; the adapter list is not refreshed here.
        if (FileUtils.fileExists(item.getPath())) {
            MomentRecordManager.setBgMusic(mAdapter.getItem(position));
            finish();
        } else {
            showToast(R.string.moment_record_not_exists);
            MusicRepository.removeMusic(item.getPath());
        }
    }

    /**
     * Links the side letter index to the list. A touched letter jumps to its first position and
     * shows a floating letter, and releasing the index hides that letter after a delay.
     */
    private class LetterIndexListener extends LetterListViewListener {

        /**
         * Scheduler created by the latest release of the index; each release creates a new one.
         */
        private TaskScheduler hideTimer;

        public int getLetterPosition(String key) {
            Integer pos = mMapAlphaIndexer.get(key);
            // -1 marks a letter with no entry.
            return pos != null ? pos : -1;
        }

        @Override
        public void onTouchingLetterChanged(String s) {
            if (mAdapter != null) {
                int pos = getLetterPosition(s);
                // An unknown letter leaves the list where it is but still shows the floating
                // letter.
                if (pos != -1) {
                    mListView.setSelection(pos);
                }

                mFloatLetter.setText(s);
                mFloatLetter.setVisibility(View.VISIBLE);
                // Shuts down the scheduler left by the previous release, which holds the pending
                // 500 ms hide.
                if (hideTimer != null) {
                    hideTimer.shutdownExecutor();
                }
            }
        }

        @Override
        public void onTouchingLetterOver() {
            hideTimer = new TaskScheduler();
            // The timer task runs off the UI thread, so the visibility change is posted back
            // through Dispatcher.runOnUiThread. INVISIBLE keeps the view's layout space.
            hideTimer.scheduleDelayed(new TimerTask() {
                private void hideFloatLetter() {
                    mFloatLetter.setVisibility(View.INVISIBLE);
                }

                @Override
                public void run() {
                    Dispatcher.runOnUiThread(() -> hideFloatLetter());
                }
            }, 500L);
        }
    }
}
