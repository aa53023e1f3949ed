/*
 * Holds a flat set of display strings that Gson fills from a JSON object, one property per key
 * named in its SerializedName annotation. Every constructor parameter has a default, so Kotlin
 * also generates a no-argument constructor; Gson can use it, and any key absent from the JSON then
 * leaves an empty string rather than null.
 */
package shop.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class. Gson matches the SerializedName
 * keys, so the property names can differ from the JSON keys, as several here do.
 */
@Keep
data class GuardWithdrawConfig(
    @SerializedName("guard_pull_action") val guardPullAction: String = "",
    @SerializedName("guard_pull_alert_cancel") val guardPullAlertCancel: String = "",
    @SerializedName("guard_pull_alert_title") val guardPullAlertTitle: String = "",
    @SerializedName("guard_pull_all") val guardPullAll: String = "",
    @SerializedName("guard_pull_all_count") val guardPullAllCount: String = "",
    @SerializedName("guard_pull_count") val guardPullCount: String = "",
    @SerializedName("guard_pull_modify_bfz") val guardPullModifyZfb: String = "",
    @SerializedName("guard_pull_modify_bfz_place") val guardPullModifyZfbPlace: String = "",
    @SerializedName("guard_pull_record") val guardPullRecord: String = "",
    @SerializedName("guard_pull_setting") val guardPullSetting: String = "",
    @SerializedName("guard_pull_setting_tips") val guardPullSettingTips: String = "",
    @SerializedName("guard_pull_setting_tips2") val guardPullSettingTips2: String = "",
    @SerializedName("guard_pull_tips") val guardPullTips: String = "",
    @SerializedName("guard_pull_title") val guardPullTitle: String = "",
    @SerializedName("guard_pull_to_bfz") val guardPullToZfb: String = "",
    @SerializedName("guard_pull_bfz") val guardPullZfb: String = "",
    @SerializedName("guard_pull_bfz_place") val guardPullZfbPlace: String = "",
    @SerializedName("guard_pull_month_once_tips") val guardPullMonthOneTips: String = "",
    @SerializedName("guard_pull_min_tips") val guardPullMinTips: String = "",
    @SerializedName("guard_pull_month_time_tips") val guardPullMonthTimeTips: String = "",
    @SerializedName("guard_pull_use_fcj") val guardPullUseFcj: String = "",
    @SerializedName("guard_pull_sure") val guardPullUseSure: String = ""
)
