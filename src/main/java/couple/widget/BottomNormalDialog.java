/*
 * Shows ChatSettingItem rows as a full-width sheet at the bottom of the screen and reports which
 * row was tapped. Callers set the data, cancel colour, check-icon option, selected position and
 * listener before showing it. onActivityCreated reads these once to build the BottomAdapter, so
 * later calls to those setters do not reach the adapter already built. onStart gives the window a
 * transparent background, full width, bottom gravity and half dimming. A tap on a clickable row
 * dismisses the dialog and then passes the row position to the listener.
 */
package couple.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialogFragment;

import java.util.List;

import setting.ChatSettingItem;

public class BottomNormalDialog extends YWDialogFragment {

    private List<ChatSettingItem> mDetails;

    /**
     * -1 means no colour was chosen, and the last row then uses common_dialog_text; since the ARGB
     * int -1 is opaque white, passing white also gives the default.
     */
    private int cancelColor = -1;
    private boolean isShowCheckIcon = false;
    private int currentSelectPosition = 0;

    private SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View itemView = getView();
        // Without a view there is no RecyclerView to fill, so no adapter is attached and no taps
        // can arrive.
        if (itemView == null) {
            return;
        }
        RecyclerView recyclerView = itemView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BottomAdapter bottomAdapter = new BottomAdapter(mDetails, cancelColor);
        bottomAdapter.setShowCheckIcon(isShowCheckIcon);
        // The selection is handed over only when check icons are on; with them off, no row ever
        // shows the icon.
        if (isShowCheckIcon) {
            bottomAdapter.setSelectedPosition(currentSelectPosition);
        }
        recyclerView.setAdapter(bottomAdapter);

        bottomAdapter.setListener(position -> {
            // Dismisses first and then forwards the same position the adapter reported, including
            // the last row's.
            dismissAllowingStateLoss();
            if (this.listener != null) {
                this.listener.onSelect(position);
            }
        });


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_normal_bottom_base, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.dimAmount = 0.5f;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setData(List<ChatSettingItem> data) {
        mDetails = data;
    }

    public void setHaveCancelData(List<ChatSettingItem> data) {
        // Appends a cancel row to the caller's own list, so that list must accept add and the
        // caller sees the extra item; calling this twice with one list adds two cancel rows.
        data.add(new ChatSettingItem(AppContext.getApplication().getString(R.string.vst_string_dialog_cancel)));
        mDetails = data;
    }

    public static class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ItemHolder> {

        private boolean showCheckIcon = false;
        private int selectedPosition = 0;

        private List items;
        private BottomNormalDialog.SelectListener listener;
        private int cancelColor;

        /**
         * Private, so only BottomNormalDialog builds the adapter; the list is kept by reference
         * and each element is cast to ChatSettingItem when bound.
         */
        private BottomAdapter(List data, int color) {
            items = data;
            cancelColor = color;
        }

        void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        void setShowCheckIcon(boolean showCheckIcon) {
            this.showCheckIcon = showCheckIcon;
        }

        public void setListener(BottomNormalDialog.SelectListener listener) {
            this.listener = listener;
        }

        private void onItemClick(ChatSettingItem item, int position, View view) {
            // A tap on a row whose item is not clickable is ignored, and the dialog stays open.
            if (item.isClickable()) {
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull BottomAdapter.ItemHolder itemHolder, int position) {
            ChatSettingItem item = (ChatSettingItem) items.get(position);
            itemHolder.textView.setText(item.getText());

            itemHolder.textView.setOnClickListener(v -> onItemClick(item, position, v));

            // Whatever item is last is styled as cancel and never shows the check icon, even if it
            // is the only item. Example: with three rows and selectedPosition 2, no icon appears,
            // since row 2 is the cancel row.
            if (position == items.size() - 1) {
                // 最后一个是取消
                if (cancelColor == -1) {
                    itemHolder.textView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.common_dialog_text));
                } else {
                    itemHolder.textView.setTextColor(cancelColor);
                }
                itemHolder.checkIcon.setVisibility(View.GONE);
            } else {
                // -1 again means the item has no colour of its own, so the row falls back to the
                // themed colour from AppContext.getColorOfTop.
                if (item.getTextColor() != -1) {
                    itemHolder.textView.setTextColor(item.getTextColor());
                } else {
                    itemHolder.textView.setTextColor(AppContext.getColorOfTop(R.color.chat_room_join_limit_text_color));
                }
                // 只显示选中样式
                if (showCheckIcon && selectedPosition == position) {
                    itemHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.checkIcon.setVisibility(View.GONE);
                }
            }

            itemHolder.dividerView.setVisibility(View.GONE);
        }

        @NonNull
        @Override
        public BottomAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_bottom_normal, viewGroup, false);
            return new ItemHolder(view);
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private View dividerView;
            private ImageView checkIcon;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.tv_details);
                this.dividerView = itemView.findViewById(R.id.view_divider);
                this.checkIcon = itemView.findViewById(R.id.iv_check_icon);
            }
        }
    }

    /**
     * Receives the 0-based adapter position of the tapped row.
     */
    public interface SelectListener {
        void onSelect(int position);
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setShowCheckIcon(boolean showCheckIcon) {
        isShowCheckIcon = showCheckIcon;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }
}
