package widget

import android.util.SparseArray

/**
 * The timestamps of an ornament's images, by image position.
 */
class TimestampMap : SparseArray<String>()
