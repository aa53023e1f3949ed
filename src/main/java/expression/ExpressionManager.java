/*
 * Keeps the chat room's expression catalogue and what each seat is currently showing. The
 * constructor builds the built-in seat actions and game modes. Server lists arrive through
 * ChatRoomExpressionApi callbacks, and each callback indexes every received model by id in
 * expressionsById and refills its own category list. A per-seat MemberExpressionModel holds two
 * slots, a seat ("often show") expression and a common expression; most changes post message
 * 40120269 with the seat number so listeners can redraw. Every SparseArray access synchronizes on
 * that array, and the list getters hand out new lists rather than the fields.
 */
package expression;

import app.context.AppContext;

import android.util.SparseArray;

import api.web.chatroom.ChatRoomExpressionApi;
import api.web.HttpResult;

import app.expression.ExpressionItem;

import chatroom.expression.model.ExpressionGameMode;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.ExpressionNobleModel;
import chatroom.expression.model.ExpressionSeatModel;
import chatroom.expression.model.ExpressionType;
import chatroom.expression.model.MemberExpressionModel;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.RoomManagerHub;

import app.events2.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.UserCardManager;
import app.prefs.UserSettings;

import sorting.ExpressionComparator;

public class ExpressionManager {

    /**
     * Server expressions that passed the gender filter, sorted, followed by the three default game
     * modes and the six seat actions; rebuilt only by a successful full load.
     */
    private final List<ExpressionItem> mainExpressions = new ArrayList<>();
    /**
     * Exclusive expressions from request category 1, sorted; replaced by each successful response,
     * even an empty one.
     */
    private final List<ExpressionItem> typeOneExpressions = new ArrayList<>();
    /**
     * Exclusive expressions from request category 2, handled the same way as category 1.
     */
    private final List<ExpressionItem> typeTwoExpressions = new ArrayList<>();
    /**
     * Noble expressions, first filled from the copy saved in UserSettings and later from the
     * server.
     */
    private final List<ExpressionItem> nobleExpressions = new ArrayList<>();

    /**
     * Id lookup across every server-loaded list. Entries are only added or overwritten in this
     * class, never removed, so an id present in several lists resolves to whichever list was
     * stored last.
     */
    private final SparseArray<ExpressionItem> expressionsById = new SparseArray<>();
    /**
     * Built-in game modes keyed by getGameId(); initGameModes fills ids 1 to 3.
     */
    private final SparseArray<ExpressionGameMode> gameModesById = new SparseArray<>();
    /**
     * Built-in seat actions keyed by expression id 1 to 5, plus id 0 for the cancel entry.
     */
    private final SparseArray<ExpressionSeatModel> seatExpressionsById = new SparseArray<>();
    /**
     * One MemberExpressionModel per seat number, holding both slots for that seat.
     */
    private final SparseArray<MemberExpressionModel> memberExpressionsBySeat = new SparseArray<>();

    public ExpressionManager() {
        // Building the defaults here means seat and game mode lookups work, and a later full load
        // can append them to mainExpressions, before any server response.
        initDefaults();
    }

    /**
     * Clears and rebuilds both built-in maps, so calling it again replaces the earlier objects
     * with fresh instances.
     */
    public void initDefaults() {
        initSeatExpressions();
        initGameModes();
    }

    /**
     * Nulls only the common slot of each seat. Seat entries and seat expressions stay, and no
     * message is posted, unlike resetCommonExpressionsAndNotify.
     */
    public void clearCommonExpressions() {
        synchronized (memberExpressionsBySeat) {
            for (int i = 0; i < memberExpressionsBySeat.size(); i++) {
                MemberExpressionModel memberExpression = memberExpressionsBySeat.valueAt(i);
                if (memberExpression != null) {
                    memberExpression.setCommonExpression(null);
                }
            }
        }
    }

    /**
     * Drops every seat's entry, including both slots, without posting any message.
     */
    public void clearMemberExpressions() {
        synchronized (memberExpressionsBySeat) {
            memberExpressionsBySeat.clear();
        }
    }

    // 移除成员表情
    public void removeMemberExpression(int seat) {
        synchronized (memberExpressionsBySeat) {
            memberExpressionsBySeat.remove(seat);
        }
        // Posted after the lock is released, so a listener that calls getMemberExpression for this
        // seat already gets null.
        MessageProxy.sendMessage(40120269, seat);
    }

    // 静默移除成员表情
    public void removeMemberExpressionSilently(int seat) {
        synchronized (memberExpressionsBySeat) {
            memberExpressionsBySeat.remove(seat);
        }
    }

