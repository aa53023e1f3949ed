// Stand-in for Vita (com.github.FarshadTahmasbi:Vita), not served by any reachable registry: a ViewModelStore
// shared by several lifecycle owners. It clears its view models once the last of its owners is destroyed (and is
// not being recreated by a configuration change), then tells its listener that the store of that class is gone.
package com.androidisland.vita

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VitaSharedStore private constructor(
    private val clazz: Class<*>,
    private val listener: OnStoreClearListener
) : ViewModelStoreOwner {

    interface OnStoreClearListener {
        fun onStoreCleared(clazz: Class<*>)
    }

    private val store = ViewModelStore()
    private val owners = HashSet<LifecycleOwner>()

    private val observer = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeOwner(source)
        }
    }

    override fun getViewModelStore(): ViewModelStore = store

    /** Adds an owner; the store lives as long as any of its owners. */
    fun addOwner(owner: LifecycleOwner) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        if (owners.add(owner)) {
            owner.lifecycle.addObserver(observer)
        }
    }

    private fun removeOwner(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(observer)
        owners.remove(owner)
        if (owners.isEmpty() && !owner.isChangingConfigurations()) {
            store.clear()
            listener.onStoreCleared(clazz)
        }
    }

    private fun LifecycleOwner.isChangingConfigurations(): Boolean = when (this) {
        is FragmentActivity -> isChangingConfigurations
        is Fragment -> activity?.isChangingConfigurations ?: false
        else -> false
    }

    companion object {
        fun newInstance(clazz: Class<*>, listener: OnStoreClearListener): VitaSharedStore =
            VitaSharedStore(clazz, listener)
    }
}
