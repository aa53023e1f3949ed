/*
 * Keeps a local SQLite table of GiftProduct records and converts between GiftProduct objects and
 * table rows. Rows for every region share one table, and both reads and writes go through the
 * current master's regRegion. queryProducts returns only that region's rows. replaceProducts
 * deletes that region's rows and inserts the new list. createTable builds the full current schema
 * from the companion's column constants. The upgradeTableToVxx steps add later columns to tables
 * built under older schemas, and they log failures instead of throwing. toContentValues and
 * cursorToProduct are the two halves of the row mapping, so a column added to one must be added to
 * the other.
 */
package database.table.config

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseTable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gift.model.GiftProduct
import errors.ExceptionFormatter
import logging.Logger2

/**
 * Each column exists in up to four places: createTable, an upgrade step for older schemas,
 * toContentValues and cursorToProduct. A new column needs all four, or older installs and fresh
 * installs end up with different layouts.
 */
class GiftProductTable2 : DatabaseTable() {
    /**
     * This must match TABLE_NAME in the companion object. The upgrade statements build their ALTER
     * SQL from that constant, not from this method.
     */
    override fun getTableName(): String {
        return "t_cfg_gift_product_panel"
    }

    /**
     * The ContentValues map is used only as an ordered name-to-type list of column declarations,
     * not as row data.
     */
    override fun createTable(db: SQLiteDatabase) {
        val columns = ContentValues()
        columns.put(TABLE_KEY_PRODUCT_ID, "INTEGER")
        columns.put(TABLE_KEY_PRODUCT_NAME, "TEXT")
        columns.put(TABLE_KEY_PRODUCT_TYPE, "INTEGER")
        columns.put(TABLE_KEY_PRODUCT_TAG, "TEXT")
        columns.put(TABLE_KEY_PRODUCT_DESC, "TEXT")
        columns.put(TABLE_KEY_PRODUCT_URL, "TEXT")
        columns.put(TABLE_KEY_SERIES_ID, "INTEGER")
        columns.put(TABLE_KEY_PRODUCT_PRICE, "INTEGER")
        columns.put(TABLE_KEY_ROOM_ANIM_TYPE, "TINYINT")
        columns.put(TABLE_KEY_ME_ANIM_TYPE, "TINYINT")
        columns.put(TABLE_KEY_PRODUCT_WEIGHT, "INTEGER")
        columns.put(TABLE_KEY_PRODUCT_BEGIN_DATE, "BIGINT")
        columns.put(TABLE_KEY_PRODUCT_END_DATE, "BIGINT")
        columns.put(TABLE_KEY_PRODUCT_IS_VALID, "TINYINT")
        columns.put(TABLE_KEY_PRODUCT_IS_NEW, "TINYINT")
        columns.put(TABLE_KEY_SHOP_ID, "INTEGER")
        columns.put(TABLE_KEY_IS_SVGA, "TINYINT")
        columns.put(TABLE_KEY_GIFT_COUNT, "INTEGER")
        columns.put(TABLE_KEY_GIFT_ID, "INTEGER")
        columns.put(TABLE_KEY_IS_SOUND, "TINYINT")
        columns.put(TABLE_KEY_IS_BROADCAST, "TINYINT")
        columns.put(TABLE_KEY_IMAGE_STATIC_SMALL_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_IMAGE_STATIC_MEDIUM_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_IMAGE_STATIC_LARGE_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_ANIMATE_SVGA_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_ANIMATE_WEBP_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_SOUND_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_ANIMATE_MP4_TIMESTAMP, "BIGINT")
        columns.put(TABLE_KEY_REGION, "INTEGER")
        columns.put(TABLE_KEY_AVAILABLE_TYPE, "INTEGER")
        columns.put(TABLE_KEY_AVAILABLE_VALUE, "INTEGER")
        columns.put(TABLE_KEY_PRODUCT_FLOWER_URL, "TEXT")
        columns.put(TABLE_KEY_PRODUCT_SLOGAN_URL, "TEXT")
        columns.put(TABLE_KEY_SLOGAN_CONFIGURED, "INTEGER")
        columns.put(TABLE_KEY_SLOGAN_SHOW_TYPE, "INTEGER")
        columns.put(TABLE_KEY_SLOGAN_BEGIN_DT, "INTEGER")
        columns.put(TABLE_KEY_SLOGAN_END_DT, "INTEGER")
        columns.put(TABLE_KEY_STATIC_SLOGAN_TS, "INTEGER")
        columns.put(TABLE_KEY_UPDATE_DT, "BIGINT")
        columns.put(TABLE_KEY_TOKEN_DT, "INTEGER")
        // The spread passes product_id and region to execCreateTable after the column map. Rows of
        // different regions live in this one table, so every query and delete below filters on
        // region.
        execCreateTable(db, columns, *arrayOf(TABLE_KEY_PRODUCT_ID, TABLE_KEY_REGION))
    }

