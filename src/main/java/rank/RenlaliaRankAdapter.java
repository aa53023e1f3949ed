package rank;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.pet.PetActions;
import app.pet.PetInfoCache;
import app.pet.PetResManager;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import cn.velmeria.common.torvedor.base.model.UserCard;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;
import common.ui.BaseListAdapter;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import java.util.List;

import roominfo.RoomContributionInfo;

/**
 * 排行榜Adapter
 */
public class RenlaliaRankAdapter extends BaseListAdapter {


    private final int rankType;

    /**
     * While set, every row shows its check box and a tap toggles the row instead of opening the
     * user.
     */
    private boolean selectMode;

    public RenlaliaRankAdapter(Context context, List items, int rankType) {
        super(context, items);
        this.rankType = rankType;
    }

    /**
     * Rows use item_renlalia_rank; the holder is kept in the view tag so recycled rows skip the
     * lookups.
     */
    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_renlalia_rank, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (item != null) {
            bindView(holder, item, position);
        }
        return convertView;
    }

    protected void bindView(ItemViewHolder viewHolder, Object item, int index) {
        bindRankItem(viewHolder, (RoomContributionInfo) item, index);
    }

    /**
     * The value is shown as the plain number.
     */
    protected void setValueText(TextView tv, int value) {
        tv.setText(String.valueOf(value));
    }

    protected int getValueTextColor(RoomContributionInfo room) {
        return ContextCompat.getColor(getContext(), R.color.cp_supplement_times_text);
    }

    protected void bindRankItem(final ItemViewHolder viewHolder, final RoomContributionInfo room, int index) {
        hideAllBadges(viewHolder);

        switch (index) {
            case 1:
                viewHolder.avatarFrame.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_item_renlalia_rank_avatar_two));
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_renlalia_rank_two,viewHolder.rankIcon);
                break;
            case 2:
                viewHolder.avatarFrame.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_item_renlalia_rank_avatar_three));
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_renlalia_rank_three,viewHolder.rankIcon);
                break;
            case 0:
                viewHolder.avatarFrame.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_item_renlalia_rank_avatar_one));
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_renlalia_rank_one,viewHolder.rankIcon);
                break;
            default:
                viewHolder.avatarFrame.setBackgroundColor(0);
                WebImageManager.INSTANCE.getPresenter().displayResource(0,viewHolder.rankIcon);
                break;
        }

        if (room.getOrderId() != 0) {
            viewHolder.rankText.setText(String.valueOf(room.getOrderId()));
        } else {
            viewHolder.rankText.setText("");
        }

        setValueText(viewHolder.valueText, room.getRankValue());
        viewHolder.valueText.setTextColor(getValueTextColor(room));

        int userId = room.getUserId();
        if (PetInfoCache.isPetId(userId)) {
            viewHolder.userId = 0;
            PetResManager.setPetName(room.getUserId(), viewHolder.petNameView.getTextView(), viewHolder.avatarView);
            viewHolder.petNameView.setVisibility(View.VISIBLE);
            viewHolder.badgeView.setVisibility(View.GONE);
            viewHolder.labelView.setVisibility(View.GONE);
            viewHolder.tagView.setVisibility(View.GONE);
            viewHolder.markView.setVisibility(View.GONE);
            viewHolder.infoView.setVisibility(View.GONE);
        } else {
            ImageLoader2.getInstance().displayAvatar(room.getUserId(), viewHolder.avatarView);
            viewHolder.userId = room.getUserId();
            UserInfoHolderRef userInfoHolderRef = new UserInfoHolderRef(viewHolder);
            UserDisplayUtils.queryCachedUserInfo(room.getUserId(), userInfoHolderRef);
        }

        viewHolder.selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            viewHolder.selectView.setEnabled(room.isSelected());
        }

        viewHolder.rootView.setOnClickListener((v) -> onItemClick(room, viewHolder, v));

        viewHolder.extraView.setVisibility(View.GONE);
        viewHolder.valueIcon.setVisibility(View.VISIBLE);
        if (rankType == 0) {
            viewHolder.valueIcon.setImageResource(R.drawable.rank_header_coin2);
        } else {
            viewHolder.valueIcon.setImageResource(R.drawable.rank_header_praise);
        }
    }


    private void onItemClick(RoomContributionInfo room, ItemViewHolder viewHolder, View view) {
        if (selectMode) {
            room.setSelected(!room.isSelected());
            viewHolder.selectView.setEnabled(room.isSelected());
            boolean b = false;
            int size = getCount();
            for (int i = 0; i < size; i++) {
                RoomContributionInfo contributionInfo = (RoomContributionInfo) getItems().get(i);
                if (contributionInfo.isSelected()) {
                    b = true;
                    break;
                }
            }
            switch (rankType) {
                case 0:
                    MessageProxy.sendMessage(40160023, (Object) b);
                    break;
                case 1:
                    MessageProxy.sendMessage(40160024, (Object) b);
                    break;
            }
        } else {
            if (PetInfoCache.isPetId(room.getUserId())) {
                PetActions.showPetInfoDialog(getContext(), room.getUserId(), -1, 1003);
            } else {
                FriendHomeUI.startActivity(getContext(), room.getUserId(), 23, Intent.FLAG_ACTIVITY_NEW_TASK, getContext().getClass().getSimpleName());
            }
        }
    }

    private void hideAllBadges(ItemViewHolder viewHolder) {
        viewHolder.badgeView.setVisibility(View.GONE);
        viewHolder.labelView.setVisibility(View.GONE);
        viewHolder.infoView.setVisibility(View.GONE);
        viewHolder.tagView.setVisibility(View.GONE);
        viewHolder.markView.setVisibility(View.GONE);
    }

    public boolean isSelectionMode() {
        return selectMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectMode = selectionMode;

        int size = getCount();
        for (int i = 0; i < size; i++) {
            RoomContributionInfo contributionInfo = (RoomContributionInfo) getItems().get(i);
            contributionInfo.setSelected(false);
        }

        switch (rankType) {
            case 0:
                MessageProxy.sendMessage(40160023, (Object) false);
                break;
            case 1:
                MessageProxy.sendMessage(40160024, (Object) false);
                break;
        }

        notifyDataSetChanged();
    }

    /**
     * The views of one row. The name view doubles as the pet name; the user's name is filled when
     * the card arrives.
     */
    protected static class ItemViewHolder implements UserCardHolder {
        final View rootView;
        final TextView rankText;
        final WebImageProxyView rankIcon;
        final View avatarFrame;
        final WebImageProxyView avatarView;
        final NobleIconNameView petNameView;
        final View badgeView;
        final View labelView;
        final View tagView;
        final View markView;
        final View infoView;
        final View extraView;
        final ImageView valueIcon;
        final TextView valueText;
        final TextView selectView;
        int userId;

        ItemViewHolder(View root) {
            rootView = root;
            rankText = root.findViewById(R.id.rank);
            rankIcon = root.findViewById(R.id.avatar_decoration);
            avatarFrame = root.findViewById(R.id.avatar_bg);
            avatarView = root.findViewById(R.id.avatar);
            petNameView = root.findViewById(R.id.nobleIconNameRank);
            badgeView = root.findViewById(R.id.grade_image);
            labelView = root.findViewById(R.id.charm_image);
            tagView = root.findViewById(R.id.wealth_image);
            markView = root.findViewById(R.id.ll_gender_and_age_v38);
            infoView = root.findViewById(R.id.location);
            extraView = root.findViewById(R.id.tv_value_v38);
            valueIcon = root.findViewById(R.id.iv_value_38);
            valueText = root.findViewById(R.id.value_num);
            selectView = root.findViewById(R.id.tv_renlalia_rank_check_box);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard card) {
            if (card != null && card.getUserId() == userId) {
                petNameView.setCardUserName(userId);
            }
        }
    }
}
