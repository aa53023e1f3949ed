/*
 * Keeps the app in the foreground with an ongoing notification while the user is in a chat room,
 * on a call, or matching for a game. A static start helper launches the service, and
 * onStartCommand binds to AssistService. When that binding connects, the connection picks a
 * notification id from the current state, loads the room owner's avatar on a background thread if
 * a room is active, and then calls startForeground on the UI thread with a notification from
 * buildNotification. After that attempt, whether it succeeds or not, the assist binding is
 * released. The static audioCaptureEnabled flag, set by the start helpers, decides whether the
 * microphone type is requested.
 */
package chatroom.common.service;

import app.context.AppContext;

import app.call.CallManager;

import app.game.GameRoomManager;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.room2.NotificationBuilders;

import call.CallUI;

import chatroom.elbelia.ElbeLiaFrameworkUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.game.GameRoomActivity;
import chatroom.zenlario.ZenlaRioFrameworkUI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.chatroom.room.ChatRoomManager;

import app.gift.ImageLoader2;

import home.FrameworkUI;

import app.analytics.NotificationHelper;

import compat.permission.PermissionCompat;

import notification.NotificationNames;

import logging.Logger2;

public class RoomForegroundService extends Service {

    private final String tag = "RoomForegroundService";
    /**
     * Current binding to AssistService, or null when unbound; callbacks compare themselves against
     * it to ignore a connection that was since released or replaced.
     */
    private AssistServiceConnection assistConnection;
    /**
     * Static so the static start and stop helpers can set it before an instance exists. It is
     * reset to true on stop, so the next start defaults to allowing the microphone
     * type.
     */
    private static boolean audioCaptureEnabled = true;

