/*
 * Keeps process-wide sign-in state in static fields: the latest SignInInfo, the first SignInInfo
 * seen since start or unInit, whether signing in is still possible, the daily picture info and a
 * per-master reminder state. init watches the VIP state, requests a sign-in query and fetches the
 * gold values. Server results come back through updateSignInState, which stores the info,
 * refreshes the red dot and posts a seven-entry reward list. That list is built from the attend
 * days, the replenish count, the gold config and the VIP flag. unInit replaces the LiveData
 * instances, so observers must fetch them again through the getters.
 */
package cn.velmeria.signin.manager;

import callback.UrlCallback;

import app.feature.VipManager;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import api.web.SignInWebApi;
import api.web.CommonWebAPI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.signin.model.DailySignInGoldValue;
import cn.velmeria.signin.model.DailySignInRewardInfo;
import cn.velmeria.signin.model.SignInInfo;
import cn.velmeria.signin.model.SignInRewardInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pair;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.request.SignInRequest;

import app.analytics.BadgeManager;

import share.model.DailySignInfo;
import share.ShareHelper;

import app.events2.OnceHolder;

import app.prefs.NotifySettings;

import logging.Logger2;

/**
 * Description : 签到数据
 * <p>
 */
public class SignInManager {

    private static final String TAG = "SignInManager";

    /**
     * Length of one reward cycle: the reward list always has this many entries, and day numbers
     * run in blocks of this size.
     */
    private static final int DAILY_REWARD_MAX_COUNT = 7;

    // 签到数据
    @NonNull
    private static AtomicReference<SignInInfo> sSignInInfo = new AtomicReference<>(new SignInInfo());
    /**
     * First SignInInfo received after start or unInit, set only once by compareAndSet in
     * updateSignInState. obtainIsSupplement reads this snapshot, not later updates, and
     * updateSignInState reads a null here as "no update yet".
     */
    @NonNull
    private static AtomicReference<SignInInfo> initialSignInInfo = new AtomicReference<>();
    /**
     * Cleared by unInit; it is otherwise only exposed through its getter.
     */
    private static AtomicBoolean isShownDailySignInPrompt = new AtomicBoolean(false);
    // 是否有签到
    private static boolean sCanSignIn = true;
    // 每日签到图片信息
    private static DailySignInfo sDailySignInfo;
    // 签到提醒状态
    private static final SparseIntArray sSignInRemindState = new SparseIntArray();

    /**
     * unInit replaces this instance, so anything still observing the old one gets no further
     * values.
     */
    @NonNull
    private static MutableLiveData<SignInInfo> signInInfoMutableLiveData = new MutableLiveData<>();

    @NonNull
    private static MutableLiveData<List<DailySignInRewardInfo>> dailySignInRewardLiveData
            = new MutableLiveData<>();

    /**
     * 签到礼物通知事件
     */
    @NonNull
    private static final MutableLiveData<OnceHolder<Pair<Integer, List<SignInRewardInfo>>>> attendEvents = new MutableLiveData<>();
    /**
     * 翻牌所得事件
     */
    @NonNull
    private static final MutableLiveData<OnceHolder<Object>> flipEvents = new MutableLiveData<>();

    /**
     * Last successful gold-config result; a success whose object is null stores null here.
     */
    private static final AtomicReference<DailySignInGoldValue> dailySignInGoldValue = new AtomicReference<>();
    @NonNull
    private static final MutableLiveData<DailySignInGoldValue> dailySignInGoldValueLiveData
            = new MutableLiveData<>();

    /**
     * Rebuilds the reward list on every VIP state change, because VIP adds the extra gold value to
     * each entry.
     */
    private static final Observer<Boolean> vipStateObserver = vip -> {
        updateDailySignInRewards(sSignInInfo.get(), dailySignInGoldValue.get());
    };

    private SignInManager() {
    }

