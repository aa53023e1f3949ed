package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import privilege.model.PrivilegeNewData;

/**
 * 特权信息表
 */
public class PrivilegeInfoTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_privilege_info";
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("content", "TEXT");
        values.put("type", "TINYINT");
        values.put("data", "TEXT");
        execCreateTable(database, values);
    }

    /**
     * 获取所有特权数据
     *
     * @return List
     */
    public List<PrivilegeNewData> queryAll() {
        return execQueryFullAll(cursor -> {
            // 靠 LinkedHashMap 进行去重
            LinkedHashMap<String, PrivilegeNewData> map = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                String data = cursor.getString(cursor.getColumnIndex("data"));

                PrivilegeNewData privilegeNewData = new PrivilegeNewData();
                privilegeNewData.setDescription(content);
                privilegeNewData.setPrivilegeType(type);
                privilegeNewData.setData(data);

                map.put(keyOf(privilegeNewData), privilegeNewData);
            }
            return new ArrayList<>(map.values());
        });
    }

    /**
     * 保存特权数据，同类型同数据的旧记录会被替换
     */
    public void saveAll(List<PrivilegeNewData> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        execTransaction(() -> replaceAll(items));
    }

    private void replaceAll(List<PrivilegeNewData> items) {
        for (PrivilegeNewData item : items) {
            if (item == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            String content = item.getDescription();
            int type = item.getPrivilegeType();
            String data = item.getData();
            execDelete("type = ? and data = ?", new String[]{String.valueOf(type), data});
            values.put("content", content);
            values.put("type", type);
            values.put("data", data);
            execInsert(values);
        }
    }

    private static String keyOf(PrivilegeNewData item) {
        return item.getPrivilegeType() + "\u0001" + String.valueOf(item.getData());
    }
}
