/*
 * Dialog for typing a collection name of at most 10 characters, limited both by an input filter
 * and by a watcher bound through TextWatcherBinder. Mode 2 shows the edit title and pre-fills the
 * current name, mode 1 shows the create title, and other values keep the layout's title. OK is
 * enabled only while the trimmed text is non-empty. Pressing it sends the trimmed name with type 1
 * to the confirm listener and closes the dialog. The watcher is removed when the dialog leaves its
 * window.
 */
package chatroom.music.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

public class CollectNameDialog extends YWBaseDialog {


    private TextView titleText;
    private EditText nameEdit;
    private Button okButton;
    private Button cancelButton;
    private final TextWatcherBinder textLimiter;
    private NameConfirmListener listener;

    /**
     * Shared by the input filter and the watcher so both enforce the same 10-character limit.
     */
    private final int maxNameLength = 10;

    public CollectNameDialog(Context context, String currentName, int mode) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.chat_room_music_collect_create_dialog);

        titleText = findViewById(R.id.music_collect_create_name);
        nameEdit = findViewById(R.id.music_collect_name_edit);
        nameEdit.setFilters(new InputFilter[]{new TextLimitFilter(maxNameLength)});
        okButton = findViewById(R.id.music_collect_name_edit_ok);
        cancelButton = findViewById(R.id.music_collect_name_edit_cancel);

        View.OnClickListener clickListener = this::onExitClick;
        findViewById(R.id.common_dialog_exit).setOnClickListener(clickListener);

        if (mode == 2) {
            titleText.setText(R.string.chat_room_music_collect_edit_title);
            // currentName must be non-null in mode 2, since isEmpty is called on it.
            if (!currentName.isEmpty()) {
                nameEdit.setText(currentName);
            }
        }else if (mode == 1) {
            titleText.setText(R.string.vst_string_chat_room_music_collect_title);
        }

        textLimiter = new TextWatcherBinder();
        textLimiter.bindWatcherWithAction(nameEdit, maxNameLength, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps OK disabled for input made only of spaces.
                okButton.setEnabled(nameEdit.getText().toString().trim().length() > 0);
            }
        });

        okButton.setOnClickListener(this::onOkClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // The pre-filled name is set before the watcher is bound, so OK stays disabled until the
        // user edits the text.
        okButton.setEnabled(false);
    }

    private void onExitClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        // With no listener set, OK does nothing and the dialog stays open.
        if (listener != null) {
            // The type sent is 1 whatever mode the dialog was built with.
            listener.onConfirm(nameEdit.getText().toString().trim(), 1);
            dismiss();
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }


    /**
     * Returns the field so a caller can open the soft keyboard on it after show.
     */
    public EditText focusNameEdit() {
        nameEdit.requestFocus();
        return nameEdit;
    }

    public void setNameConfirmListener(@Nullable NameConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (textLimiter != null) {
            textLimiter.removeWatcher(nameEdit);
        }
    }


    public interface NameConfirmListener {
        void onConfirm(String name, int type);
    }


}
