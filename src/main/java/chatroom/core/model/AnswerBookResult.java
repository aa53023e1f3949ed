/*
 * Plain holder for one answer result that links a room, a giver, a receiver and a product to an
 * answer text and a long value named resultDT; each field is filled through its own setter.
 */
package chatroom.core.model;

public class AnswerBookResult {
    private int roomId;
    private int giverId;
    private int receiverId;
    private int productId;
    /**
     * Starts as "" and setAnswer turns null into "", so getAnswer never returns null.
     */
    private String answer ="";//答案
    private long resultDT;
    public String getAnswer() {
        return answer;
    }

    public int getGiverId() {
        return giverId;
    }

    public int getProductId() {
        return productId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public long getResultDT() {
        return resultDT;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Compares the two ids only; on a fresh object both are 0, so it returns true until they are
     * set.
     */
    public boolean isSendToSelf() {
        return (receiverId == giverId);
    }

    public void setAnswer(String answer) {
        this.answer = answer != null ? answer : "";
    }

    public void setGiverId(int giverId) {
        this.giverId = giverId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public void setResultDT(long resultDT) {
        this.resultDT = resultDT;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "AnswerBookResult{" +
                "roomId=" + roomId +
                ", giverId=" + giverId +
                ", receiverId=" + receiverId +
                ", productId=" + productId +
                ", answer='" + answer + '\'' +
                ", resultDT=" + resultDT +
                '}';
    }
}
