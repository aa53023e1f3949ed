package ornament.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * An enter-room special effect (an ornament of the enter-room type) as the server lists it
 * (room_enter_special_effect_list / room_enter_special_effect_item_info) and as
 * EnterRoomSETable stores it. Timestamps name the uploaded files: the image ones are numbers,
 * the zip ones are the zip file names. The left files are shown in LTR layouts, the right ones in RTL.
 */
@Keep
data class EnterRoomSEBean(
    @SerializedName("ornament_id") val ornamentID: Int = 0,
    @SerializedName("ornament_name") val ornamentName: String = "",
    @SerializedName("ornament_type") val ornamentType: Int = 0,
    @SerializedName("ornament_weight") val ornamentWeight: Int = 0,
    @SerializedName("get_type") val getType: Int = 0,
    @SerializedName("get_value") val getValue: Long = 0,
    @SerializedName("get_text") val getText: String = "",
    @SerializedName("pay_gold_value") val payGoldValue: Int = 0,
    @SerializedName("pay_gift_value") val payGiftValue: Int = 0,
    @SerializedName("pay_gift_id") val payGiftID: Int = 0,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("animation_duration") val animDuration: Int = 0,
    @SerializedName("user_name_color") val userNameColor: String = "",
    @SerializedName("desc_text_color") val descTextColor: String = "",
    @SerializedName("begin_timestamp") val beginTimestamp: Long = 0,
    @SerializedName("end_timestamp") val endTimestamp: Long = 0,
    @SerializedName("insert_timestamp") val insertTimestamp: Long = 0,
    @SerializedName("preview_timestamp") val previewTimestamp: Long = 0,
    @SerializedName("android_left_image_timestamp_l") val leftImageTimestampBig: Long = 0,
    @SerializedName("android_right_image_timestamp_l") val rightImageTimestampBig: Long = 0,
    @SerializedName("android_left_image_timestamp") val leftImageTimestamp: Long = 0,
    @SerializedName("android_right_image_timestamp") val rightImageTimestamp: Long = 0,
    @SerializedName("special_effect_type") val specialEffectType: Int = 0,
    @SerializedName("video_left_preview_timestamp") val videoLeftPreviewTimestamp: String = "",
    @SerializedName("android_left_zip_timestamp") val leftZipTimestamp: String = "",
    @SerializedName("android_left_zip_md5") val leftZipMd5: String = "",
    @SerializedName("video_right_preview_timestamp") val videoRightPreviewTimestamp: String = "",
    @SerializedName("android_right_zip_timestamp") val rightZipTimestamp: String = "",
    @SerializedName("android_right_zip_md5") val rightZipMd5: String = "",
    @SerializedName("cfg_id") val cfgId: Int = 0,
    @SerializedName("is_user_left") val isUserLeft: Int = 0,
    @SerializedName("bond_card_type") val bondCardType: Int = 0,
    @SerializedName("role_a") val roleA: String = "",
    @SerializedName("role_b") val roleB: String = "",
    @SerializedName("wealth_color") val wealthColor: String = ""
)
