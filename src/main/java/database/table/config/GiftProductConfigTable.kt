/*
 * Stores gift product records in a local SQLite table and keeps that table's schema current across
 * database versions. createTable pairs each column name with its SQL type. Each versioned upgrade
 * hook either builds the table fresh or appends columns with defaults, so rows saved earlier still
 * read back. Writes flow from a GiftProduct through toContentValues into execReplace, and
 * saveProducts batches them inside one execTransaction. Reads run the other way, from a cursor row
 * through readProduct into a new GiftProduct. Columns are matched only by string across
 * createTable, the upgrade SQL, toContentValues and readProduct, so all four must be changed
 * together.
 */
package database.table.config

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import cn.velmeria.common.torvedor.db.DatabaseTable

import com.google.firebase.crashlytics.FirebaseCrashlytics

import gift.model.GiftProduct

import logging.Logger2

/**
 * Each instance reaches the database only through helpers inherited from DatabaseTable, such as
 * execCreateTable, execQuery, execQueryAll, execReplace and execTransaction, all aimed at the
 * table named by getTableName.
 */
class GiftProductConfigTable : DatabaseTable() {
    /**
     * Upgrading to version 79 creates the table with the full column set defined in createTable,
     * including the columns that the later upgrade steps also add.
     */
    override fun upgradeTableToV79(db: SQLiteDatabase) {
        createTable(db)
    }


    override fun upgradeTableToV81(database: SQLiteDatabase?) {
        // The column is added with default '', so a row stored before this step reads back
        // productSloganUrl as an empty string rather than null. Any SQL error, such as the column
        // already existing, is caught, reported to Crashlytics and logged instead of aborting the
        // upgrade. A null database turns each call into a no-op through the safe call.
        try {
            database?.execSQL("alter table t_cfg_pre_gift_product add column product_slogan_url TEXT default ''")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProductConfig", true)
        }
    }

    override fun upgradeTableToV84(database: SQLiteDatabase?) {
        // All four statements share one try block. If one throws, the statements after it are not
        // run, and the error is only reported and logged. Rows that already exist get 0 in each
        // column that is added.
        try {
            database?.execSQL("alter table t_cfg_pre_gift_product add column static_highlight_s_ts TEXT default 0")
            database?.execSQL("alter table t_cfg_pre_gift_product add column static_highlight_l_ts TEXT default 0")
            database?.execSQL("alter table t_cfg_pre_gift_product add column animate_highlight_mp4_ts TEXT default 0")
            database?.execSQL("alter table t_cfg_pre_gift_product add column highlight_avatar_count INTEGER default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProductConfig", true)
        }
    }

    override fun upgradeTableToV99(database: SQLiteDatabase?) {
        // This step follows the same pattern as the earlier ones. Rows that already exist get
        // update_dt and token_dt of 0, which readProduct returns as 0L and 0.
        try {
            database?.execSQL("alter table t_cfg_pre_gift_product add column update_dt BIGINT default 0")
            database?.execSQL("alter table t_cfg_pre_gift_product add column token_dt INTEGER default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProductConfig", true)
        }
    }

    /**
     * The upgrade SQL above hardcodes this same table name, so renaming it here alone would leave
     * those statements pointing at the old name.
     */
    override fun getTableName(): String {
        return "t_cfg_pre_gift_product"
    }

