/*
 * Non-cancelable top banner dialog that shows a Message's text and closes after a countdown or
 * when its button is tapped. setMessage must be called before the dialog is created, because
 * onCreate reads the message once to fill the text and choose the button label. The button opens
 * the message's target URL in BrowserUI when one exists. Both the button and the timer end in
 * dismiss, which also cancels the timer.
 */
package setting;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.chat.message.PendingOfficialMessage;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;
import common.widget.YWBaseDialog;

import message.model.ActionData;
import message.model.Message;
import message.model.TextData;

public class UrgentMessageDialog extends YWBaseDialog {

    private TextView textView;
    private TextView okView;
    private Message message;
    private CountDownTimer countDownTimer;

    public UrgentMessageDialog(Context context) {
        super(context, R.style.NoDimDialogStyle);
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Cancels and drops the timer first, so its onFinish cannot call dismiss again later.
     * super.dismiss is skipped when there is no window.
     */
    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (getWindow() != null) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_urgent_message);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.TopInOutAnim);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Runs 10200 ms with an empty onTick, so its only job is to close the banner about ten
        // seconds after onCreate. It starts even when no message was set.
        CountDownTimer timer = new CountDownTimer(10200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (getWindow() != null) {
                    dismiss();
                }
            }
        };
        countDownTimer = timer;

        textView = (TextView) findViewById(R.id.text);

        if (message != null) {
            TextData textData = message.getData(TextData.class, 2);
            // An absent text payload shows an empty string instead of failing.
            String text = textData != null ? textData.getText() : "";
            textView.setText(text);

            okView = (TextView) findViewById(R.id.ok);

            ActionData actionData = message.getData(ActionData.class);
            // The label uses the same target-URL test as onOkClick, so it reads as a link only
            // when a tap will open the browser.
            if (actionData != null && !TextUtils.isEmpty(actionData.getTargetUrl())) {
                okView.setText(R.string.message_click_to_see);
            } else {
                okView.setText(R.string.chat_room_i_see);
            }
            // The listener is set only inside this non-null block, so onOkClick can read message
            // without checking it.
            okView.setOnClickListener(v -> onOkClick(timer, v));

            PendingOfficialMessage.reloadCachedMessage(message);
        }
        timer.start();
    }

    private void onOkClick(CountDownTimer countDownTimer, View v) {
        // 缺省行为（点击我知道了）：打开网页
        ActionData actionData = message.getData(ActionData.class);
        if (actionData != null && !TextUtils.isEmpty(actionData.getTargetUrl())) {
            BrowserUI.startActivity(getContext(), actionData.getTargetUrl(),
                    false, true,
                    VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
                    UserCardManager.isLargeId(MasterManager.getMasterId()));
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismiss();
    }
}
