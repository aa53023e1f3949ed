/*
 * Lists friends on a room-invite screen, one reusable row per Friend, and sends a room invitation
 * when a row's invite button is tapped. getView hands each item to bindFriendView. That method
 * fills the row from the user card looked up by the friend's id. It also tags the avatar and the
 * button with the Friend so their click handlers can recover it. Invited ids are kept in a set
 * that outlives row recycling, so a rebound row keeps its button disabled until clearInvited runs.
 * setRoomInfo must be called before any invite, because inviteUser passes the stored room id, code
 * and source type on to the request.
 */
package friend.invite;

import app.gift.ImageLoader2;
import app.request.ChatRoomRequest;
import app.ids.ReuseIdTracker;
import app.analytics.UserCardManager;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import toast.ToastUtils;

public class FriendInviteAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {
    /**
     * Boxed Integer user ids invited through this adapter since the last clearInvited;
     * bindFriendView disables the invite button for any id in it.
     */
    private Set invitedUserIds = new HashSet();
    /**
     * These room fields stay zero until setRoomInfo runs, and inviteUser passes them on as they
     * are.
     */
    private long roomCode;
    private int roomId;
    private int sourceType;


    /**
     * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        WebImageProxyView avatar;
        ImageView chatRoomTypeIcon;
        TextView inviteButton;
        TextView location;
        TextView nickname;
        ImageView networkType;
        View onlineState;
        TextView sexAndAge;
        TextView signature;
    }

    public FriendInviteAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Records the id before any request, so later rebinds of the row keep the button disabled. The
     * id set filled by ReuseIdTracker goes to roomInvite only when it is non-empty. The returned
     * array goes to inviteFriendToRoom only when it is non-empty. The success toast shows in every
     * case.
     */
    private void inviteUser(int userId) {
        this.invitedUserIds.add(Integer.valueOf(userId));
        Set hashSet = new HashSet();
        int[] filterNewAndRecord = ReuseIdTracker.filterNewAndRecord(new int[] {userId}, hashSet);
        if (!hashSet.isEmpty()) {
            ChatRoomRequest.roomInvite(hashSet);
        }
        ToastUtils.showResourceDefault(R.string.friends_invite_success);
        if (filterNewAndRecord.length > 0) {
            // The card whose user name is sent is looked up by roomId, not by the invited user's
            // id.
            UserCard card = UserCardManager.getCard(roomId);
            ChatRoomRequest.inviteFriendToRoom(roomId, card.getUserName(), roomCode, sourceType, filterNewAndRecord);
        }
    }

    /**
     * Opens the tagged friend's home page and passes the host context's simple class name; an
     * avatar with no tag does nothing.
     */
    private void onAvatarClick(View view) {
        Friend friend = (Friend) view.getTag();
        if (friend != null) {
            FriendHomeUI.startActivity(getContext(), friend.getUserId(), 16, 2, getContext()
                    .getClass()
                    .getSimpleName());
        }
    }

    /**
     * Disables the tapped button at once, so a second tap cannot repeat the invite before the row
     * is rebound from invitedUserIds.
     */
    private void onInviteClick(View view) {
        view.setEnabled(false);
        Friend friend = (Friend) view.getTag();
        inviteUser(friend.getUserId());
    }

    /**
     * Empties the invited set so buttons re-enable on their next bind; rows already on screen
     * change only when they are rebound.
     */
    public void clearInvited() {
        this.invitedUserIds.clear();
    }

    /**
     * Reuses the passed row when one is given, otherwise inflates a new row and stores its
     * ViewHolder in the tag. Every shown field is then reset for this friend, because a recycled
     * row still holds the previous friend's values.
     */
    public View bindFriendView(Friend friend, int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_room_user_search, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (WebImageProxyView) view.findViewById(R.id.query_avatar);
            viewHolder.nickname = (TextView) view.findViewById(R.id.query_nickname);
            viewHolder.sexAndAge = (TextView) view.findViewById(R.id.query_sex_and_age);
            viewHolder.networkType = (ImageView) view.findViewById(R.id.query_network_type);
            viewHolder.onlineState = view.findViewById(R.id.query_online_state);
            viewHolder.signature = (TextView) view.findViewById(R.id.query_signature);
            viewHolder.location = (TextView) view.findViewById(R.id.query_location);
            viewHolder.chatRoomTypeIcon = (ImageView) view.findViewById(R.id.query_icon_chat_room_type);
            viewHolder.inviteButton = (TextView) view.findViewById(R.id.invite_btn);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoader2.getInstance().loadAvatar(friend.getUserId(), viewHolder.avatar);
        UserCard card = UserCardManager.getCard(friend.getUserId());
        SpannableStringBuilder nameText = ParseIOSEmoji.getContainFaceString(getContext(), card.getUserName(),
                ParseIOSEmoji.EmojiType.SMALL);
        // The name and the signature are both run through the emoji parser and then ellipsized to
        // fixed width arguments.
        ViewHelper.setEllipsize(viewHolder.nickname, nameText, 180.0f);
        UserDisplayUtils.setGenderLabel(viewHolder.sexAndAge, card.getGenderType(), card.getBirthday());
        viewHolder.avatar.setTag(friend);
        viewHolder.avatar.setOnClickListener(clicked -> onAvatarClick(clicked));
        // The enabled state comes from invitedUserIds and not from the recycled view, so a reused
        // row does not carry over another friend's disabled button.
        viewHolder.inviteButton.setEnabled(!this.invitedUserIds.contains(Integer.valueOf(friend.getUserId())));
        viewHolder.inviteButton.setTag(friend);
        viewHolder.inviteButton.setOnClickListener(clicked -> onInviteClick(clicked));
        // These two indicators never show in this list.
        viewHolder.onlineState.setVisibility(View.GONE);
        viewHolder.networkType.setVisibility(View.GONE);
        // An empty area still takes up its space and the row layout does
        // not shift.
        if (TextUtils.isEmpty(card.getArea())) {
            viewHolder.location.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.location.setVisibility(View.VISIBLE);
            viewHolder.location.setText(card.getArea());
        }
        // The signature comes from a second card lookup for the same id. An empty result hides the
        // view but keeps its space, like the area above.
        SpannableStringBuilder signatureText = ParseIOSEmoji.getContainFaceString(getContext(), UserCardManager.getCard(friend.getUserId())
                .getSignature(),
                ParseIOSEmoji.EmojiType.SMALL);
        if (TextUtils.isEmpty(signatureText)) {
            viewHolder.signature.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.signature.setVisibility(View.VISIBLE);
            ViewHelper.setEllipsize(viewHolder.signature, signatureText, 226.7f);
        }
        return view;
    }

    @Override
    public View getView(Object friend, int position, View view, ViewGroup viewGroup) {
        return bindFriendView((Friend) friend, position, view, viewGroup);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    }

    /**
     * Stores the room values that inviteUser later passes to inviteFriendToRoom.
     */
    public void setRoomInfo(int roomId, long roomCode, int sourceType) {
        this.roomId = roomId;
        this.roomCode = roomCode;
        this.sourceType = sourceType;
    }
}
