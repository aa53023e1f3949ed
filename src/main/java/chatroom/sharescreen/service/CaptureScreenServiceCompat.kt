package chatroom.sharescreen.service

import android.content.Context
import android.content.Intent
import android.os.Build
import chatroom.video.model.VideoCaptureInfoNew
import logging.Logger2
import app.task.VideoSessionManager

object CaptureScreenServiceCompat {
    /**
     * 启动屏幕分享（共享屏幕）
     *
     * 根据当前系统版本选择不同的实现：
     * - Android 10 (Q, API 29) 及以上：通过前台 Service 启动 MediaProjection
     * - Android 9 (P, API 28) 及以下：直接调用 VideoSessionManager 启动
     *
     * @param context     上下文对象
     * @param requestCode MediaProjectionManager 请求码
     * @param resultCode  系统授权结果码
     * @param data        系统授权返回的 Intent 数据
     * @param info        视频采集相关配置信息
     */
    @JvmStatic
    fun startCaptureCompat(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent,
        info: VideoCaptureInfoNew,
    ) {
        Logger2.log("CaptureScreenServiceCompat start")
        // From Android 10 on, the projection runs inside the foreground service. Below that it
        // opens directly on the caller's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CaptureScreenService.startCaptureService(
                context,
                requestCode,
                resultCode,
                data,
                info
            )
            return
        }

        VideoSessionManager.getInstance().openShareScreen(
            requestCode,
            resultCode,
            data,
            info.h264Bitrate,
            info.h265Bitrate,
            info.fps,
            context.applicationContext,
            info.isUseH264HardwareEncoder,
            info.isUseH265,
            info.resolutionType
        );
    }

    /**
     * 停止屏幕分享（共享屏幕）
     *
     * - Android 10 (Q, API 29) 及以上：停止前台 Service
     * - Android 9 (P, API 28) 及以下：不做处理
     *
     * @param context Context
     */
    @JvmStatic
    fun stopCaptureCompat(context: Context) {
        // This only stops the service, whose onDestroy removes the notification. Nothing in this
        // method closes the share session itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val intent = Intent(context, CaptureScreenService::class.java)
            context.stopService(intent)
        }
    }

}
