/*
 * Lets the user browse one or more storage roots, pick music files and return them to the caller
 * as a list of Music. onPreInitView resolves the roots and onInitView builds the header.
 * onInitData then creates one MusicExplorerFragment per root inside a ViewPager. Selection state
 * is read and changed through MusicFileManager's static methods and is cleared when the activity
 * is destroyed. Paths already chosen earlier are loaded from the database on a background thread,
 * and the buttons are refreshed when registered messages arrive. Pressing the add button scans the
 * selection, sets the result and finishes.
 */
package common.music;

import farm.friend.diff.AppDatabase;

import app.context.FileUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import database.table.function.HiddenMusicTable;
import database.table.function.MusicCollectMappingTable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import music.scan.MusicFileManager;
import music.scan.MusicFileUtils;

public class MusicExplorerUI extends BaseActivity implements View.OnClickListener {

    /**
     * Result code passed to setResult when at least one music file was found; the list travels
     * under "extra_music_list".
     */
    public static final int RESULT_MUSIC_EXPLORER = 0x12f;

    private ViewPager mExplorerPager;
    private Button mOkButton;

    private List<Fragment> mExplorerFragments;

    private String[] mRootPaths;
    /**
     * Paths of music already chosen earlier, filled on a common thread by updateOldSelected;
     * getOldSelectedMusics hands out this same set.
     */
    private Set<String> mOldSelectedMusics = new HashSet<>();

    /**
     * Message ids registered in onCreate; handleMessage maps the first to updateOkButton and the
     * second to updateRightButton.
     */
    private int[] mMessages = new int[]{
            40121032,
            40121035};
    /**
     * Mode read from the "for_what" extra: 102 loads old selections from the collect mapping
     * table, 101 from the hidden music table, and any other value loads none.
     */
    private int mForWhat;
    private int mCollectId;

    /**
     * The request code equals the "for_what" value, so callers can tell modes apart in
     * onActivityResult.
     */
    public static void startActivityForCollect(Activity activity, int collectId) {
        Intent intent = new Intent(activity, MusicExplorerUI.class);
        intent.putExtra("for_what", 102);
        intent.putExtra("collect_id", collectId);
        activity.startActivityForResult(intent, 102);
    }

