/*
 * Stores feed moments in the t_moment_info table and rebuilds them from it, with each moment's
 * attachments kept by AttachInfoTable under the same user id and moment id. Writes go through
 * toContentValues and execReplace, and a forwarded moment also stores or removes the moment it
 * forwards, so one save can touch several rows. Reads turn each row into a MomentInfo with
 * parseMomentRow and then append attachments from AttachInfoTable. parseMomentRow itself calls
 * getMoment for a forwarded moment, so loading nests one query per level of forwarding.
 * getFailedMoments and getMomentList return only rows whose user_id is the id from
 * MasterManager.getMasterId().
 */
package database.table.function;

import app.moment2.MomentManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentCpInfo;
import moment.model.MomentInfo;
import moment.model.MomentLike;
import moment.model.MomentProperty;
import moment.model.MomentRelay;
import moment.model.MomentVoteInfo;

import org.json.JSONObject;

import farm.friend.diff.AppDatabase;
import logging.Logger2;

public class MomentInfoTable extends DatabaseTable {

    public MomentInfoTable() {
    }

    @Override
    public String getTableName() {
        return "t_moment_info";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Maps each column name to its SQL type for execCreateTable. A fresh table gets every
        // column here at once, while the upgradeTableToV* methods add later columns to older
        // tables, so a new column has to be added in both places.
        ContentValues values = new ContentValues();
        values.put("user_id", "INTEGER");
        values.put("user_name", "TEXT");
        values.put("moment_id", "TEXT");
        values.put("state", "INTEGER");
        values.put("content", "TEXT");
        values.put("commit_dt", "BIGINT");
        values.put("last_update_dt", "BIGINT");

        values.put("commend_num", "INTEGER");
        values.put("commend_state", "INTEGER");

        values.put("comment_num", "INTEGER");
        values.put("attach_num", "INTEGER");

        values.put("author_id", "INTEGER");
        values.put("author_name", "TEXT");
        values.put("root_moment_id", "TEXT");
        values.put("uplink_moment_id", "TEXT");
        values.put("format_desc", "TEXT");
        values.put("type", "INTEGER");

        values.put("share_num", "INTEGER");

        values.put("relay_num", "INTEGER");

        values.put("play_num", "INTEGER");

        values.put("label", "TEXT");
        values.put("power", "INTEGER");

        values.put("forward_moment_id", "TEXT");
        values.put("forward_user_id", "INTEGER");

        values.put("wealth", "BIGINT");
        values.put("super_account", "INTEGER");
        values.put("grade", "INTEGER");
        values.put("gender", "INTEGER");

        values.put("birthday", "INTEGER");
        values.put("location", "TEXT");
        values.put("charm", "INTEGER");

        values.put("power_users", "TEXT");

        values.put("ext_content", "TEXT");
        values.put("commit_id", "TEXT");

        values.put("CP_USER_ID", "INTEGER");
        values.put("CP_PEER_ID", "INTEGER");
        values.put("CP_ID", "BIGINT");

        values.put("download_permission", "INTEGER");
        values.put("forward_permission", "INTEGER");
        values.put("comment_permission", "INTEGER");

        values.put("is_voted", "INTEGER");
        values.put("vote_title", "TEXT");
        values.put("vote_info", "TEXT");

        values.put("question_id", "INTEGER");
        values.put("question", "TEXT");

        // user_id and moment_id are passed as the key columns, and every lookup and delete below
        // finds a row by this same pair.
        execCreateTable(db, values, new String[]{"user_id", "moment_id"});
    }