    // 设置成员表情
    public void setMemberExpression(int seat, ExpressionItem expression) {
        if (expression == null) {
            return;
        }

        // Reusing the seat's existing model means setting one slot keeps whatever the other slot
        // holds.
        MemberExpressionModel memberExpression = getMemberExpression(seat);
        if (memberExpression == null) {
            memberExpression = new MemberExpressionModel();
        }

        if (expression instanceof ExpressionSeatModel) {
            // Id 0 is the cancel entry: it removes the whole seat entry, common expression
            // included, and that removal posts the message itself.
            if (((ExpressionSeatModel) expression).getExpressionId() == 0) {
                removeMemberExpression(seat);
            } else {
                memberExpression.setOftenShowExpression(expression);
                putMemberExpression(seat, memberExpression);
                // No message is posted here when a common expression is already set. Example: seat
                // 3 with no common expression picks seat action 2, so the model is stored and
                // 40120269 is posted with arg 3.
                if (memberExpression.getCommonExpression() == null) {
                    MessageProxy.sendMessage(40120269, seat);
                }
            }
            return;
        }

        boolean canShowModel = expression instanceof ExpressionGameMode || expression instanceof ExpressionModel;
        // The item is stored only for game modes or ExpressionModel instances while
        // RoomUIManager.isBackground() is true and isCalteZaActive() is false. In every other case
        // nothing happens, and a model created above for this seat is never stored.
        if (canShowModel && RoomUIManager.isBackground() && !RoomUIManager.isCalteZaActive()) {
            memberExpression.setCommonExpression(expression);
            putMemberExpression(seat, memberExpression);
            MessageProxy.sendMessage(40120269, seat);
        }
    }

    /**
     * Replaces any existing entry for the seat and posts no message.
     */
    public void putMemberExpression(int seat, MemberExpressionModel memberExpression) {
        synchronized (memberExpressionsBySeat) {
            memberExpressionsBySeat.put(seat, memberExpression);
        }
    }

    public void resetCommonExpressionsAndNotify() {
        boolean isEmpty;
        synchronized (memberExpressionsBySeat) {
            // The empty check and the clearing happen under the lock, but the single 40120270
            // message is sent after releasing it. An empty map sends nothing.
            if (memberExpressionsBySeat.size() > 0) {
                isEmpty = false;
                for (int i = 0; i < memberExpressionsBySeat.size(); i++) {
                    MemberExpressionModel model = memberExpressionsBySeat.valueAt(i);
                    model.setCommonExpression(null);
                }
            } else {
                isEmpty = true;
            }
        }
        if (!isEmpty) {
            MessageProxy.sendEmptyMessage(40120270);
        }
    }

    /**
     * A null list is ignored. Each model's animation files are fetched in list order, unless
     * already downloaded.
     */
    public void cacheExpressionModels(List<? extends ExpressionModel> expressions) {
        if (expressions == null) {
            return;
        }
        for (ExpressionModel model : expressions) {
            RoomManagerHub.getSessionManager().prefetchExpression(model);
        }
    }

    public ExpressionItem getExpression(int expressionId) {
        // Returns null for an unknown id, and for every id before any server list has loaded.
        synchronized (expressionsById) {
            return expressionsById.get(expressionId);
        }
    }

    public void loadAllExpressions() {
        // Asynchronous: mainExpressions and expressionsById change only when
        // onAllExpressionsLoaded runs.
        ChatRoomExpressionApi.getRoomExpressions(result -> onAllExpressionsLoaded(result));
    }

    public List<ExpressionItem> getMainExpressions() {
        return new ArrayList<>(mainExpressions);
    }

    public ExpressionItem getGameMode(int gameMode) {
        // Returns null for ids other than the three built in by initGameModes.
        synchronized (gameModesById) {
            return gameModesById.get(gameMode);
        }
    }

    public List<ExpressionItem> getDefaultGameModes() {
        List<ExpressionItem> list = new ArrayList<>();
        synchronized (gameModesById) {
            // Fixed order by game id, 1 then 2 then 3.
            list.add(gameModesById.get(1));
            list.add(gameModesById.get(2));
            list.add(gameModesById.get(3));
            return list;
        }
    }

    public List<ExpressionItem> getTypeTwoExpressions() {
        return new ArrayList<>(typeTwoExpressions);
    }

    public MemberExpressionModel getMemberExpression(int seat) {
        synchronized (memberExpressionsBySeat) {
            // Null when the seat has no entry.
            return memberExpressionsBySeat.get(seat);
        }
    }

    /**
     * First fills the noble list from the noble list saved in UserSettings, so entries exist before the request
     * returns. The later response replaces them only on success and only if it is non-empty.
     */
    public void loadNobleExpressions() {
        // Parsing the saved copy first lets getNobleExpressions return entries before the network
        // reply.
        List<ExpressionNobleModel> cached = ChatRoomExpressionApi.parseNobleExpressions(
                UserSettings.getRoomActionExpression());
        updateNobleExpressions(cached);
        ChatRoomExpressionApi.getNobleList(result -> onNobleExpressionsLoaded(result));
    }

