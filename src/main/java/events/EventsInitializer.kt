package events

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.velmeria.common.torvedor.base.manager.AnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Registers the app-wide analytics events that no single screen sends: each screen the user
 * reaches is logged as a screen view, named by its class.
 */
object EventsInitializer {

    @Volatile
    private var registered = false

    /**
     * Once per process; App.onCreate calls it first thing.
     */
    fun register(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(ScreenViewCallbacks)
    }

    private object ScreenViewCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            val name = activity.javaClass.simpleName
            AnalyticsManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
            })
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
