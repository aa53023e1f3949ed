/*
 * Runs the ornament shop screen: a grid of recommended ornaments grouped by kind, a type menu that
 * opens per-type pages, and a VIP purchase button. onInitData builds the type list and asks
 * RecommendShopLoader and OrnamentRequests for data. Results come back as registered messages; id
 * 40300025 makes getOrnaments rebuild mIOrnaments from the recommend store and hand it to the
 * adapter. Tapping an item selects it and opens a dialog or sticker page, held in mDialogRef so
 * that replies handled in handleMessage can close it, while purchase failures go through
 * showBuyFail.
 */
package ornament;

import app.feature.VipManager;

import app.menu.MenuItem2;

import analytics2.StatisticsReporter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bubble.transaction.OrnamentPreloader;
import bubble.transaction.RecommendShopLoader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import app.menu.MenuItemClickListener;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import config.ConfigManager2;

import gift.GiftGeneratorUI;

import gift2.GiftCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.request.OrnamentRequests;

import ornament.adapter.MyNewShopOranmentAdapter;
import ornament.cache.OrnamentHelper;
import ornament.cache.OrnamentProviderRegistry;
import ornament.model.Goods;
import ornament.model.IOrnament;
import ornament.model.OrnamentTypeTool;
import ornament.model.Store;
import ornament.model.beans.Ornament;
import ornament.widget.OrnamentTypeGlideView;

import shop.BuyCoinActUI;

import vip.VipActivity;

/**
 * Acts as the grid's item click listener (onItemClicked) and the type menu's click listener
 * (onMenuItemClick), so both views call back into this activity.
 */
public class OrnamentNewUI extends BaseActivity implements MyNewShopOranmentAdapter.OnItemClickListener2, MenuItemClickListener {

    private RecyclerView mRecyclerViewNew;
    /**
     * Menu entries built by initOrnamentTypes; setAdapter only fills the type menu when this is
     * non-null.
     */
    private List<OrnamentTypeTool> mOrnamentTypeTools;
    private MyNewShopOranmentAdapter mMyNewShopOrnamentAdapter;
    private OrnamentTypeGlideView typeMenu;
    /**
     * Flattened grid content: each non-empty goods group followed by one marker Ornament(0, -1),
     * rebuilt from scratch by each getOrnaments call.
     */
    private List<IOrnament> mIOrnaments;
    private ViewGroup mBtnBuyVip;

    /**
     * Message ids registered in onCreate; handleMessage acts on five of these eleven (40300025,
     * 40300005, 40300003, 40300002, 40300004), and the rest fall to its default branch.
     */
    private int messages[] = new int[]{
            40300005,
            40060004,
            40060005,
            40060006,
            40300010,
            40030004,
            40060011,
            40300002,
            40300004,
            40300003,
            40300025,
    };

