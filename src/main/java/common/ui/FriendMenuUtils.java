/*
 * Builds bottom-sheet menus of friend actions for a user id and carries out the chosen action. The
 * menu methods fill a list of ChatSettingItem entries, and the listener reads the type code back
 * from the tapped index, so list order and type codes must stay in step. Destructive actions go
 * through confirmation dialogs that check the network when OK is tapped before calling FriendApi.
 * When the user is the couple peer per CoupleState.comparePeerId, delete and blacklist go through
 * releaseCpRelationship instead. Several paths cast the context to BaseActivity, Activity or
 * FragmentActivity, so callers must pass an activity.
 */
package common.ui;

import accuse.TextPicAccuseUI;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;

import app.call.CallManager;

import app.context.AppContext;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;
import common.widget.dialog.YWDialog;

import couple.widget.BottomNormalDialog;

import app.feature.VipManager;

import java.util.ArrayList;
import java.util.List;

import login.LoginDialogUI;

import app.request.FriendApi;
import app.request.UserProfileRequest;

import profile.ModifyProfileUI;
import profile.SetupEditTextUI2;

import app.chat.util.CoupleState;

import analytics2.StatisticsReporter;

import vip.VipActivity;

import setting.ChatSettingItem;

public abstract class FriendMenuUtils {

