/*
 * Keeps one VitaSharedStore per class name, so every owner asking for the same class shares one
 * store, and drops the map entry when that store reports it was cleared.
 */
package app.vita

import androidx.lifecycle.LifecycleOwner
import com.androidisland.vita.VitaSharedStore

class VitaStoreRegistry: VitaSharedStore.OnStoreClearListener {
    private val storeMap = HashMap<String, VitaSharedStore>()

    /**
     * The registry passes itself as the clear listener, so each new store can later remove its own
     * entry.
     */
    private fun createStore(c: Class<*>, owner: LifecycleOwner): VitaSharedStore {
        return VitaSharedStore.newInstance(c, this).also {
            it.addOwner(owner)
            storeMap[c.name] = it
        }
    }

    /**
     * addOwner is called with the caller's owner whether the store is reused or new.
     */
    private fun reuseStore(c: Class<*>, owner: LifecycleOwner): VitaSharedStore? {
        val store = storeMap[c.name]
        store?.addOwner(owner)
        return store
    }

    override fun onStoreCleared(clazz: Class<*>) {
        // Once the entry is removed, the next request for this class builds a fresh store.
        storeMap.remove(clazz.name)
    }

    fun getOrCreateStore(clazz: Class<*>, owner: LifecycleOwner): VitaSharedStore {
        // A new store is created only when no entry exists for the class name; either way the
        // caller's owner is added.
        return reuseStore(clazz, owner) ?: createStore(clazz, owner)
    }
}
