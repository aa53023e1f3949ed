/*
 * Keeps process-wide static caches of gift lists keyed by an int id and builds filtered, counted
 * and sorted views from them for display. Raw per-id lists enter through the put methods. For an
 * unknown id, getReceivedGifts and getUserGifts create and store an empty list, so callers get the
 * stored list itself and their changes to it persist. The views separate the fixed flower ids from
 * GiftConstants from all other gifts, drop ids found in the configured not-show list, and fill in
 * details from GiftCache. Bond gifts and the loading flag are passed on to one GiftRankTask.
 */
package gift2;

import app.gift2.GiftRankTask;
import app.prefs.UserSettings;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import chatroom.core.model.MemberGift;
import chatroom.core.widget.MemberGiftAnimationDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.DataUtils;

import config.ConfigManager2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gift.model.Gift;
import gift.model.GiftBean;
import gift.model.GiftConstants;
import gift.model.GiftGenerator;
import gift.model.GiftProduct;
import gift.model.GiftRankDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

public abstract class GiftManager {

    /**
     * Replaced wholesale by replaceSelectedGifts and not guarded by any lock, unlike the maps
     * below.
     */
    private static List selectedGifts = new ArrayList<>();

    /**
     * Not final, but assigned only here, so the null checks below hold as long as nothing
     * reassigns it.
     */
    private static GiftRankTask giftService = new GiftRankTask();

    /**
     * Each map is locked on itself only for the get or put; the lists handed out are then read and
     * iterated by callers without a lock.
     */
    private static final SparseArray<List<Gift>> userGifts = new SparseArray<>();
    private static final SparseArray<List<Gift>> receivedGifts = new SparseArray<>();
    /**
     * A concurrent map, yet getUserGiftTotal still locks it so that its check-then-insert of 0L
     * happens as one step.
     */
    private static final ConcurrentHashMap<Integer, Long> userGiftTotals = new ConcurrentHashMap<>();
    private static final SparseArray<List<Gift>> cachedGifts = new SparseArray<>();

    public static void putCachedGifts(List<Gift> gifts, int anotherId) {
        synchronized (cachedGifts) {
            cachedGifts.put(anotherId, gifts);
        }
    }

    public static void replaceSelectedGifts(List gifts)  {
        // Because the list is cleared first, a null argument empties the selection before addAll
        // throws NullPointerException.
        selectedGifts.clear();
        selectedGifts.addAll(gifts);
    }

    public static List<Gift> getCachedGifts(int anotherId) {
        synchronized (cachedGifts) {
            // Unlike getReceivedGifts, the fallback empty list for a missing id is not stored, so
            // anything added to it is lost.
            return cachedGifts.get(anotherId, new ArrayList<Gift>());
        }
    }

    public static boolean isGiftFeatureEnabled() {

        return UserSettings.hasNewBackpackGift();
    }

    public static boolean isChatActive() {
        // Reports the rank task's loading flag; with no task it reads as false.
        return giftService != null && giftService.isLoading();
    }

    public static void setChatMode(boolean active) {
        if (giftService != null) {
            // The first argument is fixed at true; only the second follows the caller.
            giftService.loadData(true, active);
        }
    }

    /** The gift rank entries (GiftRankDetail) the rank task holds. */
    public static List<GiftRankDetail> getServiceGifts() {
        if (giftService != null) {
            return giftService.getItems();
        }
        return new ArrayList<>();
    }

    // How many times the generator's materials can be covered by the master's own gifts.
    public static int getMaxComboCount(int productId) {

        // For each material, takes the held count divided by the required count, using integer
        // division, and keeps the minimum. Example: materials A×3 and B×2 with 10 A and 5 B held
        // give 3 and 2, so the result is 2. A generator with no materials returns
        // Integer.MAX_VALUE, and a required count of 0 throws ArithmeticException.
        GiftGenerator generator = GiftCache.getGenerator(productId);
        List<Gift> heldGifts = getUserGifts(MasterManager.getMasterId());

        int max = Integer.MAX_VALUE;
        for (Gift produceMaterial : generator.getMaterials()) {

            boolean hasGift = false;
            for (Gift ownedGift : heldGifts) {
                if (produceMaterial.getGiftId() == ownedGift.getGiftId()) {
                    hasGift = true;
                    int count = ownedGift.getGiftCount() / produceMaterial.getGiftCount();
                    if (count < max) {
                        max = count;
                    }
                    // Only the first held entry with a matching id is used; later entries with the
                    // same id are ignored.
                    break;
                }
            }

            // A missing material or a quotient of 0 means no combo is possible, so the remaining
            // materials are not checked.
            if (!hasGift || max == 0) {
                max = 0;
                break;
            }
        }

        return max;
    }

