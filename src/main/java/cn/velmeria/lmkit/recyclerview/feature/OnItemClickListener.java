package cn.velmeria.lmkit.recyclerview.feature;

import android.view.View;

/**
 * Told when an item of the list is tapped.
 */
public interface OnItemClickListener<T> {

    void onClickItem(View view, T data, int position);
}
