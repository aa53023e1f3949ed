/*
 * Tree node for badge counts. Each node packs three settings into mBadgeFlags: a two-bit state in
 * bits 0–1, a view type in bits 2–3 and a visibility bit at bit 4. Any change through setFlags
 * calls refresh, which recomputes this node's count from its children and then walks up through
 * mParent to the root. findBadgeById searches this node and its subtree depth-first.
 */
package common.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Badge {

    public static final int STATE_READ = 0;
    public static final int STATE_PEEK = 1;
    public static final int STATE_NEW = 2;

    /**
     * View types are stored already shifted into bits 2–3, so getViewType returns 0, 4 or 8, not
     * 0, 1 or 2.
     */
    public static final int VIEW_TYPE_NEW = 0;
    public static final int VIEW_TYPE_PEEK = 1 << 2;
    public static final int VIEW_TYPE_SELF = 1 << 3;

    /**
     * The three masks are 0b00011, 0b01100 and 0b10000 and do not overlap, so each setter changes
     * only its own bits.
     */
    private static final int STATE_MASK = 3;
    private static final int VIEW_TYPE_MASK = 3 << 2;
    private static final int VISIBILITY_MASK = 1 << 4;

    private static final int VISIBILITY_GONE = 0;
    private static final int VISIBILITY_VISIBLE = 1 << 4;

    private int mId;
    private int mBadgeCount;
    private int mBadgeFlags;
    private String mTag;

    private Badge mParent;
    private List<Badge> mChildren = new ArrayList<>();

    @IntDef({VIEW_TYPE_NEW, VIEW_TYPE_PEEK, VIEW_TYPE_SELF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {

    }

    @IntDef({STATE_READ, STATE_PEEK, STATE_NEW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BadgeState {
    }

    public Badge(int id) {
        mId = id;
    }

    /**
     * Clears the masked bits and copies in the masked part of flags; bits of flags outside the
     * mask are dropped. Example: flags 0b10110 and setState(1) give (0b10110 & ~3) | (1 & 3) =
     * 0b10101. refresh runs only if some bit actually changed.
     */
    private void setFlags(int flags, int mask) {
        int oldFlags = mBadgeFlags;
        mBadgeFlags = (oldFlags & ~mask) | (flags & mask);
        if ((mBadgeFlags ^ oldFlags) != 0) {
            refresh();
        }
    }

    /**
     * Depth-first search; returns null when no node has the id.
     */
    public Badge findBadgeById(int id) {
        if (mId == id) {
            return this;
        } else {
            for (Badge child : mChildren) {
                Badge childResult = child.findBadgeById(id);
                if (childResult != null) {
                    return childResult;
                }
            }
            return null;
        }
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public int getId() {
        return mId;
    }

    public int getState() {
        return mBadgeFlags & STATE_MASK;
    }

    public int getViewType() {
        return mBadgeFlags & VIEW_TYPE_MASK;
    }

    public boolean isVisible() {
        return (mBadgeFlags & VISIBILITY_MASK) == VISIBILITY_VISIBLE;
    }

    /**
     * A SELF node delegates to mParent, if any. Recounts propagate up to the root.
     */
    public void refresh() {
        // A SELF node keeps its own count untouched and only asks its parent to recount.
        if (getViewType() == VIEW_TYPE_SELF) {
            // if view type of this is SELF, delegate to parent.
            if (mParent != null) {
                mParent.refresh();
            }

        } else {
            // Sum up count of all residing badges in state of NEW.
            // However if view type of this is PEEK, sum all of them.
            int count = 0;
            // Example: children with counts 3 (NEW) and 2 (READ) give 3 for a node of view type
            // NEW and 5 for a PEEK node. A node without children gets 0, so a non-SELF leaf loses
            // a count set through setBadgeCount when one of its flags changes.
            for (Badge child : mChildren) {
                if (getViewType() == VIEW_TYPE_PEEK || child.getState() == STATE_NEW) {
                    count += child.mBadgeCount;
                }
            }
            mBadgeCount = count;

            // If has parent, delegate to parent
            if (mParent != null) {
                mParent.refresh();
            }
        }
    }

    /**
     * Stores the value without calling refresh, so ancestors reflect it only after a later refresh
     * reaches them.
     */
    public void setBadgeCount(int badgeCount) {
        mBadgeCount = badgeCount;
    }

    public void setState(@BadgeState int state) {
        setFlags(state, STATE_MASK);
    }

    public void setViewType(@ViewType int viewType) {
        setFlags(viewType, VIEW_TYPE_MASK);
    }

    public void setVisible(boolean visible) {
        setFlags(visible ? VISIBILITY_VISIBLE : VISIBILITY_GONE, VISIBILITY_MASK);
    }
}
