/*
 * Plain data holder for one pet's basic settings: id, name, price and grade, token, archive name,
 * size and checksum, image names and two animation type codes. Every field is set and read on its
 * own through setters and getters; no method validates or derives a value.
 */
package app.pet.config;

/**
 * 宠物配置里的基础信息
 */
public class PetConfigInfo {

    /**
     * md5 and md5AndroidWebp start as empty strings while the other string fields stay null until
     * set, so a missing checksum reads as an empty string rather than null.
     */
    private String md5 = "";
    private String zipName;
    private String zipMd5;
    private String name;
    private String beckonWebp;
    private String tokenWebp;
    private String md5AndroidWebp = "";

    /**
     * Each int field reads 0 until its setter is called; no setter checks ranges or signs.
     */
    private int id;
    private int zipSize;
    private int gradeLevel;
    private int token;
    private int petPrice;
    private int beckonAnimationType;
    private int zipAnimationType;

    public int getZipSize() {
        return zipSize;
    }

    public int getBeckonAnimationType() {
        return beckonAnimationType;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getBeckonWebp() {
        return beckonWebp;
    }

    public String getMd5() {
        return md5;
    }

    public String getMd5AndroidWebp() {
        return md5AndroidWebp;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public String getZipName() {
        return zipName;
    }

    public int getId() {
        return id;
    }

    public int getToken() {
        return token;
    }

    public String getTokenWebp() {
        return tokenWebp;
    }

    public int getZipAnimationType() {
        return zipAnimationType;
    }

    public void setZipSize(int zipSize) {
        this.zipSize = zipSize;
    }

    public void setBeckonAnimationType(int beckonAnimationType) {
        this.beckonAnimationType = beckonAnimationType;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setBeckonWebp(String beckonWebp) {
        this.beckonWebp = beckonWebp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMd5AndroidWebp(String md5AndroidWebp) {
        this.md5AndroidWebp = md5AndroidWebp;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a one-line debug string with id, grade, name, price, token, md5, both animation
     * types, tokenWebp and md5AndroidWebp; zipName, zipMd5, zipSize and beckonWebp are left out.
     */
    @Override
    public String toString() {
        return "PetConfigInfo{mId:" + this.id + ", mGradeLevel:" + this.gradeLevel + ", mName:" + this.name + ", mPetPrice:" + this.petPrice
                + ", mToken:" + this.token + ", mMd5:" + this.md5 + ", beckonAnimationType:" + this.beckonAnimationType + ", zipAnimationType:" + this.zipAnimationType + ", tokenWebp:" + this.tokenWebp + ", md5AndroidWebp:" + this.md5AndroidWebp + "}";
    }

    public void setPetPrice(int petPrice) {
        this.petPrice = petPrice;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public void setTokenWebp(String tokenWebp) {
        this.tokenWebp = tokenWebp;
    }

    public void setZipAnimationType(int zipAnimationType) {
        this.zipAnimationType = zipAnimationType;
    }

}
