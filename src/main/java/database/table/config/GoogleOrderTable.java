/*
 * Records in-app purchase orders in t_google_pay, keyed by the request_id column handed to
 * execCreateTable. saveOrder writes a whole row through execReplace, and updateOrder later changes
 * its result, order id and time fields. Two lookups rebuild a GoogleOrder from a row, one by
 * order_id and one by request_id, each paired with product_id. The three times are stored as
 * BIGINT and read back with getLong.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import shop.model.GoogleOrder;

public class GoogleOrderTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_google_pay";
    }

    /**
     * Orders without a request id are dropped, since request_id is the key column and every later
     * update and lookup matches on it.
     */
    public void saveOrder(GoogleOrder order) {
        if (order == null || TextUtils.isEmpty(order.getRequestId()))
            return;
        ContentValues values = new ContentValues();
        values.put("request_id", order.getRequestId());
        values.put("product_id", order.getProductId());
        values.put("user_id", order.getUserId());
        values.put("result", order.getResult());
        values.put("order_id", order.getOrderId());
        values.put("pay_result", order.getPayResult());
        values.put("request_time", order.getRequestDt());
        values.put("paid_time", order.getPaidDt());
        values.put("charge_time", order.getChargeDt());
        execReplace(values);
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("request_id", "TEXT");
        values.put("product_id", "TEXT");
        values.put("user_id", "INTEGER");
        values.put("result", "INTEGER");
        values.put("order_id", "TEXT");
        values.put("pay_result", "INTEGER");
        values.put("request_time", "BIGINT");
        values.put("paid_time", "BIGINT");
        values.put("charge_time", "BIGINT");
        execCreateTable(db, values, "request_id");
    }

    /**
     * Both values are bound as parameters. Only the first matching row is mapped, and no match
     * returns null.
     */
    public GoogleOrder getOrderByOrderId(String orderId, String productId) {
        String sql = "select * from " + getTableName() + " where order_id = ? and product_id = ?";
        return execRawQuery(sql, new String[]{orderId, productId}, cursor -> {
            if (cursor.moveToNext()) {
                GoogleOrder order = new GoogleOrder();
                order.setRequestId(cursor.getString(cursor.getColumnIndex("request_id")));
                order.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                order.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
                order.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                order.setResult(cursor.getInt(cursor.getColumnIndex("result")));
                order.setPayResult(cursor.getInt(cursor.getColumnIndex("pay_result")));
                order.setRequestDt(cursor.getLong(cursor.getColumnIndex("request_time")));
                order.setPaidDt(cursor.getLong(cursor.getColumnIndex("paid_time")));
                order.setChargeDt(cursor.getLong(cursor.getColumnIndex("charge_time")));
                return order;
            }
            return null;
        });
    }

    /**
     * Same column mapping as getOrderByOrderId, but the row is found by request_id instead of
     * order_id.
     */
    public GoogleOrder getOrderByRequestId(String requestId, String productId) {
        String sql = "select * from " + getTableName() + " where request_id = ? and product_id = ?";
        return execRawQuery(sql, new String[]{requestId, productId}, cursor -> {
            if (cursor.moveToNext()) {
                GoogleOrder order = new GoogleOrder();
                order.setRequestId(cursor.getString(cursor.getColumnIndex("request_id")));
                order.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
                order.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
                order.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                order.setResult(cursor.getInt(cursor.getColumnIndex("result")));
                order.setPayResult(cursor.getInt(cursor.getColumnIndex("pay_result")));
                order.setRequestDt(cursor.getLong(cursor.getColumnIndex("request_time")));
                order.setPaidDt(cursor.getLong(cursor.getColumnIndex("paid_time")));
                order.setChargeDt(cursor.getLong(cursor.getColumnIndex("charge_time")));
                return order;
            }
            return null;
        });
    }

    /**
     * A row changes only when request_id, product_id and user_id all match, so a wrong user id
     * updates nothing. These three columns are only matched, never rewritten.
     */
    public void updateOrder(GoogleOrder order) {
        if (order == null || TextUtils.isEmpty(order.getRequestId()))
            return;
        String where = "request_id = ? and product_id= ? and user_id = ?";
        String[] whereArgs = new String[]{order.getRequestId(), order.getProductId(), String.valueOf(order.getUserId())};

        ContentValues values = new ContentValues();
        values.put("result", order.getResult());
        // An empty order id is left out of values, so it cannot overwrite an order id already
        // stored for this request.
        if (!TextUtils.isEmpty(order.getOrderId()))
            values.put("order_id", order.getOrderId());
        values.put("pay_result", order.getPayResult());
        values.put("request_time", order.getRequestDt());
        values.put("paid_time", order.getPaidDt());
        values.put("charge_time", order.getChargeDt());
        execUpdate(values, where, whereArgs);
    }
}
