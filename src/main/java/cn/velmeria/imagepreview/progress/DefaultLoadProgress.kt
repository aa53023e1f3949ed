/*
 * Supplies the loading indicator for a BigImageView by inflating the DefaultLoadProgressBinding
 * layout with the parent's context and returning its root view.
 */
package cn.velmeria.imagepreview.progress

import android.view.View
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.imagepreview.component.bigimageview.indicator.ProgressIndicator
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.databinding.DefaultLoadProgressBinding

class DefaultLoadProgress : ProgressIndicator {

    override fun getView(parent: BigImageView): View {
        return DefaultLoadProgressBinding.inflate(parent.context.layoutInflater).root
    }

    /**
     * The start, progress and finish callbacks do nothing, so the inflated view is shown as laid
     * out.
     */
    override fun onStart() {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onFinish() {
    }
}
