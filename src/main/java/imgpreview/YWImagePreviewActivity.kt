/*
 * Activity shell that hands the image preview lifecycle to ImagePreviewAtyHosting. It is launched
 * through the hosting's startActivity with a preview builder. onCreate runs hosting hooks before
 * and after super.onCreate, and if the hosting's data check fails it finishes without a
 * transition. Back presses, finish and permission results are forwarded to the hosting.
 */
package imgpreview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Message
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.imagepreview.ui.hosting.ImagePreviewAtyHosting
import common.ui.BaseActivity

class YWImagePreviewActivity : BaseActivity() {

    companion object {
        fun startPreview(ctx: Context, builder: ImagePreview.Builder) {
            ImagePreviewAtyHosting.startActivity(
                ctx,
                YWImagePreviewActivity::class.java,
                builder
            )
        }
    }

    /**
     * Lazy, so the hosting is created on first use, which is the onSuperCreateBefore call ahead of
     * super.onCreate.
     */
    private val hosting: IActivityHosting by lazy { ImagePreviewAtyHosting(this) }

    override fun finish() {
        super.finish()
        // The hosting is told after super.finish() has run.
        hosting.onFinish()
    }

    override fun onBackPressed() {
        // super is not called, so the hosting alone decides what back does.
        this.hosting.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.hosting.onSuperCreateBefore()
        super.onCreate(savedInstanceState)
        hosting.initData()
        if (!hosting.checkData()) {
            hosting.finishNoneTransition()
            return
        }
        // Switched off before onSuperCreateAfter so the base activity does not intercept the
        // content view the hosting sets.
        this.enableInterceptSetContentView = false
        hosting.onSuperCreateAfter(savedInstanceState)
    }

    /**
     * Returns false for every message.
     */
    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        hosting.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }
}
