/*
 * Keeps enter-room effect beans in one SQLite table: buildContentValues flattens a bean into
 * columns, and cursor2Model reads a row back into a new bean. query matches the id column and
 * keeps only the first row. Deletes also match on id, except deleteExpired, which removes rows by
 * the last_upd_dt write stamp. createTable builds the full column set, while the
 * upgradeTableToV88, V112 and V113 hooks add later columns to an existing table with ALTER TABLE,
 * and V78 runs createTable.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.BaseDatabaseTable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ornament.model.EnterRoomSEBean
import logging.Logger2

class EnterRoomSETable : BaseDatabaseTable<Any?>() {

    companion object

    /**
     * Matches the stored id column against the bean's ornamentID, the same field
     * buildContentValues writes into id, so a bean removes exactly the row it was saved as.
     */
    private fun deleteById(model: EnterRoomSEBean) {
        execDelete("id=?", arrayOf(model.ornamentID.toString()))
    }

    /**
     * Only the first row is mapped. If several rows share an id, the rest are ignored, and an
     * empty cursor gives null rather than throwing.
     */
    private fun readFirstModel(cursor: Cursor): EnterRoomSEBean? {
        if (cursor.moveToFirst()) {
            return cursor2Model(cursor)
        }
        return null
    }

    override fun getTableName(): String {
        return "table_enter_room_se"
    }

    /**
     * Each key is a column name and each value its SQL type. The keys must stay in step with
     * cursor2Model and buildContentValues, because those two look columns up by the same literal
     * names. The third argument to execCreateTable names id, the column that every lookup and
     * delete here filters on.
     */
    override fun createTable(db: SQLiteDatabase) {
        val columns = ContentValues()
        columns.put("id", "INTEGER")
        columns.put("name", "TEXT")
        columns.put("type", "INTEGER")
        columns.put("weight", "INTEGER")
        columns.put("get_type", "INTEGER")
        columns.put("get_value", "INTEGER")
        columns.put("get_text", "TEXT")
        columns.put("pay_gold_value", "INTEGER")
        columns.put("pay_gift_value", "INTEGER")
        columns.put("pay_gift_id", "INTEGER")
        columns.put("duration", "BIGINT")
        columns.put("animation_duration", "INTEGER")
        columns.put("user_name_color", "TEXT")
        columns.put("desc_text_color", "TEXT")
        columns.put("begin_timestamp", "BIGINT")
        columns.put("end_timestamp", "BIGINT")
        columns.put("insert_timestamp", "BIGINT")
        columns.put("preview_timestamp", "BIGINT")
        columns.put("left_image_timestamp_l", "BIGINT")
        columns.put("right_image_timestamp_l", "BIGINT")
        columns.put("left_image_timestamp", "BIGINT")
        columns.put("right_image_timestamp", "BIGINT")
        columns.put("last_upd_dt", "BIGINT")


        columns.put("special_effect_type", "INTEGER")
        columns.put("video_left_preview_timestamp","TEXT")
        columns.put("android_left_zip_timestamp","TEXT")
        columns.put("android_left_zip_md5","TEXT")
        columns.put("video_right_preview_timestamp","TEXT")
        columns.put("android_right_zip_timestamp","TEXT")
        columns.put("android_right_zip_md5","TEXT")
        columns.put("wealthColor","TEXT")

        columns.put("cfg_id", "INTEGER")
        columns.put("is_user_left", "INTEGER")
        columns.put("bond_card_type", "INTEGER")
        columns.put("role_a", "TEXT")
        columns.put("role_b", "TEXT")
        execCreateTable(db, columns, "id")
    }

    /**
     * Every column is looked up by name, so column order in the table does not matter. The first
     * eight constructor arguments are positional, though, so their order must match the bean's
     * constructor. get_value is read with getLong even though it is declared INTEGER, and the
     * *_timestamp columns of the newer video and zip fields are read as strings because they were
     * created as TEXT.
     */
    override fun cursor2Model(cursor: Cursor): EnterRoomSEBean {
        val id = cursor.getInt(cursor.getColumnIndex("id"))
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val type = cursor.getInt(cursor.getColumnIndex("type"))
        val weight = cursor.getInt(cursor.getColumnIndex("weight"))
        val getType = cursor.getInt(cursor.getColumnIndex("get_type"))
        val getValue = cursor.getLong(cursor.getColumnIndex("get_value"))
        val getText = cursor.getString(cursor.getColumnIndex("get_text"))
        val payGoldValue = cursor.getInt(cursor.getColumnIndex("pay_gold_value"))
        val payGiftValue = cursor.getInt(cursor.getColumnIndex("pay_gift_value"))
        val payGiftId = cursor.getInt(cursor.getColumnIndex("pay_gift_id"))
        val duration = cursor.getLong(cursor.getColumnIndex("duration"))
        val animationDuration = cursor.getInt(cursor.getColumnIndex("animation_duration"))
        val userNameColor = cursor.getString(cursor.getColumnIndex("user_name_color"))
        val descTextColor = cursor.getString(cursor.getColumnIndex("desc_text_color"))
        val beginTimestamp = cursor.getLong(cursor.getColumnIndex("begin_timestamp"))
        val endTimestamps = cursor.getLong(cursor.getColumnIndex("end_timestamp"))
        val insertTimestamp = cursor.getLong(cursor.getColumnIndex("insert_timestamp"))
        val previewTimestamp = cursor.getLong(cursor.getColumnIndex("preview_timestamp"))
        val leftImageTimestampB = cursor.getLong(cursor.getColumnIndex("left_image_timestamp_l"))
        val rightImageTimestampB = cursor.getLong(cursor.getColumnIndex("right_image_timestamp_l"))
        val leftImageTimestamp = cursor.getLong(cursor.getColumnIndex("left_image_timestamp"))
        val rightImageTimestamp = cursor.getLong(cursor.getColumnIndex("right_image_timestamp"))



        val specialEffectType = cursor.getInt(cursor.getColumnIndex("special_effect_type"))
        val videoLeftPreviewTimestamp = cursor.getString(cursor.getColumnIndex("video_left_preview_timestamp"))
        val androidLeftZipTimestamp = cursor.getString(cursor.getColumnIndex("android_left_zip_timestamp"))
        val androidLeftZipMd5 = cursor.getString(cursor.getColumnIndex("android_left_zip_md5"))
        val videoRightPreviewTimestamp = cursor.getString(cursor.getColumnIndex("video_right_preview_timestamp"))
        val androidRightZipTimestamp = cursor.getString(cursor.getColumnIndex("android_right_zip_timestamp"))
        val androidRightZipMd5 = cursor.getString(cursor.getColumnIndex("android_right_zip_md5"))
        val cfgId = cursor.getInt(cursor.getColumnIndex("cfg_id"))
        val isUserLeft = cursor.getInt(cursor.getColumnIndex("is_user_left"))
        val bondCardType = cursor.getInt(cursor.getColumnIndex("bond_card_type"))
        val roleA = cursor.getString(cursor.getColumnIndex("role_a"))
        val roleB = cursor.getString(cursor.getColumnIndex("role_b"))
        val wealthColor = cursor.getString(cursor.getColumnIndex("wealthColor"))
        // Fields not stored in the table keep the bean's defaults
        return EnterRoomSEBean(
            id, name, type, weight, getType, getValue, getText, payGoldValue,
            payGiftValue = payGiftValue, payGiftID = payGiftId,
            duration = duration, animDuration = animationDuration, userNameColor = userNameColor, descTextColor = descTextColor,
            beginTimestamp = beginTimestamp, endTimestamp = endTimestamps, insertTimestamp = insertTimestamp, previewTimestamp = previewTimestamp,
            leftImageTimestampBig = leftImageTimestampB, rightImageTimestampBig = rightImageTimestampB,
            leftImageTimestamp = leftImageTimestamp, rightImageTimestamp = rightImageTimestamp, specialEffectType = specialEffectType,
            videoLeftPreviewTimestamp = videoLeftPreviewTimestamp, leftZipTimestamp = androidLeftZipTimestamp, leftZipMd5 = androidLeftZipMd5,
            videoRightPreviewTimestamp = videoRightPreviewTimestamp, rightZipTimestamp = androidRightZipTimestamp, rightZipMd5 = androidRightZipMd5,
            cfgId = cfgId, isUserLeft = isUserLeft, bondCardType = bondCardType, roleA = roleA, roleB = roleB, wealthColor = wealthColor)
    }

    /**
     * The base class is typed on Any?, so the bean is recovered by an unchecked cast. Passing null
     * or any other type makes the cast throw before any values are built.
     */
    override fun model2ContentValues(t: Any?): ContentValues {
        return buildContentValues(t as EnterRoomSEBean)
    }

    /**
     * The delete is handed to runOnThread instead of running inline, so the row may still be
     * present right after this returns.
     */
    fun deleteModel(model: EnterRoomSEBean) {
        runOnThread { deleteById(model) }
    }

    /**
     * Same cast rule as model2ContentValues: only an EnterRoomSEBean gets through to deleteModel.
     */
    override fun delete(t: Any?) {
        deleteModel(t as EnterRoomSEBean)
    }

    /**
     * Binds the id as a string argument and lets readFirstModel map the result, so a missing id
     * yields null.
     */
    override fun query(id: Int): EnterRoomSEBean? {
        return execQuery(
            null,
            "id = ?",
            arrayOf(
                id.toString()
            ), this::readFirstModel
        )
    }

    /**
     * Runs on the caller's thread, unlike deleteModel. The cutoff is now minus the tolerance, and
     * rows at or before it are removed. For example, with now = 1,000,000 ms and a tolerance of
     * 600,000 ms, every row whose last_upd_dt is 400,000 or less is deleted, and a row written at
     * 400,001 survives.
     */
    fun deleteExpired(expiredTolerance: Long) {
        execDelete(
            "last_upd_dt <= ?", arrayOf(
                (System.currentTimeMillis() - expiredTolerance).toString()
            )
        )
    }

    /**
     * last_upd_dt is not taken from the bean. It is set to the current time on every build, so
     * each save restarts that row's expiry clock for deleteExpired. The remaining keys mirror
     * createTable one for one, with bean fields such as ornamentID, leftZipTimestamp and
     * animDuration going to id, android_left_zip_timestamp and animation_duration.
     */
    protected fun buildContentValues(model: EnterRoomSEBean): ContentValues {
        val values = ContentValues()
        values.put("id", model.ornamentID)
        values.put("name", model.ornamentName)
        values.put("type", model.ornamentType)
        values.put("weight", model.ornamentWeight)
        values.put("get_type", model.getType)
        values.put("get_value", model.getValue)
        values.put("get_text", model.getText)
        values.put("pay_gold_value", model.payGoldValue)
        values.put("pay_gift_value", model.payGiftValue)
        values.put("pay_gift_id", model.payGiftID)
        values.put("duration", model.duration)
        values.put("animation_duration", model.animDuration)
        values.put("user_name_color", model.userNameColor)
        values.put("desc_text_color", model.descTextColor)
        values.put("begin_timestamp", model.beginTimestamp)
        values.put("end_timestamp", model.endTimestamp)
        values.put("insert_timestamp", model.insertTimestamp)
        values.put("preview_timestamp", model.previewTimestamp)
        values.put("left_image_timestamp_l", model.leftImageTimestampBig)
        values.put("right_image_timestamp_l", model.rightImageTimestampBig)
        values.put("left_image_timestamp", model.leftImageTimestamp)
        values.put("right_image_timestamp", model.rightImageTimestamp)
        values.put("last_upd_dt", System.currentTimeMillis())


        values.put("special_effect_type", model.specialEffectType)
        values.put("video_left_preview_timestamp", model.videoLeftPreviewTimestamp)
        values.put("android_left_zip_timestamp", model.leftZipTimestamp)
        values.put("android_left_zip_md5", model.leftZipMd5)
        values.put("video_right_preview_timestamp", model.videoRightPreviewTimestamp)
        values.put("android_right_zip_timestamp", model.rightZipTimestamp)
        values.put("android_right_zip_md5", model.rightZipMd5)
        values.put("cfg_id", model.cfgId)
        values.put("is_user_left", model.isUserLeft)

        values.put("bond_card_type", model.bondCardType)
        values.put("role_a", model.roleA)
        values.put("role_b", model.roleB)
        values.put("wealthColor", model.wealthColor)
        return values
    }

    /**
     * All eight ALTER statements share one try. If any of them throws, for example because the
     * column already exists after a fresh createTable, the statements after it are skipped. The
     * exception is then recorded to Crashlytics and Logger2 instead of stopping the upgrade.
     */
    override fun upgradeTableToV88(db: SQLiteDatabase) {
        try {
            db.execSQL("alter table " + getTableName() + " add column special_effect_type integer default 0")
            db.execSQL("alter table " + getTableName() + " add column video_left_preview_timestamp text default ''")
            db.execSQL("alter table " + getTableName() + " add column android_left_zip_timestamp text default ''")
            db.execSQL("alter table " + getTableName() + " add column android_left_zip_md5 text default ''")
            db.execSQL("alter table " + getTableName() + " add column video_right_preview_timestamp text default ''")
            db.execSQL("alter table " + getTableName() + " add column android_right_zip_timestamp text default ''")
            db.execSQL("alter table " + getTableName() + " add column android_right_zip_md5 text default ''")
            db.execSQL("alter table " + getTableName() + " add column wealthColor text default ''")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "table_enter_room_se", true)
        }
    }

    /**
     * Adds four of the later columns in a single try, with the same skip-on-first-failure
     * behaviour as upgradeTableToV88. bond_card_type is added separately in upgradeTableToV113.
     */
    override fun upgradeTableToV112(db: SQLiteDatabase) {
        try {
            db.execSQL("alter table " + getTableName() + " add column cfg_id integer default 0")
            db.execSQL("alter table " + getTableName() + " add column is_user_left integer default 0")
            db.execSQL("alter table " + getTableName() + " add column role_a text default ''")
            db.execSQL("alter table " + getTableName() + " add column role_b text default ''")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "table_enter_room_se", true)
        }
    }


    /**
     * Builds the whole current schema through createTable, so a table made here already has the
     * columns that the later ALTER hooks try to add. A null database is skipped silently.
     */
    override fun upgradeTableToV78(db: SQLiteDatabase?) {
        db?.let {
            createTable(it)
        }
    }


    /**
     * A single ALTER in its own try, so a failure here cannot skip any other column. A null
     * database does nothing.
     */
    override fun upgradeTableToV113(db: SQLiteDatabase?) {
        db?.let {
            try {
                it.execSQL("alter table " + getTableName() + " add column bond_card_type integer default 0")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger2.exception(e, "table_enter_room_se", true)
            }
        }
    }

}
