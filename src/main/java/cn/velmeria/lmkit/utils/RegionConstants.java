/*
 * Groups int region codes 1 to 9, two mobile country code values and the string "tw" as constants.
 * The private constructor leaves INSTANCE as the only object, and it is created when the class
 * loads.
 */
package cn.velmeria.lmkit.utils;

public final class RegionConstants {
    public static final RegionConstants INSTANCE = new RegionConstants();
    public static final int MCC_CN = 460;
    public static final int MCC_TW = 466;
    public static final String TW = "tw";

    private RegionConstants() {
    }

    public static final int TAIWAN = 1; // 台湾

    public static final int MIDDLE_EAST = 2; // 中东

    public static final int INDIA = 3; // 印度

    public static final int INDONESIA = 4; // 印尼

    public static final int AMERICA_ADULT = 5; // 美国成年人

    public static final int AMERICA_NONAGE = 6; // 美国未成年人

    public static final int VIETNAM = 7; // 越南

    public static final int JAPAN = 8; // 日本

    public static final int BRASIL = 9; // 巴西
}
