package app.device

/**
 * Keeps one span with its range and flag. It is visible only inside this file.
 */
private data class SpanBean(val what: Any, val start: Int, val end: Int, val flag: Int)
