/*
 * Callback an adapter calls with the item and position when an item is long-pressed.
 */
package cn.velmeria.rvadapter.adapter;

import android.view.View;

/**
 * Adapter中的Item长按回调
 */
public interface OnItemLongClickListener<T> {

	void onLongClickItem(View v, T item, int position);
}
