/*
 * Holds a family system notification: its type, the applying family, the peer family, the winning
 * family and the reader's own family, each stored under an underscored JSON key. Gson handles both
 * directions. buildData serializes the whole object, and parseData parses into a temporary
 * instance and copies its seven fields into this one, so the existing object is kept.
 */
package message.model;

import com.google.gson.annotations.SerializedName;

import app.apiurl.GsonUtils;

public class ObvaNorSysNotifyData extends MessageData {

    @SerializedName("_notifyType")
    private int notifyType = 0;
    @SerializedName("_applyFamilyID")
    private int applyFamilyID = 0;
    @SerializedName("_applyFamilyName")
    private String applyFamilyName = "";
    @SerializedName("_peerFamilyID")
    private int peerFamilyID = 0;
    @SerializedName("_peerFamilyName")
    private String peerFamilyName = "";
    @SerializedName("_winFamilyID")
    private int winFamilyID = 0;
    @SerializedName("_myFamilyID")
    private int myFamilyID = 0; //我所在的家族ID

    public ObvaNorSysNotifyData() {
        super(50);
    }

    /**
     * Lets a caller reuse these fields under a media type other than the default 50.
     */
    public ObvaNorSysNotifyData(int mediaType) {
        super(mediaType);
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getApplyFamilyID() {
        return applyFamilyID;
    }

    public void setApplyFamilyID(int applyFamilyID) {
        this.applyFamilyID = applyFamilyID;
    }

    public String getApplyFamilyName() {
        return applyFamilyName;
    }

    public void setApplyFamilyName(String applyFamilyName) {
        this.applyFamilyName = applyFamilyName;
    }

    public int getPeerFamilyID() {
        return peerFamilyID;
    }

    public void setPeerFamilyID(int peerFamilyID) {
        this.peerFamilyID = peerFamilyID;
    }

    public String getPeerFamilyName() {
        return peerFamilyName;
    }

    public void setPeerFamilyName(String peerFamilyName) {
        this.peerFamilyName = peerFamilyName;
    }

    public int getWinFamilyID() {
        return winFamilyID;
    }

    public void setWinFamilyID(int winFamilyID) {
        this.winFamilyID = winFamilyID;
    }

    public int getMyFamilyID() {
        return myFamilyID;
    }

    public void setMyFamilyID(int myFamilyID) {
        this.myFamilyID = myFamilyID;
    }

    @Override
    public String buildData() {


        // Gson writes every non-transient field under its SerializedName key, including any fields
        // declared by the parent.
        return GsonUtils.INSTANCE.getGson().toJson(this);
    }

    @Override
    public void parseData(String messageData) {
        // Gson builds the temporary instance through the no-argument constructor, so keys missing
        // from the JSON keep the defaults of 0 and an empty string.
        ObvaNorSysNotifyData obvaNorSysNotifyData = GsonUtils.INSTANCE.getGson().fromJson(messageData, ObvaNorSysNotifyData.class);
        this.applyFamilyID = obvaNorSysNotifyData.applyFamilyID;
        this.applyFamilyName = obvaNorSysNotifyData.applyFamilyName;
        this.peerFamilyName = obvaNorSysNotifyData.peerFamilyName;
        this.winFamilyID = obvaNorSysNotifyData.winFamilyID;
        this.peerFamilyID = obvaNorSysNotifyData.peerFamilyID;
        this.notifyType = obvaNorSysNotifyData.notifyType;
        this.myFamilyID = obvaNorSysNotifyData.myFamilyID;
    }
}
