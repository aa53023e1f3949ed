/*
 * Describes a room tag made of a text, a type, a color string and a name. The type is one of the
 * three constants, and getTagColour falls back to a default gradient for user-defined tags that
 * have no color. The four constructors cover the full, text-only, type-color-name and empty cases.
 */
package chatroom.core.model;

import android.text.TextUtils;

import java.io.Serializable;

public class RoomTagModel implements Serializable {

    // 标签类型 0：系统默认，1：官方认证，2：用户自定义
    private int tagType;

    // 官方认证
    public static final int OFFICIAL_CERTIFICATION = 1;

    // 用户自定义
    public static final int USER_CUSTOM = 2;

    // 系统默认
    public static final int SYSTEM_DEFAULT = 0;

    // 用户自定义默认颜色
    public static final String USER_CUSTOM_COLORS = "#6B7AE9,#68B1FB";

    // 标签文字(官方认证/标签名称自定义)
    private String tips;

    // 标签颜色(使用逗号分离渐变色 例： #6B7AE9,#68B1FB)
    private String tagColour;

    private String tagName;

    /**
     * A boxed Boolean that starts false. setHasMore accepts null, and hasMore() then returns null,
     * which throws NullPointerException if unboxed into a boolean.
     */
    private Boolean hasMore = false;

    public RoomTagModel(String tips, int tagType, String tagColour, String tagName) {
        this.tips = tips;
        this.tagType = tagType;
        this.tagColour = tagColour;
        this.tagName = tagName;
    }

    /**
     * Text-only tag: type 0, which is SYSTEM_DEFAULT, with an empty color and name.
     */
    public RoomTagModel(String tips) {
        this.tips = tips;
        this.tagType = 0;
        this.tagColour = "";
        this.tagName = "";
    }

    public RoomTagModel(int tagType, String tagColour, String tagName) {
        this.tips = "";
        this.tagType = tagType;
        this.tagColour = tagColour;
        this.tagName = tagName;
    }

    /**
     * Leaves tagType at 0, the SYSTEM_DEFAULT value, and tagColour null, so getTagColour returns
     * null until a color is set.
     */
    public RoomTagModel() {
        this.tips = "";
        this.tagName = "";
    }


    /**
     * For type 2 with tagColour null or "", this returns USER_CUSTOM_COLORS, because
     * TextUtils.isEmpty treats both alike. For type 2 with a non-empty value, it returns that
     * value. For types 0 and 1, it returns the stored value even when it is empty or null.
     * Clearing the color on a user tag brings the default back.
     */
    public String getTagColour() {
        // 用户自定义标签未设置颜色时，给默认颜色
        if (tagType == USER_CUSTOM && TextUtils.isEmpty(tagColour)) {
            return USER_CUSTOM_COLORS;
        }
        return tagColour;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTips() {
        return tips;
    }

    public Boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setTagColour(String tagColour) {
        this.tagColour = tagColour;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "RoomTagModel{" +
                "tips='" + tips + '\'' +
                ", tagType=" + tagType +
                ", tagColour=" + tagColour +
                ", tagName='" + tagName + '\'' +
                '}';
    }
}
