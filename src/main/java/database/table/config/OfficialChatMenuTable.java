/*
 * Caches the preset official chat menus in t_cfg_official_chat_menu, one row per menu with title,
 * text, type and level limits. replaceMenus inserts the given menus inside execTransaction without
 * deleting old rows, and clearMenus is the separate call that empties the table. getMenus reads
 * every row back into an OMMapSync keyed by type.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.lmkit.utils.OMMapSync;

import common.configtable.model.OfficialChatMenu;

import java.util.List;

public class OfficialChatMenuTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_cfg_official_chat_menu";
    }

    /**
     * A null or empty list writes nothing, so the stored menus are kept.
     */
    public void replaceMenus(final List<OfficialChatMenu> menus) {
        if (menus == null || menus.isEmpty())
            return;
        execTransaction(() -> {
            insertMenus(menus);
        });
    }

    /**
     * getColumnIndex returns -1 for a column absent from the result. If any limit column is
     * missing, every row is skipped and the map comes back empty.
     */
    public OMMapSync getMenus() {
        return execQueryFullAll(cursor -> {
            OMMapSync menus = new OMMapSync<>();
            while (cursor.moveToNext()) {
                int titleIndex = cursor.getColumnIndex("title");
                int textIndex = cursor.getColumnIndex("text");
                int typeIndex = cursor.getColumnIndex("type");
                int isFlagIndex = cursor.getColumnIndex("is_limit_flag");
                int onlineIndex = cursor.getColumnIndex("online_grade_limit");
                int wealthIndex = cursor.getColumnIndex("wealth_value_limit");
                if (titleIndex == -1 || textIndex == -1 || typeIndex == -1 || isFlagIndex == -1 || onlineIndex == -1 || wealthIndex == -1)
                    continue;
                String title = cursor.getString(titleIndex);
                String text = cursor.getString(textIndex);
                int type = cursor.getInt(typeIndex);
                int isFlag = cursor.getInt(isFlagIndex);
                long onlineLv = cursor.getLong(onlineIndex);
                long wealthLv = cursor.getLong(wealthIndex);
                menus.put(type, new OfficialChatMenu(title, type, text, isFlag, onlineLv, wealthLv));
            }
            return menus;
        });
    }

    public void clearMenus() {
        execTruncateTable();
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("title", "TEXT");
        values.put("text", "TEXT"); //预设文本内容
        values.put("type", "INTEGER"); //类型，唯一关键字
        values.put("is_limit_flag", "INTEGER");//是否有等级限制的标记
        values.put("online_grade_limit", "BIGINT");//在线等级限制
        values.put("wealth_value_limit", "BIGINT");//财富等级限制
        // No key column is given, so nothing at this level stops two rows from sharing a type.
        execCreateTable(db, values);
    }

    /**
     * Appends one row per menu; nothing here removes existing rows.
     */
    private void insertMenus(List<OfficialChatMenu> menus) {
        for (OfficialChatMenu menu : menus) {
            ContentValues values = new ContentValues();
            values.put("title", menu.getTitle());
            values.put("text", menu.getText());
            values.put("type", menu.getType());
            values.put("is_limit_flag", menu.getLimit());
            values.put("online_grade_limit", menu.getOnlineGradeLimit());
            values.put("wealth_value_limit", menu.getWealthValueLimit());
            execInsert(values);
        }
    }

    /**
     * The three alters share one try block. If the first throws, for example because the column
     * already exists, the other two never run. Existing rows get 0 for each added column.
     */
    @Override
    public void upgradeTableToV93(SQLiteDatabase db) {
        try {
            db.execSQL("alter table t_cfg_official_chat_menu add column is_limit_flag INTEGER default 0");
            db.execSQL("alter table t_cfg_official_chat_menu add column online_grade_limit BIGINT default 0");
            db.execSQL("alter table t_cfg_official_chat_menu add column wealth_value_limit BIGINT default 0");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
