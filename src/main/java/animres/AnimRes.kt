/*
 * Defines a closed set of two immutable resource holders, so a when over AnimRes can cover both
 * variants without an else branch.
 */
package animres

sealed class AnimRes {
    data class ImageAnimRes @JvmOverloads constructor(
        val selectedIconDay: Int = 0,
        val tabTextResId: Int = 0,
        val index: Int = 0,
        val refreshIconResId: Int = 0,
        val refreshTextResId: Int = 0,
        val refreshLottieImageFolderPath: String = "",
        val refreshLottieJsonFileName: String = ""
    ) : AnimRes()
    /**
     * Has no defaults, so every ID and every day and night folder and JSON pair must be given.
     */
    data class LottieAnimRes(
        val tabId: Int,
        val tabIconResId: Int,
        val tabTextResId: Int,
        val refreshIconResId: Int,
        val refreshTextResId: Int,
        val dayLottieImageFolderPath: String,
        val dayLottieJsonFileName: String,
        val dayRefreshLottieImageFolderPath: String,
        val dayRefreshLottieJsonFileName: String,
        val nightLottieImageFolderPath: String,
        val nightLottieJsonFileName: String,
        val nightRefreshLottieImageFolderPath: String,
        val nightRefreshLottieJsonFileName: String
    ) : AnimRes()
}
