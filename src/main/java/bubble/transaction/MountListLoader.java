/*
 * Loader for one Goods of type 4 on top of OrnamentListLoader; loader id 5 is mapped there to
 * request type 4, the same value as this Goods type.
 */
package bubble.transaction;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import ornament.model.Goods;
import ornament.model.beans.OrnamentType;

/**
 * 描述 ：座驾列表
 */
public class MountListLoader extends OrnamentListLoader {

    private final Goods goods;

    public MountListLoader() {
        this.goods = new Goods(new OrnamentType(4,
                AppContext.getApplication().getString(R.string.vst_string_auto),
                0));
    }

    @Override
    public int getLoaderId() {
        return 5;
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public String onAccountRefresh() {
        return "mount_list_transaction_key";
    }
}
