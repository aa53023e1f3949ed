/*
 * Holds the client's shared pet state as static fields: the current pet action and its timer, a
 * request throttle, greeting info, and the commodity and ornament caches. It also turns server
 * notifications into chat messages. Server events such as onMemberPetAction and onDurationChanged
 * mutate the action state under one lock and then broadcast through MessageProxy so that screens
 * can refresh. loadCommodities refreshes the commodity list and re-sorts ornaments into three
 * groups by groupType. The message builders fill a Message, set its state when a chat store exists
 * for its user, and hand it to MessageManager.
 */
package app.pet;

import android.text.TextUtils;

import api.web.HttpResult;
import api.web.PetApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import app.analytics.UserCardManager;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import message.model.DaoDaoMessage;
import message.model.Message;
import message.model.PetAdoptionData;
import message.model.PetGiveData;
import message.model.TextData;
import message.model.TipsData;

import org.json.JSONException;
import org.json.JSONObject;

import ornament.model.beans.PetOrnament;

import pet.model.GivePetInfo;
import pet.model.PetActionInfo;
import pet.model.PetAdoptionNotify;
import pet.model.PetBeckonInfo;
import pet.model.PetCommodityInfo;
import pet.model.PetDurationChg;
import pet.model.PetLevelUpInfo;
import pet.model.PetNotifyMessage;
import pet.model.PetOneKeyThanks;
import pet.model.PetUpgradeDialogModel;

import app.task2.TaskPopManager;

import message.sender.MessageManager;
import message.sender.MessageSender;

import app.chat.MessageBuilder;

import app.chat.message.ChatMessageManager;
import app.chat.message.ChatStoreRegistry;
import app.chat.message.OfficialMessageHelper;

public abstract class PetManager {

    // 动作互斥锁，确保缓存操作原子性
    private static final Object lock = new Object();

    // 请求节流时间戳
    private static long lastRequestTime = 0;
    // 刷新标记
    private static boolean refreshPending = false;



    public static boolean hasAction() {
        synchronized (lock) {
            return currentAction != null;
        }
    }

    public static void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    // 打招呼信息
    private static PetBeckonInfo beckonInfo;

    public static void setBeckonInfo(PetBeckonInfo info) {
        synchronized (lock) {
            beckonInfo = info;
        }
    }

    public static void showLevelUpDialog(PetLevelUpInfo levelInfo) {
        if (levelInfo != null) {
            PetUpgradeDialogModel dialogModel = new PetUpgradeDialogModel(levelInfo);
            TaskPopManager.addPop(dialogModel);
        }
    }

    private static void sendDaoDaoMessage(int mediaId, String title , int fromId , String extraText) {
        DaoDaoMessage daoDaoMessage = MessageBuilder.INSTANCE.buildHitPetMessage(mediaId, title , fromId , extraText);
        MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
    }

    // 当前正在执行的宠物动作
    private static PetActionInfo currentAction = null;
    /**
     * Wall-clock milliseconds when the current action's duration started counting. It is 0 when no
     * action is running.
     */
    public static long actionStartTime = 0;

    // 商品缓存列表（按权重降序）
    private static final List commodityList = new ArrayList();

    /**
     * Has no effect without a current action. Otherwise it replaces the duration and restarts the
     * countdown from now.
     */
    public static void setActionDuration(int duration) {
        synchronized (lock){
            if (currentAction != null) {
                currentAction.setDuration(duration);
                actionStartTime = System.currentTimeMillis();
            }
        }
    }

    // 分类后的装饰品列表
    private static final List ornamentsType0 = new ArrayList();
    private static final List ornamentsType1 = new ArrayList();
    private static final List ornamentsType2 = new ArrayList();

    /**
     * 将商品按分组类型分类并转换为PetOrnament
     * @param commodities 商品列表
     */
    private static void classifyCommodities(List commodities) {
        if (commodities == null || commodities.isEmpty()) {
            return;
        }

        ornamentsType0.clear();
        ornamentsType1.clear();
        ornamentsType2.clear();

        // 按groupType分组
        Map<Integer, List<PetCommodityInfo>> groupMap = new HashMap<Integer, List<PetCommodityInfo>>();
        for (PetCommodityInfo commodity : (List<PetCommodityInfo>) commodities) {
            int groupType = commodity.getGroupType();
            if (!groupMap.containsKey(groupType)) {
                groupMap.put(groupType, new ArrayList<PetCommodityInfo>());
            }
            groupMap.get(groupType).add(commodity);
        }

        // 对0,1,2分组进行排序并转换
        for (int i = 0; i < 3; i++) {
            List<PetCommodityInfo> list = groupMap.get(i);
            if (list == null || list.isEmpty()) {
                continue;
            }

            // Descending by weight, for example weights 5, 9 and 1 in group 1 give ornamentsType1
            // the order 9, 5, 1.
            Collections.sort(list, (o1, o2) -> Integer.compare(o2.getWeight(), o1.getWeight()));

            if (i == 0) {
                for (PetCommodityInfo info : list) {
                    ornamentsType0.add(new PetOrnament(info));
                }
            } else if (i == 1) {
                for (PetCommodityInfo info : list) {
                    ornamentsType1.add(new PetOrnament(info));
                }
            } else {
                for (PetCommodityInfo info : list) {
                    ornamentsType2.add(new PetOrnament(info));
                }
            }
        }
    }