    /**
     * Weak so the activity does not keep a closed dialog alive; replaced on every item click that
     * opens a dialog, so only the latest dialog can be dismissed from here.
     */
    private WeakReference<DialogFragment> mDialogRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the layout is set, so replies to the requests started in
        // onInitData reach handleMessage.
        registerMessages(messages);
        setContentView(R.layout.ui_ornamentnew_layout);
        setAdapter();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        initOrnamentTypes();
        // Both loader calls run before the current-ornament query and preload; the grid stays as
        // setAdapter left it until message 40300025 triggers getOrnaments.
        RecommendShopLoader.getInstance().refreshData();
        RecommendShopLoader.getInstance().reloadData();
        OrnamentProviderRegistry.instance.ensureInitialized();
        OrnamentRequests.queryCurOrnament(MasterManager.getMasterId());
        OrnamentPreloader.preloadOrnaments();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitView() {
        super.onInitView();
        initHeaderView();
        mRecyclerViewNew = findViewById(R.id.ornament_new_rl_new);
        typeMenu = findViewById(R.id.ornament_new_type);
        mBtnBuyVip = findViewById(R.id.btn_buy_vip);

        View scrollViewContainer = findViewById(R.id.scroll_view_container);
        // The button stays clickable even while updateVipState hides it, so a tap is reported and
        // opens VipActivity whenever it is visible.
        mBtnBuyVip.setOnClickListener(v -> {
            StatisticsReporter.report(134);
            VipActivity.startActivity(this);
        });
        // Visibility is checked only once here, and onResume's updateVipState can change it later
        // without recomputing this padding.
        if (mBtnBuyVip.getVisibility() == View.VISIBLE) {
            //底部预留按钮高度＋50dp的空隙
            int dp50 = ViewHelper.dp2px(50);
            // Posted so the height is read after layout; before layout getHeight returns 0. With a
            // 120px button and dp50 of 150px, 270px is added to the existing bottom padding.
            mBtnBuyVip.post(() -> {
                int btHeight = mBtnBuyVip.getHeight();
                scrollViewContainer.setPadding(scrollViewContainer.getPaddingLeft(), scrollViewContainer.getPaddingTop(), scrollViewContainer.getPaddingRight(), scrollViewContainer.getPaddingBottom() + dp50 + btHeight);
            });
        } else {
            scrollViewContainer.setPadding(scrollViewContainer.getPaddingLeft(), scrollViewContainer.getPaddingTop(), scrollViewContainer.getPaddingRight(), scrollViewContainer.getPaddingBottom());
        }
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        super.onHeaderRightButtonClick(v);
        MyOrnamentUI.startActivity(getContext(), 18);
    }

    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
        getHeader().getTitleText().setText(R.string.vst_string_profile_ornament);
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.vst_title));
        getHeader().getRightTextButton().setText(getString(R.string.ornament_mine));
        getHeader().getRightTextButton().setVisibility(View.VISIBLE);
    }


    private void setAdapter() {
        // When the list is still null the type menu is left empty and no menu listener is set, but
        // the grid is still configured.
        if (mOrnamentTypeTools != null) {
            //初始化类型列表
            typeMenu.setItems(mOrnamentTypeTools, mOrnamentTypeTools.size() > 4 ? 2 : 1, 4,
                    R.drawable.icon_ornament_type_menu_indicator_selected,
                    R.drawable.icon_ornament_type_menu_indicator_unselected);
            typeMenu.setOnMenuItemClickListener(this);
        }
        // Six spans per row lets items take full width (6), half (3, two per row) or a third (2,
        // three per row).
        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(getContext(), 6);
        mRecyclerViewNew.setLayoutManager(mGridLayoutManager1);
        mRecyclerViewNew.setNestedScrollingEnabled(false);
        mMyNewShopOrnamentAdapter = new MyNewShopOranmentAdapter(this, this);
        mGridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type -1 spans the whole row; types 4, 10000, 7 and 8 sit two per row; every
                // other type sits three per row.
                int type = mMyNewShopOrnamentAdapter.getItemViewType(position);
                switch (type) {
                    case -1:
                        return 6;
                    case 4:
                    case 10000:
                    case 7:
                    case 8:
                        return 3;
                    default:
                        return 2;
                }
            }
        });
        // mIOrnaments may still be null here; getOrnaments later replaces the items through
        // setItems.
        mMyNewShopOrnamentAdapter.setItems(mIOrnaments);
        mRecyclerViewNew.setAdapter(mMyNewShopOrnamentAdapter);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40300025:
                getOrnaments();
                break;
            case 40300005: {
                // For arg1 0 the end-use toast shows; for arg2 10000 with arg1 above 1 the use
                // toast shows; arg2 10000 with arg1 1 or negative shows no toast; any other
                // nonzero arg1 shows the use toast. The dialog is dismissed in every case.
                if (msg.arg1 == 0 ||
                        msg.arg2 == 10000) {
                    if (msg.arg1 == 0) {
                        showToast(R.string.bubble_use_end_success);
                    } else if (msg.arg1 > 1 && msg.arg2 == 10000) {
                        showToast(R.string.vst_string_bubble_use_success);
                    }
                } else {
                    showToast(R.string.vst_string_bubble_use_success);
                }
                dismissDialogIfNeed();
            }
            break;
            case 40300003:
            {
                // The ornament is looked up with arg2 first and arg1 second; if the recommend
                // store has no match, nothing is shown and the dialog stays open.
                IOrnament ornament = getRecommendStore().getOrnament(msg.arg2, msg.arg1);
                if (ornament != null) {
                    // msg.obj is unboxed as an int, so it must be an Integer when present; a value
                    // other than the current master id means the item went to someone else, and
                    // the method returns early.
                    if (msg.obj != null && (int) msg.obj != MasterManager.getMasterId()) {
                        showToast(R.string.vst_string_gift_giving_success);
                        dismissWaitingDialog();
                        return false;
                    } else {
                        // For get type 1, a VIP buying an item whose gold value is at most the
                        // configured free limit (200 by default) sees the use toast, otherwise the
                        // buy toast; e.g. a 150-gold item for a VIP with the default limit gives
                        // the use toast.
                        if (ornament.getGetType() == 1) {
                            if (MasterManager.getMaster().isVip()
                                    && ornament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                                showToast(R.string.vst_string_bubble_use_success);
                            } else {
                                showToast(R.string.vst_string_buying_tips_success);
                            }
                            dismissDialogIfNeed();
                        } else {
                            showToast(R.string.vst_string_unlock_tips_success);
                        }
                    }
                }
            }
            break;
            case 40300002: {
                // Selection is cleared only when arg1 is 0 and arg2 is nonzero.
                if (msg.arg1 == 0 && msg.arg2 != 0) {
                    mMyNewShopOrnamentAdapter.clearSelection();
                }
            }
            break;
            case 40300004: {
                showBuyFail(msg.arg1);
            }
            break;
            default:
                break;
        }
        return false;
    }

    public void getOrnaments() {
        try {
            // Goods are fetched by numeric id; a missing goods yields an empty list from
            // getOrnamentListByGoods and is then skipped by addOrnamentList.
            Goods chat_bubble = getRecommendStore().getGoods(10000);
            Goods profile_effect = getRecommendStore().getGoods(3);
            Goods ortnaments_headwear = getRecommendStore().getGoods(1);
            Goods ortnaments_auto = getRecommendStore().getGoods(4);
            Goods tarot = getRecommendStore().getGoods(2);
            Goods texture = getRecommendStore().getGoods(5);
            Goods enterRoomSe = getRecommendStore().getGoods(7);
            Goods userCardSe = getRecommendStore().getGoods(8);
            List<IOrnament> chatBobbles = getOrnamentListByGoods(chat_bubble);
            List<IOrnament> profileEffects = getOrnamentListByGoods(profile_effect);
            List<IOrnament> headwears = getOrnamentListByGoods(ortnaments_headwear);
            List<IOrnament> autos = getOrnamentListByGoods(ortnaments_auto);
            List<IOrnament> tarotCards = getOrnamentListByGoods(tarot);
            List<IOrnament> textture = getOrnamentListByGoods(texture);
            List<IOrnament> enterRoomSeList = getOrnamentListByGoods(enterRoomSe);
            List<IOrnament> userCardSes = getOrnamentListByGoods(userCardSe);
            // The list is replaced before filling, so if an exception is thrown partway the
            // adapter keeps its earlier items because setItems is never reached.
            mIOrnaments = new ArrayList<>();
            //头饰
            addOrnamentList(headwears);
            addOrnamentList(tarotCards);
            //个人卡片
            addOrnamentList(profileEffects);
            //聊天气泡
            addOrnamentList(chatBobbles);
            //背景布纹理
            addOrnamentList(textture);
            addOrnamentList(autos);
            //用户卡片特效
            addOrnamentList(userCardSes);
            //进场特效
            addOrnamentList(enterRoomSeList);
            mMyNewShopOrnamentAdapter.setItems(mIOrnaments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addOrnamentList(List<IOrnament> list) {
        if (list != null && list.size() > 0) {
            mIOrnaments.addAll(list);
            // The marker is added only after a non-empty group, so the grid never shows a marker
            // for a missing or empty group.
            mIOrnaments.add(new Ornament(0, -1));
        }
    }

    public List<IOrnament> getOrnamentListByGoods(Goods goods) {
        if (goods != null) {
            ArrayList<IOrnament> list = new ArrayList<>(
                    (List<IOrnament>) (List<?>) goods.getOrnamentList().getValues());
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    private Store getRecommendStore() {
        return RecommendShopLoader.getInstance().getStore();
    }

    private void dismissDialogIfNeed() {
        // Both checks are needed because the dialog may already have been collected;
        // dismissAllowingStateLoss avoids the exception plain dismiss throws after state has been
        // saved.
        if (mDialogRef != null && mDialogRef.get() != null) {
            mDialogRef.get().dismissAllowingStateLoss();
        }
    }

    private void showBuyFail(int msg) {
        // The waiting dialog is closed first for every error code, including those that end with
        // only a toast.
        dismissWaitingDialog();
        String content = null;
        if (msg == 1020017) {//余额不足
            content = getString(R.string.buying_tips_no_gold);
        } else if (msg == 1020063) {//鲜花余额不足
            content = getString(R.string.buying_tips_no_flower);
            // When the selected ornament's gift has no generator in GiftCache, only a toast is
            // shown and no dialog appears.
            if (!GiftCache.hasGenerator(getRecommendStore().getSelectedOrnament().getGiftId())) {
                showToast(R.string.buying_tips_no_flower_ex);
                return;
            }
        } else if (msg == 1020055) {//限制重复送礼
            showToast(R.string.vst_string_give_gift_repetition_tips);
            return;
        }
        // Codes other than the three above still reach this dialog with null content, and its OK
        // button then does nothing.
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(content);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialogInterface, which) -> {
            if (msg == 1020017) {
                BuyCoinActUI.startActivity(this);
            } else if (msg == 1020063) {
                GiftGeneratorUI.startActivity(this);
            }
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void initOrnamentTypes() {
        // Ids 2701 and 10001 have menu entries but no goods group in getOrnaments, and id 2 has a
        // goods group but no menu entry.
        mOrnamentTypeTools = new ArrayList<>();
        mOrnamentTypeTools.add(new OrnamentTypeTool(2701, R.drawable.orinament_self_exchange, R.string.vst_string_mall_exclusive));
        mOrnamentTypeTools.add(new OrnamentTypeTool(1, R.drawable.headwear, R.string.vst_string_headwear));
        mOrnamentTypeTools.add(new OrnamentTypeTool(3, R.drawable.homepage, R.string.vst_string_ornament_profile_effect));
        mOrnamentTypeTools.add(new OrnamentTypeTool(5, R.drawable.orinament_texture, R.string.vst_string_ornamenet_texture));
        mOrnamentTypeTools.add(new OrnamentTypeTool(10000, R.drawable.bubble, R.string.vst_string_bubble));
        mOrnamentTypeTools.add(new OrnamentTypeTool(4, R.drawable.auto, R.string.vst_string_auto));
        mOrnamentTypeTools.add(new OrnamentTypeTool(8, R.drawable.decoration, R.string.vst_string_user_card_effect));
        mOrnamentTypeTools.add(new OrnamentTypeTool(10001, R.drawable.sprout, R.string.vst_string_sprout));
        mOrnamentTypeTools.add(new OrnamentTypeTool(7, R.drawable.ic_enter_room_se, R.string.vst_string_ornament_enter_room_special_effect));
    }

    @Override
    public void onItemClicked(int position, IOrnament ornament) {
        // Only type 5 clicks are reported, with the ornament id and 1.
        if (ornament.getOrnamentType() == 5) {
            StatisticsReporter.reportGoodsEvent(ornament.getOrnamentId(), 1);
        }
        // The selection goes to OrnamentHelper's store, while showBuyFail reads the selected
        // ornament from the recommend store.
        OrnamentHelper.getStore().select(ornament.getOrnamentType(), ornament);
        // Types 10000, 4, 7 and 8 open MyOtherDialog, type 5 opens the sticker page without a
        // dialog reference, and all others open MyOrnamentDialog with from 0.
        if (ornament.getOrnamentType() == 10000 ||
                ornament.getOrnamentType() == 4 ||
                ornament.getOrnamentType() == 7 ||
                ornament.getOrnamentType() == 8) {
            MyOtherDialog dialog = MyOtherDialog.showDialog(this, ornament, 0);
            mDialogRef = new WeakReference<>(dialog);
        }else if (ornament.getOrnamentType() == 5){
            OrnamentStickerDetailsUI.start(getContext(),ornament);
        }else {
            MyOrnamentDialog dialog = new MyOrnamentDialog();
            dialog.setFrom(0);
            dialog.setOrnament(ornament);
            dialog.show(this, "MyOrnamentDialog");
            mDialogRef = new WeakReference<>(dialog);
        }
        // Every item is rebound after the click, not just the tapped position.
        mMyNewShopOrnamentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuItemClick(MenuItem2 menuItem, View view, int index) {
        int menuOpreatioId = menuItem.getMenuOpreatioId();
        addLogTraceTemp(menuOpreatioId);
        // Every menu type opens OrnamentTypeUI, including those with no report in addLogTraceTemp.
        OrnamentTypeUI.startActivity(this, menuOpreatioId);
        return;
    }

    private void addLogTraceTemp(int type) {
        // Only types 1, 3, 5, 10000 and 7 send a report; 2701, 4, 8 and 10001 send none.
        switch (type) {
            case 1:
                //头饰
                StatisticsReporter.report(93);
                break;
            case 3:
                //个人卡片
                StatisticsReporter.report(94);
                break;
            case 5:
                //背景布
                StatisticsReporter.report(95);
                break;
            case 10000:
                //聊天气泡
                StatisticsReporter.report(96);
                break;
            case 7:
                //进场特效
                StatisticsReporter.report(206);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the button reflects the latest VipManager loading flag
        // after returning from VipActivity.
        updateVipState();
    }

    private void updateVipState() {
        // The button is hidden while the loading flag is true and shown as soon as it is false.
        if (VipManager.INSTANCE.getLoading().get()) {
            mBtnBuyVip.setVisibility(View.GONE);
        } else {
            mBtnBuyVip.setVisibility(View.VISIBLE);
        }
    }
}
