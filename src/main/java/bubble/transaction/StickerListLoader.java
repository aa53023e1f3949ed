/*
 * Fetches the sticker list from StickerRepository, wraps each StickerBean as a StickerOrnament in
 * one type-5 Goods and saves the beans to StickerCache; BaseGoodsLoader publishes the Goods after
 * a successful completeLoad.
 */
package bubble.transaction;

import app.context.AppContext;

import api.web.HttpResult;
import api.web.StickerRepository;

import cn.velmeria.pengpeng.R;

import java.util.List;

import ornament.cache.StickerCache;
import ornament.model.Goods;
import ornament.model.StickerBean;
import ornament.model.beans.OrnamentType;
import ornament.model.beans.StickerOrnament;

public class StickerListLoader extends BaseGoodsLoader {

    private final Goods goods;

    public StickerListLoader() {
        this.goods = new Goods(new OrnamentType(5,
                AppContext.getApplication().getString(R.string.vst_string_ornamenet_texture),
                0));
    }

    private void onStickersLoaded(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            // The Goods is refilled only for a successful, non-null list; a failure keeps the
            // previous stickers.
            goods.getOrnamentList().clear();
            List<StickerBean> stickerList = (List<StickerBean>) result.getObject();
            for (StickerBean sticker : stickerList) {
                goods.addOrnament(new StickerOrnament(sticker));
            }
            StickerCache.saveStickers(stickerList);
        }
        // Always reported as the last page, whatever the result says, so the sticker list is
        // treated as a single page.
        completeLoad(result.isSuccess(), true);
    }

    @Override
    public int getLoaderId() {
        return 2;
    }

    @Override
    protected void requestData(boolean toRefresh) {
        StickerRepository.loadStickerList(this::onStickersLoaded);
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
        return "sticker_list_transaction_key";
    }
}
