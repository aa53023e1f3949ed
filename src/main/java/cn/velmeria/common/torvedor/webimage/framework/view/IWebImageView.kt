package cn.velmeria.common.torvedor.webimage.framework.view

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions

/**
 * A view that shows web images through an [cn.velmeria.common.torvedor.webimage.framework.presenter.IWebImagePresenter].
 */
interface IWebImageView {

    /** The options of the image last shown. */
    var options: DisplayOptions?

    /** What the view shows now, set by its user to tell recycled views apart. */
    var identifier: Any?

    fun getRoundParams(): RoundParams?

    fun setRoundParams(params: RoundParams?)
}
