/*
 * Static helpers run the ornament shop flows around one shared Store instance: gift and buy
 * confirmation dialogs, use and unuse requests, selection, item lookup and cache reloads. The
 * click handlers ask the Store for an item's OperateState and branch on its buttonType. Depending
 * on that value they start using the item, buy it at once, open a buy dialog or open the wealth
 * rewards screen. Buy dialogs work out a final price from the VIP flag and check pet shards or
 * total coins. They then build a localized prompt whose confirm button calls Store.buy or
 * Store.buyPet. Several Goods lookups and updates lock on that same Store object, while selection
 * reads and purchase calls go through it without the lock.
 */
package ornament.cache;

import app.analytics.UserHonorCache;
import app.context.AppContext;
import app.device.SpannableFormatter;
import app.feature.VipManager;
import app.friend.manager.FriendManager;
import app.prefs.UserSettings;
import app.request.MsgBubbleRequest;
import app.request.OrnamentRequests;
import app.request.StickerRequest;
import bubble.BubbleCache;
import bubble.transaction.EnterRoomSeListLoader;
import bubble.transaction.RecommendShopLoader;
import config.ConfigManager2;
import gift2.GiftCache;
import numberformat.CoinShop;
import toast.ToastUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.PetShard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import java.util.List;
import java.util.Locale;

import ornament.model.Goods;
import ornament.model.IOrnament;
import ornament.model.IUsableOrnament;
import ornament.model.Store;
import ornament.model.beans.OperateState;
import ornament.model.beans.Ornament;
import ornament.model.beans.PetOrnament;

import pet.model.PetCommodityInfo;

import melriTo.ui.activity.WealthRewardsActivity;
import widget.timealert.OrnamentKeyMap;

/**
 * 装扮辅助类
 */
public abstract class OrnamentHelper {

    /**
     * The single Store shared by every helper here and returned by getStore(). Methods that touch
     * its Goods synchronize on this object, so callers that need the same exclusion must lock on
     * it too.
     */
    private static final Store store = new Store();

