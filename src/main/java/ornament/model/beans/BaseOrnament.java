/*
 * Gives ornaments shared diff comparisons and works out the buy, use and unlock button and tip
 * state from the subclass's pay type, availability and usage flags. areItemTheSame matches on type
 * and id. areContentTheSame also compares the selected flag and, for Ornament instances, the lock
 * owner and the lock's remaining seconds. The other getters return empty or zero defaults that
 * subclasses such as BubbleOrnament override.
 */
package ornament.model.beans;

import ornament.model.IOrnament;

import diff2.DiffItem;

/**
 * 装饰品全局对象的基类
 */
public abstract class BaseOrnament implements IOrnament {

    @Override
    public boolean areContentTheSame(DiffItem diffItem) {
        if (!(diffItem instanceof BaseOrnament)) {
            return false;
        }
        BaseOrnament ornament = (BaseOrnament) diffItem;
        boolean result = isSelected() == ornament.isSelected();
        // Content counts as equal only when both sides are Ornament; any other pair of
        // BaseOrnament subclasses, such as two BubbleOrnaments, compares as different even when
        // the selected flags match.
        if (this instanceof Ornament && diffItem instanceof Ornament) {
            Ornament ornamentCompare = (Ornament) this;
            Ornament ornamentNewcompare = (Ornament) diffItem;
            return result & ornamentCompare.getLockUserId() == ornamentNewcompare.getLockUserId() && ornamentCompare.getLockLeftSec() == ornamentNewcompare.getLockLeftSec();
        }
        return false;
    }

    @Override
    public boolean areItemTheSame(DiffItem diffItem) {
        if (!(diffItem instanceof BaseOrnament)) {
            return false;
        }
        BaseOrnament ornament = (BaseOrnament) diffItem;
        return getOrnamentType() == ornament.getOrnamentType() && getOrnamentId() == ornament.getOrnamentId();

    }

    @Override
    public OperateState getOperateState() {
        OperateState os = new OperateState();
        // Paid items start as an enabled buy button with the can-buy tip; ownership switches them
        // to a use button with the owned tip, and being in use turns that into a disabled using
        // button.
        if (isPayType()) {// 可购买的商品
            os.setButtonEnable(true);
            os.setTipsType(OperateState.TIPS_CAN_BUY);
            os.setButtonType(OperateState.BUTTON_BUY);
            if (isAvailable()) {
                os.setTipsType(OperateState.TIPS_OWNED);
                os.setButtonType(OperateState.BUTTON_USE);
                if (isUsing()) {
                    os.setButtonType(OperateState.BUTTON_USING);
                    os.setButtonEnable(false);
                }
            }
        } else {
            os.setButtonEnable(false);
            os.setTipsType(OperateState.TIPS_NO_CONDITION);
            if (getGetType() == 3) {// 财富解锁
                os.setButtonType(OperateState.BUTTON_OPEN_WEALTH_FEEDBACK);
            } else
                os.setButtonType(OperateState.BUTTON_UNLOCK);
            // Ownership overrides the unlock or wealth-feedback button set just above, whatever
            // the get type.
            if (isAvailable()) {
                os.setButtonEnable(true);
                os.setTipsType(OperateState.TIPS_UNLOCK);
                os.setButtonType(OperateState.BUTTON_USE);
                if (isUsing()) {
                    os.setButtonType(OperateState.BUTTON_USING);
                    os.setButtonEnable(false);
                }
            } else if (isGainAble() && getGetType() != 3) {// 已满足解锁条件且不是财富解锁
                os.setButtonEnable(true);
                os.setButtonType(OperateState.BUTTON_UNLOCK_ABLE);
            }
        }
        return os;
    }

    @Override
    public boolean isPayType() {

        boolean isPayParam = false;

        // Get types 1, 8 and 10 count as paid, and type 10001 also counts when its pay type is 0
        // or 1; for example, a bubble with get type 1 is paid, while one with get type 3 is not.
        if (getGetType() == 1
                || getGetType() == 8
                || getGetType() == 10) {
            isPayParam = true;

        } else if (getOrnamentType() == 10001 && (getPayType() == 0 ||
                getPayType() == 1)) {
            isPayParam = true;
        }

        return isPayParam;
    }

    @Override
    public int getUsePeerId() {
        return 0;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getVideoLeftPreviewTimestamp() {
        return "";
    }

    @Override
    public String getVideoRightPreviewTimestamp() {
        return "";
    }

    @Override
    public int getSpecialEffectType() {
        return 0;
    }
}
