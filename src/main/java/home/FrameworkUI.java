/*
 * Hosts the home screen: a bottom tab bar built from cached configuration, the fragment for the
 * selected tab, floating entry widgets and a series of start-up prompts and dialogs. initTabs
 * turns each cached tab model number into a BottomTab view in frameworkBottomLayout plus a
 * FragmentTab entry. jumpTo is the single switching path: it activates the tab view, switches the
 * FragmentTabManager to the matching class name from findNameByTabModel and records the model in
 * the static sCurrentTab, which is also saved to and restored from the instance-state bundle.
 * App-wide message codes listed in mMessages are registered in onInitView and handled in
 * handleMessage, where they trigger tab jumps, badge refreshes, room joins and dialogs.
 * showAudioUsedView keeps the entry widget in step with any ongoing room, call or match, and is
 * re-run on resume and on several messages.
 */
package home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.context.AppContext;

import app.roomrecord.RoomRecordManager;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.log.CallSwitch;
import app.log.MatchGameManager;

import app.device.NotificationUtil;
import app.device.StatusBarPadding;

import app.game.GameMatchManager;
import app.game.GameOutDownloadDialogHelper;
import app.game.GameRoomConfigCache;
import app.game.GameRoomManager;

import gift2.GiftCache;

import app.moment2.MomentManager;

import app.randommatch.text.RandomMatchTextManager;

import invitation.money.InviteNavigator;
import invitation.money.MoneyInfoRepository;

import ornament.cache.OrnamentCache2;
import ornament.cache.UsableOrnamentCache;

import api.web.MasterInviteApi;
import api.web.chatroom.RoomTraceLog;

import booter.ActivityLifecycleTracker;
import booter.AppBootstrap;
import booter.UserActiveTimer;
import booter.UserOneDayEventTimer;

import call.model.CallMemberInfo;
import call.singlematch.ui.SingleMatchNewUI;

import chatroom.elbelia.ForbiddenTipHelper;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.JoinRoom;
import chatroom.core.model.JoinRoomResponseParam;
import chatroom.core.model.Room;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.rolldice.DiceRewardDialog;
import chatroom.rolldice.model.BetRewardCouponState;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.FragmentTabManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.UiFrameworkBinding;
import cn.velmeria.signin.manager.SignInManager;
import cn.velmeria.signin.model.SignInInfo;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import common.audio.AudioSingletonProvider;
import common.model.ExperienceVersion;
import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;
import common.widget.EntryWidgetHelper;
import common.widget.EntryWidgetView;
import common.widget.dialog.YWAlertDialog;

import discovery.ui.AbtestDiscoveryUI;
import discovery.ui.AbtestDiscoveryUI2;

import farm.FarmFragment;
import farm.dialog.FarmBindPhoneDialog;
import farm.dialog.FarmGetRpDialog;

import app.chatroom.room.RoomHelper;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomEntryManager;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomUIManager;

import home.floatingaction.momentnew.MomentNewFloatingActionView;
import home.floatingaction.momentnew.MomentNewFloatingActionViewInAndVi;
import home.floatingaction.room.RoomFloatingActionView;
import home.manager.AbTestConfig;
import home.manager.HomeDialogManager;
import home.manager.InfoHolder;
import home.manager.WebImageSaver;
import home.widget.BottomTab;
import home.widget.BottomTabRoom;
import home.widget.BubbleMaskController;
import home.widget.HomeInviteRewardRpDialog;

import image.view.WebImageProxyView;

import invitation.model.bean.NewUserInviteReward;
import invitation.ui.CommonCustomDialog;

import talvivan.widget.RedEnvelopesDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import lbs.map_find_person.MapFindPersonManager;
import lbs.map_find_person.MapUpgradePromptDialog;

import login.PerfectGenderUI;
import login.RequestVerifyCodeUI;
import login.widget.ExperienceUpdateDialog;

import meet.manager.MeetManager;
import meet.widget.HeartTimeLayout;

import message.model.AltData;
import message.model.Message;

import moment.ui.MomentNewFragment;

import app.request.ChatRoomRequest;
import app.request.TaskRequest;
import app.request.UserProfileRequest;
import app.request.UserSettingApi;

import roomfloating.CardScanItem;

import farm.floating.menu.FloatingActionSlidingController;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import ornament.model.beans.Ornament;

import app.analytics.BadgeManager;
import app.analytics.CachePaths;
import app.analytics.NotificationHelper;
import app.analytics.OnlineMinutesChecker;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import randommatch.widget.RandomMatchFloatingView;

import reward.model.ActiveLotteryResult;

import setting.UrgentMessageDialog;

import task.model.BindPhoneModel;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import app.playlist.PlaylistManager;

import app.events2.OnceHolder;

import theme2.ThemeSkinManager;

import verifyimage.dialog.VerifyImageDialog;

import logging.Logger2;

import app.chat.message.DraftBoxManager;
import app.chat.message.PendingOfficialMessage;

import app.prefs.NotifySettings;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import analytics2.StatisticsReporter;

import app.lottery.LotteryDrawWebApi;

import animres.AnimRes.ImageAnimRes;
import animres.AnimRes.LottieAnimRes;
import animres.AnimationType;

import app.events.EventHub;

import theme.ThemeHelper;

import wealth.reward.MelriToManager;

import app.friend.manager.FriendManager;

import app.task2.TaskPopManager;

import app.profile.PraiseListCache;

import gif.loader.GifPlayManager;

import httpdns.HttpDnsManager;

import app.activeaction.ActiveActionManager;

import app.chatroom.video.VideoManager;

import pelnefen.LoginManager2;

import grade.VideoGuideDialog;

import location3.LocationService;

import rpc2.ClientStateRequests;

import app.deeplink.DeepLinkRouter;

import chatroom.dice.DiceRewardManager;

import config.ConfigManager2;

import rank2.LinkRewardBean;
import rank2.NewUserInviteInfo;

import music.scan.MusicPathCache;

import chatroom.list.RoomListManager;

import game.web.GameRoomWebApi;

import app.call.CallManager;

import singlematch.SingleMatchManager;

import app.moment.CallStatusHelper;

import toast.ToastUtils;

import app.configtable.ConfigTableManager;

import network.NetworkStateManager;

import app.transaction.LocationReporter;

/**
 * Each bottom tab built in initTabs gets this activity as its click listener, so onClick receives
 * only BottomTab views.
 */
