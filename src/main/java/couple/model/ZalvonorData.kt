/*
 * Pairs a product id with a state code for that product.
 */
package couple.model

import androidx.annotation.Keep

@Keep
data class ZalvonorData(
    val productId: Int,
    val state: Int,
)
