/*
 * Runs a chat room screen as an Activity that hosts a three-page horizontal pager (room info, the
 * main room page and a right-hand panel, with the order reversed for right-to-left layouts) inside
 * a vertical pager that switches between rooms. Most behaviour is driven by handleMessage, which
 * reacts to integer message ids. onCreate passes mMessage to registerMessages, and the reconnect
 * flow swaps that list for mReconnectMessages and back again. The class also toggles a full-screen
 * video "clear mode", shows the room warning, routes activity results, and draws the room
 * background as a static image or a looping SVGA animation. Shared state ties these paths
 * together: mRoom and mRoomUIIndex are set by initData or refreshData, mIsClearMode by fullVideo
 * and cancelFullVideo, and playingSvgaBackgroundId with the cached load listener by onStart,
 * onStop and the background methods. The page index 1 always holds mRoomUI, so every check for the
 * main screen compares against 1.
 */
package chatroom.funroom;

import image.svga.SvgaCallbackInfo;

import app.context.AppContext;

import chatroom.gift.anim2.FunRoomScrawlPresenter;
import app.room.ui.RoomMessageLayoutHelper;
import app.room.ui.ChatRoomSeatBase;

import app.chatroom.video.VideoManager;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.ChatRoomVideoHelper;

import app.call.CallManager;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;
import app.game.GameRoomJoiner;

import apprentice.ornament.ShareHelper;

import analytics2.StatisticsReporter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;

import chatroom.elbelia.ForbiddenTipHelper;
import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.RoomInfoUI;
import chatroom.core.RoomRightUI;
import chatroom.core.RoomRightUINew;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.FunRoomTypeListBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.VideoBgModel;
import chatroom.core.widget.TeleportInviteDialog;
import chatroom.core.widget.VerticalPagerHelper;
import chatroom.core.widget.LiveVideoSwitchDialog;
import chatroom.core.widget.RecordingDialog;
import chatroom.core.widget.RoomViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.rolldice.RollDiceRoomDialogViewModel;
import chatroom.roulette.RouletteDialog;
import chatroom.roulette.RouletteRoomRouletteDialogViewModel;
import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.widget.ChatRoomVideoContainerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.opensource.svgaplayer.SVGAImageView;

import common.audio.AudioSingletonProvider;
import common.model.ReportInfo;
import common.svga.SvgaManager;
import common.ui.BrowserUI;
import common.ui.ReportUI;
import common.widget.PositionCallback;
import common.widget.VerticalViewPager;

import app.task.VideoSessionManager;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomReconnect;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomManagerHub;

import app.room.ui.RoomVideoPresenter;
import app.room.ui.RoomGameSubPresenter;
import app.room.ui.RoomDanmakuUI;

import app.request.ChatRoomRequest;
import app.request.PaymentApi;

import app.roulette2.RouletteStepViewModel;
import app.roulette2.RouletteViewModel3;

import app.refresh.state.RefreshState;

import app.events2.ApiUrls;

import app.analytics.NotificationHelper;
import app.analytics.CachePaths;
import app.analytics.VersionUtils;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import config.SwitchKey;

import grade.VideoGuideDialog;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import client.ClientHolder;

import sharescreen.ShareScreenController;

import screen.RoomScreenCallback;

import logging.Logger2;

// 房间界面框架类
public class FunRoomFrameworkUI extends BaseRoomFrameworkActivity implements View.OnClickListener, RoomScreenCallback, ViewPager.OnPageChangeListener {

	public static final int MAX_INVITE_MEMBER_NUM = 20;
	public static final int MAX_INVITE_NUM = 20;
	public static final int INVITE_FRIEND_REQUEST_CODE = 100;
	public static final int INVITE_MEMBER_REQUEST_CODE = 102;

	private WebImageProxyView mBlurAvatar;//左右布局中的模糊图片
	/**
	 * Index of the page selected when the pager is built and the page the back key returns to. It
	 * is 1 when the room type is 0 and 0 for any other type, so for a non-zero type it points at
	 * the first page (room info in LTR, the right panel in RTL) rather than the room page.
	 */
	private int mRoomUIIndex;
	private TextView mVideoId;//视频id
	private RelativeLayout mVideoFullViewContainer;//视频全屏容器布局
	private RoomViewPager mViewPager;//横滑viewPager
	private ViewGroup mBlurLayout;//模糊图布局
	private YWViewPagerIndicatorLayout mViewPagerIndicator;//指示器布布局

	private RelativeLayout mMovieVideoLayout;//电影界面
	private ProgressBar mMovieProgressBar;//电影加载进度
	private SurfaceView mSurfaceView;

	//房间相关
	private Room mRoom;

	//房间
	private FunRoomUI mRoomUI;
	/**
	 * Only one of mRoomRightUI and mRoomRightUINew is created, chosen by mUseNewUI, and the other
	 * stays null, so every use branches on mUseNewUI first.
	 */
	private RoomRightUI mRoomRightUI;
	private RoomRightUINew mRoomRightUINew;
	private RoomInfoUI mRoomInfoUI;
	private ImageView mShareScreenSharingLayout;       //正在分享布局
	private ShareScreenController mShareScreenPresenter;

	SurfaceHolder.Callback mCallback;

	private SimpleFragmentPagerAdapter mAdapter;

	/**
	 * Invite dialog from message 40122019. It is checked in the 40122013 branch so a capture error
	 * dialog is not stacked on top of an open invite dialog.
	 */
	private AlertDialog mAlertDialog;
	/**
	 * Capture error dialog from message 40122013 with arg1 10. The 40122019 branch checks it, so
	 * no invite dialog opens while this one is showing.
	 */
	private AlertDialog mOnSelfCaptureDialog;
	/**
	 * Set by message 40120231 and read by 40120232, which then resets it to 0. The report
	 * therefore carries the right user only when 40120231 arrives first.
	 */
	private int mReportUserId;

	/**
	 * Set true in onStop and false in onResume.
	 */
	private boolean mHadStopped;
	/**
	 * Reset to false by initData and refreshData and set to true in finish.
	 */
	private boolean mHasBeenFinish;

	/**
	 * Makes the first-focus setup in onWindowFocusChanged run only once per Activity instance.
	 */
	private boolean mHasLazyInit;

	//重连层
	private View mRetryView;
	private TextView mRetryTextView, mRetryHelpTextView;
	private View mRetryCloseView;//关闭按钮

	//警告
	private TextView mRoomWarningView;

	/**
	 * True from a successful fullVideo until cancelFullVideo. updateChatRoomWarning shows the
	 * warning text only while it is true.
	 */
	private boolean mIsClearMode = false;
	/**
	 * Vertical pager around the room. onInitView bans its scrolling and scrolls it to the second
	 * screen, and a position change there enters a neighbouring room through RoomLauncher.
	 */
	private VerticalViewPager mVerticalScrollLayout;

	//  是否使用新的Ui
	private boolean mUseNewUI = true;

	//  进度
	private int mSubmittingLabel;

	/**
	 * The countdown layout and its text view stay null until showCountdownView first inflates
	 * mShareScreenViewStub.
	 */
	private RelativeLayout mShareScreenCountdownLayout;
	private TextView mShareScreenCountdownTextView;
	private ViewStub mShareScreenViewStub;

	/**
	 * Ids registered in onCreate and handled by the switch in handleMessage. During reconnection
	 * this list is unregistered and replaced by mReconnectMessages until chatRoomReconnectResult
	 * gets status 0.
	 */
	private int[] mMessage = {
			40120012, 40120004, 40120033, 40120225, 40000016, 40140031, 40150013, 40122001, 40122019,
			40122003, 40120231, 40120232, 40120239, 40122002, 40122004, 40122005, 40122007, 40122008, 40122010,
			40122006, 40122009, 40122011, 40122012, 40122013, 40122014, 40120117, 40120063, 40120059, 40120255,
			40120254, 40120027, 40120264, 40120265, 40000053, 40120406, 40120286, 40120028, 40120310, 40120317,
			40120319, 40120327, 40120329, 40120330, 40120334, 40120335, 40120354
	};