    /**
     * Returns null so no client can bind; the service is driven only through startService and
     * stopService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A connection object is created only when none is held, so repeat start commands before the
     * release reuse it and the identity check in startForegroundWithNotification still passes.
     */
    private void bindAssistService() {
        if (assistConnection == null) {
            assistConnection = new AssistServiceConnection();
        }
        Intent intent = new Intent(this, AssistService.class);
        bindService(intent, assistConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Title, ticker and tap target come from the first matching state: an active room, then an
     * active call, then game matching; when none matches, the default strings stay and no tap
     * intent is attached.
     */
    private Notification buildNotification(Bitmap inRoomAvatar) {
        Context ctx = AppContext.getApplication();
        String contentTitle = ctx.getString(R.string.notification_in_chat_room);
        String contentText = ctx.getString(R.string.common_notification_back);
        String tickerText = ctx.getString(R.string.chat_room_notification_in_chat_room);

        Intent intent = null;
        RemoteViews remoteViews = null;
        // Only the room branch builds the custom layout; if none of the room-kind checks matches,
        // intent stays null and the notification opens nothing when tapped.
        if (ChatRoomManager.isInRoomActive()) {
            if (ChatRoomManager.hasActiveScene()) {
                intent = new Intent(ctx, FunRoomFrameworkUI.class);
            } else if (ChatRoomManager.isSceneRoomActive()) {
                intent = new Intent(ctx, FunZenlaRioFrameworkUI.class);
            } else if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                intent = new Intent(ctx, RoomFrameworkUI.class);
            } else if (ChatRoomManager.isRoomTypeOne()) {
                intent = new Intent(ctx, ZenlaRioFrameworkUI.class);
            } else if (ChatRoomManager.isRoomTypeTwo()) {
                intent = new Intent(ctx, ElbeLiaFrameworkUI.class);
            } else if (ChatRoomManager.isRoomTypeThree()) {
                intent = new Intent(ctx, GameRoomActivity.class);
            }
            // A failure while building the layout is logged and remoteViews is reset to null, so
            // the notification falls back to the standard title and text view.
            try {
                remoteViews = new RemoteViews(AppContext.getApplication().getPackageName(), R.layout.custom_notification_chat_room);
                remoteViews.setTextViewText(R.id.chat_room_notification_room_name, contentTitle);

                if (inRoomAvatar != null) {
                    remoteViews.setImageViewBitmap(R.id.chat_room_notification_avatar, inRoomAvatar);
                }
            } catch (Exception e) {
                Logger2.info(tag, "getNotification error: " + e.getMessage());
                remoteViews = null;
            }
        } else if (CallManager.isCallActive2()) {
            contentTitle = AppContext.getString2(R.string.vst_string_profile_calling_talking_state);
            tickerText = AppContext.getString2(R.string.notifycation_now_calling);
            intent = new Intent(ctx, CallUI.class);
            intent.putExtra("PPCallUI.StartType", 1);
        } else if (GameRoomManager.isInForeground()) {
            contentTitle = AppContext.getString2(R.string.vst_string_game_matching_tip);
            tickerText = AppContext.getString2(R.string.vst_string_game_matching_tip);
            intent = new Intent(ctx, FrameworkUI.class);
        }
        PendingIntent pendingIntent = null;
        if (intent != null) {
            pendingIntent = PendingIntent.getActivity(AppContext.getApplication(), 1000001, intent, PermissionCompat.getMutablePendingIntentFlags());
        }
        Notification notif = null;
        // Android 8.0 and later require a channel, so channel 0x002 is registered before the
        // platform builder is used; on older versions the compat builder is used and the channel
        // id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String roomChannelId = "0x002";
            NotificationHelper.createChannel(roomChannelId, NotificationNames.INSTANCE.getRoomChannelName(), NotificationManagerCompat.IMPORTANCE_DEFAULT);
            Notification.Builder builder = NotificationBuilders.createBuilder(ctx, roomChannelId);
            builder.setSmallIcon(R.drawable.notification_transparent_icon);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentText);
            builder.setCustomContentView(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setTicker(tickerText);
            notif = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "0x002");
            builder.setSmallIcon(R.drawable.notification_transparent_icon);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentText);
            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setTicker(tickerText);
            notif = builder.build();
        }
        return notif;
    }

    public static void startRoomService(Context context) {
        startRoomServiceWithAudio(context, true);
    }

    /**
     * The flag is stored before the start request, so it is already set when the connection later
     * chooses the foreground type; start failures such as background start limits are logged and
     * reported instead of thrown.
     */
    public static void startRoomServiceWithAudio(Context context, boolean enableAudioCapture) {
        audioCaptureEnabled = enableAudioCapture;
        try {
            Logger2.log("RoomForegroundService.startService " + enableAudioCapture);
            Intent intent = new Intent(context, RoomForegroundService.class);
            context.startService(intent);
        } catch (SecurityException | IllegalStateException e) {
            Logger2.exception(e, "chatapp", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Any exception from stopService is logged and reported rather than passed to the caller.
     */
    public static void stopRoomService(Context context) {
        try {
            Logger2.log("RoomForegroundService.stopService");
            Intent intent = new Intent(context, RoomForegroundService.class);
            context.stopService(intent);
        } catch (Exception e) {
            Logger2.exception(e, "chatapp", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        audioCaptureEnabled = true;
    }

    /**
     * Unbinding a connection the system no longer holds throws; that is caught and logged, and the
     * field is cleared in every case so later callbacks on that connection treat themselves as
     * stale.
     */
    private void unbindAssistService() {
        if (assistConnection != null) {
            try {
                unbindService(assistConnection);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.info(tag, "Service was not bound before unbinding");
            } finally {
                assistConnection = null;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info(tag, "RoomForegroundService.onCreate");
    }

    /**
     * Removes the notification before unbinding; the unbind usually finds nothing to do, because
     * the connection releases itself once the foreground attempt ends.
     */
    @Override
    public void onDestroy() {
        Logger2.info(tag, "RoomForegroundService.onDestroy");
        stopForeground(true);
        unbindAssistService();
        super.onDestroy();
    }

    /**
     * Each start command only binds; the foreground call happens later in the connection callback,
     * and START_NOT_STICKY stops the system from recreating the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info(tag, "RoomForegroundService.onStartCommand");

        bindAssistService();

        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger2.info(tag, "RoomForegroundService.onTaskRemoved");
    }

    private class AssistServiceConnection implements ServiceConnection {

        /**
         * Moves the avatar fetch off the main thread; postStartForeground hands the result back to
         * the UI thread.
         */
        private void loadAvatarAsync(final int notificationId) {
            Dispatcher.runOnCommonThread(() -> loadAvatar(notificationId));
        }

        private void loadAvatar(int notificationId) {
            // A null bitmap is allowed; buildNotification then leaves the layout's default avatar
            // in place.
            Bitmap inRoomAvatar = ImageLoader2.getInstance().getAvatarBitmap(ChatRoomManager.getRoom().getOwnerId());
            Logger2.debug(tag, "Avatar loaded for chat room notification: " + (inRoomAvatar != null));
            postStartForeground(notificationId, inRoomAvatar);
        }

        private void startForegroundWithNotification(Bitmap inRoomAvatar, int notificationId) {
            // Returns early if this connection was released or replaced while the avatar loaded or
            // the post waited, so a stale callback can neither start the foreground nor unbind a
            // newer connection.
            if (assistConnection != AssistServiceConnection.this) {
                return;
            }
            try {
                Notification notification = buildNotification(inRoomAvatar);

                // Android 10+ takes the foreground service type explicitly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Media playback is always requested, microphone only when the start helper
                    // allowed it and RECORD_AUDIO is granted, and camera whenever CAMERA is
                    // granted; for example, flag true with only audio granted gives MEDIA_PLAYBACK
                    // | MICROPHONE.
                    int foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
                    if (audioCaptureEnabled && ContextCompat.checkSelfPermission(AppContext.getApplication(),
                            android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                    }
                    if (ContextCompat.checkSelfPermission(AppContext.getApplication(),
                            android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
                    }
                    startForeground(notificationId, notification, foregroundServiceType);
                } else {
                    startForeground(notificationId, notification);
                }
                Logger2.info(tag, "startForegroundWithNotification success!");
            } catch (Exception e) {
                Logger2.info(tag, "startForegroundWithNotification error: " + e.getMessage());
            } finally {
                // The binding is released whether or not startForeground succeeded, since it is
                // only needed to reach this point.
                releaseAssistConnection(RoomForegroundService.this);
            }
        }

        private void postStartForeground(int notificationId, Bitmap inRoomAvatar) {
            Dispatcher.runOnUiThread(() -> startForegroundWithNotification(inRoomAvatar, notificationId));
        }

        /**
         * Ids are 3 for a room, 1 for a call, 18 for game matching and 1000002 otherwise, and only
         * the room path loads an avatar first; the states are checked in the same order as in
         * buildNotification, so the id matches the content built.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.info(tag, "AssistServiceConnection.onServiceConnected");
            int notificationId;
            if (ChatRoomManager.isInRoomActive()) {
                notificationId = 3;
                loadAvatarAsync(notificationId);
            } else {
                if (CallManager.isCallActive2()) {
                    notificationId = 1;
                } else if (GameRoomManager.isInForeground()) {
                    notificationId = 18;
                } else {
                    notificationId = 1000002;
                }
                postStartForeground(notificationId, null);
            }
        }

        /**
         * Only logs; the field is kept, so a later release still tries to unbind and handles a
         * failure there.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.info(tag, "AssistServiceConnection.onServiceDisconnected");
        }

    }

    /**
     * Static package-level helpers that forward to private instance methods of the given service.
     */
    static void releaseAssistConnection(RoomForegroundService roomService) {
        roomService.unbindAssistService();
    }

    static Notification buildNotificationFor(RoomForegroundService roomService, Bitmap inRoomAvatar) {
        return roomService.buildNotification(inRoomAvatar);
    }

    /**
     * Returns the value last set by the start or stop helpers.
     */
    static boolean isAudioCaptureEnabled() {
        return audioCaptureEnabled;
    }
}
