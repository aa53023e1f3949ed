/*
 * Builds, posts and cancels the app's system notifications for calls, chats, official and system
 * messages, group messages, gifts, friend requests, moments, chat rooms and random matching, each
 * under a fixed numeric notification id. A typical show method picks a tap target Intent, wraps it
 * in a PendingIntent and cancels the previous notification with the same id. It then builds with
 * Notification.Builder on API 26 and up, or NotificationCompat.Builder below that, and hands the
 * result to postNotification. On API 26 and up, most paths get a NotificationConfig from a
 * build*Config method, whose channel id encodes the sound and vibrate flags, and register that
 * channel through createChannelFromConfig. Below 26, applyCompatSoundVibrate puts the same flags
 * on the builder, and both routes filter them through shouldPlaySound and shouldVibrate. The
 * static talkingNotification is shared by the two ongoing call notifications so that later
 * duration updates can repost it.
 */
package app.analytics;

import app.call.CallManager;
import app.chatroom.room.ChatRoomManager;
import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.game.GameRoomManager;
import app.log.CallSwitch;
import app.log.MatchGameManager;
import app.log.MatchGameResources;
import logging.Logger2;
import app.message.cache.MessagePendingItem;
import app.message.cache.OfficialPendingItem;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import database.table.function.MessageTable;
import farm.friend.diff.AppDatabase;
import app.prefs.UserSettings;
import app.room2.NotificationBuilders;
import app.transaction.LocationReporter;
import avatar.OrnamentAvatarHelper;
import chat.message.ChatListItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import compat.permission.Api33Compat;
import compat.permission.PermissionCompat;
import notification.NotificationNames;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import booter.router.Router;

import call.CallUI;
import call.matchgame.MatchGameCallUI;
import call.matchgame.model.MatchGameMember;
import call.matchgame.model.MatchGameTotalProgress;

import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomNotifyUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import friend.NewFriendUI;

import gift.MyGiftUI;

import group.chat.group.ui.GroupChatUINew;

import home.FrameworkUI;

import java.util.Locale;

import message.OfficialChatUI;
import message.SystemChatUI;
import message.c2c.ChatUINew;
import message.model.ChatExpectPagerData;
import message.model.InteractionNotify;
import message.model.Message;
import message.model.RingData;

import moment.ui.MomentDetailsNewUI;

import randommatch.server.RandomMatchServiceNotificationActivity;

/**
 * Holds only static members and is declared abstract, so it is never instantiated; all state lives
 * in the two static Notification fields.
 */
public abstract class NotificationHelper {
    /**
     * Last ongoing call notification built by showCallNotification (posted as id 1) or
     * showMatchGameCallNotification (posted as id 6), whichever ran last. refreshCallNotification
     * edits and reposts it, so both update paths act on this one object.
     */
    private static Notification talkingNotification;

