/*
 * Singleton loader for the public topic timeline, paged by cursor. requestPage sends
 * request.cursor and the current master id to MomentApi.getPublicTopicTimeline. applyData keeps
 * each successful response's cursor in nextCursor, clears the list on a successful refresh and
 * appends otherwise.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

public class PublicTopicLoader extends MomentLoader {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static PublicTopicLoader instance = null;
    //加载更多下一页的cursor
    private String nextCursor = "";
    private List<MomentInfo> moments;

    private PublicTopicLoader() {
        moments = new ArrayList<>();
    }

    public static PublicTopicLoader getInstance() {
        if (null == instance) {
            synchronized (PublicTopicLoader.class) {
                if (null == instance) {
                    instance = new PublicTopicLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        if (isSuccess) {
            // Set before the list changes, on refresh and load-more alike; a failed load keeps the
            // old cursor and items.
            nextCursor = cursor;
            if (isRefresh) {
                moments.clear();
            }
            moments.addAll(momentList);
        }
    }

    @Override
    public void clearData() {
        // Only the items are cleared; nextCursor is kept.
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getPublicTopicTimeline";
    }

    @Override
    public int getLoaderId() {
        return 20;
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        // The master id is read per call, so it follows the current account.
        MomentApi.getPublicTopicTimeline(request.cursor, MasterManager.getMasterId(), callback);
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
        // Exposes the cursor from the last successful load; the empty string before any.
        return nextCursor;
    }
}
