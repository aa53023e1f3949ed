/*
 * Hands a backpack product and its count to the farm manager's invite manager.
 */
package app.backpack

import backpack.model.BackpackProduct
import farm2.FarmManager

class BackpackProductHandler : BackpackPurchaseHandler {
    override fun useBackpackProduct(count: Int, product: BackpackProduct) {
        FarmManager.INSTANCE.getInviteManager().useProduct(count, product)
    }
}
