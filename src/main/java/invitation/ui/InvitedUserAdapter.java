/*
 * Binds a RecyclerView list of invited users, where each row shows the avatar, a display name and
 * the invite date, and a tap opens that user's home screen. bindItem stores the user id in the
 * holder before asking UserDisplayUtils for the user card, because the holder is the
 * UserCardHolder that receives the card. getUserID and onGetUserCard both read that stored id. A
 * single date formatter and Date are reused for every row.
 */
package invitation.ui;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import invitation.model.InvitedUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

public class InvitedUserAdapter extends YwRecyclerViewAdapter<InvitedUser> {
    /**
     * Created lazily on first use and kept for the adapter's lifetime; formatDate reuses it
     * together with the Date below.
     */
    private SimpleDateFormat dateFormat;
    private Date date;

    private String formatDate(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        }
        if (date == null) {
            date = new Date(time);
        }
        // setTime runs on every call, so the shared Date holds this row's time, on the first call
        // as well.
        date.setTime(time);
        return dateFormat.format(date);
    }

    private void bindItem(InvitedUserViewHolder holder, InvitedUser user) {
        InvitedUserViewHolder.setUserId(holder, user.getUserId());
        ImageLoader2.getInstance().loadAvatar(user.getUserId(), InvitedUserViewHolder.getAvatarView(holder));
        UserDisplayUtils.queryUserAndHonor(user.getUserId(), new UserInfoHolderRef(holder));
        // inviteDt is multiplied by 1000 in long arithmetic; for example 3,000,000 becomes
        // 3,000,000,000, which would overflow an int.
        InvitedUserViewHolder.getInviteDateView(holder).setText(formatDate(user.getInviteDt() * 1000L));

        // A fresh listener on each bind captures this row's user, so a recycled holder opens the
        // user it currently shows.
        holder.itemView.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                // Starts from the top activity rather than from the row's own context.
                FriendHomeUI.startActivity(AppContext.getTopActivity(), user.getUserId(), 0, 10);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same holder type, whatever viewType is.
        return new InvitedUserViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InvitedUserViewHolder) holder, getItems().get(position));
    }

    private static class InvitedUserViewHolder extends RecyclerView.ViewHolder implements UserCardHolder {
        private WebImageProxyView avatarView;
        private TextView nameView;
        private TextView inviteDateView;
        private int userId;

        static void setUserId(InvitedUserViewHolder holder, int userId) {
            holder.userId = userId;
        }

        static WebImageProxyView getAvatarView(InvitedUserViewHolder holder) {
            return holder.avatarView;
        }

        static TextView getInviteDateView(InvitedUserViewHolder holder) {
            return holder.inviteDateView;
        }

        public InvitedUserViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invited_user, parent, false));
            avatarView = itemView.findViewById(R.id.img_avatar);
            nameView = itemView.findViewById(R.id.tv_user_name);
            inviteDateView = itemView.findViewById(R.id.tv_invite_dt);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // Ignores the card passed in and reads the display name for the holder's current
            // userId from FriendManager.
            nameView.setText(FriendManager.getDisplayName(userId));
        }
    }
}
