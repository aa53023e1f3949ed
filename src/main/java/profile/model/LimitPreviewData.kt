/*
 * Plain holder for one limit preview row; only viewType has a default.
 */
package profile.model

data class LimitPreviewData(
    var viewType: Int = 0,
    var userId: Int,
    var limitId: Int,
    var duration: Int,
)
