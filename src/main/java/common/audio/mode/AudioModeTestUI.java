/*
 * Guides the user through a three-step check of the mode the manager just loaded. Each
 * right-button press toggles the speaker and updates the prompts; the third press stops the trial
 * and swaps in the second bottom bar. Leaving through the header, the back key or a failure reason
 * stops the trial and reloads the normal config. Saving persists the case as the local mode,
 * records a success rating and sends empty message 40000015 before closing.
 */
package common.audio.mode;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class AudioModeTestUI extends BaseActivity implements View.OnClickListener {

    /**
     * Counts right-button presses from 0: 1 and 2 are speaker steps, 3 is the finished state.
     */
    private int mStep;
    /**
     * Starts false because applyStream leaves the speaker off when the loop begins.
     */
    private boolean mSpeakerOn;

    private String[] mChoices;

    /**
     * Stops the trial before reloading so the normal config is restored only after the test loop
     * has ended; every exit path except save goes through here.
     */
    private void stop() {
        AudioModeManager.getInstance().reset(this);
        AudioModeHelper.loadConfig();
        finish();
    }

    /**
     * Step 1 shows speaker on and step 2 speaker off, matching the toggles in onClick. Step 3
     * hides the guide and replaces the first bottom bar with the second.
     */
    private void switchView(int step) {
        if (step == 1) {
            ((ImageView) findViewById(R.id.center_icon)).setImageResource(R.drawable.audio_mode_speakeron);
            ((TextView) findViewById(R.id.center_tip)).setText(R.string.audio_mode_speakeron_state);
            ((TextView) findViewById(R.id.center_guide)).setText(R.string.audio_mode_center_guide_2);
            getHeader().getTitleText().setText(AudioModeManager.getInstance().getCaseName(this, AudioModeManager.getInstance().getCaseIndex()) + getString(R.string.audio_mode_test_step2));
        } else if (step == 2) {
            ((ImageView) findViewById(R.id.center_icon)).setImageResource(R.drawable.audio_mode_speakeroff);
            ((TextView) findViewById(R.id.center_tip)).setText(R.string.audio_mode_speakeroff_state);
            ((TextView) findViewById(R.id.center_guide)).setText(R.string.audio_mode_center_guide_1);
            getHeader().getTitleText().setText(AudioModeManager.getInstance().getCaseName(this, AudioModeManager.getInstance().getCaseIndex()) + getString(R.string.audio_mode_test_step3));
        } else if (step == 3) {
            ((ImageView) findViewById(R.id.center_icon)).setImageResource(R.drawable.audio_mode_success);
            ((TextView) findViewById(R.id.center_tip)).setText(R.string.audio_mode_success_state);
            findViewById(R.id.center_guide).setVisibility(View.INVISIBLE);

            findViewById(R.id.layout_bottom_1).setVisibility(View.GONE);
            findViewById(R.id.layout_bottom_2).setVisibility(View.VISIBLE);
            getHeader().getTitleText().setText(AudioModeManager.getInstance().getCaseName(this, AudioModeManager.getInstance().getCaseIndex()) + getString(R.string.audio_mode_test_step4));
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.left_btn) {
            DialogUtil.showSelectDialog(this, getString(R.string.audio_mode_submit_result_please_select), mChoices,
                    -1,
                    (dialog, which) -> {
                        // Only a choice whose text equals reason_0 scores 0, and every other
                        // choice scores 1. Since mChoices holds reasons 1 to 6, a picked reason
                        // normally scores 1.
                        int value = getString(R.string.audio_mode_reason_0).equals(mChoices[which]) ? 0 : 1;
                        // Combines the current header title, which names case and step, with the
                        // chosen reason.
                        String feedback = String.format(getString(R.string.audio_mode_feedback_fmt), getHeader().getTitleText().getText(), mChoices[which]);
                        AudioModeManager.getInstance().recordFeedback(value, feedback);
                        stop();
                        dialog.dismiss();
                    },
                    getString(R.string.common_cancel));

        } else if (id == R.id.right_btn) {
            // For example, from step 0 press 1 turns the speaker on, press 2 turns it off, and
            // press 3 resets the trial without touching the speaker.
            mStep++;
            // Presses after the third keep calling reset, which does nothing once the trial is
            // stopped, and switchView ignores steps above 3.
            if (mStep < 3) {
                mSpeakerOn = !mSpeakerOn;
                AudioModeManager.getInstance().setSpeakerOn(mSpeakerOn);
            } else {
                AudioModeManager.getInstance().reset(this);
            }
            switchView(mStep);
            return;

        } else if (id == R.id.save_btn) {
            // applyMode persists the case and loads its raw config into the helper's shared
            // adapter. The test adapter is reset afterwards, and UI work returns to the main
            // thread.
            Dispatcher.runOnNewThread(() -> {
                AudioModeHelper.applyMode(this, AudioModeManager.getInstance().getCaseIndex());
                AudioModeManager.getInstance().reset(this);
                // Records a score of 0, the same value a reason_0 choice would give.
                AudioModeManager.getInstance().recordFeedback(0, getString(R.string.audio_mode_reason_0));
                runOnUiThread(() -> {
                    MessageProxy.sendEmptyMessage(40000015);
                    showToast(R.string.audio_mode_save_success);
                    finish();
                });
            });

        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_audio_mode_test);
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        stop();
    }

    @Override
    protected void onInitData() {
        // Reset here so a re-created screen starts again at step 0 with the speaker off.
        mSpeakerOn = false;
        mStep = 0;

        mChoices = new String[]{
                getString(R.string.audio_mode_reason_1),
                getString(R.string.audio_mode_reason_2),
                getString(R.string.audio_mode_reason_3),
                getString(R.string.audio_mode_reason_4),
                getString(R.string.audio_mode_reason_5),
                getString(R.string.audio_mode_reason_6)};
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(AudioModeManager.getInstance().getCaseName(this, AudioModeManager.getInstance().getCaseIndex()) + getString(R.string.audio_mode_test_step1));

        findViewById(R.id.left_btn).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops the trial on back but still passes the key to the superclass handler.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            stop();
        }
        return super.onKeyDown(keyCode, event);
    }
}
