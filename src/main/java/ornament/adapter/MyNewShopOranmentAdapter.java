/*
 * Shows ornament frames and reports taps to an OnItemClickListener2. The row type is the
 * ornament's own type, and -1 means a placeholder row that gets the place-holder layout and no
 * binding. Every other type uses the frame layout and is bound to its IOrnament. A tap marks that
 * item selected and passes its position and data to the listener, and clearSelection unselects
 * every item and redraws.
 */
package ornament.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import ornament.model.IOrnament;
import ornament.widget.OrnamentItemView;

/**头像框适配器*/
public class MyNewShopOranmentAdapter extends RecyclerView.Adapter<MyNewShopOranmentAdapter.ViewHolder>{

	private List items=new ArrayList<>();
	private Activity activity;
	private OnItemClickListener2 listener;
	
	public MyNewShopOranmentAdapter(Context _activity,OnItemClickListener2 l) {
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) _activity;
		listener=l;
	}
	

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}
	
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		// Every item must be an IOrnament. Its ornament type doubles as the view type, so -1 marks
		// a placeholder.
		return ((IOrnament) items.get(position)).getOrnamentType();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if(getItemViewType(position)!=-1){
            final IOrnament ornament = (IOrnament) items.get(position);
            holder.getOrnamentView().bindOrnament(ornament, 0);
            holder.getOrnamentView().setSelected(ornament.isSelected());
            // position is captured at bind time, so the listener gets the position the row had
            // when it was last bound.
            holder.getOrnamentView().setOnClickListener(v -> handleItemClick(ornament,position,v));
		}
	}

	private void handleItemClick(IOrnament data,int postion,View v){
		// Only this item is set selected; other items keep their state, and nothing is redrawn
		// here.
		data.setSelected(true);
		if (listener!=null)
			listener.onItemClicked(postion, data);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		if(type!=-1){
			View contentView = LayoutInflater.from(activity).inflate(R.layout.item_ornament_frame,viewGroup,false);
			return new ViewHolder(contentView);
		}else{
			View contentView = LayoutInflater.from(activity).inflate(R.layout.item_ornament_place_holder,viewGroup,false);
			return new ViewHolder(contentView);
		}
	}

	/**
	 * A null list keeps the current items, while an empty one clears them. The entries are copied
	 * into the adapter's own list.
	 */
	public void setItems(List items) {
		if(items == null)
			return;
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	// 清除所有选中状态
	public void clearSelection() {
		for (Object item : items) {
			IOrnament data = (IOrnament) item;
			if (data.isSelected()){
				data.setSelected(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 某项被点击时的回调接口
	 * */
	public interface OnItemClickListener2 {
		/**
		 * 当某项被点击时的回调函数
		 * @param position 点击的项的位置
		 * @param info 点击的项的数据
		 */
		void onItemClicked(int position, IOrnament info);
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {
		private OrnamentItemView ornamentView;

		public ViewHolder(View itemView) {
			super(itemView);
			ornamentView=itemView.findViewById(R.id.item_ornamentitemview);
		}

		OrnamentItemView getOrnamentView(){
			return ornamentView;
		}

	}

}
