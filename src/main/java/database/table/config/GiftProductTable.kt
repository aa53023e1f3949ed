/*
 * Stores GiftProduct records in a local SQLite table and reads them back, building on the
 * DatabaseTable base class. createTable builds the full column set from a name-to-type map. The
 * upgradeTableToVNN methods add columns with ALTER TABLE to tables created before those columns
 * existed. Writes go through replaceProducts, which converts each product with toContentValues and
 * passes it to execReplace inside one execTransaction block. Reads go through queryProducts, which
 * walks the cursor and rebuilds each row in readProduct. All three paths share the column
 * constants, so a new column needs a type in createTable, a put in toContentValues, a read in
 * readProduct and an upgrade step.
 */
package database.table.config

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.ExceptionFormatter
import gift.model.GiftProduct
import logging.Logger2

/**
 * Every instance returns the same table name, so all instances address one table; the companion
 * helpers take the instance as a parameter because they need it to reach readProduct and the
 * base-class exec methods.
 */
class GiftProductTable : DatabaseTable() {
    companion object {
        /**
         * getTableName returns this name, and the upgrade statements splice it into their SQL
         * through tableName.
         */
        private const val TABLE_NAME = "t_cfg_gift_product_new"

        private const val COLUMN_PRODUCT_ID = "product_id"
        private const val COLUMN_PRODUCT_NAME = "product_name"
        private const val COLUMN_PRODUCT_TYPE = "product_type"
        private const val COLUMN_PRODUCT_TAG = "product_tag"
        private const val COLUMN_PRODUCT_DESC = "product_desc"
        private const val COLUMN_PRODUCT_URL = "product_url"
        private const val COLUMN_SERIES_ID = "series_id"

        private const val COLUMN_PRODUCT_PRICE = "product_price"
        private const val COLUMN_ROOM_ANIM_TYPE = "room_anim_type"
        private const val COLUMN_ME_ANIM_TYPE = "me_anim_type"
        /**
         * The constant name and the column string differ: this column holds
         * GiftProduct.productWeight under the name product_weight.
         */
        private const val COLUMN_SELL_PRIORITY = "product_weight"
        private const val COLUMN_BEGIN_DATE = "product_begin_date"
        private const val COLUMN_END_DATE = "product_end_date"
        private const val COLUMN_IS_VALID = "product_is_valid"
        private const val COLUMN_IS_NEW = "product_is_new"
        private const val COLUMN_SHOP_ID = "shop_id"
        /**
         * Despite its name, is_svga holds the integer animFormat as written, and readProduct reads
         * it back with getInt rather than comparing it to 1 like the flags.
         */
        private const val COLUMN_IS_SVGA = "is_svga"

        private const val COLUMN_GIFT_ID = "gift_id"
        private const val COLUMN_GIFT_COUNT = "gift_count"
        private const val COLUMN_IS_SOUND = "is_sound"
        private const val COLUMN_IS_BROADCAST = "is_broadcast"

        private const val COLUMN_AVAILABLE_TYPE = "available_type"
        private const val COLUMN_AVAILABLE_VALUE = "available_value"

        private const val COLUMN_IMAGE_STATIC_SMALL_TIMESTAMP = "image_static_small_timestamp"
        private const val COLUMN_IMAGE_STATIC_MEDIUM_TIMESTAMP = "image_static_medium_timestamp"
        private const val COLUMN_IAMGE_STATIC_LARGE_TIMESTAMP = "image_static_large_timestamp"
        private const val COLUMN_ANIMATE_SVGA_TIMESTAMP = "animate_svga_timestamp"
        private const val COLUMN_ANIMATE_WEBP_TIMESTAMP = "animate_webp_timestamp"
        private const val COLUMN_ANIMATE_MP4_TIMESTAMP = "animate_mp4_timestamp"
        private const val COLUMN_SOUND_TIMESTAMP = "sound_timestamp"
        /**
         * product_flower_url holds the productSloganUrl string, even though its constant is named
         * for a slogan URL.
         */
        private const val COLUMN_PRODUCT_SLOGAN_URL = "product_flower_url"

        private const val COLUMN_SLOGAN_CONFIGURED = "slogan_configured"
        private const val COLUMN_SLOGAN_SHOW_TYPE = "slogan_show_type"
        private const val COLUMN_SLOGAN_BEGIN_DT = "slogan_begin_dt"
        private const val COLUMN_SLOGAN_END_DT = "slogan_end_dt"
        /**
         * Despite TIMESTAMP in the constant name, this column is declared TEXT and holds the
         * productBannerSloganUrl string under the name product_slogan_url, which is easy to
         * confuse with COLUMN_PRODUCT_SLOGAN_URL above.
         */
        private const val COLUMN_PRODUCT_BANNER_SLOGAN_TIMESTAMP = "product_slogan_url"
        private const val COLUMN_STATIC_SLOGAN_TS = "static_slogan_ts"

        private const val COLUMN_STATIC_HIGHLIGHT_S_TS = "static_highlight_s_ts"
        private const val COLUMN_STATIC_HIGHLIGHT_L_TS = "static_highlight_l_ts"
        private const val COLUMN_ANIMATE_HIGHLIGHT_TS = "animate_highlight_mp4_ts"
        private const val COLUMN_HIGHLIGHT_AVATAR_COUNT = "highlight_avatar_count"

        private const val COLUMN_UPDATE_DT = "update_dt"    //最后更新时间戳
        private const val COLUMN_TOKEN_DT = "token_dt"

        /**
         * Builds one row keyed by the column constants; the four Boolean properties are stored as
         * 1 or 0, so readProduct can turn them back with == 1.
         */
        private fun toContentValues(product: GiftProduct): ContentValues {
            return ContentValues().also {
                it.put(COLUMN_PRODUCT_ID, product.productId)
                it.put(COLUMN_PRODUCT_NAME, product.productName)
                it.put(COLUMN_PRODUCT_PRICE, product.productPrice)
                it.put(COLUMN_ROOM_ANIM_TYPE, product.roomAnimType)
                it.put(COLUMN_ME_ANIM_TYPE, product.meAnimType)
                it.put(COLUMN_SELL_PRIORITY, product.productWeight)
                it.put(COLUMN_BEGIN_DATE, product.beginDate)
                it.put(COLUMN_END_DATE, product.endDate)
                it.put(COLUMN_IS_VALID, if (product.isValid) 1 else 0)
                it.put(COLUMN_IS_NEW, if (product.isNew) 1 else 0)
                it.put(COLUMN_SHOP_ID, product.shopId)
                it.put(COLUMN_IS_SVGA, product.animFormat)
                it.put(COLUMN_GIFT_ID, product.giftId)
                it.put(COLUMN_GIFT_COUNT, product.giftCount)
                it.put(COLUMN_IS_SOUND, if (product.isSound) 1 else 0)
                it.put(COLUMN_IS_BROADCAST, if (product.isBroadcast) 1 else 0)

                it.put(COLUMN_IMAGE_STATIC_SMALL_TIMESTAMP, product.imageStaticSmallTimestamp)
                it.put(COLUMN_IMAGE_STATIC_MEDIUM_TIMESTAMP, product.imageStaticMediumTimestamp)
                it.put(COLUMN_IAMGE_STATIC_LARGE_TIMESTAMP, product.imageStaticLargeTimestamp)
                it.put(COLUMN_ANIMATE_SVGA_TIMESTAMP, product.animateSvgaTimestamp)
                it.put(COLUMN_ANIMATE_MP4_TIMESTAMP, product.animateMp4Timestamp)
                it.put(COLUMN_ANIMATE_WEBP_TIMESTAMP, product.animateWebpTimestamp)
                it.put(COLUMN_SOUND_TIMESTAMP, product.soundTimestamp)
                it.put(COLUMN_AVAILABLE_TYPE, product.availableType)
                it.put(COLUMN_AVAILABLE_VALUE, product.availableValue)

                it.put(COLUMN_PRODUCT_TYPE, product.productType)
                it.put(COLUMN_PRODUCT_TAG, product.productTag)
                it.put(COLUMN_PRODUCT_DESC, product.productDesc)
                it.put(COLUMN_PRODUCT_URL, product.productUrl)
                it.put(COLUMN_SERIES_ID, product.seriesId)
                it.put(COLUMN_PRODUCT_SLOGAN_URL, product.productSloganUrl)

                // The slogan properties map to differently named columns: startDt goes to
                // slogan_begin_dt and endDt to slogan_end_dt.
                it.put(COLUMN_SLOGAN_CONFIGURED, product.sloganShowConfig)
                it.put(COLUMN_SLOGAN_SHOW_TYPE, product.sloganShowType)
                it.put(COLUMN_SLOGAN_BEGIN_DT, product.startDt)
                it.put(COLUMN_SLOGAN_END_DT, product.endDt)
                it.put(COLUMN_STATIC_SLOGAN_TS, product.staticSloganTs)
                it.put(COLUMN_PRODUCT_BANNER_SLOGAN_TIMESTAMP, product.productBannerSloganUrl)
                it.put(COLUMN_STATIC_SLOGAN_TS, product.staticSloganTs)

                it.put(COLUMN_STATIC_HIGHLIGHT_S_TS, product.staticHighlightSts)
                it.put(COLUMN_STATIC_HIGHLIGHT_L_TS, product.staticHighlightLts)
                it.put(COLUMN_ANIMATE_HIGHLIGHT_TS, product.animateHighlightMp4Ts)
                it.put(COLUMN_HIGHLIGHT_AVATAR_COUNT, product.highlightAvatarCount)

                it.put(COLUMN_UPDATE_DT, product.updateDT)
                it.put(COLUMN_TOKEN_DT, product.tokenDT)
            }
        }

        /**
         * Starts from the cursor's current position and calls moveToNext before each row, so a
         * freshly opened cursor yields every row and an empty result gives an empty list.
         */
        private fun readProductList(table: GiftProductTable, cursor: Cursor): List<GiftProduct> {
            val products = arrayListOf<GiftProduct>()

            while (cursor.moveToNext()) {
                products.add(table.readProduct(cursor))
            }

            return products
        }

        /**
         * Makes one execReplace call per product, in list order; nothing here clears the table
         * first, unlike GiftTable.insertGifts, so this function does not delete rows for products
         * that are absent from the list.
         */
        private fun writeProducts(products: List<GiftProduct>, table: GiftProductTable) {
            products.forEach { table.execReplace(toContentValues(it)) }
        }
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * The ContentValues is used only as a map from column name to SQL type, not as row data; a
     * table created here already has every column that the upgrade steps add.
     */
    override fun createTable(db: SQLiteDatabase) {
        ContentValues().let {
            it.put(COLUMN_PRODUCT_ID, "INTEGER")
            it.put(COLUMN_PRODUCT_NAME, "TEXT")
            it.put(COLUMN_PRODUCT_TYPE, "INTEGER")
            it.put(COLUMN_PRODUCT_TAG, "TEXT")
            it.put(COLUMN_PRODUCT_DESC, "TEXT")
            it.put(COLUMN_PRODUCT_URL, "TEXT")
            it.put(COLUMN_SERIES_ID, "INTEGER")

            it.put(COLUMN_PRODUCT_PRICE, "INTEGER")
            it.put(COLUMN_ROOM_ANIM_TYPE, "TINYINT")
            it.put(COLUMN_ME_ANIM_TYPE, "TINYINT")
            it.put(COLUMN_SELL_PRIORITY, "INTEGER")
            it.put(COLUMN_BEGIN_DATE, "BIGINT")
            it.put(COLUMN_END_DATE, "BIGINT")
            it.put(COLUMN_IS_VALID, "TINYINT")
            it.put(COLUMN_IS_NEW, "TINYINT")
            it.put(COLUMN_SHOP_ID, "INTEGER")
            it.put(COLUMN_IS_SVGA, "TINYINT")
            it.put(COLUMN_GIFT_COUNT, "INTEGER")
            it.put(COLUMN_GIFT_ID, "INTEGER")
            it.put(COLUMN_IS_SOUND, "TINYINT")
            it.put(COLUMN_IS_BROADCAST, "TINYINT")

            it.put(COLUMN_IMAGE_STATIC_SMALL_TIMESTAMP, "BIGINT")
            it.put(COLUMN_IMAGE_STATIC_MEDIUM_TIMESTAMP, "BIGINT")
            it.put(COLUMN_IAMGE_STATIC_LARGE_TIMESTAMP, "BIGINT")
            it.put(COLUMN_ANIMATE_SVGA_TIMESTAMP, "BIGINT")
            it.put(COLUMN_ANIMATE_WEBP_TIMESTAMP, "BIGINT")
            it.put(COLUMN_SOUND_TIMESTAMP, "BIGINT")
            it.put(COLUMN_ANIMATE_MP4_TIMESTAMP, "BIGINT")

            it.put(COLUMN_AVAILABLE_TYPE, "INTEGER")
            it.put(COLUMN_AVAILABLE_VALUE, "INTEGER")

            it.put(COLUMN_PRODUCT_SLOGAN_URL, "TEXT")

            it.put(COLUMN_SLOGAN_CONFIGURED, "INTEGER")
            it.put(COLUMN_SLOGAN_SHOW_TYPE, "INTEGER")
            it.put(COLUMN_SLOGAN_BEGIN_DT, "INTEGER")
            it.put(COLUMN_SLOGAN_END_DT, "INTEGER")
            it.put(COLUMN_STATIC_SLOGAN_TS, "INTEGER")
            it.put(COLUMN_PRODUCT_BANNER_SLOGAN_TIMESTAMP, "TEXT")

            it.put(COLUMN_STATIC_HIGHLIGHT_S_TS, "BIGINT")
            it.put(COLUMN_STATIC_HIGHLIGHT_L_TS, "BIGINT")
            it.put(COLUMN_ANIMATE_HIGHLIGHT_TS, "BIGINT")
            it.put(COLUMN_HIGHLIGHT_AVATAR_COUNT, "TINYINT")

            it.put(COLUMN_UPDATE_DT, "BIGINT")
            it.put(COLUMN_TOKEN_DT, "INTEGER")

            // The last argument names product_id; GiftTable passes gift_id in the same position.
            execCreateTable(db, it, COLUMN_PRODUCT_ID)
        }
    }

    /**
     * At this step the whole table is created from createTable, with every current column, instead
     * of being altered; a null database makes it a no-op.
     */
    override fun upgradeTableToV64(database: SQLiteDatabase?) {
        if (database == null) return

        createTable(database)
    }

    override fun upgradeTableToV71(database: SQLiteDatabase?) {
        if (database == null) return

        // 新增动画时间戳字段
        try {
            // SQLite rejects ADD COLUMN for a column that already exists, as it would when
            // createTable built the table with it; the catch records and logs the error so this
            // method returns normally.
            database.execSQL("alter table $tableName add column $COLUMN_ANIMATE_MP4_TIMESTAMP BIGINT default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * There is no early null check, so a null database turns each ?. call into a no-op. Both
     * statements share one try, so if the first throws, available_value is not attempted.
     */
    override fun upgradeTableToV73(database: SQLiteDatabase?) {
        try {
            database?.execSQL("alter table $tableName add column $COLUMN_AVAILABLE_TYPE INTEGER default 0")

            database?.execSQL("alter table $tableName add column $COLUMN_AVAILABLE_VALUE INTEGER default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    override fun upgradeTableToV74(database: SQLiteDatabase?) {
        try {
            // All five statements share one try, so the first failure skips every statement after
            // it: if product_type already exists, the other four columns are not added.
            database?.execSQL("alter table $tableName add column $COLUMN_PRODUCT_TYPE INTEGER default 0")
            // Text columns default to '' and numeric ones to 0, so rows that existed before the
            // upgrade read back as empty strings and zeros for these columns.
            database?.execSQL("alter table $tableName add column $COLUMN_PRODUCT_TAG TEXT default ''")
            database?.execSQL("alter table $tableName add column $COLUMN_PRODUCT_DESC TEXT default ''")
            database?.execSQL("alter table $tableName add column $COLUMN_PRODUCT_URL TEXT default ''")
            database?.execSQL("alter table $tableName add column $COLUMN_SERIES_ID INTEGER default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }

    }

    override fun upgradeTableToV81(database: SQLiteDatabase?) {
        if (database == null) return
        try {
            database.execSQL("alter table $tableName add column $COLUMN_PRODUCT_SLOGAN_URL TEXT default ''")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    override fun upgradeTableToV84(database: SQLiteDatabase?) {
        try {
            database?.execSQL("alter table $tableName add column $COLUMN_STATIC_HIGHLIGHT_S_TS TEXT default 0")

            database?.execSQL("alter table $tableName add column $COLUMN_STATIC_HIGHLIGHT_L_TS TEXT default 0")

            database?.execSQL("alter table $tableName add column $COLUMN_ANIMATE_HIGHLIGHT_TS TEXT default 0")

            database?.execSQL("alter table $tableName add column $COLUMN_HIGHLIGHT_AVATAR_COUNT INTEGER default 0")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    override fun upgradeTableToV85(database: SQLiteDatabase?) {
        try {
            // Six columns share one try, so a failure on any of them leaves the later ones
            // unattempted.
            database?.execSQL("alter table $tableName add column $COLUMN_SLOGAN_CONFIGURED INTEGER default 0")
            database?.execSQL("alter table $tableName add column $COLUMN_SLOGAN_SHOW_TYPE INTEGER default 0")
            database?.execSQL("alter table $tableName add column $COLUMN_SLOGAN_BEGIN_DT INTEGER default 0")
            database?.execSQL("alter table $tableName add column $COLUMN_SLOGAN_END_DT INTEGER default 0")
            database?.execSQL("alter table $tableName add column $COLUMN_PRODUCT_BANNER_SLOGAN_TIMESTAMP TEXT default ''")
            database?.execSQL("alter table $tableName add column $COLUMN_STATIC_SLOGAN_TS TEXT default ''")
        } catch (e: Exception) {
            // Unlike the earlier steps, this one writes the formatted exception to Logger2 instead
            // of recording it to Crashlytics.
            Logger2.error("upgradeTableToV85", ExceptionFormatter.format(e))
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    override fun upgradeTableToV99(database: SQLiteDatabase?) {
        try {
            database?.execSQL("alter table $tableName add column $COLUMN_UPDATE_DT BIGINT default 0")
            database?.execSQL("alter table $tableName add column $COLUMN_TOKEN_DT INTEGER default 0")
        } catch (e: Exception) {
            // As in upgradeTableToV85, failures go only to Logger2; if update_dt fails, token_dt
            // is not attempted.
            Logger2.error("upgradeTableToV99", ExceptionFormatter.format(e))
            Logger2.exception(e, "TableGiftProduct", true)
        }
    }

    /**
     * Never returns null: when execQueryFullAll yields null the caller gets an empty list,
     * otherwise readProductList turns the cursor into products.
     */
    fun queryProducts(): List<GiftProduct> {
        return execQueryFullAll { cursor ->
            readProductList( this, cursor)
        } ?: emptyList()
    }

    /**
     * A null or empty list returns before any transaction is opened, so the table is left
     * untouched; otherwise all products are written inside one execTransaction block.
     */
    fun replaceProducts(products: List<GiftProduct>?) {
        if (products.isNullOrEmpty()) return

        execTransaction {
            writeProducts(products, this@GiftProductTable)
        }
    }

    /**
     * Builds one GiftProduct from the row the cursor is already positioned on. Each column is
     * found by name with getColumnIndex, which returns -1 for a column the table lacks, so every
     * column read here must exist through createTable or an upgrade step.
     */
    private fun readProduct(cursor: Cursor): GiftProduct {
        val productId = cursor.getInt(cursor.getColumnIndex(COLUMN_PRODUCT_ID))
        val productName = cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_NAME))
        val productType = cursor.getInt(cursor.getColumnIndex(COLUMN_PRODUCT_TYPE))
        val productTag = cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_TAG))
        val productDesc = cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_DESC))
        val productUrl = cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_URL))
        val seriesId = cursor.getInt(cursor.getColumnIndex(COLUMN_SERIES_ID))

        val productPrice = cursor.getInt(cursor.getColumnIndex(COLUMN_PRODUCT_PRICE))
        val roomAnimType = cursor.getInt(cursor.getColumnIndex(COLUMN_ROOM_ANIM_TYPE))
        val meAnimType = cursor.getInt(cursor.getColumnIndex(COLUMN_ME_ANIM_TYPE))
        val sellPriority = cursor.getInt(cursor.getColumnIndex(COLUMN_SELL_PRIORITY))
        val beginDate = cursor.getLong(cursor.getColumnIndex(COLUMN_BEGIN_DATE))
        val endDate = cursor.getLong(cursor.getColumnIndex(COLUMN_END_DATE))
        // A flag counts as true only when the stored value is exactly 1, so 0, 2 or -1 all read
        // back as false.
        val isValidInt = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_VALID))
        val isNewInt = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_NEW))
        val shopId = cursor.getInt(cursor.getColumnIndex(COLUMN_SHOP_ID))
        val isSvga = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SVGA))

        val giftId = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_ID))
        val giftCount = cursor.getInt(cursor.getColumnIndex(COLUMN_GIFT_COUNT))
        val isSoundInt = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SOUND))
        val isBroadcastInt = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_BROADCAST))

        val sloganShowConfig = cursor.getInt(cursor.getColumnIndex(COLUMN_SLOGAN_CONFIGURED))
        val sloganShowType = cursor.getInt(cursor.getColumnIndex(COLUMN_SLOGAN_SHOW_TYPE))
        // The slogan begin and end times are read as Int, matching the INTEGER type that
        // createTable gives them.
        val sloganBeginDt = cursor.getInt(cursor.getColumnIndex(COLUMN_SLOGAN_BEGIN_DT))
        val sloganEndDt = cursor.getInt(cursor.getColumnIndex(COLUMN_SLOGAN_END_DT))
        // The banner slogan string comes from product_slogan_url, and productSloganUrl comes from
        // product_flower_url further down; some local names here say timestamp but hold these
        // strings.
        val sorganBannerTimestamp = cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_BANNER_SLOGAN_TIMESTAMP))
        val sloganStaticTimestamp = cursor.getInt(cursor.getColumnIndex(COLUMN_STATIC_SLOGAN_TS))

        val staticSmallTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_IMAGE_STATIC_SMALL_TIMESTAMP))
        val staticMediumTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_IMAGE_STATIC_MEDIUM_TIMESTAMP))
        val staticLargeTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_IAMGE_STATIC_LARGE_TIMESTAMP))
        val animateSvgaTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_ANIMATE_SVGA_TIMESTAMP))
        val animateMp4Timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_ANIMATE_MP4_TIMESTAMP))
        val animateWebpTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_ANIMATE_WEBP_TIMESTAMP))
        val soundTimestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_SOUND_TIMESTAMP))

        val availableType = cursor.getInt(cursor.getColumnIndex(COLUMN_AVAILABLE_TYPE))
        val availableValue = cursor.getInt(cursor.getColumnIndex(COLUMN_AVAILABLE_VALUE))

        val productSloganTimestamp = cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_SLOGAN_URL))

        val staticHighlightSts = cursor.getLong(cursor.getColumnIndex(COLUMN_STATIC_HIGHLIGHT_S_TS))
        val staticHighlightLts = cursor.getLong(cursor.getColumnIndex(COLUMN_STATIC_HIGHLIGHT_L_TS))
        val animateHighlightMp4Ts = cursor.getLong(cursor.getColumnIndex(COLUMN_ANIMATE_HIGHLIGHT_TS))
        val highlightAvatarCount = cursor.getInt(cursor.getColumnIndex(COLUMN_HIGHLIGHT_AVATAR_COUNT))

        val updateDT = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_DT))
        val tokenDT = cursor.getInt(cursor.getColumnIndex(COLUMN_TOKEN_DT))

        // The constructor takes only productId; every other value is assigned afterwards, with the
        // four flags going through their setters.
        return GiftProduct(productId).apply {
            this.productName = productName
            this.productType = productType
            this.productTag = productTag
            this.productDesc = productDesc
            this.productUrl = productUrl
            this.seriesId = seriesId
            this.productPrice = productPrice
            this.roomAnimType = roomAnimType
            this.meAnimType = meAnimType
            this.productWeight = sellPriority
            this.beginDate = beginDate
            this.endDate = endDate
            setIsValid(isValidInt == 1)
            setIsNew(isNewInt == 1)
            this.shopId = shopId
            this.animFormat = isSvga
            this.giftId = giftId
            this.giftCount = giftCount
            setSound(isSoundInt == 1)
            setBroadcast(isBroadcastInt == 1)

            this.imageStaticSmallTimestamp = staticSmallTimestamp
            this.imageStaticMediumTimestamp = staticMediumTimestamp
            this.imageStaticLargeTimestamp = staticLargeTimestamp

            this.sloganShowConfig = sloganShowConfig
            this.sloganShowType = sloganShowType
            this.startDt = sloganBeginDt
            this.endDt = sloganEndDt
            this.productBannerSloganUrl = sorganBannerTimestamp
            this.staticSloganTs = sloganStaticTimestamp

            this.animateSvgaTimestamp = animateSvgaTimestamp
            this.animateMp4Timestamp = animateMp4Timestamp
            this.animateWebpTimestamp = animateWebpTimestamp
            this.soundTimestamp = soundTimestamp

            this.availableType = availableType
            this.availableValue = availableValue

            this.productSloganUrl = productSloganTimestamp

            this.staticHighlightSts = staticHighlightSts
            this.staticHighlightLts = staticHighlightLts
            this.animateHighlightMp4Ts = animateHighlightMp4Ts
            this.highlightAvatarCount = highlightAvatarCount

            this.tokenDT = tokenDT
            this.updateDT = updateDT
        }
    }
}
