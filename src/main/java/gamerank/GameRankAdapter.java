/*
 * List adapter that renders game rank rows from GameRankModel items. getView casts each item and
 * hands it to createItemView, which reuses or inflates a row, styles it by position and then calls
 * bindData. bindData sets the avatar, score, level and the rank display chosen by rankMode, and
 * starts a cached user-info query whose result arrives in ViewHolder.onGetUserInfo. Tapping a row
 * opens that user's home page.
 */
package gamerank;

import app.context.AppContext;

import app.gift.ImageLoader2;

import avatar.OrnamentAvatarHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemGameRankBinding;

import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import game.GameRankItemUI;
import game.card.GameCardManager;
import game.model.GameRankModel;

import java.util.List;

import noble.NobleBadges;

import ornament.model.HeadWearOptions;

public class GameRankAdapter extends BaseListAdapter {

    /**
     * Chooses how rank numbers are shown; it starts at 0, so rows use the plain number until
     * setRankMode(2) is called.
     */
    private int rankMode;

    public GameRankAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(Object data, int position, View convertView, ViewGroup parent) {
        // Items must be GameRankModel instances, otherwise the cast throws.
        return createItemView((GameRankModel) data, position, convertView, parent);
    }

    public View createItemView(final GameRankModel gameRankModel, final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder in the view tag, so inflation and binding lookup
        // happen only once per row view.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_game_rank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.llItem.getLayoutParams();

        // Only the first row gets the rounded-top background and a 14dp top margin; other rows
        // reset both because a recycled view may still hold the first row's styling.
        if (position == 0) {
            holder.binding.llItem.setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
            layoutParams.topMargin = ViewHelper.dp2px(14.0F);
        } else {
            holder.binding.llItem.setBackground(AppContext.getDrawable(R.drawable.shape_solid_background_2));
            layoutParams.topMargin = 0;
        }
        holder.binding.llItem.setLayoutParams(layoutParams);

        // The listener is replaced on every bind so a recycled row opens the user of its current
        // item.
        holder.binding.llItem.setOnClickListener(v -> onItemClick(gameRankModel, v));

        bindData(holder, gameRankModel, position);
        return convertView;
    }

    /**
     * 绑定数据
     */
    private void bindData(final ViewHolder viewHolder, GameRankModel gameRankModel, int position) {
        // The user id is stored before the query because the holder reports it through getUserID.
        viewHolder.userId = gameRankModel.getUserId();
        OrnamentAvatarHelper.showHeadwear(gameRankModel.getUserId(), viewHolder.binding.gameAvatar, ImageLoader2.getInstance().getAvatarOptions()
                , HeadWearOptions.getBuilder().setTag("mOwnerAvatar").setScaleX(1.28f).setScaleY(1.28f).build());
        UserDisplayUtils.queryCachedUserInfo(gameRankModel.getUserId(), new UserInfoHolderRef(viewHolder));

        viewHolder.binding.giftValueTv.setText(String.valueOf(gameRankModel.getRankValue()));
        // A level of 0 or below hides the level label; for example level 5 shows the formatted
        // level text.
        if (gameRankModel.getLevel() > 0){
            viewHolder.binding.lv.setVisibility(View.VISIBLE);
            viewHolder.binding.lv.setText(AppContext.getFormattedString(R.string.vst_string_best_friend_level_with_point
                    , gameRankModel.getLevel()));
        } else {
            viewHolder.binding.lv.setVisibility(View.GONE);
        }
        // rank mode 2 shows the rank badge with the rank number
        if (rankMode == 2){
            viewHolder.binding.rankBlank.setVisibility(View.GONE);
            viewHolder.binding.tvCount.setVisibility(View.VISIBLE);
            viewHolder.binding.tvCountNum.setVisibility(View.VISIBLE);

            GameCardManager.showGameIcon(viewHolder.binding.tvCount, gameRankModel.getRankBadgeId());
            viewHolder.binding.tvCountNum.setNumber(gameRankModel.getRankOrder());
        }else{
            viewHolder.binding.tvCount.setVisibility(View.GONE);
            viewHolder.binding.tvCountNum.setVisibility(View.GONE);
            viewHolder.binding.rankBlank.setVisibility(View.VISIBLE);
            viewHolder.binding.rankBlank.setText(String.valueOf(gameRankModel.getRankOrder()));
        }
    }

    /**
     * Affects rows bound afterwards; rows already on screen change only when they are rebound.
     */
    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    /**
     * Opens the ranked user's home page with the fixed source values shown and this screen's class
     * name.
     */
    private void onItemClick(final GameRankModel gameRankModel, View view) {
        FriendHomeUI.startActivity(getContext(), gameRankModel.getUserId(), 23,
                2, GameRankItemUI.class.getSimpleName());
    }

    /**
     * Row view holder that also receives user info for the id it currently shows.
     */
    static class ViewHolder implements AllUserInfoHolder {
        ItemGameRankBinding binding;
        /**
         * 用户id
         */
        int userId;

        ViewHolder(View rootView) {
            this.binding = DataBindingUtil.bind(rootView);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserInfo(UserCard userInfo, UserHonor userHonor) {
            // When either object is missing the row keeps whatever name, labels and icons it
            // showed before.
            if (userInfo == null || userHonor == null) {
                return;
            }
            binding.userName.setEllipsizedUserName( userInfo.getUserName(), 67.0F);
            binding.userName.setHonor(userHonor);
            UserDisplayUtils.setGenderLabel(binding.genderAndAge, userInfo.getGenderType(), userInfo.getBirthday());
            // An empty or null area hides the location label.
            if (TextUtils.isEmpty(userInfo.getArea())) {
                binding.location.setVisibility(View.GONE);
            } else {
                binding.location.setText(userInfo.getArea());
                binding.location.setVisibility(View.VISIBLE);
            }

            UserDisplayUtils.bindNobleIcon(binding.onlineImage, userHonor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(binding.wealthImage, userHonor.getWealth());
            UserDisplayUtils.bindAvatar(binding.charmImage, userHonor.getCharm(), userHonor.getGender());
            // Each icon stays visible only if the preceding bind call gave it a drawable.
            binding.onlineImage.setVisibility(binding.onlineImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            binding.wealthImage.setVisibility(binding.wealthImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            binding.charmImage.setVisibility(binding.charmImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            NobleBadges.NobleBadgeHelper.showNobleBadge(binding.nobleIcon, userHonor.getNoble());
        }
    }

}