    /**
     * Config for the notice-style channel used by moments. Both flags stay false during an active
     * call or chat room, so the resulting channel id carries no suffixes. Importance 4 matches
     * NotificationManager.IMPORTANCE_HIGH.
     */
    private static NotificationConfig buildMessageConfig() {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
            config.playSound = UserSettings.isMsgRemind();
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        config.channelId = buildChannelId("0x004", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getNoticeChannelName();
        config.importance = 4;
        return config;
    }

    /**
     * Sound and vibration are enabled only when the message carries RingData with ring type 1, and
     * only outside a call or chat room. A null RingData or any other ring type leaves both flags
     * false, so the notification goes to the bare "0x003" channel with no sound or vibration.
     */
    private static NotificationConfig buildRingConfig(RingData data) {
        NotificationConfig config = new NotificationConfig();
        if (data != null && data.getRingType() == 1) {
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                config.playSound = UserSettings.isMsgRemind();
                config.playVibrate = UserSettings.isMsgVibrate();
            }
        }
        config.channelId = buildChannelId("0x003", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getMessageChannelName();
        config.importance = 4;
        return config;
    }

    /**
     * Same flag rules as buildMessageConfig, but with its own base id and the message channel
     * name, so random-match notifications live in a separate channel from chat messages.
     */
    private static NotificationConfig buildRandomMatchConfig() {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
            config.playSound = UserSettings.isMsgRemind();
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        config.channelId = buildChannelId("0x007", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getMessageChannelName();
        config.importance = 4;
        return config;
    }

    /**
     * Returns true when the current time is outside the do-not-disturb range. The range check is
     * delegated to LocationReporter.isInTimeRange, using the formatted start and end times from
     * UserSettings.
     */
    private static boolean isNotInQuietHours() {
        String starTime = UserSettings.getNoDisturbStartTimeFormatted();
        String endTime = UserSettings.getNoDisturbEndTimeFormatted();
        boolean inTimeRange = LocationReporter.isInTimeRange(starTime, endTime);
        return !inTimeRange;
    }

    /**
     * Narrows a requested sound flag to what the device and user settings allow. For example, a
     * true request becomes false when the ringer is in vibrate or silent mode, and becomes false
     * in normal mode if do-not-disturb is enabled and the time falls inside the quiet window. It
     * can turn a true into a false but never the other way round.
     */
    private static boolean shouldPlaySound(boolean shouldPlaySound) {
        AudioManager am = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        // Any ringer mode other than normal, including vibrate, suppresses sound.
        if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            shouldPlaySound = false;
        }
        boolean noDisturbEnabled = UserSettings.isCallIsNoDisturb();
        // The quiet-hours check is applied only when the do-not-disturb setting is on. Otherwise
        // the ringer-filtered flag is returned unchanged.
        return noDisturbEnabled 
            ? (shouldPlaySound && isNotInQuietHours()) 
            : (shouldPlaySound);
    }

    /**
     * Like shouldPlaySound, but vibration survives both the vibrate and the normal ringer modes.
     * Only silent mode, or the quiet window while do-not-disturb is on, turns a true request into
     * false.
     */
    private static boolean shouldVibrate(boolean defaultVibrate) {
        AudioManager am = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        if (ringerMode != AudioManager.RINGER_MODE_VIBRATE
                && ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            defaultVibrate = false;
        }
        boolean noDisturbEnabled = UserSettings.isCallIsNoDisturb();
        return noDisturbEnabled
            ? (defaultVibrate && isNotInQuietHours())
            : (defaultVibrate);
    }

    /**
     * Shows the ongoing "in a call" notification under id 1, which replaces the incoming-call
     * notification that uses the same id. The notification is built and posted only after the
     * avatar finishes loading, so it appears asynchronously. Until then, talkingNotification still
     * holds the previous call's object, or null.
     */
    public static void showCallNotification(int uiType, final int otherUserId, String userName, String callTips, boolean showTicker) {
        Context currentUser = AppContext.getApplication();

        Intent intent = new Intent(currentUser, CallUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PPCallUI.UIType", uiType);
        intent.putExtra("PPCallUI.StartType", 1);

        // Request code 1 is also used by showIncomingCallNotification for a CallUI intent. Extras
        // are not part of PendingIntent identity, so whether the new UIType extra replaces an
        // existing one depends on the flags from PermissionCompat.getPendingIntentFlags.
        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 1, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        final RemoteViews remoteViews = new RemoteViews(AppContext.getApplication().getPackageName(), R.layout.custom_notification_calling);
        remoteViews.setTextViewText(R.id.call_notification_name, userName);
        remoteViews.setTextViewText(R.id.call_talking_duration, callTips);
        final int userId = otherUserId;
        // Everything that follows runs inside the avatar callback. A null drawable falls back to
        // the bundled default call icon, so the RemoteViews always receive a bitmap before the
        // notification is built.
        OrnamentAvatarHelper.loadBitmapDrawableAsync(userId, resource -> {
            BitmapDrawable bitmapDrawable = resource;
            Bitmap bitmap = bitmapDrawable != null
                ? bitmapDrawable.getBitmap()
                : BitmapGenerator.decodeResource(AppContext.getApplication().getResources(), R.drawable.icon_notification_call_default);
            Bitmap roundedAvatar = ImageUtil.getRoundedBitmap(bitmap, 0.0F, 0);
            remoteViews.setImageViewBitmap(R.id.call_notification_avatar, roundedAvatar);

            if (Build.VERSION.SDK_INT >= 26) {
                createChannel("0x001", NotificationNames.INSTANCE.getCallChannelName(), 2);
                // The duration text is hidden on API 26 and up because refreshCallNotification
                // only rewrites it below 26. A visible duration would stay frozen at the initial
                // callTips.
                remoteViews.setViewVisibility(R.id.call_talking_duration, View.GONE);
                Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, "0x001");
                builder.setSmallIcon(R.drawable.notification_transparent_icon);
                builder.setContentTitle(currentUser.getText(R.string.app_name));
                builder.setContentText(currentUser.getString(R.string.call_click_return_talking));
                builder.setCustomContentView(remoteViews);
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(true);
                // Only the first post alerts. Reposts from refreshCallNotification update the
                // content silently.
                builder.setOnlyAlertOnce(true);
                if (showTicker) {
                    builder.setTicker(currentUser.getString(R.string.call_notification_in_talking));
                }
                talkingNotification = builder.build();
            } else {
                remoteViews.setViewVisibility(R.id.call_talking_duration, View.VISIBLE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser, "0x001");
                builder.setSmallIcon(R.drawable.notification_transparent_icon);
                builder.setContentTitle(currentUser.getText(R.string.app_name));
                builder.setContentText(currentUser.getString(R.string.call_click_return_talking));
                builder.setContent(remoteViews);
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                if (showTicker) {
                    builder.setTicker(currentUser.getString(R.string.call_notification_in_talking));
                }
                talkingNotification = builder.build();
            }
            // Uses the same RemoteViews for the expanded view, so expanding the notification shows
            // the same layout and not a default template.
            talkingNotification.bigContentView = remoteViews;
            // Cancels id 1 first, so the incoming-call notification is removed before the ongoing
            // one is posted under the same id.
            cancelIncomingCall();
            postNotification(1, talkingNotification);
            return null;
        });
    }

    /**
     * Posts the random-match success notice under id 17 after cancelling any earlier one. Tapping
     * it opens FrameworkUI through a PendingIntent with request code 0, which
     * showRandomMatchNotification also uses for a different activity.
     */
    public static void showRandomMatchSuccess() {
        Context currentUser = AppContext.getApplication();

        Intent intent = new Intent(currentUser, FrameworkUI.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 0, intent, PermissionCompat.getPendingIntentFlags());
        cancelNotificationById(17);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildRandomMatchSuccessConfig();
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(AppContext.getString2(R.string.vst_string_random_match_text_success_notification_title));
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            // The channel has to exist before the notification is posted on API 26 and up. It is
            // created here with the config's flags, before build and postNotification.
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(AppContext.getString2(R.string.vst_string_random_match_text_success_notification_title));
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            // Only this pre-26 path also stays silent while GameRoomManager reports its game room
            // in the foreground. The API 26 path relies on buildRandomMatchSuccessConfig, which
            // checks only the call and chat-room state.
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive() && !GameRoomManager.isInForeground()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }
        postNotification(17, notification);
    }