    override fun createTable(db: SQLiteDatabase) {

        // The map holds the schema, not row data: each key is a column name and each value is that
        // column's SQL type string, all handed to execCreateTable.
        val contentValues = ContentValues().apply {
            put("product_id", "INTEGER")
            put("product_name", "TEXT")
            put("product_type", "INTEGER")
            put("product_tag", "TEXT")
            put("product_desc", "TEXT")
            put("product_url", "TEXT")
            put("series_id", "INTEGER")
            put("product_price", "INTEGER")
            put("room_anim_type", "TINYINT")
            put("me_anim_type", "TINYINT")
            put("product_weight", "INTEGER")
            put("product_begin_date", "BIGINT")
            put("product_end_date", "BIGINT")
            put("product_is_valid", "TINYINT")
            put("product_is_new", "TINYINT")
            put("shop_id", "INTEGER")
            put("is_svga", "TINYINT")
            put("gift_count", "INTEGER")
            put("gift_id", "INTEGER")

            put("image_static_small_timestamp", "BIGINT")
            put("image_static_medium_timestamp", "BIGINT")
            put("image_static_large_timestamp", "BIGINT")
            put("animate_svga_timestamp", "BIGINT")
            put("animate_webp_timestamp", "BIGINT")
            put("sound_timestamp", "BIGINT")
            put("animate_mp4_timestamp", "BIGINT")
            put("available_type", "INTEGER")

            put("available_value", "INTEGER")
            put("product_slogan_url", "TEXT")

            put("static_highlight_s_ts", "BIGINT")
            put("static_highlight_l_ts", "BIGINT")
            put("animate_highlight_mp4_ts", "BIGINT")
            put("highlight_avatar_count", "TINYINT")

            put("update_dt", "BIGINT")
            put("token_dt", "INTEGER")
        }
        // product_id is passed as the extra column argument to execCreateTable. getProduct selects
        // rows by this same column.
        execCreateTable(db, contentValues, "product_id")

    }

    /**
     * 获取所有礼物信息
     *
     * @return 礼物列表
     */
    fun getAllProducts(): List<GiftProduct> {
        // The result of execQueryAll is nullable. When it is null, an empty list is returned
        // instead, so callers of this method never receive null.
        return execQueryAll(null) { cursor ->
            buildList {
                // A fresh cursor sits before its first row, so moveToNext both advances the cursor
                // and ends the loop after the last row. With zero rows the list stays empty.
                while (cursor.moveToNext()) {
                    add(readProduct(cursor))
                }
            }
        } ?: emptyList()
    }

    /**
     * 保存礼物列表信息
     *
     * @param giftProductList 要保存的礼物列表信息
     */
    fun saveProducts(giftProductList: List<GiftProduct>?) {
        // A null or empty list returns at once, without opening a transaction.
        giftProductList?.let { list ->
            if (list.isNotEmpty()) {
                // The saves are grouped inside one execTransaction block rather than each row
                // being written on its own. saveProduct is the per-row write used for each
                // element.
                execTransaction {
                    list.forEach { product ->
                        saveProduct(product)
                    }
                }
            }
        }
    }

    /**
     * 保存礼物信息
     *
     * @param giftProduct 要保存的礼物信息
     */
    fun saveProduct(giftProduct: GiftProduct) {
        // The full column map from toContentValues is written with execReplace. When product_id is
        // the table's key, saving a product that is already stored replaces that row instead of
        // adding a second one.
        execReplace(giftProduct.toContentValues())
    }

    /**
     * 根据礼物产品ID获取产品信息
     *
     * @param productId 礼物产品ID
     * @return 礼物信息，不存在时为 null
     */
    fun getProduct(productId: Int): GiftProduct? {
        // The id is bound as a string for the placeholder; for example, productId 42 becomes "42".
        // Only the first matching row is read, and no match yields null.
        return execQuery(null, "product_id= ?", arrayOf("$productId")) { cursor ->
            if (cursor.moveToFirst()) {
                return@execQuery readProduct(cursor)
            }
            return@execQuery null
        }
    }

