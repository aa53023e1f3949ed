/*
 * Groups constants for the gift module in nested types. These cover reason codes for gift detail
 * entries and the GiveModule enum, which tags where a give action started. They also cover intent
 * extra keys, source codes and limits for spread gifts and their states, plus product ids,
 * animation type codes, gift ids and an icon type string. Almost all values are compile-time
 * constants. GLOW_STICK is the exception: it is computed when ProductID is initialised.
 */
package gift.model;

import app.events2.ApiUrls;

/**
 * 礼物模块常量
 */
public class GiftConstants {


    /**
     * 礼物明细原因码
     */
    public interface GiftDetailsReason {

        int USER_RECEIVE = 501; // 用户收益

        int OFFICIAL_RECEIVE = 502; // 官方收益

        int EXCHANGE_RECEIVE = 503; // 套现收益

        int RANDOM_MATCH_RECEIVE = 504; // 随机匹配收益

        int SIGN_IN_RECEIVE = 505; // 签到收益

        int GRAB_GIFT_RECEIVE = 506; // 抢红包

        int CHALLENGE_WIN_RECEIVE = 507; // 赢得挑战收益

        int SYSTEM_GIFT_RECEIVE = 508; // 系统赠送礼物

        int OFFICIAL_DEDUCT = 541; // 扣除官方

        int EXCHANGE_DEDUCT = 542; // 扣除兑换

        int SEND_GIFT_DEDUCT = 521;

        int RANDOM_MATCH_GIVE_DEDUCT = 522;

        int DISTRIBUTE_GIFT_DEDUCT = 523;

        int CHALLENGE_LOSE_DEDUCT = 524; // 挑战失败
    }

    /**
     * Each constant carries an explicit code, so use getValue() rather than ordinal(). For
     * example, FROM_PET has value 18 but ordinal 19, and no constant uses value 25.
     */
    public enum GiveModule {
        DEFAULT(0),
        FROM_PROFILE(1),
        FROM_QUICK_MENU(2),
        FROM_ROOM_USER_AVATAR(3),
        FROM_ROOM_USER_LIST(4),
        FROM_RANDOM_MATCH_MORE(5),
        FROM_RANDOM_MATCH_SINGLE(6),
        FROM_CALL(7),
        FROM_GROUP_VOICE(8),
        FROM_MUSIC_ROOM(9),
        FROM_THUMB_UP_FLOWER(10),
        FROM_MOMENT_REWARD(11),
        FROM_CHAT_GIFT(12),

        FROM_WEREWOLF(13),
        FROM_DRAW_GUESS(14),
        FROM_BROWSER(15),
        FROM_TUTOR(16),
        FROM_BECKON(17),
        FROM_BECKO(17),
        FROM_PET(18),
        FROM_PET_GIVE_RETURN(19),
        FROM_ROOM_FUNCTION_BAR(20),
        FROM_CHAT_APPRENTICE(21),
        FROM_RECOMMEND_PEOPLE(22),
        FROM_RECOMMEND_PEOPLE_RETURN(23),
        FROM_GUARD_GIFT(24),
        FROM_LIGHT_GIFT(26), // 点亮礼物
        RANDOM_MATCH_CHAT_GIFT(27), // 随机匹配聊天礼物

        GAME_ROOM_FAST_GIVE_GIFT(28); // 游戏房快捷送礼


        private int mValue;

        GiveModule(int value) {
            this.mValue = value;
        }


        public int getValue() {
            return mValue;
        }
    }


    /**
     * EXTRA_ keys are intent extra names. FROM_ values identify the source, and the MAX_ values
     * are upper bounds for the spread-gift form.
     */
    public static class SpreadGift {

        public static final String EXTRA_ROOM_ID = "extra_room_id";
        public static final String EXTRA_FROM = "extra_from";

        public static final String EXTRA_IS_IN_CHAT_ROOM = "extra_is_in_chat_room";

        public static final int FROM_DAODAO = 1;

        public static final int FROM_GROUP = 2;

        public static final int FROM_CHAT_HALL = 3;
        public static final int FROM_ROOM_COMMAND = 4;

        public static final int MAX_POST_SCRIPT_CHAR_NUM = 25; // 附言最大字数
        public static final int MAX_GRAB_GIFT_PEOPLE_NUM = 100; // 最大抢礼物人数
        public static final int MAX_GRAB_GIFT_GOLD_NUM = 99999; // 最大抢礼物金币数量
        public static final int MAX_SEEKBAR_GIFT_NUM = 999; // 最大进度条拖动数量
    }

    /**
     * Numbered states 1 to 3.
     */
    public static class SpreadGiftState {
        public static final int SPREADING_GIFT = 1;
        public static final int SPREAD_GIFT_TIME_OUT = 2;
        public static final int SPREAD_END = 3;
    }

    /**
     * 商品id
     */
    public static final class ProductID {
        public static final int WHITE_ROSE = 1019;
        public static final int PINK_ROSE = 1031;
        public static final int YELLOW_ROSE = 1025;
        public static final int RED_ROSE = 1037;
        public static final int BlUE_ROSE = 1043;
        /**
         * Because this is set by a method call, it is not a constant expression, so it cannot be a
         * switch case label. Its value is fixed for the process once ProductID is initialised.
         */
        public static final int GLOW_STICK = ApiUrls.isAlternateEntry() ? 1425 : 1569; // 荧光棒
    }

    /**
     * 礼物动画类型
     */
    public static final class AnimationType {
        public static final int ME_ANIM_NONE = 0;
        public static final int ME_ANIM_SCALE = 1;
        public static final int ME_ANIM_SCALE_SHAKE = 2;
        public static final int ME_ANIM_SCALE_WITH_STAR = 3;
        public static final int ME_ANIM_SCALE_WITH_MULTI_STAR = 4;

        public static final int ROOM_ANIM_TRANSLATION = 1;
        public static final int ROOM_ANIM_SCALE = 2;
        public static final int ROOM_ANIM_MULTI_STARS = 3;
    }


    public static final class GiftID {
        /**
         * Holds the same five ids as the FLOWER_ constants below, in white, yellow, pink, red,
         * blue order.
         */
        public static final int[] sFlowerIDs = {1001, 1002, 1003, 1004, 1005};

        public static final int FLOWER_WHITE = 1001;
        public static final int FLOWER_YELLOW = 1002;
        public static final int FLOWER_PINK = 1003;
        public static final int FLOWER_RED = 1004;
        public static final int FLOWER_BlUE = 1005;

        /**
         * CHALLENGE_GIFT and MAGIC_ID are negative, unlike the positive flower ids above.
         */
        public static final int CHALLENGE_GIFT = -199;

        public static final int MAGIC_ID = -200;
    }


    public static final class IconType {
        public static final String ICON_SHOP = "shop";
    }

}
