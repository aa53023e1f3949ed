/*
 * Shows each drawer title as one activatable text row, taking the highlight from the ListView's
 * own checked position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import common.ui.BaseListAdapter;

import java.util.List;

/**
 * The section titles of the debug screen's drawer; the section checked in the list is shown
 * activated.
 */
public class NavigationDrawerAdapter extends BaseListAdapter<String> {

    private final ListView listView;

    public NavigationDrawerAdapter(Context context, ListView listView, List<String> titles) {
        super(context, titles);
        this.listView = listView;
        // Single choice mode makes the list keep at most one checked position, which getView reads
        // back.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public View getView(String title, int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : getLayoutInflater().inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        // Set on every bind, because a recycled row may carry another position's highlight.
        view.setActivated(listView.isItemChecked(position));
        return view;
    }
}
