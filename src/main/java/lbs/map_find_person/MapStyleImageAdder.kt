/*
 * Adds a bitmap to the map's style under the given image id, doing the work inside the getStyle
 * callback so it runs against a loaded style.
 */
package lbs.map_find_person

import android.graphics.Bitmap
import com.mapbox.maps.Style

internal class MapStyleImageAdder(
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
