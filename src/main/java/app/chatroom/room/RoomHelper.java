/*
 * Static chat-room helpers for joining a room, kicking and blacklisting members, time and duration
 * text, rank badges, room reports, audio-mix toggling and screen recording. Screen recording runs
 * across three calls. showRecordOptions asks EffectRenderer for capture and passes a
 * ScreenRecordListener. startRecordScreen then writes to recordFilePath and registers a type-3
 * recording with RoomRecordManager. stopRecordScreen ends it and either keeps the file for the
 * album, which the listener reports later, or deletes it. Results leave mostly as ChatRoomRequest
 * calls or MessageProxy messages, and network work is handed to Dispatcher threads.
 */
package app.chatroom.room;

import app.context.FileUtils;
import app.context.AppContext;

import app.game.GameMatchManager;

import ornament.cache.UsableOrnamentCache;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import api.web.chatroom.ChatRoomReportApi;
import api.web.chatroom.RoomTraceLog;

import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.JoinRoomParam;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.RoomInfo;
import chatroom.core.widget.RoomUserMenuDialog;
import chatroom.core.widget.MagicGiftDialog;
import chatroom.dialog.DeliveryAnimDialog;
import chatroom.music.model.PlayingMusic;
import chatroom.record.RoomRecorderUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.device.VersionHelper;
import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.TorvedorDialogBase;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.audio.mode.AudioModeHelper;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.CheckBoxDialog;
import common.widget.dialog.YWAlertDialog;

import java.lang.ref.WeakReference;

import app.request.AudioChannelJoiner;
import app.request.ChatRoomRequest;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.guard.KickGuard;
import app.guard.RemoveMemberGuard;

import pelnefen.LoginManager2;

import app.playlist.PlaylistManager;

import app.permission.PermissionSettingsHelper;

import app.prefs.UserSettings;

import app.roomrecord.RoomRecordManager;

import app.chatroom.video.ScreenShareManager;

import toast.ToastUtils;

import audio.Tracer;

import logging.Logger2;

import video.screenrecord.EffectRenderer;

/**
 * Static helpers for the chat room. Holds the password from the last started join and the current
 * screen-recording file path, and lazily builds shared image display options.
 */
public abstract class RoomHelper {
	private static DisplayOptions avatarDisplayOptions;

	private static RoundParams roundCornerParams;

	private static String roomPassword;

	/**
	 * Faces 1 to 6 map to their own drawable; 0, negatives and anything above 6 fall back to the
	 * face-1 image.
	 */
	public static int getDiceResultIcon(int diceNum) {
		switch (diceNum) {
		case 1:
			return R.drawable.chat_room_dice_game_result_1;
		case 2:
			return R.drawable.chat_room_dice_game_result_2;
		case 3:
			return R.drawable.chat_room_dice_game_result_3;
		case 4:
			return R.drawable.chat_room_dice_game_result_4;
		case 5:
			return R.drawable.chat_room_dice_game_result_5;
		case 6:
			return R.drawable.chat_room_dice_game_result_6;
		default:
			return R.drawable.chat_room_dice_game_result_1;
		}
	}

	/**
	 * Returns an empty string rather than null when no join has stored a password yet, or when the
	 * stored password was null.
	 */
	public static String getRoomPassword() {
		return roomPassword != null ? roomPassword : "";
	}

	/**
	 * Types 3, 4 and unknown values share one icon. Keep this switch in step with
	 * getCalteZaName, which groups the types the same way.
	 */
	public static int getAccompanyMozhiIcon(int motionType) {
		switch (motionType) {
		case 1:
			return R.drawable.accompany_mozhi_b;
		case 2:
			return R.drawable.accompany_mozhi_c;
		case 3:
			return R.drawable.accompany_mozhi_a;
		case 4:
			return R.drawable.accompany_mozhi_a;
		case 5:
			return R.drawable.magic_finger_fire;
		default:
			return R.drawable.accompany_mozhi_a;
		}
	}

	/**
	 * Types 3, 4 and any unknown value all resolve to the same "dream" string, matching the icon
	 * grouping in getAccompanyMozhiIcon.
	 */
	public static String getCalteZaName(int motionType) {
		switch (motionType) {
		case 1:
			return AppContext.getApplication().getString(R.string.vst_string_magic_finger_heart);
		case 2:
			return AppContext.getApplication().getString(R.string.vst_string_magic_finger_snow);
		case 3:
			return AppContext.getApplication().getString(R.string.vst_string_magic_finger_dream);
		case 4:
			return AppContext.getApplication().getString(R.string.vst_string_magic_finger_dream);
		case 5:
			return AppContext.getApplication().getString(R.string.vst_string_magic_finger_fire);
		default:
			return AppContext.getApplication().getString(R.string.vst_string_magic_finger_dream);
		}
	}

	public static String getDefaultNameColor(MemberInfo member) {
		return "#ffc21c";
	}

