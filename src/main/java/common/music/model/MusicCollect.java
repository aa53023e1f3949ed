/*
 * Describes a named music collection with an id, a track count and a power value, plus two mode
 * constants. compareTo orders collections by descending id, so ids 3 and 7 sort as 7 then 3.
 */
package common.music.model;

public class MusicCollect implements Comparable<MusicCollect> {

    public static final int MUSIC_COLLECT_CREATE = 1;
    public static final int MUSIC_COLLECT_EDIT = 2;

    private int mId;
    private String mName;
    private int mMusicCount;
    private int mPower;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getPower() {
        return mPower;
    }

    public void setPower(int power) {
        this.mPower = power;
    }

    public int getMusicCount() {
        return mMusicCount;
    }

    public void setMusicCount(int musicCount) {
        mMusicCount = musicCount;
    }

    @Override
    public int compareTo(MusicCollect another) {
        return Integer.compare(another.getId(), mId);
    }
}
