/*
 * Runs a foreground service whose ongoing notification shows the user's queue position, read from
 * RandomMatchTextManager's order LiveData. On create it registers a main-looper handler with
 * MessageProxy for message id 40900021 and builds the notification at once. Each such message
 * rebuilds the notification and calls startForeground again, so the shown count follows the order
 * value. When the order is missing or not positive, building returns null and the service stops
 * itself. onDestroy clears the handler's pending messages and unregisters it; start and stop log
 * and report any failure instead of throwing.
 */
package randommatch.server;

import app.context.AppContext;

import app.randommatch.text.RandomMatchTextManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import app.room2.NotificationBuilders;

import app.analytics.NotificationHelper;

import compat.permission.PermissionCompat;

import notification.NotificationNames;

import logging.Logger2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

public class RandomMatchService extends Service {
    /**
     * Created in the constructor. The same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final Handler handler;

    /**
     * These ids go to MessageProxy; handleMessage switches on the same literal, so the two must
     * change together.
     */
    private final int[] messageIds = new int[]{
            40900021,
    };
    //static 内部类只持有弱引用，防止内存泄露
    private static class ServiceHandler extends Handler {
        /**
         * Messages that arrive after the service has been collected are dropped, because get()
         * then returns null.
         */
        WeakReference serviceRef;

        public ServiceHandler(RandomMatchService service) {
            // The main looper makes notification updates run on the same thread as the service's
            // lifecycle callbacks.
            super(Looper.getMainLooper());
            serviceRef = new WeakReference(service);
        }

        @Override
        public void handleMessage(Message msg) {
            RandomMatchService service = (RandomMatchService) serviceRef.get();
            if (service != null) {
                switch (msg.what) {
                    case 40900021:
                        refreshNotification(service);
                        break;
                }
            }
        }
    }

    static void refreshNotification(RandomMatchService service) {
        service.updateNotification();
    }


    public RandomMatchService() {
        handler = new ServiceHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    private Notification buildNotification(Context context) {
        // Returning null tells updateNotification to stop the service. Example: order 3 gives the
        // text title6 followed by "3人", while order 0 or no value gives null.
        if (RandomMatchTextManager.INSTANCE.getOrderChangeLD().getValue() == null) return null;
        if (RandomMatchTextManager.INSTANCE.getOrderChangeLD().getValue().getOrder() <= 0)
            return null;
        Logger2.log("RandomMatchService.createNotification");
        Intent intent = new Intent(AppContext.getApplication(), RandomMatchServiceNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens RandomMatchServiceNotificationActivity, which decides
        // which screen to show.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PermissionCompat.getPendingIntentFlags());

        String title = NotificationNames.INSTANCE.getTitle5();
        // Android O and later need a channel. Channel "0x007" is created with low importance
        // before every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "0x007";
            NotificationHelper.createChannel(channelId, title, NotificationManager.IMPORTANCE_LOW);// 渠道名称
            Notification.Builder builder = NotificationBuilders.createBuilder(context, channelId);

            builder.setSmallIcon(R.drawable.notification_transparent_icon); // 设置图标
            builder.setContentTitle(title); // 设置标题
            builder.setContentText(NotificationNames.INSTANCE.getTitle6() + RandomMatchTextManager.INSTANCE.getOrderChangeLD().getValue().getOrder() + "人"); // 设置内容
            builder.setOngoing(true);
            // No sound, plus alert-once, keeps the frequent position updates from ringing or
            // vibrating again.
            builder.setSound(null, null);
            builder.setOnlyAlertOnce(true);//设置为震动或者响铃只会发生一次，并不是持续进行的，如果是持续震动或响铃持续进行，这里应设置为 false
            builder.setContentIntent(pendingIntent);
            return builder.build();
        } else {
            // Below O the same channel id is passed to the compat builder, which has no channel to
            // create.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "0x007");

            builder.setSmallIcon(R.drawable.notification_transparent_icon); // 设置图标
            builder.setContentTitle(title); // 设置标题
            builder.setContentText(NotificationNames.INSTANCE.getTitle6() + RandomMatchTextManager.INSTANCE.getOrderChangeLD().getValue().getOrder() + "人"); // 设置内容
            builder.setOngoing(true);
            builder.setSound(null);
            builder.setOnlyAlertOnce(true);//设置为震动或者响铃只会发生一次，并不是持续进行的，如果是持续震动或响铃持续进行，这里应设置为 false
            builder.setContentIntent(pendingIntent);
            return builder.build();
        }
    }

    public static void start(Context context) {
        try {
            Logger2.log("RandomMatchService.startService");
            context.startService(new Intent(context, RandomMatchService.class));
        } catch (Exception e) {
            // Any exception from startService is logged and sent to Crashlytics rather than passed
            // on to the caller.
            Logger2.exception(e, "pengpeng", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void stop(Context context) {
        try {
            Logger2.log("RandomMatchService.stopService");
            context.stopService(new Intent(context, RandomMatchService.class));
        } catch (Exception e) {
            Logger2.exception(e, "pengpeng", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;//非粘性服务，内存不足时被回收后也不会重启
    }

    private void updateNotification() {
        // Called from onCreate and from every refresh message.
        Notification notification = buildNotification(RandomMatchService.this);
        if (notification == null) {
            // Stopping through the application context runs onDestroy, which clears the handler.
            stop(AppContext.getApplication());
            Logger2.log("RandomMatchService.updateNotification is null");
        } else {
            //更新通知图标和内容
            startForeground(50000003, notification);
            Logger2.log("RandomMatchService.updateNotification");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MessageProxy.register(messageIds, handler);
        Logger2.log("RandomMatchService.onCreate");
        updateNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending refreshes are removed first so none runs after the service has gone away.
        handler.removeCallbacksAndMessages(null);
        MessageProxy.unregister(messageIds, handler);
    }
}
