/*
 * Turns pet-related server callbacks, each a numeric result code plus a JSON string, into pet
 * model objects and hands them to one shared PetEventListener. Most handlers parse with org.json's
 * opt getters, so a missing key becomes 0 or an empty string rather than an error; the skill, box
 * and couple-delete handlers use the app's shared Gson, and PetReceiveNotify parses its own
 * payload. When parsing throws, the exception is logged and the listener is not called for that
 * event. The only state shared between handlers is the static listener field, so they can be
 * called in any order. The last handler instead ends a pending transaction with an HttpResult
 * built from the result code.
 */
package api.cpp.response;

import androidx.annotation.NonNull;

import api.web.HttpResult;

import app.pet.PetEventDispatcher;
import app.pet.PetEventListener;

import app.chatroom.room.PetFlirtManager;

import chatroom.core.model.PetFlirtNotifyData;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;

import app.apiurl.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

import logging.Logger2;

/**
 * Holds only static members, so the native response layer can call the handlers without creating
 * an instance.
 */
public class PetResponse {
    private static final String TAG = "PetResponse";
    /**
     * Every successfully parsed event in this class goes to this single dispatcher. It is assigned
     * only here, when the class loads, and all handlers read it.
     */
    private static PetEventListener sPetResponse = new PetEventDispatcher();
    public static final int ERROR_CROSS_REGION = 1020054;
    public static final int ERROR_PET_UP_TO_LIMIT = 1090018;

    /**
     * Always returns a new PetInfo, never null. Missing numeric keys become 0, missing strings
     * become "", and missing reply arrays become empty lists, so callers never need null checks on
     * its fields.
     */
    @NonNull
    private static PetInfo jsonToPetInfo(JSONObject jsonObject) {
        PetInfo petInfo = new PetInfo();
        petInfo.setPetId(jsonObject.optInt("_petID"));
        petInfo.setType(jsonObject.optInt("_petType"));
        petInfo.setShowId(jsonObject.optInt("_showID"));
        petInfo.setOwnerId(jsonObject.optInt("_ownerID"));
        petInfo.setPetGender(jsonObject.optInt("_petGender"));
        petInfo.setPetName(jsonObject.optString("_petName"));
        petInfo.setSignature(jsonObject.optString("_petIntro"));
        petInfo.setFlirtCnt(jsonObject.optInt("_flirtCnt"));
        // The server value is multiplied by 1000 before storing, for example 1500 becomes 1500000.
        // optLong keeps the product in a long, so large values do not overflow int.
        petInfo.setReceiveDateTime(jsonObject.optLong("_receiveDT") * 1000);
        petInfo.setGrade(jsonObject.optInt("_grade"));
        petInfo.setGradeLevel(jsonObject.optInt("_gradeLevel"));
        petInfo.setGradeName(jsonObject.optString("_curGradeLevel"));
        petInfo.setGradeLevelMin(jsonObject.optInt("_curLevelMinGrade"));
        petInfo.setGradeLevelMax(jsonObject.optInt("_curLevelMaxGrade"));
        petInfo.setBeHitCount(jsonObject.optInt("_hitsCnt"));
        petInfo.setGiveLikeCount(jsonObject.optInt("_allPraiseCnt"));
        petInfo.setReceiveGiftCount(jsonObject.optInt("_receiveGiftCnt"));
        petInfo.setFeedGold(jsonObject.optInt("_feedGold"));
        petInfo.setFeedVitality(jsonObject.optInt("_feedVitality"));
        petInfo.setHitGold(jsonObject.optInt("_hitGold"));
        petInfo.setVitality(jsonObject.optInt("_vitalityCur"));
        petInfo.setMaxVitality(jsonObject.optInt("_vitalityMax"));
        petInfo.setTripMinVitality(jsonObject.optInt("_tripMinVitality"));
        petInfo.setGroupType(jsonObject.optInt("_groupType"));
        petInfo.setIsSpecial(jsonObject.optInt("_isSpecial"));

        // Only object entries are used, and each one contributes its "content" string. For
        // example, [{"content":"a"}, 5, {}] gives ["a", ""]: the number is skipped and the empty
        // object yields "".
        JSONArray hitReplyList = jsonObject.optJSONArray("_hitReplyList");
        List<String> replyList = new ArrayList<>();
        if (hitReplyList != null) {
            for (int i = 0; i < hitReplyList.length(); i++) {
                JSONObject object = hitReplyList.optJSONObject(i);
                if (object == null) {
                    continue;
                }

                replyList.add(object.optString("content"));
            }
        }
        // The list is set even when the key is absent, so the hit replies are an empty list rather
        // than null.
        petInfo.setHitReply(replyList);

        // Gift replies follow the same rules as hit replies: entries that are not objects are
        // skipped, an object without "content" adds "", and a missing array gives an empty list.
        JSONArray giftReplyList = jsonObject.optJSONArray("_giftReplyList");
        List<String> giftReply = new ArrayList<>();
        if (giftReplyList != null) {
            for (int i = 0; i < giftReplyList.length(); i++) {
                JSONObject object = giftReplyList.optJSONObject(i);
                if (object == null) {
                    continue;
                }

                giftReply.add(object.optString("content"));
            }
        }
        petInfo.setGiftReply(giftReply);
        petInfo.setOwnerID2(jsonObject.optInt("_ownerID2"));
        // The couple id is read as a long, unlike the surrounding ids, which are read as ints.
        petInfo.setCpID(jsonObject.optLong("_cpID"));
        petInfo.setOwnerType(jsonObject.optInt("_ownerType"));
        return petInfo;
    }

