/*
 * Holds one music track with its name, artist, file path, sort data and selection flags. Tracks
 * travel between components as a Parcelable and are sorted by a locale collator. Two tracks count
 * as equal when their paths match.
 */
package common.music.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import chatroom.music.model.AddPlayMusicInfo;

import cn.velmeria.lmkit.utils.RtlUtils;

import java.text.Collator;

public class Music implements Parcelable, Comparable<Music> {

    /**
     * Collator for the default locale, shared by all compareTo calls.
     */
    private static final Collator sCollator = Collator.getInstance();

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    private int mSortId;
    private String mName;
    private String mArtist;
    private String mPath;
    private String mSortKey;
    private int mDuration;
    private boolean mOldSelected;
    private boolean mNewSelected;
    private boolean mIsNewest;
    /**
     * Tracks start out checkable until setCanChecked(false) is called.
     */
    private boolean mCanChecked = true;

    public boolean canChecked() {
        return mCanChecked;
    }

    public void setCanChecked(boolean canChecked) {
        this.mCanChecked = canChecked;
    }

    public String getArtist() {
        return mArtist;
    }

    public void setArtist(String artist) {
        this.mArtist = artist;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public boolean isOldSelected() {
        return mOldSelected;
    }

    public void setOldSelected(boolean oldSelected) {
        this.mOldSelected = oldSelected;
    }

    public boolean isNewSelected() {
        return mNewSelected;
    }

    public void setNewSelected(boolean newSelected) {
        this.mNewSelected = newSelected;
    }

    public String getSortKey() {
        return mSortKey;
    }

    public void setSortKey(String sortKey) {
        this.mSortKey = sortKey;
    }

    /**
     * Empty strings keep compareTo and pathEquals working on a freshly built track.
     */
    public Music() {
        mName = "";
        mArtist = "";
        mPath = "";
        mSortKey = "";
    }

    /**
     * Copies only the name, artist, path and sort key; the flags, duration and ids keep their
     * defaults.
     */
    public Music(Music music) {
        mName = music.mName;
        mArtist = music.mArtist;
        mPath = music.mPath;
        mSortKey = music.mSortKey;
    }

    /**
     * Only the name is taken from the info; the path stays empty, so equality uses that empty
     * path.
     */
    public Music(AddPlayMusicInfo addPlayMusicInfo) {
        mName = addPlayMusicInfo.getName();
        mPath = "";
        mArtist = "";
        mSortKey = "";
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The sort key, duration, sort
     * id and newest and checkable flags are not carried, so mSortKey is null here.
     */
    private Music(Parcel in) {
        mName = in.readString();
        mArtist = in.readString();
        mPath = in.readString();
        mOldSelected = in.readByte() != 0;
        mNewSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are stored as one byte each, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mArtist);
        dest.writeString(mPath);
        dest.writeByte((byte) (mOldSelected ? 1 : 0));
        dest.writeByte((byte) (mNewSelected ? 1 : 0));
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public boolean pathEquals(String path) {
        return mPath.equals(path);
    }

    /**
     * In right-to-left layouts tracks sort by name, otherwise by sort key. A null or empty value
     * compares as "", so for example a track with no sort key sorts before one keyed "abc".
     */
    @Override
    public int compareTo(Music another) {
        String lAlph = "";
        String rAlph = "";
        if (RtlUtils.isRTL()) {
            if (!TextUtils.isEmpty(mName)) {
                lAlph = mName;
            }

            if (!TextUtils.isEmpty(another.mName)) {
                rAlph = another.mName;
            }
        } else {
            if (!TextUtils.isEmpty(mSortKey)) {
                lAlph = mSortKey;
            }

            if (!TextUtils.isEmpty(another.mSortKey)) {
                rAlph = another.mSortKey;
            }
        }

        return sCollator.compare(lAlph, rAlph);
    }

    public int getSortId() {
        return mSortId;
    }

    public void setSortId(int sortId) {
        mSortId = sortId;
    }

    public boolean isNewest() {
        return mIsNewest;
    }

    public void setNewest(boolean newest) {
        mIsNewest = newest;
    }

    /**
     * Compares by path only, so two Music objects with different names but the same path are
     * equal, and MusicFolder.addMusic keeps just one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Music) {
            return pathEquals(((Music) obj).getPath());
        }
        return super.equals(obj);
    }
}
