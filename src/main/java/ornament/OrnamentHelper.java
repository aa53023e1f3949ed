package ornament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import ornament.model.IOrnament;

/**装饰品快捷功能类*/
public abstract class OrnamentHelper {

	/**
	 * 创建列表的viewholder
	 * @param parent parent
	 * @param viewType 0为装饰品项，1为空项
	 * @return 列表的viewholder，其他viewType返回null
	 */
	public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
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
	 */
	public static void bindItem(int viewType, final IOrnament data, RecyclerView.ViewHolder viewHolder) {
		switch (viewType) {
			case 0: {
				((RecyclerViewOrnament) viewHolder).ornamentView.bindOrnament(data, 1);
				((RecyclerViewOrnament) viewHolder).ornamentView.setSelected(data.isSelected());
				((RecyclerViewOrnament) viewHolder).ornamentView.setOnClickListener((v) -> {
                    if (!data.isSelected()) {
                        ornament.cache.OrnamentHelper.selectOrnament(data.getOrnamentType(), data);
                    } else {
                        ornament.cache.OrnamentHelper.selectOrnament(data.getOrnamentType(), null);
                    }
                });
				break;
			}
			default: {
				break;
			}
		}
		
	}
}
