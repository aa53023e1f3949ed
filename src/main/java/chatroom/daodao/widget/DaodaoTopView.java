/*
 * Shows one banner at the top of a chat room for a gift notice, a spread gift message or an
 * all-room message, each held in its own ViewStub. The show methods inflate their stub, which
 * calls back onInflate to cache that section's child views, then fill the views and bind click
 * handlers that capture the shown data. Showing the all-room message hides both gift sections,
 * while each gift section hides only the other gift section. Spread gift text is filled later from
 * an asynchronous user query, and currentSpreadData drops answers that belong to an earlier call.
 * Avatar and name clicks mostly pass through onAvatarClick, which hands them to a registered
 * listener or opens the friend home screen.
 */
package chatroom.daodao.widget;

import app.analytics.UserCardManager;
import app.chatroom.room.RoomUIManager;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.pet.PetActions;
import app.pet.PetInfoCache;

import common.ui.UserDisplayUtils;

import envelop.RedEnvelopManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import chatroom.core.model.AllRoomMsg;
import chatroom.daodao.adapter.DaoDaoAdapter;
import chatroom.daodao.adapter.DaoDaoAdapterNew;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.Message;

public class DaodaoTopView extends LinearLayout implements ViewStub.OnInflateListener {
    /**
     * Views of the spread gift section; they stay null until its stub inflates and onInflate
     * assigns them.
     */
    private ViewGroup           spreadGiftLayout;
    private WebImageProxyView   spreadSenderAvatar;
    private WebImageProxyView   spreadFlowerImage;
    private TextView            spreadSenderName;
    private TextView            spreadSuffixText;
    private TextView            spreadSendText;
    /**
     * The spread gift data last passed to showSpreadGift; bindSpreadGift compares against it by
     * reference to skip query answers for data that is no longer shown.
     */
    private GiftSpreadData      currentSpreadData;

    /**
     * Views of the gift notice section, null until its stub inflates.
     */
    private ViewGroup           giftLayout;
    private WebImageProxyView   giftSenderAvatar;
    private WebImageProxyView   giftFlowerImage;
    private TextView            giftSenderName;
    private WebImageProxyView   giftReceiverAvatar;
    private TextView            giftSuffixText;

    /**
     * Views of the all-room message section, null until its stub inflates.
     */
    private ViewGroup           allRoomMsgLayout;
    private WebImageProxyView   allRoomAvatar;
    private TextView            allRoomUserName;
    /**
     * One listener per adapter type; onAvatarClick decides how they combine with the default
     * friend home action.
     */
    private DaoDaoAdapter.OnClickAvatarListener avatarClickListener;
    private DaoDaoAdapterNew.OnAvatarClickListener avatarClickListenerNew;

    public DaodaoTopView(Context context) {
        super(context);
        init();
    }

    public DaodaoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Show methods call this before touching a section's fields, since those fields are assigned
     * only from onInflate, which runs when the stub inflates.
     */
    private void inflateStub(int stubId) {
        ViewHelper.inflateViewStubIfNeed((ViewStub)findViewById(stubId));
    }

    /**
     * Inflates the shared layout into this view and registers this view as inflate listener on all
     * three stubs, so onInflate can cache each section's views when it first appears.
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

    /**
     * Both all-room click handlers open the friend home screen for the message's user directly,
     * without going through onAvatarClick or the registered listeners.
     */
    private void onAllRoomUserNameClick(AllRoomMsg allRoomMsg, View v) {
        FriendHomeUI.startActivity(getContext(), allRoomMsg.getUserId(), 0, 4, getContext().getClass().getSimpleName());
    }

    private void onAllRoomAvatarClick(AllRoomMsg allRoomMsg, View v) {
        FriendHomeUI.startActivity(getContext(), allRoomMsg.getUserId(), 0, 4, getContext().getClass().getSimpleName());
    }

    /**
     * Pet ids open a pet info dialog instead of a user profile; other ids go through
     * onAvatarClick. onReceiverClick does the same for the receiver id.
     */
    private void onGiverClick(GiftNotifyData data, View v) {
        if (PetInfoCache.isPetId(data.getGiverId())) {
            PetActions.showPetInfoDialog(getContext(), data.getGiverId(), -1, 1003);
        } else {
            onAvatarClick(v, data.getGiverId());
        }
    }

    private void onReceiverClick(GiftNotifyData data, View v) {
        if (PetInfoCache.isPetId(data.getReceiverId())) {
            PetActions.showPetInfoDialog(getContext(), data.getReceiverId(), -1, 1003);
        } else {
            onAvatarClick(v, data.getReceiverId());
        }
    }