    @Override
    public void upgradeTableToV61(SQLiteDatabase db) {
        // In SQLite, ALTER TABLE fails if the column already exists, as it does on a table built
        // by createTable. The exception is printed and swallowed, so it does not leave the
        // upgrade.
        try {
            db.execSQL("alter table t_moment_info add column ext_content text default ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upgradeTableToV97(SQLiteDatabase db) {
        try {
            // Existing rows get an empty string. A failure is logged and not rethrown.
            db.execSQL("alter table t_moment_info add column commit_id text default ''");
        } catch (Exception e) {
            Logger2.exception(e, "TableMomentInfoNew", true);
        }
    }

    @Override
    public void upgradeTableToV98(SQLiteDatabase db) {
        // All three columns default to 0 for existing rows. They share one try, so an exception
        // from one statement leaves the later ones unrun and is only logged.
        try {
            db.execSQL("alter table t_moment_info add column CP_USER_ID INTEGER default 0");
            db.execSQL("alter table t_moment_info add column CP_PEER_ID INTEGER default 0");
            db.execSQL("alter table t_moment_info add column CP_ID BIGINT default 0");
        } catch (Exception e) {
            Logger2.exception(e, "TableMomentInfoNew", true);
        }
    }

    @Override
    public void upgradeTableToV106(SQLiteDatabase db) {
        try {
            // Same single-try rule as the v98 step: the permission columns default to 0, and a
            // failing statement skips the ones after it.
            db.execSQL("alter table t_moment_info add column comment_permission INTEGER default 0");
            db.execSQL("alter table t_moment_info add column download_permission INTEGER default 0");
            db.execSQL("alter table t_moment_info add column forward_permission INTEGER default 0");
        } catch (Exception e) {
            Logger2.exception(e, "TableMomentInfoNew", true);
        }
    }

    @Override
    public void upgradeTableToV107(SQLiteDatabase db) {
        try {
            // vote_info defaults to an empty string, which parseMomentRow treats as having no vote
            // info.
            db.execSQL("alter table t_moment_info add column is_voted INTEGER default 0");
            db.execSQL("alter table t_moment_info add column vote_info TEXT default ''");
            db.execSQL("alter table t_moment_info add column vote_title TEXT default ''");
        } catch (Exception e) {
            Logger2.exception(e, "TableMomentInfoNew", true);
        }
    }

    @Override
    public void upgradeTableToV111(SQLiteDatabase db) {
        try {
            // question_id defaults to 0 and question to an empty string for rows that already
            // exist.
            db.execSQL("alter table t_moment_info add column question_id INTEGER default 0");
            db.execSQL("alter table t_moment_info add column question TEXT default ''");
        } catch (Exception e) {
            Logger2.exception(e, "TableMomentInfoNew", true);
        }
    }

    /**
     * A null or empty list returns without touching either table. Each moment's row is replaced
     * first. Then the attachments of all top-level moments are gathered and passed to
     * AttachInfoTable in one saveAttachList call. Attachments of a forwarded moment are saved
     * inside replaceMoment through saveMoment.
     */
    public void saveMomentList(List<MomentInfo> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return;
        }

        List<AttachInfo> attachInfoList = new ArrayList<>();
        for (MomentInfo moment : infoList) {
            replaceMoment(moment);
            // getMomentAttach() is used without a null check, so every moment must carry an attach
            // holder. Only a null attach list is skipped.
            List<AttachInfo> list = moment.getMomentAttach().getAttachList();
            if (list != null) {
                attachInfoList.addAll(list);
            }
        }
        DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).saveAttachList(attachInfoList);
    }

