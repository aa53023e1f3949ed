/*
 * Caches gift products in memory by product id, together with a gift id to product id map for
 * single-count gifts and interact box results by parent product id. The database fills the cache
 * through reloadFromDatabase. Server updates go through updateSingleGiftProduct, which also writes
 * to the database, and interact box queries add their sub-products too. getGiftProduct returns
 * even expired products but starts one background reload per product. preloadProducts saves the
 * server list, reloads from the database and, when the checks pass, downloads product and then
 * backpack animations under the preloading flag.
 */
package gift2;

import app.context.AppContext;

import android.util.SparseArray;
import android.util.SparseIntArray;

import api.web.GiftWebApi;
import api.web.ResultCallback;

import chatroom.core.model.InteractBoxResult;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;

import database.DbConfig;
import database.table.config.GiftProductConfigTable;

import app.chatroom.room.GiftAnimManager;

import gift.model.GiftProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.AppCache;

import logging.Logger2;

import config.ConfigManager2;

/**
 * 礼物商品列表、互动玩法列表、商品礼物id映射
 */
public abstract class GiftProductCache {
    /**
     * Most reads and writes lock on this map itself.
     */
    private final static SparseArray<GiftProduct> products = new SparseArray<>();
    /**
     * 礼物id到商品id的映射
     */
    private final static SparseIntArray productIdByGiftId = new SparseIntArray();
    /**
     * 互动玩法商品
     */
    private static final SparseArray<InteractBoxResult> interactBoxResults = new SparseArray<>();

    /** 正在重新加载的商品id */
    private static final Set<Integer> reloadingProductIds = new HashSet<>();

    /**
     * Set before downloads start. It is cleared once the backpack download loop ends or its list
     * query fails.
     */
    private static boolean preloading = false;
    private static final Object preloadLock = new Object();
    /**
     * Orders products by ascending product id.
     */
    private static final Comparator<GiftProduct> productIdComparator = (o1, o2) -> {
        if(o1 == null || o2 == null){
            return -1;
        }else{
            return Integer.compare(o1.getProductId(), o2.getProductId());
        }
    };

    /**
     * 商品列表信息
     * @param productList 商品信息
     */
    public static void updateProducts(List<GiftProduct> productList) {
        // productList must not be null. isForce is true, so stored timestamps are not compared.
        Logger2.debug("yx gift updateSingleGiftProductList size=" + productList.size());
        for (GiftProduct giftProduct : productList) {
            GiftProductCache.updateSingleGiftProduct(giftProduct, true);
        }
    }

    /**
     * 是否可以预加载
     */
    public static boolean isPreloadTimeReached() {
        // The threshold is a count of seconds, 120 by default, compared in milliseconds. For
        // example, 120 becomes 120000 ms.
        int joinRoomTime = ConfigManager2.getInt(ConfigManager2.JOIN_ROOM_TIME, 120);
        return AppCache.getJoinRoomTimeDiff() >= joinRoomTime * 1000L;
    }

    /**
     * 上次记录的时间是否在24小时以内
     */
    private static boolean wasPreloadedToday() {
        // With no stored time, the default 0 makes the difference far larger than 86400000 ms (24
        // hours), so the result is false.
        long lastReqHourTime = AppCache.getLastJoinRoomTime(0L);
        long nowHourTime = System.currentTimeMillis();
        return nowHourTime - lastReqHourTime < 86400000L;
    }

    public static GiftProduct getGiftProduct(int productId) {
        GiftProduct giftProduct;
        synchronized (products) {
            giftProduct = products.get(productId);
        }
        if (giftProduct == null) {
            Logger2.debug("yx gift getGiftProduct productId=" + productId);
            return null;
        }

        // markReloading returns true only for the first caller, so concurrent reads start one
        // load. The expired product is still returned.
        if (giftProduct.shouldDel() && markReloading(productId)) {
            Logger2.debug("yx gift getGiftProduct reload productId=" + productId);
            GiftCache.loadProduct(productId, (isSuccess, giftProduct1) -> {
                synchronized (reloadingProductIds) {
                    reloadingProductIds.remove(productId);
                }
            });
        }
        return giftProduct;
    }

    private static boolean markReloading(int productId) {
        synchronized (reloadingProductIds) {
            // Set.add returns false when the id is already there.
            return reloadingProductIds.add(productId);
        }
    }

