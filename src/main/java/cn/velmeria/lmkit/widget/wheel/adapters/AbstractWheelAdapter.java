/*
 * Keeps the data set observers that wheels register and calls onChanged or onInvalidated on each
 * of them when a subclass reports a change. getEmptyItem returns null by default, and
 * AbstractWheelView then puts a blank view in its place.
 */
package cn.velmeria.lmkit.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the wheels' data set observers and tells them of changes.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private List<DataSetObserver> datasetObservers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration; until then both notify methods do
        // nothing.
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<>();
        }
        // Duplicates are not checked: an observer registered twice is notified twice, and one
        // unregister removes a single entry.
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /** The items changed: the wheels show them anew. */
    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            // Iterating over a copy lets an observer unregister during its callback without a
            // ConcurrentModificationException.
            for (DataSetObserver observer : new LinkedList<>(datasetObservers)) {
                observer.onChanged();
            }
        }
    }

    /** The items are no longer valid. */
    protected void notifyDataInvalidatedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : new LinkedList<>(datasetObservers)) {
                observer.onInvalidated();
            }
        }
    }
}
