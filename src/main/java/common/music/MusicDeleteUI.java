/*
 * Screen for marking songs to remove from a list passed in by intent. Tapping a row toggles that
 * song's path in a pending set, the header's right button is enabled only while the set is
 * non-empty, and pressing it returns the set to the caller with RESULT_OK and closes the screen.
 * onPreInitView must build the item list and set before onInitView hands them to the adapter, and
 * onInitData then sets the button state and empty image.
 */
package common.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import chatroom.music.MusicModifyListUI;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import music.adapter.MusicListAdapter;

public class MusicDeleteUI extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent keys: the incoming song list, the returned set of paths and an optional text for the
     * empty state.
     */
    public static final String EXTRA_MUSIC_LIST = "extra_music_list";
    public static final String EXTRA_MUSIC_ID_SET = "extra_music_id_set";
    public static final String EXTRA_EMPTY_TEXT = "extra_empty_text";

    /**
     * Passed to startActivityForResult so the caller's onActivityResult can recognize this
     * screen's result.
     */
    public static final int REQUEST_CODE = 11;
    private ListView mListView;
    private TextView mAddMusicView;
    private ImageView mEmptyView;
    private TextView mEmptyText;
    private String mEmptyTextString;

    private List<Music> mItems;
    /**
     * Holds paths, not IDs, of songs marked for removal; songs sharing a path are toggled
     * together.
     */
    private HashSet<String> mPendingDeleteSet;
    private MusicListAdapter mAdapter;
    private int[] mMessages = {40121033};

    public static void startActivityForResult(Activity activity, ArrayList<Music> musics) {
        Intent intent = new Intent(activity, MusicDeleteUI.class);
        intent.putParcelableArrayListExtra(EXTRA_MUSIC_LIST, musics);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as the two-argument form, but also sends text that replaces the default empty-state
     * label.
     */
    public static void startActivityForResult(Activity activity, ArrayList<Music> musics, String emptyText) {
        Intent intent = new Intent(activity, MusicDeleteUI.class);
        intent.putParcelableArrayListExtra(EXTRA_MUSIC_LIST, musics);
        intent.putExtra(EXTRA_EMPTY_TEXT, emptyText);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean handler = false;
        switch (msg.what) {
            // 40121033 is the only code registered in mMessages; it closes the screen, and false
            // is returned for every message.
            case 40121033:
                finish();
            case 40120033:
                finish();
                break;
            default:
                break;
        }
        return handler;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.music_playlist_add_music_view) {
            MusicModifyListUI.startActivityForMoment(this, mItems);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_music_delete);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        Intent intent = new Intent();
        // HashSet is Serializable, so the set travels through putExtra; the caller reads it under
        // EXTRA_MUSIC_ID_SET.
        intent.putExtra(EXTRA_MUSIC_ID_SET, mPendingDeleteSet);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onInitData() {
        updateRemoveButton();
        updateMusicGender();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.chat_room_music_manage);
        getHeader().getRightTextButton().setText(R.string.chat_room_music_remove);
        mListView = (ListView) findViewById(R.id.music_delete_listview);
        mEmptyView = (ImageView) findViewById(R.id.music_delete_empty_view);
        mEmptyText = (TextView) findViewById(R.id.music_delete_empty_text);

        mListView.setOnItemClickListener(this);
        mAdapter = new MusicListAdapter(this, mItems, mPendingDeleteSet);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.music_playlist_empty_view));

        // TextUtils.isEmpty covers both a missing extra and an empty string, leaving the view's
        // current text in place.
        if (!TextUtils.isEmpty(mEmptyTextString)) {
            mEmptyText.setText(mEmptyTextString);
        }
        registerMessages(mMessages);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: a first tap on a song with path p adds p and enables the remove button; a
        // second tap removes p and, if nothing else is marked, disables it again.
        String path = mItems.get(position).getPath();
        if (mPendingDeleteSet.contains(path)) {
            mPendingDeleteSet.remove(path);
        } else {
            mPendingDeleteSet.add(path);
        }
        mAdapter.notifyDataSetChanged();
        updateRemoveButton();
    }

    @Override
    protected void onPreInitView() {
        mItems = new ArrayList<>();
        mPendingDeleteSet = new HashSet<>();
        // A missing list leaves mItems empty rather than null, so the adapter and row clicks still
        // work with zero songs.
        List<Music> musics = getIntent().getParcelableArrayListExtra(EXTRA_MUSIC_LIST);
        mEmptyTextString = getIntent().getStringExtra(EXTRA_EMPTY_TEXT);
        if (musics != null) {
            mItems.addAll(musics);
        }
    }

    private void updateMusicGender() {
        mEmptyView.setImageResource(torvedor.base.R.drawable.ic_music_empty);
    }

    private void updateRemoveButton() {
        getHeader().getRightTextButton().setEnabled(!mPendingDeleteSet.isEmpty());
    }
}
