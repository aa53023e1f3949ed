/*
 * Lets the user reorder their stickers by dragging, then submits the new order. start passes the
 * sticker list as a parcelable extra and onPreInitView reads it back. onInitData puts the list
 * into a MyOrnamentStickerAdapter in mode 1 with long-press dragging. The header's right button
 * passes each sticker's final position to StickerRequest.changeStickerListOrder and closes the
 * screen.
 */
package ornament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;
import app.request.StickerRequest;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ornament.adapter.MyOrnamentStickerAdapter;
import ornament.model.GetStickerBean;
import ornament.model.MyStickerModel;
import ornament.widget.ItemTouchHelperCallback;

public class StickerOrderUI extends BaseActivity {

	private static final String EXTRA_LIST = "EXTRA_LIST";
	private RecyclerView mList;
	private List<MyStickerModel> mModelList;
	private MyOrnamentStickerAdapter mAdapter;

	public static void start(Context context, ArrayList<MyStickerModel> mModelList) {
		// A null context or list starts nothing.
		if (context == null || mModelList == null) {
			return;
		}

		Intent intent = new Intent(context, StickerOrderUI.class);
		intent.putParcelableArrayListExtra(EXTRA_LIST, mModelList);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_sticker_order);
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void onInitView() {
		initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
		getHeader().getTitleText().setText(AppContext.getString2(R.string.vst_string_ornament_texture_mine));
		getHeader().getRightTextButton().setText(AppContext.getString2(cn.velmeria.lmkit.R.string.ok));

		mList = findViewById(R.id.list);
		mList.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void onPreInitView() {
		mModelList = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
	}

	@Override
	protected void onInitData() {
		mAdapter = new MyOrnamentStickerAdapter(this);
		// The callback wraps the adapter, and the touch helper is attached to the list before the
		// adapter is set on it.
		ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mAdapter);
		(new ItemTouchHelper(callback)).attachToRecyclerView(mList);
		((ItemTouchHelperCallback) callback).setLongPressDragEnabled(true);
		mList.setAdapter(mAdapter);
		mAdapter.resetItems(mModelList);
		// Mode 1 hides the days and state views, shows the order handle and stops row taps from
		// opening sticker details.
		mAdapter.setMode(1);
	}

	@Override
	public void onHeaderRightButtonClick(View v) {
		// This is the adapter's own list, read as it stands after dragging.
		List<MyStickerModel> models = mAdapter.getData();
		// 回调修改贴纸顺序接口提交数据
		JSONArray jsonArray = new JSONArray();
		try {
			// The order sent is the adapter position i. Models without a GetStickerBean are
			// skipped but still count, so orders can have gaps: in [header, A, B] where only A and
			// B carry beans, A gets order 1 and B gets order 2.
			for (int i = 0; i < models.size(); i++) {
				MyStickerModel model = models.get(i);
				GetStickerBean bean = model.getGetStickerBean();
				if (bean != null) {
					JSONObject json = new JSONObject();
					json.put("sticker_id", bean.getStickerId());
					json.put("order", i);
					jsonArray.put(json);
				}
			}
			StickerRequest.changeStickerListOrder(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finish();
	}

}
