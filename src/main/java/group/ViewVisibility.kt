/*
 * Maps a boolean to VISIBLE or GONE, so hidden views free their layout space.
 */
package group

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
