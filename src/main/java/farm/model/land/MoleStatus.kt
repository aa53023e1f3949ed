package farm.model.land

/**
 * Whether a mole digs in a land (_moleStatus).
 */
enum class MoleStatus(val nativeInt: Int) {
    NONE(0),
    HAS(1)
}