    /**
     * 计算需要签到天数
     *
     * @return int
     */
    public static int calcBeforeGiftDays() {
        int signInDays = SignInManager.getSignInDays();
        List<List<SignInRewardInfo>> rewardConfigs =
                SignInConfigManager.INSTANCE.obtainSignInRewardConfigValues();
        if (rewardConfigs.isEmpty()) {
            return 0;
        }

        // maxDays is the largest first-entry threshold among the non-empty configs, and it serves
        // as the length of the gift cycle.
        int maxDays = 0;
        for (int i = 0; i < rewardConfigs.size(); i++) {
            List<SignInRewardInfo> rewardConfig = rewardConfigs.get(i);
            if (rewardConfig == null || rewardConfig.isEmpty()) {
                continue;
            }
            if (rewardConfig.get(0).getSignInNum() > maxDays) {
                maxDays = rewardConfig.get(0).getSignInNum();
            }
        }
        if (maxDays == 0) {
            return 0;
        }

        // residue is the position inside the current gift cycle. For example, thresholds 3 and 7
        // with 12 days give maxDays 7 and residue 5.
        int residue = signInDays % maxDays;

        for (int i = 0; i < rewardConfigs.size(); i++) {
            List<SignInRewardInfo> rewardConfig = rewardConfigs.get(i);
            if (rewardConfig == null || rewardConfig.isEmpty()) {
                continue;
            }
            // Takes the first config, in list order, whose threshold is at least residue. With
            // residue 5 and thresholds 3 and 7, this is 7 at i=1.
            if (rewardConfig.get(0).getSignInNum() >= residue) {
                if (i == 0) {
                    return rewardConfig.get(0).getSignInNum() - residue;
                }

                // This reduces to threshold minus residue, so 7-3-(5-3) gives 2 days left. When
                // residue is 0, the first config returns its full threshold.
                return rewardConfig.get(0).getSignInNum() - rewardConfigs.get(i - 1).get(0).getSignInNum()
                        - (residue - rewardConfigs.get(i - 1).get(0).getSignInNum());
            }
        }

        return 0;
    }

    /**
     * 是否能签到
     *
     * @return 是否签到
     */
    public static boolean canSignIn() {
        return sCanSignIn;
    }

    private static void fetchDailyGoldValue() {
        // On success the result is stored even when it is null, but the LiveData post and the
        // rebuild happen only for a non-null value. The sign-in info is read when the callback
        // runs.
        SignInWebApi.getDailySignGolds(signInGoldValueWebResult -> {
            if (signInGoldValueWebResult.isSuccess()) {
                SignInInfo currentSignInInfo = sSignInInfo.get();

                DailySignInGoldValue goldValue = (DailySignInGoldValue) signInGoldValueWebResult.getObject();
                dailySignInGoldValue.set(goldValue);

                if (goldValue != null) {
                    dailySignInGoldValueLiveData.postValue(goldValue);
                    updateDailySignInRewards(currentSignInInfo, goldValue);
                }
            }
        });

    }

    /**
     * 签到礼物通知事件
     *
     * @return {@link #attendEvents}
     */
    @NonNull
    public static MutableLiveData<OnceHolder<Pair<Integer, List<SignInRewardInfo>>>> getAttendEvents() {
        return attendEvents;
    }

    /**
     * 获取每日签到图片地址
     *
     * @return 每日签到图片地址
     */
    public static String getDailyImageUrl() {
        // Returns an empty string until obtainDailyImage has stored a result.
        String dailyImageUrl = "";
        if (sDailySignInfo != null) {
            dailyImageUrl = sDailySignInfo.getImageUrl();
        }
        return dailyImageUrl;
    }

    @NonNull
    public static MutableLiveData<List<DailySignInRewardInfo>> getDailySignInRewardLiveData() {
        return dailySignInRewardLiveData;
    }

    @Nullable
    public static DailySignInfo getDailySignInfo() {
        return sDailySignInfo;
    }

    public static void getDailySignUrl(Callback<String> callback) {
        // Runs on the common thread because shortenUrl returns its result directly. The callback
        // is therefore invoked on that thread, with codes 0 and 0, and gets an empty sign id when
        // no daily info exists.
        Dispatcher.runOnCommonThread(() -> {
            String url = ShareHelper
                    .dailySignUrl(sDailySignInfo != null ? sDailySignInfo.getSignId() : "");
            url = CommonWebAPI.shortenUrl(url);
            Logger2.info("ShareStuff", "daily url:" + url);
            if (callback != null) {
                callback.onCallback(0, 0, url);
            }
        });

    }

    /**
     * 翻牌事件
     *
     * @return {@link #flipEvents}
     */
    @NonNull
    public static MutableLiveData<OnceHolder<Object>> getFlipEvents() {
        return flipEvents;
    }

    public static AtomicBoolean getIsShownDailySignInPrompt() {
        return isShownDailySignInPrompt;
    }

