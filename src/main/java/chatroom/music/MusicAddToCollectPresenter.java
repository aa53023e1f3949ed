/*
 * Lets the user pick local tracks and adds them to the collection identified by
 * getContainer().mCollectId. The track list comes from MusicFileUtils.queryMusic. loadSortedMusic
 * then records the paths of tracks already mapped to that collection in selectableKeys, and
 * updateSelectAllState reads them. Committing starts on the common thread, where the selection is
 * inserted into MusicCollectMappingTable, and returns to the UI thread to set result 203 with the
 * selection under "extra_music_list" and finish. Leaving with a non-empty selection first asks
 * whether to save.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import android.content.Intent;
import android.view.View;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import common.music.MusicExplorerUI;
import common.music.model.Music;
import common.widget.dialog.YWAlertDialog;

import database.table.function.MusicCollectMappingTable;

import music.scan.MusicFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks local tracks to add to the collection getContainer().mCollectId; tracks already in that
 * collection are recorded in selectableKeys.
 */
public class MusicAddToCollectPresenter extends MusicModifyListBase {

    public MusicAddToCollectPresenter(MusicModifyListUI activity) {
        super(activity);
        maxSelectCount = 99999;
    }

    @Override
    void refreshButtons(){
        // Commit is enabled only while at least one track is selected, and the delete button is
        // hidden on every refresh.
        commitButton.setEnabled(!selectedMusic.isEmpty());
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    void commitCollect(){
        // The database insert runs on the common thread, and saveCollection hands the result back
        // to the UI thread itself.
        Dispatcher.runOnCommonThread(this::saveCollection);
    }

    private void saveCollection(){
        // The selection map's values are copied once on the common thread, and that same list goes
        // into both the intent extra and the insert.
        List<Music> selectedMusicList = DataUtils.mapToValueList(selectedMusic);
        Intent intent = new Intent();
        intent.putExtra("extra_music_list", (ArrayList) selectedMusicList);
        DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).insertMusicList(getContainer().mCollectId, selectedMusicList);

        // The insert has already returned when the result is set and the activity finished, and
        // both of those calls are posted to the UI thread.
        Dispatcher.runOnUiThread(()-> setResultAndFinish(intent));
    }

    private void setResultAndFinish(Intent intent){
        getContainer().setResult(203, intent);
        getContainer().finish();
    }

    @Override
    public void finishWithResult() {
        // With, for example, 3 tracks selected, the dialog appears and the screen stays open: OK
        // saves through commitCollect, and Cancel leaves without saving. The dialog tag includes
        // the selection's hash code.
        if(selectedMusic.size()>0){
            new YWAlertDialog.Builder()
                    .setMessageRes(R.string.vst_chat_room_music_choose_need_save_new)
                    .setPositiveButton(R.string.vst_string_common_ok, this::onSaveConfirmed)
                    .setNegativeButton(R.string.common_cancel, this::onSaveCancelled).setExitBtnShow2(false).create(false).show(getContainer(),"MusicAddToCollectPresenter"+ selectedMusic.hashCode());
        }else{
            super.finishWithResult();
        }
    }

    private void onSaveConfirmed(View dialog, boolean isChecked){
        commitCollect();
    }

    private void onSaveCancelled(View dialog, boolean isChecked){
        // Calls the base implementation directly, bypassing this class's override, so the save
        // dialog is not shown a second time.
        super.finishWithResult();
    }


    @Override
    protected void updateSelectAllState(){
        // Select-all is disabled once every track the adapter shows is already in selectableKeys.
        boolean allInCollect = true;
        // Items that are not Music are skipped. If the adapter holds no Music at all, allInCollect
        // stays true and select-all ends up disabled.
        for (Object item : musicAdapter.getItems()) {
            if (item instanceof Music && !selectableKeys.contains(((Music) item).getPath())) {
                allInCollect = false;
                break;
            }
        }
        if(allInCollect){
            selectAllCheckBox.setEnabled(false);
            selectAllLayout.setEnabled(false);
        }else{
            selectAllCheckBox.setEnabled(true);
            selectAllLayout.setEnabled(true);
        }
        super.updateSelectAllState();
    }


    @Override
    void updateFooter(){
        setEmptyOverlay(R.string.vst_string_room_music_add_local_no_data_tip_an, 0);
    }

    @Override
    List getMusicList(){
        return MusicFileUtils.queryMusic(getContainer());
    }

    @Override
    void handManualAdd(){
        // Opens the file explorer for this collection id, and its result comes back through
        // handleActivityResult.
        MusicExplorerUI.startActivityForCollect(getContainer(), getContainer().mCollectId);
    }

    @Override
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 303 carries tracks picked in the explorer. Any other result, including a
        // cancel, rescans local music instead.
        if(resultCode == 303){
            handleIncomingIntent(data);
        }else{
            reloadLocalMusic();
        }
    }

    @Override
    void initAdapterData(){
        commitButton.setText(R.string.vst_string_chat_room_music_add_to_collect);
        deleteButton.setVisibility(View.GONE);
        getContainer().getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_local_store);
    }

    @Override
    protected void loadSortedMusic() {
        super.loadSortedMusic();
        // Runs after the base load, so the collection's stored paths are added to selectableKeys
        // on every reload of the list.
        List<Music> list = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).getMusicList(getContainer().mCollectId);
        for (Music music : list) {
            selectableKeys.add(music.getPath());
        }
    }
}
