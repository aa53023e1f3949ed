@file:JvmName("ExtendTextViewKt")

package cn.velmeria.lmkit.extend

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.FloatRange
import java.util.Locale

/**
 * 文本框扩展
 *
 */

/**根据当前语言环境设置文本大小。
 * @param unit 请传入[TypedValue.COMPLEX_UNIT_SP]等。
 * @param defaultSize 默认字体大小。
 * @param language 该语言环境对应的值。
 * @param matchSize 文本大小。语言环境匹配成功时设置的文本大小。
 * @param tvs 需要批量设置文本大小的文本框。
 * */
fun autoSizeByLanguage(
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    @FloatRange(from = 0.0) defaultSize: Float,
    language: String,
    @FloatRange(from = 0.0) matchSize: Float,
    vararg tvs: TextView
) {
    val languageTag = Locale.getDefault().toLanguageTag()
    // This is a substring match on the whole tag: "zh" matches "zh-CN" and "zh-TW", and "CN" also
    // matches "zh-CN".
    val textSize = if (languageTag.contains(language)) matchSize else defaultSize

    for (view in tvs) {
        view.setTextSize(unit, textSize)
    }
}

/**根据当前语言环境设置文本大小。
 * @param unit 请传入[TypedValue.COMPLEX_UNIT_SP]等。
 * @param defaultSize 默认字体大小。
 * @param sizeMap 语言环境-字体大小映射。
 * @param tvs 需要批量设置文本大小的文本框。
 * */
fun autoSizeByLanguage(
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    @FloatRange(from = 0.0) defaultSize: Float,
    sizeMap: Map<String, Float>,
    vararg tvs: TextView
) {
    val languageTag = Locale.getDefault().toLanguageTag()

    // With an empty map or no match, the default size is used.
    var textSize = defaultSize

    // There is no break, so when several keys match, the last one in map order wins.
    for (entry in sizeMap.entries) {
        if (languageTag.contains(entry.key)) {
            textSize = entry.value
        }
    }

    for (view in tvs) {
        view.setTextSize(unit, textSize)
    }
}

/**根据当前语言环境设置文本大小。
 * @param unit 请传入[TypedValue.COMPLEX_UNIT_SP]等。
 * @param defaultSize 默认字体大小。
 * @param language 该语言环境对应的值。
 * @param matchSize 文本大小。语言环境匹配成功时设置的文本大小。
 * */
fun TextView.autoSizeByLanguage(
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    @FloatRange(from = 0.0) defaultSize: Float,
    language: String,
    @FloatRange(from = 0.0) matchSize: Float
) {
    val languageTag = Locale.getDefault().toLanguageTag()
    val textSize = if (languageTag.contains(language)) matchSize else defaultSize
    setTextSize(unit, textSize)
}

/**根据当前语言环境设置文本大小。
 * @param unit 请传入[TypedValue.COMPLEX_UNIT_SP]等。
 * @param defaultSize 默认字体大小。
 * @param sizeMap 语言环境-字体大小映射。
 * */
fun TextView.autoSizeByLanguage(
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    @FloatRange(from = 0.0) defaultSize: Float,
    sizeMap: Map<String, Float>
) {
    val languageTag = Locale.getDefault().toLanguageTag()
    // Returns on the first match, so when several keys match, the earliest in map order wins,
    // unlike the vararg overload.
    for (entry in sizeMap.entries) {
        if (languageTag.contains(entry.key)) {
            setTextSize(unit, entry.value)
            return
        }
    }

    // Reached only when the map is empty or no key matched.
    setTextSize(unit, defaultSize)
}
