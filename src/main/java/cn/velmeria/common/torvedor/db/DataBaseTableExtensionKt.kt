/*
 * Runs a block in a non-exclusive SQLite transaction, or does nothing if the database is null.
 */
package cn.velmeria.common.torvedor.db

import android.database.sqlite.SQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

fun SQLiteDatabase?.execTransaction(block: () -> Unit) {
    if (this == null) return
    try {
        beginTransactionNonExclusive()
        block()
        setTransactionSuccessful()
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().recordException(ex)
        Logger2.exception(ex, "DatabaseTable.Exception", true)
    } finally {
        // Skipped if the database was closed in the meantime.
        if (isOpen) {
            endTransaction()
        }
    }
}
