/*
 * Pairs a product id with its tokenDT integer value.
 */
package gift.model

data class GiftProductTokenData(
    val productId: Int,
    val tokenDT: Int,
)
