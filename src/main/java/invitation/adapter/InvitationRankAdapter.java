/*
 * Builds one row per ranked inviter, showing the order number, avatar, name, a coin icon and the
 * rank value. getView reuses a recycled row's ItemViewHolder through the view tag, and bindRank
 * fills it. The holder records the user it currently shows, so a user card that arrives late only
 * refreshes the name if the row still belongs to that user. Tapping a row opens that user's home
 * page.
 */
package invitation.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import invitation.model.bean.InvitationRankInfo;

import noble.widget.NobleIconNameView;

import java.util.ArrayList;

/**
 * 排行榜Adapter
 *
 * One row per ranked inviter, in the row layout of the renlalia rank list (item_renlalia_rank):
 * order number, avatar, name, coin icon and the rank value. The rank-list base adapter the
 * original extended (its ItemViewHolder, setRankValue, getRankValueColor) is not in this version,
 * so the row holder is kept here.
 */
public class InvitationRankAdapter extends BaseListAdapter<InvitationRankInfo> {

    /**
     * Starts with an empty list; rows appear only once data is supplied through the base adapter.
     */
    public InvitationRankAdapter(Context context) {
        super(context, new ArrayList<InvitationRankInfo>());
    }

    /**
     * Opens the friend home screen for the row's user, passing 0, 10 and the context's simple
     * class name as the remaining arguments.
     */
    private void openUserHome(InvitationRankInfo item, View v) {
        FriendHomeUI.startActivity(getContext(), item.getUserId(), 0, 10, getContext().getClass().getSimpleName());
    }

    /**
     * A new row is inflated and tagged with its holder only when there is no view to recycle. A
     * null item returns the row without binding it.
     */
    @Override
    public View getView(InvitationRankInfo item, int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_renlalia_rank, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (item != null) {
            bindRank(holder, item, position);
        }
        return convertView;
    }

    /**
     * userId is stored before the cached user-info query. onGetUserCard matches the arriving card
     * against that field, so it must already hold this row's user.
     */
    protected void bindRank(ItemViewHolder holder, final InvitationRankInfo item, final int position) {
        holder.orderText.setText(String.valueOf(item.getOrderId()));
        ImageLoader2.getInstance().loadAvatar(item.getUserId(), holder.avatarView);
        holder.userId = item.getUserId();
        holder.nameView.setCardUserName(item.getUserId());
        // Hands the holder, wrapped in UserInfoHolderRef, to the cached user-info query so that
        // onGetUserCard can receive the card.
        UserDisplayUtils.queryCachedUserInfo(item.getUserId(), new UserInfoHolderRef(holder));
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageResource(R.drawable.rank_header_coin2);
        holder.valueText.setText(String.valueOf(item.getRankValue()));

        // The listener is replaced on every bind so that a recycled row opens the user it now
        // shows.
        holder.rootView.setOnClickListener(v -> openUserHome(item, v));
    }

    /**
     * The views of one row. The name is filled again when the user's card arrives.
     */
    protected static class ItemViewHolder implements UserCardHolder {
        final View rootView;
        final TextView orderText;
        final WebImageProxyView avatarView;
        final NobleIconNameView nameView;
        final ImageView iconView;
        final TextView valueText;
        /**
         * The user currently bound to this row. It changes when the row is recycled for another
         * user.
         */
        int userId;

        ItemViewHolder(View root) {
            rootView = root;
            orderText = root.findViewById(R.id.rank);
            avatarView = root.findViewById(R.id.avatar);
            nameView = root.findViewById(R.id.nobleIconNameRank);
            iconView = root.findViewById(R.id.iv_value_38);
            valueText = root.findViewById(R.id.value_num);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        /**
         * A card for a different user is ignored. By the time the card arrives, the row may have
         * been rebound to someone else.
         */
        @Override
        public void onGetUserCard(UserCard card) {
            if (card != null && card.getUserId() == userId) {
                nameView.setCardUserName(userId);
            }
        }
    }
}
