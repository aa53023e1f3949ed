package cn.velmeria.common.torvedor.db;

/**
 * Thrown in debug builds when a table is used on the UI thread.
 */
public class DatabaseOnMainThreadError extends Error {

    public DatabaseOnMainThreadError(String message) {
        super(message);
    }
}