    /**
     * 已签到天数
     *
     * @return {@link #getSignInDays()}
     */
    public static int getSignInDays() {
        SignInInfo signInInfo = sSignInInfo.get();
        if (signInInfo != null) {
            return signInInfo.getAttendDays();
        }
        return 0;
    }

    /**
     * 返回签到数据
     *
     * @return {@link #sSignInInfo}
     */
    public static SignInInfo getSignInInfo() {
        return sSignInInfo.get();
    }

    @NonNull
    public static MutableLiveData<SignInInfo> getSignInInfoMutableLiveData() {
        return signInInfoMutableLiveData;
    }

    /**
     * 获取签到提醒设置状态
     *
     * @return {@link #sSignInRemindState}
     */
    public static int getSignInRemindState() {
        // The state is keyed by the current master id. SparseIntArray returns 0 when that master
        // has no entry.
        synchronized (sSignInRemindState) {
            return sSignInRemindState.get(MasterManager.getMasterId());
        }
    }

    @WorkerThread
    public static void init() {
        // observeForever must be called on the main thread. Removing the observer first leaves a
        // single registration when init runs more than once.
        Dispatcher.runOnUiThread(() -> {
            VipManager.INSTANCE.getLoadingState().removeObserver(vipStateObserver);
            VipManager.INSTANCE.getLoadingState().observeForever(vipStateObserver);
        });

        // The query and gold requests complete later, through SignInResponseImpl and the fetch
        // callback, and each completion rebuilds the rewards.
        SignInRequest.querySignIn();

        fetchDailyGoldValue();

        // Builds the list at once from cached values, so observers get data before the responses
        // arrive. It does nothing while no SignInInfo exists.
        updateDailySignInRewards(sSignInInfo.get(), dailySignInGoldValue.get());
    }

    public static void initDailyImage() {
        obtainDailyImage(null);
    }

    /**
     * 当前时间与上次签到时间是否为同一天
     *
     * @return true：不同一天；false：同一天
     */
    static boolean isCrossDay() {
        long lastSignTime = 0;
        SignInInfo signInInfo = sSignInInfo.get();
        if (signInInfo != null) {
            // getLastSignDT is scaled by 1000, so it holds seconds. A time of 0 or less counts as
            // a new day.
            lastSignTime = signInInfo.getLastSignDT() * 1000L;
        }
        if (lastSignTime > 0) {
            return !DateUtil.isSameDay(lastSignTime, System.currentTimeMillis());
        }
        return true;
    }

