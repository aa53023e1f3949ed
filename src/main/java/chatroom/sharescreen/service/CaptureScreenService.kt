/*
 * Runs screen capture for sharing as a media-projection foreground service on Android Q and later.
 * startCaptureService packs the projection request code, result code, consent Intent and encoding
 * settings into an Intent and starts the service in the foreground. onStartCommand first posts the
 * ongoing notification, then unpacks those extras and hands them to VideoSessionManager to open
 * the share. Tapping the notification opens the room screen that matches the current room state,
 * or the launcher activity when no room is active.
 */
package chatroom.sharescreen.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import app.room2.NotificationBuilders
import app.analytics.NotificationHelper
import chatroom.elbelia.ElbeLiaFrameworkUI
import chatroom.core.RoomFrameworkUI
import chatroom.funroom.FunRoomFrameworkUI
import chatroom.funroom.music.FunZenlaRioFrameworkUI
import chatroom.zenlario.ZenlaRioFrameworkUI
import chatroom.video.model.VideoCaptureInfoNew
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import compat.permission.PermissionCompat
import foreground.ForegroundServiceHelper
import logging.Logger2
import notification.NotificationNames
import app.chatroom.room.ChatRoomManager
import app.task.VideoSessionManager

/**
 * A foreground service for screen sharing (屏幕分享) functionality.
 *
 * This service runs in the background while the user is sharing their screen.
 * It displays a persistent notification indicating that screen sharing is active.
 *
 * ### Intent Extras (required on start):
 * - [EXTRA_REQUEST_CODE] : Int – MediaProjection request code
 * - [EXTRA_RESULT_CODE]  : Int – MediaProjection result code
 * - [EXTRA_REQUEST_DATA] : Intent – MediaProjection consent data
 * - [EXTRA_VIDEO_INFO]   : VideoCaptureInfoNew – Video encoding parameters
 */
@RequiresApi(Build.VERSION_CODES.Q)
class CaptureScreenService : Service() {

    companion object {

        /**
         * The same id is used for the builder and for the channel created in
         * showForegroundNotification, so the two must stay equal.
         */
        private const val NOTIFICATION_CHANNEL_ID = "0x002"

        private const val CAPTURE_SCREEN_NOTIFICATION_CLICK_REQUEST_CODE = 2000001
        private const val CAPTURE_SCREEN_NOTIFICATION_SVC_ID = 2000002

        private const val EXTRA_REQUEST_CODE = "extra_request_code"
        private const val EXTRA_RESULT_CODE = "extra_result_code"
        private const val EXTRA_REQUEST_DATA = "extra_request_data"
        private const val EXTRA_VIDEO_INFO = "extra_video_info"

        fun startCaptureService(
            context: Context,
            requestCode: Int,
            resultCode: Int,
            data: Intent,
            info: VideoCaptureInfoNew
        ) {
            val intent = Intent(context, CaptureScreenService::class.java)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_RESULT_CODE, resultCode)
                .putExtra(EXTRA_REQUEST_DATA, data)
                .putExtra(EXTRA_VIDEO_INFO, info)
            // startForegroundService can throw when the system forbids a foreground start, and the
            // call is wrapped in runQuietly for that case.
            runQuietly {
                context.startForegroundService(intent)
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        Logger2.log("CaptureScreenService", "onStartCommand")
        // After a startForegroundService start, the service must call startForeground within a
        // short system deadline. For that reason the notification is shown before any extras are
        // read and before the early stop below.
        showForegroundNotification()
        val requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0)
        val resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0)
        val requestData: Intent? = intent.getParcelableExtra(EXTRA_REQUEST_DATA)
        // The video info travels as a Serializable extra. A missing or wrongly typed value becomes
        // null, and the service then stops.
        val videoInfo = (intent.getSerializableExtra(EXTRA_VIDEO_INFO) as? VideoCaptureInfoNew)
        Logger2.log("CaptureScreenService", "obtain video info, info=$videoInfo")

        if (null == videoInfo) {
            stopSelf()
            // START_REDELIVER_INTENT asks the system to restart the service with the same Intent
            // if its process is killed before the service stops.
            return START_REDELIVER_INTENT
        }

        // The projection result is used only after startForeground was attempted with the media
        // projection type, which Android Q and later require before a projection runs.
        VideoSessionManager.getInstance().openShareScreen(
            requestCode,
            resultCode,
            requestData,
            videoInfo.h264Bitrate,
            videoInfo.h265Bitrate,
            videoInfo.fps,
            applicationContext,
            videoInfo.isUseH264HardwareEncoder,
            videoInfo.isUseH265,
            videoInfo.resolutionType
        );

        return START_REDELIVER_INTENT;
    }

    /**
     * Shows the foreground notification that indicates active screen sharing.
     *
     * It displays the screen-sharing status text and is not dismissible by the user.
     */
    private fun showForegroundNotification() {
        ForegroundServiceHelper.ensureForegroundChannel()

        val notificationBuilder = NotificationBuilders
            .createBuilder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_transparent_icon)
            .setContentText(getString(R.string.vst_string_notification_sharing_screen))
            .setOngoing(true)
            .setOnlyAlertOnce(true)

        createContentPendingIntent()?.let { pendingIntent ->
            notificationBuilder.setContentIntent(pendingIntent)
        }

        // The channel is created before startForeground posts the notification, so it exists when
        // the notification is shown.
        NotificationHelper.createChannel(
            NOTIFICATION_CHANNEL_ID,
            NotificationNames.INSTANCE.roomChannelName,
            3 // NotificationManager.IMPORTANCE_DEFAULT
        )

        val notification = notificationBuilder.build()
        // A failure here is only printed, so the service still goes on to open the capture even if
        // it never entered the foreground.
        try {
            startForeground(
                CAPTURE_SCREEN_NOTIFICATION_SVC_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createContentPendingIntent(): PendingIntent? {
        return PendingIntent.getActivity(
            applicationContext, CAPTURE_SCREEN_NOTIFICATION_CLICK_REQUEST_CODE, createContentIntent(),
            PermissionCompat.getPendingIntentFlags()
        )
    }

    /**
     * The target is chosen when the notification is built, so a tap follows whether a room was
     * active when sharing started.
     */
    private fun createContentIntent(): Intent =
        if (ChatRoomManager.isInRoomActive()) createRoomIntent() else createLauncherIntent()

    private fun createLauncherIntent(): Intent =
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(applicationContext.packageName)

    private fun createRoomIntent(): Intent = Intent(
        applicationContext,
        when {
            ChatRoomManager.hasActiveScene() -> FunRoomFrameworkUI::class.java
            ChatRoomManager.isSceneRoomActive() -> FunZenlaRioFrameworkUI::class.java
            ChatRoomManager.isRoomTypeOne() -> ZenlaRioFrameworkUI::class.java
            ChatRoomManager.isRoomTypeTwo() -> ElbeLiaFrameworkUI::class.java
            else -> RoomFrameworkUI::class.java
        }
    )

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the ongoing notification.
        stopForeground(true)
    }

}
