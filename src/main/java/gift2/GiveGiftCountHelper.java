/*
 * Maps gift quantities to count-badge drawables and applies the give-gift select-count config
 * table to gift notifications. syncSelectCounts must run first: it copies the table's rows into a
 * map keyed by their select count. getAnimationValue, getSelectCount and getSelectCountForData
 * then look up a notification's product count in that map and compare the product's price from
 * GiftCache with the row's price threshold. Before the first sync, or for a count with no row,
 * they return 0, 1 and 1.
 */
package gift2;

import android.util.SparseArray;

import app.config.GiveGiftSelectCntTable;
import app.configtable.ConfigTableManager;

import cn.velmeria.pengpeng.R;

import common.configtable.model.GiveGiftSelectCnt;

import gift.model.GiftConstants;
import gift.model.GiftNotify;
import gift.model.GiftProduct;

import java.util.ArrayList;
import java.util.List;

import message.model.GiftNotifyData;

public abstract class GiveGiftCountHelper {

    /**
     * Keyed by each row's select count; a later row with the same count replaces an earlier one.
     */
    private static final SparseArray<GiveGiftSelectCnt> selectCountConfigs = new SparseArray<>();

    public static int getCountIconRes(int count) {
        if (count == 1)
            return R.drawable.gift_cnt_1;
        if (count == 5)
            return R.drawable.gift_cnt_5;
        if (count == 10)
            return R.drawable.gift_cnt_10;
        if (count == 20)
            return R.drawable.gift_cnt_20;
        if (count == 66)
            return R.drawable.gift_cnt_66;
        if (count == 99)
            return R.drawable.gift_cnt_99;
        if (count == 520)
            return R.drawable.gift_cnt_520;
        if (count == 1314)
            return R.drawable.gift_cnt_1314;

        // Counts without their own badge, such as 3, share the generic badge.
        return R.drawable.gift_cnt_n;
    }

    public static int getSmallCountIconRes(int count) {
        if (count == 1)
            return R.drawable.gift_cnt_1_small;
        if (count == 5)
            return R.drawable.gift_cnt_5_small;
        if (count == 10)
            return R.drawable.gift_cnt_10_small;
        if (count == 20)
            return R.drawable.gift_cnt_20_small;
        if (count == 66)
            return R.drawable.gift_cnt_66_small;
        if (count == 99)
            return R.drawable.gift_cnt_99_small;
        if (count == 520)
            return R.drawable.gift_cnt_520_small;
        if (count == 1314)
            return R.drawable.gift_cnt_1314_small;

        // Here, counts without their own badge fall back to the badge for 1 rather than a generic
        // one.
        return R.drawable.gift_cnt_1_small;
    }

    public static List<GiveGiftSelectCnt> getGiftSelectCounts() {
        // Reads the table directly, so the result can differ from the cached map until
        // syncSelectCounts runs again.
        GiveGiftSelectCntTable helper = ConfigTableManager.INSTANCE.getTable(GiveGiftSelectCntTable.class);
        if (helper != null) {
            return helper.getSelects();
        } else {
            return new ArrayList<>();
        }
    }

    public static void syncSelectCounts() {
        synchronized (GiveGiftCountHelper.class) {
            loadSelectCounts();
        }
    }

    public static int getAnimationValue(GiftNotifyData data) {
        GiveGiftSelectCnt cnt = getSelectCountConfig(data.getProductCnt());
        GiftProduct product = GiftCache.getProduct(data.getProductId());
        if (product == null) return 0;
        // Fast gifting from a game room gets no animation for products priced under 100.
        if (data.getModule() == GiftConstants.GiveModule.GAME_ROOM_FAST_GIVE_GIFT.getValue()
                && product.getProductPrice() < 100) {
            return 0;
        }
        if (cnt != null && product != null) {
            // The animation applies below the threshold, the opposite side from getSelectCount.
            // Example: with a threshold of 500, a product priced 200 gets the row's animation
            // value and one priced 600 gets 0.
            if (product.getProductPrice() < Integer.valueOf(cnt.getRequireMaxPrice())) {
                return Integer.valueOf(cnt.getAnimationValue());
            }
        }
        return 0;
    }

    public static int getSelectCount(GiftNotify giftNotify) {
        GiveGiftSelectCnt cnt = getSelectCountConfig(giftNotify.getProductCnt());
        GiftProduct product = GiftCache.getProduct(giftNotify.getProductId());
        if (cnt != null && product != null) {
            // The map key is the row's own select count, so a match returns the notification's
            // product count, and the result is either that count or 1. Example: product count 99
            // with a threshold of 500 gives 99 for a product priced 600 and 1 for one priced 200;
            // a threshold of 0 always gives 99.
            if (product.getProductPrice() >= Integer.valueOf(cnt.getRequireMaxPrice()) || Integer.valueOf(cnt.getRequireMaxPrice()) == 0) {
                return Integer.valueOf(cnt.getSelectCnt());
            }
        }
        return 1;
    }

    public static int getSelectCountForData(GiftNotifyData data) {
        GiveGiftSelectCnt cnt = getSelectCountConfig(data.getProductCnt());
        GiftProduct product = GiftCache.getProduct(data.getProductId());
        if (cnt != null && product != null) {
            // Same rule as getSelectCount, applied to a GiftNotifyData.
            if (product.getProductPrice() >= Integer.valueOf(cnt.getRequireMaxPrice()) || Integer.valueOf(cnt.getRequireMaxPrice()) == 0) {
                return Integer.valueOf(cnt.getSelectCnt());
            }
        }
        return 1;
    }

    /** Read under the lock used by loadSelectCounts. */
    private static GiveGiftSelectCnt getSelectCountConfig(int count) {
        synchronized (selectCountConfigs) {
            return selectCountConfigs.get(count);
        }
    }

    private static void loadSelectCounts() {
        GiveGiftSelectCntTable helper = ConfigTableManager.INSTANCE.getTable(GiveGiftSelectCntTable.class);
        // When the table is unavailable, the previous map is kept instead of being cleared.
        if (helper != null) {
            synchronized (selectCountConfigs) {
                // Clearing and refilling happen under the same lock that getSelectCountConfig
                // takes, so readers see either the old rows or the complete new set, never a
                // partial one.
                selectCountConfigs.clear();
                for (GiveGiftSelectCnt cnt : helper.getSelects()) {
                    selectCountConfigs.put(Integer.valueOf(cnt.getSelectCnt()), cnt);
                }
            }
        }
    }
}
