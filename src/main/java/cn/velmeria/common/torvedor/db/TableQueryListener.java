package cn.velmeria.common.torvedor.db;

import android.database.Cursor;

/**
 * Reads what it needs out of a query's cursor; the cursor is closed once this returns.
 */
public interface TableQueryListener<T> {

    T onCompleted(Cursor cursor);
}
