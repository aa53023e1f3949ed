// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android): the texts, images and hidden layers
// that replace a movie's own, by layer key; SVGADrawable draws them. Images given by URL are kept but not fetched.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one map per replacement kind, keyed by layer key: setting a key again overwrites it, and a
 * key is hidden only when stored true. SVGADrawable reads the getters, and clearDynamicObjects
 * empties every map.
 */
public class SVGADynamicEntity {
    private final Map<String, Boolean> dynamicHidden = new HashMap<>();
    private final Map<String, Bitmap> dynamicImage = new HashMap<>();
    private final Map<String, String> dynamicImageUrl = new HashMap<>();
    private final Map<String, String> dynamicText = new HashMap<>();
    private final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    private final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        dynamicImageUrl.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }

    boolean isHidden(String key) {
        return Boolean.TRUE.equals(dynamicHidden.get(key));
    }

    Bitmap getImage(String key) {
        return dynamicImage.get(key);
    }

    String getText(String key) {
        return dynamicText.get(key);
    }

    TextPaint getTextPaint(String key) {
        return dynamicTextPaint.get(key);
    }

    StaticLayout getStaticLayout(String key) {
        return dynamicStaticLayoutText.get(key);
    }

    public void clearDynamicObjects() {
        dynamicHidden.clear();
        dynamicImage.clear();
        dynamicImageUrl.clear();
        dynamicText.clear();
        dynamicTextPaint.clear();
        dynamicStaticLayoutText.clear();
    }
}
