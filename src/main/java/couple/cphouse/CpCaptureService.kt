/*
 * Runs as a foreground service that turns a screen-capture permission result into an active media
 * projection. CaptureLauncher.startCapture packs the request code, result code and permission data
 * into extras, and onStartCommand reads them back. It then posts an ongoing notification as a
 * media-projection foreground service and hands the result to ScreenCapture. Tapping the
 * notification returns to the active room screen or, outside a room, launches the app.
 */
package couple.cphouse

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import app.room2.NotificationBuilders
import chatroom.elbelia.ElbeLiaFrameworkUI
import chatroom.core.RoomFrameworkUI
import chatroom.funroom.FunRoomFrameworkUI
import chatroom.funroom.music.FunZenlaRioFrameworkUI
import chatroom.zenlario.ZenlaRioFrameworkUI
import cn.velmeria.pengpeng.R
import compat.permission.PermissionCompat
import foreground.ForegroundServiceHelper
import logging.Logger2
import app.analytics.NotificationHelper
import app.analytics.ScreenCapture
import notification.NotificationNames
import app.chatroom.room.ChatRoomManager
import cn.velmeria.lmkit.utils.runQuietly

@RequiresApi(Build.VERSION_CODES.Q)
class CpCaptureService : Service() {

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger2.log("CaptureScreenService", "onStartCommand")
        val requestCode = intent.getIntExtra("extra_request_code", 0)
        val resultCode = intent.getIntExtra("extra_result_code", 0)
        val requestData: Intent? =
            intent.getParcelableExtra("extra_request_data")
        // Without the permission data no projection can start, so the service leaves the
        // foreground state and stops itself at once.
        if (requestData == null) {
            stopForeground(true)
            stopSelf()
            return Service.START_REDELIVER_INTENT
        }
        //启动并托管该服务为前台服务
        showRecordingNotification()
        // Called after showRecordingNotification, so the service is already in the foreground with
        // the media-projection type when projection starts.
        ScreenCapture.getInstance().startProjection(resultCode, requestData)
        //当服务被终止后，系统会重新建立起这个服务并重新传递原先的intent
        return Service.START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the ongoing notification when the service ends, including after the stopSelf in
        // onStartCommand.
        stopForeground(true)
    }

    /**
     *  显示前台服务
     */
    private fun showRecordingNotification() {
        ForegroundServiceHelper.ensureForegroundChannel()
        // The channel id "0x002" given to the builder must equal the one created below; otherwise
        // the notification has no channel to post on.
        val builder = NotificationBuilders.createBuilder(applicationContext, "0x002")
            .setSmallIcon(R.drawable.notification_transparent_icon)
            .setContentText(getString(R.string.vst_string_notification_recording_screen))
            .setContentIntent(buildContentIntent())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        //通知渠道
        NotificationHelper.createChannel(
            "0x002",
            NotificationNames.INSTANCE.getRoomChannelName(),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notification: Notification = builder.build()
        try {
            // The media-projection type needs the Q API this class requires. A failure here is
            // only printed, and onStartCommand still goes on to start the projection.
            startForeground(2000002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun buildContentIntent(): PendingIntent {
        val contentIntent: Intent
        if (ChatRoomManager.isInRoomActive()) {
            // 如果已经是在房间里,则直接返回房间界面
            val cls: Class<out Activity?>? = if (ChatRoomManager.hasActiveScene()) {
                FunRoomFrameworkUI::class.java
            } else if (ChatRoomManager.isSceneRoomActive()) {
                FunZenlaRioFrameworkUI::class.java
            } else if (ChatRoomManager.isRoomTypeOne()) {
                ZenlaRioFrameworkUI::class.java
            } else if (ChatRoomManager.isRoomTypeTwo()) {
                ElbeLiaFrameworkUI::class.java
            } else {
                RoomFrameworkUI::class.java
            }
            contentIntent = Intent(applicationContext, cls)
        } else {
            // Outside a room, a launcher intent restricted to this package opens the app's main
            // entry screen.
            contentIntent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(applicationContext.packageName)
        }
        return PendingIntent.getActivity(
            applicationContext,
            2000001,
            contentIntent,
            PermissionCompat.getPendingIntentFlags()
        )
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object CaptureLauncher {

        // 携带录屏授权结果启动前台服务
        fun startCapture(
            context: Context,
            requestCode: Int,
            resultCode: Int,
            data: Intent
        ) {
            val serviceIntent: Intent = Intent(context, CpCaptureService::class.java).putExtra(
                "extra_request_code", requestCode
            ).putExtra("extra_result_code", resultCode).putExtra("extra_request_data", data)
            // startForegroundService obliges the started service to call startForeground soon
            // after, which onStartCommand does through showRecordingNotification.
            runQuietly { context.startForegroundService(serviceIntent) }
        }

    }
}
