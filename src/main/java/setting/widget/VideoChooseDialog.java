/*
 * Builds a dialog whose list shows the given items through a VideoChooseAdapter, and forwards each
 * choice to an OnItemClickListener2 as a view and a position. The adapter is both the list's
 * adapter and its item-click listener, and it reports choices back through itemClickHandler. Call
 * setItems before create(), since the adapter is built from the items during create().
 * getAdapter() returns null until then.
 */
package setting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightListView;
import common.widget.YWBaseDialog;

import java.util.List;

import setting.VideoChooseAdapter;

public class VideoChooseDialog extends YWBaseDialog {

	public VideoChooseDialog(Context context) {
		super(context);
	}

	public VideoChooseDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public static class Builder {

		private Context context;
		private List items;
		private VideoChooseAdapter adapter;
		
		private OnItemClickListener2 listener;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public VideoChooseAdapter getAdapter() {
			return adapter;
		}

		public Builder setItems(List items) {
			this.items = items;
			return this;
		}
		
		public VideoChooseDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final VideoChooseDialog dialog = new VideoChooseDialog(context, R.style.DialogVideoChoose);
			View layout = inflater.inflate(R.layout.dialog_video_choose_modes, null);
			
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			WrapHeightListView listView = (WrapHeightListView) layout.findViewById(R.id.dialog_video_choose_modes_listview);
			// The adapter must exist before it is registered as the click listener on the next
			// line.
			setupList(listView);
			
			listView.setOnItemClickListener(adapter);
			
			dialog.setContentView(layout);
			return dialog;
		}
		
		public void setOnItemClickListener(OnItemClickListener2 listener) {
			this.listener = listener;
		}
		
		private void setupList(WrapHeightListView listView) {
			
			// Each create() builds a new adapter and replaces the one that getAdapter() returns.
			adapter = new VideoChooseAdapter(context, items);
			adapter.setListener(itemClickHandler);
			listView.setAdapter(adapter);
		}
		
		/**
		 * Reads listener when each choice happens, so a listener set after create() still receives
		 * choices.
		 */
		private VideoChooseAdapter.OnItemChooseListener  itemClickHandler = new VideoChooseAdapter.OnItemChooseListener() {

            @Override
            public void onItemChoose(View v, int position) {
                // Choices are ignored while no listener is set.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
		    
		};
		
		public interface OnItemClickListener2 {
			public void onItemClick(View view, int position);
		}
		
	}

	
}
