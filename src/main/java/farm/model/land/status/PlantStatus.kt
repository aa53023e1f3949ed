package farm.model.land.status

/**
 * The growth of the vegetable on a land (_plantStatus).
 */
enum class PlantStatus(val nativeInt: Int) {
    NONE(0),
    GROWING(1),
    MATURE(2);

    companion object {
        @JvmStatic
        fun fromNativeInt(nativeInt: Int): PlantStatus = values().firstOrNull { it.nativeInt == nativeInt } ?: NONE
    }
}
