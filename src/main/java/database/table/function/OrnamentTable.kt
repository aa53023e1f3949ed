/*
 * Caches Ornament beans in table_ornament_bean, one row per ornament_id. createTable builds the
 * full current column list for a fresh table, while the upgradeTableToV steps add columns to older
 * tables, each wrapped in try/catch so a failing ALTER is printed or logged rather than thrown.
 * toContentValues and readOrnament map between an Ornament and a row, so their column names must
 * match createTable. toContentValues stamps last_upd_dt with the write time, and deleteExpired
 * compares against that stamp to remove stale rows. Per-type image timestamps are packed into one
 * text column on write and unpacked on read.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import ornament.model.beans.Ornament

class OrnamentTable : DatabaseTable() {
    companion object {}

    override fun getTableName(): String {
        return "table_ornament_bean"
    }

    /**
     * ornament_id is passed to execCreateTable as the key column, and toContentValues writes every
     * column listed here.
     */
    override fun createTable(database: SQLiteDatabase) {
        val columnsMap = ContentValues().apply {
            put("ornament_id", "INTEGER")
            put("ornament_name", "TEXT")
            put("ornament_type", "INTEGER")
            put("get_type", "INTEGER")
            put("get_text", "TEXT")
            put("get_value", "INTEGER")
            put("pay_gold_value", "INTEGER")
            put("pay_gift_id", "INTEGER")
            put("pay_gift_value", "INTEGER")
            put("vip_price", "INTEGER")
            put("duration", "BIGINT")
            put("is_svga", "INTEGER")
            put("begin_timestamp", "BIGINT")
            put("end_timestamp", "BIGINT")
            put("preview_timestamp", "TEXT")
            put("image_timestamp", "TEXT")
            put("android_left_image_timestamp", "TEXT")
            put("android_right_image_timestamp", "TEXT")
            put("svga_timestamp", "TEXT")
            put("mp4_timestamp", "TEXT")
            put("image_timestamp_m", "TEXT")
            put("svga_timestamp_m", "TEXT")
            put("last_upd_dt", "BIGINT")
            put("image_timestamp_list", "TEXT")
            put("special_effect_type", "INTEGER")
            put("video_left_preview_timestamp", "TEXT")
            put("android_left_zip_timestamp", "TEXT")
            put("android_left_zip_md5", "TEXT")
            put("video_right_preview_timestamp", "TEXT")
            put("android_right_zip_timestamp", "TEXT")
            put("android_right_zip_md5", "TEXT")
            put("use_left_dt", "BIGINT")
            put("use_peer_id", "BIGINT")
            put("use_upd_left_dt", "BIGINT")
            put("cfg_id", "INTEGER")
            put("is_user_left", "INTEGER")
            put("bond_card_type", "INTEGER")
            put("role_a", "TEXT")
            put("role_b", "TEXT")
            put("custom_text", "TEXT")
            put("desc_text_color", "TEXT")
            put("media_type", "INTEGER")
        }
        execCreateTable(database, columnsMap, "ornament_id")
    }

    /**
     * This builds the table with the current column list, so on such a table the later ALTER TABLE
     * steps meet columns that already exist.
     */
    override fun upgradeTableToV52(database: SQLiteDatabase) {
        createTable(database)
    }

    override fun upgradeTableToV55(database: SQLiteDatabase?) {
        // On a table built by the current createTable, last_upd_dt already exists, so this ALTER
        // throws and the catch only prints the trace. Rows that predate the column get 0, which is
        // below any cutoff deleteExpired computes from the current clock, so they count as
        // expired.
        try {
            database?.execSQL(
                "alter table ${getTableName()} add column last_upd_dt BIGINT default 0"
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun upgradeTableToV58(database: SQLiteDatabase?) {
        try {
            // The empty-string default gives older rows a value that readOrnament's non-null read
            // of image_timestamp_list accepts and parses into no entries.
            database?.execSQL(
                "alter table ${getTableName()} add column image_timestamp_list TEXT default ''"
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun upgradeTableToV60(database: SQLiteDatabase?) {
        try {
            // Both ALTERs share one try, so if the first one throws, for instance because the
            // column exists, the second one is never attempted.
            database?.execSQL(
                "alter table ${getTableName()} add column image_timestamp_m TEXT default ''"
            )
            database?.execSQL(
                "alter table ${getTableName()} add column svga_timestamp_m TEXT default ''"
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun upgradeTableToV71(database: SQLiteDatabase?) {
        try {
            database?.execSQL(
                "alter table ${getTableName()} add column mp4_timestamp text default ''"
            )
        } catch (e: java.lang.Exception) {
            // From this step on, failures are reported to Crashlytics and Logger2 instead of only
            // being printed.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    override fun upgradeTableToV84(db: SQLiteDatabase) {
        try {
            // All ten ALTERs share one try block, so the first failure skips the rest of the
            // batch. use_left_dt, use_peer_id and use_upd_left_dt are added as INTEGER while
            // createTable declares BIGINT; SQLite gives both declarations integer affinity.
            db.run {
                execSQL("alter table ${getTableName()} add column special_effect_type integer default 0")
                execSQL("alter table ${getTableName()} add column video_left_preview_timestamp text default ''")
                execSQL("alter table ${getTableName()} add column android_left_zip_timestamp text default ''")
                execSQL("alter table ${getTableName()} add column android_left_zip_md5 text default ''")
                execSQL("alter table ${getTableName()} add column video_right_preview_timestamp text default ''")
                execSQL("alter table ${getTableName()} add column android_right_zip_timestamp text default ''")
                execSQL("alter table ${getTableName()} add column android_right_zip_md5 text default ''")
                execSQL("alter table ${getTableName()} add column use_left_dt INTEGER default 0")
                execSQL("alter table ${getTableName()} add column use_peer_id INTEGER default 0")
                execSQL("alter table ${getTableName()} add column use_upd_left_dt INTEGER default 0")
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    override fun upgradeTableToV94(db: SQLiteDatabase) {
    }

    override fun upgradeTableToV95(db: SQLiteDatabase) {
        try {
            // addColumnIfMissing reads the schema first, so a column already created by
            // createTable is skipped instead of making the step throw.
            addColumnIfMissing(db = db, table = getTableName(), column = "custom_text", type = "TEXT", default = "")
            addColumnIfMissing(db = db, table = getTableName(), column = "desc_text_color", type = "TEXT", default = "")
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    override fun upgradeTableToV102(db: SQLiteDatabase) {
        try {
            addColumnIfMissing(db = db, table = getTableName(), column = "media_type", type = "INTEGER", default = "0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    override fun upgradeTableToV112(db: SQLiteDatabase) {
        try {
            // The four checks run in order inside one try, so an exception on any of them skips
            // the ones after it.
            addColumnIfMissing(db = db, table = getTableName(), column = "cfg_id", type = "INTEGER", default = "0")
            addColumnIfMissing(db = db, table = getTableName(), column = "is_user_left", type = "INTEGER", default = "0")
            addColumnIfMissing(db = db, table = getTableName(), column = "role_a", type = "TEXT", default = "")
            addColumnIfMissing(db = db, table = getTableName(), column = "role_b", type = "TEXT", default = "")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    override fun upgradeTableToV113(db: SQLiteDatabase) {
        try {
            addColumnIfMissing(db = db, table = getTableName(), column = "bond_card_type", type = "INTEGER", default = "0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    override fun upgradeTableToV115(db: SQLiteDatabase) {
        try {
            // No default is passed, so no DEFAULT clause is built and older rows hold NULL in
            // these two columns. readOrnament's getString then yields null for them.
            addColumnIfMissing(db = db, table = getTableName(), column = "android_left_image_timestamp", type = "TEXT")
            addColumnIfMissing(db = db, table = getTableName(), column = "android_right_image_timestamp", type = "TEXT")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableOrnament", true)
        }
    }

    // Runs ALTER TABLE only when PRAGMA table_info does not list the column yet
    private fun addColumnIfMissing(db: SQLiteDatabase, table: String, column: String, type: String, default: String? = null) {
        val cursor = db.rawQuery("PRAGMA table_info($table)", null)
        // use closes the cursor even when the loop breaks early or a read throws.
        val exists = cursor.use {
            var found = false
            while (it.moveToNext()) {
                if (column == it.getString(it.getColumnIndex("name"))) {
                    found = true
                    break
                }
            }
            found
        }
        if (!exists) {
            // A non-null default is always quoted. For example, column media_type, type INTEGER
            // and default "0" build ALTER TABLE table_ornament_bean ADD COLUMN media_type INTEGER
            // DEFAULT '0'. A null default builds no clause at all.
            val defaultClause = default?.let { " DEFAULT '$it'" } ?: ""
            db.execSQL("ALTER TABLE $table ADD COLUMN $column $type$defaultClause")
        }
    }

    fun save(ornament: Ornament) {
        // Every save restamps last_upd_dt with the current time through toContentValues, which
        // resets the row's expiry clock.
        execReplace(toContentValues(ornament))
    }

    fun saveAll(ornamentList: List<Ornament>) {
        // All beans are written inside one execTransaction block rather than each as a separate
        // save. Each one still gets its own currentTimeMillis stamp.
        execTransaction {
            for (bean in ornamentList) {
                val cv = toContentValues(bean)
                execReplace(cv)
            }
        }
    }

    fun clearAll() {
        execTruncateTable()
    }

    fun findById(ornamentId: Int): Ornament? {
        // Returns null when no row has this id; otherwise only the first row is mapped, by
        // readOrnament.
        return execQuery(null, "ornament_id = ?", arrayOf("$ornamentId")) { cursor ->
            if (cursor.moveToFirst().not()) return@execQuery null
            readOrnament(cursor)
        }
    }

    fun deleteExpired(expiredSecond: Long) {
        val now = System.currentTimeMillis()
        // expiredSecond is in seconds while last_upd_dt holds milliseconds, so it is scaled by
        // 1_000. With expiredSecond 86_400, the cutoff is now minus 86_400_000 ms, and every row
        // stamped at or before that instant is deleted.
        val expiredTime = now - expiredSecond * 1_000
        execDelete("last_upd_dt <= ?", arrayOf("$expiredTime"))
    }

    private fun toContentValues(bean: Ornament): ContentValues {
        // Packs mapImageTimestamp into key_value pairs joined by commas. For example, entries 1 to
        // "a" and 3 to "b" give "1_a,3_b", and an empty map gives an empty string.
        val timestampListStr = StringBuilder().apply {
            val count = bean.mapImageTimestamp.size()
            for (index in 0 until count) {
                val typeId = bean.mapImageTimestamp.keyAt(index)
                val timestamp = bean.mapImageTimestamp.valueAt(index)
                append("${typeId}_$timestamp")
                // A comma follows every entry but the last, so the string never ends with a
                // separator.
                if (count > 1 && index + 1 < count) append(",")
            }
        }
        return ContentValues().apply {
            put("ornament_id", bean.ornamentId)
            put("ornament_name", bean.ornamentName)
            put("ornament_type", bean.ornamentType)
            put("get_type", bean.getType)
            put("get_text", bean.getText)
            put("get_value", bean.getValue)
            put("pay_gold_value", bean.goldValue)
            put("pay_gift_id", bean.giftId)
            put("pay_gift_value", bean.giftValue)
            put("vip_price", bean.vipPrice)
            put("duration", bean.duration)
            put("is_svga", bean.animFormat)
            put("begin_timestamp", bean.beginDt)
            put("end_timestamp", bean.endDt)
            put("preview_timestamp", bean.previewTimestamp)
            put("image_timestamp", bean.imageTimestamp)
            put("android_left_image_timestamp", bean.leftImageTimestamp)
            put("android_right_image_timestamp", bean.rightImageTimestamp)
            put("svga_timestamp", bean.svgaTimestamp)
            put("mp4_timestamp", bean.mp4Timestamp)
            put("image_timestamp_m", bean.imageTimestampMedium)
            put("svga_timestamp_m", bean.svgaTimestampMedium)
            // This is the write time, not a bean field; deleteExpired's cutoff is compared against
            // it.
            put("last_upd_dt", System.currentTimeMillis())
            put("image_timestamp_list", timestampListStr.toString())
            put("special_effect_type", bean.specialEffectType)
            put("video_left_preview_timestamp", bean.videoLeftPreviewTimestamp)
            put("android_left_zip_timestamp", bean.leftZipTimestamp)
            put("android_left_zip_md5", bean.leftZipMd5)
            put("video_right_preview_timestamp", bean.videoRightPreviewTimestamp)
            put("android_right_zip_timestamp", bean.rightZipTimestamp)
            put("android_right_zip_md5", bean.rightZipMd5)
            put("use_left_dt", bean.useLeftDt)
            put("use_peer_id", bean.usePeerId)
            put("use_upd_left_dt", bean.useUpdLeftDt)
            put("cfg_id", bean.cfgId)
            put("is_user_left", bean.isUserLeft)
            put("bond_card_type", bean.bondCardType)
            put("role_a", bean.roleA)
            put("role_b", bean.roleB)
            put("custom_text", bean.customText)
            put("desc_text_color", bean.descTextColor)
            put("media_type", bean.mediaType)
        }
    }

    private fun readOrnament(cursor: Cursor): Ornament {
        // Reads every column except last_upd_dt, which only deleteExpired uses. A column name
        // missing from the table would make getColumnIndex fail, so these names must match
        // createTable.
        return Ornament().apply {
            ornamentId = cursor.getInt(cursor.getColumnIndex("ornament_id"))
            ornamentName = cursor.getString(cursor.getColumnIndex("ornament_name"))
            ornamentType = cursor.getInt(cursor.getColumnIndex("ornament_type"))
            getType = cursor.getInt(cursor.getColumnIndex("get_type"))
            getText = cursor.getString(cursor.getColumnIndex("get_text"))
            setGetValue(cursor.getInt(cursor.getColumnIndex("get_value")))
            goldValue = cursor.getInt(cursor.getColumnIndex("pay_gold_value"))
            this.giftId = cursor.getInt(cursor.getColumnIndex("pay_gift_id"))
            this.giftValue = cursor.getInt(cursor.getColumnIndex("pay_gift_value"))
            this.vipPrice = cursor.getInt(cursor.getColumnIndex("vip_price"))
            duration = cursor.getLong(cursor.getColumnIndex("duration"))
            animFormat = cursor.getInt(cursor.getColumnIndex("is_svga"))
            beginDt = cursor.getLong(cursor.getColumnIndex("begin_timestamp"))
            endDt = cursor.getLong(cursor.getColumnIndex("end_timestamp"))
            previewTimestamp = cursor.getString(cursor.getColumnIndex("preview_timestamp"))
            imageTimestamp = cursor.getString(cursor.getColumnIndex("image_timestamp"))
            this.leftImageTimestamp = cursor.getString(cursor.getColumnIndex("android_left_image_timestamp"))
            this.rightImageTimestamp = cursor.getString(cursor.getColumnIndex("android_right_image_timestamp"))
            svgaTimestamp = cursor.getString(cursor.getColumnIndex("svga_timestamp"))
            mp4Timestamp = cursor.getString(cursor.getColumnIndex("mp4_timestamp"))
            imageTimestampMedium = cursor.getString(cursor.getColumnIndex("image_timestamp_m"))
            svgaTimestampMedium = cursor.getString(cursor.getColumnIndex("svga_timestamp_m"))
            specialEffectType = cursor.getInt(cursor.getColumnIndex("special_effect_type"))
            videoLeftPreviewTimestamp = cursor.getString(cursor.getColumnIndex("video_left_preview_timestamp"))
            leftZipTimestamp = cursor.getString(cursor.getColumnIndex("android_left_zip_timestamp"))
            leftZipMd5 = cursor.getString(cursor.getColumnIndex("android_left_zip_md5"))
            videoRightPreviewTimestamp = cursor.getString(cursor.getColumnIndex("video_right_preview_timestamp"))
            rightZipTimestamp = cursor.getString(cursor.getColumnIndex("android_right_zip_timestamp"))
            rightZipMd5 = cursor.getString(cursor.getColumnIndex("android_right_zip_md5"))
            useLeftDt = cursor.getInt(cursor.getColumnIndex("use_left_dt"))
            usePeerId = cursor.getInt(cursor.getColumnIndex("use_peer_id"))
            useUpdLeftDt = cursor.getInt(cursor.getColumnIndex("use_upd_left_dt"))
            cfgId = cursor.getInt(cursor.getColumnIndex("cfg_id"))
            isUserLeft = cursor.getInt(cursor.getColumnIndex("is_user_left"))
            bondCardType = cursor.getInt(cursor.getColumnIndex("bond_card_type"))
            roleA = cursor.getString(cursor.getColumnIndex("role_a"))
            roleB = cursor.getString(cursor.getColumnIndex("role_b"))
            customText = cursor.getString(cursor.getColumnIndex("custom_text"))
            descTextColor = cursor.getString(cursor.getColumnIndex("desc_text_color"))
            mediaType = cursor.getInt(cursor.getColumnIndex("media_type"))

            // The !! throws if image_timestamp_list is NULL. toContentValues always stores a
            // string here, and the V58 column default is ''.
            val timestampListStr = cursor.getString(cursor.getColumnIndex("image_timestamp_list"))!!
            // Reverses the packing in toContentValues: "1_a,3_b" calls setImageTimestamp(1, "a"),
            // then setImageTimestamp(3, "b"). An empty string splits into one empty piece with a
            // single part, which is skipped. Any timestamp containing "_" is skipped the same way,
            // and a non-numeric key makes toInt throw.
            timestampListStr.split(",").forEach { typeTimestamp ->
                val splitArr = typeTimestamp.split("_")
                if (splitArr.count() == 2) setImageTimestamp(splitArr[0].toInt(), splitArr[1])
            }
        }
    }
}
