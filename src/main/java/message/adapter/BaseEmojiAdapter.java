/*
 * PagerAdapter whose pages are prebuilt views held in items and filled by subclasses. The same
 * object serves as click, long-click and touch listener for emoji views tagged with a
 * DynamicEmoji. A click, when a listener is set and the subclass's isClickEnabled allows it, is
 * turned into a StickerDetailsBean and sent to the listener on Dispatcher's common thread. A long
 * click records pressedEmoji, and the next touch up or cancel clears it.
 */
package message.adapter;

import callbacks.EmojiClickListener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.util.ArrayList;
import java.util.List;

import message.model.DynamicEmoji;

import ornament.model.StickerDetailsBean;

public abstract class BaseEmojiAdapter extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener {

    private Context context;
    /**
     * Page positions index this list directly, so its order is the page order.
     */
    protected List<View> items = new ArrayList<>();
    private EmojiClickListener listener;
    private DynamicEmoji pressedEmoji;

    public BaseEmojiAdapter(Context context) {
        this.context = context;
    }

    public void setEmojiClickListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added; that view is also the key
        // object, which matches the identity test in isViewFromObject.
        container.removeView(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(items.get(position));
        return items.get(position);
    }

    @Override
    public void onClick(final View v) {
        // Without a listener a click does nothing. Delivery runs through
        // Dispatcher.runOnCommonThread rather than inside this UI callback, and a null tag reaches
        // the listener as a null sticker.
        if (listener != null) {
            DynamicEmoji emoji = (DynamicEmoji) v.getTag();
            if (isClickEnabled()) {
                Dispatcher.runOnCommonThread(() -> listener.onEmojiClick(toSticker((DynamicEmoji) v.getTag())));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event to the view's normal click and long-click
        // handling.
        if (pressedEmoji != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() ==
                MotionEvent.ACTION_CANCEL)) {
            pressedEmoji = null;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it; without a listener the
        // press falls through.
        if (listener != null) {
            pressedEmoji = (DynamicEmoji) v.getTag();
            return true;
        }
        return false;
    }

    /**
     * Checked on every click, so a subclass can turn sending on and off at run time.
     */
    protected abstract boolean isClickEnabled();

    /**
     * The click listener takes stickers: the emoji goes as the sticker with its id and name.
     */
    private static StickerDetailsBean toSticker(DynamicEmoji emoji) {
        // A null emoji yields a null sticker rather than an empty one.
        if (emoji == null) {
            return null;
        }
        StickerDetailsBean sticker = new StickerDetailsBean();
        sticker.setStickerId(emoji.getId());
        sticker.setStickerName(emoji.getName());
        return sticker;
    }

}
