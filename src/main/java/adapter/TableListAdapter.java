/*
 * Shows each table name in a stock one-line text row, reusing the row it is given when there is
 * one.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.ui.BaseListAdapter;

import java.util.List;

/**
 * The table names of a database in the debug database screen, one line each.
 */
public class TableListAdapter extends BaseListAdapter<String> {

    public TableListAdapter(Context context, List<String> tableNames) {
        super(context, tableNames);
    }

    @Override
    public View getView(String tableName, int position, View convertView, ViewGroup parent) {
        // Only the text is bound, so a recycled row needs no other reset.
        View view = convertView != null ? convertView
                : getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tableName);
        return view;
    }
}
