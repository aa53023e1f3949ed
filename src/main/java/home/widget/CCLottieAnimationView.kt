/*
 * A LottieAnimationView that reapplies folderUrl as imageAssetsFolder on attach, state restore and
 * visibility change, each time before the superclass handler runs. A null or empty folderUrl
 * leaves the current folder untouched.
 */
package home.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import com.airbnb.lottie.LottieAnimationView

open class CCLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle) {
    /**
     * Assigning this applies nothing by itself; it takes effect at the next attach, restore or
     * visibility change.
     */
    var folderUrl: String? = null

    private fun setCCFolderUrl(folderUrl: String?) {
        if (!folderUrl.isNullOrEmpty()) {
            imageAssetsFolder = folderUrl
        }
    }

    override fun onAttachedToWindow() {
        setCCFolderUrl(folderUrl)
        super.onAttachedToWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        setCCFolderUrl(folderUrl)
        super.onRestoreInstanceState(state)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        setCCFolderUrl(folderUrl)
        super.onVisibilityChanged(changedView, visibility)
    }
}