    /**
     * With fromLocal true, the reload that getGiftProduct would start for an expired product is
     * skipped.
     */
    public static GiftProduct getGiftProductFromCache(int productId, boolean fromLocal){
        if (fromLocal) {
            synchronized (products) {
                return products.get(productId);
            }
        }
        return getGiftProduct(productId);
    }

    public static int getProductIdByGiftId(int giftId) {
        // Read without a lock. It returns 0 when the gift id is not mapped.
        return productIdByGiftId.get(giftId);
    }

    public static String getGiftProductName(int productId) {
        GiftProduct product = getGiftProduct(productId);
        return product != null ? product.getProductName() : "";
    }

    public static InteractBoxResult getInteractBoxResult(int productId) {
        // Null until loadInteractBoxes has stored this product.
        return interactBoxResults.get(productId);
    }

    /**
     * The class lock serialises whole reloads, while reloadFromDatabase locks each map on its own.
     */
    public static void reloadFromDatabaseSync() {
        synchronized (GiftProductCache.class) {
            reloadFromDatabase();
        }
    }

    private static void preloadBackpackProducts(){
        GiftWebApi.queryPreloadGiftList(result -> {
            if(result.isSuccess() && result.getObject() != null){
                List<Integer> preloadProductIds = (List<Integer>) result.getObject();
                Dispatcher.runOnHttpThread(() -> {
                    Logger2.info("preload download backpack start");

                    // Each id goes through downloadProduct in order on the HTTP thread. The flag
                    // is cleared once every download has been started, not when they finish.
                    for(int productId : preloadProductIds){
                        downloadProduct(productId);
                    }
                    Logger2.info("preload download backpack finish");
                    synchronized (preloadLock){
                        preloading = false;
                    }
                });
            }else{
                synchronized (preloadLock){
                    preloading = false;
                }
            }
        });
    }

    /**
     * 礼物客户端预加载
     */
    public static void preloadProducts() {
        GiftWebApi.queryPreloadShopList(result -> {
            if (result.isSuccess() && result.getObject() != null) {
                List<GiftProduct> products = (List<GiftProduct>) result.getObject();
                if (products != null && products.size() > 0) {
                    DatabaseManager.getDataTable(DbConfig.class, GiftProductConfigTable.class).saveProducts(products);
                    GiftProductCache.reloadFromDatabase();
                }
            }

            // An attachment of 0 stops the call before any download step, and the flag is left
            // unchanged.
            if (result.getAttachment() != null && result.getAttachment() instanceof Integer) {
                if (((int) result.getAttachment() == 0)) {
                    Logger2.debug("preload download return 1");
                    return;
                }
            }

            synchronized (preloadLock) {
                if (preloading) {
                    Logger2.debug("preload download return 2");
                    return;
                }
            }

            // All three must hold: a recorded join-room time within 24 hours, the configured
            // join-room threshold reached, and a Wi-Fi connection.
            if (!wasPreloadedToday() || !isPreloadTimeReached() || !NetworkHelper.isWifiConnected(AppContext.getApplication())) {
                return;
            }

            synchronized (preloadLock) {
                preloading = true;
            }

            // The extra data should list product ids, and entries that are not Integer are
            // skipped. An empty list, or a value that is not a list, goes straight to the backpack
            // step.
            Object extraData = result.getExtraData();
            if (extraData instanceof List) {
                List<?> giftProductList = (List<?>) extraData;
                if (!giftProductList.isEmpty()) {
                    Dispatcher.runOnHttpThread(() -> {
                        long startTime = System.currentTimeMillis();
                        Logger2.info("preload download product start");
                        for (Object object : giftProductList) {
                            if (object instanceof Integer) {
                                GiftProductCache.downloadProduct((Integer) object);
                            }
                        }
                        Logger2.info("preload download product finish");
                        preloadBackpackProducts();
                    });
                } else {
                    preloadBackpackProducts();
                }
            } else {
                preloadBackpackProducts();
            }
        });
    }

