/*
 * Declares the callbacks for server-side pet events, one per event kind. Nearly every method takes
 * a result or status code first, then the event payload. PetEventDispatcher is the implementation
 * shown, and it decides per method whether that code gates the handling.
 */
package app.pet;

import chatroom.core.model.PetFlirtNotifyData;

import java.util.List;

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

public interface PetEventListener {
    void onPetFeedNotify(int result, PetFeedNotify notify);

    void onPetFeedCount(int result, int vitality);

    void onPetActivated(int result, PetActivateNotify notify);

    void onPetFed(int result, PetFeed feed);

    void onPetAdopted(int result, PetAdoptionNotify notify);

    void onPetAction(int result, PetActionInfo info);

    void onPetSkillNotify(int result, PetSkillNotifyData data);

    void onCpPetDeleted(int result, CpPetDelInfo info);

    void onPetBack(int result, PetBackNotify notify);

    void onPetBoxInfo(int resultCode, PetBoxInfo info);

    void onPetInfo(int result, PetInfo info);

    void onPetBeckon(int result, PetBeckonInfo info);

    void onPetDurationChanged(int result, PetDurationChg duration);

    void onPetSkillUsed(int result, PetSkillNotifyData data);

    void onPetSkillData(int resultCode, PetSkillData data);

    /**
     * The only callback without a result code; it carries raw message fields and the room id
     * instead.
     */
    void onPetRoomMessage(int type, int petType, String contentLong, int roomID, String messageTemp);

    /**
     * In PetEventDispatcher the second parameter is ignored and coins drives the flirt level.
     */
    void onPetCoinsUpdated(int result, int unused, int coins);

    void onPetState(int result, PetSateInfo petSateInfo);

    void onPetBoxReward(int resultCode, PetBoxReward reward);

    void onPetNotify(int result, PetNotifyMessage notify);

    /**
     * PetEventDispatcher casts this list to ArrayList, so implementations feeding it must supply
     * one.
     */
    void onPetFlirtNotify(int resultCode, List<PetFlirtNotifyData> sendNotifyDaoDaoMessage, int roomId);

    void onPetOpResult(int resultCode, PetAdoptionNotify petAdoptionNotify);

    void onPetReceived(int result, PetReceiveNotify notify);

    void onPetSkillUse(int resultCode, UsePetSkill info);

    void onPetGiven(int result, GivePetInfo givePetInfo);

    void onPetHitLimit(int result, int curCount);

    void onCpPetBeckon(int result, PetBeckonInfo info);

    void onPetLeaveMessage(int result, PetLeaveMessageInfo info);

    void onPetLevelUp(int result, PetLevelUpInfo info);
}
