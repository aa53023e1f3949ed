package ornament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import ornament.widget.OrnamentItemView;

/**
 * Holder for an ornament row that looks up its OrnamentItemView once, so binding code reaches it
 * without another search.
 */
public class RecyclerViewOrnament extends RecyclerView.ViewHolder {
	public OrnamentItemView ornamentView;
	
	public RecyclerViewOrnament(View view) {
		super(view);
		// The layout must contain item_ornamentitemview, and the cast assumes it is an
		// OrnamentItemView.
		ornamentView=(OrnamentItemView) view.findViewById(R.id.item_ornamentitemview);
	}
}
