package randommatch.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.events2.OnceHolder
import app.randommatch.text.RandomMatchTextState
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.ViewRandomMatchRatingBinding
import randommatch.model.RandomMatchRatingData

/**
 * The rating of the current random text match on the chat screen: the heart fills to the rating
 * (0 to 100) and the value is written under it. It follows RandomMatchTextState's rating data.
 */
class RandomMatchRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRandomMatchRatingBinding.inflate(context.layoutInflater, this, true)

    init {
        setRating(0)
    }

    /**
     * Shows the rating data the screen's lifecycle allows; the latest value is kept even when its
     * holder was already taken by another observer.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        RandomMatchTextState.stateLiveData.observe(owner, FunctionObserver<OnceHolder<RandomMatchRatingData?>> { holder ->
            holder.peekValue()?.let { setRating(it.value) }
        })
    }

    fun setRating(value: Int) {
        val rating = value.coerceIn(0, MAX_RATING)
        binding.accompanyClickHeart.startProgress(MAX_RATING, rating, 0)
        binding.tvValue.text = rating.toString()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.accompanyClickHeart.stopWave()
    }

    companion object {
        private const val MAX_RATING = 100
    }
}
