/*
 * Shows a dialog where the user types a seat password of one to six characters. The constructor
 * wires everything: a six-character length filter, a text watcher that enables the OK button only
 * for a trimmed length of one to six, and the click handler. The default value is set after the
 * watcher is attached, so the button state matches it from the start. Pressing OK passes the
 * trimmed text to the optional listener and then dismisses, and every dismissal hides the soft
 * keyboard first.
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

public class ChatRoomPasswordDialog extends YWBaseDialog {
    private EditText passwordEdit;
    private Button okButton;

    private OnPasswordSubmitListener listener;

    public interface OnPasswordSubmitListener {
        void onSubmit(String password);
    }

    public ChatRoomPasswordDialog(Context context, String defValue) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.dialog_chat_room_seat_input_passwd);
        setCanceledOnTouchOutside(true);

        passwordEdit = (EditText) findViewById(R.id.chat_room_lock_edit);
        okButton = (Button) findViewById(R.id.chat_room_lock_ok);
        // InputFilters also run on setText, so a default longer than six characters is cut to six.
        InputFilter[] inputFilter = new InputFilter[1];
        inputFilter[0] = new InputFilter.LengthFilter(6);
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().trim().length();
                // The length is measured after trimming, so input made only of spaces leaves the
                // button disabled.
                okButton.setEnabled(length <= 6 && length >= 1);
            }
        });
        passwordEdit.setFilters(inputFilter);
        // This runs the watcher once, so an empty or null default starts with OK disabled.
        passwordEdit.setText(defValue);
        okButton.setOnClickListener(this::onOkClicked);
    }

    private void onOkClicked(View v) {
        // The empty check repeats the button rule in case the click arrives when the trimmed text
        // is empty.
        String passwd = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(passwd)) {
            return;
        }
        if (listener != null) {
            listener.onSubmit(passwd);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the top activity before the dialog window goes away.
        ActivityHelper.hideSoftInput(AppContext.getTopActivity(), passwordEdit);
        super.dismiss();
    }

    public EditText focusPasswordEdit() {
        passwordEdit.requestFocus();
        return passwordEdit;
    }

    public void setOnPasswordSubmitListener(OnPasswordSubmitListener listener) {
        this.listener = listener;
    }
}
