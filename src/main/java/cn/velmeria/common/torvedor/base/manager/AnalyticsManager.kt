/*
 * Holds one Firebase Analytics instance and one Facebook event logger for the process, each built
 * lazily from the app context on first use.
 */
package cn.velmeria.common.torvedor.base.manager

import app.context.AppContext
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsManager {

    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(AppContext.getContext()) }

    val facebookEventLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(AppContext.getContext()) }
}
