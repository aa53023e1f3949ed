/*
 * Holds one effect's SDK parameters as Gson reads them: a name, a current value with its range, a
 * resource path and a string map of extra settings. The style strength and the merge flag live in
 * that map, so writing them only persists when the map exists.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SdkParamBean(
        @SerializedName("effectName")
        val effectName: String = "",
        @SerializedName("effectValue")
        var effectValue: Int = 0,
        @SerializedName("maxEffectValue")
        val maxValue: Int = 0,
        @SerializedName("minEffectValue")
        val minValue: Int = 0,
        @SerializedName("resourcePath")
        val resourcePath: String? = null,
        @SerializedName("extraInfo")
        val extraInfo: MutableMap<String, String>? = null
) : Serializable {

    // 无法解析时默认为0
    val styleValue: Int
        get() = extraInfo?.get("makeupLutStrength")?.toIntOrNull() ?: 0

    /**
     * Does nothing when extraInfo is null, so styleValue keeps returning 0 and hasStyle stays
     * false.
     */
    fun setStyleValue(value: Int) {
        extraInfo?.put("makeupLutStrength", value.toString())
    }

    /**
     * 是否有样式数据
     */
    fun hasStyle(): Boolean {
        return extraInfo != null && !extraInfo.isEmpty() && extraInfo.containsKey("makeupLutStrength")
    }


    fun showSeekBar(): Boolean {
        return maxValue > minValue
    }

    //是否在当前播放时使用
    fun canUseWithOther(): Boolean {
        // Only the exact strings "true" or "false" parse; any other text, such as "TRUE" or "1",
        // gives false.
        return extraInfo?.get("mergeWithCurrentMotion")?.toBooleanStrictOrNull() ?: false
    }
}
