/*
 * Builds the rows of a renlalia ranking list from RenlaliaRankInfo items. getView hands each item
 * to getRankView, which reuses or inflates a row, keeps an ItemViewHolder in the row's tag and
 * calls bindRankItem. bindRankItem sets the background, order, avatar, value and click target from
 * the style stored by setRankType, then asks for the cached user card. The name arrives later
 * through the holder's onGetUserCard, which checks the row's current user id. Call setRankType
 * before rows are bound, since the style decides the layout and the value icon.
 */
package hallOfFame.adapter;

import app.gift.ImageLoader2;

import avatar.OrnamentAvatarHelper;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.NumberFormatter;

import app.context.AppContext;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import cn.velmeria.common.torvedor.base.model.UserCard;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import common.widget.OrnamentAvatarView;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import java.util.List;

import ornament.model.HeadWearOptions;

import renlalia.RenlaliaRankItemFragment;
import renlalia.model.RenlaliaRankInfo;

/**
 * Row adapter for the renlalia ranking lists; rankType holds the resolved style, not the raw list
 * type.
 */
public class RenlaliaRankAdapter extends BaseListAdapter {

    // display style from resolveStyle(): 0 or 1
    private int rankType;

    public RenlaliaRankAdapter(Context context, List xData) {
        super(context, xData);
    }

    /**
     * Maps a list type to a row style: 1, 2, 3, 4, 9 and 10 give 1, and every other value gives 0.
     * For example, 5 gives 0 and 9 gives 1.
     */
    public static int resolveStyle(int rankType) {
        switch (rankType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
            case 10:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * Opens the user's home page with this fragment's simple class name as the source tag; the
     * clicked view is not used.
     */
    private void openHomeOf(RenlaliaRankInfo user, View view) {
        FriendHomeUI.startActivity(getContext(), user.getUserId(), 23, 2, RenlaliaRankItemFragment.class.getSimpleName());
    }

    protected void bindItem(ItemViewHolder itemViewHolder, Object t, int position) {
        // The cast throws a ClassCastException for any item that is not a RenlaliaRankInfo.
        bindRankItem(itemViewHolder, ((RenlaliaRankInfo) t), position);
    }

    protected void setRankText(TextView tv, int rankRes) {
        // The rank value is formatted as a count, not used as a resource id.
        tv.setText(NumberFormatter.formatCountLower(rankRes));
    }

    protected void bindRankItem(final ItemViewHolder holder, final RenlaliaRankInfo user, final int position) {
        // Only the first row gets rounded top corners and 14dp of top padding. The else branch
        // resets both, because a recycled view may have been the first row.
        if (position == 0) {
            holder.rootView.setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
            holder.rootView.setPadding(0, ViewHelper.dp2px(14f), 0, 0);
        } else {
            holder.rootView.setBackground(AppContext.getDrawable(R.drawable.shape_solid_background_2));
            holder.rootView.setPadding(0, 0, 0, 0);
        }
        holder.orderText.setText(String.valueOf(user.getOrderId()));
        holder.orderText.setTextColor(getContext().getResources().getColor(R.color.rank_room_tv));

        // Styles 0 and 1 draw the avatar with headwear at 1.28 scale, using the failed-avatar
        // image as both placeholder and failure image.
        if (rankType == 1 || rankType == 0) {
            DisplayOptions options = new DisplayOptions();
            options.setFailureImageResID(R.drawable.default_avatar_failed);
            options.setPlaceholderImageResID(R.drawable.default_avatar_failed);
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            OrnamentAvatarHelper.showHeadwear(user.getUserId(), holder.headwearAvatarView, options, HeadWearOptions.getBuilder().setTag("mOwnerAvatar").setScaleX(1.28f).setScaleY(1.28f).build());

        }else {
            ImageLoader2.getInstance().displayAvatar(user.getUserId(), holder.avatarView);
        }
        // The id is stored before the card lookup so that onGetUserCard can tell whether a card
        // still belongs to this row after recycling.
        holder.userId = user.getUserId();
        holder.reset();
        UserDisplayUtils.queryCachedUserInfo(user.getUserId(), new UserInfoHolderRef(holder));
        setRankText(holder.valueText, user.getRankValue());
        holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The listener captures this user, so rebinding a recycled row replaces it with a listener
        // for the new user.
        holder.rootView.setOnClickListener(view -> openHomeOf(user, view));

        holder.valueIcon.setVisibility(View.VISIBLE);
        // Style 0 shows the coin icon next to the value, and style 1 shows the charm icon.
        holder.valueIcon.setImageResource(rankType == 0 ? R.drawable.coin_yellow : R.drawable.rank_header_charm);
        holder.valueText.setTextColor(getResources().getColor(R.color.cp_supplement_times_text));

    }

    /**
     * Builds the headwear layout on first use and keeps its holder in the view tag, so recycled
     * views skip the lookup. Other styles use the plain row, item_renlalia_rank.
     */
    public View getRankView(RenlaliaRankInfo item, int position, View convertView, ViewGroup parent) {
        if (rankType == 1 || rankType == 0) {
            // Inflated without a parent. The holder is made once per view and read back from the
            // tag on reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_renlalia_rank_with_headwear, null);
                ItemViewHolder holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            }
            ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
            bindRankItem(holder, item, position);
            return convertView;
        }

        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_renlalia_rank, parent, false);
            convertView.setTag(new ItemViewHolder(convertView));
        }
        bindItem((ItemViewHolder) convertView.getTag(), item, position);
        return convertView;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return getRankView((RenlaliaRankInfo) item, position, convertView, parent);
    }

    /**
     * Only the resolved style is kept. Rows already shown keep their old look until they are bound
     * again.
     */
    public void setRankType(int rankType) {
        this.rankType = resolveStyle(rankType);
    }


    /**
     * The views of one row, for both layouts: the headwear layout has the ornament avatar, the
     * plain one the round avatar; the other is null.
     */
    protected static class ItemViewHolder implements UserCardHolder {
        final View rootView;
        final TextView orderText;
        final OrnamentAvatarView headwearAvatarView;
        final WebImageProxyView avatarView;
        final NobleIconNameView nameView;
        final ImageView valueIcon;
        final TextView valueText;
        /**
         * The user this row is bound to now; it changes each time the row is rebound.
         */
        int userId;

        ItemViewHolder(View root) {
            rootView = root;
            orderText = root.findViewById(R.id.rank);
            headwearAvatarView = root.findViewById(R.id.ornament_avatar);
            avatarView = root.findViewById(R.id.avatar);
            nameView = root.findViewById(R.id.nobleIconNameRank);
            valueIcon = root.findViewById(R.id.iv_value_38);
            valueText = root.findViewById(R.id.value_num);
        }

        /**
         * Clears the name a recycled row still shows until the new user's card arrives.
         */
        void reset() {
            nameView.setUserName("");
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard card) {
            // Cards for another user, such as a late reply for the row's previous user, are
            // ignored.
            if (card != null && card.getUserId() == userId) {
                nameView.setCardUserName(userId);
            }
        }
    }
}
