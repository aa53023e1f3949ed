/*
 * A Serializable bean holding one animation file name and its duration; its toString labels it
 * MagicAnimInfo, not its own class name.
 */
package chatroom.expression.model;

import java.io.Serializable;

public class ExpressionAnimInfo implements Serializable {
    private String mFileName;
    private int mDuration;

    public int getDuration() {
        return mDuration;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    @Override
    public String toString() {
        return "MagicAnimInfo{" +
                "mFileName='" + mFileName + '\'' +
                ", mDuration=" + mDuration +
                '}';
    }
}
