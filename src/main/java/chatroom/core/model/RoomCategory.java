/*
 * Holds a room category as a name, an int value and a mutable checked flag; the two-argument
 * constructor sets name and value and leaves the flag false.
 */
package chatroom.core.model;

public class RoomCategory {
    private String mName;
    private int mValue;
    private boolean mChecked;

    public RoomCategory() {
    }

    public String getName() {
        return mName;
    }

    public int getValue() {
        return mValue;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setValue(int value) {
        mValue = value;
    }

    @Override
    public String toString() {
        // Builds a debug string such as "Name:Music, Value:3, Checked:false"; a null name prints
        // as "null".
        return "Name:" + mName + ", Value:" + mValue + ", Checked:" + mChecked;
    }

    public RoomCategory(String name, int value) {
        mName = name;
        mValue = value;
    }
}
