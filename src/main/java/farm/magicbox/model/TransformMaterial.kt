package farm.magicbox.model

/**
 * One material of a magic box recipe: to make product_id, require_product_cnt of
 * require_product_id are used up.
 */
data class TransformMaterial(
    val product_id: Int = 0,
    val require_product_id: Int = 0,
    val require_product_cnt: Int = 0,
)
