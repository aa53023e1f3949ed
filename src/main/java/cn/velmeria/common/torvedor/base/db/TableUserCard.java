/*
 * Caches user profile cards in the SQLite table t_card_info, one row per user_id, on top of the
 * DatabaseTable helpers. saveUserCard merges a UserCard with an optional UserHonor into a full row
 * replace. loadUserCard and loadAllUserCard rebuild UserCard objects from rows, and
 * loadAllUserCard first purges rows older than seven days. insertRelation stores the relation list
 * as a JSON string, and the private relationJson parses it back. The master user's honor numbers
 * live in the same row and are read and written through MasterManager.getMasterId().
 */
package cn.velmeria.common.torvedor.base.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserRelationFriend;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 用户信息数据库表
 */
public class TableUserCard extends DatabaseTable {

    /**
     * Name of the table that every query, replace, update, delete and alter in this class targets;
     * getTableName hands it to the base class.
     */
    private static final String TABLE_CARD_INFO = "t_card_info";

    /**
     * 用户标识
     */
    public static final String FIELD_USER_ID = "user_id";
    /**
     * 用户名
     */
    public static final String FIELD_USER_NAME = "user_name";
    /**
     * 用户性别
     */
    public static final String FIELD_USER_GENDER = "user_gender";
    /**
     * 用户生日
     */
    public static final String FIELD_USER_BIRTHDAY = "user_birthday";
    /**
     * 用户区域
     */
    public static final String FIELD_USER_AREA = "user_area";
    /**
     * 用户个性签名
     */
    public static final String FIELD_USER_SIGNATURE = "user_signature";
    /**
     * 用户头像状态
     */
    public static final String FIELD_USER_AVATAR_STATE = "user_avatar_state";
    /**
     * 用户心声状态
     */
    public static final String FIELD_USER_VOICE_INTRO = "user_voice_intro";
    /**
     * 用户等级
     */
    public static final String FIELD_USER_GRADE = "user_grade";
    /**
     * 最后登录时间
     */
    public static final String FIELD_USER_EX_LAST_LOGIN_DT = "user_ex_last_login_dt";
    /**
     * 允许文本聊天
     */
    public static final String FIELD_CHAT_OPEN_STATE = "chat_open_state";
    /**
     * 当前呼叫状态
     */
    public static final String FIELD_CALL_STATE = "call_state";
    /**
     * 被呼叫次数
     */
    public static final String FIELD_CALLEE_COUNT = "callee_count";
    /**
     * 接听次数
     */
    public static final String FIELD_CALLEE_ANSWER_COUNT = "callee_answer_count";
    /**
     * 手机令牌
     */
    public static final String FIELD_TOKEN = "token";
    /**
     * 超级账号
     */
    public static final String FIELD_USER_SUPER_ACCOUNT = "super_account";
    /**
     * 标签签名
     */
    public static final String FIELD_LABEL_SIGN = "label_sign";
    /**
     * 最后刷新时间（时间戳）
     */
    public static final String FIELD_LAST_REFRESH_DT = "last_refresh_dt";
    /**
     * 用户关系信息
     */
    public static final String FIELD_RELATION_INFO = "relation_info";
    /**
     * 财富值
     */
    public static final String FIELD_USER_EX_WEALTH = "user_ex_wealth";
    /**
     * 魅力值
     */
    public static final String FIELD_CHARM = "charm";
    /**
     * 贡献值
     */
    public static final String FIELD_CONTRIBUTE = "contribute";
    /**
     * 头像名
     */
    public static final String FIELD_AVATAR_FILE_NAME = "avatar_file_name";
    /**
     * 背景图url
     */
    public static final String FIELD_BG_URL = "bg_url";
    /**
     * 国家编码
     */
    public static final String FIELD_COUNTY_CODE = "country_code";

