/*
 * A checkbox row that mirrors SignInManager's reminder state, where 1 means on, and sends each
 * change through SignInRequest.setAttendRemind as 1 or 0.
 */
package cn.velmeria.signin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInManager;

import app.request.SignInRequest;

public class SignInRemindView extends LinearLayout {

    CheckBox mSwitch;

    public SignInRemindView(Context context) {
        this(context, null);
    }

    public SignInRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_sign_in_remind, this);

        initViews();
    }

    private void initViews() {

        mSwitch = findViewById(R.id.setting_sign_in_checkbox);

        mSwitch.setChecked(SignInManager.getSignInRemindState() == 1);

        // Set after the initial setChecked, so building the view sends nothing. It still fires
        // when updateView's setChecked flips the box, so that refresh sends a request too.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SignInRequest.setAttendRemind(isChecked ? 1 : 0));

    }

    public void updateView() {

        if (mSwitch != null) {
            mSwitch.setChecked(SignInManager.getSignInRemindState() == 1);
        }
    }
}
