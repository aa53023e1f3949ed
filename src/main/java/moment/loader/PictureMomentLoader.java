/*
 * Singleton loader with id 16 that overrides requestPage to call getPublicTimeline, with
 * fillRequest stamping type 2. Everything else in the request comes from the inherited
 * createRequest, including a commitTime taken from the last held moment. A successful refresh
 * replaces the list and a successful later page appends to it.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

public class PictureMomentLoader extends MomentLoader {
    private List moments = new ArrayList();
    private static volatile PictureMomentLoader instance = null;

    /**
     * The volatile field lets this double-checked lock hand out a fully built instance while
     * skipping the lock after the first call.
     */
    public static PictureMomentLoader getInstance() {
        if (instance == null) {
            synchronized (PictureMomentLoader.class) {
                if (instance == null) {
                    instance = new PictureMomentLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean refresh, boolean isSuccess, List appendList, String cursor) {
        // Failed loads leave the list unchanged, refresh or not.
        if (isSuccess) {
            if (refresh) {
                moments.clear();
            }
            moments.addAll(appendList);
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getPictureMomentList";
    }

    @Override
    public int getLoaderId() {
        return 16;
    }

    @Override
    protected void requestPage(LoadRequest loadRequest, ResultCallback callback) {
        MomentApi.getPublicTimeline(loadRequest.commitTime, loadRequest.type, loadRequest.count, loadRequest.extra, callback);
    }

    @Override
    protected void fillRequest(boolean refresh, LoadRequest loadRequest) {
        // Only type is changed; commitTime comes from the inherited createRequest, and count and
        // extra stay 0 and "".
        loadRequest.type = 2;
    }

    @Override
    public MomentInfo getLastMoment() {
        if (moments != null && !moments.isEmpty()) {
            return (MomentInfo) moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List getMoments() {
        return moments;
    }
}
