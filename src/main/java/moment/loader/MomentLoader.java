/*
 * Drives paged moment loading. requestData builds a LoadRequest with createRequest and then the
 * subclass's fillRequest. requestPage sends it to an API picked by loader id, or by a subclass
 * override, and onLoadResult receives the reply. onLoadResult passes the page to applyData,
 * updates hasMore and then calls completeLoad. The next page's commitTime comes from
 * getLastMoment, so each subclass's list order decides where paging resumes.
 */
package moment.loader;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.List;

import moment.model.MomentInfo;

import logging.Logger2;

public abstract class MomentLoader extends DataLoader {

    public abstract void applyData(boolean refresh, boolean isSuccess, List<MomentInfo> dataList, String cursor);

    /**
     * Whether the server has more pages after the last one loaded (true until a page says it ended).
     */
    private boolean hasMore = true;

    /**
     * Runs for every page reply; applyData goes first so the subclass list is current before
     * completeLoad. hasMore changes only on success, e.g. a successful page with isEnd true sets
     * it false, while a failed page keeps the earlier value.
     */
    private void onLoadResult(boolean refresh, HttpResult result) {
        @SuppressWarnings("unchecked")
        List<MomentInfo> momentList = (List<MomentInfo>) result.getObject();
        // Null extra data becomes an empty cursor rather than the text "null".
        String cursor = result.getExtraData() != null ? String.valueOf(result.getExtraData()) : "";
        applyData(refresh, result.isSuccess(), momentList, cursor);
        if (result.isSuccess()) {
            hasMore = !result.isEnd();
        }

        completeLoad(result.isSuccess(), result.isEnd());
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getCursor() {
        return "";
    }

    public abstract MomentInfo getLastMoment();

    public abstract List getMoments();

    @Override
    public int getTimeoutMillis() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected void onDataUpdated(boolean isReload, boolean isSuccess) {
        Logger2.info("MomentLoader", "load more over send message");
        // After the message id come the loader id, 1 or 0 for success, and the reload flag;
        // onTimeout sends the same id with only the loader id and false.
        MessageProxy.sendMessage(40200022, getLoaderId(), isSuccess ? 1 : 0, isReload);
    }

    @Override
    protected void requestData(boolean refresh) {
        LoadRequest loadRequest = createRequest(refresh);
        fillRequest(refresh, loadRequest);

        requestPage(loadRequest, result -> onLoadResult(refresh, result));
    }

    protected abstract void fillRequest(boolean refresh, LoadRequest loadRequest);

    @Override
    protected void onTimeout() {
        super.onTimeout();
        MessageProxy.sendMessage(40200022, getLoaderId(), false);
    }

    /**
     * Acts on whatever getMoments returns; in this package's loaders that is the held list itself,
     * so removing the last item changes the commitTime of the next non-refresh request.
     */
    public void removeMoment(MomentInfo moment){
        getMoments().remove(moment);
    }

    protected void requestPage(LoadRequest loadRequest, ResultCallback callback){
        int loaderId = getLoaderId();
        Logger2.info("MomentLoader", "MomentLoader:onLoadData->loaderID:" + loaderId);
        // 8~13 为按距离分档的附近动态加载器
        if (loaderId >= 8 && loaderId <= 13) {
            // An id in the range with a plain LoadRequest makes no call and the callback never
            // runs; MomentListLoader.createRequest is what supplies the ListLoadRequest.
            if (loadRequest instanceof MomentListLoader.ListLoadRequest) {
                MomentListLoader.ListLoadRequest info = (MomentListLoader.ListLoadRequest) loadRequest;
                Logger2.debug("MomentLoader", "onLoadData: info  " + info);
                MomentApi.getNearbyMoments(info.commitTime,
                        info.latitude,
                        info.longitude,
                        info.rangeMin,
                        info.rangeMax,
                        callback);
            }
        } else {
            // Sends commitTime, type, count and extra from createRequest and fillRequest; cursor
            // and index are not sent.
            MomentApi.getRecommendTimeline(loadRequest.commitTime, loadRequest.type, loadRequest.count, loadRequest.extra, callback);
        }
    }

    protected LoadRequest createRequest(boolean refresh) {
        LoadRequest loadRequest = new LoadRequest();

        loadRequest.index = -1;
        loadRequest.count = 0;
        loadRequest.type = 0;
        // commitTime 0 starts from the beginning; otherwise paging continues after the last held
        // moment, e.g. a last commitDT of 500 gives commitTime 500.
        loadRequest.commitTime = (refresh || getLastMoment() == null) ? 0 : getLastMoment().getCommitDT();
        loadRequest.extra = "";

        // getCursor returns "" here, so the cursor is empty on both paths unless a subclass
        // overrides it.
        loadRequest.cursor = refresh ? "" : getCursor();

        return loadRequest;
    }

    protected static class LoadRequest {
        int index;
        int count;
        int type;
        long commitTime;
        String extra;
        String cursor;
    }


}
