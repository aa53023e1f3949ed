/*
 * Builds a borderless dialog from a Builder that collects the message, button labels, their
 * listeners and whether the room image shows. create only wraps the builder; the views are filled
 * in onCreate, when the dialog is first created for showing. A button whose label is empty is
 * hidden; a click on a button without a listener simply dismisses the dialog.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

/**
 * The invite prompt (common_invite_dialog_layout): a message and two buttons, with the room image
 * shown only when the builder asks for it. Each button tells its listener with the
 * DialogInterface button id; the listener dismisses.
 */
public class InviteAlertDialog extends Dialog {

    /**
     * The builder is kept and read in onCreate, so its values are taken when the dialog is first
     * created, not when create() is called.
     */
    private final Builder builder;

    private InviteAlertDialog(Builder builder) {
        super(builder.context, R.style.DialogNoBorder);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_invite_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own shape visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.invite_boom_room).setVisibility(builder.showRoomImage ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.message)).setText(builder.content);
        bindButton(findViewById(R.id.negativeButton), builder.negativeText, builder.negativeListener,
                DialogInterface.BUTTON_NEGATIVE);
        bindButton(findViewById(R.id.positiveButton), builder.positiveText, builder.positiveListener,
                DialogInterface.BUTTON_POSITIVE);
    }

    private void bindButton(TextView button, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        // A null or empty label hides the button, so a one-button prompt passes null for the
        // other.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                // The listener receives this dialog and the button id; the dialog stays open
                // unless the listener dismisses it.
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Collects the prompt's options; every setter returns the builder for chaining, and content
     * left unset shows an empty message.
     */
    public static class Builder {
        private final Context context;
        private final boolean showRoomImage;
        private CharSequence content;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        /**
         * @param showRoomImage whether the room image above the message is shown
         */
        public Builder(Context context, boolean showRoomImage) {
            this.context = context;
            this.showRoomImage = showRoomImage;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Only builds the dialog; the caller still has to call show().
         */
        public InviteAlertDialog create() {
            return new InviteAlertDialog(this);
        }
    }
}