    /**
     * On this upgrade path the table is created with the whole current column list, including
     * columns that later steps also add.
     */
    override fun upgradeTableToV64(database: SQLiteDatabase?) {
        // With no database there is nothing to create or alter, so the step is a silent no-op.
        if (database == null) {
            return
        }
        createTable(database)
    }

    override fun upgradeTableToV71(database: SQLiteDatabase?) {
        if (database == null) {
            return
        }
        // The default of 0 gives rows that already exist a value for the new mp4 timestamp instead
        // of NULL.
        try {
            database.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_ANIMATE_MP4_TIMESTAMP BIGINT default 0"
            )
        } catch (e: Exception) {
            // The exception is recorded and logged but not rethrown. A failed ALTER, such as one
            // adding a column that already exists, does not abort the rest of the upgrade.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    override fun upgradeTableToV73(database: SQLiteDatabase?) {
        // Both ALTERs share one try block, so if the first throws, the second is skipped. A null
        // database makes each safe-call a no-op, so no separate null check is needed here.
        try {
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_AVAILABLE_TYPE INTEGER default 0"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_AVAILABLE_VALUE INTEGER default 0"
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * Five columns are added in order. If one statement throws, the statements after it in this
     * step do not run. Integer columns default to 0 and text columns to an empty string for rows
     * that existed before the step.
     */
    override fun upgradeTableToV74(database: SQLiteDatabase?) {
        try {
            database?.execSQL(
                "alter table $TABLE_NAME add column $TABLE_KEY_PRODUCT_TYPE INTEGER default 0"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column $TABLE_KEY_PRODUCT_TAG TEXT default ''"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column $TABLE_KEY_PRODUCT_DESC TEXT default ''"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column $TABLE_KEY_PRODUCT_URL TEXT default ''"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column $TABLE_KEY_SERIES_ID INTEGER default 0"
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * This adds the column that toContentValues fills from productSloganUrl, despite the column's
     * name.
     */
    override fun upgradeTableToV81(database: SQLiteDatabase?) {
        if (database == null) {
            return
        }
        try {
            database.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_PRODUCT_FLOWER_URL TEXT default ''"
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * Six slogan-related columns are added in sequence inside one try block. A failure stops the
     * remaining statements of this step.
     */
    override fun upgradeTableToV85(database: SQLiteDatabase?) {
        try {
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_SLOGAN_CONFIGURED INTEGER default 0"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_SLOGAN_SHOW_TYPE INTEGER default 0"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_SLOGAN_BEGIN_DT INTEGER default 0"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_SLOGAN_END_DT INTEGER default 0"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_PRODUCT_SLOGAN_URL TEXT default ''"
            )
            database?.execSQL(
                "alter table $TABLE_NAME add column " +
                        "$TABLE_KEY_STATIC_SLOGAN_TS TEXT default ''"
            )
        } catch (e: Exception) {
            // Unlike the other steps, this step does not report the failure to Crashlytics. It
            // logs the formatted exception through Logger2.error as well as Logger2.exception.
            Logger2.error("upgradeTableToV85", ExceptionFormatter.format(e))
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * This adds the update and token columns. Both default to 0, so cursorToProduct reads 0 for
     * rows written before this step.
     */
    override fun upgradeTableToV99(database: SQLiteDatabase?) {
        try {
            database?.execSQL("alter table $TABLE_NAME add column $TABLE_KEY_UPDATE_DT BIGINT default 0")
            database?.execSQL("alter table $TABLE_NAME add column $TABLE_KEY_TOKEN_DT INTEGER default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * Only rows whose region equals the master's regRegion are selected, and the value is bound as
     * a string argument. For example, a regRegion of 3 gives the selection "region = ?" with the
     * arguments ["3"]. A null result from execQuery becomes an empty list.
     */
    fun queryProducts(): List<GiftProduct> {
        return execQuery(
            null,
            StringBuilder()
                .append(TABLE_KEY_REGION)
                .append(" = ?")
                .toString(),
            arrayOf(
                MasterManager.getMaster().regRegion.toString()
            )
        ) { cursor ->
            val products: MutableList<GiftProduct> = ArrayList()
            // The cursor starts before the first row, so the loop visits every row once. An empty
            // result leaves the list empty.
            while (cursor.moveToNext()) {
                products.add(cursor.cursorToProduct())
            }
            products
        } ?: emptyList()
    }

    /**
     * A null or empty list returns before the transaction. Passing nothing therefore never clears
     * the cached rows of the current region.
     */
    fun replaceProducts(products: List<GiftProduct>?) {
        if (products.isNullOrEmpty()) return

        // The region-scoped delete and all the inserts run inside one execTransaction block, so
        // they are grouped together.
        execTransaction {
            // Only rows of the current region are deleted. Products cached under other regions
            // stay in the table.
            execDelete(
                StringBuilder()
                    .append(TABLE_KEY_REGION)
                    .append(" = ?")
                    .toString(),
                arrayOf(MasterManager.getMaster().regRegion.toString())
            )
            // Each inserted row is stamped with the current regRegion by toContentValues.
            // queryProducts under the same region therefore reads back exactly this list.
            products.forEach { product ->
                execInsert(product.toContentValues())
            }
        }
    }

    /**
     * The region column comes from MasterManager, not from the product. A product is always stored
     * under the region that is current at insert time.
     */
    private fun GiftProduct.toContentValues(): ContentValues {
        return ContentValues().apply {
            put(TABLE_KEY_PRODUCT_ID, productId)
            put(TABLE_KEY_PRODUCT_NAME, productName)
            put(TABLE_KEY_PRODUCT_PRICE, productPrice)
            put(TABLE_KEY_ROOM_ANIM_TYPE, roomAnimType)
            put(TABLE_KEY_ME_ANIM_TYPE, meAnimType)
            put(TABLE_KEY_PRODUCT_WEIGHT, productWeight)
            put(TABLE_KEY_PRODUCT_BEGIN_DATE, beginDate)
            put(TABLE_KEY_PRODUCT_END_DATE, endDate)
            // Booleans are stored as 1 or 0. cursorToProduct turns them back by comparing with 1,
            // so any other stored value reads as false.
            put(TABLE_KEY_PRODUCT_IS_VALID, if (isValid) 1 else 0)
            put(TABLE_KEY_PRODUCT_IS_NEW, if (isNew) 1 else 0)
            put(TABLE_KEY_SHOP_ID, shopId)
            // isPlaySVGA is written as 1 or 0, but the read side hands the raw integer to
            // setAnimFormat instead of rebuilding a boolean.
            put(TABLE_KEY_IS_SVGA, if (isPlaySVGA) 1 else 0)
            put(TABLE_KEY_GIFT_ID, giftId)
            put(TABLE_KEY_GIFT_COUNT, giftCount)
            put(TABLE_KEY_IS_SOUND, if (isSound) 1 else 0)
            put(TABLE_KEY_IS_BROADCAST, if (isBroadcast) 1 else 0)
            put(TABLE_KEY_IMAGE_STATIC_SMALL_TIMESTAMP, imageStaticSmallTimestamp)
            put(TABLE_KEY_IMAGE_STATIC_MEDIUM_TIMESTAMP, imageStaticMediumTimestamp)
            put(TABLE_KEY_IMAGE_STATIC_LARGE_TIMESTAMP, imageStaticLargeTimestamp)
            put(TABLE_KEY_ANIMATE_SVGA_TIMESTAMP, animateSvgaTimestamp)
            put(TABLE_KEY_ANIMATE_MP4_TIMESTAMP, animateMp4Timestamp)
            put(TABLE_KEY_ANIMATE_WEBP_TIMESTAMP, animateWebpTimestamp)
            put(TABLE_KEY_SOUND_TIMESTAMP, soundTimestamp)
            put(TABLE_KEY_AVAILABLE_TYPE, availableType)
            put(TABLE_KEY_AVAILABLE_VALUE, availableValue)
            put(TABLE_KEY_PRODUCT_TYPE, productType)
            put(TABLE_KEY_PRODUCT_TAG, productTag)
            put(TABLE_KEY_PRODUCT_DESC, productDesc)
            put(TABLE_KEY_PRODUCT_URL, productUrl)
            put(TABLE_KEY_SERIES_ID, seriesId)

            // The slogan fields are written as they stand on the model. Their columns were added
            // in the V85 upgrade step.
            put(TABLE_KEY_SLOGAN_CONFIGURED, sloganShowConfig)
            put(TABLE_KEY_SLOGAN_SHOW_TYPE, sloganShowType)
            put(TABLE_KEY_SLOGAN_BEGIN_DT, startDt)
            put(TABLE_KEY_SLOGAN_END_DT, endDt)
            put(TABLE_KEY_STATIC_SLOGAN_TS, staticSloganTs)
            // The slogan-url column holds productBannerSloganUrl and the flower-url column holds
            // productSloganUrl. cursorToProduct reads them back the same way, so these two pairs
            // must be changed together.
            put(TABLE_KEY_PRODUCT_SLOGAN_URL, productBannerSloganUrl)
            put(TABLE_KEY_REGION, MasterManager.getMaster().regRegion)
            put(TABLE_KEY_PRODUCT_FLOWER_URL, productSloganUrl)
            put(TABLE_KEY_UPDATE_DT, updateDT)
            put(TABLE_KEY_TOKEN_DT, tokenDT)
        }
    }

    /**
     * Each value is fetched by looking up its column index by name for every row. This relies on
     * every column existing, which createTable and the upgrade steps provide. It reads every
     * column that toContentValues writes.
     */
    private fun Cursor.cursorToProduct(): GiftProduct {
        val productId = getInt(getColumnIndex(TABLE_KEY_PRODUCT_ID))
        val productName = getString(getColumnIndex(TABLE_KEY_PRODUCT_NAME))
        val productType = getInt(getColumnIndex(TABLE_KEY_PRODUCT_TYPE))
        val productTag = getString(getColumnIndex(TABLE_KEY_PRODUCT_TAG))
        val productDesc = getString(getColumnIndex(TABLE_KEY_PRODUCT_DESC))
        val productUrl = getString(getColumnIndex(TABLE_KEY_PRODUCT_URL))
        val seriesId = getInt(getColumnIndex(TABLE_KEY_SERIES_ID))
        val price = getInt(getColumnIndex(TABLE_KEY_PRODUCT_PRICE))
        val roomAnimType = getInt(getColumnIndex(TABLE_KEY_ROOM_ANIM_TYPE))
        val meAnimType = getInt(getColumnIndex(TABLE_KEY_ME_ANIM_TYPE))
        val weight = getInt(getColumnIndex(TABLE_KEY_PRODUCT_WEIGHT))
        val beginDate = getLong(getColumnIndex(TABLE_KEY_PRODUCT_BEGIN_DATE))
        val endDate = getLong(getColumnIndex(TABLE_KEY_PRODUCT_END_DATE))
        val isValid = getInt(getColumnIndex(TABLE_KEY_PRODUCT_IS_VALID))
        val isNew = getInt(getColumnIndex(TABLE_KEY_PRODUCT_IS_NEW))
        val shopId = getInt(getColumnIndex(TABLE_KEY_SHOP_ID))
        val isAnimateSvga = getInt(getColumnIndex(TABLE_KEY_IS_SVGA))
        val isGiftId = getInt(getColumnIndex(TABLE_KEY_GIFT_ID))
        val isGiftCount = getInt(getColumnIndex(TABLE_KEY_GIFT_COUNT))
        // is_sound and is_broadcast become booleans here by comparing with 1. is_valid and is_new
        // are kept as integers and converted when passed to their setters below.
        val isSound = getInt(getColumnIndex(TABLE_KEY_IS_SOUND)) == 1
        val isBroadcast = getInt(getColumnIndex(TABLE_KEY_IS_BROADCAST)) == 1
        val isImageStaticSmallTimeStamp =
            getLong(getColumnIndex(TABLE_KEY_IMAGE_STATIC_SMALL_TIMESTAMP))
        val isImageStaticMediumTimeStamp =
            getLong(getColumnIndex(TABLE_KEY_IMAGE_STATIC_MEDIUM_TIMESTAMP))
        val isImageStaticLargeTimeStamp =
            getLong(getColumnIndex(TABLE_KEY_IMAGE_STATIC_LARGE_TIMESTAMP))
        val isAnimateSvgaTimeStamp = getLong(getColumnIndex(TABLE_KEY_ANIMATE_SVGA_TIMESTAMP))
        val isAnimateMp4TimeStamp = getLong(getColumnIndex(TABLE_KEY_ANIMATE_MP4_TIMESTAMP))
        val isAnimateWebpTimeStamp = getLong(getColumnIndex(TABLE_KEY_ANIMATE_WEBP_TIMESTAMP))
        val isSoundTimeStamp = getLong(getColumnIndex(TABLE_KEY_SOUND_TIMESTAMP))
        val availableType = getInt(getColumnIndex(TABLE_KEY_AVAILABLE_TYPE))
        val availableValue = getInt(getColumnIndex(TABLE_KEY_AVAILABLE_VALUE))
        val productFlowerUrl = getString(getColumnIndex(TABLE_KEY_PRODUCT_FLOWER_URL))

        val sloganShowConfig = getInt(getColumnIndex(TABLE_KEY_SLOGAN_CONFIGURED))
        val sloganShowType = getInt(getColumnIndex(TABLE_KEY_SLOGAN_SHOW_TYPE))
        val startDt = getInt(getColumnIndex(TABLE_KEY_SLOGAN_BEGIN_DT))
        val endDt = getInt(getColumnIndex(TABLE_KEY_SLOGAN_END_DT))
        val productBannerSloganUrl = getString(getColumnIndex(TABLE_KEY_PRODUCT_SLOGAN_URL))
        // static_slogan_ts is read as an Int, matching the INTEGER type it gets in createTable.
        val staticSloganTs = getInt(getColumnIndex(TABLE_KEY_STATIC_SLOGAN_TS))
        // update_dt is read as a Long, matching its BIGINT column. token_dt is read as an Int.
        val updateDT = getLong(getColumnIndex(TABLE_KEY_UPDATE_DT))
        val tokenDT = getInt(getColumnIndex(TABLE_KEY_TOKEN_DT))
        // The product id goes through the constructor. Every other field is assigned afterwards on
        // the new instance.
        return GiftProduct(productId).apply {
            this.productName = productName
            this.productType = productType
            this.productTag = productTag
            this.productDesc = productDesc
            this.productUrl = productUrl
            this.seriesId = seriesId
            this.productPrice = price
            this.roomAnimType = roomAnimType
            this.meAnimType = meAnimType
            this.productWeight = weight
            this.beginDate = beginDate
            this.endDate = endDate
            setIsValid(isValid == 1)
            setIsNew(isNew == 1)
            this.shopId = shopId
            // This is the only flag passed on as the raw stored integer. Values other than 0 and 1
            // reach setAnimFormat unchanged.
            setAnimFormat(isAnimateSvga) //键值修改特殊处理
            this.giftId = isGiftId
            this.giftCount = isGiftCount
            this.isSound = isSound
            this.isBroadcast = isBroadcast
            this.imageStaticSmallTimestamp = isImageStaticSmallTimeStamp
            this.imageStaticMediumTimestamp = isImageStaticMediumTimeStamp
            this.imageStaticLargeTimestamp = isImageStaticLargeTimeStamp
            this.animateSvgaTimestamp = isAnimateSvgaTimeStamp
            this.animateMp4Timestamp = isAnimateMp4TimeStamp
            this.animateWebpTimestamp = isAnimateWebpTimeStamp
            this.soundTimestamp = isSoundTimeStamp
            this.availableType = availableType
            this.availableValue = availableValue
            // The flower-url column is read back into productSloganUrl, mirroring the write in
            // toContentValues.
            this.productSloganUrl = productFlowerUrl
            this.sloganShowConfig = sloganShowConfig
            this.sloganShowType = sloganShowType
            this.startDt = startDt
            this.endDt = endDt
            this.productBannerSloganUrl = productBannerSloganUrl
            this.staticSloganTs = staticSloganTs

            this.updateDT = updateDT
            this.tokenDT = tokenDT
        }
    }

    /**
     * The column names here are shared by the schema, the upgrade ALTER statements and both
     * mapping functions. Renaming one changes the SQL in all of those places at once.
     */
    companion object {
        /**
         * This duplicates the string returned by getTableName, and the upgrade steps use this
         * copy.
         */
        private const val TABLE_NAME = "t_cfg_gift_product_panel"

        private const val TABLE_KEY_IS_SVGA = "is_svga"
        private const val TABLE_KEY_PRODUCT_ID = "product_id"
        private const val TABLE_KEY_PRODUCT_NAME = "product_name"
        private const val TABLE_KEY_PRODUCT_TYPE = "product_type"
        private const val TABLE_KEY_PRODUCT_TAG = "product_tag"
        private const val TABLE_KEY_PRODUCT_DESC = "product_desc"
        private const val TABLE_KEY_PRODUCT_URL = "product_url"
        private const val TABLE_KEY_SERIES_ID = "series_id"
        private const val TABLE_KEY_PRODUCT_PRICE = "product_price"
        private const val TABLE_KEY_ROOM_ANIM_TYPE = "room_anim_type"
        private const val TABLE_KEY_ME_ANIM_TYPE = "me_anim_type"
        private const val TABLE_KEY_PRODUCT_WEIGHT = "product_weight"
        private const val TABLE_KEY_PRODUCT_BEGIN_DATE = "product_begin_date"
        private const val TABLE_KEY_PRODUCT_END_DATE = "product_end_date"
        private const val TABLE_KEY_PRODUCT_IS_VALID = "product_is_valid"
        private const val TABLE_KEY_PRODUCT_IS_NEW = "product_is_new"
        /**
         * The region column scopes every query and delete. It is filled from regRegion and never
         * from GiftProduct itself.
         */
        private const val TABLE_KEY_REGION = "region"
        private const val TABLE_KEY_SHOP_ID = "shop_id"
        private const val TABLE_KEY_GIFT_ID = "gift_id"
        private const val TABLE_KEY_GIFT_COUNT = "gift_count"
        private const val TABLE_KEY_IS_SOUND = "is_sound"
        private const val TABLE_KEY_IS_BROADCAST = "is_broadcast"
        private const val TABLE_KEY_IMAGE_STATIC_SMALL_TIMESTAMP = "image_static_small_timestamp"
        private const val TABLE_KEY_IMAGE_STATIC_MEDIUM_TIMESTAMP = "image_static_medium_timestamp"
        private const val TABLE_KEY_IMAGE_STATIC_LARGE_TIMESTAMP = "image_static_large_timestamp"
        private const val TABLE_KEY_ANIMATE_SVGA_TIMESTAMP = "animate_svga_timestamp"
        private const val TABLE_KEY_ANIMATE_MP4_TIMESTAMP = "animate_mp4_timestamp"
        private const val TABLE_KEY_ANIMATE_WEBP_TIMESTAMP = "animate_webp_timestamp"
        private const val TABLE_KEY_SOUND_TIMESTAMP = "sound_timestamp"
        private const val TABLE_KEY_AVAILABLE_TYPE = "available_type"
        private const val TABLE_KEY_AVAILABLE_VALUE = "available_value"
        /**
         * This column holds GiftProduct.productSloganUrl, not a field named after flowers.
         */
        private const val TABLE_KEY_PRODUCT_FLOWER_URL = "product_flower_url"
        /**
         * This column holds GiftProduct.productBannerSloganUrl.
         */
        private const val TABLE_KEY_PRODUCT_SLOGAN_URL = "product_slogan_url"

        private const val TABLE_KEY_SLOGAN_CONFIGURED = "slogan_configured"
        private const val TABLE_KEY_SLOGAN_SHOW_TYPE = "slogan_show_type"
        private const val TABLE_KEY_SLOGAN_BEGIN_DT = "slogan_begin_dt"
        private const val TABLE_KEY_SLOGAN_END_DT = "slogan_end_dt"

        /**
         * createTable declares this column INTEGER, while the V85 step adds it with a TEXT type
         * and an empty default.
         */
        private const val TABLE_KEY_STATIC_SLOGAN_TS = "static_slogan_ts"

        /**
         * These two columns were the last added, in the V99 step, and both default to 0 for older
         * rows.
         */
        private const val TABLE_KEY_UPDATE_DT = "update_dt"
        private const val TABLE_KEY_TOKEN_DT = "token_dt"
    }
}
