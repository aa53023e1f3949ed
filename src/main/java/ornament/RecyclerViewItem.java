package ornament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no fields, used for the empty rows of type 1.
 */
public class RecyclerViewItem extends RecyclerView.ViewHolder{

	public RecyclerViewItem(View view) {
		super(view);
	}
}
