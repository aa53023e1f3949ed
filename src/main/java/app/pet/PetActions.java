/*
 * Static entry points that turn pet actions in the UI into dialogs, web pages and server requests
 * through PetRequest. Feeding shows a one-time confirmation, then checks the coin balance before
 * it sends the feed request. Beckoning checks the pet's state, the room and the remaining count,
 * and either sends the request or explains the refusal with a toast. The diary, help, level and
 * couple store pages are URLs built from ApiUrls and session data and opened in BrowserUI. State
 * shared with PetEventDispatcher lives in UserSettings: the first-feed hint flags, the
 * unread-message flag and the stored back notification JSON.
 */
package app.pet;

import app.pet.dialog.PetInfoDialog;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.chatroom.room.ChatRoomManager;

import app.context.AppContext;

import app.events2.ApiUrls;

import numberformat.CoinShop;

import app.prefs.UserSettings;

import app.request.PetRequest;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import gift.SendGiftDialog;
import gift.model.GiftConstants;

import java.util.Locale;

import org.json.JSONException;

import ornament.OrnamentTypeUI;

import pet.model.PetBackNotify;
import pet.model.PetBeckonInfo;
import pet.model.PetDialogInfo;
import pet.model.PetInfo;

import pet.widget.LeaveMessageDialog;

import shop.BuyCoinActUI;

import toast.ToastUtils;

public abstract class PetActions {

    /**
     * Fills in the pet's details asynchronously before showing PetInfoDialog; a null argument does
     * nothing.
     */
    public static void showPetDialog(PetDialogInfo petDialogInfo) {
        if (petDialogInfo == null) {
            return;
        }
        // Normalises the couple so that coupleId1 is the current user. For example, ids (7, 3)
        // with the master being 3 become (3, 7). If the master is already in slot 1 or absent, the
        // ids are left unchanged.
        if (MasterManager.isMaster(petDialogInfo.getCoupleId2())) {
            petDialogInfo.setCoupleId2(petDialogInfo.getCoupleId1());
            petDialogInfo.setCoupleId1(MasterManager.getMasterId());
        }
        // The dialog is built inside the callback, so it appears only after PetInfoCache delivers
        // a PetInfo; a null result drops the request with no feedback.
        PetInfoCache.fetchPetInfo(petDialogInfo.getPetId(), true, info -> {
            if (info == null) {
                return;
            }
            petDialogInfo.setPetInfo(info);
            new PetInfoDialog(petDialogInfo).show();
        });
    }

    /**
     * aimId only decides which first-time hint and message apply (the user's own pet or someone
     * else's); the feed request always targets petInfo's owner.
     */
    public static void feedPet(Context context, PetInfo petInfo, int aimId) {
        if (petInfo == null) {
            return;
        }

        if (MasterManager.isMaster(aimId)) {
            if (UserSettings.isPetFirstFeedHint()) {
                // The flag is cleared before the dialog opens. Its OK button calls feedPet again,
                // and this order makes that second call skip the hint and go on to the coin check.
                // Cancelling also consumes the hint, so the next feed goes straight through.
                UserSettings.setPetFirstFeedHint(false);
                showFeedConfirmDialog(context, petInfo, aimId);
                return;
            }
        } else {
            if (UserSettings.isPetFirstFeedHintOthers()) {
                UserSettings.setPetFirstFeedHintOthers(false);
                showFeedConfirmDialog(context, petInfo, aimId);
                return;
            }
        }

        // Compares the total coin balance against the feed price. When it is short, the user is
        // offered the coin shop and no request is sent.
        boolean petEnough = CoinShop.hasEnoughTotalCoins(petInfo.getFeedGold());
        if (!petEnough) {
            showLackGoldDialog(context);
        } else {
            PetRequest.feedPet(petInfo.getPetId(), petInfo.getOwnerId(), MasterManager.getMasterName());
        }
    }

