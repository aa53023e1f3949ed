/*
 * Shows Renlalia entries as rows of the room-search layout and sends a room invitation from each
 * row's button. The row text comes straight from the Renlalia item rather than from a user card
 * lookup. The nickname is parsed with faceColor, which is set through setFaceColor. Each row's
 * avatar and button carry the item as their tag, and the click handlers cast it back. Invited ids
 * persist in a set across row recycling until clearInvited empties it.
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

import renlalia.model.Renlalia;

/**
 * Invite list built from Renlalia items instead of Friend; the invite flow matches
 * FriendInviteAdapter. Call setRoomInfo before the first invite.
 */
public class RenlaliaInviteAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {
    /**
     * Used by the emoji parser for the nickname only. It is null until setFaceColor runs.
     */
    private String faceColor;
    /**
     * User ids invited since the last clearInvited, boxed as Integer; bindRenlaliaView reads the
     * set to decide each button's enabled state.
     */
    private Set invitedUserIds = new HashSet();
    private long roomCode;
    private int roomId;
    private int sourceType;


    /**
     * Holds the row's child views and is stored in the row's tag when the row is inflated.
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

    public RenlaliaInviteAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Adds the id before any request, so a rebind shows the button disabled. The success toast
     * appears whether or not either request below is sent.
     */
    private void inviteUser(Renlalia renlalia) {
        this.invitedUserIds.add(Integer.valueOf(renlalia.getUserId()));
        Set hashSet = new HashSet();
        // Only the returned ids are sent in the invite. Ids the call puts into hashSet go to
        // roomInvite instead.
        int[] filterNewAndRecord = ReuseIdTracker.filterNewAndRecord(new int[] {renlalia.getUserId()}, hashSet);
        if (!hashSet.isEmpty()) {
            ChatRoomRequest.roomInvite(hashSet);
        }
        ToastUtils.showResourceDefault(R.string.friends_invite_success);
        if (filterNewAndRecord.length > 0) {
            // The sender name comes from the card looked up by this.roomId.
            UserCard card = UserCardManager.getCard(this.roomId);
            ChatRoomRequest.inviteFriendToRoom(this.roomId, card.getUserName(), this.roomCode, this.sourceType, filterNewAndRecord);
        }
    }

    /**
     * Opens the home page of the tagged item's user; a null tag does nothing.
     */
    private void onAvatarClick(View view) {
        Renlalia renlalia = (Renlalia) view.getTag();
        if (renlalia != null) {
            FriendHomeUI.startActivity(getContext(), renlalia.getUserId(), 16, 2, getContext()
                    .getClass()
                    .getSimpleName());
        }
    }

    /**
     * Disabling first blocks repeat taps on this button. The tag is cast without a null check;
     * bindRenlaliaView always sets it before attaching this listener.
     */
    private void onInviteClick(View view) {
        view.setEnabled(false);
        inviteUser((Renlalia) view.getTag());
    }

    /**
     * Buttons re-enable only as their rows are rebound after this call.
     */
    public void clearInvited() {
        this.invitedUserIds.clear();
    }

    /**
     * Inflates a new row and caches its child views, or reuses the holder of a recycled row. It
     * then overwrites every shown field, so nothing from the previous item remains.
     */
    public View bindRenlaliaView(Renlalia renlalia, int position, View view, ViewGroup viewGroup) {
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
        ImageLoader2.getInstance().loadAvatar(renlalia.getUserId(), viewHolder.avatar);
        // The nickname uses the color variant of the emoji parser with faceColor; the signature
        // below uses the plain variant.
        SpannableStringBuilder nameText = ParseIOSEmoji.getContainFaceColorString(getContext(), renlalia.getUserName(), this.faceColor,
                ParseIOSEmoji.EmojiType.SMALL);
        ViewHelper.setEllipsize(viewHolder.nickname, nameText, 180.0f);
        // Gender and birthday come from the item itself, and the birthday is boxed before the
        // call.
        UserDisplayUtils.setGenderLabel(viewHolder.sexAndAge, renlalia.getGender(), Integer.valueOf(renlalia.getBirthday()));
        // An empty location keeps its space and rows stay aligned.
        if (TextUtils.isEmpty(renlalia.getLocation())) {
            viewHolder.location.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.location.setVisibility(View.VISIBLE);
            viewHolder.location.setText(renlalia.getLocation());
        }
        SpannableStringBuilder signatureText = ParseIOSEmoji.getContainFaceString(getContext(), renlalia.getSignature(),
                ParseIOSEmoji.EmojiType.SMALL);
        // An empty parsed signature hides the view but keeps its space, the same rule as the
        // location.
        if (TextUtils.isEmpty(signatureText)) {
            viewHolder.signature.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.signature.setVisibility(View.VISIBLE);
            ViewHelper.setEllipsize(viewHolder.signature, signatureText, 226.7f);
        }
        viewHolder.avatar.setTag(renlalia);
        viewHolder.avatar.setOnClickListener(clicked -> onAvatarClick(clicked));
        // Set on every bind from invitedUserIds, so a recycled row cannot keep another user's
        // disabled state.
        viewHolder.inviteButton.setEnabled(!this.invitedUserIds.contains(Integer.valueOf(renlalia.getUserId())));
        viewHolder.inviteButton.setTag(renlalia);
        viewHolder.inviteButton.setOnClickListener(clicked -> onInviteClick(clicked));
        // These indicators never show in this list.
        viewHolder.onlineState.setVisibility(View.GONE);
        viewHolder.networkType.setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getView(Object renlalia, int position, View view, ViewGroup viewGroup) {
        return bindRenlaliaView((Renlalia) renlalia, position, view, viewGroup);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setFaceColor(String faceColor) {
        this.faceColor = faceColor;
    }

    /**
     * Values used by inviteUser; they are zero until this runs.
     */
    public void setRoomInfo(int roomId, long roomCode, int sourceType) {
        this.roomId = roomId;
        this.roomCode = roomCode;
        this.sourceType = sourceType;
    }
}
