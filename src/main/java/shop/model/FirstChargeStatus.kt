/*
 * Holds two first-charge flags that default to false.
 */
package shop.model

data class  FirstChargeStatus(
    val isFirstChargeForSixty: Boolean = false,
    val isFirstChargeForOneHundredEighty: Boolean = false
) {
    /**
     * False only when both flags are false.
     */
    fun isFirstCharge(): Boolean = isFirstChargeForSixty || isFirstChargeForOneHundredEighty
}
