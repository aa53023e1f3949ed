/*
 * Binds each received-gift notification to a list row showing the giver's name and avatar, the
 * time given, the gift or product icon with its count, and a label for the module it came from.
 * The giver is resolved in order: first an entry in the property config table with non-empty text,
 * then a pet ID, then an ordinary user whose name and avatar come from user card data. The row
 * holder keeps the last gift and product IDs so icons reload only when the row's content changes.
 * Tapping the avatar opens a pet info dialog for pets or the friend home screen for users.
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
import android.widget.TextView;

import app.pet.PetResManager;
import app.pet.PetActions;
import app.pet.PetInfoCache;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.configtable.model.Property;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import app.configtable.ConfigTableManager;

import friend.FriendHomeUI;

import gift.model.Gift;
import gift.model.GiftConstants;
import gift.model.GiftNotify;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.analytics.UserCardManager;

import app.context.AppContext;

public class GiftNotifyAdapter extends BaseListAdapter<GiftNotify> {

    /**
     * Looked up once per adapter; getView handles a null table by treating every giver as having
     * no property entry.
     */
    private MockPropertyTable propertyService = ConfigTableManager.INSTANCE.getTable(MockPropertyTable.class);

    public GiftNotifyAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(final GiftNotify giftNotify, int position, View convertView, ViewGroup parent) {
        GiftNotifyHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_recently_gift, null);
            holder = new GiftNotifyHolder();
            holder.avatarIcon = convertView.findViewById(R.id.icon_avatar);
            holder.nicknameText = convertView.findViewById(R.id.text_nickname);
            holder.descText = convertView.findViewById(R.id.tv_recently_send_desc);
            holder.roseCountText = convertView.findViewById(R.id.rose_number);
            holder.roseIcon = convertView.findViewById(R.id.rose_imageview);
            holder.datetimeText = convertView.findViewById(R.id.datetime);
            holder.giveModuleText = convertView.findViewById(R.id.give_module);
            convertView.setTag(holder);
        } else {
            holder = (GiftNotifyHolder) convertView.getTag();
        }
        //设置昵称、头像信息
        holder.nicknameText.setText("");
        // Rows are recycled, so the name is cleared and the description made visible before any
        // branch runs; only the pet branch hides the description again.
        holder.descText.setVisibility(View.VISIBLE);
        Property property = null;
        if (propertyService != null) {
            property = propertyService.getPropertyById(giftNotify.getGiverID());
        }
        if (property != null && !TextUtils.isEmpty(property.getText())) {
            String name = property.getText();
            // For multi-player random match gifts, the configured text is replaced by a generic
            // player name.
            if (giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE.getValue()) {
                name = AppContext.getString2(R.string.vst_string_match_game_player);
            }
            holder.nicknameText.setText(name);
            //头像
            int iconId = giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE.getValue() ? R.drawable.icon_gift_notify_avatar_match_game
                    : (giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_RANDOM_MATCH_SINGLE.getValue() ? R.drawable.icon_gift_notify_avatar_single_match
                    : (giftNotify.getGiveModule() == GiftConstants.GiveModule.RANDOM_MATCH_CHAT_GIFT.getValue() ? R.drawable.icon_gift_notify_avatar_match_game
                    : ViewHelper.getDrawableIdWithName(getContext(), property.getIcon())));
            // The avatar resource depends on the give module. Multi-player random match and random
            // match chat gifts use the match game icon, single random match uses its own icon, and
            // any other module looks up a drawable by the property's icon name.
            WebImageManager.INSTANCE.getPresenter().displayResource(iconId, holder.avatarIcon);
            // Clears any listener that a recycled row kept from a user or pet giver, so tapping a
            // property entry's avatar does nothing.
            holder.avatarIcon.setOnClickListener(null);
        } else if (PetInfoCache.isPetId(giftNotify.getGiverID())) {
            String name = AppContext.getApplication().getString(R.string.gift_give_return);
            // The pet name is formatted with the gift_give_return string, and the pet's avatar is
            // set in the same call.
            PetResManager.setPetNameFormat(giftNotify.getGiverID(), name, holder.nicknameText, holder.avatarIcon);
            holder.descText.setVisibility(View.GONE);
            holder.avatarIcon.setOnClickListener(v -> onAvatarClicked(giftNotify, v));
        } else {
            // The name comes from UserDisplayUtils, given the giver ID, the cached user card and
            // the notification's giver name, and is then passed through ParseIOSEmoji at small
            // size.
            SpannableStringBuilder sb = ParseIOSEmoji.getContainFaceString(getContext(), UserDisplayUtils.getDisplayNameOrDefault(giftNotify.getGiverID(), UserCardManager.getCard(giftNotify.getGiverID()), giftNotify.getGiverName()), ParseIOSEmoji.EmojiType.SMALL);
            holder.nicknameText.setText(sb);
            ImageLoader2.getAvatarLoader().displayAvatar(giftNotify.getGiverID(), holder.avatarIcon);
            holder.avatarIcon.setOnClickListener(v -> onAvatarClicked(giftNotify, v));
        }

        //设置送礼时间
        Date d = new Date(giftNotify.getGiveDT() * 1000L);
        // getGiveDT is in seconds. The 1000L literal forces long arithmetic, so even an int value
        // above 2,147,483 converts to milliseconds without overflow. The display pattern comes
        // from a string resource.
        holder.datetimeText.setText(DateUtil.parseString(d, AppContext.getString2(R.string.vst_string_gift_notice_time_format_m_s)));
        //设置礼物图标、礼物数量
        if (giftNotify.getProductId() == 0 && !giftNotify.getGiftList().isEmpty()) {

            // A gift is shown only when the product ID is 0 and the gift list has at least one
            // entry, and then only the first gift. Every other case, including product ID 0 with
            // an empty gift list, shows the product icon and product count.
            Gift gift = giftNotify.getGiftList().get(0);
            if (holder.giftId != gift.getGiftId()) {
                ImageLoader2.getGiftLoader().displayGift(gift.getGiftId(), "m", holder.roseIcon, ImageLoader2.getGiftLoader().getListOptions());
            }
            holder.roseCountText.setText(String.format(Locale.ENGLISH, "X%d", gift.getGiftCount()));

            // Both IDs are stored and the unused one is reset to 0. So a recycled row switching
            // from gift 5 to product 7 sees productId 0 != 7 and reloads the icon, and switching
            // back sees giftId 0 != 5.
            holder.productId = 0;
            holder.giftId = gift.getGiftId();
        } else {
            if (holder.productId != giftNotify.getProductId()) {
                ImageLoader2.getProductLoader().displayProduct(giftNotify.getProductId(), "m", holder.roseIcon, ImageLoader2.getProductLoader().getOptions());
            }
            holder.roseCountText.setText(String.format(Locale.ENGLISH, "X%d", giftNotify.getProductCount()));

            holder.productId = giftNotify.getProductId();
            holder.giftId = 0;
        }

        //设置送礼描述
        if (giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_PET.getValue()) {
            // The origin label shows only for the pet, thumb-up flower, both recommended-people,
            // and apprentice or tutor modules; every other module hides it so a recycled row never
            // keeps an old label.
            holder.giveModuleText.setText(R.string.vst_string_gift_from_pet);
            holder.giveModuleText.setVisibility(View.VISIBLE);
        } else if (giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_THUMB_UP_FLOWER.getValue()) {
            holder.giveModuleText.setText(R.string.vst_string_gift_from_thumb_up_flower);
            holder.giveModuleText.setVisibility(View.VISIBLE);
        } else if (giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_RECOMMEND_PEOPLE.getValue()
                || giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_RECOMMEND_PEOPLE_RETURN.getValue()) {
            holder.giveModuleText.setText(R.string.vst_string_gift_from_recommend_for_rookie);
            holder.giveModuleText.setVisibility(View.VISIBLE);
        } else if (giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_CHAT_APPRENTICE.getValue() ||
                giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_TUTOR.getValue()) {
            holder.giveModuleText.setText(R.string.vst_string_gift_from_apprentice);
            holder.giveModuleText.setVisibility(View.VISIBLE);
        } else {
            holder.giveModuleText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Pet givers open the pet info dialog. Everyone else opens the friend home screen, which is
     * passed the hosting context's simple class name along with fixed arguments.
     */
    private void onAvatarClicked(GiftNotify notify, View v) {
        if (PetInfoCache.isPetId(notify.getGiverID())) {
            PetActions.showPetInfoDialog(getContext(), notify.getGiverID(),
                    -1, 1003);
        } else {
            FriendHomeUI.startActivity(getContext(), notify.getGiverID(),
                    13, 2, getContext().getClass().getSimpleName());
        }
    }

    /**
     * Caches the row's views plus the product and gift IDs last shown, both 0 on a fresh holder.
     */
    private static class GiftNotifyHolder {
        WebImageProxyView avatarIcon;
        TextView nicknameText;
        TextView roseCountText;
        WebImageProxyView roseIcon;
        TextView datetimeText;
        TextView giveModuleText;
        TextView descText;

        int productId;
        int giftId;
    }
}
