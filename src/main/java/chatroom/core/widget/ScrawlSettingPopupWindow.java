/*
 * Shows a bottom popup for choosing the doodle line size and colour. A line-size choice is stored
 * in RoomUIManager as mode 1, 2 or 3 and sent to the canvas manager as the same line width. The
 * marker icons are rebuilt from the stored mode each time the popup opens. The colour grid gets
 * its adapter once, from the start model's colour list, and only if that model exists. Message
 * 40120279 arriving through MessageProxy closes the popup.
 */
package chatroom.core.widget;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import chatroom.core.adapter.ScrawlChooseColorAdapter;
import chatroom.core.model.ScrawlStartModel;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;

import common.widget.WrapHeightGridView;

import app.chatroom.room.RoomUIManager;

public class ScrawlSettingPopupWindow implements View.OnClickListener,MessageListener {

	private Context context;
	private PopupWindow popupWindow;
	private View contentView;
	private ImageView thinImage;
	private ImageView middleImage;
	private ImageView thickImage;
	private ScrawlChooseColorAdapter colorAdapter;
	private WrapHeightGridView colorGrid;
	
	private LayoutInflater inflater;

	/**
	 * The same handler instance is used for every register and unregister call, so the calls
	 * always match.
	 */
	private Handler messageHandler;

	public ScrawlSettingPopupWindow(Context context) {
		super();
		this.context = context;
		initViews();
		loadColors();

		this.messageHandler = new WeakHandler(this);
		// Registration happens here and again in showPopup. dismissPopup unregisters.
		MessageProxy.register(40120279, messageHandler);
	}
	
	private void loadColors(){
		ScrawlStartModel scrawlStartModel = RoomUIManager.getScrawlStartModel();
		// Without a start model no adapter is set and the grid stays empty; updateLineSizeIcons
		// then skips the notify.
		if (scrawlStartModel != null) {
			colorAdapter = new ScrawlChooseColorAdapter(context, scrawlStartModel.getColorList());
			colorGrid.setAdapter(colorAdapter);
		}
		updateLineSizeIcons();
	}
	
	private void initViews() {
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.view_set_scrawl_color_popwindow, null);

		this.thinImage = contentView.findViewById(R.id.item_choose_line_size_thin_bg);
		this.middleImage = contentView.findViewById(R.id.item_choose_line_size_middle_bg);
		this.thickImage = contentView.findViewById(R.id.item_choose_line_size_thick_bg);

		View thinLineView = contentView.findViewById(R.id.item_choose_line_size_thin_layout);
		View middleLineView = contentView.findViewById(R.id.item_choose_size_middle_layout);
		View thickLineView = contentView.findViewById(R.id.item_choose_line_size_thick_layout);

		thinLineView.setOnClickListener(this);
		middleLineView.setOnClickListener(this);
		thickLineView.setOnClickListener(this);


		// A tap on the root closes the popup. The line-size rows have their own click listeners,
		// so they take their taps first.
		contentView.findViewById(R.id.root_view).setOnClickListener((view -> onRootClick(view)));

		colorGrid = contentView.findViewById(R.id.pop_scrawl_color_gridview);

		this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
	}

	private void onRootClick(View v){
		dismissPopup();
	}

	private void hideLineSizeIcons() {
		thinImage.setVisibility(View.INVISIBLE);
		middleImage.setVisibility(View.INVISIBLE);
		thickImage.setVisibility(View.INVISIBLE);
	}

	private void updateLineSizeIcons() {
		hideLineSizeIcons();
		// Modes 1 to 3 map to the thin, middle and thick markers. Any other value shows the thin
		// marker without changing the stored mode.
		switch (RoomUIManager.getScrawlMode()) {
			case 1:
				thinImage.setVisibility(View.VISIBLE);
				break;
			case 2:
				middleImage.setVisibility(View.VISIBLE);
				break;
			case 3:
				thickImage.setVisibility(View.VISIBLE);
				break;
			default:
				//非法数据
				thinImage.setVisibility(View.VISIBLE);
				break;
		}

		if (colorAdapter != null) {
			// Redraws the colour grid whenever the markers are refreshed.
			colorAdapter.notifyDataSetChanged();
		}
	}

	public void dismissPopup() {
		// Unregistering first means a late message cannot call dismiss again after the popup is
		// closed.
		MessageProxy.unregister(40120279, messageHandler);
		this.popupWindow.dismiss();
	}

	public void showPopup(View v) {
		// Unregistering first means a repeated open does not register the handler twice.
		MessageProxy.unregister(40120279, messageHandler);
		MessageProxy.register(40120279, messageHandler);
		updateLineSizeIcons();
		this.popupWindow.setTouchable(true);
		// A fully transparent background is set before the popup is shown.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.popupWindow.setBackgroundDrawable(dw);
		// Anchored at the bottom centre of v's window with no offset; v only supplies the window.
		this.popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	@Override
	public void onClick(View view) {
		// All markers are hidden first, so exactly one is visible after the branch.
		hideLineSizeIcons();
		int id = view.getId();
		if(id == R.id.item_choose_size_middle_layout) {
			middleImage.setVisibility(View.VISIBLE);
			RoomUIManager.setScrawlMode(2);
			YWCanvasManager.getInstance().setLineWidth(2);
		}else if(id == R.id.item_choose_line_size_thick_layout) {
			thickImage.setVisibility(View.VISIBLE);
			RoomUIManager.setScrawlMode(3);
			YWCanvasManager.getInstance().setLineWidth(3);
		}else {
			thinImage.setVisibility(View.VISIBLE);
			RoomUIManager.setScrawlMode(1);
			YWCanvasManager.getInstance().setLineWidth(1);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 40120279:{
				// This message closes the popup whatever it carries.
				dismissPopup();
			}break;
			default:break;
		}
	}
}
