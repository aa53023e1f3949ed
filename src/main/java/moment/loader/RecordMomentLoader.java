/*
 * Singleton loader with id 4 that overrides requestPage to call getLastTimeline, with fillRequest
 * stamping type 3. The inherited createRequest supplies commitTime from the last held moment, or 0
 * on refresh. A successful refresh replaces the list, a successful later page appends to it, and a
 * failure leaves it unchanged.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

public class RecordMomentLoader extends MomentLoader {

    private static volatile RecordMomentLoader instance = null;
    private List moments = new ArrayList();

    private RecordMomentLoader() {
    }

    /**
     * The volatile field lets this double-checked lock hand out a fully built instance while
     * skipping the lock after the first call.
     */
    public static RecordMomentLoader getInstance() {
        if (instance == null) {
            synchronized (RecordMomentLoader.class) {
                if (instance == null) {
                    instance = new RecordMomentLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean refresh, boolean isSuccess, List dataList, String cursor) {
        // A failure never clears here, unlike MomentListLoader, which also clears on a failed
        // refresh without location permission.
        if (isSuccess) {
            if (refresh) {
                moments.clear();
            }
            moments.addAll(dataList);
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getRecordMomentList";
    }

    @Override
    public int getLoaderId() {
        return 4;
    }

    @Override
    protected void requestPage(LoadRequest loadRequest, ResultCallback callback) {
        // Sends the fields set by createRequest, with type 3 from fillRequest.
        MomentApi.getLastTimeline(loadRequest.commitTime, loadRequest.type, loadRequest.count, loadRequest.extra, callback);
    }

    @Override
    protected void fillRequest(boolean refresh, LoadRequest loadRequest) {
        loadRequest.type = 3;
    }

    @Override
    public MomentInfo getLastMoment() {
        // createRequest reads this, and the moment's commit time becomes the next page's
        // commitTime.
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
