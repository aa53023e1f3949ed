/*
 * Reports installs, payments and a day-one conversion through the Adjust SDK and mirrors each
 * report to a backend through AdjustWebApi. Each reporting path runs the same chain of callbacks:
 * fetch the Google ad id, then the Adjust adid, then call the backend with the Android id and user
 * agent. The pay path and the day-one path also track an SDK event, but only after the backend
 * reports success. The volatile flags registering and dayOneState are shared between the day-one
 * request chain and launchDayOneSync, which reads them to skip work that is in flight or already
 * done.
 */
package app.analytics

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import api.web.AdjustWebApi
import api.web.HttpResult
import app.context.AppContext
import app.context.UserAgentHelper
import app.prefs.UserSettings
import logging.Logger2
import booter.ActivityLifecycleTracker
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.DateUtil
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.AndroidIdUtil
import com.adjust.sdk.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.ui.UserDisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.math.max

object AdjustTracker {
    /**
     * BASE_VALUE marks the day-one event as not yet confirmed. ONE_VALUE marks it as confirmed and
     * is also the backend status that confirms it.
     */
    private const val BASE_VALUE = 0
    private const val ONE_VALUE = 1

    /**
     * True from the moment a day-one backend request is issued until its result callback, or a
     * thrown exception, clears it. It is volatile because SDK and HTTP callbacks write it while an
     * IO coroutine reads it.
     */
    @Volatile
    private var registering = false
    /**
     * Holds BASE_VALUE until the day-one event is confirmed, either by a backend response or by
     * the status persisted in UserSettings.
     */
    @Volatile
    private var dayOneState = BASE_VALUE

    @JvmStatic
    fun getDefaultState(): Int = BASE_VALUE

    fun init(app: Application) {
        // The logger is installed before the config is built so that the SDK's verbose output goes
        // through AdjustLogger.
        AdjustFactory.setLogger(AdjustLogger())
        val config = AdjustConfig(app, getAppToken(), AdjustConfig.ENVIRONMENT_PRODUCTION, true)
        config.setLogLevel(LogLevel.VERBOSE)
        config.enableSendingInBackground()
        config.enablePreinstallTracking()
        // Every SDK listener registered here only logs what it receives, and none of them changes
        // tracker state.
        config.setOnAttributionChangedListener { onAttributionChanged(it) }
        config.setOnEventTrackingSucceededListener { onEventSuccess(it) }
        config.setOnEventTrackingFailedListener { onEventFailure(it) }
        config.setOnSessionTrackingSucceededListener { onSessionSuccess(it) }
        config.setOnSessionTrackingFailedListener { onSessionFailure(it) }
        config.setOnDeferredDeeplinkResponseListener { onDeeplinkReceived(it) }
        Adjust.initSdk(config)
    }

    private fun onAttributionChanged(attribution: AdjustAttribution) {
        log("Attribution callback called!")
        log("Attribution: $attribution")
    }

    private fun onEventSuccess(eventSuccessData: AdjustEventSuccess) {
        log("Event success callback called!")
        log("Event success data: $eventSuccessData")
    }

    private fun onEventFailure(eventFailureData: AdjustEventFailure) {
        log("Event failure callback called!")
        log("Event failure data: $eventFailureData")
    }

    private fun onSessionSuccess(sessionSuccessData: AdjustSessionSuccess) {
        log("Session success callback called!")
        log("Session success data: $sessionSuccessData")
    }

    private fun onSessionFailure(sessionFailureData: AdjustSessionFailure) {
        log("Session failure callback called!")
        log("Session failure data: $sessionFailureData")
    }

    private fun onDeeplinkReceived(deeplink: Uri): Boolean {
        log("Deferred deep link callback called!")
        log("Deep link URL: $deeplink")
        // Returning true tells the SDK to go on and open the deferred deep link.
        return true
    }

    private fun log(message: String) {
        Logger2.log("AdjustEvent", message)
    }

    fun getChannelKey(): String {
        return "ADJUST_CHANNEL_TOKEN"
    }

    fun getSecretKey(): String {
        return "ADJUST_SECRET_KEY"
    }

    private fun getAppToken(): String {
        return "ADJUST_APP_TOKEN"
    }

    fun getEventToken(): String {
        return "ADJUST_DAY_ONE_EVENT_TOKEN"
    }

    fun getPayToken(): String {
        return "ADJUST_PAY_EVENT_TOKEN"
    }

    fun registerAdIdForUser(sendUserId: Int) {
        // The chain continues in registerAdId, which reads the Adjust adid and passes both ids on.
        Adjust.getGoogleAdId(AppContext.getApplication(), ::registerAdId)
    }

    private fun registerAdId(googleAdId: String?) {
        Adjust.getAdid { adId -> registerAdIdEvent(googleAdId, adId) }
    }

