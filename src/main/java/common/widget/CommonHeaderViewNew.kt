/*
 * Builds a header bar from its own bound layout with a title, a return image and a right image,
 * and makes it fill this FrameLayout. When inflated from XML, it reads the CommonHeaderWhiteView
 * attribute set and pushes each value through the chainable setters, so XML and code take the same
 * path. Click handling is offered for the return image only.
 */
package common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import cn.velmeria.common.cancelClickListener
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.CommonHeaderWhiteNewBinding

class CommonHeaderViewNew : FrameLayout {

    /**
     * Added with MATCH_PARENT size in init, because inflating without a parent drops the root's
     * own layout size.
     */
    private val binding = CommonHeaderWhiteNewBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        // Missing attributes fall back to an empty title, white text, a hidden right icon and null
        // icons; values are read before recycle() and applied after it.
        context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderWhiteView).apply {
            val titleText = getString(R.styleable.CommonHeaderWhiteView_titleText)
            val title = titleText ?: ""
            val titleColor = getColor(R.styleable.CommonHeaderWhiteView_titleTextColor, Color.WHITE)
            val returnIcon = getDrawable(R.styleable.CommonHeaderWhiteView_returnIcon)
            val rightIcon = getDrawable(R.styleable.CommonHeaderWhiteView_rightIcon)
            val rightIconVisible = getBoolean(R.styleable.CommonHeaderWhiteView_enableRightIcon, false)
            recycle()

            setTitle(title)
            setTitleColor(titleColor)
            setReturnIcon(returnIcon)
            setRightIcon(rightIcon)
            setRightIconVisible(rightIconVisible)
        }
    }

    fun setTitle(title: String): CommonHeaderViewNew {
        binding.titleTv.text = title
        return this
    }

    fun setTitleColor(@ColorInt color: Int): CommonHeaderViewNew {
        binding.titleTv.setTextColor(color)
        return this
    }

    /**
     * Returns early on null, so the layout's own return image stays when no returnIcon is set,
     * while setRightIcon clears its image on null.
     */
    fun setReturnIcon(icon: Drawable?): CommonHeaderViewNew {
        icon ?: return this

        binding.returnIv.setImageDrawable(icon)
        return this
    }

    fun setRightIcon(icon: Drawable?): CommonHeaderViewNew {
        binding.rightIv.setImageDrawable(icon)
        return this
    }

    fun setRightIconVisible(visible: Boolean): CommonHeaderViewNew {
        binding.rightIv.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Passing null clears click handling on the return image; a non-null listener is invoked with
     * the clicked image view.
     */
    fun setReturnClickListener(listener: View.OnClickListener?): CommonHeaderViewNew {
        if (listener != null) {
            binding.returnIv.setOnSingleClickListener({
                listener.onClick(it)
            })
        } else {
            binding.returnIv.cancelClickListener()
        }
        return this
    }
}
