/*
 * Keeps process-wide follower state in static fields: a fans list, a focus list, and an id set
 * that initFollowerIds resets to hold only the current user. Callers reach these through the
 * getters, edit entries through removeFollower, removeFan and setRemind, and start focus changes
 * through setFollowerState. Apart from the locking inside FollowerList, nothing here is
 * synchronized.
 */
package app.friend.manager;

import android.content.Context;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import friend.model.FollowerInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.request.FriendApi;
import app.request.UserProfileRequest;

public abstract class FollowerManager {

    private static FollowerList fansList = new FansFollowerList();

    private static FollowerList focusList = new FocusFollowerList();

    private static boolean initialized = false;

    private static Set followerIds = new LinkedHashSet<>();

    public static void removeFollower(int userId) {
        // Clears the id from the id set and from the focus list only; removeFan handles the fans
        // list.
        getFollowerIds().remove(userId);
        focusList.removeFollower(userId);
    }

    public static Set getFollowerIds() {
        return followerIds;
    }

    public static FollowerList getFocusList() {
        return focusList;
    }

    public static FollowerList getFansList() {
        return fansList;
    }

    public static void initFollowerIds() {
        followerIds.clear();
        followerIds.add(MasterManager.getMasterId());
    }

    public static void setFollowerState(Context context, int userId, int focus, int remind) {
        if (focus == 1) {
            Object blackList = FriendManager.getSecondaryFriend(userId);
            // A non-null secondary friend brings up a confirm dialog instead. OK deletes the
            // black-list entry and then sends the focus request, Cancel sends nothing, and the
            // return skips the direct request below.
            if (blackList != null) {
                AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
                builder.setTitle(R.string.common_prompt)
                        .setMessage(R.string.vst_string_black_focus)
                        .setPositiveButton(R.string.vst_string_common_ok,
                                (dialogInterface, i) -> {
                                    FriendApi.delBlackList(userId);
                                    UserProfileRequest.operationFocus(userId, focus, remind);
                                })
                        .setNegativeButton(R.string.common_cancel, null);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.create().show();
                return;
            }
        }
        UserProfileRequest.operationFocus(userId, focus, remind);
    }

    public static void refreshAll() {
        // While initialized is false, both lists are cleared and requested again starting from 0.
        if (!initialized) {
            FollowerList focusList = getFocusList();
            focusList.resetLocal();
            FollowerList fansList = getFansList();
            fansList.resetLocal();
        }
    }

    public static void removeFan(int userId) {
        fansList.removeFollower(userId);
    }

    public static void setRemind(int userId, int remindStatus) {
        // getFollowers copies the list but not its items, so setting remind here changes the
        // stored entries. Every matching entry is updated, and only a remindStatus of 1 counts as
        // true.
        for (FollowerInfo followerInfo : (List<FollowerInfo>) focusList.getFollowers()) {
            if (followerInfo.getUserId() == userId) {
                followerInfo.setRemind(remindStatus == 1);
            }
        }
    }

}
