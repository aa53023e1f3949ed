/*
 * Shows a popup list of text rows, each with an optional start icon and red dot, and reports the
 * tapped row's index and text to an ItemSelectListener before dismissing. Layout and RecyclerView
 * come from custom_popup_menu. The constructor stores the flag and icon arrays, and setItems hands
 * texts, flags and icons to the private adapter and refreshes it. Each holder binds one row and
 * routes its tap to handleItemClick with the row index.
 */
package common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupMenuNew extends BasePopupWindow {

    private Context context;
    private String[] items;
    private ItemSelectListener itemSelectListener;
    /**
     * Per-row red-dot flags, passed to the adapter on each setItems call.
     */
    private boolean[] checkedStates;

    private MenuNewAdapter adapter;
    /**
     * Per-row start-icon drawable ids, reapplied on each setItems call; 0 means no icon.
     */
    private int[] iconResIds;

    private PopupMenuNew(Context context) {
        super(context);
        this.context = context;

        // The content view must exist before setupRecycler, which finds the RecyclerView inside
        // it.
        setContentView(
                createPopupById(R.layout.custom_popup_menu)
        );

        setupRecycler();
    }

    private void setupRecycler() {
        // Empty arrays keep the count at 0 until setItems runs.
        adapter = new MenuNewAdapter(new CharSequence[0], new int[0], this::handleItemClick);
        RecyclerView recyclerView = getContentView().findViewById(R.id.popup_menu_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setBackground(0);
    }

    /**
     * Serves as the adapter's Function<Integer, Void>, so it returns null. dismiss() runs even
     * when no listener is set.
     */
    private Void handleItemClick(Integer integer) {
        if (itemSelectListener != null) {
            // The text comes from the adapter, so it matches the row that was tapped.
            CharSequence text = adapter.texts[integer];
            itemSelectListener.onItemSelected(this, integer, text == null ? null : text.toString());
        }

        dismiss();
        return null;
    }

    public void setMenuBackground(int resId) {
        getContentView().setBackgroundResource(resId);
    }

    /**
     * items must be non-null, since the adapter's count is its length. The stored flags and icons
     * are reapplied, and rows past their length get neither.
     */
    public void setItems(CharSequence[] items) {
        adapter.setTexts(items);
        adapter.setCheckedStates(checkedStates);
        adapter.setIconResIds(iconResIds);
        adapter.notifyDataSetChanged();
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Stored without a refresh, so already bound rows change colour only when rebound.
     */
    public void setItemTextColor(int color) {
        adapter.setTextColor(color);
    }

    /**
     * @param anchorView 参考View
     */
    public void showAtAnchor(View anchorView) {
        // Shifts by 80% of the anchor width, toward the left in RTL and toward the right
        // otherwise. Example: anchor 50 px and getOffsetX() 0 gives -40 or 40.
        if (RtlUtils.isRTL())
            setOffsetX((int) (getOffsetX() - anchorView.getWidth() * 0.8));
        else
            setOffsetX((int) (getOffsetX() + (anchorView.getWidth()) * 0.8));
        // setOffsetX keeps the shifted value, so a later showAtAnchor call starts from it and adds
        // another 80% of the anchor width.
        super.showPopupWindow(anchorView);
    }

    /**
     * This is the only public constructor. items must be non-null, because the adapter reads its
     * length as the item count.
     */
    public PopupMenuNew(Context context, String[] items, boolean[] checkedStates, int[] iconResIds) {
        this(context);

        this.items = items;
        this.checkedStates = checkedStates;
        this.iconResIds = iconResIds;

        // Runs after the arrays are stored, because setItems passes them to the adapter.
        setItems(items);
    }

    private static class MenuNewAdapter extends RecyclerView.Adapter<MenuNewItemHolder> {

        private boolean[] checkedStates;
        private CharSequence[] texts;
        private Function<Integer, Void> clickHandler;
        private int[] iconResIds;
        /**
         * The default colour applies until setTextColor replaces it.
         */
        private int textColor = AppContext.getColorOfTop(R.color.popup_menu_text_color);

        MenuNewAdapter(CharSequence[] texts, int[] iconResIds, Function<Integer, Void> clickHandler) {
            this.texts = texts;
            this.clickHandler = clickHandler;
            this.iconResIds = iconResIds;
        }

        void setCheckedStates(boolean[] checkedStates) {
            this.checkedStates = checkedStates;
        }

        void setIconResIds(int[] iconResIds) {
            this.iconResIds = iconResIds;
        }

        public void setTextColor(int color) {
            textColor = color;
        }

        public void setTexts(CharSequence[] texts) {
            this.texts = texts;
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }

        @NonNull
        @Override
        public MenuNewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_popupmenu_v5, parent, false);
            return new MenuNewItemHolder(itemView);
        }

        /**
         * texts is read without a range check, because position stays below texts.length. Flags
         * and icons are range-checked and default to false and 0 for rows past their length.
         */
        public void bindHolder(@NonNull MenuNewItemHolder holder, int position) {
            CharSequence text = null;
            boolean isChecked = false;
            int iconResId = 0;

            if (texts != null) {
                text = texts[position];
            }

            if (checkedStates != null && position < checkedStates.length) {
                isChecked = checkedStates[position];
            }

            if (iconResIds != null && position < iconResIds.length) {
                iconResId = iconResIds[position];
            }

            holder.bind(text, textColor, iconResId, isChecked, position, clickHandler);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuNewItemHolder holder, int position) {
            this.bindHolder(holder, position);
        }
    }

    public interface ItemSelectListener {
        /**
         * menuText is the tapped row's text as a String, or null when that entry is null.
         */
        void onItemSelected(PopupMenuNew dialog, int index, String menuText);
    }

    private static class MenuNewItemHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private RedDotView redDotView;

        MenuNewItemHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_popupmenu_text);
            redDotView = itemView.findViewById(R.id.item_red_dot);
        }

        public void bind(CharSequence text, int textColor, int iconResId, boolean isChecked, int index, Function<Integer, Void> action) {
            textView.setText(text);
            textView.setTextColor(textColor);
            // A resource id of 0 leaves the start slot empty.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);

            if (isChecked) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }

            // Rebound on every bind, so a recycled row reports its current index.
            itemView.setOnClickListener(v -> action.apply(index));
        }
    }
}
