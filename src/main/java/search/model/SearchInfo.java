/*
 * Carries the parameters of one search between screens as an Android Parcelable: a search type,
 * the keyword, an id-search flag and the label-search fields (label name and background colour).
 * Keyword searches and label searches are built by different constructors. The parcel constructor
 * and writeToParcel must read and write the six fields in the same order, or values land in the
 * wrong fields.
 */
package search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 搜索信息关键类
 */

public class SearchInfo implements Parcelable {

    /**
     * The Parcelable machinery uses CREATOR to rebuild instances through the protected parcel
     * constructor.
     */
    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel in) {
            return new SearchInfo(in);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };

    private int mSearchType;
    private boolean mIsIdSerach;
    // 搜索关键字
    private String mSearchWord = "";
    // 标签搜索名
    private String mLabelName;
    // 标签背景颜色
    private int mLabelBgColor;
    // 是否是标签搜索
    private boolean mIsLabelSearch;

    public SearchInfo() {

    }

    /**
     * Sets only the word; the type stays 0 and both flags stay false.
     */
    public SearchInfo(String word) {
        mSearchWord = word;
    }

    public SearchInfo(int type, String searchWord) {
        mSearchType = type;
        mSearchWord = searchWord;
        mIsLabelSearch = false;
    }

    /**
     * Leaves mSearchWord at its initial empty string, so a label search carries no keyword.
     */
    public SearchInfo(int type, String labelName, int labelBgColor) {
        mIsLabelSearch = true;
        mSearchType = type;
        mLabelName = labelName;
        mLabelBgColor = labelBgColor;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int type, the word, the label flag
     * byte, the id flag byte, the label name and then the colour.
     */
    protected SearchInfo(Parcel in) {
        mSearchType = in.readInt();
        mSearchWord = in.readString();
        mIsLabelSearch = in.readByte() != 0;
        mIsIdSerach = in.readByte() != 0;
        mLabelName = in.readString();
        mLabelBgColor = in.readInt();
    }

    public int getLabelBgColor() {
        return mLabelBgColor;
    }

    public String getLabelName() {
        // Turns a null or empty label name into an empty string, so callers need no null check.
        // getSearchWord does no such conversion and can return null, for example after
        // setSearchWord(null).
        if (TextUtils.isEmpty(mLabelName)) {
            return "";
        } else {
            return mLabelName;
        }
    }

    public int getSearchType() {
        return mSearchType;
    }

    public String getSearchWord() {
        return mSearchWord;
    }

    public boolean isIdSearch() {
        return mIsIdSerach;
    }

    public boolean isLabelSearch() {
        return mIsLabelSearch;
    }

    public void setIdSerach(boolean isIdSerach) {
        mIsIdSerach = isIdSerach;
    }


    public void setLabelBgColor(int labelBgColor) {
        mLabelBgColor = labelBgColor;
    }


    public void setLabelName(String labelName) {
        mLabelName = labelName;
    }

    public void setLabelSearch(boolean labelSearch) {
        mIsLabelSearch = labelSearch;
    }

    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    public void setSearchWord(String searchWord) {
        mSearchWord = searchWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSearchType);
        dest.writeString(mSearchWord);
        // Each boolean is written as a single byte, 1 or 0, which matches the != 0 test on read.
        dest.writeByte((byte) (mIsLabelSearch ? 1 : 0));
        dest.writeByte((byte) (mIsIdSerach ? 1 : 0));
        dest.writeString(mLabelName);
        dest.writeInt(mLabelBgColor);
    }
}
