/*
 * Turns couple-feature results into app-side effects. Most callbacks carry a result or status code
 * plus a payload. The handler posts numbered messages through MessageProxy, ends
 * TransactionManager transactions with a Combo2 of code and payload, adds tip messages to chat
 * through TipsMessageFactory and MessageHelper, shows toasts, and updates shared state in
 * CoupleState, ZalvonorConfigManager, UserSettings and CoupleBeanCache. It has no fields, so any
 * state it changes lives in those static managers. Where a callback branches on its code, zero is
 * the success path; other codes map to a toast, are passed on with the payload, or are dropped.
 * buildPictureMessage is the one helper, and onCoupleInviteSent uses it to add the invite picture
 * to the chat.
 */
package app.chat.util;

import cn.velmeria.common.torvedor.base.model.UserInfoCallback;

import android.app.Activity;
import android.text.TextUtils;

import api.web.HttpResult;

import app.analytics.UserCardManager;
import app.apiurl.GsonUtils;
import app.chat.message.OfficialMessageHelper;
import app.chat.ChatMessageDispatcher;
import app.chatroom.room.RoomFollowManager;
import app.common.util.TimeFormatter;
import app.context.AppContext;
import app.events2.LiveEventBus;
import app.zalvonor.ZalvonorConfigManager;
import app.prefs.UserSettings;
import app.profile.config.TransactionKeyBuilder;
import app.request.FriendApi;

import chatroom.zalvonor.model.CoupleSettingBean;

import chat.message.ChatRepository;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import couple.CoupleInviteUI;
import couple.cphouse.house.CpHouseRequests;
import couple.model.CheckCoupleMessageResult;
import couple.model.CoupleAccompanyFrequencyBean;
import couple.model.CoupleTipsModel;
import couple.model.CpHouseGetCpValueResult;
import couple.model.CpHouseLeaveMsgNotify;
import couple.model.CpHouseLeaveMsgWrapper;
import couple.model.CpHouseUsingOrnament;
import couple.model.CpHouseUsingOrnamentList;
import couple.model.CpHouseUsingOrnamentWrapper;
import couple.model.CpInvitePicInfo;
import couple.model.DealCoupleMessageResult;
import couple.model.OnClockCoupleBean;
import couple.model.QueryCoupleBean;
import couple.model.SendCoupleMessageResult;
import couple.model.SetCoupleBgBean;
import couple.model.SetCoupleInfoBean;
import couple.model.SetCoupleNameBean;
import couple.model.WarmCoupleValueWrapper;

import message.model.InteractionNotify;
import message.model.Message;
import message.model.PictureAttachmentData;

import message.sender.MessageManager;

import toast.ToastUtils;

import java.util.List;

public class CoupleEventHandler implements CoupleEventListener {

    /**
     * Observers of the "setCoupleName" LiveEventBus key get only the boxed user id. The new name
     * and id go out separately in a SetCoupleNameBean under code 40710015.
     */
    @Override
    public void onCoupleNameChanged(int targetUserId, String name, long id) {
        LiveEventBus.get().with("setCoupleName").postValue(Integer.valueOf(targetUserId));
        MessageProxy.sendMessage(40710015, targetUserId, new SetCoupleNameBean(name, id));
    }