	/**
	 * Both view models are fetched from an Activity-scoped ViewModelProvider in
	 * checkRegisterRouletteObserve, which runs only after the content view is inflated. Until then
	 * both fields are null.
	 */
	private RouletteRoomRouletteDialogViewModel rouletteStateViewModel;
	// 通用骰子对话框ViewModel
	private RollDiceRoomDialogViewModel rollDiceRoomDialogViewModel;

	/**
	 * Smaller id list used while reconnecting. 40120004 is in both lists, so its finishAll
	 * handling keeps working during reconnection.
	 */
	private int[] mReconnectMessages = {40120243, 40120244, 40120241, 40120004};

	/**
	 * Game id read from the launch Intent in onCreate and passed to GameRoomConfigCache when a
	 * fast game starts.
	 */
	int gameId;

	float roomBgScaleHW = 0.4452871F;

	private ImageView mainBg;
	private SVGAImageView dynamicRoomBackground;
	private SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback;

	/**
	 * Id of the SVGA room background currently loading or playing, or -1 for none. onStart skips
	 * loading when the room background id already matches it. It is reset to -1 on load error, in
	 * onStop and when the static background is restored, so the next onStart loads the animation
	 * again.
	 */
	private AtomicInteger playingSvgaBackgroundId = new AtomicInteger(-1);

	/**
	 * Builds the listener that plays a loaded SVGA drawable in the given view. The view is held
	 * through a WeakReference because the listener is cached in a field and handed to image
	 * loaders, which would otherwise keep the view alive.
	 */
	private SvgaManager.LoadListener createDynamicBackgroundPlayCallback(SVGAImageView view) {
		// 设置弱引用，防止死循环而造成内存泄漏
		WeakReference<SVGAImageView> weakReference = new WeakReference<>(view);
		return new SvgaManager.LoadListener() {
			@Override
			public void onComplete(SvgaCallbackInfo callbackInfo) {
				SVGAImageView svgaImageView = weakReference.get();
				// The view is hidden when the static background is in use, so a load that finishes
				// after that switch is dropped instead of drawing over the static image.
				if (svgaImageView != null && svgaImageView.getVisibility() == View.VISIBLE) {
					svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					svgaImageView.setImageDrawable(callbackInfo.getSvgaDrawable());
					svgaImageView.setLoops(-1);
					svgaImageView.startAnimation();
				}
			}

			@Override
			public void onError() {
				// Clearing the id lets the next onStart try the load again instead of treating
				// this background as already playing.
				playingSvgaBackgroundId.set(-1);
			}
		};
	}

	/**
	 * Creates the listener on first use and caches it, so the first view passed in is the one it
	 * draws into. onStop clears the cache, so the next call after a stop builds a new listener.
	 */
	private SvgaManager.LoadListener getDynamicRoomBackgroundPlayCallback(SVGAImageView svgaImageView) {
		if (dynamicRoomBackgroundPlayCallback == null) {
			dynamicRoomBackgroundPlayCallback = createDynamicBackgroundPlayCallback(svgaImageView);
		}
		return dynamicRoomBackgroundPlayCallback;
	}

	@Override
	protected void addLocalBroadcastFilter(@NonNull IntentFilter filter) {
		super.addLocalBroadcastFilter(filter);
		filter.addAction("ACTION_CALL");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		// Subscribes the main id list before the rest of setup, so handleMessage can react to
		// messages from this point on.
		registerMessages(mMessage);

		//检测是否带有快速游戏
		Intent intent = getIntent();
		// Reads the fast-game flag and game id, then removes both extras so any later read of this
		// same Intent object sees the default 0 and does not start the fast game again.
		isFastGame = intent.getIntExtra("isFastGame", 0);
		gameId = intent.getIntExtra("gameId", 0);
		intent.removeExtra("isFastGame");
		intent.removeExtra("gameId");

		// The new right panel is used when the config value is 1. Because the default is 1, a
		// missing config also selects the new UI.
		mUseNewUI = SwitchKey.getIntConfig(SwitchKey.SHOW_NEW_GROUP_CHAT_UI, 1) == 1;

		// The presenter gets this Activity as its callback and the Activity handler. handleMessage
		// forwards every message to it before its own switch.
		mShareScreenPresenter = new ShareScreenController(this, (RoomScreenCallback) this, getHandler());

		VideoManager.log("onCreate");
		NotificationHelper.cancelChatRoomNotification();
		setContentView(R.layout.ui_fun_room_framework);
		RoomUIManager.setReconnecting(false);
		hideNavigation();

	}

	/**
	 * 检测快速游戏并跳出
	 */
	int isFastGame;

	/**
	 * Runs 600 ms after each onResume. Only the first run after a launch with isFastGame 1 calls
	 * selectGame.
	 */
	public void checkFastGame() {
		if (isFastGame == 1) {
			isFastGame = 0;
			selectGame();
		}
	}

	/**
	 * 跳转快速游戏
	 */
	private void selectGame() {
		// Loads the game config asynchronously and enters the game room with it. The lambda
		// returns null only to satisfy the Function1 signature returning Unit.
		GameRoomConfigCache.getConfigAsync(gameId, new Function1<GameRoomConfigDetail, Unit>() {
			@Override
			public Unit invoke(GameRoomConfigDetail configDetail) {
				GameRoomJoiner.enterGameRoom(configDetail, true);
				return null;
			}
		});
	}

