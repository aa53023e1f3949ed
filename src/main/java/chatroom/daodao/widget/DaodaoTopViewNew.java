/*
 * Builds the same three-section top banner layout as a LinearLayout and caches each section's
 * child views when its ViewStub inflates. init inflates the shared layout and registers this view
 * as inflate listener on the gift, spread and all-room stubs; onInflate then assigns that
 * section's fields by looking them up from this view. Fields stay null until their stub inflates,
 * and one avatar click listener of the new adapter type is held.
 */
package chatroom.daodao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatroom.daodao.adapter.DaoDaoAdapterNew;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class DaodaoTopViewNew extends LinearLayout implements ViewStub.OnInflateListener {
    /**
     * Spread gift section views, assigned in onInflate once that stub inflates.
     */
    private ViewGroup           spreadGiftLayout;
    private WebImageProxyView   spreadSenderAvatar;
    private WebImageProxyView   spreadFlowerImage;
    private TextView            spreadSenderName;
    private TextView            spreadSuffixText;
    private TextView            spreadSendText;

    /**
     * Gift notice section views, null before the gift stub inflates.
     */
    private ViewGroup           giftLayout;
    private WebImageProxyView   giftSenderAvatar;
    private WebImageProxyView   giftFlowerImage;
    private TextView            giftSenderName;
    private WebImageProxyView   giftReceiverAvatar;
    private TextView            giftSuffixText;

    /**
     * All-room message section views, null before that stub inflates.
     */
    private ViewGroup           allRoomMsgLayout;
    private WebImageProxyView   allRoomAvatar;
    private TextView            allRoomUserName;
    private DaoDaoAdapterNew.OnAvatarClickListener avatarClickListenerNew;

    public DaodaoTopViewNew(Context context) {
        super(context);
        init();
    }

    public DaodaoTopViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Listeners must be registered before any stub inflates; otherwise onInflate would not run for
     * it and its fields would stay null.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.item_daodao_top, this);

        ViewStub stubGift = findViewById(R.id.stub_daodao_top_gift);
        stubGift.setOnInflateListener(this);

        ViewStub stubSpread = findViewById(R.id.stub_daodao_top_spread);
        stubSpread.setOnInflateListener(this);

        ViewStub stubAllRoomMsg = findViewById(R.id.stub_daodao_top_all_room_msg);
        stubAllRoomMsg.setOnInflateListener(this);
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Matches by stub id; a stub with any other id leaves all fields unchanged.
        int stubId = stub.getId();
        if (stubId == R.id.stub_daodao_top_gift) {
            giftLayout = findViewById(R.id.daodao_best_gift_layout);
            giftSenderAvatar = findViewById(R.id.daodao_best_gift_sender_avatar);
            giftFlowerImage = findViewById(R.id.daodao_best_gift_notify_flower);
            giftSenderName = findViewById(R.id.daodao_best_gift_notify_sender);
            giftReceiverAvatar = findViewById(R.id.daodao_best_gift_receiver_avatar);
            giftSuffixText = findViewById(R.id.daodao_best_gift_notify_suffix);
        } else if (stubId == R.id.stub_daodao_top_spread) {
            spreadGiftLayout = findViewById(R.id.daodao_best_spread_gift_layout);
            spreadSenderAvatar = findViewById(R.id.daodao_best_spread_gift_sender_avatar);
            spreadFlowerImage = findViewById(R.id.daodao_best_spread_gift_notify_flower);
            spreadSenderName = findViewById(R.id.daodao_best_spread_gift_notify_sender);
            spreadSuffixText = findViewById(R.id.daodao_best_spread_gift_notify_suffix);
            spreadSendText = findViewById(R.id.daodao_best_spread_gift_notify_send);
        } else if (stubId == R.id.stub_daodao_top_all_room_msg) {
            allRoomMsgLayout = findViewById(R.id.daodao_best_all_room_msg_layout);
            allRoomAvatar = findViewById(R.id.imageAvatar);
            allRoomUserName = findViewById(R.id.tvUserName);
        }
    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setOnClickAvatarListener(DaoDaoAdapterNew.OnAvatarClickListener listener){
        avatarClickListenerNew = listener;
    }
}
