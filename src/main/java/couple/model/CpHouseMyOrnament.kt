/*
 * Plain value holder for an ornament's id, type, duration and end time.
 */
package couple.model

data class CpHouseMyOrnament(
        val ornamentId: Int = 0,
        val ornamentType: Int = 0,
        val duration: Int = 0,
        val endDT: Int = 0
)
