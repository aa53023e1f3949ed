/*
 * Immutable pair of a warning text and a duration, both fixed at construction.
 */
package chatroom.core.model;

public class RoomWarn {
    private String mText;
    private int mDuration;

    public RoomWarn(String text, int duration) {
        mText = text;
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getText() {
        return mText;
    }
}
