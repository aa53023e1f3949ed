/*
 * Stores vegetable planting configuration rows in SQLite, keyed by vegetable id. saveVegetables
 * runs one transaction that turns each VegetableConfig into ContentValues and hands it to
 * execReplace. The multi-language name map is stored as a single JSON text column through the
 * shared Gson instance. loadAll reads every row back, decoding that JSON into a map and rebuilding
 * each VegetableConfig field by field. The table is created on the upgrade to version 70, after
 * the base class upgrade step.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import cn.velmeria.common.torvedor.db.DatabaseTable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import farm.model.vegetable.VegetableConfig
import app.apiurl.GsonUtils

/**
 *Description:蔬菜种植配表
 */
class VegetableConfigTable : DatabaseTable() {

    /**
     * The same Gson writes and reads the name-language map, so both sides use one JSON form.
     */
    private val gson: Gson = GsonUtils.getGson()

    companion object {
        private const val VEGETABLE_CONFIG_TABLE = "t_vegetable_config" // 蔬菜配表

        private const val COL_ID = "vegetable_id" // 蔬菜id
        private const val COL_TYPE = "vegetable_type" // 蔬菜类型
        // Holds the whole language-to-name map as JSON text, not one column per language.
        private const val COL_NAME_LANG = "vegetable_lang" // 蔬菜名称，多语言
        private const val COL_UNLOCK_FARM_LV = "unlock_farm_level" // 解锁农场等级
        private const val COL_UNLOCK_STAR_COUNT = "unlock_star_count" // 解锁所需星星数
        private const val COL_STOLEN_ANIM = "stolen_anim_filename_timestamp" // 被偷动画
        private const val COL_SHOT_PREVIEW_IMG = "show_preview_img_filename_timestamp" // 预览图
        private const val COL_GROWING_ANIM = "growing_anim_filename_timestamp" // 成长动画
        private const val COL_GROWN_ANIM = "grown_anim_filename_timestamp" // 成熟动画
        private const val COL_REWARD_STAR = "reward_star_count" // 可获得的星星
        private const val COL_REWARD_EXP = "reward_exp_count" // 可获得的经验
        private const val COL_GROW_SEC = "grow_second" // 生长时间
        private const val COL_COST_STAR = "cost_star_count" // 消耗星星数
    }

    override fun getTableName(): String = VEGETABLE_CONFIG_TABLE

    override fun createTable(db: SQLiteDatabase) {
        val values = contentValuesOf(
            COL_ID to "INTEGER",
            COL_TYPE to "INTEGER",
            COL_NAME_LANG to "TEXT",
            COL_UNLOCK_FARM_LV to "INTEGER",
            COL_UNLOCK_STAR_COUNT to "INTEGER",
            COL_STOLEN_ANIM to "TEXT",
            COL_SHOT_PREVIEW_IMG to "TEXT",
            COL_GROWING_ANIM to "TEXT",
            COL_GROWN_ANIM to "TEXT",
            COL_REWARD_STAR to "INTEGER",
            COL_REWARD_EXP to "INTEGER",
            COL_GROW_SEC to "INTEGER",
            COL_COST_STAR to "INTEGER",
        )
        // COL_ID is passed to execCreateTable alongside the column types, matching the vegetableId
        // written in every row.
        execCreateTable(db, values, COL_ID)
    }

    /**
     * Runs the base upgrade step first, then creates this table, which first exists at version 70.
     */
    override fun upgradeTableToV70(db: SQLiteDatabase) {
        super.upgradeTableToV70(db)
        createTable(db)
    }

    private fun saveVegetable(config: VegetableConfig) {
        execReplace(config.toContentValues())
    }

    private fun VegetableConfig.toContentValues(): ContentValues {
        // The preview image column is filled from shopPreviewImgFilenameTimestamp and grow_second
        // from growUpSec. A null name map is encoded by Gson as the JSON text null.
        return contentValuesOf(
            COL_ID to vegetableId,
            COL_TYPE to vegetableType,
            COL_NAME_LANG to gson.toJson(vegetableNameLang),
            COL_UNLOCK_FARM_LV to unlockFarmLevel,
            COL_UNLOCK_STAR_COUNT to unlockStarCount,
            COL_STOLEN_ANIM to stolenAnimFilenameTimestamp,
            COL_SHOT_PREVIEW_IMG to shopPreviewImgFilenameTimestamp,
            COL_GROWING_ANIM to growingAnimFilenameTimestamp,
            COL_GROWN_ANIM to grownAnimFilenameTimestamp,
            COL_REWARD_STAR to rewardStarCount,
            COL_REWARD_EXP to rewardExpCount,
            COL_GROW_SEC to growUpSec,
            COL_COST_STAR to costStarCount
        )
    }

    fun saveVegetables(configs: List<VegetableConfig>) {
        // An empty list returns before a transaction is opened; otherwise every config is written
        // inside one transaction.
        if (configs.isEmpty()) return
        execTransaction {
            saveAllVegetables(configs)
        }
    }

    private fun saveAllVegetables(configs: List<VegetableConfig>) {
        for (config in configs) {
            saveVegetable(config)
        }
    }

    /**
     * Returns an empty list when execQueryFullAll yields null.
     */
    fun loadAll(): List<VegetableConfig> {
        return execQueryFullAll {
            readAllVegetables(it)
        } ?: emptyList()
    }

    /**
     * Reads from the cursor's current position to its end; an empty cursor yields an empty list.
     */
    private fun readAllVegetables(cursor: Cursor): List<VegetableConfig> {
        val list = arrayListOf<VegetableConfig>()
        while (cursor.moveToNext()) {
            list.add(readVegetable(cursor))
        }
        return list
    }

    private fun readVegetable(cursor: Cursor): VegetableConfig {
        // Both preview-image fields are set from the single preview column, so they read back
        // equal. If the name text decodes to null, as with a SQL NULL or the stored JSON null, the
        // map becomes empty instead.
        val config = VegetableConfig(
            costStarCount = cursor.getInt(cursor.getColumnIndex(COL_COST_STAR)),
            growUpSec = cursor.getInt(cursor.getColumnIndex(COL_GROW_SEC)),
            growingAnimFilenameTimestamp = cursor.getString(cursor.getColumnIndex(COL_GROWING_ANIM)),
            grownAnimFilenameTimestamp = cursor.getString(cursor.getColumnIndex(COL_GROWN_ANIM)),
            rewardStarCount = cursor.getInt(cursor.getColumnIndex(COL_REWARD_STAR)),
            rewardExpCount = cursor.getInt(cursor.getColumnIndex(COL_REWARD_EXP)),
            showPreviewImgFilenameTimestamp = cursor.getString(cursor.getColumnIndex(COL_SHOT_PREVIEW_IMG)),
            shopPreviewImgFilenameTimestamp = cursor.getString(cursor.getColumnIndex(COL_SHOT_PREVIEW_IMG)),
            unlockFarmLevel = cursor.getInt(cursor.getColumnIndex(COL_UNLOCK_FARM_LV)),
            unlockStarCount = cursor.getInt(cursor.getColumnIndex(COL_UNLOCK_STAR_COUNT)),
            vegetableId = cursor.getInt(cursor.getColumnIndex(COL_ID)),
            vegetableType = cursor.getInt(cursor.getColumnIndex(COL_TYPE)),
            vegetableNameLang = gson.fromJson<Map<String, String>>(cursor.getString(cursor.getColumnIndex(COL_NAME_LANG)),
                object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
        )
        return config
    }

}
