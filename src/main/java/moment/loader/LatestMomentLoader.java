/*
 * Singleton loader for the latest-moments feed, paged by cursor. requestPage calls
 * MomentApi.getHotTimeline with request.cursor and 1. applyData stores the cursor from each
 * successful response in nextCursor, which getCursor returns. It replaces the list on refresh and
 * appends on load-more.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

/**
 * 最新动态加载类
 */
public class LatestMomentLoader extends MomentLoader {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static LatestMomentLoader instance = null;
    //加载更多下一页的cursor
    private String nextCursor = "";
    private List<MomentInfo> moments;

    private LatestMomentLoader() {
        moments = new ArrayList<>();
    }

    public static LatestMomentLoader getInstance() {
        if (null == instance) {
            synchronized (LatestMomentLoader.class) {
                if (null == instance) {
                    instance = new LatestMomentLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        if (isSuccess) {
            // Updated on refresh as well as load-more, so a refresh restarts paging from the
            // cursor it returns; a failed load keeps the previous cursor.
            nextCursor = cursor;
            if (isRefresh) {
                moments.clear();
            }
            moments.addAll(momentList);
        }
    }

    @Override
    public void clearData() {
        // Clears items only; nextCursor keeps its last value.
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getMomentLatestList";
    }

    @Override
    public int getLoaderId() {
        return 14;
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        MomentApi.getHotTimeline(request.cursor, 1, callback);
    }

    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
    }

    @Override
    protected LoadRequest createRequest(boolean isRefresh) {
        // Delegates unchanged to the base implementation.
        return super.createRequest(isRefresh);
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
        // The empty string until the first successful load.
        return nextCursor;
    }
}
