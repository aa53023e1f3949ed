package pet

import android.content.Context
import analytics2.StatisticsReporter
import app.context.AppContext
import logging.Logger2

/**
 * Statistics of the new-user guides (the pet guide steps and the like): a guide step seen while
 * the report could not go out is kept with [recordGuideStep]; [reportGuideData] (called on the
 * start path, AppCallbackImpl) sends the kept steps as statistics events and forgets them.
 */
object GuideReporter {

    private const val PREFS = "guide_reporter"
    private const val KEY_STEPS = "pending_steps"
    private const val TAG = "GuideReporter"

    private fun prefs() = AppContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Keeps one guide step (its statistics tag id) for the next [reportGuideData]. */
    @JvmStatic
    @Synchronized
    fun recordGuideStep(tagId: Int) {
        val steps = prefs().getString(KEY_STEPS, "").orEmpty()
        val updated = if (steps.isEmpty()) tagId.toString() else "$steps,$tagId"
        prefs().edit().putString(KEY_STEPS, updated).apply()
    }

    /** Sends every kept guide step as a statistics event, then clears them. */
    @JvmStatic
    @Synchronized
    fun reportGuideData() {
        val steps = prefs().getString(KEY_STEPS, "").orEmpty()
        if (steps.isEmpty()) return
        prefs().edit().remove(KEY_STEPS).apply()
        for (step in steps.split(',')) {
            val tagId = step.trim().toIntOrNull() ?: continue
            StatisticsReporter.report(tagId)
        }
        Logger2.info(TAG, "reported guide steps: $steps")
    }
}
