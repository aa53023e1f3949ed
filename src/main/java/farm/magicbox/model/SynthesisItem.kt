package farm.magicbox.model

import com.google.gson.annotations.SerializedName

/**
 * A product the magic box synthesises, as the server lists it: its product id and its own price,
 * which GiftCache.getSynthesisPrice falls back to when the cached product has none; the success
 * rate level (index into the rate texts) and, for products explained on a web page, its address.
 */
data class SynthesisItem(
    val product_id: Int = 0,
    val product_price: Float = 0f,
    @SerializedName("rate_level")
    val rate_level: Int = 0,
    @SerializedName("help_url")
    val helpUrl: String? = null,
) {
    /** A product with a help page opens it instead of being selected. */
    val needShowHelp: Boolean
        get() = !helpUrl.isNullOrEmpty()

    fun rateLevel(): Int = rate_level
}
