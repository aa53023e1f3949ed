/*
 * Common fetch for loaders whose server request type comes from their loader id. requestData picks
 * the type, the callback refills the subclass's Goods and saves the ornaments to OrnamentCache2,
 * and onDataUpdated publishes the Goods after a successful completeLoad.
 */
package bubble.transaction;

import api.web.HttpResult;
import api.web.OrnamentApi;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;

import ornament.cache.OrnamentCache2;
import ornament.cache.OrnamentHelper;
import ornament.model.beans.Ornament;

public abstract class OrnamentListLoader extends BaseGoodsLoader {

    // maps the loader id to the ornament type requested from the server
    private int getRequestType() {
        // For example, loader id 4 requests type 3; any id not listed here yields -1.
        switch (getLoaderId()) {
            case 3:
                return 1;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 2;
            case 11:
                return 8;
            default:
                return -1;
        }
    }

    private void onOrnamentsLoaded(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            // Old contents are cleared only when a successful, non-null list arrives; a failure
            // leaves the Goods unchanged but still calls completeLoad.
            getGoods().getOrnamentList().clear();
            List<Ornament> ornaments = (List<Ornament>) result.getObject();
            for (Ornament ornament : ornaments) {
                getGoods().addOrnament(ornament);
            }
            OrnamentCache2.saveOrnaments(ornaments);
        }
        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    protected void onDataUpdated(boolean succeed, boolean isLastPage) {
        if (succeed) {
            OrnamentHelper.addGoods(getGoods().getType(), getGoods());
            MessageProxy.sendMessage(40300001);
        }
    }

    @Override
    protected void requestData(boolean toRefresh) {
        OrnamentApi.fetchOrnamentsByType(getRequestType(), this::onOrnamentsLoaded);
    }

    @Override
    public void refresh() {
        completeLoad(true, true);
    }
}
