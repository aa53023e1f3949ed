/*
 * Holds trade reason codes and their descriptions in t_cfg_trade_reason. saveReasons inserts each
 * reason inside a transaction and does not clear existing rows; clear() truncates the table as a
 * separate call. queryReasons reads every row back ordered by reason_code, so callers get the
 * codes in ascending order whatever the insert order was.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import common.configtable.model.TradeReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易原因表
 */
public class TradeReasonDbTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_cfg_trade_reason";
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("reason_code", "INTEGER");
        values.put("reason_description", "TEXT");
        execCreateTable(database, values, "reason_code");
    }

    public void saveReasons(List<TradeReason> reasons) {
        // A null list returns early; an empty list still opens a transaction that inserts nothing.
        if (reasons == null) {
            return;
        }
        execTransaction(() -> writeReasons(reasons));
    }

    public List<TradeReason> queryReasons() {
        // The raw SQL repeats the table name literally, so it must change together with
        // getTableName. Codes inserted as 30, 10, 20 come back as 10, 20, 30.
        String sql = "select * from t_cfg_trade_reason order by reason_code";
        return execRawQuery(sql, cursor -> {
            List<TradeReason> reasons = new ArrayList<>();
            while (cursor.moveToNext()) {
                int reason_code = cursor.getInt(cursor.getColumnIndex("reason_code"));
                String reason_description = cursor.getString(cursor.getColumnIndex("reason_description"));
                reasons.add(new TradeReason(reason_code, reason_description));
            }
            return reasons;
        });
    }

    public void clear() {
        execTruncateTable();
    }


    private void writeReasons(List<TradeReason> reasons) {
        for (TradeReason reason : reasons) {
            ContentValues values = new ContentValues();
            values.put("reason_code", reason.getReasonCode());
            values.put("reason_description", reason.getReasonDescription());
            execInsert(values);
        }
    }


}
