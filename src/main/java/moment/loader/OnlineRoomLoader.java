/*
 * Singleton loader for online rooms, paged by cursor. requestPage calls
 * MomentApi.getPublicTopicTimeline with request.cursor and the current master id, the same call
 * PublicTopicLoader makes. applyData records each successful response's cursor in nextCursor for
 * getCursor, then replaces or appends the list.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

/**
 * 在线房间加载管理类
 */

public class OnlineRoomLoader extends MomentLoader {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static OnlineRoomLoader instance = null;
    //加载更多下一页的cursor
    private String nextCursor = "";
    private List<MomentInfo> moments;

    private OnlineRoomLoader() {
        moments = new ArrayList<>();
    }

    public static OnlineRoomLoader getInstance() {
        if (null == instance) {
            synchronized (OnlineRoomLoader.class) {
                if (null == instance) {
                    instance = new OnlineRoomLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> momentList, String cursor) {
        if (isSuccess) {
            // A failed load leaves both cursor and list unchanged; a refresh also takes the new
            // cursor.
            nextCursor = cursor;
            if (isRefresh) {
                moments.clear();
            }
            moments.addAll(momentList);
        }
    }

    @Override
    public void clearData() {
        // Does not reset nextCursor.
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getAllOnlineMomentRoomList";
    }

    @Override
    public int getLoaderId() {
        return 22;
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        // The master id is read when the request is sent, so an account change applies to the next
        // page.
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
        // The empty string before the first successful load.
        return nextCursor;
    }

}
