/*
 * Shows a modal text-entry dialog with a title, an input box and OK and Cancel buttons, and hands
 * the trimmed input to a callback. Builder collects the settings, and create() copies them into
 * the dialog through its setters before running initView. initView then pushes the stored values
 * onto the views looked up in the constructor. The setters only store fields, so values set after
 * create() never reach the views; the one exception is canceled-on-touch-outside, which is also
 * forwarded to the window at once. The keyboard Go action or OK sends the text to the OK callback,
 * and Cancel sends it to the Cancel callback.
 */
package common.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

public class InputDialog extends YWBaseDialog {

    private TextInputListener cancelListener;
    private TextInputListener okListener;
    private Context context;
    private String hint;
    private int maxEms;
    private String cancelText;
    private String okText;
    private String title;
    private TextView okButton;
    private TextView cancelButton;
    private EditText inputEdit;
    private boolean canceledOnTouchOutside;

    /**
     * Both buttons use this one callback type, and each receives the input text with leading and
     * trailing whitespace removed.
     */
    public interface TextInputListener {
        void onTextSubmitted(String text);
    }

    /**
     * Holds settings until create(). Unset fields keep Java defaults, so texts and listeners stay
     * null, maxEms is 0 and outside taps do not close the dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String hint;
        private String okText;
        private String cancelText;
        private TextInputListener cancelListener;
        private TextInputListener okListener;
        private int maxEms;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public InputDialog create() {
            InputDialog dialog = new InputDialog(context);
            dialog.setTitle(title);
            dialog.setHint(hint);
            dialog.setTitle(title);
            dialog.setCancelText(cancelText);
            dialog.setOkText(okText);
            dialog.setCancelListener(cancelListener);
            dialog.setOkListener(okListener);
            dialog.setMaxEms(maxEms);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Must come after the setters above, because initView reads the fields they fill.
            // Without this step, hint, title, button labels and click handlers would stay unset.
            InputDialog.initDialogView(dialog);
            return dialog;
        }

        //设置标题
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        //设置文本输入框提示内容
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        //设置文本输入框最大输入范围
        public Builder setMaxEms(int maxEms) {
            this.maxEms = maxEms;
            return this;
        }

        //设置取消按钮文本和回调
        public Builder setCancelButton(String cancelText, TextInputListener cancelListener) {
            this.cancelListener = cancelListener;
            this.cancelText = cancelText;
            return this;
        }

        //设置确定按钮文本和回调
        public Builder setOkButton(String okText, TextInputListener okListener) {
            this.okListener = okListener;
            this.okText = okText;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }

    static void initDialogView(InputDialog dialog) {
        dialog.initView();
    }

    public InputDialog(Context context) {
        super(context, R.style.WerewolfDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_input_text);
        okButton = findViewById(R.id.text_search_room_ok);
        cancelButton = findViewById(R.id.text_search_room_cancle);
        inputEdit = findViewById(R.id.input_dialog_edt);
    }

    /**
     * Acts only on the Go action and only while the OK button is enabled; with no OK callback the
     * dialog stays open. Returning false leaves the action unconsumed, so TextView goes on with
     * its own handling of it.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (okButton.isEnabled()) {
                if (okListener != null) {
                    okListener.onTextSubmitted(inputEdit.getText().toString().trim());
                    dismiss();
                }
            }
        }
        return false;
    }

    /**
     * Closes the dialog in either case, and when a callback is set it sees the text before the
     * dismiss.
     */
    private void onOkClick(View v) {
        if (okListener != null) {
            okListener.onTextSubmitted(inputEdit.getText().toString().trim());
            dismiss();
            return;
        }
        dismiss();
    }

    /**
     * Cancel also forwards the current trimmed input, so the callback can tell what was typed
     * before the dialog closed.
     */
    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onTextSubmitted(inputEdit.getText().toString().trim());
            dismiss();
            return;
        }
        dismiss();
    }

    private void initView() {
        inputEdit.setHint(hint);
        inputEdit.setMaxEms(maxEms);
        TextView titleTextView =  findViewById(R.id.input_dialog_title);
        // The title is applied as a hint, so the title view shows it only while that view holds no
        // text of its own.
        titleTextView.setHint(title);
        // Back always cancels, while outside taps follow the Builder flag, which defaults to
        // false.
        setCancelable(true);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
        okButton.setText(okText);
        okButton.setOnClickListener(InputDialog.this::onOkClick);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(InputDialog.this::onCancelClick);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelListener(TextInputListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(TextInputListener okListener) {
        this.okListener = okListener;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Keeps the flag in a field so initView can apply it again, and forwards it to the Dialog
     * right away.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
