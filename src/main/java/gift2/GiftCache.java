/*
 * Keeps process-wide, in-memory caches for gifts, shop products, gift generators, series and
 * several product id lists. The maps are filled from local database tables and refreshed from
 * GiftWebApi. The network refreshes (refreshShopList, refreshGenerators) first write server
 * results into the database tables, then call the matching reload method to rebuild the static
 * maps from those tables, and then post a MessageProxy message. Single products live in
 * GiftProductCache, which getProduct and cacheProduct wrap, while getAvailableProducts combines
 * the per-shop lists, series, special id lists and the last chosen product of each series. Until
 * reloadAll or the individual reload methods run, lookups return null or empty lists. Callback
 * loaders deliver their results on the UI thread through Dispatcher.
 */
package gift2;

import android.text.TextUtils;
import android.util.SparseArray;

import api.web.GiftWebApi;

import chatroom.luckdraw.model.GiftShard;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.DataUtils;

import common.ui.UserDisplayUtils;

import config.ConfigManager2;

import database.DbConfig;
import database.table.config.GiftGeneratorTable;
import database.table.config.GiftProductConfigTable;
import database.table.config.GiftProductTable;
import database.table.config.GiftProductTable2;
import database.table.config.GiftTable;
import database.table.config.SeriesInfoTable;

import farm.magicbox.model.SynthesisItem;

import gift.model.Gift;
import gift.model.GiftBean;
import gift.model.GiftConstants;
import gift.model.GiftGenerator;
import gift.model.GiftProduct;
import gift.model.GiftProductTokenData;
import gift.model.GiftShop;
import gift.model.SeriesInfo;
import gift.model.ShopListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppCache;
import app.prefs.UserSettings;

import logging.Logger2;

import cache.CacheStore;

/**
 * Class {@code GiftCache} 礼物、商品、系列等缓存
 */
public abstract class GiftCache {

    /**
     * Gift id to GiftBean, rebuilt by reloadBeans from GiftTable; getGiftBean and getGiftName read
     * it.
     */
    private static final SparseArray beanById = new SparseArray();
    /**
     * Shop id to that shop's list of valid GiftProduct, each list sorted, rebuilt by
     * reloadProducts from GiftProductTable2.
     */
    private static final SparseArray productsByShop = new SparseArray();
    /**
     * Gift id to GiftGenerator, rebuilt by reloadGenerators from GiftGeneratorTable.
     */
    private static final SparseArray generatorById = new SparseArray();

    /**
     * The following id lists are replaced wholesale by refreshShopList; getAvailableProducts shows
     * a special product only when its id is the first entry of the matching list.
     */
    private static final List bestFriendProductIds = new ArrayList();
    private static final List weaponProductIds = new ArrayList();
    private static final List beckonProductIds = new ArrayList();
    /**
     * Series id to SeriesInfo; a series' product list order decides the head product that
     * getAvailableProducts falls back to.
     */
    private static final SparseArray seriesById = new SparseArray();
    private static final List praiseExclusiveIds = new ArrayList();
    private static final List praiseList = new ArrayList();
    private static String productSummaryToken = ""; // 商品简要信息Token
    private static final SparseArray groupedProducts = new SparseArray();
    private static final List stickerGifts = new ArrayList();
    private static String shopListToken = "";
    private static String menuListToken = "";
    private static String preloadShopListToken = "";
    /**
     * Epoch milliseconds of the last successful token query; checkProductTokens skips calls within
     * 60 seconds of it, and clearCaches resets it to 0.
     */
    private static long lastTokenCheckTime = 0;//上次检测token的时间

    /**
     * Persisted through UserSettings as JSON by serializeSelectedSeries and read back by
     * restoreSelectedSeries.
     */
    private static final SparseArray lastSelectedProductIds = new SparseArray(); // <series_id, product_id>
    private static final List luckDrawShards=new ArrayList(); // 备货抽奖碎片列表

