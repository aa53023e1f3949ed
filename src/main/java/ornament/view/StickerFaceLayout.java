/*
 * Shows a grid of stickers and forwards taps, long presses and the release of a long press to the
 * messageInput inherited from EmojiBaseLayout. The constructor inflates the layout into this view,
 * finds the grid and sets its column count. It then attaches a StickerAdapter over the given list
 * and registers this view as click, long-click and touch listener. The long-press flag and the
 * selected sticker are shared between onItemLongClick and onTouch, so a release is reported for
 * the sticker that was long-pressed.
 */
package ornament.view;

import app.emoji.StickerAdapter;

import ornament.util.StickerRepository;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.velmeria.pengpeng.R;

import common.widget.emoji.layout.EmojiBaseLayout;

import java.util.List;

import ornament.model.StickerDetailsBean;

public class StickerFaceLayout extends EmojiBaseLayout implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnTouchListener {
    private GridView gridView;
    private List<StickerDetailsBean> stickers;
    /**
     * When true, each tap also passes the sticker to saveSticker.
     */
    private boolean updateToHistory = false;
    /**
     * Set by a handled long press and cleared by the next up or cancel event, so only one release
     * is reported per press.
     */
    private boolean longPressed = false;
    private StickerDetailsBean selectedSticker;

    public StickerFaceLayout(Context context, List<StickerDetailsBean> stickers) {
        super(context);
        this.stickers = stickers;
        // initView must run before setupGrid, because gridView is only assigned in bindGrid.
        initView(context, null);
        setupGrid();
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_emoji_face_item, this);
        bindGrid(view);
    }

    private void setupGrid() {
        StickerAdapter adapter = new StickerAdapter(stickers);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnTouchListener(this);
    }

    private void bindGrid(View view) {
        gridView = (GridView) view
                .findViewById(R.id.grid);
        // The column count comes from StickerRepository and is fixed here when the view is built.
        int numColumns = StickerRepository.getColumnCount();
        gridView.setNumColumns(numColumns);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid position indexes the stickers list directly, which matches because the adapter
        // was built from the same list.
        selectedSticker = stickers.get(i);
        if (messageInput != null) {
            messageInput.onEmojiClick(selectedSticker);
        }

        if (updateToHistory) {
            saveSticker(selectedSticker);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (messageInput != null) {
            selectedSticker = stickers.get(i);
            messageInput.onEmojiLongPress(selectedSticker);
            longPressed = true;
            // Returning true consumes the long press, so the grid does not also fire onItemClick
            // for the same gesture.
            return true;
        } else {
            return false;
        }
    }

    // 长按后ACTION_UP/ACTION_CANCEL事件释放
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (messageInput != null && longPressed) {
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                messageInput.onEmojiRelease(selectedSticker);
                longPressed = false;
            }
        }
        // Always returns false, so the grid still gets every event for its own scrolling, clicks
        // and long presses.
        return false;
    }

    /**
     * Affects only taps that come after this call.
     */
    public void setUpdateToHistory(boolean updateToHistory) {
        this.updateToHistory = updateToHistory;
    }
}
