/*
 * Shows a password prompt for entering a chat room. OK is enabled only while the trimmed text is
 * non-empty. Either the OK image or the keyboard's Done action passes the trimmed password to the
 * registered PasswordListener and closes the dialog. The dialog can be closed with back or a tap
 * outside.
 */
package chatroom.core.widget;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

public class EnterPwdDialog extends YWBaseDialog {
    private EditText passwordInput;
    private ImageView okButton;

    private PasswordListener listener;

    public EnterPwdDialog(Context context) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.dialog_chat_room_enter_pwd);

        okButton = (ImageView) findViewById(R.id.chat_room_enter_pwd_ok);
        passwordInput = (EditText) findViewById(R.id.chat_room_enter_pwd_et);

        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = passwordInput.getText().toString().trim();
                // Enabling depends on the trimmed text, so spaces alone keep OK disabled.
                okButton.setEnabled(content.length() > 0);
            }
        });

        passwordInput.setOnEditorActionListener(this::onEditorAction);

        okButton.setOnClickListener(this::onOkClick);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // OK starts disabled until a text change runs the watcher.
        okButton.setEnabled(false);
    }

    /**
     * Only the IME Done action submits, and only while OK is enabled. The method always returns
     * false, so the editor's default handling of the action still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        if (!okButton.isEnabled()) {
            return false;
        }

        // Without a listener nothing is sent and the dialog stays open, both here and on the OK
        // click.
        if (null != listener) {
            listener.onPasswordEntered(passwordInput.getText().toString().trim());
            dismiss();
        }

        return false;
    }

    private void onOkClick(View v) {
        if (null != listener) {
            listener.onPasswordEntered(passwordInput.getText().toString().trim());
            dismiss();
        }
    }

    public EditText focusInput() {
        passwordInput.requestFocus();
        return passwordInput;
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public interface PasswordListener {
        void onPasswordEntered(String password);
    }
}
