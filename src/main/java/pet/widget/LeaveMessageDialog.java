/*
 * Dialog in which the current user types a short message and sends it, with the master's name, to
 * receiverId through PetRequest.sendPetMsg. The send button stays disabled until the trimmed input
 * is non-empty, and a text watcher toggles it on each edit. Exit, cancel and a successful send all
 * end in the overridden dismiss, which hides the soft keyboard before closing.
 */
package pet.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import app.request.PetRequest;

public class LeaveMessageDialog extends YWBaseDialog {

    private TextView titleView;
    private ImageView exitView;
    private TextView positiveButton;
    private TextView negativeButton;
    private EditText inputView;

    private int receiverId;

    /**
     * setContentView must run before initView, because initView looks up every view by id in this
     * layout.
     */
    public LeaveMessageDialog(Context context, int receiverId) {
        super(context, R.style.WerewolfDialogStyle);
        setCanceledOnTouchOutside(true);
        this.receiverId = receiverId;
        setContentView(R.layout.pet_leave_message_dialog);
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.dialog_title);
        titleView.setText(R.string.vst_string_pet_leave_message_dialog_title);

        exitView = findViewById(R.id.dialog_exit);
        exitView.setOnClickListener(this::onExitClick);

        positiveButton = findViewById(R.id.dialog_positive_button);
        positiveButton.setVisibility(View.VISIBLE);
        // Starts disabled because the input is empty; the watcher below enables it.
        positiveButton.setEnabled(false);
        positiveButton.setOnClickListener(this::onSendClick);

        negativeButton = findViewById(R.id.dialog_negative_button);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(this::onCancelClick);

        inputView = findViewById(R.id.dialog_edit_text);
        inputView.setHint(R.string.vst_string_pet_leave_message_dialog_input_hint);
        // LengthFilter counts chars, so the limit is 30 UTF-16 units rather than 30 visible
        // characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, input of only spaces such as "   " keeps the button
                // disabled.
                String message = s.toString().trim();
                if (TextUtils.isEmpty(message)) {
                    positiveButton.setEnabled(false);
                    return;
                }
                positiveButton.setEnabled(true);
            }
        });
    }

    private void onExitClick(View view) {
        dismiss();
    }

    private void onSendClick(View view) {
        String content = inputView.getText().toString().trim();
        // Re-checks the trimmed text; if it is empty, nothing is sent and the dialog stays open.
        if (!TextUtils.isEmpty(content)) {
            PetRequest.sendPetMsg(receiverId, content, MasterManager.getMasterName());
            dismiss();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while inputView is still attached and has a
        // window token to pass.
        hideInputMethod();
        super.dismiss();
    }

    /**
     * 关闭输入法
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
