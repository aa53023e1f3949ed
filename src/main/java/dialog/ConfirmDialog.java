/*
 * Shows a two-button dialog whose title, message and confirm label depend on its type and on texts
 * set through ConfirmDialogBuilder. The builder collects context, type, texts, cancelability and
 * listener, and build() passes itself to the private constructor, which copies them. onCreate
 * inflates the layout, picks each text from the builder's value or a per-type default, and wires
 * the two buttons. The click handlers read the listener field when clicked, so a listener set
 * later with setListener still receives the events.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.pengpeng.R;

/**
 * A two-button dialog: a message, a confirm and a cancel button. Type 1 asks the user to buy coins
 * (its title and texts say so unless the builder sets others); type 2 is a plain confirmation.
 * Confirm only tells the listener (which dismisses when it wants); cancel dismisses, then tells it.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Any type other than TYPE_BUY_COIN is shown like TYPE_CONFIRM: no title and the plain
     * defaults.
     */
    public static final int TYPE_BUY_COIN = 1;
    public static final int TYPE_CONFIRM = 2;

    private final int type;
    private CharSequence message;
    private CharSequence confirmText;
    private ConfirmDialogListener listener;

    private ConfirmDialog(ConfirmDialogBuilder builder) {
        super(builder.context, R.style.DialogNoBorder);
        this.type = builder.type;
        this.message = builder.message;
        this.confirmText = builder.confirmText;
        this.listener = builder.listener;
        // One flag controls both the back key and a tap outside; false means only the buttons or
        // code can close the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds the content, or
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);

        if (type == TYPE_BUY_COIN) {
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.vst_string_buy_coin_title);
        } else {
            title.setVisibility(View.GONE);
        }
        // The buy-coin default text is used only when no message was set; a type 2 dialog shows
        // the message as given, even when it is empty or null.
        if (TextUtils.isEmpty(message) && type == TYPE_BUY_COIN) {
            content.setText(R.string.vst_string_buy_coin_detail);
        } else {
            content.setText(message);
        }
        // Precedence for the confirm label: the builder's text, then the buy-coin default for type
        // 1, then the ok string, e.g. a type 2 dialog without a confirm text shows ok.
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        } else if (type == TYPE_BUY_COIN) {
            confirm.setText(R.string.vst_string_go_buy_coin);
        } else {
            confirm.setText(R.string.ok);
        }
        cancel.setText(R.string.cancel);

        confirm.setOnClickListener(v -> {
            // With a listener the dialog stays open after confirm until the listener dismisses it;
            // without one, confirm only closes it.
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
        cancel.setOnClickListener(v -> {
            // The dialog is dismissed before onCancel runs, so the listener sees it already
            // closing.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private final int type;
        private CharSequence message;
        private CharSequence confirmText;
        /**
         * Cancelable unless the builder turns it off.
         */
        private boolean cancelable = true;
        private ConfirmDialogListener listener;

        /**
         * @param type {@link #TYPE_BUY_COIN} or {@link #TYPE_CONFIRM}
         */
        public ConfirmDialogBuilder(@NonNull Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
