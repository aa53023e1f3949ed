/*
 * Adapts two lists of DiffItem elements to DiffUtil. GroupDataSource.refresh builds one from the
 * adapter's current list and the new list. DiffUtil then asks for both sizes and compares pairs by
 * position, first for identity and then for content.
 */
package diff2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

class DiffCallback<T> extends DiffUtil.Callback{
    private List<T> newList;
    private List<T> oldList;

    public DiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Casts both elements to DiffItem, so an element of any other type throws ClassCastException.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return ((DiffItem) oldList.get(oldItemPosition)).areContentTheSame((DiffItem) newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((DiffItem) oldList.get(oldItemPosition)).areItemTheSame((DiffItem) newList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    /**
     * A null list counts as empty, here and in getOldListSize.
     */
    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
