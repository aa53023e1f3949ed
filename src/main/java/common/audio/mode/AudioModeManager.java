/*
 * Drives an interactive trial of the built-in audio modes. play opens the raw config for the
 * selected case and, on a new thread, loads it into a dedicated adapter, opens the test screen and
 * starts a voice loop with the config's record source, stream type and sampling rates. reset stops
 * the loop, and recordFeedback stores a score and text per case. upload sends all six pairs in one
 * request when at least one case was rated. init must run before play or setSpeakerOn because it
 * creates the adapter.
 */
package common.audio.mode;

import audio.AudioAdapter;

import android.content.Intent;

import api.web.AudioModeApi;

import app.request.VoiceCallApi;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.io.InputStream;

public class AudioModeManager {

    private static AudioModeManager instance;

    /**
     * Lazily creates the single shared instance, locking on the class only while it is still null.
     */
    public static AudioModeManager getInstance() {
        if (instance == null) {
            synchronized (AudioModeManager.class) {
                if (instance == null) instance = new AudioModeManager();
            }
        }
        return instance;
    }

    private AudioAdapter adapter;

    /**
     * Case chosen on the selector screen, 1..5, or 0 until set; it is used directly as an index
     * into values and feedbacks.
     */
    private int caseIndex;
    /**
     * One slot per index 0..5; -1 marks a case with no rating, which upload uses to decide whether
     * anything was recorded.
     */
    private int[] values = new int[]{-1, -1, -1, -1, -1, -1};
    private String[] feedbacks = new String[]{"", "", "", "", "", ""};

    /**
     * True while a loaded mode's voice loop is running, so stopLoop and the reset mode run only
     * once per trial.
     */
    private boolean modeApplied = false;

    /**
     * Synchronized with reset so a new trial and a stop cannot interleave; any earlier trial is
     * torn down first so only one loop runs.
     */
    private synchronized void applyStream(InputStream stream, BaseActivity ui) {
        if (modeApplied) {
            VoiceCallApi.stopLoop();
            adapter.setRightMode("reset");
            modeApplied = false;
        }

        boolean result = adapter.loadConfig(stream);
        if (result) {
            // The test screen opens before the loop starts. The adapter is then switched to
            // in-call, after-voice and speaker-off in that order, matching the test screen's
            // initial speaker-off state.
            ui.startActivity(new Intent(ui, AudioModeTestUI.class));

            adapter.setRightMode("processIncall");
            VoiceCallApi.startLoop(adapter.getConfig().getRecordSourceType(), adapter.getConfig().getStreamType(), adapter.getConfig().getSamplingRates());
            adapter.setRightMode("afterVoice");
            adapter.setRightMode("speakerOff");
            VoiceCallApi.setSpeakerOn(false);

            this.modeApplied = true;
        } else {
            // A rejected stream only shows a toast and leaves modeApplied false.
            ui.showToast(R.string.audio_mode_set_failed);
        }
    }

    public int getCaseIndex() {
        return caseIndex;
    }

    /**
     * Any index outside 1..5, including 0, yields the default case name.
     */
    public String getCaseName(BaseActivity ui, int caseIndex) {
        String caseStr = ui.getString(R.string.audio_mode_case_default);

        switch (caseIndex) {
            case 1:
                caseStr = ui.getString(R.string.audio_mode_case_1);
                break;

            case 2:
                caseStr = ui.getString(R.string.audio_mode_case_2);
                break;

            case 3:
                caseStr = ui.getString(R.string.audio_mode_case_3);
                break;

            case 4:
                caseStr = ui.getString(R.string.audio_mode_case_4);
                break;

            case 5:
                caseStr = ui.getString(R.string.audio_mode_case_5);
                break;

        }
        return caseStr;
    }

    public void init(BaseActivity ui) {
        // Each init replaces the adapter with a new one using argument 6 and clears all ratings,
        // so every selector session starts empty.
        adapter = new AudioAdapter(ui.getApplicationContext(), 6);
        values[0] = -1;
        values[1] = -1;
        values[2] = -1;
        values[3] = -1;
        values[4] = -1;
        values[5] = -1;
        feedbacks[0] = "";
        feedbacks[1] = "";
        feedbacks[2] = "";
        feedbacks[3] = "";
        feedbacks[4] = "";
        feedbacks[5] = "";
    }

    public void setCaseIndex(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    public void setSpeakerOn(boolean speakerOn) {
        if (speakerOn) {
            adapter.setRightMode("speakerOn");
        } else {
            adapter.setRightMode("speakerOff");
        }
        VoiceCallApi.setSpeakerOn(speakerOn);
    }

    public void play(BaseActivity ui) {
        // The stream is opened on the calling thread and handed to applyStream on a new thread,
        // where loading and the loop start happen.
        InputStream stream = AudioModeHelper.ModeResource.openModeStream(ui, caseIndex);
        Dispatcher.runOnNewThread(() -> applyStream(stream, ui));
    }

    public synchronized void reset(BaseActivity ui) {
        if (modeApplied) {
            VoiceCallApi.stopLoop();
            adapter.setRightMode("reset");
            modeApplied = false;
        }
    }

    private void sendConfig() {

        AudioModeApi.saveAndroidModeMatchRecord(
                values[0],
                feedbacks[0],
                values[1],
                feedbacks[1],
                values[2],
                feedbacks[2],
                values[3],
                feedbacks[3],
                values[4],
                feedbacks[4],
                values[5],
                feedbacks[5]);
    }

    public void upload(BaseActivity ui) {
        boolean emtpy = true;
        // For example, values {-1,-1,0,-1,-1,-1} count as non-empty because case 2 was rated; all
        // -1 sends nothing.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != -1) {
                emtpy = false;
                break;
            }
        }
        if (!emtpy && NetworkHelper.isAvailable(ui)) {
            // values and feedbacks are read on the HTTP thread, after this method has returned.
            Dispatcher.runOnHttpThread(this::sendConfig);
        }
    }

    public void recordFeedback(int value, String feedback) {
        // Writes into the slot of the case currently under test; that slot is index 0 if no case
        // was ever selected.
        values[caseIndex] = value;
        feedbacks[caseIndex] = feedback;
    }
}
