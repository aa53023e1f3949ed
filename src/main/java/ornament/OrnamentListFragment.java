/*
 * Shows one category of ornament goods (picked by the "type" argument) in a three-column grid,
 * with a bottom panel for buying, exchanging, using or gifting the selected item. initData asks
 * the loader from OrnamentProviderRegistry to reload. Message 40300001 then makes updateData copy
 * the goods into mDataSource and the adapter. Tapping a cell goes through updateSelectData into
 * updateSelectedLayout, which rebuilds the panel from selectOrnament, isBuy and the master's VIP
 * and certificate state. selectOrnament, isBuy and mOrnaments are shared by the message handler,
 * the click handlers, the popups and the grid decoration, while the app-wide Store reached through
 * OrnamentHelper holds the selection that sendGift and the popups read. initView must run before
 * anything calls updateSelectedLayout, because that method reads mBottomViewFlipper.
 */
package ornament;

import app.context.AppContext;
import app.context.SpanBuilder;
import numberformat.CoinShop;
import config.ConfigManager2;
import app.analytics.DataLoader;
import diff2.GroupDataSource;
import gift2.GiftCache;
import bubble.transaction.BaseGoodsLoader;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import logging.Logger2;
import ornament.cache.OrnamentHelper;
import ornament.cache.OrnamentProviderRegistry;
import analytics2.StatisticsReporter;
import app.feature.VipManager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.widget.CenteredImageSpan;
import common.widget.TimerText;

import friend.FriendSelectorUI;

import gift.GiftGeneratorUI;
import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ornament.adapter.MyTypeShopListOrnamentAdapter;
import ornament.model.IOrnament;
import ornament.model.Store;
import ornament.model.beans.Ornament;
import ornament.model.beans.PayOption;

import pet.model.GivePetInfo;

import shop.BuyCoinActUI;

import vip.VipActivity;

/**
 * 功能描述：我的商店-装饰品
 */