    public static void loadInteractBoxes(ResultCallback callback, Integer... productIds) {
        // The callback also runs on failure. A success with a null list returns early, which
        // skips the animation preload and the callback. Items with a null product or sub-product
        // list are skipped.
        GiftWebApi.queryInteractBoxInfo(result -> {
            if (result.isSuccess()) {
                List<InteractBoxResult> list = (List<InteractBoxResult>) result.getObject();
                if (list == null) {
                    return;
                }

                synchronized (interactBoxResults) {
                    for (InteractBoxResult item : list) {
                        if (item.getProduct() == null) {
                            continue;
                        }
                        if (item.getSubProduct() == null) {
                            continue;
                        }

                        // Sub-products are sorted by product id before they are stored.
                        sortSubProducts(item.getSubProduct());
                        // Keyed by the parent product id. The same sub-products are added to the
                        // products map as well, so getGiftProduct can find them.
                        interactBoxResults.put(item.getProduct().getProductId(), item);
                        synchronized (products) {
                            for (GiftProduct product : item.getSubProduct()) {
                                GiftProductCache.products.put(product.getProductId(), product);
                            }
                        }
                    }
                }
                // Preloads animations for the whole list, including items skipped above.
                GiftAnimManager.INSTANCE.preloadInteractAnims(list);
            }

            if (callback != null) {
                callback.onCompleted(result);
            }
        }, productIds);
    }

    public static void loadInteractBoxesSilently(Integer... productIds) {
        loadInteractBoxes(null, productIds);
    }

    /**
     * A cached product is passed to GiftAnimManager.playGift on the current thread. A product that
     * is not cached is loaded first and then played on the HTTP thread. getGiftProduct may also
     * start a reload for an expired product.
     */
    private static void downloadProduct(Integer productId) {
        GiftProduct product = getGiftProduct(productId);
        if (product != null) {
            GiftAnimManager.INSTANCE.playGift(product);
            return;
        }

        GiftCache.loadProduct(productId, (isSuccess, giftProduct) -> {
            if (isSuccess && giftProduct != null) {
                Dispatcher.runOnHttpThread(() -> GiftAnimManager.INSTANCE.playGift(giftProduct));
            }
        });
    }

    private static void sortSubProducts(List<GiftProduct> subProducts) {
        if(subProducts != null && subProducts.size() > 0){
            try {
                // Any exception from the sort is ignored.
                Collections.sort(subProducts, productIdComparator);
            }catch (Exception e){
                //no handler
            }
        }
    }

    /**
     * Rebuilds products from the database table and collects ids of product type 5 for a silent
     * interact box load. The gift id map is rebuilt from a second read of the same table.
     */
    private static void reloadFromDatabase() {
        synchronized (products) {
            products.clear();
            List<GiftProduct> productList = DatabaseManager.getDataTable(DbConfig.class, GiftProductConfigTable.class).getAllProducts();
            List<Integer> interactPoolProductIds = new ArrayList<>();
            for (GiftProduct item : productList) {
                products.put(item.getProductId(), item);
                if(item.getProductType() == 5){
                    interactPoolProductIds.add(item.getProductId());
                }
            }
            if(interactPoolProductIds.size() > 0){
                loadInteractBoxesSilently(interactPoolProductIds.toArray(new Integer[0]));
            }
        }

        synchronized (productIdByGiftId) {
            productIdByGiftId.clear();
            List<GiftProduct> productList = DatabaseManager.getDataTable(DbConfig.class, GiftProductConfigTable.class).getAllProducts();
            for (GiftProduct item : productList) {
                // Only single-count gifts are mapped.
                if (item.getGiftCount() == 1) {
                    productIdByGiftId.put(item.getGiftId(), item.getProductId());
                }
            }
        }
    }
    /**
     * Without isForce, a cached product whose tokenDT is newer is kept. For example, cached 200
     * against incoming 150 returns early, while an equal or newer value overwrites it. The
     * accepted product is always saved to the database.
     */
    public static void updateSingleGiftProduct(GiftProduct product, boolean isForce) {
        if(!isForce){
            GiftProduct oldGiftProduct = products.get(product.getProductId());
            if(oldGiftProduct != null && oldGiftProduct.getTokenDT() > product.getTokenDT()){
                Logger2.debug("yx gift updateSingleGiftProduct return" + product.getProductId() + " isForce=" + isForce);
                return;
            }
        }
        Logger2.debug("yx gift updateSingleGiftProduct suc " + product.getProductId() + " isForce=" + isForce);
        synchronized (products) {
            products.put(product.getProductId(), product);
        }

        // Only gift count 1 adds a mapping, and existing entries for other counts are not removed.
        if (product.getGiftCount() == 1) {
            synchronized (productIdByGiftId) {
                productIdByGiftId.put(product.getGiftId(), product.getProductId());
            }
        }

        DatabaseManager.getDataTable(DbConfig.class, GiftProductConfigTable.class).saveProduct(product);
    }
}
