package setting;

import androidx.core.content.ContextCompat;

import app.context.AppContext;

/**
 * One row of a bottom menu (BottomNormalDialog and the other option sheets): what it does (type),
 * its text and, optionally, its own text colour.
 */
public class ChatSettingItem {

    private final int type;
    private final String text;
    /**
     * -1 when the row takes the sheet's colour.
     */
    private int textColor = -1;
    private boolean clickable = true;
    private int position;

    public ChatSettingItem(String text) {
        this.type = 0;
        this.text = text;
    }

    public ChatSettingItem(int textResId) {
        this(0, textResId);
    }

    public ChatSettingItem(int type, int textResId) {
        this.type = type;
        this.text = AppContext.getApplication().getString(textResId);
    }

    /**
     * @param colorResId the row's text colour
     * @param clickable  false for a row that only shows text
     */
    public ChatSettingItem(int type, int textResId, int colorResId, boolean clickable) {
        this(type, textResId);
        this.textColor = ContextCompat.getColor(AppContext.getApplication(), colorResId);
        this.clickable = clickable;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
