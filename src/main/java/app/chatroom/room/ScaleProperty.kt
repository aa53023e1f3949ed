package app.chatroom.room

import android.view.View
import com.transitionseverywhere.utils.FloatProperty

/**
 * Applies one animated value to both scaleX and scaleY.
 */
class ScaleProperty : FloatProperty<View?>() {
    override fun setValue(obj: View, value: Float) {
        obj.scaleX = value
        obj.scaleY = value
    }
}
