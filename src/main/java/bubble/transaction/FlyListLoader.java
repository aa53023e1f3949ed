/*
 * Loader for one Goods of type 3 that uses OrnamentListLoader's fetch; loader id 4 is mapped there
 * to request type 3, the same value as this Goods type.
 */
package bubble.transaction;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import ornament.model.Goods;
import ornament.model.beans.OrnamentType;

/**
 * 描述 ：飞屏列表
 */
public class FlyListLoader extends OrnamentListLoader {

    private final Goods goods;

    public FlyListLoader() {
        this.goods = new Goods(new OrnamentType(3,
                AppContext.getApplication().getString(R.string.vst_string_ornament_profile_effect),
                0));
    }

    @Override
    public int getLoaderId() {
        return 4;
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public String onAccountRefresh() {
        return "fly_list_transaction_key";
    }
}
