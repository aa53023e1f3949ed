/*
 * Wraps a listener weakly and forwards completion to it while it still exists.
 */
package shop.model

import java.lang.ref.WeakReference

class OnLoadProductsListenerRef(listener: OnLoadProductsListener): OnLoadProductsListener {

    private val listenerRef = WeakReference(listener)

    override fun onCompleted() {
        // Does nothing once the listener has been collected.
        listenerRef.get()?.onCompleted()
    }

}
