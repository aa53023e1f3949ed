/*
 * Describes a pet's state: owner, pet id, state and type codes, room id, an optional PetInfo, and
 * a list of pet ids that this object owns.
 */
package pet.model;

import java.util.ArrayList;
import java.util.List;

public class PetSateInfo {
    private long     mOwnerId;
    private int      mPetId;
    private int      mPetState;
    private int      mPetType;
    private int      mRoomId;
    private PetInfo  mPetInfo;
    /**
     * Never replaced, so getPetIds never returns null.
     */
    private List<Integer> mPetIds = new ArrayList<>();

    public long getOwnerId() {
        return mOwnerId;
    }

    public int getPetId() {
        return mPetId;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getPetIds() {
        return mPetIds;
    }

    public PetInfo getPetInfo() {
        return mPetInfo;
    }

    public int getPetState() {
        return mPetState;
    }

    public int getPetType() {
        return mPetType;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public void setOwnerId(long ownerId) {
        mOwnerId = ownerId;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    /**
     * Copies the elements into the existing list. A null argument is ignored and keeps the old
     * contents, and an empty list clears it.
     */
    public void setPetIds(List<Integer> petIds) {
        if (petIds != null) {
            mPetIds.clear();
            mPetIds.addAll(petIds);
        }
    }

    public void setPetInfo(PetInfo petInfo) {
        mPetInfo = petInfo;
    }

    public void setPetState(int petState) {
        mPetState = petState;
    }

    public void setPetType(int petType) {
        mPetType = petType;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }
}
