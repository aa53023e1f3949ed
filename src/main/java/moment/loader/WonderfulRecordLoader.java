/*
 * Singleton loader paged by cursor. requestPage calls MomentApi.getFollowTopicTimeline with
 * request.cursor and the current master id. applyData stores each successful response's cursor in
 * nextCursor for getCursor, clears the list on refresh and appends on load-more.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

/**
 * 精彩语音聊天自动加载类
 */
public class WonderfulRecordLoader extends MomentLoader {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static WonderfulRecordLoader instance = null;
    //加载更多下一页的cursor
    private String nextCursor = "";
    private List<MomentInfo> moments;

    private WonderfulRecordLoader() {
        moments = new ArrayList<>();
    }

    public static WonderfulRecordLoader getInstance() {
        if (null == instance) {
            synchronized (WonderfulRecordLoader.class) {
                if (null == instance) {
                    instance = new WonderfulRecordLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        if (isSuccess) {
            // Both refresh and load-more take the new cursor; a failed load keeps the old cursor
            // and items.
            nextCursor = cursor;
            if (isRefresh) {
                moments.clear();
            }
            moments.addAll(momentList);
        }
    }

    @Override
    public void clearData() {
        // Clears items only; nextCursor is kept.
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        // For a given master id this gives the same string as
        // WonderfulRecordFeedLoader.onAccountRefresh.
        return MasterManager.getMasterId() + "_getWonderfulRecordMomentList";
    }

    @Override
    public int getLoaderId() {
        return 19;
    }

    @Override
    public boolean isLoaded() {
        // Delegates unchanged to the base implementation.
        return super.isLoaded();
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        // The master id is read per call, so it follows the current account.
        MomentApi.getFollowTopicTimeline(request.cursor, MasterManager.getMasterId(), callback);
    }

    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
    }

    @Override
    public MomentInfo getLastMoment() {
        if (null != moments && !moments.isEmpty()) {
            // Returns null when the list is empty.
            return moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List<MomentInfo> getMoments() {
        return moments;
    }

    @Override
    public String getCursor() {
        // The empty string before the first successful load.
        return nextCursor;
    }
}
