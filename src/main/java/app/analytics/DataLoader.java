/*
 * Gates data requests through a TransactionManager transaction keyed by the subclass's
 * onAccountRefresh string, and tracks loaded, loading and reloading flags. loadData opens the
 * transaction and calls requestData only when that transaction is new. The transaction listener
 * sets loading on creation and clears it on completion or timeout. completeLoad ends the same
 * transaction, sets loaded and then calls onDataUpdated, so subclasses call it once requestData
 * has an outcome; until then the transaction stays open. reset clears data and zeroes
 * lastLoadTime, so the next forced load is not throttled.
 */
package app.analytics;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;

import logging.Logger2;

public abstract class DataLoader {
    private long lastLoadTime = 0;

    private boolean loaded;
    private boolean loading;
    private boolean reloading;

    public boolean isLoaded() {
        return loaded;
    }
    public boolean isLoading() {
        return loading;
    }
    public boolean isReloading() {
        return reloading;
    }

    public static void logLoader(String msg) {Logger2.log("DataLoader", msg, false);}
    public final boolean loadData(boolean force, boolean requestedExplicitly) {
        // Only forced loads that were not explicitly requested are throttled, using
        // getTimeoutMillis (default 120000 ms). For example, a load at t followed by a forced
        // automatic load at t+60 s returns false. Non-forced or explicit loads skip this check.
        if (force && !requestedExplicitly && System.currentTimeMillis() - lastLoadTime < getTimeoutMillis()) {
            logLoader("1-loadData: loaderId = " + getLoaderId() + ", isReload = " + true + ", return false");
            return false;
        }

        // The timestamp is set before the repeated-transaction check, so a call rejected as
        // repeated still restarts the throttle window.
        lastLoadTime = System.currentTimeMillis();
        this.reloading = force;

        // 15000 is the transaction timeout. A second call with the same key while this transaction
        // is open gets a repeated transaction.
        ClientTransaction transaction = TransactionManager.newTransaction(onAccountRefresh(), null, 15000, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object o, Object o1) {
                logLoader("onTransactionCompleted: key = " + o);
                markLoading(DataLoader.this, false);
            }
            @Override
            public void onTransactionCreated(Object o, boolean b) {
                logLoader("onTransactionCreated: key = " + o + ", isRepeated = " + b);
                markLoading(DataLoader.this, true);
            }
            @Override
            public void onTransactionTimeout(Object o) {
                logLoader("onTransactionTimeout: key = " + o);
                markLoading(DataLoader.this, false);
                DataLoader.this.onTimeout();
            }
        });
        // Only the caller that created the transaction issues the request; repeated callers get
        // false and rely on the pending request.
        if (!transaction.isRepeated()) {
            logLoader("onLoadData: loaderId = " + getLoaderId() + ", isReload = " + force);
            requestData(force);
            return true;
        } else {
            logLoader("loadData: loaderId = " + getLoaderId() + ", isReload = " + force + ", return false");
            return false;
        }
    }

    public final void completeLoad(boolean requestedExplicitly, boolean success) {
        // A load that was not explicitly requested counts as loaded even when it fails, so loaded
        // ends false only when an explicit request failed.
        this.loaded = success || !requestedExplicitly;
        TransactionManager.endTransaction(onAccountRefresh(), null);
        onDataUpdated(requestedExplicitly, success);
    }

    protected void onTimeout() {

    }


    public void reset() {
        clearData();
        loaded = false;
        loading = false;
        // After reset, isReloading reports true until the next loadData sets it from its force
        // argument.
        reloading = true;
        lastLoadTime = 0;
    }
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Static helper used by the anonymous transaction listener; it has the same effect as
     * setLoading.
     */
    static void markLoading(DataLoader l, boolean value) {
        l.loading = value;
    }

    public int getTimeoutMillis() {
        // 2 * 60 * 1000 = 120000 ms is the default throttle window for forced automatic loads;
        // subclasses may override it.
        return 2 * 60 * 1000;
    }
    public abstract int getLoaderId();
    public abstract String onAccountRefresh();


    protected abstract void requestData(boolean force);
    protected abstract void onDataUpdated(boolean requestedExplicitly, boolean success);
    public abstract void clearData();
    /**
     * Loaders that serve several lists tell them apart by this type; the others keep 0.
     */
    public int getLoaderType() {
        return 0;
    }
};
