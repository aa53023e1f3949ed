/*
 * Callback an adapter calls with the item and position when an item is clicked.
 */
package cn.velmeria.rvadapter.adapter;

import android.view.View;

/**
 * Adapter中的Item点击回调
 */
public interface OnItemClickListener<T> {

	void onClickItem(View v, T item, int position);
}
