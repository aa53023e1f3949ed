/*
 * Bundles what is needed to open a pet dialog: an Android Context, the pet and owner ids, a
 * from-UI code, whether the jump came from a single user or a CP, two couple ids, and an optional
 * PetInfo. Callers fill it through one of the constructors or the setters and read it back through
 * the getters. Nothing here opens the dialog itself.
 */
package pet.model;

import android.content.Context;

public class PetDialogInfo {

    /**
     * This annotation has no IntDef and default CLASS retention, so marking a field with it does
     * not restrict the field's values. jumpFromType can hold any int.
     */
    public @interface PetDialogTypeTag {
    }

    private Context context;
    private long ownerId;
    private int petId;
    private PetInfo mPetInfo;

    private int coupleId1;
    private int coupleId2;
    private int fromUI;

    /**
     * 跳转来源，
     * 单人 或者 CP
     */
    @PetDialogTypeTag
    private int jumpFromType = PetDialogType.TYPE_USER;

    public PetDialogInfo() {
    }

    /**
     * Leaves both couple ids at 0 and mPetInfo null.
     */
    public PetDialogInfo(Context context, int petId, long ownerId, int fromUI, int type) {
        this.context = context;
        this.petId = petId;
        this.ownerId = ownerId;
        this.fromUI = fromUI;
        this.jumpFromType = type;
    }

    /**
     * @param petId      宠物Id
     * @param ownerId    主人id
     * @param jumpType   @PetDialogTypeTag
     */
    public PetDialogInfo(Context context, int petId, long ownerId, int fromUI, int jumpType, int coupleId1, int coupleId2) {
        this.context = context;
        this.petId = petId;
        this.ownerId = ownerId;
        this.fromUI = fromUI;
        this.jumpFromType = jumpType;
        this.coupleId1 = coupleId1;
        this.coupleId2 = coupleId2;
    }


    public Context getContext() {
        return context;
    }

    public int getCoupleId1() {
        return coupleId1;
    }

    public int getCoupleId2() {
        return coupleId2;
    }

    public int getFromUI() {
        return fromUI;
    }

    public int getJumpFromType() {
        return jumpFromType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getPetId() {
        return petId;
    }

    public PetInfo getPetInfo() {
        return mPetInfo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCoupleId1(int coupleId1) {
        this.coupleId1 = coupleId1;
    }

    public void setCoupleId2(int coupleId2) {
        this.coupleId2 = coupleId2;
    }

    public void setFromUI(int fromUI) {
        this.fromUI = fromUI;
    }

    public void setJumpFromType(int jumpFromType) {
        this.jumpFromType = jumpFromType;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPetId(int petId) {
        this.petId = petId;
    }

    public void setPetInfo(PetInfo mPetInfo) {
        this.mPetInfo = mPetInfo;
    }

    /**
     * TYPE_USER is 0, which is also jumpFromType's initial value, so an instance built with the
     * no-argument constructor counts as a single-user jump.
     */
    public static class PetDialogType {
        public static final int TYPE_USER = 0;          // 单人
        public static final int TYPE_CP = 1;            // CP下宠物
    }
}
