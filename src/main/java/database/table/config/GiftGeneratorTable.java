/*
 * Persists the recipes for tool gifts: each row says that gift_id needs need_gift_count of
 * need_gift_id. saveGenerators empties the table and rewrites every material row inside one
 * execTransaction call. getGenerators regroups the rows into one GiftGenerator per gift_id. A
 * generator with no materials writes no rows, so it is absent when read back.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.lmkit.utils.DataUtils;

import gift.model.Gift;
import gift.model.GiftGenerator;

import java.util.List;

public class GiftGeneratorTable extends DatabaseTable {
    @Override
    public String getTableName() {
        return "t_cfg_gift_generator";
    }

    /**
     * A null or empty list returns early, which leaves the stored recipes untouched rather than
     * clearing them.
     */
    public void saveGenerators(final List<GiftGenerator> generators) {
        if (generators == null || generators.isEmpty())
            return;
        execTransaction(() -> {
            replaceMaterials(generators);
        });
    }

    /**
     * The SparseArray is keyed by gift_id, so rows (10,3,2) and (10,4,1) become a single generator
     * 10 with materials 3×2 and 4×1.
     */
    public List<GiftGenerator> getGenerators() {
        return execQueryFullAll(cursor -> {
            SparseArray<GiftGenerator> generators = new SparseArray<>();
            while (cursor.moveToNext()) {
                int giftId = cursor.getInt(cursor.getColumnIndex("gift_id"));
                int needGiftId = cursor.getInt(cursor.getColumnIndex("need_gift_id"));
                int needGiftCount = cursor.getInt(cursor.getColumnIndex("need_gift_count"));
                GiftGenerator generator = generators.get(giftId);
                if (generator == null) {
                    generator = new GiftGenerator(giftId);
                    generators.put(giftId, generator);
                }
                generator.addMaterial(needGiftId, needGiftCount);
            }
            return DataUtils.valueListAtSparseArray(generators);
        });
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("gift_id", "INTEGER"); //工具礼物ID
        values.put("need_gift_id", "INTEGER"); //原材料礼物ID
        values.put("need_gift_count", "INTEGER"); //原材料数量
        // gift_id and need_gift_id are passed together as the key columns, one row per material of
        // each tool gift.
        execCreateTable(db, values, new String[]{"gift_id", "need_gift_id"});
    }

    /**
     * Truncating first means the table holds only what this call inserts afterwards.
     */
    private void replaceMaterials(List<GiftGenerator> generators) {
        execTruncateTable();
        for (GiftGenerator generator : generators) {
            List<Gift> materials = generator.getMaterials();
            for (Gift material : materials) {
                ContentValues values = new ContentValues();
                values.put("gift_id", generator.getGiftID());
                values.put("need_gift_id", material.getGiftId());
                values.put("need_gift_count", material.getGiftCount());
                execInsert(values);
            }
        }
    }
}
