/*
 * Keeps a list of recently used stickers and returns the newest ones as StickerDetailsBean
 * objects. saveRecentSticker runs saveSticker inside execTransaction. saveSticker counts rows with
 * the same id, name and package, then either updates them with a fresh timestamp or inserts a new
 * row. queryRecentStickers reads them back newest first.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import ornament.model.StickerDetailsBean;

public class RecentEmojiTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_recent_emoji";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("emoji_id", "INTEGER");
        values.put("emoji_name", "TEXT");
        values.put("emoji_inserttime", "BIGINT");
        values.put("pkg_id", "INTEGER");
        values.put("field_emoji_type", "INTEGER");
        // No key columns are passed, so one row per sticker depends on the count-then-update steps
        // in saveSticker.
        execCreateTable(db, values);
    }

    public boolean deleteSticker(int stickerId) {
        // Every row with this emoji_id is removed whatever its name or pkg_id, and true is
        // returned even when no row matched.
        execDelete("emoji_id = ? ", new String[]{String.valueOf(stickerId)});
        return true;
    }

    public List<StickerDetailsBean> queryRecentStickers() {
        // The limit rides on the order-by argument, so the result is the 24 most recently saved
        // rows, newest first; emoji_inserttime only orders them and is not copied into the bean.
        return execQuery(null, null, null, null, null, "emoji_inserttime desc limit 24", cursor -> {
            List<StickerDetailsBean> recentEmojis = new ArrayList<>();
            while (cursor.moveToNext()) {
                int emojiId = cursor.getInt(cursor.getColumnIndex("emoji_id"));
                String emojiName = cursor.getString(cursor.getColumnIndex("emoji_name"));
                int pkgId = cursor.getInt(cursor.getColumnIndex("pkg_id"));
                int stickerType = cursor.getInt(cursor.getColumnIndex("field_emoji_type"));

                StickerDetailsBean bean = new StickerDetailsBean();
                bean.setPkgId(pkgId);
                bean.setStickerId(emojiId);
                bean.setStickerName(emojiName);
                bean.setStickerType(stickerType);

                recentEmojis.add(bean);
            }
            return recentEmojis;
        });
    }

    private void saveSticker(StickerDetailsBean sticker) {
        String[] whereArgs = {String.valueOf(sticker.getStickerId()), sticker.getStickerName(), String.valueOf(sticker.getPkgId())};

        // count(1) yields one row holding the match count, read from column 0; the 0 fallback
        // covers a cursor with no row.
        int stickerExists = execRawQuery("select count(1) from " + getTableName() + " where emoji_id = ? AND emoji_name = ? and pkg_id=?", whereArgs, cursor -> cursor.moveToNext() ? cursor.getInt(0) : 0);

        ContentValues values = new ContentValues();
        values.put("emoji_id", sticker.getStickerId());
        values.put("emoji_name", sticker.getStickerName());
        // The timestamp is refreshed on every save, so a sticker used again moves to the top of
        // queryRecentStickers.
        values.put("emoji_inserttime", System.currentTimeMillis());
        values.put("pkg_id", sticker.getPkgId());
        values.put("field_emoji_type", sticker.getStickerType());

        if (stickerExists > 0) {
            execUpdate(values, "emoji_id = ? AND emoji_name = ? and pkg_id=?", whereArgs);
        } else {
            execInsert(values);
        }
    }

    public boolean saveRecentSticker(StickerDetailsBean bean) {
        if (bean == null) {
            return false;
        }
        execTransaction(() -> saveSticker(bean));
        return true;
    }

    @Override
    public void upgradeTableToV60(SQLiteDatabase db) {
        try {
            // Rows from before this column read type 0; on a table built by createTable the column
            // already exists, the ALTER throws, and the catch lets the upgrade go on.
            db.execSQL("alter table t_recent_emoji add column field_emoji_type integer default 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
