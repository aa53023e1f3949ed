/*
 * Turns pet events from the server into app effects. Each handler either posts a numbered
 * MessageProxy message, completes a pending TransactionManager transaction, updates PetManager or
 * PetFlirtManager, or writes local messages and settings. A transaction is matched by its string
 * key: fixed constants, "getPetInfo_" plus the pet id, or keys built by PetBoxManager and
 * PetSkillManager. Those keys must equal the ones the requesting side waits on. Handlers mostly
 * treat a result of 0 as success, and some act regardless of the result. The dispatcher keeps no
 * state of its own.
 */
package app.pet;

import chat.message.ChatRepository;

import message.sender.MessageManager;
import message.sender.MessageSender;

import api.web.HttpResult;

import app.analytics.BadgeManager;

import app.chat.message.OfficialMessageHelper;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.PetFlirtManager;

import app.context.AppContext;

import app.events2.ApiUrls;

import app.prefs.UserSettings;

import chatroom.core.model.PetFlirtNotifyData;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.pengpeng.R;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import message.model.ActionData;
import message.model.DaoDaoMessage;
import message.model.InteractionNotify;
import message.model.Message;
import message.model.TextData;

import pet.model.CpPetDelInfo;
import pet.model.GivePetInfo;
import pet.model.PetActionInfo;
import pet.model.PetActivateNotify;
import pet.model.PetAdoptionNotify;
import pet.model.PetBackNotify;
import pet.model.PetBeckonInfo;
import pet.model.PetBoxInfo;
import pet.model.PetBoxReward;
import pet.model.PetDurationChg;
import pet.model.PetFeed;
import pet.model.PetFeedNotify;
import pet.model.PetInfo;
import pet.model.PetLeaveMessageInfo;
import pet.model.PetLevelUpInfo;
import pet.model.PetNotifyMessage;
import pet.model.PetReceiveNotify;
import pet.model.PetSateInfo;
import pet.model.PetSkillData;
import pet.model.PetSkillNotifyData;
import pet.model.UsePetSkill;

public class PetEventDispatcher implements PetEventListener {

    @Override
    public void onPetFeedNotify(int result, PetFeedNotify notify) {
        // Only successful feeds create an interaction notice. An owner type of 1 maps to notify
        // type 5, any other value to type 1, and the feeding peer is recorded in the praise
        // fields.
        if (result == 0) {
            InteractionNotify interactionNotify = new InteractionNotify();
            if (notify.getOwnerType() == 1) {
                interactionNotify.setNotifyType(5);
            } else {
                interactionNotify.setNotifyType(1);
            }
            interactionNotify.setPraiseID(notify.getPeerID());
            interactionNotify.setPraiseName(notify.getPeerName());
            interactionNotify.setPraiseDt(notify.getFeedDT());
            ChatRepository.Companion.getInstance().updateNotify(interactionNotify);
        }
    }

    @Override
    public void onPetFeedCount(int result, int vitality) {
        if (result == 0) {
            MessageProxy.sendMessage(40320021, vitality);
        }
    }

    @Override
    public void onPetActivated(int result, PetActivateNotify notify) {
        // The refresh flag is set before the broadcast, so receivers of the message already see
        // that pet data must be reloaded.
        PetManager.setRefreshPending(true);
        MessageProxy.sendMessage(40320012, result, notify);
    }

    @Override
    public void onPetFed(int result, PetFeed feed) {
        MessageProxy.sendMessage(40320011, result, feed);
        // Besides broadcasting, this ends the fixed-key profile feed transaction with the result
        // and feed paired in a Combo2, resuming whoever started it.
        TransactionManager.endTransaction("TRANSACTION_KEY_PROFILE_FEED_PET", new Combo2<>(result, feed));
    }

    @Override
    public void onPetAdopted(int result, PetAdoptionNotify notify) {
        PetManager.sendAdoptionMessage(notify);
    }

