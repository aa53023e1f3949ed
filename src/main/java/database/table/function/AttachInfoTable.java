/*
 * Stores attachment rows for a moment and maps them to and from AttachInfo objects. Writes go from
 * AttachInfo through toContentValues to execReplace, and saveAttachList wraps a whole list in one
 * execTransaction. Reads run a raw query whose cursor readAttachList turns into a list through
 * toAttachInfo. Rows are picked by user_id plus moment_id, which both the query and the delete
 * filter on, while attach_idx orders the result.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import moment.model.AttachInfo;

/**
 * 附件
 */
public class AttachInfoTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_attach_info";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_id", "INTEGER");                   //用户ID
        values.put("moment_id", "TEXT");                    //时刻唯一id
        values.put("attach_idx", "INTEGER");                //附件序号
        values.put("attach_type", "INTEGER");               //类型
        values.put("attach_name", "TEXT");                  //名称
        values.put("attach_size", "INTEGER");               //大小
        values.put("commit_dt", "BIGINT");                  //提交时间
        values.put("upload_state", "INTEGER");              //上传状态
        values.put("assist", "TEXT");                       //备用字段
        // The third argument names user_id, moment_id and attach_idx together, the triple that
        // picks out one attachment of one moment for one user.
        execCreateTable(db, values, new String[]{"user_id", "moment_id", "attach_idx"});
    }

    /**
     * Returns null for a null input instead of an empty ContentValues; each key must match a
     * column name in createTable exactly.
     */
    private ContentValues toContentValues(AttachInfo attachInfo) {
        if (attachInfo == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", attachInfo.getUserId());       //用户ID
        values.put("moment_id", attachInfo.getMomentId());   //时刻唯一id
        values.put("attach_idx", attachInfo.getAttachIDX());//附件序号
        values.put("attach_type", attachInfo.getAttachType());       //类型
        values.put("attach_name", attachInfo.getAttachName());       //名称
        values.put("attach_size", attachInfo.getAttachSize());        //大小
        values.put("commit_dt", attachInfo.getCommitDT());//提交时间
        values.put("upload_state", attachInfo.getUploadState());                  //上传状态
        values.put("assist", attachInfo.getAssist());                       //备用字段
        return values;
    }

    /**
     * Every column is looked up by name, so the cursor must select all of them, as the select * in
     * queryByUserAndMoment does.
     */
    private AttachInfo toAttachInfo(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        AttachInfo attachInfo = new AttachInfo();
        attachInfo.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
        attachInfo.setMomentId(cursor.getString(cursor.getColumnIndex("moment_id")));
        attachInfo.setAttachIDX(cursor.getInt(cursor.getColumnIndex("attach_idx")));
        attachInfo.setAttachType(cursor.getInt(cursor.getColumnIndex("attach_type")));
        attachInfo.setAttachName(cursor.getString(cursor.getColumnIndex("attach_name")));
        // attach_size is declared INTEGER but read as a float; SQLite converts the stored value,
        // so 2048 comes back as 2048.0.
        attachInfo.setAttachSize(cursor.getFloat(cursor.getColumnIndex("attach_size")));
        attachInfo.setCommitDT(cursor.getLong(cursor.getColumnIndex("commit_dt")));
        attachInfo.setUploadState(cursor.getInt(cursor.getColumnIndex("upload_state")));
        attachInfo.setAssist(cursor.getString(cursor.getColumnIndex("assist")));
        return attachInfo;
    }

    private List<AttachInfo> readAttachList(Cursor cursor) {
        List<AttachInfo> attachInfoList = new ArrayList<>();
        // On a fresh cursor moveToNext starts before the first row, so each row is visited once;
        // an empty result gives an empty list, never null.
        while (cursor.moveToNext()) {
            AttachInfo attachInfo = toAttachInfo(cursor);
            if (attachInfo != null) {
                attachInfoList.add(attachInfo);
            }
        }
        return attachInfoList;
    }

    private void replaceAttachList(List<AttachInfo> attachInfoList) {
        for (AttachInfo attachInfo : attachInfoList) {
            execReplace(toContentValues(attachInfo));
        }
    }

    public List<AttachInfo> queryByUserAndMoment(int userId, String momentId) {
        // userId is turned into a string because selection arguments are strings; ordering by
        // attach_idx returns attachments 0, 1, 2 in that order whatever order they were saved in.
        return execRawQuery("select * from t_attach_info where user_id = ? and moment_id = ? order by attach_idx", new String[]{String.valueOf(userId), momentId}, this::readAttachList);
    }

    public void saveAttachList(final List<AttachInfo> list) {
        // A null or empty list returns before any transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        execTransaction(() -> replaceAttachList(list));
    }

    public void deleteByUserAndMoment(int userId, String momentId) {
        // Removes every attachment of the moment, whatever its attach_idx.
        execDelete("user_id = ? and moment_id = ?", new String[]{String.valueOf(userId), momentId});
    }

}
