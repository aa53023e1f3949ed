/*
 * Shows an alert whose title, logo, message, checkbox option and buttons come from a Builder that
 * is handed to the dialog in memory, with only a flag saying so stored in the fragment arguments.
 * Builder.create attaches itself to a new dialog; onCreateView reads it to fill the inflated
 * layout and wire the click handlers, and onStart sizes the window from it. Every button and the
 * exit icon dismiss the dialog first and then report the option checkbox state to the matching
 * listener. A title text with a positive timeout turns the title into a countdown that dismisses
 * the dialog when it ends, and onStop cancels that countdown.
 */
package common.widget.dialog;

import app.game.GameMatchManager;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class YWAlertDialog extends YWDialog {

    /**
     * Holds the title view, which shows the static title and is later overwritten by the countdown
     * text when a timeout is set; it stays null until onCreateView gets past its early return.
     */
    private TextView titleTimer;
    private long timer;
    /**
     * True when the arguments show the dialog came from Builder.create; paired with a null
     * mBuilder in onStart, it means the instance was rebuilt without its Builder.
     */
    private boolean isPassBuilder = false;
    /**
     * Assigned directly by Builder.create and never stored in the arguments, so a fragment the
     * system recreates has arguments but a null mBuilder.
     */
    private Builder mBuilder;
    private CountDownTimer countDownTimer;

    public YWAlertDialog() {
    }

    /**
     * Takes the length in milliseconds and ticks once per second; each tick writes the whole
     * seconds left into the title, and the end of the countdown dismisses the dialog.
     */
    private void startCountDown(Long millisInFuture){
        countDownTimer = new CountDownTimer(millisInFuture,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division rounds down, so 9500 ms left is shown as 9.
                        long currentTimer = millisUntilFinished/1000;
                        if (titleTimer!=null){
                            titleTimer.setText(GameMatchManager.formatCountdown(currentTimer));
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only the flag survives recreation; onStart compares it with mBuilder to spot a
            // dialog that has lost its configuration.
            isPassBuilder = bundle.getBoolean(Builder.ARG_PASS_BUILDER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the frame with the exit icon and an empty content area; the alert
        // layout is then inflated into that content area.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        final View contentView = setContentView(R.layout.ui_yw_alert_dialog);

        // Without a Builder the frame is returned with nothing filled in; onStart then dismisses
        // such a dialog if it came from a Builder.
        if (contentView == null || mBuilder == null) {
            return root;
        }
        // Resource fields default to -1, so a check of greater than zero means the value was set;
        // any item that is not set keeps whatever visibility the layout gives it.
        if (Builder.getLogoRes(mBuilder) > 0) {
            contentView.findViewById(R.id.alert_dialog_logo).setVisibility(View.VISIBLE);
            ((ImageView) contentView.findViewById(R.id.alert_dialog_logo)).setImageResource(Builder.getLogoRes(mBuilder));
        }

        titleTimer =  contentView.findViewById(R.id.alert_dialog_title);

        // A non-empty title text takes precedence over a title resource, and the countdown can
        // only start in this branch, so a timeout has no effect when the title comes from a
        // resource.
        if (!TextUtils.isEmpty(Builder.getTitleText(mBuilder))) {
            titleTimer.setVisibility(View.VISIBLE);
            titleTimer.setText(Builder.getTitleText(mBuilder));
            if (Builder.getTimeout(mBuilder)>0){
                // The timeout is given in seconds: for example, 30 becomes 30000 ms, and the title
                // then shows the formatted remaining seconds in place of the title text.
                startCountDown(Builder.getTimeout(mBuilder)*1000);
            }
        } else if (Builder.getTitleRes(mBuilder) > 0) {
            titleTimer.setVisibility(View.VISIBLE);
            titleTimer.setText(Builder.getTitleRes(mBuilder));
        }

        // The message resource is applied first; a non-empty message text below replaces it, so
        // the text wins when both are set.
        if (Builder.getMessageRes(mBuilder) > 0) {
            contentView.findViewById(R.id.alert_dialog_message).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.alert_dialog_message)).setText(Builder.getMessageRes(mBuilder));
            contentView.findViewById(R.id.alert_dialog_message).setTextAlignment(mBuilder.textAlignment);
        }

        if (!TextUtils.isEmpty(Builder.getMessageText(mBuilder))) {
            contentView.findViewById(R.id.alert_dialog_message).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.alert_dialog_message)).setText(Builder.getMessageText(mBuilder));
            contentView.findViewById(R.id.alert_dialog_message).setTextAlignment(mBuilder.textAlignment);
        }


        // The checkbox is shown only when it has a label, but every listener below still reads its
        // checked state, which is then whatever the layout or setChecked left it at.
        if (Builder.getOptionTextRes(mBuilder) > 0) {
            contentView.findViewById(R.id.alert_dialog_option).setVisibility(View.VISIBLE);
            ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).setText(Builder.getOptionTextRes(mBuilder));
            ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).setChecked(Builder.getOptionChecked(mBuilder));
        }
        if (Builder.getPositiveTextRes(mBuilder) > 0) {
            contentView.findViewById(R.id.dialog_positive_button).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.dialog_positive_button)).setText(Builder.getPositiveTextRes(mBuilder));
        }
        if (Builder.getNegativeTextRes(mBuilder) > 0) {
            contentView.findViewById(R.id.dialog_negative_button).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.dialog_negative_button)).setText(Builder.getNegativeTextRes(mBuilder));
        }
        // A know button hides the whole positive/negative button row, so it replaces those buttons
        // and does not sit beside them.
        if (Builder.getKnowTextRes(mBuilder) > 0) {
            contentView.findViewById(R.id.dialog_button_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.dialog_know).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.dialog_know)).setText(Builder.getKnowTextRes(mBuilder));
        }
        // The positive color is a color resource id resolved through the context, whereas the
        // message color below is applied as a raw color value; both are skipped when they are 0.
        if (Builder.getPositiveTextColor(mBuilder) != 0 && getContext() != null) {
            ((TextView) contentView.findViewById(R.id.dialog_positive_button)).setTextColor(ContextCompat.getColor(getContext(), Builder.getPositiveTextColor(mBuilder)));
        }

        // Padding is passed to setPadding as pixels, and the message's top and bottom padding are
        // set to 0.
        if (Builder.getPaddingHorizontal(mBuilder) > 0) {
            int Padding = Builder.getPaddingHorizontal(mBuilder);
            contentView.findViewById(R.id.alert_dialog_message).setPadding(Padding, 0, Padding, 0);
        }
        if (Builder.getMessageTextColor(mBuilder) != 0) {
            ((TextView) contentView.findViewById(R.id.alert_dialog_message)).setTextColor(Builder.getMessageTextColor(mBuilder));
        }

        //设置退出按钮的可见性
        setExitBtnShow(mBuilder.exitBtnShow);
        //设置退出按钮的图片
        setExitBtnRes(Builder.getExitImageRes(mBuilder));
        // Each handler dismisses first and then calls the listener with the checkbox state read at
        // click time.
        contentView.findViewById(R.id.dialog_positive_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismissAllowingStateLoss();
                if (mBuilder.positiveListener != null) {
                    mBuilder.positiveListener.onClick(view, ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).isChecked());
                }
            }
        });
        // Unlike the positive and know buttons, this button uses a plain click listener rather
        // than OnSingleClickListener.
        contentView.findViewById(R.id.dialog_negative_button).setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (mBuilder.negativeListener != null) {
                mBuilder.negativeListener.onClick(view, ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).isChecked());
            }
        });
        contentView.findViewById(R.id.dialog_know).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismissAllowingStateLoss();
                if (mBuilder.knowListener != null) {
                    mBuilder.knowListener.onClick(view, ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).isChecked());
                }
            }
        });
        // The exit icon falls back to the negative listener when no exit listener is set, so
        // closing it acts like pressing the negative button.
        super.setOnExitClick(view -> {
            dismissAllowingStateLoss();
            if (mBuilder.exitListener != null) {
                mBuilder.exitListener.onClick(view, ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).isChecked());
            } else if (mBuilder.negativeListener != null) {
                mBuilder.negativeListener.onClick(view, ((CheckBox) contentView.findViewById(R.id.alert_dialog_option)).isChecked());
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Builder-made dialog restored without its Builder has nothing to show, so it closes
        // itself at once.
        if (isPassBuilder && mBuilder == null) {
            dismissAllowingStateLoss();
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null && mBuilder != null) {
            dialog.setCanceledOnTouchOutside(Builder.isCancelableOnTouchOutside(mBuilder));
        }
        Window window = (dialog != null) ? dialog.getWindow() : null;
        if (window != null) {
            try {
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is in dp with a floor of 280: setWidth(320) gives 320 dp, while the
                // default of 0 or setWidth(200) gives 280 dp. The base onStart has already set dim
                // and gravity, and these values overwrite them.
                int width = (mBuilder != null) ? mBuilder.width : 280;
                float amount = (mBuilder != null) ? Builder.getDimAmount(mBuilder) : 0.5f;
                params.width = ViewHelper.dp2px(getContext(), Math.max(280, width));
                params.dimAmount = amount;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            } catch (IllegalArgumentException e) {
                // If the window rejects the new attributes, the dialog is closed instead of being
                // left half set up.
                dismissAllowingStateLoss();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown so that no further tick or dismiss runs once the dialog is no longer
        // visible; the countdown is not started again on a later start.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Receives the clicked view and whether the option checkbox was checked when the click
     * happened.
     */
    public interface OnDialogClickListener {
        void onClick(View view, boolean optionChecked);
    }

    /**
     * Collects the settings that onCreateView and onStart read; the dialog reads the
     * package-private fields directly and the private ones through the static getters.
     */
    public static class Builder {

        public static String ARG_PASS_BUILDER = "pass_builder";

        /**
         * Both default in the constructor: the exit icon is hidden and the message is centred.
         */
        boolean exitBtnShow;
        int width;
        int textAlignment;
        OnDialogClickListener positiveListener;
        OnDialogClickListener exitListener;
        OnDialogClickListener negativeListener;
        OnDialogClickListener knowListener;
        private boolean cancelableOnTouchOutside = false;
        private CharSequence titleText = null;
        /**
         * A value of -1 marks the resource as not set, because every check in the dialog requires
         * a value greater than zero.
         */
        private int logoRes = -1;
        private int titleRes = -1;
        private int messageRes = -1;
        private CharSequence messageText = null;
        private int optionTextRes = -1;
        private int positiveTextRes = -1;
        /**
         * Color resource id; 0 keeps the layout's color.
         */
        private int positiveTextColor;
        private int negativeTextRes = -1;
        private int knowTextRes = -1;
        /**
         * Window dim behind the dialog, from 0 (no dim) to 1 (fully dark).
         */
        private float dimAmount = 0.5f;
        private int exitImageRes = R.drawable.pop_exit;//退出按钮的图片
        private int paddingHorizontal = 0;//消息的左右间距
        private int messageTextColor = 0;
        private boolean optionChecked = false;
        /**
         * Countdown length in seconds; 0 or less means no countdown.
         */
        private long timeout = 0;

        public Builder() {
            this.exitBtnShow = false;
            this.textAlignment = View.TEXT_ALIGNMENT_CENTER;
        }

        static float getDimAmount(Builder builder) {
            return builder.dimAmount;
        }

        static boolean getOptionChecked(Builder builder) {
            return builder.optionChecked;
        }

        static int getExitImageRes(Builder builder) {
            return builder.exitImageRes;
        }

        static int getKnowTextRes(Builder builder) {
            return builder.knowTextRes;
        }

        static int getLogoRes(Builder builder) {
            return builder.logoRes;
        }

        static CharSequence getMessageText(Builder builder) {
            return builder.messageText;
        }

        static CharSequence getTitleText(Builder builder) {
            return builder.titleText;
        }

        static boolean isCancelableOnTouchOutside(Builder builder) {
            return builder.cancelableOnTouchOutside;
        }

        static int getMessageRes(Builder builder) {
            return builder.messageRes;
        }

        static int getTitleRes(Builder builder) {
            return builder.titleRes;
        }

        static int getPaddingHorizontal(Builder builder) {
            return builder.paddingHorizontal;
        }

        static int getMessageTextColor(Builder builder) {
            return builder.messageTextColor;
        }

        static int getNegativeTextRes(Builder builder) {
            return builder.negativeTextRes;
        }

        static long getTimeout(Builder builder) {
            return builder.timeout;
        }

        static int getOptionTextRes(Builder builder) {
            return builder.optionTextRes;
        }

        static int getPositiveTextRes(Builder builder) {
            return builder.positiveTextRes;
        }

        static int getPositiveTextColor(Builder builder) {
            return builder.positiveTextColor;
        }

        public YWAlertDialog.Builder setMessageText(CharSequence messageText) {
            this.messageText = messageText;
            return this;
        }

        public YWAlertDialog.Builder setPaddingHorizontal(int paddingHorizontal) {
            this.paddingHorizontal = paddingHorizontal;
            return this;
        }

        public YWAlertDialog.Builder setMessageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public YWAlertDialog.Builder setMessageTextColor(int messageTextColor) {
            this.messageTextColor = messageTextColor;
            return this;
        }

        public YWAlertDialog.Builder setNegativeButton(int negativeTextRes, OnDialogClickListener listener) {
            this.negativeTextRes = negativeTextRes;
            this.negativeListener = listener;
            return this;
        }

        public YWAlertDialog.Builder setOptionTextRes(int optionTextRes) {
            this.optionTextRes = optionTextRes;
            return this;
        }

        public YWAlertDialog.Builder setPositiveButton(int positiveTextRes, OnDialogClickListener listener) {
            this.positiveTextRes = positiveTextRes;
            this.positiveListener = listener;
            return this;
        }

        public YWAlertDialog.Builder setPositiveTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        public YWAlertDialog.Builder setTimeout(long timeout){
            this.timeout = timeout;
            return this;
        }

        public YWAlertDialog.Builder setTitleText(CharSequence titleText) {
            this.titleText = titleText;
            return this;
        }

        public YWAlertDialog.Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /**
         * The Builder is attached by reference, so changes made to it after create and before the
         * view is built still show up in the dialog.
         */
        public YWAlertDialog create(boolean cancelable) {
            YWAlertDialog yWAlertDialog = new YWAlertDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_PASS_BUILDER, true);
            yWAlertDialog.setArguments(bundle);
            yWAlertDialog.mBuilder = this;
            yWAlertDialog.setCancelable(cancelable);
            return yWAlertDialog;
        }

        /**
         * Lets YWAlertDialogHelper restore the positive button's label after its countdown ends.
         */
        public int getPositiveButtonRes() {
            return positiveTextRes;
        }

        public YWAlertDialog.Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public YWAlertDialog.Builder setExitListener(OnDialogClickListener listener) {
            this.exitListener = listener;
            return this;
        }

        /**
         * Sets whether the exit icon is shown; onCreateView applies it through setExitBtnShow.
         */
        public YWAlertDialog.Builder setExitBtnShow2(boolean exitBtnShow) {
            this.exitBtnShow = exitBtnShow;
            return this;
        }

        public YWAlertDialog.Builder setExitImageRes(int exitImageRes) {
            this.exitImageRes = exitImageRes;
            return this;
        }

        public YWAlertDialog.Builder setKnowButton(int knowTextRes, OnDialogClickListener listener) {
            this.knowTextRes = knowTextRes;
            this.knowListener = listener;
            return this;
        }

        public YWAlertDialog.Builder setLogoRes(int logoRes) {
            this.logoRes = logoRes;
            return this;
        }

        /**
         * Given in dp and raised to at least 280 in onStart.
         */
        public YWAlertDialog.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

    }


}
