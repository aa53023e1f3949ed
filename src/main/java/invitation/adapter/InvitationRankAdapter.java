package invitation.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.View;

import cn.velmeria.pengpeng.R;

import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import invitation.model.bean.InvitationRankInfo;

import java.util.ArrayList;

/**
 * 排行榜Adapter
 */
public class InvitationRankAdapter extends BaseListAdapter {

    public InvitationRankAdapter(Context context) {
        super(context, new ArrayList<InvitationRankInfo>());
    }

    /**
     * Opens the user's home page, passing the hosting context's simple class name as the last
     * argument.
     */
    private void openUserHome(InvitationRankInfo item, View v) {
        FriendHomeUI.startActivity(getContext(), item.getUserId(), 0, 10, getContext().getClass().getSimpleName());
    }

    @Override
    protected void onBindItem(ItemViewHolder holder, Object data, final int position) {
        bindRank(holder, (InvitationRankInfo) data, position);

    }

    /**
     * Rows always show the coin icon and are made visible again, since recycled holders may come
     * back hidden. The user id is stored on the holder before the cached user-info lookup that
     * receives it.
     */
    protected void bindRank(ItemViewHolder holder, final InvitationRankInfo item, final int position) {
        holder.orderText.setText(String.valueOf(item.getOrderId()));
        ImageLoader2.getInstance().loadAvatar(item.getUserId(), holder.avatarView);
        holder.userId = item.getUserId();
        UserDisplayUtils.queryCachedUserInfo(item.getUserId(), new UserInfoHolderRef(holder));
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageResource(R.drawable.rank_header_coin2);
        setRankValue(holder.valueText, item.getRankValue());
        holder.valueText.setTextColor(getRankValueColor(item));

        // A new listener is set on every bind so a recycled row opens the current item, not a
        // stale one.
        holder.rootView.setOnClickListener(v -> openUserHome(item, v));
    }
}
