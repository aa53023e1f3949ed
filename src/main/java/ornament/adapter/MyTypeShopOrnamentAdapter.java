package ornament.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ornament.OrnamentHelper;
import ornament.model.IOrnament;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

/**
 * Uses the same row types as the list adapter, a null entry giving an empty row and any other
 * entry an ornament row. It binds through OrnamentHelper, so a selection goes only to the cache,
 * with no listener.
 */
public class MyTypeShopOrnamentAdapter extends YwRecyclerViewAdapter<IOrnament>{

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
		if(getItems().get(position)==null){
			OrnamentHelper.bindItem(1, null, holder);
		}else {
			OrnamentHelper.bindItem(0, getItems().get(position), holder);
		}
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return OrnamentHelper.createViewHolder(parent, viewType);
	}
}
