/*
 * Works out the integer profile type that is put into an Intent under "extra_profile_type".
 * putProfileTypeExtra keeps an explicit type and recomputes only when it receives 10000. When
 * currentType is 2 it matches a screen's simple class name against a fixed table, when it is 4 it
 * asks ChatRoomManager which room type is active, and otherwise 10000 stays. The methods are
 * static and keep no state, so results depend only on their arguments and on ChatRoomManager's
 * current room.
 */
package home.manager;

import android.content.Intent;
import android.text.TextUtils;

import zalvira.ZalviRaUI;

import cn.velmeria.withu.ui.BlackListUI;

import common.ui.BrowserUI;

import friend.FavoriteUI;
import friend.MyTrackUI;
import friend.NewFriendUI;

import app.chatroom.room.ChatRoomManager;

import gift.GiftNotifyUI;
import gift.GiftRankDetailUI;
import gift.GiftRankListUI;

import home.CircleUI;

import message.InteractionNotifyUI;
import message.OfficialChatUI;
import message.c2c.ChatUINew;

import profile.ProfileAccompanyUI;
import profile.ProfilePraiseUI;

import search.SearchUI;

import task.LimitTimeTaskUI;

import renlalia.RenlaliaRankItemFragment;
import renlalia.RenlaliaSearchUI;

/**
 * <p>Description : 根据跳转名称，房间类型等获取对应的个人资料页面类型</p>
 */
public abstract class ProfileTypeHelper {

    // 根据传入的类型获取对应的个人资料类型，未知类型返回 -1
    public static int mapProfileTypeCode(int type) {
        // Only 2, 3 and 0 are mapped: for example 2 gives 8 and 0 gives 402, while 1 falls through
        // to -1.
        switch (type) {
            case 2:
                return 8;
            case 3:
                return 10;
            case 0:
                return 402;
        }
        return -1;
    }

    // 按房间状态获取个人资料类型，都不满足时返回 10000
    public static int getDefaultProfileType() {
        int profileType = 10000;
        // The checks are not exclusive: when both room checks pass, the later one wins and 403 is
        // returned.
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            profileType = 402;
        }
        if (ChatRoomManager.isRoomTypeOne()) {
            profileType = 403;
        }
        return profileType;
    }

    // 按房间状态获取个人资料类型，后面的判断优先，都不满足时返回 10000
    public static int getFallbackProfileType() {
        int fallbackProfileType = 10000;
        // Evaluation order sets priority: isRoomTypeTwo overrides the others, then
        // isRoomTypeZeroOrFour, so 403 survives only when neither later check passes.
        if (ChatRoomManager.isRoomTypeOne()) {
            fallbackProfileType = 403;

        }
        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            fallbackProfileType = 402;
        }
        if (ChatRoomManager.isRoomTypeTwo()) {
            fallbackProfileType = 404;
        }
        return fallbackProfileType;
    }

    /**
     * 根据类名获取个人资料类型
     *
     * @param className 类名
     * @return 对应type
     */
    public static int getProfileTypeByClassName(String className) {
        // Null or empty names skip the table and yield 10000; matching compares exact,
        // case-sensitive simple names, so a qualified name such as search.SearchUI never matches.
        if (!TextUtils.isEmpty(className)) {
            if (className.equals(ZalviRaUI.class.getSimpleName())) {
                return 14;
            } else if (className.equals(BlackListUI.class.getSimpleName())) {
                return 414;
            } else if (className.equals(FavoriteUI.class.getSimpleName())) {
                return 417;
            } else if (className.equals(BrowserUI.class.getSimpleName())) {
                return 416;
            } else if (className.equals(MyTrackUI.class.getSimpleName())) {
                return 430;
            } else if (className.equals(NewFriendUI.class.getSimpleName())) {
                return 418;
            } else if (className.equals(CircleUI.class.getSimpleName())) {
                return 418;
            } else if (className.equals(GiftRankListUI.class.getSimpleName()) || className.equals(GiftNotifyUI.class.getSimpleName()) || className.equals(GiftRankDetailUI.class.getSimpleName())) {
                return 420;
            } else if (className.equals(InteractionNotifyUI.class.getSimpleName())) {
                return 422;
            } else if (className.equals(OfficialChatUI.class.getSimpleName())) {
                return 5;
            } else if (className.equals(ProfilePraiseUI.class.getSimpleName())) {
                return 423;
            } else if (className.equals(SearchUI.class.getSimpleName())) {
                return 424;
            } else if (className.equals(ChatUINew.class.getSimpleName())) {
                return 5;
            } else if (className.equals(ZalviRaUI.class.getSimpleName())) {
                return 14;
            } else if (className.equals(LimitTimeTaskUI.class.getSimpleName())) {
                return 7;
            } else if (className.equals(RenlaliaSearchUI.class.getSimpleName())) {
                return 427;
            } else if (className.equals(RenlaliaRankItemFragment.class.getSimpleName())) {
                return 406;
            } else if (className.equals(ProfileAccompanyUI.class.getSimpleName())) {
                return 431;
            }
        }
        return 10000;
    }

    public static void putProfileTypeExtra(int currentType, String className, int type, Intent intent) {
        // Any type other than 10000 is written unchanged, whatever currentType and className are.
        int profileTypeCode = type;
        // 10000 为默认值，此时按来源重新计算类型
        if (profileTypeCode == 10000) {
            // Example: currentType 2 with className "SearchUI" writes 424, currentType 4 writes
            // getFallbackProfileType's result, and any other currentType keeps 10000.
            if (currentType == 2) {
                profileTypeCode = ProfileTypeHelper.getProfileTypeByClassName(className);
            } else if (currentType == 4) {
                profileTypeCode = ProfileTypeHelper.getFallbackProfileType();
            } else {
                profileTypeCode = 10000;
            }
        }

        // intent must be non-null; the extra is stored as an int, so readers must fetch it with
        // getIntExtra.
        intent.putExtra("extra_profile_type", profileTypeCode);
    }
}
