package seatornament

import app.gift.ImageLoader2
import image.view.WebImageProxyView
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the microphone ornament each user wears on a room seat (the ornament result handler
 * reports it when the user puts one on) and draws it behind the seat's microphone.
 */
object RoomOrnamentNotifier {

    /** user id -> microphone ornament id; 0 or no entry means none. */
    private val ornamentIds = ConcurrentHashMap<Int, Int>()

    @JvmStatic
    fun notifyOrnament(userId: Int, ornamentId: Int) {
        if (ornamentId == 0) {
            ornamentIds.remove(userId)
        } else {
            ornamentIds[userId] = ornamentId
        }
    }

    @JvmStatic
    fun getRoomOrnamentId(userId: Int): Int = ornamentIds[userId] ?: 0

    /**
     * Draws the ornament into the seat's microphone background. type tells the big seat (1) from
     * a normal one (2); both show the ornament picture, which scales with the view. The view is
     * tagged with the id (keyed by its own id) so callers can clear it when the ornament goes.
     */
    fun showOrnament(ornamentId: Int, type: Int, view: WebImageProxyView) {
        if (view.getTag(view.id) == ornamentId) return
        view.setTag(view.id, ornamentId)
        ImageLoader2.ImageManagerHolder.ornamentLoader().displayOrnament(ornamentId, view)
    }
}
