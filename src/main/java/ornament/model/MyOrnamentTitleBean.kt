/*
 * Immutable title string tagged with an integer type code.
 */
package ornament.model

data class MyOrnamentTitleBean(
    val type: Int,
    val title: String
)
