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
        // Horizontal padding is 6dp. Vertical padding and row spacing share the same 14dp.
        int padding = ViewHelper.dp2px(getContext(), 6);
        int spacing = ViewHelper.dp2px(getContext(), 14);
        setPadding(padding, spacing, padding, spacing);
        setGravity(Gravity.CENTER);

        // The adapter is given an empty list from the start.
        adapter = new ToolsAdapter(getContext());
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
        // At most 4 columns. Fewer tools get one column each, e.g. 3 tools gives 3 columns. A null
        // list also gets 4.
        int numColumns = tools == null || tools.size() >= 4 ? 4 : tools.size();
        toolsGrid.setNumColumns(numColumns);
        adapter.notifyDataSetChanged();
    }

    public void setOnToolClickListener(TypicalInputBox.OnToolsClickListener l) {
    }

    /**
     * 工具适配器
     */
    class ToolsAdapter extends BaseListAdapter implements View.OnClickListener {
        public ToolsAdapter(Context context) {
            super(context);
            List<ToolItem> tools = new ArrayList<>();
            setItems(tools);
        }

        public View createToolView(ToolItem item, int pos, View view, ViewGroup parent) {
            if (view != null && view instanceof TextView) {
                getContext().getResources();
                throw null;
            }
            new TextView(getContext()).setGravity(Gravity.CENTER);
            getContext().getResources();
            throw null;
        }

        @Override
        public View getView(Object item, int pos, View view, ViewGroup parent) {
            Objects.requireNonNull(item);
            return createToolView(null, pos, view, parent);
        }

        @Override
        public void onClick(View view) {
            if (view.getTag() != null) {
                view.getTag();
            }
        }
    }
}
