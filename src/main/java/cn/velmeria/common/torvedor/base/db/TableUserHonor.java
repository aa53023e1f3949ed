/*
 * Caches UserHonor records in the SQLite table t_user_honor, one row per user_id, through the
 * DatabaseTable helpers. saveUserHonor replaces a row and stamps it with the current time.
 * loadAllUserHonor and loadUserHonor map rows back through the shared buildUserHonor. Unlike the
 * card table, loading does not purge anything, so stale rows are removed only when
 * clearOutOfDateUserHonor is called.
 */
package cn.velmeria.common.torvedor.base.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe: 用户财富数据库相关操作
 */
public class TableUserHonor extends DatabaseTable {

    /**
     * Name of the table that all statements in this class run against; getTableName returns it to
     * the base class.
     */
    private static final String TABLE_USER_HONOR = "t_user_honor";

    /**
     * 用户id
     */
    public static final String FIELD_USER_ID = "user_id";
    /**
     * 财富
     */
    public static final String FIELD_WEALTH = "wealth";
    /**
     * 在线分钟
     */
    public static final String FIELD_ONLINE_MINUTES = "online_minutes";
    /**
     * 超级账号
     */
    public static final String FIELD_SUPER_ACCOUNT = "super_account";
    /**
     * 强制显示亮
     */
    public static final String FIELD_FORCE_SHOW_LIANG = "force_show_liang";
    /**
     * 魅力礼物值
     */
    public static final String FIELD_CHARM_GIFT = "charm_gift";
    /**
     * 魅力值
     */
    public static final String FIELD_CHARM = "charm";
    /**
     * 贡献值
     */
    public static final String FIELD_CONTRIBUTE = "contribute";
    /**
     * 性别
     */
    public static final String FIELD_GENDER = "gender";
    /**
     * 贵族等级
     */
    public static final String FIELD_NOBLE = "noble";
    /**
     * 贵族过期时间
     */
    public static final String FIELD_NOBLE_EXPIRED_DT = "noble_expired_dt";
    /**
     * 用户昵称的颜色
     */
    public static final String FIELD_COLOR_NAME_SHOW = "color_name_show";
    /**
     * 最后刷新时间
     */
    public static final String FIELD_LAST_REFRESH_DT = "last_refresh_dt";

    /**
     * Maps each column to its SQL type for execCreateTable. The longs (wealth, noble expiry and
     * refresh time) use BIGINT, and user_id is also passed to it as its own argument.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, "INTEGER");
        values.put(FIELD_WEALTH, "BIGINT");
        values.put(FIELD_ONLINE_MINUTES, "INTEGER");
        values.put(FIELD_SUPER_ACCOUNT, "INTEGER");
        values.put(FIELD_FORCE_SHOW_LIANG, "INTEGER");
        values.put(FIELD_CHARM_GIFT, "INTEGER");
        values.put(FIELD_CHARM, "INTEGER");
        values.put(FIELD_CONTRIBUTE, "INTEGER");
        values.put(FIELD_GENDER, "INTEGER");
        values.put(FIELD_NOBLE, "INTEGER");
        values.put(FIELD_NOBLE_EXPIRED_DT, "BIGINT");
        values.put(FIELD_COLOR_NAME_SHOW, "INTEGER");
        values.put(FIELD_LAST_REFRESH_DT, "BIGINT");
        execCreateTable(db, values, FIELD_USER_ID);
    }

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_USER_HONOR;
    }

    /**
     * Databases upgraded to this version get the table created by the same createTable path that a
     * fresh install uses. A null database is ignored.
     */
    @Override
    public void upgradeTableToV105(SQLiteDatabase db) {
        if(db==null){
            return;
        }
        createTable(db);
    }

    /**
     * 保存本地缓存
     */
    public void saveUserHonor(UserHonor userHonor) {
        // A null honor writes nothing. Otherwise every column is overwritten by execReplace, keyed
        // by user_id.
        if (userHonor == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, userHonor.getUserId());
        values.put(FIELD_WEALTH, userHonor.getWealth());
        values.put(FIELD_ONLINE_MINUTES, userHonor.getOnlineMinutes());
        values.put(FIELD_SUPER_ACCOUNT, userHonor.getSuperAccount());
        values.put(FIELD_FORCE_SHOW_LIANG, userHonor.getForceShowLiang());
        values.put(FIELD_CHARM_GIFT, userHonor.getmCharmGift());
        values.put(FIELD_CHARM, userHonor.getCharm());
        values.put(FIELD_CONTRIBUTE, userHonor.getContribute());
        values.put(FIELD_GENDER, userHonor.getGender());
        values.put(FIELD_NOBLE, userHonor.getNoble());
        values.put(FIELD_NOBLE_EXPIRED_DT, userHonor.getNobleExpiredDt());
        values.put(FIELD_COLOR_NAME_SHOW, userHonor.getColorNameShow());
        // The refresh time is the moment of saving, not a value from the honor, so each save
        // restarts the seven-day lifetime used by clearOutOfDateUserHonor.
        values.put(FIELD_LAST_REFRESH_DT, System.currentTimeMillis());
        execReplace(values);
    }

