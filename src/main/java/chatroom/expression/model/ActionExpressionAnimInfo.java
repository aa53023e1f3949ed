/*
 * Carries the playback data for an action expression: a wrapped ExpressionModel in model, a list
 * of animation file names, a duration, and the user and peer ids. Because it extends
 * ExpressionModel, it can go anywhere an ExpressionModel is accepted.
 */
package chatroom.expression.model;

import java.util.List;

public class ActionExpressionAnimInfo extends ExpressionModel {
    private List<String> mAnimFiles;
    private int duration;
    private int peerID;
    private int userID;
    private ExpressionModel model;//表情模型;

    public List<String> getAnimFileList() {
        return mAnimFiles;
    }

    public int getDuration() {
        return duration;
    }

    public ExpressionModel getModel() {
        return model;
    }

    public int getPeerID() {
        return peerID;
    }

    public int getUserID() {
        return userID;
    }

    public void setAnimFileList(List<String> animFiles) {
        mAnimFiles = animFiles;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setModel(ExpressionModel model) {
        this.model = model;
    }

    public void setPeerID(int peerID) {
        this.peerID = peerID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
