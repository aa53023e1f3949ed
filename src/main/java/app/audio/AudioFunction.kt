package app.audio

/**
 * 音频功能基类.
 */
abstract class AudioFunction
/**
 * 初始化.
 *
 * @param funcName
 * 操作名称
 * @param value
 * 操作参数
 */(private val funcName: String, private val value: Int) {
    // An empty companion still allows extension functions on AudioFunction.Companion.
    companion object
}