    /**
     * Declares the schema for the base class to create. The column list here must match the
     * columns written by saveUserCard and read back by the load methods.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        // Each entry maps a column name to its SQL type string, not to row data; execCreateTable
        // turns this map into the table definition, and user_id is also passed to it as its own
        // argument.
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, "INTEGER");
        values.put(FIELD_USER_NAME, "TEXT");
        values.put(FIELD_USER_GENDER, "INTEGER");
        values.put(FIELD_USER_BIRTHDAY, "INTEGER");
        values.put(FIELD_USER_AREA, "TEXT");
        values.put(FIELD_USER_SIGNATURE, "TEXT");
        values.put(FIELD_USER_AVATAR_STATE, "INTEGER");
        values.put(FIELD_USER_VOICE_INTRO, "INTEGER");
        values.put(FIELD_USER_GRADE, "INTEGER");
        // Wealth is stored as BIGINT and read back with getLong, because UserHonor wealth is a
        // long.
        values.put(FIELD_USER_EX_WEALTH, "BIGINT");
        values.put(FIELD_USER_EX_LAST_LOGIN_DT, "INTEGER");
        values.put(FIELD_CHAT_OPEN_STATE, "INTEGER");
        values.put(FIELD_CALL_STATE, "INTEGER");
        values.put(FIELD_CALLEE_COUNT, "INTEGER");
        values.put(FIELD_CALLEE_ANSWER_COUNT, "INTEGER");
        // The token is declared INTEGER, and both load methods read it back with getInt.
        values.put(FIELD_TOKEN, "INTEGER");
        values.put(FIELD_USER_SUPER_ACCOUNT, "INTEGER");
        values.put(FIELD_LABEL_SIGN, "TEXT");
        // The refresh time is a millisecond timestamp, so it needs BIGINT; loadAllUserCard
        // compares it against System.currentTimeMillis().
        values.put(FIELD_LAST_REFRESH_DT, "BIGINT");
        values.put(FIELD_RELATION_INFO, "TEXT");
        values.put(FIELD_CHARM, "INTEGER");
        values.put(FIELD_CONTRIBUTE, "INTEGER");
        values.put(FIELD_AVATAR_FILE_NAME, "TEXT");
        values.put(FIELD_BG_URL, "TEXT");
        values.put(FIELD_COUNTY_CODE, "TEXT");
        execCreateTable(db, values, FIELD_USER_ID);
    }

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_CARD_INFO;
    }

    /**
     * Builds a full row from the card plus optional honor data and writes it with execReplace. A
     * null card writes nothing. relation_info is not part of this row; insertRelation writes it
     * afterwards with an update.
     */
    public void saveUserCard(UserCard userCard, UserHonor userHonor) {
        if (userCard == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_ID, userCard.getUserId());
        values.put(FIELD_USER_NAME, userCard.getUserName());
        values.put(FIELD_USER_GENDER, userCard.getGenderType());
        values.put(FIELD_USER_BIRTHDAY, userCard.getBirthday());
        values.put(FIELD_USER_AREA, userCard.getArea());
        values.put(FIELD_USER_SIGNATURE, userCard.getSignature());
        values.put(FIELD_USER_AVATAR_STATE, userCard.getAvatarState());
        values.put(FIELD_USER_VOICE_INTRO, userCard.getVoiceIntroState());
        values.put(FIELD_USER_EX_LAST_LOGIN_DT, userCard.getLastLoginDT());
        // 允许文本聊天
        values.put(FIELD_CHAT_OPEN_STATE, userCard.getChatOpenState());
        // 最新通话状态
        values.put(FIELD_CALL_STATE, userCard.getCallState());
        values.put(FIELD_CALLEE_COUNT, userCard.getCalleeCount());
        values.put(FIELD_CALLEE_ANSWER_COUNT, userCard.getCalleeAnswerCount());
        // 标签签名
        values.put(FIELD_LABEL_SIGN, userCard.getLabelSign());
        // token
        values.put(FIELD_TOKEN, userCard.getToken());
        // 超级账号
        values.put(FIELD_USER_SUPER_ACCOUNT, 0);
        // 最后更新时间
        values.put(FIELD_LAST_REFRESH_DT, userCard.getLastRefreshDT());
        // Contribute is always written as 0 here, just like super_account above, whatever the card
        // holds.
        values.put(FIELD_CONTRIBUTE, 0);
        values.put(FIELD_AVATAR_FILE_NAME, userCard.getAvatarFileName());
        values.put(FIELD_BG_URL, userCard.getBgUrl());
        values.put(FIELD_COUNTY_CODE, userCard.getCountryCode());
        // The user_grade column receives the honor's online minutes, not a grade.
        // updateMasterUserHonorInfo and getMasterUserHonorInfo use the same mapping, so all three
        // must change together.
        if (userHonor != null) {
            values.put(FIELD_CHARM, userHonor.getCharm());
            values.put(FIELD_USER_GRADE, userHonor.getOnlineMinutes());
            values.put(FIELD_USER_EX_WEALTH, userHonor.getWealth());
        } else {
            // Without honor data, charm, online minutes and wealth are stored as 0, so a later
            // getMasterUserHonorInfo returns zeros rather than null.
            values.put(FIELD_CHARM, 0);
            values.put(FIELD_USER_GRADE, 0);
            values.put(FIELD_USER_EX_WEALTH, 0);
        }
        // Hands the assembled row to the base class's replace helper, keyed by the user_id value
        // put above.
        execReplace(values);
    }

