/*
 * Pairs an integer id with a music file path, with plain getters and setters.
 */
package common.music.model;

public class MusicCollectMap {

    private int mId;
    private String mMusicPath;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    public void setMusicPath(String musicPath) {
        mMusicPath = musicPath;
    }
}
