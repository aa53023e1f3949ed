/*
 * A mutable record for one pet's shard entry: id, name, type, level, shard count and three file
 * names marked S, M and L. It is built through one of three constructors or setters, and toString
 * prints every field, including petLevel, for logging.
 */
package cn.velmeria.common.torvedor.base.model;

import androidx.annotation.NonNull;

public class PetShard {

    private int petId;
    private String petName;
    private int petType;
    private int petLevel;
    private String fileNameS;
    private String fileNameM;
    private String fileNameL;
    private int petShardCount;

    public PetShard() {
    }

    /**
     * Sets only name, type and count, leaving petId at 0 and the three file names null.
     */
    public PetShard(String petName, int petType, int petShardCount) {
        this.petName = petName;
        this.petType = petType;
        this.petShardCount = petShardCount;
    }

    /**
     * Sets the id and the S, M and L file names as well; file names are stored as given and may be
     * null.
     */
    public PetShard(int petId, String petName, int petType, int petShardCount, String fileNameS, String fileNameM, String fileNameL) {
        this.petId = petId;
        this.petName = petName;
        this.petType = petType;
        this.petShardCount = petShardCount;
        this.fileNameS = fileNameS;
        this.fileNameM = fileNameM;
        this.fileNameL = fileNameL;
    }

    public String getFileNameL() {
        return fileNameL;
    }

    public void setFileNameL(String fileNameL) {
        this.fileNameL = fileNameL;
    }

    public String getFileNameM() {
        return fileNameM;
    }

    public void setFileNameM(String fileNameM) {
        this.fileNameM = fileNameM;
    }

    public String getFileNameS() {
        return fileNameS;
    }

    public void setFileNameS(String fileNameS) {
        this.fileNameS = fileNameS;
    }

    public int getPetId() {
        return petId;
    }

    public void setPetId(int petId) {
        this.petId = petId;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public int getPetShardCount() {
        return petShardCount;
    }

    public void setPetShardCount(int petShardCount) {
        this.petShardCount = petShardCount;
    }

    public int getPetType() {
        return petType;
    }

    public void setPetType(int petType) {
        this.petType = petType;
    }

    @NonNull
    @Override
    public String toString() {
        return "PetShard{" +
                "petId=" + petId +
                ", petName='" + petName + '\'' +
                ", petType=" + petType +
                ", petLevel=" + petLevel +
                ", fileNameS='" + fileNameS + '\'' +
                ", fileNameM='" + fileNameM + '\'' +
                ", fileNameL='" + fileNameL + '\'' +
                ", petShardCount=" + petShardCount +
                '}';
    }
}
