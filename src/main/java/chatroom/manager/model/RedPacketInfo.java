/*
 * Plain mutable holder for a red packet's count, duration, product ID, room ID and gainable flag.
 * Each getter and setter reads or overwrites its field directly with no checks, so the int fields
 * stay zero and the flag stays false until set.
 */
package chatroom.manager.model;

public class RedPacketInfo {

    private int count;
    private int duration;
    private int productID;
    private int roomeId;
    private boolean isGainable = false;

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public int getProductID() {
        return productID;
    }

    public int getRoomeId() {
        return roomeId;
    }

    public boolean isGainable() {
        return isGainable;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGainable(boolean gainable) {
        isGainable = gainable;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setRoomeId(int roomeId) {
        this.roomeId = roomeId;
    }
}
