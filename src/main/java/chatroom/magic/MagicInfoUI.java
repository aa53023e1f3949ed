/*
 * An activity that shows magic effects aimed at one user in two grids, one filled from the normal
 * magic list and one from the room-owner magic list, together with the viewer's coin total. The
 * target user id arrives in the intent, views are found in onInitView, and onInitData builds both
 * adapters, starts the loads and refills the grids whenever a registered message or the view
 * model's list data arrives. Tapping a cell branches on its lock state against the viewer's
 * wealth: locked shows the required wealth level, unlockable claims it through the view model, and
 * unlocked spends coins to send the effect. Taps on the root, the content area or the close button
 * finish the screen.
 */
package chatroom.magic;

import kotlin.jvm.functions.Function1;

import toast.ToastUtils;

import app.config.WealthLevelTable;

import app.configtable.ConfigTableManager;

import app.context.AppContext;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomMagicManager;

import app.request.ChatRoomRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import chatroom.core.model.MagicInfo;
import chatroom.magic.viewmodel.MagicViewModel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.WrapHeightGridView;

import magic.MagicAdapter;

import kotlin.Unit;

import numberformat.CoinShop;

import melriTo.model.GetMelriToResult;

public class MagicInfoUI extends BaseActivity {
    public static final String EXTRA_USERID = "userID";

    private int mUserId;
    private TextView mCoinView;
    private MagicAdapter mAdapter;
    private WrapHeightGridView mGridView;
    /**
     * These message ids are registered in onCreate; handleMessage refills the grids for the first,
     * closes the screen for the second and reloads the magic list for the third.
     */
    private int[] mMessages = {40120262,
            40120016,
            40120265};

    private WrapHeightGridView mSpecificGridView;
    private MagicAdapter mSpecificAdapter;

    /**
     * The id is read back in onPreInitView, which falls back to 0 when the extra is absent.
     */
    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, MagicInfoUI.class);
        intent.putExtra(EXTRA_USERID, userId);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120262:
                setAdapter();
                break;
            case 40120016:
                finish();
                break;
            case 40120265:
                // The room background id is passed through unchanged except 999, which is sent as
                // 0; the first load in onInitData uses the same rule.
                RoomMagicManager.loadUserMagicList(ChatRoomManager.getRoomBgId() != 999 ? ChatRoomManager.getRoomBgId(): 0);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_magic);
        registerMessages(mMessages);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // This relies on mCoinView being set in onInitView and mUserId in onPreInitView before
        // this runs.
        mCoinView.setText(String.format(getString(R.string.vst_string_shop_my_coin),
                String.valueOf(MasterManager.getMaster().getShowTotalCoinCount())));
        //普通魔法部分
        mAdapter = new MagicAdapter(this, mUserId);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> playMagicAnim(position, mAdapter));

        //高贵特效部分
        mSpecificAdapter = new MagicAdapter(this, mUserId);
        mSpecificGridView.setAdapter(mSpecificAdapter);
        mSpecificGridView.setOnItemClickListener((parent, view, position, id) -> playMagicAnim(position, mSpecificAdapter));
        // The grids stay empty until either the list-ready message or the view model's live data
        // calls setAdapter.
        RoomMagicManager.loadUserMagicList(ChatRoomManager.getRoomBgId() != 999 ? ChatRoomManager.getRoomBgId(): 0);
        ChatRoomRequest.getUserMagicList();
        // Calling getViewModel here also creates the viewModel field that playMagicAnim reads
        // directly, so clicks handled after this point find it set.
        getViewModel().getMagicListLiveData().observe(this, data -> setAdapter());

    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mCoinView = (TextView) findViewById(R.id.magic_my_coin);
        mGridView = (WrapHeightGridView) findViewById(R.id.magic_gridview);
        mSpecificGridView = (WrapHeightGridView ) findViewById(R.id.magic_specific_gridview) ;

        findViewById(R.id.magic_root_layout).setOnClickListener(v -> finish());
        findViewById(R.id.content_layout).setOnClickListener(v -> finish());
        findViewById(R.id.magic_info_ui_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        mUserId = getIntent().getIntExtra(EXTRA_USERID, 0);
    }

    private void playMagicAnim(int position, MagicAdapter adapter) {
        MagicInfo magicInfo = adapter.getItem(position);
        switch (magicInfo.getLockState(viewModel.getCurrentWealth())) {
            case LOCKED://魔法特效未解锁
                WealthLevelTable levelTable = ConfigTableManager.INSTANCE.getTable(WealthLevelTable.class);//财富等级表
                // When the wealth table is not loaded, a tap on a locked effect gives no feedback.
                if (levelTable != null) {
                    String title = levelTable.getTitle8(magicInfo.getGetValue());//魔法特效需要的财富等级
                    ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_unlock_wealth_level_able, title));
                }
                return;
            case UNLOCK_ABLE://特效可解锁（财富等级满足条件但是未被解锁）
            /**领取魔法特效*/
                viewModel.claimMelriTo(magicInfo.getConfigId(),
                        (Function1<GetMelriToResult, Unit>) claimed -> {
                            // The callback adds the claimed config id to the owned list held by
                            // the view model.
                            viewModel.addMagicByConfigId(claimed.getConfigID());//把特效写进已拥有的魔法特效列表
                            return null;
                        });
                return;
            case UNLOCKED:
                // Taps on an unlocked effect do nothing while offline.
                if (NetworkHelper.isConnected(this)) {
                    int needCoins = adapter.getItem(position).getMagicCost();
                    // The use request is sent and the screen closed only when the coin check
                    // returns false; a true result leaves the screen open.
                    if (!CoinShop.checkTotalCoinsOrShowDialog(getContext(), needCoins)) {
                        ChatRoomRequest.useMagic(mUserId, adapter.getItem(position).getMagicId());
                        finish();
                    }
                }
                return;
        }
    }

    /**
     * Replaces both adapters' contents with copies taken from the magic manager and redraws both
     * grids.
     */
    private void setAdapter() {
        mAdapter.setItems(RoomMagicManager.copyMagicList());
        mAdapter.notifyDataSetChanged();
        mSpecificAdapter.setItems(RoomMagicManager.copyRoomOwnerMagicList());
        mSpecificAdapter.notifyDataSetChanged();
    }

    private MagicViewModel viewModel;

    /**
     * Created lazily on the first call and scoped to this activity, so later calls return the same
     * instance.
     */
    public MagicViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MagicViewModel.class);
        }
        return viewModel;
    }
}
