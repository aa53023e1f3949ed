/*
 * Keeps a sorted list of noble expression models and an index by id over the same models. The
 * index is filled first from a locally saved copy, then from a network response. loadExpressions
 * drives the path: it parses and applies the saved settings text, then the request callback
 * applies the fresh list and hands it to the chat manager's cache. The class also builds
 * expression media URLs and posts action-expression messages through MessageProxy.
 */
package app.chatroom.room;

import android.util.SparseArray;

import api.web.HttpResult;
import api.web.chatroom.ChatRoomExpressionApi;

import app.events2.ApiUrls;
import app.expression.ExpressionItem;
import app.prefs.UserSettings;

import chatroom.expression.model.ActionExpressionAnimInfo;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.ExpressionNobleModel;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sorting.ExpressionComparator;

public class ExpressionManager {

    private static final SparseArray nobleExpressionCache = new SparseArray();
    private static final SparseArray actionExpressionCache = new SparseArray();
    private static final List sharedExpressionList = new ArrayList();
    /**
     * Live list returned by getExpressions; setExpressions clears and refills it in place, so
     * anyone holding the reference sees each update.
     */
    private final List expressionList = new ArrayList();
    /**
     * Index keyed by expression id; getExpressionById locks on this object while reading it.
     */
    private final SparseArray expressionById = new SparseArray();

    /**
     * Null or empty input leaves both the list and the index as they were, so an empty saved copy
     * or response never wipes loaded data. The sort runs in place on the caller's list, and every
     * element must be an ExpressionNobleModel or the cast throws. With duplicate ids the later
     * model wins in the index while the list keeps both.
     */
    private void setExpressions(List list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new ExpressionComparator());
            this.expressionById.clear();

            for (int i = 0; i < list.size(); ++i) {
                ExpressionNobleModel model = (ExpressionNobleModel) list.get(i);
                this.expressionById.put(model.getExpressionID(), model);
            }

            this.expressionList.clear();
            this.expressionList.addAll(list);
        }

    }

    /**
     * The id sits between fixed path pieces after the media base, so id 12 yields the base
     * followed by 7041/3/12/1/1/1.
     */
    public static String getExpressionUrl(int id) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.getMediaUrl());
        builder.append("7041/3/");
        builder.append(id);
        builder.append("/1/1/1");
        return builder.toString();
    }

    /**
     * setExpressions has already sorted the list in place before it is saved, so the cache
     * receives it in comparator order; a failed result changes nothing.
     */
    private void onExpressionListResponse(HttpResult result) {
        if (result.isSuccess()) {
            List list = (List) result.getObject();
            this.setExpressions(list);
            this.saveExpressionModels(list);
        }

    }

    public void saveExpressionModels(List<ExpressionModel> models) {
        RoomManagerHub.getChatManager().cacheExpressionModels(models);
    }

    public ExpressionItem getExpressionById(int id) {
        SparseArray lock = this.expressionById;
        synchronized (lock) {
            // Returns null when no model has this id.
            return (ExpressionItem) this.expressionById.get(id);
        }
    }

    /**
     * The saved copy is applied synchronously so expressions are available before the request
     * returns; a successful response later replaces them.
     */
    public void loadExpressions() {
        List cached = ChatRoomExpressionApi.parseNobleExpressions(
                UserSettings.getRoomActionExpression());
        this.setExpressions(cached);
        ChatRoomExpressionApi.getNobleExpressions((result) -> {
            this.onExpressionListResponse(result);
        });
    }

    public List getExpressions() {
        return this.expressionList;
    }

    /**
     * Packs both user ids and the model into one object and posts it under a fixed message id for
     * whatever handles that id.
     */
    public void sendActionExpression(int userId, int peerId, ExpressionModel model) {
        ActionExpressionAnimInfo info = new ActionExpressionAnimInfo();
        info.setUserID(userId);
        info.setPeerID(peerId);
        info.setModel(model);
        MessageProxy.sendMessage(40120276, info);
    }
}