    public static void updateBondGifts(boolean isReplaceAll, List gifts) {
        if (giftService != null) {
            giftService.setItems(isReplaceAll, gifts);
        }
    }

    public static void setGiftPanelVisible(boolean hasNew) {
        // Writes the same setting that isGiftFeatureEnabled reads, so both methods work on one
        // flag.
        UserSettings.setHasNewBackpackGift(hasNew);
    }

    // Unknown products count as special, as do gift ids 1001 to 1005.
    public static boolean isSpecialGiftProduct(int productId) {

        GiftProduct product = GiftCache.getProduct(productId);
        // Example: a product whose gift id is 1003 counts as special; one with 1006 does not.
        return product == null || (product.getGiftId() >= 1001 && product.getGiftId() <= 1005);
    }

    public static List<Gift> getFlowerGifts(int anotherId, boolean includeZero, boolean sort) {

        int[] flowerIds = GiftConstants.GiftID.sFlowerIDs;
        // Seeds one zero-count Gift per flower id so that every flower can appear even if it was
        // never received. Counts are then copied from the received list; if an id repeats, the
        // last count seen wins.
        SparseArray<Gift> flowers = new SparseArray<>();
        for (int flowerId : flowerIds) {
            flowers.put(flowerId, new Gift(flowerId, 0));
        }

        List<Gift> gifts = getReceivedGifts(anotherId);
        boolean hasFlower = false;
        for (Gift gift : gifts) {
            Gift flower = flowers.get(gift.getGiftId());
            if (flower != null) {
                hasFlower = true;
                flower.setGiftCount(gift.getGiftCount());
            }
        }

        List<Gift> results;
        // getReceivedGifts never returns null, so this is true whenever any gift, flower or not,
        // was received.
        boolean hasAny = getReceivedGifts(anotherId) != null && getReceivedGifts(anotherId).size() > 0;
        // With includeZero, every flower slot is returned as soon as anything at all was received.
        // If nothing was received, the method ends with the empty list even when includeZero is
        // set.
        if (includeZero && hasAny) {
            results = DataUtils.valueListAtSparseArray(flowers);

            if (sort) {
                // A comparator that breaks its contract makes Collections.sort throw
                // IllegalArgumentException. The exception is logged and reported, and the list is
                // returned in whatever order the sort left it.
                try {
                    Collections.sort(results, Gift.sAscComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            return results;

        } else if (hasFlower) {
            results = DataUtils.valueListAtSparseArray(flowers);
            // hasFlower implies hasAny, so this branch runs only with includeZero false and
            // zero-count slots are always stripped. Example: if a single flower id was received,
            // with count 3, the result is that one entry.
            if (!includeZero) {
                Iterator<Gift> itor = results.iterator();
                while (itor.hasNext()) {
                    Gift next = itor.next();
                    if (next.getGiftCount() == 0) {
                        itor.remove();
                    }
                }
            }
            if (sort) {
                try {
                    Collections.sort(results, Gift.sAscComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            return results;

        }
        return new ArrayList<>();
    }

    public static int countFlowerGifts(int anotherId, boolean includeZero, boolean sort) {
        int sum = 0;
        // The sum does not depend on includeZero, since stripped entries have count 0; sort only
        // adds the cost of sorting the list being summed.
        List<Gift> flowerGifts = getFlowerGifts(anotherId, includeZero, sort);

        if (flowerGifts != null) {
            for (Gift gift : flowerGifts) {
                sum += gift.getGiftCount();
            }
        }

        return sum;
    }

    public static List<Gift> getNonFlowerGifts(int anotherId, boolean sort) {

        List<Gift> nonFlower = new ArrayList<>();
        // The not-show id list is read from config on every call, and containsGiftId matches whole
        // ids inside it.
        String nonShowGiftStr = ConfigManager2.getString(ConfigManager2.PROFILE_NOT_SHOW_GIFT_ID_LIST, "");
        List<Gift> originalData = getReceivedGifts(anotherId);
        // The label lets a match in the inner loop skip the gift entirely, not just the current
        // flower id.
        lab:
        for (Gift gift : originalData) {
            for (int flw_id : GiftConstants.GiftID.sFlowerIDs) {
                if (gift.getGiftId() == flw_id || containsGiftId(nonShowGiftStr, gift.getGiftId())) {
                    continue lab;
                }
            }
            nonFlower.add(gift);
        }

        if (sort) {
            try {
                Collections.sort(nonFlower, Gift.sDescComparator);
            } catch (IllegalArgumentException e) {
                Logger2.exception(e, "pengpeng", true);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return nonFlower;
    }

    public static int countNonFlowerGifts(int anotherId, boolean sort) {
        int sum = 0;
        List<Gift> nonFlowerGifts = getNonFlowerGifts(anotherId, sort);

        if (nonFlowerGifts != null) {
            for (Gift gift : nonFlowerGifts) {
                sum += gift.getGiftCount();
            }
        }

        return sum;
    }

    public static List<Gift> getReceivedGifts(int anotherId) {
        synchronized (receivedGifts) {
            // The new empty list is stored before returning, so later calls and callers that add
            // to it share one instance.
            List<Gift> gifts = receivedGifts.get(anotherId);

            if (gifts == null) {
                gifts = new ArrayList<>();
                receivedGifts.put(anotherId, gifts);
            }

            return gifts;
        }
    }

    public static void putReceivedGifts(int anotherId, List<Gift> gifts) {
        synchronized (receivedGifts) {
            // Stores the caller's list itself, and the getters later return that same list.
            receivedGifts.put(anotherId, gifts);
        }
    }

    public static List<Gift> getAllGifts(int anotherId, boolean includeZero, boolean sort) {
        List<Gift> allGifts = new ArrayList<>();

        // Flowers come first, sorted with sAscComparator, then the rest, sorted with
        // sDescComparator; includeZero affects only the flower part.
        List<Gift> flowerGifts = getFlowerGifts(anotherId, includeZero, sort);
        List<Gift> nonFlowerGifts = getNonFlowerGifts(anotherId, sort);

        allGifts.addAll(flowerGifts);
        allGifts.addAll(nonFlowerGifts);

        return allGifts;
    }

    public static Long getUserGiftTotal(int anotherId) {
        synchronized (userGiftTotals) {
            // A missing id gets 0L stored, so the map grows with every id that is queried.
            Long total = userGiftTotals.get(anotherId);
            if (total == null) {
                total = 0L;
                userGiftTotals.put(anotherId, total);
            }
            return total;
        }
    }

    public static void putUserGifts(int anotherId, List<Gift> gifts, long totalGift) {
        // The total and the list are updated under two separate locks, so a reader can briefly see
        // the new total alongside the old list.
        synchronized (userGiftTotals) {
            userGiftTotals.put(anotherId, totalGift);
        }
        synchronized (userGifts) {
            userGifts.put(anotherId, gifts);
        }
    }

    public static List<Gift> getFlowerGiftsOf(int anotherId, boolean includeZero) {

        int[] flowerIds = GiftConstants.GiftID.sFlowerIDs;
        SparseArray<Gift> flowers = new SparseArray<>();
        for (int flowerId : flowerIds) {
            flowers.put(flowerId, new Gift(flowerId, 0));
        }

        // Same selection as getFlowerGifts, but over the user-gift map and without sorting: all
        // flower slots when includeZero is set and anything is held, else only held flowers with a
        // nonzero count, else an empty list.
        List<Gift> gifts = getUserGifts(anotherId);
        boolean hasFlower = false;
        for (Gift gift : gifts) {
            Gift flower = flowers.get(gift.getGiftId());
            if (flower != null) {
                hasFlower = true;
                flower.setGiftCount(gift.getGiftCount());
            }
        }

        List<Gift> results;
        boolean hasAny = getUserGifts(anotherId) != null && getUserGifts(anotherId).size() > 0;
        if (includeZero && hasAny) {
            results = DataUtils.valueListAtSparseArray(flowers);

        } else if (hasFlower) {
            results = DataUtils.valueListAtSparseArray(flowers);
            if (!includeZero) {
                Iterator<Gift> iterator = results.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getGiftCount() == 0) {
                        iterator.remove();
                    }
                }
            }
        } else {
            results = new ArrayList<>();
        }

        return results;
    }

    public static List<Gift> getGiftsWithDetails(int anotherId, boolean includeZero) {

        SparseArray<Gift> flowers = new SparseArray<>();
        int[] flowerIds = GiftConstants.GiftID.sFlowerIDs;
        for (int flowerId : flowerIds) {
            flowers.put(flowerId, new Gift(flowerId, 0));
        }

        List<Gift> gifts = getUserGifts(anotherId);
        boolean hasFlower = false;
        for (Gift gift : gifts) {
            Gift flower = flowers.get(gift.getGiftId());
            if (flower != null) {
                hasFlower = true;
                flower.setGiftCount(gift.getGiftCount());

                // Price and name are filled in only for flowers that are held and found in
                // GiftCache; zero-count placeholders keep their defaults.
                GiftBean bean = GiftCache.getGiftBean(gift.getGiftId());
                if (bean != null) {
                    flower.setGiftPrice(bean.getGiftPrice());
                    flower.setGiftName(bean.getGiftName());
                }
            }
        }

        boolean hasAny = getUserGifts(anotherId) != null && getUserGifts(anotherId).size() > 0;

        // Unlike getFlowerGiftsOf, the list is built before the branches. When no flower is held,
        // it therefore returns every flower slot with count 0 rather than an empty list.
        List<Gift> results = DataUtils.valueListAtSparseArray(flowers);

        // This branch is empty on purpose: with includeZero set and any gift held, every slot is
        // kept as built.
        if (includeZero && hasAny) {

        } else {
            if (hasFlower) {
                if (!includeZero) {
                    Iterator<Gift> iterator = results.iterator();
                    while (iterator.hasNext()) {
                        Gift next = iterator.next();
                        if (next.getGiftCount() == 0) {
                            iterator.remove();
                        }
                    }
                }
            }

        }

        return results;
    }

    public static int countUserGifts(int anotherId) {
        int ret = 0;
        // Sums every stored entry, including flowers, type 1 gifts and ids on the not-show list,
        // so the total can exceed the sum of any filtered view.
        List<Gift> list = getUserGifts(anotherId);

        for (Gift gift : list) {
            ret += gift.getGiftCount();
        }

        return ret;
    }

    public static List<Gift> getSortedGifts(int anotherId, boolean sort, boolean filter) {

        List<Gift> all = new ArrayList<>();

        List<Gift> nonHidden = new ArrayList<>();
        List<Gift> hidden = new ArrayList<>();
        String nonShowGiftStr = ConfigManager2.getString(ConfigManager2.PROFILE_NOT_SHOW_GIFT_ID_LIST, "");
        List<Gift> usersList = getUserGifts(anotherId);
        // Gifts of type 1 are left out of all lists.
        for (Gift gift : usersList) {
            // Gifts that have no GiftBean in GiftCache are dropped as well, since every branch
            // needs a non-null bean.
            final GiftBean bean = GiftCache.getGiftBean(gift.getGiftId());
            // Without filter, every eligible gift goes into all; with filter, gifts on the
            // not-show list are kept out.
            if (!filter && bean != null && bean.getGiftType() != 1) {
                all.add(gift);
            } else if (filter && (bean != null && bean.getGiftType() != 1) && !containsGiftId(nonShowGiftStr, bean.getGiftID())) {
                all.add(gift);
            }

            // Whatever filter is, each eligible gift is also placed in hidden or nonHidden; only
            // the sorted, unfiltered result uses these two lists.
            if ((bean != null && bean.getGiftType() != 1) && containsGiftId(nonShowGiftStr, bean.getGiftID())) {
                hidden.add(gift);
            } else if (bean != null && bean.getGiftType() != 1) {
                nonHidden.add(gift);
            }
        }

        if (sort) {
            // When sorting without filter, all is rebuilt as the sorted visible gifts followed by
            // the sorted hidden ones. Example: held ids 10 (on the not-show list), 20 and 30 come
            // out as 20 and 30 in comparator order, then 10. Without sort, the stored order is
            // kept.
            if (!filter) {
                try {
                    Collections.sort(nonHidden, Gift.sDescComparator);
                    Collections.sort(hidden, Gift.sDescComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                all.clear();
                all.addAll(nonHidden);
                all.addAll(hidden);
                return all;
            } else {
                try {
                    Collections.sort(all, Gift.sDescComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return all;
            }
        }

        return all;
    }

    public static List<Gift> getUserSortedGifts(int anotherId, boolean sort, boolean filter) {
        List<Gift> all = new ArrayList<>();

        List<Gift> nonHidden = new ArrayList<>();
        List<Gift> hidden = new ArrayList<>();
        String nonShowGiftStr = ConfigManager2.getString(ConfigManager2.PROFILE_NOT_SHOW_GIFT_ID_LIST, "");
        List<Gift> usersList = getUserGifts(anotherId);
        // Same selection and hidden-last ordering as getSortedGifts, but ordered with
        // userGiftComparator.
        for (Gift gift : usersList) {
            final GiftBean bean = GiftCache.getGiftBean(gift.getGiftId());
            if (!filter && bean != null && bean.getGiftType() != 1) {
                all.add(gift);
            } else if (filter && (bean != null && bean.getGiftType() != 1) && !containsGiftId(nonShowGiftStr, bean.getGiftID())) {
                all.add(gift);
            }

            if ((bean != null && bean.getGiftType() != 1) && containsGiftId(nonShowGiftStr, bean.getGiftID())) {
                hidden.add(gift);
            } else if (bean != null && bean.getGiftType() != 1) {
                nonHidden.add(gift);
            }
        }

        if (sort) {
            if (!filter) {
                try {
                    Collections.sort(nonHidden, Gift.userGiftComparator);
                    Collections.sort(hidden, Gift.userGiftComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                all.clear();
                all.addAll(nonHidden);
                all.addAll(hidden);
                return all;
            } else {
                try {
                    Collections.sort(all, Gift.userGiftComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return all;
            }
        }

        return all;
    }

    public static List<Gift> getUserSortedGiftsWithPrice(int anotherId, boolean sort, boolean filter) {
        List<Gift> all = new ArrayList<>();

        List<Gift> nonHidden = new ArrayList<>();
        List<Gift> hidden = new ArrayList<>();
        String nonShowGiftStr = ConfigManager2.getString(ConfigManager2.PROFILE_NOT_SHOW_GIFT_ID_LIST, "");
        List<Gift> usersList = getUserGifts(anotherId);
        for (Gift gift : usersList) {
            final GiftBean bean = GiftCache.getGiftBean(gift.getGiftId());
            // Price and name are written onto the Gift objects held in the user-gift cache,
            // because getUserGifts returns the stored list, so every later reader sees them. A
            // gift that lands in both all and one of the split lists gets the same values written
            // twice.
            if (!filter && bean != null && bean.getGiftType() != 1) {
                gift.setGiftPrice(bean.getGiftPrice());
                gift.setGiftName(bean.getGiftName());
                all.add(gift);
            } else if (filter && (bean != null && bean.getGiftType() != 1) && !containsGiftId(nonShowGiftStr, bean.getGiftID())) {
                gift.setGiftPrice(bean.getGiftPrice());
                gift.setGiftName(bean.getGiftName());
                all.add(gift);
            }

            if ((bean != null && bean.getGiftType() != 1) && containsGiftId(nonShowGiftStr, bean.getGiftID())) {
                gift.setGiftPrice(bean.getGiftPrice());
                gift.setGiftName(bean.getGiftName());
                hidden.add(gift);
            } else if (bean != null && bean.getGiftType() != 1) {
                gift.setGiftPrice(bean.getGiftPrice());
                gift.setGiftName(bean.getGiftName());
                nonHidden.add(gift);
            }
        }

        if (sort) {
            if (!filter) {
                try {
                    Collections.sort(nonHidden, Gift.userGiftComparator);
                    Collections.sort(hidden, Gift.userGiftComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                all.clear();
                all.addAll(nonHidden);
                all.addAll(hidden);
                return all;
            } else {
                try {
                    Collections.sort(all, Gift.userGiftComparator);
                } catch (IllegalArgumentException e) {
                    Logger2.exception(e, "pengpeng", true);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return all;
            }
        }

        return all;
    }

    public static List<Gift> getUserGifts(int anotherId) {
        synchronized (userGifts) {
            List<Gift> gifts = userGifts.get(anotherId);

            if (gifts == null) {
                gifts = new ArrayList<>();
                userGifts.put(anotherId, gifts);
            }

            return gifts;
        }
    }

    // True when the id occurs in the list as a whole run of digits, not inside a longer id.
    private static boolean containsGiftId(String list, int giftId) {
        // Each hit is checked for a digit on either side; a hit inside a longer number restarts
        // the search one character later. Example: in "12,345" the id 34 is found at index 3 but
        // is followed by 5, so the search goes on and fails, while 345 ends at the end of the
        // string and matches.
        String id = String.valueOf(giftId);
        int at = list.indexOf(id);
        while (at >= 0) {
            int end = at + id.length();
            boolean startOk = at == 0 || !Character.isDigit(list.charAt(at - 1));
            boolean endOk = end == list.length() || !Character.isDigit(list.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            at = list.indexOf(id, at + 1);
        }
        return false;
    }

    public static void showMemberGiftAnimation(FragmentActivity activity, int giftId) {
        if (giftId <= 0 || activity == null)
            return;

        MemberGiftAnimationDialog dialog = new MemberGiftAnimationDialog();
        dialog.setData(new MemberGift(giftId));
        dialog.show(activity, "MemberGiftAnimationDialog");
    }
}
