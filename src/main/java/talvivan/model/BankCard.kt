/*
 * Holds one bank card's id, account holder name and bank name.
 */
package talvivan.model

data class BankCard(val cardId: String, val accountName: String, val bankName: String)