    private fun registerAdIdEvent(googleAdId: String?, adId: String?) {
        // If Adjust has no adid yet, nothing is sent and the report is not retried.
        if (adId != null) {
            val androidId = AndroidIdUtil.getAndroidId(AppContext.getApplication())
            val userAgent = UserAgentHelper.getUserAgent()
            try {
                AdjustWebApi.sendAdjustEvent(
                    1,
                    adId,
                    googleAdId.orEmpty(),
                    androidId,
                    userAgent
                ) { onRegisterEventResult(it) }
            } catch (e: Exception) {
                // If the call throws, onRegisterEventResult never runs, so the only trace is the
                // Crashlytics record and the log.
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger2.exception(e, "Adjust", true)
            }
        }
    }

    private fun onRegisterEventResult(result: HttpResult) {
        log("adjust register event result:${result.isSuccess}")
    }

    fun trackPay(revenue: BigDecimal, currency: String?, productId: String?, orderId: String?, purchaseToken: String?) {
        // An empty pay token skips the whole chain, including the backend call.
        if (TextUtils.isEmpty(getPayToken())) {
            return
        }
        log("adjust pay event request")
        // trackPayWithAdId takes orderId before productId, so the lambda reorders the arguments to
        // fit that signature.
        Adjust.getGoogleAdId(AppContext.getApplication()) { googleAdId ->
            trackPayWithAdId(revenue, currency, orderId, productId, purchaseToken, googleAdId)
        }
    }

    private fun trackPayWithAdId(
        revenue: BigDecimal,
        currency: String?,
        orderId: String?,
        productId: String?,
        purchaseToken: String?,
        googleAdId: String?
    ) {
        Adjust.getAdid { adId -> sendPayEvent(revenue, currency, orderId, googleAdId, productId, purchaseToken, adId) }
    }

