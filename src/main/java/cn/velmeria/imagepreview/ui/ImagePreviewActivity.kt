/*
 * Hosts the image preview screen as a thin shell that forwards each lifecycle callback to an
 * ImagePreviewAtyHosting, which is created on first use. Launching goes through the companion,
 * which passes this class and the builder to the hosting's startActivity. In onCreate, the hosting
 * loads and checks its data before it builds the screen.
 */
package cn.velmeria.imagepreview.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.imagepreview.ui.hosting.ImagePreviewAtyHosting

class ImagePreviewActivity : AppCompatActivity() {

    companion object {
        fun startActivity(ctx: Context, builder: ImagePreview.Builder) {
            ImagePreviewAtyHosting.startActivity(ctx, ImagePreviewActivity::class.java, builder)
        }
    }

    private val hosting: IActivityHosting by lazy { ImagePreviewAtyHosting(this) }

    /**
     * The hosting is told only after super.finish() has run.
     */
    override fun finish() {
        super.finish()
        hosting.onFinish()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("hosting.onBackPressed()"))
    override fun onBackPressed() {
        hosting.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This hook runs before super.onCreate, so any setup that must precede the framework's
        // creation belongs there.
        hosting.onSuperCreateBefore()
        super.onCreate(savedInstanceState)
        hosting.initData()
        // If the data check fails, the activity closes without a transition and returns, so
        // onSuperCreateAfter never runs.
        if (!hosting.checkData()) {
            hosting.finishNoneTransition()
            return
        }
        hosting.onSuperCreateAfter(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        hosting.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
