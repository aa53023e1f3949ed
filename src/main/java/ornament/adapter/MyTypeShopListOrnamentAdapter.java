package ornament.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ornament.OrnamentListHelper;
import ornament.model.IOrnament;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

/**
 * Ornament list where a null entry is an empty row (type 1) and any other entry is an ornament row
 * (type 0). Holders come from OrnamentListHelper, and selection changes also reach the listener
 * set with setListener.
 */
public class MyTypeShopListOrnamentAdapter extends YwRecyclerViewAdapter<IOrnament>{

	public interface TypeShopItemClickListener {
		void onItemSelected(int type, IOrnament data);
	}
	
	/**
	 * May stay null; a tap then only updates the cache selection.
	 */
	TypeShopItemClickListener listener=null;
	public void setListener(TypeShopItemClickListener listener) {
		this.listener = listener;
	}
	@Override
	public int getItemViewType(int position) {
		if(getItems().get(position)==null){
			return 1;
		}else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The null case passes type 1, which OrnamentListHelper leaves unbound.
		if(getItems().get(position)==null){
			OrnamentListHelper.bindListItem(1, null, holder, listener);
		}else {
			OrnamentListHelper.bindListItem(0, getItems().get(position), holder, listener);
		}
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return OrnamentListHelper.createListViewHolder(parent, viewType);
	}
}
