package app.backpack

import backpack.model.BackpackProduct

/**
 * Takes a backpack product the server reports as bought and puts it to use.
 */
interface BackpackPurchaseHandler {

    fun useBackpackProduct(count: Int, product: BackpackProduct)

    /** Hands out the handler in use, for the server responses. */
    class Provider internal constructor() {
        fun obtain(): BackpackPurchaseHandler = BackpackProductHandler()
    }

    companion object {
        @JvmField
        val instance = Provider()
    }
}
