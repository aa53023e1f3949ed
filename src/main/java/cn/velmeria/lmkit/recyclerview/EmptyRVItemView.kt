/*
 * A list row view whose binding step does nothing, so a row can exist without showing data; its
 * four constructors only forward to the parent view's matching ones.
 */
package cn.velmeria.lmkit.recyclerview

import android.content.Context
import android.util.AttributeSet

import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView

open class EmptyRVItemView<T> : AbsFeatureRVItemView<T> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Left empty, so bindData still stores the position and data but draws nothing.
     */
    override fun onBindData() {
        // Do nothing
    }
}
