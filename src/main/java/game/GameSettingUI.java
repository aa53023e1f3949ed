/*
 * Runs a screen where the user reorders game cards by dragging and then saves the new order.
 * onCreate builds the list and the save button, and every onResume reloads the stored order from
 * GameCardManager and attaches a new ItemTouchHelper, so unsaved changes are dropped whenever the
 * screen resumes. The header back icon and the hardware back key both ask needShowDialog whether
 * the on-screen order differs from the stored one, and show a confirm dialog before leaving if it
 * does. Saving is asynchronous, and the activity finishes once the result arrives.
 */
package game;

import app.context.AppContext;

import game.card.GameCardManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.dialog.YWAlertDialog;

import game.adapter.GameCardSettingItemAdapter;
import game.callback.ItemTouchHelperCallBack;

import java.util.ArrayList;
import java.util.List;

public class GameSettingUI extends BaseActivity {

    /**
     * Replaced on every onResume, and the old instance is detached first. The long-press listener
     * reads it through getItemTouchHelper, so it always drags with the current instance.
     */
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView mRecyclerView;
    private GameCardSettingItemAdapter mAdapter;
    private Button mBtnSave;

    /**
     * Calls findViewById, so it must run after setContentView, which is why onCreate calls it
     * afterwards.
     */
    private void init() {
        mRecyclerView = findViewById(R.id.game_card_setting_recycler_view);
        mAdapter = new GameCardSettingItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mBtnSave = findViewById(R.id.save_game_card_setting);
        mBtnSave.setOnClickListener(v -> saveData());
    }

    private void initData() {
        // Reordering works on this new list, not the one GameCardManager returned, so
        // needShowDialog can still compare against the stored order.
        List<Integer> fromOrderList = new ArrayList<>(GameCardManager.getOrderList());
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallBack<>(AppContext.getApplication(), fromOrderList, mAdapter,
                false, false);
        // initData runs on every resume, so without this detach several helpers would stay
        // attached to the same RecyclerView and all handle its touches.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setLongClickListener(new GameCardSettingItemAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(GameCardSettingItemAdapter.ViewHolder viewHolder) {
                Log.d("GameSettingOnDrag", "onDrag");
                getItemTouchHelper(GameSettingUI.this).startDrag(viewHolder);
            }
        });
        // Resubmitting the stored order here also discards any unsaved drag made before the
        // activity was paused.
        mAdapter.submitData(fromOrderList);
    }

    /**
     * Returns false only when both lists have the same size and equal values at every index. For
     * stored [3,1,2] and on-screen [1,3,2], index 0 compares 1 with 3 and returns true. Any size
     * difference also returns true, and a null adapter returns false.
     */
    private boolean needShowDialog() {
        if (mAdapter == null) return false;
        List<Integer> orderList = GameCardManager.getOrderList();
        if (mAdapter.getItems().size() == orderList.size()) {
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                if (!mAdapter.getItems().get(i).equals(orderList.get(i))) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * finish runs whatever the outcome, but the empty message goes out only on a non-null,
     * successful result.
     */
    private void saveData() {
        GameCardManager.saveGameCardOrder(mAdapter.getItems(), new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {
                if(result != null && result.isSuccess()){
                    MessageProxy.sendEmptyMessage(40000060);
                }
                finish();
            }
        });
    }

    private void showDialog() {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_game_card_save);
        // Confirming leaves without saving, and the empty cancel handler just dismisses the dialog
        // so the user stays on the screen.
        builder.setPositiveButton(R.string.vst_string_apprentice_mission_dialog_btn_text, (view, checked) -> finish());
        builder.setNegativeButton(R.string.common_cancel, (view, checked) -> {
        });
        YWAlertDialog alertDialog = builder.create(false);
        alertDialog.show(this, "showGameSettingExitEnsureDialog");
    }

    public static void startActivity(Context context) {
        // A null context is ignored rather than throwing.
        if (context == null) return;
        Intent intent = new Intent(context, GameSettingUI.class);
        context.startActivity(intent);
    }

    static ItemTouchHelper getItemTouchHelper(GameSettingUI gameSettingUI) {
        return gameSettingUI.itemTouchHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_game_card_setting);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_game_card_setting);
        getHeader().getLeftIconButton().setOnClickListener(v -> {
            if (needShowDialog()) {
                showDialog();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the dialog is shown. Otherwise the default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (needShowDialog()) {
                showDialog();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Reports every message as unhandled.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means returning to the screen always shows the
        // currently stored order.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
