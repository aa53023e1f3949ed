/*
 * Read-only triple of an id, display text and an icon string, set once in the constructor with no
 * setters.
 */
package common.configtable.model;

public class Property {

    private int mId;
    private String mText;
    private String mIcon;

    public Property(int id, String text, String icon) {
        mId = id;
        mText = text;
        mIcon = icon;
    }

    public String getIcon() {
        return mIcon;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

}
