package cn.velmeria.lmkit.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a wheel its items.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of the item at index, reusing convertView when it is given. */
    View getItem(int index, View convertView, ViewGroup parent);

    /** The view for a place with no item, or null. */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
