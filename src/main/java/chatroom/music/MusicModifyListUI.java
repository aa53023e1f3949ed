/*
 * Screen that adds or edits music for several callers: the room play list, a collection, a moment,
 * or an upload. Each static start helper puts a FOR_WHAT code in the intent and uses that same
 * code as the request code. onCreate reads the code and the collection extras, and
 * providePresenter picks the matching presenter subclass from the code. Back navigation, from the
 * header icon or the hardware key, and activity results are all passed to that presenter.
 */
package chatroom.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.UIActivity;
import common.ui.MessageHandler;
import common.ui.HeaderViewMode;
import common.ui.MessageHandlerList;

import compat.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加音乐界面
 */
public class MusicModifyListUI extends UIActivity<MusicModifyListBase> {

    public static final String EXTRA_COLLECT_ID = "collect_id";
    public static final String EXTRA_COLLECT_NAME = "collect_name";
    public static final String FOR_WHAT = "for_what";
    /**
     * Song-count limits, by role, shared with other classes through these public constants.
     */
    public static final int MAX_MUSIC_COUNT_MASTER = 249;
    public static final int MAX_MUSIC_COUNT_VISITOR = 20;
    /**
     * Request codes that also serve as the FOR_WHAT values providePresenter switches on.
     */
    public static final int REQUEST_MODIFY_PLAY_LIST = 101;
    public static final int REQUEST_MODIFY_COLLECT = 102;
    public static final int REQUEST_USE_COLLECT = 103;
    public static final int REQUEST_MOMENT = 104;
    public static final int REQUEST_UPLOAD_TO_MCS = 150;
    /**
     * Result codes returned to callers.
     */
    public static final int RESULT_ADD_TO_PLAY_LIST = 203;
    public static final int RESULT_MODIFY_COLLECT = 204;
    public static final int RESULT_ADD_TO_MOMENT = 205;
    public static final String ACTION_MUSIC_PLAY_LIST_QUICK_TO_COLLECT = "music_play_list_quick_to_collect";
    public static final String EXTRA_MUSIC_LIST = "extra_music_list";
    protected int mCollectId;
    protected String mCollectName;
    /**
     * Mode read from FOR_WHAT; 0 when the extra is missing, and that case uses the default
     * presenter.
     */
    private int mForWhat;

    private void requestAudioPermission() {
        PermissionCompat.requestRecordAudioPermission(this);
    }

    public static void startActivityForModifyPlayList(Activity activity) {
        Intent intent = new Intent(activity, MusicModifyListUI.class);
        intent.putExtra(FOR_WHAT, REQUEST_MODIFY_PLAY_LIST);
        activity.startActivityForResult(intent, REQUEST_MODIFY_PLAY_LIST);
    }

    public static void startActivityForModifyCollect(Activity activity, int collectId) {
        Intent intent = new Intent(activity, MusicModifyListUI.class);
        intent.putExtra(FOR_WHAT, REQUEST_MODIFY_COLLECT);
        intent.putExtra(EXTRA_COLLECT_ID, collectId);
        activity.startActivityForResult(intent, REQUEST_MODIFY_COLLECT);
    }

    public static void startActivityForUseCollect(Activity activity, int collectId, String collectName) {
        Intent intent = new Intent(activity, MusicModifyListUI.class);
        intent.putExtra(FOR_WHAT, REQUEST_USE_COLLECT);
        intent.putExtra(EXTRA_COLLECT_ID, collectId);
        intent.putExtra(EXTRA_COLLECT_NAME, collectName);
        activity.startActivityForResult(intent, REQUEST_USE_COLLECT);
    }

    public static void startActivityForMoment(Activity activity, List<Music> musicList) {
        Intent intent = new Intent(activity, MusicModifyListUI.class);
        intent.putExtra(FOR_WHAT, REQUEST_MOMENT);
        // The list must be an ArrayList at runtime, or this raw cast throws ClassCastException.
        intent.putParcelableArrayListExtra(EXTRA_MUSIC_LIST, (ArrayList) musicList);
        activity.startActivityForResult(intent, REQUEST_MOMENT);
    }

    public static void startActivityForMCS(Activity activity) {
        Intent intent = new Intent(activity, MusicModifyListUI.class);
        intent.putExtra(FOR_WHAT, REQUEST_UPLOAD_TO_MCS);
        activity.startActivityForResult(intent, REQUEST_UPLOAD_TO_MCS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the presenter starts are handed to it after the base class has
        // handled them.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window's soft input mode to 0, the unspecified state and adjust mode.
        getWindow().setSoftInputMode(0);
        // mForWhat must be set before the presenter is requested, because providePresenter
        // switches on it.
        mForWhat = getIntent().getIntExtra(FOR_WHAT, 0);
        mCollectId = getIntent().getIntExtra(EXTRA_COLLECT_ID, 0);
        mCollectName = getIntent().getStringExtra(EXTRA_COLLECT_NAME);
        setContentView(R.layout.ui_music_list);
        requestAudioPermission();

    }


    @Override
    protected void onInflateContentView(@NonNull View view) {

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getLeftIconButton().setVisibility(View.VISIBLE);
        // The header's back icon finishes through the presenter, the same path as the hardware
        // back key.
        getHeader().getLeftIconButton().setOnClickListener(v -> {
            presenter.finishWithResult();
        });
        getHeader().getRightTextButton().setVisibility(View.VISIBLE);
        getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.profile_red));
        super.onInflateContentView(view);
    }


    @Override
    protected MusicModifyListBase providePresenter() {
        switch (mForWhat) {
            case REQUEST_MODIFY_PLAY_LIST:
                return new MusicPlayListAddPresenter(this);
            case REQUEST_MODIFY_COLLECT:
                return new MusicAddToCollectPresenter(this);
            case REQUEST_USE_COLLECT:
                return new MusicModifyListPresenter(this);
            case REQUEST_MOMENT:
                return new MusicListEditPresenter(this);
            case REQUEST_UPLOAD_TO_MCS:
                return new LocalMusicPresenter(this);
            default:
                // Unknown or missing modes fall back to adding to the room play list.
                return new MusicPlayListAddPresenter(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕捉返回事件按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed to the presenter's finish instead of the default handling; other keys
            // reach super.
            this.presenter.finishWithResult();
            return false;
        } else { // 如果不是返回键则正常处理事件
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlers) {
        return handlers.getBindings();
    }
}
