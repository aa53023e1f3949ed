package farm.magicbox.model

/**
 * A product the magic box synthesises, as the server lists it: its product id and its own price,
 * which GiftCache.getSynthesisPrice falls back to when the cached product has none.
 */
data class SynthesisItem(
    val product_id: Int = 0,
    val product_price: Float = 0f,
)
