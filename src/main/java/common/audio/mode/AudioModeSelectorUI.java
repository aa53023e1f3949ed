/*
 * Lists the five built-in modes plus restore and no-case entries. Tapping a case stores its index
 * in the shared manager and starts a trial, which opens the test screen. Restore clears the saved
 * mode and stops any trial on a worker thread, sends empty message 40000015 through MessageProxy
 * and confirms with a toast. Data setup re-initialises the manager; on destroy, any trial is
 * stopped and collected ratings are uploaded.
 */
package common.audio.mode;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class AudioModeSelectorUI extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The no-case entry returns here so it never reaches play below.
        if (id == R.id.no_case) {
            return;
        } else if (id == R.id.restore_default_id) {
            // resetMode reloads config from file or defaults, so the work runs off the UI thread
            // and only the toast is posted back.
            Dispatcher.runOnNewThread(() -> {
                AudioModeHelper.resetMode();
                AudioModeManager.getInstance().reset(this);
                MessageProxy.sendEmptyMessage(40000015);
                runOnUiThread(() -> showToast(R.string.audio_mode_restore_success));
            });
            return;
        } else if (id == R.id.layout_case1) {
            AudioModeManager.getInstance().setCaseIndex(1);

        } else if (id == R.id.layout_case2) {
            AudioModeManager.getInstance().setCaseIndex(2);

        } else if (id == R.id.layout_case3) {
            AudioModeManager.getInstance().setCaseIndex(3);

        } else if (id == R.id.layout_case4) {
            AudioModeManager.getInstance().setCaseIndex(4);

        } else if (id == R.id.layout_case5) {
            AudioModeManager.getInstance().setCaseIndex(5);

        }
        // Reached for the five case rows; play uses whichever index was just set.
        AudioModeManager.getInstance().play(this);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_audio_mode_selector);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any trial still running, then sends the ratings gathered while this screen was
        // open.
        AudioModeManager.getInstance().reset(this);
        AudioModeManager.getInstance().upload(this);
    }

    @Override
    protected void onInitData() {
        // Creates the trial adapter and clears ratings each time this screen is set up.
        AudioModeManager.getInstance().init(this);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(getString(R.string.audio_mode_title));

        findViewById(R.id.layout_case1).setOnClickListener(this);
        findViewById(R.id.layout_case2).setOnClickListener(this);
        findViewById(R.id.layout_case3).setOnClickListener(this);
        findViewById(R.id.layout_case4).setOnClickListener(this);
        findViewById(R.id.layout_case5).setOnClickListener(this);
        findViewById(R.id.no_case).setOnClickListener(this);

        findViewById(R.id.restore_default_id).setOnClickListener(this);
    }
}
