package sizes

/**
 * The sizes an attachment picture is cached in (l, m, s, xs: the size suffix of its url and of
 * its local file).
 */
object ImageSizes {
    @JvmField
    val ALL: List<String> = listOf("l", "m", "s", "xs")
}
