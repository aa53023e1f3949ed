/*
 * Singleton recommendation loader with id 7 that sends the ids of the last returned page along
 * with each request. requestPage takes a snapshot of shownIds and sends it. On success,
 * onPageLoaded swaps those ids for the new page's ids before passing the result to the base
 * callback, which leads on to applyData. hiddenIds keeps ids out of shownIds, and clearData
 * empties all three collections. snapshotIds, updateIds and hideMoment synchronize on the loader.
 */
package moment.loader;

import android.text.TextUtils;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import moment.model.MomentInfo;

public class RecommendMomentLoader extends MomentLoader {

    private static volatile RecommendMomentLoader instance = null;
    private List moments = new ArrayList();
    /**
     * 已返回的 momentId 集合，随下一页请求一起发送。
     */
    private final Set shownIds = new LinkedHashSet<>();
    /**
     * 需在推荐中隐藏的 momentId，不再加入展示集合。
     */
    private final Set hiddenIds = new LinkedHashSet<>();

    private RecommendMomentLoader() {
    }

    public static RecommendMomentLoader getInstance() {
        if (instance == null) {
            synchronized (RecommendMomentLoader.class) {
                if (instance == null) {
                    instance = new RecommendMomentLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void applyData(boolean refresh, boolean isSuccess, List dataList, String cursor) {
        if (isSuccess) {
            if (refresh) {
                moments.clear();
            }
            moments.addAll(dataList);
        }
    }

    /**
     * 取当前展示集合快照，供请求参数使用。
     */
    private synchronized List snapshotIds() {
        // An empty set yields null, so the first request after a clear sends null rather than an
        // empty list.
        if (shownIds.isEmpty()) {
            return null;
        }
        // A copy, so updateIds can change shownIds while a request is in flight without changing
        // what was sent.
        return new ArrayList<>(shownIds);
    }

    /**
     * 收拢成功返回的 momentIds 进展示集合，随后回调原 callback。
     */
    private void onPageLoaded(List snapshotIds, ResultCallback callback, HttpResult result) {
        // A failed page keeps shownIds as it is, so the same ids go out with the next request; the
        // callback runs either way.
        if (result.isSuccess()) {
            updateIds(snapshotIds, (List) result.getObject());
        }
        callback.onCompleted(result);
    }

    /**
     * 先移除本次请求发送的 ids，再加入本次返回的 moments（跳过已隐藏的）。
     */
    private synchronized void updateIds(List snapshotIds, List moments) {
        // Only the ids that went out with this request are dropped; e.g. shownIds {a, b} sent as
        // [a, b], then a page of c and d with d hidden, leaves {c}.
        if (snapshotIds != null && !snapshotIds.isEmpty()) {
            shownIds.removeAll(snapshotIds);
        }
        if (moments == null || moments.isEmpty()) {
            return;
        }
        for (Object moment : moments) {
            if (moment == null) {
                continue;
            }
            String momentIdStr = ((MomentInfo) moment).getMomentId();
            // Each element is cast to MomentInfo, so a page may hold only MomentInfo or null;
            // empty ids and hidden ids are skipped.
            if (TextUtils.isEmpty(momentIdStr) || hiddenIds.contains(momentIdStr)) {
                continue;
            }
            shownIds.add(momentIdStr);
        }
    }

    /**
     * 从当前展示集合中移除指定 momentId，并加入隐藏清单。
     */
    public synchronized void hideMoment(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        // The hidden set keeps later pages from adding the id back; the moments list is not
        // touched here, which removeMoment handles.
        hiddenIds.add(momentId);
        shownIds.remove(momentId);
    }

    @Override
    public void clearData() {
        moments.clear();
        // hiddenIds is cleared too, so ids hidden before a clear can be collected again
        // afterwards.
        shownIds.clear();
        hiddenIds.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_getRecommendMomentList";
    }

    @Override
    public int getLoaderId() {
        return 7;
    }

    @Override
    protected void requestPage(LoadRequest loadRequest, ResultCallback callback) {
        // The same snapshot goes to the API and to onPageLoaded, so updateIds removes exactly the
        // ids that were sent.
        List snapshot = snapshotIds();
        MomentApi.getRecommendTimelineWithIds(loadRequest.commitTime, loadRequest.type,
                loadRequest.count, loadRequest.extra, snapshot,
                result -> onPageLoaded(snapshot, callback, result));
    }

    @Override
    protected void fillRequest(boolean refresh, LoadRequest loadRequest) {
        // type 7 goes with every page; commitTime still comes from the inherited createRequest.
        loadRequest.type = 7;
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
