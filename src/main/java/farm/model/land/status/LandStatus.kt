package farm.model.land.status

/**
 * What a farm land shows: the server's _landStatus, plus CLICKED (a land the user has just tapped,
 * only on the client) and DEFAULT for values the client does not know.
 */
enum class LandStatus(val nativeInt: Int) {
    DEFAULT(-1),
    LOCK(0),
    TO_BE_PURCHASE(1),
    TO_BE_PLANT(2),
    PLANTING(3),
    TO_BE_PLANT_PROTECTED(4),
    CLICKED(100);

    companion object {
        @JvmStatic
        fun fromNativeInt(nativeInt: Int): LandStatus = values().firstOrNull { it.nativeInt == nativeInt } ?: DEFAULT
    }
}
