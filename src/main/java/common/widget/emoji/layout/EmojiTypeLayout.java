/*
 * Horizontal tab strip of emoji types taken from StickerRepository. Clicks move the selection
 * between the type views and report the chosen type to the listener. The type whose task id is 0
 * is remembered as the default, and clicking it programmatically is how the initial selection is
 * made.
 */
package common.widget.emoji.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.emoji2.EmojiTypeView;
import app.emoji2.TransferTask;

import cn.velmeria.pengpeng.R;

import ornament.util.StickerRepository;

import java.util.ArrayList;
import java.util.List;

public class EmojiTypeLayout extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout container;
    private View selected;
    private OnEmojiTypeSelectedListener listener;
    private List<EmojiTypeView> types = new ArrayList<>();

    public interface OnEmojiTypeSelectedListener {
        void onTypeSelected(TransferTask type);
    }

    public EmojiTypeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public EmojiTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_emoji_type, this);
        container = root.findViewById(R.id.root);
        refreshTypes();
    }

    private void refreshTypes() {
        types.clear();
        List<EmojiTypeView> items = StickerRepository.getInstance().getItems(getContext());
        types.addAll(items);
        container.removeAllViews();
        for (EmojiTypeView type : types) {
            type.setOnClickListener(this);
            // If several types have task id 0 the last one is kept; its selected state is only set
            // once it is clicked.
            if (type.getEmojiTypeBean().getTaskId() == 0) {
                selected = type;
            }
            container.addView(type);
        }
    }

    public void refresh() {
        refreshTypes();
    }

    public void selectDefault() {
        // Requires that refreshTypes found a type with task id 0, otherwise selected is null.
        selected.performClick();
    }

    public void setLightMode(boolean lightMode) {
        int childCount = container.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                // The cast holds because refreshTypes clears the container and adds only
                // EmojiTypeView items.
                EmojiTypeView item = (EmojiTypeView) container.getChildAt(i);
                item.setHighlighted(lightMode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        EmojiTypeView item = (EmojiTypeView) v;
        // Deselecting the previous view first keeps exactly one type selected.
        if (selected != null) {
            selected.setSelected(false);
        }
        item.setSelected(true);
        selected = item;
        if (listener != null) {
            listener.onTypeSelected(item.getEmojiTypeBean());
        }
    }

    /**
     * Setting the listener immediately clicks the default type, so the listener receives the
     * initial selection; it needs the same task id 0 type as selectDefault.
     */
    public void setOnEmojiTypeItemClickListener(OnEmojiTypeSelectedListener listener) {
        this.listener = listener;
        selected.performClick();
    }
}