    public static PetActionInfo getCurrentAction() {
        synchronized (lock) {
            return currentAction;
        }
    }

    public static PetBeckonInfo getBeckonInfo() {
        synchronized (lock) {
            return beckonInfo;
        }
    }

    /**
     * Returns the live field list, not a copy. Any type other than 0 or 1, including negative
     * values, maps to the group-2 list.
     */
    public static List getOrnaments(int type) {
        if (type == 0) return ornamentsType0;
        if (type == 1) return ornamentsType1;
        return ornamentsType2;
    }

    public static List getCommodityList() {
        synchronized (commodityList) {
            return new ArrayList(commodityList);
        }
    }

    /**
     * Elapsed time is truncated to whole seconds, for example a duration of 30 that started 12.9 s
     * ago gives 30 − 12 = 18. The value goes negative once the duration has passed.
     */
    public static int getRemainingDuration() {
        synchronized (lock) {
            if (currentAction == null) return 0;
            int elapsed = (int) ((System.currentTimeMillis() - actionStartTime) / 1000);
            int remaining = currentAction.getDuration() - elapsed;
            return remaining;
        }
    }

    /**
     * The wrapped callback is invoked only when the HTTP result succeeds. A failed result reaches
     * no one.
     */
    public static void requestPetOperation(String hashId, int petId, int petLevel, int opType, final ResultCallback callback) {
        PetApi.getPetFatePersons(hashId, petId, petLevel, opType, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {
                if (result.isSuccess()) {
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Unlike clearCurrentAction, this also drops the greeting info and sends no broadcast.
     */
    public static void resetPetState() {
        synchronized (lock) {
            Logger2.debug("alu-pet", "reset ");
            currentAction = null;
            actionStartTime = 0;
            lastRequestTime = 0;
            beckonInfo = null;
        }
    }

    /**
     * Allows at most one request per 10 seconds, and each allowed call restarts the window. For
     * example, calls at 0 s and 9 s give true then false, and a call at 10 s gives true. Action
     * types 0, 1 and 2 reset the window to 0 so the next call passes.
     */
    public static boolean allowRequest() {
        synchronized (lock) {
            long now = System.currentTimeMillis();
            if (now - lastRequestTime < 10 * 1000L) {
                return false;
            }
            lastRequestTime = now;
            return true;
        }
    }

    public static boolean isRefreshPending() {
        return refreshPending;
    }

    public static boolean isPetRegionEnabled() {
        int region = MasterManager.getMaster().getRegRegion();
        // Returns true only for regions 1, 2, 4, 7, 8 and 9. Every other value, listed or not,
        // returns false.
        switch (region) {
            case 1:
            case 4:
            case 2:
            case 7:
            case 8:
            case 9:
                return true;
            case 3:
            case 5:
            case 6:
            default:
                return false;
        }
    }

    private static void sendGiveMessage(GivePetInfo givePetInfo){
        int senderId = givePetInfo.getGiverId();
        int receiver = givePetInfo.getReceiverId();
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        int leaveDt = (int) (System.currentTimeMillis() / 1000);
        long smsId = OfficialMessageHelper.generateSmsId();

        message.setSmsId(smsId);
        message.setSeqId(seqId);
        // The sender user ID is fixed at 10000, so the chat-store check and the 40070001 broadcast
        // below use that ID rather than the giver or receiver.
        message.setUserId(10000);
        message.setIOType(1);
        message.setLeaveDT(leaveDt);
        message.setMsgType(102);
        // A pet given by the master to itself gets media type 1014, and every other gift gets
        // 1005.
        if (senderId == receiver && MasterManager.isMaster(senderId)){
            message.setMediaType(1014);
        }else{
            message.setMediaType(1005);
        }

        PetGiveData petGiveData = new PetGiveData();
        petGiveData.setGiverId(givePetInfo.getGiverId());
        petGiveData.setGiverName(givePetInfo.getGiverName());
        petGiveData.setReceiverId(givePetInfo.getReceiverId());
        petGiveData.setReceiveName(givePetInfo.getReceiverName());
        petGiveData.setPetType(givePetInfo.getPetType());
        petGiveData.setPetId(givePetInfo.getPetId());
        petGiveData.setPetName(givePetInfo.getPetName());

        message.addData(petGiveData);

        if (ChatStoreRegistry.hasStore(message.getUserId())){
            // Both 1014 and 1005 differ from 1 and 31, so when a store exists the state is always
            // 4 here.
            if (message.getMediaType() != 1 && message.getMediaType() != 31){
                message.setState(4);
            }else{
                message.setState(6);
            }
        }
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001 , message.getUserId());
    }

    public static void onAdoptionNotify(PetAdoptionNotify notify) {

    }

    public static void onPetGiven(GivePetInfo notify){
        if (notify == null){
            return;
        }

        sendGiveMessage(notify);
    }

    /**
     * The DaoDao message goes out for every call, while the 40320006 broadcast fires only when
     * threadId is not the master. Both run while holding the action lock.
     */
    public static void notifyPetMessage(int threadId, String text, int from , String extraText) {
        synchronized (lock) {
            if (!MasterManager.isMaster(threadId)) {
                MessageProxy.sendMessage(40320006, threadId, from);
            }

            PetManager.sendDaoDaoMessage(threadId, text, from , extraText);
        }
    }

    /**
     * action must be non-null. Types 0 and 1 start or replace the action, type 2 clears it, and
     * type 3 patches product and giver fields only when the pet ID matches. Any other type changes
     * nothing, yet every call ends with the 40320004 broadcast carrying the action type.
     */
    public static void onMemberPetAction(int groupId, PetActionInfo action) {
        synchronized (lock) {
            if (currentAction == null && (action.getActionType() == 0 || action.getActionType() == 1)) {
                // Created only for types 0 and 1 so that they have a copy target.
                currentAction = new PetActionInfo();
            }

            int actionType = action.getActionType();
            switch (actionType) {
                case 0:
                case 1:
                    actionStartTime = System.currentTimeMillis();
                    // 重置请求时间，允许立即再次请求
                    lastRequestTime = 0;
                    // Copies from the incoming action into the held instance rather than keeping
                    // the caller's object, so later changes by the caller do not leak into the
                    // state.
                    PetActionInfo.copy(action, currentAction);
                    break;

                case 2:
                    actionStartTime = 0;
                    currentAction = null;
                    lastRequestTime = 0;
                    break;

                case 3:
                    if (currentAction != null && currentAction.getPetId() == action.getPetId()) {
                        currentAction.setProductId(action.getProductId());
                        currentAction.setProductType(action.getProductType());
                        currentAction.setItemId(action.getItemId());
                        currentAction.setItemSubId(action.getItemSubId());
                        currentAction.setGiverId(action.getGiverId());
                        currentAction.setGiverName(action.getGiverName());
                    }
                    break;
            }

            Logger2.debug("alu-pet", "pet manager onMemberPetAction " + (currentAction != null ? currentAction.toString() : ""));
            MessageProxy.sendMessage(40320004, action.getActionType());
        }
    }

    /**
     * The countdown restarts even when there is no current action. The 40320009 broadcast always
     * carries the change object.
     */
    public static void onDurationChanged(PetDurationChg durationChg) {
        synchronized (lock) {
            if (currentAction != null) {
                currentAction.setDuration(durationChg.getDuration());
            }
            actionStartTime = System.currentTimeMillis();
            MessageProxy.sendMessage(40320009, durationChg);
        }
    }

    public static void sendAdoptionMessage(PetAdoptionNotify notify) {
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        // The conversation belongs to the pet's owner. Media type 1004 is neither 1 nor 31, so the
        // state becomes 4 when that user has a chat store.
        int mediaId = notify.getOwnerId();
        int leaveDt = (int) (System.currentTimeMillis() / 1000);
        long smsId = OfficialMessageHelper.generateSmsId();

        message.setSmsId(smsId);
        message.setSeqId(seqId);
        message.setUserId(mediaId);
        message.setUserName(UserCardManager.getUserName4(mediaId));
        message.setLeaveDT(leaveDt);
        message.setMsgType(102);
        message.setMediaType(1004);

        PetAdoptionData adoptionData = new PetAdoptionData();
        adoptionData.setPetId(notify.getPetId());
        adoptionData.setPetName(notify.getPetName());
        adoptionData.setOwnerId(notify.getOwnerId());
        adoptionData.setOpType(notify.getOpType());

        message.addData(adoptionData);
        if (ChatStoreRegistry.hasStore(message.getUserId())){
            if (message.getMediaType() != 1 && message.getMediaType() != 31){
                message.setState(4);
            }else{
                message.setState(6);
            }
        }
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001 , message.getUserId());
    }

    public static void sendPetNotice(PetNotifyMessage notify) {
        // Marks a refresh as pending before building the notice, even for reasons that only
        // produce a tips message.
        PetManager.setRefreshPending(true);

        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        // When the master owns the pet, the conversation is with the agency user; otherwise it is
        // with the owner.
        int mediaId = MasterManager.isMaster(notify.getOwnerId()) ? notify.getAgencyId() : notify.getOwnerId();
        int leaveDt = (int) (System.currentTimeMillis() / 1000);
        long smsId = OfficialMessageHelper.generateSmsId();

        message.setSmsId(smsId);
        message.setSeqId(seqId);
        message.setUserId(mediaId);
        message.setUserName(UserCardManager.getUserName4(mediaId));
        message.setLeaveDT(leaveDt);
        message.setMsgType(102);

        // For reason 3 the direction and initial state depend on whether the owner is the master.
        // For reason 4 they depend on the agency user. Any other reason becomes a tips message
        // (media type 8) with no IOType set.
        if (notify.getReason() == 3) {
            if (MasterManager.isMaster(notify.getOwnerId())) {
                message.setIOType(0);
                message.setState(2);
            } else {
                message.setIOType(1);
                message.setState(0);
            }
            message.setMediaType(0);
            TextData textData = new TextData();
            textData.setText(notify.getContent());
            message.addData(textData);
        } else if (notify.getReason() == 4) {
            if (MasterManager.isMaster(notify.getAgencyId())) {
                message.setIOType(0);
                message.setState(2);
            } else {
                message.setState(0);
                message.setIOType(1);
            }
            message.setMediaType(0);
            TextData textData = new TextData();
            textData.setText(notify.getContent());
            message.addData(textData);
        } else {
            message.setMediaType(8);
            TipsData tipsData = new TipsData();
            tipsData.setText(notify.getContent());
            message.addData(tipsData);
        }

        // Media types 0 and 8 are neither 1 nor 31, so when a store exists this replaces the state
        // set above with 4. For example, reason 3 with the master as owner sets state 2, and then
        // state 4.
        if (ChatStoreRegistry.hasStore(message.getUserId())){
            if (message.getMediaType() != 1 && message.getMediaType() != 31){
                message.setState(4);
            }else{
                message.setState(6);
            }
        }
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001 , message.getUserId());
    }

    public static void handleOneKeyThanks(String data) {
        // A missing key or a non-JSON string throws JSONException, which is printed, and no
        // request or message follows.
        if (TextUtils.isEmpty(data)) return;

        try {
            JSONObject json = new JSONObject(data);
            PetOneKeyThanks thanksInfo = new PetOneKeyThanks();
            thanksInfo.setPetId(json.getInt("pet_id"));
            thanksInfo.setTimes(json.getLong("times"));
            thanksInfo.setStartDT(json.getLong("start_dt"));
            thanksInfo.setEndDT(json.getLong("end_dt"));

            PetApi.getPetThanksUsers(thanksInfo, new ResultCallback() {
                @Override
                public void onCompleted(HttpResult result) {
                    if (result.isSuccess()) {
                        String thanksMsg = AppContext.getApplication().getString(R.string.vst_string_pet_one_key_thank_message);
                        // The result object is taken to be a list of Integer user IDs. Each user
                        // gets a separate plain-text message with the same localized text.
                        List userList = (List) result.getObject();

                        for (int i = 0; i < userList.size(); i++) {
                            int userId = (Integer) userList.get(i);
                            Message message = new Message();
                            message.setMsgType(102);
                            message.setMediaType(0);
                            message.addData(new TextData(thanksMsg));
                            ChatMessageManager.sendMessage(userId, message);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void loadCommodities(final ResultCallback callback) {
        PetApi.getPetCommodityList(new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {
                // On success the cached list is fully replaced, even with an empty list when the
                // result has no object, and 40320013 is broadcast. On failure the previous list is
                // kept.
                if (result.isSuccess()) {
                    // 更新商品列表缓存
                    synchronized (commodityList) {
                        commodityList.clear();
                        if (result.getObject() != null) {
                            List commodities = (List)result.getObject();
                            // Sorting happens in place on the result's own list before it is
                            // copied, so the object later passed to classifyCommodities and the
                            // callback is already in descending weight order.
                            Collections.sort(commodities, new WeightDescComparator());
                            commodityList.addAll(commodities);
                        }
                    }

                    MessageProxy.sendMessage(40320013);
                }

                // 分类商品并回调结果
                classifyCommodities((List) result.getObject());
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Mirrors type 2 of onMemberPetAction, including the 40320004 broadcast with 2, under lock.
     */
    public static void clearCurrentAction() {
        synchronized (lock) {
            actionStartTime = 0;
            currentAction = null;
            lastRequestTime = 0;
            MessageProxy.sendMessage(40320004, 2);
        }
    }
}
