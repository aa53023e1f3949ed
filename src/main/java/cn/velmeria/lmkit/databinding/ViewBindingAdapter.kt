/*
 * Binds a boolean isVisible layout attribute to visibility, hiding with GONE so the view takes no
 * space.
 */
package cn.velmeria.lmkit.databinding

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("isVisible", requireAll = false)
    fun isVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