    public static void startActivityForPlayList(Activity activity) {
        Intent intent = new Intent(activity, MusicExplorerUI.class);
        intent.putExtra("for_what", 101);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Starts from the fragment, so the result is delivered to that fragment rather than to its
     * activity.
     */
    public static void startActivityForPlayListWithFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), MusicExplorerUI.class);
        intent.putExtra("for_what", 101);
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mForWhat = getIntent().getIntExtra("for_what", 0);
        // A missing extra yields 0 for both values, and mode 0 loads no old selections.
        mCollectId = getIntent().getIntExtra("collect_id", 0);
        setContentView(R.layout.ui_music_explorer);
        registerMessages(mMessages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared selection so the next explorer opens with nothing picked.
        MusicFileManager.clearAll();
    }

    @Override
    protected void onPreInitView() {
        mRootPaths = FileUtils.getStoragePaths(this);
        // Falls back to the default path when no storage roots are reported, giving a one-element
        // array.
        if (mRootPaths == null || mRootPaths.length == 0) {
            String externalPath = FileUtils.getDefaultPath();
            if (TextUtils.isEmpty(externalPath)) {
                // Only requests finishing; the array below is still built from the empty path.
                finish();
            }
            mRootPaths = new String[]{externalPath};
        }
    }

    @Override
    protected void onInitView() {
        // A single root gets a plain text title, while several roots get one header tab each.
        if (mRootPaths.length == 1) {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
            getHeader().getTitleText().setText(R.string.chat_room_music_manually_add_title);
        } else {
            initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.TEXT);
            String[] tabTitles = new String[mRootPaths.length];
            for (int i = 0; i < mRootPaths.length; i++) {
                // Tabs are labelled with their zero-based index, so two roots give tabs showing
                // "0" and "1".
                tabTitles[i] = getString(R.string.chat_room_music_sd_path, String.valueOf(i));
            }
            initHeaderTab(tabTitles);
        }

        getHeader().getRightTextButton().setText(R.string.vst_string_common_check_all);

        mExplorerPager = (ViewPager) $(R.id.music_explorer_viewpager);
        mExplorerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header tab in step when the page changes by swiping.
                getHeader().selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mOkButton = (Button) $(R.id.music_explorer_add);
        mOkButton.setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        mExplorerFragments = new ArrayList<>();
        // Fragment i browses mRootPaths[i], so pager positions and root indexes stay aligned for
        // updateRightButton.
        for (int i = 0; i < mRootPaths.length; i++) {
            MusicExplorerFragment fragment = MusicExplorerFragment.getInstance(mRootPaths[i]);
            mExplorerFragments.add(fragment);
        }
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mExplorerFragments);
        mExplorerPager.setAdapter(pagerAdapter);
        // The steps after setAdapter rely on the fragment list and adapter existing, because
        // updateRightButton indexes mExplorerFragments by the current pager item.
        getHeader().selectTab(0);
        updateRightButton();
        updateOkButton();
        updateOldSelected();
    }

    private void updateOkButton() {
        // The add button is enabled only while MusicFileManager reports selected files.
        mOkButton.setEnabled(MusicFileManager.hasFiles());
    }

    private void updateOldSelected() {
        // The database read runs off the UI thread; message 40121036 is sent only after the set
        // has been filled.
        Dispatcher.runOnCommonThread(() -> {
            List<Music> musics = null;
            musics = mForWhat == 102 ?
                    DatabaseManager.getDataTable(AppDatabase.class, MusicCollectMappingTable.class).getMusicList(mCollectId)
                    : (mForWhat == 101 ? DatabaseManager
                    .getDataTable(AppDatabase.class, HiddenMusicTable.class).getAllMusic() : null);
            if (musics != null && musics.size() > 0) {
                for (Music m : musics) {
                    mOldSelectedMusics.add(m.getPath());
                }
            }
            MessageProxy.sendMessage(40121036);
        });
    }

    private void updateRightButton() {
        // Reads the fragment for the visible page and the root path with the same index.
        MusicExplorerFragment fragment = (MusicExplorerFragment) mExplorerFragments.get(mExplorerPager.getCurrentItem());
        if (fragment != null) {
            File path = fragment.getCurrentPath();
            // Hides select-all while the fragment sits at its own root, for example at
            // "/storage/emulated/0" on that root's page, and shows it in any subfolder.
            if (path != null && path.getPath().equals(mRootPaths[mExplorerPager.getCurrentItem()])) {
                getHeader().getRightTextButton().setVisibility(View.GONE);
            } else {
                getHeader().getRightTextButton().setVisibility(View.VISIBLE);
            }

            // The label toggles between select-all and cancel depending on whether the current
            // folder is already selected.
            if (path != null && MusicFileManager.isSelected(path)) {
                getHeader().getRightTextButton().setText(R.string.common_cancel_check_all);
            } else {
                getHeader().getRightTextButton().setText(R.string.vst_string_common_check_all);
            }
        }
    }

    @Override
    public void onHeaderTabClick(int index) {
        mExplorerPager.setCurrentItem(index);
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        MusicExplorerFragment fragment = (MusicExplorerFragment) mExplorerFragments.get(mExplorerPager.getCurrentItem());
        if (fragment != null) {
            // After toggling the selection, the label and visibility are recomputed.
            fragment.selectAll();
            updateRightButton();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MusicExplorerFragment fragment = (MusicExplorerFragment) mExplorerFragments.get(mExplorerPager.getCurrentItem());
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first navigates up inside the fragment; the activity handles the key only when
            // goBack reports nothing to pop.
            if (fragment != null && fragment.goBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_explorer_add:
                showWaitingDialogWithoutTimeout(R.string.chat_room_music_scanning);
                // Scanning runs on a common thread behind a waiting dialog without timeout; the
                // results are handled back on the handler's thread.
                Dispatcher.runOnCommonThread(() -> {
                    MusicFileManager.scanSelected();
                    // putParcelableArrayListExtra needs an ArrayList, hence the cast.
                    ArrayList<Music> musics = (ArrayList<Music>) MusicFileUtils.toMusicList(MusicFileManager.getMusicFiles());
                    getHandler().post(() -> {
                        dismissWaitingDialog();
                        // With one or more tracks the result is returned and the activity
                        // finishes; with none it stays open after a toast.
                        if (musics.size() > 0) {
                            showToast(getString(R.string.chat_room_music_explore_scan_count, String.valueOf(musics.size())));
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("extra_music_list", musics);
                            setResult(RESULT_MUSIC_EXPLORER, intent);
                            finish();
                        } else {
                            showToast(R.string.chat_room_music_explore_scan_count_none);
                        }
                        // These refreshes and message 40121036 run whether or not any music was
                        // found.
                        updateRightButton();
                        updateOkButton();
                        MessageProxy.sendEmptyMessage(40121036);
                    });
                });
                break;
        }
    }

    /**
     * Returns the live set, which may still be filling until message 40121036 is sent.
     */
    public Set<String> getOldSelectedMusics() {
        return mOldSelectedMusics;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40121032:
                updateOkButton();
                break;
            case 40121035:
                updateRightButton();
                break;
        }
        return false;
    }
}