    /**
     * Gift flow for exactly one recipient: returns silently for a null array or any length other
     * than 1, or when nothing is selected. It also returns unless the selected item has ornament
     * type 10001 or pay type 1; for example, type 7 with pay type 0 is rejected. The prompt shows
     * the first uid's display name, and the confirm action is chosen by waysFromType.
     */
    public static void showGiftDialog(final Activity activity, final int waysFromType, final int[] toUids, IOrnament pay) {
        if (toUids == null || toUids.length != 1) {
            return;
        }

        IOrnament usableObject = getStore().getSelectedOrnament();
        if (usableObject == null) {
            return;
        }

        if (usableObject.getOrnamentType() != 10001 && usableObject.getPayType() != 1) {
            return;
        }

        final String friendName = FriendManager.getDisplayName(toUids[0]);
        Spannable message = buildGiftTipText(friendName, pay, 1);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(message);
        // The dialog is dismissed before the network check, so going offline only shows a toast
        // and returns, leaving the activity open.
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            dialog.dismiss();
            if (!NetworkHelper.isConnected(activity)) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                return;
            }
            // Type 2 buys a sticker using the id of pay, not of the selected item. Types 3 and 4
            // pass the selected item's type, id, pay type and duration cast to int. Type 5 treats
            // the selection as a PetOrnament. Any other value sends nothing but still finishes the
            // activity.
            switch (waysFromType) {
                case 2:
                    StickerRequest.buySticker(toUids[0], pay.getOrnamentId());
                    break;
                case 3:
                case 4:
                    getStore().buy(usableObject.getOrnamentType(), usableObject.getOrnamentId(), usableObject.getPayType(), toUids[0], (int) usableObject.getOrnamentDuration());
                    break;
                case 5:
                    PetOrnament ornament = (PetOrnament) usableObject;
                    PetCommodityInfo info = ornament.getInfo();
                    getStore().buyPet(info, toUids[0], friendName);
                    break;
            }
            activity.finish();
        });

        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        // Back can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Multi-recipient form of showGiftDialog. It requires only pay type 1, with no ornament type
     * 10001 exception, and has no length check. The tip text uses toUids.length as the count, so
     * three uids give a count of 3 and the many-users wording in buildGiftTipText when the get
     * type is 8 or 10.
     */
    public static void showGiftDialogMulti(final Activity activity, final int waysFromType, final int[] toUids, IOrnament pay) {
        if (toUids == null) {
            return;
        }

        IOrnament usableObject = getStore().getSelectedOrnament();
        if (usableObject == null) {
            return;
        }

        if (usableObject.getPayType() != 1) {
            return;
        }

        final String friendName = FriendManager.getDisplayName(toUids[0]);
        Spannable message = buildGiftTipText(friendName, pay, toUids.length);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            dialog.dismiss();
            if (!NetworkHelper.isConnected(activity)) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                return;
            }
            // Only cases 3 and 4 pass the whole uid array to Store.buy. The sticker and pet paths
            // still send to toUids[0] alone.
            switch (waysFromType) {
                case 2:
                    StickerRequest.buySticker(toUids[0], pay.getOrnamentId());
                    break;
                case 3:
                case 4:
                    getStore().buy(usableObject.getOrnamentType(), usableObject.getOrnamentId(), usableObject.getPayType(), toUids, (int) usableObject.getOrnamentDuration());
                    break;
                case 5:
                    PetOrnament ornament = (PetOrnament) usableObject;
                    PetCommodityInfo info = ornament.getInfo();
                    getStore().buyPet(info, toUids[0], friendName);
                    break;
            }
            activity.finish();
        });

        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 将未读的装扮标记为已读
     */
    public static void reportNewOrnaments() {
        SparseArray<Goods> goodsList = getStore().getGoodsList();
        for (int i = 0; i < goodsList.size(); i++) {
            Goods goods = goodsList.valueAt(i);
            if (goods == null) {
                continue;
            }

            OrnamentKeyMap ornamentList = goods.getOrnamentList();
            for (int n = 0; n < ornamentList.size(); n++) {
                IOrnament ornament = (IOrnament) ornamentList.valueAt(n);
                if (ornament == null) {
                    continue;
                }

                // Only items flagged new are recorded. Type 10000 is written to the bubble visited
                // setting and every other type to the ornament visited setting, keyed by ornament
                // id.
                if (ornament.isNew()) {
                    if (ornament.getOrnamentType() == 10000) {
                        UserSettings.setBubbleVisited(ornament.getOrnamentId());
                    } else {
                        UserSettings.setOrnamentVisited(ornament.getOrnamentId());
                    }
                }
            }
        }
    }

    /**
     * Sends a use or unuse request for one item. Type 10000 goes through MsgBubbleRequest, and all
     * other types go through OrnamentRequests with the id, type and key.
     */
    public static void useOrnament(IUsableOrnament ornament) {
        if (ornament.getOrnamentType() == 10000) {
            // An item already in use is turned off by sending bubble id 1 in place of its own id,
            // the same value getUseKey returns for an in-use type 10000 item.
            if (ornament.isUseNow()) {
                MsgBubbleRequest.setMsgBubble(1);
            } else {
                MsgBubbleRequest.setMsgBubble(ornament.getOrnamentId());
            }
        } else {
            // Types 7 and 8 are checked against the OrnamentCache2 entry first. If that entry has
            // special effect type 2 and a usePeerId of 0, a toast is posted on the UI thread and
            // no request is sent. Without a cache entry the request goes ahead.
            if ((ornament.getOrnamentType() == 7
                    || ornament.getOrnamentType() == 8)) {
                Ornament ornamentAvatar = OrnamentCache2.getOrnament(ornament.getOrnamentId());
                if (ornamentAvatar != null) {
                    if (ornamentAvatar.getSpecialEffectType() == 2 && ornamentAvatar.getUsePeerId() == 0) {
                        Dispatcher.runOnUiThread(() ->
                                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_specila_effect_animate_no_bind_tip)));
                        return;
                    }
                }
            }
            // Unuse sends id 0 and key 0L for the same type. Use sends the item's own id and key,
            // so an item with key 5 is tagged requestOrnament5 by requestTagOf.
            if (ornament.isUseNow()) {
                OrnamentRequests.setOrnament(0, ornament.getOrnamentType(), 0L);
            } else {
                OrnamentRequests.setOrnament(ornament.getOrnamentId(), ornament.getOrnamentType(), ornament.getOrnamentKey());
            }
        }
    }

    /**
     * Adds goods for a region while holding the Store lock, so it cannot interleave with the other
     * locked Goods reads and writes here.
     */
    public static void addGoods(int region, Goods goods) {
        synchronized (store) {
            store.addGoods(region, goods);
        }
    }

    /**
     * Builds the gift confirmation text with the recipient name in common_text_yellow, using three
     * branches. Type 10001 fills its format through SpannableFormatter with the gold value, then
     * the colored name, and picks the format by pay type 1 or any other. Get types 8 and 10 color
     * a substring found by indexOf. All remaining items use the sure_to_give format with the gold
     * value, then append the name and the what string.
     */
    private static Spannable buildGiftTipText(String friendName, IOrnament pay, int count) {
        int gold = pay.getGoldValue();
        if (pay.getOrnamentType() == 10001) {
            //妖精分支
            String format = pay.getPayType() == 1 ? AppContext.getString2(R.string.vst_string_pet_fragment_give_tips) : AppContext.getString2(R.string.vst_string_pet_give_dialog_an);
            int colorYellow = ContextCompat.getColor(AppContext.getApplication(), R.color.common_text_yellow);
            return new SpannableFormatter(format).appendArg(gold).appendColoredArg(friendName, colorYellow).build();
        } else if (pay.getGetType() == 8 || pay.getGetType() == 10) {
            SpannableStringBuilder spannableText = null;
            int giverStart;
            int giverEnd;
            // For more than one recipient, both the full text and its highlight part are formatted
            // with the count as a string, so a count of 3 fills both, and the highlight is located
            // inside the full text. For one recipient the friend name itself is searched for.
            if (count > 1) {
                String emojiTxtContext = AppContext.getFormattedString(R.string.vst_string_ornament_exchg_many_user_gaving, String.valueOf(count));
                spannableText = new SpannableStringBuilder(emojiTxtContext);
                String emojiTxt = AppContext.getFormattedString(R.string.vst_string_ornament_exchg_many_user_gaving_highlight, String.valueOf(count));
                giverStart = spannableText.toString().indexOf(emojiTxt);
                giverEnd = giverStart + emojiTxt.length();
            } else {
                String emojiTxtContext = AppContext.getFormattedString(R.string.vst_string_decoration_exchange_send_tip, pay.getGoldValue(), friendName);
                spannableText = new SpannableStringBuilder(emojiTxtContext);
                giverStart = spannableText.toString().indexOf(friendName);
                giverEnd = giverStart + friendName.length();
            }
            // indexOf returns -1 when the highlight text is not present, for example when a
            // translation rewords it. In that case no span is set and the plain text is returned.
            if (giverStart != -1) {
                int colorYellow = ContextCompat.getColor(AppContext.getApplication(), R.color.common_text_yellow);
                spannableText.setSpan(new ForegroundColorSpan(colorYellow), giverStart, giverEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableText;
        } else {
            String format = String.format(Locale.ENGLISH, AppContext.getString2(R.string.sure_to_give), gold);
            SpannableStringBuilder spannableText = new SpannableStringBuilder(format);
            // The span starts at the current length, just before the name is appended, so only the
            // name gets the color and the later what suffix stays plain.
            int spanStart = spannableText.length();
            spannableText.append(friendName);
            int colorYellow = ContextCompat.getColor(AppContext.getApplication(), R.color.common_text_yellow);
            spannableText.setSpan(new ForegroundColorSpan(colorYellow), spanStart, spannableText.length(), 0);
            spannableText.append(AppContext.getString2(R.string.what));
            return spannableText;
        }
    }

    /**
     * Clears the selection state of the Goods for this type under the Store lock. Nothing happens
     * when the Store has no Goods for the type.
     */
    public static void clearGoodsSelection(int goodsType) {
        synchronized (store) {
            Goods goods = getStore().getGoods(goodsType);
            if (goods != null) {
                goods.clearSelectState();
            }
        }
    }

    /**
     * Maps an ornament type to a localized label. Any type not listed, such as 9, falls back to
     * the default adornment label.
     */
    public static String getOrnamentTypeName(int ornamentType) {
        switch (ornamentType) {
            case 10000:
                return AppContext.getApplication().getString(R.string.vst_string_bubble);
            case 12:
                return AppContext.getString2(R.string.vst_string_title_room_skin);
            case 1:
                return AppContext.getApplication().getString(R.string.vst_string_headwear);
            case 4:
                return AppContext.getApplication().getString(R.string.vst_string_auto);
            case 2:
                return AppContext.getApplication().getString(R.string.vst_string_ornament_type_pendent);
            case 6:
                return AppContext.getApplication().getString(R.string.vst_string_ornament_wave_title_an);
            case 7:
                return AppContext.getApplication().getString(R.string.vst_string_ornament_enter_room_special_effect);
            case 8:
                return AppContext.getApplication().getString(R.string.vst_string_user_card_effect);
            case 3:
                return AppContext.getApplication().getString(R.string.vst_string_ornament_profile_effect);
            case 5:
                return AppContext.getApplication().getString(R.string.vst_string_ornamenet_texture);
            default:
                return AppContext.getApplication().getString(R.string.vst_string_cp_adornment);
        }
    }

    /**
     * Builds the not-enough-shards dialog but does not show it; the callers call show()
     * themselves.
     */
    public static Dialog createNotEnoughDialog(Context context) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_pet_fragment_not_enough_tips);
        builder.setPositiveButton(R.string.vst_string_pet_fragment_not_enough_ok_tips, (dialog, which) -> {
            // Any exception thrown while dismissing is swallowed, so the button press never throws
            // out of the click callback.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Both values come from the honor cache entry for the current master id.
     */
    public static int getMasterOnlineMinutes() {
        return UserHonorCache.getHonor(MasterManager.getMasterId()).getOnlineMinutes();
    }

    public static int getMasterWealth() {
        // The wealth value is cast to int, which keeps only its low 32 bits.
        return (int) UserHonorCache.getHonor(MasterManager.getMasterId()).getWealth();
    }

    /**
     * Returns null when the Store has no Goods for the type, otherwise whatever Goods.getItem
     * returns for the id, all under the Store lock.
     */
    public static IOrnament findOrnamentInGoods(int goodsType, int ornamentId) {
        synchronized (store) {
            Goods goods = getStore().getGoods(goodsType);
            if (goods != null) {
                return goods.getItem(ornamentId);
            }
            return null;
        }
    }

    /**
     * Looks up the item in the Store's Goods first, then in the recommend shop loader's store when
     * that gives null. Both lookups run under the Store lock. The state is then computed after the
     * lock is released, and the ornament may still be null if neither source has it.
     */
    public static OperateState findOperateState(int ornamentId, int type) {
        IOrnament ornament = null;
        synchronized (store) {
            Goods goods = getStore().getGoods(type);
            if (goods != null) {
                ornament = goods.getItem(ornamentId);
            }
            if (ornament == null) {
                ornament = RecommendShopLoader.getInstance().getStore().getOrnament(type, ornamentId);
            }
        }
        return getStore().getOperateState(ornamentId, type, ornament);
    }

    public static Store getStore() {
        return store;
    }

    /**
     * Expired entries are trimmed from the ornament, sticker and bubble caches first. After that
     * the master's usable data is refreshed, room entry effects are reloaded and the room entry
     * list is loaded with both flags true.
     */
    public static void reloadAll() {
        OrnamentCache2.trimExpiredOrnaments();
        StickerCache.trimExpiredStickers();
        BubbleCache.removeExpired();
        UsableOrnamentCache.refreshMasterData();
        EnterRoomEffectManager.INSTANCE.reload();
        EnterRoomSeListLoader.getInstance().loadData(true, true);
    }

    /**
     * In-use items map to fixed keys, 1 for type 10000 and 0 for others, matching what useOrnament
     * sends to turn them off. Items not in use map to their own ornament key.
     */
    private static long getUseKey(IUsableOrnament orn) {
        return orn.isUseNow() ? orn.getOrnamentType() == 10000 ? 1 : 0 : orn.getOrnamentKey();
    }

    /**
     * The id and key forms build the same prefix plus number, so id 5 and key 5L give the same
     * tag, requestOrnament5.
     */
    public static String requestTagOfId(int id) {
        return "requestOrnament" + id;
    }

    public static String requestTagOfKey(long key) {
        return "requestOrnament" + key;
    }

    /**
     * Tags a request by the key useOrnament would send for this item, so one tag covers both use
     * and unuse of all in-use items of a kind.
     */
    public static String requestTagOf(IUsableOrnament orn) {
        return requestTagOfKey(getUseKey(orn));
    }

    /**
     * Acts on the Store's current selection. It returns when nothing is selected, and the
     * buttonType is read under the Store lock.
     */
    public static void handleSelectedClick(Context context) {
        IOrnament ornament = getStore().getSelectedOrnament();
        if (ornament == null) {
            return;
        }
        int buttonType;
        synchronized (store) {
            buttonType = getStore().getOperateState(ornament.getOrnamentId(), ornament.getOrnamentType(), ornament).buttonType;
        }
        // Button types 8 and 10 start using the item, 9 opens the buy dialog and 12 buys for the
        // master with pay type 0. Type 13 opens the wealth rewards screen at target page 2. Any
        // other value does nothing.
        switch (buttonType) {
            case 8:
            case 10:
                getStore().startUsing(ornament.getOrnamentType(), ornament.getOrnamentId());
                break;
            case 9:
                showSelectedBuyDialog(context);
                break;
            case 12:
                // The duration here is read from the Store's selection again at the time of the
                // call, rather than from the local ornament.
                getStore().buy(ornament.getOrnamentType(), ornament.getOrnamentId(), 0,
                        MasterManager.getMasterId(), (int) getStore().getSelectedOrnament().getDuration());
                break;
            case 13:
                WealthRewardsActivity.Companion.startWithTargetPage(
                        context,
                        2
                );
                break;
        }
    }

    /**
     * Same dispatch as handleSelectedClick but for a given item. A null item returns at once, and
     * the buy dialog and the direct buy both use that item and its own duration.
     */
    public static void handleOrnamentClick(Context context, IOrnament ornament) {
        if (ornament == null) {
            return;
        }
        int buttonType;
        synchronized (store) {
            buttonType = getStore().getOperateState(ornament.getOrnamentId(), ornament.getOrnamentType(), ornament).buttonType;
        }
        switch (buttonType) {
            case 8:
            case 10:
                getStore().startUsing(ornament.getOrnamentType(), ornament.getOrnamentId());
                break;
            case 9:
                showBuyDialog(context, ornament);
                break;
            case 12:
                getStore().buy(ornament.getOrnamentType(), ornament.getOrnamentId(), 0,
                        MasterManager.getMasterId(), (int) ornament.getDuration());
                break;
            case 13:
                WealthRewardsActivity.Companion.startWithTargetPage(
                        context,
                        2
                );
                break;
        }
    }

    /**
     * Buy prompt for the Store's current selection. The checks run in order, and each one that
     * fails stops the flow early: the VIP free buy, then the pet shard count, then total coins.
     */
    private static void showSelectedBuyDialog(Context context) {
        IOrnament ornament = getStore().getSelectedOrnament();
        if (ornament == null) {
            return;
        }
        // A VIP master buys at once with no dialog when the gold value is at most the configured
        // limit (default 200) and the get type is neither 8 nor 10. For example, 150 gold with the
        // default limit is bought directly.
        boolean vip = MasterManager.getMaster().isVip()
                && ornament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200) && ornament.getGetType() != 8 && ornament.getGetType() != 10;
        if (vip) {
            getStore().buy(ornament.getOrnamentType(), ornament.getOrnamentId(), ornament.getPayType(), MasterManager.getMasterId(), (int) ornament.getDuration());
            return;
        }

        //处理vip装扮提示金币数

        boolean needConsiderVip = VipManager.INSTANCE.getLoading().get();

        int priceGold = ornament.getGoldValue();
        int vipPriceGold = ornament.getVipPrice();

        // The VIP price is used only when the VipManager loading flag is set and the two prices
        // differ. For example, gold 300 with VIP price 240 and the flag set gives 240; with the
        // flag clear it gives 300.
        int finalGold = needConsiderVip && priceGold != vipPriceGold ? ornament.getVipPrice() : ornament.getGoldValue();

        // For type 10001 with pay type 1 the price is counted in shards. The first shard entry
        // whose pet type matches the commodity's shard type gives the count, and the count is 0 if
        // none matches. For example, 30 shards against a price of 50 shows the not-enough dialog.
        boolean isPetOrnament = ornament.getOrnamentType() == 10001 && ornament.getPayType() == 1;
        if (isPetOrnament) {
            List<PetShard> shardList = MasterManager.getMaster().getPetShardList();
            PetCommodityInfo commodityInfo = (PetCommodityInfo) ornament.getBean();
            if (commodityInfo != null) {
                int count = 0;
                for (PetShard shard : shardList) {
                    if (shard.getPetType() == commodityInfo.getShardType()) {
                        count = shard.getPetShardCount();
                        break;
                    }
                }

                if (count < finalGold) {
                    createNotEnoughDialog(context).show();
                    return;
                }
            }
        }

        // Get types 8 and 10 and shard-paid pet items skip the coin check. Other items that cannot
        // cover finalGold hand off to CoinShop, which may show its own dialog, and no buy prompt
        // follows.
        if (ornament.getGetType() != 8 && ornament.getGetType() != 10
                && !CoinShop.hasEnoughTotalCoins(finalGold) && !isPetOrnament) {
            CoinShop.checkTotalCoinsOrShowDialog(context, finalGold);
            return;
        }

        String buyTipText;
        if (ornament.getGetType() == 8 || ornament.getGetType() == 10) {
            buyTipText = AppContext.getFormattedString(R.string.vst_string_ornament_exchg_alert_new, ornament.getGoldValue());
        } else {
            // Here type 10001 with pay type 0 uses the buy-pet wording, and pay type 1 uses the
            // shard exchange wording, both with finalGold.
            if (ornament.getOrnamentType() == 10001 && (ornament.getPayType() == 0 || ornament.getPayType() == 1)) {
                //妖精分支
                if (ornament.getPayType() == 0) {
                    buyTipText = context.getString(R.string.vst_string_buy_pet_confirm_dialog_an, finalGold);
                } else if (ornament.getPayType() == 1) {
                    buyTipText = context.getString(R.string.vst_string_pet_fragment_exchange_tips, finalGold);
                } else {
                    buyTipText = "";
                }
            } else {
                if (ornament.getPayType() == 1) {
                    String buyingTipText = context.getString(R.string.buying_tips_text_gold);
                    // Gold items format the price and the coin label with Locale.ENGLISH. Other
                    // pay types show the gift value and the gift name looked up by gift id.
                    buyTipText = String.format(Locale.ENGLISH, buyingTipText, finalGold, context.getString(R.string.vst_string_my_wallet_coin_num));
                } else {
                    String buyingTipText = context.getString(R.string.buying_tips_text_gift);
                    buyTipText = String.format(Locale.ENGLISH, buyingTipText, ornament.getGiftValue(), GiftCache.getGiftName(ornament.getGiftId()));
                }
            }
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(buyTipText);
        // Confirming buys type 10001 through buyPet with the PetOrnament's info. Every other type
        // goes through Store.buy for the master with the item's own pay type and its duration cast
        // to int.
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            if (ornament.getOrnamentType() == 10001) {
                PetOrnament pet = (PetOrnament) ornament;
                PetCommodityInfo info = pet.getInfo();
                getStore().buyPet(info);
            } else {
                getStore().buy(ornament.getOrnamentType(), ornament.getOrnamentId(), ornament.getPayType(), MasterManager.getMasterId(), (int) ornament.getDuration());
            }
        });

        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Buy prompt for a given item, following the same check order as showSelectedBuyDialog. It
     * differs in the wording chosen for type 10001.
     */
    private static void showBuyDialog(Context context, IOrnament ornament) {
        if (ornament == null) {
            return;
        }
        boolean vip = MasterManager.getMaster().isVip()
                && ornament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200) && ornament.getGetType() != 8 && ornament.getGetType() != 10;
        if (vip) {
            getStore().buy(ornament.getOrnamentType(), ornament.getOrnamentId(), ornament.getPayType(), MasterManager.getMasterId(), (int) ornament.getDuration());
            return;
        }

        //处理vip装扮提示金币数

        boolean needConsiderVip = VipManager.INSTANCE.getLoading().get();

        int priceGold = ornament.getGoldValue();
        int vipPriceGold = ornament.getVipPrice();

        int finalGold = needConsiderVip && priceGold != vipPriceGold ? ornament.getVipPrice() : ornament.getGoldValue();

        boolean isPetOrnament = ornament.getOrnamentType() == 10001 && ornament.getPayType() == 1;
        if (isPetOrnament) {
            List<PetShard> shardList = MasterManager.getMaster().getPetShardList();
            PetCommodityInfo commodityInfo = (PetCommodityInfo) ornament.getBean();
            if (commodityInfo != null) {
                int count = 0;
                for (PetShard shard : shardList) {
                    if (shard.getPetType() == commodityInfo.getShardType()) {
                        count = shard.getPetShardCount();
                        break;
                    }
                }

                if (count < finalGold) {
                    createNotEnoughDialog(context).show();
                    return;
                }
            }
        }

        if (ornament.getGetType() != 8 && ornament.getGetType() != 10
                && !CoinShop.hasEnoughTotalCoins(finalGold) && !isPetOrnament) {
            CoinShop.checkTotalCoinsOrShowDialog(context, finalGold);
            return;
        }

        String buyTipText;
        if (ornament.getGetType() == 8 || ornament.getGetType() == 10) {
            buyTipText = AppContext.getFormattedString(R.string.vst_string_ornament_exchg_alert_new, ornament.getGoldValue());
        } else {
            // Only pay type 1 takes the pet branch here, with the buy-pet wording. Type 10001 with
            // pay type 0 falls to the gift wording below.
            if (ornament.getOrnamentType() == 10001 && ornament.getPayType() == 1) {
                //妖精分支
                buyTipText = context.getString(R.string.vst_string_buy_pet_confirm_dialog_an, finalGold);
            } else {
                if (ornament.getPayType() == 1) {
                    String buyingTipText = context.getString(R.string.buying_tips_text_gold);
                    buyTipText = String.format(Locale.ENGLISH, buyingTipText, finalGold, context.getString(R.string.vst_string_my_wallet_coin_num));
                } else {
                    String buyingTipText = context.getString(R.string.buying_tips_text_gift);
                    buyTipText = String.format(Locale.ENGLISH, buyingTipText, ornament.getGiftValue(), GiftCache.getGiftName(ornament.getGiftId()));
                }
            }
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(buyTipText);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            if (ornament.getOrnamentType() == 10001) {
                PetOrnament pet = (PetOrnament) ornament;
                PetCommodityInfo info = pet.getInfo();
                getStore().buyPet(info);
            } else {
                getStore().buy(ornament.getOrnamentType(), ornament.getOrnamentId(), ornament.getPayType(), MasterManager.getMasterId(), (int) ornament.getDuration());
            }
        });

        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Records the selection in the matching Goods under the Store lock, skipping that step when
     * there is no Goods for the type. It then tells the Store itself, outside the lock.
     */
    public static void selectOrnament(int goodsType, IOrnament usableObject) {
        synchronized (store) {
            Goods goods = getStore().getGoods(goodsType);
            if (goods != null) {
                goods.select(usableObject);
            }
        }

        getStore().select(goodsType, usableObject);
    }

    /**
     * Plain holder of five raw-typed public collections.
     */
    public static class OrnamentSnapshot {
        public SparseArray ornamentsByType;
        public SparseArray usingIds;
        public List ornamentTypes;
        public List bubbles;
        public List stickers;

    }

}
