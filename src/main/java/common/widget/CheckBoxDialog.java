/*
 * Builds a confirmation dialog with a title, a message, a check box and two text buttons. Builder
 * collects the texts, listeners and cancel flags, and create() constructs the dialog and calls
 * bind() to copy those values onto the views. The dialog keeps a reference to the builder. On a
 * button click it looks up that button's listener at that moment, passes it the check box state,
 * then dismisses itself.
 */
package common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

/**
 * 带有勾选按钮的对话框
 */
public class CheckBoxDialog extends YWBaseDialog implements View.OnClickListener{
    /**
     * Set by bind(). It stays null if the dialog is constructed and shown without bind(), and then
     * clicks only dismiss the dialog.
     */
    private Builder builder;

    private TextView titleView;
    private TextView messageView;
    private CheckBox checkBox;
    private TextView positiveButton;
    private TextView negativeButton;

    public CheckBoxDialog(Context context) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.dialog_check_box);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        checkBox = (CheckBox) findViewById(R.id.dialog_checkbox);
        positiveButton = (TextView) findViewById(R.id.dialog_positive);
        negativeButton = (TextView) findViewById(R.id.dialog_negative);
        // Both buttons go to onClick, which tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * Texts and cancel flags are copied to the views here, so later Builder setter calls do not
     * change them. The listeners are read from the builder only when a button is clicked.
     */
    public void bind(Builder builder) {
        this.builder = builder;
        // An empty or null title or message hides its view entirely instead of leaving a blank
        // row.
        if (!TextUtils.isEmpty(Builder.getTitle(builder))) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Builder.getTitle(builder));
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(Builder.getMessage(builder))) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(Builder.getMessage(builder));
        } else {
            messageView.setVisibility(View.GONE);
        }

        // For the check box and the two buttons, empty text keeps whatever the layout already
        // shows, and no view is hidden.
        if (!TextUtils.isEmpty(Builder.getCheckBoxText(builder))) {
            checkBox.setText(Builder.getCheckBoxText(builder));
        }

        if (!TextUtils.isEmpty(Builder.getPositiveText(builder))) {
            positiveButton.setText(Builder.getPositiveText(builder));
        }

        if (!TextUtils.isEmpty(Builder.getNegativeText(builder))) {
            negativeButton.setText(Builder.getNegativeText(builder));
        }

        // Builder booleans default to false. Unless setCancelable3(true) and
        // setCanceledOnTouchOutside2(true) were called, neither the back key nor a tap outside
        // cancels the dialog.
        setCancelable(Builder.isCancelable(builder));

        setCanceledOnTouchOutside(Builder.isCanceledOnTouchOutside(builder));
    }

    @Override
    public void onClick(View view) {
        // The checked state goes to the listener of the clicked button. A missing builder or
        // listener just skips the call.
        if (view.getId() == positiveButton.getId() && builder != null && Builder.getPositiveListener(builder) != null) {
            Builder.getPositiveListener(builder).onConfirm(this, checkBox.isChecked());
        } else if (view.getId() == negativeButton.getId() && builder != null && Builder.getNegativeListener(builder) != null) {
            Builder.getNegativeListener(builder).onConfirm(this, checkBox.isChecked());
        }
        // Runs after the listener on every click, so listeners need not dismiss the dialog
        // themselves.
        dismiss();
    }

    /**
     * isChecked is the check box state at the moment the button was clicked.
     */
    public interface OnConfirmListener {
        public void onConfirm(DialogInterface dialog, boolean isChecked);
    }

    public static class Builder {
        private Context context;

        private CharSequence title;
        private CharSequence message;
        private CharSequence checkBoxText;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnConfirmListener positiveListener;
        private OnConfirmListener negativeListener;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These package-level static accessors let the dialog read the builder's private fields.
         */
        static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }

        static CharSequence getCheckBoxText(Builder builder) {
            return builder.checkBoxText;
        }

        static CharSequence getMessage(Builder builder) {
            return builder.message;
        }

        static CharSequence getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        static OnConfirmListener getNegativeListener(Builder builder) {
            return builder.negativeListener;
        }

        static CharSequence getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        static OnConfirmListener getPositiveListener(Builder builder) {
            return builder.positiveListener;
        }

        static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCheckBoxText(CharSequence checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnConfirmListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setCancelable3(boolean isCancelable) {
            this.cancelable = isCancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Each call builds a new dialog bound to this same builder, so all dialogs created from
         * one builder share its listeners.
         */
        public CheckBoxDialog create() {
            CheckBoxDialog dialog = new CheckBoxDialog(context);
            dialog.bind(this);
            return dialog;
        }
    }

}