    /**
     * 获取本地所有
     */
    @SuppressLint("Range")
    public List<UserHonor> loadAllUserHonor() {
        // The select runs inside execTransaction. A null result becomes an immutable empty list at
        // the end.
        List<UserHonor> userHonors = execTransaction(() -> {
            // At most 2000 rows are returned, most recently saved first, so when the limit is hit
            // the oldest rows are the ones left out.
            String sql = "select * from " + TABLE_USER_HONOR + " order by " + FIELD_LAST_REFRESH_DT + " desc limit " + 2000;
            return execRawQuery(sql, cursor -> {
                List<UserHonor> allUserHonor = new ArrayList<>();
                while (cursor.moveToNext()) {
                    allUserHonor.add(buildUserHonor(cursor));
                }
                return allUserHonor;
            });
        });
        // The empty fallback list cannot be modified, so callers must copy it before adding to it.
        return userHonors != null ? userHonors : Collections.emptyList();
    }

    /**
     * 清理7天之前的数据
     */
    public void clearOutOfDateUserHonor() {
        // 604,800,000 ms fits in an int. With now = 1,000,000,000,000, rows saved before
        // 999,395,200,000 are deleted.
        final int userCardLifeTime = 7 * 24 * 60 * 60 * 1000;// 7天
        // 删除缓存时间大于7天的数据
        execDelete(FIELD_LAST_REFRESH_DT + " < " + (System.currentTimeMillis() - userCardLifeTime), null);
    }

    /**
     * 获取单个
     */
    @SuppressLint("Range")
    public UserHonor loadUserHonor(int userId) {
        // Returns the cached honor for one user, or null when no row matches. Only the first row
        // of the result is used.
        return execQuery(null, FIELD_USER_ID + " = " + userId, cursor -> {
            UserHonor userHonor = null;
            if (cursor.moveToNext()) {
                userHonor = buildUserHonor(cursor);
            }
            return userHonor;
        });
    }

    /**
     * 构建
     */
    @SuppressLint("Range")
    private UserHonor buildUserHonor(Cursor cursor) {
        // The cursor must already be positioned on a row. last_refresh_dt is not read, so the
        // loaded object does not carry its save time.
        int userId = cursor.getInt(cursor.getColumnIndex(FIELD_USER_ID));
        long wealth = cursor.getLong(cursor.getColumnIndex(FIELD_WEALTH));
        int onlineMinutes = cursor.getInt(cursor.getColumnIndex(FIELD_ONLINE_MINUTES));
        int superAccount = cursor.getInt(cursor.getColumnIndex(FIELD_SUPER_ACCOUNT));
        int forceShowLiang = cursor.getInt(cursor.getColumnIndex(FIELD_FORCE_SHOW_LIANG));
        int mCharmGift = cursor.getInt(cursor.getColumnIndex(FIELD_CHARM_GIFT));
        int charm = cursor.getInt(cursor.getColumnIndex(FIELD_CHARM));
        int contribute = cursor.getInt(cursor.getColumnIndex(FIELD_CONTRIBUTE));
        int gender = cursor.getInt(cursor.getColumnIndex(FIELD_GENDER));
        int noble = cursor.getInt(cursor.getColumnIndex(FIELD_NOBLE));
        long nobleExpiredDt = cursor.getLong(cursor.getColumnIndex(FIELD_NOBLE_EXPIRED_DT));
        int colorNameShow = cursor.getInt(cursor.getColumnIndex(FIELD_COLOR_NAME_SHOW));
        UserHonor userHonor = new UserHonor();
        userHonor.setUserId(userId);
        userHonor.setWealth(wealth);
        userHonor.setOnlineMinutes(onlineMinutes);
        userHonor.setSuperAccount(superAccount);
        userHonor.setForceShowLiang(forceShowLiang);
        userHonor.setmCharmGift(mCharmGift);
        userHonor.setCharm(charm);
        userHonor.setContribute(contribute);
        userHonor.setGender(gender);
        userHonor.setNoble(noble);
        userHonor.setNobleExpiredDt(nobleExpiredDt);
        userHonor.setColorNameShow(colorNameShow);
        // Each object built from a row has its dirty flag cleared.
        userHonor.setDirty(false);
        return userHonor;
    }
}
