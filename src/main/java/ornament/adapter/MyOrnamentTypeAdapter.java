/*
 * Shows one tappable tile per ornament category, each a text view with its icon drawn above the
 * title. types, titles and icons are parallel lists read at the same position, and the item count
 * comes from titles. A tap reports a statistics event for some categories, then opens
 * OrnamentTypeUI with that category's type.
 */
package ornament.adapter;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.List;

import ornament.OrnamentTypeUI;

public class MyOrnamentTypeAdapter extends RecyclerView.Adapter<MyOrnamentTypeAdapter.ViewHolder>{

	private Context context;
	private List types;
	private List titles;
	private List icons;

	/**
	 * Only types 1, 3, 5, 7 and 10000 send an event; any other type reports nothing.
	 */
	private void reportType(int type) {
		switch (type) {
		case 1:
			StatisticsReporter.report(93);
			break;
		case 3:
			StatisticsReporter.report(94);
			break;
		case 5:
			StatisticsReporter.report(95);
			break;
		case 10000:
			StatisticsReporter.report(96);
			break;
		case 7:
			StatisticsReporter.report(206);
			break;
		default:
			break;
		}
	}

	private void onItemClick(int position, View view) {
		// types must hold an Integer at every position that titles has.
		int type = (Integer) types.get(position);

		reportType(type);
		OrnamentTypeUI.startActivity(context, type);
	}

	@Override
	public int getItemCount() {
		return titles != null ? titles.size() : 0;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.getTextView().setText((CharSequence) titles.get(position));
		// icons holds drawable resource ids. Placing each one in the top slot puts the icon above
		// the text.
		holder.getTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, (Integer) icons.get(position), 0, 0);
		// Widens the touch area to cover the drawable as well as the text.
		ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(holder.getTextView());
		// The position is fixed at bind time.
		holder.getTextView().setOnClickListener(view -> onItemClick(position, view));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_ornament_type, parent, false);
		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		
		private TextView textView;
		
		public ViewHolder(View view) {
			super(view);
			textView = view.findViewById(R.id.tv_describe);
		}
		TextView getTextView(){
			return textView;
		}
	}
}
