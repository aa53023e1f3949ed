/*
 * Holds a follower list shared across threads, plus paging counters that subclasses use for remote
 * requests. The list is guarded by locking on itself, while total, offset and limit are plain
 * fields with no locking. Subclasses supply syncRemote and resetLocal.
 */
package app.friend.manager;

import friend.model.FollowerInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FollowerList {
    private final List followers = new ArrayList<>();

    int total, offset, limit;

    /**
     * Null or empty input is ignored, and entries are appended with no duplicate check.
     */
    public void addFollowers(Collection followers) {
        if (followers == null || followers.isEmpty()) {
            return;
        }
        synchronized (this.followers) {
            this.followers.addAll(followers);
        }
    }

    public void clear() {
        synchronized (this.followers) {
            this.followers.clear();
        }
    }

    public List getFollowers() {
        synchronized (this.followers) {
            // Returns a copy, so callers can iterate without holding the lock, but the element
            // objects are still shared with the stored list.
            return new ArrayList<>(followers);
        }
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public void removeFollower(int userId) {
        synchronized (this.followers) {
            for (FollowerInfo followerInfo : (List<FollowerInfo>) this.followers) {
                if (followerInfo.getUserId() == userId) {
                    // Breaking right after remove stops the loop before it touches the modified
                    // list, which would throw; only the first matching entry is removed.
                    followers.remove(followerInfo);
                    break;
                }
            }
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public abstract void syncRemote();

    public abstract void resetLocal();
}
