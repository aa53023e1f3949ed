package app.room;

import java.util.List;

import app.analytics.DataLoader;

/**
 * Base trading model.
 *
 * @see DataLoader
 */
public abstract class BaseTransactionModel extends DataLoader {

    /** False once a load reported the end of the list. */
    private boolean hasMore = true;

    /**
     * @return Whether another page of trades can be loaded.
     */
    public boolean hasMore() {
        return hasMore;
    }

    protected void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * @return The list of trades.
     */
    public abstract List getItems();

    /**
     * @return Today's transaction volume.
     */
    public abstract int getToday();

    /**
     * @return Total trading volume.
     */
    public abstract int getSum();

    /**
     * @return Yesterday's transaction volume.
     */
    public abstract int getYesterday();

}
