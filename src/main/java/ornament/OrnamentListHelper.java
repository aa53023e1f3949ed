/*
 * Builds and binds the row holders for the selectable ornament lists, with a callback on
 * selection. createListViewHolder picks a layout by view type (0 for an ornament frame, 1 for an
 * empty row). bindListItem fills a type-0 holder and wires its click so that a tap toggles the
 * selection through the cache's selectOrnament, then reports the same choice to an optional
 * listener.
 */
package ornament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ornament.cache.OrnamentHelper;

import cn.velmeria.pengpeng.R;

import ornament.adapter.MyTypeShopListOrnamentAdapter;
import ornament.model.IOrnament;

/**装饰品列表快捷功能类*/
public abstract class OrnamentListHelper {

	/**
	 * 创建列表的viewholder
	 * @param parent parent
	 * @param viewType 0为装饰品项，1为空项
	 * @return 列表的viewholder，其他viewType返回null
	 */
	public static RecyclerView.ViewHolder createListViewHolder(ViewGroup parent, int viewType) {
		// Any viewType other than 0 or 1 gives null.
		switch (viewType) {
			case 0: {
                // Inflated against the parent without attaching, so the layout_ attributes of the
                // layout's root are applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ornament_frame, parent, false);
                return new RecyclerViewOrnament(view);
			}
			case 1:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ornament_item_linerlayout,parent,false);
                return new RecyclerViewItem(view);
			}
			default: {
				return null;
			}
		}
	}
	/**
	 * 绑定列表数据到viewholder上
	 * @param viewType  0为装饰品项，其他viewType不绑定
	 * @param data 要绑定的数据，参见{@link ornament.model.IOrnament}
	 * @param viewHolder 将要绑定的holder
	 * @param listener 当选中或取消选中某个item的时候会调用listener
	 */
	public static void bindListItem(int viewType, final IOrnament data, RecyclerView.ViewHolder viewHolder, final MyTypeShopListOrnamentAdapter.TypeShopItemClickListener listener) {
		switch (viewType) {
			case 0: {
				// The holder is cast without a check, so a type-0 bind needs a holder that was
				// created for type 0.
				RecyclerViewOrnament viewHolder1=(RecyclerViewOrnament) viewHolder;
				viewHolder1.ornamentView.bindOrnament(data, 1);
				viewHolder1.ornamentView.setSelected(data.isSelected());
				((RecyclerViewOrnament)viewHolder).ornamentView.setOnClickListener(v -> {
                    // The click reads isSelected at tap time, not at bind time. An unselected item
                    // selects itself, and a selected one clears its type's selection by passing
                    // null. The listener then gets the same type and the same data-or-null, after
                    // the cache call.
                    if (!data.isSelected()) {
                        OrnamentHelper.selectOrnament(data.getOrnamentType(), data);
                        if (null != listener) {
                            listener.onItemSelected(data.getOrnamentType(), data);
                        }
                    } else {
                        OrnamentHelper.selectOrnament(data.getOrnamentType(), null);
                        if (null != listener) {
                            listener.onItemSelected(data.getOrnamentType(), null);
                        }
                    }
                });
				break;
			}
			// Type 1 rows and every other type get no binding.
			default: {
				break;
			}
		}
		
	}
}
