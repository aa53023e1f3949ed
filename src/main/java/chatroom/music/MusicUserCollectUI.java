/*
 * Lists the user's saved music collections, read from the local MusicCollectTable on a background
 * thread, sorted, and shown with a footer count or an empty-state layout. The header button
 * creates a collection. Tapping a row opens MusicModifyListUI for it, and a long press offers
 * rename or delete. Registered messages reload the rows, redraw them or close the screen. Results
 * from child screens with code 203 close this screen and pass their data back. Results with code
 * 204 patch one collection's song count in memory.
 */
package chatroom.music;

import farm.friend.diff.AppDatabase;

import toast.ToastUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chatroom.music.adapter.MusicCollectAdapter;
import chatroom.music.widget.CollectNameDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.music.model.MusicCollect;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import database.table.function.MusicCollectTable;

import app.chatroom.room.ChatRoomManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.playlist.PlaylistManager;

import app.events2.OnceHolder;

import logging.Logger2;

/**
 * 功能描述：我的歌单页面
 */

public class MusicUserCollectUI extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private final static int SELECT_MUSIC_RQ = 100;

    /**
     * Also read back from child results in onActivityResult, together with the music-count key.
     */
    public static final String EXTRA_MUSIC_COLLECT_ID = "music_collect_ID";
    public static final String EXTRA_MUSIC_COLLECT_MUSIC_COUNT = "music_collect_music_count";
    private Dialog mAlertDialog;
    private MusicCollectAdapter mAdapter;
    private ListView mListView;
    private TextView mListFootView;
    private TextView mAddToPalyBtn;
    private int mMusicCollectId;
    /**
     * Registered in onInitView; handleMessage acts on these ids.
     */
    private int[] mMessages = {
            40121037,
            40120016,
            40121001,
            40121048,
            40121052,
    };

    /**
     * Launched for a result with request code 0, carrying the collection id extra.
     */
    public static void startActivity(Activity context, int musicCollectId) {
        Intent intent = new Intent(context, MusicUserCollectUI.class);
        intent.putExtra(EXTRA_MUSIC_COLLECT_ID, musicCollectId);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initEmptyLayout() {
        //初始化空试图
        LinearLayout emptyLayout = findViewById(R.id.music_list_listview_empty);

        int overlayTextResId = R.string.chat_room_music_no_music_and_goto_share;
        int overlayPicResId = R.drawable.null_music_collect;
        // Owners get a tappable empty view. It posts a one-shot true to playlistLiveData, sends
        // 40121059 after 200 ms (the id MusicPlayListPresenter binds to open the share screen),
        // and closes this screen.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            //是房主
            emptyLayout.setOnClickListener(v -> {
                //发送去分享
                PlaylistManager.playlistLiveData.postValue(new OnceHolder<>(true));
                MessageProxy.sendEmptyMessageDelay(40121059, 200);
                finish();
            });
        } else {
            // Non-owners see the no-music text and get no click handler.
            overlayTextResId = R.string.chat_room_music_no_music_yet;
        }

        //显示文字
        if (overlayTextResId != 0) {
            ((TextView) emptyLayout.findViewById(R.id.music_list_overlay_text)).setText(Html.fromHtml(getString(overlayTextResId)));
            emptyLayout.findViewById(R.id.music_list_overlay_text).setVisibility(View.VISIBLE);
        } else {
            emptyLayout.findViewById(R.id.music_list_overlay_text).setVisibility(View.GONE);
        }

        //显示图片
        if (overlayPicResId != 0) {
            ((ImageView) emptyLayout.findViewById(R.id.music_list_overlay_pic)).setImageResource(overlayPicResId);
            emptyLayout.findViewById(R.id.music_list_overlay_pic).setVisibility(View.VISIBLE);
        } else {
            emptyLayout.findViewById(R.id.music_list_overlay_pic).setVisibility(View.GONE);
        }
        // The ListView shows this layout in place of the rows while the adapter has no items.
        mListView.setEmptyView(emptyLayout);
    }

    private void refreshItems() {
        // The table is read on the common thread, and the adapter list is changed only inside the
        // handler post, on the UI thread. A null result leaves the current rows untouched.
        Dispatcher.runOnCommonThread(() -> {
            List<MusicCollect> collectTableList = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectTable.class).loadAll();
            getHandler().post(() -> {
                if (collectTableList != null) {
                    // Sorting a copy, by MusicCollect's natural order, leaves the list returned by
                    // loadAll as it was.
                    List<MusicCollect> collectList = new ArrayList<>(collectTableList);
                    Collections.sort(collectList);
                    mAdapter.getItems().clear();
                    mAdapter.getItems().addAll(collectList);
                    mAdapter.notifyDataSetChanged();
                    // For example, three rows put 3 into the total-count string. An empty result
                    // hides the footer, leaving only the empty layout.
                    if (collectList.size() > 0) {
                        mListFootView.setVisibility(View.VISIBLE);
                        mListFootView.setText(getString(R.string.vst_string_chat_room_music_collect_total_count, collectList.size()));
                    } else {
                        mListFootView.setVisibility(View.GONE);
                    }
                }
            });
        });


    }

    /**
     * A null collection is ignored. Mode 2 pre-fills the current name, and the rename itself is
     * done by PlaylistManager.
     */
    private void renameMusicCollectDialog(final MusicCollect musicCollect) {
        if (musicCollect != null) {
            CollectNameDialog renameDialog = new CollectNameDialog(this.getContext(), musicCollect.getName(), 2);
            renameDialog.setNameConfirmListener((name, type) -> PlaylistManager.renameCollect(musicCollect, name));
            renameDialog.show();
            // The keyboard is requested after show(), for the dialog's focused name field.
            ActivityHelper.showSoftInput(this, renameDialog.focusNameEdit());
        }
    }

    /**
     * Mode 1 with an empty name creates a new collection.
     */
    private void showCreateMusicCollectDialog() {
        CollectNameDialog renameDialog = new CollectNameDialog(this.getContext(), "", 1);
        renameDialog.setNameConfirmListener((name, type) -> PlaylistManager.createCollect(name, type, null));
        // Kept in mAlertDialog so that message 40120016 can dismiss it before the activity
        // finishes; the rename dialog is not kept.
        mAlertDialog = renameDialog;
        mAlertDialog.show();
        ActivityHelper.showSoftInput(this, renameDialog.focusNameEdit());

    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        // Always returns false. 40121037 and 40121052 reload from the database, and 40121052 also
        // opens the collection whose id is in arg1 and whose name is in obj. 40121001 only redraws
        // the current rows.
        switch (msg.what) {
            case 40121037:
                refreshItems();
                break;
            case 40121001:
                //更新列表
                mAdapter.notifyDataSetChanged();
                break;
            case 40120016:
                // Dismissed and cleared before finish so the dialog is not left attached to a
                // finishing activity.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
                finish();
                break;
            case 40121052:
                refreshItems();
                MusicModifyListUI.startActivityForUseCollect(this, msg.arg1, (String) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 101 and 103 are handled. 203 returns RESULT_CANCELED with the child's
        // data and closes this screen. 204 reads a collection id and song count, both defaulting
        // to 0.
        if (requestCode == 101 || requestCode == 103) {
            // 关闭当前页并回传结果
            if (resultCode == 203) {
                setResult(RESULT_CANCELED, data);
                finish();
            }
            // 更新对应歌单的歌曲数量
            if (resultCode == 204) {
                int collectId = data.getIntExtra(EXTRA_MUSIC_COLLECT_ID, 0);
                int musicCount = data.getIntExtra(EXTRA_MUSIC_COLLECT_MUSIC_COUNT, 0);
                updateCollect(collectId, musicCount);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Changes only the in-memory adapter items, not the table. Every item with a matching id is
     * updated, and no match just redraws.
     */
    private void updateCollect(int collectId, int musicCount) {
        //更新收藏夹
        for (MusicCollect musicCollect : mAdapter.getItems()) {
            if (collectId == musicCollect.getId()) {
                musicCollect.setMusicCount(musicCount);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the add-to-play-list button routes here.
        if (v.getId() == R.id.music_playlist_add_to_play_list) {
            //跳转到歌单界面
            MusicModifyListUI.startActivityForModifyPlayList(this);
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_music_collect_list);
    }

    @Override
    protected void onInitData() {
        refreshItems();
    }

    @Override
    protected void onInitView() {
        // Left icon, title text and a right text button used to create a collection.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_chat_room_music_playlist);
        getHeader().getRightTextButton().setVisibility(View.VISIBLE);
        getHeader().getRightTextButton().setText(R.string.vst_string_chat_room_music_new_collect_list);
        getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.common_text_yellow));
        getHeader().getRightTextButton().setOnClickListener(v -> showCreateMusicCollectDialog());
        mListView = (ListView) findViewById(R.id.music_collect_listview);
        mAddToPalyBtn = (TextView) findViewById(R.id.music_playlist_add_to_play_list);
        mAdapter = new MusicCollectAdapter(this);
        mListView.setAdapter(mAdapter);
        mAddToPalyBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mAddToPalyBtn.setText(getString(R.string.vst_string_chat_room_music_add_to_play_list));
        mListFootView = new TextView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListFootView.setTextColor(0xffaaaaaa);
        mListFootView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mListFootView.setGravity(Gravity.CENTER);
        mListFootView.setPadding(0, ViewHelper.dp2px(this, 5), 0, 0);
        mListView.addFooterView(mListFootView);
        mListView.setFooterDividersEnabled(false);
        // Must follow the mListView assignment because initEmptyLayout sets the empty view on it.
        // Message registration comes last, after the adapter exists.
        initEmptyLayout();
        registerMessages(mMessages);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // Defaults to -1 when the extra is absent.
        mMusicCollectId = getIntent().getIntExtra(EXTRA_MUSIC_COLLECT_ID, -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getAdapter() == null) {
            Logger2.warn("leetag", "uknow null: parent.getAdapter()");
        }
        if (parent.getAdapter().getItem(position) == null) {
            Logger2.warn("leetag", "uknow null: parent.getAdapter().getItem(position)");
        }
        // The footer counts as a row; addFooterView(View) gives it null data, so tapping it yields
        // null, which the check below turns into a no-op.
        final MusicCollect musicCollect = (MusicCollect) parent.getAdapter().getItem(position);
        if (musicCollect == null) {
            Logger2.warn("leetag", "uknow null: musicCollect");
            return;
        }
        MusicModifyListUI.startActivityForUseCollect(this, musicCollect.getId(), musicCollect.getName());

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning true below consumes the long press, so onItemClick does not also fire for it.
        final MusicCollect musicCollect = (MusicCollect) parent.getAdapter().getItem(position);
        String[] items =
                new String[]{getContext().getString(R.string.vst_string_chat_room_music_collect_rename),
                        getContext().getString(R.string.vst_string_default_delete)};

        Dialog dialog = new AlertDialogEx.Builder(getContext())
                .setTitle(R.string.common_please_select)
                .setItems(items, (dialog12, which) -> {
                    // Being offline only shows a toast; the chosen action still runs.
                    if (!NetworkHelper.isAvailable(MusicUserCollectUI.this.getContext())) {
                        ToastUtils.showResource(R.string.vst_string_common_network_unavailable);
                    }

                    // Index 0 renames. Index 1 asks for confirmation, then deletes on the common
                    // thread.
                    switch (which) {
                        case 0:
                            // 修改歌单名称
                            renameMusicCollectDialog(musicCollect);
                            break;
                        case 1:
                            // 删除歌单
                            new AlertDialogEx.Builder(getContext()).setTitle(R.string.common_prompt).setMessage(R.string.chat_room_music_collect_delete)
                                    .setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.vst_string_default_delete, (dialog1, which1) -> Dispatcher.runOnCommonThread(() -> PlaylistManager.deleteCollect(musicCollect))).create().show();

                            break;
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }
}
