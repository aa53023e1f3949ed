/*
 * Process-wide coordinator for fifteen farm components, which are built in the static block on one
 * shared IO coroutine scope and kept in the managers list. Each lifecycle call (start, stop,
 * resume, pause, init, uninit) walks that list in order and forwards to each component. init keeps
 * the scope for a returning account and rebuilds it for a new one. start returns a token, and stop
 * acts only for the latest token. resume is throttled by time and by the plot component's loading
 * state.
 */
package farm2;

import farm.viewmodel.BackpackViewModel;
import farm.viewmodel.FarmHarvestViewModel;
import farm.viewmodel.FarmLandViewModel2;
import farm.viewmodel.FarmNoticeViewModel2;
import farm.viewmodel.FarmStoreDurationViewModel;
import farm.viewmodel.FarmStoreViewModel2;
import farm.viewmodel.FarmViewModel2;
import farm.viewmodel.FertilizerManager;
import farm.viewmodel.FriendFarmManager;
import farm.viewmodel.LotteryViewModel;
import farm.viewmodel.StarDetailViewModel2;
import farm.viewmodel.VegetableShopViewModel;

import app.farm.land.FarmLandManager;
import farm.tasks.FarmLimitTaskManager;
import farm.tasks.FarmTaskManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.coroutine2.CoroutineScopeHolder;

import kotlin.collections.CollectionsKt;

import logging.Logger2;

