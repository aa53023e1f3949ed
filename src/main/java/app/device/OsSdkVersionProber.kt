/*
 * Detects which newer Android APIs the running OS offers by calling each one inside try/catch. A
 * call that returns scores 1 and a call that throws scores 0, as calls missing on older releases
 * do. probeAll runs the twelve probes against an Activity and stores the results as an
 * OsSdkVersionModel in a process-wide cache. getOsSdkVersionCached returns that cache when it is
 * set. Otherwise it probes and, unless flagged as a permission check, uploads feedback logs. A
 * cached model is never cleared, so later calls reuse it without probing.
 */
package app.device

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.SharedMemory
import android.os.UserManager
import android.widget.TextView
import app.chat.message.FeedbackLogHelper
import logging.Logger2

object OsSdkVersionProber {
    /**
     * Null until probeAll succeeds, and nothing resets it.
     */
    private var cachedResult: OsSdkVersionModel? = null
    fun getCachedVersion() = cachedResult

    /**
     * Only checks that the field is declared, since getDeclaredField throws NoSuchFieldException
     * when it is not.
     */
    private fun probeExactAlarmField(): Int {
        return try {
            AlarmManager::class.java.getDeclaredField(
                "ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"
            )
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeContentScene(activity: Activity): Int {
        return try {
            // The value is discarded, because only whether reading it throws matters. The other
            // Activity probes work the same way.
            activity.contentScene
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeReferrer(activity: Activity): Int {
        return try {
            activity.referrer
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeVoiceInteractionRoot(activity: Activity): Int {
        return try {
            activity.isVoiceInteractionRoot
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeLocalVoiceInteraction(activity: Activity): Int {
        return try {
            activity.isLocalVoiceInteractionSupported
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeDemoUser(activity: Activity): Int {
        return try {
            (activity.getSystemService(Context.USER_SERVICE) as UserManager).isDemoUser
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeActivityTransition(activity: Activity): Int {
        return try {
            activity.isActivityTransitionRunning
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeSharedMemory(): Int {
        return try {
            // Creates a 1024-byte region and closes it at once, so a passing probe leaves nothing
            // open.
            SharedMemory.create("test", 1024).close()
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeProcessName(): Int {
        return try {
            Application.getProcessName()
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeTextSelectHandle(activity: Activity): Int {
        return try {
            TextView(activity).textSelectHandle
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeLowMemoryKill(): Int {
        return try {
            ActivityManager.isLowMemoryKillReportSupported()
            1
        } catch (e: Throwable) {
            0
        }
    }

    fun probeLineBreakWordStyle(activity: Activity?): Int {
        return try {
            val textView = TextView(activity)
            // Looked up by reflection among TextView's own declared methods and then invoked, so a
            // missing method surfaces as NoSuchMethodException and scores 0.
            val method = textView.javaClass.getDeclaredMethod("getLineBreakWordStyle")
            method.isAccessible = true
            method.invoke(textView)
            1
        } catch (e: Throwable) {
            0
        }
    }

    private fun probeAll(activity: Activity, isFromPermissionCheck: Boolean): OsSdkVersionModel? {
        // Each probe catches its own errors, so this outer catch only sees failures in logging or
        // building the model. In that case cachedResult keeps its earlier value.
        try {
            Logger2.debug("OSSdkVersionUtils start ： $isFromPermissionCheck")
            val contentScene = probeContentScene(activity)
            val referrer = probeReferrer(activity)
            val voiceInteractionRoot = probeVoiceInteractionRoot(activity)
            val localVoiceInteraction = probeLocalVoiceInteraction(activity)
            val demoUser = probeDemoUser(activity)
            val activityTransition = probeActivityTransition(activity)
            val sharedMemory = probeSharedMemory()
            val processName = probeProcessName()
            val textSelectHandle = probeTextSelectHandle(activity)
            val lowMemoryKill = probeLowMemoryKill()
            val exactAlarmField = probeExactAlarmField()
            val lineBreakWordStyle = probeLineBreakWordStyle(activity)

            cachedResult = OsSdkVersionModel(
                contentScene,
                referrer,
                voiceInteractionRoot,
                localVoiceInteraction,
                demoUser,
                activityTransition,
                sharedMemory,
                processName,
                textSelectHandle,
                lowMemoryKill,
                exactAlarmField,
                lineBreakWordStyle
            )
            Logger2.debug("OSSdkVersionUtils end: $isFromPermissionCheck")
        } catch (e: Throwable) {
            Logger2.debug("OSSdkVersionUtils exception: $isFromPermissionCheck")
        }
        return cachedResult
    }

    /**
     * Always passes false, so a first call here uploads logs.
     */
    fun getOsSdkVersion(activity: Activity): OsSdkVersionModel? {
        return getOsSdkVersionCached(activity, false)
    }

    fun getOsSdkVersionCached(
        activity: Activity,
        isFromPermissionCheck: Boolean = false
    ): OsSdkVersionModel? {
        Logger2.debug("getOsSdkVersion start ： $isFromPermissionCheck")
        // A cached model returns before probing, so no logs are uploaded on later calls.
        cachedResult?.let { return it }
        probeAll(activity, isFromPermissionCheck)
        // Runs after every probe attempt that is not a permission check, even when probing left
        // cachedResult null.
        if (!isFromPermissionCheck) FeedbackLogHelper.uploadLogs(10011)
        return cachedResult
    }
}
