/*
 * Maps the two presence states to integer codes and back; an unknown code yields the caller's
 * default, which is Online if omitted.
 */
package cn.velmeria.common.torvedor.base.model

enum class StealthState(val nativeInt: Int) {

    Online(0),
    Stealth(1);

    companion object {

        fun find(nativeInt: Int, default: StealthState = Online): StealthState {
            values().forEach {
                if (nativeInt == it.nativeInt) {
                    return it
                }
            }
            return default
        }
    }
}
