/*
 * Lays out dice keys by hand inside a RelativeLayout. On the first layout pass it inflates 16
 * small keys in a four-by-four grid and three large keys in a row below them, placing each with
 * margins derived from the view's measured width. setAdapter hands the view to a RollDiceBoard on
 * a later UI-thread turn.
 */
package chatroom.rolldice.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen
import chatroom.rolldice.ui.RollDiceBoard

/**
 * 键盘布局
 */
class RollDiceKeyboardView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var space = 0f
    var DP71 = dimensPo(dimen.b0)
    var DP67 = dimensPo(dimen.W)
    var DP63 = dimensPo(dimen.T)
    var DP96 = dimensPo(dimen.j0)
    var spaceH = dimensPo(dimen.O)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutKeys()
        super.onLayout(changed, l, t, r, b)
    }

    private fun layoutKeys() {
        // Keys are built only while the layout has no children, so this runs once and later layout
        // passes skip it.
        if (childCount != 0) return

        // 布局16个小键
        space = ((width - (DP67 * 4)) / 5f)
        requestLayout()
        for (i in 0 until 16) {
            val view = inflate(context, R.layout.item_game_dice_num, null).apply {
                setBackgroundResource(R.drawable.rolldice_small)
            }
            val layoutParams = LayoutParams(DP67, DP63).also {
                val x: Float = (space + (i % 4) * (DP67 + space))
                // Rows advance by spaceH plus the key height, while columns advance by space plus
                // the key width.
                val y: Float = (space + (i / 4) * (spaceH + DP63))
                it.marginStart = x.toInt()
                it.topMargin = y.toInt()
            }
            addView(view, layoutParams)
        }

        // 布局底部三个大键
        val widthBig = ((width - DP96 * 3) - 2 * space) / 2
        for (i in 0..2) {
            val view = inflate(context, R.layout.item_game_dice_num, null).apply {
                setBackgroundResource(R.drawable.rolldice_big)
            }
            val x = when (i) {
                0 -> space.toInt()
                1 -> space.toInt() + widthBig.toInt() + DP96
                2 -> space.toInt() + widthBig.toInt() * 2 + DP96 * 2
                else -> 0
            }
            // The large row starts one row-step below the fourth small-key row.
            val y = space + 4 * (spaceH + DP63)
            val layoutParams = LayoutParams(DP96, DP71).also {
                it.marginStart = x
                it.topMargin = y.toInt()
            }
            addView(view, layoutParams)
        }
    }


    fun setAdapter(adapter: RollDiceBoard) {
        this.post {
            adapter.setKeyboardView(this)
        }
    }

}
