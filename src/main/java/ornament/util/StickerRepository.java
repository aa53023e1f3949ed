/*
 * Caches sticker package rows from EmojiPkgCfgTable in one shared instance and turns them into
 * EmojiTypeView items. reload replaces the cache with every row in the table. getItems returns two
 * fixed entries followed by one view for each cached package whose state is 1. Until reload has
 * run, the cache is empty and getItems returns only the two fixed entries.
 */
package ornament.util;

import farm.friend.diff.AppDatabase;

import app.emoji2.EmojiTypeView;
import app.emoji2.TransferTask;

import app.context.AppContext;

import ornament.cache.StickerListCache;

import android.content.Context;
import android.util.DisplayMetrics;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;

import database.table.function.EmojiPkgCfgTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ornament.model.GetStickerBean;

public class StickerRepository {

    public static StickerRepository getInstance() {
        return Holder.getInstance();
    }

    /**
     * The JVM initializes this nested class on first use, so the single instance is created the
     * first time getInstance is called.
     */
    private static abstract class Holder {
        private static final StickerRepository INSTANCE = new StickerRepository();

        static StickerRepository getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Raw rows as loaded from the database. They are converted to GetStickerBean only when views
     * are built.
     */
    private CopyOnWriteArrayList stickers = new CopyOnWriteArrayList<>();

    private StickerRepository() {
    }

    private List buildStickers(Context context) {
        @SuppressWarnings("rawtypes")
        List items = new ArrayList<>();
        List<GetStickerBean> getStickerBeans = StickerListCache.toGetStickerBeans(stickers);
        for (GetStickerBean sticker : getStickerBeans) {
            // Only packages with state 1 get a view. Rows with any other state are skipped.
            if (sticker.getState() != 1) {
                continue;
            }
            items.add(new EmojiTypeView(context, sticker));
        }
        return items;
    }

    private List loadStickersFromDb() {
        EmojiPkgCfgTable emojiPkgCfgTable = DatabaseManager.getDataTable(AppDatabase.class, EmojiPkgCfgTable.class);
        return emojiPkgCfgTable.getAllPackages();
    }

    /**
     * Always two entries, in this order: the history icon with TransferTask(-1, "history"), then a
     * face icon with TransferTask(0, "").
     */
    private List buildDefaultItems(Context context) {
        @SuppressWarnings("rawtypes")
        List items = new ArrayList<>();
        {
            TransferTask transferTask = new TransferTask(-1, "history");
            items.add(new EmojiTypeView(context, R.drawable.ic_face_item_history, transferTask));
        }
        {
            TransferTask transferTask = new TransferTask(0, "");
            items.add(new EmojiTypeView(context, cn.velmeria.lmkit.R.drawable.face_b_ciya, transferTask));
        }
        return items;
    }

    /**
     * Builds new views on each call, and the fixed entries always come before the packages.
     */
    public List getItems(Context context) {
        List items = new ArrayList();
        items.addAll(buildDefaultItems(context));
        items.addAll(buildStickers(context));
        return items;
    }

    public void reload() {
        // Locks the list itself, so concurrent reload calls run one after another.
        synchronized (stickers) {
            stickers.clear();
            List list = loadStickersFromDb();
            stickers.addAll(list);
        }
    }


    /**
     * Compares the screen's densityDpi with 336. For example, 320 gives 4 columns and 480 gives 5.
     * Exactly 336 still gives 4.
     */
    public static int getColumnCount() {
        DisplayMetrics displayMetrics = AppContext.getApplication().getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        if (densityDpi > 336) {
            return 5;
        } else {
            return 4;
        }
    }

}
