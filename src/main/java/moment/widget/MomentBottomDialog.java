/*
 * Bottom-anchored dialog fragment that lists option rows in a RecyclerView. Rows of type 1 are
 * cancel rows: they only dismiss the dialog, while other rows dismiss it and report their position
 * to the SelectListener. setData or setHaveCancelData and setListener must be called before the
 * view is created, because onCreateView hands mDetails and listener to the adapter only once. The
 * adapter chooses rounded top, bottom, middle or fully rounded backgrounds from each row's
 * position relative to lastIndex.
 */
package moment.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialogFragment;

import couple.widget.BottomNormalDialog;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentBottomDialogModel;

public class MomentBottomDialog extends YWDialogFragment {
	private List<MomentBottomDialogModel> mDetails;
	private BottomNormalDialog.SelectListener listener;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_FRAME together with the DialogNoBorder theme leaves the inflated layout as the
		// only visible chrome.
		setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_normal_bottom_base, container);
		LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
		// The container is made transparent so that the rounded shape backgrounds of the rows show
		// through.
		llBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
		// Leaves a 20dp gap between the list and the bottom of the screen.
		params.bottomMargin = ViewHelper.dp2px(getActivity(), 20);
		recyclerView.setLayoutParams(params);

		// The adapter captures the items and the listener here. Calling the setters after the view
		// exists does not change the list that is shown.
		BottomAdapter bottomAdapter = new BottomAdapter(this);
		bottomAdapter.setItems(mDetails);
		recyclerView.setAdapter(bottomAdapter);
		bottomAdapter.setListener3(listener);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置窗口背景透明
			WindowManager.LayoutParams params = window.getAttributes();
			params.dimAmount = 0.5f;//设置背景变暗幅度
			params.gravity = Gravity.BOTTOM;
			// Changes to the attributes take effect only once they are passed back through
			// setAttributes.
			window.setAttributes(params);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getDialog().getWindow() != null) {
			getDialog().getWindow().setWindowAnimations(R.style.CoupleCalenderDialog);
		}
	}

	public void setData(List<MomentBottomDialogModel> details) {
		if (details == null) {
			details = new ArrayList<>();
		}
		mDetails = details;
	}

	public void setHaveCancelData(List<MomentBottomDialogModel> details) {
		if (details == null) {
			details = new ArrayList<>();
		}
		// Adds a cancel row of type 1 to the end of the caller's own list, which is modified in
		// place. A null list becomes a list holding only the cancel row.
		MomentBottomDialogModel model = new MomentBottomDialogModel(AppContext.getApplication().getResources().getString(R.string.common_cancel), 1);
		details.add(model);
		mDetails = details;
	}

	public void setListener(BottomNormalDialog.SelectListener listener) {
		this.listener = listener;
	}

	public static class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ItemViewHolder> {


		private MomentBottomDialog dialog;
		private List<MomentBottomDialogModel> items;
		private BottomNormalDialog.SelectListener listener;
		/**
		 * The number of rows before the cancel row. It decides which option rows get rounded top
		 * or bottom corners.
		 */
		private int lastIndex;

		private BottomAdapter(MomentBottomDialog dialog) {
			this.dialog = dialog;
			items = new ArrayList<>();
		}

		public void setListener3(BottomNormalDialog.SelectListener listener) {
			this.listener = listener;
		}

		private void setItems(List<MomentBottomDialogModel> items) {
			updateItems(items);
		}

		private void onItemClick(MomentBottomDialogModel item, int pos, View v) {
			// Cancel rows only dismiss the dialog and never reach the listener.
			if (item.getType() == 1) {
				dialog.dismiss();
				return;
			}
			// When there is no listener, clicking an option row does nothing and the dialog stays
			// open.
			if (listener != null) {
				dialog.dismiss();
				listener.onSelect(pos);
			}
		}

		private void updateItems(List<MomentBottomDialogModel> items) {
			this.items.clear();
			// For a null list, the adapter stays empty and lastIndex keeps its previous value.
			if (items == null) {
				return;
			}
			if (items.size() > 0) {
				this.items.addAll(items);
			}
			boolean haveCancel =false;
			for (MomentBottomDialogModel item : this.items) {
				if (item.getType() == 1) {
					haveCancel = true;
				}
			}
			// For example, three options plus a cancel row give size 4 and lastIndex 3. Only one
			// row is subtracted, however many type-1 rows there are.
			lastIndex = (haveCancel)? this.items.size() - 1 : this.items.size();
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public ItemViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(dialog.getActivity()).inflate(R.layout.item_dialog_moment_bottom,
					parent, false);
			return new ItemViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ItemViewHolder holder, final int position) {
			final MomentBottomDialogModel item = items.get(position);
			holder.contentView.setText(item.getContent());
			if (item.getType() == 1) {
				holder.contentView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.dynamic_dialog_cancel));
				holder.topDivider.setVisibility(View.VISIBLE);
				holder.bottomDivider.setVisibility(View.GONE);
				holder.contentView.setBackgroundResource(R.drawable.shape_dialog_moment_bottom_all);
			}else {
				holder.contentView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.dynamic_dialog_normal));
				holder.topDivider.setVisibility(View.GONE);
				holder.bottomDivider.setVisibility(View.VISIBLE);
				int bgRes = R.drawable.shape_dialog_moment_bottom_all;
				// With lastIndex 3, position 0 gets the top shape, position 2 gets the bottom
				// shape and position 1 gets no rounding. With a single option row (lastIndex 1),
				// the row keeps the fully rounded shape.
				if (lastIndex > 1) {
					if (position == 0) { // 第一项
						bgRes = R.drawable.shape_dialog_moment_bottom_top;
					} else if (position == lastIndex - 1) { // 最后一项
						bgRes = R.drawable.shape_dialog_moment_bottom_bottom;
					} else {
						bgRes = R.drawable.shape_dialog_moment_bottom_none;
					}
				}
				holder.contentView.setBackgroundResource(bgRes);
			}
			// The bound position is captured here and passed to onSelect when the row is clicked.
			holder.contentView.setOnClickListener(v -> onItemClick(item, position, v));
		}

		static class ItemViewHolder extends RecyclerView.ViewHolder {
			private TextView contentView;
			private View topDivider;
			private View bottomDivider;

			public ItemViewHolder(View itemView) {
				super(itemView);
				contentView = (TextView) itemView.findViewById(R.id.tv_details);
				topDivider = itemView.findViewById(R.id.divider1);
				bottomDivider = itemView.findViewById(R.id.divider2);
			}

		}
	}

}
