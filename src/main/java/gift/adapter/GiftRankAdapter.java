/*
 * Renders a gift ranking list where each row shows the rank, the giver's name and avatar, the
 * coins spent and, for the top three positions, a medal background and decoration. A giver found
 * in the property config table is shown from that entry, and a pet is shown through PetResManager.
 * Any other user triggers an asynchronous query whose card and honor results reach the row holder.
 * The holder implements UserCardHolder and UserHonorHolder and keeps a user ID that every bind of
 * a non-null item sets or resets. Tapping a non-property avatar opens a pet dialog or the user's
 * home screen.
 */
package gift.adapter;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.config.MockPropertyTable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.pet.PetResManager;
import app.pet.PetActions;
import app.pet.PetInfoCache;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.configtable.model.Property;
import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import app.configtable.ConfigTableManager;

import friend.FriendHomeUI;

import gift.model.GiftRankDetail;

import numberformat.NumberFormatter;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import app.context.AppContext;

/**
 * 礼物排行榜ListView适配器
 */
public class GiftRankAdapter extends BaseListAdapter<GiftRankDetail> {

    /**
     * Looked up once per adapter and queried with each row's giver ID.
     */
    private MockPropertyTable propertyService = ConfigTableManager.INSTANCE.getTable(MockPropertyTable.class);

    public GiftRankAdapter(Context context) {
        super(context, new ArrayList<>());
    }


    @Override
    public View getView(final GiftRankDetail giftRankDetail, int position, View convertView, ViewGroup parent) {
        // A null item yields a null view rather than a row.
        if (giftRankDetail == null) {
            return null;
        }
        GiftRankHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_gift_ranking, null);
            holder = new GiftRankHolder();
            holder.rankText = convertView.findViewById(R.id.gift_ranking_number);
            holder.avatarIcon = convertView.findViewById(R.id.icon_avatar);
            holder.nicknameText = convertView.findViewById(R.id.text_nickname);
            holder.genderAgeText = convertView.findViewById(R.id.my_gender_and_age);
            holder.locationText = convertView.findViewById(R.id.tv_location);
            holder.costBeansText = convertView.findViewById(R.id.text_cost_beans);
            holder.avatarBg = convertView.findViewById(R.id.avatar_bg);
            holder.avatarDecoration = convertView.findViewById(R.id.avatar_decoration);

