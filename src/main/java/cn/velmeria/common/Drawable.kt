/*
 * Loads a drawable resource through the given context's resources with no theme, throwing
 * `Resources.NotFoundException` for an unknown id.
 */
package cn.velmeria.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable

@SuppressLint("UseCompatLoadingForDrawables")
fun toDrawable(resId: Int, ctx: Context): Drawable {
    return ctx.resources.getDrawable(resId, null)
}
