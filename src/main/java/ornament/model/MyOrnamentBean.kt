/*
 * Pairs a usable ornament with a type code marking the entry as empty or normal.
 */
package ornament.model

data class MyOrnamentBean(
    var type: Int,
    var data: IUsableOrnament
) {
    companion object {
        const val MY_ORNAMENT_TYPE_EMPTY = 0
        const val MY_ORNAMENT_TYPE_NORMAL = 1
    }
}