    /**
     * Asks for confirmation, then sends FriendApi.addBlackList. A master user id of 0 opens the
     * login screen instead, and an active call whose callee is userId stops with a toast. The
     * network is checked when OK is tapped, not when the dialog opens.
     */
    private static void addBlacklist(Context context, int userId) {
        if (MasterManager.getMaster().getUserId() == 0) {
            LoginDialogUI.startActivity(context);
            return;
        }
        if (CallManager.isCallActive2() && CallManager.getInstance().getCalleeUserId() == userId) {
            ((BaseActivity) context).showToast(R.string.vst_common_toast_calling_not_operate);
            return;
        }
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setExitBtnShow2(false);
        builder.setTitleRes(R.string.vst_string_friends_tip_confirm_add_blacklist);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (view, which) -> {
            if (!NetworkHelper.isAvailable(context)) {
                ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
                return;
            }
            FriendApi.addBlackList(userId);
        });
        builder.create(true).show((BaseActivity) context, "addBlacklist-Alert");
    }

    /**
     * Same confirm-then-request flow for FriendApi.delBlackList, but built with AlertDialogEx on
     * the given context and without the login or call checks.
     */
    private static void removeBlacklist(Context context, int userId) {
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_prompt)
                .setMessage(R.string.friends_tip_confirm_del_blacklist)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                    if (!NetworkHelper.isAvailable(context)) {
                        ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
                        return;
                    }
                    FriendApi.delBlackList(userId);
                });
        builder.create().show();
    }

    /**
     * Confirms deletion; when OK is tapped it needs a connection and checks friendship again, so a
     * user who is no longer a friend by then gets a failure toast and no request is sent.
     */
    private static void deleteFriend(Context context, int userId) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setExitBtnShow2(false);
        builder.setTitleRes(R.string.friends_tip_confirm_del_friend);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (view, which) -> {
            if (!NetworkHelper.isConnected(context)) {
                ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
                return;
            }
            if (FriendManager.isFriend(userId)) {
                FriendApi.delFriend(userId);
            } else {
                ((BaseActivity) context).showToast(R.string.vst_string_friends_del_friend_failed);
            }
        });
        builder.create(true).show((BaseActivity) context, "deleteFriend-Alert");
    }

    /**
     * Opens SetupEditTextUI2 with the current memo and name as plain text after ParseIOSEmoji
     * processing. With no Friend record, or with both fields empty, both strings are passed empty.
     * The memo goes before the name in the argument list.
     */
    private static void editFriendRemark(Context context, int userId) {
        Friend friend = FriendManager.getFriend(userId);
        if (friend == null) {
            SetupEditTextUI2.startActivityForActivity((Activity) context, 2, "", "", userId);
            return;
        }
        if (TextUtils.isEmpty(friend.getUserName()) && TextUtils.isEmpty(friend.getFriendMemo())) {
            SetupEditTextUI2.startActivityForActivity((Activity) context, 2, "", "", userId);
            return;
        }
        SpannableStringBuilder userName = ParseIOSEmoji.getContainFaceString(context, friend.getUserName(), ParseIOSEmoji.EmojiType.SMALL);
        SpannableStringBuilder friendMemo = ParseIOSEmoji.getContainFaceString(context, friend.getFriendMemo(), ParseIOSEmoji.EmojiType.SMALL);
        SetupEditTextUI2.startActivityForActivity((Activity) context, 2, friendMemo.toString(), userName.toString(), userId);
    }

    /**
     * Shows a short menu for a friend or follower. Nothing happens for a null context, a
     * non-positive id, the master's own id, or a user who is neither. Example: a friend who is
     * also a follower gets items [3, 10], and tapping index 1 reads type 10 and calls
     * UserProfileRequest.operationFocus.
     */
    public static void showFriendOperations(Context context, int userId) {
        if (context == null || userId <= 0 || MasterManager.isMaster(userId)) {
            return;
        }
        if (!FriendManager.isFriend(userId) && !FollowerManager.getFollowerIds().contains(userId)) {
            return;
        }
        List haveCancelData = new ArrayList<>();
        BottomNormalDialog dialog = new BottomNormalDialog();
        if (FriendManager.isFriend(userId)) {
            haveCancelData.add(new ChatSettingItem(3, R.string.friends_delete_friend));
        }
        if (FollowerManager.getFollowerIds().contains(userId)) {
            haveCancelData.add(new ChatSettingItem(10, R.string.vst_string_chat_room_cancel_favorite));
        }
        dialog.setHaveCancelData(haveCancelData);
        dialog.setListener(index -> {
            // The tapped index maps back through the same list, so items must be added in display
            // order.
            int c = ((ChatSettingItem) haveCancelData.get(index)).getType();
            if (c == 3) {
                // Deleting the couple peer goes through releaseCpRelationship, with its own
                // confirmation title; other users go through deleteFriend.
                if (CoupleState.comparePeerId(userId)) {
                    releaseCpRelationship(context, userId, 3);
                    return;
                } else {
                    deleteFriend(context, userId);
                    return;
                }
            }
            if (c == 10) {
                UserProfileRequest.operationFocus(userId, 0, 3);
            }
        });
        // The dialog is shown only for a FragmentActivity context; otherwise the method just
        // returns.
        if (context instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) context), "BottomNormalDialog");
        }
    }

    /**
     * Plain profile menu: no clear-track item and no callback.
     */
    public static void showProfileMenu(Context context, int userId) {
        showProfileMenuWithOptions(context, userId, false, null);
    }

    /**
     * Menu items depend on who userId is. The master sees only type 8. Anyone else may get type 9
     * first when showClearTrack is set, then friend, secondary-friend or stranger items. Example:
     * a friend with getIsXingFriend 0 and getFriendBlock 0 who is not secondary, with
     * showClearTrack true, yields types [9, 1, 6, 3, 11, 5, 7], so tapping index 3 deletes the
     * friend.
     */
    public static void showProfileMenuWithOptions(Context context, int userId, boolean showClearTrack, OnAvailableAction callback) {
        if (context == null) {
            return;
        }
        List haveCancelData = new ArrayList<>();
        BottomNormalDialog dialog = new BottomNormalDialog();
        if (MasterManager.isMaster(userId)) {
            haveCancelData.add(new ChatSettingItem(8, R.string.profile_modify));
        } else {
            if (showClearTrack) {
                // 清理痕迹菜单项
                haveCancelData.add(new ChatSettingItem(9, R.string.vst_string_clear_track_text));
            }
            if (FriendManager.isFriend(userId)) {
                haveCancelData.add(new ChatSettingItem(1, R.string.vst_string_modify_remarks));
                // getIsXingFriend 1 offers the cancel item (2); any other value offers the set
                // item (6).
                if (FriendManager.getFriend(userId).getIsXingFriend() == 1) {
                    haveCancelData.add(new ChatSettingItem(2, R.string.vst_string_profile_setup_xing_cancel));
                } else {
                    haveCancelData.add(new ChatSettingItem(6, R.string.profile_setup_xing_friend));
                }
                haveCancelData.add(new ChatSettingItem(3, R.string.friends_delete_friend));
                // Type 11 keeps one code for both labels; toggleFriendBlock decides the direction
                // from the current value at tap time.
                if (FriendManager.getFriend(userId).getFriendBlock() == 1) {
                    haveCancelData.add(new ChatSettingItem(11, R.string.vst_string_profile_friend_menu_unblock_moment));
                } else {
                    haveCancelData.add(new ChatSettingItem(11, R.string.vst_string_profile_friend_menu_block_moment));
                }
                // isSecondaryFriend picks remove-blacklist (4) over add-blacklist (5), here and in
                // the branch below.
                if (FriendManager.isSecondaryFriend(userId)) {
                    haveCancelData.add(new ChatSettingItem(4, R.string.vst_string_profile_friend_menu_remove_blacklist));
                } else {
                    haveCancelData.add(new ChatSettingItem(5, R.string.vst_string_profile_friend_menu_add_blacklist_an));
                }
                haveCancelData.add(new ChatSettingItem(7, R.string.vst_string_profile_friend_menu_accuse));
            } else if (FriendManager.isSecondaryFriend(userId)) {
                haveCancelData.add(new ChatSettingItem(7, R.string.vst_string_profile_friend_menu_accuse));
                haveCancelData.add(new ChatSettingItem(4, R.string.vst_string_profile_friend_menu_remove_blacklist));
            } else {
                haveCancelData.add(new ChatSettingItem(7, R.string.vst_string_profile_friend_menu_accuse));
                haveCancelData.add(new ChatSettingItem(5, R.string.vst_string_profile_friend_menu_add_blacklist_an));
            }
        }
        dialog.setHaveCancelData(haveCancelData);
        dialog.setListener(index -> {
            // The Friend is fetched again at tap time and may be null, which is why types 2, 6 and
            // 11 check it. Unknown types, including 10, do nothing here.
            Friend friend = FriendManager.getFriend(userId);
            switch (((ChatSettingItem) haveCancelData.get(index)).getType()) {
                case 1:
                    editFriendRemark(context, userId);
                    break;
                case 2:
                    if (friend != null) {
                        // The flag is changed locally before updFriendGroup sends it, and the
                        // success toast is shown without waiting for a reply.
                        friend.setIsXingFriend(0);
                        FriendApi.updFriendGroup(friend.getUserId(), friend.getIsXingFriend());
                        ToastUtils.showResourceDefault(R.string.vst_string_profile_sign_friend_cancel_success);
                    }
                    break;
                case 3:
                    if (CoupleState.comparePeerId(userId)) {
                        releaseCpRelationship(context, userId, 3);
                    } else {
                        deleteFriend(context, userId);
                    }
                    break;
                case 4:
                    removeBlacklist(context, userId);
                    break;
                case 5:
                    if (CoupleState.comparePeerId(userId)) {
                        releaseCpRelationship(context, userId, 5);
                    } else {
                        addBlacklist(context, userId);
                    }
                    break;
                case 6:
                    if (friend != null) {
                        friend.setIsXingFriend(1);
                        FriendApi.updFriendGroup(friend.getUserId(), friend.getIsXingFriend());
                        ToastUtils.showResourceDefault(R.string.profile_sign_friend_success);
                    }
                    break;
                case 7:
                    TextPicAccuseUI.startActivity(context, userId);
                    break;
                case 8:
                    context.startActivity(new Intent(context, ModifyProfileUI.class));
                    break;
                case 9:
                    // 清理痕迹菜单项：检查 VIP 状态后执行清理
                    if (!VipManager.INSTANCE.getLoading().get()) {
                        showNonVipAlert(context);
                    } else {
                        if (callback != null) {
                            callback.onAvailable();
                        }
                    }
                    break;
                case 11:
                    // 屏蔽动态开关：切换好友屏蔽动态状态
                    if (friend != null) {
                        toggleFriendBlock(friend);
                    }
                    break;
            }
        });
        if (context instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) context), "BottomNormalDialog");
        }
    }

    /**
     * Shown on AppContext.getTopActivity() rather than the given context, which is used only to
     * start VipActivity. With no top activity nothing is shown. Confirming reports 136 to
     * StatisticsReporter before opening VipActivity.
     */
    public static void showNonVipAlert(Context context) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.common_prompt);
        builder.setExitBtnShow2(true);
        builder.setExitImageRes(R.drawable.yw_exit_close_dialog);
        builder.setMessageText(AppContext.getString2(R.string.vst_string_clear_footprint_vip_tips_an));
        builder.setMessageTextColor(AppContext.getColorOfTop(R.color.vst_content));
        builder.setPositiveButton(R.string.vst_string_vip_understand, (view, which) -> {
            StatisticsReporter.report(136);
            VipActivity.startActivity(context);
        });
        builder.setPositiveTextColor(R.color.rank_room_tv);
        builder.setNegativeButton(R.string.common_cancel, null);
        YWDialog dialog = builder.create(true);
        FragmentActivity activity = AppContext.getTopActivity();
        if (activity != null) {
            dialog.show(activity, "showNonVipAlertDialog");
        }
    }

    /**
     * Run by the clear-track menu item when it passes the getLoading() check.
     */
    public interface OnAvailableAction{
        void onAvailable();
    }

    /**
     * type reuses the menu codes: 3 sends delFriend and 5 sends addBlackList after confirmation
     * and a connection check, and any other value makes OK do nothing. Network errors use
     * ToastUtils, but the dialog still needs a BaseActivity context.
     */
    private static void releaseCpRelationship(Context context, int userId, int type) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setExitBtnShow2(false);
        builder.setTitleRes(R.string.vst_string_delete_friend_remove_cp_relationship);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.setPositiveButton(R.string.vst_string_common_ok, (view, which) -> {
            if (!NetworkHelper.isConnected(context)) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                return;
            }
            if (type == 3) {
                FriendApi.delFriend(userId);
            } else if (type == 5) {
                FriendApi.addBlackList(userId);
            }
        });
        builder.create(true).show((BaseActivity) context, "showReleaseFriend-Alert");
    }

    /**
     * 切换好友动态屏蔽状态：未屏蔽则屏蔽，已屏蔽则取消屏蔽
     */
    private static void toggleFriendBlock(Friend friend) {
        // Example: current 1 gives target 0; current 0, or any other value, gives target 1.
        int userId = friend.getUserId();
        int current = friend.getFriendBlock();
        int target = (current == 1) ? 0 : 1;
        // The transaction key holds the user id, and FriendApi.updFriendFbValue is sent only when
        // isRepeated() reports false for it.
        boolean repeated = TransactionManager.newTransaction("onUpdFriend_" + userId, null, 15000L, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object key, Object result) {
                // Results that are not a Friend are ignored. The toast and report follow the block
                // value in the returned Friend, not target, and run on the UI thread via
                // Dispatcher: blocking reports 326 and unblocking reports 327.
                if (!(result instanceof Friend)) {
                    return;
                }
                Friend updFriend = (Friend) result;
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updFriend.getFriendBlock() == 1) {
                            StatisticsReporter.report(326, updFriend.getUserId());
                            ToastUtils.showResourceDefault(R.string.vst_string_friend_block_moment_success);
                        } else {
                            StatisticsReporter.report(327, updFriend.getUserId());
                            ToastUtils.showResourceDefault(R.string.vst_string_friend_unblock_moment_success);
                        }
                    }
                });
            }
        }).isRepeated();
        if (!repeated) {
            FriendApi.updFriendFbValue(userId, target);
        }
    }
}
