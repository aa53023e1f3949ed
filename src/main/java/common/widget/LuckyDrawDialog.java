/*
 * Presents the lucky-draw panel as a bottom dialog fragment and feeds it events that arrive
 * through MessageProxy. While its view exists, a main-looper handler is registered for three
 * message ids. Each id is routed to a panel call: starting a draw with a reward list, refreshing
 * the coin count, or showing a notice. onStart styles the window, blocks keys while a draw runs,
 * and asks LuckyDrawSuperManager whether a reward remains, stopping the panel if so. The panel's
 * close and exchange clicks dismiss the dialog, and the exchange click opens GiftShardDialog
 * first.
 */
package common.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import chatroom.core.model.LuckyDrawNoticeBean;
import chatroom.luckdraw.dialog.GiftShardDialog;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ActivityLuckBinding;

import java.lang.ref.WeakReference;
import java.util.List;

import logging.Logger2;
import app.chatroom.manager.LuckyDrawSuperManager;
import toast.ToastUtils;

public class LuckyDrawDialog extends YWAnimationDialogFragment {

    private ActivityLuckBinding mViewBinding;

    private final Handler mHandler = new WeakHandler(this);
    /**
     * The same array is passed to register and unregister, so the ids subscribed and released
     * always match.
     */
    private final int[] messages = new int[]{
            40120371,
            40090003,
            40120372
    };

    /**
     * Holds the dialog weakly and drops messages once it has been collected, so queued messages do
     * not keep a closed dialog in memory. It runs on the main looper, so panel calls happen on the
     * UI thread.
     */
    private static class WeakHandler extends Handler {
        WeakReference dialogRef;

        public WeakHandler(LuckyDrawDialog dialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            LuckyDrawDialog dialog = (LuckyDrawDialog) dialogRef.get();
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case 40120371:
                    // The payload is cast without checks; a wrong type throws inside the try and
                    // is only printed, so the main thread keeps running.
                    try {
                        if (msg.obj != null) {
                            List rewardItemList = (List) msg.obj;
                            dialog.mViewBinding.luckyDrawPanelView.startGame(rewardItemList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 40090003:
                    dialog.mViewBinding.luckyDrawPanelView.refreshCoinCount();
                    break;
                case 40120372:
                    try {
                        if (msg.obj != null) {
                            // arg1 carries the notice type and obj the notice bean; a message with
                            // no bean is dropped.
                            int type = msg.arg1;
                            LuckyDrawNoticeBean noticeBean = (LuckyDrawNoticeBean) msg.obj;
                            dialog.mViewBinding.luckyDrawPanelView.showNotice(type, noticeBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void showDialog(FragmentActivity activity) {
        if (activity != null) {
            LuckyDrawDialog dialog = new LuckyDrawDialog();
            dialog.show(activity, "LuckyDrawDialog");
        }
    }

    @Override
    public int getWindowAnimationStyle() {
        return R.style.BottomDialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features must be requested before the window gets its content, so this
            // happens before the view is returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mViewBinding = ActivityLuckBinding.inflate(inflater, container, false);
        // Registration is tied to the view's lifetime and undone in onDestroyView, so messages
        // only reach the panel while its binding is live.
        MessageProxy.register(messages, mHandler);
        Logger2.log("LuckyDraw", "LuckyDrawDialog create");
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears messages already queued, which would otherwise still reach handleMessage after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        MessageProxy.unregister(messages, mHandler);
        Logger2.log("LuckyDraw", "LuckyDrawDialog destroy");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }

        final Window window = getDialog().getWindow();
        // Back and outside taps both close the dialog by default.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // While the panel is drawing (isGaming), key presses, including Back, are consumed and a tip
        // is shown instead of closing.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
            if (mViewBinding != null && mViewBinding.luckyDrawPanelView.isGaming()) {
                ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
                return true;
            }
            return false;
        });

        if (window != null) {
            // Color 0 is fully transparent, so only the panel's own layout shows. The sheet then
            // spans the full width, sits at the bottom and dims what is behind it by 20 percent.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // 修改dialog的宽度
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
        // Stopping the panel is posted to the UI thread because it touches a view. Nothing happens
        // when the result is false.
        LuckyDrawSuperManager.INSTANCE.queryHasRemainReward(result -> {
            boolean isRewarded = result;
            if (isRewarded) {
                Dispatcher.runOnUiThread(() -> {
                    mViewBinding.luckyDrawPanelView.stopGame();
                });
            }
            return null;
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mViewBinding.luckyDrawPanelView.setLifecycle(getLifecycle());
        mViewBinding.luckyDrawPanelView.setLuckParentOnClickListener(v -> {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity has saved its state.
            dismissAllowingStateLoss();
        });
        mViewBinding.luckyDrawPanelView.setLuckExchangeOnClickListener(v -> {
            // The exchange dialog opens before this one dismisses.
            GiftShardDialog.showDialog(getContext(), 1);
            dismissAllowingStateLoss();
        });
        super.onViewCreated(view, savedInstanceState);

    }
}
