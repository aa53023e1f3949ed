package cn.velmeria.lmkit.recyclerview.feature;

import android.view.View;

/**
 * Told when an item of the list is long-pressed.
 */
public interface OnItemLongClickListener<T> {

    void onLongClickItem(View view, T data, int position);
}