    /**
     * Returns the cached card for one user, or null when no row exists. Charm, grade and wealth
     * are not copied onto the card; getMasterUserHonorInfo reads those columns.
     */
    @SuppressLint("Range")
    public UserCard loadUserCard(int userId) {
        // The where clause is built by concatenating the int id, for example user_id = 42, so no
        // selection arguments are passed.
        return execQuery(null, FIELD_USER_ID + " = " + userId, cursor -> {
            UserCard userCard = null;
            // Only the first matching row is read. The id is the key passed to execCreateTable and
            // execReplace, so at most one row is expected.
            if (cursor.moveToNext()) {
                String userName = cursor.getString(cursor.getColumnIndex(FIELD_USER_NAME));
                int genderType = cursor.getInt(cursor.getColumnIndex(FIELD_USER_GENDER));
                int birthday = cursor.getInt(cursor.getColumnIndex(FIELD_USER_BIRTHDAY));
                String area = cursor.getString(cursor.getColumnIndex(FIELD_USER_AREA));
                String signature = cursor.getString(cursor.getColumnIndex(FIELD_USER_SIGNATURE));
                int avatarState = cursor.getInt(cursor.getColumnIndex(FIELD_USER_AVATAR_STATE));
                int voiceIntroState = cursor.getInt(cursor.getColumnIndex(FIELD_USER_VOICE_INTRO));
                // The last login time is read as an int, matching the INTEGER column declared in
                // createTable.
                int lastLoginDT = cursor.getInt(cursor.getColumnIndex(FIELD_USER_EX_LAST_LOGIN_DT));
                int token = cursor.getInt(cursor.getColumnIndex(FIELD_TOKEN));
                int chatOpenState = cursor.getInt(cursor.getColumnIndex(FIELD_CHAT_OPEN_STATE));
                int callState = cursor.getInt(cursor.getColumnIndex(FIELD_CALL_STATE));
                int calleeCount = cursor.getInt(cursor.getColumnIndex(FIELD_CALLEE_COUNT));
                int calleeAnswerCount = cursor.getInt(cursor.getColumnIndex(FIELD_CALLEE_ANSWER_COUNT));
                String labelSign = cursor.getString(cursor.getColumnIndex(FIELD_LABEL_SIGN));
                long lastRefreshDT = cursor.getLong(cursor.getColumnIndex(FIELD_LAST_REFRESH_DT));
                String relationJson = cursor.getString(cursor.getColumnIndex(FIELD_RELATION_INFO));
                String avatarFileName = cursor.getString(cursor.getColumnIndex(FIELD_AVATAR_FILE_NAME));
                String backgroundUrl = cursor.getString(cursor.getColumnIndex(FIELD_BG_URL));
                String countryCode = cursor.getString(cursor.getColumnIndex(FIELD_COUNTY_CODE));
                userCard = new UserCard(userId);
                userCard.setUserName(userName);
                userCard.setGenderType(genderType);
                userCard.setBirthday(birthday);
                userCard.setArea(area);
                userCard.setSignature(signature);
                userCard.setAvatarState(avatarState);
                userCard.setVoiceIntroState(voiceIntroState);
                userCard.setLastLoginDT(lastLoginDT);
                userCard.setToken(token);
                userCard.setChatOpenState(chatOpenState);
                userCard.setCallState(callState);
                userCard.setCalleeCount(calleeCount);
                userCard.setCalleeAnswerCount(calleeAnswerCount);
                userCard.setLabelSign(labelSign);
                userCard.setLastRefreshDT(lastRefreshDT);
                // An empty or unparsable relation_info value becomes an empty list, so the card's
                // relation list is never null.
                userCard.setUserRelationList(relationJson(relationJson));
                userCard.setAvatarFileName(avatarFileName);
                userCard.setBgUrl(backgroundUrl);
                userCard.setCountryCode(countryCode);
            }
            // Stays null when the cursor had no row, which tells callers that nothing is cached
            // for this user.
            return userCard;
        });
    }

