/*
 * A fixed-width invite dialog offering exit, clear-video and blur-video choices. Each choice calls
 * the matching ItemClickListener method and then dismisses the dialog. Once its view is created,
 * it listens through MessageProxy for message 40260050 and dismisses itself when that message
 * arrives; it unregisters in onDismiss. A static flag, set after a successful show and cleared on
 * dismiss, lets other code ask whether a dialog is on screen. The listener is held through a weak
 * wrapper, so the caller must keep its own reference for clicks to reach it.
 */
package call.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialog;

import java.lang.ref.WeakReference;

public class VideoInviteDialog extends YWDialog implements MessageListener{
    /**
     * Static, so all instances share it: showing any one sets it, and dismissing any one clears
     * it.
     */
    private static boolean sShowing = false;

    private ItemClickListener mItemClickListener;
    private WeakHandler mInnerHandler;

    public static boolean isShowing() {
        return sShowing;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View contentView = setContentView(R.layout.ui_single_match_invite_video_dialog);
        // If setContentView returns null, none of the buttons are wired. The exit image, the
        // non-cancelable flag and the message registration below still apply.
        if(contentView != null){
            ImageView imageViewClearVideo = contentView.findViewById(R.id.image_view_clear_video);
            ImageView imageViewBlurVideo = contentView.findViewById(R.id.image_view_blur_video);
            super.setOnExitClick(v -> {
                if(mItemClickListener != null){
                    mItemClickListener.onExitClick();
                }
                dismissAllowingStateLoss();
            });
            imageViewClearVideo.setOnClickListener(v -> {
                if(mItemClickListener != null){
                    mItemClickListener.onClearVideoClick();
                }
                dismissAllowingStateLoss();
            });
            imageViewBlurVideo.setOnClickListener(v -> {
                if(mItemClickListener != null){
                    mItemClickListener.onBlurVideoClick();
                }
                dismissAllowingStateLoss();
            });
        }
        setExitBtnImage(R.drawable.single_match_video__invite_close);
        // Back and outside taps do not close the dialog. It closes only through its buttons or the
        // message.
        setCancelable(false);
        mInnerHandler = new WeakHandler(this);
        // Registered here and unregistered in onDismiss, so the dialog receives this message only
        // between view creation and dismissal.
        MessageProxy.register(40260050, mInnerHandler);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sShowing = false;
        MessageProxy.unregister(40260050, mInnerHandler);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if(window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 270 dp is converted to pixels for the current screen density. The dim amount and
            // centred gravity are set on the same attributes before they are applied together.
            layoutParams.width = ViewHelper.dp2px(getContext(), 270.0f);
            layoutParams.dimAmount = 0.5f;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Because of the wrapper, a listener that nothing else references strongly can be
        // collected. After that, clicks only dismiss the dialog.
        this.mItemClickListener = new WeakItemClickListener(itemClickListener);
    }

    @Override
    public void show(FragmentActivity activity, String tag) {
        // If the activity is missing, finishing or has no application, nothing is shown and
        // sShowing stays false.
        if(activity == null || activity.isFinishing() || activity.getApplication() == null){
            return;
        }
        super.show(activity, tag);
        sShowing = true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            // The only message handled here; any other what value is ignored.
            case 40260050:
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface ItemClickListener {
        void onExitClick();

        void onClearVideoClick();

        void onBlurVideoClick();
    }

    private static class WeakItemClickListener implements ItemClickListener {
        /**
         * A raw WeakReference, so each method casts get() back to ItemClickListener and skips the
         * call when get() returns null.
         */
        private WeakReference listenerRef;

        public WeakItemClickListener(ItemClickListener listener) {
            listenerRef = new WeakReference(listener);
        }

        @Override
        public void onExitClick() {
            ItemClickListener listener = (ItemClickListener) listenerRef.get();
            if(listener != null){
                listener.onExitClick();
            }
        }

        @Override
        public void onClearVideoClick() {
            ItemClickListener listener = (ItemClickListener) listenerRef.get();
            if(listener != null){
                listener.onClearVideoClick();
            }
        }

        @Override
        public void onBlurVideoClick() {
            ItemClickListener listener = (ItemClickListener) listenerRef.get();
            if(listener != null){
                listener.onBlurVideoClick();
            }
        }
    }
}
