package ui.recyclerview.diffutil

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.launchOrNull
import diff2.AsyncDifferConfig
import diff2.DataProvider
import diff2.DiffItemCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class AsyncDiffer(
    initialUpdateData: DataProvider,
    private val config: AsyncDifferConfig,
    private val updateCallback: ListUpdateCallback
) {

    /**
     * Constructs an AsyncDiffer that dispatches updates to the given adapter.
     *
     * @param diffItemCallback Used to compute diffs between two lists.
     */
    constructor(adapter: RecyclerView.Adapter<*>, initialUpdateData: DataProvider, diffItemCallback: DiffItemCallback) : this(
        initialUpdateData,
        AsyncDifferConfig(diffItemCallback),
        AdapterListUpdateCallback(adapter)
    )

    // Incremented on every submit; only the result of the latest submit is dispatched
    private var generation: Long = 0

    // Data currently shown
    private var currentData: DataProvider = initialUpdateData

    /**
     * Lags behind a pending submit. It only changes once that submit's diff has been applied.
     */
    val newUpdateData: DataProvider
        get() = currentData

    /**
     * Submit a new list to be diffed, and displayed.
     *
     * If a list is already scheduled for diff, its result will be discarded.
     *
     * @param newUpdateData The new list to be displayed.
     */
    fun submitUpdate(newUpdateData: DataProvider, commitCallback: () -> Unit = {}) {
        // incrementing generation means any currently-running diffs are discarded when they finish
        val runGeneration = ++generation

        // Generation is already bumped here, so a diff still running is dropped even when
        // identical data is resubmitted.
        if (currentData == newUpdateData) { // If the data is the same, don't diff and call callback.
            commitCallback.invoke()
            return
        }

        val oldData: DataProvider = currentData
        val oldList = oldData.data
        val newList = newUpdateData.data
        // fast simple remove all
        if (newList.isEmpty() && oldList.isNotEmpty()) {
            val countRemoved = oldList.size
            this.currentData = newUpdateData
            // notify last, after list is updated
            updateCallback.onRemoved(0, countRemoved)
            commitCallback.invoke()
            return
        }

        // fast simple first insert
        if (oldList.isEmpty() && newList.isNotEmpty()) {
            val countInserted = newList.size
            this.currentData = newUpdateData
            // notify last, after list is updated
            updateCallback.onInserted(0, countInserted)
            commitCallback.invoke()
            return
        }

        // Captures this call's oldData and newUpdateData, so a later submit doesn't change what
        // this diff compares.
        val diffCallback: DiffUtil.Callback = object : DiffUtil.Callback() {

            private fun oldItem(position: Int): Any? = oldList[position]

            private fun newItem(position: Int): Any? = newList[position]

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = config.diffItemCallback.areItemsTheSame(
                oldItem(oldItemPosition),
                newItem(newItemPosition),
                oldData,
                newUpdateData
            )

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                config.diffItemCallback.areContentsTheSame(oldItem(oldItemPosition), newItem(newItemPosition), oldData, newUpdateData)

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                config.diffItemCallback.getChangePayload(
                    oldItem(oldItemPosition),
                    newItem(newItemPosition),
                    oldData,
                    newUpdateData
                )
        }

        // The diff runs on backgroundDispatcher. The result is applied on mainDispatcher, which
        // keeps currentData and adapter updates on one dispatcher.
        GlobalScope.launchOrNull(config.mainDispatcher) {
            val diffResult = withContext(config.backgroundDispatcher) {
                DiffUtil.calculateDiff(diffCallback)
            }

            // Example: submits A then B give generations 1 and 2. A's diff finishes with 1 ≠ 2 and
            // is discarded, and A's commitCallback never runs.
            if (generation == runGeneration) {
                applyDiffResult(newUpdateData, diffResult, commitCallback)
            }
        }

    }

    private fun applyDiffResult(
        newUpdateData: DataProvider,
        diffResult: DiffUtil.DiffResult,
        commitCallback: () -> Unit
    ) {
        // currentData is updated before dispatch, so adapter callbacks reading newUpdateData
        // already see the new list.
        this.currentData = newUpdateData
        // notify last, after list is updated
        diffResult.dispatchUpdatesTo(updateCallback)
        commitCallback.invoke()
    }
}
