/*
 * Groups ImageFiles under a folder, guarding the file list with the list's own monitor so that
 * adding, sorting, clearing, sizing and copying can run from different threads. add drops null and
 * files already present by path equality, getItems hands out a copy, and dateSort orders files by
 * ascending date. mItemCount and mSelectedCount are counters set by callers and are kept apart
 * from the list's real size. Folders are equal by name and sort with larger folders first.
 */
package common.gallery.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageFolder implements Serializable, Comparable<ImageFolder> {
    private String mId;
    private String mName;
    /**
     * Serves as the lock for every access to the list in this class.
     */
    private List<ImageFile> mFiles = new ArrayList<>();
    private int mSelectedCount;
    private int mItemCount;
    private static final long serialVersionUID = 1L;

    public ImageFolder(String id, String name, int count) {
        mId = id;
        mName = name;
        mItemCount = count;
    }

    public ImageFolder(String id, String name) {
        mId = id;
        mName = name;
        mItemCount = 0;
    }

    public boolean add(final @Nullable ImageFile item) {
        if (item == null) {
            return false;
        }
        synchronized (mFiles) {
            // contains uses ImageFile.equals, so a second file with the same path is rejected and
            // add returns false; each check scans the whole list.
            if (!mFiles.contains(item)) {
                return mFiles.add(item);
            }
            return false;
        }
    }

    public void dateSort() {
        synchronized (mFiles) {
            // Ascending by date; files with equal dates keep their relative order because
            // Collections.sort is stable.
            Collections.sort(mFiles, (lhs, rhs) -> {
                if (lhs.getmDate() < rhs.getmDate()) {
                    return -1;
                } else if (lhs.getmDate() == rhs.getmDate()) {
                    return 0;
                }
                return 1;
            });
        }
    }

    public void clear() {
        synchronized (mFiles) {
            mFiles.clear();
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageFolder folder = (ImageFolder) o;

        // Only the name decides equality; the id and contents are ignored.
        return mName.equals(folder.mName);
    }

    public String getId() {
        return mId;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public List<ImageFile> getItems() {
        synchronized (mFiles) {
            // Returns a copy so callers can iterate it without holding the lock or being affected
            // by later adds.
            return new ArrayList<>(mFiles);
        }
    }

    public String getName() {
        return mName;
    }

    public int getSelectionCount() {
        return mSelectedCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public void setSelectionCount(int selectedCount) {
        mSelectedCount = selectedCount;
    }

    public int size() {
        synchronized (mFiles) {
            return mFiles.size();
        }
    }

    @Override
    public int compareTo(ImageFolder o) {
        // The swapped arguments give descending size, so a folder with 10 files sorts before one
        // with 3; each call copies both lists.
        return Integer.compare(o.getItems().size(), getItems().size());
    }
}
