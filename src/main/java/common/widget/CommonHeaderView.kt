/*
 * Builds a header bar by inflating a bound layout with a title text, a return image and a right
 * image, and adding it to fill this FrameLayout. When it is created from XML, the
 * CommonHeaderWhiteView attributes are read once and passed through the same public setters that
 * code can call later. Each setter returns the view itself, so calls can be chained. The two click
 * setters either attach a listener or clear the image's click handling when given null.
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
import androidx.appcompat.widget.AppCompatImageView
import cn.velmeria.common.cancelClickListener
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.CommonHeaderWhiteBinding

class CommonHeaderView : FrameLayout {

    /**
     * Inflated without a parent, so the root's XML size is not applied; the init block adds it
     * with an explicit MATCH_PARENT size instead.
     */
    private val binding = CommonHeaderWhiteBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context)

    /**
     * Kotlin runs the binding initializer and the init block before this body, so the header is
     * already added when the attributes are applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        // Every value is copied out before recycle(), and the setter calls after it use only those
        // copies, never the recycled array; a missing title becomes empty text and a missing color
        // becomes white.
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

    fun setTitle(title: String): CommonHeaderView {
        binding.titleTv.text = title
        return this
    }

    fun setTitleColor(@ColorInt color: Int): CommonHeaderView {
        binding.titleTv.setTextColor(color)
        return this
    }

    /**
     * A null icon returns early and leaves whatever image the layout gave it, so a missing
     * returnIcon attribute changes nothing.
     */
    fun setReturnIcon(icon: Drawable?): CommonHeaderView {
        icon ?: return this

        binding.returnIv.setImageDrawable(icon)
        return this
    }

    /**
     * Unlike setReturnIcon, null is passed through here and clears the image.
     */
    fun setRightIcon(icon: Drawable?): CommonHeaderView {
        binding.rightIv.setImageDrawable(icon)
        return this
    }

    fun setRightIconVisible(visible: Boolean): CommonHeaderView {
        binding.rightIv.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * A null listener removes click handling through cancelClickListener; otherwise the listener
     * is wrapped by setOnSingleClickListener and receives the clicked image.
     */
    fun setReturnClickListener(listener: View.OnClickListener?): CommonHeaderView {
        if (listener != null) {
            binding.returnIv.setOnSingleClickListener({
                listener.onClick(it)
            })
        } else {
            binding.returnIv.cancelClickListener()
        }
        return this
    }

    fun setRightClickListener(listener: View.OnClickListener?): CommonHeaderView {
        if (listener != null) {
            binding.rightIv.setOnSingleClickListener({
                listener.onClick(it)
            })
        } else {
            binding.rightIv.cancelClickListener()
        }
        return this
    }

    /**
     * Hands the right image to the caller for styling that the setters do not cover.
     */
    fun styleRightIcon(block: (AppCompatImageView) -> Unit) : CommonHeaderView {
        block(binding.rightIv)
        return this
    }
}
