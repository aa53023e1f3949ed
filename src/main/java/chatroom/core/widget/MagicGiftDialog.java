/*
 * A full-screen chat room dialog aimed at one target user. It offers two grids of magic items
 * loaded from RoomMagicManager and, when the target is not the current user, a grid of quick
 * gifts. initView builds the grids, shows the coin balance and registers the listed message ids.
 * handleMessage then refreshes the grids, updates the coin text, reloads the magic list or closes
 * as those messages arrive. Sending a magic item or a gift first checks the network and coins,
 * then makes the request and closes. The enter animation waits for the first layout pass, and the
 * overridden dismiss plays an exit animation before the window actually closes.
 */
package chatroom.core.widget;

import gift2.GiftCache;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomMagicManager;
import app.request.ChatRoomRequest;
import app.request.GiftRequests;

import chatroom.core.adapter.UserMenuGiftAdapter;
import chatroom.core.model.MagicInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseCustomDialog;

import config.ConfigManager2;

import gift.model.GiftConstants;
import gift.model.GiftProduct;

import magic.MagicAdapter;

import java.util.List;

import numberformat.CoinShop;

import toast.ToastUtils;

/**************************************************************
 *  @message: 砸蛋道具, 在聊天界面上使用. 
 **************************************************************/

public class MagicGiftDialog extends BaseCustomDialog implements View.OnClickListener, UserMenuGiftAdapter.GiftSelectListener {
    /**
     * Shared by all instances. showDialog uses it to drop requests made within 1200 ms of the last
     * dialog it showed.
     */
    private static long lastShownTime;
    private int targetUserId;

    /**
     * Set by the first gift selection or view click. Later gift selections and clicks return
     * early, so they cannot start a second gift request or a second close.
     */
    private boolean actionTaken;

    /**
     * The visible panel, which is animated on enter and exit. dismiss dereferences it, so initView
     * must have run before dismiss is called.
     */
    private View contentView;

    private MagicAdapter magicAdapter;
    private UserMenuGiftAdapter giftAdapter;
    private MagicAdapter specificMagicAdapter;


    private TextView myCoinText;
    private TextView roomCoinText;
    private GridView magicGrid;
    private GridView specificMagicGrid;
    private GridView giftGrid;

    /**
     * The ids registered in initView; each one has a case in handleMessage.
     */
    private int[] messageIds = new int[] {
            40090003,
            40120252,
            40120251,
            40120262,
            40120265,
            40120016,
    };

//    userId: 查看的用户, 也是接收礼物的用户
    public MagicGiftDialog(Context context,int userId) {
        super(context, R.style.NoDimDialogStyle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        actionTaken = false;
        targetUserId = userId;
    }

    private void onMagicItemClick(AdapterView<?> parent, View view, int position, long id) {
        sendMagic(position, magicAdapter);
    }

    private void onSpecificMagicItemClick(AdapterView<?> parent, View view, int position, long id) {
        sendMagic(position, specificMagicAdapter);
    }

    /**
     * A tap on a gift cell only closes the dialog. Sending goes through onGiftSelected, since the
     * adapter is given this dialog as its listener.
     */
    private void onGiftItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
    }

    /**
     * When offline, nothing happens and the dialog stays open. When the coin check returns true,
     * the method returns and the dialog stays open. Otherwise the chosen magic is used on the
     * target user and the dialog closes.
     */
    private void sendMagic(int position, MagicAdapter magicAdapter) {
        if (NetworkHelper.isConnected(getContext())) {
            int magicCost = magicAdapter.getItem(position).getMagicCost();
            if (CoinShop.checkTotalCoinsOrShowDialog(getContext(), magicCost)) {
                return;
            }
            ChatRoomRequest.useMagic(targetUserId, magicAdapter.getItem(position).getMagicId());
            dismiss();
        }
    }

    /**
     * Swallows an IllegalArgumentException from closing the window, so the close that runs after
     * the exit animation cannot throw.
     */
    private void dismissSafely() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces both grids with fresh copies of the general magic list and the room owner magic
     * list, then redraws them.
     */
    private void refreshItems() {
        magicAdapter.setItems(RoomMagicManager.copyMagicList());
        magicAdapter.notifyDataSetChanged();
        specificMagicAdapter.setItems(RoomMagicManager.copyRoomOwnerMagicList());
        specificMagicAdapter.notifyDataSetChanged();
    }

    /**
     * Shows nothing unless the MAGIC_OPEN config is true. Calls less than 1200 ms after the last
     * shown dialog are dropped. For example, with calls at t, t+1000 ms and t+1300 ms, the first
     * and third show a dialog and the second does not.
     */
    public static void showDialog(Context context, int userId) {
//        仅在开启砸蛋功能时显示
        if (!ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
            return;
        }
//        两次显示之间的时间间隔控制
        if((System.currentTimeMillis() - lastShownTime) > 1200) {
            lastShownTime = System.currentTimeMillis();
            new MagicGiftDialog(context, userId).show();
        }


    }

