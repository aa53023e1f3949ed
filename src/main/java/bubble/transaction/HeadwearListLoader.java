/*
 * Loader for one Goods of type 1 built on OrnamentListLoader; loader id 3 maps there to request
 * type 1, so the server request and this Goods share that type value.
 */
package bubble.transaction;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import ornament.model.Goods;
import ornament.model.beans.OrnamentType;

/**
 * 描述 ：头饰列表
 */
public class HeadwearListLoader extends OrnamentListLoader {

    private final Goods goods;

    public HeadwearListLoader() {
        this.goods = new Goods(new OrnamentType(1,
                AppContext.getApplication().getString(R.string.vst_string_headwear),
                0));
    }

    @Override
    public int getLoaderId() {
        return 3;
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public String onAccountRefresh() {
        return "headware_list_transaction_key";
    }
}
