/*
 * Groups integer codes for invitation and share features into nested holder classes, with IntDef
 * annotations that let lint check which ints a field or parameter may hold. ShareFromDef lists
 * every ShareFrom code. ShareType both declares its codes and names them in its own IntDef. Codes
 * repeat across holders (1 appears in several), so a bare int means something only alongside the
 * holder it came from.
 */
package chatroom.invite.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TypeDef {


    /**
     * Both codes here reuse the values 1 and 2 that InvitationActionType also uses.
     */
    public static class InvitationShareType {
        public final static int MY_INVITATION = 1;
        public final static int JUST_INVITATION = 2;
    }

    public static class InvitationActionType {
        public final static int OPEN = 1;
        public final static int DOWNLOAD = 2;
    }

    /**
     * Identifies where a share was started. A new code must also be added to ShareFromDef, or lint
     * will flag it when passed where that annotation is expected.
     */
    public static class ShareFrom {
        public static final int SHARE_FROM_SETTING = 1;
        public static final int SHARE_FROM_DRAWGUESS = 2;
        public static final int SHARE_FROM_ACTIVITIES = 3;
        public static final int SHARE_FROM_INVITATION = 4;
        public static final int SHARE_FROM_CP_HOUSE_CAPTURE = 5;
        public static final int SHARE_FROM_WALLET_INVITATION = 6;
        public static final int SHARE_FROM_FARM_LUCK = 7;
        public static final int SHARE_FROM_INVITATION_VND = 8;
    }

    /**
     * Marking an int parameter with this makes lint warn on any value outside the eight ShareFrom
     * codes.
     */
    @IntDef({ShareFrom.SHARE_FROM_SETTING,
            ShareFrom.SHARE_FROM_DRAWGUESS,
            ShareFrom.SHARE_FROM_ACTIVITIES,
            ShareFrom.SHARE_FROM_INVITATION,
            ShareFrom.SHARE_FROM_CP_HOUSE_CAPTURE,
            ShareFrom.SHARE_FROM_WALLET_INVITATION,
            ShareFrom.SHARE_FROM_FARM_LUCK,
            ShareFrom.SHARE_FROM_INVITATION_VND,
    })
    public @interface ShareFromDef {
    }

    /**
     * 可邀请的项目
     */
    public static class InvitationShareEntry {
        /**
         * 我的徒弟
         */
        public final static int APPRENTICE = 1;
        /**
         * 徒弟+
         */
        public final static int APPRENTICE_PLUS = 2;
        /**
         * 我的邀请
         */
        public final static int ME = 3;
        /**
         * 设置
         */
        public final static int SETTING = 4;
    }

    /**
     * The annotation names constants declared inside its own type, which works because fields of
     * an annotation type are implicitly public static final.
     */
    @IntDef({
            ShareType.SHARE_TYPE_DEFAULT,
            ShareType.SHARE_TYPE_FRIEND,
            ShareType.SHARE_TYPE_GROUP,
            ShareType.SHARE_TYPE_CHAT_HALL,
            ShareType.SHARE_TYPE_ALL_PEOPLE,
            ShareType.SHARE_TYPE_MOMENT,
            ShareType.SHARE_TYPE_SAVE_LOCAL,
            ShareType.SHARE_TYPE_SMS,
            ShareType.SHARE_TYPE_COPY_URL,
            ShareType.SHARE_TYPE_ACCUSE,
            ShareType.SHARE_TYPE_SCREEN_SHOT,
            ShareType.SHARE_TYPE_DELETE,
            ShareType.SHARE_TYPE_FACEBOOK,
            ShareType.SHARE_TYPE_INSTAGRAM,
            ShareType.SHARE_TYPE_LINE,
            ShareType.SHARE_TYPE_ZALO,
            ShareType.SHARE_TYPE_WHATSAPP,
            ShareType.SHARE_TYPE_MEET})

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
        // Zero is the no-share default. Codes 1 to 4 are the in-app targets named in the comments,
        // and codes from 10 upward name the other share actions.
        int SHARE_TYPE_DEFAULT = 0;//默认无效类型
        int SHARE_TYPE_FRIEND = 1;//分享给好友
        int SHARE_TYPE_GROUP = 2;//分享给家族
        int SHARE_TYPE_CHAT_HALL = 3;//分享给大厅
        int SHARE_TYPE_ALL_PEOPLE = 4;//分享给全部

        int SHARE_TYPE_MOMENT = 11;//朋友圈
        int SHARE_TYPE_SAVE_LOCAL = 12;//保存本地
        // Codes are not declared in numeric order: SMS is 10 although written after 11 and 12.
        // Check a new value against every existing one, not just its neighbours.
        int SHARE_TYPE_SMS = 10;//短信
        int SHARE_TYPE_COPY_URL = 13;//复制链接

        int SHARE_TYPE_ACCUSE = 14;
        int SHARE_TYPE_SCREEN_SHOT = 16;
        int SHARE_TYPE_LINE = 17;
        int SHARE_TYPE_FACEBOOK = 18;
        int SHARE_TYPE_WHATSAPP = 21;

        int SHARE_TYPE_DELETE = 15;//删除
        int SHARE_TYPE_INSTAGRAM = 22;//Instagram
        int SHARE_TYPE_ZALO = 23;//Zalo

        // Codes 5 to 9 and 19 are not taken by any constant here.
        int SHARE_TYPE_MEET = 20;
    }
}