import android.os.SystemClock;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FarmManager {
    public static final FarmManager INSTANCE = new FarmManager();

    /**
     * The three flows start as false and uninit sets them back to false; nothing else in this
     * class writes them.
     */
    private static final MutableStateFlow stateA;
    private static final MutableStateFlow stateB;
    private static final MutableStateFlow stateC;
    /**
     * Account id seen by the last full init; 0 means none, and uninit sets it back to 0.
     */
    private static final AtomicInteger masterId;
    /**
     * Holds every component field, and its order is the order in which each lifecycle callback
     * reaches the components.
     */
    private static final List managers;
    private static final FarmNoticeViewModel2 levelManager;
    private static final LotteryViewModel animalManager;
    private static final FarmViewModel2 cropManager;
    private static final FarmStoreViewModel2 inviteManager;
    private static final FarmHarvestViewModel barnManager;
    /**
     * elapsedRealtime of the last resume that actually ran; it starts at 0, so the first resume is
     * not throttled by time.
     */
    private static final AtomicLong resumeTime;
    private static boolean active;
    /**
     * Replaced by init when the account changes and cancelled by uninit. Components receive a new
     * scope through setCoroutineScope.
     */
    private static CoroutineScope scope;
    private static final FertilizerManager eventManager;
    private static boolean ready;
    public static final VegetableShopViewModel seedManager;
    private static final FarmTaskManager rewardManager;
    private static final FarmLimitTaskManager logManager;
    private static int mode;
    private static final FriendFarmManager toolManager;
    /**
     * Raised once per start; its current value marks the only token that stop will act on.
     */
    private static final AtomicLong startCount;
    private static final FarmStoreDurationViewModel taskManager;
    public static final FarmLandViewModel2 plotManager;
    public static final FarmLandManager landManager;
    public static final BackpackViewModel rankManager;
    private static final StarDetailViewModel2 shopManager;

    public final BackpackViewModel getRankManager() {
        return FarmManager.rankManager;
    }

    // 距上次执行至少1秒且未在加载时才执行
    private final boolean shouldResume(long now) {
        long lastResume = FarmManager.resumeTime.get();
        boolean loading = FarmManager.plotManager.isLoading();
        // Math.abs counts the distance either way. For example, a last run at 5000 and a now of
        // 5600 gives 600, which is under 1000, so resume is skipped.
        long elapsed = Math.abs(now - lastResume);
        if (elapsed >= 1000L && !loading) {
            return true;
        }
        return false;
    }

    public final FarmLandViewModel2 getPlotManager() {
        return FarmManager.plotManager;
    }

    private final void log(String message) {
        Logger2.log("FarmManager", message);
    }

    public final FertilizerManager getEventManager() {
        return FarmManager.eventManager;
    }

    public final FarmViewModel2 getCropManager() {
        return FarmManager.cropManager;
    }

    public final FarmLandManager getLandManager() {
        return FarmManager.landManager;
    }

    public final FarmLimitTaskManager getLogManager() {
        return FarmManager.logManager;
    }

    public final LotteryViewModel getAnimalManager() {
        return FarmManager.animalManager;
    }

    public final FarmNoticeViewModel2 getLevelManager() {
        return FarmManager.levelManager;
    }

    public final FarmHarvestViewModel getBarnManager() {
        return FarmManager.barnManager;
    }

    public final StarDetailViewModel2 getShopManager() {
        return FarmManager.shopManager;
    }

    public final FarmStoreDurationViewModel getTaskManager() {
        return FarmManager.taskManager;
    }

    public final FarmStoreViewModel2 getInviteManager() {
        return FarmManager.inviteManager;
    }

    public final FarmTaskManager getRewardManager() {
        return FarmManager.rewardManager;
    }

    public final VegetableShopViewModel getSeedManager() {
        return FarmManager.seedManager;
    }

    public final FriendFarmManager getToolManager() {
        return FarmManager.toolManager;
    }

    public final MutableStateFlow getStateC() {
        return FarmManager.stateC;
    }

    public final MutableStateFlow getStateB() {
        return FarmManager.stateB;
    }

    public final MutableStateFlow getStateA() {
        return FarmManager.stateA;
    }

    /**
     * Each call returns a new token. After two starts return 1 and 2, stop(1) is skipped and only
     * stop(2) reaches the components.
     */
    public final long start() {
        long token = FarmManager.startCount.incrementAndGet();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("========FarmManager.onStart(");
        stringBuilder.append(token);
        stringBuilder.append(")=========");
        String message = stringBuilder.toString();
        FarmManager.INSTANCE.log(message);
        Iterator iterator = FarmManager.managers.iterator();
        while (iterator.hasNext()) {
            CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
            coroutineScopeHolder.onStart();
        }
        return token;
    }

    public final void stop(long token) {
        StringBuilder stringBuilder;
        String skipMessage;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("========FarmManager.onStop(");
        stringBuilder2.append(token);
        stringBuilder2.append(")=========");
        String message = stringBuilder2.toString();
        FarmManager.INSTANCE.log(message);
        // A stop whose token is older than the latest start is logged and ignored, so an earlier
        // owner stopping late cannot stop components a later start has begun.
        if (token != FarmManager.startCount.get()) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("========FarmManager.onStop(");
            stringBuilder.append(token);
            stringBuilder.append(") not execute =========");
            skipMessage = stringBuilder.toString();
            FarmManager.INSTANCE.log(skipMessage);
            return;
        }
        Iterator iterator = FarmManager.managers.iterator();
        while (iterator.hasNext()) {
            CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
            coroutineScopeHolder.onStop();
        }
    }

    public final void setReady(boolean ready) {
        FarmManager.ready = ready;
    }

    public final void setActive(boolean active) {
        FarmManager.active = active;
    }

    public final void setMode(int mode) {
        FarmManager.mode = mode;
    }

    public final int getMode() {
        return FarmManager.mode;
    }

    public final void init() {
        String message = "========FarmManager.init() masterId=" + FarmManager.masterId.get() + " =========";
        FarmManager.INSTANCE.log(message);
        // The crop component is reset on every init, before either branch runs.
        FarmManager.cropManager.reset();
        int storedMasterId = FarmManager.masterId.get();
        int currentMasterId = MasterManager.getMasterId();
        // A nonzero stored id equal to the current one takes the re-login path, which keeps the
        // existing scope and running components.
        if (storedMasterId != 0 && storedMasterId == currentMasterId) {
            FarmManager.INSTANCE.log("========FarmManager.init() re-login by offline =========");
            Iterator iterator = FarmManager.managers.iterator();
            while (iterator.hasNext()) {
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
                coroutineScopeHolder.onReLogin();
            }
        } else {
            // 用户变化时重建协程作用域
            FarmManager.masterId.set(currentMasterId);
            // Cancelling stops the coroutines launched for the previous account. The SupervisorJob
            // in the new scope keeps one failed child from cancelling its siblings.
            CoroutineScopeKt.cancel(FarmManager.scope, null);
            FarmManager.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            Iterator iterator = FarmManager.managers.iterator();
            while (iterator.hasNext()) {
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
                CoroutineScope coroutineScope = FarmManager.scope;
                // The new scope is handed over before onInit so any work the component starts
                // there runs in the new scope.
                coroutineScopeHolder.setCoroutineScope(coroutineScope);
                coroutineScopeHolder.onInit();
            }
        }
    }

    public final boolean isReady() {
        return FarmManager.ready;
    }

    public final boolean isActive() {
        return FarmManager.active;
    }

    public final void uninit() {
        FarmManager.INSTANCE.log("========FarmManager.unInit()=========");
        // With masterId at 0, the next init always takes the rebuild branch, which replaces the
        // scope cancelled just below.
        FarmManager.masterId.set(0);
        CoroutineScopeKt.cancel(FarmManager.scope, null);
        Iterator iterator = FarmManager.managers.iterator();
        while (iterator.hasNext()) {
            CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
            coroutineScopeHolder.onReset();
        }
        FarmManager.active = false;
        FarmManager.ready = false;
        Boolean off = Boolean.FALSE;
        FarmManager.stateA.setValue(off);
        FarmManager.stateB.setValue(off);
        FarmManager.stateC.setValue(off);
    }

    public final void resume() {
        FarmManager.INSTANCE.log("========FarmManager.onResume=========");
        // elapsedRealtime is monotonic, so a change of wall-clock time does not affect the
        // throttle. The time is recorded before the callbacks run.
        long now = SystemClock.elapsedRealtime();
        if (FarmManager.INSTANCE.shouldResume(now)) {
            FarmManager.INSTANCE.log("========FarmManager.executeResume=========");
            FarmManager.resumeTime.set(now);
            Iterator iterator = FarmManager.managers.iterator();
            while (iterator.hasNext()) {
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
                coroutineScopeHolder.onResume();
            }
        }
    }

    /**
     * Unlike resume, pause is not throttled and reaches every component on each call.
     */
    public final void pause() {
        String string = "========FarmManager.onPause=========";
        FarmManager.INSTANCE.log(string);
        Iterator iterator = FarmManager.managers.iterator();
        while (iterator.hasNext()) {
            CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) iterator.next();
            coroutineScopeHolder.onPause();
        }
    }

    private FarmManager() {
    }

    static {
        // The scope must exist before the components because each constructor receives it, and the
        // list can be built only after all components exist.
        Boolean object = Boolean.FALSE;
        stateA = StateFlowKt.MutableStateFlow(object);
        stateB = StateFlowKt.MutableStateFlow(object);
        stateC = StateFlowKt.MutableStateFlow(object);
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        plotManager = new FarmLandViewModel2(scope);
        cropManager = new FarmViewModel2(scope);
        landManager = new FarmLandManager(scope);
        seedManager = new VegetableShopViewModel(scope);
        barnManager = new FarmHarvestViewModel(scope);
        toolManager = new FriendFarmManager(scope);
        animalManager = new LotteryViewModel(scope);
        shopManager = new StarDetailViewModel2(scope);
        levelManager = new FarmNoticeViewModel2(scope);
        rewardManager = new FarmTaskManager(scope);
        eventManager = new FertilizerManager(scope);
        taskManager = new FarmStoreDurationViewModel(scope);
        inviteManager = new FarmStoreViewModel2(scope);
        rankManager = new BackpackViewModel(scope);
        logManager = new FarmLimitTaskManager(scope);
        // The array type requires each of the fifteen components to be a CoroutineScopeHolder.
        // Their order here is the order in which every lifecycle call reaches them.
        managers = CollectionsKt.listOf(new CoroutineScopeHolder[]{FarmManager.plotManager, FarmManager.cropManager, FarmManager.landManager, FarmManager.seedManager, FarmManager.barnManager, FarmManager.toolManager, FarmManager.animalManager, FarmManager.shopManager, FarmManager.levelManager, FarmManager.rewardManager, FarmManager.eventManager, FarmManager.taskManager, FarmManager.inviteManager, FarmManager.rankManager, FarmManager.logManager});
        startCount = new AtomicLong();
        masterId = new AtomicInteger();
        resumeTime = new AtomicLong();
    }
}
