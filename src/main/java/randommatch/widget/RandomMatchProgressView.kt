package randommatch.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import common.widget.CpWaveProgressView

/**
 * The heart gauge of the random text match: a wave gauge painted in the pink gradients of the chat
 * heart.
 */
class RandomMatchProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CpWaveProgressView(context, attrs, defStyleAttr) {

    init {
        setWaveShaders(
            LinearGradient(0f, 0f, 0f, 100f, 0xffffa2c2.toInt(), 0xfff55189.toInt(), Shader.TileMode.MIRROR),
            LinearGradient(0f, 0f, 0f, 100f, 0x99ffa2c2.toInt(), 0x99f55189.toInt(), Shader.TileMode.MIRROR)
        )
    }
}
