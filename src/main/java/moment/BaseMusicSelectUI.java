/*
 * Presents a searchable list of music for picking a background track, leaving the list source and
 * several hooks to subclasses. Loading runs queryMusicList on a common background thread into
 * musicList and sorts it. Back on the UI thread, it copies the list into the adapter and calls
 * onMusicChanged and onDataRefreshed. Search edits filter musicList off the UI thread and deliver
 * the matches as message 40121053, which the bound handler writes into the adapter, while message
 * 40121028 triggers a full reload. Tapping a row either sets it as the background music and closes
 * the activity, or, if its file is gone, shows a toast and drops it from MusicRepository.
 */
package moment;

import farm.friend.diff.AppDatabase;

import app.context.FileUtils;

import app.moment2.MomentRecordManager;
import app.moment2.MusicRepository;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chatroom.music.MusicListUtils;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleOnScrollListener;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BasePresenter;
import common.ui.MessageHandlerList;

import database.table.function.MusicCollectMappingTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import moment.adapter.RecordMusicListAdapter;

import ui.musicscan.MusicScanDialog;

public abstract class BaseMusicSelectUI extends BasePresenter implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Full sorted list from queryMusicList; the adapter shows either this or a filtered copy of
     * it.
     */
    protected final List musicList = new ArrayList<>();
    protected RecordMusicListAdapter musicAdapter;
    protected int selectedPosition = 99999;
    protected final ListView musicListView;
    protected final EditText searchEdit;

    /**
     * Views and listeners are set up before reloadMusic, so musicAdapter exists when the
     * background load posts refreshViews back.
     */
    public BaseMusicSelectUI(LocalMusicFragment localMusicFragment) {
        super(localMusicFragment);
        musicListView = (ListView) findViewById(R.id.music_list_listview);
        searchEdit = (EditText) findViewById(R.id.search_music_edit);
        searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search_music_room_2, 0, 0, 0);
        initListeners();
        reloadMusic();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Message 40121028 reloads from the source; 40121053 carries the filtered list built by
        // filterMusic.
        return messageHandlerList.bind(40121028, message -> onReloadMessage(message)).bind(40121053, message -> updateAdapterFromMessage(message)).getBindings();
    }

    private void bindSearchWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear done by the hand-work button, so
                // emptying the text restores the full list.
                BaseMusicSelectUI.onSearchTextChanged(BaseMusicSelectUI.this, editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    private void initListeners() {
        findViewById(R.id.auto_scan_local_music).setOnClickListener(this);
        findViewById(R.id.hand_work_local_music).setOnClickListener(this);
        musicListView.setOnItemClickListener(this);
        musicListView.setOnScrollListener(new SimpleOnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any scroll state change hides the soft keyboard so it does not cover the list
                // while browsing.
                ActivityHelper.hideSoftInput(((LocalMusicFragment)BaseMusicSelectUI.this.getFragment()).getActivity());
            }
        });
        // musicAdapter is set before initSubViews and the search watcher run.
        this.musicAdapter = new RecordMusicListAdapter(getContext());
        this.musicListView.setAdapter(this.musicAdapter);
        initSubViews();
        bindSearchWatcher();
    }

    private void onReloadMessage(Message message) {
        reloadMusic();
    }

    private void refreshViews() {
        // Runs on the UI thread once loadMusicData finishes; the adapter is refreshed before the
        // two subclass hooks, onMusicChanged first.
        updateAdapter();
        onMusicChanged();
        onDataRefreshed();
    }

    private void updateAdapterFromMessage(Message message) {
        this.musicAdapter.getItems().clear();
        // message.obj is the list built by filterMusic; the old items are replaced, not merged.
        this.musicAdapter.getItems().addAll((List) message.obj);
        this.musicAdapter.notifyDataSetInvalidated();
    }

    protected void reloadMusic() {
        Dispatcher.runOnCommonThread(() -> loadMusicInBackground());
    }

    protected void showEmptyView(int textRes, int imageRes) {
        LinearLayout view = (LinearLayout) findViewById(R.id.music_list_listview_empty);
        // A zero resource id hides that part of the empty view; e.g. showEmptyView(textId, 0)
        // shows only the text.
        if (textRes != 0) {
            ((TextView) view.findViewById(R.id.music_list_overlay_text)).setText(textRes);
            view.findViewById(R.id.music_list_overlay_text).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.music_list_overlay_text).setVisibility(View.GONE);
        }
        if (imageRes != 0) {
            ((ImageView) view.findViewById(R.id.music_list_overlay_pic)).setImageResource(imageRes);
            view.findViewById(R.id.music_list_overlay_pic).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.music_list_overlay_pic).setVisibility(View.GONE);
        }
        // The ListView shows this view whenever the adapter has no items.
        this.musicListView.setEmptyView(view);
    }

    protected void loadMusicData() {
        this.musicList.clear();
        this.musicList.addAll(queryMusicList());
        // Collections.sort is stable, so the pinyin order survives among items whose natural
        // ordering ties; the natural ordering decides first.
        MusicListUtils.sortByPinyin(this.musicList);
        Collections.sort(this.musicList);
    }

    private void loadMusicInBackground() {
        loadMusicData();
        // Handed back to the UI thread because refreshViews touches the adapter and views.
        Dispatcher.runOnUiThread(() -> refreshViews());
    }

    protected void updateAdapter() {
        this.musicAdapter.getItems().clear();
        this.musicAdapter.getItems().addAll(this.musicList);
        this.musicAdapter.notifyDataSetInvalidated();
    }

    private void filterMusic(String keyword) {
        // Reads musicList under its own monitor and builds a fresh list, so the adapter is never
        // given musicList itself.
        synchronized (this.musicList) {
            ArrayList result = new ArrayList();
            // TextUtils.isEmpty treats null and "" alike: every song passes.
            if (TextUtils.isEmpty(keyword)) {
                result.addAll(this.musicList);
            } else {
                for (Music music : (List<Music>) this.musicList) {
                    // Case-sensitive substring match on the name; e.g. "ove" keeps "Love Song",
                    // but "LOVE" does not.
                    if (music.getName().contains(keyword)) {
                        result.add(music);
                    }
                }
            }
            // arg1 is the match count; the handler bound in collectSubPresenters applies the list
            // when the message arrives.
            MessageProxy.sendMessage(40121053, result.size(), result);
        }
    }

    private void showSelectDialog(Set set) {
        new MusicScanDialog(getContext(), set, true).show();
    }

    private void queryRecordSet() {
        // The database read happens on the common thread; the dialog is then shown by posting to
        // getHandler().
        final Set folders = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).getMusicFolders();
        getHandler().post(() -> showSelectDialog(folders));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.auto_scan_local_music) {
            scanMusicAsync();
        } else if (id == R.id.hand_work_local_music) {
            // Clearing the text fires the search watcher with an empty keyword, which schedules a
            // filter that restores the full list.
            this.searchEdit.getText().clear();
            onHandWorkClicked();
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        ActivityHelper.hideSoftInput(((LocalMusicFragment)getFragment()).getActivity());
        Music item = this.musicAdapter.getItem(position);
        // The path is checked first because the list can hold entries whose files were deleted.
        if (FileUtils.isFileExist(item.getPath())) {
            MomentRecordManager.setBgMusic(this.musicAdapter.getItem(position));
            ((LocalMusicFragment)getFragment()).getActivity().finish();
            return;
        }
        ((LocalMusicFragment)getFragment()).showToast(R.string.moment_record_not_exists);
        MusicRepository.removeMusic(item.getPath());
    }

    private void searchMusicAsync(final String keyword) {
        Dispatcher.runOnCommonThread(() -> filterMusic(keyword));
    }

    private void scanMusicAsync() {
        Dispatcher.runOnCommonThread(() -> queryRecordSet());
    }

    /**
     * Called from loadMusicData; when reached through reloadMusic it runs on the common background
     * thread.
     */
    abstract List queryMusicList();

    abstract void onMusicChanged();

    abstract void onDataRefreshed();

    abstract void onHandWorkClicked();

    abstract void onActivityResultHandled(int requestCode, int resultCode, Intent data);

    abstract void initSubViews();

    /**
     * Each text change schedules its own filter pass; the adapter ends up with whichever result
     * message is handled last.
     */
    static void onSearchTextChanged(BaseMusicSelectUI ui, String keyword) {
        ui.searchMusicAsync(keyword);
    }
}
