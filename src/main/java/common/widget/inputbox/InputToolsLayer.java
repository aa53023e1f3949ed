/*
 * A white panel that shows input tools as a grid of icon-and-title cells. setInputTools hands the
 * list to the adapter, sets the column count and refreshes the grid; getInputTools returns the
 * adapter's current list. Clicks reach the adapter's onClick, but no tool listener is stored, so
 * they have no effect outside this class.
 */
package common.widget.inputbox;

import input.ToolItem;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import cn.velmeria.lmkit.ui.ViewHelper;

import common.ui.BaseListAdapter;
import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入工具层
 */

public class InputToolsLayer extends LinearLayout {
    private GridView toolsGrid;
    private ToolsAdapter adapter;

    public InputToolsLayer(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(Color.WHITE);
        // 6dp padding on the sides and 14dp top and bottom; the same 14dp is the grid's vertical
        // spacing.
        int padding = ViewHelper.dp2px(getContext(), 6);
        int spacing = ViewHelper.dp2px(getContext(), 14);
        setPadding(padding, spacing, padding, spacing);
        setGravity(Gravity.CENTER);

        adapter = new ToolsAdapter(getContext());
        // A grid with a wrap-content height, so the panel grows with the number of rows.
        toolsGrid = new WrapHeightGridView(getContext());
        toolsGrid.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        toolsGrid.setAdapter(adapter);
        toolsGrid.setVerticalSpacing(spacing);
        toolsGrid.setGravity(Gravity.CENTER);
        addView(toolsGrid);
    }

    public List<ToolItem> getInputTools() {
        return adapter.getItems();
    }

    public void setInputTools(List<ToolItem> tools) {
        adapter.setItems(tools);
        // At most 4 columns: 2 tools give 2 columns that share the width, 6 tools give 4 columns
        // over two rows, and a null list gives 4.
        int numColumns = tools == null || tools.size() >= 4 ? 4 : tools.size();
        toolsGrid.setNumColumns(numColumns);
        adapter.notifyDataSetChanged();
    }

    public void setOnToolClickListener(TypicalInputBox.OnToolsClickListener l) {
    }

    /**
     * 工具适配器
     */
    class ToolsAdapter extends BaseListAdapter<ToolItem> implements View.OnClickListener {
        /**
         * Starts with an empty list, so getInputTools returns an empty list rather than null
         * before any tools are set.
         */
        public ToolsAdapter(Context context) {
            super(context);
            List<ToolItem> tools = new ArrayList<>();
            setItems(tools);
        }

        /**
         * A recycled TextView is reused; the item goes into its tag for the click.
         */
        public View createToolView(ToolItem item, int pos, View view, ViewGroup parent) {
            TextView textView;
            if (view instanceof TextView) {
                textView = (TextView) view;
            } else {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                textView.setCompoundDrawablePadding(ViewHelper.dp2px(getContext(), 6));
                // The click listener is attached only when the view is created; recycled views
                // already have it.
                textView.setOnClickListener(this);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
            textView.setText(item.getTitle());
            textView.setTag(item);
            return textView;
        }

        @Override
        public View getView(ToolItem item, int pos, View view, ViewGroup parent) {
            // A null item fails here, before any view is built.
            Objects.requireNonNull(item);
            return createToolView(item, pos, view, parent);
        }

        /**
         * The box sets no tool listener (setOnToolClickListener ignores it), so a tap does
         * nothing beyond reading the tapped tool.
         */
        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof ToolItem) {
                view.getTag();
            }
        }
    }
}
