/*
 * Builds an asynchronous Handler on the main Looper and wraps it in a HandlerContext as
 * mainDispatcher, which is null if that construction throws.
 */
package ui.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer? = null

    val mainDispatcher: MainDispatcherBase? = try {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    } catch (t: Throwable) {
        null
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        // API 28+ uses the static createAsync. Older versions try the non-public (Looper,
        // Callback, boolean) constructor and fall back to a plain Handler if it is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
