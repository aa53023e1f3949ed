/*
 * Holds goods catalogs in a SparseArray keyed by an int type, tracks one selected ornament, and
 * passes purchase and use actions to request helpers. Lookups go through getGoods and the
 * getOrnament overloads, which search that map; for version 1 the lookup checks key 2701 first.
 * select clears the previous ornament's selected flag and broadcasts the new ornament's id and
 * type through MessageProxy. Map access is synchronized on the instance, while the
 * selected-ornament field is read and written without a lock.
 */
package ornament.model;

import ornament.cache.OrnamentHelper;
import ornament.cache.UsableOrnamentCache;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import app.request.OrnamentRequests;
import app.request.PetRequest;
import app.request.MsgBubbleRequest;

import ornament.model.beans.OperateState;

import pet.model.PetCommodityInfo;

/**
 * 整合所有装饰品，维护已选的装饰品，并负责发起购买请求
 */
public class Store implements IStoreOperation {
    /**
     * Maps a goods type key to its Goods; every access goes through a synchronized method or
     * block, and getGoodsList hands out a clone rather than this array.
     */
    private final SparseArray<Goods> mGoodsList = new SparseArray<>();
    private IOrnament mSelectedOrnament;

    /**
     * Replaces any Goods already stored under the same type key.
     */
    public synchronized void addGoods(int type, Goods goods) {
        mGoodsList.put(type, goods);
    }

    @Override
    public void buy(int ornamentType, int ornamentId, int payType, int peerId, int count) {
        // Type 10000 is the bubble type (BubbleOrnament.getOrnamentType returns 10000); it goes
        // through the message-bubble request, which takes a boolean gold flag instead of the raw
        // pay type.
        if (ornamentType == 10000) {
            MsgBubbleRequest.buyMsgBubble(ornamentId, payType == PayType.GOLD, peerId, count);

        } else {
            OrnamentRequests.buyOrnamentForPeer(ornamentId, ornamentType, payType, peerId, count);
        }
    }

    /**
     * This overload takes event types instead of a peer and has no bubble special case, so every
     * type goes to OrnamentRequests.buyOrnament.
     */
    @Override
    public void buy(int ornamentType, int ornamentId, int payType, int[] eventTypes, int count) {
        OrnamentRequests.buyOrnament(ornamentId, ornamentType, payType, eventTypes, count);
    }

    public static class PayType {
        public static final int GIFT = 0, GOLD = 1;
    }

    /**
     * Gives the pet to the current master user by passing the master's own id and name as the
     * recipient.
     */
    public void buyPet(PetCommodityInfo petCommodityInfo) {
        PetRequest.givePet(petCommodityInfo.getPetType(), MasterManager.getMasterId(), MasterManager.getMasterName(), petCommodityInfo.getPetTypeName());
    }

    public void buyPet(PetCommodityInfo petCommodityInfo, int peerId, String peerName) {
        PetRequest.givePet(petCommodityInfo.getPetType(), peerId, peerName, petCommodityInfo.getPetTypeName());
    }

    @Override
    public void show(IOrnament ornament) {

    }

    public synchronized void clear() {
        mGoodsList.clear();
    }

    public synchronized Goods getGoods(int type) {
        return mGoodsList.get(type);
    }

    @NonNull
    public synchronized SparseArray<Goods> getGoodsList() {
        // The clone is shallow, so callers can iterate without holding the lock, but the Goods
        // values inside are the same objects as in the store.
        return mGoodsList.clone();
    }

    /**
     * 根据装饰品所上架的版本，来直接获取对应类型的装饰品
     *
     * @param version 装饰品版本号
     * @param id      装饰品ID
     * @return 对应装饰品
     */
    public IOrnament getOrnament(int version, int id) {
        if (version == 1) {// 版本1时优先从2701商品中查找
            Goods backgroundGoods = getGoods(2701);
            if (backgroundGoods != null) {
                IOrnament ornament = backgroundGoods.getItem(id);
                if (ornament != null) {
                    return ornament;
                }
            }
        }
        // Example: for version 1 and an id missing from key 2701, the lookup falls back to the
        // Goods under key 1; any other version searches only its own key, and a missing key yields
        // null.
        Goods goods = getGoods(version);
        return goods != null ? goods.getItem(id) : null;
    }

    /**
     * 通过id获取装饰品，只在key小于100的商品中查找
     */
    public IOrnament getOrnament(int id) {
        // SparseArray keys are kept in ascending order, so when several goods under key 100 hold
        // the id, the one with the lowest key wins.
        synchronized (this) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                int key = mGoodsList.keyAt(i);
                if (key < 100) {
                    IOrnament item = mGoodsList.get(key).getItem(id);
                    if (item != null) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public IOrnament getSelectedOrnament() {
        return mSelectedOrnament;
    }

    public void setSelectedOrnament(IOrnament selectedOrnament) {
        this.mSelectedOrnament = selectedOrnament;
    }

    /**
     * 设置当前选中的装饰品
     *
     * @param type     装饰品类型
     * @param selected 选中装饰品
     */
    @Override
    public void select(int type, IOrnament selected) {
        if (mSelectedOrnament != null && (selected == null ||
                type != mSelectedOrnament.getOrnamentType() ||
                selected.getOrnamentId() != mSelectedOrnament.getOrnamentId())) {// 未选中状态 或 选中的类型或id不一致
            mSelectedOrnament.setSelected(false);// 修改原装饰品为未选中状态
        }
        // The new ornament is stored as given; its own selected flag is not set here.
        mSelectedOrnament = selected;
        if (mSelectedOrnament != null) {
            // Listeners get the id and type of the new selection, or 0 and 0 when the selection is
            // cleared with null.
            MessageProxy.sendMessage(40300010, mSelectedOrnament.getOrnamentId(), mSelectedOrnament.getOrnamentType());
        } else {
            MessageProxy.sendMessage(40300010, 0, 0);
        }
    }

    /**
     * 根据装饰品状态获取装饰品操作状态
     */
    public OperateState getOperateState(int version, int id, IOrnament ornament) {
        if (ornament == null) {// 商城未做放回时的保护
            OperateState os = new OperateState();
            os.setButtonEnable(false);
            os.setTipsType(OperateState.TIPS_NO_CONDITION);
            // Version 1 with id 10000 gets a disabled use button; any other missing ornament gets
            // a disabled unlock button, and both show the no-condition tip.
            if (version == 1 && id == 10000) {
                os.setButtonType(OperateState.BUTTON_USE);
            } else {
                os.setButtonType(OperateState.BUTTON_UNLOCK);
            }
            return os;
        }
        return ornament.getOperateState();
    }

    /**
     * 使用道具
     *
     * @param version    道具的版本，区分不同的道具
     * @param ornamentId 要使用的道具id
     */
    @Override
    public void startUsing(int version, int ornamentId) {
        // Looks up the owned instance in UsableOrnamentCache; nothing happens when the ornament is
        // not owned.
        IUsableOrnament ornament = UsableOrnamentCache.findOrnamentById(version, ornamentId);
        if (ornament != null) {
            OrnamentHelper.useOrnament(ornament);
        }
    }

}
