/*
 * A serializable holder that pairs an animation file name with a duration in int form, with plain
 * getters and setters and a toString that prints both fields.
 */
package chatroom.magic.model;

import java.io.Serializable;

public class MagicAnimInfo implements Serializable {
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