    /**
     * 获取每日签到图片
     *
     * @param callback {@link UrlCallback}
     */
    public static void obtainDailyImage(@Nullable @WorkerThread UrlCallback callback) {
        SignInWebApi.getSignPicture(signInfoWebResult -> {
            if (signInfoWebResult.isSuccess()) {
                if (signInfoWebResult.getObject() != null) {
                    sDailySignInfo = (DailySignInfo) signInfoWebResult.getObject();
                    String imageUrl = sDailySignInfo.getImageUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // Downloads to disk only when Fresco has not cached the image yet.
                        if (!FrescoHelper.hasCached(Uri.parse(imageUrl))) {
                            FrescoHelper.prefetchImageToDisk(
                                    imageUrl, new DisplayOptions());
                        }
                    }
                    // The callback runs only on a successful, non-null result, and it may receive
                    // an empty URL.
                    if (callback != null) {
                        callback.invoke(imageUrl);
                    }
                }
            }
        });
    }

    public static void prefetchImageToDisk(SignInInfo attendInfo) {
        // Refreshes the picture only when the replenish count is 1 or more, the same condition
        // that turns sCanSignIn on.
        if (attendInfo.getReplenishSignCount() >= 1) {
            obtainDailyImage(null);
        }
    }

    /**
     * 查询签到数据
     */
    public static boolean querySignIn() {
        // Skips the request when today's sign-in is already done and the last sign time is still
        // today.
        if (canSignIn() || isCrossDay()) {
            SignInRequest.querySignIn();
            return true;
        }
        return false;
    }

    /**
     * 设置是否有签到
     */
    public static void setCanSignIn(boolean canSignIn) {
        sCanSignIn = canSignIn;
    }

    /**
     * 设置签到提醒状态
     *
     * @param signInRemindState 签到提醒状态
     */
    public static void setSignInRemindState(int signInRemindState) {
        synchronized (sSignInRemindState) {
            sSignInRemindState.put(MasterManager.getMasterId(), signInRemindState);
        }
    }

    /**
     * 重置缓存
     */
    public static void unInit() {
        // sSignInInfo, the gold value and sCanSignIn are left as they are.
        isShownDailySignInPrompt.set(false);
        initialSignInInfo.set(null);

        dailySignInRewardLiveData =
                new MutableLiveData<>();
        signInInfoMutableLiveData =
                new MutableLiveData<>();

    }

    /**
     * NOTE: 这里几个方法写的很强耦合，更新签到奖励时强依赖于已知旧的签到信息
     *
     * @param currentSignInInfo  当前的签到信息
     * @param dailySignInGoldVal 每日签到金币值
     */

    private static void updateDailySignInRewards(@Nullable SignInInfo currentSignInInfo,
                                                 @Nullable DailySignInGoldValue dailySignInGoldVal) {
        // Without sign-in info nothing is posted, so observers keep the previous list.
        if (currentSignInInfo == null) {
            return;
        }

        List<DailySignInRewardInfo> rewards = new ArrayList<>();

        int attendDays = currentSignInInfo.getAttendDays();
        boolean isVip = VipManager.INSTANCE.getLoading().get();

        // Example with attendDays 9 and replenish count 2: the day numbers are 8 to 14, entries 0
        // and 1 are SIGNED, entries 2 and 3 are CURRENT or SUPPLEMENT, and entries 4 to 6 are
        // NONE.
        for (int index = 0; index < DAILY_REWARD_MAX_COUNT; index++) {
            DailySignInRewardInfo.SignStatus signStatus =
                    obtainSignStatus(index, currentSignInInfo);

            DailySignInRewardInfo.RewardType rewardType = obtainRewardType(index);
            int dayNum = obtainDayNum(index, attendDays);
            int rewardAmount = obtainRewardAmount(dayNum, index, dailySignInGoldVal, isVip);

            rewards.add(new DailySignInRewardInfo(
                    dayNum, signStatus, rewardType, rewardAmount));
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (DailySignInRewardInfo rewardInfo : rewards) {
            stringBuilder.append("signInInfo=")
                    .append(currentSignInInfo).append("dayNum=")
                    .append(rewardInfo.getSignInDays())
                    .append("signInStatus=")
                    .append(rewardInfo.getSignStatus())
                    .append(",");
        }
        Logger2.debug(TAG, stringBuilder.toString());

        // postValue delivers asynchronously on the main thread, so a getValue right after this may
        // still return the old list.
        dailySignInRewardLiveData.postValue(rewards);
    }

    public static void updateRewardBySignInInfo(@Nullable SignInInfo signInInfo) {
        updateDailySignInRewards(signInInfo, dailySignInGoldValue.get());
    }

    /**
     * 更新签到数据
     */
    public static synchronized void updateSignInState(SignInInfo attendInfo) {
        /* 更新签到数据 */
        sSignInInfo.set(attendInfo);

        // A negative count changes neither branch and leaves sCanSignIn unchanged.
        if (attendInfo.getReplenishSignCount() == 0) {
            // 当补签次数为0时，今天不可签到
            sCanSignIn = false;
        } else if (attendInfo.getReplenishSignCount() >= 1) {
            sCanSignIn = true;
        }
        // 签到小红点亮起
        NotifySettings.setCoin(sCanSignIn);

        // 缓存签到小红点数
        BadgeManager.refreshBadgeCache();

        int attendDays = attendInfo.getAttendDays();
        // A value of 0 with non-zero days means the last sign-in finished a seven-day cycle, for
        // example attendDays 14.
        int signIndexInCycle = (attendDays) % DAILY_REWARD_MAX_COUNT;

        boolean isCycleEnd = signIndexInCycle == 0;
        boolean isSendCycleEnd;

        // The first update after init, or an update with zero days, always rebuilds normally.
        if (initialSignInInfo.get() == null || attendDays == 0 || !isCycleEnd) {
            isSendCycleEnd = false;
        } else {
            // At a cycle end a rebuild would start the next block, days 15 to 21 all unsigned.
            // Instead every entry of the current list is marked SIGNED, so the finished cycle
            // stays on screen.
            List<DailySignInRewardInfo> signInInfos = dailySignInRewardLiveData.getValue();

            if (signInInfos != null) {
                // Only the list is copied: setSignStatus changes the same entry objects the
                // current LiveData value holds.
                List<DailySignInRewardInfo> infoList = new ArrayList<>(signInInfos);
                for (DailySignInRewardInfo signInfo : infoList) {
                    signInfo.setSignStatus(DailySignInRewardInfo.SignStatus.SIGNED);
                }
                dailySignInRewardLiveData.postValue(infoList);
                isSendCycleEnd = true;
            } else {
                isSendCycleEnd = false;
            }
        }

        initialSignInInfo.compareAndSet(null, attendInfo);

        signInInfoMutableLiveData.postValue(attendInfo);

        // The rebuild is skipped only when the all-signed list was just posted.
        if (!isSendCycleEnd) {
            updateRewardBySignInInfo(attendInfo);
        }

    }

    /**
     * 计算对应的签到天数
     */
    private static int obtainDayNum(int index, int attendDays) {

        // Integer division rounds down to the start of the current block, for example attendDays 9
        // gives 7, so index 0 becomes day 8.
        int cycleNum = attendDays / DAILY_REWARD_MAX_COUNT * DAILY_REWARD_MAX_COUNT;
        return index + 1 + cycleNum;
    }

    /**
     * 是否补签
     */
    private static boolean obtainIsSupplement(int dayNum) {

        SignInInfo signInInfo = initialSignInInfo.get();
        if (signInInfo == null) {
            return false;
        }

        int attendDays = signInInfo.getAttendDays();
        int todayIndex = attendDays % DAILY_REWARD_MAX_COUNT;

        int todayDayNum = obtainDayNum(todayIndex, attendDays);
        int repairCount = signInInfo.getReplenishSignCount();
        // todayDayNum always equals attendDays + 1. With 9 days and 3 replenishes, days 10 and 11
        // are supplements, while day 12, the last slot within range, stays CURRENT.
        return dayNum >= todayDayNum && dayNum <= todayDayNum + repairCount - 2;
    }

    private static int obtainRewardAmount(int dayNum,
                                          int index,
                                          @Nullable DailySignInGoldValue dailySignInGoldVal,
                                          boolean isVip) {

        if (dailySignInGoldVal == null) {
            return 0;
        }

        int rewardAmount;

        List<Integer> dailyGolds = dailySignInGoldVal.getList();
        // From the second cycle on, every day gets the flat daily value instead of the per-day
        // list.
        if (dayNum > DAILY_REWARD_MAX_COUNT) {
            rewardAmount = dailySignInGoldVal.getDayliGoldValue();
        } else {
            // The gold list must hold at least seven entries, because index runs from 0 to 6 here.
            rewardAmount = dailyGolds.get(index);
        }

        if (isVip) {
            rewardAmount += dailySignInGoldVal.getExtraGoldValue();
        }

        return rewardAmount;
    }

    private static DailySignInRewardInfo.RewardType obtainRewardType(int index) {
        DailySignInRewardInfo.RewardType rewardType;
        // The fourth day gets the small gift and the seventh day the big gift; all other days give
        // gold.
        switch (index) {
            case 3:
                rewardType = DailySignInRewardInfo.RewardType.LITTLE_GIFT;
                break;
            case 6:
                rewardType = DailySignInRewardInfo.RewardType.BIG_GIFT;
                break;
            default:
                rewardType = DailySignInRewardInfo.RewardType.GOLD;
        }
        return rewardType;
    }

    private static DailySignInRewardInfo.SignStatus obtainSignStatus(int index,
                                                                     @NonNull SignInInfo currentSignInInfo) {

        int attendDays = currentSignInInfo.getAttendDays();
        int repairTimes = currentSignInInfo.getReplenishSignCount();

        int todayIndex = attendDays % DAILY_REWARD_MAX_COUNT;

        int dayNum = obtainDayNum(index, attendDays);
        boolean isSupplement = obtainIsSupplement(dayNum);

        DailySignInRewardInfo.SignStatus signStatus;
        // Slots before today's position in the cycle have already been signed.
        if (index < todayIndex) {
            signStatus = DailySignInRewardInfo.SignStatus.SIGNED;
        } else if (index > todayIndex + repairTimes - 1) {
            signStatus = DailySignInRewardInfo.SignStatus.NONE;
        } else if (isSupplement) {
            signStatus = DailySignInRewardInfo.SignStatus.SUPPLEMENT;
        } else {
            signStatus = DailySignInRewardInfo.SignStatus.CURRENT;
        }
        return signStatus;
    }
}
