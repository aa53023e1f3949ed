/*
 * A dialog that collects a seven-character room lock code. A length filter caps input at seven
 * characters, and a text watcher enables OK only when the trimmed text is exactly seven long. OK
 * checks the same rule again before passing the text to the listener and dismissing. Every
 * dismissal hides the soft keyboard first.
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

/**
 * 房间加密弹窗
 */
public class ChatRoomLockDialog2 extends YWBaseDialog {

    private EditText lockEdit;
    private Button okButton;
    private Button cancelButton;
    private OnLockInputListener listener;

    public ChatRoomLockDialog2(Context context, String lockInput) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.dialog_chat_room_lock_input_id);

        lockEdit = findViewById(R.id.chat_room_lock_edit);
        okButton = findViewById(R.id.chat_room_lock_ok);
        cancelButton = findViewById(R.id.chat_room_lock_cancel);

        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(7);
        lockEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimmed length is what counts. For example, "123456 " is seven characters and
                // passes the filter, but it trims to six, so OK stays disabled.
                okButton.setEnabled(s.toString().trim().length() == 7);
            }
        });
        lockEdit.setFilters(new InputFilter[]{filter});
        // This runs after the filter and watcher are set, so a preset value is cut to seven
        // characters, and a seven-character code enables OK at once.
        lockEdit.setText(lockInput);
        okButton.setOnClickListener(this::onOkClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void onOkClicked(View view) {
        String inputText = lockEdit.getText().toString().trim();
        // This is the same seven-character check the watcher uses. If it fails, the dialog stays
        // open and the listener is not called.
        if (TextUtils.isEmpty(inputText) || inputText.length() != 7) {
            return;
        }

        // With no listener set, the code is discarded, but the dialog still closes.
        if (null != listener) {
            listener.onInput(inputText);
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the top activity before the window closes, for OK, Cancel
        // and any other dismiss call.
        ActivityHelper.hideSoftInput(AppContext.getTopActivity(), lockEdit);
        super.dismiss();
    }

    public EditText getInputEditText() {
        // Requests focus on the field before returning it.
        lockEdit.requestFocus();
        return lockEdit;
    }

    public void setListener(OnLockInputListener listener) {
        this.listener = listener;
    }

    public interface OnLockInputListener {
        void onInput(String inputText);
    }
}
