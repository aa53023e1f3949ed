/*
 * Singleton loader that turns one recommend-list snapshot into a Store of Goods keyed by type
 * value. While holding a lock on the store, it rebuilds the Goods from the listed types, fills
 * them from the per-type ornament lists, adds time-filtered bubbles under 10000 and stickers under
 * 5, and caches everything it receives. After a successful completeLoad it sends message 40300025.
 */
package bubble.transaction;

import app.context.AppContext;

import android.util.SparseArray;

import api.web.HttpResult;
import api.web.OrnamentApi;

import bubble.BubbleCache;

import app.apiurl.ApiUrlCache;
import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.List;

import ornament.cache.OrnamentCache2;
import ornament.cache.OrnamentHelper;
import ornament.cache.StickerCache;
import ornament.model.Goods;
import ornament.model.StickerBean;
import ornament.model.Store;
import ornament.model.beans.BubbleOrnament;
import ornament.model.beans.Ornament;
import ornament.model.beans.OrnamentType;
import ornament.model.beans.StickerOrnament;

import shop2.GoodsItem;

import logging.Logger2;

public class RecommendShopLoader extends DataLoader {

    /**
     * Handed out through getStore; the success callback clears and refills it while holding its
     * monitor.
     */
    private final Store store = new Store();

    public static RecommendShopLoader getInstance() {
        return Holder.getInstance();
    }

    private void onRecommendLoaded(HttpResult result) {
        final OrnamentHelper.OrnamentSnapshot snapshot = (OrnamentHelper.OrnamentSnapshot) result.getObject();
        if (result.isSuccess() && snapshot != null) {
            // A successful load marks this path disabled in ApiUrlCache, and reloadIfCached tests
            // the same path with isAllowed.
            ApiUrlCache.markDisabled("/ornament/recom_list");
            synchronized (store) {
                // Each load starts from an empty store, so any type missing from this snapshot is
                // gone afterwards.
                store.clear();

                List<OrnamentType> typeList = snapshot.ornamentTypes;
                // Each listed type gets one Goods, named with the type name OrnamentHelper gives
                // for its value. A type listed twice reuses the first Goods, and that Goods list
                // is cleared again.
                if (typeList != null && typeList.size() != 0) {
                    for (OrnamentType type : typeList) {
                        Goods goods = store.getGoods(type.getTypeValue());
                        if (goods == null) {
                            // fill in missing type name.
                            type.setTypeName(OrnamentHelper.getOrnamentTypeName(type.getTypeValue()));
                            goods = new Goods(type);
                            store.addGoods(type.getTypeValue(), goods);
                        }
                        goods.getOrnamentList().clear();
                    }
                }

                SparseArray<List<Ornament>> sparseArray = snapshot.ornamentsByType;

                if (sparseArray != null && sparseArray.size() > 0) {
                    int size = sparseArray.size();
                    for (int i = 0; i < size; i++) {
                        List<Ornament> sa = sparseArray.valueAt(i);
                        // Ornaments whose type was not among snapshot.ornamentTypes are not shown. They
                        // are still cached below, as are null or empty lists.
                        Goods goods = store.getGoods(sparseArray.keyAt(i));
                        // A null or empty list adds nothing, so that type's Goods stays empty.
                        if (goods != null && sa != null && sa.size() > 0) {
                            for (Ornament ornament : sa) {
                                // step1: save to store.
                                goods.addOrnament(ornament);
                            }
                        }
                        OrnamentCache2.saveOrnaments(sa);
                    }
                }

                List<GoodsItem> bubbles = snapshot.bubbles;
                if (bubbles != null && bubbles.size() > 0) {
                    // Bubbles go under type 10000; that Goods is created with the bubble name when
                    // the type list did not include it.
                    Goods goods = store.getGoods(10000);
                    if (goods == null) {
                        final OrnamentType type = new OrnamentType(
                                10000,
                                AppContext.getApplication().getString(R.string.vst_string_bubble),
                                0);
                        goods = new Goods(type);
                        store.addGoods(10000, goods);
                    }

                    for (GoodsItem item : bubbles) {
                        // filter outdated.
                        BubbleOrnament ornament = new BubbleOrnament(item);
                        // Same inclusive window as in BubbleListLoader: an item is shown only
                        // while begin <= now <= end, yet every bubble still reaches BubbleCache.
                        long now = System.currentTimeMillis();
                        if (item.getBeginTime() <= now && now <= item.getEndTime()) {
                            goods.addOrnament(ornament);
                        }
                    }
                    BubbleCache.putAll(bubbles);
                }

                List<StickerBean> stickers = snapshot.stickers;
                if (stickers != null && stickers.size() > 0) {
                    // Stickers go under type 5, which is created when absent, and they are added
                    // without any time filter.
                    Goods goods = store.getGoods(5);
                    if (goods == null) {
                        final OrnamentType type = new OrnamentType(
                                5,
                                AppContext.getString2(R.string.vst_string_ornamenet_texture),
                                0);
                        goods = new Goods(type);
                        store.addGoods(5, goods);
                    }

                    Goods finalGoods = goods;
                    for (StickerBean sticker : stickers) {
                        finalGoods.addOrnament(new StickerOrnament(sticker));
                    }
                    StickerCache.saveStickers(stickers);
                }

                // Completion is reported while the store lock is still held.
                completeLoad(true, true);
            }
        } else {
            // A failed request or a null snapshot leaves the store as it was, logs an error and
            // reports a failed final load.
            Logger2.error("RecommendShopLoader", "onLoadData failed");
            completeLoad(false, true);
        }
    }

    @Override
    public void clearData() {
        // Empties the whole store and drops every Goods it holds.
        store.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "recommend_shop_transaction_key";
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean succeed, boolean isLastPage) {
        if (succeed) {
            MessageProxy.sendMessage(40300025);
        }
    }

    @Override
    protected void requestData(boolean toRefresh) {
        OrnamentApi.fetchRecommendList(this::onRecommendLoaded);
    }

    public Store getStore() {
        return store;
    }

    public void reloadData() {
        // Starts a new load through DataLoader.loadData with both flags set.
        loadData(true, true);
    }

    public void refreshData() {
        // Reports a successful final load without any request and leaves the store as it is.
        completeLoad(true, true);
    }

    public void reloadIfCached() {
        // Reloads only when ApiUrlCache allows the recommend path; right after a successful load,
        // that path has been marked disabled.
        if (ApiUrlCache.isAllowed("/ornament/recom_list")) {
            reloadData();
        }
    }

    private static abstract class Holder {
        private static final RecommendShopLoader instance = new RecommendShopLoader();

        public static RecommendShopLoader getInstance() {
            return instance;
        }
    }
}
