/*
 * Shared base for the emoji and sticker panels. It holds the click listener that pages report to,
 * and draws and updates the row of page-indicator dots under a pager. It also writes a used
 * sticker into the recent-emoji table on a background thread, the same table EmojiHistoryLayout
 * reads. Subclasses that show dots override setLightMode to swap the dot drawables.
 */
package common.widget.emoji.layout;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import database.table.function.RecentEmojiTable;

import ornament.model.StickerDetailsBean;

import farm.friend.diff.AppDatabase;

public class EmojiBaseLayout extends LinearLayout {
    /**
     * Receives delete and insert events from the pages; subclasses set it in their constructors or
     * through setIMessageInput.
     */
    protected EmojiClickListener messageInput;

    public EmojiBaseLayout(Context context) {
        super(context);
    }

    /**
     * Rebuilds the dots as one ImageView per page, 14 dp apart, with the first one selected to
     * match the pager's starting page. A count below 1 leaves the layout untouched, so it keeps
     * its old children and visibility. highlight picks the light selector drawable for every dot.
     */
    protected void buildPoints(ViewGroup pointLayout, int count, boolean highlight) {
        if (count >= 1) {
            pointLayout.removeAllViews();
            pointLayout.setVisibility(VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    params.setMarginStart(ViewHelper.dp2px(getContext(), 14.0f));
                }
                point.setLayoutParams(params);
                if (highlight) {
                    point.setBackgroundResource(R.drawable.emoji_point_light_selector);
                } else {
                    point.setBackgroundResource(R.drawable.emoji_point_selector);
                }
                point.setSelected(i == 0);
                pointLayout.addView(point);
            }
        }
    }

    /**
     * Marks only the dot at pos as selected; a pos outside the child range leaves every dot
     * unselected.
     */
    protected void selectPoint(ViewGroup pointLayout, int pos) {
        int count = pointLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            (pointLayout.getChildAt(i)).setSelected(i == pos);
        }
    }

    /**
     * The table write runs on the common worker thread, so this can be called from a click handler
     * on the UI thread.
     */
    protected void saveSticker(StickerDetailsBean sticker) {
        Dispatcher.runOnCommonThread(() -> {
            RecentEmojiTable table = DatabaseManager.getDataTable(AppDatabase.class, RecentEmojiTable.class);
            table.saveRecentSticker(sticker);
        });
    }

    /**
     * Does nothing here; only subclasses that build dots give it a body.
     */
    public void setLightMode(boolean lightMode) {

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setIMessageInput(EmojiClickListener messageInput) {
        this.messageInput = messageInput;
    }
}
