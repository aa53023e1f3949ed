/*
 * Static store for game cards keyed by game id and for the game display order, plus helpers for
 * game icons and rounded backgrounds. getGameCard fills the card map from the JSON saved in
 * UserSettings when the map is empty. setGameCardOrder replaces both the map and the order list
 * from a given card list. saveGameCardOrder sends an order to GameBoxWebApi; on success it
 * rebuilds the order list from the comma-separated ids in the response, then calls the caller's
 * callback.
 */
package game.card;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import api.web.GameBoxWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.apiurl.GsonUtils;
import app.gift.ImageLoader2;
import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import game.model.GameCardModel;
import game.model.GameCardResult;

import image.view.CircleWebImageProxyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.Logger2;

public abstract class GameCardManager {

    /**
     * Maps game ids to GameCardModel. getGameCard and setGameCardOrder read and write it inside
     * synchronized(cardMap).
     */
    private static final Map cardMap;
    /**
     * Game ids in display order. getOrderList and getOrderListRef return this same mutable list,
     * so callers see later changes to it.
     */
    private static final List orderList;

    /**
     * Package-level accessor that the save callback uses to rewrite the shared list.
     */
    static List getOrderListRef() {
        return orderList;
    }

    /**
     * Builds new options on each call. Failure and placeholder use the same default avatar, with
     * center-crop scaling and a fade duration of 100.
     */
    public static DisplayOptions createDisplayOptions() {
        DisplayOptions option = new DisplayOptions();
        option.setFailureImageResID(R.drawable.default_avatar_failed);
        option.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        option.setScaleType(DisplayScaleType.CENTER_CROP);
        option.setFadeDuration(100);
        return option;
    }


    /**
     * The empty check, the restore and the lookup share one lock, so setGameCardOrder cannot run
     * between them. Unknown ids return null. If the saved JSON is missing or unreadable, the map
     * stays empty and the restore is tried again on the next call.
     */
    public static GameCardModel getGameCard(int gameId){
        GameCardModel cardModel;
        synchronized(cardMap){
            if(cardMap.isEmpty()){
                restoreCardCache();
            }
            cardModel = (GameCardModel)cardMap.get(gameId);
        }

        return cardModel;
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getOrderList() {
        return orderList;
    }


    /**
     * Types 1 to 6 each have their own big icon. Any other value, including 0 or a negative, falls
     * back to ic_user_game_big_7.
     */
    public static int getGameAvatarRes(int type) {
        if (type == GAME_TYPE_1) {
            return R.drawable.ic_user_game_big_1;
        } else if (type == GAME_TYPE_2) {
            return R.drawable.ic_user_game_big_2;
        } else if (type == GAME_TYPE_3) {
            return R.drawable.ic_user_game_big_3;
        } else if (type == GAME_TYPE_4) {
            return R.drawable.ic_user_game_big_4;
        } else if (type == GAME_TYPE_5) {
            return R.drawable.ic_user_game_big_5;
        } else if (type == GAME_TYPE_6) {
            return R.drawable.ic_user_game_big_6;
        } else {
            return R.drawable.ic_user_game_big_7;
        }
    }


    /**
     * RoundRectShape takes eight values, an x and a y radius for each corner, so corners=12 gives
     * eight entries of 12f. The null inset and null inner radii make a solid filled shape.
     */
    public static Drawable createRoundedBackground(int color, int corners) {
        float defaultRadius = corners;
        float[] outerRadii = new float[] {defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius};
        RoundRectShape roundRect = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRect);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * Called with the cardMap lock held. Puts each saved card under its game id, so a later card
     * with the same id replaces an earlier one. Only the map is filled; orderList is not touched.
     * Any exception is logged, and cards already put stay in the map.
     */
    private static void restoreCardCache() {
        String jsonString = UserSettings.getGameCardOrderList();
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                GameCardResult gameCardResult = GsonUtils.instance.getGson().fromJson(jsonString, GameCardResult.class);
                if (gameCardResult != null && gameCardResult.getList() != null) {
                    for (GameCardModel cardModel : gameCardResult.getList()) {
                        cardMap.put(cardModel.getGameId(), cardModel);
                    }
                }
            } catch (Exception e) {
                Logger2.error("GameManager", "restoreGameCardModelCache error msg=" + e.getMessage());
            }
        }
    }

    /**
     * A null or empty list skips the request and passes a null result to the callback. On success,
     * a response such as "3,1,2" replaces the order list with 3, 1 and 2. A non-numeric entry
     * throws and is printed; the list then keeps only the ids parsed before that entry, because it
     * was already cleared. The callback runs after this whether or not the request succeeded.
     */
    public static void saveGameCardOrder(List list, final ResultCallback callback){
        if(list != null && !list.isEmpty()){
            GameBoxWebApi.setGameOrderList(list, new ResultCallback(){
                @Override
                public void onCompleted(HttpResult result){
                    if(result.isSuccess()){
                        String data = (String)result.getObject();
                        if(data != null){
                            try{
                                String[] values = data.split(",");
                                getOrderListRef().clear();

                                for(String value : values){
                                    getOrderListRef().add(Integer.parseInt(value));
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    if(callback != null){
                        callback.onCompleted(result);
                    }
                }
            });

        }else{
            Logger2.warn("saveGameCardOrderList data is null or isEmpty");
            if(callback != null){
                callback.onCompleted((HttpResult)null);
            }
        }
    }

    /**
     * A null list changes nothing; an empty list empties both the map and the order list. Ids are
     * collected in list order under the map lock, then copied into orderList under its own lock.
     * The two locks are taken one after the other, never one inside the other.
     */
    public static void setGameCardOrder(List list){
        if(list != null){
            List gameIds = new ArrayList();
            synchronized(cardMap){
                cardMap.clear();
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    GameCardModel cardModel = (GameCardModel)iterator.next();
                    gameIds.add(cardModel.getGameId());
                    cardMap.put(cardModel.getGameId(), cardModel);
                }
            }

            Logger2.debug("setGameCardOrderList" + gameIds);
            synchronized(orderList){
                orderList.clear();
                orderList.addAll(gameIds);
            }
        }
    }


    /**
     * Shows the bundled icon for gameType through the default image loader, using new display
     * options.
     */
    public static void showGameIcon(CircleWebImageProxyView imageView, int gameType){
        int resId = getGameAvatarRes(gameType);
        ImageLoader2.getDefault().displayResource(resId, imageView, createDisplayOptions(), null);
    }

    static{
        // Both collections are created once, when the class loads, and are never replaced, so they
        // can serve as lock objects.
        cardMap = new HashMap();
        orderList = new ArrayList();
    }



    /**
     * Game type codes checked by getGameAvatarRes; values outside 1 to 6 get the seventh icon.
     */
    public static final int GAME_TYPE_1 = 1;
    public static final int GAME_TYPE_2 = 2;
    public static final int GAME_TYPE_3 = 3;
    public static final int GAME_TYPE_4 = 4;
    public static final int GAME_TYPE_5 = 5;
    public static final int GAME_TYPE_6 = 6;

}
