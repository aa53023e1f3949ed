/*
 * Carries a pet's level-up details: pet id, owner and pet type, the current grade bounds, the
 * grade level and a display text. PetUpgradeDialogModel reads the pet id, pet type and grade text
 * from it to fill its dialog.
 */
package pet.model;

public final class PetLevelUpInfo {

    private int petId;
    private int ownerType;
    private int petType;
    private int currentMinGrade;
    private int currentMaxGrade;
    private int gradeLevel;
    private String mGradeText;

    public final int getCurrentMaxGrade() {
        return currentMaxGrade;
    }

    public final int getCurrentMinGrade() {
        return currentMinGrade;
    }

    public final int getGradeLevel() {
        return gradeLevel;
    }

    /**
     * A null text, either before any setGradeText call or after setGradeText(null), reads back as
     * "Lv.0", so this getter never returns null.
     */
    public final String getGradeText() {
        return mGradeText == null ? "Lv.0" : mGradeText;
    }

    public final int getOwnerType() {
        return ownerType;
    }

    public final int getPetId() {
        return petId;
    }

    public final int getPetType() {
        return petType;
    }

    public final void setCurrentMaxGrade(int currentMaxGrade) {
        this.currentMaxGrade = currentMaxGrade;
    }

    public final void setCurrentMinGrade(int currentMinGrade) {
        this.currentMinGrade = currentMinGrade;
    }

    public final void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public final void setGradeText(String gradeText) {
        mGradeText = gradeText;
    }

    public final void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public final void setPetId(int petId) {
        this.petId = petId;
    }

    public final void setPetType(int petType) {
        this.petType = petType;
    }


}
