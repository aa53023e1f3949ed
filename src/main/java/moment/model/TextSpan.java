/*
 * Span that colors text and also carries an id, the text and a name. mColor is the color drawn.
 * mReferColor keeps the color given at construction or to setColor. switchNormal and switchRefer
 * move mColor between mNormalColor and that kept color, and isRefer reports whether the current
 * color differs from the normal one.
 */
package moment.model;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TextSpan extends MetricAffectingSpan {

    private int mId;

    private String mText;

    private String mName;

    private int mColor;

    // 该字符串是否为at字符串而使用的颜色
    private int mReferColor;

    // 默认颜色值，表示该字符串不是at字符串
    private int mNormalColor = Color.BLACK;

    public TextSpan(int id, String text, int color) {
        this.mId = id;
        this.mText = text;
        this.mColor = color;
        this.mReferColor = color;
    }

    /**
     * Only the paint color changes. updateMeasureState is empty, so text size and layout are
     * unaffected.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Nothing
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getText() {
        return mText;
    }

    /**
     * Example: with blue as the refer color and the default black as normal, this is true; after
     * switchNormal it is false. If both colors are equal, it is false in every state.
     */
    public boolean isRefer() {
        return mColor != mNormalColor;
    }

    /**
     * Sets the drawn color and the refer color together, so a later switchRefer returns to this
     * value.
     */
    public void setColor(int color) {
        this.mColor = color;
        this.mReferColor = color;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Changes neither mColor nor the drawing; call switchNormal afterwards to apply it.
     */
    public void setNormalColor(int color) {
        this.mNormalColor = color;
    }

    public void switchNormal() {
        this.mColor = mNormalColor;
    }

    public void switchRefer() {
        this.mColor = mReferColor;
    }
}