    /**
     * Name and avatar clicks on the spread gift both route the giver id through onAvatarClick,
     * with no pet check.
     */
    private void onSpreadSenderNameClick(GiftSpreadData data, View v) {
        onAvatarClick(v, data.getGiftGiverId());
    }

    private void onSpreadSenderAvatarClick(GiftSpreadData data, View v) {
        onAvatarClick(v, data.getGiftGiverId());
    }

    /**
     * Runs from the user query callback in showSpreadGift, so the name and texts appear only once
     * that query answers.
     */
    private void bindSpreadGift(GiftSpreadData data, UserCard userCard, UserHonor userHonor) {
        // Drops a stale answer: if showSpreadGift was called with data B before the query for data
        // A answered, A's callback sees currentSpreadData is B and returns without touching the
        // views.
        if (data != currentSpreadData) {
            return;
        }
        String userName = UserDisplayUtils.getDisplayNameOrDefault(data.getGiftGiverId(), userCard, data.getGiftGiverName());

        // Falls back to the giver id as text when neither the card nor the message supplies a
        // name, so giver 12345 with no name shows "12345".
        userName = TextUtils.isEmpty(userName) ?
                String.valueOf(data.getGiftGiverId()) :
                userName;

        spreadSenderName.setText(UserCardManager.ellipsize(userName));
        // 红包礼物显示红包价值文字，不显示礼物图片
        if (RedEnvelopManager.isRedEnvelopGift(data.getGiftId())) {
            // The suffix formats the gift count into the worth-in-coins string, e.g. a count of 50
            // fills the placeholder with "50".
            spreadSendText.setText(AppContext.getContext().getString(R.string.chat_room_daodao_random_gift_notify_prefix_format_text));

            String string = getContext().getString(R.string.vst_string_red_envelop_worth_coin);
            spreadSuffixText.setText(String.format(string, String.valueOf(data.getGiftNum())));
            spreadFlowerImage.setVisibility(View.GONE);
        } else {
            // All branches set the same send text; they differ only in the suffix format and
            // whether the gift image is shown.
            spreadSendText.setText(AppContext.getContext().getString(R.string.chat_room_daodao_random_gift_notify_prefix_format_text));
            // Gift id 2001 gets its own suffix format and no image; other ids load their image at
            // size "s" and make it visible again, which is needed because an earlier call on this
            // reused view may have hidden it.
            if (data.getGiftId() == 2001) {
                String format1 = getContext().getString(R.string.chat_room_daodao_spread_gift_notify_suffix_format_1);
                spreadSuffixText.setText(String.format(format1, String.valueOf(data.getGiftNum())));
                spreadFlowerImage.setVisibility(View.GONE);
            } else {
                String format = getContext().getString(R.string.chat_room_daodao_spread_gift_notify_suffix_format);
                spreadSuffixText.setText(String.format(format, String.valueOf(data.getGiftNum())));
                ImageLoader2.giftImages().loadGiftImage(data.getGiftId(), "s", spreadFlowerImage);
                spreadFlowerImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For ids that aren't the master's, the first listener is notified and handling continues,
     * while the second listener, if set, takes over and the friend home screen is skipped. With
     * only the first listener set, both it and the friend home screen run. Master ids always open
     * the friend home screen.
     */
    private void onAvatarClick(View view, int userId) {
        if(!MasterManager.isMaster(userId) && avatarClickListener != null){
            avatarClickListener.onClickAvatar(view, userId);
        }
        if(!MasterManager.isMaster(userId) && avatarClickListenerNew != null){
            // 交给回调处理点击事件，此处不再处理后续事件
            avatarClickListenerNew.onClickAvatar(view, userId);
            return;
        }
        openFriendHome(userId);
    }

    private void openFriendHome(int userId) {
        FriendHomeUI.startActivity(getContext(), userId, 0, 4, getContext().getClass().getSimpleName());
    }

    /**
     * Clears the room manager's last message even when the section was never inflated; the null
     * check only guards the view.
     */
    public void hideAllRoomMsg() {
        if (allRoomMsgLayout != null) {
            allRoomMsgLayout.setVisibility(GONE);
        }
        RoomUIManager.clearLastRoomMsg();
    }

    public void hideGift() {
        // Covers calls made before the gift stub has inflated; hideSpread guards the spread
        // section the same way.
        if (giftLayout != null) {
            giftLayout.setVisibility(GONE);
        }
    }

    public void hideSpread() {
        if (spreadGiftLayout != null) {
            spreadGiftLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Looks up ids from this view rather than from the inflated view, which works because the
        // inflated layout has joined this view's tree.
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
     * Only one listener of each type is kept; setting again replaces it.
     */
    public void setOnClickAvatarListener(DaoDaoAdapter.OnClickAvatarListener listener){
        avatarClickListener = listener;
    }


    public void setOnClickAvatarListener(DaoDaoAdapterNew.OnAvatarClickListener listener){
        avatarClickListenerNew = listener;
    }

    public void showAllRoomMsg(AllRoomMsg allRoomMsg) {
        // A null message hides the section and also clears the stored last room message via
        // hideAllRoomMsg.
        if (allRoomMsg == null) {
            hideAllRoomMsg();
            return;
        }

        // Hides both gift sections so the all-room message shows alone.
        hideSpread();
        hideGift();

        inflateStub(R.id.stub_daodao_top_all_room_msg);
        allRoomMsgLayout.setVisibility(VISIBLE);
        ImageLoader2.avatars().loadAvatar(allRoomMsg.getUserId(), allRoomAvatar, "xxs");
        String userName = UserDisplayUtils.getDisplayNameOrDefault(allRoomMsg.getUserId(),
                UserCardManager.getCard(allRoomMsg.getUserId()), allRoomMsg.getUserName());
        allRoomUserName.setText(UserCardManager.ellipsize(userName));

        // Listeners are rebound on every call so the lambdas capture the message now shown, not an
        // earlier one.
        allRoomUserName.setOnClickListener(view -> onAllRoomUserNameClick(allRoomMsg, view));
        allRoomAvatar.setOnClickListener(view -> onAllRoomAvatarClick(allRoomMsg, view));
    }

    public void showGift(GiftNotifyData data) {
        if (data == null) {
            hideGift();
            return;
        }

        // Only the spread section is hidden; an all-room message already shown stays visible.
        hideSpread();

        inflateStub(R.id.stub_daodao_top_gift);
        giftLayout.setVisibility(VISIBLE);
        giftSenderName.setText(UserCardManager.ellipsize(data.getGiverName()));
        giftSenderAvatar.setOnClickListener(v -> onGiverClick(data, v));
        giftReceiverAvatar.setOnClickListener(v -> onReceiverClick(data, v));

        // Shows the combo count with an X prefix, e.g. a combo number of 3 reads "X3".
        giftSuffixText.setText("X" + data.getComboNumber());

        // Giver and receiver each pick the pet or user avatar loader from the same pet id check
        // the click handlers use.
        if (PetInfoCache.isPetId(data.getGiverId())) {
            ImageLoader2.petAvatars().loadPetAvatar(data.getGiverId(), giftSenderAvatar);
        } else {
            ImageLoader2.avatars().loadAvatar(data.getGiverId(), giftSenderAvatar, "xxs");
        }

        if (PetInfoCache.isPetId(data.getReceiverId())) {
            ImageLoader2.petAvatars().loadPetAvatar(data.getReceiverId(), giftReceiverAvatar);
        } else {
            ImageLoader2.avatars().loadAvatar(data.getReceiverId(), giftReceiverAvatar, "xxs");
        }

        ImageLoader2.productImages().loadProductImage(data.getProductId(), "m", giftFlowerImage);
    }

    public void showSpreadGift(Message message) {
        if (message == null) {
            hideSpread();
            return;
        }

        GiftSpreadData data = message.getData(GiftSpreadData.class);
        // A message without a spread gift payload is treated like a null message and hides the
        // section.
        if (data == null) {
            hideSpread();
            return;
        }

        // Only the gift notice section is hidden; an all-room message stays visible.
        hideGift();

        inflateStub(R.id.stub_daodao_top_spread);
        spreadGiftLayout.setVisibility(VISIBLE);
        // Set before the query starts so its callback, which compares against this field,
        // recognizes the current data.
        currentSpreadData = data;
        spreadSenderName.setOnClickListener(v -> onSpreadSenderNameClick(data, v));
        spreadSenderAvatar.setOnClickListener(v -> onSpreadSenderAvatarClick(data, v));

        ImageLoader2.avatars().loadAvatar(data.getGiftGiverId(), spreadSenderAvatar, "xxs");

        // Name, send text, suffix and gift image are filled only when this query answers; until
        // then the reused section shows the new avatar beside texts left from the previous call.
        UserDisplayUtils.queryUserAndHonor(data.getGiftGiverId(), (userCard, userHonor) -> bindSpreadGift(data, userCard, userHonor));
    }
}
