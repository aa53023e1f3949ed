/*
 * Groups the int and string codes used by the pet model into nested constant classes, each paired
 * with an IntDef or StringDef annotation. Putting one of those annotations on an int or String
 * parameter, field or return value lets Android lint flag values outside the listed set. Every
 * annotation has SOURCE retention, so none of them exists at runtime and nothing is checked while
 * the app runs. Code that reads a value from a message must therefore still handle unlisted
 * values.
 */
package pet.model;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PetDef {

    /**
     * The IntDef lists the states in a different order from their values. Order inside an IntDef
     * has no effect; only the set of values counts.
     */
    @IntDef({
            State.STATE_HOME,
            State.STATE_FOSTER_CARE,
            State.STATE_TRAVEL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {

    }

    public static class State {

        public static final int STATE_HOME = 0;         // 在家

        public static final int STATE_TRAVEL = 1;       // 旅行

        public static final int STATE_FOSTER_CARE = 2;  // 寄养
    }

    @IntDef({
            PetWebIconType.PET_AVATAR_ICON,
            PetWebIconType.PET_SHOP_ICON,
            PetWebIconType.PET_BECKON_SVGA,
            PetWebIconType.PET_GIVE_SVGA,
            PetWebIconType.PET_RECEIVE_GIFT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetWebIconTypeDef {

    }

    /**
     * These values start at 1, so a 0 stored where PetWebIconTypeDef applies falls outside the
     * set.
     */
    public static class PetWebIconType {
        // 宠物头像ICON
        public final static int PET_AVATAR_ICON = 1;
        // 宠物图标
        public final static int PET_SHOP_ICON = 2;
        // 宠物上仙SVGA
        public final static int PET_BECKON_SVGA = 3;
        //  赠送宠物SVGA
        public final static int PET_GIVE_SVGA = 4;
        // 收到宠物SVGA
        public final static int PET_RECEIVE_GIFT = 5;
    }

    /**
     * ActionTypeDef below lists all four of these values. A new action type must be added there
     * too, or lint will not accept it.
     */
    public static class ActionType {

        // 房间内有宠物
        public static final int ACTION_ROOM_HAVE_PET = 0;

        // 宠物进入房间
        public static final int ACTION_PET_IN_ROOM = 1;

        // 宠物离开房间
        public static final int ACTION_PET_OUT_ROOM = 2;

        // 宠物收到礼物
        public static final int ACTION_PET_RECEIVE_GIFT = 3;
    }

    @IntDef({
            ActionType.ACTION_ROOM_HAVE_PET,
            ActionType.ACTION_PET_IN_ROOM,
            ActionType.ACTION_PET_OUT_ROOM,
            ActionType.ACTION_PET_RECEIVE_GIFT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionTypeDef {

    }

    /**
     * Only two reasons exist. PetActionInfo stores its reason as a plain int without
     * ActionReasonDef, so lint does not tie the two together.
     */
    public static class ActionReason {
        // 普通
        public static final int NORMAL = 0;

        // 上仙
        public static final int BECKON = 1;
    }

    @IntDef({
            ActionReason.NORMAL,
            ActionReason.BECKON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionReasonDef {

    }

    /**
     * NONE is -1 so that "no reply" can be told apart from HIT, which is 0, the default value of
     * an int field.
     */
    public static class PetReplyType {
        public static final int NONE = -1;      // 无回复
        public static final int HIT = 0;        // 回复：撸了一下
        public static final int GIFT = 1;       // 回复：小礼包
    }

    @IntDef({
            PetReplyType.NONE,
            PetReplyType.HIT,
            PetReplyType.GIFT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetReplyTypeDef {

    }

    /**
     * Four reasons, numbered 0 to 3 with no gaps, and all of them are listed in PetBackReasonDef.
     */
    public static class PetBackReason {
        public static final int PET_BACK = 0;

        public static final int PET_BUY = 1;

        public static final int PET_ADOPTION = 2;

        public static final int PET_RECALL = 3;
    }

    @IntDef({PetBackReason.PET_BACK,
            PetBackReason.PET_BUY,
            PetBackReason.PET_ADOPTION,
            PetBackReason.PET_RECALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetBackReasonDef {

    }

    /**
     * There are only two reasons, 0 and 1. Any other value in a duration change falls outside
     * PetDurationChgReasonDef.
     */
    public static class PetDurationChgReason {

        public static final int PET_HIT = 0;

        public static final int PET_GIFT = 1;
    }

    @IntDef({
            PetDurationChgReason.PET_HIT,
            PetDurationChgReason.PET_GIFT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetDurationChgReasonDef {

    }

    /**
     * ACTION_NONE is -1, and the real actions run from 0 to 12 without gaps. A new action must
     * also be added to RendaZoActionDef, or lint flags it where that annotation is required.
     */
    public static class RendaZoAction {
        public static final int ACTION_NONE         = -1;       // 无动作
        public static final int ACTION_REST         = 0;
        public static final int ACTION_ENTER	    = 1;        // 进入
        public static final int ACTION_HIT	        = 2;
        public static final int ACTION_HAPPY_WHITE  =3;
        public static final int ACTION_HAPPY_YELLOW =4;
        public static final int ACTION_HAPPY_PINK   =5;
        public static final int ACTION_EXIT	        = 6;        // 离开
        public static final int ACTION_HUNGRY	    = 7;        // 饿了
        public static final int ACTION_NOT_UNREAD_MSG = 8; // 24小时没有未读过宠物信息
        public static final int ACTION_UNREAD_MSG_6_HOURS = 9;     // 6小时未读宠物消息
        public static final int ACTION_UNREAD_MSG_24_HOURS = 10;   // 24小时未读宠物消息
        public static final int ACTION_UNREAD_MSG_1_DAY = 11;      // 一天消息未读宠物消息
        public static final int ACTION_SKILL_FIRE  = 12;
    }

    /**
     * Lists all fourteen RendaZoAction values. The trailing comma after the last entry is legal in
     * a Java annotation array.
     */
    @IntDef({
        RendaZoAction.ACTION_NONE,
        RendaZoAction.ACTION_REST,
        RendaZoAction.ACTION_ENTER,
        RendaZoAction.ACTION_HIT,
                RendaZoAction.ACTION_HAPPY_WHITE,
        RendaZoAction.ACTION_HAPPY_YELLOW,
                RendaZoAction.ACTION_HAPPY_PINK,
        RendaZoAction.ACTION_EXIT,
        RendaZoAction.ACTION_HUNGRY,
                RendaZoAction.ACTION_NOT_UNREAD_MSG,
                RendaZoAction.ACTION_UNREAD_MSG_6_HOURS,
                RendaZoAction.ACTION_UNREAD_MSG_24_HOURS,
                RendaZoAction.ACTION_UNREAD_MSG_1_DAY,
                RendaZoAction.ACTION_SKILL_FIRE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RendaZoActionDef {

    }


    /**
     * FEED_HINT_NONE is -1, outside the 0 to 2 range of the real hints. This lets a hint be
     * suppressed without colliding with HUNGRY, which is 0.
     */
    public static class PetFeedHintType {
        public static final int FEED_HINT_HUNGRY = 0;   // 饿了
        public static final int FEED_HINT_COMPLETE = 1; // 还有点饿
        public static final int FEED_HINT_FULL = 2;     // 完全不饿了
        public static final int FEED_HINT_NONE = -1;    // 不显示提示
    }

    @IntDef({
            PetFeedHintType.FEED_HINT_HUNGRY,
            PetFeedHintType.FEED_HINT_COMPLETE,
            PetFeedHintType.FEED_HINT_FULL,
            PetFeedHintType.FEED_HINT_NONE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetFeedHintTypeDef {

    }

    /**
     * The two negative codes mark cases that are neither refusal (0) nor agreement (1).
     * PetAdoptionNotify initialises its op type to OP_TYPE_NONE.
     */
    public static class PetAdoptionOpType {
        public static final int OP_TYPE_NONE = -1;         // 其它

        public static final int OP_TYPE_OPERATION = -2;    // 从IM消息跳转,自己运营宠物IM操作

        public static final int OP_TYPE_REFUSE = 0;        // 拒绝

        public static final int OP_TYPE_AGREE = 1;         // 收下

    }

    @IntDef({
            PetAdoptionOpType.OP_TYPE_OPERATION,
            PetAdoptionOpType.OP_TYPE_AGREE,
            PetAdoptionOpType.OP_TYPE_REFUSE,
            PetAdoptionOpType.OP_TYPE_NONE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetAdoptionOpTypeDef {

    }

    /**
     * Codes start at 1, so 0 is not a valid notify reason under PetNotifyMsgReasonDef.
     */
    public static class PetNotifyMsgReason {
        public static final int AGREE = 1; // 普通：同意， 宠物活动：同意

        public static final int REFUSE = 2; // 普通：拒绝， 宠物活动：拒绝

        public static final int GET_BACK = 3;

        public static final int SEND_BACK = 4;
    }

    @IntDef({
            PetNotifyMsgReason.AGREE,
            PetNotifyMsgReason.REFUSE,
            PetNotifyMsgReason.GET_BACK,
            PetNotifyMsgReason.SEND_BACK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetNotifyMsgReasonDef {

    }

    /**
     * These source tags are strings rather than ints, so lint checks them through the StringDef
     * below, which lists the exact accepted values.
     */
    public static class PetBuyFrom {
        public static final String FROM_ROOM = "room";
        public static final String FROM_ORNAMENT = "ornament";
        public static final String FROM_PROFILE = "profile";
    }

    @StringDef({
            PetBuyFrom.FROM_ROOM,
            PetBuyFrom.FROM_ORNAMENT,
            PetBuyFrom.FROM_PROFILE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PetBuyFromDef {

    }

}
