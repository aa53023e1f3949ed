/*
 * Holds one gift-giving record: giver and receiver ids and names, a product id, an int receive
 * value, a module code, and a separate type and content pair. The two constructors fill disjoint
 * sets of fields. The seven-argument one fills the gift fields and leaves type at 0 and content
 * null. The two-argument one sets only type and content, leaving every id at 0 and both names
 * null. Setters overwrite single fields without any checks.
 */
package chatroom.core.model;

import java.io.Serializable;

/**
 * Being Serializable without a declared serialVersionUID, its stream id is computed from the class
 * structure, so adding or changing fields changes that id.
 */
public class AllRoomReceiveGiftModel implements Serializable{
    private int mGiverId = 0;
    private String mGiverName;
    private int mReceiveId = 0;
    private String mReceiveName;
    private int mProductId=0;
    private int mReceiveDt=0;
    private int mGiveModule=0;
    private String content;
    private int type;

    public AllRoomReceiveGiftModel(int giverId, String giverName, int receiveId, String receiveName, int productId, int receiveDt, int giveModule) {
        mGiverId = giverId;
        mGiverName = giverName;
        mReceiveId = receiveId;
        mReceiveName = receiveName;
        mProductId = productId;
        mReceiveDt = receiveDt;
        mGiveModule = giveModule;
    }

    public String getContent() {
        return content;
    }

    public int getGiveModule() {
        return mGiveModule;
    }

    public int getGiverId() {
        return mGiverId;
    }

    public String getGiverName() {
        return mGiverName;
    }

    public int getProductId() {
        return mProductId;
    }

    public int getReceiveDt() {
        return mReceiveDt;
    }

    public int getReceiveId() {
        return mReceiveId;
    }

    public String getReceiveName() {
        return mReceiveName;
    }



    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiveModule(int giveModule) {
        mGiveModule = giveModule;
    }

    public void setGiverId(int giverId) {
        mGiverId = giverId;
    }

    public void setGiverName(String giverName) {
        mGiverName = giverName;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public void setReceiveDt(int receiveDt) {
        mReceiveDt = receiveDt;
    }

    public void setReceiveId(int receiveId) {
        mReceiveId = receiveId;
    }

    public void setReceiveName(String receiveName) {
        mReceiveName = receiveName;
    }



    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the seven gift fields and leaves out type and content, so a record made by
        // the two-argument constructor shows zero ids and null names.
        return "AllRoomReceiveGiftModel{" +
                "mGiverId=" + mGiverId +
                ", mGiverName='" + mGiverName + '\'' +
                ", mReceiveId=" + mReceiveId +
                ", mReceiveName='" + mReceiveName + '\'' +
                ", mProductId=" + mProductId +
                ", mReceiveDt=" + mReceiveDt +
                ", mGiveModule=" + mGiveModule +
                '}';
    }

    public AllRoomReceiveGiftModel(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
