/*
 * Binds each gift-record row of a list to a recycled row view. bindView reuses or inflates the row
 * and its ViewHolder, then clears it. It fills the gift image, count and date, and then lets the
 * record's reason code pick one bind method. That method sets the nickname, the avatar and the
 * optional value-change text. updateGiveTag runs last and shows a source label when the adapter
 * type is 1. Every avatar that gets the adapter as its click listener also gets the peer id as its
 * tag, and onClick reads that tag back to open a pet dialog or a friend's home page.
 */
package dallevo;

import app.context.AppContext;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.config.TradeReasonTable;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.pet.PetResManager;
import app.pet.PetInfoCache;
import app.pet.PetActions;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.configtable.model.Property;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import gift.model.GiftConstants.GiveModule;
import gift.model.GiftDetails;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class GiftDetailAdapter extends BaseListAdapter implements View.OnClickListener {

    /**
     * Property config entries that findProperty matches against a record's peer id. It scans them
     * while holding a lock on this list.
     */
    private List items;
    /**
     * Supplies the text for a reason code, which most bind methods put in the nickname field.
     */
    private TradeReasonTable listener;
    /**
     * Only the value 1 lets updateGiveTag show a source label; any other value keeps the label
     * hidden.
     */
    private int type;

    /**
     * itemData becomes the adapter's rows. giftItems is kept only as the Property lookup for
     * findProperty.
     */
    public GiftDetailAdapter(Context context, int type, List itemData, List giftItems, TradeReasonTable listener) {
        super(context, itemData);
        this.items = giftItems;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public View getView(Object itemData, int position, View convertView, ViewGroup parent) {
        // Every row object is cast to GiftDetails, so a row of any other type throws
        // ClassCastException here.
        return bindView((GiftDetails) itemData, position, convertView, parent);
    }

    public View bindView(GiftDetails giftDetails, int position, View convertView,
                                ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated with no parent and its holder is stored in the view tag; a
        // recycled row gets its holder back from that tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_rose_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still carries the previous record's texts and nickname tag, so they are
        // cleared before anything is set.
        clearHolder(viewHolder);

        ImageLoader2.getGiftImageLoader().displayGiftImage(giftDetails.getGiftId(), "m", viewHolder.roseImage);
        // Only the value 1 shows the icon. Both branches set visibility because a recycled row may
        // still show the icon from an earlier record.
        if (giftDetails.getIsGashapon() == 1) {
            viewHolder.gashaponIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gashaponIcon.setVisibility(View.GONE);
        }
        // For example, a gift change of 3 gives "X3". Locale.ENGLISH keeps the digits ASCII on
        // every device locale.
        viewHolder.roseCount.setText(String.format(Locale.ENGLISH, "X%d", giftDetails.getGiftChange()));
        viewHolder.dateTime.setText(giftDetails.getInsertDT());
        // Only some bind branches set the value text, click listener or tag. Resetting them here
        // keeps a recycled row from showing another record's values or opening another peer on
        // click.
        viewHolder.valueChange.setVisibility(View.GONE);
        viewHolder.avatar.setOnClickListener(null);
        viewHolder.avatar.setTag(null);

        // Reason codes 502, 503, 504, 505 and 508 show the user's own point and charm changes
        // before the default binding. Code 522 shows the peer's coin change instead. Unlisted
        // codes get only the default binding.
        switch (giftDetails.getReason()) {
            case 502:
            case 503:
            case 505:
            case 508:
                showValueChange(viewHolder, giftDetails, false);
                bindDefault(viewHolder, giftDetails);
                break;

            // Code 504 is bound the same way as the group above.
            case 504:
                showValueChange(viewHolder, giftDetails, false);
                bindDefault(viewHolder, giftDetails);
                break;

            case 506:
                bindGiftReturn(viewHolder, giftDetails);
                break;

            case 523:
                bindPeerGiftAlt(viewHolder, giftDetails);
                break;

            case 507:
                bindGiftReturnAlt(viewHolder, giftDetails);
                break;

            case 501:
                bindReturnGift(viewHolder, giftDetails);
                break;

            case 521:
                bindPetGift(viewHolder, giftDetails);
                break;

            case 522:
                showValueChange(viewHolder, giftDetails, true);
                bindDefault(viewHolder, giftDetails);
                break;

            case 524:
                bindPeerGift(viewHolder, giftDetails);
                break;

            default:
                bindDefault(viewHolder, giftDetails);

        }

        // Runs after every branch so the source label and the avatar's enabled state are set from
        // scratch on each bind.
        updateGiveTag(viewHolder, giftDetails);

        return convertView;
    }

    /**
     * Peer ids of at least 1000000 get the peer's avatar, a click target, the reason text and the
     * peer-side coin change. Smaller ids fall back to bindDefault.
     */
    private void bindPeerGift(ViewHolder viewHolder, GiftDetails giftDetails) {
        if (giftDetails.getPeerId() >= 1000000) {
            ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(this);
            viewHolder.avatar.setTag(giftDetails.getPeerId());
            viewHolder.nickname.setText(listener.getReasonDescription(giftDetails.getReason()));
            showValueChange(viewHolder, giftDetails, true);
        } else {
            bindDefault(viewHolder, giftDetails);
        }
    }

    /**
     * The label is hidden first, so a give module that matches none of the checks below leaves it
     * hidden. The avatar is re-enabled on every bind.
     */
    private void updateGiveTag(ViewHolder viewHolder, GiftDetails giftDetails) {
        viewHolder.giveModule.setVisibility(View.GONE);
        viewHolder.avatar.setEnabled(true);
        if (type == 1) {
            if (giftDetails.getGiveModule() == GiveModule.FROM_PET.getValue()) {
                viewHolder.giveModule.setText(R.string.vst_string_gift_from_pet);
                viewHolder.giveModule.setVisibility(View.VISIBLE);
            } else if (giftDetails.getGiveModule() == GiveModule.FROM_THUMB_UP_FLOWER.getValue()) {
                viewHolder.giveModule.setText(R.string.vst_string_gift_from_thumb_up_flower);
                viewHolder.giveModule.setVisibility(View.VISIBLE);
            } else if (giftDetails.getGiveModule() == GiveModule.FROM_RECOMMEND_PEOPLE.getValue() || giftDetails.getGiveModule() == GiveModule.FROM_RECOMMEND_PEOPLE_RETURN.getValue()) {
                viewHolder.giveModule.setText(R.string.vst_string_gift_from_recommend_for_rookie);
                viewHolder.giveModule.setVisibility(View.VISIBLE);
            } else if (giftDetails.getGiveModule() == GiveModule.FROM_CHAT_APPRENTICE.getValue() || giftDetails.getGiveModule() == GiveModule.FROM_TUTOR.getValue()) {
                viewHolder.giveModule.setText(R.string.vst_string_gift_from_apprentice);
                viewHolder.giveModule.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For a pet peer, PetResManager fills the name from the gift_give_return format along with the
     * avatar, and no value change is shown. Other peers get their avatar, a nickname loaded
     * asynchronously and the user's own point and charm changes. Both cases become clickable.
     */
    private void bindReturnGift(ViewHolder viewHolder, GiftDetails giftDetails) {
        if (giftDetails.getPeerId() >= 1000000) {

            if (PetInfoCache.isPetId(giftDetails.getPeerId())) {
                String format = AppContext.getApplication().getString(R.string.gift_give_return);
                PetResManager.setPetNameFormat(giftDetails.getPeerId(), format, viewHolder.nickname, viewHolder.avatar);
            } else {
                ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
                loadUserName(giftDetails.getPeerId(), viewHolder.nickname);

                showValueChange(viewHolder, giftDetails, false);
            }
            // The boxed peer id stored here is unboxed by onClick to choose what to open.
            viewHolder.avatar.setTag(giftDetails.getPeerId());
            viewHolder.avatar.setOnClickListener(this);
        } else {
            bindDefault(viewHolder, giftDetails);
        }

    }

    /**
     * Tags the TextView with the user id before the query starts. The callback then drops a card
     * if the row has since been rebound. For example, if the row is reused for peer 1000002 before
     * the card for 1000001 arrives, the tag no longer matches and the name is not overwritten.
     */
    private void loadUserName(int userID, TextView nameText) {
        // The weak reference lets a pending query finish without keeping the row view reachable.
        final WeakReference<TextView> weakNameText = new WeakReference<>(nameText);
        nameText.setTag(userID);
        UserDisplayUtils.queryUserCardByType(userID, (UserCard card, UserHonor honor) -> {
            TextView textView = weakNameText.get();
            // If the view is gone or now shows another peer, no card arrives or the name is
            // empty, the nickname stays as it is.
            if (null == textView || !Integer.valueOf(userID).equals(textView.getTag())
                    || card == null || TextUtils.isEmpty(card.getUserName())) {
                return;
            }
            // The display name goes through emoji parsing so that emoji codes show as small face
            // images.
            textView.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(),
                    UserDisplayUtils.getDisplayName(card.getUserId(), card), ParseIOSEmoji.EmojiType.SMALL));

        }, 2);

    }

    /**
     * Pet peers get their name and avatar from PetResManager without a value change. Other peers
     * with ids of at least 1000000 get their avatar, an async nickname and the peer-side coin
     * change.
     */
    private void bindPetGift(ViewHolder viewHolder, GiftDetails giftDetails) {
        if (giftDetails.getPeerId() >= 1000000) {
            if (PetInfoCache.isPetId(giftDetails.getPeerId())) {
                PetResManager.setPetName(giftDetails.getPeerId(), viewHolder.nickname, viewHolder.avatar);
            } else {
                ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
                loadUserName(giftDetails.getPeerId(), viewHolder.nickname);
                showValueChange(viewHolder, giftDetails, true);
            }
            viewHolder.avatar.setTag(giftDetails.getPeerId());
            viewHolder.avatar.setOnClickListener(this);
        } else {
            bindDefault(viewHolder, giftDetails);
        }
    }

    /**
     * Same binding as bindPeerGift: avatar, click target, reason text and the peer-side coin
     * change.
     */
    private void bindPeerGiftAlt(ViewHolder viewHolder, GiftDetails giftDetails) {
        if (giftDetails.getPeerId() >= 1000000) {
            ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(this);
            viewHolder.avatar.setTag(giftDetails.getPeerId());
            viewHolder.nickname.setText(listener.getReasonDescription(giftDetails.getReason()));
            showValueChange(viewHolder, giftDetails, true);
        } else {
            bindDefault(viewHolder, giftDetails);
        }

    }

    /**
     * Like bindPeerGiftAlt, but the value text shows the user's own point and charm changes
     * instead of the peer's coin change.
     */
    private void bindGiftReturnAlt(ViewHolder viewHolder, GiftDetails giftDetails) {
        if (giftDetails.getPeerId() >= 1000000) {
            ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(this);
            viewHolder.avatar.setTag(giftDetails.getPeerId());
            viewHolder.nickname.setText(listener.getReasonDescription(giftDetails.getReason()));
            showValueChange(viewHolder, giftDetails, false);
        } else {
            bindDefault(viewHolder, giftDetails);
        }

    }

    /**
     * Same binding as bindGiftReturnAlt: avatar, click target, reason text and the user's own
     * point and charm changes.
     */
    private void bindGiftReturn(ViewHolder viewHolder, GiftDetails giftDetails) {
        if (giftDetails.getPeerId() >= 1000000) {
            ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(this);
            viewHolder.avatar.setTag(giftDetails.getPeerId());
            viewHolder.nickname.setText(listener.getReasonDescription(giftDetails.getReason()));
            showValueChange(viewHolder, giftDetails, false);
        } else {
            bindDefault(viewHolder, giftDetails);
        }

    }

    /**
     * The avatar comes from a config Property whose id equals the peer id, drawn by icon resource
     * name and not clickable. Failing that, a peer id of at least 1000000 gives a clickable user
     * avatar. Otherwise the avatar image is not set.
     */
    private void bindDefault(ViewHolder viewHolder, GiftDetails giftDetails) {
        viewHolder.nickname.setText(listener.getReasonDescription(giftDetails.getReason()));

        Property giftItem = findProperty(giftDetails.getPeerId());
        if (giftItem != null) {
            WebImageManager.INSTANCE.getPresenter().displayResource(ViewHelper.getDrawableIdWithName(getContext(),
                    giftItem.getIcon()), viewHolder.avatar);

        } else if (giftDetails.getPeerId() >= 1000000) {
            ImageLoader2.getAvatarLoader().displayAvatar(giftDetails.getPeerId(), viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(this);
            viewHolder.avatar.setTag(giftDetails.getPeerId());
        }

        // The three random-match give modules then replace whatever avatar image was set above.
        // Any click listener set above stays in place.
        int giveModule = giftDetails.getGiveModule();
        if (giveModule == GiveModule.FROM_RANDOM_MATCH_SINGLE.getValue()) {
            WebImageManager.INSTANCE.getPresenter()
                    .displayResource(R.drawable.icon_gift_notify_avatar_single_match, viewHolder.avatar);
        } else if (giveModule == GiveModule.FROM_RANDOM_MATCH_MORE.getValue()) {
            WebImageManager.INSTANCE.getPresenter()
                    .displayResource(R.drawable.icon_gift_notify_avatar_match_game, viewHolder.avatar);
        } else if (giveModule == GiveModule.RANDOM_MATCH_CHAT_GIFT.getValue()) {
            WebImageManager.INSTANCE.getPresenter()
                    .displayResource(R.drawable.icon_gift_notify_avatar_match_game, viewHolder.avatar);
        }
    }

    /**
     * Builds coloured text only when some charm, point or coin change is nonzero. Negative changes
     * are never appended. For example, with isPeerChange false, point 5 and charm 2, the text is
     * the point string in red, a comma, then the charm string in purple.
     */
    private void showValueChange(ViewHolder viewHolder, GiftDetails giftDetails, boolean isPeerChange) {
        if (giftDetails.getCharmChange() != 0
                || giftDetails.getPointChange() != 0
                || giftDetails.getCoinChange() != 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // A backpack gift shows the package label in the coin colour in place of any coin
            // amount, whichever side isPeerChange selects.
            if (giftDetails.isBackpack()) {
                String backpack = getContext().getString(R.string.vst_string_gift_package);
                SpannableStringBuilder pointString = new SpannableStringBuilder(backpack);
                int color = getContext().getResources().getColor(R.color.coin_color);
                pointString.setSpan(new ForegroundColorSpan(color), 0, pointString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(pointString);
            } else {
                // The coin amount appears only on the peer side and only when positive. With
                // isPeerChange true and a coin change of -10, nothing is appended.
                if (giftDetails.getCoinChange() > 0 && isPeerChange) {
                    String coinMsg = giftDetails.getCoinChange() + getContext().getString(R.string.vst_string_my_wallet_coin_gold_num);
                    SpannableStringBuilder coinString = new SpannableStringBuilder(coinMsg);
                    int color = getContext().getResources().getColor(R.color.coin_color);
                    coinString.setSpan(new ForegroundColorSpan(color), 0, coinString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(coinString);
                }
            }

            if (giftDetails.getPointChange() > 0 && !isPeerChange) {
                // The comma is added only after a piece already in the builder, so the text never
                // starts with a comma.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                String point = getContext().getString(R.string.gift_rank_reward_point_1, giftDetails.getPointChange());
                SpannableStringBuilder pointString = new SpannableStringBuilder(point);
                int color = getContext().getResources().getColor(R.color.gift_red);
                pointString.setSpan(new ForegroundColorSpan(color), 0, pointString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(pointString);
            }

            if (giftDetails.getCharmChange() > 0 && !isPeerChange) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                String point = getContext().getString(R.string.gift_rank_reward_charm_1, giftDetails.getCharmChange());
                SpannableStringBuilder charmString = new SpannableStringBuilder(point);
                int color = getContext().getResources().getColor(R.color.gift_purple);
                charmString.setSpan(new ForegroundColorSpan(color), 0, charmString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(charmString);
            }

            // This only makes the text visible. If nothing was appended, the view stays hidden
            // because bindView set it to GONE before the switch.
            if (stringBuilder.length() > 0) {
                viewHolder.valueChange.setVisibility(View.VISIBLE);
            }
            viewHolder.valueChange.setText(stringBuilder);
        } else {
            viewHolder.valueChange.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first entry whose id matches, or null when the list is empty or
     * nothing matches. Callers pass the record's peer id.
     */
    private Property findProperty(int giftId) {
        if (!items.isEmpty()) {
            synchronized (items) {
                // The unchecked cast means any element that is not a Property throws
                // ClassCastException during the scan.
                for (Property property : (List<Property>) items) {
                    if (property.getId() == giftId) {
                        return property;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 清空界面上的显示信息
     */
    private void clearHolder(ViewHolder viewHolder) {
        viewHolder.valueChange.setText("");
        viewHolder.dateTime.setText("");
        viewHolder.roseCount.setText("");
        viewHolder.nickname.setText("");
        // Dropping the nickname tag makes any pending loadUserName callback for this row's
        // previous peer fail its tag check and leave the name alone.
        viewHolder.nickname.setTag(null);
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        WebImageProxyView avatar;
        TextView nickname;
        WebImageProxyView roseImage;
        TextView roseCount;
        TextView valueChange;
        TextView dateTime;
        TextView giveModule;
        ImageView gashaponIcon;

        /**
         * Each id must exist in item_rose_detail, and each cast assumes the view type that layout
         * uses.
         */
        public ViewHolder(View view) {
            avatar = (WebImageProxyView) view.findViewById(R.id.icon_avatar);
            nickname = (TextView) view.findViewById(R.id.text_nickname);
            roseImage = (WebImageProxyView) view.findViewById(R.id.rose_imageview);
            roseCount = (TextView) view.findViewById(R.id.rose_count);
            valueChange = (TextView) view.findViewById(R.id.value_change);
            dateTime = (TextView) view.findViewById(R.id.datetime);
            giveModule = (TextView) view.findViewById(R.id.give_module);
            gashaponIcon = (ImageView) view.findViewById(R.id.iv_gift_gashapon);
        }
    }

    /**
     * Every place that sets the adapter as the avatar's listener also sets an Integer peer id as
     * its tag, which is unboxed here. Pet ids open the pet info dialog; any other id opens the
     * friend home screen in a new task.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_avatar) {
            int userId = (int) view.getTag();
            if (PetInfoCache.isPetId(userId)) {
                PetActions.showPetInfoDialog(getContext(), userId, -1, 1003);
            } else {
                FriendHomeUI.startActivity(getContext(), userId, 23, Intent.FLAG_ACTIVITY_NEW_TASK, getContext().getClass().getSimpleName());
            }
        }
    }
}
