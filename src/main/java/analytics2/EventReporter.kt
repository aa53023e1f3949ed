package analytics2

import cn.velmeria.common.torvedor.base.manager.AnalyticsManager

/**
 * The analytics SDK side of the app's statistics (the server side is [StatisticsReporter]).
 */
object EventReporter {

    /**
     * What a user did with a music comment shared to moments, as the music_comment_moment_action
     * trace records it after its reply (1) and like (2) actions.
     */
    enum class EventType(val code: Int) {
        CLICK(3),
        IN_ROOM(4),
        CREATE_ROOM(5)
    }

    /**
     * Opens this process's analytics session, so events logged through AnalyticsManager are
     * collected. App.onCreate calls it once AppContext is set.
     */
    @JvmStatic
    fun start() {
        AnalyticsManager.firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }
}
