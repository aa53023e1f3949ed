/*
 * Loading dialog with a looping frame animation and a tip message, built through its Builder:
 * create inflates the layout, binds its views and attaches the builder, and show then applies the
 * builder's cancel flags and starts the animation. When the builder's delay is positive, show also
 * schedules a message with code -32758 through MessageProxy, and handleMessage dismisses the
 * dialog when it arrives.
 */
package common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

public class FlyAnimWaitingDialog extends YWBaseDialog implements MessageListener {

    private Builder builder;
    /**
     * The dialog is this handler's listener, so delayed messages for the registered code reach
     * handleMessage.
     */
    private WeakHandler handler = new WeakHandler(this);

    public FlyAnimWaitingDialog(@NonNull Context context) {
        super(context);
    }

    public FlyAnimWaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Skips showing when its context is a finishing activity, since the window could no longer be
     * shown.
     */
    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) {
                return;
            }
        }
        if (builder != null) {
            setCancelable(builder.cancelable);
            setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            builder.showTips();
            // Registers for code -32758 and sends it after delay milliseconds, which dismisses the
            // dialog automatically.
            if (builder.delay > 0) {
                MessageProxy.register(-32758, handler);
                MessageProxy.sendMessageDelay(-32758, 0, builder.delay);
            }
        }
        // Exceptions from showing the window are caught and printed, so a failed show does not
        // crash the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only code -32758 is handled, and it dismisses the dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -32758:
                dismiss();
                break;
        }
    }

    /**
     * Collects the message and cancel flags, inflates the layout and keeps the bound views that
     * show later uses.
     */
    public static class Builder {
        private Context context;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private CharSequence message;
        private TextView tipsText;
        private ImageView animImage;
        private int delay;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View layout) {
            tipsText = layout.findViewById(R.id.fly_tips);
            animImage = layout.findViewById(R.id.anim_imageview);

        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Must run before show, because showTips uses the views that bindViews sets here.
         */
        public FlyAnimWaitingDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final FlyAnimWaitingDialog dialog = new FlyAnimWaitingDialog(context, R.style.enter_room_loading_dialog);
            View layout = inflater.inflate(R.layout.view_fly_anim_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            bindViews(layout);
            dialog.setBuilder(this);
            return dialog;
        }

        /**
         * The image's drawable is cast to AnimationDrawable and set to loop, so the animation
         * repeats until the dialog goes away.
         */
        public void showTips() {
            tipsText.setText(message);
            AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getDrawable();
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }

    }
}
