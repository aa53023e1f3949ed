package flicker

/**
 * The permission rule types (permission.PermissionHelper) that must not be limiting before a room
 * card is published: a single match that is calling or matching (4), a random match (5) and a match
 * game call (7).
 */
object PermissionConstants {

    @JvmField
    val requiredPermission: IntArray = intArrayOf(4, 5, 7)
}
