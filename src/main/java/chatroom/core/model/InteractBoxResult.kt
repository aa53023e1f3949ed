/*
 * Bundles a gift product with its sub-products and animation info, each of which may be null.
 */
package chatroom.core.model

import gift.model.GiftProduct

data class InteractBoxResult(
    val product: GiftProduct?,
    val subProduct: List<GiftProduct>?,
    val productAnimInfo: List<InteractBoxFireAnimInfo>?
)
