/*
 * Caches GoodsItem records as rows of table_bubble_bean and reads them back. bubbleToValues and
 * readBubble are the two halves of one column-to-field mapping, and saving one item, saving a
 * batch and looking up one item all go through them. Every write also stamps last_upd_dt with the
 * current time, which deleteExpired later treats as the age of the row. The upgradeTableTo methods
 * bring older schemas forward: V52 creates the whole table, while V55 and V92 add columns to an
 * existing one.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import shop2.GoodsItem
import cn.velmeria.common.torvedor.db.DatabaseTable
import logging.Logger2

class BubbleBeanTable : DatabaseTable() {

    fun truncate() {
        execTruncateTable()
    }

    override fun getTableName(): String {
        return "table_bubble_bean"
    }

    /**
     * The ContentValues here map column names to SQL types rather than holding data;
     * execCreateTable receives bubble_id as its key column, and getBubble filters on that same
     * column.
     */
    public override fun createTable(database: SQLiteDatabase) {
        val columns = ContentValues()
        columns.put("bubble_id", "INTEGER")
        columns.put("bubble_name", "TEXT")
        columns.put("gold_cnt", "INTEGER")
        columns.put("pay_gift_id", "INTEGER")
        columns.put("pay_gift_cnt", "INTEGER")
        columns.put("vip_price", "INTEGER")
        columns.put("bubble_color", "TEXT")
        columns.put("border_color", "TEXT")
        columns.put("at_color", "TEXT")
        columns.put("bubble_type", "INTEGER")
        columns.put("bubble_limit", "BIGINT")
        columns.put("bubble_available", "INTEGER")
        columns.put("begin_timestamp", "BIGINT")
        columns.put("end_timestamp", "BIGINT")
        columns.put("insert_timestamp", "BIGINT")
        //预览
        columns.put("preview_timestamp", "INTEGER")
        columns.put("preview_timestamp_webp", "INTEGER")

        columns.put("left_timestamp", "INTEGER")
        columns.put("right_timestamp", "INTEGER")
        columns.put("barrage_timestamp", "INTEGER")

        // No GoodsItem field fills this column: bubbleToValues writes the save time in
        // milliseconds, and deleteExpired compares against it.
        columns.put("last_upd_dt", "BIGINT")

        columns.put("bubble_show_type", "INTEGER")
        columns.put("left_frame_anim_timestamp", "INTEGER")
        columns.put("right_frame_anim_timestamp", "INTEGER")

        execCreateTable(database, columns, "bubble_id")
    }

    /**
     * execReplace receives every column, so saving again with the same bubble_id writes the whole
     * row anew, including a fresh last_upd_dt.
     */
    fun saveBubble(bubbleBean: GoodsItem) {
        val columns = bubbleToValues(bubbleBean)
        execReplace(columns)
    }

    fun saveBubbles(bubbleBeanList: List<GoodsItem>) {
        // Every item is written inside one execTransaction block, so the batch is written together
        // rather than as a series of separate commits.
        execTransaction {
            insertBubbles(bubbleBeanList, this@BubbleBeanTable)
        }
    }

    /**
     * The null projection selects all columns, and only rows whose bubble_id equals buildId are
     * matched.
     */
    fun getBubble(buildId: Int): GoodsItem? {
        return execQuery(
            null,
            "bubble_id = ?",
            arrayOf(buildId.toString())
        ) { cursor ->
            mapFirstBubble(this@BubbleBeanTable, cursor)
        }
    }

    /**
     * 删除超过n秒未更新的冒泡数据
     */
    fun deleteExpired(seconds: Long) {
        // Converts seconds to milliseconds to match last_upd_dt. For example, seconds = 3600 gives
        // 3,600,000, so every row last saved an hour or more before now is removed. Rows that only
        // have the V55 default of 0 fall under any cutoff that is not before the epoch.
        val time = seconds * 1000L
        val deleteTime = System.currentTimeMillis() - time
        execDelete(
            "last_upd_dt <= ?", arrayOf(deleteTime.toString())
        )
    }

    private fun mapFirstBubble(table: BubbleBeanTable, cursor: Cursor): GoodsItem? {
        // moveToFirst is false on an empty cursor, which is how getBubble returns null for an
        // unknown id; if several rows match, only the first is mapped.
        return if (cursor.moveToFirst()) table.readBubble(cursor) else null
    }

    private fun insertBubbles(bubbleBeanList: List<GoodsItem>, table: BubbleBeanTable) {
        // Each item becomes its own replace inside the caller's transaction, and an empty list
        // writes nothing.
        for (bean in bubbleBeanList) {
            val columns = table.bubbleToValues(bean)
            table.execReplace(columns)
        }
    }

    /**
     * Fields are read by column name, and several columns feed a GoodsItem field with a different
     * name, such as haveCount from pay_gift_id or iconUrl from preview_timestamp. This pairing
     * must stay identical to bubbleToValues, or values end up in other fields after a save and
     * reload.
     */
    private fun readBubble(cursor: Cursor): GoodsItem {
        val bean = GoodsItem()
        bean.goodsId = cursor.getInt(cursor.getColumnIndex("bubble_id"))
        bean.name = cursor.getString(cursor.getColumnIndex("bubble_name"))
        bean.goldCount = cursor.getInt(cursor.getColumnIndex("gold_cnt"))
        bean.haveCount = cursor.getInt(cursor.getColumnIndex("pay_gift_id"))
        bean.limit = cursor.getInt(cursor.getColumnIndex("pay_gift_cnt"))
        bean.soldCount = cursor.getInt(cursor.getColumnIndex("vip_price"))
        bean.color = cursor.getString(cursor.getColumnIndex("bubble_color"))
        bean.borderColor = cursor.getString(cursor.getColumnIndex("border_color"))
        bean.atColor = cursor.getString(cursor.getColumnIndex("at_color"))
        bean.payType = cursor.getInt(cursor.getColumnIndex("bubble_type"))
        // updateTime is kept in bubble_limit; last_upd_dt is never read back into the item.
        bean.updateTime = cursor.getLong(cursor.getColumnIndex("bubble_limit"))
        bean.available = cursor.getInt(cursor.getColumnIndex("bubble_available"))
        bean.beginTime = cursor.getLong(cursor.getColumnIndex("begin_timestamp"))
        bean.endTime = cursor.getLong(cursor.getColumnIndex("end_timestamp"))
        bean.insertTimestamp = cursor.getLong(cursor.getColumnIndex("insert_timestamp"))
        bean.iconUrl = cursor.getString(cursor.getColumnIndex("preview_timestamp"))

        bean.pictureUrl = cursor.getString(cursor.getColumnIndex("preview_timestamp_webp"))
        bean.brand = cursor.getString(cursor.getColumnIndex("left_timestamp"))
        bean.shopName = cursor.getString(cursor.getColumnIndex("right_timestamp"))
        bean.barrageTimestamp = cursor.getString(cursor.getColumnIndex("barrage_timestamp"))
        bean.buyCount = cursor.getInt(cursor.getColumnIndex("bubble_show_type"))
        bean.description = cursor.getString(cursor.getColumnIndex("left_frame_anim_timestamp"))
        bean.remark = cursor.getString(cursor.getColumnIndex("right_frame_anim_timestamp"))
        return bean
    }

    /**
     * The keys must match the column names declared in createTable; each entry mirrors the field
     * read for that column in readBubble.
     */
    private fun bubbleToValues(bubbleBean: GoodsItem): ContentValues {
        val columns = ContentValues()
        columns.put("bubble_id", bubbleBean.goodsId)
        columns.put("bubble_name", bubbleBean.name)
        columns.put("gold_cnt", bubbleBean.goldCount)
        columns.put("pay_gift_id", bubbleBean.haveCount)
        columns.put("pay_gift_cnt", bubbleBean.limit)
        columns.put("vip_price", bubbleBean.soldCount)
        columns.put("bubble_color", bubbleBean.color)
        columns.put("border_color", bubbleBean.borderColor)
        columns.put("at_color", bubbleBean.atColor)
        columns.put("bubble_type", bubbleBean.payType)
        columns.put("bubble_limit", bubbleBean.updateTime)
        columns.put("bubble_available", bubbleBean.available)

        columns.put("begin_timestamp", bubbleBean.beginTime)
        columns.put("end_timestamp", bubbleBean.endTime)

        columns.put("insert_timestamp", bubbleBean.insertTimestamp)

        columns.put("preview_timestamp", bubbleBean.iconUrl)

        columns.put("preview_timestamp_webp", bubbleBean.pictureUrl)

        columns.put("left_timestamp", bubbleBean.brand)
        columns.put("right_timestamp", bubbleBean.shopName)
        columns.put("barrage_timestamp", bubbleBean.barrageTimestamp)

        // Set from the clock instead of from the item, so every save restarts the row's age as
        // seen by deleteExpired.
        columns.put("last_upd_dt", System.currentTimeMillis())
        columns.put("bubble_show_type", bubbleBean.buyCount)
        columns.put("left_frame_anim_timestamp", bubbleBean.description)
        columns.put("right_frame_anim_timestamp", bubbleBean.remark)
        return columns
    }

    public override fun upgradeTableToV52(database: SQLiteDatabase) {
        // Builds the full current column set, including the columns that the V55 and V92 steps add
        // by ALTER.
        createTable(database)
    }


    public override fun upgradeTableToV55(database: SQLiteDatabase?) {
        try {
            // If last_upd_dt already exists, the ALTER throws and the exception is only printed,
            // so the upgrade continues. Existing rows get 0 as their update time.
            database?.execSQL("alter table table_bubble_bean add column last_upd_dt BIGINT default 0")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun upgradeTableToV92(database: SQLiteDatabase?) {
        try {
            // The four ALTERs run in order inside one try block. Any failure skips the remaining
            // ALTERs and is logged through Logger2, and that includes a null database failing at
            // !!.
            database!!.execSQL("alter table table_bubble_bean add column preview_timestamp_webp integer default 0")
            database.execSQL("alter table table_bubble_bean add column bubble_show_type tinyint default 0")
            database.execSQL("alter table table_bubble_bean add column left_frame_anim_timestamp integer default 0")
            database.execSQL("alter table table_bubble_bean add column right_frame_anim_timestamp integer default 0")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.exception(e, "table_bubble_bean", true)
        }
    }

    companion object
}
