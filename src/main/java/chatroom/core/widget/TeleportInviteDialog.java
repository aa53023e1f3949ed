/*
 * Full-screen invitation dialog for a room teleport between two users. It cannot be dismissed by
 * back or an outside tap. It shows both avatars, a countdown and a message naming the other user.
 * Accepting, refusing or the countdown reaching zero sends ChatRoomRequest.dealTransfer with the
 * choice and dismisses; a timeout counts as a refusal. The constructor registers DismissHandler
 * with MessageProxy so a message with id 40120360 also closes the dialog, and the handler is
 * unregistered when the window detaches.
 */
package chatroom.core.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import chatroom.core.model.DeliveryUserModel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import common.widget.TimerText;
import common.widget.YWBaseDialog;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import app.request.ChatRoomRequest;

public class TeleportInviteDialog extends YWBaseDialog {
    /**
     * This one id is used both for the MessageProxy registration and for the case in
     * DismissHandler, so both must change together.
     */
    private final int[] dismissMessageIds = new int[]{40120360};
    private final DismissHandler dismissHandler;

    private WebImageProxyView avatarA;
    private WebImageProxyView avatarB;
    private TimerText timerText;
    private TextView msgText;
    private StateButton refuseButton;
    private Button acceptButton;

    public TeleportInviteDialog(Context context, DeliveryUserModel delivery) {
        super(context, R.style.RecommendDialogStyle);
        View decorView = getWindow().getDecorView();
        // The decor view is asked to lay out as if full screen, behind the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.dialog_view_delivery);

        setCanceledOnTouchOutside(false);

        // initView must run before bindUser, which writes into the views it looks up.
        initView();
        bindUser(delivery);

        dismissHandler = new DismissHandler(this);
        MessageProxy.register(dismissMessageIds, dismissHandler);
    }

    private void onRefuseClick(View view) {
        ChatRoomRequest.dealTransfer(false);
        dismiss();
    }

    private void onAcceptClick(View view) {
        ChatRoomRequest.dealTransfer(true);
        dismiss();
    }

    /**
     * Called for each countdown update. Only a value of 0 or less acts: the timer stops, a refusal
     * is sent and the dialog closes.
     */
    private void onCountdownTick(int current, int total) {
        if (current <= 0) {
            timerText.stopTimer();
            ChatRoomRequest.dealTransfer(false);
            dismiss();
        }
    }

    private void bindUser(DeliveryUserModel delivery) {
        ImageLoader2.avatar().load(delivery.getUserIdA(), avatarA);
        ImageLoader2.avatar().load(delivery.getUserIdB(), avatarB);

        timerText.setFormat(2);
        timerText.setOrder(0);
        timerText.setMaxDuration(delivery.getDuration());
        // Maximum and current are both set to the invite's duration, so the countdown starts from
        // the full value.
        timerText.setCurrentDuration(delivery.getDuration());
        timerText.setOnGetCurrentListener(this::onCountdownTick);
        timerText.startTimerWithDefaults();

        String userName;
        // The name shown is always the other party: if the signed-in user is A, B's name is used,
        // otherwise A's name.
        if (delivery.getUserIdA() == MasterManager.getMasterId()) {
            userName = delivery.getUserNameB();
        } else {
            userName = delivery.getUserNameA();
        }
        String content = String.format(getContext().getString(R.string.vst_string_room_teleport_alert_content), userName);
        int color = Color.parseColor("#5ab2ff");
        // The user's name inside the formatted message is shown in the given colour.
        msgText.setText(ParseIOSEmoji.getColorString(content, userName, color));
    }

    private void initView() {
        avatarA = (WebImageProxyView) findViewById(R.id.avatar_a);
        avatarB = (WebImageProxyView) findViewById(R.id.avatar_b);
        timerText = (TimerText) findViewById(R.id.timer_text);
        msgText = (TextView) findViewById(R.id.msg_text);
        refuseButton = (StateButton) findViewById(R.id.refuse_btn);
        acceptButton = (Button) findViewById(R.id.accept_btn);

        setCancelable(false);

        refuseButton.setOnClickListener(this::onRefuseClick);
        acceptButton.setOnClickListener(this::onAcceptClick);
    }

    /**
     * Removes the registration made in the constructor so a later message with that id finds no
     * handler for this dialog.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessageProxy.unregister(dismissMessageIds, dismissHandler);
    }

    public static class DismissHandler extends Handler {

        /**
         * A weak reference, so the MessageProxy registration alone does not keep a closed dialog
         * in memory.
         */
        public WeakReference dialogRef;

        public DismissHandler(TeleportInviteDialog dialog) {
            dialogRef = new WeakReference(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 40120360:
                    TeleportInviteDialog dialog = (TeleportInviteDialog) dialogRef.get();
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
