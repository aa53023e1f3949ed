package pie

/**
 * One slice of a pie chart: its angle in degrees and its fill colour.
 */
data class SliceData(
    val sweep: Float,
    val color: Int,
)
