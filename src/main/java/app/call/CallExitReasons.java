/*
 * Turns numeric call exit codes into user-facing text, mostly from string resources, and fills a
 * caller card's name, age and area views once the user card has been fetched asynchronously. Both
 * static methods take their context from the application or from the views, so they need no
 * activity.
 */
package app.call;

import app.context.AppContext;

import app.friend.manager.FriendManager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import logging.Logger2;

public abstract class CallExitReasons {

    /**
     * Several codes share one message. Codes 5, 6 and 1050025 all give the busy text. Codes 8,
     * 1050018 and 1050019 give an empty string. Any code not listed, such as 0, 9 or a negative
     * value, falls to the not-connected text.
     */
    public static String getExitReasonText(int reason) {
        Context context = AppContext.getApplication();
        switch (reason) {
            case 1:
                return context.getString(R.string.vst_string_call_exit_reason_invalid_channel);
            case 2:
                return context.getString(R.string.vst_string_call_exit_reason_invalid_caller);
            case 3:
                return context.getString(R.string.call_exit_reason_invalid_callee);

            case 5:
            case 6:
            case 1050025:
                return context.getString(R.string.vst_string_call_exit_reason_busy);
            case 7:
                return context.getString(R.string.vst_string_call_exit_reason_timeout);
            case 4:
                return context.getString(R.string.vst_string_call_exit_reason_offline);
            case 10:
                return context.getString(R.string.vst_string_call_exit_reason_hangup);
            case 16:
                // This is a fixed literal rather than a resource, so it is not localized like the
                // other reasons.
                return "对方版本过低";
            case 8:
            case 1050018:
            case 1050019:
                return "";
            case 1050020:
                return context.getString(R.string.vst_string_call_exit_reason_in_chatroom);
            default:
                return context.getString(R.string.vst_string_call_exit_reason_not_connect);
        }
    }

    /**
     * If nameView or the handler is null, nothing happens. Otherwise an "ID:" placeholder may be
     * shown, the card is queried, and the callback fills the area, name and age. The last query
     * argument is 0 while calling and 2 otherwise.
     */
    public static void bindUserCard(final int userId, Handler uiHanlder, TextView nameView, TextView ageView, TextView areaView, boolean isCalling) {
        if (nameView == null || uiHanlder == null) {
            return;
        }
        // Only an empty name is replaced, so a name already on screen stays until the card
        // arrives.
        if (isCalling && TextUtils.isEmpty(nameView.getText())) {
            nameView.setText("ID:" + userId);
        }
        Logger2.debug("ready get user card");
        UserDisplayUtils.queryUserCardByType(userId, (userCard, nobleBean) -> {
            // A null card leaves every view untouched, including the ID placeholder.
            if (userCard == null) return;
            if (areaView != null) {
                if (!TextUtils.isEmpty(userCard.getArea())) {
                    areaView.setText(userCard.getArea());
                    areaView.setVisibility(View.VISIBLE);
                } else {
                    areaView.setVisibility(View.GONE);
                }
            }
            // The name comes from FriendManager's display name for the card's id, not from
            // getUserName(). Its emoji become small images, and the text is ellipsized with a
            // limit of 200.0f.
            ViewHelper.setEllipsize(nameView, ParseIOSEmoji.getContainFaceString(nameView.getContext(), FriendManager.getDisplayName(userCard.getUserId()), ParseIOSEmoji.EmojiType.SMALL), 200.0f);

            int age = DateUtil.birthdayToAge(userCard.getBirthday());
            if (ageView != null) {
                // Any age below 1, such as 0 or a negative result, is shown as "1".
                ageView.setText(age < 1 ? "1" : String.valueOf(age));
                UserDisplayUtils.setGenderBackground(ageView, userCard.getGenderType());
            }
            CallManager.log("name:" + userCard.getUserName() + " gender:" + userCard.getGenderType() + " age:" + DateUtil.birthdayToAge(userCard.getBirthday()));
        }, isCalling ? 0 : 2);
    }
}
