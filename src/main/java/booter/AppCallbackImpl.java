/*
 * Implements the lifecycle hooks AppBootstrap fires: onInit during main-process startup,
 * onLazyInit on a background thread afterwards, and onUpgrade when a newer version is detected. It
 * also provides onMasterLogin and onLogout. onInit and onLazyInit always do a shared part, and add
 * user-bound work only when MasterManager reports a positive master id. onMasterLogin reloads most
 * per-user managers for the new account. releaseCachesAndSessions, run on logout, resets the
 * per-user caches and managers in memory. Nearly all work is sequential calls into singletons and
 * static managers, with dump upload sent to a new thread.
 */
package booter;

import app.chat.message.OfficialMessageHelper;
import app.request.ChatRequests;
import app.request.FriendApi;
import app.request.UserSettingApi;

import app.activeaction.ActiveActionManager;

import app.context.AppContext;

import callback.SendCallback;

import app.chat.ChatMessageDispatcher;

import app.chat.callback.ZalviRaManager;

import chatroom.zenlario.manager.MusicListManager;

import client.ClientHolder;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.HanziToPinyinEx;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.signin.manager.SignInConfigManager;
import cn.velmeria.signin.manager.SignInManager;
import cn.velmeria.withu.manager.WithuManager;

import numberformat.CoinShop;
import numberformat.NumberFormatter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.BrowserLinkManager;
import app.analytics.CacheCleaner;
import app.analytics.NotificationHelper;
import app.analytics.OrnamentManager;
import app.analytics.SplashManager;
import app.analytics.UserCardManager;

import app.country.CountryRulesLoader;

import app.chat.util.CoupleState;
import app.chat.util.CpRingConfigManager;
import app.chat.util.RankLoaderRegistry;

import app.support.DiagnosticLogger;

import app.dialog.DialogQueue;

import app.display.FontDpiMonitor;

import app.family.FamilyDataRepository;
import app.family.FamilyFriendRepository;

import farm2.FarmManager;

import flicker.FlickerRewardManager;

import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;
import app.friend.manager.TrackHelper;
import app.friend.manager.UserHonorCache;

import app.game.GameMatchManager;
import app.game.GameRoomConfigCache;
import app.game.GameRoomManager;

import chatroom.dice.DiceRewardManager;
import chatroom.dice.GameBoxManager;

import game.card.GameLoadDispatcher;

import gift2.FirstChargeUtil;
import gift2.GiftCache;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import app.group.callback.GroupManager;

import app.chat.grouphistory.GroupChatManager;

import home.manager.BannerManager;

import httpdns.HttpDnsManager;


import app.profile.config.IntimateFriendManager;

import valmero.ValmeRoDialogManager;

import app.zalvonor.ZalvonorConfigManager;

import language.AppLanguageManager;

import launch.LaunchReporter;

import lbs.map_find_person.MapFindPersonManager;

import cache.CacheStore;

import app.transaction.LocationReporter;

import logging.Logger2;

import pelnefen.LoginManager2;

import randommatch2.RandomMatchController;

import app.chat.message.ChatMessageManager;
import app.chat.message.DbRefreshManager;
import app.chat.message.FeedbackLogHelper;

import app.moment2.EchoQuestionCache;
import app.moment2.MomentListLoader;
import app.moment2.MomentManager;
import app.moment2.MusicRepository;

import invitation.money.MoneyInfoRepository;

import netstate.OnlineStatus;

import ornament.cache.OrnamentHelper;
import ornament.cache.OrnamentProviderRegistry;

import pet.GuideReporter;
import app.pet.PetRankLoaders;

import app.chatroom.manager.PetShardManager;

import app.ping.NetworkPingHelper;

import callenix.CalleNixManager;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import profile.CountryInfoHelper;
import profile.intimate.IntimateModelCache;
import profile.label.LabelManager;

import app.randommatch.text.RandomMatchMessageManager;
import app.randommatch.text.RandomMatchTextManager;

import envelop.RedEnvelopManager;

import app.chatroom.room.FunRoomManager;
import app.chatroom.room.GameLimitManager;
import app.chatroom.room.GiftPraiseManager;
import app.chatroom.room.PrisePowerHelper;
import app.chatroom.room.RoomFollowManager;
import app.chatroom.room.RoomInfoManager;

import chatroom.list.RoomListManager;

import rpc2.ClientStateRequests;

import sensitive.SensitiveWordCache;

import shop.model.FirstChargeStatus;

import singlematch.SingleMatchManager;

