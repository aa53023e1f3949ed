/*
 * Converts trading replies into calls on a TradeItemCallback obtained once from
 * TradeItemCallback.factory. Each handler deserialises the JSON with a new Gson only when the
 * result is 0 and otherwise passes null. That way the listener gets one call for each reply,
 * tagged with the result code. Single items map to TransItem, and list queries map to Extras of
 * TransItem or TransClassifies. No handler catches a Gson parse error, so it propagates to the
 * caller.
 */
package api.cpp.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.model.Extras;

import java.lang.reflect.Type;

import trading.callback.TradeItemCallback;

import trading.model.TransClassifies;
import trading.model.TransItem;

public class TradingResponse {

    private static TradeItemCallback sResp = TradeItemCallback.factory.create();

    public static void onBuyTransItem(final int mResult, String jsonData) {
        TransItem transItem = null;
        if (mResult == 0) {
            // No try block surrounds this call, so an unchecked Gson exception on bad JSON skips
            // the callback and reaches the caller.
            transItem = new Gson().fromJson(jsonData, TransItem.class);
            sResp.onItemClick(mResult, transItem);
        } else {
            sResp.onItemClick(mResult, null);
        }
    }

    public static void onCancelSellTransItem(final int mResult, String jsonData) {
        TransItem transItem = null;
        if (mResult == 0) {
            transItem = new Gson().fromJson(jsonData, TransItem.class);
            sResp.onItemUpdated(mResult, transItem);
        } else {
            sResp.onItemUpdated(mResult, null);
        }
    }

    public static void onNotifyBuyTransItem(final int mResult, String jsonData) {
        TransItem transItem = null;
        if (mResult == 0) {
            transItem = new Gson().fromJson(jsonData, TransItem.class);
            sResp.onItemRemoved(mResult, transItem);
        } else {
            sResp.onItemRemoved(mResult, null);
        }
    }

    public static void onQueryTransList(final int mResult, String jsonData) {
        Extras<TransItem> extras = null;
        if (mResult == 0) {
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // fills Extras with TransItem objects instead of untyped maps.
            Type type = new TypeToken<Extras<TransItem>>() {
            }.getType();
            extras = new Gson().fromJson(jsonData, type);
            sResp.onExtrasRemoved(mResult, extras);
        } else {
            sResp.onExtrasRemoved(mResult,  null);
        }
    }

    public static void onQueryTransProductTypeList(final int mResult, String jsonData) {
        Extras<TransClassifies> extras = null;
        if (mResult == 0) {
            // Same TypeToken approach, with TransClassifies as the element type.
            Type type = new TypeToken<Extras<TransClassifies>>() {
            }.getType();
            extras = new Gson().fromJson(jsonData, type);
            sResp.onExtrasChanged(mResult, extras);
        } else {
            sResp.onExtrasChanged(mResult, null);
        }
    }

    public static void onSellTransItem(final int mResult, String jsonData) {
        TransItem transItem = null;
        if (mResult == 0) {
            // A successful sell reply is delivered through onItemLongClick with the parsed item.
            transItem = new Gson().fromJson(jsonData, TransItem.class);
            sResp.onItemLongClick(mResult, transItem);
        } else {
            sResp.onItemLongClick(mResult, null);
        }
    }
}