            holder.gradeImage = convertView.findViewById(R.id.grade_image);
            holder.wealthImage = convertView.findViewById(R.id.wealth_image);
            holder.charmImage = convertView.findViewById(R.id.charm_image);
            convertView.setTag(holder);
        } else {
            holder = (GiftRankHolder) convertView.getTag();
        }
        //设置排名
        setRankNumber(position, holder);
        // A property entry takes priority over the pet and user lookups for the same giver ID.
        Property property = propertyService.getPropertyById(giftRankDetail.getGiverId());
        //设置昵称、头像、性别、年龄信息
        if (property != null) {
            // Clearing first hides the gender, location and level views a recycled user row may
            // have shown, and resets the holder's user ID to 0.
            clearUserInfo(holder);
            holder.nicknameText.setText(property.getText());
            WebImageManager.INSTANCE.getPresenter().displayResource(ViewHelper.getDrawableIdWithName(getContext(), property.getIcon()), holder.avatarIcon);
            // Removes any click handler left from a user or pet row, so a property avatar does
            // nothing on tap.
            holder.avatarIcon.setOnClickListener(null);
        } else {
            // The row's item is also stored as the avatar's tag.
            holder.avatarIcon.setTag(giftRankDetail);
            holder.avatarIcon.setOnClickListener(v -> onGiverClicked(giftRankDetail, v));
            // Pets get the cleared user views but keep their ID in the holder, while ordinary
            // users get the full asynchronous lookup.
            if (PetInfoCache.isPetId(giftRankDetail.getGiverId())) {
                clearUserInfo(holder);
                holder.userId = giftRankDetail.getGiverId();
                PetResManager.setPetName(giftRankDetail.getGiverId(), holder.nicknameText, holder.avatarIcon);
            } else {
                bindUserInfo(giftRankDetail.getGiverId(), holder);
                ImageLoader2.getAvatarLoader().displayAvatar(giftRankDetail.getGiverId(), holder.avatarIcon);
                // clearUserInfo hides this view as INVISIBLE, so it keeps its space and the row
                // layout does not shift between property, pet and user rows.
                holder.genderAgeText.setVisibility(View.VISIBLE);
            }
        }
        //设置消耗豆子数
        holder.costBeansText.setText(getContext().getString(R.string.gift_rank_coin, String.valueOf(NumberFormatter.formatNumber(giftRankDetail.getCostCoin()))));
        // The coins spent are formatted by NumberFormatter and inserted into gift_rank_coin.
        // Positions 0 to 2 get the first, second and third medal background and decoration; later
        // positions reset both, so a recycled top-three row loses its medal.
        switch (position) {
            case 0:
                holder.avatarBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item_renlalia_rank_avatar_one));
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_renlalia_rank_one, holder.avatarDecoration);
                break;
            case 1:
                holder.avatarBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item_renlalia_rank_avatar_two));
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_renlalia_rank_two, holder.avatarDecoration);
                break;
            case 2:
                holder.avatarBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_item_renlalia_rank_avatar_three));
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_renlalia_rank_three, holder.avatarDecoration);
                break;
            default:
                // Colour 0 is fully transparent, and resource ID 0 is passed for the decoration in
                // place of a medal.
                holder.avatarBg.setBackgroundColor(0);
                WebImageManager.INSTANCE.getPresenter().displayResource(0, holder.avatarDecoration);
                break;
        }
        return convertView;
    }

    private void bindUserInfo(int puid, GiftRankHolder holder) {
        // The ID is stored before the query so that getUserID reports this row's user; card and
        // honor results arrive later through the UserInfoHolderRef wrapper.
        holder.userId = puid;
        UserDisplayUtils.queryUserAndHonor(puid, new UserInfoHolderRef(holder));
    }

    private void clearUserInfo(GiftRankHolder holder) {
        holder.userId = 0;
        holder.genderAgeText.setVisibility(View.INVISIBLE);
        holder.locationText.setVisibility(View.GONE);
        holder.gradeImage.setVisibility(View.GONE);
        holder.wealthImage.setVisibility(View.GONE);
        holder.charmImage.setVisibility(View.GONE);
    }


    /**
     * Pets open the pet info dialog, and other givers open the friend home screen with the hosting
     * context's simple class name.
     */
    private void onGiverClicked(GiftRankDetail giftRankDetail, View v) {
        if (PetInfoCache.isPetId(giftRankDetail.getGiverId())) {
            PetActions.showPetInfoDialog(getContext(), giftRankDetail.getGiverId(),
                    -1, 1003);
        } else {
            FriendHomeUI.startActivity(getContext(), giftRankDetail.getGiverId(), 11, 2, getContext().getClass().getSimpleName());
        }
    }

    private void setRankNumber(int position, GiftRankHolder holder) {//排名信息
        // Positions are zero-based, so position 0 shows rank "1".
        holder.rankText.setText(String.valueOf(position + 1));
        // Removes any background from the rank label, leaving plain text for every position.
        holder.rankText.setBackgroundDrawable(null);
    }

    /**
     * Receives the asynchronous card and honor results and fills the row's name, gender, location
     * and level views from them.
     */
    private static class GiftRankHolder implements UserHonorHolder, UserCardHolder {
        int userId;

        TextView rankText;
        WebImageProxyView avatarIcon;
        TextView nicknameText;
        TextView genderAgeText;
        TextView locationText;//城市
        TextView costBeansText;//消耗的豆子

        View avatarBg;
        WebImageProxyView avatarDecoration;
        ImageView gradeImage;
        ImageView wealthImage;//财富等级
        ImageView charmImage;//魅力等级

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard uc) {
            // The name comes from UserDisplayUtils for the holder's current userId and the card,
            // rendered through ParseIOSEmoji at small size; the gender label uses the card's
            // gender and birthday.
            SpannableStringBuilder sb = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), UserDisplayUtils.getDisplayName(userId, uc), ParseIOSEmoji.EmojiType.SMALL);
            nicknameText.setText(sb);
            UserDisplayUtils.setGenderLabel(genderAgeText, uc.getGenderType(), uc.getBirthday());
            // An empty area hides the location line instead of leaving a blank one.
            if (TextUtils.isEmpty(uc.getArea())) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setText(uc.getArea());
                locationText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            UserDisplayUtils.bindNobleIcon(gradeImage, userHonor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(wealthImage, userHonor.getWealth());
            UserDisplayUtils.bindAvatar(charmImage, userHonor.getCharm(), userHonor.getGender());

            // Each icon is shown only when its bind call left a drawable on it, so a level without
            // an icon takes no space.
            gradeImage.setVisibility(gradeImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            wealthImage.setVisibility(wealthImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            charmImage.setVisibility(charmImage.getDrawable() != null ? View.VISIBLE : View.GONE);
        }
    }
}