    public List<ExpressionItem> getNobleExpressions() {
        return new ArrayList<>(nobleExpressions);
    }

    public List<ExpressionItem> getTypeOneExpressions() {
        return new ArrayList<>(typeOneExpressions);
    }

    public void loadTypeExpressions() {
        // Two independent requests that may finish in either order. Each replaces only its own
        // list, but both write expressionsById, so an id shared by both lists points at whichever
        // reply arrived last.
        ChatRoomExpressionApi.getExclusiveExpressions(1, result -> onTypeOneLoaded(result));
        ChatRoomExpressionApi.getExclusiveExpressions(2, result -> onTypeTwoLoaded(result));
    }

    public List<ExpressionItem> getSeatExpressions() {
        List<ExpressionItem> list = new ArrayList<>();
        synchronized (seatExpressionsById) {
            // Actions 1 to 5 in id order, with the cancel entry (id 0) placed last.
            list.add(seatExpressionsById.get(1));
            list.add(seatExpressionsById.get(2));
            list.add(seatExpressionsById.get(3));
            list.add(seatExpressionsById.get(4));
            list.add(seatExpressionsById.get(5));
            list.add(seatExpressionsById.get(0));
        }
        return list;
    }

    public ExpressionItem getSeatExpression(int expressionId) {
        synchronized (seatExpressionsById) {
            return seatExpressionsById.get(expressionId);
        }
    }

    public boolean hasMemberExpression(int seat) {
        // True whenever the seat has an entry, even if both slots have been nulled by
        // clearCommonExpressions.
        return getMemberExpression(seat) != null;
    }

    private void initSeatExpressions() {
        // Each action passes the same drawable for both icon arguments and reads its label from
        // application resources, so AppContext.getApplication() must be ready before the manager
        // is constructed.
        ExpressionSeatModel seat1 = new ExpressionSeatModel(
                1,
                R.drawable.icon_room_action_guanzhu,
                R.drawable.icon_room_action_guanzhu,
                AppContext.getApplication().getString(R.string.expression_qiuzhichi));
        ExpressionSeatModel seat2 = new ExpressionSeatModel(
                2,
                R.drawable.icon_room_action_gouda,
                R.drawable.icon_room_action_gouda,
                AppContext.getApplication().getString(R.string.expression_qiugouda));
        // 3.举手
        ExpressionSeatModel seat3 = new ExpressionSeatModel(
                3,
                R.drawable.icon_room_action_jushou,
                R.drawable.icon_room_action_jushou,
                AppContext.getApplication().getString(R.string.expression_jugeshou));
        // 4.挂机
        ExpressionSeatModel seat4 = new ExpressionSeatModel(
                4,
                R.drawable.icon_room_action_guaji,
                R.drawable.icon_room_action_guaji,
                AppContext.getApplication().getString(R.string.expression_guageji));
        // 5.要花花
        ExpressionSeatModel seat5 = new ExpressionSeatModel(
                5,
                R.drawable.icon_room_action_huahua,
                R.drawable.icon_room_action_huahua,
                AppContext.getApplication().getString(R.string.expression_qiuhuahua));
        // 取消
        ExpressionSeatModel seat6 = new ExpressionSeatModel(
                0,
                R.drawable.expression_seat_cancel,
                R.drawable.expression_seat_cancel,
                AppContext.getApplication().getString(R.string.expression_cancel));

        synchronized (seatExpressionsById) {
            // Clearing first leaves exactly these six entries. Keys come from getExpressionId(),
            // so two actions with the same id would leave only the later one.
            seatExpressionsById.clear();
            seatExpressionsById.put(seat1.getExpressionId(), seat1);
            seatExpressionsById.put(seat2.getExpressionId(), seat2);
            seatExpressionsById.put(seat3.getExpressionId(), seat3);
            seatExpressionsById.put(seat4.getExpressionId(), seat4);
            seatExpressionsById.put(seat5.getExpressionId(), seat5);
            seatExpressionsById.put(seat6.getExpressionId(), seat6);
        }
    }

