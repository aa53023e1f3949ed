/*
 * Abstract base for items kept in a sorted order, where pinned items come before unpinned ones and
 * each group is then ranked by priority, a score the subclass supplies, and pin time. applyState
 * copies the pin flag and time from a PlacedTopInfo, so it has to run before sorting for pinned
 * ordering to take effect.
 */
package app.message.cache;

import java.lang.ref.WeakReference;

public abstract class RankedItem implements Comparable {
    private int priority;
    private boolean pinned;
    private long timestamp;
    private long score;
    private WeakReference targetRef;

    protected RankedItem(int priority) {
        super();
        this.priority = priority;
    }

    protected RankedItem(int priority, long score) {
        super();
        this.priority = priority;
        this.score = score;
    }

    /**
     * A negative result puts this item first. Example with both items pinned: this has priority 2
     * and score 5, other has priority 3 and score 9. Long.compare(9, 5) returns 1, so other sorts
     * ahead.
     */
    public int compareRank(RankedItem other) {
        if(other.isPinned() && this.isPinned()) {
            if(this.getPriority() > 0 && other.getPriority() > 0) {
                return Long.compare(other.getScore(), this.getScore());
            }
            else if(other.getPriority() > 0) {
                return 1;
            }
            else if(this.getPriority() > 0) {
                return -1;
            }

            // Both items are pinned with zero priority, so the later pin timestamp comes first.
            return Long.compare(other.getTimestamp(), this.getTimestamp());
        }
        else if(other.isPinned()) {
            return 1;
        }
        else if(this.isPinned()) {
            return -1;
        }

        // Neither item is pinned, so only the score counts, higher first. Priority is ignored
        // here.
        return Long.compare(other.getScore(), this.getScore());
    }

    /**
     * Stops at zero, so decreasing never drives priority negative.
     */
    public void decreasePriority() {
        if(this.priority > 0) {
            --this.priority;
        }
    }

    @Override
    public int compareTo(Object object) {
        // Any argument that is not a RankedItem throws ClassCastException.
        return this.compareRank(((RankedItem)object));
    }

    public abstract int getKind();

    public int getPriority() {
        return this.priority;
    }

    public abstract long getScore();

    public long getTimestamp() {
        return this.timestamp;
    }

    public void increasePriority() {
        ++this.priority;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * Calling it again does nothing, because the reference is nulled after it is cleared.
     */
    void releaseRef() {
        if(this.targetRef == null) {
            return;
        }

        this.targetRef.clear();
        this.targetRef = null;
    }

    /**
     * Negative input is clamped to 0. The priority > 0 checks in compareRank depend on that floor.
     */
    public void setPriority(int priority) {
        if(priority < 0) {
            priority = 0;
        }

        this.priority = priority;
    }

    /**
     * A null info leaves the pin flag and timestamp as they were.
     */
    public void applyState(PlacedTopInfo info) {
        if(info != null) {
            this.pinned = info.isPlacedTop();
            this.timestamp = info.getDate();
        }
    }
}