    /**
     * Purges stale cards and then returns the rest, newest first, in a single transaction so that
     * the delete and the select see the same state.
     */
    @SuppressLint("Range")
    public List<UserCard> loadAllUserCard() {
        // 7*24*60*60*1000 = 604,800,000 ms, which still fits in an int. With now =
        // 1,000,000,000,000, rows with last_refresh_dt below 999,395,200,000 are deleted.
        final int userCardLifeTime = 7 * 24 * 60 * 60 * 1000;// 7天
        List<UserCard> allUserCardList = execTransaction(() -> {
            // 删除缓存时间大于7天的信息卡片
            execDelete(FIELD_LAST_REFRESH_DT + " < " + (System.currentTimeMillis() - userCardLifeTime), null);
            // At most 1000 cards are returned, ordered by refresh time descending, so when the
            // limit is hit the oldest surviving cards are the ones left out.
            String sql = "select * from " + TABLE_CARD_INFO + " order by " + FIELD_LAST_REFRESH_DT + " desc limit " + 1000;
            return execRawQuery(sql, cursor -> {
                List<UserCard> userCardList = new ArrayList<>();
                // Every remaining row is mapped the same way as in loadUserCard, except that the
                // user id comes from the row itself.
                while (cursor.moveToNext()) {
                    int userId = cursor.getInt(cursor.getColumnIndex(FIELD_USER_ID));
                    String userName = cursor.getString(cursor.getColumnIndex(FIELD_USER_NAME));
                    int genderType = cursor.getInt(cursor.getColumnIndex(FIELD_USER_GENDER));
                    int birthday = cursor.getInt(cursor.getColumnIndex(FIELD_USER_BIRTHDAY));
                    String area = cursor.getString(cursor.getColumnIndex(FIELD_USER_AREA));
                    String signature = cursor.getString(cursor.getColumnIndex(FIELD_USER_SIGNATURE));
                    int avatarState = cursor.getInt(cursor.getColumnIndex(FIELD_USER_AVATAR_STATE));
                    int voiceIntroState = cursor.getInt(cursor.getColumnIndex(FIELD_USER_VOICE_INTRO));
                    int lastLoginDT = cursor.getInt(cursor.getColumnIndex(FIELD_USER_EX_LAST_LOGIN_DT));
                    int token = cursor.getInt(cursor.getColumnIndex(FIELD_TOKEN));
                    int chatOpenState = cursor.getInt(cursor.getColumnIndex(FIELD_CHAT_OPEN_STATE));
                    int callState = cursor.getInt(cursor.getColumnIndex(FIELD_CALL_STATE));
                    int calleeCount = cursor.getInt(cursor.getColumnIndex(FIELD_CALLEE_COUNT));
                    int calleeAnswerCount = cursor.getInt(cursor.getColumnIndex(FIELD_CALLEE_ANSWER_COUNT));
                    String labelSign = cursor.getString(cursor.getColumnIndex(FIELD_LABEL_SIGN));
                    long lastRefreshDT = cursor.getLong(cursor.getColumnIndex(FIELD_LAST_REFRESH_DT));
                    String relationJson = cursor.getString(cursor.getColumnIndex(FIELD_RELATION_INFO));
                    String avatarFileName = cursor.getString(cursor.getColumnIndex(FIELD_AVATAR_FILE_NAME));
                    String background = cursor.getString(cursor.getColumnIndex(FIELD_BG_URL));
                    String countryCode = cursor.getString(cursor.getColumnIndex(FIELD_COUNTY_CODE));
                    UserCard userCard = new UserCard(userId);
                    userCard.setUserName(userName);
                    userCard.setGenderType(genderType);
                    userCard.setBirthday(birthday);
                    userCard.setArea(area);
                    userCard.setSignature(signature);
                    userCard.setAvatarState(avatarState);
                    userCard.setVoiceIntroState(voiceIntroState);
                    userCard.setLastLoginDT(lastLoginDT);
                    userCard.setToken(token);
                    userCard.setChatOpenState(chatOpenState);
                    userCard.setCallState(callState);
                    userCard.setCalleeCount(calleeCount);
                    userCard.setCalleeAnswerCount(calleeAnswerCount);
                    userCard.setLabelSign(labelSign);
                    userCard.setLastRefreshDT(lastRefreshDT);
                    userCard.setUserRelationList(relationJson(relationJson));
                    userCard.setAvatarFileName(avatarFileName);
                    userCard.setBgUrl(background);
                    userCard.setCountryCode(countryCode);
                    userCardList.add(userCard);
                }
                return userCardList;
            });
        });
        // A null result from execTransaction is turned into an immutable empty list, so callers
        // must copy it before adding to it.
        return allUserCardList != null ? allUserCardList : Collections.emptyList();
    }

    /**
     * Partial update of one user's row with caller-chosen columns. The id is concatenated into the
     * where clause, and a user without a row is not inserted.
     */
    public void updateUserCard(int userId, ContentValues values) {
        execUpdate(values, FIELD_USER_ID + " = " + userId, null);
    }

