/*
 * Singleton that loads the effect list from RoomEffectWebApi: the main result list fills a type-7
 * Goods, and the EnterRoomSEBean items in the extra data go to EnterRoomEffectManager. After
 * completeLoad, onDataUpdated registers the Goods with OrnamentHelper and sends message 40300001
 * on success.
 */
package bubble.transaction;

import app.context.AppContext;

import api.web.HttpResult;
import api.web.RoomEffectWebApi;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import ornament.cache.EnterRoomEffectManager;
import ornament.cache.OrnamentHelper;
import ornament.model.EnterRoomSEBean;
import ornament.model.Goods;
import ornament.model.beans.Ornament;
import ornament.model.beans.OrnamentType;

/**
 * 描 述 : 进房特效列表
 */
public class EnterRoomSeListLoader extends BaseGoodsLoader {

    private final Goods goods;

    /**
     * The constructor is private, so getInstance is the only way to obtain the loader, and the
     * Holder class creates the single instance.
     */
    private EnterRoomSeListLoader() {
        this.goods = new Goods(new OrnamentType(7,
                AppContext.getApplication().getString(R.string.vst_string_ornament_enter_room_special_effect),
                0));
    }

    public static EnterRoomSeListLoader getInstance() {
        return Holder.getInstance();
    }

    private void onEnterRoomSeLoaded(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            // The Goods is cleared and refilled only for a successful, non-null result; otherwise
            // it keeps its old ornaments.
            getGoods().getOrnamentList().clear();
            List<Ornament> enterRoomEffectList = (List<Ornament>) result.getObject();
            for (Ornament ornament : enterRoomEffectList) {
                getGoods().addOrnament(ornament);
            }

            Object effects = result.getExtraData();
            // If the extra data is not a List, EnterRoomEffectManager keeps its previous models.
            // If it is, anything other than EnterRoomSEBean is dropped, so a list holding only
            // other objects sets an empty model list.
            if (effects instanceof List) {
                List<EnterRoomSEBean> seBeans = new ArrayList<>();
                List<?> list = (List<?>) effects;
                for (Object object : list) {
                    if (object instanceof EnterRoomSEBean) {
                        seBeans.add((EnterRoomSEBean) object);
                    }
                }
                EnterRoomEffectManager.INSTANCE.setModels(seBeans);
            }
        }
        // Runs for success and failure alike and forwards the result's end flag.
        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public int getLoaderId() {
        return 9;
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
        RoomEffectWebApi.fetchEffectList(this::onEnterRoomSeLoaded);
    }

    @Override
    public Goods getGoods() {
        return goods;
    }

    @Override
    public void refresh() {
        completeLoad(true, true);
    }

    @Override
    public String onAccountRefresh() {
        return "transaction_key_enter_room_se_list";
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, when the class is first
     * used, and class loading makes that creation thread-safe.
     */
    private static abstract class Holder {
        private static final EnterRoomSeListLoader instance = new EnterRoomSeListLoader();

        public static EnterRoomSeListLoader getInstance() {
            return instance;
        }
    }

}