    /**
     * Every column defined in createTable receives a value here, so a replace always writes the
     * whole row. The keys must stay identical to those column names.
     */
    private fun GiftProduct.toContentValues(): ContentValues {
        return ContentValues().apply {
            put("product_id", this@toContentValues.productId)
            put("product_name", this@toContentValues.productName)
            put("product_price", this@toContentValues.productPrice)

            put("room_anim_type", this@toContentValues.roomAnimType)
            put("me_anim_type", this@toContentValues.meAnimType)

            put("product_weight", this@toContentValues.productWeight)

            put("product_begin_date", this@toContentValues.beginDate)
            put("product_end_date", this@toContentValues.endDate)

            // The booleans are stored as 1 or 0 to fit the TINYINT columns. readProduct reverses
            // this by comparing against 1.
            put("product_is_valid", if (this@toContentValues.isValid) 1 else 0)
            put("product_is_new", if (this@toContentValues.isNew) 1 else 0)

            put("shop_id", this@toContentValues.shopId)
            // animFormat is kept as an int in the is_svga column, and readProduct reads it back
            // from the same column.
            put("is_svga", this@toContentValues.animFormat)

            put("gift_id", this@toContentValues.giftId)
            put("gift_count", this@toContentValues.giftCount)

            put("image_static_small_timestamp", this@toContentValues.imageStaticSmallTimestamp)
            put("image_static_medium_timestamp", this@toContentValues.imageStaticMediumTimestamp)
            put("image_static_large_timestamp", this@toContentValues.imageStaticLargeTimestamp)
            put("animate_svga_timestamp", this@toContentValues.animateSvgaTimestamp)
            put("animate_mp4_timestamp", this@toContentValues.animateMp4Timestamp)
            put("animate_webp_timestamp", this@toContentValues.animateWebpTimestamp)
            put("sound_timestamp", this@toContentValues.soundTimestamp)

            put("available_type", this@toContentValues.availableType)

            put("available_value", this@toContentValues.availableValue)
            put("product_type", this@toContentValues.productType)
            put("product_tag", this@toContentValues.productTag)
            put("product_desc", this@toContentValues.productDesc)
            put("product_url", this@toContentValues.productUrl)

            put("series_id", this@toContentValues.seriesId)

            put("product_slogan_url", this@toContentValues.productSloganUrl)

            put("static_highlight_s_ts", this@toContentValues.staticHighlightSts)
            put("static_highlight_l_ts", this@toContentValues.staticHighlightLts)
            put("animate_highlight_mp4_ts", this@toContentValues.animateHighlightMp4Ts)
            put("highlight_avatar_count", this@toContentValues.highlightAvatarCount)

            put("update_dt", this@toContentValues.updateDT)
            put("token_dt", this@toContentValues.tokenDT)
        }
    }

