/*
 * Shared base for loaders that each fill one Goods list: subclasses supply the Goods and the
 * fetch, and this class clears the Goods and publishes it after a successful load.
 */
package bubble.transaction;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import ornament.cache.OrnamentHelper;
import ornament.model.Goods;

import app.analytics.DataLoader;

public abstract class BaseGoodsLoader extends DataLoader {

    public abstract Goods getGoods();

    public abstract void refresh();

    @Override
    public void clearData() {
        getGoods().clearSelectState();
        getGoods().getOrnamentList().clear();
    }

    @Override
    protected void onDataUpdated(boolean succeed, boolean isLastPage) {
        if (succeed) {
            // On success the filled Goods is registered with OrnamentHelper under its own type,
            // and then message 40300001 is sent; a failed load does neither.
            OrnamentHelper.addGoods(getGoods().getType(), getGoods());
            MessageProxy.sendMessage(40300001);
        }
    }

}
