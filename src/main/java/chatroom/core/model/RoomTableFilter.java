/*
 * Describes one room filter entry: a room type ID, its display name and a list of label IDs. It is
 * Serializable, but the label list is held by reference, so serializing an instance also needs
 * that list to be serializable. Later changes to that list show through getLabels.
 */
package chatroom.core.model;

import java.io.Serializable;
import java.util.List;

public class RoomTableFilter implements Serializable {
    private int mRoomTypeId;

    private String mRoomTypeName;

    private List<Integer> mLabels;

    /**
     * Stores the list as given, null included, without making a copy.
     */
    public RoomTableFilter(int roomTypeId, String roomTypeName, List<Integer> labels){
        super();
        this.mRoomTypeId    = roomTypeId;
        this.mRoomTypeName  = roomTypeName;
        this.mLabels        = labels;
    }
    public List<Integer> getLabels() {
        return mLabels;
    }

    public int getRoomTypeId() {
        return mRoomTypeId;
    }

    public String getRoomTypeName() {
        return mRoomTypeName;
    }

    public void setLabels(List<Integer> labels) {
        this.mLabels = labels;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.mRoomTypeId = roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.mRoomTypeName = roomTypeName;
    }

    @Override
    public String toString() {
        return "RoomTableFilter{" +
                "mRoomTypeId=" + mRoomTypeId +
                ", mRoomTypeName='" + mRoomTypeName + '\'' +
                ", mLabels=" + mLabels +
                '}';
    }

}
