/*
 * Topic list loader that acts as its own API callback. On reload, requestData calls
 * getRecommendTopicList with the transaction key, "0" and 0. Otherwise it passes the last topic's
 * insert time and the server's total count. onCompleted stores those values, appends the topics
 * and then calls completeLoad. onDataUpdated posts a message carrying only the reload flag.
 */
package moment.loader;

import api.web.HttpResult;
import api.web.MomentApi;
import api.web.ResultCallback;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moment.model.TopicInfo;

public class RecommendTopicLoader extends DataLoader implements ResultCallback {

    /**
     * Insert time of the last topic received, sent as the position for the next non-reload
     * request; it starts as "0", the same value a reload sends.
     */
    private String lastInsertDt = String.valueOf(0);
    private int totalCount = 0;
    private List topics = new ArrayList();
    private String transactionKey = "";

    @Override
    public void clearData() {
        topics.clear();
        transactionKey = "";
    }

    @Override
    public String onAccountRefresh() {
        return "recommend_topic_transaction_key";
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean reload, boolean success) {
        MessageProxy.sendMessage(40200024, reload);
    }

    @Override
    protected void requestData(boolean reload) {
        if (reload) {
            // A reload restarts from "0" and count 0 and ignores the stored paging values.
            MomentApi.getRecommendTopicList(transactionKey, this, "0", 0);
        } else {
            MomentApi.getRecommendTopicList(transactionKey, this, lastInsertDt, totalCount);
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // Topics are cleared only once the reload succeeds, so a failed reload keeps the old
            // topics.
            if (isReloading()) {
                topics.clear();
                transactionKey = "";
            }
            // The cast unboxes the extra data, so a successful result must carry a non-null
            // Integer there.
            totalCount = (int) result.getExtraData();
            // An empty page keeps the previous lastInsertDt, so the next request repeats the same
            // position.
            if (result.getObject() != null && ((List) result.getObject()).size() > 0) {
                lastInsertDt = ((TopicInfo) ((List) result.getObject()).get(((List) result.getObject()).size() - 1)).getInsertDt();
            }
            topics.addAll((Collection) result.getObject());
        }
        completeLoad(result.isSuccess(), result.isEnd());
    }

    public List getTopics() {
        return topics;
    }
}
