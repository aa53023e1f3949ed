/*
 * A holder base that inflates the layout against the parent without attaching it, as RecyclerView
 * requires, and leaves typed binding to subclasses.
 */
package common.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.MusicCallback;

public abstract class BaseViewHolder<T extends MusicCallback> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    protected abstract void bind(T item);

}