    @Override
    public void onCoupleInviteAnswered(int status, int inviterUserId, int agreeFlag, int isBan) {
        // Only status 0 is handled. Within it, agreeFlag 1 is acceptance and 0 is rejection; any
        // other flag value changes nothing.
        if (status == 0) {
            if (agreeFlag == 1) {
                // The success tip carries the match text, the punch link text and the highlight
                // colour. isBan is passed through here, while onCoupleInviteResponded passes -1
                // for the same tip.
                Message message = TipsMessageFactory.createCoupleTips(inviterUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_match_success_tip), AppContext.getApplication().getString(R.string.vst_string_cp_punch), AppContext.getApplication().getResources().getColor(R.color.group_tips_name_highlight)), isBan, 1201, true);
                MessageHelper.sendTips(message);
                MessageProxy.sendMessage(40070306, inviterUserId);
                MessageProxy.sendMessage(40710013, inviterUserId, agreeFlag);
                // The peer state is set to the inviter only after the tip and both messages have
                // gone out. The friend list is then requested again so it includes the new couple.
                CoupleState.setPeerState(true, inviterUserId);
                FriendApi.getFriendList();
            } else if (agreeFlag == 0) {
                MessageHelper.sendTips(TipsMessageFactory.createCoupleTipsWithType(inviterUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_reject_invite)), isBan, false));
            }
        }
    }

    @Override
    public void onCoupleBroadcastReceived(int result, int userId, String userName, int onlineTime) {
        // The local user's own broadcast is skipped, so a praise notice is built only when the
        // couple user is someone else.
        if (result == 0 && userId != MasterManager.getMasterId()) {
            MessageHelper.sendPraiseNotify(TipsMessageFactory.createPraiseNotify(userId, userName, onlineTime));
        }
    }

    @Override
    public void onAccompanyFrequencyUpdated(int result, int times, int score, int currentCoupleId) {
        // Times, score and couple id go out in one bean together with the result, whatever the
        // result is.
        MessageProxy.sendMessage(40710006, result, new CoupleAccompanyFrequencyBean(times, score, currentCoupleId));
    }

    @Override
    public void onOrnamentListUnlocked(int resCode, CpHouseUsingOrnamentList ornamentList) {
        // Both branches show a toast, but only success forwards the unlocked list under code
        // 40710023.
        if (resCode == 0) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_unlock_tips_success);
            MessageProxy.sendMessage(40710023, ornamentList);
        } else {
            ToastUtils.showResourceIfNotEmpty(R.string.unlock_tips_fail);
        }
    }

    @Override
    public void onCoupleInviteResponded(int status, int inviterUserId, int agreeFlag) {
        // Each error code below maps to its own toast. Codes not listed fall through with no
        // feedback.
        switch (status) {
            case 0:
                // Agree flags are stored and 40710013 is posted before the flag is tested, so
                // listeners hear about rejections as well as acceptances.
                MessageHelper.updateAgreeFlags(inviterUserId, agreeFlag);
                MessageProxy.sendMessage(40710013, inviterUserId, agreeFlag);
                if (agreeFlag == 1) {
                    Message message = TipsMessageFactory.createCoupleTips(inviterUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_match_success_tip), AppContext.getApplication().getString(R.string.vst_string_cp_punch), AppContext.getApplication().getResources().getColor(R.color.group_tips_name_highlight)), -1, 1201, true);
                    MessageHelper.sendTips(message);
                    MessageProxy.sendMessage(40070306, inviterUserId);
                    CoupleState.setPeerState(true, inviterUserId);
                    FriendApi.getFriendList();
                } else if (agreeFlag == 0) {
                    // This branch uses createCoupleTipsDefault with the "you refuse" text, not the
                    // isBan-aware factory used in onCoupleInviteAnswered.
                    MessageHelper.sendTips(TipsMessageFactory.createCoupleTipsDefault(inviterUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_you_refuse)), true));
                }
                break;
            case 1040001:
                ToastUtils.showResourceDefault(R.string.vst_string_cp_you_had);
                break;
            case 1020054:
                ToastUtils.showResourceDefault(R.string.vst_string_cp_you_clicked);
                break;
            case 1040011:
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_cp_already_have));
                break;
            case 1020056:
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_cp_invite_out_of_time));
                break;
        }
    }

    @Override
    public void onZalvonorEdited(int result, int currentCoupleId) {
        // The raw result is posted before the transaction ends. The HttpResult then carries the
        // same value as both code and object, with success true only for 0. For example, result 5
        // gives success false, code 5 and object 5. The config reload below runs only after
        // endTransaction returns.
        MessageProxy.sendMessage(40710003, result, currentCoupleId);
        final HttpResult httpResult = new HttpResult();
        httpResult.setSuccess(result == 0);
        httpResult.setObject(result);
        httpResult.setCode(result);
        TransactionManager.endTransaction("edit_zalvonor", httpResult);
        if (result == 0) {
            // The zalvonor config is reloaded only after a successful edit.
            ZalvonorConfigManager.reload();
        }
    }

    /**
     * Builds a local outgoing picture message for userId from a file path. When picPath is null or
     * empty, it shows a decode-failure toast and returns null, so callers must check the result.
     */
    public Message buildPictureMessage(int userId, String picPath, String picName, int picRatio) {
        Message message = null;
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.showResourceDefault(R.string.message_decode_failed);
        } else {
            message = new Message();
            int seqId = OfficialMessageHelper.generateSeqId();
            message.setUserId(userId);
            message.setMediaType(2);
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(seqId);
            message.setIOType(0);
            message.setState(4);
            // Leave and reach times come from two separate DateUtil.getNowTime calls, so they can
            // differ by the time between the calls.
            message.setLeaveDT(DateUtil.getNowTime());
            message.setReachDT(DateUtil.getNowTime());
            // The aspect ratio, source 1, local path and file name go into a single
            // PictureAttachmentData that is attached to the message. picRatio is stored as given.
            PictureAttachmentData pictureData = new PictureAttachmentData();
            pictureData.setAspectRatio(picRatio);
            pictureData.setPictureFrom(1);
            pictureData.setLocalPath(picPath);
            pictureData.setFileName(picName);
            message.addData(pictureData);
        }
        return message;
    }

    @Override
    public void onCoupleSettingChanged(int result, String blockName, String blockPath, int zalvonorId) {
        // The code and zalvonor id are posted for every result. The block name and path are stored
        // in ZalvonorConfigManager only on success.
        MessageProxy.sendMessage(40710002, result, zalvonorId);
        if (result == 0) {
            ZalvonorConfigManager.setCoupleSetting(new CoupleSettingBean(blockName, blockPath, zalvonorId));
        }
    }

    @Override
    public void onDealCoupleMessage(int result, DealCoupleMessageResult dealResult) {
        // The transaction is ended for every result, success or not, with the code and dealResult
        // paired in a Combo2.
        TransactionManager.endTransaction("TRANSACTION_KEY_DEAL_COUPLE_MESSAGE", new Combo2(result, dealResult));
    }

    @Override
    public void onCoupleBroken(int resCode, int targetUserId, int isBan, int canReCouple) {
        // The code is posted before the success check, so listeners see failures too. Only success
        // clears the peer to (false, 0) and runs the follow-up steps.
        MessageProxy.sendMessage(40710014, resCode, targetUserId);
        if (resCode == 0) {
            CoupleState.setPeerState(false, 0);
            FriendApi.getFriendList();
            MessageHelper.sendTips(TipsMessageFactory.createCoupleTips(targetUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_release_you)), isBan, 1201, false));
            RoomFollowManager.reloadFollowMode();
            // The dialog-shown flag is reset under the master user's id from MasterManager, not
            // under targetUserId.
            UserSettings.setCpSetDialogShown(MasterManager.getMasterId(), false);
            MessageProxy.sendMessage(40070305, targetUserId);
        }
    }

    @Override
    public void onLeaveMessagesQueried(int result, CpHouseLeaveMsgWrapper messageInfo) {
        // The code and wrapper are passed on for every result, so a failed query still ends its
        // transaction.
        TransactionManager.endTransaction("TRANSACTION_KEY_QUERY_COUPLE_MESSAGE", new Combo2(result, messageInfo));
    }

    @Override
    public void onOrnamentListQueried(int result, List messageList) {
        // messageList is a raw List and is passed into the Combo2 unchecked.
        TransactionManager.endTransaction("TRANSACTION_KEY_CP_HOUSE_QUERY_MY_ORNAMENT_LIST", new Combo2(result, messageList));
    }

    @Override
    public void onLeaveMessageNotified(int result, CpHouseLeaveMsgNotify notifyBean) {
        if (result == 0) {
            // The notify bean is saved as Gson JSON in UserSettings before it is posted, so a copy
            // is kept beyond this callback.
            UserSettings.setCpHouseHasNewLeaveMsg(GsonUtils.instance.getGson().toJson(notifyBean));
            MessageProxy.sendMessage(40710018, notifyBean);
            final int praiseId = notifyBean.getSendId();
            // The sender's card is fetched through a callback. The interaction notify is written
            // only if that callback gets a non-null card, so an unknown sender leaves no notify
            // entry.
            UserDisplayUtils.queryUserAndHonor(praiseId, new UserInfoCallback() {
                @Override
                public void onQueryUserInfo(UserCard userCard, UserHonor honor) {
                    if (userCard == null) {
                        return;
                    }
                    String praiseName = userCard.getUserName();
                    InteractionNotify interactionNotify = new InteractionNotify();
                    // Notify type 6 holds the sender id, the sender name from the card, and the
                    // send time from the notify bean captured by the callback.
                    interactionNotify.setNotifyType(6);
                    interactionNotify.setPraiseID(praiseId);
                    interactionNotify.setPraiseName(praiseName);
                    interactionNotify.setPraiseDt(notifyBean.getSendDT());
                    ChatRepository.Companion.getInstance().updateNotify(interactionNotify);
                }
            });
        }
    }

    @Override
    public void onCurrentOrnamentsQueried(int result, CpHouseUsingOrnamentWrapper ornamentInfo) {
        TransactionManager.endTransaction("TRANSACTION_KEY_CP_HOUSE_QUERY_CURRENT_ORNAMENT_LIST", new Combo2(result, ornamentInfo));
    }

    @Override
    public void onCpValueLimitQueried(int status, long value, int mode, List members) {
        // Only status 0 ends the transaction. Here the Combo2 pairs the limit value with the
        // member list instead of a code with a payload. Any other status ends no transaction and
        // posts nothing.
        if (status == 0) {
            TransactionManager.endTransaction("TRANSACTION_KEY_CP_HOUSE_QUERY_CP_VALUE_LIMIT", new Combo2(value, members));
            // Code 40710019 is also posted by onCoupleValueLimitSet with the couple id and limit.
            // Here its arguments are the mode and 0.
            MessageProxy.sendMessage(40710019, mode, 0);
        }
    }

    @Override
    public void onCoupleAnniversaryUpdated(int result, long anniversaryTime, int currentCoupleId) {
        // Failures are dropped. On success, the couple id and the new anniversary time are posted
        // under 40710009.
        if (result == 0) {
            MessageProxy.sendMessage(40710009, currentCoupleId, anniversaryTime);
        }
    }

    @Override
    public void onCoupleQueried(int status, QueryCoupleBean coupleBean) {
        // The message is posted first for any status. The same status and bean then end four
        // transactions: three fixed keys and one built from the queried user id, so a request
        // under any of these keys gets the reply.
        MessageProxy.sendMessage(40710001, status, coupleBean);
        TransactionManager.endTransaction("TRANSACTION_KEY_USER_CARD_QUERY_COUPLE", new Combo2(status, coupleBean));
        TransactionManager.endTransaction("TRANSACTION_KEY_CP_HOUSE_QUERY_COUPLE", new Combo2(status, coupleBean));
        TransactionManager.endTransaction("TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE", new Combo2(status, coupleBean));
        TransactionManager.endTransaction(TransactionKeyBuilder.buildQueryCoupleKey(coupleBean.getBeQueryID()), new Combo2(status, coupleBean));
        if (status == 0) {
            // CoupleState is updated only when the queried user is the master and has a nonzero
            // peer id. The bean is cached on success whoever was queried.
            if (coupleBean.getBeQueryID() == MasterManager.getMasterId() && coupleBean.getPeerID() != 0) {
                CoupleState.updateCouple(true, coupleBean);
            }
            CoupleBeanCache.cacheCoupleBean(coupleBean);
        }
    }

    @Override
    public void onCoupleReleaseResult(int resCode, int targetUserId, int isBan) {
        MessageProxy.sendMessage(40710007, resCode, targetUserId);
        if (resCode == 0) {
            // The success toast appears only when isBan is 0. The tip, follow reload, peer reset,
            // friend reload and dialog flag reset happen either way.
            if (isBan == 0) {
                ToastUtils.showResourceDefault(R.string.cp_release_success);
            }
            MessageHelper.sendTips(TipsMessageFactory.createCoupleTips(targetUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_release_you)), -1, 1201, false));
            RoomFollowManager.reloadFollowMode();
            CoupleState.setPeerState(false, 0);
            FriendApi.getFriendList();
            UserSettings.setCpSetDialogShown(MasterManager.getMasterId(), false);
            // Code 40070305 is posted on the common thread through Dispatcher, whereas
            // onCoupleBroken posts it directly on the calling thread.
            Dispatcher.runOnCommonThread(() -> MessageProxy.sendMessage(40070305, targetUserId));
        }
    }

    @Override
    public void onCoupleBackgroundSet(int result, long dressId, String dressPath) {
        // Dress id and path are bundled for every result, so listeners get the code alongside them
        // to tell success from failure.
        MessageProxy.sendMessage(40710008, result, new SetCoupleBgBean(dressId, dressPath));
    }

    @Override
    public void onCoupleMessageChecked(int result, CheckCoupleMessageResult messageInfo) {
        TransactionManager.endTransaction("TRANSACTION_KEY_CHECK_COUPLE_MESSAGE", new Combo2(result, messageInfo));
    }

    @Override
    public void onOrnamentPurchased(int resCode, CpHouseUsingOrnament ornamentInfo) {
        // Code 1020056 also posts the ornament under 40710017, with its own toast, so listeners
        // get the ornament for both codes. Other codes do nothing.
        if (resCode == 0) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_unlock_tips_success);
            MessageProxy.sendMessage(40710017, ornamentInfo);
        } else if (resCode == 1020056) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_cp_other_have_buy);
            MessageProxy.sendMessage(40710017, ornamentInfo);
        }
    }

    @Override
    public void onPunchResult(int status, int inviterUserId, int isFirst, int isBan, int coupleID) {
        // Tips are sent only for a successful punch by someone else. isFirst 1 picks the
        // waiting-for-you text and any other value picks the punch-too text; both use the same
        // punch link and highlight colour.
        if (status == 0 && inviterUserId != MasterManager.getMasterId()) {
            MessageHelper.sendTips(isFirst == 1 ? TipsMessageFactory.createCoupleTipsWithType(inviterUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_i_punch_success_waiting_for_you), AppContext.getApplication().getString(R.string.vst_string_cp_punch), AppContext.getApplication().getResources().getColor(R.color.group_tips_name_highlight)), isBan, false) : TipsMessageFactory.createCoupleTipsWithType(inviterUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_cp_i_punch_success_too), AppContext.getApplication().getString(R.string.vst_string_cp_punch), AppContext.getApplication().getResources().getColor(R.color.group_tips_name_highlight)), isBan, false));
        }
    }

    @Override
    public void onWarmValueQueried(int result, WarmCoupleValueWrapper decorationInfo) {
        TransactionManager.endTransaction("TRANSACTION_KEY_QUERY_WARM_COUPLE_VALUE", new Combo2(result, decorationInfo));
    }

    @Override
    public void onCoupleInviteSent(int status, int targetUserId) {
        // The status is posted before the switch, so listeners see every code, including codes
        // that get no toast.
        MessageProxy.sendMessage(40710004, status, targetUserId);

        switch (status) {
            // Codes 1040001 and 1040011 take the same path as 0. That path shows a toast, sends
            // the sent-invitation tip, may add a picture message, and closes the top activity.
            case 0:
            case 1040001:
            case 1040011:
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_invite_send_success_tip));
                MessageHelper.sendTips(TipsMessageFactory.createCoupleTips(targetUserId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.vst_string_sent_a_cp_invitation_success)), -1, 1201, true));
                // A pending CpInvitePicInfo is looked up in MessageManager's callback map, keyed
                // by the target id as a string. If there is none, no picture is added.
                CpInvitePicInfo info = (CpInvitePicInfo) MessageManager.Companion.getInstance().getMessageCallbacks().get(String.valueOf(targetUserId));
                if (info != null) {
                    Message picMessage = buildPictureMessage(targetUserId, info.getSmallPath(), info.getFileName(), info.getAspectRatio());
                    // buildPictureMessage returns null for an empty small path, in which case the
                    // insert and the status update to 0 are skipped.
                    if (picMessage != null) {
                        ChatMessageDispatcher.create(AppContext.getApplication()).insertMessageAt(targetUserId, picMessage, null);
                        ChatRepository.Companion.getInstance().updateMessageStatus(picMessage, 0);
                    }
                }
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The top activity is read when the runnable runs on the UI thread, so it
                        // may differ from the one on top when the status arrived. It is finished
                        // first; then, if it is a CoupleInviteUI, its waiting dialog is dismissed.
                        // A null activity skips both steps, since instanceof is false for null.
                        Activity activity = AppContext.getTopActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        if (activity instanceof CoupleInviteUI) {
                            ((CoupleInviteUI) activity).dismissWaitingDialog();
                        }
                    }
                });
                break;
            case 1020000:
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_cp_not_same_area));
                break;
            case 1020052:
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_cp_other_version_low_cant_invite_other));
                break;
            case 1020047:
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_common_contain_sensitive_word));
                break;
        }
    }

    @Override
    public void onCoupleMessageSent(int status, SendCoupleMessageResult messageInfo) {
        // Codes 1020063 and 1100021 only show a toast and never end the transaction. Every other
        // status, success included, ends it with messageInfo.
        if (status == 1020063) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_cp_leave_message_limit_count);
        } else if (status == 1100021) {
            // The block duration from messageInfo is formatted with
            // TimeFormatter.formatSecondsAsClock and placed into the vst_string_mute_tips pattern.
            ToastUtils.showTextDefault(String.format(AppContext.getString2(R.string.vst_string_mute_tips), TimeFormatter.formatSecondsAsClock(messageInfo.getBlockDuration())));
        } else {
            TransactionManager.endTransaction("TRANSACTION_KEY_SEND_COUPLE_MESSAGE", new Combo2(status, messageInfo));
        }
    }

    @Override
    public void onWarmValueFetched(int errorCode, CpHouseGetCpValueResult decorationInfo) {
        TransactionManager.endTransaction("TRANSACTION_KEY_GET_WARM_COUPLE_VALUE", new Combo2(errorCode, decorationInfo));
    }

    @Override
    public void onCoupleBackgroundChanged(int status, int targetUserId, String backgroundUrl, int isBan) {
        if (status == 0) {
            // The peer's name for the tip text comes from the UserCardManager card for
            // targetUserId. The new URL is posted separately under 40710012.
            UserCard userCard = UserCardManager.getCard(targetUserId);
            String content = String.format(AppContext.getApplication().getResources().getString(R.string.cp_cp_background_changed), userCard.getUserName());
            MessageHelper.sendTips(TipsMessageFactory.createCoupleTipsWithType(targetUserId, new CoupleTipsModel(content), isBan, false));
            MessageProxy.sendMessage(40710012, targetUserId, backgroundUrl);
        }
    }

    @Override
    public void onCoupleValueLimitSet(int currentCoupleId, int limitValue) {
        MessageProxy.sendMessage(40710019, currentCoupleId, limitValue);
    }

    @Override
    public void onCoupleInfoSet(int currentCoupleId, String bgImg, long anniversary, String declaration) {
        // This uses the same LiveEventBus key as onCoupleNameChanged.
        LiveEventBus.get().with("setCoupleName").postValue(Integer.valueOf(currentCoupleId));
        // The background image, anniversary and declaration are bundled into a SetCoupleInfoBean
        // for code 40710022.
        MessageProxy.sendMessage(40710022, currentCoupleId, new SetCoupleInfoBean(bgImg, anniversary, declaration));
    }

    @Override
    public void onCoupleStatusRefreshed(int currentCoupleId) {
        MessageProxy.sendMessage(40710016, currentCoupleId);
    }

    @Override
    public void onInviteMessageReceived(int result, int senderId, int type, String content) {
        if (result == 0) {
            // Two tips go out in order: first the fixed received-invite tip, then one built from
            // the sender's type and content.
            Message tipsMessage = TipsMessageFactory.createCoupleTips(senderId, new CoupleTipsModel(AppContext.getApplication().getString(R.string.cp_invite_message_had_recv_tips)), -1, 1201, true);
            MessageHelper.sendTips(tipsMessage);
            MessageHelper.sendTips(TipsMessageFactory.createTipsMessage(senderId, type, content));
        }
    }

    @Override
    public void onClockCoupleSet(int result, int currentCoupleId, int marry, long applyExpand, int credit, long bindingCancelExpand, int registered) {
        // All six couple fields are packed into one OnClockCoupleBean, so listeners get them with
        // the result in a single 40710010 message.
        MessageProxy.sendMessage(40710010, result, new OnClockCoupleBean(currentCoupleId, marry, applyExpand, credit, bindingCancelExpand, registered));
    }

    @Override
    public void onOrnamentUsageQueried(int result, CpHouseUsingOrnament ornamentInfo) {
        // The key is derived from the ornament id by CpHouseRequests.getTransactionKey, so this
        // reply ends only the transaction under that ornament's key.
        TransactionManager.endTransaction(CpHouseRequests.getTransactionKey(ornamentInfo.getOrnamentId()), new Combo2(result, ornamentInfo));
    }
}
