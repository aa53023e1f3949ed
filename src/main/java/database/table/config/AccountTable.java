/*
 * Stores saved login accounts in the t_account SQLite table, one row per account with its type,
 * password, user id, name, auth key and an active_dt time in seconds. saveAccount and
 * resetActiveUser write through execReplace and stamp active_dt. getAccounts sorts by that time
 * newest first, and getEarliestActiveAccount sorts it oldest first. Deletes match on account plus
 * account_type, while name and password updates match on user_id, the column createTable hands
 * over as its key.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import common.model.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountTable extends DatabaseTable {

    /**
     * Builds one Account per row, most recent active_dt first. The lambda walks the whole cursor,
     * and 6 is only the list's starting capacity, so any number of rows still fits.
     */
    public List getAccounts() {
        return execQuery(null, null, null, null, null, "active_dt desc", cursor -> {
            List list = new ArrayList(6);
            while (cursor.moveToNext()) {
                Account a;
                String account = cursor.getString(cursor.getColumnIndex("account"));
                int type = cursor.getInt(cursor.getColumnIndex("account_type"));
                String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
                int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
                String uName = cursor.getString(cursor.getColumnIndex("user_name"));
                String key = cursor.getString(cursor.getColumnIndex("active_auth_key"));
                a = new Account(userId, uName, account, type, pwd);
                a.setActiveAuthKey(key);
                list.add(a);
            }
            return list;
        });
    }

    /**
     * A null account is ignored. Every save stamps active_dt with the current time in whole
     * seconds, so 5,999 ms stores 5. A just-saved account therefore sorts to the head of
     * getAccounts.
     */
    public void saveAccount(Account account) {
        if (account == null)
            return;

        ContentValues values = new ContentValues();
        values.put("account", account.getAccount());
        values.put("account_type", account.getAccountType());
        values.put("pwd", account.getPwd());
        values.put("active_dt", System.currentTimeMillis() / 1000);
        values.put("user_id", account.getID());
        values.put("user_name", account.getName());
        values.put("active_auth_key", account.getActiveAuthKey());
        execReplace(values);
    }

    /**
     * Matches only the account column and ignores account_type, so a name saved under two types
     * still reports true.
     */
    public boolean hasAccount(String account) {
        // quotes are doubled so the value cannot break out of the SQL literal
        String escaped = account == null ? null : account.replace("'", "''");
        return execCount("account = '" + escaped + "'") > 0;
    }

    /**
     * The type is bound as a string through String.valueOf. The method returns true whether or not
     * any row matched.
     */
    public boolean deleteAccount(String account, int accountType) {
        execDelete("account = ? and account_type = ?", new String[]{account, String.valueOf(accountType)});

        return true;
    }

    /**
     * Returns false only for a null account; otherwise the outcome of deleteAccount is not
     * consulted.
     */
    public boolean removeAccount(Account account) {
        if (account != null) {
            deleteAccount(account.getAccount(), account.getAccountType());
            return true;
        }

        return false;
    }

    public int getAccountCount() {
        return execCount();
    }

    /**
     * Sorting ascending with limit 1 picks the row with the oldest active_dt. The loop returns on
     * its first row, and an empty table yields null.
     */
    public Account getEarliestActiveAccount() {

        String sql = "select * from t_account order by active_dt asc limit 1";
        return execRawQuery(sql, cursor -> {
            String account = null;
            while (cursor.moveToNext()) {
                account = cursor.getString(cursor.getColumnIndex("account"));
                int type = cursor.getInt(cursor.getColumnIndex("account_type"));
                String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
                int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
                String uName = cursor.getString(cursor.getColumnIndex("user_name"));
                String key = cursor.getString(cursor.getColumnIndex("active_auth_key"));
                Account a;
                a = new Account(userId, uName, account, type, pwd);
                a.setActiveAuthKey(key);
                return a;
            }
            return null;
        });
    }

    /**
     * Only user_id 0 and the current time in seconds are put into values; no other column is set
     * here.
     */
    public void resetActiveUser() {
        ContentValues values = new ContentValues();
        values.put("user_id", 0);
        values.put("active_dt", System.currentTimeMillis() / 1000);
        execReplace(values);
    }

    /**
     * Null cards and cards of type 2 are rejected without a query. Otherwise the method returns
     * true when at least one row with that user_id was renamed. The id is concatenated into the
     * where clause, not bound.
     */
    public boolean updateUserName(UserCard userCard) {
        if (userCard == null || userCard.getCardType() == 2)
            return false;

        String whereClause = "user_id = " + userCard.getUserId();

        ContentValues values = new ContentValues();
        values.put("user_name", userCard.getUserName());
        if (execUpdate(values, whereClause, null) > 0) {
            return true;
        }
        return false;
    }

    
    /**
     * The user id is bound as a string argument. Every row with that user_id gets the new
     * password, and the changed-row count is not returned.
     */
    public void updatePwd(int userid,String newPwd){

        String selection="user_id=?";
        String[] args={userid+""};
        ContentValues values = new ContentValues();
        values.put("pwd", newPwd);
        execUpdate(values, selection, args);

    }

    /**
     * user_id is passed to execCreateTable as its key column argument.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("account", "TEXT");
        values.put("account_type", "INTEGER");
        values.put("pwd", "TEXT");
        values.put("active_dt", "INTEGER");
        values.put("user_id", "INTEGER");
        values.put("user_name", "TEXT");
        values.put("active_auth_key", "TEXT");
        execCreateTable(db, values, "user_id");
    }

    @Override
    public String getTableName() {
        return "t_account";
    }


    /**
     * SQLite rejects adding a column that already exists. The catch logs that error and lets the
     * upgrade go on, and existing rows get an empty-string key.
     */
    @Override
    public void upgradeTableToV65(SQLiteDatabase db) {
        try {
            db.execSQL("alter table t_account add column active_auth_key text default ''");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
