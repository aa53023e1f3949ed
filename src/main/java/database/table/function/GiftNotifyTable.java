/*
 * Stores incoming gift notifications in a local SQLite table and reads them back, both as the ones
 * whose animation has not played and as a history paged by arrival time. Writes go through
 * saveGiftNotify. A notify with product id 0 and a non-empty gift list becomes one row per gift;
 * any other notify becomes a single row, which is merged on (flag, reach_dt, seq_id) when flag is
 * positive. Both readers build one GiftNotify per row, so a notify with several gifts comes back
 * as several objects. markPlayed and markAllPlayed set play_anim to 1, and cleanExpired trims the
 * table down to about its newest 100 arrival times.
 */
package database.table.function;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import gift.model.Gift;
import gift.model.GiftNotify;

import java.util.ArrayList;
import java.util.List;

public class GiftNotifyTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "table_gift_notify";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_id", "INTEGER");
        values.put("user_name", "TEXT");
        values.put("gift_id", "INTEGER");
        values.put("gift_count", "INTEGER");
        values.put("give_module", "TINYINT");
        values.put("reach_dt", "INTEGER");
        values.put("play_anim", "TINYINT");
        values.put("product_id", "INTEGER");
        values.put("flag", "INTEGER");
        values.put("product_cnt", "INTEGER");
        values.put("seq_id", "BIGINT");

        execCreateTable(db, values);
    }

    @Override
    public void upgradeTableToV96(SQLiteDatabase db) {
        // Rows that existed before the upgrade read seq_id as 0. Any failure, such as the column
        // already existing, is printed and swallowed so the upgrade goes on.
        try {
            db.execSQL("alter table table_gift_notify add column seq_id BIGINT default 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空表
     */
    public void clearAll() {
        execTruncateTable();
    }

    /**
     * 除去旧数据
     */
    public void cleanExpired() {
        // The cutoff read and the delete run in one transaction, so both see the same rows.
        execTransaction(() -> {
            String sql = "select * from table_gift_notify order by reach_dt desc limit 100";
            int reach_dt = execRawQuery(sql, cursor -> {
                // The query sorts newest first and is limited to 100 rows, so the last row holds
                // the 100th newest reach_dt. With fewer than 100 rows it holds the oldest one. An
                // empty table gives -1 and skips the delete.
                if (cursor.moveToLast()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow("reach_dt"));
                }
                return -1;
            });
            if (reach_dt != -1) {
                // Only rows strictly older than the cutoff go, so rows that share the cutoff time
                // stay and more than 100 rows can remain. Example: 150 rows with distinct times
                // lose the 50 oldest, while 80 rows lose none.
                execDelete("reach_dt < ?", new String[]{String.valueOf(reach_dt)});
            }
        });
    }

    /**
     * 获取未播动画的送礼通知
     */
    public List<GiftNotify> getUnplayedNotifies() {
        // Rows with a null play_anim count as unplayed, the same as 0. That covers single-row
        // notifies, because saveGiftNotify does not write play_anim for them.
        return execQuery(null, "play_anim is null or play_anim = 0", cursor -> {
            List<GiftNotify> list = new ArrayList<>(0);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                int resId = cursor.getInt(cursor.getColumnIndexOrThrow("gift_id"));
                int bid = cursor.getInt(cursor.getColumnIndexOrThrow("gift_count"));
                long reach_dt = cursor.getLong(cursor.getColumnIndexOrThrow("reach_dt"));
                int play_anim = cursor.getInt(cursor.getColumnIndexOrThrow("play_anim"));
                int product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
                int giveModule = cursor.getInt(cursor.getColumnIndex("give_module"));
                int productCount = cursor.getInt(cursor.getColumnIndex("product_cnt"));
                long seq_id = cursor.getLong(cursor.getColumnIndex("seq_id"));

                // A row with neither a product id nor a gift id is skipped. A gift is attached
                // only when both its id and its count are non-zero, so a product row gives a
                // notify with an empty gift list.
                if (product_id != 0 || resId != 0) {
                    GiftNotify giftNotify = new GiftNotify(id, name, reach_dt);
                    giftNotify.setProductId(product_id);
                    giftNotify.setProductCount(productCount);
                    giftNotify.setGiveModule(giveModule);
                    giftNotify.setIsPlayedAnim(play_anim == 1);
                    giftNotify.setSeqId(seq_id);

                    if (resId != 0 && bid != 0) {
                        giftNotify.addGift(resId, bid);
                    }

                    list.add(giftNotify);
                }
            }
            return list;
        });
    }

    public List<GiftNotify> getRecentNotifies(long reach_dt) {
        // reach_dt works as a paging cursor. A value of 0 gives an empty selection and loads the
        // newest 20 rows. Any other value loads the 20 newest rows strictly older than it, for
        // example the reach_dt of the last item on the page before.
        return execQuery(null, reach_dt != 0 ? "reach_dt<" + reach_dt : "", null, null, null, "reach_dt desc", "20", cursor -> {
            List<GiftNotify> list = new ArrayList<>(0);
            while (cursor.moveToNext()) {
                int giverId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                int resId = cursor.getInt(cursor.getColumnIndexOrThrow("gift_id"));
                int bid = cursor.getInt(cursor.getColumnIndexOrThrow("gift_count"));
                long reach_dt1 = cursor.getLong(cursor.getColumnIndexOrThrow("reach_dt"));
                int play_anim = cursor.getInt(cursor.getColumnIndexOrThrow("play_anim"));
                int product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
                int product_give_module = cursor.getInt(cursor.getColumnIndex("give_module"));
                int productCount = cursor.getInt(cursor.getColumnIndex("product_cnt"));
                long seq_id = cursor.getLong(cursor.getColumnIndex("seq_id"));

                // Uses the same skip and gift-attach rules as getUnplayedNotifies.
                if (product_id != 0 || resId != 0) {
                    GiftNotify giftNotify = new GiftNotify(giverId, name, reach_dt1);
                    giftNotify.setGiveModule(product_give_module);
                    giftNotify.setProductId(product_id);
                    giftNotify.setProductCount(productCount);
                    giftNotify.setIsPlayedAnim(play_anim == 1);
                    giftNotify.setSeqId(seq_id);

                    if (resId != 0 && bid != 0) {
                        giftNotify.addGift(resId, bid);
                    }

                    list.add(giftNotify);
                }
            }
            return list;
        });
    }

    /**
     * 全部标记以播
     */
    public void markAllPlayed() {
        ContentValues values = new ContentValues();
        values.put("play_anim", 1);
        // A null selection updates every row.
        execUpdate(values, null, null);
    }

    /**
     * 标记以播
     */
    public void markPlayed(int userId, long reach_dt) {
        // A userId or reach_dt that is zero or negative updates nothing.
        if (userId > 0 && reach_dt > 0) {
            ContentValues values = new ContentValues();
            values.put("play_anim", 1);
            execUpdate(values, "reach_dt=? and product_id=?", new String[]{String.valueOf(reach_dt), String.valueOf(userId)});
        }
    }

    /**
     * 保存礼物通知
     */
    public void saveGiftNotify(GiftNotify giftNotify) {
        if (giftNotify == null) return;

        // Gift rows are written only when product id is 0 and the list has items. A notify with
        // product id 0 and an empty gift list falls through to the single-row branch.
        if (giftNotify.getProductId() == 0 && !giftNotify.getGiftList().isEmpty()) {
            // 礼物列表逐条存入
            execTransaction(() -> insertGifts(giftNotify));
        } else {
            ContentValues values = new ContentValues();
            values.put("user_id", giftNotify.getGiverID());
            values.put("user_name", giftNotify.getGiverName());
            values.put("reach_dt", giftNotify.getGiveDT());
            values.put("product_id", giftNotify.getProductId());
            values.put("give_module", giftNotify.getGiveModule());
            values.put("flag", giftNotify.getFlag());
            values.put("product_cnt", giftNotify.getProductCount());
            values.put("seq_id", giftNotify.getSeqId());
            // The single row carries no gift_id, gift_count or play_anim.
            saveNotify(giftNotify.getFlag(), giftNotify.getGiveDT(), giftNotify.getSeqId(), values);
        }
    }

    private void insertGifts(GiftNotify giftNotify) {
        for (Gift gift : giftNotify.getGiftList()) {
            ContentValues values = new ContentValues();
            values.put("user_id", giftNotify.getGiverID());
            values.put("user_name", giftNotify.getGiverName());
            values.put("reach_dt", giftNotify.getGiveDT());
            values.put("product_id", giftNotify.getProductId());
            values.put("flag", giftNotify.getFlag());
            values.put("gift_id", gift.getGiftId());
            values.put("gift_count", gift.getGiftCount());
            // Each gift row is stored as already played, so getUnplayedNotifies treats these rows
            // as played.
            values.put("play_anim", 1);
            values.put("give_module", giftNotify.getGiveModule());
            values.put("product_cnt", giftNotify.getProductCount());
            values.put("seq_id", giftNotify.getSeqId());
            // There is no duplicate check here, so saving the same notify twice stores every gift
            // twice.
            execInsert(values);
        }
    }

    private void saveNotify(int flag, long reachDate, long seqId, ContentValues values) {
        // A positive flag upserts inside a transaction, matching on (flag, reach_dt, seq_id). A
        // flag of zero or less always inserts a new row.
        if (flag > 0) {
            execTransaction(() -> upsertNotify(flag, reachDate, seqId, values));
        } else {
            execInsert(values);
        }
    }

    private void upsertNotify(int flag, long reachDate, long seqId, ContentValues values) {
        // The count query and the update share one args array, so they match the same rows. When
        // the count is above 0, every matching row is overwritten with the new values.
        String[] args = new String[]{String.valueOf(flag), String.valueOf(reachDate), String.valueOf(seqId)};
        String sql = "select count(*) from " + getTableName() + " where flag = ? and reach_dt = ? and seq_id = ?";
        int count = execRawQuery(sql, args, cursor -> cursor.moveToNext() ? cursor.getInt(0) : 0);

        if (count > 0) {
            execUpdate(values, "flag = ? and reach_dt = ? and seq_id = ?", args);
        } else {
            execInsert(values);
        }
    }
}
