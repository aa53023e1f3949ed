/*
 * Bottom dialog fragment that adds a given music list to an existing or a new collection.
 * newInstance stores the list in the arguments, and onStart reads it back, using an empty list if
 * it is missing, then pins the window to the bottom at 250 dp high. onCreateView slides the
 * content up, loads all collections on the common thread, puts a placeholder with NEW_COLLECT_ID
 * first and fills the adapter on the UI thread. Tapping the placeholder opens CollectNameDialog to
 * create a collection through PlaylistManager. Tapping another row inserts the music into that
 * collection's mapping table. Both paths show a toast and slide the dialog down, dismissing it
 * when the animation ends.
 */
package chatroom.music.widget;

import toast.ToastUtils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.playlist.PlaylistManager;

import chatroom.music.adapter.QuickAddCollectAdapter;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.music.model.MusicCollect;
import common.widget.dialog.YWDialogFragment;

import database.table.function.MusicCollectMappingTable;
import database.table.function.MusicCollectTable;

import farm.friend.diff.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class QuickAddCollectDialog extends YWDialogFragment implements AdapterView.OnItemClickListener {

    private QuickAddCollectAdapter mAdapter;
    public final static String EXTRA_MUSIC_LIST = "extra_music_list";

    private ArrayList<Music> mNewAddMusics;

    /**
     * Id of the placeholder row; it must not equal a real collection id, since onItemClick treats
     * that id as the create row.
     */
    public static final int NEW_COLLECT_ID = -999;

    public static QuickAddCollectDialog newInstance(ArrayList<Music> musicList) {
        QuickAddCollectDialog dialog = new QuickAddCollectDialog();
        dialog = new QuickAddCollectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_MUSIC_LIST, musicList);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void showCreateMusicCollectDialog() {
        CollectNameDialog collectNameDialog = new CollectNameDialog(getActivity(), "", 1);
        // The second lambda parameter is the type CollectNameDialog sends, which is always 1.
        collectNameDialog.setNameConfirmListener((name, fromOnline) -> {
            PlaylistManager.createCollect(name, fromOnline, mNewAddMusics);
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_music_already_to_list);
            // If the fragment's view is gone, getView returns null and startDownAnimation
            // dismisses at once.
            startDownAnimation(getView());
        });
        collectNameDialog.show();
        // The name dialog is shown first so its field is in a visible window when focus and the
        // soft keyboard are requested.
        ActivityHelper.showSoftInput(getActivity(), collectNameDialog.focusNameEdit());
    }

    private void startDownAnimation(View view) {
        if (view == null) {
            dismiss();
            return;
        }
        // Moves the view from its place down by its own full height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(400);
        // Fill-after holds the view at its end position until dismiss runs, so it does not jump
        // back.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog closes only after the slide finishes.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


    private void startUpAnimation(View view) {
        if (view == null) {
            return;
        }
        // Starts one full view height below and slides up into place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // 去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.ui_quick_add_collect, container, false);
        startUpAnimation(view);
        mAdapter = new QuickAddCollectAdapter(getActivity());
        ListView listView = (ListView) view.findViewById(R.id.quick_add_collect_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        Dispatcher.runOnCommonThread(() -> {
            // The list returned by loadAll must allow add, since the placeholder is inserted into
            // it.
            List<MusicCollect> collects = DatabaseManager.getDataTable(AppDatabase.class, MusicCollectTable.class).loadAll();

            MusicCollect createCollect = new MusicCollect();
            createCollect.setId(NEW_COLLECT_ID);
            // Index 0 puts the create row at the top, matching position 0 in onItemClick.
            collects.add(0, createCollect);

            // The adapter's list is changed and notified only on the UI thread.
            Dispatcher.runOnUiThread(() -> {
                mAdapter.getItems().clear();
                mAdapter.getItems().addAll(collects);
                mAdapter.notifyDataSetChanged();
            });
        });


        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter's items directly; this relies on the list having no header
        // rows.
        MusicCollect group = mAdapter.getItems().get(position);
        int collectId = group.getId();
        if (collectId == NEW_COLLECT_ID) {
            showCreateMusicCollectDialog();
            return;
        }

        // The insert runs off the UI thread, and the toast follows it there; the slide-down below
        // starts without waiting for the insert.
        Dispatcher.runOnCommonThread(() -> {
            DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class)
                    .insertMusicList(group.getId(), mNewAddMusics);
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_music_already_to_list);
        });

        startDownAnimation(getView());
    }


    @Override
    public void onStart() {
        super.onStart();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // mNewAddMusics is set here in onStart, after onCreateView, and the click paths read
            // it only later.
            mNewAddMusics = arguments.getParcelableArrayList(EXTRA_MUSIC_LIST);
        }

        // The empty fallback gives createCollect and insertMusicList a non-null list.
        if (mNewAddMusics == null) {
            mNewAddMusics = new ArrayList<>();
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置dialog固定在屏幕底部
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 250 dp converted to pixels for the current screen density.
        lp.height = ViewHelper.dp2px(getActivity(), 250.0f);
        window.setAttributes(lp);
        // 去除默认浮层背景色
        int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        Drawable d = new ColorDrawable(color);
        window.setBackgroundDrawable(d);
    }
}
