/*
 * Groups the tracks found in one folder together with counters for old and new selections. Tracks
 * are deduplicated by path on insert. Folders sort by descending track count.
 */
package common.music.model;

import java.util.ArrayList;
import java.util.List;

public class MusicFolder implements Comparable<MusicFolder> {

    private String mPath;
    private String mName;
    private int mOldSelectedCount;
    /**
     * Updated only through the increase and decrease methods, with no lower bound enforced here.
     */
    private int mNewCheckedCount;
    private List<Music> mMusics;

    public MusicFolder() {
        mMusics = new ArrayList<>();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getOldSelectedCount() {
        return mOldSelectedCount;
    }

    public void increaseOldSelectedCount() {
        mOldSelectedCount++;
    }

    public void decreaseOldSelectedCount() {
        mOldSelectedCount--;
    }

    public void setOldSelectedCount(int oldSelectedCount) {
        this.mOldSelectedCount = oldSelectedCount;
    }

    public int getNewSelectedCount() {
        return mNewCheckedCount;
    }

    public void increaseNewSelectedCount() {
        mNewCheckedCount++;
    }

    public void decreaseNewSelectedCount() {
        mNewCheckedCount--;
    }

    public List<Music> getMusics() {
        return mMusics;
    }

    /**
     * A linear scan with Music.equals skips any track whose path is already present, so adding the
     * same path twice keeps the first object.
     */
    public void addMusic(Music music) {
        for (int i = 0; i < mMusics.size(); i++) {
            if (mMusics.get(i).equals(music)) {
                return;
            }
        }
        mMusics.add(music);
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    /**
     * Larger folders sort first; a folder with 10 tracks comes before one with 4.
     */
    @Override
    public int compareTo(MusicFolder another) {
        return Integer.compare(another.mMusics.size(), mMusics.size());
    }
}
