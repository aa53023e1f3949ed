/*
 * Serializable value describing a background as a style code plus a data string, with an optional
 * title. Two backgrounds are equal when style and data match, and the title is ignored.
 */
package message.model;

import java.io.Serializable;

public class Background implements Serializable {

    public static class Style {

        public static final int SOLID_COLOR = 1;    // 单色
        public static final int IMAGE = 2;    // 图片
        public static final int TILE_REPEAT = 3;    // 平铺
    }

    private int mStyle;
    /**
     * Starts as "" and the constructors turn null into "", so equals can call mData.equals
     * directly.
     */
    private String mData = "";
    private String mTitle;  // 背景名称

    public Background() {

    }

    public Background(int style, String data) {
        mStyle = style;
        mData = data != null ? data : "";
    }

    public Background(int style, String data, String name){
        this(style, data);
        mTitle = name;
    }

    @Override
    public boolean equals(Object o) {
        // Example: Background(IMAGE, "a", "x") equals Background(IMAGE, "a", "y") because only
        // style and data are compared.
        if (this == o) {
            return true;
        } else if (o instanceof Background) {
            Background bg = (Background) o;
            return bg.mStyle == mStyle && bg.mData.equals(mData);
        }
        // At this point the object is not a Background, and Object.equals is an identity test
        // already ruled out above, so this returns false.
        return super.equals(o);
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