public class FrameworkUI extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle key for the selected tab model, written in onSaveInstanceState and read back in
     * onCreate with 4 as the fallback when the key is absent.
     */
    private static final String SAVE_STATE_CURRENT_TAB = "save_state_current_tab";

    /**
     * Intent extra read in onCreate; a value of 0 or more forces a refreshed jump to that tab
     * model, while the default -1 leaves the tab chosen from saved state or the cached default.
     */
    public static final String SWITCH_TAB_POSITION = "switch_tab_position";

    /**
     * Minimum interval passed to OnSingleClickListener for taps on the entry widget body, so
     * repeated taps within that window are filtered by the listener.
     */
    private static final int ONCLICK_TIME = 1000;
    /**
     * Intent extra read in onPreInitView; a non-null, non-empty value is opened in BrowserUI after
     * WebImageSaver.appendFromParam adds a parameter to it.
     */
    public static final String EXTRA_AD_URL = "extra_ad_url";
    private FragmentTabManager mTabManager;
    private BottomTabRoom mRoomBottomTab;
    private BottomTab mRadarBottomTab;
    /**
     * Time of the last back press that was consumed to show the exit hint; onKeyDown compares the
     * next press against it.
     */
    private long mLastPressBackTime;
    /**
     * Set only once in onCreate, so the threshold check in onResume measures time since the
     * activity was created, not since the last check.
     */
    private long mLastCheckTime;
    /**
     * Both location permissions requested together in requestLocationPermissions; the neutral
     * callback tests its name argument for both strings.
     */
    @NonNull
    private final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so the selected tab model is shared by every FrameworkUI instance in the process and
     * survives activity recreation even before the bundle is read; setCurrentTab also reports
     * analytics and the stay module whenever it changes.
     */
    private static int sCurrentTab;
    private RandomMatchFloatingView mRandomMatchFloating;
    private EntryWidgetView mEntryWidgetView;

    /**
     * Both sliding helpers are built with this activity and are bound to their floating views in
     * initFloatingButton; the moment helper binds to one of two views depending on whether tab 4
     * is in the cached tab list.
     */
    private final CardScanItem mRoomFloatingButtonSlidingUseCase = new CardScanItem(this);
    private final FloatingActionSlidingController mDynamicFloatingButtonSlidingUseCase = new FloatingActionSlidingController(this);
    private RoomFloatingActionView mRoomFloatingActionView;
    private MomentNewFloatingActionView mDynamicFloatingActionView;
    private MomentNewFloatingActionViewInAndVi mDynamicInAndViFloatingActionView;
    private UrgentMessageDialog mUrgentMessageDialog;
    private HeartTimeLayout mHeartTimeLayout;
    /**
     * Invite reward dialog currently shown, or null; showNewUserInviteDialog and
     * needShowDailySignInPrompt treat a non-null value as a reason not to start another invite
     * flow, and each dismiss listener sets it back to null.
     */
    private HomeInviteRewardRpDialog dialog;
    private CommonCustomDialog invitationDialog;
    private FarmFragment farmFragment;
    /**
     * Bubble prompt over the new-content layout; created in checkNewContentTip and dismissed and
     * cleared the first time the user jumps to tab 1.
     */
    @Nullable
    private BubbleMaskController farmEntranceChange;
    /**
     * True while a new-user invite check is in flight, so showNewUserInviteDialog and
     * needShowDailySignInPrompt do not start a second request or verification dialog.
     */
    private boolean isRequestNewUser = false;
    private UiFrameworkBinding binding;
    /**
     * Receives the sign-in info through signInInfoObserver, the tab-change heart-time hook and the
     * delayed new-user invite check.
     */
    private final HomeDialogManager homeDialogManager = new HomeDialogManager();

    /**
     * Maps a tab model to an analytics event type and reports it; for example tab 3 reports 10001,
     * tabs 6 and 7 both report 10007, and any model not listed reports 0.
     */
    private static void logClick(int tab) {
        int type;
        if (tab == 3) {
            type = 10001;
        } else if (tab == 4) {
            type = 10002;
        } else if (tab == 1) {
            AbTestConfig.AbTestHelper helper = AbTestConfig.helper;
            // Tab 1 reports 10006 when the A/B helper places the user in region 4 or 7 and 10003
            // otherwise, matching the Farm versus Meet choice made for that tab in initTabs.
            type = !helper.isRegion4() && !helper.isRegion7() ? 10003 : 10006;
        } else if (tab == 2) {
            type = 10004;
        } else if (tab == 5) {
            type = 10005;
        } else if (tab == 6 || tab == 7) {
            type = 10007;
        } else {
            type = 0;
        }
        StatisticsReporter.report(type);
    }

    /**
     * Starts the home screen as the root of a fresh task; a null context is ignored without
     * starting anything.
     */
    public static void startActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FrameworkUI.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so the new
        // FrameworkUI becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Linear search of the bottom bar for the child whose tab model equals where; returns null
     * when the model is hidden, capped out or unknown.
     */
    private BottomTab getTabByModel(int where) {
        for (int i = 0; i < binding.frameworkBottomLayout.getChildCount(); i++) {
            // The cast holds because initTabs only adds BottomTab views and BottomTabRoom, which
            // is assignable to BottomTab.
            BottomTab child = (BottomTab) binding.frameworkBottomLayout.getChildAt(i);
            if (child != null && child.getTabModel() == where) return child;
        }
        return null; // 明确返回 null
    }

    /**
     * Activates the child whose model matches and deactivates all others in the same pass,
     * returning the match or null; when nothing matches, every tab ends up deactivated, which
     * jumpTo repairs with getFirstTab.
     */
    private BottomTab setSelectTab(int where) {
        BottomTab ret = null;
        for (int i = 0; i < binding.frameworkBottomLayout.getChildCount(); i++) {
            BottomTab child = (BottomTab) binding.frameworkBottomLayout.getChildAt(i);
            if (child != null) {
                if (child.getTabModel() == where) {
                    child.setActivated(true);
                    ret = child;
                } else {
                    child.setActivated(false);
                }
            }
        }
        return ret;
    }

    /**
     * Fallback used when the requested model has no tab: activates and returns the first child, or
     * returns null when the bar is empty.
     */
    private BottomTab getFirstTab() {
        if (binding.frameworkBottomLayout.getChildCount() > 0) {
            BottomTab bottomTab = (BottomTab) binding.frameworkBottomLayout.getChildAt(0);
            if (bottomTab != null) {
                bottomTab.setActivated(true);
                return bottomTab;
            }
        }
        return null;
    }

    /**
     * Wraps onActivated, which jumpTo calls through disposeSelectTab for the newly selected tab.
     */
    private void setupSelectTab(BottomTab bottomTab) {
        bottomTab.onActivated();
    }

    private void disposeSelectTab(BottomTab bottomTab) {
        setupSelectTab(bottomTab);
    }

    /**
     * Deactivates the tab for the model still held in sCurrentTab, so it must run before
     * setCurrentTab overwrites that value inside jumpTo.
     */
    private void disposePreTab() {
        BottomTab bottomTab = getTabByModel(FrameworkUI.currentTab());
        if (bottomTab != null) {
            bottomTab.onDeactivated();
        }
    }

    /**
     * Central tab switch used by clicks, lifecycle hooks and messages; isRefresh forces the full
     * switch even when the requested model is already current.
     */
    private void jumpTo(boolean isRefresh, int where) {
        BottomTab bottomTab = setSelectTab(where);
        // When the requested model is not in the bar, for example tab 6 while the cached list
        // holds only 1 to 5, the first tab is selected instead.
        if (bottomTab == null) {
            bottomTab = getFirstTab();
        }
        // Does nothing but refresh badges when no tab exists or after onDestroy has set
        // mTabManager to null.
        if (bottomTab != null && mTabManager != null) {
            // A full switch happens when forced, or when the resolved tab differs from
            // sCurrentTab; otherwise the tap counts as a repeat tap on the current tab.
            if (isRefresh || bottomTab.getTabModel() != sCurrentTab) {
                // Order matters: the old tab is deactivated using the old sCurrentTab, then the
                // fragment is switched, and only then is sCurrentTab updated.
                disposePreTab();
                disposeSelectTab(bottomTab);
                bottomTab.bounce();
                mTabManager.setCurrent(findNameByTabModel(bottomTab.getTabModel()));
                setCurrentTab(bottomTab.getTabModel());
                // Uses the requested where rather than the resolved model, so the farm bubble
                // closes only when tab 1 itself was requested.
                closeNewContentTipOnJump(where);
                showFloatingActionViewBySelectTab(where);
            } else {
                // Repeat tap: fragments that implement TabClickAgainListener receive
                // onClickTabAgain with a select animation; other fragments get no effect.
                Fragment fragment = mTabManager.getCurrentFragment();
                if (fragment instanceof TabClickAgainListener) {
                    bottomTab.startSelectAnimation();
                    ((TabClickAgainListener) fragment).onClickTabAgain();
                }
            }
            // Runs for both the switch and the repeat-tap paths, using the resolved tab model
            // rather than the requested one.
            getINLuckDrawConfig(isRefresh, bottomTab.getTabModel());
        }
        // Badges are refreshed on every call, including when no tab could be resolved.
        BadgeManager.refreshAllBadges();
    }

    /**
     * Fetches lottery information only when the resolved model is 1 and the user is in region 4.
     */
    private void getINLuckDrawConfig(boolean isRefresh, int model) {

        if (model == 1 &&
                AbTestConfig.helper.isRegion4()) {
            LotteryDrawWebApi.fetchLotteryInfo(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked model is remembered so bottomUpdateThemeSkin can reselect it after the tabs
        // are rebuilt.
        clickCurrentTab = ((BottomTab) v).getTabModel();
        jumpTo(false, clickCurrentTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.verbose("cccccc","savedInstanceState");
        requestWindowFeature(13); // Window.FEATURE_ACTIVITY_TRANSITIONS
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        UserActiveTimer.Companion.getInstance().setFrameWorkUICreate(true);
        UserOneDayEventTimer.Companion.getInstance().setActive(true);
        checkStartOneDayEventTime();
        MeetManager.fetchViewModel(this);
        // Passing null instead of savedInstanceState means the base activity restores nothing from
        // the bundle; only the tab model is restored below.
        super.onCreate(null);
        Logger2.info("onCreate  savedInstanceState != null? " + (savedInstanceState != null));
        // Restored state wins over the cached default tab; the fallback 4 applies only when the
        // key is missing from the bundle.
        if (savedInstanceState != null) {
            int currentTab = savedInstanceState.getInt(SAVE_STATE_CURRENT_TAB, 4);
            setCurrentTab(currentTab);
            Logger2.info("onCreate  FrameworkUI.setCurrentTab " + currentTab);
        } else {
            AbTestConfig.AbTestHelper helpers = AbTestConfig.helper;
            // A region override, or failing that a flag override, is cleared after resetting the
            // cached manager, so the default tab and tab list below come from a freshly reset
            // manager.
            if (helpers.isRegionOverridden()) {
                AppBootstrap.resetCachedManager();
                helpers.clearRegionOverride();
            } else if (helpers.isFlagOverridden()) {
                AppBootstrap.resetCachedManager();
                helpers.clearFlagOverride();
            }
            int tab = AppBootstrap.getCachedManager().getDefaultTab();
            // Only default tabs 1 to 5 are accepted here; for example a cached default of 6 or 0
            // selects tab 4 instead.
            if (tab > 0 && tab <= 5) {
                setCurrentTab(tab);
            } else {
                setCurrentTab(4);
            }
        }
        // Inflation goes through onInflateContentView, which creates the binding that later steps
        // such as the entry widget code rely on.
        setContentView(R.layout.ui_framework);
        DraftBoxManager.clearCache();
        // When the minor version reported by VersionUtils is below the patch version, the rest of
        // the set-up in this method is skipped.
        if (VersionUtils.getVersionMinor() < VersionUtils.getVersionPatch()) return;
        fillInInfoIfNeeded();
        mLastCheckTime = System.currentTimeMillis();
        showAudioUsedView();
        // Brings the room audio mix in line with the saved user setting: it is toggled only when
        // the setting and the current state disagree.
        if (UserSettings.isOpenAudioMix() && !AudioSingletonProvider.getNormalRoomAudio().isMixOpen()) {
            RoomHelper.toggleAudioMix(this);
        } else if (!UserSettings.isOpenAudioMix() && AudioSingletonProvider.getNormalRoomAudio().isMixOpen()) {
            RoomHelper.toggleAudioMix(this);
        }
        // An explicit switch request from the launching intent overrides the tab chosen above by
        // forcing a refreshed jump.
        int index = getIntent().getIntExtra(SWITCH_TAB_POSITION, -1);
        if (index >= 0) {
            jumpTo(true, index);
        }

        // All app notifications are cancelled on entry, then one of two event codes is reported
        // depending on whether notifications are enabled.
        NotificationHelper.cancelAll();
        if (NotificationUtil.areNotificationsEnabled2(this)) {
            StatisticsReporter.report(44);
        } else {
            StatisticsReporter.report(45);
        }
        registerNavigationBarObserver();
        observeMomentListRefreshState();
        observeRoomListRefreshState();
        observeMomentInAndViListRefreshState();
        // Delayed by 1500 ms on the main looper; the activity dialog check runs only while sign-in
        // is not available, the same condition used in onResume.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!SignInManager.canSignIn()) {
                checkShowActivityDialog();
            }
        }, 1500);
        StatisticsReporter.reportDarkTheme(isDarkTheme(this));
        TaskRequest.getRookieTaskList();
        // Checked on every creation, so the low-storage dialog can appear each time the home
        // screen is created while space stays under the limit.
        checkLowMemorySpaceDialog();
    }

    @Override
    protected void onDestroy() {
        // Clears the create and active flags on the two timers that onCreate set, so they only
        // count while this activity exists.
        super.onDestroy();
        UserActiveTimer.Companion.getInstance().setFrameWorkUICreate(false);
        UserOneDayEventTimer.Companion.getInstance().setActive(false);
        if (mUrgentMessageDialog != null) {
            mUrgentMessageDialog.dismiss();
            mUrgentMessageDialog = null;
        }
        if (mRoomBottomTab != null) {
            mRoomBottomTab.stopRotate();
        }
        PraiseListCache.clearPraiseLists();
        GifPlayManager.getInstance().clear();
        if (invitationDialog != null) {
            invitationDialog.dismiss();
        }
        // Pairs with registerNavigationBarObserver in onCreate; the observer would otherwise keep
        // a reference to this activity.
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        // Nulling the manager makes any later jumpTo call, such as one from a pending message,
        // skip the tab switch.
        mTabManager = null;
    }

    @Override
    protected void onInflateContentView(@NonNull View view) {
        super.onInflateContentView(view);
        // The binding is created from the inflated view here, so no binding access is possible
        // before setContentView has run.
        binding = UiFrameworkBinding.bind(view);
    }

    /**
     * Looks up the floating views, links the random-match and entry widgets to each other and
     * starts loading their ornaments; it must run after setContentView because it uses
     * findViewById and the binding.
     */
    private void initFloatingButton() {
        setEntryWidgetViewParam();
        mRandomMatchFloating = findViewById(R.id.random_match);
        mEntryWidgetView = findViewById(R.id.entry_widget);
        mHeartTimeLayout = findViewById(R.id.heartTimeLayout);
        mHeartTimeLayout.attachLifecycle(this);
        mRoomFloatingActionView = findViewById(R.id.roomFloatingActionView);
        mDynamicFloatingActionView = findViewById(R.id.dynamicFloatingActionView);
        mDynamicInAndViFloatingActionView = findViewById(R.id.inAndViDynamicNewFloatingActionView);
        mRoomFloatingButtonSlidingUseCase.bind(mRoomFloatingActionView);
        // With tab 4 in the cached tab list the standard moment floating view is the one that
        // slides; otherwise the alternative moment floating view is bound.
        if (AppBootstrap.getCachedManager().getTabList().contains(4)) {
            mDynamicFloatingButtonSlidingUseCase.bind(mDynamicFloatingActionView);
        } else {
            mDynamicFloatingButtonSlidingUseCase.bind(mDynamicInAndViFloatingActionView);
        }
        mRandomMatchFloating.setEntryWidgetFloating(mEntryWidgetView);
        mEntryWidgetView.setRandomMatchFloating(mRandomMatchFloating);
        mRandomMatchFloating.resetState();
        // The random-match floating view is hidden while the match status is IDLE and shown with a
        // refreshed avatar for any other status.
        RandomMatchTextManager.INSTANCE.getStatusLiveData().observe(this, game -> {
            if (game == RandomMatchTextManager.MatchStatus.IDLE) {
                mRandomMatchFloating.setVisibility(View.GONE);
            } else {
                mRandomMatchFloating.setVisibility(View.VISIBLE);
                mRandomMatchFloating.updateAvatar();
            }
        });
        mRoomFloatingActionView.loadOrnaments();
        mDynamicFloatingActionView.loadOrnament();
        mDynamicInAndViFloatingActionView.requestOrnament();
    }

    /**
     * The room floating button shows only on tab 3 and only when the user is not already in a chat
     * room; both moment floating views are told the model so they can decide their own visibility.
     */
    private void showFloatingActionViewBySelectTab(int model) {
        if (model == 3) {
            if (!ChatRoomManager.isInRoom()) {
                mRoomFloatingActionView.setVisibility(View.VISIBLE);
            } else {
                mRoomFloatingActionView.setVisibility(View.GONE);
            }
        } else {
            mRoomFloatingActionView.setVisibility(View.GONE);
        }
        mDynamicFloatingActionView.setFromTab(model);
        mDynamicInAndViFloatingActionView.setFromTab(model);
    }

    @Override
    protected void onPreInitView() {
        // A wrapped intent in extra_intent is forwarded: a non-empty extra_url goes to
        // DeepLinkRouter, otherwise a component is re-targeted to this package and started.
        Intent intent = getIntent();
        Parcelable extra = intent.getParcelableExtra("extra_intent");
        if ((extra != null) && (extra instanceof Intent)) {
            Intent from = (Intent) extra;
            String url = from.getStringExtra("extra_url");
            if (!TextUtils.isEmpty(url)) {
                DeepLinkRouter.handleUrl(this, url);
            } else {
                if (from.getComponent() != null) {
                    // Rebuilds the component with this context and the same class name, so the
                    // target resolves inside this app's package.
                    from.setComponent(new ComponentName(this, from.getComponent().getClassName()));
                    startActivity(from);
                }
            }
        }
        String adUrl = getIntent().getStringExtra(EXTRA_AD_URL);
        // Besides the appended URL, the browser call receives the version minor, the master id,
        // the large-id flag for that id and the constant 8.
        if (adUrl != null && !adUrl.equals("")) {
            BrowserUI.startActivity(getContext(), WebImageSaver.appendFromParam(adUrl, 1), false, true,
                    VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()), 8);
        }
    }

    /**
     * Shows the new-user invite through homeDialogManager only while this activity is running, so
     * callers delayed by a handler cannot show it after the activity is gone.
     */
    private void checkShowActivityDialog() {
        if (ActivityHelper.isActivityRunning(this)) {
            homeDialogManager.showNewUserInvite(this);
        }
    }

    /**
     * Runs on the common thread and starts the one-day event timer for recent registrants whose
     * upload status is not 1 and who registered on an earlier calendar day.
     */
    private void checkStartOneDayEventTime() {
        Dispatcher.runOnCommonThread(() -> {
            int registerTime = UserCardManager.getMasterCard().getRegisterDT();
            int isWaitUploadEvent = UserSettings.getUserOneDayEventUploadStatus();
            int nowSeconds = (int) (System.currentTimeMillis() / 1000);
            // Clamped at 0 so a registration time in the future cannot give a negative duration.
            int registerDuration = Math.max(0, nowSeconds - registerTime);
            // 注册两天内且尚未上报
            if (registerDuration <= 172800 && isWaitUploadEvent != 1) {
                if (registerTime == 0) return;
                // The registration time is in seconds and is multiplied by 1000 to compare in
                // milliseconds with the current time.
                if (!DateUtil.isSameDay(registerTime * 1000L, System.currentTimeMillis())) {
                    UserOneDayEventTimer.Companion.getInstance().start();
                }
            }
        });
    }

    @Override
    protected void onInitView() {
        initFloatingButton();
        setEntryWidgetViewParam();
        currentThemeId = UserSettings.getSaveThemeSkinId();
        initTabs(currentThemeId);
        updateThemeSkinBg();
        // Registers every code in mMessages so handleMessage receives them.
        registerMessages(mMessages);
        needShowInviteDialog();
        MelriToManager.Companion.getInstance().checkAndNotifyRewards();
    }

    @Override
    protected void onInitData() {
        // Forces a refreshed switch to sCurrentTab, so the fragment is selected even when the
        // model was already set by onCreate; onNewIntent calls this method again after its own
        // jump.
        jumpTo(true, sCurrentTab);
        BadgeManager.refreshOnResume();
        NetworkStateManager.scheduleReconnect();
        // When FriendManager reports disabled, recommendations are requested; otherwise task pops
        // are enabled instead.
        if (FriendManager.isDisabled()) {
            FriendManager.requestRecommend(this);
        } else {
            TaskPopManager.setPopEnabled(true);
        }
        // 检查是否拥有定位权限
        requestLocationPermissions();
        // 检查是否需要显示农场进入动画气泡提示
        checkNewContentTip();
    }

    /**
     * Requests both location permissions each time onInitData runs; only the neutral callback
     * acts.
     */
    private void requestLocationPermissions() {
        PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, locationPermissions, new PermissionCallback() {
            @Override
            public void onAccept(String name) {
            }

            @Override
            public void onReject(String name) {
            }

            @Override
            public void onNeutral(String name) {
                // The location service starts only when the reported name contains both permission
                // strings.
                if (name.contains(Manifest.permission.ACCESS_COARSE_LOCATION) && name.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LocationService.getInstance().init(AppContext.getApplication());
                }
            }
        });
    }

    /**
     * 农场特效
     */
    private void checkNewContentTip() {
        {
            // When the bubble feature switch is off, no bubble is created and farmEntranceChange
            // stays null.
            if (!BubbleMaskController.Companion.isEnabled()) {
                // 新内容入口动画总开关
                return;
            }
            // Tapping the bubble forces a refreshed jump to tab 1, and that jump dismisses the
            // bubble through closeNewContentTipOnJump.
            farmEntranceChange = new BubbleMaskController(binding.newContentLayout, v -> jumpTo(true, 1));
            farmEntranceChange.show();
        }
    }

    /**
     * Only a requested jump to tab 1 closes the bubble; the field is cleared so the dismissal
     * happens once.
     */
    private void closeNewContentTipOnJump(int where) {
        if (where == 1) {
            if (farmEntranceChange != null) {
                farmEntranceChange.dismiss();
                farmEntranceChange = null;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (farmFragment != null && !farmFragment.isDetached()) {
            if (farmFragment.dispatchTouchEvent(ev)) return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.info("FrameworkUI onStart()");
        if (MasterManager.isUserOnline()) {
            Dispatcher.runOnCommonThread(new Runnable() {
                @Override
                public void run() {
                    ActiveActionManager.INSTANCE.sendAction(false,1);
                }
            });
            needShowRedEnvelopesDialog();
            needShowMapFindPersonPrompt();
            needShowDailySignInPrompt();
        } else {
            if (AppBootstrap.isAppStarted()) {
                AppBootstrap.autoLoginIfConnected();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Outside a chat room, leaving the screen resets the video paused flag to false; inside a
        // room the flag is left as it is.
        if (!ChatRoomManager.isInRoom()) {
            VideoManager.setVideoPaused(false);
            Logger2.warn("video-lu", "setHasWarn4GForVideo false");
        }
    }

    @Override
    protected void setStatusBar() {
        // Dark status bar icons are used only when the app is not in dark theme.
        setStatusBarDarkFont(!isDarkTheme(FrameworkUI.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - mLastPressBackTime > 2000) {
                mLastPressBackTime = now;
                showToast(R.string.common_double_click_back_home);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNetworkChanged(boolean available) {
        if (!available) {
            showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppBootstrap.isAppStarted() && MasterManager.isUserOnline()) {
            HttpDnsManager.INSTANCE.refreshIfStale(true);
        }
        // The threshold is 60 × 60 × 1000 × 60 ms, that is 216,000,000 ms or 60 hours since
        // onCreate, after which every resume re-runs the sensitive word check on the user name.
        if (System.currentTimeMillis() - mLastCheckTime > 60 * 60 * 1000 * 60) {
            UserSettingApi.checkSensitiveWord(1,
                    UserCardManager.getMasterCard().getUserName());
        }
        BadgeManager.refreshBadgeState();
        refreshRedDots();
        showConnectingIfNeeded();
        showAudioUsedView();
        if (!SignInManager.canSignIn()) {
            checkShowActivityDialog();
        }
    }

    /**
     * The bind-phone pop is queued at most once per flag: the flag is cleared first, and only when
     * it was set and no phone is bound.
     */
    public void showBindPhoneDialog() {
        int masterId = MasterManager.getMasterId();
        if (LoginManager2.isFlagSet(masterId)
                && TextUtils.isEmpty(MasterManager.getMaster().getBindPhone())) {
            LoginManager2.setFlagState(masterId, false);
            TaskPopManager.addPop(new BindPhoneModel());
        }
    }

    /**
     * Besides storing the model, every call reports a click event and the stay module, even when
     * the value has not changed.
     */
    public static void setCurrentTab(int currentTab) {
        sCurrentTab = currentTab;
        FrameworkUI.logClick(currentTab);
        ClientStateRequests.setStayModule(getModule(currentTab));
    }

    /**
     * Converts a tab model to the module id sent to the server: 3 gives 0, 4 gives 1, 1 gives 2, 2
     * gives 3, 5 gives 4, and any other model, such as 6 or 7, gives -2.
     */
    private static int getModule(int tab) {
        if (tab == 3) {
            return 0;
        }
        if (tab == 1) {
            return 2;
        }
        if (tab == 2) {
            return 3;
        }
        if (tab == 4) {
            return 1;
        }
        if (tab == 5) {
            return 4;
        }
        return -2;
    }

    public static int currentTab() {
        return sCurrentTab;
    }

    /**
     * The update dialog cannot be cancelled, so the user must act on it to continue.
     */
    public void showExperienceUpdate(ExperienceVersion model) {
        ExperienceUpdateDialog experienceUpdateDialog = new ExperienceUpdateDialog();
        experienceUpdateDialog.setVersion(model);
        experienceUpdateDialog.setCancelable(false);
        experienceUpdateDialog.show(getSupportFragmentManager(), "ExperienceUpdateDialog");
    }

    /**
     * Clears the in-register flag, then for an online user with a non-zero id queries their card;
     * an incomplete profile with card type 0 opens the gender page, any other result refreshes
     * account info.
     */
    private void fillInInfoIfNeeded() {
        PrefsStore.setInRegister(false);
        Master master = MasterManager.getMaster();
        if (master.getUserId() == 0) {
            return;
        }
        if (!MasterManager.isUserOnline()) return;
        // The in-register flag is read again inside the callback, so a flag set while the query
        // was running suppresses the gender page.
        UserDisplayUtils.queryUserCardByType(master.getUserId(), (uc, uh) -> {
            if (uc != null && uc.getQueryResult() == 0) {
                if (uc.getCardType() == 0
                        && !UserCardManager.isInfoComplete(master.getUserId())) {//信息不完善
                    if (!PrefsStore.isInRegister()) {
                        PerfectGenderUI.start(this.getContext());
                    }
                    return;
                }
            }
            UserProfileRequest.queryAccountInfo();
        }, 0);
    }

    /**
     * Requires a bound phone and the shared sync flag; the online minutes check uses the
     * configured newcomer limit, defaulting to 0.
     */
    private void needShowRedEnvelopesDialog() {
        if (TextUtils.isEmpty(MasterManager.getMaster().getBindPhone())) {
            return;
        }
        if (!MoneyInfoRepository.syncEnabled) {
            return;
        }
        int limit = ConfigManager2.getInt(ConfigManager2.NEWCOMER_INVITE_LIMIT, 0);
        // The dialog is shown from the checker's callback whatever value passed holds.
        OnlineMinutesChecker.checkOnlineMinutes(limit, passed -> {
            RedEnvelopesDialog redEnvelopesDialog = new RedEnvelopesDialog();
            redEnvelopesDialog.setOnConfirmListener(() -> {
                InviteNavigator.openInviteBrowser(this.getContext());
                return null;
            });
            redEnvelopesDialog.show(this, "red_envelopes_dialog");
            // Clearing the static flag after showing makes later calls return early until
            // MoneyInfoRepository sets it again.
            MoneyInfoRepository.syncEnabled = false;
        });
    }

    /**
     * With pending invite info in region 4 or 7, the image verification dialog must be passed
     * before the invite reward check; in every other case the sign-in observer is re-registered so
     * homeDialogManager gets the sign-in info.
     */
    private void needShowDailySignInPrompt() {
        InfoHolder.Companion companion = InfoHolder.Companion;
        if (companion.getInstance().getInfo() != null) {
            AbTestConfig.AbTestHelper helper = AbTestConfig.helper;
            if (helper.isRegion4() || helper.isRegion7()) {
                // Skipped while an invite request is running or a reward dialog is up; the method
                // still returns without registering the sign-in observer.
                if (companion.getInstance().getInfo() != null && !isRequestNewUser && dialog == null) {
                    VerifyImageDialog.Companion.show(1, this, new VerifyImageDialog.Listener() {
                        @Override
                        public void onRetry() {
                        }

                        @Override
                        public void onCancelled() {
                            InfoHolder.Companion.getInstance().clearInfo();
                            // Removing before observing keeps a single registration of
                            // signInInfoObserver, so the sign-in dialog logic runs once per
                            // change.
                            SignInManager.getSignInInfoMutableLiveData().removeObserver(signInInfoObserver);
                            SignInManager.getSignInInfoMutableLiveData().observe(FrameworkUI.this, signInInfoObserver);
                        }

                        @Override
                        public void onVerified() {
                            // Only a passed verification continues to the server invite check;
                            // retry and close do nothing.
                            showNewUserInviteDialog();
                        }

                        @Override
                        public void onLoadFailed() {
                            InfoHolder.Companion.getInstance().clearInfo();
                            SignInManager.getSignInInfoMutableLiveData().removeObserver(signInInfoObserver);
                            SignInManager.getSignInInfoMutableLiveData().observe(FrameworkUI.this, signInInfoObserver);
                        }

                        @Override
                        public void onClosed() {
                        }
                    });
                }
                return;
            }
        }
        SignInManager.getSignInInfoMutableLiveData().removeObserver(signInInfoObserver);
        SignInManager.getSignInInfoMutableLiveData().observe(this, signInInfoObserver);
    }

    /**
     * One-shot flag in the invitationSp preferences: the dialog shows once and the flag is written
     * back as false right away.
     */
    private void needShowInviteDialog() {
        SharedPreferences sp = AppContext.getApplication().getSharedPreferences("invitationSp", Context.MODE_PRIVATE);
        if (sp.getBoolean("showInvitationDialog", false)) {
            showInvitationSureDialog(getContext());
            sp.edit().putBoolean("showInvitationDialog", false).apply();
        }
    }

    /**
     * All earlier observers of the filter data owned by this activity are removed first, because
     * onStart calls this on every start.
     */
    private void needShowMapFindPersonPrompt() {
        MapFindPersonManager.INSTANCE.getFilterLiveData().removeObservers(this);
        MapFindPersonManager.INSTANCE.getFilterLiveData().observe(this, result -> {
            // take() consumes the event; the upgrade dialog shows when it is TRUE,
            // LocationReporter flag 2 is not set and map find-person is open.
            Boolean flag = result.take();
            if (flag == Boolean.TRUE) {
                if (LocationReporter.isFlagSet(2)) return;
                if (RoomListManager.isMapFindPersonOpen()) {
                    MapUpgradePromptDialog dialog = new MapUpgradePromptDialog();
                    dialog.show(this, null);
                }
            }
        });
    }

    /**
     * Forwards each refresh state to the alternative moment floating view once it exists.
     */
    private void observeMomentInAndViListRefreshState() {
        EventHub.getLiveData().observe(this, state -> {
            if (mDynamicInAndViFloatingActionView != null) {
                Logger2.info("observeMomentInAndViListRefreshState" + state);
                mDynamicInAndViFloatingActionView.setMState(state);
            }
        });
    }

    private void observeMomentListRefreshState() {
        MomentManager.getMomentsLiveData().observe(this, new Observer<OnceHolder<Boolean>>() {
            @Override
            public void onChanged(OnceHolder<Boolean> result) {
                // A null holder, or a holder whose take() yields null, is ignored, so each event
                // is acted on at most once.
                if (result == null) {
                    return;
                }
                Boolean show = result.take();
                if (show == null) {
                    return;
                }
                BottomTab bottomTab = getTabByModel(4);
                if (bottomTab == null) {
                    return;
                }
                // For tab 4, true puts the tab into refresh mode and, when it is the current tab,
                // calls stopRefresh; false leaves refresh mode and deactivates the tab if it is
                // not current.
                if (show) {
                    bottomTab.setIsShowRefresh(true);
                    if (sCurrentTab == 4) {
                        bottomTab.stopRefresh();
                    }
                } else {
                    bottomTab.setIsShowRefresh(false);
                    if (sCurrentTab != 4) {
                        bottomTab.onDeactivated();
                    }
                }
            }
        });
    }

    /**
     * Same handling as the moment list, applied to the tab with model 3 and the room list state.
     */
    private void observeRoomListRefreshState() {
        RoomListManager.getRoomStateLiveData().observe(this, new Observer<OnceHolder<Boolean>>() {
            @Override
            public void onChanged(OnceHolder<Boolean> result) {
                if (result == null) {
                    return;
                }
                Boolean show = result.take();
                if (show == null) {
                    return;
                }
                BottomTab bottomTab = getTabByModel(3);
                if (bottomTab == null) {
                    return;
                }
                if (show) {
                    bottomTab.setIsShowRefresh(true);
                    if (sCurrentTab == 3) {
                        bottomTab.stopRefresh();
                    }
                } else {
                    bottomTab.setIsShowRefresh(false);
                    if (sCurrentTab != 3) {
                        bottomTab.onDeactivated();
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the static tab model so onCreate can restore it after a process-level recreation.
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_STATE_CURRENT_TAB, FrameworkUI.currentTab());
    }

    public void getSignStr() {
        Dispatcher.runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo("com.vostic.android", PackageManager.GET_SIGNATURES);
                    for (Signature signature : packageInfo.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                        System.out.println("com.vostic.android" + ": HASHI KEY::::" + hash);
                        String logDirBase = CachePaths.appDir() + "/logtest";
                        File logDir = new File(logDirBase);
                        if (!logDir.exists()) {
                            logDir.mkdirs();
                        }
                        File dest = new File(logDirBase + "/" + System.currentTimeMillis() + ".txt");
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }
                        FileWriter fw = new FileWriter(dest);
                        BufferedWriter writer = new BufferedWriter(fw);
                        writer.write(hash);
                        writer.flush();
                        writer.close();
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tab = intent.getIntExtra("first_screen", 0);
        Logger2.info("onNewIntent firstScreen = " + tab);
        if (tab == 0) {
            tab = sCurrentTab;
            if (tab == 0) {
                tab = AppBootstrap.getCachedManager().getDefaultTab();
            }
        }
        if (tab > 0 && tab <= 7) {
            // The jump is not forced, so re-opening on the current tab acts as a repeat tap and
            // reaches onClickTabAgain.
            jumpTo(false, tab);
        } else {
            jumpTo(false, 4);
        }
        // Re-runs the init data step, which forces a refreshed jump to sCurrentTab and repeats the
        // location request and bubble check.
        onInitData();
        // A room_loader extra of 0 or more is forwarded as the argument of message 40120324.
        int loader = intent.getIntExtra("room_loader", -1);
        if (loader >= 0) {
            MessageProxy.sendMessage(40120324, loader);
        }
    }

    /**
     * Shows the entry widget while audio is held by a chat room, a voice call, match mode, the
     * match queue or a foreground loading game room, and hides it when none applies.
     */
    private void showAudioUsedView() {

        final boolean inChatRoom = ChatRoomManager.isInRoom();
        final boolean isCalling = CallManager.isCallActive2();
        final boolean isVideoCall = CallManager.getInstance().isVideoCall();
        final boolean isMatchMode = MatchGameManager.isMatchStarted();
        final boolean isInMatchQueue = SingleMatchManager.isMatching();
        final boolean isInGameMatchQueue = GameRoomManager.isInForeground() && GameRoomManager.isLoading();
        Logger2.info("showAudioUsedView==isInChatRoom:" + inChatRoom + ",isCalling:" + isCalling + ",isVideoCall:" + isVideoCall + ",isMatchMode:" + isMatchMode + ",isInMatchQueue:" + isInMatchQueue + ",isInGameMatchQueue:" + isInGameMatchQueue);
        // Video calls alone do not show the widget; for example an active video call with no room
        // or match leaves it hidden.
        if (inChatRoom || (isCalling && !isVideoCall) || isMatchMode || isInMatchQueue || isInGameMatchQueue) {
            // In a room on tab 3 the room floating button is hidden so it does not sit under the
            // widget.
            if (inChatRoom && currentTab() == 3 &&
                    mRoomFloatingActionView.getVisibility() == View.VISIBLE) {
                mRoomFloatingActionView.setVisibility(View.GONE);
            }
            if (!binding.entryWidget.isCircleMode()) {
                binding.entryWidget.setCircleMode(true);
            }
            binding.entryWidget.setVisibility(View.VISIBLE);
            binding.entryWidget.restoreLocation(binding.entryWidget.getEntryWidgetLay(), true);
            final WebImageProxyView imageProxyView = binding.entryWidget.getEntryWidgetImg();
            View entryWidgetClose = binding.entryWidget.getEntryWidgetClose();
            final View entryWidgetLay = binding.entryWidget.getEntryWidgetLay();
            // The close button checks match mode, match queue, call and chat room in that order,
            // which differs from the display order below.
            entryWidgetClose.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // These flags are captured when showAudioUsedView runs, so the listener acts
                    // on that snapshot until the method runs again.
                    if (isMatchMode) {
                        MatchGameManager.endCallState();
                        binding.entryWidget.setVisibility(View.GONE);
                    } else if (isInMatchQueue) {
                        SingleMatchManager.endMatchSession();
                        binding.entryWidget.setVisibility(View.GONE);
                    } else if (isCalling) {
                        // The call type decides how to end the call: 3 and 5 each use their own
                        // manager, and every other type uses CallManager.securelyHangup.
                        int callType = CallMgrInterfaceConvert.getInstance().getCallType();
                        if (callType == 3) {
                            SingleMatchManager.hangUp();
                        } else if (callType == 5) {
                            CallSwitch.endCallSession();
                        } else {
                            CallManager.securelyHangup();
                        }
                        binding.entryWidget.setVisibility(View.GONE);
                    } else if (inChatRoom) {
                        exitRoom();
                    }
                }
            });

            // Display priority is match mode, chat room, match queue, game queue, then call, so
            // for example being both in a room and on a call shows the room.
            if (isMatchMode) {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_entry_widget_rule_match, imageProxyView);
                binding.entryWidget.setText(getResources().getString(R.string.discover_match_game));
                entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                    @Override
                    public void onSingleClick(View view) {
                        CallStatusHelper.stopAll();
                        MatchGameManager.openMatchUi();
                    }
                });
            } else if (inChatRoom) {
                Room room = ChatRoomManager.getRoom();
                // The room image and name are set only for a positive room id; the click listener
                // is installed in any case.
                if (room.getId() > 0) {
                    ImageLoader2.getRoomImageLoader().showRoomImage(room, imageProxyView);
                    binding.entryWidget.setText(room.getName());
                }
                entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                    @Override
                    public void onSingleClick(View v) {
                        // A room action is logged only when the alt badge is visible and the room
                        // id is non-zero.
                        if (binding.entryWidget.isCircleAltVisible()) {
                            Room room = ChatRoomManager.getRoom();
                            if (room.getId() != 0) {
                                RoomTraceLog.logRoomAction((int) room.getId(), room.getRoomType(), room.getLimitType(), 6);
                            }
                        }
                        CallStatusHelper.stopAll();
                        // The room opens from the top activity when one exists, falling back to
                        // this activity.
                        FragmentActivity activity = AppContext.getTopActivity();
                        if (activity == null) {
                            activity = FrameworkUI.this;
                        }
                        RoomLauncher.enterRoom(activity, ChatRoomManager.getRoom());
                    }
                });
                binding.entryWidget.updateMasterBadge(EntryWidgetHelper.getAltUser());
            } else if (isInMatchQueue) {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_entry_widget_random_match, imageProxyView);
                binding.entryWidget.setText(getResources().getString(R.string.vst_string_anonymous_phone_call));
                // Marked connecting while the widget shows the queue; tapping clears it before
                // opening the match page with 2.
                SingleMatchManager.setConnecting(true);
                entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                    @Override
                    public void onSingleClick(View v) {
                        SingleMatchManager.setConnecting(false);
                        CallStatusHelper.stopAll();
                        SingleMatchNewUI.startActivity(getContext(), 2);
                    }
                });
            } else if (isInGameMatchQueue) {
                int gameId = GameMatchManager.getGameId();
                // With no game id the loading flag is cleared and the method returns after the
                // widget has already been made visible.
                if (gameId == 0) {
                    Logger2.info("游戏匹配悬浮球获取数据失败");
                    GameRoomManager.setLoading(false);
                    return;
                }
                // The icon is resized to 50 × 50 dp and loaded only if the async config lookup
                // returns a detail.
                GameRoomConfigCache.getConfigAsync(gameId, config -> {
                    GameRoomConfigDetail configDetail = config;
                    if (configDetail != null) {
                        ViewGroup.LayoutParams lp = imageProxyView.getLayoutParams();
                        lp.width = ViewHelper.dp2px(getContext(), 50.0F);
                        lp.height = ViewHelper.dp2px(getContext(), 50.0F);
                        imageProxyView.setLayoutParams(lp);
                        ImageLoader2.getInstance().displayImage(GameRoomWebApi.getRoomGameUrl2(configDetail.getGameIcon()), imageProxyView);
                    }

                    return null;
                });

                entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                    @Override
                    public void onSingleClick(View v) {
                        // Clearing loading then re-running this method hides the widget when
                        // nothing else holds audio, and the download dialog is posted to the top
                        // activity.
                        GameRoomManager.setLoading(false);
                        showAudioUsedView();
                        Dispatcher.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AppContext.getTopActivity() == null) return;
                                GameOutDownloadDialogHelper.Companion.getInstance().show(AppContext.getTopActivity().getSupportFragmentManager(), GameMatchManager.getGameId(), GameMatchManager.getGamePacket(), GameMatchManager.getGameMd5());
                            }
                        });
                    }
                });
            } else if (isCalling) {
                // Call type 3 shows the random-match widget and opens SingleMatchNewUI with 3;
                // type 5 opens the game match through CallSwitch.
                int callType = CallMgrInterfaceConvert.getInstance().getCallType();
                if (callType == 3) {
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_entry_widget_random_match, imageProxyView);
                    binding.entryWidget.setText(getResources().getString(R.string.vst_string_anonymous_phone_call));
                    SingleMatchManager.setConnecting(true);
                    entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                        @Override
                        public void onSingleClick(View v) {
                            SingleMatchManager.setConnecting(false);
                            CallStatusHelper.stopAll();
                            SingleMatchNewUI.startActivity(getContext(), 3);
                        }
                    });
                }else if (callType == 5) {
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_entry_widget_rule_match, imageProxyView);
                    binding.entryWidget.setText(getResources().getString(R.string.discover_match_game));
                    entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                        @Override
                        public void onSingleClick(View v) {
                            CallStatusHelper.stopAll();
                            CallSwitch.openGameMatch();
                        }
                    });
                } else {

                    // Other calls show the first active member, or the first pending member when
                    // the active list is null or empty; with neither, the widget keeps its
                    // previous image and text.
                    List<CallMemberInfo> members = CallManager.getInstance().getMembers();
                    boolean isNotEmpty = (members != null && !members.isEmpty());
                    if (!isNotEmpty) {
                        members = CallManager.getInstance().getPendingMembers();
                        isNotEmpty = (members != null && !members.isEmpty());
                    }
                    if (isNotEmpty) {
                        int userId = members.get(0).getUserID();
                        ImageLoader2.getAvatarLoader().showAvatar(userId, imageProxyView);
                        String name = UserCardManager.getDisplayName(userId);
                        binding.entryWidget.setText(name);
                    }
                    entryWidgetLay.setOnClickListener(new OnSingleClickListener(ONCLICK_TIME) {
                        @Override
                        public void onSingleClick(View v) {
                            CallStatusHelper.stopAll();
                            CallManager.getInstance().restoreActivity();
                        }
                    });
                }
            }
        } else {
            // No audio holder: the room tab leaves room mode, the radar tab shows connecting only
            // when offline with a network, and the widget is hidden.
            if (mRoomBottomTab != null) {
                mRoomBottomTab.setRoomMode(false);
            }
            if (mRadarBottomTab != null) {
                boolean connect = !MasterManager.isUserOnline() && NetworkHelper.isConnected(this);
                mRadarBottomTab.setConnecting(connect);
            }
            if (binding.entryWidget.getVisibility() == View.VISIBLE) {
                binding.entryWidget.setVisibility(View.GONE);
            }

            // Restores the room floating button on tab 3, though unlike
            // showFloatingActionViewBySelectTab this does not check whether the user is in a room.
            if (currentTab() == 3
                    && mRoomFloatingActionView.getVisibility() == View.GONE) {
                mRoomFloatingActionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Room owners always confirm before leaving; other users confirm only when the local playing
     * music has a cached path, and otherwise leave at once.
     */
    private void exitRoom() {
        Room room = ChatRoomManager.getRoom();
        int masterId = MasterManager.getMasterId();

        if (room != null && room.getOwnerId() == masterId) {
            int state = RoomRecordManager.getInstance().getState();
            // Record states 2 and 3 switch the dialog to the recording-specific message and
            // button.
            boolean isSameRoom = state == 2 || state == 3;
            int messageResId = isSameRoom ? R.string.chat_room_owner_exit_tips_during_recording : R.string.vst_string_chat_room_owner_exit_15_tips;
            int buttonResId = isSameRoom ? R.string.vst_string_chat_room_owner_exit_duration_recording : R.string.vst_string_room_leave;

            AlertDialogEx.Builder dialogBuilder = new AlertDialogEx.Builder(this);
            dialogBuilder.setTitle(R.string.common_prompt);
            dialogBuilder.setMessage(messageResId);
            dialogBuilder.setPositiveButton(buttonResId, (dialog, which) -> {
                ChatRoomRequest.exitChatRoom();
                binding.entryWidget.setVisibility(View.GONE);
            });
            dialogBuilder.setNegativeButton(R.string.common_cancel, null);
            dialogBuilder.create().show();
        } else {
            // A cached path for the playing music id means leaving clears that music, so the user
            // is asked first.
            if (MusicPathCache.getPathById(PlaylistManager.getLocalPlayingMusic().getMusicId()) != null) {
                AlertDialogEx.Builder dialogBuilder = new AlertDialogEx.Builder(this);
                dialogBuilder.setTitle(R.string.common_prompt);
                dialogBuilder.setMessage(R.string.chat_room_music_play_clear);
                dialogBuilder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                    binding.entryWidget.setVisibility(View.GONE);
                    ChatRoomRequest.exitChatRoom();
                });
                dialogBuilder.setNegativeButton(R.string.common_cancel, null);
                dialogBuilder.create().show();
            } else {
                binding.entryWidget.setVisibility(View.GONE);
                ChatRoomRequest.exitChatRoom();
            }
        }
    }

    /**
     * Lets other code ask the heart-time layout to refresh; ignored before initFloatingButton has
     * found the view.
     */
    public void checkHomeDialogHeartTime(boolean showDialog) {
        if (this.mHeartTimeLayout != null) {
            this.mHeartTimeLayout.checkRefresh(showDialog);
        }
    }

    /**
     * Posted so the container's layout params exist; the top margin is the status bar offset plus
     * 48 dp, for example an offset of 24 gives 72 dp.
     */
    private void setEntryWidgetViewParam() {
        binding.entryWidgetContainer.post(() -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.entryWidgetContainer.getLayoutParams();
            params.topMargin = ViewHelper.dp2px(FrameworkUI.this.getContext(), StatusBarPadding.statusBarOffset + 48);
            binding.entryWidgetContainer.setLayoutParams(params);
        });
    }

    /**
     * Connecting is shown only when the user is offline while the device has a network.
     */
    private void showConnectingIfNeeded() {
        boolean connect = !MasterManager.isUserOnline() && NetworkHelper.isConnected(this);
        if (mRadarBottomTab != null) {
            mRadarBottomTab.setConnecting(connect);
        }
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        // arg1 carries the numeric payload that several cases compare, such as the theme file flag
        // or a room id.
        int data = msg.arg1;
        switch (msg.what) {

            case 40000003:
                showConnectingIfNeeded();
                NetworkStateManager.scheduleReconnectDelayed(10);
                return false;

            case 40000024:
                refreshRedDots();
                return false;

            case 40000039:
                // The toast text comes from msg.obj, so that message must carry a non-null object.
                ToastUtils.showTextDefault(msg.obj.toString());
                return false;

            case 40000049:
                ConfigTableManager.INSTANCE.reloadTables();
                return false;

            case 40000050:
                showExperienceUpdate((ExperienceVersion) msg.obj);
                return false;

            case 40000055:
                StatisticsReporter.reportDarkTheme(isDarkTheme(FrameworkUI.this));
                return false;

            case 40000059:
                // arg1 is passed on as hasNewFile; a non-zero value forces the tab rebuild even
                // when the theme id is unchanged.
                updateThemeSkin(data);
                return false;

            case 40010012:
                RequestVerifyCodeUI.startActivityForBindPhone(this);
                return false;

            case 40010023: {
                // The object is unboxed as a Boolean only when arg1 is 1, because && stops
                // evaluating on a false left side.
                boolean isNewUser = data == 1 && (Boolean) msg.obj;
                if (isNewUser) {
                    showNewUserInviteDialog();
                }
                return false;
            }

            case 40020001:
                // Profile completion and the sign-in prompt run only for arg1 0 with a positive
                // master id.
                if (data == 0) {
                    if (MasterManager.getMasterId() > 0) {
                        fillInInfoIfNeeded();
                        needShowDailySignInPrompt();
                    }
                }
                return false;

            case 40030032:
            case 40140050: {
                // Forces tab 1, then finishes every activity above the most recent FrameworkUI
                // record so that screen is visible.
                jumpTo(true, 1);
                ActivityLifecycleTracker.ActivityRecord record =
                        ActivityLifecycleTracker.findLastRecordOf(FrameworkUI.class);
                if (record != null && record.getActivity() != null) {
                    ActivityLifecycleTracker.finishActivitiesAbove(record.getActivity());
                }
                return false;
            }

            case 40030070:
            case 40030072:
                jumpTo(false, 1);
                // This pair does not force the jump and finishes activities above this instance
                // rather than the last recorded one.
                ActivityLifecycleTracker.finishActivitiesAbove(this);
                return false;

            case 40070020:
                showUrgentMessageIfNeed();
                return false;

            case 40070305:
            case 40070306:
            case 40710001:
            case 40710007:
            case 40710013:
            case 40710014:
                // These codes only re-send the current tab model to both moment floating views so
                // they can update their state.
                mDynamicFloatingActionView.setFromTab(FrameworkUI.currentTab());
                mDynamicInAndViFloatingActionView.setFromTab(FrameworkUI.currentTab());
                return false;

            case 40110016:
            case 40110017:
            case 40120058:
                showAudioUsedView();
                return false;

            case 40120003:
                // Only arg1 1020008 with a JoinRoomResponseParam payload shows the forbidden-join
                // toast with its timeout.
                if (data == 1020008) {
                    Object response = msg.obj;
                    if (response instanceof JoinRoomResponseParam) {
                        ForbiddenTipHelper.showJoinRoomForbiddenToast(((JoinRoomResponseParam) response).getForbidTimeout());
                    }
                }
                break;

            case 40120004:
                break;

            case 40120264: {
                Room room = ChatRoomManager.getRoom();
                WebImageProxyView imageView = binding.entryWidget.getEntryWidgetImg();
                if (room != null && room.isValid() && imageView != null) {
                    // The room image reload is delayed by 500 ms and needs a valid current room
                    // and an existing widget image view.
                    getHandler().postDelayed(() -> ImageLoader2.getRoomImageLoader().showRoomImage(room, imageView), 500);
                }
                return false;
            }

            case 40120337: {
                // Leaves the current room, or sends 40120335 when no room activity is shown, then
                // joins the delivery room 500 ms later.
                DeliveryUserModel model = (DeliveryUserModel) msg.obj;
                if (model == null) {
                    return false;
                }
                Runnable runnable = null;
                if (RoomUIManager.isRoomActivity()) {
                    ChatRoomRequest.exitChatRoom();
                } else {
                    MessageProxy.sendEmptyMessage(40120335);
                }
                Room room = new Room(model.getRoomId());
                room.setRoomType(2);
                JoinRoom joinRoom = new JoinRoom(room, 45);
                // The related id is the other user of the pair: if userIdA is the master, userIdB
                // is used, otherwise userIdA.
                int userId = model.getUserIdA() == MasterManager.getMasterId() ? model.getUserIdB() : model.getUserIdA();
                joinRoom.setRelatedId(userId);
                runnable = () -> handleRoomDeliveryJoin(joinRoom);
                getHandler().postDelayed(runnable, 500);
                return false;
            }

            case 40120341: {
                // arg1 is the room id to check and join.
                Room room = new Room(data);
                RoomEntryManager.checkAndJoinRoom(this, new JoinRoom(room));
                return false;
            }

            case 40120345: {
                // Badge updates happen only while the widget is visible; the report is sent when
                // the alt user is the master and a room exists.
                if (binding.entryWidget.getVisibility() == View.VISIBLE) {
                    binding.entryWidget.updateMasterBadge(EntryWidgetHelper.getAltUser());
                    AltData.AltUser altUser = EntryWidgetHelper.getAltUser();
                    if (altUser != null && MasterManager.isMaster(altUser.userId)) {
                        Room room = ChatRoomManager.getRoom();
                        if (room != null) {
                            StatisticsReporter.report(2, (int) room.getId());
                        }
                        return false;
                    }
                }
                return false;
            }

            case 40123002:
                // The permission dialog and the settings page use the top activity; a missing
                // settings activity shows a toast instead.
                PermissionSettingsHelper.getInstance().showPermissionDialog(AppContext.getTopActivity(), R.string.room_audio_record_error_tips, (dialog, which) -> {
                    try {
                        PermissionSettingsHelper.getInstance().openPermissionSettings(AppContext.getTopActivity());
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showResourceDefault(R.string.chat_room_setting_activity_not_fund);
                    }
                }, null);
                return false;

            case 40124005:
                // msg.obj must be an Integer room id for the unboxing cast.
                showGameRoomReturnDialog((Integer) msg.obj);
                return false;

            case 40140044: {
                // Same flow as the tab 1 jump but for tab 4, plus 40140049; the farm guide dialog
                // appears 500 ms later only when arg1 is 1 and the guide flag is set.
                jumpTo(true, 4);
                ActivityLifecycleTracker.ActivityRecord record =
                        ActivityLifecycleTracker.findLastRecordOf(FrameworkUI.class);
                if (record != null && record.getActivity() != null) {
                    ActivityLifecycleTracker.finishActivitiesAbove(record.getActivity());
                }
                MessageProxy.sendEmptyMessage(40140049);
                if (msg.arg1 == 1 && UserSettings.isFarmMomentLikeGuideShown()) {
                    Dispatcher.delayRunOnUiThread(() -> {
                        VideoGuideDialog videoGuideDialog = new VideoGuideDialog(AppContext.getTopActivity(), R.layout.dialog_farm_moment_like_guide);
                        videoGuideDialog.show();
                    }, 500);
                }
                return false;
            }

            case 40140051: {
                // Identical to the tab 4 case except that it forces tab 6.
                jumpTo(true, 6);
                ActivityLifecycleTracker.ActivityRecord record =
                        ActivityLifecycleTracker.findLastRecordOf(FrameworkUI.class);
                if (record != null && record.getActivity() != null) {
                    ActivityLifecycleTracker.finishActivitiesAbove(record.getActivity());
                }
                MessageProxy.sendEmptyMessage(40140049);
                if (msg.arg1 == 1 && UserSettings.isFarmMomentLikeGuideShown()) {
                    Dispatcher.delayRunOnUiThread(() -> {
                        VideoGuideDialog videoGuideDialog = new VideoGuideDialog(AppContext.getTopActivity(), R.layout.dialog_farm_moment_like_guide);
                        videoGuideDialog.show();
                    }, 500);
                }
                return false;
            }

            case 40200066: {
                // Forces tab 3, finishes activities above the last FrameworkUI and then sends
                // 40200067.
                jumpTo(true, 3);
                ActivityLifecycleTracker.ActivityRecord record =
                        ActivityLifecycleTracker.findLastRecordOf(FrameworkUI.class);
                if (record != null && record.getActivity() != null) {
                    ActivityLifecycleTracker.finishActivitiesAbove(record.getActivity());
                }
                MessageProxy.sendEmptyMessage(40200067);
                return false;
            }

            case 40400021: {
                // The red envelope check runs only when arg1 is not 1.
                boolean detail = data == 1;
                if (!detail) {
                    needShowRedEnvelopesDialog();
                }
                return false;
            }

            case 40400022:
                // The lottery dialog applies only to region 4; the payload is cast to
                // ActiveLotteryResult.
                if (AbTestConfig.helper.isRegion4()) {
                    final ActiveLotteryResult result = (ActiveLotteryResult) msg.obj;
                    showLotteryDrawDialog(result);
                }
                return false;

            case 40610011: {
                if (mHeartTimeLayout != null) {
                    mHeartTimeLayout.checkRefresh(true);
                }
                return false;
            }

            case 40610012:
                Logger2.debug("DiceRewardManager", "BET_REWARD_SHOW1");
                // The coupon dialog appears when the state is 0 and the coupon id differs from the
                // stored one, and the new id is stored, so each coupon is shown once.
                DiceRewardManager.queryCouponState(1, 0L, true, new Function1<BetRewardCouponState, Unit>() {
                    @Override
                    public Unit invoke(BetRewardCouponState betRewardCouponState) {
                        if (betRewardCouponState == null) return null;
                        if (betRewardCouponState.getState() == 0) {
                            long beginTime = UserSettings.getUserBetCouponId();
                            Logger2.debug("DiceRewardManager", "getBetBeginDT:" + beginTime);
                            if (beginTime != betRewardCouponState.getCouponID()) {
                                DiceRewardDialog dialog = new DiceRewardDialog();
                                dialog.show(FrameworkUI.this, "DiceRewardDialog");
                                UserSettings.setUserBetCouponId(String.valueOf(betRewardCouponState.getCouponID()));
                            }
                        }

                        return null;
                    }
                });
                return false;

            case 40780020:
                BadgeManager.refreshBadgeState();
                return false;

            case 48700003:
                try {
                    // Cast and display errors are swallowed, so a wrong payload shows nothing.
                    LinkRewardBean linkRewardBean = (LinkRewardBean) msg.obj;
                    showNotifyInviteDialog(linkRewardBean);
                } catch (Exception ignored) {
                }
                return false;

            default:
                return false;
        }
        // 仅 40120003 与 40120004 执行到这里
        UserSettings.setSendGiftType(MasterManager.getMasterId(), 0);
        GiftCache.clearSelectedSeries();
        return false;
    }

    /**
     * Both buttons confirm the game room to the server; only the positive one then joins the room
     * with source 69.
     */
    private void showGameRoomReturnDialog(int roomId) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_game_room_return);
        builder.setPositiveButton(R.string.vst_string_game_room_join_now, (v, newGender) -> {
            GameRoomWebApi.confirmRoomGame();
            JoinRoom joinRoom = new JoinRoom(roomId, 69);
            RoomEntryManager.checkAndJoinRoom(this, joinRoom);
        });
        builder.setNegativeButton(R.string.common_cancel, (v, newGender) -> GameRoomWebApi.confirmRoomGame());
        builder.create(false).show(this, "showGameRoomReturnDialog");

    }

    /**
     * Delayed target of the delivery case; it runs after the 500 ms post so the previous room exit
     * has started first.
     */
    private void handleRoomDeliveryJoin(JoinRoom joinRoom) {
        RoomEntryManager.checkAndJoinRoom(this, joinRoom);
    }

    /**
     * When the top activity is not running, the lookup is retried after 10 seconds instead of
     * showing the dialog.
     */
    private void showUrgentDialog(final Message message) {
        if (!ActivityHelper.isActivityRunning(AppContext.getTopActivity())) {
            getHandler().postDelayed(this::showUrgentMessageIfNeed, 10000);
            return;
        }
        mUrgentMessageDialog = new UrgentMessageDialog(AppContext.getTopActivity());
        mUrgentMessageDialog.setMessage(message);
        mUrgentMessageDialog.show();
        // On dismiss the field is cleared and the next pending message is looked up, so queued
        // urgent messages appear one after another.
        mUrgentMessageDialog.setOnDismissListener(dialog -> {
            mUrgentMessageDialog = null;
            showUrgentMessageIfNeed();
        });
    }

    /**
     * Returns early while one urgent dialog is showing or nothing is pending; the message lookup
     * runs on the common thread and display on the UI thread.
     */
    private void showUrgentMessageIfNeed() {
        if (mUrgentMessageDialog != null && mUrgentMessageDialog.isShowing()) {
            return;
        }
        if (!PendingOfficialMessage.hasPendingMessage()) {
            return;
        }
        Dispatcher.runOnCommonThread(() -> {
            final Message message = PendingOfficialMessage.findCachedMessage();
            if (message == null) {
                return;
            }
            Dispatcher.runOnUiThread(() -> showUrgentDialog(message));
        });
    }

    /**
     * Implemented by tab fragments that want repeat taps on their own tab; jumpTo calls it only
     * when the tab is already current.
     */
    public interface TabClickAgainListener {
        void onClickTabAgain();
    }

    /**
     * Watches the navigationbar_is_min global setting and its descendants for as long as the
     * activity lives, until onDestroy unregisters it.
     */
    private void registerNavigationBarObserver() {
        getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
    }

    /**
     * Reads the setting with a default of 0 and forwards the value as the argument of message
     * 40000051.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int value = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            if (value == 1) {
                MessageProxy.sendMessage(40000051, value);
            } else {
                MessageProxy.sendMessage(40000051, value);
            }
        }
    };

    /**
     * Codes registered in onInitView; a code must appear here for handleMessage to receive it, and
     * codes without a case end at the default branch.
     */
    private int[] mMessages = {
            40020001, 40080005, 40000003, 40080002, 40000024, 40070020, 40000039, 40030032, 40120058,
            40140044, 40140051, 40200066, 40140050, 40140049, 40030016, 40010012, 40120324, 40120337,
            40120341, 40110016, 40120345, 40120003, 40120004, 40120264, 40123002, 40000050, 40000049,
            40110017, 40400021, 40030072, 40030070, 48700003, 40010023, 40780020, 40400022, 40124005,
            40000055, 40710007, 40710014, 40710013, 40710001, 40070305, 40070306, 40610011, 40610012,
            40000059,
    };

    /**
     * Theme skin id the tabs were last built with; -1 until onInitView reads the saved id.
     */
    private int currentThemeId = -1;
    /**
     * Last tab model the user clicked, -1 until the first click; preferred over sCurrentTab when
     * tabs are rebuilt.
     */
    private int clickCurrentTab = -1;

    /**
     * Rebuilds the bottom bar: at most the first five cached models are used, the hidden model is
     * skipped and each known model adds one view and one FragmentTab in the same order.
     */
    private void initTabs(final int useOrnament) {
        // A skin id of -1000 or any positive id selects the static icon type; anything else
        // selects Lottie animation.
        final boolean hasSkinTheme = useOrnament == -1000 || useOrnament > 0;
        // All old tab views are removed first, so a rebuild after a theme change starts from an
        // empty bar.
        binding.frameworkBottomLayout.removeAllViews();
        List<Integer> cachedTabList = AppBootstrap.getCachedManager().getTabList();
        int radarIndex = AppBootstrap.getCachedManager().getRadarTab();
        int hiddenTab = AppBootstrap.getCachedManager().getHiddenTab();
        final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        p.weight = 1;

        List<FragmentTabManager.FragmentTab> fragmentTabs = new ArrayList<>();
        // For example a cached list of 6 models uses only the first 5; if one of those is the
        // hidden model the bar shows 4 tabs.
        int maxCount = cachedTabList.size() > 5 ? 5 : cachedTabList.size();
        for (int i = 0; i < maxCount; i++) {
            int key = cachedTabList.get(i);
            if (hiddenTab == key) {
                continue;
            }
            // The animation index is the loop position, shifted by getThemeTabIndex in one theme
            // case.
            int index = getThemeTabIndex(useOrnament, i, key, cachedTabList);
            switch (key) {
                case 1: {
                    AbTestConfig.AbTestHelper helper = AbTestConfig.helper;
                    int meetTextRes = !helper.isRegion7() && !helper.isRegion4()
                            ? R.string.vst_string_find_tabbar_title : R.string.vst_string_farm;
                    LottieAnimRes meetAnim = new LottieAnimRes(
                            0, R.drawable.icon_framework_meet,
                            meetTextRes,
                            0, 0, "",
                            "discover.json", "", "",
                            "", "discover_night.json", "", "");
                    // Both inner branches pick MeetUI, so tab 1 hosts FarmFragment only in region
                    // 7 or 4, which matches findNameByTabModel.
                    fragmentTabs.add(!helper.isRegion7() && !helper.isRegion4()
                            ? !helper.isTestFlagTwoInRegion2()
                            ? new FragmentTabManager.FragmentTab(MeetUI.class, null, MeetUI.class.getName())
                            : helper.isTestFlagTwoInRegion2()
                            ? new FragmentTabManager.FragmentTab(MeetUI.class, null, MeetUI.class.getName())
                            : new FragmentTabManager.FragmentTab(FarmFragment.class, null, FarmFragment.class.getName())
                            : new FragmentTabManager.FragmentTab(FarmFragment.class, null, FarmFragment.class.getName()));
                    BottomTab meetTab = new BottomTab.BottomTabBuilder(this)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_meet,
                                    meetTextRes,
                                    index))
                            .setIconAndText(R.drawable.icon_framework_meet, meetTextRes)
                            .setTabModel2(key)
                            .setCallback(meetAnim)
                            .setOnClickListener2(this)
                            .build();
                    // The radar tab, which shows the connecting state, is whichever built tab has
                    // a model equal to the cached radar model.
                    if (radarIndex == 1) {
                        mRadarBottomTab = meetTab;
                    }
                    binding.frameworkBottomLayout.addView(meetTab, p);
                    break;
                }
                case 3: {
                    fragmentTabs.add(new FragmentTabManager.FragmentTab(HomeUI.class, null, HomeUI.class.getName()));
                    LottieAnimRes callback = new LottieAnimRes(
                            0, R.drawable.icon_framework_home,
                            R.string.vst_string_room, R.drawable.bottom_tab_refresh,
                            R.string.vst_string_bottom_tab_refresh, "",
                            "room.json", "", "refresh.json",
                            "", "room_night.json", "", "refresh_night.json");
                    // The room tab uses its own builder and is kept in mRoomBottomTab for room
                    // mode, rotation and the invitation dialog's go button.
                    BottomTabRoom homeTab = new BottomTabRoom.RoomBottomTabBuilder(this)
                            .setCallback(callback)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_home, R.string.vst_string_room,
                                    index,
                                    R.drawable.bottom_tab_refresh,
                                    R.string.vst_string_bottom_tab_refresh,
                                    "room_refresh_btn/images",
                                    "room_refresh_btn/tabbar_refresh_lott.json"))//刷新
                            .setTabModel(key)
                            .setRefreshIconRes(R.drawable.bottom_tab_refresh)
                            .setIconAndText(R.drawable.icon_framework_home, R.string.vst_string_room)
                            .setOnClickListener(this)
                            .build();
                    mRoomBottomTab = homeTab;
                    if (radarIndex == 3) {
                        mRadarBottomTab = mRoomBottomTab;
                    }
                    binding.frameworkBottomLayout.addView(homeTab, p);
                    break;
                }
                case 2: {

                    LottieAnimRes messageAnim = new LottieAnimRes(
                            0, R.drawable.icon_framework_message,
                            R.string.vst_string_profile_accompany_message,
                            0, 0, "",
                            "msg.json", "", "",
                            "", "msg_night.json", "", "");
                    fragmentTabs.add(new FragmentTabManager.FragmentTab(
                            CircleMessageUI.class, null, CircleMessageUI.class.getName()));

                    BottomTab msgTab = new BottomTab.BottomTabBuilder(this)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_message,
                                    R.string.vst_string_profile_accompany_message,
                                    index))
                            .setCallback(messageAnim)
                            .setTabModel2(key)
                            .setIconAndText(R.drawable.icon_framework_message, R.string.vst_string_profile_accompany_message)
                            .setOnClickListener2(this)
                            .build();
                    if (radarIndex == 2) {
                        mRadarBottomTab = msgTab;
                    }
                    binding.frameworkBottomLayout.addView(msgTab, p);
                    break;
                }
                case 4: {

                    LottieAnimRes friendAnim = new LottieAnimRes(
                            0, R.drawable.icon_framework_moment,
                            R.string.vst_string_moment,
                            R.drawable.bottom_tab_refresh,
                            R.string.vst_string_bottom_tab_refresh,
                            "", "moment.json",
                            "", "refresh.json",
                            "", "moment_night.json",
                            "", "refresh_night.json");
                    fragmentTabs.add(new FragmentTabManager.FragmentTab(
                            MomentNewFragment.class, null, MomentNewFragment.class.getName()));
                    BottomTab momentTab = new BottomTab.BottomTabBuilder(this)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_moment,
                                    R.string.vst_string_moment,
                                    index,
                                    R.drawable.bottom_tab_refresh,
                                    R.string.vst_string_bottom_tab_refresh,
                                    "moment_refresh_btn/images",
                                    "moment_refresh_btn/tabbar_refresh_lott.json"))//刷新
                            .setTabModel2(key)
                            .setRefreshIconRes(R.drawable.bottom_tab_refresh)
                            .setIconAndText(R.drawable.icon_framework_moment, R.string.vst_string_moment)
                            .setOnClickListener2(this)
                            .setCallback(friendAnim)
                            .build();
                    if (radarIndex == 4) {
                        mRadarBottomTab = momentTab;
                    }
                    binding.frameworkBottomLayout.addView(momentTab, p);
                    break;
                }
                case 5: {

                    LottieAnimRes mineAnim = new LottieAnimRes(
                            0, R.drawable.icon_framework_me,
                            R.string.vst_string_me,
                            0, 0, "",
                            "mine.json", "", "",
                            "", "mine_night.json", "", "");
                    fragmentTabs.add(new FragmentTabManager.FragmentTab(MeUI.class, null, MeUI.class.getName()));
                    BottomTab meTab = new BottomTab.BottomTabBuilder(this)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_me,
                                    R.string.vst_string_me,
                                    index))
                            .setCallback(mineAnim)
                            .setTabModel2(key)
                            .setIconAndText(R.drawable.icon_framework_me, R.string.vst_string_me)
                            .setOnClickListener2(this)
                            .build();
                    if (radarIndex == 5) {
                        mRadarBottomTab = meTab;
                    }
                    binding.frameworkBottomLayout.addView(meTab, p);
                    break;
                }
                case 6: {

                    LottieAnimRes discoveryAnim = new LottieAnimRes(
                            0, R.drawable.icon_framework_moment,
                            R.string.vst_string_find_tabbar_title,
                            R.drawable.bottom_tab_refresh,
                            R.string.vst_string_bottom_tab_refresh,
                            "", "moment.json",
                            "", "refresh.json",
                            "", "moment_night.json",
                            "", "refresh_night.json");
                    fragmentTabs.add(new FragmentTabManager.FragmentTab(AbtestDiscoveryUI.class, null, AbtestDiscoveryUI.class.getName()));
                    BottomTab discoveryTab = new BottomTab.BottomTabBuilder(this)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_moment,
                                    R.string.vst_string_find_tabbar_title,
                                    index,
                                    R.drawable.bottom_tab_refresh,
                                    R.string.vst_string_bottom_tab_refresh,
                                    "moment_refresh_btn/images",
                                    "moment_refresh_btn/tabbar_refresh_lott.json"))
                            .setCallback(discoveryAnim)
                            .setTabModel2(key)
                            .setRefreshIconRes(R.drawable.bottom_tab_refresh)
                            .setIconAndText(R.drawable.icon_framework_moment, R.string.vst_string_find_tabbar_title)
                            .setOnClickListener2(this)
                            .build();
                    if (radarIndex == key) {
                        mRadarBottomTab = discoveryTab;
                    }
                    binding.frameworkBottomLayout.addView(discoveryTab, p);
                    break;
                }
                case 7: {

                    LottieAnimRes discoveryAnim = new LottieAnimRes(
                            0, R.drawable.icon_framework_moment,
                            R.string.vst_string_main_tab_meet,
                            0, 0,
                            "", "moment.json",
                            "", "",
                            "", "moment_night.json",
                            "", "");
                    fragmentTabs.add(new FragmentTabManager.FragmentTab(AbtestDiscoveryUI2.class, null, AbtestDiscoveryUI2.class.getName()));
                    BottomTab discoveryTab = new BottomTab.BottomTabBuilder(this)
                            .setType(hasSkinTheme ? AnimationType.ICON : AnimationType.LOTTIE)
                            .setRefreshCallback(new ImageAnimRes(R.drawable.icon_framework_moment,
                                    R.string.vst_string_main_tab_meet,
                                    index))
                            .setCallback(discoveryAnim)
                            .setTabModel2(key)
                            .setIconAndText(R.drawable.icon_framework_moment, R.string.vst_string_main_tab_meet)
                            .setOnClickListener2(this)
                            .build();
                    if (radarIndex == key) {
                        mRadarBottomTab = discoveryTab;
                    }
                    binding.frameworkBottomLayout.addView(discoveryTab, p);
                    break;
                }
                default:
                    break;
            }
        }
        // The manager is created only once, so a later rebuild keeps the first fragment list even
        // if the cached tab list has changed.
        if (mTabManager == null) {
            mTabManager = new FragmentTabManager(this, getSupportFragmentManager(), fragmentTabs, R.id.framework_content_container);
            // Every tab change rechecks pending urgent messages and the heart-time dialog.
            mTabManager.setOnTabChangedListener((fragment, position) -> {
                showUrgentMessageIfNeed();
                homeDialogManager.onHeartTime(FrameworkUI.this);
            });
        }
    }

    /**
     * With skin -1000, test flag two in region 2 and exactly four tabs, models 2 and 5 shift one
     * place; for example model 2 at position 1 gets index 2.
     */
    private int getThemeTabIndex(int useOrnament, int position, int key, List<Integer> cachedTabList) {
        return (useOrnament == -1000 && AbTestConfig.helper.isTestFlagTwoInRegion2() &&
                cachedTabList.size() == 4 && (key == 2 || key == 5)) ? position + 1 : position;
    }

    /**
     * Returns the fragment class name used as the tab tag; model 3 and any unknown model map to
     * HomeUI.
     */
    private String findNameByTabModel(int model) {
        switch (model) {
            case 3:
                break;
            case 2:
                return CircleMessageUI.class.getName();
            case 1:
                AbTestConfig.AbTestHelper helper = AbTestConfig.helper;
                if (helper.isRegion7() || helper.isRegion4()) {
                    return FarmFragment.class.getName();
                }
                return MeetUI.class.getName();
            case 4:
                return MomentNewFragment.class.getName();
            case 5:
                return MeUI.class.getName();
            case 6:
                return AbtestDiscoveryUI.class.getName();
            case 7:
                return AbtestDiscoveryUI2.class.getName();
        }
        return HomeUI.class.getName();
    }

    /**
     * Rebuilds the tabs if needed, then reloads ornaments on the room floating view and both
     * moment floating views.
     */
    private void updateThemeSkin(int hasNewFile) {
        bottomUpdateThemeSkin(hasNewFile);
        mRoomFloatingActionView.loadOrnaments();
        // 动态悬浮球皮肤自动更新
        mDynamicFloatingActionView.loadOrnament();
        mDynamicInAndViFloatingActionView.requestOrnament();
    }

    /**
     * Reads the type 12 ornament id; in region 2 an id of 0 becomes -1000, the value initTabs
     * treats as a skin theme.
     */
    private void bottomUpdateThemeSkin(int hasNewFile) {
        int ornamentIdByType = UsableOrnamentCache.getOrnamentIdByType(12);
        int themeResId = (ornamentIdByType == 0 && AbTestConfig.isRegion2()) ? -1000 : ornamentIdByType;
        // Skips the rebuild only when the id is unchanged, no new file was signalled and the id is
        // not -1000; for example -1000 always rebuilds.
        if (currentThemeId == themeResId && hasNewFile == 0 && themeResId != -1000) {
            return;
        }
        currentThemeId = themeResId;
        initTabs(themeResId);
        updateThemeSkinBg();
        // The last clicked tab is reselected when there is one, otherwise the stored tab model,
        // without forcing a refresh.
        if (clickCurrentTab != -1) {
            jumpTo(false, clickCurrentTab);
        } else {
            jumpTo(false, sCurrentTab);
        }
    }

    /**
     * A successful ornament shows the skin image on a transparent bar; any failure restores the
     * plain background colour and hides the image.
     */
    private void updateThemeSkinBg() {
        ThemeSkinManager.requestOrnament(new OrnamentCache2.OrnamentResultCallback() {
            @Override
            public void onResult(boolean success, int ornamentId, Ornament ornament) {
                if (success && ornament != null) {
                    Dispatcher.runOnUiThread(() -> applyBackground(ornamentId, ornament));
                } else {
                    binding.frameworkBottomLayout.setBackgroundColor(AppContext.getColor(binding.frameworkBottomLayout.getContext(), R.color.vst_background_2));
                    binding.frameworkBottomTheme.setImageResource(0);
                    binding.frameworkBottomTheme.setVisibility(View.GONE);
                }
            }

            private void applyBackground(int ornamentId, Ornament ornament) {
                binding.frameworkBottomLayout.setBackgroundColor(0);
                binding.frameworkBottomTheme.setVisibility(View.VISIBLE);
                // The skin file name depends on dark mode, choosing between the dark and the
                // normal background image.
                String dir = ThemeSkinManager.getSkinFilePath(ornamentId, ornament.getLeftZipTimestamp(), ThemeHelper.INSTANCE.checkDarkMode(binding.frameworkBottomTheme.getContext()) ? "icon_tab_background_dark.png" : "icon_tab_background.png");
                ThemeSkinManager.loadSkinDrawable(binding.frameworkBottomTheme, dir, 0);
            }
        });
    }

    /**
     * Updates the dot or count on each tab from notification settings; models 1, 4, 5 and 6 toggle
     * a plain dot.
     */
    private void refreshRedDots() {
        for (int i = 0; i < binding.frameworkBottomLayout.getChildCount(); i++) {
            BottomTab tab = (BottomTab) binding.frameworkBottomLayout.getChildAt(i);
            if (tab == null) continue;
            int tabModel = tab.getTabModel();

            switch (tabModel) {
                case 1: {

                    tab.setDotVisibility((NotifySettings.hasMeetRedDot()) ? View.VISIBLE : View.GONE);
                    break;
                }
                case 2: {

                    // For messages, a non-zero unread count is shown as a count; with zero unread,
                    // setCountOrDots(0) runs only when the message red-dot flag is set, otherwise
                    // the dot is hidden.
                    int count = NotifySettings.getUnreadMessageCount();
                    if (count == 0) {
                        if (NotifySettings.hasMessageRedDot()) {
                            tab.setCountOrDots(0);
                        } else {
                            tab.setDotVisibility(View.GONE);
                        }
                    } else {
                        tab.setCountOrDots(count);
                    }
                    break;
                }
                case 7: {

                    // A positive discovery count shows the count; otherwise the dot shows only
                    // when the discovery dot setting is enabled and there is new content.
                    int count = NotifySettings.getDiscoveryCount();
                    if (count > 0) {
                        tab.setDotVisibility(View.VISIBLE);
                        tab.setCountOrDots(count);
                    } else {
                        if (UserSettings.isDiscoveryTabDotEnabled() && UserSettings.hasDiscoveryTabNew()) {
                            tab.setCountOrDots(0);
                            tab.setDotVisibility(View.VISIBLE);
                        } else {
                            tab.setCountOrDots(0);
                            tab.setDotVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case 4: {

                    tab.setDotVisibility((NotifySettings.hasMomentRedDot()) ? View.VISIBLE : View.GONE);
                    break;
                }
                case 5: {

                    tab.setDotVisibility((NotifySettings.hasMeRedDot()) ? View.VISIBLE : View.GONE);
                    break;
                }
                case 6: {

                    // Tab 6 shares the moment red-dot flag with tab 4.
                    tab.setDotVisibility((NotifySettings.hasMomentRedDot()) ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Builds the reward dialog from the link reward count and user id with a first value of 0;
     * nothing happens when the activity is not running.
     */
    private void showNotifyInviteDialog(LinkRewardBean linkRewardBean) {
        if (!ActivityHelper.isActivityRunning(this)) {
            return;
        }
        dialog = HomeInviteRewardRpDialog.Companion.newInstance(new NewUserInviteReward(0, linkRewardBean.getRewardCnt(), linkRewardBean.getUserId()));
        // Dismissal clears the dialog guard and invite info, then re-registers the sign-in
        // observer so the sign-in flow can follow.
        dialog.setOnDismissListener(dialog -> {
            this.dialog = null;

            InfoHolder.Companion.getInstance().clearInfo();
            SignInManager.getSignInInfoMutableLiveData().removeObserver(signInInfoObserver);
            SignInManager.getSignInInfoMutableLiveData().observe(FrameworkUI.this, signInInfoObserver);
        });
        try {
            dialog.show(this, "newUserInviteInfo");
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示注册活动弹窗
     */
    private void showNewUserInviteDialog() {
        InfoHolder.Companion instance = InfoHolder.Companion;
        NewUserInviteInfo inviteInfo = instance.getInstance().getInfo();
        if (inviteInfo == null) {
            return;
        }
        // Only one invite check or dialog at a time; the flag is cleared at the end of the
        // callback.
        if (isRequestNewUser || dialog != null) return;
        isRequestNewUser = true;
        // The server result is handled on the UI thread and ignored when the activity has stopped
        // running.
        MasterInviteApi.checkNewUserInvite(inviteInfo.getUserId(), inviteInfo.getChannel(), result -> runOnUiThread(() -> {
            if (!ActivityHelper.isActivityRunning(FrameworkUI.this)) {
                return;
            }
            if (result.isSuccess()) {
                NewUserInviteReward newUserInviteReward = (NewUserInviteReward) result.getObject();
                dialog = HomeInviteRewardRpDialog.Companion.newInstance(newUserInviteReward);

                dialog.setOnDismissListener(dialog -> {
                    this.dialog = null;

                    InfoHolder.Companion.getInstance().clearInfo();
                    SignInManager.getSignInInfoMutableLiveData().removeObserver(signInInfoObserver);
                    SignInManager.getSignInInfoMutableLiveData().observe(FrameworkUI.this, signInInfoObserver);
                });
                try {
                    dialog.show(this, "newUserInviteInfo");
                } catch (Exception ignored) {
                }
            } else if (result.getCode() == -18) {
                try {
                    FarmBindPhoneDialog bindPhoneDialog = FarmBindPhoneDialog.Companion.create();
                    bindPhoneDialog.show(this, "FarmBindPhoneDialog");
                } catch (Exception ignored) {
                }
            } else {

                SignInManager.getSignInInfoMutableLiveData().removeObserver(signInInfoObserver);
                SignInManager.getSignInInfoMutableLiveData().observe(FrameworkUI.this, signInInfoObserver);
            }
            isRequestNewUser = false;
        }));
        // Invite info is cleared right after the request is issued, before the result arrives, so
        // a second call returns at the null check.
        instance.getInstance().clearInfo();//消费完毕
    }

    /**
     * Builds a non-cancellable dialog from a layout, highlighting part of its text; sure dismisses
     * it, go also taps the room tab.
     */
    private void showInvitationSureDialog(Context context) {
        View navView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation_login, null, false);
        TextView txt = navView.findViewById(R.id.dialog_invitation_login_txt);
        String textTmp = txt.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textTmp);
        int amountColor = context.getResources().getColor(R.color.moment_likeed_text_color);
        // The span covers offsets 13 to 16 of the layout text, so that text must have at least 17
        // characters or setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(amountColor), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int moneySize = ViewHelper.dp2px(context, 20.0F);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(moneySize), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(spannableStringBuilder);
        View sure = navView.findViewById(R.id.dialog_invitation_login_sure);
        View go = navView.findViewById(R.id.dialog_invitation_login_go);

        sure.setOnClickListener(v -> invitationDialog.dismiss());
        go.setOnClickListener(v -> {
            invitationDialog.dismiss();
            // Opening the rooms works only when the room tab was built.
            if (mRoomBottomTab != null) {
                mRoomBottomTab.performClick();
            }
        });
        invitationDialog = new CommonCustomDialog(getContext());
        invitationDialog.setCanceledOnTouchOutside(false);
        invitationDialog.setCancelable(false);
        invitationDialog.setContentView(navView);
        invitationDialog.show();

    }

    private void showLotteryDrawDialog(ActiveLotteryResult result) {
        FarmGetRpDialog rpDialog = FarmGetRpDialog.newInstance(result);
        rpDialog.show(this, "showLotteryDrawDialog");
    }

    /**
     * Hands every sign-in info change to homeDialogManager; registered by the invite and sign-in
     * paths.
     */
    private final Observer<SignInInfo> signInInfoObserver = (signInInfo) -> {
        homeDialogManager.onSignIn(this, signInInfo);
    };

    /**
     * Below 500 MB free the user gets a dialog offering the storage settings page.
     */
    private void checkLowMemorySpaceDialog() {
        long availableStorageSpace = CachePaths.getAvailableSpace();
        // 500 × 1024 × 1024 is 524,288,000 bytes, which still fits in int before widening to long.
        long minSpace = 500 * 1024 * 1024;
        if (availableStorageSpace < minSpace) {
            Logger2.info("checkLowMemorySpaceDialog availableStorageSpace: " + availableStorageSpace + " < minSpace: " + minSpace);
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            String shortString = AppContext.getFormattedString(R.string.vst_string_low_memory_space_alert_title, 500 + "MB", AppContext.getString2(R.string.app_name));
            builder.setMessageText(shortString);
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setPositiveButton(R.string.vst_string_low_memory_space_alert_ok, (v, newGender) -> navigateToStorageSettings());
            builder.create(true).show(this, "checkLowMemorySpaceDialog");
        }
    }

    /**
     * Tries the internal storage settings page first, then the general settings page when that
     * action is not found.
     */
    private void navigateToStorageSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // 部分系统找不到对应的页面
            Logger2.info("navigateToStorageSettings 找不到对应设置页面");
            intent.setAction(Settings.ACTION_SETTINGS);
            getContext().startActivity(intent);
        } catch (Exception ignore) {
        }
    }
}
