package cn.velmeria.lmkit.recyclerview

import cn.velmeria.lmkit.recyclerview.feature.AbsFeatureRVItemView

/**
 * Describe: Item view type
 */
open class RVViewType(
    /**
     * 描述
     */
    val desc: String,
    /**
     * ViewType Value
     */
    val typeValue: Int = 0,
    /**
     * 需要加载显示的 ItemView -> Class
     */
    val clazz: Class<out AbsFeatureRVItemView<*>>,
) {

    /**
     * Uses type value -1, kept apart from the default 0, and shows EmptyRVItemView.
     */
    object Empty : RVViewType("空的Item View", -1, EmptyRVItemView::class.java)

}
