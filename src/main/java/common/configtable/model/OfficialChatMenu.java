/*
 * Value holder for one official chat menu entry: a title, a type, a text, an int limit and two
 * long thresholds. There are no setters, so only the six-argument constructor fills the fields,
 * and the nested Type class lists the known type codes.
 */
package common.configtable.model;

public class OfficialChatMenu {
    private String mTitle;
    private int mType;
    private String mText;
    private int mLimit;
    private long mOnlineGradeLimit;
    private long mWealthValueLimit;

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public OfficialChatMenu() {

    }

    public int getLimit() {
        return mLimit;
    }

    public long getOnlineGradeLimit() {
        return mOnlineGradeLimit;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public long getWealthValueLimit() {
        return mWealthValueLimit;
    }

    public OfficialChatMenu(String title, int type, String text, int limit, long onlineGradeLimit, long wealthValueLimit) {
        super();
        mTitle = title;
        mType = type;
        mText = text;
        mLimit = limit;
        mOnlineGradeLimit = onlineGradeLimit;
        mWealthValueLimit = wealthValueLimit;
    }

    /**
     * Codes compared against getType.
     */
    public static final class Type {
        public static final int PROMOTION = 1;          // 营销安排
        public static final int TORVEDOR_HELP = 2;         // 语玩管家帮助
    }
}