    /**
     * Builds the full pet record through jsonToPetInfo and forwards it with the result code
     * unchanged. A nonzero result still reaches the listener with whatever fields the JSON held.
     * Only malformed JSON, which makes the JSONObject constructor throw, stops the dispatch.
     */
    public static void onQueryPetInfo(int result, String json) {
        Logger2.log(TAG, "onQueryPetInfo result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            PetInfo petInfo = jsonToPetInfo(jsonObject);
            sPetResponse.onPetInfo(result, petInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the pet id is taken from the payload. It goes to onPetHitLimit together with the result
     * code, which lets the listener tell success from a refusal.
     */
    public static void onHitPet(int result, String json) {
        Logger2.log(TAG, "onHitPet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            int petID = jsonObject.optInt("_petID");

            sPetResponse.onPetHitLimit(result, petID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards who hit which pet as four separate values, without building a model object.
     */
    public static void onMemberHitPet(int result, String json) {
        Logger2.log(TAG, "onMemberHitPet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int userID = jsonObject.optInt("_userID");
            String userName = jsonObject.optString("_userName");
            int petID = jsonObject.optInt("_petID");
            String petName = jsonObject.optString("_petName");

            sPetResponse.onPetRoomMessage(result, userID, userName, petID, petName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The feed time is read as an int and stored unscaled. jsonToPetInfo, by contrast, multiplies
     * its receive time by 1000.
     */
    public static void onNotifyFeedPet(int result, String json) {
        Logger2.log(TAG, "onNotifyFeedPet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int petID = jsonObject.optInt("_petID");
            int peerID = jsonObject.optInt("_peerID");
            String peerName = jsonObject.optString("_peerName");
            int feedDt = jsonObject.optInt("_feedDT");
            int ownerType = jsonObject.optInt("_ownerType");

            PetFeedNotify petFeedNotify = new PetFeedNotify();
            petFeedNotify.setPetId(petID);
            petFeedNotify.setPeerID(peerID);
            petFeedNotify.setPeerName(peerName);
            petFeedNotify.setFeedDT(feedDt);
            petFeedNotify.setOwnerType(ownerType);

            sPetResponse.onPetFeedNotify(result, petFeedNotify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the outcome of a beckon on a couple pet through onCpPetBeckon. The query variant
     * below goes to onPetBeckon instead.
     */
    public static void onBeckonPet(int result, String json) {
        Logger2.log(TAG, "onBeckonPet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            PetBeckonInfo petBeckonInfo = new PetBeckonInfo();
            petBeckonInfo.setPetId(jsonObject.optInt("_petID"));
            petBeckonInfo.setPetType(jsonObject.optInt("_petType"));
            // On success (result 0) the state is forced to 1 and the payload's _state is ignored.
            // Otherwise the server's _state is used. For example, result 0 with _state 3 stores 1,
            // and result 5 with _state 3 stores 3.
            petBeckonInfo.setPetState(result == 0 ? 1 : jsonObject.optInt("_state"));
            petBeckonInfo.setCurrentCount(jsonObject.optInt("_curCnt"));
            petBeckonInfo.setTotalCount(jsonObject.optInt("_totalCnt"));
            petBeckonInfo.setRoomPetId(jsonObject.optInt("_roomPetID"));
            petBeckonInfo.setRoomId(jsonObject.optInt("_roomID"));

            sPetResponse.onCpPetBeckon(result, petBeckonInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the give-pet record from the sender's side of the exchange.
     */
    public static void onGivePet(int result, String json) {
        Logger2.log(TAG, "onGivePet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            GivePetInfo givePetInfo = new GivePetInfo();
            givePetInfo.setPetId(jsonObject.optInt("_petID"));
            givePetInfo.setPetType(jsonObject.optInt("_petType"));
            givePetInfo.setPetName(jsonObject.optString("_petName"));
            givePetInfo.setGiveModule(jsonObject.optInt("_giveModule"));
            // The giver id comes from the local MasterManager, not from the JSON, but the giver
            // name on the next line is read from the payload's _userName.
            givePetInfo.setGiverId(MasterManager.getMasterId());
            givePetInfo.setGiverName(jsonObject.optString("_userName"));
            // The receiver fields come from the payload's _peer keys.
            givePetInfo.setReceiverId(jsonObject.optInt("_peerID"));
            givePetInfo.setReceiverName(jsonObject.optString("_peerName"));

            sPetResponse.onPetGiven(result, givePetInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the pet id and message text in a PetLeaveMessageInfo through its two-argument
     * constructor, then forwards it.
     */
    public static void onSendPetMsg(int result, String json) {
        Logger2.log(TAG, "onSendPetMsg result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int petID = jsonObject.optInt("_petID");
            String content = jsonObject.optString("_content");

            PetLeaveMessageInfo info = new PetLeaveMessageInfo(petID, content);

            sPetResponse.onPetLeaveMessage(result, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards only the pet id and the current and maximum vitality after feeding. Other pet
     * fields must be fetched through onQueryPetInfo.
     */
    public static void onFeedPet(int result, String json) {
        Logger2.log(TAG, "onFeedPet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int petID = jsonObject.optInt("_petID");
            int vitalityCur = jsonObject.optInt("_vitalityCur");
            int vitalityMax = jsonObject.optInt("_vitalityMax");

            PetFeed petFeed = new PetFeed();

            petFeed.setPetId(petID);
            petFeed.setVitalityCur(vitalityCur);
            petFeed.setVitalityMax(vitalityMax);

            sPetResponse.onPetFed(result, petFeed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the same PetBeckonInfo type as onBeckonPet, with three differences. _state is stored
     * as sent, with no override on success. The couple partner's pet id, type, state, counts and
     * grade level are added. No room id is set.
     */
    public static void onQueryBeckonPetCnt(int result, String json) {
        Logger2.log(TAG, "onQueryBeckonPetCnt result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            PetBeckonInfo petBeckonInfo = new PetBeckonInfo();
            petBeckonInfo.setPetId(jsonObject.optInt("_petID"));
            petBeckonInfo.setPetType(jsonObject.optInt("_petType"));
            petBeckonInfo.setPetState(jsonObject.optInt("_state"));
            petBeckonInfo.setCurrentCount(jsonObject.optInt("_curCnt"));
            petBeckonInfo.setTotalCount(jsonObject.optInt("_totalCnt"));
            petBeckonInfo.setRoomPetId(jsonObject.optInt("_roomPetID"));
            petBeckonInfo.setGradeLevel(jsonObject.optInt("_gradeLevel"));
            petBeckonInfo.setCpPetID(jsonObject.optInt("_cpPetID"));
            petBeckonInfo.setCpPetType(jsonObject.optInt("_cpPetType"));
            petBeckonInfo.setCpPetState(jsonObject.optInt("_cpPetState"));
            petBeckonInfo.setCpPetCurCnt(jsonObject.optInt("_cpPetCurCnt"));
            petBeckonInfo.setCpPetTotalCnt(jsonObject.optInt("_cpPetTotalCnt"));
            petBeckonInfo.setCpGradeLevel(jsonObject.optInt("_cpGradeLevel"));
            sPetResponse.onPetBeckon(result, petBeckonInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The adopter is read from the _peer keys and stored as the owner of the adopted pet.
     */
    public static void onNotifyPetAdoption(int result, String json) {
        Logger2.log(TAG, "onNotifyPetAdoption result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            PetAdoptionNotify petAdoptionNotify = new PetAdoptionNotify();
            petAdoptionNotify.setPetId(jsonObject.optInt("_petID"));
            petAdoptionNotify.setPetName(jsonObject.optString("_petName"));
            petAdoptionNotify.setOwnerId(jsonObject.optInt("_peerID"));
            petAdoptionNotify.setOwnerName(jsonObject.optString("_peerName"));
            petAdoptionNotify.setPetType(jsonObject.optInt("_petType"));
            sPetResponse.onPetAdopted(result, petAdoptionNotify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills only the pet id, peer and operation type. The other PetAdoptionNotify fields stay at
     * whatever the model's constructor sets.
     */
    public static void onDealPetAdoption(int result, String json) {
        Logger2.log(TAG, "onDealPetAdoption result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            PetAdoptionNotify petAdoptionNotify = new PetAdoptionNotify();
            petAdoptionNotify.setPetId(jsonObject.optInt("_petID"));
            petAdoptionNotify.setOwnerId(jsonObject.optInt("_peerID"));
            petAdoptionNotify.setOpType(jsonObject.optInt("_opType"));
            sPetResponse.onPetOpResult(result, petAdoptionNotify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most handlers here, this one does not log the raw payload.
     */
    public static void onMemberPetFlirt(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            List<PetFlirtNotifyData> petFlirtNotifyData = new ArrayList<>();
            // The owner and pet ids are read once from the top level and copied into every list
            // entry, so all entries share them.
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            int ownerID = jsonObject.optInt("_ownerID");
            int petID = jsonObject.optInt("_petID");
            int reason = jsonObject.optInt("_reason");
            // If _list is missing, an empty list is still dispatched along with the reason.
            // Entries that are not objects are skipped, so the list can be shorter than the array.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }

                    petFlirtNotifyData.add(new PetFlirtNotifyData(object.optInt("_userID"), object.optInt("_petType"), object.optInt("_petLevel"), object.optInt("_duration"), ownerID, petID));
                }
            }

            sPetResponse.onPetFlirtNotify(result, petFlirtNotifyData, reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the activated pet's id and type through onPetActivated.
     */
    public static void onNotifyPetActivate(int result, String json) {
        Logger2.log(TAG, "onNotifyPetActivate result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int petID = jsonObject.optInt("_petID");
            int petType = jsonObject.optInt("_petType");
            jsonObject.optString("_list");

            PetActivateNotify activateNotify = new PetActivateNotify();
            activateNotify.setPetId(petID);
            activateNotify.setType(petType);

            sPetResponse.onPetActivated(result, activateNotify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson's parse errors are unchecked, so this handler and the other Gson-based ones catch
     * Exception rather than JSONException. Gson returns null for a null or empty string, and that
     * null is passed on to the listener unchanged.
     */
    public static void onMemberPetSkillBegin(int result, String json) {
        try {
            PetSkillNotifyData petSkillNotifyData = GsonUtils.INSTANCE.getGson().fromJson(json, PetSkillNotifyData.class);

            sPetResponse.onPetSkillNotify(result, petSkillNotifyData);
        } catch (Exception e) {
            Logger2.exception(e, TAG, true);
        }
    }

    /**
     * Parses the same PetSkillNotifyData type as the skill-begin handler but reports it through
     * onPetSkillUsed.
     */
    public static void onMemberPetSkillEnd(int result, String json) {
        try {
            PetSkillNotifyData petSkillNotifyData = GsonUtils.INSTANCE.getGson().fromJson(json, PetSkillNotifyData.class);
            sPetResponse.onPetSkillUsed(result, petSkillNotifyData);
        } catch (Exception e) {
            Logger2.exception(e, TAG, true);
        }
    }

    /**
     * Maps the payload straight onto UsePetSkill by Gson's field matching, so the JSON keys must
     * match that class's fields or its serialized-name settings.
     */
    public static void onUsePetSkill(int result, String json) {
        try {
            UsePetSkill usePetSkill = GsonUtils.INSTANCE.getGson().fromJson(json, UsePetSkill.class);
            sPetResponse.onPetSkillUse(result, usePetSkill);
        } catch (Exception e) {
            Logger2.exception(e, TAG, true);
        }
    }

    /**
     * Gson fills PetSkillData in the same way. Any failure is logged through Logger2.exception,
     * and no event is sent.
     */
    public static void onQueryPetSkillInfo(int result, String json) {
        try {
            PetSkillData skillData = GsonUtils.INSTANCE.getGson().fromJson(json, PetSkillData.class);
            sPetResponse.onPetSkillData(result, skillData);
        } catch (Exception e) {
            Logger2.exception(e, TAG, true);
        }
    }

    /**
     * Maps the box-opening reward straight onto PetBoxReward, using the same Gson path and error
     * handling as the other Gson handlers.
     */
    public static void onOpenPetBox(int result, String json) {
        try {
            PetBoxReward petBox = GsonUtils.INSTANCE.getGson().fromJson(json, PetBoxReward.class);
            sPetResponse.onPetBoxReward(result, petBox);
        } catch (Exception e) {
            Logger2.exception(e, TAG, true);
        }
    }

    /**
     * Maps the box status straight onto PetBoxInfo and forwards it through onPetBoxInfo.
     */
    public static void onQueryPetBoxInfo(int result, String json) {
        try {
            PetBoxInfo petBoxInfo = GsonUtils.INSTANCE.getGson().fromJson(json, PetBoxInfo.class);

            sPetResponse.onPetBoxInfo(result, petBoxInfo);
        } catch (Exception e) {
            Logger2.exception(e, TAG, true);
        }
    }

    /**
     * Parsing is left to PetReceiveNotify.jsonToObject. Because that method declares
     * JSONException, only that exception is caught here.
     */
    public static void onNotifyPetReceive(int result, String json) {
        try {
            PetReceiveNotify petReceiveNotify = PetReceiveNotify.jsonToObject(json);
            sPetResponse.onPetReceived(result, petReceiveNotify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The owner id is read as a long, while the other ids are ints. It is stored through
     * setOwnerId on the state record.
     */
    public static void onQueryPetState(int result, String json) {
        Logger2.log(TAG, "onQueryPetState result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            long peerID = jsonObject.optLong("_peerID");
            int petState = jsonObject.optInt("_state");
            int petID = jsonObject.optInt("_petID");
            int petType = jsonObject.optInt("_petType");

            int roomId = jsonObject.optInt("_roomID");

            jsonObject.optString("_list");

            PetSateInfo sateInfo = new PetSateInfo();

            sateInfo.setPetId(petID);
            sateInfo.setOwnerId(peerID);
            sateInfo.setPetState(petState);
            sateInfo.setPetType(petType);
            sateInfo.setRoomId(roomId);
            sPetResponse.onPetState(result, sateInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries sender, content, reason, owner and agency ids for a pet message notice. No
     * conversion is done, so absent keys arrive as 0 or "".
     */
    public static void onNotifyPetMsg(int result, String json) {
        Logger2.log(TAG, "onNotifyPetMsg result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            PetNotifyMessage petNotifyMessage = new PetNotifyMessage();
            petNotifyMessage.setPetId(jsonObject.optInt("_petID"));
            petNotifyMessage.setSendId(jsonObject.optInt("_sendID"));
            petNotifyMessage.setSendName(jsonObject.optString("_sendName"));
            petNotifyMessage.setContent(jsonObject.optString("_content"));
            petNotifyMessage.setReason(jsonObject.optInt("_reason"));
            petNotifyMessage.setOwnerId(jsonObject.optInt("_ownerID"));
            petNotifyMessage.setAgencyId(jsonObject.optInt("_agencyID"));

            sPetResponse.onPetNotify(result, petNotifyMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The send time is kept as the raw long from the payload, with no scaling by 1000.
     */
    public static void onNotifyPetBack(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            PetBackNotify petBackNotify = new PetBackNotify();
            petBackNotify.setPetId(jsonObject.optInt("_petID"));
            petBackNotify.setPetType(jsonObject.optInt("_petType"));
            petBackNotify.setSendDt(jsonObject.optLong("_sendDT"));
            sPetResponse.onPetBack(result, petBackNotify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any nonzero result returns at once, so the listener only ever receives deletions with result
     * 0.
     */
    public static void onNotifyCouplePetDel(int result, String json) {
        if (result != 0) {
            return;
        }

        try {
            CpPetDelInfo cpPetDelInfo = GsonUtils.INSTANCE.getGson().fromJson(json, CpPetDelInfo.class);
            sPetResponse.onCpPetDeleted(result, cpPetDelInfo);
        } catch (Exception e) {
            // Errors are logged with the method name as the tag, not the class TAG that the other
            // handlers use.
            Logger2.error("onNotifyCouplePetDel", e.toString());
        }
    }

    /**
     * Copies the new grade text, level and the current level's grade bounds. The grade text comes
     * from _curGradeLevel, the same key jsonToPetInfo stores as the grade name.
     */
    public static void onNotifyPetLevelUp(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            PetLevelUpInfo petLevelUp = new PetLevelUpInfo();
            petLevelUp.setPetId(jsonObject.optInt("_petID"));
            petLevelUp.setPetType(jsonObject.optInt("_petType"));
            petLevelUp.setGradeText(jsonObject.optString("_curGradeLevel"));
            petLevelUp.setGradeLevel(jsonObject.optInt("_gradeLevel"));
            petLevelUp.setCurrentMaxGrade(jsonObject.optInt("_curLevelMaxGrade"));
            petLevelUp.setCurrentMinGrade(jsonObject.optInt("_curLevelMinGrade"));
            petLevelUp.setOwnerType(jsonObject.optInt("_ownerType"));

            sPetResponse.onPetLevelUp(result, petLevelUp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload's _reason is stored as the reason type of the duration change.
     */
    public static void onMemberPetDurationChg(int result, String json) {
        Logger2.log(TAG, "onMemberPetDurationChg result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int duration = jsonObject.optInt("_duration");
            String content = jsonObject.optString("_content");
            int reason = jsonObject.optInt("_reason");

            PetDurationChg durationChg = new PetDurationChg();
            durationChg.setDuration(duration);
            durationChg.setContent(content);
            durationChg.setReasonType(reason);

            sPetResponse.onPetDurationChanged(result, durationChg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the pet id is forwarded, and it goes to onPetFeedCount.
     */
    public static void onNotifyPetDivination(int result, String json) {
        Logger2.log(TAG, "onNotifyPetDivination result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            int petID = jsonObject.optInt("_petID");

            sPetResponse.onPetFeedCount(result, petID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onActivatePet(int result, String json) {
        Logger2.log(TAG, "onActivatePet result:" + result + " json:" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.optInt("_petID");
            jsonObject.optString("_list");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full PetActionInfo for a pet action seen in a room.
     */
    public static void onMemberPetAction(int result, String json) {
        // This call comes before parsing, so it runs even when the JSON is malformed and no action
        // is dispatched.
        ChatRoomResponse.removeResponsIfNeed("onMemberPetAction");
        try {
            PetActionInfo petActionInfo = new PetActionInfo();
            JSONObject jsonObject = new JSONObject(json);

            int petID = jsonObject.optInt("_petID");
            int petType = jsonObject.optInt("_petType");
            // Both names fall back to an explicit "", so a missing name never reaches the model as
            // null.
            String petName = jsonObject.optString("_petName", "");
            int ownerID = jsonObject.optInt("_ownerID");
            int petGrade = jsonObject.optInt("_petGrade");
            int petGradeLevel = jsonObject.optInt("_petGradeLevel");
            String petGradeName = jsonObject.optString("_petGradeName");
            int productID = jsonObject.optInt("_productID");
            int giverID = jsonObject.optInt("_giverID");
            // The giver name is read from the key _giveName, while the giver id two lines up comes
            // from _giverID.
            String giverName = jsonObject.optString("_giveName", "");
            int duration = jsonObject.optInt("_duration");
            int actionType = jsonObject.optInt("_action");
            int reason = jsonObject.optInt("_reason");

            int ownerID2 = jsonObject.optInt("_ownerID2");
            int ownerType = jsonObject.optInt("_ownerType");
            // The couple id is read as a long, as _cpID is in jsonToPetInfo.
            long coupleID = jsonObject.optLong("_coupleID");
            petActionInfo.setProductType(jsonObject.optInt("_productType"));
            petActionInfo.setItemId(jsonObject.optInt("_itemID"));
            petActionInfo.setItemSubId(jsonObject.optInt("_itemSubID"));
            // The hot-duration remainder is read as a long and stored without scaling.
            petActionInfo.setPetHotLeftDuration(jsonObject.optLong("_petHotLeftDuration"));
            petActionInfo.setPetId(petID);
            petActionInfo.setType(petType);
            petActionInfo.setPetName(petName);
            petActionInfo.setOwnerId(ownerID);
            petActionInfo.setGrade(petGrade);
            petActionInfo.setGradeLevel(petGradeLevel);
            petActionInfo.setGradeName(petGradeName);
            petActionInfo.setProductId(productID);
            petActionInfo.setGiverName(giverName);
            petActionInfo.setGiverId(giverID);
            petActionInfo.setDuration(duration);
            petActionInfo.setActionType(actionType);
            petActionInfo.setReason(reason);
            petActionInfo.setOwnerID2(ownerID2);
            petActionInfo.setOwnerType(ownerType);
            petActionInfo.setCoupleID(coupleID);
            sPetResponse.onPetAction(result, petActionInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards both the amount added and the new total, so the listener can show the change
     * without keeping its own running count.
     */
    public static void onMemberPetFlirtCntChg(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            int addCnt = jsonObject.optInt("_addCnt");
            int flirtCnt = jsonObject.optInt("_flirtCnt");

            sPetResponse.onPetCoinsUpdated(result, addCnt, flirtCnt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the JSON and completes the transaction registered under PetFlirtManager's key, so
     * whoever waits on that key is released. A result of 0 sets both HttpResult flags to true, and
     * any other code sets both to false. The raw code is stored through setTotal, so the waiting
     * side can read it, for example 7.
     */
    public static void onUsePetFlirt(int result, String json) {
        HttpResult httpResult = new HttpResult(result == 0, result == 0);
        httpResult.setTotal(result);
        TransactionManager.endTransaction(PetFlirtManager.getTransactionKey(), httpResult);
    }

}