    private fun readProduct(cursor: Cursor): GiftProduct {
        // Each column index is looked up by name on every call. getColumnIndex gives -1 for a name
        // the cursor lacks, so the cursor must carry every column read here.
        val productId = cursor.getInt(cursor.getColumnIndex("product_id"))
        val productName = cursor.getString(cursor.getColumnIndex("product_name"))
        val productType = cursor.getInt(cursor.getColumnIndex("product_type"))
        val productTag = cursor.getString(cursor.getColumnIndex("product_tag"))
        val productDesc = cursor.getString(cursor.getColumnIndex("product_desc"))
        val productUrl = cursor.getString(cursor.getColumnIndex("product_url"))
        val seriesId = cursor.getInt(cursor.getColumnIndex("series_id"))
        val productPrice = cursor.getInt(cursor.getColumnIndex("product_price"))

        val roomAnimType = cursor.getInt(cursor.getColumnIndex("room_anim_type"))
        val meAnimType = cursor.getInt(cursor.getColumnIndex("me_anim_type"))
        val productWeight = cursor.getInt(cursor.getColumnIndex("product_weight"))

        // The date and timestamp columns are read with getLong because createTable declares them
        // BIGINT. The plain INTEGER and TINYINT columns are read with getInt.
        val beginDate = cursor.getLong(cursor.getColumnIndex("product_begin_date"))
        val endDate = cursor.getLong(cursor.getColumnIndex("product_end_date"))
        // Only a stored 1 reads back as true; 0 or any other number reads as false.
        val isValid = (cursor.getInt(cursor.getColumnIndex("product_is_valid")) == 1)
        val isNew = (cursor.getInt(cursor.getColumnIndex("product_is_new")) == 1)

        val shopId = cursor.getInt(cursor.getColumnIndex("shop_id"))
        val animFormat = cursor.getInt(cursor.getColumnIndex("is_svga"))

        val giftId = cursor.getInt(cursor.getColumnIndex("gift_id"))
        val giftCount = cursor.getInt(cursor.getColumnIndex("gift_count"))

        val imageStaticSmallTimestamp = cursor.getLong(cursor.getColumnIndex("image_static_small_timestamp"))
        val imageStaticMediumTimestamp = cursor.getLong(cursor.getColumnIndex("image_static_medium_timestamp"))
        val imageStaticLargeTimestamp = cursor.getLong(cursor.getColumnIndex("image_static_large_timestamp"))

        val animateSvgaTimestamp = cursor.getLong(cursor.getColumnIndex("animate_svga_timestamp"))
        val animateMp4Timestamp = cursor.getLong(cursor.getColumnIndex("animate_mp4_timestamp"))
        val animateWebpTimestamp = cursor.getLong(cursor.getColumnIndex("animate_webp_timestamp"))

        val soundTimestamp = cursor.getLong(cursor.getColumnIndex("sound_timestamp"))
        val availableType = cursor.getInt(cursor.getColumnIndex("available_type"))
        val availableValue = cursor.getInt(cursor.getColumnIndex("available_value"))


        // Rows written before the version 81 column was added hold the column default, so this
        // returns "" for them.
        val productSloganUrl = cursor.getString(cursor.getColumnIndex("product_slogan_url"))

        val staticHighlightSts = cursor.getLong(cursor.getColumnIndex("static_highlight_s_ts"))
        val staticHighlightLts = cursor.getLong(cursor.getColumnIndex("static_highlight_l_ts"))
        val animateHighlightMp4Ts = cursor.getLong(cursor.getColumnIndex("animate_highlight_mp4_ts"))
        val highlightAvatarCount = cursor.getInt(cursor.getColumnIndex("highlight_avatar_count"))

        val updateDt = cursor.getLong(cursor.getColumnIndex("update_dt"))
        val tokenDt = cursor.getInt(cursor.getColumnIndex("token_dt"))

        // productId goes through the constructor, and every other field is set afterwards. isValid
        // and isNew are applied through setIsValid and setIsNew rather than property assignment.
        return GiftProduct(productId).also {
            it.productName = productName
            it.productType = productType
            it.productTag = productTag
            it.productDesc = productDesc
            it.productUrl = productUrl
            it.seriesId = seriesId
            it.productPrice = productPrice

            it.roomAnimType = roomAnimType
            it.meAnimType = meAnimType

            it.productWeight = productWeight
            it.beginDate = beginDate
            it.endDate = endDate

            it.setIsValid(isValid)
            it.setIsNew(isNew)

            it.shopId = shopId
            it.animFormat = animFormat

            it.giftId = giftId
            it.giftCount = giftCount

            it.imageStaticSmallTimestamp = imageStaticSmallTimestamp
            it.imageStaticMediumTimestamp = imageStaticMediumTimestamp

            it.imageStaticLargeTimestamp = imageStaticLargeTimestamp

            it.animateSvgaTimestamp = animateSvgaTimestamp
            it.animateMp4Timestamp = animateMp4Timestamp
            it.animateWebpTimestamp = animateWebpTimestamp

            it.soundTimestamp = soundTimestamp

            it.availableType = availableType
            it.availableValue = availableValue

            it.productSloganUrl = productSloganUrl

            it.staticHighlightSts = staticHighlightSts
            it.staticHighlightLts = staticHighlightLts

            it.animateHighlightMp4Ts = animateHighlightMp4Ts

            it.highlightAvatarCount = highlightAvatarCount

            it.updateDT = updateDt
            it.tokenDT = tokenDt
        }
    }

    companion object
}
