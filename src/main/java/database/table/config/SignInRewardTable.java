/*
 * Keeps the sign-in reward configuration in t_cfg_sign_in_reward, one row per reward with its
 * sign-in number, reward id, count, type, loop flag and update date. saveAll wraps writeAll in
 * execTransaction; writeAll truncates the table and inserts one row per item through toValues, so
 * each save replaces the whole set. queryAll hands the cursor to readAll, which walks every row
 * and maps it through readReward.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.signin.model.SignInRewardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到奖励表
 */
public class SignInRewardTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_cfg_sign_in_reward";
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("sign_in_num", "INTEGER");
        values.put("reward_id", "INTEGER");
        values.put("reward_count", "INTEGER");
        values.put("type", "INTEGER");
        values.put("is_loop", "INTEGER");
        values.put("update_date", "TEXT");
        // The extra argument names sign_in_num and reward_id together, unlike the single-column
        // form the other tables here pass.
        execCreateTable(database, values, new String[]{"sign_in_num", "reward_id"});
    }

    public List<SignInRewardInfo> queryAll() {
        return execQueryFullAll(cursor -> readAll(cursor));
    }

    public void saveAll(List<SignInRewardInfo> items) {
        // A null or empty list returns before the transaction, so the stored rows stay as they
        // were.
        if (items == null || items.size() == 0) {
            return;
        }
        execTransaction(() -> {
            writeAll(items);
        });
    }

    /**
     * Reads only the row the cursor currently points at; readAll is the one that moves the cursor.
     * It returns null for a null or empty cursor, or when reading a column throws, in which case
     * the stack trace is printed.
     */
    private SignInRewardInfo readReward(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0)
            return null;
        try {
            SignInRewardInfo signInRewardInfo = new SignInRewardInfo();
            signInRewardInfo.setSignInNum(cursor.getInt(cursor.getColumnIndex("sign_in_num")));
            signInRewardInfo.setRewardId(cursor.getInt(cursor.getColumnIndex("reward_id")));
            signInRewardInfo.setRewardCount(cursor.getInt(cursor.getColumnIndex("reward_count")));
            signInRewardInfo.setType(cursor.getInt(cursor.getColumnIndex("type")));
            signInRewardInfo.setIsLoop(cursor.getInt(cursor.getColumnIndex("is_loop")));
            signInRewardInfo.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
            return signInRewardInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a reward onto the same six column names createTable declares; a null reward gives null.
     */
    private ContentValues toValues(SignInRewardInfo signInRewardInfo) {
        if (signInRewardInfo == null)
            return null;

        ContentValues contentValues = new ContentValues();
        contentValues.put("sign_in_num", signInRewardInfo.getSignInNum());
        contentValues.put("reward_id", signInRewardInfo.getRewardId());
        contentValues.put("reward_count", signInRewardInfo.getRewardCount());
        contentValues.put("type", signInRewardInfo.getType());
        contentValues.put("is_loop", signInRewardInfo.getIsLoop());
        contentValues.put("update_date", signInRewardInfo.getUpdateDate());

        return contentValues;
    }

    /**
     * Adds whatever readReward returns for each row, in cursor order.
     */
    private List<SignInRewardInfo> readAll(Cursor cursor) {
        List<SignInRewardInfo> signInRewardLst = new ArrayList<>();
        while (cursor.moveToNext()) {
            SignInRewardInfo signInRewardInfo = readReward(cursor);
            signInRewardLst.add(signInRewardInfo);
        }
        return signInRewardLst;
    }

    private void writeAll(List<SignInRewardInfo> items) {
        // Truncating before the inserts makes each save a full replacement, and both steps run
        // inside saveAll's execTransaction call.
        this.execTruncateTable();
        for (SignInRewardInfo signInRewardInfo : items) {
            ContentValues values = toValues(signInRewardInfo);
            execInsert(values);
        }
    }

}
