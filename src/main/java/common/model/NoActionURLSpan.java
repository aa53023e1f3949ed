/*
 * Draws text in the paint's link color with an underline; as a plain CharacterStyle it adds no
 * click handling.
 */
package common.model;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class NoActionURLSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(true);
    }
}