    /**
     * Zero-pads to at least four characters, with the sign counted in the width: 42 gives "0042",
     * 12345 stays "12345", and -5 gives "-005". Locale.ENGLISH keeps the digits ASCII.
     */
    public static String formatPetId(int petId) {
        return String.format(Locale.ENGLISH, "%04d", petId);
    }

    /**
     * Computes the seconds elapsed since the notify's send time, treated as epoch seconds. For
     * example, a send time of 940 at a current time of 1000 gives 60. A null notify, or a send
     * time at or after now, yields 1, so the result is never below 1.
     */
    public static long calcBackDuration(PetBackNotify notify) {
        if (notify != null) {
            long duration = System.currentTimeMillis() / 1000 - notify.getSendDt();
            return duration <= 0 ? 1 : duration;
        }
        return 1;
    }

    /**
     * Reads back the JSON that onPetBack stored through PetBackNotify.objectToJson. A JSON parse
     * error is printed and turned into null.
     */
    public static PetBackNotify loadPetBackNotify() {
        try {
            return PetBackNotify.jsonToObject(UserSettings.getPetBackNotifyInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void openPetDiary(int userId, int ownerId, long coupleId) {
        // Opening the diary counts as reading it: the unread flag and the stored back notification
        // are both cleared before the page loads.
        UserSettings.setPetHaveUnreadMessage(false);
        UserSettings.setPetBackNotifyInfo("");
        // The card is dereferenced without a null check, so UserCardManager must already hold a
        // card for ownerId.
        UserCard userCard = UserCardManager.getCard(ownerId);
        String url = ApiUrls.getRootUrl() + "/pet/diary?ywuid=%d&pet_id=%d&gender=%d&c_type=%d&ywver=%d&ywsid=%s&cp_id=%d";
        // Placeholders are filled in order: ownerId to ywuid, userId to pet_id, the card's gender,
        // a fixed c_type of 1, the minor version to ywver, the session id to ywsid, and coupleId
        // to cp_id.
        url = String.format(Locale.ENGLISH, url, ownerId, userId, userCard.getGenderType(), 1, VersionUtils.getVersionMinor(), MasterManager.getSessionId(), coupleId);
        BrowserUI.startActivity(AppContext.getTopActivity(), url,
                false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));

    }

    public static void openPetHelp(PetInfo petInfo) {
        if (petInfo == null) {
            return;
        }
        String url = ApiUrls.getRootUrl() + "/pet/help?pet_id=%d&is_owner=%d";
        // is_owner is 1 only when the current user owns the pet, so the help page can tell owners
        // from visitors.
        url = String.format(Locale.ENGLISH, url, petInfo.getPetId(), MasterManager.isMaster(petInfo.getOwnerId()) ? 1 : 0);
        BrowserUI.startActivity(AppContext.getTopActivity(), url,
                false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    public static void openPetLevel(PetInfo petInfo) {
        if (petInfo == null) {
            return;
        }
        String url = ApiUrls.getRootUrl() + "/pet/level?pet_id=%d&pet_type=%d";
        url = String.format(Locale.ENGLISH, url, petInfo.getPetId(), petInfo.getType());
        BrowserUI.startActivity(AppContext.getTopActivity(), url,
                false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    /**
     * Same flow as openPetDiary, with the same clearing of unread state, but the URL has no cp_id
     * parameter.
     */
    public static void openPetDiaryNoCp(int userId, int ownerId) {
        UserSettings.setPetHaveUnreadMessage(false);
        UserSettings.setPetBackNotifyInfo("");
        UserCard userCard = UserCardManager.getCard(ownerId);
        String url = ApiUrls.getRootUrl() + "/pet/diary?ywuid=%d&pet_id=%d&gender=%d&c_type=%d&ywver=%d&ywsid=%s";
        url = String.format(Locale.ENGLISH, url, ownerId, userId, userCard.getGenderType(), 1, VersionUtils.getVersionMinor(), MasterManager.getSessionId());
        BrowserUI.startActivity(AppContext.getTopActivity(), url,
                false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));

    }

    public static void openCpStore(Context activity, long coupleId, int reach) {
        if (activity == null) {
            return;
        }
        String url = ApiUrls.getRootUrl() + "/pet/cpStore?from=cp_room&c_type=%d&ywver=%d&ywsid=%s&ywuid=%d&cp_id=%d&adopt_reach=%d";
        url = String.format(Locale.ENGLISH, url, 1, VersionUtils.getVersionMinor(), MasterManager.getSessionId(), MasterManager.getMasterId(), coupleId, reach);
        // Unlike the other page openers, this one uses the caller's context instead of the top
        // activity, so it works without a tracked top activity.
        BrowserUI.startActivity(activity, url,
                false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    public static void openOrnamentPage(Context context) {
        OrnamentTypeUI.startActivity(context, 10001);
    }

    public static void hitPet(int paymentType) {
        // Requests are throttled by PetManager.allowRequest; when that refuses, only a "too often"
        // toast is shown and nothing is sent.
        if (PetManager.allowRequest()) {
            PetRequest.hitPet(paymentType, MasterManager.getMasterName());
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_hit_pet_too_often);
        }

    }

    public static void beckonPet(PetBeckonInfo beckonInfo) {
        // Both the info and its pet id must be valid before any check; otherwise the call is
        // ignored with no toast.
        if (beckonInfo == null || !PetInfoCache.isPetId(beckonInfo.getPetId())) {
            return;
        }
        if (!canBeckonPet(beckonInfo)) {
            checkBeckonFailure(beckonInfo);
        } else {
            // The room id comes from the current chat room and is narrowed to int for the request.
            PetRequest.beckonPet(beckonInfo.getPetId(), (int) ChatRoomManager.getRoom().getId());
        }
    }

    /**
     * Mirror of beckonPet, reading the couple-pet fields (cpPetID, state and counts) instead of
     * the personal ones.
     */
    public static void beckonCpPet(PetBeckonInfo beckonInfo) {
        if (beckonInfo == null || !PetInfoCache.isPetId(beckonInfo.getCpPetID())) {
            return;
        }
        if (!canBeckonCpPet(beckonInfo)) {
            checkCpBeckonFailure(beckonInfo);
        } else {
            PetRequest.beckonPet(beckonInfo.getCpPetID(), (int) ChatRoomManager.getRoom().getId());
        }
    }

    /**
     * Beckoning needs four things at once: a valid couple-pet id, a state of 0, no valid pet
     * already in the room, and uses left. For example, a total of 3 with a current count of 3
     * leaves 0 uses, so the result is false.
     */
    public static boolean canBeckonCpPet(PetBeckonInfo beckonInfo) {
        boolean petActivated = (beckonInfo.getCpPetState() == 0);
        boolean petInRoom = PetInfoCache.isPetId(beckonInfo.getRoomPetId());
        int remain = beckonInfo.getCpPetTotalCnt() - beckonInfo.getCpPetCurCnt();
        return PetInfoCache.isPetId(beckonInfo.getCpPetID()) && petActivated && (!petInRoom) && remain > 0;
    }

    /**
     * Same rule as canBeckonCpPet, applied to the personal pet's id, state and total/current
     * counts.
     */
    public static boolean canBeckonPet(PetBeckonInfo beckonInfo) {
        boolean petActivated = (beckonInfo.getPetState() == 0);
        boolean petInRoom = PetInfoCache.isPetId(beckonInfo.getRoomPetId());
        int remain = beckonInfo.getTotalCount() - beckonInfo.getCurrentCount();
        return PetInfoCache.isPetId(beckonInfo.getPetId()) && petActivated && (!petInRoom) && remain > 0;
    }

    public static void showPetInputDialog(Context context, int ownerId) {
        LeaveMessageDialog dialog = new LeaveMessageDialog(context, ownerId);
        // The activity is captured once, so the dismiss listener restores the mode on that same
        // window even if another activity comes to the top meanwhile.
        Activity activity = AppContext.getTopActivity();
        if (activity != null && activity.getWindow() != null) {
            // ADJUST_NOTHING stops the window from resizing while the keyboard is up for the
            // message box. On dismiss the mode is set to ADJUST_RESIZE, whatever it was before.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        dialog.setOnDismissListener(dialog1 -> {
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
        dialog.show();
    }

    public static void showGiftDialog(Context context, int ownerId) {
        if (context == null) {
            return;
        }

        // The ownerId argument must pass PetInfoCache.isPetId, otherwise no gift dialog opens.
        if (!PetInfoCache.isPetId(ownerId)) {
            return;
        }

        SendGiftDialog dialog = SendGiftDialog.Companion.newInstance(GiftConstants.GiveModule.FROM_PET, ownerId);
        dialog.show(context);
    }

    private static void showLackGoldDialog(Context context) {
        if (context == null) {
            return;
        }

        // OK dismisses the dialog and opens the coin purchase screen; cancel has a null listener,
        // so it only closes.
        DialogUtil.showCustomTextDialog(context,
                context.getString(R.string.common_prompt),
                context.getString(R.string.vst_string_gift_lack_gold_message),
                context.getString(R.string.vst_string_common_ok),
                context.getString(R.string.common_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    BuyCoinActUI.startActivity(context);
                },
                null);
    }

    private static void showFeedConfirmDialog(Context context, PetInfo petInfo, int aimId) {
        if (context == null) {
            return;
        }

        // The default message holds the feed price and the vitality gained. When feeding someone
        // else's pet, it is replaced by a variant that also names that user.
        String message = AppContext.getApplication().getString(R.string.vst_string_pet_feed_hint_dialog, petInfo.getFeedGold(), petInfo.getFeedVitality());
        if (!MasterManager.isMaster(aimId)) {
            String aimName = UserCardManager.getUserName(aimId);
            message = AppContext.getApplication().getString(R.string.vst_string_pet_feed_hint_dialog_other, petInfo.getFeedGold(), aimName, petInfo.getFeedVitality());
        }

        DialogUtil.showCustomTextDialog(context,
                context.getString(R.string.common_prompt),
                message,
                context.getString(R.string.vst_string_common_ok),
                context.getString(R.string.common_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    // Re-enters feedPet. Because the matching hint flag was already cleared, this
                    // call goes to the coin check and then the request.
                    feedPet(context, petInfo, aimId);
                },
                null);
    }

    /**
     * Picks one toast by priority: no uses left first, then a non-zero pet state (the traveling
     * message, whether or not the room is occupied), then an occupied room. If none of these
     * match, no toast is shown.
     */
    public static void checkBeckonFailure(PetBeckonInfo info) {
        int remain = info.getTotalCount() - info.getCurrentCount();
        if (remain <= 0) {
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_pet_beckon_fail));
            return;
        }
        if (info.getPetState() != 0 && PetInfoCache.isPetId(info.getRoomPetId())) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_traveling);
            return;
        }

        if (info.getPetState() != 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_traveling);
            return;
        }

        if (PetInfoCache.isPetId(info.getRoomPetId())) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_room_have_pet);
        }
    }

    /**
     * Same priority as checkBeckonFailure, using the couple-pet count and state fields.
     */
    public static void checkCpBeckonFailure(PetBeckonInfo info) {
        int remain = info.getCpPetTotalCnt() - info.getCpPetCurCnt();
        if (remain <= 0) {
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_pet_beckon_fail));
            return;
        }
        if (info.getCpPetState() != 0 && PetInfoCache.isPetId(info.getRoomPetId())) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_traveling);
            return;
        }
        if (info.getCpPetState() != 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_traveling);
            return;
        }
        if (PetInfoCache.isPetId(info.getRoomPetId())) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_room_have_pet);
        }
    }

    public static void showPetInfoDialog(Context context, int playerId, int petId, int targetId) {
        if (context == null) {
            return;
        }
        // Wraps the ids into a PetDialogInfo, with 0 as the last constructor argument, and reuses
        // showPetDialog's couple normalisation and async fetch.
        PetDialogInfo petDialogInfo = new PetDialogInfo(context, playerId, petId, targetId, 0);
        showPetDialog(petDialogInfo);
    }
}
