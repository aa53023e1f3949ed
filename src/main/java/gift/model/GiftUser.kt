/*
 * Pairs a user id and name with mutable item and product fields.
 */
package gift.model

data class GiftUser(
	val userId: Int = 0,
	val userName: String = ""
){
	var itemId: Int = 0
	var itemSubId: Int = 0
	var productType: Int = 0
}