    @Override
    public void onPetAction(int result, PetActionInfo info) {
        PetManager.onMemberPetAction(result, info);
        // A positive hot duration on action type 0 starts the skill cooldown timer for that pet;
        // other actions only go to PetManager.
        if (info != null && info.getActionType() == 0 && info.getPetHotLeftDuration() > 0) {
            PetSkillManager.startTimer(info.getPetId(), info.getPetHotLeftDuration());
        }
    }

    @Override
    public void onPetSkillNotify(int result, PetSkillNotifyData data) {
        // Mode 1 here marks a skill notification, versus 2 in onPetSkillUsed; the timer starts
        // whatever the result code is.
        PetSkillNotifier.INSTANCE.onPetSkill(data, 1);
        PetSkillManager.startTimer(data.getPetID(), data.getDuration());
    }

    @Override
    public void onCpPetDeleted(int result, CpPetDelInfo info) {
        // 收到Cp宠物被删除通知后，发一条伪消息，告诉用户Cp宠物被删除
        Message message = new Message();
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setUserId(10000);
        message.setIOType(1);
        message.setMsgType(10001);

        // Leave and arrival times are both the current epoch seconds narrowed to int, so the
        // synthetic message sorts as just received.
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setReachDT((int) (System.currentTimeMillis() / 1000));

        message.setMediaType(0);

        String content = AppContext.getApplication().getString(R.string.vst_string_dissolve_cp_pet_tips);
        message.addData(new TextData(content));

        ActionData actionData = new ActionData();
        String highlight = AppContext.getString(R.string.vst_string_dissolve_cp_pet_tips_go);
        actionData.setHighlight(highlight);

        // The ids are formatted with %s, so they appear through their string form; tid 4 with this
        // URL makes the highlighted text link to the couple-pet page.
        String url = ApiUrls.getRootUrl() + "/pet/cp_pet?pet_id=%s&cp_id=%s";
        url = String.format(Locale.ENGLISH, url, info.getPetId(), info.getCoupleId());
        actionData.setTargetUrl(url);
        actionData.setTid(4);

        message.addData(actionData);
        MessageManager.Companion.getInstance().sendMessage(message);
    }

    @Override
    public void onPetBack(int result, PetBackNotify notify) {
        // Marks pet data for refresh, raises the unread flag and visitor badge, and saves the
        // notify as JSON. loadPetBackNotify reads that JSON back, and openPetDiary clears it.
        PetManager.setRefreshPending(true);

        UserSettings.setPetHaveUnreadMessage(true);
        UserSettings.setPetBackNotifyInfo(PetBackNotify.objectToJson(notify));
        BadgeManager.setVisitorBadgeOn();

        MessageProxy.sendMessage(40320002, result, notify);
    }

    @Override
    public void onPetBoxInfo(int resultCode, PetBoxInfo info) {
        // The transaction is always ended with the payload attached; whether it succeeded is
        // carried only by the HttpResult flag (resultCode == 0).
        String key = PetBoxManager.getPetBoxKey(info.getPetID());
        TransactionManager.endTransaction(key, new HttpResult(resultCode == 0, info));
    }

    @Override
    public void onPetInfo(int result, PetInfo info) {
        // Failures end no transaction here. On success the key is "getPetInfo_" plus the id, e.g.
        // "getPetInfo_42".
        if (result == 0) {
            TransactionManager.endTransaction("getPetInfo_" + info.getPetId(), info);
        }
    }

    @Override
    public void onPetBeckon(int result, PetBeckonInfo info) {
        // The beckon info is stored in PetManager before the broadcast, so listeners can read the
        // latest counts from it.
        PetManager.setBeckonInfo(info);
        MessageProxy.sendMessage(40320015, result, info);
    }

    @Override
    public void onPetDurationChanged(int result, PetDurationChg duration) {
        PetManager.onDurationChanged(duration);
    }

