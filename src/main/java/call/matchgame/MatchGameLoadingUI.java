/*
 * Shows download progress for match scene resources that are still missing. The caller passes the
 * ids to download and the total scene count, and onInitData hands those ids to
 * MatchGameManager.downloadScenes. Each progress message counts one more finished scene. When the
 * count reaches the total, the bar shows 100, the scene id is sent on as a message and the screen
 * closes; a failure message shows a toast and closes.
 */
package call.matchgame;

import app.log.MatchGameManager;

import toast.ToastUtils;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

public class MatchGameLoadingUI extends BaseActivity {
    private TextView mLoadingText;
    private TextView mLoadedText;
    private ProgressBar mLoadingProgressBar;
    private int[] mMsg = {
            40250034,
            40250035,
            40250036,};
    /**
     * Whole percent each scene is worth, 100 divided by the total and rounded down.
     */
    private int mPercentProgress;
    /**
     * Scenes already present plus those finished since the screen opened.
     */
    private int mDownloadedScene;
    private int mSceneCount;
    private int mNeedDownloadSceneSize;
    private ArrayList<Integer> mNeedDownloadSceneId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the id list there is nothing to track, so the screen closes before any layout is
        // set. The total falls back to 6 when the extra is absent.
        mNeedDownloadSceneId = getIntent().getIntegerArrayListExtra("NeedDownloadSceneId");
        mSceneCount = getIntent().getIntExtra("TotalDownloadSceneCount", 6);
        if (mNeedDownloadSceneId == null) {
            finish();
            return;
        }
        mNeedDownloadSceneSize = mNeedDownloadSceneId.size();
        setContentView(R.layout.ui_match_game_loading);
        registerMessages(mMsg);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        if (mNeedDownloadSceneId != null && mNeedDownloadSceneId.size() > 0) {
            MatchGameManager.downloadScenes(mNeedDownloadSceneId);
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mLoadingText = findViewById(R.id.match_game_loading_text);
        mLoadedText = findViewById(R.id.match_game_loaded_text);
        mLoadingProgressBar = findViewById(R.id.match_game_loading_progressBar);
        // With the default total of 6 this is 16. The count starts at total minus missing, so 6
        // total with 2 missing gives 4 × 16 = 64, shown as 60.
        mPercentProgress = 100 / mSceneCount;
        ImageView match_game_loading_exit = findViewById(R.id.match_game_loading_exit);
        match_game_loading_exit.setOnClickListener(v -> finish());
        StatusBarPadding.addStatusBarMargin(match_game_loading_exit);
        mDownloadedScene = mSceneCount - mNeedDownloadSceneSize;
        int percentage = calculatePercentage(mDownloadedScene, mPercentProgress);
        mLoadingProgressBar.setProgress(percentage);
        mLoadingText.setText(String.format(Locale.ENGLISH, getString(R.string.match_game_loading_percent), percentage));
    }

    /**
     * Rounds down to a multiple of 10, with a floor of 10: 4 scenes at 16 gives 64, shown as 60,
     * and 0 scenes gives 0, shown as 10. Completion is set to 100 separately, because 6 × 16 = 96
     * would round down to 90.
     */
    private int calculatePercentage(int sceneSize, int percentProgress) {
        return Math.max(((sceneSize * percentProgress) / 10 * 10), 10);
    }

    public static void startActivity(@Nullable Context context, ArrayList<Integer> integers, int sceneSize) {
        if (context == null) return;
        Intent intent = new Intent(context, MatchGameLoadingUI.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP clears any screens
        // above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putIntegerArrayListExtra("NeedDownloadSceneId", integers);
        intent.putExtra("TotalDownloadSceneCount", sceneSize);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40250035:
                mDownloadedScene++;
                // Completion is detected by equality with the total, so each progress message is
                // taken to mean exactly one new scene.
                if (mDownloadedScene == mSceneCount) {
                    mLoadingProgressBar.setProgress(100);
                    mLoadingText.setText(String.format(Locale.ENGLISH, getString(R.string.match_game_loading_percent), 100));
                    mLoadedText.setText(R.string.vst_string_match_game_loaded_text);
                    // Posts the current scene id under 40250034, an id that MatchGameThemeUI also
                    // registers.
                    MessageProxy.sendMessage(40250034, MatchGameManager.getSceneId());
                    finish();
                } else {
                    int currentPercentage = calculatePercentage(mDownloadedScene, mPercentProgress);
                    int loadedPercent = mLoadingProgressBar.getProgress();
                    // Keeps the bar from moving backwards, for example below the starting floor of
                    // 10.
                    currentPercentage = Math.max(currentPercentage, loadedPercent);
                    mLoadingProgressBar.setProgress(currentPercentage);
                    mLoadingText.setText(String.format(Locale.ENGLISH, getString(R.string.match_game_loading_percent), currentPercentage));
                }
                break;
            case 40250036:
                ToastUtils.showTextDefault(getString(R.string.vst_string_match_game_theme_download_failed));
                dismissWaitingDialog();
                finish();
                break;
            default:
                break;
        }
        return false;
    }
}
