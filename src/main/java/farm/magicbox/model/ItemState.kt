package farm.magicbox.model

import gift.model.GiftLocker

/**
 * Whether a product can be made now (the user holds every material it needs) and the user's stock
 * of each of its materials (by material product id).
 */
class ItemState(
    private val enable: Boolean,
    private val materials: Map<Int, GiftLocker>
) {
    fun isEnable(): Boolean = enable

    fun material(requireProductId: Int): GiftLocker? = materials[requireProductId]
}
