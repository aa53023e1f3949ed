/*
 * Holds one user's ID with two counters, duration and accompany. Two instances count as equal when
 * their user IDs match, so a list can drop an entry by building a new instance from just the ID.
 */
package cn.velmeria.withu.model;

import androidx.annotation.Nullable;

public class WithuInfo implements Comparable<WithuInfo> {
    private int userId;
    private int duration;
    private int accompany;

    /**
     * Takes only positive counters from the other instance. Zero or negative values leave this
     * one's unchanged, and the user ID is never copied.
     */
    public void combine(WithuInfo user) {
        if (user.getAccompany() > 0) {
            accompany = user.getAccompany();
        }
        if (user.getDuration() > 0) {
            duration = user.getDuration();
        }
    }

    public WithuInfo() {
    }

    public WithuInfo(int userId) {
        this.userId = userId;
    }

    public WithuInfo(int userId, int duration) {
        this.userId = userId;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object object) {
        // Only userId is compared, which lets callers remove list rows with new WithuInfo(id).
        if (object instanceof WithuInfo) {
            return userId == ((WithuInfo) object).userId;
        }
        return super.equals(object);
    }

    @Override
    public int compareTo(@Nullable WithuInfo withuInfo) {
        // A null argument sorts before this instance; otherwise the order is by user ID,
        // ascending.
        if (withuInfo == null) {
            return 1;
        }
        return Integer.compare(userId, withuInfo.userId);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAccompany() {
        return accompany;
    }

    public void setAccompany(int accompany) {
        this.accompany = accompany;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "userId = " + userId + " duration = " + duration + " accompany = " + accompany;
    }
}