    /**
     * A null moment is ignored. Unlike saveMomentList, the attach list is passed on as it is, even
     * when it is null.
     */
    public void saveMoment(MomentInfo info) {
        if (info == null) {
            return;
        }
        replaceMoment(info);
        DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).saveAttachList(info.getMomentAttach().getAttachList());
    }

    private void replaceMoment(MomentInfo info) {
        // Replaces this moment's row and then keeps the forwarded moment in step. If the relay
        // holds a loaded forward, it is saved through saveMoment, which recurses for forwards of
        // forwards and stores their attachments. If it does not, any stored row and attachments
        // under the forward user id and forward moment id are deleted.
        execReplace(toContentValues(info));
        // 2147483645 is the type of a forwarded moment
        if (info.getType() == 2147483645) {
            MomentRelay momentRelay = info.getMomentRelay();
            MomentInfo forward = momentRelay.getForwardMoment();
            if (forward != null) {
                saveMoment(forward);
            } else {
                deleteMoment(momentRelay.getForwardUserId(), momentRelay.getForwardMomentId());
            }
        }
    }

    public List<MomentInfo> getFailedMoments() {
        // Returns the master user's moments whose state is -1 or -5, newest commit first, with no
        // row limit. Attachments are appended by readFailedMomentList.
        String sql = "select * from t_moment_info where (state = -1 or state = -5) and user_id = "
                + MasterManager.getMasterId() + " order by commit_dt desc ";
        return execRawQuery(sql, cursor -> readFailedMomentList(cursor));
    }

    public void deleteMoment(int userId, String momentId) {
        // Deletes only this row and its attachments. A moment that it forwards stays stored,
        // unlike in deleteMomentWithRelay.
        String where = "user_id = ? and moment_id = ?";
        String[] args = new String[]{String.valueOf(userId), String.valueOf(momentId)};
        execDelete(where, args);
        DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).deleteByUserAndMoment(userId, momentId);
    }

    public void deleteMomentWithRelay(MomentInfo info) {
        // Deletes the moment and its attachments, then recurses into the forwarded moment held in
        // memory. The recursion stops at a null moment, so a forward whose object was never loaded
        // stays in the table.
        if (info != null) {
            String where = "user_id = ? and moment_id = ?";
            String[] args = new String[]{String.valueOf(info.getUserId()), String.valueOf(info.getMomentId())};
            execDelete(where, args);
            DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).deleteByUserAndMoment(info.getUserId(), info.getMomentId());
            if (info.getType() == 2147483645) {
                deleteMomentWithRelay(info.getMomentRelay().getForwardMoment());
            }
        }
    }

    public MomentInfo getMoment(int userId, String momentId) {
        // Looks up one row by user id and moment id, and returns null when there is no match.
        // Attachments are queried with the same two arguments and appended to the list the parsed
        // moment already holds. Because parseMomentRow calls back here for a forwarded moment, one
        // call can resolve a whole chain of forwards.
        String sql = "select * from t_moment_info where user_id = ? and moment_id = ?";
        String[] args = new String[]{String.valueOf(userId), momentId};
        return execRawQuery(sql, args, cursor -> {
            if (!cursor.moveToFirst()) {
                return null;
            }

            MomentInfo info = parseMomentRow(cursor);
            if (info != null) {
                List<AttachInfo> attachInfoList = DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).queryByUserAndMoment(userId, momentId);
                if (attachInfoList != null) {
                    info.getMomentAttach().getAttachList().addAll(attachInfoList);
                }
            } else {
                Logger2.log("TableMomentInfoNew", "getMoment parse failed, userId = " + userId + ", momentId = " + momentId);
            }
            return info;
        });
    }

    public List<MomentInfo> getMomentList(long commitDT) {
        String selection;
        // Pages through the master user's moments with state 0, newest first, 10 rows per page. A
        // commitDT of 0 loads the first page. Any other value is a commit_dt boundary, and only
        // strictly older rows come back: passing 1000 returns rows with commit_dt 999 and below,
        // and rows equal to 1000 are excluded.
        if (commitDT != 0L) {
            selection = "select * from t_moment_info"
                    + " where state = 0"
                    + " and commit_dt < " + commitDT
                    + " and user_id = " + MasterManager.getMasterId()
                    + " order by commit_dt desc"
                    + " limit 0 , 10";
        } else {
            selection = "select * from t_moment_info where state =  0"
                    + " and user_id = " + MasterManager.getMasterId()
                    + " order by commit_dt desc"
                    + " limit 0 , 10";
        }

        MomentManager.logMoment("getMomentList commitDT : " + commitDT + "  sql : " + selection);

        return execRawQuery(selection, cursor -> {
            List<MomentInfo> momentInfoList = new ArrayList<>();
            while (cursor.moveToNext()) {
                MomentInfo info = parseMomentRow(cursor);
                // Rows that fail to parse are dropped without a log here, so a page can hold fewer
                // than 10 moments.
                if (info != null) {
                    List<AttachInfo> attachInfoList = DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).queryByUserAndMoment(info.getUserId(), info.getMomentId());
                    if (attachInfoList != null) {
                        info.getMomentAttach().getAttachList().addAll(attachInfoList);
                    }
                    momentInfoList.add(info);
                }
            }
            return momentInfoList;
        });
    }

    private ContentValues toContentValues(MomentInfo info) {
        // Flattens a MomentInfo into one row whose keys are the column names from createTable, and
        // returns null for a null moment. The like, comment, attach, uplink, share, relay,
        // property and CP holders are read directly, so each must be non-null.
        if (info == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", info.getUserId());
        values.put("user_name", info.getUserName());
        values.put("moment_id", info.getMomentId());
        values.put("state", info.getState());
        values.put("content", info.getContent());
        values.put("commit_dt", info.getCommitDT());
        values.put("last_update_dt", info.getLastUpdateDT());

        values.put("author_id", info.getAuthorId());
        values.put("author_name", info.getAuthorName());
        values.put("root_moment_id", info.getRootMomentId());
        values.put("format_desc", info.getFormatDesc());
        values.put("type", info.getType());
        values.put("power", info.getPowerType());

        values.put("play_num", info.getPlayNum());

        MomentLike momentLike = info.getMomentLike();
        values.put("commend_num", momentLike.getLikeNum());
        values.put("commend_state", momentLike.getLikeState());

        values.put("comment_num", info.getMomentComment().getCommentNum());

        // attach_num stores the count the attach holder reports. The attachments themselves are
        // saved by AttachInfoTable.
        values.put("attach_num", info.getMomentAttach().getAttachNum());

        values.put("uplink_moment_id", info.getMomentUplink().getUplinkMomentId());

        values.put("share_num", info.getMomentShare().getShareNum());

        MomentRelay momentRelay = info.getMomentRelay();
        values.put("relay_num", momentRelay.getRelayNum());
        values.put("forward_moment_id", momentRelay.getForwardMomentId());
        values.put("forward_user_id", momentRelay.getForwardUserId());

        MomentProperty momentProperty = info.getMomentProperty();
        values.put("label", momentProperty.getMomentLabel());
        values.put("wealth", momentProperty.getWealth());
        values.put("charm", momentProperty.getCharm());
        values.put("super_account", momentProperty.getSuperAccount());
        // The grade column holds the property's online minutes, and parseMomentRow reads it back
        // into setOnlineMinutes.
        values.put("grade", momentProperty.getOnlineMinutes());

        values.put("gender", momentProperty.getGender());
        values.put("birthday", momentProperty.getBirthday());
        values.put("location", momentProperty.getLocation());

        values.put("commit_id", info.getCommitID());

        values.put("CP_ID", info.getMomentCpInfo().getCpId());
        values.put("CP_USER_ID", info.getMomentCpInfo().getUserId());
        values.put("CP_PEER_ID", info.getMomentCpInfo().getPeerId());

        // Forward and download permissions are stored inverted: true is written as 0 and false as
        // 1. The comment permission is stored as given. On read, the raw integers go to the
        // setters unchanged, so mapping them back is left to MomentInfo.
        values.put("forward_permission", info.getForwardPermission() ? 0 : 1);
        values.put("comment_permission", info.getCommentPermission());
        values.put("download_permission", info.getDownloadPermission() ? 0 : 1);

        values.put("is_voted", info.getIsVoted());
        values.put("vote_title", info.getVoteTitle());
        // Stored as a JSON string. An empty string means no vote info and is skipped when reading.
        values.put("vote_info", voteInfoToJson(info.getMomentVoteInfo()));

        values.put("question_id", info.getQuestionId());
        values.put("question", info.getQuestion());

        values.put("ext_content", info.getExContent());
        values.put("power_users", info.getPowerUserString());

        return values;
    }

    private String voteInfoToJson(MomentVoteInfo info) {
        // Both a null input and a failing toJson give an empty string. parseMomentRow reads that
        // as no vote info, so a serialization error drops the vote data instead of failing the
        // save.
        if (info == null) {
            return "";
        }
        try {
            return info.toJson().toString();
        } catch (Exception e) {
            Logger2.exception(e, "TableMomentInfoNew", true);
            return "";
        }
    }

    private List<MomentInfo> readFailedMomentList(Cursor cursor) {
        List<MomentInfo> momentInfoList = new ArrayList<>();
        // Uses the same row handling as getMomentList, except that parse failures are logged. Rows
        // that fail are left out of the result.
        while (cursor.moveToNext()) {
            MomentInfo info = parseMomentRow(cursor);
            if (info != null) {
                List<AttachInfo> attachInfoList = DatabaseManager.getDataTable(AppDatabase.class, AttachInfoTable.class).queryByUserAndMoment(info.getUserId(), info.getMomentId());
                if (attachInfoList != null) {
                    info.getMomentAttach().getAttachList().addAll(attachInfoList);
                }
                momentInfoList.add(info);
            } else {
                Logger2.log("TableMomentInfoNew", "getFailedMomentList parse failed");
            }
        }
        return momentInfoList;
    }

    /**
     * 解析一条朋友圈动态
     */
    private MomentInfo parseMomentRow(Cursor cursor) {
        // Reads the row the cursor is already on, and returns null for a null cursor or an empty
        // result. Attachments are not loaded here; the callers append them. Any exception, such as
        // malformed vote JSON, is logged and makes the whole row null.
        if (cursor == null ||cursor.getCount() == 0) {
            return null;
        }
        try {
            MomentInfo info = new MomentInfo();
            info.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            info.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
            info.setMomentId(cursor.getString(cursor.getColumnIndex("moment_id")));
            info.setState(cursor.getInt(cursor.getColumnIndex("state")));
            info.setContent(cursor.getString(cursor.getColumnIndex("content")));
            info.setCommitDT(cursor.getLong(cursor.getColumnIndex("commit_dt")));
            info.setLastUpdateDT(cursor.getLong(cursor.getColumnIndex("last_update_dt")));

            info.setAuthorId(cursor.getInt(cursor.getColumnIndex("author_id")));
            info.setAuthorName(cursor.getString(cursor.getColumnIndex("author_name")));
            info.setRootMomentId(cursor.getString(cursor.getColumnIndex("root_moment_id")));
            info.setFormatDesc(cursor.getString(cursor.getColumnIndex("format_desc")));
            info.setType(cursor.getInt(cursor.getColumnIndex("type")));
            info.setPowerType(cursor.getInt(cursor.getColumnIndex("power")));

            info.setPlayNum(cursor.getInt(cursor.getColumnIndex("play_num")));
            info.setExContent(cursor.getString(cursor.getColumnIndex("ext_content")));

            info.setCommitID(cursor.getString(cursor.getColumnIndex("commit_id")));
            info.setCommentPermission(cursor.getInt(cursor.getColumnIndex("comment_permission")));
            info.setDownloadPermission(cursor.getInt(cursor.getColumnIndex("download_permission")));
            info.setForwardPermission(cursor.getInt(cursor.getColumnIndex("forward_permission")));

            MomentCpInfo momentCpInfo = info.getMomentCpInfo();
            momentCpInfo.setUserId(cursor.getInt(cursor.getColumnIndex("CP_USER_ID")));
            momentCpInfo.setPeerId(cursor.getInt(cursor.getColumnIndex("CP_PEER_ID")));
            momentCpInfo.setCpId(cursor.getLong(cursor.getColumnIndex("CP_ID")));

            MomentLike momentLike = info.getMomentLike();
            momentLike.setLikeNum(cursor.getInt(cursor.getColumnIndex("commend_num")));
            momentLike.setLikeState(cursor.getInt(cursor.getColumnIndex("commend_state")));

            info.getMomentComment().setCommentNum(cursor.getInt(cursor.getColumnIndex("comment_num")));

            info.getMomentAttach().setAttachNum(cursor.getInt(cursor.getColumnIndex("attach_num")));

            info.getMomentUplink().setUplinkMomentId(cursor.getString(cursor.getColumnIndex("uplink_moment_id")));

            info.getMomentShare().setShareNum(cursor.getInt(cursor.getColumnIndex("share_num")));

            MomentRelay momentRelay = info.getMomentRelay();
            momentRelay.setRelayNum(cursor.getInt(cursor.getColumnIndex("relay_num")));
            momentRelay.setForwardMomentId(cursor.getString(cursor.getColumnIndex("forward_moment_id")));
            momentRelay.setForwardUserId(cursor.getInt(cursor.getColumnIndex("forward_user_id")));

            // For a forwarded moment this runs a nested getMoment on the same table, which may
            // nest again. If the forwarded row is not stored, the forward stays null.
            if (info.getType() == 2147483645) {
                info.getMomentRelay().setForwardMoment(getMoment(momentRelay.getForwardUserId(), momentRelay.getForwardMomentId()));
            }

            MomentProperty momentProperty = info.getMomentProperty();
            momentProperty.setMomentLabel(cursor.getString(cursor.getColumnIndex("label")));
            momentProperty.setWealth(cursor.getLong(cursor.getColumnIndex("wealth")));
            momentProperty.setCharm(cursor.getInt(cursor.getColumnIndex("charm")));
            momentProperty.setSuperAccount(cursor.getInt(cursor.getColumnIndex("super_account")));
            momentProperty.setOnlineMinutes(cursor.getInt(cursor.getColumnIndex("grade")));
            momentProperty.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
            momentProperty.setBirthday(cursor.getInt(cursor.getColumnIndex("birthday")));
            momentProperty.setLocation(cursor.getString(cursor.getColumnIndex("location")));

            // power_users holds the string written from getPowerUserString, and MomentInfo does
            // the parsing.
            info.parsePowerUsers(cursor.getString(cursor.getColumnIndex("power_users")));

            info.setIsVoted((cursor.getInt(cursor.getColumnIndex("is_voted"))));
            info.setVoteTitle((cursor.getString(cursor.getColumnIndex("vote_title"))));

            info.setQuestionId((cursor.getInt(cursor.getColumnIndex("question_id"))));
            info.setQuestion((cursor.getString(cursor.getColumnIndex("question"))));

            // Vote info is parsed last. A null or empty column, as written by voteInfoToJson or
            // left by the v107 default, leaves the moment's vote info unset.
            String voteJson = cursor.getString(cursor.getColumnIndex("vote_info"));
            if (voteJson != null && !voteJson.isEmpty()) {
                JSONObject jsonObject = new JSONObject(voteJson);
                info.setMomentVoteInfo(MomentVoteInfo.fromJson(jsonObject));
            }

            return info;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse moment table data error. " + e.toString());
        }
        return null;
    }
}
