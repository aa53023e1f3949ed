/*
 * A LinearLayoutCompat that displays one Status at a time. A Status can carry an optional image,
 * optional text, a background, and an action run afterwards. Status is an open class with
 * defaults. None hides both children and sets the view GONE. setStatus applies a status only when
 * it differs from the current one. It removes all children, rebuilds the image and text views from
 * the status fields, and finally runs runOnSetAfter. Each constructor applies None. The styling
 * callbacks act on whichever children the current status created.
 */
package cn.velmeria.lmkit.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * A view for controlling the status such as abnormal, empty, loading, error, etc. of a view.
 */
class StatusView : androidx.appcompat.widget.LinearLayoutCompat {

    open class Status {
        /**
         * Used as the image view's LayoutParams width and height.
         */
        open var drawableWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        open var drawableHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        @ColorInt
        open var backgroundColorInt: Int = Color.parseColor("#FFFFFF")

        /**
         * When not empty, this wins over textResId.
         */
        open var text: String = ""

        /**
         * Applied in pixels through COMPLEX_UNIT_PX.
         */
        open var textSizePx: Float = 0f

        /**
         * Becomes the text view's topMargin in pixels.
         */
        open var textMarginTopPx: Int = DEFAULT

        /**
         * When false, no image view is created and drawableView becomes null. hasText works the
         * same way for textView.
         */
        open var hasDrawable: Boolean = true

        open var hasText: Boolean = true

        /**
         * Runs last in setStatus, after the children are added. The default makes the view
         * visible.
         */
        open var runOnSetAfter: ((StatusView, Status) -> Unit)? = { it, _ ->
            it.visibility = View.VISIBLE
        }

        /**
         * ARGB color integer, default is `Color.TRANSPARENT`.
         */
        @ColorInt
        open var textColorInt: Int = Color.TRANSPARENT

        /**
         * Color resource id, mutual exclusion with [textColorInt], [textColorInt] higher priority.
         */
        @ColorRes
        open var textColorResId: Int = DEFAULT

        /**
         * Background resource id.<br></br>
         * Mutual exclusion with [backgroundColorInt], [backgroundResId] higher priority.
         */
        @DrawableRes
        open var backgroundResId: Int = DEFAULT

        /**
         * Text resource id.<br></br>
         * Mutual exclusion with [text], [text] higher priority.
         */
        @StringRes
        open var textResId: Int = DEFAULT

        /**
         * Drawable resource id.
         */
        @DrawableRes
        open var drawableResId: Int = DEFAULT

        /**
         * Zero marks every resource ID and the margin as unset.
         */
        companion object {
            const val DEFAULT = 0
        }
    }

    /**
     * A singleton, so applying None again while it is current does nothing.
     */
    object None : Status() {

        override var hasDrawable: Boolean = false

        override var hasText: Boolean = false

        override var backgroundColorInt: Int = Color.TRANSPARENT

        override var runOnSetAfter: ((StatusView, Status) -> Unit)? = { it, _ ->
            it.visibility = View.GONE
        }
    }

    private var drawableView: androidx.appcompat.widget.AppCompatImageView? = null
    private var textView: androidx.appcompat.widget.AppCompatTextView? = null
    /**
     * A fresh Status that never equals None, so the constructors' setStatus(None) always takes
     * effect.
     */
    private var currentStatus: Status = Status()

    constructor(context: Context) : super(context) {
        setStatus(None)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setStatus(None)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setStatus(None)
    }

    private fun createDrawableView(status: Status): androidx.appcompat.widget.AppCompatImageView {
        return androidx.appcompat.widget.AppCompatImageView(ctx).apply {
            setImageResource(status.drawableResId)
        }
    }

    private fun createDrawableViewLayoutParams(status: Status): LayoutParams {
        return LayoutParams(status.drawableWidth, status.drawableHeight)
    }

    private fun createTextView(status: Status): androidx.appcompat.widget.AppCompatTextView {
        return androidx.appcompat.widget.AppCompatTextView(ctx).apply {
            if (status.text.isNotEmpty()) {
                text = status.text
            } else if (status.textResId != Status.DEFAULT) {
                setText(status.textResId)
            }

            // Transparent counts as unset here, so a transparent textColorInt falls back to
            // textColorResId.
            if (status.textColorInt != Color.TRANSPARENT) {
                setTextColor(status.textColorInt)
            } else if (status.textColorResId != Status.DEFAULT) {
                setTextColor(ctx.resources.getColor(status.textColorResId))
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, status.textSizePx)
        }
    }

    private fun createTextViewLayoutParams(status: Status): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = status.textMarginTopPx
        }
    }

    private val ctx: Context
        get() = context

    @Suppress("unused")
    fun setDrawableStyle(style: (View?) -> Unit): StatusView {
        style(drawableView)
        return this
    }

    /**
     * Same as setDrawableStyle, applied to the text view.
     */
    fun setTextStyle(style: (View?) -> Unit): StatusView {
        style(textView)
        return this
    }

    fun setStatus(status: Status): StatusView {
        // Status and None declare no equals, so this compares identity. Passing back the same
        // instance after changing its fields does not reapply it.
        if (status != currentStatus) {
            currentStatus = status
            // A nonzero backgroundResId wins, and backgroundColorInt is then ignored.
            if (status.backgroundResId != Status.DEFAULT) {
                setBackgroundResource(status.backgroundResId)
            } else {
                setBackgroundColor(status.backgroundColorInt)
            }

            // Discards the previous children along with any styling applied to them through
            // setDrawableStyle or setTextStyle.
            removeAllViews()

            if (status.hasDrawable) {
                drawableView = createDrawableView(status)
                addView(drawableView, createDrawableViewLayoutParams(status))
            } else {
                drawableView = null
            }

            if (status.hasText) {
                textView = createTextView(status)
                addView(textView, createTextViewLayoutParams(status))
            } else {
                textView = null
            }

            // Called last so the callback sees the new background and children. It receives the
            // status being applied as its second argument.
            status.runOnSetAfter?.invoke(this, status)
        }
        return this
    }
}
