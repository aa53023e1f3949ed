/*
 * Shows one sticker group, fetched by group id, in a pager. Nothing is requested until the view is
 * first attached. The response stores the stickers and posts page building to the UI thread. There
 * they are split into StickerFaceLayout pages with indicator dots. A loading flag and the presence
 * of an adapter together keep the request from being sent twice.
 */
package common.widget.emoji.layout;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import api.web.HttpResult;

import cn.velmeria.pengpeng.R;

import common.widget.emoji.adapter.EmojiNormalAdapter;

import ornament.cache.StickerListCache;
import ornament.util.StickerRepository;
import ornament.view.StickerFaceLayout;

import ornament.tracker.StickerTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EmojiRemoteLayout extends EmojiBaseLayout {
    private Context context;
    private ViewGroup pointLayout;
    private List pages;
    private ViewPager2 pager;
    private List items;
    private int groupId;
    private boolean highlight;
    /**
     * Volatile because onResponse writes it and loadIfNeeded reads it, and the two may run on
     * different threads.
     */
    private volatile boolean loading;

    public EmojiRemoteLayout(Context context, int groupId, EmojiClickListener messageInput, boolean highlight) {
        super(context);
        this.highlight = highlight;
        this.messageInput = messageInput;
        init(context, null);
        // groupId is assigned after init, which does not read it; the request that uses it waits
        // until onAttachedToWindow.
        this.groupId = groupId;
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_emoji_normal, this);
        setOrientation(VERTICAL);
        bindViews(root);
    }

    // stickers are loaded only once, the first time the layout is attached
    private void loadIfNeeded() {
        // An adapter means the pages are already built, and loading blocks a second request when
        // the view is reattached before the response arrives. The group is tracked only when a
        // request is actually sent.
        if (pager.getAdapter() == null && !loading) {
            loading = true;
            StickerListCache.loadDetails(groupId, false, this::onResponse);
            StickerTracker.getInstance().trackGroup(groupId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching after a failed load retries, because the failure path clears loading and
        // leaves the pager without an adapter.
        loadIfNeeded();
    }

    private void bindViews(View root) {
        pager = root.findViewById(R.id.view_pager);
        pointLayout = root.findViewById(R.id.emoji_point_layout);
    }

    private void onResponse(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            // Fresh lists on every success, so buildPages always appends into an empty pages list.
            items = new ArrayList();
            pages = new ArrayList();
            items.addAll(((Collection) result.getObject()));
            // post runs the build on the view's UI thread. loading is cleared only after the
            // adapter is set, so loadIfNeeded always sees one or the other meanwhile.
            post(() -> {
                buildPages();
                loading = false;
            });
        } else {
            loading = false;
        }
    }

    private void buildPages() {
        List list = new ArrayList(items);
        // With 4 columns a page holds 8 stickers, so 17 stickers give 17 / 8 = 2 plus one for the
        // remainder, 3 pages. An empty result still installs an empty adapter, so no new request
        // is made.
        int pageSize = StickerRepository.getColumnCount() * 2;
        int pageCount = list.size() / pageSize;
        if (list.size() % pageSize != 0) {
            pageCount++;
        }
        for (int i = 0, startPos = 0, size = list.size(); i < pageCount; i++) {
            int endPos = startPos + pageSize;
            if (endPos > size) {
                endPos = size;
            }
            ArrayList pageList = new ArrayList(list.subList(startPos, endPos));
            StickerFaceLayout page = new StickerFaceLayout(context, pageList);
            // Unlike the pages in EmojiHistoryLayout, these are flagged with setUpdateToHistory.
            page.setUpdateToHistory(true);
            page.setIMessageInput(messageInput);
            pages.add(page);
            startPos = endPos;
        }
        EmojiNormalAdapter adapter = new EmojiNormalAdapter(pages);
        pager.setAdapter(adapter);
        buildPoints(pointLayout, pageCount, highlight);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLayout, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setLightMode(boolean lightMode) {
        // Recolours only the dots already built; none exist before the response arrives.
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
