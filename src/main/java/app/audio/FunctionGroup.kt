/*
 * Holds a named, ordered list of audio functions; adding appends, so duplicates are kept.
 */
package app.audio

/**
 * 功能组.
 *
 * 将音频功能划分为功能组进行统一管理。
 *
 */
class FunctionGroup(
    val name: String = "",
    private val functions: MutableList<AudioFunction> = ArrayList()
) {
    fun addFunction(func: AudioFunction) {
        functions.add(func)
    }

    companion object
}