import app.chatroom.skin.SkinCache;

import startmatching.StartMatchingAssets;

import ornament.util.StickerRepository;

import app.task2.InviteRewardManager;
import app.task2.TaskManager;
import app.task2.TaskPopManager;

import app.upgrade.AppUpgradeHandler;

import app.feature.VipManager;

/**
 * Holds no fields; every method only delegates to singletons and static managers.
 */
public class AppCallbackImpl implements AppBootstrap.AppLifecycleCallback {

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // Receives the minor versions compared by AppBootstrap.restoreVersionState and passes them
        // on unchanged.
        AppUpgradeHandler.INSTANCE.onUpgrade(oldVersion, newVersion);
    }

    // 延迟初始化, 在后台线程执行
    @Override
    public void onLazyInit() {
        // 预先获取一次 ParseIOSEmoji 实例
        ParseIOSEmoji.getInstance();
        // With no restored master (id 0 or less), the friend, chat sync, group and moment setup is
        // skipped. onMasterLogin performs those same steps after a login.
        if (MasterManager.getMasterId() > 0) {
            // Friend data is initialized with true here, whereas onMasterLogin passes false.
            FriendManager.init(true);
            // 尝试重新登录IM
            ChatMessageDispatcher.create(AppContext.getApplication()).syncMessages(
                    new SendCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // Sends the same message id as the success handler in onMasterLogin,
                            // so listeners cannot tell which path finished the sync.
                            MessageProxy.sendEmptyMessage(40000025);
                        }
                    });
            // Group listeners are registered before GroupManager initializes, the same order
            // onMasterLogin uses.
            GroupChatManager.INSTANCE.registerListeners();
            GroupManager.INSTANCE.init();

            // Moment data is initialized before the list reload, matching onMasterLogin.
            MomentManager.initMomentData();
            MomentListLoader.reload();
        }

        // 加载BoxCards卡片
        GameBoxManager gameBox = GameBoxManager.INSTANCE;
        // Cards are loaded here, before copyVideoAssets is called further down on the same
        // gameBox.
        gameBox.ensureBoxCfg();
        // Reports the client as in the foreground (1), as ActiveActionManager does.
        ClientStateRequests.switchBackground(MasterManager.getMasterId(), 1);
        // 刷新Splash图片
        SplashManager.updateSplashImage();
        // 缓存FirstCharge图片
        FirstChargeUtil.loadPicForLanguage(FirstChargeUtil.buildDiscountTags(new FirstChargeStatus(true, false)), null);
        // Three of the four FirstChargeStatus flag combinations are preloaded; (false, false) is
        // not.
        FirstChargeUtil.loadPicForLanguage(FirstChargeUtil.buildDiscountTags(new FirstChargeStatus(false, true)), null);
        FirstChargeUtil.loadPicForLanguage(FirstChargeUtil.buildDiscountTags(new FirstChargeStatus(true, true)), null);
        // 初始化内置音乐列表
        MusicRepository.initBuiltinMusic();
        // 内置匹配声音的copy
        SingleMatchManager.copyMatchingSounds();
        // Start-matching video assets are copied before the game box copies its own.
        StartMatchingAssets.INSTANCE.copyVideoAssets();
        // 预加载Box资源
        gameBox.copyVideoAssets();
        // 赠送礼物数量缓存
        GiveGiftCountHelper.syncSelectCounts();
        // 礼物产品列表缓存
        GiftProductCache.reloadFromDatabaseSync();
        // 清除缓存
        CacheCleaner.trimCache();
        // The map-find-person disk cache is cleared on every lazy init, after the general cache
        // trim.
        MapFindPersonManager.INSTANCE.clearDiskCache();
        // 上报新手引导埋点数据
        GuideReporter.reportGuideData();
        // The launch report is sent after the guide data report.
        LaunchReporter.report();
        // 上传之前的崩溃 dump 文件
        Dispatcher.runOnNewThread(AppStartupHelper::uploadDumpFiles);

        // onMasterLogin also queues the dump upload and starts this timer. A launch with a
        // restored master followed by a login therefore reaches both calls twice.
        UserActiveTimer.Companion.getInstance().start();

        // copy 心动匹配默认视频
        GameMatchManager.copyMatchBgVideo();
    }

    // 释放用户相关缓存
    @Override
    public void onLogout(int code) {
        // The exit code is ignored, so every logout clears the same set of caches.
        releaseCachesAndSessions();
    }

    // App启动初始化
    @Override
    public void onInit() {
        Logger2.log("start_init", "App Initialization -- loadHttpDnsHostsConfig");
        HttpDnsManager httpDnsManager = HttpDnsManager.INSTANCE;
        // HTTP DNS is initialized first. Its staleness check further down runs only after pinyin,
        // country rules and the language manager are set up.
        httpDnsManager.initialize();
        Logger2.log("start_init", "App Initialization -- onInit PinyinEx.init");
        HanziToPinyinEx.init(AppContext.getApplication());
        Logger2.log("start_init", "App Initialization -- onInit CountryRulesManager.load");
        CountryRulesLoader.parseCountryRules();
        // MCC rules are parsed right after country rules, before the language manager initializes.
        CountryRulesLoader.parseMccRules();
        AppLanguageManager.getInstance().init();
        Logger2.log("start_init", "App Initialization -- onInit ConfigDownloadManager.loadConfigs");
        httpDnsManager.refreshIfStale(false);
        // Runs only when initLocalDatabases restored a master. Otherwise onMasterLogin initializes
        // user cards, room info and the room list providers after login.
        if (MasterManager.getMasterId() > 0) {
            Logger2.log("start_init", "App Initialization -- onInit UserCardManager.init");
            UserCardManager.initCache();
            Logger2.log("start_init", "App Initialization -- onInit RoomInfoManager.init");
            RoomInfoManager.initCache();
            Logger2.log("start_init", "App Initialization -- onInit RoomsListManager.init");
            RoomListManager.initProviders();
        }
        Logger2.log("start_init", "App Initialization -- onInit loadCacheAccountList");
        // The cached account list reloads whether or not a master exists, before initApp tries
        // auto login.
        LoginManager2.reloadAccountList();
        Logger2.log("start_init", "App Initialization -- onInit setUserOnline(true)");
        // Sets OnlineStatus online on every start; this is separate from the
        // MasterManager.setUserOnline(false) that initApp called just before.
        OnlineStatus.setUserOnline(true);
        // The game box is reset here, and onLazyInit later calls ensureBoxCfg on it.
        GameBoxManager.INSTANCE.reset();
    }

    /** 主账号登录成功后调用 */
    @Override
    public void onMasterLogin(int userId) {
        // Marks the master online before any per-user manager reloads, replacing the offline state
        // initApp set at startup.
        MasterManager.setUserOnline(true);
        MessageProxy.sendMessage(40125002, 0);
        Logger2.info("========= onMasterLogin ========= ");
        // 设置 Crashlytics 用户 Id
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));

        // 预加载敏感词
        SensitiveWordCache.getCache().preloadCachedWords();

        // The highest received message id must reach the bridge before the sequence id is re-read.
        ChatRequests.setMaxRecvMsgID(UserSettings.getMaxRecvMsgId());
        OfficialMessageHelper.initSeqId();

        // 初始化UserCard
        UserCardManager.initCache();
        // The master's honor refresh follows the user card cache initialization.
        UserHonorCache.refreshMasterHonor();

        FriendManager.init(false);
        // Couple state is cleared before the honor query for the current master id.
        CoupleState.updateCouple(false, null);
        CoupleState.queryHonor(MasterManager.getMasterId());

        // Rank, pet rank and game loaders are created for the new account before the room info
        // cache initializes.
        RankLoaderRegistry.createLoaders();
        PetRankLoaders.initLoaders();
        GameLoadDispatcher.initLoaders();

        // Runs even if onInit already initialized this cache for a restored master.
        RoomInfoManager.initCache();

        CoinShop.resetRetryCount();
        // Chat messages are initialized before the IM sync request below, and the message table is
        // only cleared much later in this method.
        ChatMessageManager.init();
        // 尝试重新登录IM
        ChatMessageDispatcher.create(AppContext.getApplication()).syncMessages(
                new SendCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        MessageProxy.sendEmptyMessage(40000025);
                    }
                });
        GroupChatManager.INSTANCE.registerListeners();
        GroupManager.INSTANCE.init();
        // Asks for each known group's messages newer than the stored ones.
        GroupChatManager.startLoading();
        // 刷新守护信息
        CoinShop.refreshGuardInfo();
        WithuManager.init();
        // Room list providers are created after WithuManager.init; releaseCachesAndSessions
        // releases them on logout.
        RoomListManager.initProviders();
        // 刷新回声问题列表
        EchoQuestionCache.refreshNow();
        // 清除缓存
        CacheStore.INSTANCE.clear();
        // The general cache store and the number formatter caches are cleared on each login before
        // the broadcast below.
        NumberFormatter.clearCaches();
        MessageProxy.sendEmptyMessage(40020006);
        ActiveActionManager activeActionManager = ActiveActionManager.INSTANCE;
        // The manager is kept in a local because reportAppState is called on it further down.
        activeActionManager.sendAction(true, 0);
        // User card debug output follows the app's debug flag, and is set again on every login.
        UserCardManager.debugEnabled = AppContext.isDebug();
        // 刷新动态缓存
        MomentManager.initMomentData();
        MomentListLoader.reload();

        // 清除搜索记录的历史关键字
        TrackHelper.clearSavedKeyword();
        // 登录签到功能初始化
        SignInManager.init();
        // Paired with SignInManager.unInit in releaseCachesAndSessions.
        SignInConfigManager.INSTANCE.init();
        // 更新任务
        TaskManager.cancelPendingTasks();
        // 拉取渠道任务配置
        TaskManager.querySpecialTaskList();
        // 礼物缓存刷新
        GiftCache.reloadAll();
        // 拉取最新商城数据
        GiftCache.refreshShopList(true);
        FlickerRewardManager.requestFlickerList();
        OrnamentHelper.reloadAll();
        // 标记未初始化
        OrnamentProviderRegistry.instance.setInitialized(false);
        StickerRepository.getInstance().reload();
        LoginManager2.checkPendingUpgrade();

        UserSettingApi.getMsgSetting();
        UserSettingApi.queryInteractNotifySetting();
        // Uses the userId argument; the other two settings queries take no id.
        UserSettingApi.queryPrivacy(userId);
        // 刷新关注列表
        FollowerManager.initFollowerIds();
        // 下载语音
        AppLanguageManager.getInstance().downloadVoices();
        // 诊断日志：记录设备信息和用户设置
        DiagnosticLogger.logDeviceInfo();
        DiagnosticLogger.logUserSettings();
        DiagnosticLogger.logAppSettings();
        DiagnosticLogger.startMemoryMonitor();

        // Resets the membership update flag to 0 on each login.
        UserSettings.setUpdateMemberShipFlag(0L);
        // 上传之前的崩溃 dump 文件
        Dispatcher.runOnNewThread(AppStartupHelper::uploadDumpFiles);
        // Runs on the calling thread right after the dump upload has been queued on another one.
        reportCrashState();
        // Registers upgrade callbacks on every login; onUpgrade in this class also goes through
        // AppUpgradeHandler.INSTANCE.
        AppUpgradeHandler.INSTANCE.registerCallbacks();
        SingleMatchManager.onLogin();
        // 上报位置信息
        LocationReporter.uploadLocationIfNeed();
        // 进行app在线状态上报
        activeActionManager.reportAppState();
        NetworkPingHelper.INSTANCE.releaseOnHttpThread();
        // 预加载皮肤资源
        SkinCache.INSTANCE.loadCachedSkins();
        // 弹窗数据同步
        CalleNixManager.fetchAds();
        // 初始化邀请信配置
        ValmeRoDialogManager.fetchConfig();
        // 更新点歌信息
        MusicListManager.INSTANCE.refresh();
        // Switches labels using the userId argument rather than MasterManager's id.
        LabelManager.INSTANCE.switchCurrentId(userId);
        MessageProxy.sendEmptyMessage(40000055);

        // Paired with FarmManager.INSTANCE.uninit in releaseCachesAndSessions.
        FarmManager.INSTANCE.init();

        // 删除消息表
        ChatMessageManager.clearMessageTable();
        // 清理过期红包封面缓存 (the cover list is rebuilt for the new user on its next refresh)
        RedEnvelopManager.clearCovers();
        // Clears the location uploading flag right after the cover cache is cleared.
        LocationReporter.setUploading(false);
        //刷新家族信息
        FamilyDataRepository.INSTANCE.load(null);
        //刷新家族详细信息
        FamilyFriendRepository.INSTANCE.reload();
        BannerManager.reset();
        IntimateFriendManager.refreshIntimateConfigs();
        IntimateFriendManager.refreshLimitRelationConfigs();
        CpRingConfigManager.refreshConfigs();
        // 缓存好友之间的亲密度情况
        IntimateModelCache.requestIntimateData();
        // Refresh is called before reload on the same manager.
        ZalvonorConfigManager.refresh();
        ZalvonorConfigManager.reload();

        FriendApi.getAllBlackList();
        // Guard info is refreshed a second time here, after the black list request.
        CoinShop.refreshGuardInfo();

        UserActiveTimer.Companion.getInstance().start();
        // 订阅房间API事件
        GameRoomManager.subscribeRoomEvents();
        // 检查当前设备字体显示情况
        FontDpiMonitor.getInstance().logFontInfoIfNeeded(AppContext.getApplication());
        // Only debug builds reset friend data, and they do it after FriendManager.init(false)
        // earlier in this method.
        if (AppContext.isDebug()) {
            FriendManager.resetFriendData();
        }
        // Room configs refresh with true before the follow mode reloads and the database refresh
        // is marked.
        GameRoomConfigCache.refreshConfigs(true);
        RoomFollowManager.reloadFollowMode();
        DbRefreshManager.getInstance().markRefreshed();
        // 注册文字匹配消息监听
        RandomMatchMessageManager.registerListener();
        // 初始化文字匹配
        RandomMatchTextManager.INSTANCE.init();
        // The cached game limit config loads before the voice match state is reset.
        GameLimitManager.loadCachedConfig();
        // 重置语音匹配状态
        GameMatchManager.resetMatchState();
        PrisePowerHelper.fetchPrisePowerList();
        PetShardManager.loadConfig();
        FunRoomManager.INSTANCE.refreshRoomTypes();
        GiftPraiseManager.loadPrivileges();
        CountryInfoHelper.preloadCountryInfos();
        BrowserLinkManager.refreshConfigs();
    }

    /** 释放有依赖用户信息的缓存 */
    public static void releaseCachesAndSessions() {
        // Only the image pipeline's memory caches are cleared; Fresco's disk cache is kept.
        Fresco.getImagePipeline().clearMemoryCaches();
        // 取消所有通知
        NotificationHelper.cancelAllNotifications();
        // 清除账户余额等缓存
        MoneyInfoRepository.INSTANCE.resetSources();
        // 清除VIPManager管理类中的缓存数据
        VipManager.INSTANCE.reset();
        // 清空语音聊天室标记
        ZalviRaManager.reset();
        // 清空语聊房列表
        RoomListManager.releaseProviders();
        FriendManager.clearAll();
        // Friend data is cleared first, then the set of user ids being updated, so both start
        // empty for the next account.
        FriendManager.getUpdatingUserIds().clear();
        // 退出清空群组缓存
        GroupManager.INSTANCE.resetCache();
        // 退出清空RoomInfo缓存
        RoomInfoManager.clearCache();
        // Task lists are cleared here, while onMasterLogin only cancels pending tasks and queries
        // the special list again.
        TaskManager.clearAllTaskLists();
        // 清空动态缓存
        MomentManager.resetMomentData();
        MomentListLoader.clear();
        // 清空邀请奖励缓存
        InviteRewardManager.getInstance().reset();
        //清空挂件缓存
        TaskPopManager.clearPops();
        // 关闭推荐loading
        FriendManager.setRecommendLoading(false);
        MapFindPersonManager.INSTANCE.resetMoodLiveData();
        SkinCache.INSTANCE.clearSkinCache();
        ValmeRoDialogManager.reset();
        SignInManager.unInit();
        OrnamentManager.INSTANCE.setOrnamentId(0);
        // Counterpart of FarmManager.INSTANCE.init in onMasterLogin.
        FarmManager.INSTANCE.uninit();
        DialogQueue.getInstance().clearWindows();
        ClientHolder.INSTANCE.reset();
        FamilyDataRepository.INSTANCE.clear();
        // Pending random matches are cleared along with the echo questions and the fun room memory
        // cache.
        RandomMatchController.clearAllMatches();
        EchoQuestionCache.reset();
        FunRoomManager.INSTANCE.clearMemoryCache();
        DiceRewardManager.INSTANCE.reset();
        // onMasterLogin clears the covers as well, so they are cleared on both logout and the next
        // login.
        RedEnvelopManager.clearCovers();
    }

    // 上报上次运行的异常状态
    private void reportCrashState() {
        int faultValue;

        // A crash on the previous run takes precedence over the offline flag. Example: a crash
        // gives 1000 and logs are uploaded with it. No crash but the offline preference set gives
        // 1. Neither gives -1 and nothing is uploaded.
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            Logger2.info("app has crashed!!!");
            faultValue = 1000;
        } else if (PrefsStore.isAppNetworkOffline()) {
            faultValue = 1;
        } else {
            faultValue = -1;
        }

        // -1 only marks that there is nothing to report and never reaches uploadLogs.
        if (faultValue != -1) {
            FeedbackLogHelper.uploadLogs(faultValue);
        }
    }
}
