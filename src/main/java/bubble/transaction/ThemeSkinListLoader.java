/*
 * Loader for one Goods of type 12, named from the room-skin string resource, with loader id 12 and
 * with fetching and publishing inherited from OrnamentListLoader.
 */
package bubble.transaction;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import ornament.model.Goods;
import ornament.model.beans.OrnamentType;

public class ThemeSkinListLoader extends OrnamentListLoader {
    private final Goods goods;

    public ThemeSkinListLoader() {
        goods = new Goods(new OrnamentType(12, AppContext.getApplication().getString(R.string.vst_string_title_room_skin), 0));
    }

    @Override
    public int getLoaderId() {
        return 12;
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public String onAccountRefresh() {
        return "ThemeSkinListLoader_transaction_key";
    }
}
