package app.vita

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle

/**
 * Counts live activities and reports when the count drops to zero.
 */
abstract class ActivityCountCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * Counts activities created but not yet destroyed; the setter calls onAllActivitiesStopped
     * each time the value becomes 0.
     */
    private var activityCount = 0
        set(value) {
            field = value
            if (field == 0) {
                onAllActivitiesStopped()
            }
        }
    // Set when an activity is destroyed for a configuration change so the recreated activity does not change the count
    private var configChanging = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!configChanging) {
            ++activityCount
        } else {
            // The create after a configuration change only clears the flag, pairing with the
            // destroy that was skipped.
            configChanging = false
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // A destroy for a configuration change sets the flag and leaves the count alone, so a
        // recreated activity never drops it to 0.
        configChanging = activity.isChangingConfigurations
        if (!configChanging) {
            --activityCount
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    abstract fun onAllActivitiesStopped()
}
