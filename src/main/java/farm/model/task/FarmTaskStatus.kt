package farm.model.task

/**
 * State of a farm task (_taskStatus).
 */
enum class FarmTaskStatus(val nativeInt: Int) {
    UNDONE(0),
    DONE(1),
    RECEIVED(2);

    companion object {
        /** An unknown value counts as UNDONE. */
        @JvmStatic
        fun fromNativeInt(nativeInt: Int): FarmTaskStatus = values().firstOrNull { it.nativeInt == nativeInt } ?: UNDONE
    }
}
