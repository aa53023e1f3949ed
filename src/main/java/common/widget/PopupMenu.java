/*
 * Fills the custom_popup_menu layout's RecyclerView through a private adapter. The constructors
 * store optional per-row flag and icon arrays and then call setItems, which hands texts, flags and
 * icons to the adapter and refreshes it. Each row holder binds text, colour, a start icon and
 * red-dot visibility, and reports a tap to handleItemClick with its row index. showAtAnchor shifts
 * the horizontal offset by 80% of the anchor width and remembers the unshifted base, so repeated
 * calls do not stack the shift.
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

/**
 * Popup list of text items, each with an optional start icon and red-dot flag, shown beside an
 * anchor. A tap on any item notifies the listener and then calls dismiss().
 */
public class PopupMenu extends BasePopupWindow {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Per-row flags set by the constructor and passed to the adapter on every setItems call; they
     * show or hide each row's red dot.
     */
    private boolean[] checkedStates;

    private MenuAdapter adapter;
    /**
     * Per-row start-icon drawable ids, kept and reapplied the same way; 0 means no icon.
     */
    private int[] iconResIds;
    /**
     * Together with the two fields below, this lets showAtAnchor tell whether the current offset
     * is still the one it set, and if so reuse the stored base.
     */
    private boolean anchorShiftApplied;
    private int baseOffsetX;
    private int appliedOffsetX;

    private PopupMenu(Context context) {
        super(context);
        this.context = context;

        // The content view must exist before setupRecycler, which looks up the RecyclerView inside
        // it.
        setContentView(
                createPopupById(R.layout.custom_popup_menu)
        );

        setupRecycler();
    }

    private void setupRecycler() {
        // Empty arrays give an item count of 0 until setItems supplies texts.
        adapter = new MenuAdapter(new CharSequence[0], new int[0], this::handleItemClick);
        RecyclerView recyclerView = getContentView().findViewById(R.id.popup_menu_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setBackground(0);
    }

    /**
     * Matches the adapter's Function<Integer, Void> click handler, hence the null return. The
     * listener is called before dismiss().
     */
    private Void handleItemClick(Integer integer) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, integer);
        }

        dismiss();
        return null;
    }

    /**
     * Returns the adapter's array reference as given to setItems, not a copy.
     */
    public CharSequence[] getItems() {
        return adapter.getTexts();
    }
    public void setMenuBackground(int resId) {
        getContentView().setBackgroundResource(resId);
    }

    /**
     * items must be non-null, since the adapter's count is its length. The stored flag and icon
     * arrays are reapplied, and rows beyond their length get no dot and no icon.
     */
    public void setItems(CharSequence[] items){
        adapter.setTexts(items);
        adapter.setCheckedStates(checkedStates);
        adapter.setIconResIds(iconResIds);
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the colour in the adapter without a refresh, so rows already bound keep their
     * old colour until they are rebound, for example by a later setItems.
     */
    public void setItemTextColor(int color) {
        adapter.setTextColor(color);
    }

    /**
     * @param anchorView 参考View
     */
    public void showAtAnchor(View anchorView) {
        // The value passed to setOffsetX is the base offset (getOffsetX(), without any shift an earlier call
        // here applied) moved by 80% of the anchor width: subtracted in RTL, added
        // otherwise, then truncated to int. Example: anchor 100 px and base offset 10 gives -70 in RTL and
        // 90 otherwise.
        int base = (anchorShiftApplied && getOffsetX() == appliedOffsetX) ? baseOffsetX : getOffsetX();
        baseOffsetX = base;
        if (RtlUtils.isRTL())
            appliedOffsetX = (int) (base - anchorView.getWidth() * 0.8);
        else
            appliedOffsetX = (int) (base + (anchorView.getWidth()) * 0.8);
        anchorShiftApplied = true;
        setOffsetX(appliedOffsetX);
        super.showPopupWindow(anchorView);
    }

    public PopupMenu(Context context, final CharSequence[] items) {
        this(context, items, null, null);
    }

    public PopupMenu(Context context, final CharSequence[] items, boolean[] checkedStates) {
        this(context, items, checkedStates, null);
    }

    /**
     * The fields are assigned before setItems because setItems reads them. Null arrays mean no
     * dots and no icons.
     */
    public PopupMenu(Context context, final CharSequence[] items, boolean[] checkedStates, int[] iconResIds) {
        this(context);

        this.checkedStates = checkedStates;
        this.iconResIds = iconResIds;

        setItems(items);
    }

    private static class MenuAdapter extends RecyclerView.Adapter<MenuItemHolder> {

        private boolean[] checkedStates;
        private CharSequence[] texts;
        private Function<Integer, Void> clickHandler;
        private int[] iconResIds;
        /**
         * The default comes from AppContext.getColorOfTop until setTextColor replaces it.
         */
        private int textColor = AppContext.getColorOfTop(R.color.popup_menu_text_color);

        MenuAdapter(CharSequence[] texts, int[] iconResIds, Function<Integer, Void> clickHandler) {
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

        public CharSequence[] getTexts() {
            return texts;
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }

        @NonNull
        @Override
        public MenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_popupmenu_v5, parent, false);
            return new MenuItemHolder(itemView);
        }

        /**
         * texts is indexed without a length check, because position is below getItemCount(), which
         * is texts.length. The flag and icon lookups are range-checked and fall back to false and
         * 0, so 3 flags with 5 texts leave rows 3 and 4 without a dot.
         */
        public void bindHolder(@NonNull MenuItemHolder holder, int position) {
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
        public void onBindViewHolder(@NonNull MenuItemHolder holder, int position) {
            this.bindHolder(holder, position);
        }
    }

    public interface ItemClickListener {
        /**
         * index is the tapped row's position, as captured when the row was last bound.
         */
        void onItemClick(PopupMenu dialog, int index);
    }

    private static class MenuItemHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private RedDotView redDotView;

        MenuItemHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_popupmenu_text);
            redDotView = itemView.findViewById(R.id.item_red_dot);
        }

        public void bind(CharSequence text, int textColor, int iconResId, boolean isChecked, int index, Function<Integer, Void> action) {
            textView.setText(text);
            textView.setTextColor(textColor);
            // A resource id of 0 leaves the start slot without a drawable.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);

            if (isChecked) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }

            // Reset on every bind, so a recycled row reports the index it now shows.
            itemView.setOnClickListener(v -> action.apply(index));
        }
    }
}
