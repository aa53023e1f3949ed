/*
 * Shows a progress dialog configured by its Builder, with an optional timeout. create builds the
 * dialog and stores the Builder; show copies the message, background, spinner drawable and cancel
 * settings from it, and when a delay is set registers for a bus code and schedules that code. When
 * the message arrives, the weakly held callback's onTimeout runs and the dialog dismisses itself;
 * dismiss always unregisters the handler.
 */
package common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import callback.DialogCallback;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

public class WaitingDialog
        extends YWBaseDialog
        implements MessageListener {
    /**
     * Null when constructed directly; show then applies no settings and schedules no timeout,
     * while handleMessage expects it set.
     */
    private Builder builder;
    /**
     * Registered for the timeout code only from show and unregistered on every dismiss.
     */
    private WeakHandler messageHandler = new WeakHandler(this);
    private View layout;
    private ProgressBar progressBar;
    private TextView messageView;
    /**
     * Looks up the views once so show can restyle them.
     */
    public WaitingDialog(Context context) {
        super(context, R.style.WaitingDialogStyle);
        setContentView(R.layout.custom_waiting_dialog);
        layout = this.findViewById(R.id.waiting_dialog_layout);
        progressBar = (ProgressBar) findViewById(R.id.waiting_dialog_progress);
        messageView = (TextView) findViewById(R.id.waiting_dialog_message);
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void dismiss() {
        MessageProxy.unregister(-32758,
                messageHandler);
        super.dismiss();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -32758:
                // The callback is held weakly, so a collected listener is skipped and the dialog
                // still closes.
                if (builder.listenerRef != null) {
                    DialogCallback listener = (DialogCallback) builder.listenerRef.get();
                    if (listener != null) {
                        listener.onTimeout();
                    }
                }
                this.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void show() {
        // With a finishing Activity as context nothing is shown and no timeout is scheduled.
        if ((this.getContext() instanceof Activity)
                && ((Activity) this.getContext()).isFinishing()) {
        } else {
            if (builder != null) {
                messageView.setText(builder.message);
                // A null or empty message hides the text view so only the spinner shows.
                if (TextUtils.isEmpty(builder.message)) {
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setVisibility(View.VISIBLE);
                }
                if (builder.transparentBg) {
                    // Colour 0 is fully transparent.
                    layout.setBackgroundColor(0);
                }
                // 0 means no custom drawable, keeping the layout's spinner.
                if (builder.indeterminateDrawableId != 0) {
                    Drawable drawable = ContextCompat.getDrawable(this.getContext(),
                            builder.indeterminateDrawableId);
                    if (drawable != null) {
                        progressBar.setIndeterminateDrawable(drawable);
                    }
                }
                setCancelable(builder.cancelable);
                setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
                // showDelay does not delay showing: the dialog appears at once, and a positive
                // value schedules the timeout code after that delay, while 0 or less means no
                // timeout.
                if (builder.showDelay > 0) {
                    MessageProxy.register(
                            -32758,
                            messageHandler);
                    MessageProxy.sendMessageDelay(
                            -32758, 0,
                            builder.showDelay);
                }
            }
            try {
                // Exceptions from showing are printed, not rethrown.
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class Builder {

        private Context context;
        private CharSequence message;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private int indeterminateDrawableId;
        private int showDelay;
        /**
         * Raw WeakReference to the DialogCallback; null when no listener was set.
         */
        private WeakReference listenerRef;
        private boolean transparentBg;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(
                boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setIndeterminateDrawableId(int indeterminateDrawableId) {
            this.indeterminateDrawableId = indeterminateDrawableId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setDelay(int delay) {
            this.showDelay = delay;
            return this;
        }

        public Builder setListener(DialogCallback listener) {
            // A null listener clears any earlier one.
            if (listener == null) {
                listenerRef = null;
            } else {
                listenerRef = new WeakReference(listener);
            }
            return this;
        }

        public Builder setTransparentBg(boolean transparent) {
            this.transparentBg = transparent;
            return this;
        }

        /**
         * Each call makes a new dialog sharing this Builder, and show reads its fields at that
         * time, so later setter calls affect dialogs not yet shown.
         */
        public WaitingDialog create() {
            WaitingDialog waitingDialog = new WaitingDialog(context);
            waitingDialog.setBuilder(this);
            return waitingDialog;
        }
    }
}
