/*
 * Describes one referenced stretch of text by start and end positions, an id and a display name.
 * Four one-letter string constants name a key for each of these fields. The three-argument
 * constructor leaves the id at 0 until setId is called.
 */
package chatroom.core.model;

public class ReferEntity {
    /**
     * 文本起始位置
     */
    public static final String EXT_INFO_REFER_START = "s";
    /**
     * 文本结束位置
     */
    public static final String EXT_INFO_REFER_END = "e";
    /**
     * 文本id
     */
    public static final String EXT_INFO_REFER_ID = "i";
    /**
     * 文本名称
     */
    public static final String EXT_INFO_REFER_NAME = "n";

    /**
     * No check ties start to end, so the setters accept an end before its start.
     */
    private int mStart;
    private int mEnd;
    private int mId;
    private String mReferName;

    /**
     * mId stays 0 here, so getId returns 0 until setId runs.
     */
    public ReferEntity(int start, int end, String referName) {
        this.mStart = start;
        this.mEnd = end;
        this.mReferName = referName;
    }

    public int getEnd() {
        return mEnd;
    }

    public int getId() {
        return mId;
    }

    public String getReferName() {
        return mReferName;
    }

    public int getStart() {
        return mStart;
    }

    public void setEnd(int end) {
        this.mEnd = end;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setReferName(String referName) {
        this.mReferName = referName;
    }

    public void setStart(int start) {
        this.mStart = start;
    }

    public ReferEntity(int start, int end, int id, String referName) {
        this.mStart = start;
        this.mEnd = end;
        this.mId = id;
        this.mReferName = referName;
    }

}
