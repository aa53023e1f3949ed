/*
 * Presents a list of music whose entries can be selected, searched, deleted or committed, with
 * subclasses supplying the source list, the footer, the button state and the commit and manual-add
 * actions. musicList holds the full sorted list, while the adapter's items hold what is currently
 * shown, which a search can narrow. selectedMusic maps each selected path to its Music and is
 * shared by the adapter, the select-all logic and deletion. Loading, merging, searching and
 * persistence run on the common thread, and their results are posted back to the UI thread or the
 * handler before any view is touched.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import app.context.AppContext;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chatroom.room.ChatRoomManager;
import app.playlist.PlaylistManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleOnScrollListener;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BasePresenter;
import common.ui.MessageHandlerList;
import common.widget.dialog.YWAlertDialog;

import database.table.function.HiddenMusicTable;
import database.table.function.MusicCollectMappingTable;

import music.adapter.MusicSelectionAdapter;

import ui.musicscan.MusicScanDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MusicModifyListBase extends BasePresenter<MusicModifyListUI> implements View.OnClickListener, AdapterView.OnItemClickListener {
    protected MusicSelectionAdapter musicAdapter;
    protected final List musicList = new ArrayList<>();
    /**
     * Keyed by Music path, so two entries with the same path share a single selection slot.
     */
    protected final Map selectedMusic = new HashMap<>();
    protected final ListView listView;
    protected final CheckBox selectAllCheckBox;
    protected final ViewGroup selectAllLayout;
    protected final TextView selectAllText;
    protected final TextView commitButton;
    protected final TextView deleteButton;
    protected final EditText searchEdit;
    private boolean selectAllActive;
    protected final Set selectableKeys = new HashSet<>();
    /**
     * Upper bound on selectedMusic.size(); it is protected and not final, so subclasses may lower
     * it.
     */
    protected int maxSelectCount = 99999;

    public MusicModifyListBase(MusicModifyListUI ui) {
        super(ui);
        listView = (ListView) findViewById(R.id.music_list_listview);
        selectAllCheckBox = (CheckBox) findViewById(R.id.music_select_all_checkbox);
        selectAllLayout = (ViewGroup) findViewById(R.id.custom_music_select_all_layout);
        selectAllText = (TextView) findViewById(R.id.music_select_all_text);
        commitButton = (TextView) findViewById(R.id.music_commit);
        deleteButton = (TextView) findViewById(R.id.music_delete);
        searchEdit = (EditText) findViewById(R.id.search_music_edit);
        // Every view is looked up before bindListeners runs, because that method wires these
        // fields; the first load is started last.
        searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search_music_room_2, 0, 0, 0);
        bindListeners();
        reloadLocalMusic();
    }

    private void bindListeners() {
        findViewById(R.id.auto_scan_local_music).setOnClickListener(this);
        findViewById(R.id.hand_work_local_music).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new SimpleOnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ActivityHelper.hideSoftInput((Activity) getActivity());
            }
        });
        commitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        // Commit starts disabled and stays that way until a subclass's refreshButtons enables it.
        commitButton.setEnabled(false);
        // The adapter is built with selectedMusic and with selectableKeys as its disabled paths,
        // so it draws check marks and disabled rows from the same state this presenter changes.
        musicAdapter = new MusicSelectionAdapter(getContext(), selectedMusic);
        musicAdapter.setDisabledPaths(selectableKeys);
        listView.setAdapter(musicAdapter);
        initAdapterData();
        bindSearchWatcher();
    }

    private void bindSearchWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit, clearing included, starts a background search, and its result comes
                // back as message 40121053.
                filterMusicByText(MusicModifyListBase.this, s.toString());
            }
        });
    }

    abstract void initAdapterData();

    abstract List getMusicList();

    public void finishWithResult() {
        Intent data = new Intent();
        // The count is taken from musicList, the full list, so an active search filter does not
        // change it.
        data.putExtra("music_collect_music_count", musicList.size());
        data.putExtra("music_collect_ID", ((MusicModifyListUI) getActivity()).mCollectId);
        ((MusicModifyListUI) getActivity()).setResult(204, data);
        ((MusicModifyListUI) getActivity()).finish();
    }

    protected void reloadLocalMusic() {
        // Reading and sorting happen off the UI thread, and the view refresh is posted afterwards.
        Dispatcher.runOnCommonThread(() -> reloadMusicOnUi());
    }

    private void reloadMusicOnUi() {
        loadSortedMusic();
        // loadSortedMusic has already posted its copy into musicList before this refresh is
        // posted, so the refresh works on the new list.
        Dispatcher.runOnUiThread(() -> refreshSelectionState());
    }

    private void refreshSelectionState() {
        refillAdapter();
        refreshButtons();
        updateSelectAllState();
        // An empty adapter makes isAllSelected false, so the box is left unchecked.
        selectAllCheckBox.setChecked(isAllSelected());
        if (selectAllCheckBox.isChecked()) {
            selectAllText.setText(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_common_check_all));
        }
        updateFooter();
    }

    abstract void updateFooter();

    protected void loadSortedMusic() {
        List sortedList = new ArrayList(getMusicList());
        MusicListUtils.sortByPinyin(sortedList);
        // Collections.sort is stable, so entries that compare as equal keep the pinyin order set
        // on the line before.
        Collections.sort(sortedList);
        Dispatcher.runOnUiThread(() -> {
            // musicList is locked because background searches and merges read it on another
            // thread.
            synchronized (musicList) {
                musicList.clear();
                musicList.addAll(sortedList);
            }
        });
    }

    abstract void refreshButtons();

    abstract void commitCollect();

    protected void setEmptyOverlay(int stringId, int picId) {
        LinearLayout emptyView = (LinearLayout) findViewById(R.id.music_list_listview_empty);
        // A zero id hides that part of the empty view instead of setting it.
        if (stringId != 0) {
            ((TextView) emptyView.findViewById(R.id.music_list_overlay_text)).setText(stringId);
            emptyView.findViewById(R.id.music_list_overlay_text).setVisibility(View.VISIBLE);
        } else {
            emptyView.findViewById(R.id.music_list_overlay_text).setVisibility(View.GONE);
        }
        if (picId != 0) {
            ((ImageView) emptyView.findViewById(R.id.music_list_overlay_pic)).setImageResource(picId);
            emptyView.findViewById(R.id.music_list_overlay_pic).setVisibility(View.VISIBLE);
        } else {
            emptyView.findViewById(R.id.music_list_overlay_pic).setVisibility(View.GONE);
        }
        listView.setEmptyView(emptyView);
    }

    protected void handleIncomingIntent(Intent intent) {
        // getExtras() must not be null here; a missing list gives a null insertList, which
        // mergeIncomingMusic accepts.
        ArrayList insertList = intent.getExtras().getParcelableArrayList("extra_music_list");
        Dispatcher.runOnCommonThread(() -> mergeIncomingMusic(insertList));
    }

    private void mergeIncomingMusic(ArrayList insertList) {
        Set existingPaths = new HashSet();
        // The snapshot is taken on the common thread, and the merged result replaces musicList
        // only when updateMusicList runs on the handler.
        ArrayList finalList = new ArrayList(musicList);

        Iterator iterator = finalList.iterator();
        while (true) {
            while (iterator.hasNext()) {
                // Paths already listed are collected so that inserted duplicates are selected but
                // not appended again.
                existingPaths.add(((Music) iterator.next()).getPath());
            }

            if (insertList != null) {
                iterator = insertList.iterator();

                while (iterator.hasNext()) {
                    Music insertMusic = (Music) iterator.next();
                    // Selection may be refused at the limit; the music is still added to the list.
                    getHandler().post(() -> addMusic(insertMusic));
                    if (!existingPaths.contains(insertMusic.getPath())) {
                        // For example, with paths a and b listed and b and c inserted, the final
                        // list is a, b, c, and both b and c are queued for selection.
                        finalList.add(insertMusic);
                    }
                }
            }

            Collections.sort(finalList);
            // The list replacement is posted after every addMusic post, so the select-all state it
            // computes already counts these selections.
            getHandler().post(() -> updateMusicList(finalList));
            break;
        }

    }

    protected void updateMusicList(ArrayList arrayList) {
        synchronized (musicList) {
            musicList.clear();
            musicList.addAll(arrayList);
        }
        refillAdapter();
        updateSelectAllState();
        refreshButtons();
    }

    public boolean addMusic(Music music) {
        // The limit is checked before the put, so when the map is full even a path that is already
        // selected is refused. With a limit of 3 and three selected, 3 + 1 > 3 returns false.
        if (selectedMusic.size() + 1 > maxSelectCount) {
            return false;
        }
        selectedMusic.put(music.getPath(), music);
        return true;
    }

    protected boolean isAllSelected() {
        // Only the rows currently shown are checked, so a search filter narrows what "all" means.
        List currList = musicAdapter.getItems();
        if (currList.size() == 0) {
            return false;
        }
        for (Object item : currList) {
            Music music = (Music) item;
            // Disabled rows count as satisfied. For rows x (selected), y (disabled) and z (not
            // selected), the loop returns false at z.
            if (!selectedMusic.containsKey(music.getPath()) && !musicAdapter.isDisabled(music)) {
                return false;
            }
        }
        return true;
    }

    private void confirmDeleteSelected() {
        // Confirmation is asked only when the selection count equals the whole list, meaning the
        // list is about to be emptied. A partial delete goes ahead at once.
        if (selectedMusic.size() == musicList.size()) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleRes(R.string.common_prompt);
            builder.setMessageRes(R.string.vst_string_confirm_to_clear_play_list);

            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setPositiveButton(R.string.vst_string_common_ok, (view, which) -> onDeleteConfirmed(view, which));
            builder.create(true).show(getActivity(), "deleteSelected");
        } else {
            deleteSelectedMusic();
        }
    }

    private void onDeleteConfirmed(View v, boolean optionChecked) {
        deleteSelectedMusic();
    }

    private void deleteSelectedMusic() {
        // The selected values are copied before the map is cleared below, because the background
        // save needs them.
        List list = DataUtils.mapToValueList(selectedMusic);
        if (list.size() == 0) return;
        synchronized (musicList) {
            Iterator it = musicList.iterator();

            while (it.hasNext()) {
                Music music = (Music) it.next();
                // Matching is by path, the same key used by selectedMusic.
                if (selectedMusic.containsKey(music.getPath())) {
                    it.remove();
                }
            }
        }

        selectedMusic.clear();
        musicAdapter.getItems().clear();
        // The adapter is refilled from the full musicList, so any search filter in effect is
        // dropped after a delete.
        musicAdapter.getItems().addAll(musicList);
        musicAdapter.notifyDataSetInvalidated();
        refreshButtons();
        updateSelectAllState();
        ((MusicModifyListUI) getActivity()).showToast(R.string.vst_string_common_delete_success);
        // Local state is already updated when persistence starts on the common thread.
        Dispatcher.runOnCommonThread(() -> saveDeletedMusic(list));
    }

    private void saveDeletedMusic(List deleteList) {
        HashSet<String> paths = new HashSet<>();
        Iterator it = deleteList.iterator();

        Music music;
        while (it.hasNext()) {
            music = (Music) it.next();
            paths.add(music.getPath());
        }
        // Server ids are looked up from the deleted paths before removal, and the paths are reused
        // for the hidden-music table.
        List ids = PlaylistManager.getIdsByPaths(paths);
        PlaylistManager.removeMusicsOnServer(1, ids);
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            // The hidden-music paths are removed only when the current master is the room owner,
            // and the room type chooses which type value is passed.
            DatabaseManager.getDataTable(AppDatabase.class, HiddenMusicTable.class).removePaths(ChatRoomManager.getRoom().getRoomType() == 1 ? 2 : 1, paths);
        }
        // The mapping rows are removed under the activity's current collect id.
        DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).deleteMusicList(((MusicModifyListUI) getActivity()).mCollectId, deleteList);
    }

    protected void refillAdapter() {
        musicAdapter.getItems().clear();
        musicAdapter.getItems().addAll(musicList);
        musicAdapter.notifyDataSetInvalidated();
    }

    protected void selectAllMusic() {
        // Disabled rows are skipped, and the loop stops at the limit with a single toast, leaving
        // the earlier rows selected.
        if (musicAdapter == null || musicAdapter.getItems() == null) {
            return;
        }
        Iterator iterator = musicAdapter.getItems().iterator();

        while (iterator.hasNext()) {
            Music music = (Music) iterator.next();
            if (musicAdapter.isDisabled(music)) {
                continue;
            }
            if (selectedMusic.size() < maxSelectCount) {
                selectedMusic.put(music.getPath(), music);
            } else {
                ((MusicModifyListUI) getActivity()).showToast(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_chat_room_playlist_add_music_owner_defeated_tip, maxSelectCount));
                break;
            }
        }

        musicAdapter.notifyDataSetChanged();
        // The checkbox and selectAllActive are set only when every shown row ended up selected, so
        // a select-all cut short by the limit leaves the box unchecked.
        if (isAllSelected()) {
            selectAllCheckBox.setChecked(isAllSelected());
            selectAllText.setText(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_common_check_all));
            selectAllActive = true;
        }
    }

    protected void deselectAllMusic() {
        // Only the paths of shown rows are removed, so selections hidden by a search filter are
        // kept.
        for (Object item : musicAdapter.getItems()) {
            Music current = (Music) item;
            selectedMusic.remove(current.getPath());
        }
        selectAllCheckBox.setChecked(false);
        selectAllText.setText(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_common_check_all));
        musicAdapter.notifyDataSetChanged();
        selectAllActive = false;
    }

    protected void setMusicSelected(boolean checked, Music music) {
        if (checked) {
            addMusic(music);
        } else {
            selectedMusic.remove(music.getPath());
        }
    }

    protected void updateSelectAllState() {
        // An empty adapter disables the select-all row, and the text colour below follows that
        // enabled state.
        if (musicAdapter.getItems().size() == 0) {
            selectAllCheckBox.setChecked(false);
            selectAllText.setText(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_common_check_all));
            selectAllLayout.setEnabled(false);
        } else {
            selectAllLayout.setEnabled(true);
            if (isAllSelected()) {
                selectAllCheckBox.setChecked(true);
                selectAllText.setText(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_common_check_all));
            } else {
                selectAllCheckBox.setChecked(false);
                selectAllText.setText(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_common_check_all));
                // selectAllActive is cleared here but never set, so only selectAllMusic turns it
                // on.
                selectAllActive = false;
            }
        }
        selectAllText.setTextColor(AppContext.getColorOfTop(selectAllLayout.isEnabled() ? R.color.vst_title : R.color.vst_content));
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Message 40121028 reloads everything from getMusicList, and 40121053 carries a search
        // result to show.
        return handlerList.bind(40121028, (msg) -> handleReload(msg)).bind(40121053, (msg) -> handleListUpdate(msg)).getBindings();
    }

    private void handleReload(Message msg) {
        reloadLocalMusic();
    }

    private void handleListUpdate(Message msg) {
        musicAdapter.getItems().clear();
        // msg.obj is the result list from searchMusic; it replaces only the shown items and leaves
        // musicList unchanged.
        musicAdapter.getItems().addAll((List) msg.obj);
        musicAdapter.notifyDataSetInvalidated();
        updateSelectAllState();
    }

    private void searchMusicAsync(String keyword) {
        Dispatcher.runOnCommonThread(() -> searchMusic(keyword));
    }

    private void searchMusic(String keyword) {
        // The lock is held through the scan and the send, so a merge or delete cannot change
        // musicList while results are gathered.
        synchronized (musicList) {
            List searchResult = new ArrayList();
            Iterator iterator = musicList.iterator();

            // An empty or null keyword returns the whole list.
            if (TextUtils.isEmpty(keyword)) {
                searchResult.addAll(musicList);
            } else {
                while (iterator.hasNext()) {
                    Music music = (Music) iterator.next();
                    // The match is a case-sensitive substring test on the name, so for "Rain" a
                    // search for "rain" finds nothing.
                    if (music.getName().contains(keyword)) {
                        searchResult.add(music);
                    }
                }
            }

            // The size is passed as arg1 and the list as obj, and only obj is read by
            // handleListUpdate.
            MessageProxy.sendMessage(40121053, searchResult.size(), searchResult);
        }
    }

    static void filterMusicByText(MusicModifyListBase base, String query) {
        base.searchMusicAsync(query);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.custom_music_select_all_layout) {
            // The click selects only when neither the flag nor the checkbox shows all selected;
            // otherwise it clears the shown rows.
            if (!selectAllActive && !selectAllCheckBox.isChecked()) {
                selectAllMusic();
            } else {
                deselectAllMusic();
            }
            refreshButtons();
        } else if (id == R.id.auto_scan_local_music) {
            scanLocalMusicAsync();
        } else if (id == R.id.hand_work_local_music) {
            // Clearing the text fires the search watcher with an empty query, which restores the
            // full list in the adapter.
            searchEdit.getText().clear();
            handManualAdd();
        } else if (id == R.id.music_commit) {
            commitCollect();
        } else if (id == R.id.music_delete) {
            confirmDeleteSelected();
        }
    }

    private void scanLocalMusicAsync() {
        Dispatcher.runOnCommonThread(() -> loadCollectedKeys());
    }

    private void loadCollectedKeys() {
        // The folder set comes from the collect-mapping table on the common thread, and null is
        // replaced with an empty set before the dialog gets it.
        Set collectKeys = (Set) DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).getMusicFolders();
        if (collectKeys == null) {
            collectKeys = new HashSet();
        }
        Set finalKeys = collectKeys;
        // The dialog is created through the handler and not on the common thread.
        getHandler().post(() -> showCollectDialog(finalKeys));
    }

    private void showCollectDialog(Set collectKeys) {
        new MusicScanDialog(getContext(), collectKeys, true).show();
    }

    abstract void handManualAdd();

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityHelper.hideSoftInput((Activity) getActivity());
        // Taps on disabled rows are ignored, and the keyboard is hidden first either way.
        if (musicAdapter.isDisabled((Music) musicAdapter.getItem(position))) return;
        // A selected row is unselected; an unselected one is added only while below
        // maxSelectCount.
        if (selectedMusic.containsKey(((Music) musicAdapter.getItem(position)).getPath())) {
            setMusicSelected(false, (Music) musicAdapter.getItem(position));
        } else if (selectedMusic.size() < maxSelectCount) {
            setMusicSelected(true, (Music) musicAdapter.getItem(position));
        } else {
            ((MusicModifyListUI) getActivity()).showToast(((MusicModifyListUI) getActivity()).getString(R.string.vst_string_chat_room_playlist_add_music_owner_defeated_tip, maxSelectCount));
            // At the limit the method returns before any refresh, because nothing changed.
            return;
        }
        musicAdapter.notifyDataSetChanged();
        updateSelectAllState();
        refreshButtons();
    }

    abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
}