	/**
	 * Adds "..." after cutting, so the result can be up to limit + 3 characters long: "abcdef"
	 * with limit 3 gives "abc...", and "abc" with limit 3 is returned unchanged. A null text
	 * throws NullPointerException at length().
	 */
	public static String truncateText(String text, int limit) {
		if (text.length() > limit) {
			return text.substring(0, limit) + "...";
		}
		return text;
	}

	/**
	 * The upper bound is ten 365-day years in seconds (3600 * 24 * 365 * 10 = 315,360,000, which
	 * still fits an int), so both zero and implausibly large values count as not recently opened.
	 */
	public static boolean isRecentlyOpened(RoomInfo roomInfo) {
		long lastOpenSeconds = roomInfo.getLastOpenSeconds();
		return lastOpenSeconds > 0 && lastOpenSeconds <= 3600 * 24 * 365 * 10;
	}

	/**
	 * Builds a JoinRoomParam and sends it with ChatRoomRequest.joinChatRoom. Only the honor values
	 * come from an asynchronous query, so the request is sent from inside that callback rather
	 * than before this method returns.
	 */
	public static void joinRoom(JoinRoom joinRoom, String password, boolean isSwitchRoom) {
		// isSceneFour is checked before scene type 4 is set below; a call that arrives while the
		// check holds only logs and returns, so a second join does not start on top of the first.
		if (ChatRoomManager.isSceneFour()) {
			Logger2.warn("RoomStateManager.isJoining:" + true);
			return;
		}
		// Stored after the in-progress check, so a call that returns early keeps the password.
		roomPassword = password;
		ChatRoomManager.setRoomSceneType(4);
		String name = UserCardManager.getUserName4(MasterManager.getMasterId());
		boolean isSelfRoom = joinRoom.getRoomId() == MasterManager.getMasterId();
		// The room name is only filled in when joining one's own room, which is recognised by the
		// room id being equal to the master user's id; other rooms send an empty name.
		String roomName = isSelfRoom ? RoomInfoManager.getMyRoomInfo().getRoomName() : "";
		String model = Build.MODEL;

		// Audio channel parameters are reset and the audio mode refreshed before the honor query
		// starts, so this work happens even if the callback comes late.
		resetRoomState();
		AudioModeHelper.checkUpdate();
		Tracer.trace("processIncall");

		Logger2.info("call UserDisplayUtils.getUserHonor Begin");
		UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), (card, honor) -> {
			Logger2.info("call UserDisplayUtils.getUserHonor End");
			// A missing honor is replaced with an empty UserHonor so the wealth, online-duration
			// and charm setters below still get values instead of throwing.
			if (honor == null) {
				honor = new UserHonor();
			}
			ChatRoomManager.setRoomLevel(joinRoom.getJoinType());

			JoinRoomParam.Builder builder = new JoinRoomParam.Builder();
			builder.setRoomId(joinRoom.getRoomId())
					.setClientVersion(VersionUtils.getVersionMinor())
					.setRoomType(joinRoom.getRoomType())
					.setUserName(name)
					.setRoomName(roomName)
					.setPassword(password)
					.setIsJoinSelfRoom(isSelfRoom ? 1 : 0)
					.setIsSwitchRoom(isSwitchRoom ? 1 : 0)
					.setJoinType(joinRoom.getJoinType())
					.setPhoneType(model)
					.setPhoneOS(1)
					.setGender(UserCardManager.getMasterCard().getGenderType())
					.setBirthDay(UserCardManager.getMasterCard().getBirthday())
					.setWealth(honor.getWealth())
					.setOnlineDur(honor.getOnlineMinutes())
					.setCharm(honor.getCharm())
					.setReseved("")
					.setFollowUserName(joinRoom.getRelatedName())
					.setFollowUserID(joinRoom.getRelatedId())
					.setMountsID(UsableOrnamentCache.getOrnamentIdByType(4))
					.setSpecialEffectID(UsableOrnamentCache.getOrnamentIdByType(7));
			// Location is sent only when both the LBS setting and the map-find-person setting are
			// on; otherwise latitude and longitude go out as 0, 0.
			boolean isLbs = UserSettings.isEnableLbs() && UserSettings.isMapFindPerson();

			double LbsLatitude = isLbs ? MasterManager.getMaster().getLatitude() : 0;
			double LbsLongitude = isLbs ? MasterManager.getMaster().getLongitude() : 0;
			builder.setLatitude(LbsLatitude)
					.setLongitude(LbsLongitude);
			int sceneId = joinRoom.getRoom().getSceneId();
			builder.setSceneId(sceneId);
			Logger2.info("call ChatRoomRequest.joinChatRoom Begin");
			ChatRoomRequest.joinChatRoom(builder.builder());
			Logger2.info("call ChatRoomRequest.joinChatRoom End");
		}, false);
	}

	/**
	 * Kicks a member without network or confirmation checks of its own. KickGuard may veto the
	 * kick first. When a game is running for the member, checkKickCount decides: true shows a
	 * confirm dialog whose OK runs the kick and whose cancel does nothing, false kicks at once.
	 */
	public static void kickMember(int memberId) {
		if (KickGuard.INSTANCE.intercept(memberId)) {
			return;
		}

		Runnable act = () -> {
			ChatRoomRequest.kickOut(memberId);
		};
		if (GameMatchManager.isGameRunningFor(memberId)) {
			GameMatchManager.INSTANCE.checkKickCount((t) -> {
				if (t) {
					YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
					builder.setTitleText(AppContext.getString2(R.string.vst_string_room_game_limit_kick_out));
					// The same Runnable used on the direct path is wrapped here, so both branches
					// send an identical kickOut request.
					builder.setPositiveButton(R.string.vst_string_common_ok, new RunnableConfirmListener(act));
					builder.setNegativeButton(R.string.common_cancel, null);
					builder.create(false).show(AppContext.getTopActivity(), "showKickDialog2");
				} else {
					act.run();
				}
				// The callback must return a value, and nothing reads it, so null is returned on
				// both branches.
				return null;
			});
		} else {
			act.run();
		}
	}

	/**
	 * Same flow as kickMember, with a network check in front: if the activity reports the network
	 * unavailable, nothing is sent. The confirm dialog uses KickConfirmListener instead of a
	 * wrapped Runnable.
	 */
	public static void kickMemberChecked(BaseActivity activity, int memberId) {
		if (activity.showNetworkUnavailableIfNeed()) {
			return;
		}
		if (KickGuard.INSTANCE.intercept(memberId)) {
			return;
		}
		if (GameMatchManager.isGameRunningFor(memberId)) {
			GameMatchManager.INSTANCE.checkKickCount((t) -> {
				if (t) {
					YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
					builder.setTitleText(AppContext.getString2(R.string.vst_string_room_game_limit_kick_out));
					builder.setPositiveButton(R.string.vst_string_common_ok, new KickConfirmListener(memberId));
					builder.setNegativeButton(R.string.common_cancel, null);
					builder.create(false).show(AppContext.getTopActivity(), "showKickDialog2");
				} else {
					ChatRoomRequest.kickOut(memberId);
				}
				return null;
			});
		} else {
			ChatRoomRequest.kickOut(memberId);
		}
	}

	/**
	 * Picks the largest unit that fits and uses integer division, so the value is rounded down.
	 * For example 59 gives "just now", 7200 gives 2 hours and 90000 gives 1 day. Negative values
	 * also fall into "just now".
	 */
	public static String getTimeAgoText(long diffSecond) {
		Context context = AppContext.getApplication();
		if (diffSecond < 60) {
			return context.getString(R.string.vst_string_common_time_just_now);
		} else if (diffSecond < 3600) {
			long minute = diffSecond / 60;
			return RtlUtils.rtlTimeChange(minute, R.string.vst_string_common_time_before_minutes);
		} else if (diffSecond < 86400) {
			long hours = diffSecond / 3600;
			return RtlUtils.rtlTimeChange(hours, R.string.vst_string_common_time_before_hours);
		} else {
			long days = diffSecond / 86400;
			return RtlUtils.rtlTimeChange(days, R.string.vst_string_common_time_before_days);
		}
	}

	/**
	 * Months count as 30 days and years as 365 days, and every step rounds down with integer
	 * division. For example 5,184,000 seconds (60 days) gives 2 months, and 40,000,000 gives 1
	 * year.
	 */
	public static String getDurationText(int durationSecond) {
		Context context = AppContext.getApplication();
		if (durationSecond < 60) {
			return durationSecond + context.getString(R.string.vst_string_common_seconds);
		} else if (durationSecond < 3600) {
			int minute = durationSecond / 60;
			return minute + context.getString(R.string.common_minute);
		} else if (durationSecond < 86400) {
			int hours = durationSecond / 3600;
			return hours + context.getString(R.string.common_hour);
		} else if (durationSecond < 86400 * 30) {
			int days = durationSecond / 86400;
			return days + context.getString(R.string.common_day);
		} else if (durationSecond < 86400 * 365) {
			int month = durationSecond / (86400 * 30);
			return month + context.getString(R.string.vst_string_new_common_month_an);
		}
		int year = durationSecond / (86400 * 365);
		return year + context.getString(R.string.vst_string_common_year);
	}

	/**
	 * enableAudioMode and disableAudioMode both always return true. They start and stop recording
	 * type 3, the same type that startRecordScreen and stopRecordScreen use.
	 */
	public static boolean enableAudioMode() {
		EffectRenderer.getInstance().enableAudio();
		RoomRecordManager.getInstance().startRecord(3);
		return true;
	}

	public static boolean disableAudioMode() {
		EffectRenderer.getInstance().disableAudio();
		RoomRecordManager.getInstance().stopRecord(3);
		return true;
	}

	/**
	 * The report and the callback run one after the other on the interrupt single thread, not on
	 * the caller's thread. The callback gets the index with two zeros and is skipped when null.
	 */
	public static void setMemberStateAsync(int index, boolean isBanned, Callback callback) {
		Dispatcher.runOnInterruptSingleThread(() -> {
			ChatRoomRequest.reportSelfInterrupted(index, isBanned);
			if (callback != null) {
				callback.onCallback(index, 0, 0);
			}
		});
	}

	/**
	 * reason 1 shows the kick wording and any other reason shows the blacklist wording. Either
	 * way, confirming sends setBlackList with that same reason.
	 */
	public static void showKickConfirmDialog(final BaseActivity activity, final int userID, final int reason) {
		AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
		builder.setTitle(R.string.common_prompt);
		int stringId;
		if (reason == 1) stringId = R.string.vst_string_are_you_sure_kickout_his_an;
		else stringId = R.string.chat_room_remove_blacklist_tips;
		builder.setMessage(stringId);
		final DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
			// These checks run again at click time because the dialog may stay open while the
			// activity stops or the network drops; a guard veto also ends here without any
			// request.
			if (!ActivityHelper.isActivityRunning(activity) || activity.showNetworkUnavailableIfNeed() || RemoveMemberGuard.INSTANCE.intercept(userID)) {
				return;
			}
			// The waiting dialog is shown before the request and times out after 15000 ms with a
			// failure toast.
			activity.showWaitingDialog("", 15000, () -> activity.showToast(R.string.chat_room_kick_out_failed));
			ChatRoomRequest.setBlackList(userID, reason);
		};
		DialogInterface.OnClickListener cancelListener = null;
		builder.setPositiveButton(R.string.vst_string_common_ok, confirmListener);
		builder.setNegativeButton(R.string.common_cancel, cancelListener);
		builder.create().show();
	}

	public static void resetRoomState() {
		AudioChannelJoiner.startAudioChannelParams();
	}

	/**
	 * First fills the view at once from local data: the playing track's player name for the music
	 * user, otherwise the member's name in the room, then the cached user name, then blank.
	 * Clearing to blank keeps a reused view from showing an earlier name.
	 */
	public static void bindUserName(final int userId, final TextView tvName) {
		if (UserCardManager.isMusicUser(userId)) {
			PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
			if (playingMusic.getPlayId() != 0 && !TextUtils.isEmpty(playingMusic.getPlayerName())) {
				tvName.setText(playingMusic.getPlayerName());
			} else {
				tvName.setText("");
			}
			return;
		}
		// The music-user branch above returns before this point, so only ordinary users get the
		// asynchronous card lookup below.
		MemberInfo memberInfo = ChatRoomManager.findMemberInfo(userId);
		if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getUserName())) {
			tvName.setText(memberInfo.getUserName());
		} else if (!TextUtils.isEmpty(UserCardManager.getUserName4(userId))) {
			tvName.setText(UserCardManager.getUserName4(userId));
		} else {
			tvName.setText("");
		}
		// The TextView is held weakly so the pending card query does not keep the view alive. The
		// late result is dropped if the view is gone, or if the card or its name is empty.
		WeakReference<TextView> tvNameWeakRef = new WeakReference<>(tvName);
		UserDisplayUtils.queryUserCardByType(userId, (card, honor) -> {
			TextView weakRefTvName = tvNameWeakRef.get();
			if (weakRefTvName != null && card != null) {
				String userName = card.getUserName();
				if (!TextUtils.isEmpty(userName)) {
					weakRefTvName.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), UserDisplayUtils.getDisplayName(userId, card), ParseIOSEmoji.EmojiType.SMALL));
				}
			}
		}, 2);
	}

	public static void showUserMenu(FragmentActivity hostActivity, int userID) {
		ActivityHelper.hideSoftInput(hostActivity);
		// The soft keyboard is hidden before the null check, and a non-null host must be a
		// BaseActivity because of the cast.
		if (hostActivity == null || !((BaseActivity) hostActivity).isVisible()) {
			return;
		}
		RoomUserMenuDialog.show(hostActivity, userID);
	}

	/**
	 * Before Lollipop this goes straight to the audio recorder screen with no chooser and no
	 * permission check. Otherwise a chooser opens with close, voice and video options. The context
	 * must be an Activity, because the video option casts it.
	 */
	public static void showRecordOptions(Context context) {
		if (!VersionHelper.hasLollipop()) {
			context.startActivity(new Intent(context, RoomRecorderUI.class));
			return;
		}
		// Recording is refused while the master user is sharing the screen.
		if (ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
			ToastUtils.showResourceDefault(R.string.chat_room_share_screen_is_refuse_when_sharing);
			return;
		}
		TorvedorDialogBase dialog = new TorvedorDialogBase(context);
		dialog.setContentView(R.layout.view_chat_room_choose_recording);
		dialog.setExitVisiable(false);
		dialog.setOnClickListener(R.id.icon_chat_room_recording_close, view -> dialog.dismiss());
		dialog.setOnClickListener(R.id.icon_chat_room_recording_voice, view -> {
			Room room = ChatRoomManager.getRoom();
			// Recording is allowed when the master owns the room, when there is no current room,
			// or when the room's limit type is 0; otherwise the toast depends on the limit type.
			if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || room == null || room.getLimitType() == 0) {
				context.startActivity(new Intent(context, RoomRecorderUI.class));
				dialog.dismiss();
			} else {
				RoomRecordManager.getInstance().showRecordDisabledToast(room.getLimitType());
				dialog.dismiss();
			}
		});
		dialog.setOnClickListener(R.id.icon_chat_room_recording_video, view -> {
			Room room = ChatRoomManager.getRoom();
			if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || room == null || room.getLimitType() == 0) {
				// Needs 1024 * 1024 * 16 = 16,777,216 of free space. On failure the chooser stays
				// open, because this return skips the dismiss below.
				if (!FileUtils.hasEnoughSpace(1024 * 1024 * 16)) {
					ToastUtils.showResourceDefault(R.string.common_sdcardsize_notenough);
					return;
				}

				EffectRenderer.getInstance().init(context.getApplicationContext());
				Logger2.debug("tryRecordScreen", "tryRecordScreen");
				// Only asks for capture here; actual recording starts later in startRecordScreen.
				// Error codes 12 and 13 each show a fixed message, and the chooser closes whatever
				// the code.
				int errorCode = EffectRenderer.getInstance().requestRecordScreen((Activity) context, new ScreenRecordListener());
				if (errorCode == 12) {
					ToastUtils.showTextDefault("系统版本低，不支持录屏");
				} else if (errorCode == 13) {
					ToastUtils.showTextDefault("系统不支持硬编码，不能录屏");
				}

				dialog.dismiss();
			} else {
				RoomRecordManager.getInstance().showRecordDisabledToast(room.getLimitType());
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public static void showRecordPermissionDenied(Context context, DialogInterface.OnClickListener listener) {
		AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
		builder.setTitle(R.string.common_prompt);
		builder.setMessage(R.string.chat_room_check_record_audio_permission_failed);
		builder.setPositiveButton(R.string.vst_string_common_new_i_known, listener);
		builder.create().show();
	}

	/**
	 * Copies the animation file from assets to the cache only if it is not already there, on the
	 * calling thread, before posting to the UI thread.
	 */
	public static void showDeliveryAnim(final DeliveryUserModel deliveryUserModel) {
		String deliverySvgaPath = CachePaths.elbeLiaSvgaPath("chat_room_delivery_anim.svga");
		if (!FileUtils.exists(deliverySvgaPath)) {
			FileUtils.copyAssetFile(AppContext.getApplication().getAssets(), "svga/" + "chat_room_delivery_anim.svga", deliverySvgaPath);
		}
		Dispatcher.runOnUiThread(() -> {
			FragmentActivity activity = AppContext.getTopActivity();
			// Shows nothing if there is no top activity or it is finishing or destroyed.
			if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
				DeliveryAnimDialog deliveryAnimDialog = DeliveryAnimDialog.Companion.newInstance(deliveryUserModel);
				// After the animation, message 40120337 is sent only when the master user is a
				// delivery user and is in their own room, that is, the room id equals the master
				// id.
				deliveryAnimDialog.setOnDismissListener(dialog -> {
					if (deliveryUserModel.isDeliveryUser(MasterManager.getMasterId())) {
						if (MasterManager.getMasterId() == deliveryUserModel.getRoomId()) {
							MessageProxy.sendMessage(40120337, deliveryUserModel);
						}
					}
				});
				deliveryAnimDialog.show(activity, "DeliveryAnimDialog");
			}
		});
	}

	/**
	 * Only the null check uses context; the dialog is shown on the current top activity. Both
	 * buttons send message 40000053. The positive one also opens permission settings and shows a
	 * toast if no settings activity can be found.
	 */
	public static void showAudioRecordErrorDialog(Context context) {
		if (context == null) {
			return;
		}
		PermissionSettingsHelper.getInstance().showPermissionDialog(AppContext.getTopActivity(), R.string.room_audio_record_error_tips, (view, flag) -> {
			MessageProxy.sendEmptyMessage(40000053);
			try {
				PermissionSettingsHelper.getInstance().openPermissionSettings(AppContext.getTopActivity());
			} catch (ActivityNotFoundException e) {
				ToastUtils.showResourceDefault(R.string.chat_room_setting_activity_not_fund);
			}
		}, (view, flag) -> MessageProxy.sendEmptyMessage(40000053));
	}

	/**
	 * context must be an Activity because of the cast used to hide the soft keyboard.
	 */
	public static void showRoomMemberDialog(Context context, final int masterId) {
		ActivityHelper.hideSoftInput((Activity) context);
		MagicGiftDialog.showDialog(context, masterId);
	}

	/**
	 * Set by startRecordScreen. stopRecordScreen deletes it when the recording is discarded, and
	 * ScreenRecordListener reads it through getRecordFilePath when saving to the album.
	 */
	private static String recordFilePath;

	/**
	 * Receives the request code, result code and Intent from the capture request started in
	 * showRecordOptions and passes them unchanged to EffectRenderer.
	 */
	public static void startRecordScreen(int requestCode, int resultCode, Intent data, Context context) {


		Room room = ChatRoomManager.getRoom();
		// Repeats the owner and limit-type rule from showRecordOptions, so a limit set after the
		// chooser closed still blocks recording; the empty branch means recording may go on.
		if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || room == null || room.getLimitType() == 0) {
		} else {
			RoomRecordManager.getInstance().showRecordDisabledToast(room.getLimitType());
			return;
		}

		Logger2.verbose("tryRecordScreen", "startRecordScreen context not null ? " + (context != null));
		// Each recording gets a new file name made from the current time in milliseconds followed
		// by myrecord.mp4.
		recordFilePath = CachePaths.recordScreenPath(System.currentTimeMillis() + "myrecord.mp4");

		int errorCode = EffectRenderer.getInstance().startRecordScreen(requestCode, resultCode, data, recordFilePath, 1600, 15, context);
		if (errorCode == 12) {
			ToastUtils.showTextDefault("系统版本低，不支持录屏");
			return;
		} else if (errorCode == 13) {
			ToastUtils.showTextDefault("系统不支持硬编码，不能录屏");
			return;
		}
		RoomTraceLog.logRoomRecord(3);

		// Only reached when EffectRenderer returned neither 12 nor 13; the type 3 registered here
		// is what stopRecordScreen checks for.
		RoomRecordManager.getInstance().beginRecording(60, 3);
	}

	//关闭录屏
	public static boolean stopRecordScreen(boolean isToAlbum) {

		// Returns false and does nothing when no recording is registered (state 0) or when the
		// current recording is not a screen recording (type 3).
		if (RoomRecordManager.getInstance().getState() == 0 || RoomRecordManager.getInstance().getType() != 3) {
			return false;
		}

		Logger2.debug("tryRecordScreen", "stopRecordScreen");

		if (RoomRecordManager.getInstance().getState() == 2 || RoomRecordManager.getInstance().getState() == 3) {
			if (isToAlbum) {
				// A recording shorter than 4 is not saved: a toast shows the minimum and the
				// method returns false while recording continues.
				if (RoomRecordManager.getInstance().getElapsed() < 4) {
					ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.screen_record_time_too_short, 4));
					return false;
				}

				// The album flag has to be set before stopping, because
				// ScreenRecordListener.onRecordStopped reads it to decide whether to announce the
				// file.
				RoomRecordManager.getInstance().setSaveToAlbum(true);
				EffectRenderer.getInstance().stopRecordScreen();
				MessageProxy.sendMessage(40120105, -1);
			} else {
				RoomRecordManager.getInstance().setSaveToAlbum(false);
				EffectRenderer.getInstance().stopRecordScreen();
				MessageProxy.sendMessage(40120105, -1);

				// A discarded recording's file is deleted right after stop is requested; the other
				// states below also discard.
				FileUtils.delete(recordFilePath);
			}

		} else {
			RoomRecordManager.getInstance().setSaveToAlbum(false);
			EffectRenderer.getInstance().stopRecordScreen();
			MessageProxy.sendMessage(40120105, -1);

			FileUtils.delete(recordFilePath);
		}
		// Runs on every path that stopped recording; it ends the audio callback that
		// ScreenRecordListener started and clears the record manager.
		ChatRoomRequest.stopAudioCallback();
		RoomRecordManager.getInstance().reset();
		return true;
	}

	public static CharSequence tintWithThemeColor(CharSequence text) {
		return TextHelper.tint(text, AppContext.getApplication().getResources().getColor(R.color.lemo_theme_color));
	}

	/**
	 * Toggles the room audio mix. Turning it on also turns the microphone on, and turning it off
	 * turns the microphone off before the mix. Each path ends with message 40120263.
	 */
	public static void toggleAudioMix(Context context) {
		if (!AudioSingletonProvider.getNormalRoomAudio().isMixOpen()) {
			// While the tip setting is on, turning the mix on waits for the tip dialog's confirm
			// button; dismissing the dialog leaves the mix off.
			if (UserSettings.isShowTipsWhileOpenAudioMix()) {
				CheckBoxDialog.Builder builder = new CheckBoxDialog.Builder(context);
				builder.setCancelable3(true);
				builder.setCanceledOnTouchOutside2(true);
				builder.setTitle(context.getString(R.string.chat_room_audio_mix));
				builder.setMessage(context.getString(R.string.vst_string_mix_switch_tips_an));
				builder.setCheckBoxText(context.getString(R.string.vst_string_common_do_not_notify_again));

				// Confirming turns the tip off only when the box is ticked.
				builder.setPositiveButton(context.getString(R.string.vst_string_common_ok), (dialog1, isChecked) -> {
					UserSettings.setIsShowTipsWhileOpenAudioMix(!isChecked);
					AudioSingletonProvider.getNormalRoomAudio().toggleMix();
					ChatRoomManager.setMicrophone(true);
					MessageProxy.sendEmptyMessage(40120263);
				});
				CheckBoxDialog dialog = builder.create();

				dialog.show();
			} else {
				AudioSingletonProvider.getNormalRoomAudio().toggleMix();
				ChatRoomManager.setMicrophone(true);
				// The stored setting is read back from the audio object after toggling, so it
				// records the actual mix state.
				UserSettings.setIsOpenAudioMix(AudioSingletonProvider.getNormalRoomAudio().isMixOpen());

				MessageProxy.sendEmptyMessage(40120263);
			}
		} else {
			//断开麦克风
			ChatRoomManager.setMicrophone(false);
			//断开音乐
			AudioSingletonProvider.getNormalRoomAudio().toggleMix();
			MessageProxy.sendEmptyMessage(40120263);
		}

	}

	/**
	 * The rank code's hundreds digit picks the period (1 month, 2 week, 3 day) and its last digit
	 * picks the place (1 to 3). For example 202 shows the second-place icon with the week label.
	 */
	public static void bindLikeRankView(FrameLayout layout, Room room) {
		ImageView ivRank = layout.findViewById(R.id.ivLikeRank);
		TextView tvRankType = layout.findViewById(R.id.tvLikeRank);
		String month = AppContext.getString2(R.string.vst_string_profile_accompany_mon);
		String day = AppContext.getString2(R.string.vst_string_profile_accompany_day);
		String week = AppContext.getString2(R.string.vst_string_profile_accompany_week);
		// A null room leaves the layout untouched, including its current visibility.
		if (room != null) {
			layout.setVisibility(View.VISIBLE);
			int rankCode = room.getPraiseRank();
			boolean isHide = false;
			switch (rankCode) {
				case 101:
					ivRank.setImageResource(R.drawable.room_like_rank_1);
					tvRankType.setText(month);
					break;
				case 102:
					ivRank.setImageResource(R.drawable.room_like_rank_2);
					tvRankType.setText(month);
					break;
				case 103:
					ivRank.setImageResource(R.drawable.room_like_rank_3);
					tvRankType.setText(month);
					break;
				case 201:
					ivRank.setImageResource(R.drawable.room_like_rank_1);
					tvRankType.setText(week);
					break;
				case 202:
					ivRank.setImageResource(R.drawable.room_like_rank_2);
					tvRankType.setText(week);
					break;
				case 203:
					ivRank.setImageResource(R.drawable.room_like_rank_3);
					tvRankType.setText(week);
					break;
				case 301:
					ivRank.setImageResource(R.drawable.room_like_rank_1);
					tvRankType.setText(day);
					break;
				case 302:
					ivRank.setImageResource(R.drawable.room_like_rank_2);
					tvRankType.setText(day);
					break;
				case 303:
					ivRank.setImageResource(R.drawable.room_like_rank_3);
					tvRankType.setText(day);
					break;
				// Any code outside the nine known values clears the icon and label and hides the
				// whole layout.
				default:
					ivRank.setImageDrawable(null);
					tvRankType.setText("");
					isHide = true;
					break;
			}
			if (isHide) {
				layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same code scheme and hiding rules as bindLikeRankView, using the room's wealth rank and the
	 * wealth drawables.
	 */
	public static void bindWealthRankView(FrameLayout layout, Room room) {
		ImageView ivRank = layout.findViewById(R.id.ivWealthRank);
		TextView tvRankType = layout.findViewById(R.id.tvWealthRank);
		String month = AppContext.getString2(R.string.vst_string_profile_accompany_mon);
		String day = AppContext.getString2(R.string.vst_string_profile_accompany_day);
		String week = AppContext.getString2(R.string.vst_string_profile_accompany_week);
		if (room != null) {
			layout.setVisibility(View.VISIBLE);
			int rankCode = room.getWealthRank();
			boolean isHide = false;
			switch (rankCode) {
				case 101:
					ivRank.setImageResource(R.drawable.room_wealth_rank_1);
					tvRankType.setText(month);
					break;
				case 102:
					ivRank.setImageResource(R.drawable.room_wealth_rank_2);
					tvRankType.setText(month);
					break;
				case 103:
					ivRank.setImageResource(R.drawable.room_wealth_rank_3);
					tvRankType.setText(month);
					break;
				case 201:
					ivRank.setImageResource(R.drawable.room_wealth_rank_1);
					tvRankType.setText(week);
					break;
				case 202:
					ivRank.setImageResource(R.drawable.room_wealth_rank_2);
					tvRankType.setText(week);
					break;
				case 203:
					ivRank.setImageResource(R.drawable.room_wealth_rank_3);
					tvRankType.setText(week);
					break;
				case 301:
					ivRank.setImageResource(R.drawable.room_wealth_rank_1);
					tvRankType.setText(day);
					break;
				case 302:
					ivRank.setImageResource(R.drawable.room_wealth_rank_2);
					tvRankType.setText(day);
					break;
				case 303:
					ivRank.setImageResource(R.drawable.room_wealth_rank_3);
					tvRankType.setText(day);
					break;
				default:
					ivRank.setImageDrawable(null);
					tvRankType.setText("");
					isHide = true;
					break;
			}
			if (isHide) {
				layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the path of the latest started screen recording, or null before any has started.
	 */
	static String getRecordFilePath() {
		return recordFilePath;
	}

	/**
	 * Reports the current room only when it exists and is valid; otherwise nothing is sent and no
	 * toast is shown. The request runs on the common thread.
	 */
	public static void reportRoomAccuse(int accuseTye, int reasonTye, String reasonTxt, String imgPath, long timeStamp) {
		Room room = ChatRoomManager.getRoom();
		if (room == null || !room.isValid()) {
			return;
		}
		//opType--举报类型  roomId--被举报房间id  roomName--被举报房间的名字  roomType--被举报房间的类型
		int opType = accuseTye;
		// The long room id is narrowed to int for the report.
		int roomId = (int) room.getId();
		String roomName = room.getName();
		int roomType = room.getLimitType();
		int ownerId = room.getOwnerId();
		String ownerName = UserCardManager.getUserName4(room.getOwnerId());
		//reType--举报原因    reTxt--房间违规描述    imgPath--违规图片路径   timeStamp--时间戳
		int reType = reasonTye;
		String reTxt = reasonTxt;
		String imgUrl = imgPath;

		Dispatcher.runOnCommonThread(() -> ChatRoomReportApi.reportRoomImgText(opType, roomId, roomName, roomType, ownerId, ownerName, reType, reTxt, imgUrl, LoginManager2.getRsaPrivateKey(), timeStamp, result -> {
			// A non-null result object is read as an int status. -4 shows the being-processed
			// toast ahead of the success check; any other status shows success or failure. Message
			// 40120353 then carries the success flag.
			int state = -1;
			if (result.getObject() != null) {
				state = (int) result.getObject();
			}
			if (state == -4) {
				ToastUtils.showResourceDefault(R.string.vst_string_accuse_user_feedbacking);
			} else if (result.isSuccess()) {
				ToastUtils.showResourceDefault(R.string.vst_string_accuse_success);
			} else {
				ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed);
			}
			MessageProxy.sendMessage(40120353, result.isSuccess());

		}));
	}

	/**
	 * When roomId is the current valid room, this delegates to reportRoomAccuse. Otherwise it
	 * reports from cached RoomInfo, sends room type 0, and uses the same toasts and message.
	 */
	public static void reportRoomAccuseById(int accuseTye, int reasonTye, String reasonTxt, String imgPath
			, long timeStamp, int roomId) {
		Room room = ChatRoomManager.getRoom();
		if (room != null && room.isValid() && room.getId() == roomId) {
			reportRoomAccuse(accuseTye, reasonTye, reasonTxt, imgPath, timeStamp);
		} else {
			// Ids of 0 or below are dropped silently.
			if (roomId <= 0) return;
			RoomInfo roomInfo = RoomInfoManager.getRoomInfo(roomId);
			int ownerId;
			// With no positive owner id in the cached info, the room id is used as the owner, in
			// line with joinRoom treating a room whose id equals a user id as that user's own
			// room. For example, owner 0 in room 12345 reports owner 12345.
			if (roomInfo.getOwnerId() > 0) {
				ownerId = roomInfo.getOwnerId();
			} else {
				ownerId = roomId;
			}
			String ownerName = UserCardManager.getUserName4(ownerId);
			int opType = accuseTye;
			int roomType = 0;
			String roomName = roomInfo.getRoomName();
			//reType--举报原因    reTxt--房间违规描述    imgPath--违规图片路径   timeStamp--时间戳
			int reType = reasonTye;
			String reTxt = reasonTxt;
			String imgUrl = imgPath;

			Dispatcher.runOnCommonThread(() -> ChatRoomReportApi.reportRoomImgText(opType, roomId, roomName, roomType, ownerId, ownerName, reType, reTxt, imgUrl, LoginManager2.getRsaPrivateKey(), timeStamp, result -> {
				int state = -1;
				if (result.getObject() != null) {
					state = (int) result.getObject();
				}
				if (state == -4) {
					ToastUtils.showResourceDefault(R.string.vst_string_accuse_user_feedbacking);
				} else if (result.isSuccess()) {
					ToastUtils.showResourceDefault(R.string.vst_string_accuse_success);
				} else {
					ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed);
				}
				MessageProxy.sendMessage(40120353, result.isSuccess());

			}));
		}

	}

	/**
	 * Returns 0 for an empty string, and also when Color.parseColor throws on a malformed value or
	 * on null. For example "#ffc21c" gives 0xFFFFC21C.
	 */
	public static int parseColorSafe(String colorStr) {
		int color = 0;
		try {
			if (!"".equals(colorStr)) {
				color = Color.parseColor(colorStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return color;
	}

	/**
	 * Built on first call and then shared, so every caller gets the same instance, and a change
	 * made by one caller is seen by all.
	 */
	public static DisplayOptions getAvatarDisplayOptions() {
		if (avatarDisplayOptions == null) {
			avatarDisplayOptions = new DisplayOptions();
			avatarDisplayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
			avatarDisplayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
		}
		return avatarDisplayOptions;
	}

	/**
	 * The 6 dp radius is turned into pixels once, on first call, and the result is reused
	 * afterwards.
	 */
	public static RoundParams getRoundCornerParams() {
		if (roundCornerParams == null) {
			roundCornerParams = new RoundParams();
			roundCornerParams.setRadius(ViewHelper.dp2px(6.0f));
		}
		return roundCornerParams;
	}
}