	@Override
	protected boolean handleMessage(Message msg) {
		if (mShareScreenPresenter != null) {
			mShareScreenPresenter.handleMessage(msg);
		}
		switch (msg.what) {
			case 40000016:
				// Shows the sensitive-word toast only for the pair arg1 1020047 and arg2 0. Any
				// other pair under this id is ignored.
				if (msg.arg1 == 1020047 && msg.arg2 == 0) {
					showToast(R.string.vst_string_common_contain_sensitive_word);
				}
				break;
			case 40120254:
				// A non-zero arg1 only shows a toast, and only while at least one video is
				// displayed. An arg1 of 0 falls through into the exit case below.
				if (msg.arg1 != 0) {
					if (VideoManager.getDisplayingCount() > 0) {
						ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_not_shake);
					}
					break;
				}
				// arg1 == 0: close the activity like 40000053
			case 40000053:
				ChatRoomRequest.exitChatRoomByNotice("MSG_CLOSE_ACTIVITY");
				finish();
				break;
			case 40120004:
				finishAll(true);
				break;
			case 40120012:
				finishAll(true);
				break;
			case 40120033:
				// arg1 0 finishes the Activity. Any other value only dismisses the waiting dialog
				// and sends 40120016 through finishAll.
				finishAll(msg.arg1 == 0);
				break;
			case 40120059:
			case 40120063:
			case 40120117:
				updateChatRoomWarning();
				break;
			case 40120225:
				setRoomBg();
				break;
			case 40120239:
				// Shows the reconnect layer and swaps message lists first, then fills in the retry
				// hint.
				startChatRoomReconnect();
				updateChatRoomReconnectProgress();
				break;
			case 40120241:
				chatRoomReconnectResult(msg.arg1);
				break;
			case 40120286:
				// refreshData sends this id after a room switch, so video views are reset, the
				// message layout is refreshed and vertical scrolling is banned again for the new
				// room.
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().resetAllViews();
				}
				mRoomUI.getSubPresenter(RoomMessageLayoutHelper.class).updateLayoutParams();
				mVerticalScrollLayout.setIsBanScroll(true);
				break;
			case 40120310:
				// Stops any SVGA background and reloads the static one with forced cache eviction,
				// so a changed image file under the same path is read again.
				stopSvgaBackgroundAnimationAndRecoverNormalBackground();
				beginSetRoomBg(true);
				break;
			case 40120317:
				finishAll(true);
				break;
			case 40120319:
				showShareRecordView(msg.arg1, (String) msg.obj, msg.arg2);
				break;
			case 40120330: {
				// Resizes the movie surface to arg1 by arg2 pixels, centred in its parent. For
				// example, 720 and 405 give a 720x405 surface in the middle of the movie layout.
				int width = msg.arg1;
				int height = msg.arg2;

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				mSurfaceView.setLayoutParams(layoutParams);
				break;
			}
			case 40120354:
				// Seats are refreshed only when arg1 is 3.
				if (msg.arg1 == 3) {
					mRoomUI.getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
				}
				break;
			case 40122019:
				// Opens the invite dialog only when the invite is addressed to the current user
				// (arg1) and comes from someone else (arg2), and not while a capture error dialog
				// is showing.
				if (msg.arg1 == MasterManager.getMasterId() && msg.arg2 != MasterManager.getMasterId()) {
					if (mOnSelfCaptureDialog != null && mOnSelfCaptureDialog.isShowing()) {
						break;
					}
					mAlertDialog = ChatRoomVideoHelper.createInviteDialog(this, msg.arg2);
				}
				break;
			case 40140031:
				if (msg.arg1 == 2) {
					ToastUtils.showResourceDefault(R.string.task_like_newbie_finish_tip);
				}
				break;
			case 40120231:
				mReportUserId = msg.arg1;
				// Stores the reported user and pauses their video. The next 40120232 carries the
				// captured image path in msg.obj and builds the report from it.
				VideoManager.pauseVideoDisplay(mReportUserId);
				break;
			case 40120232:
				ReportInfo reportInfo = new ReportInfo(0).roomId(mRoom.getId()).roomName(mRoom.getName())
						.roomLimitType(mRoom.getLimitType()).roomCapturePath((String) msg.obj).userId(mReportUserId);
				ReportUI.startActivity(getContext(), reportInfo);
				mReportUserId = 0;
				break;
			case 40120243:
				updateChatRoomReconnectProgress();
				break;
			case 40120244:
				// arg1 is the termination type and arg2 the string resource shown in the dialog.
				chatRoomReconnectTerminated(msg.arg1, msg.arg2);
				break;
			case 40120264:
				setRoomBg();
				break;
			case 40120265:
				setRoomBg();
				break;
			case 40120334:
				new TeleportInviteDialog(getContext(), (DeliveryUserModel) msg.obj).show();
				break;
			case 40120335:
				ChatRoomRequest.exitChatRoomByNotice("CHAT_ROOM_FINISH_NORMAL_ROOM");
				finishAll(true);
				break;
			case 40122001:
				if (msg.arg1 == MasterManager.getMasterId()) {

					// For the current user, shows the live video switch dialog. Its callback turns
					// on stream mode only for a user who is not already sharing video and is
					// neither owner nor room manager.
					ChatRoomVideoHelper.showLiveVideoSwitchWith(this, false, true, () -> {
						boolean isAdminOrOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId());
						if (!ChatRoomManager.isMemberSharingVideo(MasterManager.getMasterId()) && !isAdminOrOwner)
							VideoManager.setStreamMode(MasterManager.getMasterId(), true);
					});
				}
				break;
			case 40122002:
				// arg1 0 means no error. Each listed error code gets its own toast or dialog, and
				// any other non-zero code falls through to the generic invite-failed toast at the
				// end.
				if (msg.arg1 == 0) {
					break;
				}

				if (msg.arg1 == 1020058) {
					showToast(R.string.vst_string_room_invite_video_fun_tips);
					break;
				}

				if (msg.arg1 == 1020030) {
					ChatRoomVideoHelper.showVideoRequirementDialog(this);
					break;
				}

				if (msg.arg1 == 1020063) {
					showToast(R.string.chat_room_live_video_num_limit);
					break;
				}

				if (msg.arg1 == 1020056) {
					showToast(R.string.vst_string_chat_room_live_video_server_limit);
					break;
				}

				// Code 29 is a video ban whose length in seconds is in arg2. 0 shows the permanent
				// text and a positive value is split into minutes and seconds, so 125 becomes "2"
				// and "5". A negative value shows the generic limit toast.
				if (msg.arg1 == 29) {
					if (msg.arg2 == 0) {
						showToast(R.string.vst_string_video_forbidden_forever);
					} else if (msg.arg2 > 0) {
						int disableSecond = msg.arg2;
						showToast(AppContext.getFormattedString(R.string.vst_string_video_forbidden_time, String.valueOf(disableSecond / 60), String.valueOf(disableSecond % 60)));
					} else {
						showToast(R.string.video_has_been_limit);
					}
					break;
				}

				if (msg.arg1 == 1020052) {
					showToast(R.string.vst_string_room_invite_version_too_low);
					break;
				}

				showToast(R.string.vst_string_chat_room_live_video_invite_failed);
				break;
			case 40122003:
				toggleVideoIcon(msg.arg1);
				break;

			case 40122004:
				fullVideo();
				break;

			case 40122005:
				cancelFullVideo();
				break;

			case 40122006:
				updateVideoModel();
				break;

			case 40122007:
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().showVideoByUserId(MasterManager.getMasterId());
				}
				break;

			case 40122008:
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().releaseVideoViewByUserId(MasterManager.getMasterId());
				}
				break;

			case 40122009:
				if (getRoomVideContainerView() != null) {
					// When the container view exists the video is shown at once. Otherwise the
					// user id is queued with addSpeakQueue so it is not lost.
					getRoomVideContainerView().showVideoByUserId(msg.arg1);
					break;
				}
				Logger2.warn("ChatRoomVideo", "缓存视频 id = " + msg.arg1);
				ChatRoomManager.addSpeakQueue(msg.arg1);
				break;

			case 40122010:
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().releaseVideoViewByUserId(msg.arg1);
				}
				break;

			case 40122011:
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().releaseVideoViewByUserId(MasterManager.getMasterId());
				}
				break;

			case 40122012:
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().changeVideoIndex(msg.arg1, msg.arg2);
				}
				break;

			case 40122013:
				// Capture error 10 opens the error dialog unless the invite dialog is already
				// showing.
				if (msg.arg1 == 10) {
					if (mAlertDialog != null && mAlertDialog.isShowing()) {
						break;
					}
					mOnSelfCaptureDialog = ChatRoomVideoHelper.createVideoErrorDialog(this, msg.arg1);
					break;
				}

				// For a ban, the duration comes from msg.obj instead of arg2, and nothing is shown
				// unless obj is a VideoCaptureInfoNew. The duration is formatted as in the
				// 40122002 branch.
				if (msg.arg1 == 29) {
					Object captureInfo = msg.obj;
					if (captureInfo instanceof VideoCaptureInfoNew) {
						int disableSecond = ((VideoCaptureInfoNew) captureInfo).getDuration();
						if (disableSecond == 0) {
							showToast(R.string.vst_string_video_forbidden_forever);
						} else if (disableSecond > 0) {
							showToast(AppContext.getFormattedString(R.string.vst_string_video_forbidden_time, String.valueOf(disableSecond / 60), String.valueOf(disableSecond % 60)));
						} else {
							showToast(R.string.video_has_been_limit);
						}
					}

					break;
				}

				if (msg.arg1 == 1020030) {
					ChatRoomVideoHelper.showVideoRequirementDialog(this);
					break;
				}

				// Besides the toast, this code also stops the local capture.
				if (msg.arg1 == 1020063) {
					showToast(R.string.chat_room_live_video_num_limit);
					VideoManager.stopVideoCapture();
					break;
				}

				if (msg.arg1 == 1020056) {
					showToast(R.string.vst_string_chat_room_live_video_server_limit);
					break;
				}

				if (msg.arg1 == 1020008) {
					Object captureInfo = msg.obj;
					if (captureInfo instanceof VideoCaptureInfoNew) {
						ForbiddenTipHelper.showStartVideoForbiddenToast(((VideoCaptureInfoNew) captureInfo).getDuration());
					}
					break;
				}

				if (msg.arg1 != 0) { // 0 表示的是不处理错误
					showToast(R.string.chat_room_live_video_error_join_failed);
				}
				break;

			case 40122014:
				// Display errors: 0 is ignored, 18 gets its own toast, and 57 and 1020063 are
				// silent. Any other code tears down the display for user arg2 and sends 40122006,
				// which comes back here as updateVideoModel.
				if (msg.arg1 != 0) {
					if (msg.arg1 == 18) {
						showToast(R.string.video_display_limit);
					} else if (msg.arg1 != 57 && msg.arg1 != 1020063) {
						showToast(R.string.chat_room_live_video_error_join_failed);
						VideoManager.stopVideoDisplayForUser(msg.arg2);
						if (getRoomVideContainerView() != null) {
							getRoomVideContainerView().releaseVideoViewByUserId(msg.arg2);
						}
						VideoManager.removePendingUser(msg.arg2);
						MessageProxy.sendEmptyMessage(40122006);
					}
				}
				break;

			case 40122015:
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().showVideoByUserId(msg.arg1);
				}
				break;

			default:
				break;
		}
		// Returns false for every id, including ones handled above.
		return false;
	}

	@Override
	protected void onInflateContentView(@NonNull View container) {
		super.onInflateContentView(container);
		// Posting defers the view model lookup and the observer until the container's message
		// queue runs it, after this inflation callback has returned.
		container.post(this::checkRegisterRouletteObserve);
	}

	@Override
	protected void onPreInitView() {
		// An active call closes the room and the Activity before any view is set up. The same
		// happens when there is no valid room.
		if (CallManager.isCallActive2()) {
			ChatRoomRequest.exitChatRoomByCode("当前正在通话");
			finish();
			return;
		}
		//如果聊天室数据为空直接关闭页面
		Room room = ChatRoomManager.getRoom();
		if (room == null || !room.isValid()) {
			finish();
			return;
		}
		// Hardware volume keys on this screen adjust the voice-call stream.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
	}

	@Override
	protected void onInitView() {
		mBlurAvatar = (WebImageProxyView) findViewById(R.id.room_framework_blur_avatar);
		mainBg = (ImageView) findViewById(R.id.main_bg);
		mainBg.setVisibility(View.VISIBLE);
		dynamicRoomBackground = findViewById(R.id.room_framework_blur_avatar_svga);
		mViewPager = (RoomViewPager) findViewById(R.id.room_framework_viewpager);
		mViewPagerIndicator = (YWViewPagerIndicatorLayout) findViewById(R.id.chat_room_viewpager_pagerindicator);
		mBlurLayout = (ViewGroup) $(R.id.room_framework_blur_avatar_layout);
		mVideoFullViewContainer = (RelativeLayout) $(R.id.video_full_view);
		mVideoId = (TextView) $(R.id.chat_room_video_id);
		mShareScreenSharingLayout = (ImageView) $(R.id.room_framework_share_screen_sharing_layout);
		mRoomWarningView = (TextView) findViewById(R.id.chat_room_warning);

		//重连层
		mRetryView = $(R.id.chat_room_reconnect);
		mRetryTextView = (TextView) $(R.id.waiting_dialog_message);
		mRetryHelpTextView = (TextView) $(R.id.waiting_dialog_help);
		mRetryHelpTextView.setVisibility(View.GONE);
		// The help link is hidden here and shown later by updateChatRoomReconnectProgress,
		// depending on the retry hint.
		mRetryHelpTextView.setOnClickListener(v -> {
			String url = ApiUrls.getAppUrl() + "help/OfflineHelp";
			BrowserUI.startActivity(getContext(), url, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false);
		});
		mRetryCloseView = $(R.id.waiting_dialog_close);
		mRetryCloseView.setOnClickListener(this);

		//上下层
		mVerticalScrollLayout = (VerticalViewPager) $(R.id.root_layout);
		// Vertical scrolling starts banned and on the second screen, the room itself. The first
		// window focus repeats the scroll and later page events update the ban.
		mVerticalScrollLayout.setIsBanScroll(true);
		VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
		mVerticalScrollLayout.setPageListener(new PositionCallback() {
			@Override
			public void onPositionChanged(int lastPosition, int position, int positionOffset) {
				// A move to a lower position calls enterTempRoom with false and a move to a higher
				// one with true, passing positionOffset along. No change in position does nothing.
				if (position == lastPosition) {
					return;
				} else if (lastPosition > position) {
					RoomLauncher.enterTempRoom(FunRoomFrameworkUI.this, false, positionOffset);
				} else {
					RoomLauncher.enterTempRoom(FunRoomFrameworkUI.this, true, positionOffset);
				}
			}

			@Override
			public void onFinished() {
				// When the vertical scroll finishes, only id 40120318 is sent.
				MessageProxy.sendEmptyMessage(40120318);
			}
		});

		ViewHelper.disableOverScrollMode(mViewPager);

		//电影 layout
		mMovieVideoLayout = (RelativeLayout) $(R.id.movie_video_layout);//电影播放 View
		mMovieProgressBar = (ProgressBar) $(R.id.movie_progress_bar);//电影加载进度 View

		//分享屏幕
		mShareScreenViewStub = (ViewStub) $(R.id.chat_room_share_screen_countdown_stubview);

		// Builds the movie surface once the movie layout and progress bar are found, because it
		// needs both.
		createMovieVideoView();
	}

	private void createMovieVideoView() {
		mSurfaceView = new SurfaceView(getContext());
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mSurfaceView.setLayoutParams(layoutParams);

		// The layout is cleared first so repeated calls do not stack surfaces. The progress bar is
		// added after the surface so it sits above it in child order.
		mMovieVideoLayout.removeAllViews();
		mMovieVideoLayout.addView(mSurfaceView);
		mMovieVideoLayout.addView(mMovieProgressBar);
	}

	private void checkRegisterRouletteObserve() {
		ViewModelProvider provider = new ViewModelProvider(this);
		rouletteStateViewModel = provider.get(RouletteRoomRouletteDialogViewModel.class);
		rollDiceRoomDialogViewModel = provider.get(RollDiceRoomDialogViewModel.class);
		// Only the roulette room state is observed. The dice view model is only fetched here.
		rouletteStateViewModel.getRoomState().observe(this, this::showRouletteDialogIfNeeded);
	}

	/**
	 * Decides whether to open the roulette dialog. NO is ignored, and nothing happens while a
	 * RouletteDialog fragment is already attached. Off the main page, only YES is remembered for
	 * later and MAYBE is dropped. On the main page, a ready roulette model syncs its pending step
	 * instead of opening a second dialog.
	 */
	private void showRouletteDialogIfNeeded(@NonNull RouletteStepViewModel.Decision decision) {
		if (decision == RouletteStepViewModel.Decision.NO) {
			return;
		}
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof RouletteDialog) {
				return;
			}
		}
		if (!isMainScreen()) {
			if (decision == RouletteStepViewModel.Decision.YES) {
				shouldShowRouletteDialogWhenBackToMainScreen = true;
			}
			return;
		}
		RouletteViewModel3 d = ClientHolder.getRoulette();
		boolean shouldShowRefreshSelf = d.getReadyFlow().getValue();
		// When the view model refreshes itself, the pending step is synced instead of opening a
		// new dialog.
		if (shouldShowRefreshSelf) {
			d.syncPendingStep();
			return;
		}
		RouletteDialog rouletteDialog = new RouletteDialog();
		rouletteDialog.show(this, getClassName());
	}

	/**
	 * Set when a YES decision arrives off the main page. It is consumed the next time onEndScroll
	 * lands on page 1.
	 */
	private boolean shouldShowRouletteDialogWhenBackToMainScreen;

	/**
	 * Runs when the pager settles on page 1. It clears the flag and then re-checks with MAYBE,
	 * unless the step state is NONE or both the step and the pending step are already RESULT.
	 */
	private void showRouletteDialogOnEndScrollIfNeeded() {
		if (!shouldShowRouletteDialogWhenBackToMainScreen) {
			return;
		}
		shouldShowRouletteDialogWhenBackToMainScreen = false;
		RouletteViewModel3 d = ClientHolder.getRoulette();
		RefreshState state = d.getPendingStepFlow().getValue();
		RefreshState roomState = d.getStepFlow().getValue();
		if (roomState == RefreshState.NONE) {
			return;
		}
		if (roomState == RefreshState.RESULT && state == RefreshState.RESULT) {
			return;
		}
		showRouletteDialogIfNeeded(RouletteStepViewModel.Decision.MAYBE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.waiting_dialog_close) {
			mRetryCloseView.setVisibility(View.GONE);
			RoomReconnect.exitRoomOnReconnectClick();
		}
	}

	/**
	 * First data setup, run from onInitData. With no valid room it returns before the pager is
	 * built, and every later step depends on mRoom being set.
	 */
	private void initData() {
		mRoom = ChatRoomManager.getRoom();
		if (mRoom == null || !mRoom.isValid()) {
			return;
		}
		//设置房间索引
		mRoomUIIndex = mRoom.getType() == 0 ? 1 : 0;
		mHasBeenFinish = false;

		//设置房间背景
		setRoomBg();


		//初始化viewPageAdapter
		initViewPager();

		//检测是否发生错误
		if (RoomUIManager.getShutdownType() != -1) {
			int shutdownType = RoomUIManager.getShutdownType();
			if (shutdownType == 107 || shutdownType == 113) {
				RoomHelper.showAudioRecordErrorDialog(this);
			} else {
				RoomUIManager.showShutdownDialog();
			}
		}

		int currentUserId = MasterManager.getMasterId();
		PaymentApi.getCurrencyInfo(currentUserId, currentUserId);

		// Posted so the pager and its fragments are attached before 40122001 or 40122027 is
		// handled for the current user.
		getHandler().post(() -> {
			MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
			if (memberInfo != null && memberInfo.isVideoInvited()) {
				MessageProxy.sendMessage(40122001, MasterManager.getMasterId());
			} else if (memberInfo != null && memberInfo.isWaitingAgreeShareScreen()) {
				MessageProxy.sendMessage(40122027, MasterManager.getMasterId(), 0);
			}
		});

	}

	/**
	 * Used by onNewIntent when a different room arrives. Unlike initData it keeps the existing
	 * pager, updates the video layout, skips the shutdown and share-screen checks, and sends
	 * 40120286 so the room page resets for the new room.
	 */
	private void refreshData() {
		mRoom = ChatRoomManager.getRoom();
		if (mRoom == null || !mRoom.isValid()) {
			return;
		}
		//设置房间索引
		mRoomUIIndex = mRoom.getType() == 0 ? 1 : 0;
		mHasBeenFinish = false;

		//设置房间背景
		setRoomBg();

		updateVideoModel();

		int currentUserId = MasterManager.getMasterId();
		PaymentApi.getCurrencyInfo(currentUserId, currentUserId);

		getHandler().post(() -> {
			MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
			if (memberInfo != null && memberInfo.isVideoInvited()) {
				MessageProxy.sendMessage(40122001, MasterManager.getMasterId());
			}
		});

		MessageProxy.sendMessage(40120286, 0);
	}

	/**
	 * Builds the three pages. In RTL the list is reversed, so mRoomUI sits at index 1 either way
	 * and the side panels swap ends.
	 */
	private void initViewPager() {
		//默认房间UI
		mRoomInfoUI = new RoomInfoUI();
		mRoomUI = new FunRoomUI();

		if (mUseNewUI) {
			mRoomRightUINew = new RoomRightUINew();
		} else {
			mRoomRightUI = new RoomRightUI();
		}

		VideoBgModel model = new VideoBgModel(mVideoFullViewContainer, mVideoId);
		mRoomUI.setFullRoomVideoContainer(model);//设置全屏容器

		List<Fragment> fragments = new ArrayList<>();

		if (!RtlUtils.isRTL()) {
			fragments.add(mRoomInfoUI);
			fragments.add(mRoomUI);
			if (mUseNewUI) {
				fragments.add(mRoomRightUINew);
			} else {
				fragments.add(mRoomRightUI);
			}
		} else {
			if (mUseNewUI) {
				fragments.add(mRoomRightUINew);
			} else {
				fragments.add(mRoomRightUI);
			}
			fragments.add(mRoomUI);
			fragments.add(mRoomInfoUI);
		}

		// An offscreen limit equal to the page count keeps all three fragments alive while paging.
		mViewPager.setOffscreenPageLimit(fragments.size());//设置viewPage缓存个数
		mViewPager.addOnPageChangeListener(this);//注册监听
		mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);

		mViewPager.setCurrentItem(mRoomUIIndex, false);//默认选中面板
		mViewPagerIndicator.setIndicators(R.drawable.icon_room_viewpager_indicator_selected, R.drawable.icon_room_viewpager_indicator_unselected
				, fragments.size(), mRoomUIIndex);

		// The side panels start stashing messages. onEndScroll unstashes whichever page becomes
		// visible.
		mRoomInfoUI.willStashMessages();//开始缓存信息
		if (mUseNewUI) {
			mRoomRightUINew.willStashMessages();//开始缓存信息
		} else {
			mRoomRightUI.willStashMessages();//开始缓存信息
		}
	}

	/**
	 * Sends 40120016, shows the retry layer with its close button, and swaps the main id list for
	 * the reconnect list.
	 */
	private void startChatRoomReconnect() {
		MessageProxy.sendEmptyMessage(40120016);
		mRetryView.setVisibility(View.VISIBLE);
		mRetryCloseView.setVisibility(View.VISIBLE);
		unregisterMessages(mMessage);
		registerMessages(mReconnectMessages);
	}

	/**
	 * Status 0 means reconnected: the layer is hidden, views are rebuilt, the main list is
	 * registered again and 40120242 is sent. Any other status only refreshes the retry hint.
	 */
	private void chatRoomReconnectResult(int status) {
		if (status == 0) {
			mRetryView.setVisibility(View.GONE);
			onReconnect();
			unregisterMessages(mReconnectMessages);
			registerMessages(mMessage);
			MessageProxy.sendEmptyMessage(40120242);
			return;
		}
		updateChatRoomReconnectProgress();
	}

	/**
	 * The retry layer is always hidden, but a dialog appears only for type 6, with failTip used as
	 * its message resource.
	 */
	private void chatRoomReconnectTerminated(int type, int failTip) {
		mRetryView.setVisibility(View.GONE);
		if (type == 6) {
			AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
			builder.setTitle(R.string.common_prompt);
			builder.setMessage(failTip);

			final Room room = mRoom;
			// Rejoin is offered only when the room is known, the user is not its owner, the user
			// is online and the network is connected.
			if (room != null && room.getOwnerId() != MasterManager.getMasterId()) {
				if (MasterManager.isUserOnline() && NetworkHelper.isConnected(AppContext.getApplication())) {
					builder.setPositiveButton(R.string.chat_room_rejoin, (dialog, which) -> {
						// Finishes this screen first, then rejoins by the stored room id and sends
						// 40120033.
						finishAll(true);
						ChatRoomManager.joinRoomById(mRoom.getId());
						MessageProxy.sendEmptyMessage(40120033);
					});
				}
			}
			builder.setNegativeButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
				finishAll(true);
				MessageProxy.sendMessage(40120017, -1, true);
			});
			builder.create().show();
		}
	}

	/**
	 * The help link stays hidden while the hint is the "waiting for network" text and shows for
	 * any other hint.
	 */
	private void updateChatRoomReconnectProgress() {
		mRetryTextView.setText(RoomReconnect.getRetryHint());
		String hint = AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_wait_network);
		if (RoomReconnect.getRetryHint().equals(hint)) {
			mRetryHelpTextView.setVisibility(View.GONE);
		} else {
			mRetryHelpTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onInitData() {
		initData();
		observeDataSources();
		updateRoomNameAndTopic();
	}

	/**
	 * Rebuilds video state after a reconnect: it rereads the room, resets and resumes the video
	 * views, updates the video layout and refreshes the currency info.
	 */
	private void onReconnect() {
		mRoom = ChatRoomManager.getRoom();
		if (getRoomVideContainerView() != null) {
			getRoomVideContainerView().resetAllViews();
		}
		ChatRoomVideoHelper.resumeVideoViews(getRoomVideContainerView());

		updateVideoModel();
		RoomUIManager.setBackgroundAndFlush(false);

		int currentUserId = MasterManager.getMasterId();
		PaymentApi.getCurrencyInfo(currentUserId, currentUserId);
	}

	/**
	 * Always dismisses the waiting dialog and sends 40120016. The Activity itself finishes only
	 * when finishActivity is true.
	 */
	private void finishAll(boolean finishActivity) {
		dismissWaitingDialog();
		if (finishActivity) {
			finish();
		}
		MessageProxy.sendEmptyMessage(40120016);
	}

	/**
	 * The blurred background and the video container are always shown as opposites: video active
	 * hides the blur layer and shows the container, and inactive does the reverse.
	 */
	private void updateVideoModel() {
		showVideoGuideIfNeed();

		mBlurLayout.setVisibility(VideoManager.isVideoActive() ? View.GONE : View.VISIBLE);
		if (getRoomVideContainerView() != null) {
			getRoomVideContainerView().setVisibility(VideoManager.isVideoActive() ? View.VISIBLE : View.GONE);
		}
	}

	private void showVideoGuideIfNeed() {
		// The flag is cleared before the dialog opens, so the video guide shows at most once, the
		// first time video is active.
		if (UserSettings.isShowVideoFirstAtGuide() && VideoManager.isVideoActive()) {
			UserSettings.setShowVideoFirstAtGuide(false);
			new VideoGuideDialog(getContext(), R.layout.chat_room_video_guide).show();
		}
	}

	private void showChatRoomToolsTipIfNeeded() {
		// Only clears the tools-tip flag once it is set. Nothing is shown.
		if (PrefsStore.isShowToolsTip()) {
			PrefsStore.setShowToolsTip(false);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Room room = ChatRoomManager.getRoom();
		if (room == null || !room.isValid()) {
			return;
		}
		if (mRoom == null || mRoom.getId() != room.getId()) {
			refreshData();
		}
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		// Only the system_talking and app_incoming reasons close the user's own video, and only
		// when they are sharing it.
		if (intent.getAction().equals("ACTION_CALL")) {
			String callReason = intent.getStringExtra("call_reason");
			if (callReason.equals("system_talking") || callReason.equals("app_incoming")) {
				MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
				if (memberInfo != null && memberInfo.isSharingVideo()) {
					ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		VideoManager.log("FrameworkUI onStart");
		RoomUIManager.setRoomOpen(false);

		if (ChatRoomManager.hasActiveScene()) {
			FunRoomManager funRoomManager = FunRoomManager.INSTANCE;
			FunRoomTypeListBean funRoomTypeListBean = funRoomManager.getRoomHeatById(ChatRoomManager.getSceneId());
			if (funRoomTypeListBean != null && funRoomTypeListBean.getBackgroundType() == 2) {
				SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
				String themeBgUrl = null;
				if (RtlUtils.isRTL()) {
					themeBgUrl = funRoomTypeListBean.getBackgroundRightFileName();
				} else {
					themeBgUrl = funRoomTypeListBean.getBackgroundLeftFileName();
				}
				ImageLoader2.forRoomBackground().loadSvga(themeBgUrl, dynamicRoomBackgroundPlayCallback);
			}
		} else {
			int roomBgId = ChatRoomManager.getRoomBgId();
			int firstPassLayout = ChatRoomManager.getRoomLayout();
			if (dynamicRoomBackground != null && roomBgId != 0 && firstPassLayout == 2 && playingSvgaBackgroundId.get() != roomBgId) {
				playingSvgaBackgroundId.set(roomBgId);
				SvgaManager.LoadListener onSvgaLoadedCallback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
				ImageLoader2.getRoomBgLoader().loadSvgaBg(ChatRoomManager.getRoomBgId(), onSvgaLoadedCallback);
			}
		}


	}

	@Override
	protected void onResume() {
		// Disables the transition animation for this resume.
		overridePendingTransition(0, 0);
		super.onResume();
		mHadStopped = false;
		Room room = ChatRoomManager.getRoom();
		// Finishes the screen when there is no valid room, unless a join or reconnect is in
		// progress and the room may still arrive.
		if ((room == null || !room.isValid()) && !RoomReconnect.isJoiningOrReconnecting()) {
			finishAll(true);
		}

		AudioSingletonProvider.getNormalRoomAudio().resumeInterruptedCall();

		// The fast-game check runs 600 ms after resume.
		Dispatcher.delayRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				checkFastGame();
			}
		}, 600);

	}

	@Override
	protected void onStop() {
		VideoManager.log("onStop");
		mHadStopped = true;
		RoomHelper.stopRecordScreen(false);
		super.onStop();

		playingSvgaBackgroundId.set(-1);
		if (dynamicRoomBackgroundPlayCallback != null) {
			dynamicRoomBackgroundPlayCallback = null;
		}
		if (dynamicRoomBackground != null) {
			dynamicRoomBackground.stopAnimation();
		}


	}

	@Override
	protected void onPause() {
		super.onPause();

		if (isFinishing()) {
			if (getRoomVideContainerView() != null) {
				getRoomVideContainerView().resetAllViews();
			}
			VideoManager.suspendVideoList();
			Logger2.log("saveResumeVideoList called on onPause()");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (ChatRoomManager.isMuted()) {
				return true;
			}
			if (cancelFullVideo()) {
				return true;
			}

			if (mAdapter != null) {
				mAdapter.getFragment(mViewPager.getCurrentItem());
			}
			int rInt = mViewPager.getCurrentItem() != mRoomUIIndex ? 1 : 0;
			if (rInt > 0) {
				mViewPager.setCurrentItem(mRoomUIIndex, true);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (getRoomVideContainerView() != null) {
			getRoomVideContainerView().resetAllViews();
		}
		super.onDestroy();
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		VideoManager.log("onDestroy");
		Dispatcher.delayRunOnUiThread(VideoManager::suspendVideoList, 0);

		//暂停本地视频
		if (VideoManager.isCaptureActive()) {
			VideoSessionManager.getInstance().pauseCapture();
		}
	}

	@Override
	public void finish() {
		super.finish();
		mHasBeenFinish = true;
		Dispatcher.delayRunOnUiThread(VideoManager::suspendVideoList, 0);
		RoomUIManager.setSpeakLimited(false);
	}

	// 进入全屏控制方式
	public boolean fullVideo() {
		if (ScreenShareManager.isScreenSharing() || VideoManager.isVideoActive()) {
			if (mViewPager.getVisibility() == View.VISIBLE) {
				mViewPager.setVisibility(View.INVISIBLE);
				if (getRoomVideContainerView() != null) {
					getRoomVideContainerView().toggleClearMode(true);
					if (mViewPagerIndicator != null) {
						mViewPagerIndicator.setVisibility(View.GONE);
					}
				}
				mIsClearMode = true;

				VideoManager.setLocalPreviewReady(true);

				mRoomUI.getSubPresenter(RoomDanmakuUI.class).pauseDanmakuView();
				mRoomUI.getSubPresenter(RoomDanmakuUI.class).clearDanmaku();
				updateChatRoomWarning();


				StatisticsReporter.report(4);
				mVerticalScrollLayout.setIsFullVideo(true);

				mRoomUI.getSubPresenter(RoomDanmakuUI.class).clearDanmaku();
				RoomUIManager.setReadyToShow(true);
				mRoomUI.getRoomEventHandler().refreshRoomEvents(mRoomUI.getView(), true);
			}
		}
		return false;
	}

	// 退出全屏控制方式, 是否消耗事件
	public boolean cancelFullVideo() {
		RoomUIManager.setReadyToShow(false);
		if (mViewPager.getVisibility() != View.VISIBLE) {
			RoomUIManager.setPendingSeat(false);
			mViewPager.setVisibility(View.VISIBLE);

			if (getRoomVideContainerView() != null) {
				getRoomVideContainerView().toggleClearMode(false);
				if (mViewPagerIndicator != null) {
					mViewPagerIndicator.setVisibility(View.VISIBLE);
				}
			}

			mIsClearMode = false;

			VideoManager.setLocalPreviewReady(false);

			if (mRoomUI.getUserVisibleHint()) {
				mRoomUI.getSubPresenter(RoomDanmakuUI.class).resumeDanmakuView();
			}
			updateChatRoomWarning();


			mRoomUI.getSubPresenter(FunRoomScrawlPresenter.class).showScrawlView();
			mVerticalScrollLayout.setIsFullVideo(false);
			mRoomUI.getRoomEventHandler().refreshRoomEvents(mRoomUI.getView(), false);
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			return (getRoomVideContainerView() != null && getRoomVideContainerView().dispatchTouchEvent(ev))
					|| super.dispatchTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			if (isPointerIndexException(e)) {
				return false;
			}
			throw e;
		}
	}

	// 识别触摸事件中的 "pointerIndex out of range" 异常
	private static boolean isPointerIndexException(IllegalArgumentException e) {
		String msg = e.getMessage();
		// Lower-casing with Locale.ROOT keeps the match independent of the device language.
		return msg != null && msg.toLowerCase(Locale.ROOT).contains("pointerindex");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The first focus finishes lazy setup: it re-centres the vertical pager, bans moving it
		// while a scrawl is active or counting down, updates the video layout and sends 40120250.
		if (hasFocus && !mHasLazyInit) {

			//初始化创建视图
			VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
			mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.isScrawlActive() || RoomUIManager.hasScrawlCountdown());

			//设置是否延时加载
			mHasLazyInit = true;

			updateVideoModel();
			MessageProxy.sendEmptyMessage(40120250);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 20088, 32765 and 32667 are broadcast as 40120065, 8080 goes to the room page only
		// on RESULT_OK, and 8081 goes to the share-screen presenter. ShareHelper receives every
		// result after the switch.
		switch (requestCode) {
			case 20088:
			case 32765:
			case 32667:
				MessageProxy.sendMessage(40120065, requestCode, resultCode, data);
				break;
			case 8080:
				if (resultCode != RESULT_OK || mRoomUI == null) {
					break;
				}
				mRoomUI.onActivityResult(requestCode, resultCode, data);
				break;
			case 8081:
				if (mShareScreenPresenter != null) {
					mShareScreenPresenter.onActivityResult(this, requestCode, resultCode, data);
				}
				break;
			default:
				break;
		}

		ShareHelper.onActivityResult(requestCode, resultCode, data);
	}

	private void toggleVideoIcon(int claimer) {
		// The user's own video opens the switch dialog. Because && binds tighter than ||, another
		// user's displayed video is closed and hidden by an owner in any case, or by a manager
		// when the claimer is not the owner.
		if (claimer == MasterManager.getMasterId()) {
			LiveVideoSwitchDialog.show3(this);
		} else if (VideoManager.isUserDisplaying(claimer) && (ChatRoomManager.isOwnerId(MasterManager.getMasterId())
				|| ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && claimer != mRoom.getOwnerId())) {
			// 自己打开该视频, 同时是管理并且该视频不是群主, 关掉视频
			VideoManager.stopVideoDisplayForUser(claimer);
			// 更新界面
			MemberInfo memberInfo = ChatRoomManager.findMemberInfo(claimer);
			if (memberInfo != null) {
				memberInfo.setIsVideoHidden(true);
			}
		} else if (VideoManager.isUserDisplaying(claimer)) {

			// A displayed video from a screen-sharing member suspends screen sharing before the
			// display stops.
			MemberInfo memberInfo = RoomManagerHub.getZenlaRioManager().getMember(claimer);

			if (memberInfo != null && memberInfo.isSharingScreen()) {
				ScreenShareManager.setSuspended(true);
			}

			// 自己打开这个视频关掉视频, 更新头像区域
			VideoManager.stopVideoDisplayForUser(claimer);
			// 更新界面
			memberInfo = ChatRoomManager.findMemberInfo(claimer);
			if (memberInfo != null) {
				memberInfo.setIsVideoHidden(true);

			}
		} else {

			// A hidden video is shown again, and screen sharing is resumed when the member is
			// sharing a screen.
			MemberInfo memberInfo = RoomManagerHub.getZenlaRioManager().getMember(claimer);

			if (memberInfo != null && memberInfo.isSharingScreen()) {
				ScreenShareManager.setSuspended(false);
			}

			if (getRoomVideContainerView() != null) {
				getRoomVideContainerView().showVideoByUserId(claimer);
			}
			// 更新界面
			memberInfo = ChatRoomManager.findMemberInfo(claimer);
			if (memberInfo != null) {
				memberInfo.setIsVideoHidden(false);
			}

		}
	}

	/**
	 * 切换视频页面到聊天室
	 */
	@Override
	public void navigateToMainScreen() {
		// Page 1 always holds the room page in both layout directions.
		mViewPager.setCurrentItem(1);
	}

	/**
	 * 切换到左边页面
	 */
	@Override
	public void navigateToLeft(Fragment currentFragment) {
		// Moves one page before currentFragment. If it is already the first page the index becomes
		// -1 and nothing moves. If it is not found the index stays 0 and the pager goes to page 0.
		int index = 0;
		for (int i = 0; i < mAdapter.getCount(); ++i) {
			if (mAdapter.getFragment(i) == currentFragment) {
				index = i - 1;
				break;
			}
		}
		if (index >= 0) {
			mViewPager.setCurrentItem(index, true);
		}
	}

	/**
	 * 切换到右边页面
	 */
	@Override
	public void navigateToRight(Fragment currentFragment) {
		// Moves one page after currentFragment, and does nothing when it is the last page. If it
		// is not found the index stays 0, which is below the count, so the pager goes to page 0.
		int index = 0;
		for (int i = 0; i < mAdapter.getCount(); ++i) {
			if (mAdapter.getFragment(i) == currentFragment) {
				index = i + 1;
				break;
			}
		}
		if (index < mAdapter.getCount()) {
			mViewPager.setCurrentItem(index, true);
		}
	}

	@Override
	public int getCurrentIndex() {
		return mViewPager.getCurrentItem();
	}

	@Override
	public boolean isLeftScreen() {
		// These checks use raw indices, so in RTL the left screen (page 0) is the right panel.
		return getCurrentIndex() == 0;
	}

	@Override
	public boolean isMainScreen() {
		return getCurrentIndex() == 1;
	}

	@Override
	public boolean isRightScreen() {
		return getCurrentIndex() == 2;
	}

	@Override
	public boolean isViewPagerCanScrollble() {
		return mViewPager.getCanScrollable();
	}

	@Override
	public void setViewPagerCanScrollable(boolean canScrollable) {
		// Horizontal paging is allowed only when requested and no scrawl countdown is running.
		// Vertical moving is banned when paging is off, during a countdown, or off page 1.
		mViewPager.setCanScrollable(canScrollable && !RoomUIManager.hasScrawlCountdown());
		mVerticalScrollLayout.setIsBanMoveView(!canScrollable || RoomUIManager.hasScrawlCountdown() || getCurrentIndex() != 1);
	}

	@Override
	public void setIndicatorVisible(boolean visible) {
		// The indicator is changed only while the room page is showing.
		if (mViewPagerIndicator != null && isMainScreen())
			mViewPagerIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * At drag start all three pages stash their messages. onEndScroll releases only the page that
	 * ends up visible.
	 */
	private void onStartScroll(int index) {
		Logger2.debug("RoomFrameWorkUI", "onStartScroll, targetPosition = " + index, false);
		mRoomUI.willStashMessages();
		if (mUseNewUI) {
			mRoomRightUINew.willStashMessages();
		} else {
			mRoomRightUI.willStashMessages();
		}
		mRoomInfoUI.willStashMessages();
	}

	/**
	 * Unstashes the page now visible, mapped by layout direction, and bans vertical moves off the
	 * room page. It may run twice for one swipe, once from onPageSelected and once on idle.
	 */
	private void onEndScroll(int position) {
		Logger2.debug("RoomFrameWorkUI", "onEndScroll, position = " + position, false);

		if (position == 0) {
			if (!RtlUtils.isRTL()) {
				mRoomInfoUI.unstashMessages();
			} else {
				if (mUseNewUI) {
					mRoomRightUINew.unstashMessages();
				} else {
					mRoomRightUI.unstashMessages();
				}
			}
			mVerticalScrollLayout.setIsBanMoveView(true);
		} else if (position == 1) {
			mRoomUI.unstashMessages();
			mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.hasScrawlCountdown());
			showRouletteDialogOnEndScrollIfNeeded();
		} else if (position == 2) {
			if (!RtlUtils.isRTL()) {
				if (mUseNewUI) {
					mRoomRightUINew.unstashMessages();
				} else {
					mRoomRightUI.unstashMessages();
				}
			} else {
				mRoomInfoUI.unstashMessages();
			}
			mVerticalScrollLayout.setIsBanMoveView(true);
		}
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Logger2.info("RoomFrameWorkUI", "onPageSelected, position = " + position);
		onEndScroll(position);

		if (position == 2) {
			if (RtlUtils.isRTL()) {
				showChatRoomToolsTipIfNeeded();
			} else {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		} else if (position == 0) {
			if (!RtlUtils.isRTL()) {
				showChatRoomToolsTipIfNeeded();
			} else {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		} else if (position == 1) {
			RoomGameSubPresenter gameSubControl = mRoomUI.getSubPresenter(RoomGameSubPresenter.class);
			if (gameSubControl != null && gameSubControl.isGameActive()) {
				setViewPagerCanScrollable(false);
				setIndicatorVisible(false);
			}
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		}
		mViewPagerIndicator.setCurrentIndex(position);
		ActivityHelper.hideSoftInput(this);
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		Logger2.info("RoomFrameWorkUI", "onPageScrollStateChanged, state = " + state);
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			onEndScroll(mViewPager.getCurrentItem());

			RoomDanmakuUI danmakuUI = mRoomUI.getSubPresenter(RoomDanmakuUI.class);
			if (mViewPager.getCurrentItem() == 1) {
				if (danmakuUI != null) {
					danmakuUI.resumeDanmakuView();
				}
			} else {
				if (danmakuUI != null) {
					danmakuUI.clearDanmaku();
				}
			}

		} else {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				onStartScroll(getCurrentIndex());
			}
			if (mViewPager.getCurrentItem() == 1) {
				mRoomUI.getSubPresenter(RoomDanmakuUI.class).pauseDanmakuView();
			}
		}
	}

	/**
	 * 更改聊天室顶部消息提示
	 */
	private void updateChatRoomWarning() {
		// In clear mode the two warnings are concatenated. With video active in a limited room and
		// interrupted audio, both texts appear together, while an empty result hides the view.
		if (mIsClearMode) {
			String warning = "";
			if (VideoManager.isVideoActive() && mRoom.getLimitType() != 0) {
				warning += getString(R.string.vst_string_video_sms_tips);
			}
			if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) {
				warning += getString(R.string.audio_has_interrupted);
			}
			if (TextUtils.isEmpty(warning)) {
				mRoomWarningView.setVisibility(View.GONE);
			} else {
				mRoomWarningView.setText(warning);
				mRoomWarningView.setVisibility(View.VISIBLE);
			}
		} else {
			mRoomWarningView.setVisibility(View.GONE);
		}
	}

	private void beginSetRoomBg(boolean forced) {
		// With forced true the file URI is evicted from the Fresco cache, so a file rewritten
		// under the same path is decoded again.
		Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
		if (forced) {
			Fresco.getImagePipeline().evictFromCache(uri);
		}
		mBlurAvatar.setImageURI(uri);
	}

	public void facebookShare() {
		ShareHelper.initFacebookShare(this);
	}

	private void showShareRecordView(int mode, String targetFile, int mediaType) {
		RecordingDialog recordingDialog = new RecordingDialog();
		// The cover key is the mode followed by "audio" for media type 2 and "video" otherwise.
		// For example, mode 5 with type 2 gives "5audio". The same mode is also set as the room
		// id.
		recordingDialog.setCoverFilePath(CachePaths.roomCoverPath(mode + (mediaType == 2 ? "audio" : "video")));
		recordingDialog.setRoomId(mode);
		recordingDialog.setFilePath(targetFile);
		recordingDialog.setMediaType(mediaType);
		recordingDialog.show(this, "showShareRecordView");
	}

	//设置房间背景图
	private void setRoomBg() {
		// Uses cached background info for the current scene when available. Otherwise it fetches
		// asynchronously, and a null result shows the poor-network toast.
		FunRoomTypeListBean bgInfo = null;
		FunRoomManager funRoomManager = FunRoomManager.INSTANCE;
		bgInfo = funRoomManager.getRoomHeatById(ChatRoomManager.getSceneId());
		if (bgInfo == null) {
			funRoomManager.getRoomHeat(ChatRoomManager.getSceneId(), new Function1<FunRoomTypeListBean, Unit>() {
				@Override
				public Unit invoke(FunRoomTypeListBean funRoomTypeListBean) {
					if (funRoomTypeListBean == null) {
						ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_localized_current_network_is_poor));
					} else {
						setThemeBg(funRoomTypeListBean);
					}
					return null;
				}
			});
		} else {
			setThemeBg(bgInfo);
		}
	}

	private void setThemeBg(FunRoomTypeListBean bgInfo) {
		// Type 1 restores the static image and loads the file for the layout direction. Type 2
		// hides it and plays the SVGA file. Any other type changes nothing. The type 2 path does
		// not update playingSvgaBackgroundId.
		if (bgInfo.getBackgroundType() == 1) {
			stopSvgaBackgroundAnimationAndRecoverNormalBackground();
			String themeBgFileName = RtlUtils.isRTL() ? bgInfo.getBackgroundRightFileName() : bgInfo.getBackgroundLeftFileName();
			String themeFilePath = FunRoomManager.INSTANCE.getThemeResUrl(themeBgFileName);
			ImageLoader2.getInstance().displayImage(themeFilePath, true, mBlurAvatar);
		} else if (bgInfo.getBackgroundType() == 2) {
			if (dynamicRoomBackground != null) {
				dynamicRoomBackground.setVisibility(View.VISIBLE);
			}
			if (mBlurAvatar != null) {
				mBlurAvatar.setVisibility(View.GONE);
			}
			SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
			String themeBgFileName = RtlUtils.isRTL() ? bgInfo.getBackgroundRightFileName() : bgInfo.getBackgroundLeftFileName();
			ImageLoader2.forRoomBackground().loadSvga(themeBgFileName, dynamicRoomBackgroundPlayCallback);
		}
	}

	private void stopSvgaBackgroundAnimationAndRecoverNormalBackground() {
		// Resets the playing id, stops and hides the animation view, and shows the static image
		// view again.
		playingSvgaBackgroundId.set(-1);
		if (dynamicRoomBackground != null) {
			dynamicRoomBackground.stopAnimation();
			dynamicRoomBackground.setVisibility(View.GONE);
		}
		if (mBlurAvatar != null) {
			mBlurAvatar.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void changeScreenBgToSharing() {
		setRoomBg();
	}

	@Override
	public void recoverScreenBg() {
		setRoomBg();
	}

	@Override
	public void registerShareScreenMessages(int... messages) {
		registerMessages(messages);
	}

	@Override
	public void showCountdownView(String countdownText) {
		if (mShareScreenCountdownLayout == null && mShareScreenViewStub != null) {
			mShareScreenViewStub.inflate();

			mShareScreenCountdownLayout = (RelativeLayout) $(R.id.share_screen_count_down_layout);
			mShareScreenCountdownTextView = (TextView) $(R.id.share_screen_count_down_textview);
		} else if (mShareScreenCountdownLayout != null) {
			mShareScreenCountdownLayout.setVisibility(View.VISIBLE);
		}

		if (mShareScreenCountdownTextView != null) {
			mShareScreenCountdownTextView.setText(countdownText);
		}
	}

	@Override
	public void dismissCountdownView() {
		if (mShareScreenCountdownLayout != null) {
			mShareScreenCountdownLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showVideoByUserId(int userId) {
		if (getRoomVideContainerView() != null) {
			getRoomVideContainerView().showVideoByUserId(userId);
		}
	}

	@Nullable
	private ChatRoomVideoContainerView getRoomVideContainerView() {
		RoomVideoPresenter presenter = mRoomUI != null ? mRoomUI.getSubPresenter(RoomVideoPresenter.class) : null;
		return presenter != null ? presenter.getVideoContainer() : null;
	}

}
