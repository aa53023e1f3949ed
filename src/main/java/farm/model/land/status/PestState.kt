package farm.model.land.status

/**
 * Whether pests sit on a land (_pestStatus).
 */
enum class PestState(val nativeInt: Int) {
    NONE(0),
    HAS(1);

    companion object {
        @JvmStatic
        fun fromNativeInt(nativeInt: Int): PestState = if (nativeInt == HAS.nativeInt) HAS else NONE
    }
}
