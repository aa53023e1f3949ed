/*
 * Serializable topic record whose fields Gson maps to JSON keys through SerializedName, such as
 * theme_id and theme_title. isHot and isFocus carry no annotation, so Gson matches them by field
 * name. isFocus is a boolean, while the other flags are ints.
 */
package moment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicInfoNew implements Serializable{
    /** 标识ID */
    @SerializedName("theme_id")
    private int themeId;

    /** 标题*/
    @SerializedName("theme_title")
    private String themeTitle;

    /**用户参与度*/
    @SerializedName("theme_user_exp")
    private int themeUserExp;

    /**是否关注*/
    @SerializedName("theme_follow")
    private int themeFollow;

    /**是否为置顶主题（角标）*/
    @SerializedName("is_top")
    private int isTop;
    /**
     * With no annotation, Gson reads this from a key named isHot.
     */
    private int isHot;
    /**
     * A plain boolean, false until setFocus; its getter is isFocus rather than getIsFocus.
     */
    private boolean isFocus;

    /**
     * Set to 0 explicitly, the same as the int default, so a missing is_best key leaves it 0.
     */
    @SerializedName("is_best")
    private int isBest = 0;

    /**
     * Read from the file_name key; null when the key is absent.
     */
    @SerializedName("file_name")
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public int getIsBest() {
        return isBest;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getThemeFollow() {
        return themeFollow;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public int getThemeUserExp() {
        return themeUserExp;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setThemeFollow(int themeFollow) {
        this.themeFollow = themeFollow;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setThemeTitle(String themTitle) {
        this.themeTitle = themTitle;
    }

    public void setThemeUserExp(int themeUserExp) {
        this.themeUserExp = themeUserExp;
    }
}