    /**
     * The listener removes itself on the first layout callback, so the enter animation plays only
     * once. The panel becomes visible in the same step that the animation starts.
     */
    private void waitForLayoutAndAnimate() {
//        等待contentView加载完成
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter_anim);
                contentView.setVisibility(View.VISIBLE);
                contentView.startAnimation(inAnim);
            }
        });
    }

    private void showCoinView() {
        roomCoinText.setVisibility(View.GONE);
        myCoinText.setVisibility(View.VISIBLE);
    }

    private void updateCoinText() {
        myCoinText.setText(getString(R.string.vst_string_shop_my_coin, MasterManager.getMaster().getShowTotalCoinCount()));
    }

    /**
     * A null product is ignored without using up actionTaken. When offline, a toast is shown
     * instead of sending. Past the guard, the dialog closes whether or not the gift was sent,
     * which is one unit from the quick menu module.
     */
    @Override
    public void onGiftSelected(GiftProduct productInfo) {
        if (actionTaken || productInfo == null) {
            return;
        }
        actionTaken = true;

        if (NetworkHelper.isConnected(getContext())) {
            if (!CoinShop.checkTotalCoinsOrShowDialog(getContext(), productInfo.getProductPrice())) {
                GiftRequests.giveSingleGiftWithProductCount(UserCardManager.getMasterCard().getUserName(), targetUserId, UserCardManager.getUserName4(targetUserId), productInfo.getProductId(), GiftConstants.GiveModule.FROM_QUICK_MENU, 1);
            }
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
        }

        dismiss();
    }

    /**
     * The close is deferred: the exit animation plays first, and when it ends the panel is hidden
     * and the window closed in a post. Each call starts the exit animation again.
     */
    @Override
    public void dismiss() {
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit_anim);
        outAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
//                退出动画结束后隐藏并关闭对话框
                contentView.post(() -> {
                    contentView.setVisibility(View.INVISIBLE);
                    dismissSafely();
                });
            }
        });
        contentView.startAnimation(outAnim);

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 40090003:
                updateCoinText();
                break;
            case 40120016:
                dismiss();
                break;
            case 40120251:
            case 40120252:
                showCoinView();
                break;
            case 40120262: {
                refreshItems();
                break;
            }
            case 40120265: {
                // A room background id of 999 is replaced by 0 before loading; onViewInitComplete
                // uses the same rule.
                RoomMagicManager.loadUserMagicList(ChatRoomManager.getRoomBgId() != 999 ? ChatRoomManager.getRoomBgId() : 0);
                break;
            }
        }
    }

    /**
     * Fills every view field, so all methods that touch views depend on this having run. The panel
     * starts hidden so it cannot show before the enter animation.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.chat_room_user_long_press_layout);
        myCoinText = (TextView) findViewById(R.id.my_coin);
        roomCoinText = (TextView) $(R.id.room_coin);
        giftGrid = (GridView) findViewById(R.id.chat_room_long_press_gift_gridview);
        magicGrid = (GridView) findViewById(R.id.chat_room_long_press_magic_gridview);
        specificMagicGrid = (GridView) findViewById(R.id.chat_room_long_press_specific_magic_gridview);
        contentView = findViewById(R.id.chat_room_user_layout);
        // 先隐藏, 布局完成后播放进入动画
        contentView.setVisibility(View.INVISIBLE);

        //砸蛋
        magicAdapter = new MagicAdapter(getContext(), targetUserId); //targetUserId送给谁
        magicGrid.setAdapter(magicAdapter);
        magicGrid.setOnItemClickListener(this::onMagicItemClick);
        specificMagicAdapter = new MagicAdapter(getContext(), targetUserId); //targetUserId送给谁
        specificMagicGrid.setAdapter(specificMagicAdapter);
        specificMagicGrid.setOnItemClickListener(this::onSpecificMagicItemClick);
        //礼物列表
        if (targetUserId != MasterManager.getMasterId()) {
            List<GiftProduct> longPressGifts = GiftCache.getLongPressGifts();
            giftAdapter = new UserMenuGiftAdapter(getContext());
            giftAdapter.getItems().addAll(longPressGifts);
            giftAdapter.setListener(this);
            giftGrid.setAdapter(giftAdapter);
            giftGrid.setOnItemClickListener(this::onGiftItemClick);
        }

        // The panel, the outer layout and the close button all go to onClick, which closes the
        // dialog only once.
        contentView.setOnClickListener(this);
        findViewById(R.id.chat_room_user_long_press_layout).setOnClickListener(this);
        findViewById(R.id.magic_info_ui_close).setOnClickListener(this);

        showCoinView();
        updateCoinText();

        waitForLayoutAndAnimate();
        registerMessages(messageIds);
    }

    @Override
    public void onClick(View v) {
        if (actionTaken) {
            return;
        }
        actionTaken = true;
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stretches the window to fill the screen and stops outside touches from cancelling it. It
     * then starts loading the magic list for the current room background.
     */
    @Override
    protected void onViewInitComplete() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);


        RoomMagicManager.loadUserMagicList(ChatRoomManager.getRoomBgId() != 999 ? ChatRoomManager.getRoomBgId() : 0);
    }
}
