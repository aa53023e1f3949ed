/*
 * Fills three "+n" labels with the coins, experience and stars of a steal, then makes the view
 * visible, holds it for SHOW_MS and, over FADE_MS, moves it up by half its height while fading it
 * out. A label whose value is zero or less is removed from the layout rather than shown as "+0".
 * Each call resets alpha and position, so calls in quick succession restart the effect rather than
 * stack.
 */
package farm.landoperationresult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.pengpeng.databinding.ViewFarmStealResultBinding

/**
 * What taking a friend's vegetable gave, floating over the land: coins, experience and stars. It
 * rises and fades out by itself.
 */
class FarmStealResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewFarmStealResultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.INVISIBLE
    }

    fun show(coin: Long, exp: Int, star: Int) {
        binding.stealCoin.text = "+$coin"
        binding.stealExp.text = "+$exp"
        binding.stealStar.text = "+$star"
        binding.stealCoin.visibility = if (coin > 0) View.VISIBLE else View.GONE
        binding.stealExp.visibility = if (exp > 0) View.VISIBLE else View.GONE
        binding.stealStar.visibility = if (star > 0) View.VISIBLE else View.GONE
        // Cancelling first also drops the previous end action, so an older run cannot make the
        // view invisible during this one.
        animate().cancel()
        alpha = 1f
        translationY = 0f
        visibility = View.VISIBLE
        // Uses the height at call time: a view 120 px tall rises 60 px, starting 800 ms after the
        // call and ending 1400 ms after it. If the view has never been laid out, its height is 0
        // and it only fades.
        animate().translationY(-height / 2f).alpha(0f).setStartDelay(SHOW_MS).setDuration(FADE_MS)
            .withEndAction { visibility = View.INVISIBLE }
            .start()
    }

    private companion object {
        const val SHOW_MS = 800L
        const val FADE_MS = 600L
    }
}
