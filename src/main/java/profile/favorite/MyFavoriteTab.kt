/*
 * Pairs a numeric tab type with the title shown for that tab.
 */
package profile.favorite

data class MyFavoriteTab(
    val type: Int,
    val title: String
)
