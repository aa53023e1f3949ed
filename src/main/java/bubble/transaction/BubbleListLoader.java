/*
 * Fetches the bubble list through BubbleApi into one Goods of type 10000, keeping only bubbles
 * inside their time window, and relies on BaseGoodsLoader to publish that Goods after
 * completeLoad.
 */
package bubble.transaction;

import app.context.AppContext;

import api.web.BubbleApi;
import api.web.HttpResult;

import cn.velmeria.pengpeng.R;

import shop2.GoodsItem;

import java.util.List;

import ornament.model.Goods;
import ornament.model.beans.BubbleOrnament;
import ornament.model.beans.OrnamentType;

import bubble.BubbleCache;

public class BubbleListLoader extends BaseGoodsLoader {

    private final Goods goods;

    public BubbleListLoader() {
        this.goods = new Goods(new OrnamentType(10000,
                AppContext.getApplication().getString(R.string.vst_string_bubble),
                0));
    }

    /**
     * Only a successful, non-null result replaces the Goods contents; on failure the Goods keeps
     * its previous items, but completeLoad still reports the outcome and the end flag.
     */
    private void onBubblesLoaded(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            goods.getOrnamentList().clear();
            List<GoodsItem> bubbles = (List<GoodsItem>) result.getObject();
            for (GoodsItem item : bubbles) {
                // The window is inclusive at both ends: with begin 100 and end 200, a clock
                // reading of 200 keeps the item and 201 drops it.
                long now = System.currentTimeMillis();
                if (item.getBeginTime() <= now && now <= item.getEndTime()) {
                    goods.addOrnament(new BubbleOrnament(item));
                }
            }
            // The cache receives every fetched bubble, including those left out of the Goods for
            // being outside their window.
            BubbleCache.putAll(bubbles);
        }
        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public int getLoaderId() {
        return 1;
    }

    @Override
    protected void requestData(boolean toRefresh) {
        BubbleApi.loadBubbleList(this::onBubblesLoaded);
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public void refresh() {
        // Calls completeLoad as a successful last page without sending any request.
        completeLoad(true, true);
    }

    @Override
    public String onAccountRefresh() {
        return "bubble_list_transaction_key";
    }
}
