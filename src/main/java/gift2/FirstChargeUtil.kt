/*
 * Supports the first-charge offer. It makes sure the rule image for the device language and a
 * picture type is on disk, and it encodes the discounts still open as a tag string. It also shares
 * the latest first-charge status through LiveData.
 */
package gift2

import androidx.lifecycle.MutableLiveData
import api.web.ApiResult
import api.web.FirstChargeImageApi
import api.web.ResultCallback
import app.analytics.CachePaths
import app.context.FileUtils
import shop.model.FirstChargeStatus
import java.util.Locale

object FirstChargeUtil {

    private val statusLiveData = MutableLiveData<FirstChargeStatus>()

    @JvmStatic
    fun loadPicForLanguage(picType: String, resultCallback: ResultCallback?) {
        // The cache file depends on both the current language tag and picType, so a change of
        // device language leads to a fresh download.
        val path = CachePaths.firstChargeRuleFile(Locale.getDefault().toLanguageTag(), picType)
        if (FileUtils.exists(path)) {
            resultCallback?.onCompleted(ApiResult(true))
        } else {
            FirstChargeImageApi.downloadFirstChargeImage(
                Locale.getDefault().toLanguageTag(),
                picType,
                path!!,
                resultCallback
            )
        }
    }

    @JvmStatic
    fun buildDiscountTags(status: FirstChargeStatus): String {
        // For example, neither flag set gives 60_180, only isFirstChargeForSixty set gives 180,
        // and both set gives 0.
        val discountArray = mutableListOf<String>()
        if (!status.isFirstChargeForSixty) {
            discountArray.add("60")
        }

        if (!status.isFirstChargeForOneHundredEighty) {
            discountArray.add("180")
        }
        if (discountArray.size == 0) {
            discountArray.add("0");
        }
        return discountArray.joinToString("_")
    }

    @JvmStatic
    fun getStatusLiveData() = statusLiveData

    /**
     * postValue works off the main thread; observers get the value later on the main thread, and
     * rapid posts may collapse into the last one.
     */
    @JvmStatic
    fun postStatus(status: FirstChargeStatus) = getStatusLiveData().postValue(status)
}
