/*
 * Holds a type-2701 Goods and makes no request of its own; loader id 10 is the id
 * MallExclusiveListLoader looks up in OrnamentProviderRegistry to fill this Goods and call its
 * completeLoad.
 */
package bubble.transaction;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import ornament.model.Goods;
import ornament.model.beans.OrnamentType;

public class SefExchangeListLoader extends BaseGoodsLoader {
    private final Goods goods;

    public SefExchangeListLoader() {
        goods = new Goods(new OrnamentType(2701, AppContext.getApplication().getString(R.string.self_exchange_limit1), 0));
    }

    @Override
    public String onAccountRefresh() {
        return "sef_exchange_list_transaction_key1";
    }

    @Override
    public int getLoaderId() {
        return 10;
    }

    @Override
    protected void requestData(boolean toRefresh) {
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
