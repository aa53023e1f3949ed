/*
 * Report record pairing a type tag with data, serialized by Gson in MMKVTouchANR.
 */
package cn.velmeria.lmkit.mmkv.model

data class SpecialText(val type: String = "", val data: String = "") {
    companion object {
        const val TYPE_TOUCH_ANR: String = "touch_anr"     //触屏ANR
    }
}
