/*
 * Registers the bitmap as a style image under imageId; the addImage call happens only inside
 * getStyle's callback, once a style is available.
 */
package lbs.map_find_person

import android.graphics.Bitmap
import com.mapbox.maps.Style

internal class MapStyleImageWriter(
    private val activity: MapFindPersonActivity,
    private val imageId: String,
    private val bitmap: Bitmap
) {
    suspend fun addToStyle() {
        activity.map.getStyle { style ->
            addImageToStyle(imageId, bitmap, style)
        }
    }

    private fun addImageToStyle(imageId: String, bitmap: Bitmap, style: Style) {
        style.addImage(imageId, bitmap)
    }
}
