/*
 * Updates a holder by fetching results from getUpdater for an item and its DataProvider. It binds
 * only those results that are BindPayload instances and silently drops the others.
 */
package app.diff

import delegate.BindPayload
import delegate.DelegateRegistry
import diff2.DataProvider

abstract class UpdatableBinder : DelegateRegistry() {

    abstract fun getUpdater(): QueryProvider

    fun update(holder: Any?, item: Any?, updateData: DataProvider) {
        val payloads = getUpdater().fetch(item, updateData)
        bindPayloads(holder, payloads.filterIsInstance<BindPayload>())
    }

}
