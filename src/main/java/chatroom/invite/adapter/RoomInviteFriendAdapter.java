/*
 * Lets the friend selector list show an "invited" mark on a row. The caller passes in a set of
 * user ids. Each row bound afterwards shows the mark text when its friend's id is in that set, and
 * hides it otherwise.
 */
package chatroom.invite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.pengpeng.R;

import friend.adapter.FriendSelectorAdapter;

import java.util.Set;

public class RoomInviteFriendAdapter extends FriendSelectorAdapter {

    private Set invitedUserIds;

    public RoomInviteFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);
    }

    @Override
    public void bindMarks(Friend friend, int position, FriendItemHolder holder) {
        // With no set supplied, the mark view is left untouched here.
        if (invitedUserIds != null) {
            if (invitedUserIds.contains(friend.getUserId())) {
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setText(R.string.vst_string_chat_room_friend_invited);
            } else {
                holder.markView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Applies only to rows bound after this call; nothing here refreshes rows already on screen.
     */
    public void setInvitedUserIds(Set invitedUserIds) {
        this.invitedUserIds = invitedUserIds;
    }
}
