/*
 * Loader for one Goods of type 8 that reuses OrnamentListLoader's fetch; its loader id 11 is the
 * one OrnamentListLoader maps to request type 8, the same value as this Goods type.
 */
package bubble.transaction;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import ornament.model.Goods;
import ornament.model.beans.OrnamentType;

public class DecorationListLoader extends OrnamentListLoader {

    private final Goods goods;

    public DecorationListLoader() {
        this.goods = new Goods(new OrnamentType(8,
                AppContext.getApplication().getString(R.string.vst_string_user_card_effect),
                0));
    }

    @Override
    public int getLoaderId() {
        return 11;
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public String onAccountRefresh() {
        return "decoration_list_transaction_key";
    }
}
