/*
 * Serializable record for one media file: id, name, path, date, duration and a type code (the
 * adapters treat 1 as image, 2 as gif and 3 as video), plus a mutable selected flag and selection
 * position. Equality depends on the path alone. Natural ordering is ascending by mSelectPosition,
 * so sorting a list of these files orders them by that position.
 */
package common.gallery.model;

import java.io.Serializable;

public class ImageFile implements Serializable, Comparable<ImageFile> {
    private static final long serialVersionUID = 1L;
    private String mId;
    private String mName;
    private String mPath;
    private long mDate;
    private boolean mIsSelected;
    /**
     * Defaults to 1, so the four-argument and no-argument constructors produce the image type.
     */
    private int mFileType = 1;
    private int mSelectPosition;
    private long mDuration;

    public ImageFile(String id, String name, String path, long date) {
        mId = id;
        mPath = path;
        mName = name;
        mDate = date;
    }

    public ImageFile(String id, String name, String path, long date, long duration, int fileType) {
        mId = id;
        mPath = path;
        mName = name;
        mDate = date;
        mDuration = duration;
        mFileType = fileType;
    }

    public ImageFile() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageFile imageFile = (ImageFile) o;

        // Files with the same path are equal whatever their id, type or date; a null mPath in this
        // object throws a NullPointerException here.
        return mPath.equals(imageFile.mPath);
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public int getFileType() {
        return mFileType;
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public long getmDate() {
        return mDate;
    }

    public void setmDate(long mDate) {
        this.mDate = mDate;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public int compareTo(ImageFile o) {
        // Integer.compare avoids the overflow a subtraction could cause; for example, positions 2
        // and 5 give a negative result, so 2 sorts first.
        return Integer.compare(this.mSelectPosition, o.mSelectPosition);
    }
}
