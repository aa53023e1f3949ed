/*
 * Keeps a static, weight-sorted cache of room banners loaded from the web API, limited to banners
 * whose time window is open and whose limits the current user meets. refresh loads at most once
 * per ten minutes while enabled; reset clears the cache and the timer, and disable stops loading
 * until reset. Readers get a copy of the list taken under the same lock the loader uses.
 */
package home.manager;

import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;

import common.model.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.UserHonorCache;

import api.web.CommonWebAPI;

/**
 * 房间Banner管理
 */
public abstract class BannerManager {

    private static final List<Banner> banners = new ArrayList<>();
    private static boolean enabled = true;
    private static long lastLoadTime;

    public static void disable() {
        enabled = false;
    }

    public static List<Banner> getBanners() {
        synchronized (banners) {
            return new ArrayList<>(banners);
        }
    }

    private static boolean isStarted(Banner banner) {
        // Strictly greater: a banner whose begin time equals now has not started, and likewise one
        // whose end time equals now is not yet expired.
        return DateUtil.getNowTime() - banner.getBeginDT() > 0;
    }

    private static boolean isExpired(Banner banner) {
        return banner.getEndDT() - DateUtil.getNowTime() < 0;
    }

    private static boolean isEligible(Banner banner) {
        // A limited banner is dropped only when the user is below both the online-minutes limit
        // and the wealth limit; meeting either one keeps it.
        if (banner != null && banner.isLimit() == 1) {
            UserHonor currentHonor = UserHonorCache.getCurrentHonor();
            if (currentHonor.getOnlineMinutes() < banner.getOnlineGradeLimit()
                    && currentHonor.getWealth() < banner.getWealthValueLimit()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static boolean isValid(Banner banner) {
        return isStarted(banner) && !isExpired(banner);
    }

    public static void reset() {
        enabled = true;
        lastLoadTime = 0;
        synchronized (banners) {
            banners.clear();
        }
    }

    public static void refresh() {
        if (!enabled) {
            return;
        }
        // 10 * 60 * 1000 = 600000 ms; after reset sets lastLoadTime to 0 the check always lets the
        // load through.
        if (System.currentTimeMillis() - lastLoadTime < 10 * 60 * 1000) {
            return;
        }
        // Stamped before the request, so a failed request also blocks retries for the rest of the
        // window.
        lastLoadTime = System.currentTimeMillis();

        Dispatcher.runOnCommonThread(() -> CommonWebAPI.getRoomBanners(result -> {
            if (result.isSuccess()) {
                synchronized (banners) {
                    banners.clear();
                    if (result.getObject() != null) {
                        for (Banner banner : (List<Banner>) result.getObject()) {
                            if (isValid(banner) && isEligible(banner)) {
                                banners.add(banner);
                            }
                        }
                    }
                    // Ascending by weight, so the smallest weight comes first; the message is sent
                    // only after a successful load.
                    Collections.sort(banners, (b1, b2) -> b1.getWeights() - b2.getWeights());

                    MessageProxy.sendEmptyMessage(40000033);
                }
            }
        }));
    }
}
