/*
 * Stores series configuration in t_cfg_series_info, one row per series, with its product list kept
 * as a JSON string. saveAll runs writeSeries inside execTransaction, which empties the table and
 * then inserts each item with its gift products serialized by the shared Gson instance. queryAll
 * passes the cursor to readSeries, which rebuilds SeriesInfo objects and parses the JSON back into
 * GiftProduct lists sorted by level. Because every save truncates first, the table holds only the
 * last list saved.
 */
package database.table.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velmeria.common.torvedor.db.DatabaseTable;

import com.google.gson.reflect.TypeToken;

import gift.model.GiftProduct;
import gift.model.SeriesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.apiurl.GsonUtils;

/**
 * 宝物系列
 */
public class SeriesInfoTable extends DatabaseTable {

    @Override
    public String getTableName() {
        return "t_cfg_series_info";
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("series_id", "INTEGER");
        values.put("series_name", "TEXT");
        values.put("product_infos", "TEXT");
        values.put("reward_badge_id", "INTEGER");
        execCreateTable(database, values, "series_id");
    }

    public List<SeriesInfo> queryAll() {
        return execQueryFullAll(cursor -> readSeries(cursor));
    }

    public void saveAll(List<SeriesInfo> items) {
        // A null or empty list returns early, so the stored rows are kept instead of being
        // truncated away.
        if (items == null || items.isEmpty()) {
            return;
        }
        execTransaction(() -> {
            writeSeries(items);
        });
    }

    @Override
    public void upgradeTableToV82(SQLiteDatabase database) {
        // Upgrading to v82 just runs createTable, which builds the table with the current four
        // columns.
        createTable(database);
    }

    private List<SeriesInfo> readSeries(Cursor cursor) {
        List<SeriesInfo> result = new ArrayList<>();
        SeriesInfo seriesInfo;
        while (cursor.moveToNext()) {
            int series_id = cursor.getInt(cursor.getColumnIndex("series_id"));
            String series_name = cursor.getString(cursor.getColumnIndex("series_name"));
            String product_infos = cursor.getString(cursor.getColumnIndex("product_infos"));
            int reward_badge_id = cursor.getInt(cursor.getColumnIndex("reward_badge_id"));

            seriesInfo = new SeriesInfo(series_id);
            seriesInfo.setSeriesName(series_name);
            // The raw JSON string and the parsed, sorted list are both set on the object.
            seriesInfo.setProductInfos(product_infos);
            seriesInfo.setGiftProducts(parseProducts(product_infos));
            seriesInfo.setRewardBadgeId(reward_badge_id);

            result.add(seriesInfo);
        }
        // The cursor is closed here once every row has been read.
        cursor.close();

        return result;
    }

    private void writeSeries(List<SeriesInfo> items) {
        this.execTruncateTable();
        for (SeriesInfo item : items) {
            ContentValues values = new ContentValues();
            values.put("series_id", item.getSeriesId());
            values.put("series_name", item.getSeriesName());
            values.put("reward_badge_id", item.getRewardBadgeId());
            // product_infos is written from getGiftProducts, not from the stored raw string, so
            // the JSON reflects the object's current product list.
            values.put("product_infos", GsonUtils.instance.getGson().toJson(item.getGiftProducts()));
            execInsert(values);
        }
    }

    /**
     * A null or malformed JSON string ends in an empty list, because Gson's null result or parse
     * error is caught and printed. Products are then sorted by ascending level, e.g. levels 3, 1,
     * 2 become 1, 2, 3.
     */
    private List<GiftProduct> parseProducts(String json) {
        List<GiftProduct> giftProducts = new ArrayList<>(0);
        try {
            giftProducts.addAll(
                    GsonUtils.instance.getGson().fromJson(json, new TypeToken<List<GiftProduct>>() {
                    }.getType())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (giftProducts.size() > 0) {
            Collections.sort(giftProducts, (o1, o2) -> o1.getLevel() - o2.getLevel());
        }


        return giftProducts;
    }


}
