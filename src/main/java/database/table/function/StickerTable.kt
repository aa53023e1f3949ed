/*
 * Caches sticker package metadata in SQLite, one row per package id. Writes go through
 * toContentValues, which stamps each row with the current time in last_upd_dt, and then through
 * execReplace; saveStickers wraps many such writes in one transaction. Reads take the first
 * matching row and map it back with readSticker. deleteExpired uses the stored time to drop rows
 * older than a given age. Upgrades create the table at version 52 and add the time column at
 * version 55.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import ornament.model.StickerBean

/**
 * 表情表
 */
class StickerTable : DatabaseTable() {

    companion object {
        private const val STICKER_PACKAGE_TABLE = "table_sticker_bean" // 表情表

        /**
         * Column names spell pgk as written; renaming them would no longer match the columns in
         * existing databases.
         */
        private const val COL_PKG_ID = "pgk_id"
        private const val COL_PKG_NAME = "pgk_name"
        private const val COL_PKG_TYPE = "pkg_type"
        private const val COL_PAY_TYPE = "pay_type"
        private const val COL_PAY_PRICE = "pay_price"
        private const val COL_PAY_DAYS = "pay_days"
        private const val COL_VIP_PRICE = "vip_price"
        private const val COL_PREVIEW_STATIC_TIMESTAMP = "preview_static_timestamp" // 预览静态
        private const val COL_PREVIEW_DYNAMIC_TIMESTAMP = "preview_dynamic_timestamp" // 预览动态
        private const val COL_LOGO_TIMESTAMP = "logo_timestamp"
        private const val COL_LAST_UPD_DT = "last_upd_dt" // 数据最后缓存时间
    }

    override fun getTableName() = STICKER_PACKAGE_TABLE

    override fun createTable(db: SQLiteDatabase) {
        val values = ContentValues().apply {
            put(COL_PKG_ID, "INTEGER")
            put(COL_PKG_NAME, "TEXT")
            put(COL_PKG_TYPE, "INTEGER")
            put(COL_PAY_TYPE, "INTEGER")
            put(COL_PAY_PRICE, "INTEGER")
            put(COL_PAY_DAYS, "INTEGER")
            put(COL_VIP_PRICE, "INTEGER")
            put(COL_PREVIEW_STATIC_TIMESTAMP, "TEXT")
            put(COL_PREVIEW_DYNAMIC_TIMESTAMP, "TEXT")
            put(COL_LOGO_TIMESTAMP, "TEXT")
            put(COL_LAST_UPD_DT, "BIGINT")
        }
        // COL_PKG_ID is handed to execCreateTable along with the column types; findByPkgId looks
        // rows up by that column.
        execCreateTable(db, values, COL_PKG_ID)
    }

    fun clearAll() {
        execTruncateTable()
    }

    // 保存单个表情包信息
    fun saveSticker(bean: StickerBean) {
        val contentValues = toContentValues(bean)
        execReplace(contentValues)
    }

    // 保存多个表情包信息
    fun saveStickers(stickers: List<StickerBean>) {
        execTransaction {
            replaceAllStickers(stickers)
        }
    }

    private fun replaceAllStickers(stickers: List<StickerBean>) {
        for (sticker in stickers) {
            val contentValues = toContentValues(sticker)
            execReplace(contentValues)
        }
    }

    // 查询某个具体的表情包信息
    fun findByPkgId(pkgId: Int): StickerBean? {
        // The id is bound as a string argument; the result is null when no row matches.
        val select = "$COL_PKG_ID = ?"
        val args = arrayOf("$pkgId")
        return execQuery(null, select, args) {
            return@execQuery readFirstSticker(it)
        }
    }

    // 删除过期的表情，params -> 过期时间 单位：秒
    fun deleteExpired(params: Long) {
        val select = "$COL_LAST_UPD_DT <= ?"
        // The cutoff is the current time in milliseconds minus the age in seconds times 1000. With
        // params 3600 and a current time of 10,000,000, rows stamped at or before 6,400,000 are
        // deleted. Rows still holding the default 0 from the version 55 column fall below any
        // positive cutoff.
        val args = arrayOf("${System.currentTimeMillis() - params.times(1000)}")
        execDelete(select, args)
    }

    /**
     * Reads only the first row, even if several match.
     */
    private fun readFirstSticker(it: Cursor): StickerBean? {
        var sticker: StickerBean? = null
        if (it.moveToFirst()) {
            sticker = readSticker(it)
        }
        return sticker
    }

    private fun toContentValues(bean: StickerBean): ContentValues {
        return ContentValues().apply {
            put(COL_PKG_ID, bean.pkgId)
            put(COL_PKG_NAME, bean.pkgName)
            put(COL_PKG_TYPE, bean.pkgType)
            put(COL_PAY_TYPE, bean.payType)
            put(COL_PAY_PRICE, bean.payPrice)
            put(COL_PAY_DAYS, bean.payDays)
            put(COL_VIP_PRICE, bean.payVipPrice)
            put(COL_PREVIEW_STATIC_TIMESTAMP, bean.previewStaticTimestamp)
            put(COL_PREVIEW_DYNAMIC_TIMESTAMP, bean.previewDynamicTimestamp)
            put(COL_LOGO_TIMESTAMP, bean.logoTimestamp)
            // The timestamp is taken at write time, not from the bean, so every save refreshes the
            // row's age.
            put(COL_LAST_UPD_DT, System.currentTimeMillis())
        }
    }

    /**
     * last_upd_dt is not read back into the bean.
     */
    private fun readSticker(it: Cursor): StickerBean {
        return StickerBean().apply {
            pkgId = it.getInt(it.getColumnIndex(COL_PKG_ID))
            pkgName = it.getString(it.getColumnIndex(COL_PKG_NAME))
            pkgType = it.getInt(it.getColumnIndex(COL_PKG_TYPE))
            payType = it.getInt(it.getColumnIndex(COL_PAY_TYPE))
            payPrice = it.getInt(it.getColumnIndex(COL_PAY_PRICE))
            payDays = it.getInt(it.getColumnIndex(COL_PAY_DAYS))
            payVipPrice = it.getInt(it.getColumnIndex(COL_VIP_PRICE))

            previewStaticTimestamp = it.getString(it.getColumnIndex(COL_PREVIEW_STATIC_TIMESTAMP))
            previewDynamicTimestamp = it.getString(it.getColumnIndex(COL_PREVIEW_DYNAMIC_TIMESTAMP))
            logoTimestamp = it.getString(it.getColumnIndex(COL_LOGO_TIMESTAMP))
        }
    }

    override fun upgradeTableToV52(db: SQLiteDatabase) {
        // The table first appears at version 52, so upgrading to it just runs the normal create.
        createTable(db)
    }

    override fun upgradeTableToV55(db: SQLiteDatabase?) {
        try {
            // Existing rows get 0 for the new column; any exception from the statement is printed
            // and swallowed, so the upgrade continues.
            db?.execSQL("alter table $STICKER_PACKAGE_TABLE add column $COL_LAST_UPD_DT BIGINT default 0")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
