/*
 * Plain holder of a user id and two separate last-read values; it does no JSON conversion itself.
 */
package message.model;

public class ReadMessage {
    private int userId;
    private int lastReadDT;
    private int randomLastReadDT;

    public ReadMessage() {

    }

    /**
     * messageType 0 fills lastReadDT, and any other value, such as 1, fills randomLastReadDT. The
     * field not chosen stays 0.
     */
    public ReadMessage(int userId, int messageType, int lastReadDT) {
        this.userId = userId;
        if (messageType == 0) {
            this.lastReadDT = lastReadDT;
        } else {
            this.randomLastReadDT = lastReadDT;
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLastReadDT() {
        return lastReadDT;
    }

    public void setLastReadDT(int lastReadDT) {
        this.lastReadDT = lastReadDT;
    }

    public int getRandomLastReadDT() {
        return randomLastReadDT;
    }

    public void setRandomLastReadDT(int randomLastReadDT) {
        this.randomLastReadDT = randomLastReadDT;
    }
}
