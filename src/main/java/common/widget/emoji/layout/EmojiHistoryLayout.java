/*
 * Shows the user's recently used stickers in a swipeable pager. On construction it queries the
 * recent-emoji table on the common worker thread and hands the result to the UI thread. If any
 * stickers came back, it slices them into StickerFaceLayout pages held by EmojiNormalAdapter. The
 * indicator dots are kept in step with the selected page.
 */
package common.widget.emoji.layout;

import ornament.view.StickerFaceLayout;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.widget.emoji.adapter.EmojiNormalAdapter;

import database.table.function.RecentEmojiTable;

import ornament.util.StickerRepository;

import farm.friend.diff.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class EmojiHistoryLayout extends EmojiBaseLayout {
    private Context context;
    private ViewGroup pointLayout;
    /**
     * Page views shared with the adapter; buildPages clears and refills it.
     */
    private List pages = new ArrayList();
    private ViewPager2 pager;
    private int pageCount;
    private boolean highlight;

    public EmojiHistoryLayout(Context context, EmojiClickListener messageInput, boolean highlight) {
        super(context);
        this.highlight = highlight;
        this.messageInput = messageInput;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_emoji_normal, this);
        setOrientation(VERTICAL);
        bindViews(root);
        // Loading starts at once, so messageInput and highlight must already be set, which the
        // constructor does before calling init.
        loadDataAsync();
    }

    private void bindViews(View root) {
        pager = root.findViewById(R.id.view_pager);
        pointLayout = root.findViewById(R.id.emoji_point_layout);
    }

    private void loadDataAsync() {
        Dispatcher.runOnCommonThread(this::loadData);
    }

    /**
     * Runs on the worker thread and only does the query here; all view work is posted back to the
     * UI thread.
     */
    private void loadData() {
        RecentEmojiTable table = DatabaseManager.getDataTable(AppDatabase.class, RecentEmojiTable.class);
        List items = table.queryRecentStickers();
        Dispatcher.runOnUiThread(() -> {
            onDataLoaded(items);
        });
    }

    private void onDataLoaded(List items) {
        // With a null or empty result nothing is built: the pager keeps no adapter and no dots are
        // created.
        if (items != null && items.size() > 0) {
            buildPages(items);
        }
    }

    private void buildPages(List items) {
        int size = items.size();
        // Each page holds two rows of the repository's column count. With 4 columns and 19
        // stickers, pageSize is 8, and 19 / 8 = 2 with a remainder. pageCount is then 3, and the
        // pages hold items 0–8, 8–16 and 16–19.
        int pageSize = StickerRepository.getColumnCount() * 2;
        pageCount = size / pageSize;
        if (size % pageSize != 0) {
            pageCount++;
        }
        pages.clear();
        for (int i = 0, startPos = 0; i < pageCount; i++) {
            int endPos = startPos + pageSize;
            if (endPos > size) {
                endPos = size;
            }
            // The slice is copied so each page gets its own list instead of a view into items.
            ArrayList pageList = new ArrayList(items.subList(startPos, endPos));
            StickerFaceLayout page = new StickerFaceLayout(context, pageList);
            page.setIMessageInput(messageInput);
            pages.add(page);
            startPos = endPos;
        }
        EmojiNormalAdapter adapter = new EmojiNormalAdapter(pages);
        pager.setAdapter(adapter);
        // Dots are built from pageCount, so there is one per page.
        buildPoints(pointLayout, pageCount, highlight);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLayout, position);
            }
        });
    }

    @Override
    public void setLightMode(boolean lightMode) {
        // Only recolours dots that already exist; dots built later take the highlight flag passed
        // to the constructor.
        int count = pointLayout.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView point = (ImageView) pointLayout.getChildAt(i);
                if (lightMode) {
                    point.setBackgroundResource(R.drawable.emoji_point_light_selector);
                } else {
                    point.setBackgroundResource(R.drawable.emoji_point_selector);
                }
            }
        }
    }

}
