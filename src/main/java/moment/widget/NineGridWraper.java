/*
 * Base view for a grid of up to nine items. It inflates a layout holding an ImageNewLayout, and
 * setData rebuilds that grid from a list, asking subclasses to create each item view and bind one
 * element to it. Each item gets a click listener that reaches the owner through a weak reference.
 * The listener forwards the tapped index to whatever OnItemClickListener2 is set at tap time, so
 * it may be set before or after setData.
 */
package moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class NineGridWraper<T, E extends View> extends FrameLayout {

    private ImageNewLayout gridLayout;
    private OnItemClickListener2 itemClickListener;

    public NineGridWraper(Context context) {
        super(context);
        initView(context, null);
    }

    public NineGridWraper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    protected abstract E createItemView();

    protected abstract void clearItems();

    protected abstract void bindItemView(T t, E E, String scale);

    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_nine_grid_wraper, this);
        gridLayout = findViewById(R.id.nine_grid);
    }


    /**
     * Clears subclass state and all children first, so each call starts from an empty grid. Only
     * the first nine elements are shown: a list of 12 binds indices 0 to 8, and an empty list
     * leaves the grid empty.
     */
    public void setData(List<T> list) {
        clearItems();
        gridLayout.removeAllViews();

        int size = list.size();
        size=Math.min(size,9);
        for (int i = 0; i < size; i++) {
            E itemView = null;
            if (i < gridLayout.getChildCount()) {
                itemView = (E) gridLayout.getChildAt(i);
            } else {
                itemView = createItemView();
                gridLayout.addView(itemView);
            }
            itemView.setVisibility(View.VISIBLE);
            // Size hint passed to bindItemView: one or two items get "m", and three or more get
            // "s".
            String scale = "s";
            if (size <= 2) {
                scale = "m";
            }
            bindItemView(list.get(i), itemView, scale);

            itemView.setOnClickListener(new WeakClickListener(this, i));
        }
    }

    private static class WeakClickListener implements OnClickListener {

        /**
         * Held weakly so the listener does not keep the grid reachable; once the grid is
         * collected, clicks are ignored.
         */
        private WeakReference ownerRef;
        private int position;

        private WeakClickListener(NineGridWraper owner, int i) {
            this.ownerRef = new WeakReference(owner);
            position = i;
        }

        @Override
        public void onClick(View v) {
            NineGridWraper owner = (NineGridWraper) ownerRef.get();
            if (owner != null && owner.getItemClickListener()!=null) {
                owner.getItemClickListener().onItemClick(v, position);
            }
        }

    }

    private OnItemClickListener2 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener2 {
        void onItemClick(View view, int index);
    }
}
