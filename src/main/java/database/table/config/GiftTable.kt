/*
 * Keeps a local copy of GiftBean records in a SQLite table built on DatabaseTable. replaceGifts
 * calls execTruncateTable and then inserts the given list, all inside one execTransaction block.
 * queryGifts reads every row back into GiftBean objects. createTable, the insert and the read all
 * use the column constants, and upgradeTableToV58 adds the three image timestamp columns to older
 * tables.
 */
package database.table.config

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import gift.model.GiftBean

class GiftTable : DatabaseTable() {
    companion object {
        private const val TABLE_NAME = "t_cfg_gift_bean"

        private const val COLUMN_GIFT_ID = "gift_id"
        private const val COLUMN_GIFT_NAME = "gift_name"
        private const val COLUMN_GIFT_PRICE = "gift_price"
        private const val COLUMN_GIFT_CHARM = "gift_charm"
        private const val COLUMN_GIFT_POINT = "gift_point"
        private const val COLUMN_GIFT_UNIT = "gift_unit"
        private const val COLUMN_GIFT_TYPE_ID = "gift_type_id"
        private const val COLUMN_GIFT_TYPE_NAME = "gift_type_name"
        private const val COLUMN_GIFT_STATIC_IMAGE_SMALL_TIMESTAMP = "gift_static_image_small_timestamp"
        private const val COLUMN_GIFT_STATIC_IMAGE_MEDIUM_TIMESTAMP = "gift_static_image_medium_timestamp"
        private const val COLUMN_GIFT_STATIC_IMAGE_LARGE_TIMESTAMP = "gift_static_image_large_timestamp"

        /**
         * Reads from the cursor's current position until moveToNext returns false, building one
         * GiftBean per row, so an empty result gives an empty list. The unit and the timestamps go
         * through setter methods rather than property assignments.
         */
        private fun readGiftBeans(cursor: Cursor): List<GiftBean> {
            val giftBeans = arrayListOf<GiftBean>()

            while (cursor.moveToNext()) {
                val giftId = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_ID))
                val giftName = cursor.getString(cursor.getColumnIndex(COLUMN_GIFT_NAME))
                val giftPrice = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_PRICE))
                val giftCharm = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_CHARM))
                val giftPoint = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_POINT))
                val giftUnit = cursor.getString(cursor.getColumnIndex(COLUMN_GIFT_UNIT))
                val giftTypeId = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_TYPE_ID))
                val giftTypeName = cursor.getString(cursor.getColumnIndex(COLUMN_GIFT_TYPE_NAME))
                val giftStaticSmallTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_GIFT_STATIC_IMAGE_SMALL_TIMESTAMP))
                val giftStaticMediumTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_GIFT_STATIC_IMAGE_MEDIUM_TIMESTAMP))
                val giftStaticLargeTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_GIFT_STATIC_IMAGE_LARGE_TIMESTAMP))

                val giftBean = GiftBean(giftId).apply {
                    this.giftName = giftName
                    this.giftPrice = giftPrice
                    this.giftCharm = giftCharm
                    this.giftPoint = giftPoint
                    setUnit(giftUnit)
                    this.giftType = giftTypeId
                    this.giftTypeName = giftTypeName
                    setmStaticSmallTimeStamp(giftStaticSmallTimestamp)
                    setmStaticMediumTimestamp(giftStaticMediumTimestamp)
                    setmStaticLargeTimestamp(giftStaticLargeTimestamp)
                }

                giftBeans.add(giftBean)
            }

            return giftBeans
        }

        /**
         * Runs inside the execTransaction block opened by replaceGifts. It calls execTruncateTable
         * before inserting, so the new list replaces the old rows instead of being merged with
         * them; each gift is then inserted with its own execInsert call, in list order.
         */
        private fun insertGifts(table: GiftTable, giftBeans: List<GiftBean>) {
            table.execTruncateTable()

            giftBeans.forEach {
                val contentValues = ContentValues()
                contentValues.put(COLUMN_GIFT_ID, it.giftID)
                contentValues.put(COLUMN_GIFT_NAME, it.giftName)
                contentValues.put(COLUMN_GIFT_PRICE, it.giftPrice)
                contentValues.put(COLUMN_GIFT_CHARM, it.giftCharm)
                contentValues.put(COLUMN_GIFT_POINT, it.giftPoint)
                contentValues.put(COLUMN_GIFT_UNIT, it.giftUnit)
                contentValues.put(COLUMN_GIFT_TYPE_ID, it.giftType)
                contentValues.put(COLUMN_GIFT_TYPE_NAME, it.giftTypeName)
                contentValues.put(COLUMN_GIFT_STATIC_IMAGE_SMALL_TIMESTAMP, it.getmStaticSmallTimeStamp())
                contentValues.put(COLUMN_GIFT_STATIC_IMAGE_MEDIUM_TIMESTAMP, it.getmStaticMediumTimestamp())
                contentValues.put(COLUMN_GIFT_STATIC_IMAGE_LARGE_TIMESTAMP, it.getmStaticLargeTimestamp())

                table.execInsert(contentValues)
            }
        }
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * The ContentValues serves only as a map from column name to SQL type; gift_id is passed as
     * the last argument to execCreateTable.
     */
    override fun createTable(db: SQLiteDatabase) {
        ContentValues().let {
            it.put(COLUMN_GIFT_ID, "INTEGER")
            it.put(COLUMN_GIFT_NAME, "TEXT")
            it.put(COLUMN_GIFT_PRICE, "INTEGER")
            it.put(COLUMN_GIFT_CHARM, "INTEGER")
            it.put(COLUMN_GIFT_POINT, "INTEGER")
            it.put(COLUMN_GIFT_UNIT, "TEXT")
            it.put(COLUMN_GIFT_TYPE_ID, "INTEGER")
            it.put(COLUMN_GIFT_TYPE_NAME, "TEXT")
            it.put(COLUMN_GIFT_STATIC_IMAGE_SMALL_TIMESTAMP, "BIGINT")
            it.put(COLUMN_GIFT_STATIC_IMAGE_MEDIUM_TIMESTAMP, "BIGINT")
            it.put(COLUMN_GIFT_STATIC_IMAGE_LARGE_TIMESTAMP, "BIGINT")

            execCreateTable(db, it, COLUMN_GIFT_ID)
        }
    }

    /**
     * There is no try/catch here, so a failing ALTER, such as one for a column that already
     * exists, propagates to the caller, and any column added by an earlier statement stays. ${0}
     * is plain Kotlin interpolation, so each statement ends in default 0, and existing rows get 0
     * for the new timestamps.
     */
    override fun upgradeTableToV58(database: SQLiteDatabase?) {
        if (database == null) return

        //新增礼物小、中、大图片时间戳
        database.execSQL("alter table $tableName add column $COLUMN_GIFT_STATIC_IMAGE_SMALL_TIMESTAMP BIGINT default ${0}")
        database.execSQL("alter table $tableName add column $COLUMN_GIFT_STATIC_IMAGE_MEDIUM_TIMESTAMP BIGINT default ${0}")
        database.execSQL("alter table $tableName add column $COLUMN_GIFT_STATIC_IMAGE_LARGE_TIMESTAMP BIGINT default ${0}")
    }

    /**
     * A null or empty list returns early, so passing an empty list keeps the old rows instead of
     * clearing the table.
     */
    fun replaceGifts(giftBeens: List<GiftBean>?) {
        if (giftBeens.isNullOrEmpty()) return

        execTransaction {
            insertGifts(this@GiftTable, giftBeens)
        }
    }

    /**
     * Returns an empty list when execQueryFullAll yields null.
     */
    fun queryGifts(): List<GiftBean> {
        return execQueryFullAll { cursor -> readGiftBeans(cursor) } ?: emptyList()
    }
}
