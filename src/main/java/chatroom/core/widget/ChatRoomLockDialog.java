/*
 * Shows a dialog for entering a chat-room lock password. The constructor wires the field, a
 * watcher that enables OK only for one to six trimmed characters, and both buttons. OK hands the
 * trimmed text to the registered LockPasswordListener and then dismisses; cancel only dismisses.
 * Every dismissal hides the soft keyboard first. Callers set the listener and may call focusInput
 * once the dialog is built.
 */
package chatroom.core.widget;

import app.context.AppContext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

public class ChatRoomLockDialog extends YWBaseDialog {
    private Button cancelButton;
    private Button okButton;
    private EditText passwordInput;

    private LockPasswordListener listener;

    /**
     * The hint argument becomes the field's starting text. maxLen only picks the hint string: 0
     * and 1 each select their own resource, and any other value keeps the layout's hint.
     */
    public ChatRoomLockDialog(Context context, String hint, int maxLen) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.dialog_chat_room_lock_input_passwd);

        this.passwordInput = (EditText) findViewById(R.id.chat_room_lock_edit);
        this.okButton = (Button) findViewById(R.id.chat_room_lock_ok);
        this.cancelButton = (Button) findViewById(R.id.chat_room_lock_cancel);


        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
        // The watcher is added before setText below so the OK button's state is also worked out
        // for the starting text; an empty or null hint leaves OK disabled.
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString().trim();
                int length = text.length();
                // Length is measured after trim, so a field holding only spaces keeps OK disabled,
                // and "  ab " counts as 2.
                okButton.setEnabled(length <= 6 && length >= 1);
            }
        });

        // The filter is set before setText so a longer starting text is already cut to its first 6
        // characters.
        passwordInput.setFilters(new InputFilter[]{lengthFilter});
        passwordInput.setText(hint);

        if (maxLen == 0) {
            passwordInput.setHint(AppContext.getApplication().getString(R.string.vst_string_lock_please_input_passwd_chat_room));
        } else if (maxLen == 1) {
            passwordInput.setHint(AppContext.getApplication().getString(R.string.vst_string_chat_room_lock_please_change_password));
        }

        okButton.setOnClickListener(this::onOkClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onOkClick(View v) {
        String inputPwd = passwordInput.getText().toString().trim();
        // This covers text that is only whitespace; the dialog then stays open.
        if (TextUtils.isEmpty(inputPwd)) {
            return;
        }

        if (null != listener) {
            listener.onPasswordEntered(inputPwd);
        }

        // The dialog dismisses even when no listener is set, so the entered text is then dropped.
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden against the current top activity before the dialog closes.
        ActivityHelper.hideSoftInput(AppContext.getTopActivity(), passwordInput);
        super.dismiss();
    }

    public EditText focusInput() {
        passwordInput.requestFocus();
        return passwordInput;
    }

    public void setListener(LockPasswordListener listener) {
        this.listener = listener;
    }

    public interface LockPasswordListener {
        void onPasswordEntered(String passwd);
    }
}
