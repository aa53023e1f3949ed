package app.chatroom.room

import android.view.View
import com.transitionseverywhere.utils.c_2

/**
 * Applies one animated value to both scaleX and scaleY. A null view is ignored.
 */
class ScaleProperty : c_2<View?>() {
    override fun b(obj: View?, value: Float) {
        obj?.scaleX = value
        obj?.scaleY = value
    }
}