    @Override
    public void upgradeTableToV53(SQLiteDatabase db) {
        try {
            // The default '' means rows that existed before the upgrade read back as an empty
            // string instead of NULL.
            db.execSQL("alter table " + TABLE_CARD_INFO + " add column " + FIELD_AVATAR_FILE_NAME + " text default ''");
        } catch (Exception e) {
            // Any failure of the alter, such as the column already existing, is printed and
            // swallowed, so the rest of the upgrade still runs.
            e.printStackTrace();
        }
    }

    @Override
    public void upgradeTableToV54(SQLiteDatabase db) {
        try {
            db.execSQL("alter table " + TABLE_CARD_INFO + " add column " + FIELD_BG_URL + " text default ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upgradeTableToV104(SQLiteDatabase db) {
        try {
            db.execSQL("alter table " + TABLE_CARD_INFO + " add column " + FIELD_COUNTY_CODE + " text default ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关系缓存至本地
     */
    public void insertRelation(int uid, List<UserRelationFriend> relations) {
        // A null list leaves relation_info as it is, while an empty list stores an object holding
        // an empty array.
        if (relations != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (UserRelationFriend relation : relations) {
                    jsonArray.put(UserCard.userRelationToJsonObj(relation));
                }
                // The array is wrapped under the relation_info key because relationJson reads it
                // back from that key. The uid, rt and rr keys written by
                // UserCard.userRelationToJsonObj must match what relationJson reads.
                jsonObject.put(FIELD_RELATION_INFO, jsonArray);
                ContentValues values = new ContentValues();
                values.put(FIELD_RELATION_INFO, jsonObject.toString());
                // This goes through an update, so it only takes effect once saveUserCard has
                // created the row for uid. Any failure is printed and nothing is written.
                updateUserCard(uid, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the master user's online minutes, charm and wealth in that user's card row, using
     * the same column mapping as saveUserCard.
     */
    public void updateMasterUserHonorInfo(UserHonor userHonor) {
        ContentValues values = new ContentValues();
        values.put(FIELD_USER_GRADE, userHonor.getOnlineMinutes());
        values.put(FIELD_CHARM, userHonor.getCharm());
        values.put(FIELD_USER_EX_WEALTH, userHonor.getWealth());
        // The master id comes from MasterManager at call time, so the row updated follows
        // whichever user is current.
        execUpdate(values, FIELD_USER_ID + " = " + MasterManager.getMasterId(), null);
    }

    @SuppressLint("Range")
    public UserHonor getMasterUserHonorInfo() {
        // Reads back the three honor columns of the master user's card row. It returns null when
        // that row is missing.
        return execQuery(null, FIELD_USER_ID + " = " + MasterManager.getMasterId(), cursor -> {
            UserHonor userHonor = null;
            if (cursor.moveToNext()) {
                long wealth = cursor.getLong(cursor.getColumnIndex(FIELD_USER_EX_WEALTH));
                int onlineMinutes = cursor.getInt(cursor.getColumnIndex(FIELD_USER_GRADE));
                int charm = cursor.getInt(cursor.getColumnIndex(FIELD_CHARM));
                userHonor = new UserHonor();
                userHonor.setUserId(MasterManager.getMasterId());
                userHonor.setOnlineMinutes(onlineMinutes);
                userHonor.setCharm(charm);
                userHonor.setWealth(wealth);
            }
            cursor.close();
            return userHonor;
        });
    }

    /**
     * 解析存入的关系
     */
    private ArrayList<UserRelationFriend> relationJson(String json) {
        // Null and empty strings both skip parsing, and the method falls through to an empty list.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Expects the shape written by insertRelation, for example
                // {"relation_info":[{"uid":5,"rt":1,"rr":"x"}]}, which yields one friend with id
                // 5, type 1 and remark "x".
                JSONArray jsonArray = new JSONObject(json).getJSONArray(FIELD_RELATION_INFO);
                ArrayList<UserRelationFriend> userRelationFriends = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserRelationFriend userRelationFriend = new UserRelationFriend();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // optInt and optString fall back to 0 and "" when a key is missing, so an
                    // incomplete entry still produces a friend.
                    userRelationFriend.setRelationId(object.optInt("uid"));
                    userRelationFriend.setRelationType(object.optInt("rt"));
                    userRelationFriend.setRelationRemark(object.optString("rr"));
                    userRelationFriends.add(userRelationFriend);
                }
                return userRelationFriends;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for empty input and for malformed JSON alike, so callers cannot tell the two
        // apart.
        return new ArrayList<>();
    }
}