public class OrnamentListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Item shown in the bottom panel. updateSelectData swaps it for the matching instance inside
     * mOrnaments, so that price and pay-type edits act on the object the adapter draws. The grid
     * decoration reads it to size the last row's bottom gap.
     */
    IOrnament selectOrnament;
    /**
     * Index in mOrnaments of the last item matched by updateSelectData; used only for the delayed
     * scroll.
     */
    private int selectPosition;
    private View mView;
    private RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private MyTypeShopListOrnamentAdapter mMyNewShopOranmentAdapter;
    private TextView tipsCount;
    /**
     * Only 12, 2701 and 2702 map to a loader id in transOrnamentType2LoaderId; any other value
     * makes initData and updateData do nothing.
     */
    private int mOrnamentType; //装饰品类型
    /**
     * Null until the first updateData call; after that it is never null, because a missing list is
     * replaced by an empty one.
     */
    private List<IOrnament> mOrnaments;
    /**
     * Holds a copy of mOrnaments that is cleared and refilled on each refresh before being pushed
     * to the adapter.
     */
    private final GroupDataSource mDataSource = new GroupDataSource();

    private TextView mTvBuyType;
    private WebImageProxyView mIvBuyTypeIcon;
    private TextView mTvDuration;
    private TextView mGiftButton;
    private RelativeLayout mRelativeLayoutUserCard;
    private ViewGroup mBuyVipLayout;
    private TextView mBuyButton;
    private ViewFlipper mBottomViewFlipper;
    private LinearLayout mVipBottomLayout;
    private TextView mVipBuyButton;
    /**
     * True while the flipper shows the buy page and false on the gift page. onClick toggles it,
     * and it drives button labels, the VIP price mark and whether tv_buy sends a gift.
     */
    private boolean isBuy = true;
    private RecyclerView.OnScrollListener mOnScrollListener;
    int i = 0;

    /**
     * Message codes this fragment listens for. 40300008, 40300011 and 40300015 have no case in
     * handleMessage, so they reach the default branch and return false; 40300005 appears twice.
     */
    private static final int[] mMsg = {
            40300003,
            40300005,
            40300004,
            40300008,
            40300010,
            40300011,
            40300005,
            40300001,
            40300015,
            40320014,
            40090003
        };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order inflate, read type, initView, initData matters: initView ends by calling
        // updateSelectedLayout, which needs the inflated flipper, and initData depends on
        // mOrnamentType being read first.
        registerMessages(mMsg);
        mView = inflater.inflate(R.layout.layout_ornament_exchange_vp_framgnet, null);
        // getArguments() must be non-null. A missing "type" key yields 0, which maps to loader id
        // -1, so nothing loads.
        mOrnamentType = getArguments().getInt("type");
        initView();
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears this type's selection in the shared Store, both the selected ornament and the
        // per-type select entry, then broadcasts 40300011 and clears the goods selection for this
        // type.
        if (getStore() != null) {
            getStore().setSelectedOrnament(null);
            getStore().select(mOrnamentType, null);
        }
        mOnScrollListener = null;
        MessageProxy.sendMessage(40300011);
        OrnamentHelper.reportNewOrnaments();
        OrnamentHelper.clearGoodsSelection(mOrnamentType);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Every path through this method returns false, including the early return for message
        // 40300005.
        switch (msg.what) {
            case 40090003:
                // Only the 2701 page reacts. It fetches the activity-scoped MiniUserInfoViewModel
                // (getBaseActivity must be non-null, or requireNonNull throws) and redraws the
                // panel with last=false, so the chosen option's prices stay and only the
                // certificate-dependent parts change.
                if (mOrnamentType == 2701) {
                    BaseActivity baseActivity = getBaseActivity();
                    MiniUserInfoViewModel model = new ViewModelProvider((ViewModelStoreOwner) Objects.requireNonNull(baseActivity)).get(MiniUserInfoViewModel.class);
                    model.getRefreshedCertLiveData();
                    if (selectOrnament != null) {
                        updateSelectedLayout(selectOrnament.getOrnamentId(), selectOrnament.getOrnamentType(), false);
                    }
                }
                break;
            case 40300001: {
                updateData();
            }
            break;
            case 40300003:
                // For 2701 the goods loader is reloaded first. The panel is then redrawn from arg1
                // (id) and arg2 (type); note that Store.getOrnament takes them in the opposite
                // order, type then id.
                final int goodsType = mOrnamentType;
                if (goodsType == 2701) {
                    int exchgType = transOrnamentType2LoaderId(goodsType);
                    DataLoader loader = OrnamentProviderRegistry.instance.findProvider(exchgType);
                    if (loader != null) {
                        loader.loadData(true, true);
                    }
                }

                dismissWaitingDialog();
                updateSelectedLayout(msg.arg1, msg.arg2, false);
                IOrnament ornament = getStore().getOrnament(msg.arg2, msg.arg1);
                if (ornament != null) {
                    //给别人礼物不能直接弹出使用提示
                    if (msg.obj != null && (int) msg.obj != MasterManager.getMasterId() ){
                        showToast(R.string.vst_string_gift_giving_success);
                        break;
                    }
                    if (ornament.isPayType()) {
                        // Example: a VIP master and an item costing 150 with the config default of
                        // 200 gives the "use success" toast; at 250 it falls to the exchange or
                        // buy toast chosen by the page type.
                        if (MasterManager.getMaster().isVip() && ornament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                            showToast(R.string.vst_string_bubble_use_success);
                        } else {
                            showToast(goodsType == 2701 ||
                                goodsType == 2702 ? R.string.vst_string_exclusive_exchg_tips_success :
                                    R.string.vst_string_buying_tips_success);
                        }
                    } else {
                        showToast(R.string.vst_string_unlock_tips_success);
                    }
                }
                break;
            case 40300004:
                showBuyFail(msg.arg1);
                break;
            case 40300005:
                // A zero id or type ends handling at once. After that, a toast shows when arg2 is
                // not 10000, or when arg2 is 10000 and arg1 > 1: arg1=1, arg2=10000 shows nothing,
                // arg1=2, arg2=10000 shows the toast.
                if (msg.arg1 == 0 || msg.arg2 == 0) {
                    return false;
                }
                updateSelectedLayout(msg.arg1, msg.arg2, false);
                if (msg.arg1 != 0 && msg.arg2 != 10000 || msg.arg1 > 1 && msg.arg2 == 10000) {
                    showToast(R.string.vst_string_bubble_use_success);
                } else if (msg.arg1 == 0) {
                    showToast(R.string.bubble_use_end_success);
                }
                break;
            case 40300010:
                // Applied only when this fragment's type matches the tab open in
                // OrnamentExchangeFragment. last=true resets the prices to the last pay option,
                // and the selection is then re-read from the Store.
                if (mOrnamentType == getTypeByIndex()) {
                    updateSelectedLayout(msg.arg1, msg.arg2, true);
                    selectOrnament = getStore().getSelectedOrnament();
                }
                break;
            case 40320014:
                // obj must be a GivePetInfo; the handler also reads its giver and receiver ids.
                handlePetGiveResult(msg.arg1, (GivePetInfo) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Tab 0 maps to 2701; every other tab index maps to 2702.
     */
    private int getTypeByIndex() {
        if (OrnamentExchangeFragment.curTab == 0) {
            return 2701;
        } else {
            return 2702;
        }
    }

    private Store getStore() {
        return OrnamentHelper.getStore();
    }

    private void setAdapter() {
        // The data source is emptied first, so a null list leaves it empty with no adapter
        // refresh. The goods selection for this type is cleared either way.
        mDataSource.clear2();
        if (mOrnaments != null) {
            mDataSource.addAll(mOrnaments);
            mDataSource.refresh(mMyNewShopOranmentAdapter);
        }
        OrnamentHelper.clearGoodsSelection(mOrnamentType);
    }

    public void initData() {
        // refresh() runs before loadData(true, true); the loader's later result arrives as message
        // 40300001, which calls updateData. The exchange pages (2701/2702) also observe the
        // certificate LiveData for as long as the view lifecycle lasts.
        final int typeId = transOrnamentType2LoaderId(mOrnamentType);
        if (typeId != -1) {
            BaseGoodsLoader loader = OrnamentProviderRegistry.instance.findProvider(typeId);
            if (loader != null) {
                loader.refresh();
                loader.loadData(true, true);
            }
            if (mOrnamentType == 2701 || mOrnamentType == 2702) {
                BaseActivity baseActivity = getBaseActivity();
                MiniUserInfoViewModel model = new ViewModelProvider((ViewModelStoreOwner) Objects.requireNonNull(baseActivity)).get(MiniUserInfoViewModel.class);
                model.getRefreshedCertLiveData().observe(getViewLifecycleOwner(), exchgCert -> {

                });
            }
        }
    }

    private void updateData() {
        // An unmapped type leaves the list untouched. The count hint is filled from the first
        // item's gold value; for example, a first item worth 5 on the 2701 page formats the
        // exclusive hint with 5. The fallbacks 3 and 1 apply only when that first element is null,
        // and an empty list leaves the hint text as it was.
        final int typeId = transOrnamentType2LoaderId(mOrnamentType);
        if (typeId == -1) {
            return;
        }
        mOrnaments = OrnamentProviderRegistry.instance.getGoodsOrnaments(typeId);
        if (null == mOrnaments) {
            mOrnaments = new ArrayList<>();
        }

        if (mOrnaments != null && mOrnaments.size() > 0) {
            IOrnament firstOrnament = mOrnaments.get(0);
            if (mOrnamentType == 2701) {
                tipsCount.setText(AppContext.getFormattedString(R.string.vst_string_exclusive_exchange_count_tips, firstOrnament != null ? firstOrnament.getGoldValue() : 3));
            } else {
                tipsCount.setText(AppContext.getFormattedString(R.string.vst_string_exchange_count_tips, firstOrnament != null ? firstOrnament.getGoldValue() : 1));
            }
        }
        setAdapter();
    }

    /**
     * Result 0 is success. 1020054 and 1090018 pick limit messages, with the count limit worded
     * differently for buying and giving. Any other code only closes the waiting dialog.
     */
    private void handlePetGiveResult(int result, @NonNull GivePetInfo info) {
        dismissWaitingDialog();
        boolean isBuy = isBuyPet(info);
        switch (result) {
            case 0:
                if (isBuy) {
                    showToast(R.string.vst_string_buying_tips_success);
                } else {
                    showToast(R.string.vst_string_gift_giving_success);
                }
                break;
            case 1020054:
                showToast(getString(R.string.vst_string_pet_give_limit_area));
                break;
            case 1090018:
                if (isBuy) {
                    showToast(getString(R.string.vst_string_pet_buy_limit_count));
                } else {
                    showToast(getString(R.string.vst_string_pet_give_limit_count));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A pet counts as bought only when both giver and receiver are the master: master 42 with
     * giver 42 and receiver 42 is a purchase; receiver 7 makes it a gift.
     */
    private boolean isBuyPet(@NonNull GivePetInfo info) {
        int master = MasterManager.getMasterId();
        int giver = info.getGiverId();
        int receiver = info.getReceiverId();
        return giver == master && receiver == master;
    }

    /**
     * The argument is in seconds and is converted to milliseconds first. One is added to the month
     * because Calendar.MONTH counts from zero. getContext() must be non-null.
     */
    private String getFormatDt(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUnit.SECONDS.toMillis(timeMillis)));
        return getContext().getString(R.string.vst_string_date_simple_day_of_month,
            String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Get types 8 and 10 use the exchange label on the buy page; all other goods use the buy
     * label. On the gift page both use the give-a-gift label.
     */
    private int getBtnBuyString(IOrnament goods) {
        if (goods.getGetType() == 8 || goods.getGetType() == 10) {
            if (isBuy) {
                return R.string.vst_string_ornament_exchg;
            } else {
                return R.string.vst_string_ornament_give_a_gift;
            }
        }
        if (isBuy) {
            return R.string.vst_string_buy_button_buy;
        } else {
            return R.string.vst_string_ornament_give_a_gift;
        }
    }

    /**
     * Labels the switch with the page it leads to: on the buy page it offers gifting to a friend;
     * on the gift page it offers exchange (get type 8 or 10) or buy.
     */
    private int getBtnSwitchString(IOrnament goods) {
        if (goods.getGetType() == 8 || goods.getGetType() == 10) {
            if (isBuy) {
                return R.string.vst_string_give_gift_to_friend;
            } else {
                return R.string.vst_string_exchg_an;
            }
        }
        if (isBuy) {
            return R.string.vst_string_give_gift_to_friend;
        } else {
            return R.string.vst_string_buy;
        }
    }

    /**
     * updateSelectedLayout looks the same ids up again inside the flipper's current child, so
     * these fields hold whichever match findViewById finds first from the root; mTvBuyType and
     * mTvDuration serve as popup anchors.
     */
    public void initView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.ornament_fragment_rl);
        tipsCount = (TextView) mView.findViewById(R.id.ornament_fragment_count_txt);

        mTvBuyType = (TextView) mView.findViewById(R.id.tv_buy_type);
        mIvBuyTypeIcon = (WebImageProxyView) mView.findViewById(R.id.iv_buy_type_icon);
        mTvDuration = (TextView) mView.findViewById(R.id.tv_duration);

        mGiftButton = (TextView) mView.findViewById(R.id.tv_switch);
        mGiftButton.setOnClickListener(this);

        mRelativeLayoutUserCard = (RelativeLayout) mView.findViewById(R.id.layout_usercard);

        mBuyButton = (TextView) mView.findViewById(R.id.tv_buy);
        mBuyButton.setOnClickListener(this);
        mBuyVipLayout = (ViewGroup) mView.findViewById(R.id.btn_buy_vip);
        mBuyVipLayout.setVisibility(View.GONE);
        // View.findViewById returns the view itself when its own id matches, so this listener
        // lands on mBuyVipLayout, which onClick routes to the VIP screen.
        mBuyVipLayout.findViewById(R.id.btn_buy_vip).setOnClickListener(this);
        mBottomViewFlipper = (ViewFlipper) mView.findViewById(R.id.bottom_flipper);
        // The bottom flipper and the VIP panel start hidden; the updateSelectedLayout(0, 0, true)
        // call at the end of initView decides what to show.
        mBottomViewFlipper.setVisibility(View.GONE);
        mVipBottomLayout = (LinearLayout) mView.findViewById(R.id.layout_ornament_vip_bottom);
        mVipBottomLayout.setVisibility(View.GONE);
        mVipBuyButton = (TextView) mView.findViewById(R.id.tv_vip_use);
        mVipBuyButton.setOnClickListener(this);
        mView.findViewById(R.id.ll_send_gift).setOnClickListener(this);

        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mMyNewShopOranmentAdapter = new MyTypeShopListOrnamentAdapter();
        mMyNewShopOranmentAdapter.setListener(new MyTypeShopListOrnamentAdapter.TypeShopItemClickListener() {
            @Override
            public void onItemSelected(int postion, IOrnament goods) {
                updateSelectData(goods, false);
            }
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mMyNewShopOranmentAdapter);
        // The decoration is added only when none exists, so a repeated initView does not stack a
        // second one. The change animation is set to zero so the range changes sent by
        // updateRecyclerViewMarginBottom redraw at once.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
            if (animator != null) {
                animator.setChangeDuration(0);
            }
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // Only cells in the last row get a bottom gap. The gap is 100dp when an item
                    // is selected and VipManager's loading flag is false, 50dp when selected with
                    // the flag true, and 0 with no selection. Example: 7 items in 3 columns leave
                    // a remainder of 1, so firstIndex is 6 and only position 6 is padded.
                    int childPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter != null) {
                        int total = adapter.getItemCount();
                        int spanCount = OrnamentListFragment.this.gridLayoutManager.getSpanCount();
                        int firstIndex = total - obtainBottomUpdateItemCount(total, spanCount);
                        boolean isLast = childPosition >= firstIndex;
                        boolean isSelect =  OrnamentListFragment.this.selectOrnament != null;
                        if (isLast) {
                            outRect.bottom = ViewHelper.dp2px(!VipManager.INSTANCE.getLoading().get() && isSelect ?100:isSelect?50:0);
                        }
                    }
                }
            });
        }
        // Starts with the empty-selection panel, because id and type 0 take the no-selection
        // branch.
        updateSelectedLayout(0, 0, true);
    }

    /**
     * Unlike initData this only calls loadData, without refresh(). An unmapped type passes -1 to
     * findProvider, and a null loader is skipped.
     */
    void refreshData() {
        int typeId = transOrnamentType2LoaderId(mOrnamentType);
        DataLoader loader = OrnamentProviderRegistry.instance.findProvider(typeId);
        if (loader != null) {
            loader.loadData(true, true);
        }
    }

    /**
     * mOrnaments must be non-null, because the loop reads its size before any null check. Every
     * selected flag is cleared, and the entry matching goods by both type and id is marked. When
     * goods is not in the list, selectOrnament stays as goods but unselected, so the panel falls
     * back to the empty state.
     */
    private void updateSelectData(IOrnament goods, boolean autoScroll) {
        selectOrnament = goods;
        for (int i = 0; i < mOrnaments.size(); i++) {
            IOrnament currentSubGoods = mOrnaments.get(i);
            if (currentSubGoods.isSelected()) {
                currentSubGoods.setSelected(false);
            }
            if (goods != null && goods.getOrnamentType() == currentSubGoods.getOrnamentType() && goods.getOrnamentId() == currentSubGoods.getOrnamentId()) {
                currentSubGoods.setSelected(true);
                selectOrnament = currentSubGoods;
                selectPosition = i;
            }
        }
        if (selectOrnament != null && selectOrnament.isSelected()) {
            updateSelectedLayout(selectOrnament.getOrnamentId(), selectOrnament.getOrnamentType(), true);
        } else {
            updateSelectedLayout(0, 0, true);
        }
        mDataSource.clear2();
        if (mOrnaments != null) {
            mDataSource.addAll(mOrnaments);
            mDataSource.refresh(mMyNewShopOranmentAdapter);
            mMyNewShopOranmentAdapter.notifyDataSetChanged();
        }
        if (selectOrnament != null && autoScroll) {
            // The 500ms delay lets the adapter apply the refresh before scrolling to
            // selectPosition.
            mRecyclerView.postDelayed(() -> mRecyclerView.scrollToPosition(selectPosition), 500);
        }
    }

    /**
     * isVip is the VIP flag from VipManager. The VIP mark shows only in buy mode and only when the VIP
     * price differs from the normal price.
     */
    private boolean isShowVipPrice(IOrnament goods, boolean isVip) {
        if (goods == null) {
            return false;
        }
        // Example: on the buy page with the flag true, a gold value of 300 and a VIP price of 240
        // show the VIP mark; a VIP price of 300 does not.
        int goldValue = goods.getGoldValue();
        int vipPrice = goods.getVipPrice();
        //只有购买状态才显示VIP标记 且 vip价格不等于原价
        return isBuy && isVip && goldValue != vipPrice;
    }

    /**
     * With the numbers above, this returns 240 when the mark shows and 300 otherwise.
     */
    private int obtainPrice(IOrnament goods, boolean isVip) {
        if (isShowVipPrice(goods, isVip)) {
            return goods.getVipPrice();
        } else {
            return goods.getGoldValue();
        }
    }

    /**
     * The panel is built from selectOrnament; id must equal its ornament id, or only the shared
     * resets below happen. last=true overwrites the item's prices with its last pay option. The
     * widgets come from the flipper's current child, so only the page now shown (buy or gift) is
     * updated.
     */
    private void updateSelectedLayout(int id, int type, boolean last) {
        IOrnament goods = selectOrnament;
        View content = mBottomViewFlipper.getCurrentView();
        TextView tvBuyType = (TextView) content.findViewById(R.id.tv_buy_type);
        WebImageProxyView ivBuyTypeIcon = (WebImageProxyView) content.findViewById(R.id.iv_buy_type_icon);
        TextView tvDuration = (TextView) content.findViewById(R.id.tv_duration);
        TextView tvBuyButton = (TextView) content.findViewById(R.id.tv_buy);
        //礼物状态下的，购买方式+购买时间线布局
        ViewGroup llBuyTypeDuration = (ViewGroup) content.findViewById(R.id.ll_buy_type);
        TextView tvSwitch = (TextView) content.findViewById(R.id.tv_switch);

        View llExchgOpen = content.findViewById(R.id.ll_exchg_open_desc);
        TimerText tvTimer = (TimerText) content.findViewById(R.id.timer);
        TextView tvTimerLabel = (TextView) content.findViewById(R.id.timer_label);

        TextView tvExchgDesc = (TextView) content.findViewById(R.id.tv_exchg_desc);
        // Resets shared to every branch: the exchange description and the countdown row are
        // hidden, and the pay-type/duration row is shown until a branch hides it.
        tvExchgDesc.setVisibility(View.GONE);

        llExchgOpen.setVisibility(View.GONE);

        //购买方式+购买时间线布局包裹
        ViewGroup llBuyTypeAndDuration = (ViewGroup) content.findViewById(R.id.ll_buy_type_and_duration);
        llBuyTypeAndDuration.setVisibility(View.VISIBLE);

        // Type 5 reports an event and opens the sticker details screen instead of filling the
        // panel, returning before any other update.
        if (type == 5) {//表情包类型
            StatisticsReporter.reportGoodsEvent(id, 1);
            OrnamentStickerDetailsUI.start(getActivity(),selectOrnament);
            return;
        } else if (id == 0 && type == 0 || goods == null) {
            mBuyVipLayout.setVisibility(View.GONE);
            mVipBottomLayout.setVisibility(View.GONE);
            llBuyTypeAndDuration.setVisibility(View.GONE);
            mBottomViewFlipper.setVisibility(View.VISIBLE);
            tvSwitch.setText(R.string.vst_string_give_gift_to_friend);
            tvSwitch.setEnabled(false);
            String name = " " + MasterManager.getMaster().getmYouthExchgCert();
            String desc = AppContext.getFormattedString(R.string.vst_string_excluslve_exchg_count, name);
            tvExchgDesc.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#FBCE4D"), desc, name));
            tvExchgDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_exchange_item, 0, 0, 0);
            tvBuyButton.setText(R.string.vst_string_ornament_exchg);
            tvBuyButton.setBackgroundResource(R.color.vst_button_disabled);
            tvBuyButton.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
            tvBuyButton.setEnabled(false);

            tvExchgDesc.setVisibility(View.VISIBLE);
            // Notifies the last grid row so the decoration recomputes its bottom gap for the new
            // selection state.
            updateRecyclerViewMarginBottom(mMyNewShopOranmentAdapter, mMyNewShopOranmentAdapter.getItemCount(), gridLayoutManager.getSpanCount());
        } else {
            if (goods.getOrnamentId() == id) { //定位到商品的实体类
                tvSwitch.setEnabled(true);
                updateRecyclerViewMarginBottom(mMyNewShopOranmentAdapter, mMyNewShopOranmentAdapter.getItemCount(), gridLayoutManager.getSpanCount());
                List<PayOption> options = goods.getOptions();
                // Example: options for 7 and 30 days with last=true copy the 30-day prices and
                // duration into the item.
                if (last && options.size() > 0) { //是否把实体类里面的数据还原成服务端返回的数据或者最后一个购买方式数据
                    PayOption option = options.get(options.size() - 1);
                    goods.setGoldValue(option.getGoldValue());
                    goods.setVipPrice(option.getVipPrice());
                    goods.setGiftValue(option.getGiftValue());
                    goods.setDuration(option.getDuration());
                }

                // The pay type follows from the prices: gold 0 forces 0 (gift) and gift 0 forces 1
                // (coin). When both are non-zero the current choice stays; when both are zero the
                // first test wins and sets 0.
                if (goods.getGoldValue() == 0) { //若为0 说明类型为gift，所以只显示gift
                    goods.setPayType(0);
                } else if (goods.getGiftValue() == 0) {//若为0 说明类型为coin，所以只显示coin
                    goods.setPayType(1);
                }

                if (goods.getGetType() == 8 || goods.getGetType() == 10) {
                    llBuyTypeAndDuration.setVisibility(View.GONE);//不显示时间
                    tvSwitch.setText(getBtnSwitchString(goods));
                    if (goods instanceof Ornament) {
                        Ornament ornament = (Ornament) goods;
                        // now counts seconds since the lock was stamped locally. The lock is still
                        // running while getLockLeftSec is non-zero and now is below it.
                        long now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()- ornament.getLockLocalMilliseconds());
                        if (ornament.getLockLeftSec() != 0 && now < ornament.getLockLeftSec()) {
                            Logger2.log("LockLeftSecTAG", "server: entity.getLockLeftSec:" + ornament.getLockLeftSec() + " currentTime:" + System.currentTimeMillis());
                            // A lock of at least a day shows whole days by integer division: 90000
                            // seconds gives "1".
                            if (ornament.getLockLeftSec() >= TimeUnit.DAYS.toSeconds(1)) {
                                tvExchgDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                String day = String.valueOf((int) (ornament.getLockLeftSec() / TimeUnit.DAYS.toSeconds(1)));
                                tvExchgDesc.setText(getString(R.string.vst_string_ornament_exchg_open_an, day));
                                tvExchgDesc.setVisibility(View.VISIBLE);
                            } else {
                                // A lock under a day runs the timer for the remaining seconds, for
                                // example 3600 - 600 elapsed = 3000. reset and stopTimer come
                                // first so a countdown from an earlier selection does not carry
                                // over. When the timer ends, the certificate text comes back and
                                // refreshData reloads the goods.
                                String label = getString(R.string.vst_string_ornament_exchg_open_mills);
                                tvTimer.reset();
                                tvTimer.stopTimer();
                                tvTimer.setFormat(3);
                                tvTimer.setOrder(0);
                                tvTimer.setMaxDuration((int) (ornament.getLockLeftSec() - now));
                                tvTimer.setOnTimeChangeListener2(value -> tvTimerLabel.setText(String.format(label, value)));
                                tvTimer.setOnReachMax(value -> {
                                    String name = " " + MasterManager.getMaster().getmYouthExchgCert();
                                    String exchgDesc = AppContext.getFormattedString(R.string.vst_string_excluslve_exchg_count, name);
                                    tvExchgDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_exchange_item, 0, 0, 0);
                                    tvExchgDesc.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#FBCE4D"), exchgDesc, name));
                                    llExchgOpen.setVisibility(View.GONE);
                                    tvExchgDesc.setVisibility(View.VISIBLE);
                                    refreshData();
                                });
                                tvTimer.restartTimer(0);
                                llExchgOpen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The lock is over or absent, so the master's certificate count is
                            // shown in place of a countdown.
                            String name = " " + MasterManager.getMaster().getmYouthExchgCert();
                            String exchgDesc = AppContext.getFormattedString(R.string.vst_string_excluslve_exchg_count, name);
                            tvExchgDesc.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#FBCE4D"), exchgDesc, name));
                            tvExchgDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_exchange_item, 0, 0, 0);
                            tvExchgDesc.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Pay type 1 shows the coin price in a span, and pay type 0 shows the gift
                    // count with the gift's image. Other values leave the text as it was.
                    if (goods.getPayType() == 1) {
                        ivBuyTypeIcon.setVisibility(View.GONE);
                        final boolean isVip = VipManager.INSTANCE.getLoading().get();
                        int price = obtainPrice(goods, isVip);

                        Drawable drawable = requireActivity()
                            .getDrawable(R.drawable.coin_yellow);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        }
                        // 先拼接 文本，再设置 span
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        if (isShowVipPrice(goods, isVip)) {
                            ssb.append("VIP");
                        }
                        // 需要替换的 index start
                        int tagIndex = ssb.length();
                        // tagIndex and tagLength bracket exactly the six characters of "[coin]",
                        // which CenteredImageSpan replaces with the coin drawable: with the VIP
                        // prefix that is 3 to 9, giving "VIP", the icon, then the price.
                        ssb.append("[coin]");
                        int tagLength = ssb.length();
                        ssb.append(String.valueOf(price));
                        ssb.setSpan(new CenteredImageSpan(drawable), tagIndex, tagLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 显示 购买方式
                        tvBuyType.setText(ssb);
                    } else if (goods.getPayType() == 0) {
                        tvBuyType.setText("x " + goods.getGiftValue());
                        ivBuyTypeIcon.setVisibility(View.VISIBLE);
                        ImageLoader2.getInstance().loadGiftImage(goods.getGiftId(), "m", ivBuyTypeIcon);
                    }
                }

                // A duration of 0 means the item never expires; otherwise the number of days is
                // shown.
                if (goods.getOrnamentDuration() == 0) {
                    tvDuration.setText(getString(R.string.vst_string_forever));
                } else {
                    tvDuration.setText(AppContext.getApplication().getString(R.string.ornament_days, String.valueOf(goods.getOrnamentDuration())));
                }

                // The pay-type arrow and popup are offered only when both a gold and a gift price
                // exist.
                if (goods.getGoldValue() == 0 || goods.getGiftValue() == 0) {
                    tvBuyType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    llBuyTypeDuration.setOnClickListener(null);
                } else {
                    tvBuyType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    llBuyTypeDuration.setOnClickListener((v) -> popupPayTypeSelect());
                }

                // The duration arrow and popup are offered only when there is more than one pay
                // option.
                if (options.size() > 1) {
                    tvDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    tvDuration.setOnClickListener((v) -> {
                        popupDurationSelect();
                    });
                } else {
                    tvDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvDuration.setOnClickListener(null);
                }

                // Free or non-pay goods hide the switch and the price row. Gift-only goods (gold
                // 0) keep the switch's space with INVISIBLE, and coin goods show everything.
                if (goods.getGoldValue() == 0 && goods.getGiftValue() == 0 || !goods.isPayType()) {
                    tvSwitch.setVisibility(View.GONE);
                    llBuyTypeAndDuration.setVisibility(View.GONE);
                } else if (goods.getGoldValue() == 0) {
                    tvSwitch.setVisibility(View.INVISIBLE);
                    llBuyTypeDuration.setVisibility(View.VISIBLE);
                    tvDuration.setVisibility(View.VISIBLE);
                } else {
                    tvSwitch.setVisibility(View.VISIBLE);
                    llBuyTypeDuration.setVisibility(View.VISIBLE);
                    tvDuration.setVisibility(View.VISIBLE);
                }

                // Example with the config default of 200: a VIP master viewing a non-exchange item
                // priced 150 gets the free-use VIP panel; at 250 the normal flipper shows.
                if (MasterManager.getMaster().isVip() && goods.getGoldValue() != 0 && //是vip且原价不为0
                    goods.getGetType() != 8 &&
                    goods.getGetType() != 10 &&
                    goods.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {//才能免费购买
                    mBuyVipLayout.setVisibility(View.GONE);
                    mBottomViewFlipper.setVisibility(View.GONE);
                    mVipBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // The VIP upsell appears only when the loading flag is false, the ornament
                    // type is not 10001 and the get type is neither 8 nor 10.
                    if (!VipManager.INSTANCE.getLoading().get()) {
                        if (goods.getOrnamentType() != 10001 && goods.getGetType() != 8 && goods.getGetType() != 10) {
                            mBuyVipLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBuyVipLayout.setVisibility(View.GONE);
                    }
                    mBottomViewFlipper.setVisibility(View.VISIBLE);
                    mVipBottomLayout.setVisibility(View.GONE);
                }

                // Exchange goods (get type 8 or 10) use their own operate state; others ask
                // OrnamentHelper by id and type. A buttonType outside the cases below leaves the
                // button as it was.
                switch ((goods.getGetType() == 8 ? goods.getOperateState()
                        : goods.getGetType() == 10 ? goods.getOperateState()
                        : OrnamentHelper.findOperateState(id, type)).buttonType) {
                    // Locked state: a disabled unlock button with the price row hidden. Get type 9
                    // replaces the label with its gift unlock condition.
                    case 7: {
                        tvBuyButton.setText(R.string.vst_string_buy_button_unlock);
                        if (goods.getGetType() == 9) {
                            setButtonGiftName(tvBuyButton, goods);
                        }
                        tvBuyButton.setBackgroundResource(R.color.vst_button_disabled);
                        tvBuyButton.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                        tvBuyButton.setEnabled(false);
                        llBuyTypeAndDuration.setVisibility(View.GONE);
                    }
                    break;
                    // On the gift page with a pay type, get type 8 is enabled only if the
                    // certificate count covers the gold value and getLockUserId is 0, which
                    // requires the item to be an Ornament. Get type 10 needs the count to cover
                    // the gold value and getGiftValue to exceed getGiftId. Example: count 5, gold
                    // 3, lock 0 gives an enabled button.
                    case 8:
                    {
                        boolean isPayType = goods.isPayType();
                        tvBuyButton.setText(isPayType && !isBuy ? R.string.vst_string_ornament_give_a_gift : R.string.vst_string_cp_use);
                        if (goods.getGetType() == 8 && isPayType && !isBuy) {
                            if (MasterManager.getMaster().getmYouthExchgCert() >= goods.getGoldValue()) {
                                tvBuyButton.setEnabled(((Ornament) goods).getLockUserId() == 0);
                            } else {
                                tvBuyButton.setEnabled(false);
                            }
                        }else if (goods.getGetType() == 10 && isPayType && !isBuy) {
                            tvBuyButton.setEnabled(MasterManager.getMaster().getmYouthExchgCert() >= goods.getGoldValue() && goods.getGiftValue() > goods.getGiftId());
                        } else {
                            tvBuyButton.setEnabled(true);
                        }
                        tvBuyButton.setTextColor(AppContext.getColorOfTop(isPayType && !isBuy && !tvBuyButton.isEnabled() ? R.color.vst_content : R.color.white));
                        tvBuyButton.setBackgroundResource(isPayType && !isBuy ? R.drawable.btn_bg_ornament_gift : R.color.ornament_normal_orange);
                        // The VIP panel's button reads as free use when the master is VIP and the
                        // gold value is within the configured limit (default 200).
                        if (MasterManager.getMaster().isVip() && goods.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                            mVipBuyButton.setText(R.string.buy_button_use_by_free);
                        } else {
                            mVipBuyButton.setText(R.string.vst_string_buy_button_using);
                        }
                        mVipBuyButton.setBackgroundResource(R.color.ornament_normal_orange);
                        mVipBuyButton.setEnabled(true);
                        if (!isPayType) {
                            llBuyTypeAndDuration.setVisibility(View.GONE);
                        }
                    }
                    break;
                    // Same enabling rules as case 8, but outside gift mode the button shows the
                    // "using" label on the disabled background.
                    case 10:
                    {
                        boolean isPayType = goods.isPayType();
                        tvBuyButton.setText(isPayType && !isBuy ? R.string.vst_string_ornament_give_a_gift : R.string.vst_string_buy_button_using);
                        if (goods.getGetType() == 8 && isPayType && !isBuy) {
                            if (MasterManager.getMaster().getmYouthExchgCert() >= goods.getGoldValue()) {
                                tvBuyButton.setEnabled(((Ornament) goods).getLockUserId() == 0);
                            } else {
                                tvBuyButton.setEnabled(false);
                            }
                        }else if (goods.getGetType() == 10 && isPayType && !isBuy) {
                            tvBuyButton.setEnabled(MasterManager.getMaster().getmYouthExchgCert() >= goods.getGoldValue() && goods.getGiftValue() > goods.getGiftId());
                        } else {
                            tvBuyButton.setEnabled(true);
                        }
                        tvBuyButton.setTextColor(AppContext.getColorOfTop(isPayType && !isBuy && tvBuyButton.isEnabled() ? R.color.white : R.color.vst_content));
                        tvBuyButton.setBackgroundResource(isPayType && !isBuy ? R.drawable.btn_bg_ornament_gift : R.color.vst_button_disabled);
                        mVipBuyButton.setText(R.string.vst_string_buy_button_using);
                        mVipBuyButton.setBackgroundResource(R.color.vst_button_disabled);
                        mVipBuyButton.setEnabled(true);
                        if (!isPayType) {
                            llBuyTypeAndDuration.setVisibility(View.GONE);
                        }
                    }
                    break;
                    // An enabled yellow unlock button with the price row hidden.
                    case 12: {
                        tvBuyButton.setText(R.string.vst_string_ornament_unlock);
                        tvBuyButton.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
                        tvBuyButton.setBackgroundResource(R.drawable.common_ornament_bg_yellow);
                        tvBuyButton.setEnabled(true);
                        llBuyTypeAndDuration.setVisibility(View.GONE);
                    }
                    break;
                    // Exchange goods use the certificate checks from case 8 regardless of page.
                    // When the free-VIP panel applies, the method returns here, so the label and
                    // colours set below are skipped.
                    case 9: {
                        if (goods.getGetType() == 8) {
                            if (MasterManager.getMaster().getmYouthExchgCert() >= goods.getGoldValue()) {
                                tvBuyButton.setEnabled(((Ornament) goods).getLockUserId() == 0);
                            } else {
                                tvBuyButton.setEnabled(false);
                            }
                        }else if (goods.getGetType() == 10) {
                            tvBuyButton.setEnabled(MasterManager.getMaster().getmYouthExchgCert() >= goods.getGoldValue() && goods.getGiftValue() > goods.getGiftId());
                        } else {
                            tvBuyButton.setEnabled(true);
                        }
                        if (MasterManager.getMaster().isVip() && goods.getGetType() != 8 && goods.getGetType() != 10 && goods.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                            mBuyVipLayout.setVisibility(View.GONE);
                            mBottomViewFlipper.setVisibility(View.GONE);
                            mVipBottomLayout.setVisibility(View.VISIBLE);
                            mVipBuyButton.setText(R.string.buy_button_use_by_free);
                            mVipBuyButton.setBackgroundResource(R.color.ornament_normal_orange);
                            return;
                        } else {
                            if (!VipManager.INSTANCE.getLoading().get()) {
                                if (goods.getOrnamentType() != 10001 && goods.getGetType() != 8 && goods.getGetType() != 10) {
                                    mBuyVipLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mBuyVipLayout.setVisibility(View.GONE);
                            }
                            mBottomViewFlipper.setVisibility(View.VISIBLE);
                            mVipBottomLayout.setVisibility(View.GONE);
                        }
                        // The label comes from getBtnBuyString. The text is black on the buy page
                        // and white on the gift page, or grey when the button is disabled on
                        // either.
                        tvBuyButton.setText(getBtnBuyString(goods));
                        int color = R.color.common_text_black;
                        if (isBuy) {
                            color = tvBuyButton.isEnabled() ? R.color.common_text_black : R.color.vst_content;
                        } else {
                            color = tvBuyButton.isEnabled() ? R.color.white : R.color.vst_content;
                        }
                        tvBuyButton.setTextColor(AppContext.getColorOfTop(color));
                        tvBuyButton.setBackgroundResource(isBuy ? R.drawable.common_ornament_bg_yellow : R.drawable.btn_bg_ornament_gift);
                    }
                    break;
                    // An enabled orange button with the price row hidden.
                    case 13: {
                        tvBuyButton.setText(R.string.vst_string_open_wealth_feedback);
                        tvBuyButton.setBackgroundResource(R.color.ornament_normal_orange_new);
                        tvBuyButton.setTextColor(AppContext.getColorOfTop(R.color.white));
                        tvBuyButton.setEnabled(true);
                        llBuyTypeAndDuration.setVisibility(View.GONE);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A cached gift name fills the label at once. Otherwise the product loads asynchronously, and
     * the callback writes only if the current selection still has that product's gift id, so a
     * late result for an old item is dropped. A value above 1 gives "namexN", for example
     * "Rosex3".
     */
    private void setButtonGiftName(TextView view, IOrnament goods) {
        String giftName = GiftCache.getGiftName(goods.getGiftId());
        if (!TextUtils.isEmpty(giftName)) {
            String condition = goods.getGiftValue() > 1 ? giftName + "x" + goods.getGiftValue() : giftName;
            view.setText(getString(R.string.vst_string_room_bg_gift_unlock_condition, condition));
            return;
        }
        GiftCache.loadProduct(goods.getGiftId(), (CallbackCache.Callback<GiftProduct>) (success, product) -> {
            IOrnament current = selectOrnament;
            // 仅当回调的礼物仍是当前选中商品的礼物时才更新
            if (success && product != null && current.getGiftId() == product.getProductId()) {
                String productName = product.getProductName();
                if (TextUtils.isEmpty(productName)) {
                    productName = String.valueOf(goods.getGiftId());
                }
                String condition = goods.getGiftValue() > 1 ? productName + "x" + goods.getGiftValue() : productName;
                view.setText(getString(R.string.vst_string_room_bg_gift_unlock_condition, condition));
            }
        });
    }

    /**
     * Returns how many cells sit in the last row: 9 items in 3 columns give 3, 10 give 1, and a
     * zero total or span gives 0.
     */
    private int obtainBottomUpdateItemCount(int total, int spanCount) {
        if (total > 0 && spanCount > 0) {
            int remainder = total % spanCount;
            return (remainder == 0) ? spanCount : remainder;
        }
        return 0;
    }

    /**
     * Re-binds only the last row so the decoration recomputes its bottom gap without reloading the
     * whole grid.
     */
    private void updateRecyclerViewMarginBottom(RecyclerView.Adapter adapter, int total, int spanCount) {
        if (total > 0 && spanCount > 0) {
            int updateItemCount = obtainBottomUpdateItemCount(total, spanCount);
            int firstIndex = total - updateItemCount;
            if (firstIndex >= 0) { //防止出现 [-1, 0] 的错误
                adapter.notifyItemRangeChanged(firstIndex, updateItemCount);
            }
        }
    }

    /**
     * Reads the selection from the Store rather than selectOrnament, so it must be non-null there.
     * Each option row copies its values into the item and redraws with last=false, so the chosen
     * option is not replaced by the last one.
     */
    private void popupDurationSelect() {
        IOrnament goods = OrnamentHelper.getStore().getSelectedOrnament();
        LinearLayout content = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ornament_popup_buy_options, null);
        content.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.common_horizontal_divider));
        content.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        content.setDividerPadding(ViewHelper.dp2px(getContext(), 8));
        PopupWindow popupWindow = new PopupWindow(content, ViewHelper.dp2px(getContext(), 94), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        for (PayOption option : goods.getOptions()) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.item_ornament_buy_option, null);
            View icon = layout.findViewById(R.id.iv_type_icon);
            icon.setVisibility(View.GONE);

            if (option.getDuration() == 0) {
                ((TextView) layout.findViewById(R.id.tv_type_value)).setText(getString(R.string.vst_string_forever));
            } else {
                ((TextView) layout.findViewById(R.id.tv_type_value)).setText(option.getDuration() + getString(R.string.day));
            }
            layout.setOnClickListener(v -> {
                goods.setDuration(option.getDuration());
                goods.setGiftValue(option.getGiftValue());
                goods.setGoldValue(option.getGoldValue());
                goods.setVipPrice(option.getGoldValue());
                OrnamentListFragment.this.updateSelectedLayout(goods.getOrnamentId(), goods.getOrnamentType(), false);
                popupWindow.dismiss();
            });
            content.addView(layout);
        }
        // The vertical offset puts the popup above the anchor: 3 options give (3 × -44) - 40 =
        // -172dp.
        popupWindow.showAsDropDown(mTvDuration, 0, ViewHelper.dp2px(getContext(), (goods.getOptions().size() * -44) - 40), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * A single row offers the pay method not in use: with pay type 0 (gift) it lists the coin
     * price, and with 1 it lists the gift count. Tapping it flips the pay type and redraws the
     * panel with last=false.
     */
    private void popupPayTypeSelect() {
        IOrnament goods = OrnamentHelper.getStore().getSelectedOrnament();
        ViewGroup content = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ornament_popup_buy_options, null);
        PopupWindow popupWindow = new PopupWindow(content, ViewHelper.dp2px(getContext(), 94), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.item_ornament_buy_option, null);
        WebImageProxyView icon = (WebImageProxyView) layout.findViewById(R.id.iv_type_icon);

        if (goods.getGoldValue() == 0) {
            goods.setPayType(0);
        } else if (goods.getGoldValue() == 0) {
            goods.setPayType(1);
        }

        String text = "";
        switch (goods.getPayType()) {
            case 0:

                text = goods.getGoldValue() + AppContext.getApplication().getString(R.string.vst_string_my_wallet_coin_num);
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_shop_coin_padding, icon);
                break;
            case 1:
                text = "x " + goods.getGiftValue();
                ImageLoader2.getInstance().loadGiftImage(goods.getGiftId(), "m", icon);
                break;
        }
        content.addView(layout);
        ((TextView) layout.findViewById(R.id.tv_type_value)).setText(text);
        layout.setOnClickListener(v -> {
            if (goods.getPayType() == 0) {
                goods.setPayType(1);
            } else {
                goods.setPayType(0);
            }
            OrnamentListFragment.this.updateSelectedLayout(goods.getOrnamentId(), goods.getOrnamentType(), false);
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(mTvBuyType, ViewHelper.dp2px(getContext(), -32), ViewHelper.dp2px(getContext(), -75), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 1020017 opens a dialog whose OK leads to buying coins. 1020063 opens one leading to the gift
     * generator, but only if the selected item's gift has a generator; otherwise it shows a toast.
     * 1020055 and, on the 2701 page, 1020056 only show toasts. Any other code opens a dialog with
     * a null message whose OK does nothing.
     */
    private void showBuyFail(int code) {
        dismissWaitingDialog();
        String content = null;

        if (code == 1020017) {
            content = getString(R.string.buying_tips_no_gold);
        } else if (code == 1020063) {
            content = getString(R.string.buying_tips_no_flower);
            if (!GiftCache.hasGenerator(getStore().getSelectedOrnament().getGiftId())) {
                showToast(R.string.buying_tips_no_flower_ex);
                return;
            }
        } else if (code == 1020055) {
            showToast(AppContext.getApplication().getString(R.string.exchange_a_man));
            return;
        } else if (code == 1020056 && mOrnamentType == 2701) {
            showToast(AppContext.getApplication().getString(R.string.vst_string_ornament_exchg_empty));
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(content);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog1, which) -> {
            if (code == 1020017) {
                BuyCoinActUI.startActivity(getContext());
            } else if (code == 1020063) {
                GiftGeneratorUI.startActivity(getContext());
            }

        });
        builder.setNegativeButton(R.string.common_cancel, null);

        Dialog tips = builder.create();
        tips.setCancelable(true);
        tips.setCanceledOnTouchOutside(false);
        tips.show();
    }

    /**
     * The slide direction depends on isBuy before it flips. After showNext or showPrevious, click
     * listeners are re-bound on the flipper's leaf views so the page now shown routes its buttons
     * here, and the panel is redrawn for that page.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_send_gift || viewId == R.id.tv_switch) {
            if (isBuy) {
                mBottomViewFlipper.setInAnimation(requireActivity(), R.anim.push_up_in);
                mBottomViewFlipper.setOutAnimation(requireActivity(), R.anim.push_up_out);
                mBottomViewFlipper.showNext();
            } else {
                mBottomViewFlipper.setInAnimation(requireActivity(), R.anim.push_down_in);
                mBottomViewFlipper.setOutAnimation(requireActivity(), R.anim.push_down_out);
                mBottomViewFlipper.showPrevious();
            }
            isBuy = !isBuy;
            ViewHelper.setOnClickListenerForLeafChildren(mBottomViewFlipper, this);
            if (selectOrnament != null) {
                updateSelectedLayout(selectOrnament.getOrnamentId(), selectOrnament.getOrnamentType(), false);
            }
        } else if (viewId == R.id.tv_buy || viewId == R.id.tv_vip_use) {
            IOrnament goods = selectOrnament;
            // On the gift page, goods with a pay type or no selection go to sendGift; every other
            // case goes to OrnamentHelper.handleOrnamentClick.
            if ((goods == null || goods.isPayType()) && !isBuy) {
                sendGift();
            } else {
                OrnamentHelper.handleOrnamentClick(getActivity(), goods);
            }
        } else if (viewId == R.id.btn_buy_vip) {
            StatisticsReporter.report(135);
            VipActivity.startActivity(requireActivity());
        }
    }

    /**
     * Uses the Store's selection, which must be non-null. Gift-priced goods (pay type 0) cannot be
     * given. The coin balance check is skipped on the exchange pages 2701/2702, and a true result
     * from it stops here.
     */
    private void sendGift() {
        IOrnament ornament = getStore().getSelectedOrnament();
        if (ornament.getPayType() == 0) {
            showToast(R.string.only_gold_coin);
            return;
        }
        if (mOrnamentType != 2701 && mOrnamentType != 2702) {
            if (CoinShop.checkTotalCoinsOrShowDialog(getContext(), ornament.getGoldValue())) {
                return;
            }
        }
        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = AppContext.getApplication().getString(R.string.vst_string_give_friend);
        options.buttonTitle = getString(R.string.vst_string_gift_giving_tip);
        options.count = 1;
        int type;

        // Selector type 5 is used for ornament type 10001 and type 4 for everything else. The
        // exchange pages also turn on the top button and the master entry and turn off search.
        if (ornament.getOrnamentType() == 10001) {
            type = 5;
        } else {
            if (mOrnamentType == 2701) {
                type = 4;
                options.topTitle = AppContext.getApplication().getString(R.string.vst_string_select_give_user);
                options.count = 1;
                options.showTopButton = true;
                options.showSearch = false;
                options.showMaster = true;
            } else if (mOrnamentType == 2702) {
                type = 4;
                options.topTitle = AppContext.getApplication().getString(R.string.vst_string_select_give_user);
                int price = ornament.getGoldValue();
                if (price > 0) {
                    // Example: 10 certificates at a price of 3 allow 3 recipients; a price of 0 or
                    // less keeps the count at 1, avoiding division by zero.
                    options.count = MasterManager.getMaster().getmYouthExchgCert()/price;
                } else {
                    options.count = 1;
                }
                options.showTopButton = true;
                options.showSearch = false;
                options.showMaster = true;
            } else {
                type = 4;
            }

        }
        FriendSelectorUI.startActivity(getActivity(), options, type, ornament);
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        super.onHeaderRightButtonClick(v);
        // Type 5 opens the owned-ornament screen with fixed arguments 18 and 1; other types pass
        // their own type.
        if(mOrnamentType == 5){
            MyOrnamentUI.startActivity(getContext(), 18, 1);
        }else {
            MyOrnamentUI.startActivity(mOrnamentType, getContext());
        }
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        super.onHeaderLeftButtonClick(v);
        getActivity().finish();
    }

    @Override
    public void onShowOnViewPager() {
        super.onShowOnViewPager();
        // Broadcasts 40300002 with the selection's id and type when the page becomes visible, or
        // -1, -1 and 0 when nothing is selected.
        if (selectOrnament != null) {
            MessageProxy.sendMessage(40300002, selectOrnament.getOrnamentId(), selectOrnament.getOrnamentType(), Integer.valueOf(selectOrnament.getOrnamentType()));
        } else {
            MessageProxy.sendMessage(40300002, -1, -1, Integer.valueOf(0));
        }
    }

    private int transOrnamentType2LoaderId(int ornamentType) {
        // The loader id used with OrnamentProviderRegistry: 12 maps to 12, 2701 to 8, 2702 to 10,
        // and any other type to -1, which callers treat as "no loader".
        switch (ornamentType) {
            case 12:
                return 12;
            case 2701:
                return 8;
            case 2702:
                return 10;
            default:
                return -1;
        }
    }

}