    /**
     * Linear scan by product id; a null or empty list gives false and null entries are skipped.
     */
    private static boolean containsProduct(List list, int productId) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (GiftProduct product: (List<GiftProduct>) list) {
            if (product != null && product.getProductId() == productId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears and refills the shared list under its own lock, so the list object stays the same and
     * callers that hold it from getWeaponProductIds see the new contents.
     */
    private static void setWeaponProductIds(final List weaponProductIdList){
        synchronized (weaponProductIds) {
            weaponProductIds.clear();
            weaponProductIds.addAll(weaponProductIdList);
        }
    }

    /**
     * 查询备货抽奖碎片
     */
    public static void loadShards(CallbackCache.Callback callback) {
        // Fetches the exchange configuration first, then makes sure every product a shard refers
        // to is in the product cache before the shards are stored and reported.
        GiftWebApi.queryExchangeConfigList(result -> {
            if (result.isSuccess()) {
                List exchangeList = (List) result.getObject();
                List productIds = new ArrayList();
                // Collects the ids of products not yet cached, so only those are requested in one
                // batch instead of one call per shard.
                if (exchangeList != null && exchangeList.size() > 0) {
                    for (GiftShard bean : (List<GiftShard>) exchangeList) {
                        GiftProduct product = getProduct(bean.getProductId());
                        if (product == null) {
                            productIds.add(bean.getProductId());
                        }
                    }
                }

                // No missing product, including an empty or null exchange list: shards are stored
                // at once on the calling thread and success is posted to the UI thread.
                if (productIds.size() == 0) {
                    setLuckDrawShards(exchangeList);
                    Dispatcher.runOnUiThread(() -> {
                        if (null != callback) {
                            callback.onCallback(true, exchangeList);
                        }
                      });
                    return;
                }

                // Batch-loads the missing products. Shards are stored only after the products are
                // cached, so a reader that finds a shard can also resolve its product.
                GiftWebApi.queryItemInfoList(productIds, itemResult -> {
                    boolean isSuccess = itemResult.isSuccess();
                    List newProductList = (List) itemResult.getObject();
                    if (isSuccess) {
                        for (GiftProduct product : (List<GiftProduct>) newProductList) {
                            cacheProduct(product);
                        }

                        Dispatcher.runOnUiThread(() -> {
                            setLuckDrawShards(exchangeList);
                            if (null != callback) {
                                callback.onCallback(true, exchangeList);
                            }
                        });
                    } else {
                        // On a failed item query the shard list is left unchanged and the callback
                        // gets false with null.
                        Dispatcher.runOnUiThread(() -> {
                            if (null != callback) {
                                callback.onCallback(false, null);
                            }
                        });
                    }
                });
            } else {
                Dispatcher.runOnUiThread(() -> {
                    if (null != callback) {
                        callback.onCallback(false, null);
                    }
                });
            }
        });
    }

    /**
     * 保存系列商品已选择ID
     *
     * @param productId 系列商品ID
     */
    public static void selectSeriesProduct(int productId) {
        // The lock covers the read, compare and write so two concurrent selections cannot
        // interleave between the map update and the persisted text.
        synchronized (lastSelectedProductIds) {
            GiftProduct product = getProduct(productId);
            if (product == null) {
                return;
            }

            // A series with no saved choice reads as 0. Example: with no entry for series 5,
            // selecting product 11 stores 5 to 11 and writes the whole map to UserSettings;
            // selecting 11 again writes nothing.
            int lastSelectedProductId = (int) lastSelectedProductIds.get(product.getSeriesId(), 0);
            if (lastSelectedProductId != productId) {
                lastSelectedProductIds.put(product.getSeriesId(), productId);
                String text = serializeSelectedSeries(lastSelectedProductIds);
                Logger2.log("lsl", "updateLastSelectedSeriesProductId " + text);
                UserSettings.setLastSeriesGiftSelectedId(text);
            }
        }
    }



    /**
     * Splits the gifts into flowers (ids listed in GiftConstants.GiftID.sFlowerIDs) and all
     * others, keeping input order in both lists; the Combo2 holds flowers first, others second.
     */
    public static Combo2 filterFlowers(List gifts) {
        List flowers = new ArrayList();
        List others = new ArrayList();
        for (Gift gift : (List<Gift>) gifts) {
            boolean isFlower = false;
            for (int flowerId : GiftConstants.GiftID.sFlowerIDs) {
                if (gift.getGiftId() == flowerId) {
                    flowers.add(gift);
                    isFlower = true;
                    break;
                }
            }
            if (!isFlower) {
                others.add(gift);
            }
        }
        return new Combo2(flowers, others);
    }


    /**
     * Replaces the praise-exclusive id list, then requests every id not yet in the product cache;
     * loadProduct caches each result, so the callback here has nothing left to do.
     */
    private static void setPraiseExclusiveIds(List praises){
        synchronized (praiseExclusiveIds) {
            praiseExclusiveIds.clear();
            praiseExclusiveIds.addAll(praises);
        }

        //礼物列表里没有就自己查下
        for(int i = 0; i< praiseExclusiveIds.size(); i++) {
            if (getProduct((int) praiseExclusiveIds.get(i)) == null) {
                loadProduct((int) praiseExclusiveIds.get(i), new CallbackCache.Callback() {
                    @Override
                    public void onCallback(boolean succeed, Object arg) { //GiftProduct arg
                        onProductLoaded(succeed, (GiftProduct) arg);
                    }

                    public void onProductLoaded(boolean succeed, GiftProduct product) {

                    }
                });
            }
        }
    }

    /**
     * Returns the live shared list, not a copy, so it reflects later refreshes.
     */
    @SuppressWarnings("unchecked")
    public static List<Integer> getBeckonProductIds() {
        return beckonProductIds;
    }

    private static void setPraiseList(List list){
        synchronized (praiseList) {
            praiseList.clear();
            praiseList.addAll(list);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Integer> getBestFriendProductIds() {
        return bestFriendProductIds;
    }

    /**
     * For each shop, the record time is initialised only when it reads 0, so an existing value
     * survives refreshes; the max timestamp is overwritten every time.
     */
    private static void saveShops(List shops) {
        for (GiftShop shop : (List<GiftShop>) shops) {
            int shopId = shop.getShopID();
            if (AppCache.getShopRecordTime(shopId) == 0) {
                AppCache.initShopRecordTime(shopId);
            }
            AppCache.setShopMaxTimestamp(shopId, shop.getMaxTimestamp());
        }
    }

    public static GiftBean getGiftBean(int giftId) {
        return (GiftBean) beanById.get(giftId);
    }

    /**
     * Every network loader in this class stores products through here, passing true to
     * GiftProductCache, whereas reloadProducts passes false for rows read from the database.
     */
    private static void cacheProduct(GiftProduct product) {
        GiftProductCache.updateSingleGiftProduct(product, true);
    }

    /**
     * Returns one bean per flower id in sFlowerIDs order; an id missing from the cache gets a new
     * GiftBean built from the id alone, so the result size always equals the number of flower ids.
     */
    public static List getFlowerBeans() {
        List beans = new ArrayList();
        for (int flowerId : GiftConstants.GiftID.sFlowerIDs) {
            GiftBean bean = getGiftBean(flowerId);
            if (bean == null) {
                bean = new GiftBean(flowerId);
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Hands freshly fetched products to GiftProductCache.updateProducts; checkProductTokens calls
     * it after finding changed tokens.
     */
    private static void refreshProductTokens(List products) {
        GiftProductCache.updateProducts(products);
    }

    public static GiftGenerator getGenerator(int giftId) {
        return (GiftGenerator) generatorById.get(giftId);
    }

    private static void cacheSeries(SeriesInfo series) {
        synchronized (seriesById) {
            seriesById.put(series.getSeriesId(), series);
        }
    }

    /**
     * Builds a list from the generator map's values each time it is called.
     */
    public static List getGenerators() {
        return DataUtils.valueListAtSparseArray(generatorById);
    }

    public static void setStickerGifts(List giftIds){
        synchronized (stickerGifts) {
            stickerGifts.clear();
            stickerGifts.addAll(giftIds);
        }
    }

    /**
     * Falls back to an empty string, never null, when the gift is not cached.
     */
    public static String getGiftName(int giftId) {
        GiftBean bean = getGiftBean(giftId);
        if (bean != null) {
            return bean.getGiftName();
        }
        return "";
    }

    /**
     * Stores the list under the gift id; reloadAll clears the whole map.
     */
    public static void setGroupedProducts(int giftId, List products){
        synchronized (groupedProducts) {
            groupedProducts.put(giftId, products);
        }
    }
    public static GiftProduct getProduct(int productId) {
        return GiftProductCache.getGiftProduct(productId);
    }

    /**
     * Builds the list of products to display for a shop. Series products (type 4) are cut down to
     * one per series, and the special kinds are cut down to the first id of their list. The shop
     * list is read under the productsByShop lock, so reloadProducts cannot swap it mid-iteration.
     */
    public static List getAvailableProducts(int shopId) {
        synchronized (productsByShop) {
            List products = new ArrayList();
            List shopProducts = (List) productsByShop.get(shopId);
            if (shopProducts != null) {
                for (GiftProduct product: (List<GiftProduct>) shopProducts) {
                    // Series product. With a saved choice, only the chosen product is shown. If
                    // the chosen product is not in this shop's list, the series head is shown
                    // instead. Example: series 5 holds [10, 11, 12], choice 11. Then 11 is kept
                    // and 10 and 12 are dropped; if 11 is absent from the shop, only 10 is kept.
                    if (product.getProductType() == 4) {
                        Integer lastSelectedProductId = (Integer) lastSelectedProductIds.get(product.getSeriesId());
                        if (lastSelectedProductId != null) {
                            if (product.getProductId() == lastSelectedProductId) {
                                products.add(product);
                            }
                            else {
                                SeriesInfo series = (SeriesInfo) seriesById.get(product.getSeriesId());
                                if (isFirstInSeries(series, product) && !containsProduct(shopProducts, lastSelectedProductId)) {
                                    products.add(product);
                                }
                            }
                        }
                        else {
                            // No saved choice: only the first product of the series' list is kept,
                            // and a series with no cached info or no products shows nothing.
                            SeriesInfo series = (SeriesInfo) seriesById.get(product.getSeriesId());
                            if (series != null && series.getGiftProducts() != null && series.getGiftProducts()
                                    .size() > 0) {
                                GiftProduct seriesHeadProduct = series.getGiftProducts().get(0);
                                if (product.getProductId() == seriesHeadProduct.getProductId()) {
                                    products.add(product);
                                }
                            }
                        }
                    } else if (product.getProductType() == 6) {
                        // Type 6 and the hit-monster and call-monster kinds each show only the
                        // product whose id is first in their list; with an empty list, none of
                        // them is shown.
                        if (bestFriendProductIds.size() > 0) {
                            if (((Integer) bestFriendProductIds.get(0)).intValue() == product.getProductId()) {
                                products.add(product);
                            }
                        }
                    } else if (product.isHitMonsterType()) {
                        if (weaponProductIds.size() > 0) {
                            if (((Integer) weaponProductIds.get(0)).intValue() == product.getProductId()) {
                                products.add(product);
                            }
                        }
                    } else if (product.isCallMonsterType()) {
                        if (beckonProductIds.size() > 0) {
                            if (((Integer) beckonProductIds.get(0)).intValue() == product.getProductId()) {
                                products.add(product);
                            }
                        }
                    } else if (product.isStickerType()) {
                        // Sticker products are narrowed to the first sticker id only in shop 7; in
                        // every other shop all stickers pass through.
                        if (shopId == 7) {
                            if (stickerGifts.size() > 0) {
                                if (((Integer) stickerGifts.get(0)).intValue() == product.getProductId()) {
                                    products.add(product);
                                }
                            }
                        } else {
                            products.add(product);
                        }
                    } else {
                        // Any other product is shown unchanged.
                        products.add(product);
                    }
                }
            }
            return products;
        }
    }

    public static int getProductQuota(int productId) {
        // Delegates to GiftProductCache.getProductIdByGiftId with the given id.
        return GiftProductCache.getProductIdByGiftId(productId);
    }

    /**
     * Returns only type 0 products of the shop, in the shop list's sorted order; unlike
     * getAvailableProducts this read takes no lock.
     */
    public static List getNormalProducts(int shopId) {
        List products = new ArrayList();
        List shopProducts = (List) productsByShop.get(shopId);
        if (shopProducts != null) {
            for (GiftProduct product: (List<GiftProduct>) shopProducts) {
                if (product.getProductType() == 0) {
                    products.add(product);
                }
            }
        }
        return products;
    }

    public static String getProductName(int productId) {
        GiftProduct product = getProduct(productId);
        if (product != null) {
            return product.getProductName();
        }
        return "";
    }

    /**
     * Reads GiftProductCache through getGiftProductFromCache with true; checkProductTokens uses it
     * to compare local tokens.
     */
    private static GiftProduct fetchCachedProduct(int productId) {
        return GiftProductCache.getGiftProductFromCache(productId, true);
    }

    /**
     * Prefers the cached product's price when it is positive; otherwise it uses the item's own
     * price narrowed to int. A null item gives 0.
     */
    public static int getSynthesisPrice(SynthesisItem item) {
        if (item == null){
            return 0;
        }
        GiftProduct product = getProduct(item.getProduct_id());
        if (product != null && product.getProductPrice() > 0) {
            return product.getProductPrice();
        }
        return (int) item.getProduct_price();
    }

    /**
     * The getters below return the shared lists or strings themselves; callers see later
     * replacements and must not rely on a snapshot.
     */
    public static List getLuckDrawShards() {
        return luckDrawShards;
    }

    public static String getMenuListToken() {
        return menuListToken;
    }

    public static List getPraiseExclusiveIds() {
        return praiseExclusiveIds;
    }

    public static List getPraiseList2() {
        return praiseList;
    }

    public static String getPreloadShopListToken() {
        return preloadShopListToken;
    }

    @SuppressWarnings("unchecked")
    public static List<GiftProduct> getGroupedProducts(int giftId) {
        return (List<GiftProduct>) groupedProducts.get(giftId);
    }

    public static SeriesInfo getSeriesInfo(int seriesId) {
        return (SeriesInfo) seriesById.get(seriesId);
    }

    public static String getShopListToken() {
        return shopListToken;
    }

    @SuppressWarnings("unchecked")
    public static List<Integer> getStickerGifts() {
        return stickerGifts;
    }

    /**
     * 获取礼物长按列表
     */
    public static List getLongPressGifts(){
        // The config value is a comma-separated list of product ids, e.g. "101,x,102": 101 and 102
        // are looked up, "x" throws NumberFormatException, which is logged and skipped.
        // Integer.parseInt does not trim, so an entry with spaces is skipped too.
        String longPressList = ConfigManager2.getString(ConfigManager2.ROOM_LONG_PRESS_GIFT_LIST, "");
        if (TextUtils.isEmpty(longPressList)) {
            return new ArrayList();
        }

        String[] giftArr = longPressList.split(",");
        List productList = new ArrayList();
        for (String idText : giftArr) {
            try {
                int giftId = Integer.parseInt(idText);
                GiftProduct product = getProduct(giftId);
                // Ids not in the product cache are left out, so the result may be shorter than the
                // config list.
                if (product != null) {
                    productList.add(product);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return productList;
    }

    @SuppressWarnings("unchecked")
    public static List<Integer> getWeaponProductIds() {
        return weaponProductIds;
    }

    public static void loadRareProducts(int tabPos, CallbackCache.Callback callback) {
        // Caches every product in the gift wall response, passes only the rare ones to
        // GiftManager.replaceSelectedGifts, and hands the callback the full unfiltered list.
        GiftWebApi.queryGiftWallConfig(tabPos, result -> {
            boolean isSuccess = result.isSuccess();
            List list = (List) result.getObject();
            if (isSuccess) {
                List products = new ArrayList();
                // A successful but null list still replaces the selection with an empty list and
                // reports success with null.
                if (list != null) {
                    for (GiftProduct product : (List<GiftProduct>) list) {
                        cacheProduct(product);
                        if (product.isRare()) {
                            products.add(product);
                        }
                    }
                }

                GiftManager.replaceSelectedGifts(products);
                Dispatcher.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onCallback(true, list);
                    }
                });
            } else {
                Dispatcher.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onCallback(false, null);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds every cache from the database. Selected series come last, after series and products
     * are in place; grouped products are only cleared here, since they are set from outside.
     */
    public static void reloadAll() {
        groupedProducts.clear();
        reloadBeans();
        reloadProducts();
        reloadGenerators();

        reloadSeries();
        loadSelectedSeries();
    }

    /**
     * Clears before restoring, so ids from the previous saved state do not survive.
     */
    private static void loadSelectedSeries() {
        lastSelectedProductIds.clear();
        restoreSelectedSeries(UserSettings.getLastSeriesGiftSelectedId());
    }

    /**
     * Scans a fresh copy of the generator values for a matching gift id.
     */
    public static boolean hasGenerator(int genId) {
        List generators = getGenerators();
        for (GiftGenerator generator: (List<GiftGenerator>) generators) {
            if (generator.getGiftID() == genId) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the call-monster list holds two or more ids.
     */
    public static boolean hasMultipleBeckonProducts(){
        return beckonProductIds.size() > 1;
    }

    /**
     * True when the product's id equals the first product id of a non-empty series list; a null
     * series, null product or empty list gives false.
     */
    private static boolean isFirstInSeries(SeriesInfo series, GiftProduct product) {
        return series != null
                && product != null
                && series.getGiftProducts() != null
                && !series.getGiftProducts().isEmpty()
                && series.getGiftProducts().get(0).getProductId() == product.getProductId();
    }

    /**
     * 刷新合成公式缓存。
     */
    public static void refreshGenerators() {
        // On success the generators are saved to the database and the map is rebuilt from it
        // before the message goes out, so listeners read the new data; on failure nothing changes.
        GiftWebApi.queryGiftGenerator(result -> {
            if (result.isSuccess()) {
                DatabaseManager.getDataTable(DbConfig.class, GiftGeneratorTable.class)
                        .saveGenerators((List) result.getObject());
                reloadGenerators();
                MessageProxy.sendEmptyMessage(40150006);
            }
        });
    }

    /**
     * 刷新商店列表缓存。
     */
    public static void refreshShopList(boolean refreshGiftWall) {
        // Queries the master user's honor first, because the shop product request needs it.
        UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(), (user, userHonor) -> GiftWebApi.queryGiftShopProducts(userHonor, (result) -> {
            boolean success = result.isSuccess();
            if (success) {
                // The same product list is written to three tables; GiftProductTable2 feeds the
                // per-shop map and GiftProductTable feeds GiftProductCache in reloadProducts.
                DatabaseManager.getDataTable(DbConfig.class, GiftProductTable.class)
                        .replaceProducts(((ShopListResult) result.getObject()).getProductList());
                DatabaseManager.getDataTable(DbConfig.class, GiftProductTable2.class)
                        .replaceProducts(((ShopListResult) result.getObject()).getProductList());
                DatabaseManager.getDataTable(DbConfig.class, SeriesInfoTable.class)
                        .saveAll(((ShopListResult) result.getObject()).getSeriesList());
                DatabaseManager.getDataTable(DbConfig.class, GiftProductConfigTable.class)
                        .saveProducts(((ShopListResult) result.getObject()).getProductList());
                saveShops(((ShopListResult) result.getObject()).getShopList());
                // Series are reloaded before products so series lookups match the new product set.
                reloadSeries();
                reloadProducts();

                // The id lists are replaced after the reload; a getAvailableProducts call between
                // the two steps can still filter with the old lists.
                setPraiseExclusiveIds(((ShopListResult) result.getObject()).getPraiseExclusive());
                setPraiseList(((ShopListResult) result.getObject()).getPraiseList());
                setBestFriendProductIds(((ShopListResult) result.getObject()).getBestFriendProductIdList());
                setWeaponProductIds(((ShopListResult) result.getObject()).getWeaponProductIdList());
                setBeckonProductIds(((ShopListResult) result.getObject()).getBeckonProductIdList());
                setStickerGifts(((ShopListResult) result.getObject()).getStickerGiftList());

                // Sent only after every table, map and list above is updated; nothing is sent on
                // failure.
                MessageProxy.sendEmptyMessage(40150004);
            }
        }), false);
        // The gift menu request runs alongside the shop request, not after it, so the two messages
        // may arrive in either order.
        GiftWebApi.queryGiftMenu(result -> {
            boolean success = result.isSuccess();
            if (success) {
                DatabaseManager.getDataTable(DbConfig.class, GiftTable.class)
                        .replaceGifts((List) result.getObject());
                reloadBeans();
                MessageProxy.sendEmptyMessage(40150005);
                return;
            }

            // A failure is ignored unless its total is -50001 or -50002; for those two codes the
            // beans are reloaded from the existing table and the same message is sent as on
            // success.
            if (result.getTotal() != -50001 && result.getTotal() != -50002) {
                return;
            }
            reloadBeans();
            MessageProxy.sendEmptyMessage(40150005);
        });
        // The preload is started without waiting for either request above.
        if (refreshGiftWall) {
            GiftProductCache.preloadProducts();
        }
    }

    /**
     * 查询一个指定的商品。
     * @param productId 要查询的商品ID。
     * @param callback 查询结果的回调。
     */
    public static void loadProduct(int productId, CallbackCache.Callback<? super GiftProduct> callback) {
        // On success the product is cached when present and the callback gets true with the
        // product, which may be null; on failure it gets false and null, always on the UI thread.
        GiftWebApi.queryGiftProduct(productId, result -> {
            if (result.isSuccess()) {
                GiftProduct newProduct = (GiftProduct) result.getObject();
                if (newProduct != null) {
                    cacheProduct(newProduct);
                }
                Dispatcher.runOnUiThread(() -> {
                    if (null != callback) {
                       callback.onCallback(true, newProduct);
                    }
                });
            } else {
                Dispatcher.runOnUiThread(() -> {
                    if (null != callback) {
                        callback.onCallback(false, null);
                    }
                });
            }
        });
    }

    /**
     * 查询商品详情
     * @param productId 要查询的商品ID
     * @param callback 查询结果的回调
     */
    public static void loadProductDetail(int productId, CallbackCache.Callback callback) {
        GiftWebApi.queryGiftProductInfo(productId, result -> {
            if (result.isSuccess()) {
                GiftProduct newProduct = (GiftProduct) result.getObject();
                if (newProduct != null) {
                    cacheProduct(newProduct);
                }

                // Here the callback is checked before posting, so nothing is posted when it is
                // null.
                if (null != callback) {
                    Dispatcher.runOnUiThread(() -> callback.onCallback(true, newProduct));
                }
            } else {
                if (null != callback) {
                    Dispatcher.runOnUiThread(() -> callback.onCallback(false, null));
                }
            }

        });
    }

    /**
     * 查询一个指定的系列商品。
     * @param seriesId 要查询的系列ID。
     * @param callback 查询结果的回调。
     */
    public static void loadSeries(int seriesId, CallbackCache.Callback callback) {
        // A fetched series goes into the series map only; a later reloadSeries replaces it with
        // database contents.
        GiftWebApi.querySeriesInfo(seriesId, result -> {
            if (result.isSuccess()) {
                SeriesInfo newSeries = (SeriesInfo) result.getObject();
                if (newSeries != null) {
                    cacheSeries(newSeries);
                }

                if (null != callback) {
                    Dispatcher.runOnUiThread(() -> callback.onCallback(true, newSeries));
                }
            } else {
                if (null != callback) {
                    Dispatcher.runOnUiThread(() -> callback.onCallback(false, null));
                }
            }
        });
    }

    /**
     * Expects a JSON array of objects with integer "key" (series id) and "value" (product id), the
     * form serializeSelectedSeries writes. Text that does not parse throws JSONException, which is
     * logged; pairs added before the bad entry stay in the map.
     */
    public static void restoreSelectedSeries(String text) {
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject pair = array.getJSONObject(i);
                int key = pair.getInt("key");
                int value = pair.getInt("value");
                lastSelectedProductIds.put(key, value);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepts a new token only when it is greater in String.compareTo order. Example: current "a",
     * new "b" is stored; an equal token or null is rejected. Any non-empty token beats the empty
     * start value. Comparison is by character, so "20" ranks below "3".
     */
    public static void setMenuListToken(String menuListToken) {
        if (menuListToken != null && menuListToken.compareTo(GiftCache.menuListToken) > 0) {
            Logger2.debug("setMenuListToken=" + GiftCache.menuListToken + ":" + menuListToken);
            GiftCache.menuListToken = menuListToken;
        } else {
            Logger2.debug("setMenuListToken error=" + GiftCache.menuListToken + ":" + menuListToken);
        }
    }

    /**
     * Same acceptance rule as setMenuListToken, applied to the preload shop list token.
     */
    public static void setPreloadShopListToken(String preloadShopListToken) {
        if (preloadShopListToken != null && preloadShopListToken.compareTo(GiftCache.preloadShopListToken) > 0) {
            Logger2.debug("setPreloadShopListToken=" + GiftCache.preloadShopListToken + ":" + preloadShopListToken);
            GiftCache.preloadShopListToken = preloadShopListToken;
        } else {
            Logger2.debug("setPreloadShopListToken error=" + GiftCache.preloadShopListToken + ":" + preloadShopListToken);
        }
    }

    /**
     * Same acceptance rule, applied to the shop list token.
     */
    public static void setShopListToken(String token) {
        if (token != null && token.compareTo(GiftCache.shopListToken) > 0) {
            Logger2.debug("setShopListToken=" + GiftCache.shopListToken + ":" + token);
            GiftCache.shopListToken = token;
        } else {
            Logger2.debug("setShopListToken error=" + GiftCache.shopListToken + ":" + token);
        }
    }

    /**
     * Writes each map entry as {"key": seriesId, "value": productId} in key order; an entry that
     * fails is logged and left out of the array.
     */
    public static String serializeSelectedSeries(SparseArray selectedSeries) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < selectedSeries.size(); i++) {
            JSONObject entry = new JSONObject();
            try {
                entry.put("key", selectedSeries.keyAt(i));
                entry.put("value", selectedSeries.valueAt(i));
                array.put(entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    public static void reloadBeans() {
        // Clears and refills under the lock so getGiftBean never sees a half-built map from
        // another reload.
        synchronized (beanById) {
            beanById.clear();
            List beans = DatabaseManager.getDataTable(DbConfig.class, GiftTable.class).queryGifts();
            for (GiftBean bean: (List<GiftBean>) beans) {
                beanById.put(bean.getGiftID(), bean);
            }
        }
    }
    private static void setBeckonProductIds(List list){
        synchronized (beckonProductIds) {
            beckonProductIds.clear();
            beckonProductIds.addAll(list);
        }
    }

    private static void setBestFriendProductIds(List list){
        synchronized (bestFriendProductIds) {
            bestFriendProductIds.clear();
            bestFriendProductIds.addAll(list);
        }
    }

    /**
     * Keyed by gift id; a later generator with the same id replaces an earlier one.
     */
    public static void reloadGenerators() {
        synchronized (generatorById) {
            generatorById.clear();
            List generators = DatabaseManager.getDataTable(DbConfig.class, GiftGeneratorTable.class).getGenerators();
            for (GiftGenerator generator: (List<GiftGenerator>) generators) {
                generatorById.put(generator.getGiftID(), generator);
            }
        }
    }

    /**
     * Only products whose isValid is true are grouped, each under its shop id, with the list for a
     * shop created on first use.
     */
    public static void reloadProducts() {
        synchronized (productsByShop) {
            productsByShop.clear();
            List products = DatabaseManager.getDataTable(DbConfig.class, GiftProductTable2.class).queryProducts();
            for (GiftProduct product: (List<GiftProduct>) products) {
                if (product.isValid()) {
                    List shopProducts = (List) productsByShop.get(product.getShopId());
                    if (shopProducts == null) {
                        shopProducts = new ArrayList();
                        productsByShop.put(product.getShopId(), shopProducts);
                    }
                    shopProducts.add(product);
                }
            }
            for (int i = 0; i < productsByShop.size(); i++) {
                // Each shop list is sorted by GiftProduct's natural ordering, which decides
                // display order in getAvailableProducts and getNormalProducts.
                Collections.sort((List) productsByShop.valueAt(i));
            }
        }
        // Runs outside the lock: rows from GiftProductTable go to GiftProductCache with false,
        // unlike network results stored through cacheProduct.
        List cachedProducts = DatabaseManager.getDataTable(DbConfig.class, GiftProductTable.class).queryProducts();
        for (GiftProduct product: (List<GiftProduct>) cachedProducts) {
            GiftProductCache.updateSingleGiftProduct(product, false);
        }
    }

    /**
     * 检查商品资源的更新
     */
    public static void checkProductTokens() {
        // Throttles to one query per 60000 ms. The stamp is set only after a successful reply, so
        // failed queries do not block a retry.
        if(System.currentTimeMillis() - lastTokenCheckTime < (1000 * 60)){//1分钟
            Logger2.debug("yx gift token check repeat");
            return;
        }

        GiftWebApi.queryGiftProductTokenList(result -> {
            if (result.isSuccess()) {
                lastTokenCheckTime = System.currentTimeMillis();
                List productList = (List) result.getObject();
                List productIds = new ArrayList();
                if (productList != null) {
                    // A product is queued for reload when it is not cached locally or when its
                    // cached tokenDT differs from the server's.
                    for (GiftProductTokenData bean : (List<GiftProductTokenData>) productList) {
                        Logger2.debug("yx gift token check productId=" + bean.getProductId() + " token=" + bean.getTokenDT());
                        GiftProduct product = fetchCachedProduct(bean.getProductId());

                        //本地没有缓存数据就加载
                        if (product != null) {
                            Logger2.debug("yx gift token check not null productId=" + bean.getProductId() + " token=" + bean.getTokenDT());
                            if (product.getTokenDT() != bean.getTokenDT()) {
                                productIds.add(product.getProductId());
                                Logger2.debug("yx gift token check suc productId=" + bean.getProductId() + " token=" + bean.getTokenDT());
                            }
                        } else {
                            productIds.add(bean.getProductId());
                            Logger2.debug("yx gift token check is null productId=" + bean.getProductId() + " token=" + bean.getTokenDT());
                        }
                    }
                }

                // The reload happens only when something changed; a failed or null batch result
                // leaves the cache as it was.
                if (!productIds.isEmpty()) {
                    GiftWebApi.queryItemInfoList(productIds, itemResult -> {
                        boolean isSuccess = itemResult.isSuccess();
                        List newProductList = (List) itemResult.getObject();
                        if (isSuccess && newProductList != null) {
                            refreshProductTokens(newProductList);
                        }
                    });
                } else {
                    Logger2.debug("yx gift token check no need reload");
                }
            }
        });
    }

    /**
     * Resets all four list tokens to the empty string, so the next setter call accepts any
     * non-empty token. It also drops the matching CacheStore entries and resets the token check
     * time, so the next checkProductTokens runs at once.
     */
    public static void clearCaches() {
        productSummaryToken = "";
        CacheStore.INSTANCE
                .remove("gift_product_summary_cache_key");


        shopListToken = "";
        CacheStore.INSTANCE
                .remove("gift_shop_list_cache_key");

        menuListToken = "";
        CacheStore.INSTANCE
                .remove("gift_menu_list_cache_key");

        preloadShopListToken = "";
        CacheStore.INSTANCE
                .remove("gift_preload_shop_list_cache_key");

        lastTokenCheckTime = 0;
    }

    /**
     * Replaces the whole series map with the database rows; series added only through loadSeries
     * are dropped.
     */
    private static void reloadSeries() {
        synchronized (seriesById) {
            seriesById.clear();
            List seriesInfos = DatabaseManager.getDataTable(DbConfig.class, SeriesInfoTable.class).queryAll();
            for (SeriesInfo series: (List<SeriesInfo>) seriesInfos) {
                seriesById.put(series.getSeriesId(), series);
            }
        }
    }

    /**
     * Clears the in-memory choices and overwrites the persisted text; getAvailableProducts then
     * falls back to each series head.
     */
    public static void clearSelectedSeries() {
        synchronized (lastSelectedProductIds) {
            lastSelectedProductIds.clear();
            UserSettings.setLastSeriesGiftSelectedId("");
        }
    }

    /**
     * A null argument simply empties the list, which keeps the list non-null for
     * getLuckDrawShards.
     */
    public static void setLuckDrawShards(List shards){
        synchronized (luckDrawShards) {
            luckDrawShards.clear();
            if(shards != null) {
                luckDrawShards.addAll(shards);
            }
        }
    }

}
