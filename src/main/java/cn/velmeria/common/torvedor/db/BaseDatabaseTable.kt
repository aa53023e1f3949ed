/*
 * Generic base for a table of one model type. Subclasses convert models to ContentValues and
 * cursors back to models, and this class builds insert, update, replace, delete, clear and load on
 * DatabaseTable's exec helpers. Writes go through runOnThread, which moves them to the common
 * thread when called from the UI thread. List writes skip empty input and wrap all rows in one
 * transaction.
 */
package cn.velmeria.common.torvedor.db

import android.content.ContentValues
import android.database.Cursor
import cn.velmeria.common.torvedor.thread.Dispatcher

abstract class BaseDatabaseTable<Model> : DatabaseTable() {

    fun clear() = runOnThread {
        execTruncateTable()
    }

    fun delete(data: List<Model>) = runOnThread {
        data.forEach { delete(it) }
    }

    abstract fun delete(data: Model)

    fun insert(data: Model) = runOnThread {
        execInsert(
            model2ContentValues(data)
        )
    }

    fun insertList(data: List<Model>) {
        if (data.isEmpty()) return
        runOnThread {
            // Here insert runs off the UI thread, so its runOnThread runs inline and each row
            // stays inside this transaction.
            execTransaction {
                data.forEach { insert(it) }
            }
        }
    }

    protected abstract fun model2ContentValues(model: Model): ContentValues

    /**
     * Runs on the caller's thread, not through runOnThread; a null query result becomes an empty
     * list.
     */
    fun loadAll(): List<Model> = execQueryFullAll { cursor ->
        mutableListOf<Model>().apply {
            while (cursor.moveToNext()) add(cursor2Model(cursor))
        }
    }.orEmpty()

    fun replace(data: List<Model>) {
        if (data.isEmpty()) return
        runOnThread {
            execTransaction {
                data.forEach {
                    execReplace(model2ContentValues(it))
                }
            }
        }
    }

    /**
     * From the UI thread the work is queued, so the write may not have finished when this returns.
     */
    protected fun runOnThread(runnable: Runnable) {
        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnCommonThread { runnable.run() }
        } else {
            runnable.run()
        }
    }

    abstract fun query(imPd: Int): Model

    fun update(data: Model) = runOnThread {
        execReplace(
            model2ContentValues(data)
        )
    }

    fun updateList(data: List<Model>) {
        if (data.isEmpty()) return
        runOnThread {
            execTransaction {
                data.forEach { update(it) }
            }
        }
    }

    protected abstract fun cursor2Model(cursor: Cursor): Model

    /**
     * When called from the UI thread, the callback runs on the common thread, not the UI thread.
     */
    fun loadAll(callback: (List<Model>) -> Unit) = runOnThread {
        callback(loadAll())
    }
}
