/*
 * Loader for the family timeline with a lazily created shared instance. requestPage sends only
 * request.commitTime to MomentApi.getFamilyTimeline. applyData clears the family notification flag
 * and refreshes all badges after a successful refresh and after any failed load. A successful
 * load-more leaves the flag alone, so paging does not clear the badge.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import app.analytics.BadgeManager;

import app.prefs.NotifySettings;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

/**
 * 家族
 */

public class FamilyTimelineLoader extends MomentLoader {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built loader.
     */
    private volatile static FamilyTimelineLoader instance;

    private List<MomentInfo> moments;


    public static FamilyTimelineLoader getInstance() {

        if (instance == null) {
            synchronized (FamilyTimelineLoader.class) {
                if (instance == null) instance = new FamilyTimelineLoader();
            }
        }
        return instance;
    }

    public FamilyTimelineLoader() {
        moments = new ArrayList<>();
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> mMomentList, String cursor) {
        // Trace: refresh succeeds, so the flag is cleared; load-more succeeds, so the flag is
        // kept; load-more fails, so the flag is cleared and badges refresh.
        if (isSuccess) {
            if (isRefresh) {
                moments.clear();
                //清除主页家族入口的小红点以及通知
                NotifySettings.setMomentFamilyNotify(false);
                BadgeManager.refreshAllBadges();
            }
            moments.addAll(mMomentList);
        } else {
            NotifySettings.setMomentFamilyNotify(false);
            BadgeManager.refreshAllBadges();
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Prefixing the master id gives each account its own key.
        return MasterManager.getMasterId() + "_getFamilyTimeline";
    }

    @Override
    public int getLoaderId() {
        return 18;
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        MomentApi.getFamilyTimeline(request.commitTime, callback);
    }

    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
        // Set on every request; requestPage here forwards only commitTime, not type.
        request.type = 4;
    }

    @Override
    public MomentInfo getLastMoment() {
        // Returns null when the list is empty.
        if (moments != null && !moments.isEmpty()) {
            return moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List<MomentInfo> getMoments() {
        return moments;
    }
}
