/*
 * Holds one desk item's description, RouletteRaise, Rect and layout resource; Java callers may
 * omit radiusType, which defaults to RouletteDeskLayout.getZero().
 */
package app.roulette

import android.graphics.Rect
import chatroom.americanroulette.model.RouletteRaise

data class RouletteRaiseDeskItem @JvmOverloads constructor(
    val desc: String,
    val raiseType: RouletteRaise,
    val rect: Rect,
    val layoutRes: Int,
    val radiusType: Int = RouletteDeskLayout.getZero()
)
