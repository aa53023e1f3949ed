/*
 * Carries the tip type, button type and enabled flag that getOperateState works out for an
 * ornament's action button. Tip constants use 1 to 6 and button constants use 7 to 13, so the two
 * sets never overlap.
 */
package ornament.model.beans;

/**
 * 记录ornament当前的使用状态
 */
public class OperateState {

    public int getButtonType() {
        return buttonType;
    }

    public int getTipsType() {
        return tipsType;
    }

    public boolean isButtonEnable() {
        return buttonEnable;
    }

    public void setButtonEnable(boolean buttonEnable) {
        this.buttonEnable = buttonEnable;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    /**
     * These fields are public, so code can write them directly and bypass the setters; a new
     * instance starts at 0 and false, which matches no tip or button constant.
     */
    public int tipsType;
    public int buttonType;
    public boolean buttonEnable;


    /*
     * 提示文字
     */
    // 您的参数不足，不可以使用
    public static final int TIPS_NO_CONDITION = 1;
    // 您的参数不足，以【】动态解锁
    public static final int TIPS_UNLOCK = 2;
    // 使用中（文字显示）
    public static final int TIPS_UNLOCK_USING = 3;
    // 您可以购买该商品
    public static final int TIPS_CAN_BUY = 4;
    // 您已经拥有该商品（文字显示绿色）
    public static final int TIPS_OWNED = 5;
    // 您已经拥有该商品，并使用中（文字显示绿色）
    public static final int TIPS_OWNED_USING = 6;

    /*
     * 按钮选项
     */
    // 参数解锁
    public static final int BUTTON_UNLOCK = 7;
    // 使用
    public static final int BUTTON_USE = 8;
    // 购买
    public static final int BUTTON_BUY = 9;
    // 使用中
    public static final int BUTTON_USING = 10;
    // 取消隐藏
    public static final int BUTTON_HIDE = 11;
    // 你已满足【】解锁
    // 赶紧去【】完善~
    public static final int BUTTON_UNLOCK_ABLE = 12;
    // 财富升级按钮：前往反馈
    public static final int BUTTON_OPEN_WEALTH_FEEDBACK = 13;
}