    /**
     * Posts a friend-request notice under id 8, unless NewFriendUI is already running, in which
     * case nothing is cancelled or posted.
     */
    public static void showNewFriendNotification(String nickname) {
        Context currentUser = AppContext.getApplication();

        if (ActivityHelper.isActivityRunning(currentUser, NewFriendUI.class.getName())) {
            return;
        }

        Intent intent = new Intent(currentUser, NewFriendUI.class);
        String template = currentUser.getString(R.string.message_notify_new_friend_apply);
        // The nickname is prepended directly to the localized template text, with no separator
        // added here.
        CharSequence titleText = nickname + template;
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 8, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        // Clears the previous id-8 notice so only the newest friend request is shown.
        cancelNotificationById(8);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildNewFriendConfig();
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(titleText);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(titleText);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            // Shares the "0x004" base id with gift, group and moment configs, so all of these land
            // in the same channel for a given flag combination.
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(titleText);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(titleText);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }
        postNotification(8, notification);
    }

    /**
     * Posts a gift notice under id 7 unless MyGiftUI is open. The text comes from the
     * message_notify_new_gift template, filled with nickname then giftName.
     */
    public static void showGiftNotification(String nickname, String giftName) {
        Context currentUser = AppContext.getApplication();

        if (ActivityHelper.isActivityRunning(currentUser, MyGiftUI.class.getName())) {
            return;
        }

        Intent intent = new Intent(currentUser, MyGiftUI.class);
        String template = currentUser.getString(R.string.message_notify_new_gift);
        // Formatting with Locale.ENGLISH keeps numbers and any locale-sensitive formatting stable
        // regardless of the device locale. The template must take two string arguments in this
        // order.
        CharSequence titleText = String.format(Locale.ENGLISH, template, nickname, giftName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 7, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        cancelNotificationById(7);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildGiftConfig();
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(titleText);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(titleText);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(titleText);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(titleText);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }
        postNotification(7, notification);
    }

    /**
     * Posts under id 4. An empty or null title returns early, so no earlier group notification is
     * cancelled either.
     */
    public static void showGroupMessageNotification(int groupId, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        Context currentUser = AppContext.getApplication();
        Intent intent;

        // When the app is in the background, the tap opens FrameworkUI switched to tab position 2.
        // In the foreground it opens the group chat for groupId directly.
        if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
            intent = new Intent(currentUser, FrameworkUI.class);
            intent.putExtra("switch_tab_position", 2);
        } else {
            intent = new Intent(currentUser, GroupChatUINew.class);
            intent.putExtra("group_id", groupId);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 4, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        cancelNotificationById(4);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildGroupConfig();
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            // Green light pattern: on for 1000 ms, off for 5000 ms. On API 26 and up the channel's
            // own light settings may override this.
            builder.setLights(0xff00ff00, 1000, 5000);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            builder.setLights(0xff00ff00, 1000, 5000);
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.getNotification();
        }
        postNotification(4, notification);
    }

    /**
     * Posts the incoming-call notice under id 1. It opens CallUI with UIType 3 and StartType 1,
     * with no sound configuration of its own beyond the low-importance call channel.
     */
    public static void showIncomingCallNotification() {
        Context currentUser = AppContext.getApplication();
        Intent intent = new Intent(currentUser, CallUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("PPCallUI.UIType", 3);
        intent.putExtra("PPCallUI.StartType", 1);

        // This intent is not passed through Router.wrapIntent, unlike most other call paths in
        // this class.
        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 1, intent, PermissionCompat.getPendingIntentFlags());
        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            createChannel("0x001", NotificationNames.INSTANCE.getCallChannelName(), 2);
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, "0x001");
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setTicker(currentUser.getText(R.string.notification_incoming_call));
            builder.setContentTitle(currentUser.getText(R.string.vst_string_give_notice_an));
            builder.setContentText(currentUser.getText(R.string.vst_string_localizedphone_coming));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setTicker(currentUser.getText(R.string.notification_incoming_call));
            builder.setContentTitle(currentUser.getText(R.string.vst_string_give_notice_an));
            builder.setContentText(currentUser.getText(R.string.vst_string_localizedphone_coming));
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        // Cancels the old id-1 notification before posting, so a repeated incoming call or a
        // leftover ongoing-call notification is replaced and not merged.
        cancelIncomingCall();
        postNotification(1, notification);
    }

    /**
     * Posts an interaction notice under id 2 and signals MessageProxy. It returns early on a null
     * item or whenever FrameworkUI is running.
     */
    public static void showInteractionNotification(ChatListItem item) {
        if (item == null || ActivityHelper.isActivityRunning(AppContext.getApplication(), FrameworkUI.class.getName())) {
            return;
        }

        Context contextUser = AppContext.getApplication();
        Intent intent = new Intent(contextUser, FrameworkUI.class);
        boolean textCreated = false;
        CharSequence content = "";

        int type = item.getType();
        // For type 4 items with a notify object, notify type 4 uses the online template and notify
        // type 3 uses the room template, both filled with the praise name. Any other notify type
        // still sets textCreated, so the content stays as the empty string and item content is not
        // used.
        if (type == 4) {
            InteractionNotify interactionNotify = item.getNotify();
            if (interactionNotify != null) {
                if (interactionNotify.getNotifyType() == 4) {
                    content = AppContext.getApplication().getString(R.string.message_chat_friend_notice_online, interactionNotify.getPraiseName());
                } else if (interactionNotify.getNotifyType() == 3) {
                    content = AppContext.getApplication().getString(R.string.message_chat_friend_notice_room, interactionNotify.getPraiseName());
                }
                textCreated = true;
            }
        }

        // Covers every other item type and type-4 items without a notify object. The raw item
        // content is shown.
        if (!textCreated) {
            content = item.getContent();
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(contextUser, 2, Router.wrapIntent(contextUser, intent, true), PermissionCompat.getPendingIntentFlags());
        cancelNotificationById(2);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            // The master id is passed in place of a sender id, so buildChatConfig makes its friend
            // and stranger checks against that id.
            NotificationConfig config = buildChatConfig(MasterManager.getMasterId());
            Notification.Builder builder = NotificationBuilders.createBuilder(contextUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(contextUser.getText(R.string.app_name));
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(content);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(contextUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(contextUser.getText(R.string.app_name));
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(content);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }
        postNotification(2, notification);
        // Sent after every interaction notice. cancelChatNotification sends the same message id
        // with true, so this false value pairs with that call.
        MessageProxy.sendMessage(40070007, false);
    }

    /**
     * Central post path. On Android 13 and later, the notification is posted directly only when
     * POST_NOTIFICATIONS is granted. Otherwise a callback that posts the same id and notification
     * is handed to PermissionCompat, using the current top activity. Any exception, including one
     * from the NotificationManager, is printed and swallowed, so callers never see a failure.
     */
    private static void postNotification(final int notifyId, final Notification notification) {
        try {
            if (Api33Compat.isAndroid13OrLater()) {
                if (ContextCompat.checkSelfPermission(AppContext.getApplication(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    final NotificationManager mgr = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr.notify(notifyId, notification);
                } else {
                    // Posting is deferred to this callback. Whether and when it runs is decided by
                    // PermissionCompat, so the notification may never appear if it is not invoked.
                    PermissionCompat.requestNotificationPermissionWithCallback(AppContext.getTopActivity(), () -> {
                        final NotificationManager mgr = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                        mgr.notify(notifyId, notification);
                        return null;
                    });
                }
            } else {
                final NotificationManager mgr = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                mgr.notify(notifyId, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a one-to-one chat notification under id 2. It requires a non-null item with a positive
     * unread count and a message without ChatExpectPagerData. A muted friend, or the matching chat
     * screen already open in the foreground, also returns before anything is cancelled.
     */
    public static void showChatMessageNotification(ChatListItem item) {
        if (item == null) {
            return;
        }
        int unreadCount = item.getUnreadCount();
        if (unreadCount <= 0) {
            return;
        }
        Message message = item.getMessage();
        if (message != null) {
            // Messages carrying ChatExpectPagerData produce no notification at all.
            if (message.getData(ChatExpectPagerData.class) == null) {
                CharSequence content = item.getContent();
                Context contextUser = AppContext.getApplication();
                int otherUserId = message.getUserId();

                // Only friends can be muted. A stranger's message always continues to the routing
                // below.
                if (FriendManager.isFriend(otherUserId)) {
                    Friend friend = FriendManager.getFriend(otherUserId);
                    if (friend != null && friend.getFriendMessageMute() == 1) {
                        return;
                    }
                }

                String nickname;
                // Sender 10000 shows the system-message label instead of a looked-up name. For
                // others, FriendManager supplies a display name and falls back to the name carried
                // on the message.
                if (otherUserId == 10000) {
                    nickname = AppContext.getApplication().getString(R.string.vst_string_message_list_system_message);
                } else {
                    nickname = FriendManager.getDisplayNameOr(otherUserId, message.getUserName());
                }
                Intent intent;

                // Sender 10001 opens RoomNotifyUI and keeps the item's own content. Sender 10000
                // opens SystemChatUI, and any other sender opens ChatUINew with the user id. Each
                // branch returns early if its screen is already running while the app is in the
                // foreground.
                if (otherUserId == 10001) {
                    if (ActivityHelper.isAppRunOnForeground(AppContext.getApplication())
                            && ActivityHelper.isActivityRunning(AppContext.getApplication(), RoomNotifyUI.class.getName())) {
                        return;
                    }
                    intent = new Intent(contextUser, RoomNotifyUI.class);
                } else if (otherUserId == 10000) {
                    if (ActivityHelper.isAppRunOnForeground(AppContext.getApplication())
                            && ActivityHelper.isActivityRunning(AppContext.getApplication(), SystemChatUI.class.getName())) {
                        return;
                    }
                    // Message type 7 keeps its own content. Every other system message is shown
                    // with the generic new-system-message text.
                    if (message.getMsgType() != 7) {
                        content = contextUser.getText(R.string.vst_string_message_notify_new_system);
                    }

                    if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
                        intent = new Intent(contextUser, FrameworkUI.class);
                        intent.putExtra("switch_tab_position", 2);
                    } else {
                        intent = new Intent(contextUser, SystemChatUI.class);
                    }
                } else {
                    if (ActivityHelper.isAppRunOnForeground(AppContext.getApplication())
                            && ActivityHelper.isActivityRunning(AppContext.getApplication(), ChatUINew.class.getName())) {
                        return;
                    }
                    // For an ordinary chat, the body becomes the new-message template followed by
                    // the unread count. For example, 3 unread gives template + "(3)". The actual
                    // message text is not shown.
                    String template = contextUser.getText(R.string.message_notify_new_message).toString();
                    content = String.format(Locale.ENGLISH, "%s(%d)", template, unreadCount);

                    if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
                        intent = new Intent(contextUser, FrameworkUI.class);
                        intent.putExtra("switch_tab_position", 2);
                    } else {
                        intent = new Intent(contextUser, ChatUINew.class);
                        intent.putExtra("userId", otherUserId);
                    }
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(contextUser, 2, Router.wrapIntent(contextUser, intent, true), PermissionCompat.getPendingIntentFlags());

                // Every sender except 10000 gets a bracketed name prefix when a nickname is known.
                // For example, nickname Ann and a body of template + "(3)" become "[Ann]" +
                // template + "(3)".
                if (otherUserId != 10000 && !TextUtils.isEmpty(nickname)) {
                    content = String.format(Locale.ENGLISH, "[%s]%s", nickname, content);
                }

                // The old id-2 notification is cancelled here even if the stranger check below
                // later skips posting, so a filtered stranger message still clears the previous
                // chat notice.
                cancelNotificationById(2);

                Notification notification;

                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationConfig config = buildChatConfig(otherUserId);
                    Notification.Builder builder = NotificationBuilders.createBuilder(contextUser, config.channelId);
                    builder.setSmallIcon(R.drawable.notification_icon);
                    builder.setContentTitle(contextUser.getText(R.string.app_name));
                    builder.setContentText(content);
                    builder.setContentIntent(pendingIntent);
                    builder.setTicker(content);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setOngoing(false);
                    builder.setAutoCancel(true);
                    builder.setOnlyAlertOnce(true);
                    createChannelFromConfig(config);
                    notification = builder.build();
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(contextUser);
                    builder.setSmallIcon(R.drawable.notification_icon);
                    builder.setContentTitle(contextUser.getText(R.string.app_name));
                    builder.setContentText(content);
                    builder.setContentIntent(pendingIntent);
                    builder.setTicker(content);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setOngoing(false);
                    builder.setAutoCancel(true);
                    builder.setOnlyAlertOnce(true);
                    // The pre-26 path mirrors buildChatConfig. There is no alert during a call or
                    // for strangers when stranger filtering is on, and sound, but not vibration,
                    // is dropped inside a chat room.
                    if (!CallManager.isCallActive2()
                            && (FriendManager.isFriend(otherUserId) || !UserSettings.isStrangerApply() || otherUserId == 10000)) {
                        boolean shouldPlaySound = UserSettings.isMsgRemind();
                        boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                        if (ChatRoomManager.isInRoomActive()) {
                            shouldPlaySound = false;
                        }
                        applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
                    }
                    notification = builder.build();
                }

                // Posting is gated by the same friend, stranger-setting or system-sender rule. A
                // filtered stranger builds a notification that is never shown.
                if (FriendManager.isFriend(otherUserId) || !UserSettings.isStrangerApply() || otherUserId == 10000) {
                    postNotification(2, notification);
                }
                // Sent whether or not the notification was posted.
                MessageProxy.sendMessage(40070007, false);
            }
        }
    }

    /**
     * Same routing and text rules as showChatMessageNotification, but the data comes from a
     * MessagePendingItem. The unread count is read from the database instead of being passed in.
     */
    public static void showPrivateMessageNotification(MessagePendingItem messagePendingItem) {
        if (messagePendingItem == null) {
            return;
        }

        Context currentUser = AppContext.getApplication();
        // getMessage() is dereferenced directly, so a pending item must carry a message. Only a
        // null item is checked.
        int otherUserId = messagePendingItem.getMessage().getUserId();

        if (FriendManager.isFriend(otherUserId)) {
            Friend friend = FriendManager.getFriend(otherUserId);
            if (friend != null && friend.getFriendMessageMute() == 1) {
                return;
            }
        }

        String nickname = FriendManager.getDisplayNameOr(otherUserId, messagePendingItem.getMessage().getUserName());
        Intent intent;
        CharSequence title;

        if (otherUserId == 10001) {
            if (ActivityHelper.isAppRunOnForeground(AppContext.getApplication())
                    && ActivityHelper.isActivityRunning(AppContext.getApplication(), RoomNotifyUI.class.getName())) {
                return;
            }

            intent = new Intent(currentUser, RoomNotifyUI.class);
            title = messagePendingItem.getDisplayText();
        } else if (otherUserId == 10000) {
            if (ActivityHelper.isAppRunOnForeground(AppContext.getApplication())
                    && ActivityHelper.isActivityRunning(AppContext.getApplication(), SystemChatUI.class.getName())) {
                return;
            }

            if (messagePendingItem.getMessage().getMsgType() == 7) {
                title = messagePendingItem.getDisplayText();
            } else {
                title = currentUser.getText(R.string.vst_string_message_notify_new_system);
            }

            if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
                intent = new Intent(currentUser, FrameworkUI.class);
                intent.putExtra("switch_tab_position", 2);
            } else {
                intent = new Intent(currentUser, SystemChatUI.class);
            }
        } else {
            if (ActivityHelper.isAppRunOnForeground(AppContext.getApplication())
                    && ActivityHelper.isActivityRunning(AppContext.getApplication(), ChatUINew.class.getName())) {
                return;
            }

            String template = currentUser.getText(R.string.message_notify_new_message).toString();
            // The count is the size of the unread-message list MessageTable returns for this
            // sender, so it reflects what is stored at this moment.
            title = String.format(Locale.ENGLISH, "%s(%d)", template, DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).getUnreadMessagesByUser(otherUserId).size());

            if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
                intent = new Intent(currentUser, FrameworkUI.class);
                intent.putExtra("switch_tab_position", 2);
            } else {
                intent = new Intent(currentUser, ChatUINew.class);
                intent.putExtra("userId", otherUserId);
            }
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 2, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());

        if (otherUserId != 10000 && !TextUtils.isEmpty(nickname)) {
            title = String.format(Locale.ENGLISH, "[%s]%s", nickname, title);
        }

        cancelNotificationById(2);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildChatConfig(otherUserId);
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            if (!CallManager.isCallActive2()
                    && (FriendManager.isFriend(otherUserId) || !UserSettings.isStrangerApply() || otherUserId == 10000)) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                if (ChatRoomManager.isInRoomActive()) {
                    shouldPlaySound = false;
                }
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }

        // Uses the same gate as showChatMessageNotification. The id-2 notification was already
        // cancelled above even when this skips posting.
        if (FriendManager.isFriend(otherUserId) || !UserSettings.isStrangerApply() || otherUserId == 10000) {
            postNotification(2, notification);
        }
        MessageProxy.sendMessage(40070007, false);
    }

    /**
     * Posts a moment notice under id 13 that opens MomentDetailsNewUI for the given moment and
     * track ids.
     */
    public static void showMomentNotification(String title, int momentId, String trackId) {
        Context contextUser = AppContext.getTopActivity();
        // Prefers the top activity as the context and falls back to the application. Only when
        // both are null does it return without doing anything.
        Context appContext = contextUser != null ? contextUser : AppContext.getApplication();
        if (appContext == null) return;

        // The StartBuilder supplies the extras, and setClass pins the target to MomentDetailsNewUI
        // with the chosen context.
        Intent intent = new MomentDetailsNewUI.StartBuilder(momentId, trackId).toIntent();
        intent.setClass(appContext, MomentDetailsNewUI.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 13, intent, PermissionCompat.getPendingIntentFlags());
        cancelNotificationById(13);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildMessageConfig();
            Notification.Builder builder = NotificationBuilders.createBuilder(appContext, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(appContext.getText(R.string.app_name));
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(appContext.getText(R.string.app_name));
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }
        postNotification(13, notification);
    }

    /**
     * Posts an official-account notice under id 2, so it replaces any chat notice. It returns
     * early on a null item or when OfficialChatUI is already running. Sound depends on the
     * message's RingData.
     */
    public static void showOfficialPendingNotification(OfficialPendingItem item, int count) {
        if (item == null) {
            return;
        }
        Context currentUser = AppContext.getApplication();
        int otherUserId = item.getMessage().getUserId();

        if (ActivityHelper.isActivityRunning(AppContext.getApplication(), OfficialChatUI.class.getName())) {
            return;
        }
        Intent intent;
        if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
            intent = new Intent(currentUser, FrameworkUI.class);
            intent.putExtra("switch_tab_position", 2);
        } else {
            intent = new Intent(currentUser, OfficialChatUI.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 2, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        String nickname = AppContext.getApplication().getString(R.string.vst_string_friends_torvedor_official);
        String template = currentUser.getText(R.string.message_notify_new_message).toString();
        String text = String.format(Locale.ENGLISH, "[%s]%s", nickname, String.format(Locale.ENGLISH, "%s(%d)", template, count));
        cancelNotificationById(2);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            // The ring type decides whether this notification's channel carries sound and
            // vibration. See buildRingConfig for the exact rule.
            RingData ringData = item.getMessage().getData(RingData.class);
            NotificationConfig config = buildRingConfig(ringData);
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(text);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(text);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(text);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(text);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            RingData ringData = item.getMessage().getData(RingData.class);
            // Below 26, the same ring-type-1 rule is applied directly to the builder. Any other
            // ring type posts silently.
            if (ringData != null && ringData.getRingType() == 1) {
                if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                    boolean shouldPlaySound = UserSettings.isMsgRemind();
                    boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                    applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
                }
            }
            notification = builder.build();
        }
        postNotification(2, notification);
        MessageProxy.sendMessage(40070007, false);
    }

    /**
     * 显示官方消息
     */
    public static void showOfficialUnread(Message message, int count) {
        // Same as showOfficialPendingNotification, but it takes a Message directly and also
        // returns when count is zero or negative.
        if (message == null) {
            return;
        }
        if (count <= 0) {
            return;
        }
        Context currentUser = AppContext.getApplication();
        int otherUserId = message.getUserId();

        if (ActivityHelper.isActivityRunning(AppContext.getApplication(), OfficialChatUI.class.getName())) {
            return;
        }
        Intent intent;
        if (!ActivityHelper.isAppRunOnForeground(AppContext.getApplication())) {
            intent = new Intent(currentUser, FrameworkUI.class);
            intent.putExtra("switch_tab_position", 2);
        } else {
            intent = new Intent(currentUser, OfficialChatUI.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 2, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        String nickname = AppContext.getApplication().getString(R.string.vst_string_friends_torvedor_official);
        String template = currentUser.getText(R.string.message_notify_new_message).toString();
        // For example, count 5 gives "[" + the official display name + "]" + template + "(5)".
        String text = String.format(Locale.ENGLISH, "[%s]%s", nickname, String.format(Locale.ENGLISH, "%s(%d)", template, count));
        cancelNotificationById(2);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            RingData ringData = message.getData(RingData.class);
            NotificationConfig config = buildRingConfig(ringData);
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(text);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(text);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(text);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(text);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            RingData ringData = message.getData(RingData.class);
            if (ringData != null && ringData.getRingType() == 1) {
                if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                    boolean shouldPlaySound = UserSettings.isMsgRemind();
                    boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                    applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
                }
            }
            notification = builder.build();
        }
        postNotification(2, notification);
        MessageProxy.sendMessage(40070007, false);
    }

    /**
     * Shows the ongoing match-game call under id 6, which is separate from the regular call's id
     * 1. The avatar is loaded synchronously, so it posts immediately. The result is stored in
     * talkingNotification for updateTalkingNotification.
     */
    public static void showMatchGameCallNotification(int userId, String nickname, String callTips, boolean showTicker) {
        Context currentUser = AppContext.getApplication();
        Intent intent = new Intent(currentUser, MatchGameCallUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userId", userId);

        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 6, Router.wrapIntent(currentUser, intent, true), PermissionCompat.getPendingIntentFlags());
        final RemoteViews remoteViews = new RemoteViews(AppContext.getApplication().getPackageName(), R.layout.custom_notification_calling);
        remoteViews.setTextViewText(R.id.call_notification_name, nickname);
        remoteViews.setTextViewText(R.id.call_talking_duration, callTips);
        // Chooses the avatar. When total progress exists and is complete, the user's real avatar
        // is shown (or the default icon if none is cached). When progress is incomplete or absent
        // but the user is in the match list, a role avatar for the current phase is shown.
        // Otherwise the layout's own image is kept.
        MatchGameTotalProgress totalProgress = CallSwitch.getTotalProgress();
        MatchGameMember member = MatchGameManager.findInMatchList(userId);
        if (totalProgress != null) {
            // Completion is exact equality of progress and total progress.
            if (totalProgress.getProgress() == totalProgress.getTotalProgress()) {
                BitmapDrawable bitmapDrawable = OrnamentAvatarHelper.getBitmapDrawable(userId);
                Bitmap bitmap = bitmapDrawable != null
                    ? bitmapDrawable.getBitmap()
                    : BitmapGenerator.decodeResource(AppContext.getApplication().getResources(), R.drawable.icon_notification_call_default);
                Bitmap roundedAvatar = ImageUtil.getRoundedBitmap(bitmap, 0.0F, 0);
                remoteViews.setImageViewBitmap(R.id.call_notification_avatar, roundedAvatar);
            } else if (member != null) {
                Bitmap bitmap = BitmapGenerator.decodeResource(AppContext.getApplication().getResources(), MatchGameResources.getRoleAvatarResId(MatchGameManager.getPhase(), member.getRoleId()));
                remoteViews.setImageViewBitmap(R.id.call_notification_avatar, bitmap);
            }
        } else if (member != null) {
            Bitmap bitmap = BitmapGenerator.decodeResource(AppContext.getApplication().getResources(), MatchGameResources.getRoleAvatarResId(MatchGameManager.getPhase(), member.getRoleId()));
            remoteViews.setImageViewBitmap(R.id.call_notification_avatar, bitmap);
        }

        // As in showCallNotification, the duration text is hidden on API 26 and up because only
        // the pre-26 refresh rewrites it.
        if (Build.VERSION.SDK_INT >= 26) {
            remoteViews.setViewVisibility(R.id.call_talking_duration, View.GONE);
            createChannel("0x001", NotificationNames.INSTANCE.getCallChannelName(), 2);
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, "0x001");
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(currentUser.getString(R.string.call_click_return_talking));
            builder.setCustomContentView(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);

            if (showTicker) {
                builder.setTicker(currentUser.getString(R.string.call_notification_in_talking));
            }
            talkingNotification = builder.build();

        } else {
            remoteViews.setViewVisibility(R.id.call_talking_duration, View.VISIBLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(currentUser.getText(R.string.app_name));
            builder.setContentText(currentUser.getString(R.string.call_click_return_talking));
            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
            
            if (showTicker) {
                builder.setTicker(currentUser.getString(R.string.call_notification_in_talking));
            }
            talkingNotification = builder.build();
        }
        talkingNotification.bigContentView = remoteViews;
        // Cancels the previous id-6 notification just before posting the new one. Unlike the
        // regular call path, no alert-once flag is set here.
        cancelTalkingNotification();
        postNotification(6, talkingNotification);
    }

    /**
     * Posts the random-match in-progress notice under id 15. Tapping it opens
     * RandomMatchServiceNotificationActivity in a new task.
     */
    public static void showRandomMatchNotification() {
        Context currentUser = AppContext.getApplication();

        Intent intent = new Intent(currentUser, RandomMatchServiceNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 is shared with showRandomMatchSuccess. The intents target different
        // activities, so the two PendingIntents do not match each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(currentUser, 0, intent, PermissionCompat.getPendingIntentFlags());
        cancelNotificationById(15);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationConfig config = buildRandomMatchConfig();
            Notification.Builder builder = NotificationBuilders.createBuilder(currentUser, config.channelId);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(AppContext.getString2(R.string.vst_string_random_match_text_success_notification_title));
            builder.setContentText(AppContext.getString2(R.string.vst_string_random_match_text_success_notification_content));
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            createChannelFromConfig(config);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(currentUser);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentTitle(AppContext.getString2(R.string.vst_string_random_match_text_success_notification_title));
            builder.setContentText(AppContext.getString2(R.string.vst_string_random_match_text_success_notification_content));
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setOnlyAlertOnce(true);
            if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
                boolean shouldPlaySound = UserSettings.isMsgRemind();
                boolean shouldPlayVibrate = UserSettings.isMsgVibrate();
                applyCompatSoundVibrate(builder, RingtoneManager.TYPE_NOTIFICATION, shouldPlaySound, shouldPlayVibrate);
            }
            notification = builder.build();
        }
        postNotification(15, notification);
    }

    /**
     * Posts a notice under id 14 that opens RoomFrameworkUI when tapped. It uses a custom layout
     * with a fixed room text and the app notification icon.
     */
    public static void showChatRoomNotification() {
        Context ctx = AppContext.getApplication();

        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 3, Router.wrapIntent(ctx, new Intent(ctx, RoomFrameworkUI.class), true), PermissionCompat.getPendingIntentFlags());
        RemoteViews remoteView = new RemoteViews(AppContext.getApplication().getPackageName(), R.layout.custom_notification_chat_room);
        remoteView.setTextViewText(R.id.chat_room_notification_room_name, ctx.getString(R.string.vst_string_room_screen_live_close_noti_message_an));
        remoteView.setImageViewResource(R.id.chat_room_notification_avatar, R.drawable.notification_icon);

        Notification notification;

        if (Build.VERSION.SDK_INT >= 26) {
            // Uses a low-importance channel, so on API 26 and up this notice does not make sound.
            // Only the pre-26 path below asks for the default sound at maximum priority.
            createChannel("0x002", NotificationNames.INSTANCE.getRoomChannelName(), NotificationManager.IMPORTANCE_LOW);
            Notification.Builder builder = NotificationBuilders.createBuilder(ctx, "0x002");
            builder.setSmallIcon(R.drawable.notification_transparent_icon);
            builder.setContentTitle(ctx.getString(R.string.app_name));
            builder.setContentText(ctx.getString(R.string.chat_room_click_return_room));
            builder.setCustomContentView(remoteView);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
            builder.setSmallIcon(R.drawable.notification_transparent_icon);
            builder.setContentTitle(ctx.getString(R.string.app_name));
            builder.setContentText(ctx.getString(R.string.chat_room_click_return_room));
            builder.setContent(remoteView);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setPriority(Notification.PRIORITY_MAX);
            notification = builder.build();
        }

        // The expanded view uses the same RemoteViews as the collapsed view.
        notification.bigContentView = remoteView;
        cancelNotificationById(14);
        postNotification(14, notification);
    }

    /**
     * Fills a new channel's sound and vibration from the config, after the ringer-mode and
     * quiet-hours filters. The platform fixes these settings when the channel id is first created,
     * so they only take effect for a channel id that does not exist yet.
     */
    public static void applyChannelSound(NotificationChannel notificationChannel, int channelType, NotificationConfig config) {
        if (shouldPlaySound(config.playSound)) {
            Uri noticeUri = RingtoneManager.getDefaultUri(channelType);
            // The default URI for channelType is used, which is TYPE_NOTIFICATION in every call
            // from this class.
            notificationChannel.setSound(noticeUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        } else {
            notificationChannel.setSound(null, null);
        }
        if (shouldVibrate(config.playVibrate)) {
            // In the platform's pattern format, the first value is the initial delay, then on and
            // off times alternate. This waits 500 ms, vibrates 500 ms, pauses 500 ms, then
            // vibrates 500 ms.
            notificationChannel.setVibrationPattern(new long[]{500, 500, 500, 500});
            notificationChannel.enableVibration(true);
        } else {
            // When vibration is not allowed, a single zero entry is set as the pattern instead of
            // disabling vibration.
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(true);
        }
    }

    /**
     * Pre-26 counterpart of applyChannelSound. It only adds sound or vibration when allowed and
     * leaves the builder's defaults alone otherwise.
     */
    public static void applyCompatSoundVibrate(NotificationCompat.Builder notificationBuilder, int channelType, boolean isSound, boolean isVibrate) {
        if (shouldPlaySound(isSound)) {
            Uri noticeUri = RingtoneManager.getDefaultUri(channelType);
            notificationBuilder.setSound(noticeUri);
        }
        if (shouldVibrate(isVibrate)) {
            notificationBuilder.setVibrate(new long[]{500, 500, 500, 500});
        }
    }

    /**
     * Rewrites the duration text on talkingNotification's content view and reposts it under the
     * given id. It does nothing on API 26 and up, where that text view is hidden, and does nothing
     * while no call notification has been built. Any failure is printed and ignored.
     */
    private static void refreshCallNotification(int type, String timeString) {
        if (talkingNotification != null && Build.VERSION.SDK_INT < 26) {
            try {
                // contentView is the RemoteViews passed to setContent in the pre-26 builders, so
                // this edits the same layout that holds the duration text.
                talkingNotification.contentView.setTextViewText(R.id.call_talking_duration, timeString);
                postNotification(type, talkingNotification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reposts under id 6, the match-game call id. It refreshes whatever talkingNotification
     * currently holds, so it should follow showMatchGameCallNotification.
     */
    public static void updateTalkingNotification(String timeString) {
        refreshCallNotification(6, timeString);
    }

    /**
     * Reposts under id 1, the regular call id. It should follow showCallNotification, whose
     * asynchronous avatar load delays the assignment of talkingNotification.
     */
    public static void updateCallNotification(String timeString) {
        refreshCallNotification(1, timeString);
    }

    /**
     * Registers the config's channel with its filtered sound and vibration. Calling this again for
     * an existing id does not change that channel's sound, which is why the flags are part of the
     * id.
     */
    private static void createChannelFromConfig(NotificationConfig config) {
        NotificationChannel channel = new NotificationChannel(config.channelId, config.channelName, config.importance);
        applyChannelSound(channel, RingtoneManager.TYPE_NOTIFICATION, config);

        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run before the matching notification is posted on API 26 and up. Each show method
        // calls it before postNotification.
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Cancels ids 1, 5, 6, 2, 14, 4, 7, 8, 11 and 13, plus id 12 when a match-game notification is
     * recorded. Chat cancellation also sends the MessageProxy signal. Ids 10, 15, 17 and 18 are
     * not touched here.
     */
    public static void cancelAllNotifications() {
        cancelIncomingCall();
        cancelOtherNotification();
        cancelTalkingNotification();
        cancelChatNotification();
        cancelChatRoomNotification();
        cancelGroupChatNotification();
        cancelGiftNotification();
        cancelNewFriendNotification();
        cancelPendingNotification();
        cancelMatchGameNotification();
        cancelMomentNotification();
    }

    /**
     * Clears every notification this app has posted. Failures are logged through Logger2 and
     * reported to Crashlytics instead of being thrown.
     */
    public static void cancelAll() {
        NotificationManager mgr = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            mgr.cancelAll();
        } catch (Exception e) {
            Logger2.exception(e, "NotificationManager", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void cancelIncomingCall() {
        cancelNotificationById(1);
    }

    public static void cancelSpecialNotification() {
        cancelNotificationById(10);
    }

    public static void cancelPendingNotification() {
        cancelNotificationById(11);
    }

    /**
     * Gates cancelMatchGameNotification: id 12 is cancelled only while this is non-null, and the
     * field is cleared afterwards.
     */
    private static Notification matchGameNotification;

    public static void cancelMatchGameNotification() {
        if (matchGameNotification != null) {
            cancelNotificationById(12);
            matchGameNotification = null;
        }
    }

    public static void cancelNewFriendNotification() {
        cancelNotificationById(8);
    }

    public static void cancelGiftNotification() {
        cancelNotificationById(7);
    }

    public static void cancelGroupChatNotification() {
        cancelNotificationById(4);
    }

    public static void cancelChatRoomNotification() {
        cancelNotificationById(14);
    }

    public static void cancelRandomMatchNotifications() {
        cancelNotificationById(18);
        cancelNotificationById(17);
    }

    /**
     * Besides removing id 2, it sends the same MessageProxy message used after posting chat
     * notices, with true in place of false.
     */
    public static void cancelChatNotification() {
        cancelNotificationById(2);
        MessageProxy.sendMessage(40070007, true);
    }

    /**
     * All cancel helpers route through here. Any exception from the NotificationManager is
     * swallowed, so cancelling an id that is not showing is harmless.
     */
    private static void cancelNotificationById(int type) {
        try {
            final NotificationManager manager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(type);
        } catch (Exception ignored) {
        }
    }

    public static void cancelMomentNotification() {
        cancelNotificationById(13);
    }

    public static void cancelOtherNotification() {
        cancelNotificationById(5);
    }

    public static void cancelTalkingNotification() {
        cancelNotificationById(6);
    }

    /**
     * Registers a channel with no sound or vibration setup, as used for the fixed call and
     * chat-room channels. API 26 is required for NotificationChannel; the show methods only call
     * this on that branch.
     */
    public static void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    // The channel id carries the sound and vibrate flags
    private static String buildChannelId(String baseId, boolean shouldPlaySound, boolean shouldPlayVibrate) {
        // For example, "0x004" with sound on and vibration off gives "0x004_playRing", and with
        // both on gives "0x004_playRing_playVibrate". With both off the base id is returned
        // unchanged.
        return baseId
            + (shouldPlaySound ? "_playRing" : "")
            + (shouldPlayVibrate ? "_playVibrate" : "");
    }

    /**
     * Random-match success notices get their own base id and the message channel name. Unlike the
     * pre-26 path in showRandomMatchSuccess, this config does not check GameRoomManager.
     */
    private static NotificationConfig buildRandomMatchSuccessConfig() {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
            config.playSound = UserSettings.isMsgRemind();
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        // The id carries config.playSound and config.playVibrate, so each flag combination gets its
        // own channel, and the flags reach applyChannelSound when that channel is first created.
        config.channelId = buildChannelId("0x009", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getMessageChannelName();
        config.importance = 4;
        return config;
    }

    /**
     * Shares base id and channel name with the gift, group and moment configs, so all four differ
     * only by their flag suffixes.
     */
    private static NotificationConfig buildNewFriendConfig() {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
            config.playSound = UserSettings.isMsgRemind();
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        config.channelId = buildChannelId("0x004", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getNoticeChannelName();
        config.importance = 4;
        return config;
    }

    private static NotificationConfig buildGiftConfig() {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
            config.playSound = UserSettings.isMsgRemind();
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        config.channelId = buildChannelId("0x004", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getNoticeChannelName();
        config.importance = 4;
        return config;
    }

    private static NotificationConfig buildGroupConfig() {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2() && !ChatRoomManager.isInRoomActive()) {
            config.playSound = UserSettings.isMsgRemind();
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        config.channelId = buildChannelId("0x004", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getNoticeChannelName();
        config.importance = 4;
        return config;
    }

    /**
     * Chat channel config used for chat, private and interaction notices. Flags are set only
     * outside a call and when the sender is a friend, stranger filtering is off, or the sender is
     * 10000. Otherwise the bare "0x003" channel is used with no sound or vibration.
     */
    private static NotificationConfig buildChatConfig(int otherUserId) {
        NotificationConfig config = new NotificationConfig();
        if (!CallManager.isCallActive2()
            && (FriendManager.isFriend(otherUserId)
                || !UserSettings.isStrangerApply()
                || otherUserId == 10000)) {
            config.playSound = UserSettings.isMsgRemind();
            // Inside an active chat room, sound is dropped but vibration keeps the user's setting.
            // For example, remind and vibrate both on gives "0x003_playVibrate".
            if (ChatRoomManager.isInRoomActive()) {
                config.playSound = false;
            }
            config.playVibrate = UserSettings.isMsgVibrate();
        }
        config.channelId = buildChannelId("0x003", config.playSound, config.playVibrate);
        config.channelName = NotificationNames.INSTANCE.getMessageChannelName();
        config.importance = 4;
        return config;
    }

    /**
     * Mutable holder passed from a build*Config method to createChannelFromConfig. The flags
     * default to false, so any path that skips the setting checks yields a silent, non-vibrating
     * channel.
     */
    private static class NotificationConfig {
        String channelId = "";
        String channelName = "";
        int importance;
        boolean playSound = false;
        boolean playVibrate = false;
    }
}
