/*
 * Device settings screen. onInitView binds the proximity-sensor checkbox and, from Android 12 on,
 * a SCO checkbox straight to UserSettings, and links rows to the audio mode, video mode, beauty
 * reset and network check actions. onResume reads the audio and video mode names again each time
 * the screen comes back to the front, so choices made in the selector screens show without
 * reopening this screen.
 */
package setting;

import app.context.AppContext;

import app.chatroom.video.VideoManager;

import app.module.DynamicModuleManager;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import beauty.manager.BeautyManager;

import cn.velmeria.pengpeng.R;

import common.audio.mode.AudioModeSelectorUI;
import common.audio.mode.AudioModeManager;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.prefs.PrefsStore;
import app.prefs.AppCache;
import app.prefs.UserSettings;

public class DevicesSettingUI extends BaseActivity {

    private CheckBox mProximityCheckBox;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_devices_setting);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.setting_devices);
        TextView mAudioModeTitle = (TextView) findViewById(R.id.audio_mode_tips);
        mAudioModeTitle.setText(AudioModeManager.getInstance().getCaseName(this, AppCache.getLocalAudioMode()));
        mProximityCheckBox = findViewById(R.id.sensor_setting_enable_proximity_sensor_checkbox);
        mProximityCheckBox.setChecked(UserSettings.isEnableProximitySensor());
        // Each toggle is written to UserSettings as soon as it changes; there is no separate save
        // step.
        mProximityCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> UserSettings.setEnableProximitySensor(isChecked));

        ViewGroup rlScoContainer = findViewById(R.id.rlScoContainer);
        // Build.VERSION_CODES.S is API level 31 (Android 12). Below it the SCO row is hidden, and
        // its checkbox is never given a state or a listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            rlScoContainer.setVisibility(View.GONE);
        } else {
            rlScoContainer.setVisibility(View.VISIBLE);
            CheckBox chkSco = findViewById(R.id.cb_sco);
            chkSco.setChecked(UserSettings.isKeyScoEnabled());
            chkSco.setOnCheckedChangeListener((buttonView, isChecked) -> UserSettings.setKeyScoEnabled(isChecked));
        }

        findViewById(R.id.layout_audio_mode).setOnClickListener(v -> startActivity(new Intent(getContext(), AudioModeSelectorUI.class)));
        findViewById(R.id.layout_video_mode).setOnClickListener(v -> VideoSettingUI.startActivity(getContext()));
        // Acts only when VideoManager reports no capture running; during a capture the tap does
        // nothing and shows no toast. Otherwise the beauty settings are reset and the module named
        // dynamicfeature is uninstalled before the success toast.
        findViewById(R.id.layout_beauty).setOnClickListener(v -> {
            if (!VideoManager.isCaptureActive()) {
                BeautyManager.reset();
                DynamicModuleManager.uninstallModule("dynamicfeature");
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_sting_clear_beauty_success_tips));
            }
        });
        findViewById(R.id.layout_net_check).setOnClickListener(v -> TestUploadUI.Companion.start(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the audio title lookup from onInitView so that a mode picked in
        // AudioModeSelectorUI shows after returning.
        TextView mAudioModeTitle = (TextView) findViewById(R.id.audio_mode_tips);
        mAudioModeTitle.setText(AudioModeManager.getInstance().getCaseName(this, AppCache.getLocalAudioMode()));
        // The title is read from AppCache before AudioModeManager is initialised with this
        // activity.
        AudioModeManager.getInstance().init(this);
        String[] videoModeNames = getResources().getStringArray(R.array.video_modes);
        // The stored video mode indexes the video_modes array, so it must lie between 0 and the
        // array length minus one.
        int videoMode = PrefsStore.getVideoOrientationMode();
        // The same local variable is reused for the video mode label view.
        mAudioModeTitle = (TextView) findViewById(R.id.video_mode_tips);
        mAudioModeTitle.setText(videoModeNames[videoMode]);
    }

}
