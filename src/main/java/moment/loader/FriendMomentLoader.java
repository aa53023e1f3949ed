/*
 * Loader for the followed-users timeline with a lazily created singleton and a firstLoad flag.
 * requestPage sends request.commitTime to MomentApi.getConcernedMomentList. applyData replaces the
 * list on a successful refresh and appends on load-more. The first successful refresh after
 * construction or clearData keeps the friend notification and badge; each later successful refresh
 * clears them.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import app.analytics.BadgeManager;

import app.prefs.NotifySettings;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import moment.model.MomentInfo;

/**
 * 好友加载管理类
 */
public class FriendMomentLoader extends MomentLoader {

    /**
     * True until the first successful refresh; clearData sets it back so the next account starts
     * over.
     */
    private boolean firstLoad = true;

    private List<MomentInfo> moments;

    private FriendMomentLoader() {
        moments = new ArrayList<>();
    }

    public static FriendMomentLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Loaded on the first getInstance call, which creates the instance under the JVM's
     * class-initialisation lock with no explicit synchronisation.
     */
    private abstract static class InstanceHolder {

        private final static FriendMomentLoader instance = new FriendMomentLoader();

        static FriendMomentLoader getInstance() {
            return instance;
        }
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        if (isSuccess) {
            if (isRefresh) {
                moments.clear();
                // Trace: new loader, refresh succeeds, badge kept, firstLoad becomes false; the
                // next successful refresh clears the flag and refreshes badges.
                if (!firstLoad) {
                    //清除主页好友入口的小红点以及通知
                    NotifySettings.setMomentFriendNotify(false);
                    BadgeManager.refreshAllBadges();
                }
                firstLoad = false;
            }
            Logger2.log("FriendMomentLoader", "onLoadMomentComplete momentList size " + momentList.size());
            moments.addAll(momentList);
        } else {
            // A failed load only logs and leaves the list and firstLoad unchanged.
            Logger2.log("FriendMomentLoader", "onLoadMomentComplete isSuccess = " + isSuccess);
        }
    }

    @Override
    public void clearData() {
        // Resetting firstLoad makes the next successful refresh leave the badge in place.
        firstLoad = true;
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Prefixing the master id gives each account its own key.
        return MasterManager.getMasterId() + "_getFriendMomentList";
    }

    @Override
    public int getLoaderId() {
        return 5;
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        MomentApi.getConcernedMomentList(request.commitTime, callback);
    }

    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
    }

    @Override
    public MomentInfo getLastMoment() {
        if (null != moments && !moments.isEmpty()) {
            return moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List<MomentInfo> getMoments() {
        return moments;
    }
}
