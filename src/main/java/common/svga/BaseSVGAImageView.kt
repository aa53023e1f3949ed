/*
 * Open SVGAImageView subclass that passes all three constructor arguments through, serving as a
 * shared base for SVGA views.
 */
package common.svga

import android.content.Context
import android.util.AttributeSet

import com.opensource.svgaplayer.SVGAImageView

open class BaseSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr)
