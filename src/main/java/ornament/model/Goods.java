/*
 * Groups the ornaments of one OrnamentType in an id-keyed map and tracks which one is currently
 * selected. addOrnament fills the map, getItem looks items up by id, and select and
 * clearSelectState change the items' selected flags and then send message 40300002 through
 * MessageProxy. Type, name and weight are all read from the wrapped OrnamentType, so
 * setOrnamentType changes all three at once. The GainType and OrnamentTypeValue constants list the
 * numeric codes returned by IOrnament.getGetType and getOrnamentType.
 */
package ornament.model;

import widget.timealert.OrnamentKeyMap;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;

import ornament.model.beans.OrnamentType;

public class Goods implements IOrnamentType {

    private OrnamentType mOrnamentType;

    /**
     * 保存有效的挂件列表
     * 以ornamentId为键, ornament实例为值的映射表
     */
    private final OrnamentKeyMap mOrnamentList;
    /**
     * The selected ornament, or null when nothing is selected; only select and clearSelectState
     * change it.
     */
    private IOrnament mTringOrnament;

    public Goods(OrnamentType ornamentType) {
        this.mOrnamentType = ornamentType;
        this.mOrnamentList = new OrnamentKeyMap();
    }

    /**
     * 添加物品到物品列表
     *
     * @param ornament 添加的物品
     */
    public void addOrnament(IOrnament ornament) {
        // Items with id 0 are never stored, so getItem(0) cannot return one of them.
        if (ornament.getOrnamentId() != 0) {
            mOrnamentList.put(ornament.getOrnamentId(), ornament);
        }
    }

    /**
     * 清除所有物品的选中状态
     */
    public void clearSelectState() {
        mTringOrnament = null;
        // Clears the flag on every stored item, not just the tracked one, so items marked selected
        // without going through select are reset too.
        for (IOrnament o : (List<IOrnament>) mOrnamentList.getValues()) {
            if (o.isSelected()) {
                o.setSelected(false);
            }
        }
        // Sends the "nothing selected" message with id 0 and this group's type even when nothing
        // was selected before.
        MessageProxy.sendMessage(40300002, 0, getType(), "ornament == null");
    }


    /**
     * 获取物品列表中指定id的物品
     *
     * @param ornamentId 物品id
     * @return 物品实体
     */
    public IOrnament getItem(int ornamentId) {
        // Returns whatever the map holds for the id, cast to IOrnament.
        return (IOrnament) mOrnamentList.get(ornamentId);
    }


    @Override
    public int getType() {
        return getOrnamentType().getTypeValue();
    }

    @Override
    public String getName() {
        return getOrnamentType().getTypeName();
    }

    @Override
    public int getWeight() {
        return getOrnamentType().getWeight();
    }

    /**
     * 获取物品列表
     *
     * @return 物品列表
     */
    public @NonNull
    OrnamentKeyMap getOrnamentList() {
        return mOrnamentList;
    }

    public OrnamentType getOrnamentType() {
        return mOrnamentType;
    }

    public void setOrnamentType(OrnamentType ornamentType) {
        this.mOrnamentType = ornamentType;
    }

    /**
     * 获取当前选中的物品对象
     *
     * @return 选中的物品对象
     */
    public IOrnament getTringOrnament() {
        return mTringOrnament;
    }

    /**
     * 选中物品列表中的某物品对象
     *
     * @param ornament 选中的物品对象
     */
    public void select(IOrnament ornament) {

        // 0 stands for "no previous selection" and decides below whether a message is sent.
        int lastOrnamentId = 0;
        if (mTringOrnament != null) {
            lastOrnamentId = mTringOrnament.getOrnamentId();
            mTringOrnament.setSelected(false);
        }
        mTringOrnament = ornament;
        if (mTringOrnament != null) {
            mTringOrnament.setSelected(true);
            // Sends only when the selection changes: previous id 12 and new id 12 sends nothing,
            // while previous 12 and new 15, or no previous selection, sends the new id with the
            // ornament's own type.
            if (lastOrnamentId == 0 || (lastOrnamentId != 0 && lastOrnamentId != mTringOrnament.getOrnamentId())) {
                MessageProxy.sendMessage(40300002, mTringOrnament.getOrnamentId(), mTringOrnament.getOrnamentType(), "ornament != null");
            }
        } else {
            // Passing null deselects the previous item and always sends id 0 with this group's
            // type.
            MessageProxy.sendMessage(40300002, 0, getType(), "ornament == null");
        }
    }


    public static class GainType {
        public static final int DEFAULT = 0, PAY = 1, ONLINE_LEVEL = 2, WEALTH_LEVEL = 3, ACTIVITY = 4,
                SHARD = 5, FARM_EXCHG = 6, NOBLE_LEVEL = 7, SELF_EXCHG = 8, GET_GIFT = 9, EXCHG = 10, GIFT_COLLECT = 11,
                // 活动宠物
                ACTIVITY_PET = 1000;
    }


    /**
     * 挂件类型
     */
    public static class OrnamentTypeValue {
        public static final int HEADWEAR = 1, PENDENT = 2, FLY = 3, MOUNTS = 4, STICKER = 5, NOBLE_RIPPLE = 6,
                ENTER_ROOM_SE = 7, ROOM_USER_INFO_DECORATION = 8, PROFILE_SHOW = 9,
                MICROPHONE_SEAT = 10/*麦序位*/, RED_PACKET = 11/*红包*/, THEME_SKIN = 12/*主题包*/, LOCAL_SELF_EXCHANGE = 2701/*本地自身兑换*/, LOCAL_LIMIT_EXCHANGE = 2702/*本地限时兑换*/,
                // 气泡UI
                BUBBLE = 10000,
                // 宠物
                PET = 10001;
    }


}
