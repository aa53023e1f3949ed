/*
 * Dialog where the user types an invitation code, with OK and cancel buttons. OK starts disabled
 * and a text watcher keeps it enabled only while the trimmed input is non-empty. Cancel, the back
 * key or a tap outside the dialog dismisses it.
 */
package invitation.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

public class InputCodeDialog extends YWBaseDialog {
    private Context context;

    private TextView okButton;

    private TextView cancelButton;

    private EditText codeEditText;

    public InputCodeDialog(Context context) {
        super(context, R.style.WerewolfDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_invitation_input_code);

        this.okButton = (TextView) this.findViewById(R.id.text_search_room_ok);
        this.cancelButton = (TextView) this.findViewById(R.id.text_search_room_cancle);
        this.codeEditText = (EditText) this.findViewById(R.id.edt_code);
        this.codeEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps OK disabled for whitespace-only input, e.g. "   " has trimmed
                // length 0.
                InputCodeDialog.this.okButton.setEnabled(codeEditText.getText().toString().trim().length() > 0);
            }
        });
        // Returning false marks the editor action as not handled, so the default IME handling
        // still runs.
        this.codeEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_GO){
                if(okButton.isEnabled()) {

                }
            }
            return false;
        });
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                s.toString();
            }
        });
        this.okButton.setOnClickListener(this::onOkClick);

        // Back key and outside taps both dismiss, in addition to the cancel button.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // The watcher only runs on edits, so the empty starting state has to disable OK explicitly
        // here.
        this.okButton.setEnabled(false);
        this.cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void onOkClick(View v) {

    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
