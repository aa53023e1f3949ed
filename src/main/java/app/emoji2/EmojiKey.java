/*
 * Holds the group id and index that identify an emoji, plus a label and a level that are set after
 * construction; of those two, only the label reaches toString.
 */
package app.emoji2;

public class EmojiKey {
    private int groupId;
    private int level;
    private String label;
    private int index;

    public EmojiKey(int groupId, int index){
        this.groupId = groupId;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // A label that was never set prints as null, so group 3 index 7 gives 3_7_null.
        return groupId + "_" + index + "_" + label;
    }
}