    private fun sendPayEvent(
        revenue: BigDecimal,
        currency: String?,
        orderId: String?,
        googleAdId: String?,
        productId: String?,
        purchaseToken: String?,
        adId: String?
    ) {
        // Without an Adjust adid the payment is dropped, and neither the backend nor the SDK
        // receives it.
        if (adId == null) {
            log("adJustId  为空")
            return
        }
        val androidId = AndroidIdUtil.getAndroidId(AppContext.getApplication())
        val userAgent = UserAgentHelper.getUserAgent()
        try {
            AdjustWebApi.sendPayEvent(
                revenue.toDouble(),
                currency,
                orderId,
                adId,
                googleAdId.orEmpty(),
                androidId,
                userAgent
            ) { onPayEventResult(revenue, currency, productId, orderId, purchaseToken, it) }
        } catch (e: Exception) {
            log("adjust pay event result:Exception::" + e.stackTraceToString())
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "Adjust", true)
        }
    }

    private fun onPayEventResult(
        revenue: BigDecimal,
        currency: String?,
        productId: String?,
        orderId: String?,
        purchaseToken: String?,
        result: HttpResult
    ) {
        log("adjust pay event resultNew:${result.isSuccess}")
        // The SDK pay event is tracked only after the backend accepts the payment, so a failed
        // backend call means Adjust never sees the purchase.
        if (result.isSuccess) {
            val event = AdjustEvent(getPayToken())
            event.setRevenue(revenue.toDouble(), currency)
            event.setProductId(productId)
            event.setOrderId(orderId)
            event.setPurchaseToken(purchaseToken)
            Adjust.trackEvent(event)
        }
    }

    fun registerEventByUser(sendUserId: Int) {
        Adjust.getGoogleAdId(AppContext.getApplication()) { googleAdId -> registerEventForUser(sendUserId, googleAdId) }
    }

    // Only reported while the last login is within 48 hours of registration.
    private fun registerDayOne(sendUserId: Int, registerDT: Long, loginDT: Long) {
        // The times are in seconds, as launchDayOneSync multiplies them by 1000 to get
        // milliseconds, so the window is 172800. For example, a login 172801 seconds after
        // registration is skipped. A login earlier than registration clamps to 0 and passes.
        if (max(0L, loginDT - registerDT) > 48 * 3600) {
            return
        }
        log("adjust register day one event request")
        Adjust.getGoogleAdId(AppContext.getApplication()) { googleAdId -> registerDayOneWithAdId(sendUserId, registerDT, googleAdId) }
    }

    private fun registerDayOneWithAdId(sendUserId: Int, registerDT: Long, googleAdId: String?) {
        Adjust.getAdid { adId -> sendDayOneEvent(sendUserId, registerDT, googleAdId, adId) }
    }

    private fun sendDayOneEvent(sendUserId: Int, registerDT: Long, googleAdId: String?, adId: String?) {
        if (adId == null) {
            log("adJustId  为空")
            return
        }
        val androidId = AndroidIdUtil.getAndroidId(AppContext.getApplication())
        val userAgent = UserAgentHelper.getUserAgent()
        try {
            // The flag is set before the request goes out, so a concurrent launchDayOneSync sees a
            // request in flight and returns early.
            registering = true
            AdjustWebApi.sendAdjustDayEvent(
                sendUserId,
                registerDT,
                adId,
                googleAdId.orEmpty(),
                androidId,
                userAgent
            ) { onDayOneResult(it) }
        } catch (e: Exception) {
            // The result callback will not run after a throw, so the flag is cleared here to let a
            // later sync try again.
            registering = false
            log("adjust register day one event result:Exception::" + e.stackTraceToString())
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "Adjust", true)
        }
    }

    private fun onDayOneResult(result: HttpResult) {
        // The backend status arrives untyped in result.object and is null when the response
        // carries none.
        val status = result.`object` as Int?
        log("adjust register day one event resultNew:${result.isSuccess},$status")
        if (result.isSuccess && status != null) {
            // Only status 1 confirms the event. The confirmation is recorded both in UserSettings
            // and in memory, so later syncs stop in this process and, through the restore step in
            // launchDayOneSync, after a restart. Any other status leaves the state at BASE_VALUE,
            // so a later sync retries.
            if (status == ONE_VALUE) {
                trackEvent(getEventToken())
                UserSettings.setUserOneDayEventUploadStatus()
                dayOneState = ONE_VALUE
            }
        }
        // The flag is cleared on every response, whether it succeeded or failed.
        registering = false
    }

    private fun registerEventForUser(sendUserId: Int, googleAdId: String?) {
        Adjust.getAdid { adId -> sendUserEvent(sendUserId, googleAdId, adId) }
    }

    private fun sendUserEvent(sendUserId: Int, googleAdId: String?, adId: String?) {
        if (adId != null) {
            val androidId = AndroidIdUtil.getAndroidId(AppContext.getApplication())
            val userAgent = UserAgentHelper.getUserAgent()
            try {
                AdjustWebApi.sendConversionEvent(
                    sendUserId,
                    adId,
                    googleAdId.orEmpty(),
                    androidId,
                    userAgent
                ) { onUserEventResult(it) }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger2.exception(e, "Adjust", true)
            }
        }
    }

    private fun onUserEventResult(result: HttpResult) {
        log("adjust register event result:${result.isSuccess}")
    }

    /**
     * The token is sent as a bare SDK event with no revenue or parameters.
     */
    fun trackEvent(token: String) {
        log("trackEvent " + token)
        Adjust.trackEvent(AdjustEvent(token))
    }

    @JvmStatic
    fun getDayOneState(): Int = dayOneState

    @JvmStatic
    fun setDayOneState(state: Int) {
        dayOneState = state
    }

    @JvmStatic
    fun isRegistering(): Boolean = registering

    /**
     * Clears both in-memory flags but not the status persisted in UserSettings. launchDayOneSync
     * therefore reloads that status on its next run.
     */
    fun reset() {
        registering = false
        dayOneState = BASE_VALUE
    }

    fun launchDayOneSync() {
        MainScope().launch(Dispatchers.IO) {
            // The guards run from cheap in-memory checks to checks that read the system or the
            // user card. Any one of them ends the attempt without a retry, so a later call has to
            // trigger the sync again.
            if (isRegistering()) return@launch
            if (!MasterManager.isUserOnline()) return@launch
            if (!NetworkHelper.isConnected(AppContext.getApplication())) return@launch
            if (ActivityLifecycleTracker.isInBackground()) return@launch
            if (getDayOneState() == ONE_VALUE) return@launch
            val myRegisterDT = UserCardManager.getMasterCard().registerDT.toLong()
            // registerDT is in seconds and is scaled to milliseconds for the day comparison. A
            // user who registered today is skipped, so the day-one report only goes out on a later
            // day.
            if (myRegisterDT != 0L && DateUtil.isSameDay(myRegisterDT * 1000, System.currentTimeMillis())) return@launch
            val myLastLoginDT = UserCardManager.getMasterCard().lastLoginDT.toLong()
            // A zero timestamp is treated as unknown, and the 48-hour window check is then skipped
            // instead of failing.
            if (myLastLoginDT != 0L && myRegisterDT != 0L && max(0L, myLastLoginDT - myRegisterDT) > 48 * 3600) {
                return@launch
            }
            // When no confirmation is in memory yet, the status persisted in UserSettings is
            // loaded, so a confirmation from an earlier run stops a second report.
            if (getDayOneState() == BASE_VALUE) {
                setDayOneState(UserSettings.getUserOneDayEventUploadStatus())
            }
            if (getDayOneState() == ONE_VALUE) return@launch
            val myUserId = MasterManager.getMasterId()
            // The card is queried again, and registerDayOne applies the 48-hour check to that
            // card's own registration and login times. A null card ends the attempt.
            UserDisplayUtils.queryUserCardByType(myUserId, { card, honor ->
                card ?: return@queryUserCardByType
                registerDayOne(card.userId, card.registerDT.toLong(), card.lastLoginDT.toLong())
            }, 0)
        }
    }
}