    @Override
    public void onPetSkillUsed(int result, PetSkillNotifyData data) {
        // Unlike onPetSkillNotify, this resets PetSkillManager and posts a message with no
        // payload.
        PetSkillNotifier.INSTANCE.onPetSkill(data, 2);
        PetSkillManager.reset();
        MessageProxy.sendMessage(40320025);
    }

    @Override
    public void onPetSkillData(int resultCode, PetSkillData data) {
        String key = PetSkillManager.getPetSkillKey(data.getPetID());
        TransactionManager.endTransaction(key, new HttpResult(resultCode == 0, data));
    }

    @Override
    public void onPetRoomMessage(int type, int petType, String contentLong, int roomID, String messageTemp) {
        PetManager.notifyPetMessage(petType, contentLong, roomID, messageTemp);
    }

    @Override
    public void onPetCoinsUpdated(int result, int unused, int coins) {
        if (result == 0) {
            // On success the coin total sets the flirt level and is also broadcast.
            PetFlirtManager.setFlirtLevel(coins);
            MessageProxy.sendMessage(40120389, coins);
        }
    }

    @Override
    public void onPetState(int result, PetSateInfo petSateInfo) {
        MessageProxy.sendMessage(40320001, result, petSateInfo);
        TransactionManager.endTransaction("TRANSACTION_KEY_PROFILE_QUERY_PET_STATE", new Combo2<>(result, petSateInfo));
    }

    @Override
    public void onPetBoxReward(int resultCode, PetBoxReward reward) {
        String key = PetBoxManager.getOpenPetBoxKey(reward.getPetID());
        TransactionManager.endTransaction(key, new HttpResult(resultCode == 0, reward));
    }

    @Override
    public void onPetNotify(int result, PetNotifyMessage notify) {
        // Reason 4 checks the agency id, while reasons 3 and 1 check the owner id. A message is
        // posted only when that id is the current user, and sendPetNotice runs for every reason.
        if (notify.getReason() == 4 && MasterManager.isMaster(notify.getAgencyId())) {
            MessageProxy.sendMessage(40320018, notify.getAgencyId());
        }

        if (notify.getReason() == 3 && MasterManager.isMaster(notify.getOwnerId())) {
            MessageProxy.sendMessage(40320018, notify.getOwnerId());
        }

        if (notify.getReason() == 1 && MasterManager.isMaster(notify.getOwnerId())) {
            MessageProxy.sendMessage(40320018, notify.getOwnerId());
        }

        PetManager.sendPetNotice(notify);
    }

    @Override
    public void onPetFlirtNotify(int resultCode, List<PetFlirtNotifyData> petFlirtNotifyDatas, int flirtRoomId) {
        if (resultCode == 0) {
            // The list is cast to ArrayList, so callers must pass an ArrayList or this throws
            // ClassCastException.
            PetFlirtManager.updateNotifies((ArrayList<PetFlirtNotifyData>) petFlirtNotifyDatas);
            if (!petFlirtNotifyDatas.isEmpty()) {
                // Only the first entry's pet type and level are posted with the room id; every
                // entry, including the first, is then broadcast separately.
                PetFlirtNotifyData notify = petFlirtNotifyDatas.get(0);
                MessageProxy.sendMessage(40120386, notify.getPetType(), notify.getPetLevel(), flirtRoomId);
            }

            for (PetFlirtNotifyData notify : petFlirtNotifyDatas) {
                DaoDaoMessage message = new DaoDaoMessage();
                // Each broadcast is tagged with the current room's owner id as room id and media
                // type 49, which requires a current room.
                message.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                message.setMediaType(49);
                message.addData(notify);
                MessageSender.Companion.getInstance().broadcastMessage(message);
            }
        }
    }

