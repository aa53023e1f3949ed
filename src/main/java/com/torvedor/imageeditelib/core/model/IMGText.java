package com.torvedor.imageeditelib.core.model;

import android.text.TextUtils;

/**
 * A text that the text dialog hands to the image: its content and its color.
 */
public class IMGText {

    private String text;
    private int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    public int length() {
        return isEmpty() ? 0 : text.length();
    }
}
