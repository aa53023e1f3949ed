package app.device

/**
 * Keeps one span with its range and flag, for SpannableFormatter.
 */
internal data class SpanBean(val what: Any, val start: Int, val end: Int, val flag: Int)