    @Override
    public void onPetOpResult(int resultCode, PetAdoptionNotify petAdoptionNotify) {
        // Success, or an op type of 0, passes the notify through unchanged. The two known error
        // codes show a toast and reset the op type to 0 before passing it on. Any other failure
        // with a non-zero op type is dropped.
        if (resultCode == 0) {
            PetManager.onAdoptionNotify(petAdoptionNotify);
        } else if (petAdoptionNotify.getOpType() == 0) {
            PetManager.onAdoptionNotify(petAdoptionNotify);
        } else if (resultCode == 1020050) {
            ToastUtils.showTextDefault("操作超时");
            petAdoptionNotify.setOpType(0);
            PetManager.onAdoptionNotify(petAdoptionNotify);
        } else if (resultCode == 1020034) {
            ToastUtils.showTextDefault("领养失败，你的宠物数量已达上限");
            petAdoptionNotify.setOpType(0);
            PetManager.onAdoptionNotify(petAdoptionNotify);
        }
    }

    @Override
    public void onPetReceived(int result, PetReceiveNotify notify) {
        // Only reason type 0 is handled: the giver comes from the notify and the current user is
        // the receiver, reusing PetManager.onPetGiven.
        if (notify.getReasonType() == 0) {
            GivePetInfo givePetInfo = new GivePetInfo();
            givePetInfo.setGiverId(notify.getUserId());
            givePetInfo.setGiverName(notify.getUserName());
            givePetInfo.setReceiverId(MasterManager.getMasterId());
            givePetInfo.setReceiverName(MasterManager.getMasterName());
            givePetInfo.setPetName(notify.getPetName());
            givePetInfo.setPetId(notify.getPetId());
            givePetInfo.setPetType(notify.getType());
            PetManager.onPetGiven(givePetInfo);
        }
    }

    @Override
    public void onPetSkillUse(int resultCode, UsePetSkill info) {
        // Code 1100000 adds a toast, but the transaction keyed by pet and skill id is still ended,
        // so the waiting caller always resumes.
        if (resultCode == 1100000) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_not_in_room);
        }
        String key = PetSkillManager.getUsePetSkillKey(info.getPetID(), info.getSkillID());
        TransactionManager.endTransaction(key, new HttpResult(resultCode == 0, info));
    }

    @Override
    public void onPetGiven(int result, GivePetInfo givePetInfo) {
        // The message is posted for every result, while PetManager is updated only on success.
        MessageProxy.sendMessage(40320014, result, givePetInfo);
        if (result == 0) {
            PetManager.onPetGiven(givePetInfo);
        }
    }

    @Override
    public void onPetHitLimit(int result, int curCount) {
        if (result == 0) {
            // The first-hit flag is cleared by the first successful hit; limit and payment errors
            // map to their own toasts, and other codes are silent.
            if (UserSettings.isPetFirstHit()) {
                UserSettings.setPetFirstHit(false);
            }
            MessageProxy.sendMessage(40320006, curCount);
        } else if (result == 1020063) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_hit_limit);
        } else  if (result == 1020017) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_pay_hit_pet_not_enough_tips);
        }

    }

    @Override
    public void onCpPetBeckon(int result, PetBeckonInfo info) {
        MessageProxy.sendMessage(40320016, result, info);
    }

    @Override
    public void onPetLeaveMessage(int result, PetLeaveMessageInfo info) {
        MessageProxy.sendMessage(40320005, result, info);
    }

    @Override
    public void onPetLevelUp(int result, PetLevelUpInfo info) {
        if (info != null) {
            // The pet info is fetched first and the resource check runs inside that callback. The
            // level-up dialog is shown without waiting for the check or any download, and the
            // fetched petInfo is not read here.
            PetInfoCache.fetchPetInfo(info.getPetId(), true, petInfo -> {
                PetResManager.checkResUpdate(info.getPetType(), info.getGradeLevel(), update -> {
                    // The callback value is cast to Boolean, so the resource check must deliver a
                    // Boolean; true triggers a download for this pet type and grade.
                    if ((Boolean) update) {
                        PetResManager.downloadPetRes(info.getPetType(), info.getGradeLevel());
                    }
                });

                PetManager.showLevelUpDialog(info);
            });
        }
    }
}
