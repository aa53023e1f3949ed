/*
 * Builds gift image, animation and sound URLs on the API base, and picks the static image
 * timestamp for a requested size. Each builder joins its arguments as path segments without
 * encoding them.
 */
package api.web

import gift.model.GiftBean
import gift.model.GiftProduct
import app.events2.ApiUrls

fun buildGiftUrl(giftId: String, size: String, timestamp: Long): String {
    return "${ApiUrls.getApiUrl()}/gift/gift/2/$giftId/$size/$timestamp"
}

fun buildGiftAnimateUrl(productId: String, format: String, timestamp: Long): String {
    return "${ApiUrls.getApiUrl()}/gift/product/2/animate/$productId/$format/$timestamp"
}

fun buildGiftProductStaticUrl(productId: String, size: String, timestamp: Long): String {
    return "${ApiUrls.getApiUrl()}/gift/product/2/static/$productId/$size/$timestamp"
}

fun buildGiftSoundUrl(productId: String, timestamp: Long): String {
    return "${ApiUrls.getApiUrl()}/gift/sound/2/$productId/$timestamp"
}

/**
 * Maps l, m and s to their timestamps, then looks up the requested size. A known size whose
 * timestamp is 0 still returns 0 because the lookup is not null. Only a size outside l, m and s
 * falls back: for "x" with large 0 and medium 5, the result is 5.
 */
fun GiftBean.getGiftTimestamp(size: String): Long {
    val map = sizeKeys.map { sizeKey ->
        val timestamp = when (sizeKey) {
            "l" -> getmStaticLargeTimestamp()
            "m" -> getmStaticMediumTimestamp()
            "s" -> getmStaticSmallTimeStamp()
            else -> 0L
        }
        sizeKey to timestamp
    }.toMap()
    // An unknown size falls back to the first non-zero timestamp.
    return map[size] ?: map.values.firstOrNull { it != 0L } ?: 0L
}

fun GiftProduct.getGiftProductTimestamp(size: String): Long {
    val map = sizeKeys.map { sizeKey ->
        val timestamp = when (sizeKey) {
            "l" -> imageStaticLargeTimestamp
            "m" -> imageStaticMediumTimestamp
            "s" -> imageStaticSmallTimestamp
            else -> 0L
        }
        sizeKey to timestamp
    }.toMap()
    // An unknown size falls back to the first non-zero timestamp.
    return map[size] ?: map.values.firstOrNull { it != 0L } ?: 0L
}

/**
 * Only these three keys are mapped, and their order sets the fallback priority: large, then
 * medium, then small.
 */
private val sizeKeys: MutableList<String> = mutableListOf("l", "m", "s")
