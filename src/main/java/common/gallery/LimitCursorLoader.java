/*
 * Loads a ContentResolver query result on a background thread through the loader framework, adding
 * paging by limit and offset. From API 30 on, the query goes through a Bundle of query arguments;
 * on older versions limit and offset are appended as SQL text to the sort order. Each loaded
 * cursor is filled, then watched by contentObserver, so changes to its data trigger a reload. The
 * loader owns the latest cursor: it redelivers it on start, and closes it when a newer one
 * replaces it, on reset, or when a finished load was canceled. cancellationSignal exists only
 * while a query runs and is guarded by the loader's own lock.
 */
package common.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.OperationCanceledException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.CancellationSignal;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Loader that queries a {@link ContentResolver} and returns a {@link Cursor},
 * with optional limit and offset for the query.
 */
public class LimitCursorLoader extends AsyncTaskLoader<Cursor> {

    /**
     * One observer is registered on every loaded cursor; a content change makes the loader reload
     * when started, or flags the change for takeContentChanged in onStartLoading.
     */
    final Loader.ForceLoadContentObserver contentObserver = new Loader.ForceLoadContentObserver();
    Uri uri;
    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    /**
     * On API 30 and newer, offset and limit go through Integer.parseInt, so they must be decimal
     * integers or the query throws NumberFormatException; older versions append them verbatim.
     */
    String offset;
    String limit;
    /**
     * The most recently delivered result. Only deliverResult and onReset change it.
     */
    Cursor cursor;
    /**
     * Non-null only while loadInBackground is querying; read and written under synchronized
     * (this).
     */
    CancellationSignal cancellationSignal;


    /**
     * Creates a loader with no query set.
     */
    public LimitCursorLoader(@NonNull Context context) {
        super(context);
    }

    /**
     * Creates a loader for the given query, with optional limit and offset.
     */
    public LimitCursorLoader(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, String limit, String offset) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Builds the query arguments bundle; returns null when selection, selection args
     * and sort order are all null.
     */
    public static Bundle createQueryArgs(@Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder, @Nullable String limit, @Nullable String offset) {
        if (selection == null && selectionArgs == null && sortOrder == null) {
            return null;
        }
        final Bundle queryArgs = new Bundle();
        if (selection != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        }
        if (selectionArgs != null) {
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        }
        if (sortOrder != null) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        }
        if (limit != null) {
            // For example, limit "20" and offset "40" become QUERY_ARG_LIMIT 20 and
            // QUERY_ARG_OFFSET 40.
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, Integer.parseInt(limit));
        }
        if (offset != null) {
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, Integer.parseInt(offset));
        }
        return queryArgs;
    }

    /**
     * Queries {@code uri} with optional limit and offset. On Android 11 and newer the
     * query arguments are passed as a {@link Bundle}; on older versions limit and offset
     * are appended to the sort order.
     */
    public static Cursor queryWithLimit(@NonNull ContentResolver resolver, @NonNull Uri uri,
            @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder, @Nullable String limit, @Nullable String offset,
            @Nullable androidx.core.os.CancellationSignal cancel) {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            // ContentResolver.query takes the platform CancellationSignal, so the androidx wrapper
            // is unwrapped; a null signal stays null.
            android.os.CancellationSignal aCancel = cancel == null ? null : (android.os.CancellationSignal) cancel.getCancellationSignalObject();
            if (sdkInt >= Build.VERSION_CODES.R) {
                return resolver.query(uri, projection, createQueryArgs(selection, selectionArgs, sortOrder, limit, offset), aCancel);
            } else {
                // Example: sort order "date_added DESC", limit "20", offset "40" becomes
                // "date_added DESC limit 20 offset 40".
                return resolver.query(uri, projection, selection, selectionArgs,
                        appendLimitOffset(sortOrder, limit, offset), aCancel);
            }
        } catch (Exception e) {
            // A platform cancellation is rethrown as the androidx exception type; every other
            // exception propagates unchanged.
            if (e instanceof OperationCanceledException) {
                throw new androidx.core.os.OperationCanceledException();
            }
            throw e;
        }
    }

    /**
     * Appends limit and offset to the sort order; returns null when the sort order is null.
     */
    public static String appendLimitOffset(String sortOrder, String limit, String offset) {
        if (sortOrder == null) {
            return null;
        }

        StringBuilder query = new StringBuilder(sortOrder);
        if (limit != null) {
            query.append(" limit ").append(limit);
        }
        if (offset != null) {
            query.append(" offset ").append(offset);
        }
        return query.toString();
    }

    /* Runs on a worker thread */
    @Override
    public Cursor loadInBackground() {
        // Shares the lock with cancelLoadInBackground: a cancel either arrives before the check
        // and aborts here, or finds the signal created next and cancels the running query.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            cancellationSignal = new CancellationSignal();
        }
        // A local that shadows the field; the field is only replaced when deliverResult runs on
        // the UI thread.
        Cursor cursor = null;
        try {
            cursor = queryWithLimit(
                    getContext().getContentResolver(), uri, projection, selection, selectionArgs,
                    sortOrder, limit, offset, cancellationSignal);

            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled
                    cursor.getCount();
                    // The observer is registered only after the count succeeds. On failure the
                    // cursor is closed before rethrowing, so a half-built cursor is never returned
                    // open.
                    cursor.registerContentObserver(contentObserver);
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
            }
            return cursor;
        } finally {
            synchronized (this) {
                // Cleared in finally so that a later cancelLoadInBackground never cancels a query
                // that has already finished or failed.
                cancellationSignal = null;
            }
        }
    }

    /* Runs on the UI thread */
    @Override
    public void onCanceled(Cursor cursor) {
        // A result from a canceled load is never delivered, so it is closed here to avoid leaking
        // it.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /* Runs on the UI thread */
    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            // A query result came in after the loader was reset
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        // The field is swapped before delivery so it always holds the newest cursor. The old one
        // is closed only after clients have received the new one, and never when the same cursor
        // is redelivered.
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        // When stopped, the cursor is only kept; onStartLoading hands it out on the next start.
        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached cursor is handed out at once. A fresh load runs only when the observer flagged
        // a change or nothing is cached yet.
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void cancelLoadInBackground() {
        // The loader's own cancel runs first, then the platform signal aborts a query already
        // inside ContentResolver.
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    protected void onReset() {
        // After stopping, the cached cursor is closed and cleared, so the next start always runs a
        // new query.
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Each query field is printed on its own prefixed line; the arrays go through
        // Arrays.toString, which prints "null" for a null array.
        super.dump(prefix, fd, writer, args);
        writer.print(prefix);
        writer.print("mUri=");
        writer.println(uri);
        writer.print(prefix);
        writer.print("mProjection=");
        writer.println(Arrays.toString(projection));
        writer.print(prefix);
        writer.print("mSelection=");
        writer.println(selection);
        writer.print(prefix);
        writer.print("mSelectionArgs=");
        writer.println(Arrays.toString(selectionArgs));
        writer.print(prefix);
        writer.print("mSortOrder=");
        writer.println(sortOrder);
        writer.print(prefix);
        writer.print("mLimit=");
        writer.println(limit);
        writer.print(prefix);
        writer.print("mOffset=");
        writer.println(offset);
        writer.print(prefix);
        writer.print("mCursor=");
        writer.println(cursor);
    }
}
