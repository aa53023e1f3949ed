/*
 * Supplies a progress indicator whose view is an inflated layout, while the start, finish and
 * progress callbacks leave that view as it is.
 */
package imgpreview.widget

import android.view.View
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.imagepreview.component.bigimageview.indicator.ProgressIndicator
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.pengpeng.databinding.ImagePreviewProgressIndicatorBinding

class YWProgressIndicator : ProgressIndicator {

    override fun onStart() {

    }

    override fun onFinish() {

    }

    override fun onProgress(progress: Int) {

    }

    override fun getView(parent: BigImageView): View {
        // Inflated without a parent, so the caller attaches the returned root itself; each call
        // builds a new view.
        val binding = ImagePreviewProgressIndicatorBinding.inflate(parent.context.layoutInflater)
        return binding.root
    }
}
