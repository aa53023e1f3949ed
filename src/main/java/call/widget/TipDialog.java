/*
 * A tip dialog set up entirely from a Builder. create() makes the dialog and hands it the builder;
 * show() copies the builder's message, gravity, button texts, listeners and cancelable flag into
 * the views and then shows the dialog. With the countdown enabled, the message is a format string
 * whose integer argument counts down once per tick on a TaskScheduler, and the dialog cancels
 * itself after the count passes zero. Both cancel() and dismiss() shut down and drop that
 * scheduler.
 */
package call.widget;

import scheduling.TaskScheduler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import java.util.Locale;
import java.util.TimerTask;

public class TipDialog extends YWBaseDialog {
    /**
     * Null until setBuilder is called. While it is null, show() does nothing and cancelCountDown()
     * skips.
     */
    private Builder builder;

    private TextView positiveButton;
    private TextView negativeButton;
    private View dividingLine;
    private TextView messageView;
    /**
     * Created on each countdown show and set back to null by cancelCountDown.
     */
    private TaskScheduler countDownTimer;

    private void onDefaultPositiveClick(View v) {
        dismiss();
    }

    private void onDefaultNegativeClick(View v) {
        dismiss();
    }

    public TipDialog(Context context) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.custom_random_match_more_tip_dialog);
        initView();
    }

    private void cancelCountDown() {
        // Android's Dialog.cancel() itself goes on to call dismiss(), so a cancel runs this twice.
        // The null check makes the second call do nothing.
        if (builder != null && builder.countDownEnabled && countDownTimer != null) {
            countDownTimer.shutdownExecutor();
            countDownTimer = null;
        }
    }

    private void initView() {
        // Touching outside the dialog does not close it. Whether Back closes it depends on
        // builder.cancelable, which show() applies.
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.message);
        positiveButton = (TextView) findViewById(R.id.positiveButton);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        dividingLine = findViewById(R.id.dividing_line);
    }

    @Override
    public void cancel() {
        super.cancel();
        cancelCountDown();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelCountDown();
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Every setting is read at show time, so changes made to the builder before a later show()
        // take effect then.
        if (builder != null) {
            if (messageView != null && builder.message != null) {
                if (!builder.countDownEnabled) {
                    messageView.setText(builder.message);
                } else {
                    // Example with countDownSeconds = 3 and message "%d s": the text starts at "3
                    // s", and each tick shows "2 s", "1 s" and "0 s". The next tick reaches -1 and
                    // cancels the dialog.
                    countDownTimer = new TaskScheduler();
                    messageView.setText(String.format(Locale.ENGLISH, builder.message, builder.countDownSeconds));
                    countDownTimer.schedulePeriodic(new TimerTask() {

                        private int remainingSeconds = builder.countDownSeconds;

                        private void tick() {
                            remainingSeconds--;
                            if (remainingSeconds < 0) {
                                TipDialog.this.cancel();
                            } else {
                                messageView.setText(String.format(builder.message, remainingSeconds));
                            }
                        }

                        @Override
                        public void run() {
                            // Each run posts tick() to the main looper, because Android views may
                            // only be changed on the main thread. A new Handler is made on every
                            // run.
                            new Handler(Looper.getMainLooper()).post(() -> tick());
                        }
                    }, 1000L, 1000L);
                }

                // -1 is the Builder's default and leaves the layout's own gravity in place.
                if (builder.gravity != -1) {
                    messageView.setGravity(builder.gravity);
                }
            }

            // A null text hides the button. It can still receive a listener below, but a hidden
            // button cannot be clicked.
            if (positiveButton != null && builder.positiveText != null) {
                positiveButton.setText(builder.positiveText);
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            if (negativeButton != null && builder.negativeText != null) {
                negativeButton.setText(builder.negativeText);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // Without a listener from the builder, the button simply dismisses the dialog.
            if (positiveButton != null && builder.positiveListener != null) {
                positiveButton.setOnClickListener(builder.positiveListener);
            } else {
                positiveButton.setOnClickListener(v -> {
                    onDefaultPositiveClick(v);
                });
            }

            if (negativeButton != null && builder.negativeListener != null) {
                negativeButton.setOnClickListener(builder.negativeListener);
            } else {
                negativeButton.setOnClickListener(v -> {
                    onDefaultNegativeClick(v);
                });
            }
            setCancelable(builder.cancelable);

            // The divider shows only when both buttons are visible, so a dialog with only a
            // positive button has none.
            if (negativeButton.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE) {
                dividingLine.setVisibility(View.VISIBLE);
            } else {
                dividingLine.setVisibility(View.GONE);
            }

            super.show();
        }
    }

    public static class Builder {
        private Context context;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable;
        private boolean countDownEnabled = false;
        private int countDownSeconds;

        /**
         * -1 means not set. show() applies any other value to the message view.
         */
        private int gravity = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public TipDialog create() {
            TipDialog dialog = new TipDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        /**
         * Sets the value that show() passes to setCancelable. It starts false, so Back does not
         * close the dialog unless this is called with true.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            // The text is looked up from the builder's context at the time of this call.
            positiveText = (String) context.getText(textId);
            positiveListener = listener;
            return this;
        }
    }
}
