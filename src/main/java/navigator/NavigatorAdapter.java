/*
 * Base adapter for a page navigator. Subclasses supply the page count, a title view per index and
 * one indicator, and they call notifyDataSetChanged so that observers added through
 * registerDataSetObserver are notified via the shared DataSetObservable. Page width defaults to 1
 * for every index unless overridden.
 */
package navigator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class NavigatorAdapter {
  private final DataSetObservable dataSetObservable = new DataSetObservable();

  public abstract int getCount();

  public abstract PositionListener getTitleView(Context context, int index);

  public abstract PageChangeListener createIndicator(Context context);

  @SuppressWarnings("unused")
  public float getPageWidth(Context context, int index) {
    return 1f;
  }

  public final void notifyDataSetChanged() {
    dataSetObservable.notifyChanged();
  }

  public final void registerDataSetObserver(DataSetObserver observer) {
    dataSetObservable.registerObserver(observer);
  }

  public final void unregisterDataSetObserver(DataSetObserver observer) {
    dataSetObservable.unregisterObserver(observer);
  }
}
