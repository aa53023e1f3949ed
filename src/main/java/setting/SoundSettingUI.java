/*
 * Sound settings screen with one checkbox that mirrors the call-remind flag in UserSettings.
 * onInitView wires the listener, onInitData loads the stored value, and each toggle writes the new
 * state straight back.
 */
package setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.prefs.UserSettings;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class SoundSettingUI extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox mCallCheckBox;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SoundSettingUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting_sound);
    }

    @Override
    protected void onInitData() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.setting_sound);

        // The listener is already attached here, so this setChecked fires onCheckedChanged
        // whenever the stored value differs from the layout's initial state. That call writes the
        // same value back.
        mCallCheckBox.setChecked(UserSettings.isCallRemind());
    }

    @Override
    protected void onInitView() {
        mCallCheckBox = (CheckBox) findViewById(R.id.setting_call_checkbox);
        mCallCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the call checkbox is handled; any other button passed in is ignored.
        if (buttonView.getId() == R.id.setting_call_checkbox) {
            if (isChecked) {
                UserSettings.setCallRemind(true);
            } else {
                UserSettings.setCallRemind(false);
            }
        }
    }
}