    private void initGameModes() {
        ExpressionGameMode gameMode1 = new ExpressionGameMode(
                1,
                2,
                AppContext.getApplication().getString(R.string.vst_string_expression_dice),
                1,
                6,
                1,
                R.drawable.expression_dice,
                R.drawable.anim_list_chat_room_dice,
                1
        );

        ExpressionGameMode gameMode2 = new ExpressionGameMode(
                2,
                2,
                AppContext.getApplication().getString(R.string.vst_string_expression_octopus_machine),
                0,
                999,
                111,
                R.drawable.expression_octopus_manchine,
                0,
                3
        );

        ExpressionGameMode gameMode3 = new ExpressionGameMode(
                3,
                2,
                AppContext.getApplication().getString(R.string.vst_string_expression_finger_game),
                1,
                3,
                1,
                R.drawable.expression_finger_game,
                R.drawable.anim_expression_finger_game,
                2
        );

        synchronized (gameModesById) {
            // Clearing first leaves exactly these three modes after a repeated initDefaults.
            gameModesById.clear();
            gameModesById.put(gameMode1.getGameId(), gameMode1);
            gameModesById.put(gameMode2.getGameId(), gameMode2);
            gameModesById.put(gameMode3.getGameId(), gameMode3);
        }
    }

    private void onAllExpressionsLoaded(HttpResult result) {
        // A failed reply leaves mainExpressions and expressionsById as they were.
        if (!result.isSuccess()) {
            return;
        }

        List<ExpressionModel> models = (List<ExpressionModel>) result.getObject();
        List<ExpressionItem> list = new ArrayList<>();
        boolean isMale = GenderManager.isMail(UserCardManager.getMasterCard().getGenderType());

        // Every received model is indexed, including models the gender filter below leaves out of
        // mainExpressions.
        synchronized (expressionsById) {
            for (ExpressionModel model : models) {
                expressionsById.put(model.getExpressionID(), model);
            }
        }

        // A model is kept only when its type equals the value of some ExpressionType. If
        // GenderManager.isMail is true for the master card's gender type, WOMAN-typed models are
        // dropped; otherwise MAN-typed models are dropped. Example: a MAN-typed model is kept for
        // the first case and dropped for the second.
        for (ExpressionModel model : models) {
            for (ExpressionType expressionType : ExpressionType.values()) {
                if (model.getExpressionType() == expressionType.getValue()) {
                    if (isMale) {
                        if (ExpressionType.WOMAN.getValue() != model.getExpressionType()) {
                            list.add(model);
                        }
                    } else if (ExpressionType.MAN.getValue() != model.getExpressionType()) {
                        list.add(model);
                    }
                }
            }
        }

        // Only the server part is sorted; the defaults are appended afterwards in their fixed
        // order.
        Collections.sort(list, new ExpressionComparator());
        synchronized (mainExpressions) {
            // 主界面新的表情
            mainExpressions.clear();
            mainExpressions.addAll(list);
            // 主界面之前的表情+游戏+玩法
            mainExpressions.addAll(getDefaultGameModes());
            mainExpressions.addAll(getSeatExpressions());
        }
    }

    private void onNobleExpressionsLoaded(HttpResult result) {
        if (result.isSuccess()) {
            // On success the list replaces the noble entries, then each model's files are
            // prefetched. An empty list leaves the old entries and prefetches nothing.
            List<ExpressionNobleModel> models = (List<ExpressionNobleModel>) result.getObject();
            updateNobleExpressions(models);
            cacheExpressionModels(models);
        }
    }

    private void updateNobleExpressions(List<ExpressionNobleModel> list) {
        // A null or empty list keeps the previous entries, so the saved copy survives an empty
        // server reply.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Sorts the caller's list in place before indexing it and copying it into
        // nobleExpressions.
        Collections.sort(list, new ExpressionComparator());
        synchronized (expressionsById) {
            for (ExpressionNobleModel model : list) {
                expressionsById.put(model.getExpressionID(), model);
            }
        }

        nobleExpressions.clear();
        nobleExpressions.addAll(list);
    }

    private void onTypeOneLoaded(HttpResult result) {
        if (!result.isSuccess()) {
            return;
        }

        List<ExpressionModel> models = (List<ExpressionModel>) result.getObject();
        // Sorted in place. Unlike the noble path, an empty successful reply empties
        // typeOneExpressions.
        Collections.sort(models, new ExpressionComparator());
        synchronized (expressionsById) {
            for (ExpressionModel model : models) {
                expressionsById.put(model.getExpressionID(), model);
            }
        }

        synchronized (typeOneExpressions) {
            typeOneExpressions.clear();
            typeOneExpressions.addAll(models);
        }
    }

    private void onTypeTwoLoaded(HttpResult result) {
        if (!result.isSuccess()) {
            return;
        }

        List<ExpressionModel> models = (List<ExpressionModel>) result.getObject();
        // Same handling as category 1: sort in place, index by id, then replace
        // typeTwoExpressions.
        Collections.sort(models, new ExpressionComparator());
        synchronized (expressionsById) {
            for (ExpressionModel model : models) {
                expressionsById.put(model.getExpressionID(), model);
            }
        }

        synchronized (typeTwoExpressions) {
            typeTwoExpressions.clear();
            typeTwoExpressions.addAll(models);
        }
    }
}
