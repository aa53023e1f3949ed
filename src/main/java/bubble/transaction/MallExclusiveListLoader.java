/*
 * Sends one OrnamentApi request with two callbacks. The first fills this loader's type-2701 Goods.
 * The second fills the Goods of the loader registered under id 10 in OrnamentProviderRegistry.
 * Both callbacks sort with the same comparator, save the ornaments in OrnamentCache2 and call
 * completeLoad on the loader whose Goods they filled.
 */
package bubble.transaction;

import app.context.AppContext;

import api.web.HttpResult;
import api.web.OrnamentApi;

import cn.velmeria.pengpeng.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ornament.cache.OrnamentCache2;
import ornament.cache.OrnamentProviderRegistry;
import ornament.model.Goods;
import ornament.model.beans.Ornament;
import ornament.model.beans.OrnamentType;

/**
 * 描 述 :商城限时专属
 */
public class MallExclusiveListLoader extends BaseGoodsLoader {
    private final Goods goods;

    public MallExclusiveListLoader() {
        goods = new Goods(new OrnamentType(2701, AppContext.getApplication().getString(R.string.vst_string_mall_exclusive), 0));
    }

    /**
     * Ornaments with no lock time left (zero) come first, and within each group higher weight
     * comes first. Example: lock times 0 and 30 put the first one ahead; two locked items with
     * weights 5 and 3 put the weight-5 one ahead.
     */
    private Comparator weightComparator() {
        return (Comparator<Ornament>) (o1, o2) -> {
            long lockLeftSec1 = o1.getLockLeftSec();
            long lockLeftSec2 = o2.getLockLeftSec();
            if (lockLeftSec1 == 0 && lockLeftSec2 != 0) {
                return -1;
            }

            if (lockLeftSec1 != 0 && lockLeftSec2 == 0) {
                return 1;
            }

            return -(o1.getWeight() - o2.getWeight());
        };
    }

    private void onExclusiveLoaded(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            getGoods().getOrnamentList().clear();
            List<Ornament> ornaments = (List<Ornament>) result.getObject();
            // 排序
            if (ornaments != null && !ornaments.isEmpty()) {
                // The sort works in place on the result's own list before the list is copied into
                // the Goods and saved, so the cache also gets the sorted order.
                Collections.sort(ornaments, weightComparator());
            }
            for (Ornament ornament : ornaments) {
                getGoods().addOrnament(ornament);
            }
            OrnamentCache2.saveOrnaments(ornaments);
        }
        completeLoad(result.isSuccess(), result.isEnd());
    }

    private void onExchangeLoaded(HttpResult result) {
        // Without a registered provider for id 10, the exchange result is dropped and completeLoad
        // is not called on any loader.
        BaseGoodsLoader loader = OrnamentProviderRegistry.instance.findProvider(10);
        if (loader == null) {
            return;
        }
        if (result.isSuccess() && result.getObject() != null) {
            loader.getGoods().getOrnamentList().clear();
            List<Ornament> ornaments = (List<Ornament>) result.getObject();
            // 排序
            if (ornaments != null && !ornaments.isEmpty()) {
                Collections.sort(ornaments, weightComparator());
            }
            for (Ornament ornament : ornaments) {
                loader.getGoods().addOrnament(ornament);
            }
            OrnamentCache2.saveOrnaments(ornaments);
        }
        // Completion is reported on the loader that was found, not on this one.
        loader.completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public String onAccountRefresh() {
        return "sef_exchange_list_transaction_key";
    }

    @Override
    public int getLoaderId() {
        return 8;
    }

    @Override
    protected void requestData(boolean toRefresh) {
        OrnamentApi.fetchExclusiveConfigList(8, this::onExclusiveLoaded, this::onExchangeLoaded);
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public void refresh() {
        completeLoad(true, true);
    }
}
