/*
 * Displays one ornament category as a grid of goods, with a bottom panel for buying, using or
 * giving the selected item and live previews of its effect on the master's card or profile.
 * onCreateView registers the codes in mMsg, reads the category from the "type" argument, lets
 * initView set the header and grid width for that category, and has initData start the matching
 * loader. The list is read back from OrnamentProviderRegistry in updateData when code 40300001
 * arrives, and the other codes drive updateSelectedLayout, which rebuilds the panel from the
 * selection held in OrnamentHelper's shared Store. isBuy records which ViewFlipper page (buy or
 * give) is showing, and mPetType records which pet tab is chosen for category 10001. onDestroyView
 * clears the Store selection and stops the previews.
 */
package ornament;

import app.context.AppContext;
import app.context.SpanBuilder;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.feature.VipManager;

import gift2.GiftCache;

import ornament.cache.OrnamentHelper;
import ornament.cache.OrnamentProviderRegistry;
import ornament.cache.UsableOrnamentCache;

import bubble.transaction.BaseGoodsLoader;

import analytics2.StatisticsReporter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import anim.mounts.MountsAnimViewLayer;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.PetShard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;
import common.widget.CenteredImageSpan;
import common.widget.TimerText;
import common.widget.dialog.YWAlertDialog;

import config.ConfigManager2;

import friend.FriendSelectorUI;

import gift.GiftGeneratorUI;

import app.chatroom.manager.PetShardManager;

import numberformat.CoinShop;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import mounts.MountsAnimInfo;

import ornament.adapter.MyTypeShopOrnamentAdapter;
import ornament.model.IOrnament;
import ornament.model.Store;
import ornament.model.beans.Ornament;
import ornament.model.beans.PayOption;
import ornament.model.beans.PetOrnament;
import ornament.widget.HomeSpecialEffectsView;
import ornament.widget.OrnamentFlyView;

import pet.model.GivePetInfo;
import pet.model.PetCommodityInfo;

import app.analytics.DataLoader;
import app.analytics.UserHonorCache;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import shop.BuyCoinActUI;

import diff2.GroupDataSource;

import app.events2.ApiUrls;

import vip.VipActivity;

/**
 * Also serves as the click listener for the buy, use, switch, VIP and help views wired in
 * initView, and for every leaf view of the flipper once onClick re-registers them.
 */
public class OrnamentTypeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message codes passed to registerMessages in onCreateView; handleMessage switches over these
     * same values, so a code added to the switch must also be listed here to be delivered.
     */
    private final static int[] mMsg = {40300002, 40300003, 40300005, 40300004, 40300008, 40300010, 40300011, 40300005,
            40300001, 40300015, 40320014, 40090003, 40300026, 40300030};
    private RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Category read from the "type" argument; it picks the header, grid span and preview views in
     * initView and, through transOrnamentType2LoaderId, the loader whose data fills the grid.
     */
    private int mOrnamentType;
    private View mView;
    /**
     * Backing rows for the adapter: setAdapter clears and refills it, and refresh(adapter) pushes
     * its contents into the adapter.
     */
    private final GroupDataSource mDataSource = new GroupDataSource();
    private MyTypeShopOrnamentAdapter mMyNewShopOranmentAdapter;
    private TextView mTvBuyType;
    private WebImageProxyView mIvBuyTypeIcon;
    private TextView mTvDuration;
    private TextView mBuyButton;
    private ViewGroup mBuyVipLayout;
    private ViewFlipper mBottomViewFlipper;
    private LinearLayout mVipBottomLayout;
    private TextView mVipBuyButton;
    private TextView mGiftButton;
    /**
     * True while the flipper shows the buy page, false on the give page; onClick flips it, and it
     * decides button texts, whether the VIP price is shown and whether the buy button starts
     * sendGift.
     */
    private boolean isBuy = true;
    /**
     * Last list read by updateData; after updateData runs it is never null, because a missing list
     * is replaced with an empty one.
     */
    private List<IOrnament> mOrnaments;
    private View mHlpTip;
    private TextView mHlpTxt;
    private OrnamentFlyView mOrnamentFlyView;
    private HomeSpecialEffectsView homeSpecialEffectsView;
    private MountsAnimViewLayer mMountsAnimViewLayer;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private RelativeLayout mRelativeLayoutUserCard;//用户卡片特效布局
    private LinearLayout mPetTab;
    private TextView mPetDesc;
    /**
     * Index 0 to 2 of the chosen pet tab; it selects which local ornaments updateData loads for
     * category 10001 and which entry of tabs gets the selected colors.
     */
    private int mPetType = 0;
    /**
     * The three pet tab buttons in on-screen order; setPetType indexes them 0 to 2, so it needs
     * all three to be added.
     */
    private List<RTextView> tabs = new ArrayList<>();

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40300001:
                updateData();
                break;
            case 40300003:
                // For category 2701 the loader is reloaded first, so the list picks up the changed
                // item state after this result.
                if (mOrnamentType == 2701) {
                    DataLoader loader = OrnamentProviderRegistry.instance.findProvider(transOrnamentType2LoaderId(mOrnamentType));
                    if (loader != null) {
                        loader.loadData(true, true);
                    }
                }
                dismissWaitingDialog();
                // Rebuilds the panel first so the button reflects the new state before any toast
                // is shown.
                updateSelectedLayout(message.arg1, message.arg2, false);
                IOrnament boughtOrnament = getStore().getOrnament(message.arg2, message.arg1);
                // When message.obj is set it is unboxed to int as a user id; a receiver other than
                // the master means the item was given away, so only the gift toast is shown.
                if (boughtOrnament != null && (message.obj !=null &&(int)(message.obj) != MasterManager.getMasterId())) {
                    showToast(R.string.vst_string_gift_giving_success);
                    break;
                }
                // A pay item bought by a VIP at or below the DRESS_VIP_FREE_GOLE threshold
                // (default 200) gets the use toast, since that price path is the free VIP use;
                // otherwise category 2701 gets the exchange toast and the rest the buying toast. A
                // non-pay item gets the unlock toast, and an unknown item gets none.
                if (boughtOrnament != null && boughtOrnament.isPayType()){
                    if (MasterManager.getMaster().isVip() &&
                            boughtOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)){
                        showToast(R.string.vst_string_bubble_use_success);
                    }else {
                        showToast(mOrnamentType == 2701 ? R.string.vst_string_exclusive_exchg_tips_success : R.string.vst_string_buying_tips_success);
                    }
                } else if (boughtOrnament != null) {
                    showToast(R.string.vst_string_unlock_tips_success);
                }
                break;
            case 40300005:
                // Ignored when either argument is zero, so the rest of this case only runs with a
                // real id and type.
                if ((message.arg1 == 0 || message.arg2 == 0)) {
                    break;
                }
                updateSelectedLayout(message.arg1, message.arg2, false);
                // Type 3 is the profile effect category; its preview is replayed from the in-use
                // ornament id.
                if (message.arg2 == 3) {
                    if (message.arg1 == 0)
                        stopFly();
                    else
                        playHomeEffect();
                }
                // Bubbles (type 10000) toast only when arg1 is above 1, every other type whenever
                // arg1 is non-zero; for example arg1 1 with arg2 10000 shows no toast.
                if ((message.arg1 != 0 && message.arg2 != 10000) ||
                        (message.arg1 > 1 && message.arg2 == 10000)) {
                    showToast(R.string.vst_string_bubble_use_success);
                } else if (message.arg1 == 0) {
                    showToast(R.string.bubble_use_end_success);
                }
                break;
            case 40300004:
                showBuyFail(message.arg1);
                break;
            case 40300008:
                // Acts only while an OrnamentTypeUI is on top and arg1 is the master's own id; it
                // shows the master's in-use type 3 effect or stops the preview when none is in use
                // (id 0).
                if ((AppContext.getTopActivity() instanceof OrnamentTypeUI)
                        && message.arg1 == MasterManager.getMasterId()) {
                    int mOrnamentId = UsableOrnamentCache.getOrnamentIdByType(3);
                    if (mOrnamentId != 0) {
                        ImageLoader2.getOrnamentPicManager().displayFlyDrawableWithEffects(mOrnamentId, mOrnamentFlyView, getViewLifecycleOwner(), homeSpecialEffectsView);
                    } else {
                        stopFly();
                    }
                }
                break;
            case 40300002:
                // Type 4 never gets a fly preview here; type 3 previews arg1, and both arguments
                // zero stops the fly preview and the mounts animation.
                if (message.arg2 != 4) {
                    if (message.arg2 == 3) {
                        // arg1 为 0 时显示当前使用中的主页特效
                        int ornamentId = message.arg1 == 0 ? UsableOrnamentCache.getOrnamentIdByType(message.arg2) : message.arg1;
                        ImageLoader2.getOrnamentPicManager().displayFlyDrawableWithEffects(ornamentId, mOrnamentFlyView, getViewLifecycleOwner(), homeSpecialEffectsView);
                    } else if (message.arg1 == 0 && message.arg2 == 0) {
                        stopFly();
                        mMountsAnimViewLayer.stop();
                    }
                }
                if (mMyNewShopOranmentAdapter != null) {
                    // refresh followed by notifyDataSetChanged rebinds every cell so each one
                    // redraws its in-use or selected state.
                    mDataSource.refresh(mMyNewShopOranmentAdapter);
                    mMyNewShopOranmentAdapter.notifyDataSetChanged();
                }
                break;
            case 40300010:
                // isDown true makes updateSelectedLayout copy the last PayOption into the
                // selection before drawing.
                updateSelectedLayout(message.arg1, message.arg2, true);
                break;
            case 40300011:
                stopFly();
                break;
            case 40090003:
                // Only category 2701 reacts: it reaches the activity-scoped MiniUserInfoViewModel,
                // the same instance initData observes, then redraws the panel for the current
                // selection. The activity must be non-null and a ViewModelStoreOwner, or
                // requireNonNull or the cast throws.
                if (mOrnamentType == 2701) {
                    BaseActivity activity = getBaseActivity();
                    ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) Objects.requireNonNull(activity));
                    MiniUserInfoViewModel viewModel = viewModelProvider.get(MiniUserInfoViewModel.class);
                    viewModel.getRefreshedCertLiveData();
                    IOrnament selected = getStore().getSelectedOrnament();
                    if (selected != null) {
                        updateSelectedLayout(selected.getOrnamentId(), selected.getOrnamentType(), false);
                    }
                }
                break;
            case 40300015:
                // The second argument is checked against the category each preview belongs to: 4
                // for mounts, 7 for enter-room effects and 8 for user card effects, matching the
                // types initView handles.
                if (message.arg2 ==4){
                    playMountsAnim(message.arg1);
                }
                 break;
            case 40300026:
                if (message.arg2 == 7){
                    playEnterRoomMp4(message.arg1);
                }
                break;
            case 40300030:
                if (message.arg2 == 8){
                    playUserCardMp4(message.arg1);
                }
                break;
            case 40320014: {
                // message.obj must be a non-null GivePetInfo, as handlePetGiveResult dereferences
                // it at once.
                handlePetGiveResult(message.arg1, (GivePetInfo) message.obj);
                break;
            }
        }
        return false;
    }

    private void playEnterRoomMp4(int ornamentId) {
        // 入场礼物特效播放
        if (mMountsAnimViewLayer!=null){
            mMountsAnimViewLayer.playOrnamentById(ornamentId);
        }
    }

    private void playMountsAnim(int ornamentId) {
        if (mMountsAnimViewLayer !=null){
            // The animation is built for the master: id, name, wealth from UserHonorCache and the
            // ornament id sent in the message.
            UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
            MountsAnimInfo mountsAnimInfo = new MountsAnimInfo(MasterManager.getMasterId(), MasterManager.getMasterName(), userHonor.getWealth(), ornamentId);
            mMountsAnimViewLayer.playAnim(mountsAnimInfo, 1);
        }
    }

    private void playUserCardMp4(int ornamentId) {
        if (mMountsAnimViewLayer !=null){
            mMountsAnimViewLayer.playLeftPreviewById(ornamentId);
        }
    }

    private void showBuyFail(int result) {
        // Dismisses first so every outcome, including the toast-only ones, closes the waiting
        // dialog.
        dismissWaitingDialog();
        String message;
        // Two codes open a dialog whose OK button leads somewhere: 1020017 to BuyCoinActUI and
        // 1020063 to GiftGeneratorUI. Codes 1020055 and 1020056 (the latter only in category 2701)
        // only toast, and any other code shows the prompt title with a null message.
        if (result == 1020017) {
            message = getString(R.string.buying_tips_no_gold);
        } else if (result == 1020063) {
            message = getString(R.string.buying_tips_no_flower);
            // Needs a selected ornament; when its gift's product quota is 0 a toast replaces the
            // dialog, since opening the gift generator would not help.
            if (GiftCache.getProductQuota(getStore().getSelectedOrnament().getGiftId()) == 0) {
                showToast(R.string.buying_tips_no_flower_ex);
                return;
            }
        } else {
            if (result == 1020055) {
                showToast(AppContext.getApplication().getString(R.string.exchange_a_man));
                return;
            }
            if (result == 1020056 && mOrnamentType == 2701) {
                showToast(AppContext.getApplication().getString(R.string.vst_string_ornament_exchg_empty));
                return;
            }
            message = null;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vst_string_common_ok, (di, which) -> {
            // 金币不足去充值，礼物不足去获取礼物
            if (result == 1020017) {
                BuyCoinActUI.startActivity(getContext());
            } else if (result == 1020063) {
                GiftGeneratorUI.startActivity(getContext());
            }
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        // Back can close the dialog but a touch outside cannot, so the user has to pick a button
        // or press back.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view is built so codes sent during initData's loading are not
        // missed.
        registerMessages(mMsg);
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        mView = inflater.inflate(R.layout.layout_ornament_framgnet, null);
        // Must be read before initView and initData, which both switch on it; a missing "type"
        // gives 0, which no switch handles and which maps to loader -1, so nothing loads.
        mOrnamentType = getArguments().getInt("type");
        initView();
        initData();
        return mView;
    }

    /**
     * Binds views and listeners, then configures the header and grid for mOrnamentType. Panels
     * start hidden and are shown by updateSelectedLayout once something is selected.
     */
    public void initView() {
        initHeader(mView, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        mRecyclerView = mView.findViewById(R.id.ornament_fragment_rl);
        mTvBuyType = mView.findViewById(R.id.tv_buy_type);
        mIvBuyTypeIcon = mView.findViewById(R.id.iv_buy_type_icon);
        mTvDuration = mView.findViewById(R.id.tv_duration);
        mGiftButton = mView.findViewById(R.id.tv_switch);
        mGiftButton.setOnClickListener(this);
        mRelativeLayoutUserCard = mView.findViewById(R.id.layout_usercard);
        mBuyButton = mView.findViewById(R.id.tv_buy);
        mBuyButton.setOnClickListener(this);
        mBuyVipLayout = mView.findViewById(R.id.btn_buy_vip);
        mBuyVipLayout.setVisibility(View.GONE);
        // findViewById on a view checks the view itself first, so this registers the click on
        // mBuyVipLayout itself, whose id is btn_buy_vip.
        mBuyVipLayout.findViewById(R.id.btn_buy_vip).setOnClickListener(this);
        mBottomViewFlipper = mView.findViewById(R.id.bottom_flipper);
        mBottomViewFlipper.setVisibility(View.GONE);
        mVipBottomLayout = mView.findViewById(R.id.layout_ornament_vip_bottom);
        mVipBottomLayout.setVisibility(View.GONE);
        mVipBuyButton = mView.findViewById(R.id.tv_vip_use);
        mVipBuyButton.setOnClickListener(this);
        mView.findViewById(R.id.ll_send_gift).setOnClickListener(this);
        mHlpTip = mView.findViewById(R.id.ornament_fragment_tip);
        mHlpTxt = mView.findViewById(R.id.ornament_fragment_tip_txt);
        mView.findViewById(R.id.ornament_fragment_tip_hlp).setOnClickListener(this);
        mOrnamentFlyView = mView.findViewById(R.id.ornament_fly_view);// 装扮飞行特效
        homeSpecialEffectsView = mView.findViewById(R.id.profileHomeSpecialEffectsView);
        mMountsAnimViewLayer = mView.findViewById(R.id.mountsAnimViewLayer);//坐骑特效层
        getHeader().getRightTextButton().setText(getString(R.string.vst_string_my));
        getHeader().getRightTextButton().setVisibility(View.VISIBLE);

        mPetTab = mView.findViewById(R.id.ll_tab_content_root);
        mPetDesc = mView.findViewById(R.id.tv_pet_desc);
        tabs.add(mView.findViewById(R.id.btn_pet_1));
        tabs.add(mView.findViewById(R.id.btn_pet_2));

        tabs.add(mView.findViewById(R.id.btn_pet_3));

        // Pet tabs appear only in the pet category; the other categories never show them.
        if(mOrnamentType == 10001){
            mPetTab.setVisibility(View.VISIBLE);
        } else {
            mPetTab.setVisibility(View.GONE);
        }
        // Every category with a loader in transOrnamentType2LoaderId gets a grid here, which
        // setAdapter relies on. Types 1, 2, 3 and 2701 use a transparent header with white text,
        // three columns, the user card and the home effect; 4, 7, 8, 10000 and 10001 use two
        // columns and hide the card and fly view; 5 uses three columns without them.
        switch (mOrnamentType) {
            case 1:
                getHeader().getTitleText().setText(R.string.vst_string_headwear);
                getHeader().getTitleText().setTextColor(Color.WHITE);
                getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.white));
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_normal_selector);
                getHeader().getContainer().setBackgroundColor(Color.TRANSPARENT);
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                mOrnamentFlyView.setVisibility(View.VISIBLE);
                ImageLoader2.getUserCardDisplayer().showUserCard(getActivity(), R.id.layout_usercard);
                playHomeEffect();
                break;
            case 2:
                getHeader().getTitleText().setText(R.string.pendant);
                getHeader().getTitleText().setTextColor(Color.WHITE);
                getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.white));
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_normal_selector);
                getHeader().getContainer().setBackgroundColor(Color.TRANSPARENT);
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                // 显示选中的用户卡片
                ImageLoader2.getUserCardDisplayer().showUserCard(getActivity(), R.id.layout_usercard);
                playHomeEffect();
                break;
            case 3:
                getHeader().getTitleText().setText(R.string.vst_string_ornament_profile_effect);
                getHeader().getTitleText().setTextColor(Color.WHITE);
                getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.white));
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_normal_selector);
                getHeader().getContainer().setBackgroundColor(Color.TRANSPARENT);
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                mOrnamentFlyView.setVisibility(View.VISIBLE);
                ImageLoader2.getUserCardDisplayer().showUserCard(getActivity(), R.id.layout_usercard);
                playHomeEffect();
                break;
            case 7:
                getHeader().getTitleText().setText(R.string.vst_string_ornament_enter_room_special_effect);
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRelativeLayoutUserCard.setVisibility(View.GONE);
                mOrnamentFlyView.setVisibility(View.GONE);
                break;
            case 8:
                getHeader().getTitleText().setText(R.string.vst_string_user_card_effect);
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRelativeLayoutUserCard.setVisibility(View.GONE);
                mOrnamentFlyView.setVisibility(View.GONE);
                break;
            case 4:
                getHeader().getTitleText().setText(R.string.vst_string_auto);
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
                mRelativeLayoutUserCard.setVisibility(View.GONE);
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mOrnamentFlyView.setVisibility(View.GONE);
                break;
            case 10000:
                getHeader().getTitleText().setText(R.string.vst_string_bubble);
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRelativeLayoutUserCard.setVisibility(View.GONE);
                mOrnamentFlyView.setVisibility(View.GONE);
                break;
            case 5:
                getHeader().getTitleText().setText(R.string.vst_string_ornamenet_texture);
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                mRelativeLayoutUserCard.setVisibility(View.GONE);
                mOrnamentFlyView.setVisibility(View.GONE);
                break;
            case 2701:
                getHeader().getTitleText().setText(R.string.vst_string_mall_exclusive);
                getHeader().getTitleText().setTextColor(Color.WHITE);
                getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.white));
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_normal_selector);
                getHeader().getContainer().setBackgroundColor(Color.TRANSPARENT);
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                // Kept invisible until the exchange certificate live data set up in initData emits
                // and makes it visible with text.
                mHlpTip.setVisibility(View.INVISIBLE);

                ImageLoader2.getUserCardDisplayer().showUserCardOfType(getActivity(), mOrnamentType, R.id.layout_usercard);
                playHomeEffect();
                break;
            case 10001: {
                getHeader().getTitleText().setText(R.string.vst_string_pet_mall_title);
                getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon);
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRelativeLayoutUserCard.setVisibility(View.GONE);
                mOrnamentFlyView.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void playHomeEffect() {
        // Posted to the handler so the in-use lookup and display run in a later loop turn, after
        // onCreateView has returned.
        getHandler().post(() -> {
            int id = UsableOrnamentCache.getOrnamentIdByType(3);
            ImageLoader2.getOrnamentPicManager().displayFlyDrawableWithEffects(id, mOrnamentFlyView, getViewLifecycleOwner(), homeSpecialEffectsView);
        });
    }

    /**
     * Number of items in the last grid row: 7 items in 3 columns gives 1, 6 items gives a full row
     * of 3, and a zero count or span gives 0.
     */
    private int obtainBottomUpdateItemCount(int itemCount, int spanCount) {
        if (itemCount > 0 && spanCount > 0) {
            int count = itemCount % spanCount;
            return count == 0 ? spanCount : count;
        }

        return 0;
    }

    /**
     * Clears and refills the data source from mOrnaments. The adapter, layout manager and
     * decoration are set up once, on the first call, so later calls only replace rows.
     */
    private void setAdapter() {
        mDataSource.clear2();
        if (mMyNewShopOranmentAdapter == null) {
            mMyNewShopOranmentAdapter = new MyTypeShopOrnamentAdapter();
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(mMyNewShopOranmentAdapter);
            // The decoration is added only when none exists, so repeated setup never stacks extra
            // bottom space.
            if (mRecyclerView.getItemDecorationCount() <= 0) {
                RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    // Zero change duration stops rebinding cells from cross-fading when the
                    // selection or state changes.
                    itemAnimator.setChangeDuration(0);
                }
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int childAdapterPosition = parent.getChildAdapterPosition(view);

                        if (parent.getAdapter() != null) {
                            int itemCount = parent.getAdapter().getItemCount();

                            int spanCount = gridLayoutManager.getSpanCount();

                            // With 7 items and 3 columns, bottomCount is 6, so position 6 alone
                            // counts as the last row; a view without a position (-1) never does.
                            int bottomCount = itemCount - obtainBottomUpdateItemCount(itemCount, spanCount);

                            boolean isLastItem = childAdapterPosition >= bottomCount;

                            boolean isSelect = getStore().getSelectedOrnament() != null;

                            // 最后一行留出底部操作栏的高度
                            if (isLastItem) {
                                // No selection leaves 0; a selection with the VipManager
                                // getLoading flag set leaves 50dp; a selection without it leaves
                                // 100dp, room for the VIP bar that updateSelectedLayout may show
                                // above the flipper in that case.
                                int multiple = 0;
                                if (VipManager.INSTANCE.getLoading().get() || !isSelect) {
                                    multiple = isSelect ? 1 : 0;
                                } else {
                                    multiple = 2;
                                }

                                outRect.bottom = ViewHelper.dp2px(50 * multiple);
                            }
                        }
                    }
                });
            }
        }
        if (mOrnaments != null) {
            mDataSource.addAll(mOrnaments);
            mDataSource.refresh(mMyNewShopOranmentAdapter);
        }
        // Run after every refill, so reloading the list also resets the goods selection for this
        // category.
        OrnamentHelper.clearGoodsSelection(mOrnamentType);
    }

    public void initData() {
        // Unsupported categories return -1 and skip loading entirely.
        int mLoadId = transOrnamentType2LoaderId(mOrnamentType);
        if (mLoadId != -1) {
            BaseGoodsLoader loader = OrnamentProviderRegistry.instance.findProvider(mLoadId);
            if (loader != null) {
                // reset before loadData gives a fresh load for this screen; the results are read
                // later by updateData from the registry.
                loader.reset();
                loader.loadData(true, true);
            }
            if (mOrnamentType == 2701) {
                BaseActivity activity = getBaseActivity();
                ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) Objects.requireNonNull(activity));
                MiniUserInfoViewModel viewModel = viewModelProvider.get(MiniUserInfoViewModel.class);
                // Bound to the view lifecycle, so updates stop after onDestroyView. The tip shows
                // the begin day, the end day and the total progress.
                viewModel.getRefreshedCertLiveData().observe(getViewLifecycleOwner(), exchgCert -> {
                    mHlpTip.setVisibility(View.VISIBLE);
                    // The end time is in seconds (getFormatDt converts seconds), and subtracting
                    // one second makes an end at midnight format as the previous day.
                    mHlpTxt.setText(getContext().getString(R.string.vst_string_ornament_exchg_tip,
                            getFormatDt(exchgCert.getBeginDT()), getFormatDt(exchgCert.getEndDT() -1),
                            exchgCert.getTotalProgress()));
                });
            }
        }
    }

    private void updateData() {
        // Pulls the current list from the registry rather than the message; pets come from local
        // ornaments filtered by mPetType, others from the loader's goods.
        final int mLoadId = transOrnamentType2LoaderId(mOrnamentType);
        if (mLoadId == -1) {
            return;
        }

        if (mOrnamentType == 10001 ) {
            mOrnaments = OrnamentProviderRegistry.instance.getLocalOrnaments(mPetType);
        } else {
            mOrnaments = OrnamentProviderRegistry.instance.getGoodsOrnaments(mLoadId);
        }
        if (mOrnaments == null) {
            // An empty list keeps setAdapter working and clears the grid when the loader has
            // nothing.
            mOrnaments = new ArrayList<>();
        }
        setAdapter();

        // 只有萌宠才做tab管理
        mView.findViewById(R.id.btn_pet_1).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setPetType(0);
            }
        });
        mView.findViewById(R.id.btn_pet_2).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setPetType(1);
            }
        });
        mView.findViewById(R.id.btn_pet_3).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setPetType(2);
            }
        });
    }

    /**
     * Marks the last row changed so the decoration's bottom space is recomputed after the panel
     * appears or hides; 7 items in 3 columns notifies the range starting at 6 with length 1.
     */
    private void updateRecyclerViewMarginBottom(RecyclerView.Adapter adapter, int itemCount, int spanCount) {
        if (itemCount > 0 && spanCount > 0) {
            int bottomItemCount = obtainBottomUpdateItemCount(itemCount, spanCount);

            int startOffset = itemCount - bottomItemCount;
            if (startOffset >= 0) {
                adapter.notifyItemRangeChanged(startOffset, bottomItemCount);
            }
        }
    }

    /**
     * Redraws the bottom panel for the Store's selection. Callers pass the id and type they
     * changed; the panel is rebuilt only when the id matches the current selection, with a sticker
     * type and an empty selection as special cases.
     */
    private void updateSelectedLayout(int ornamentId, int ornamentType, boolean isDown) {
        IOrnament selectedOrnament = getStore().getSelectedOrnament();

        // Stickers (type 5) do not use the panel; a goods event is reported and the details screen
        // opens for the selection.
        if (ornamentType == 5) {
            StatisticsReporter.reportGoodsEvent(ornamentId, 1);
            OrnamentStickerDetailsUI.start(getActivity(), getStore().getSelectedOrnament());
        } else if ((ornamentId == 0 && ornamentType == 0) || selectedOrnament == null) {
            mBuyVipLayout.setVisibility(View.GONE);
            mBottomViewFlipper.setVisibility(View.GONE);
            mVipBottomLayout.setVisibility(View.GONE);
            updateRecyclerViewMarginBottom(mMyNewShopOranmentAdapter,
                    mMyNewShopOranmentAdapter.getItemCount(),
                    gridLayoutManager.getSpanCount());
        } else {
            // A result for an item other than the selection changes nothing, since the panel
            // describes the selection only.
            if (selectedOrnament.getOrnamentId() == ornamentId) {
                ViewFlipper bottomViewFlipper = mBottomViewFlipper;
                // Views are looked up in the flipper's current page, so the buy page and the give
                // page each carry their own copies, and isBuy tells which one is shown.
                View currentView = bottomViewFlipper.getCurrentView();
                TextView tv_buy_type = currentView.findViewById(R.id.tv_buy_type);
                WebImageProxyView ivType = currentView.findViewById(R.id.iv_buy_type_icon);
                WebImageProxyView iv_buy_type_icon = currentView.findViewById(R.id.iv_buy_type_icon);
                TextView durationText = currentView.findViewById(R.id.tv_duration);
                TextView buyButton = currentView.findViewById(R.id.tv_buy);
                ViewGroup buyTypeLayout = currentView.findViewById(R.id.ll_buy_type);
                TextView switchTypeButton = currentView.findViewById(R.id.tv_switch);
                View exchgLayout = currentView.findViewById(R.id.ll_exchg_open_desc);
                TimerText timerText = currentView.findViewById(R.id.timer);
                TextView timerLabel = currentView.findViewById(R.id.timer_label);
                TextView tvExchgDesc = currentView.findViewById(R.id.tv_exchg_desc);
                tvExchgDesc.setVisibility(View.GONE);
                exchgLayout.setVisibility(View.GONE);
                ViewGroup llBuyTypeAndDuration = currentView.findViewById(R.id.ll_buy_type_and_duration);
                llBuyTypeAndDuration.setVisibility(View.VISIBLE);
                updateRecyclerViewMarginBottom(mMyNewShopOranmentAdapter,
                        mMyNewShopOranmentAdapter.getItemCount(), gridLayoutManager.getSpanCount());
                List<PayOption> options = selectedOrnament.getOptions();
                // Needs non-null options; with isDown the last option's gold, VIP price, gift
                // value and duration become the selection's current price.
                if (isDown && options.size() > 0) {
                    PayOption payOption = options.get(options.size() - 1);
                    selectedOrnament.setGoldValue(payOption.getGoldValue());
                    selectedOrnament.setVipPrice(payOption.getVipPrice());
                    selectedOrnament.setGiftValue(payOption.getGiftValue());
                    selectedOrnament.setDuration(payOption.getDuration());
                }
                // Non-pet items use pay type 0 when gold is 0 and pay type 1 when gift value is 0,
                // otherwise keep the current one; gold 0 with gift value 5 selects 0 and shows "x
                // 5".
                if (selectedOrnament.getOrnamentType() != 10001) {
                    // 同一个站点只能支持一个种支付方式
                    if (selectedOrnament.getGoldValue() == 0) {
                        selectedOrnament.setPayType(0);
                    } else if (selectedOrnament.getGiftValue() == 0) {
                        selectedOrnament.setPayType(1);
                    }
                }
                // Items with get type 8 hide the price and duration row. Their description shows
                // the certificate count when no lock remains, a whole number of days when the lock
                // is at least a day, or a live countdown.
                if (selectedOrnament.getGetType() == 8) {
                    llBuyTypeAndDuration.setVisibility(View.GONE);
                    switchTypeButton.setText(getBtnSwitchString(selectedOrnament));
                    if (selectedOrnament instanceof Ornament) {
                        Ornament ornamentPrivate = (Ornament) selectedOrnament;
                        // Seconds since the lock was stored locally, compared against
                        // getLockLeftSec to see whether the lock has run out.
                        final int mLockSec = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() -
                                ((Ornament) selectedOrnament).getLockLocalMilliseconds());
                        if (ornamentPrivate.getLockLeftSec() == 0 || mLockSec >= ornamentPrivate.getLockLeftSec()) {
                            String count = " " + MasterManager.getMaster().getExchgCert();
                            String expiry = AppContext.getFormattedString(R.string.vst_string_mall_excluslve_exchg_count, count);
                            tvExchgDesc.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#FBCE4D"), expiry,
                                    count));
                            tvExchgDesc.setVisibility(View.VISIBLE);
                        } else {
                            if (ornamentPrivate.getLockLeftSec() >= TimeUnit.DAYS.toSeconds(1)) {
                                // Integer division by 86400: a lock of 200000 seconds shows 2
                                // days.
                                tvExchgDesc.setText(getString(R.string.vst_string_ornament_exchg_open_an,
                                        (int) (ornamentPrivate.getLockLeftSec() / TimeUnit.DAYS.toSeconds(1))));
                                tvExchgDesc.setVisibility(View.VISIBLE);
                            } else {
                                final String desc = getString(R.string.vst_string_ornament_exchg_open_mills);
                                // Stopped and reset before it is reconfigured, so redrawing the
                                // panel never leaves an older countdown running.
                                timerText.stopTimer();
                                timerText.reset();
                                timerText.setFormat(3);
                                timerText.setOrder(0);
                                // Counts up to the remaining seconds; for example a 3600-second
                                // lock stored 600 seconds ago runs for 3000 seconds.
                                timerText.setMaxDuration((int) (ornamentPrivate.getLockLeftSec() - mLockSec));//时间差多少,就是多少秒
                                timerText.setOnTimeChangeListener2(timerValue -> timerLabel.setText(String.format(desc, timerValue)));
                                // When the countdown ends the certificate count replaces it and
                                // the list is reloaded so the item's unlocked state is fetched.
                                timerText.setOnReachMax(value -> {
                                    String count = " " + MasterManager.getMaster().getExchgCert();
                                    String s = AppContext.getFormattedString(R.string.vst_string_mall_excluslve_exchg_count,
                                            count);
                                    tvExchgDesc.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#FBCE4D"), s,
                                            count));
                                    exchgLayout.setVisibility(View.GONE);
                                    tvExchgDesc.setVisibility(View.VISIBLE);
                                    refreshData();
                                });
                                timerText.restartTimer(0);
                                exchgLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (selectedOrnament.getOrnamentType() == 10001 ||
                        selectedOrnament.getPayType() == 1
                        || (selectedOrnament.getOrnamentType() == 10001
                        && selectedOrnament.getPayType() == 0 || (selectedOrnament.getOrnamentType() == 10001
                        && selectedOrnament.getOrnamentType() == 1))) {
                    iv_buy_type_icon.setVisibility(View.GONE);
                    boolean isVip = VipManager.INSTANCE.getLoading().get();
                    // Uses the VIP price only where isShowVipPrice allows it; otherwise the gold
                    // price.
                    int shardPrice = obtainPrice(selectedOrnament, isVip);
                    Drawable drawable = requireActivity().getDrawable(R.drawable.coin_yellow);
                    ivType.setVisibility(View.GONE);

                    // 萌宠专属代码
                    if (selectedOrnament.getOrnamentType() == 10001 &&
                            selectedOrnament.getPayType() == 1) {
                        int shardType = ((PetOrnament) selectedOrnament).getShardType();
                        String petIcon = String.format(Locale.ENGLISH, ApiUrls.getResourceUrl() + "/monster_reward/%d/%s", 1, PetShardManager.getShardFileName(shardType));
                        ivType.setVisibility(View.VISIBLE);
                        ImageLoader2.getImageLoader().displayImage(petIcon, ivType, PetShardManager.createDisplayOptions());
                        drawable = requireActivity().getDrawable(R.drawable.ic_pet_exchange_fragments);
                    } else if (selectedOrnament.getOrnamentType() == 10001 &&
                            selectedOrnament.getPayType() == 2){
                        mBottomViewFlipper.setVisibility(View.GONE);
                        return;
                    }
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    final String vipPrice = "VIP";
                    SpannableStringBuilder price = new SpannableStringBuilder();
                    // Pet shard prices show only the number beside the shard image; all others get
                    // an optional "VIP" prefix and a centered coin image replacing the "[coin]"
                    // placeholder. A VIP on the buy page paying 80 instead of 100 sees "VIP", the
                    // coin, then "80".
                    if (drawable == null || selectedOrnament.getOrnamentType() != 10001
                            || selectedOrnament.getPayType() != 1) {
                        if (isShowVipPrice(selectedOrnament, isVip)) {
                            price.append(vipPrice);
                        }
                        int spanStart = price.length();
                        price.append("[coin]");

                        int spanEnd = price.length();
                        price.setSpan(new CenteredImageSpan(drawable), spanStart, spanEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    price.append(String.valueOf( shardPrice));
                    tv_buy_type.setText(price);
                } else {
                    // Gift-paid non-pet items show the gift count and that gift's icon.
                    if (selectedOrnament.getOrnamentType() != 10001 && selectedOrnament.getPayType() == 0) {
                        tv_buy_type.setText("x " + selectedOrnament.getGiftValue());
                        iv_buy_type_icon.setVisibility(View.VISIBLE);
                        ImageLoader2.getGiftImageLoader().displayGiftIcon(selectedOrnament.getGiftId(), "m", iv_buy_type_icon);
                    }
                }
                // Duration 0 means the item never expires.
                if (selectedOrnament.getOrnamentDuration() == 0) {
                    durationText.setText(getString(R.string.vst_string_forever));
                } else {
                    durationText.setText(AppContext.getApplication().getString(R.string.ornament_days, selectedOrnament.getOrnamentDuration() + ""));
                }
                // The pay-type popup and its arrow are offered only when both gold and gift prices
                // exist, as there is nothing to switch to otherwise.
                if (selectedOrnament.getGoldValue() == 0 || selectedOrnament.getGiftValue() == 0) {
                    tv_buy_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    buyTypeLayout.setOnClickListener(null);
                } else {
                    tv_buy_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    buyTypeLayout.setOnClickListener(v -> {
                        popupPayTypeSelect();
                    });
                }
                // The duration popup opens only when there is more than one option to choose from.
                if (options.size() > 1) {
                    durationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    durationText.setOnClickListener(v -> {
                        popupDurationSelect();
                    });
                } else {
                    durationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    durationText.setOnClickListener(null);
                }

                // Items with no price or of a non-pay kind hide the switch and price row;
                // gold-free items keep the switch's space but hide it, so the layout does not
                // shift.
                if (selectedOrnament.getGoldValue() == 0 && selectedOrnament.getGiftValue() == 0 ||
                        !selectedOrnament.isPayType()) {
                    switchTypeButton.setVisibility(View.GONE);
                    llBuyTypeAndDuration.setVisibility(View.GONE);
                } else if (selectedOrnament.getGoldValue() == 0) {
                    switchTypeButton.setVisibility(View.INVISIBLE);
                    buyTypeLayout.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    switchTypeButton.setVisibility(View.VISIBLE);
                    buyTypeLayout.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.VISIBLE);
                }
                // A VIP sees the free-use bar in place of the flipper when the item costs gold at
                // or below DRESS_VIP_FREE_GOLE (default 200) and has no get type 8; 150 gold shows
                // the bar, 250 shows the flipper.
                if (MasterManager.getMaster().isVip() && selectedOrnament.getGoldValue() != 0
                        && selectedOrnament.getGetType() != 8 &&
                        selectedOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                    mBuyVipLayout.setVisibility(View.GONE);
                    mBottomViewFlipper.setVisibility(View.GONE);
                    mVipBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // Without the getLoading flag the VIP upsell bar is shown, except for pets and
                    // items with get type 8; this matches the 100dp space the decoration leaves in
                    // that case.
                    if (!VipManager.INSTANCE.getLoading().get()) {
                        if (!(selectedOrnament.getOrnamentType() == 10001
                                || selectedOrnament.getGetType() == 8)) {
                            mBuyVipLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBuyVipLayout.setVisibility(View.GONE);
                    }
                    mBottomViewFlipper.setVisibility(View.VISIBLE);
                    mVipBottomLayout.setVisibility(View.GONE);
                }
                // 专属装扮按 2701 查询按钮状态
                switch ((selectedOrnament.getGetType() == 8
                        ? OrnamentHelper.findOperateState(ornamentId, 2701)
                        : OrnamentHelper.findOperateState(ornamentId, ornamentType)).buttonType) {
                    case 8:
                        boolean isPayType = selectedOrnament.isPayType();
                        buyButton.setText(isPayType && !isBuy ? R.string.vst_string_ornament_give_a_gift : R.string.vst_string_cp_use);
                        // Giving an item with get type 8 needs at least one certificate and no
                        // lock user; the cast assumes such items are Ornament instances.
                        if (selectedOrnament.getGetType() == 8 && isPayType && !isBuy) {
                            buyButton.setEnabled(MasterManager.getMaster().getExchgCert() == 0 ? false :
                                    ((Ornament) selectedOrnament).getLockUserId() == 0);
                        } else {
                            buyButton.setEnabled(true);
                        }
                        // The text turns gray only on the give page when the button is disabled.
                        buyButton.setTextColor(AppContext.getColorOfTop((isPayType && !isBuy) && (!buyButton.isEnabled()) ? R.color.vst_content : R.color.white));
                        buyButton.setBackgroundResource((isPayType && !isBuy) ? R.drawable.btn_bg_ornament_gift : R.color.ornament_normal_orange);

                        if (MasterManager.getMaster().isVip() &&
                                selectedOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                            mVipBuyButton.setText(R.string.buy_button_use_by_free);
                        } else {
                            mVipBuyButton.setText(R.string.vst_string_buy_button_using);
                        }
                        mVipBuyButton.setBackgroundResource(R.color.ornament_normal_orange);
                        mVipBuyButton.setEnabled(true);
                        if (!isPayType) {
                            llBuyTypeAndDuration.setVisibility(View.GONE);
                        }
                        break;
                    case 10:
                        // Same give-page rules as above, but the buy page shows the using text on
                        // the disabled background.
                        boolean payType = selectedOrnament.isPayType();
                        buyButton.setText(payType && !isBuy ?
                                R.string.vst_string_ornament_give_a_gift :
                                R.string.vst_string_buy_button_using);
                        if (selectedOrnament.getGetType() == 8 && payType && !isBuy) {
                            buyButton.setEnabled(MasterManager.getMaster().getExchgCert() == 0 ? false :
                                    ((Ornament) selectedOrnament).getLockUserId() == 0);
                        } else {
                            buyButton.setEnabled(true);
                        }

                        buyButton.setTextColor(AppContext.getColorOfTop((payType && !isBuy) && (buyButton.isEnabled()) ?
                                R.color.white : R.color.vst_content));
                        buyButton.setBackgroundResource((payType && !isBuy) ?
                                R.drawable.btn_bg_ornament_gift : R.color.vst_button_disabled);
                        mVipBuyButton.setText(R.string.vst_string_buy_button_using);
                        mVipBuyButton.setBackgroundResource(R.color.vst_button_disabled);
                        mVipBuyButton.setEnabled(true);
                        if (!payType) {
                            llBuyTypeAndDuration.setVisibility(View.GONE);
                        }
                        break;
                    case 7:
                        buyButton.setText(R.string.vst_string_buy_button_unlock);
                        // Items with get type 9 name the gift needed to unlock them on the
                        // disabled button.
                        if (selectedOrnament.getGetType() == 9) {
                            setButtonGiftName(buyButton, selectedOrnament);
                        }
                        buyButton.setBackgroundResource(R.color.vst_button_disabled);
                        buyButton.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                        buyButton.setEnabled(false);
                        llBuyTypeAndDuration.setVisibility(View.GONE);
                        break;
                    case 9: {
                        if (selectedOrnament.getGetType() == 8) {
                            buyButton.setEnabled(MasterManager.getMaster().getExchgCert() == 0 ? false :
                                    ((Ornament) selectedOrnament).getLockUserId() == 0);
                        } else {
                            buyButton.setEnabled(true);
                        }
                        // Repeats the VIP free-use threshold check so this state also swaps in the
                        // free-use bar.
                        if (MasterManager.getMaster().isVip() && selectedOrnament.getGetType() != 8 &&
                                selectedOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                            mBuyVipLayout.setVisibility(View.GONE);
                            mBottomViewFlipper.setVisibility(View.GONE);
                            mVipBottomLayout.setVisibility(View.VISIBLE);
                            mVipBuyButton.setText(R.string.buy_button_use_by_free);
                            mVipBuyButton.setBackgroundResource(R.color.ornament_normal_orange);
                        } else {
                            if (!VipManager.INSTANCE.getLoading().get()) {
                                if (!(selectedOrnament.getOrnamentType() == 10001 ||
                                        selectedOrnament.getGetType() == 8)) {
                                    mBuyVipLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mBuyVipLayout.setVisibility(View.GONE);
                            }

                            // In the pet category only the first tab shows the flipper; the other
                            // tabs leave it hidden.
                            if (!(mOrnamentType == 10001 && mPetType != 0)) {
                                mBottomViewFlipper.setVisibility(View.VISIBLE);
                            }
                            mVipBottomLayout.setVisibility(View.GONE);
                            buyButton.setText(getBtnBuyString(selectedOrnament));
                            // Buy-page text is black when enabled and gray when disabled;
                            // give-page text is white when enabled and gray when disabled.
                            buyButton.setTextColor(AppContext.getColorOfTop(isBuy ?
                                    (buyButton.isEnabled() ? R.color.common_text_black : R.color.vst_content) :
                                    (buyButton.isEnabled() ? R.color.white : R.color.vst_content)));
                            buyButton.setBackgroundResource(isBuy ?
                                    R.drawable.common_ornament_bg_yellow : R.drawable.btn_bg_ornament_gift);
                        }
                        break;
                    }
                    case 12:
                        buyButton.setText(R.string.vst_string_ornament_unlock);
                        buyButton.setTextColor(AppContext.getColorOfTop(R.color.common_text_black));
                        buyButton.setBackgroundResource(R.drawable.common_ornament_bg_yellow);
                        buyButton.setEnabled(true);
                        llBuyTypeAndDuration.setVisibility(View.GONE);
                        break;
                    case 13:
                        buyButton.setText(R.string.vst_string_open_wealth_feedback);
                        buyButton.setBackgroundResource(R.color.ornament_normal_orange_new);
                        buyButton.setTextColor(AppContext.getColorOfTop(R.color.white));
                        buyButton.setEnabled(true);
                        llBuyTypeAndDuration.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * 在按钮上显示解锁所需的礼物
     */
    private void setButtonGiftName(TextView buyButton, IOrnament selectedOrnament) {
        // Uses the cached product name when present; otherwise loads it and sets the text once it
        // arrives. A gift value of 3 yields the name followed by "x3".
        String productName = GiftCache.getProductName(selectedOrnament.getGiftId());
        if (!TextUtils.isEmpty(productName)) {
            if (selectedOrnament.getGiftValue() > 1) {
                productName = productName + "x" + selectedOrnament.getGiftValue();
            }
            buyButton.setText(getString(R.string.vst_string_room_bg_gift_unlock_condition, productName));
        } else {
            GiftCache.loadProduct(selectedOrnament.getGiftId(), (isCacheValid, product) -> {
                IOrnament currentSelection = getStore().getSelectedOrnament();
                // The callback writes only if the selection still uses the loaded gift, so a late
                // result cannot relabel a button rebuilt for another item.
                if (isCacheValid && product != null && currentSelection != null && currentSelection.getGiftId() == product.getProductId()) {
                    String name = product.getProductName();
                    if (TextUtils.isEmpty(name)) {
                        // An empty product name falls back to the gift id as text.
                        name = String.valueOf(selectedOrnament.getGiftId());
                    }
                    if (selectedOrnament.getGiftValue() > 1) {
                        name = name + "x" + selectedOrnament.getGiftValue();
                    }
                    buyButton.setText(getString(R.string.vst_string_room_bg_gift_unlock_condition, name));
                }
            });
        }
    }

    /**
     * The VIP price is shown only on the buy page, to a VIP, and only when it differs from the
     * gold price; a null ornament gives false.
     */
    private boolean isShowVipPrice(IOrnament ornament, boolean isVip) {
        if (ornament == null) {
            return false;
        }
        int goldValue = ornament.getGoldValue();
        int vipPrice = ornament.getVipPrice();
        return isBuy && isVip && (goldValue != vipPrice);
    }

    private int obtainPrice(IOrnament ornament, boolean isVip) {
        // Gold 100 with VIP price 80 gives 80 when isShowVipPrice is true and 100 otherwise.
        return isShowVipPrice(ornament, isVip) ? ornament.getVipPrice() : ornament.getGoldValue();
    }

    /**
     * On the buy page the switch offers giving to a friend; on the give page it offers going back
     * to exchange (get type 8) or buying.
     */
    private int getBtnSwitchString(IOrnament selectedOrnament) {
        if (selectedOrnament.getGetType() == 8) {
            return isBuy ? R.string.vst_string_give_gift_to_friend : R.string.vst_string_exchg_an;
        }
        return isBuy ? R.string.vst_string_give_gift_to_friend : R.string.vst_string_buy;
    }

    private int getBtnBuyString(IOrnament selectedOrnament) {
        // Shard-paid pets always show the shard exchange text, whichever page is showing.
        if(selectedOrnament.getOrnamentType() == 10001 && selectedOrnament.getPayType() == 1) {
            return R.string.vst_string_pet_shard_exchange;
        }
        if (selectedOrnament.getGetType() == 8) {
            return isBuy ? R.string.vst_string_ornament_exchg : R.string.vst_string_ornament_give_a_gift;
        }
        return isBuy ? R.string.vst_string_buy_button_buy : R.string.vst_string_ornament_give_a_gift;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Store is shared through OrnamentHelper, so the selection is cleared here or the next
        // screen would start with this screen's item selected.
        stopFly();
        if (getStore() != null) {
            getStore().setSelectedOrnament(null);
            getStore().select(mOrnamentType, null);
        }
        mOnScrollListener = null;
        // Sends 40300011, which this class handles by stopping the fly preview.
        MessageProxy.sendMessage(40300011);
        OrnamentHelper.reportNewOrnaments();
        OrnamentHelper.clearGoodsSelection(this.mOrnamentType);
    }

    private void stopFly() {
        if (mOrnamentFlyView != null) {
            mOrnamentFlyView.stop();
        }
        if (homeSpecialEffectsView != null) {
            homeSpecialEffectsView.resetOnUiThread();
        }
    }

    private Store getStore() {
        return OrnamentHelper.getStore();
    }

    @Override
    public void onHeaderLeftButtonClick(View v) {
        super.onHeaderLeftButtonClick(v);
        getActivity().finish();
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        super.onHeaderRightButtonClick(v);
        // Stickers open the owned list with fixed arguments 18 and 1; other categories pass their
        // own type.
        if (mOrnamentType == 5) {
            MyOrnamentUI.startActivity(getContext(), 18, 1);
        } else {
            MyOrnamentUI.startActivity(mOrnamentType, getContext());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buying moves to the give page with upward animations, giving returns with downward ones,
        // and isBuy flips after the move.
        if (id == R.id.ll_send_gift || id == R.id.tv_switch) {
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

            // Re-registers every leaf view of the flipper so the buttons on the page now showing
            // reach onClick, then redraws the panel for that page.
            ViewHelper.setOnClickListenerForLeafChildren(mBottomViewFlipper, this);
            IOrnament selectedOrnament = getStore().getSelectedOrnament();
            if (selectedOrnament != null) {
                updateSelectedLayout(selectedOrnament.getOrnamentId(), selectedOrnament.getOrnamentType(), false);
            }
        } else if (id == R.id.tv_buy || id == R.id.tv_vip_use) {
            IOrnament selectedOrnament = getStore().getSelectedOrnament();
            // On the give page a pay item, or no selection, goes to sendGift; every other case
            // uses the shared selection handler.
            if ((selectedOrnament == null || selectedOrnament.isPayType()) && !isBuy) {
                sendGift();
            } else {
                OrnamentHelper.handleSelectedClick(getActivity());
            }
        } else if (id == R.id.btn_buy_vip) {
            StatisticsReporter.report(135);
            VipActivity.startActivity(requireActivity());

        } else if (id == R.id.ornament_fragment_tip_hlp) {
            // The help page receives the minor version, the master's id and the master's user card
            // parameters.
            BrowserUI.startActivity(getContext(), ApiUrls.getWebUrl() + "/help/exclusive",
                    false, true, VersionUtils.getVersionMinor(), MasterManager
                            .getMasterId(), UserCardManager.getUserParam(MasterManager
                            .getMasterId()));
        }
    }

    /**
     * Needs a selection. Checks that the item can be given, then opens the friend selector for one
     * receiver, using selector type 5 for pets and 4 otherwise.
     */
    private void sendGift() {
        IOrnament selectedOrnament = getStore().getSelectedOrnament();
        if (selectedOrnament.getOrnamentType() != 10001) {
            // Non-pet items paid by gift (pay type 0) cannot be given, so only a toast is shown.
            if (selectedOrnament.getPayType() == 0) {
                showToast(R.string.only_gold_coin);
                return;
            }
        } else {
            boolean isVip = VipManager.INSTANCE.getLoading().get();
            int goldValue = selectedOrnament.getGoldValue();
            int vipPrice = selectedOrnament.getVipPrice();
            // Same price rule as isShowVipPrice, without the buy-page check: a VIP pays the VIP
            // price when it differs from gold.
            int cost = isVip && (goldValue != vipPrice) ? selectedOrnament.getVipPrice() : selectedOrnament.getGoldValue();
            if (selectedOrnament.getPayType() == 1) {
                List<PetShard> petShardList = MasterManager.getMaster().getPetShardList();
                int currentCount = 0;
                PetCommodityInfo bean = (PetCommodityInfo) selectedOrnament.getBean();
                if (bean != null) {
                    // 取第一个同类碎片的数量，没有则为 0
                    for (PetShard petShard : petShardList) {
                        if (petShard.getPetType() == bean.getShardType()) {
                            currentCount = petShard.getPetShardCount();
                            break;
                        }
                    }
                    if(currentCount < cost) {
                        OrnamentHelper.createNotEnoughDialog(getContext()).show();
                        return;
                    }
                }
            }
        }
        // The coin check runs only for pet items not paid by shards; a true result from CoinShop
        // stops the flow before the selector opens.
        if (mOrnamentType != 2701 &&
                mOrnamentType == 10001 &&
                selectedOrnament.getPayType() != 1
                && CoinShop.checkTotalCoinsOrShowDialog(getContext(), selectedOrnament.getGoldValue())) {
            return;
        }

        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = AppContext.getApplication().getString(R.string.vst_string_give_friend);
        options.buttonTitle = getString(R.string.vst_string_gift_giving_tip);
        options.count = 1;
        int type = 4;
        if (selectedOrnament.getOrnamentType() == 10001) {
            type = 5;
        } else if (mOrnamentType == 2701) {
            options.topTitle = AppContext.getApplication().getString(R.string.vst_string_select_give_user);
            options.count = 1;
            options.showTopButton = true;
            options.showSearch = false;
            options.showMaster = true;
        }
        FriendSelectorUI.startActivity(getActivity(), options, type, selectedOrnament);
    }

    /**
     * Shows one row offering the other pay type; tapping it toggles the pay type between 0 and 1
     * and redraws the panel.
     */
    private void popupPayTypeSelect() {
        IOrnament selectedOrnament = getStore().getSelectedOrnament();
        LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ornament_popup_buy_options, null);
        // Width 94dp and focusable; the background drawable lets a touch outside dismiss the
        // window.
        PopupWindow popupWindow = new PopupWindow(container, ViewHelper.dp2px(getContext(), 94), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_ornament_buy_option, null);
        WebImageProxyView icon = root.findViewById(R.id.iv_type_icon);
        if (selectedOrnament.getGoldValue() == 0) {
            selectedOrnament.setPayType(0);
        } else if (selectedOrnament.getGoldValue() == 0) {
            selectedOrnament.setPayType(1);
        }
        // 弹窗展示的是可切换到的另一种支付方式
        String buyValue = "", payType = "";
        switch (selectedOrnament.getPayType()) {
            case 0:
                payType = AppContext.getApplication().getString(R.string.vst_string_my_wallet_coin_num);
                buyValue = selectedOrnament.getGoldValue() + payType;
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.icon_shop_coin_padding, icon);
                break;
            case 1:
                buyValue = "x " + selectedOrnament.getGiftValue();
                ImageLoader2.getGiftImageLoader().displayGiftIcon(selectedOrnament.getGiftId(), "m", icon);
                break;
        }
        container.addView(root);
        ((TextView) root.findViewById(R.id.tv_type_value)).setText(buyValue);
        root.setOnClickListener(v -> {
            if (selectedOrnament.getPayType() == 0) {
                selectedOrnament.setPayType(1);
            } else {
                selectedOrnament.setPayType(0);
            }
            updateSelectedLayout(selectedOrnament.getOrnamentId(), selectedOrnament.getOrnamentType(), false);
            popupWindow.dismiss();
        });
        // The negative offsets lift the popup above the price text rather than under it.
        popupWindow.showAsDropDown(mTvBuyType, ViewHelper.dp2px(getContext(), -32),
                ViewHelper.dp2px(getContext(), -75), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Lists one row per PayOption; picking one copies its duration, gift value, gold and VIP price
     * into the selection and redraws the panel.
     */
    private void popupDurationSelect() {
        IOrnament selectedOrnament = getStore().getSelectedOrnament();
        LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ornament_popup_buy_options, null);
        container.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.common_horizontal_divider));
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setDividerPadding(ViewHelper.dp2px(getContext(), 8));
        PopupWindow popupWindow = new PopupWindow(container, ViewHelper.dp2px(getContext(), 94), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        for (final PayOption option : selectedOrnament.getOptions()) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.item_ornament_buy_option, null);
            root.findViewById(R.id.iv_type_icon).setVisibility(View.GONE);
            // Duration 0 shows the never-expires text, others show the day count.
            if (option.getDuration() == 0) {
                ((TextView) root.findViewById(R.id.tv_type_value)).setText(
                        getString(R.string.vst_string_forever));
            } else {
                ((TextView) root.findViewById(R.id.tv_type_value)).setText(option.getDuration() + getString(R.string.day));
            }
            root.setOnClickListener(v -> {
                selectedOrnament.setDuration(option.getDuration());
                selectedOrnament.setGiftValue(option.getGiftValue());
                selectedOrnament.setGoldValue(option.getGoldValue());
                selectedOrnament.setVipPrice(option.getVipPrice());
                updateSelectedLayout(selectedOrnament.getOrnamentId(), selectedOrnament.getOrnamentType(), false);
                popupWindow.dismiss();
            });
            container.addView(root);
        }
        // Lifts the popup 44dp per row plus 40dp above the duration text; 3 options give an offset
        // of -172dp.
        popupWindow.showAsDropDown(mTvDuration, 0,
                ViewHelper.dp2px(getContext(), -44 * selectedOrnament.getOptions().size() - 40), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 装扮类型转换为加载器 id，不支持的类型返回 -1
     */
    private int transOrnamentType2LoaderId(int ornamentType) {
        // Every category handled in initView has an entry here; refreshData and handleMessage also
        // rely on it to find the loader.
        switch (ornamentType) {
            case 1:
                return 3;
            case 2:
                return 6;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 2;
            case 7:
                return 9;
            case 8:
                return 11;
            case 2701:
                return 8;
            case 10000:
                return 1;
            case 10001:
                return 7;
            default:
                return -1;
        }
    }

    private String getFormatDt(long dt) {
        Calendar calendar = Calendar.getInstance();
        // The timestamp is in seconds, formatted in the device's default time zone; Calendar.MONTH
        // counts from 0, hence the +1.
        calendar.setTime(new Date(TimeUnit.SECONDS.toMillis(dt)));
        return getContext().getString(R.string.vst_string_date_simple_day_of_month,
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Reloads without a reset, unlike initData; it runs when the exchange countdown ends.
     */
    void refreshData() {
        DataLoader loader = OrnamentProviderRegistry.instance.findProvider(transOrnamentType2LoaderId(this.mOrnamentType));
        if (loader != null) {
            loader.loadData(true, true);
        }
    }

    private boolean isBuyPet(GivePetInfo givePetInfo) {
        int userId = MasterManager.getMasterId();
        int giverId = givePetInfo.getGiverId();
        int receiverId = givePetInfo.getReceiverId();
        // True only when the master is both giver and receiver, that is, a purchase for oneself.
        return (giverId == userId) && (receiverId == userId);
    }

    private void setPetType(int petType) {
        // Tapping the current tab does nothing, which avoids a needless reload.
        if (petType == mPetType) return;
        mPetType = petType;
        // Only the third tab shows the extra description.
        if (petType == 2) {
            mPetDesc.setVisibility(View.VISIBLE);
        } else {
            mPetDesc.setVisibility(View.GONE);
        }
        // The chosen tab gets dark text on yellow, the others the title color on a transparent
        // background; the loop assumes exactly three tabs.
        for (int i = 0; i < 3; i++) {
            RTextView view = tabs.get(i);
            if (i == petType) {
                view.getHelper().setTextColorNormal(Color.parseColor("#FF323232"));
                view.getHelper().setBackgroundColorNormal(Color.parseColor("#FFD534"));
            } else {
                if (getContext() != null) {
                    view.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.vst_title));
                }
                view.getHelper().setBackgroundColorNormal(Color.parseColor("#00000000"));
            }
        }
        // Reloads the grid with the local ornaments for the new tab.
        updateData();
    }

    private void showPetFragmentsTipDialog() {
        // Title-only alert shown on the top activity under the tag "alert_unlock_tips_dialog"; its
        // confirm callback does no work of its own.
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_best_friend_unlock_tips);
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation, new YWAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(View v, boolean isLongClick) {

            }
        });
        builder.create(true).show(AppContext.getTopActivity(),
                "alert_unlock_tips_dialog");
    }

    private void handlePetGiveResult(int result, @NonNull GivePetInfo giveInfo) {
        dismissWaitingDialog();
        boolean buyPet = isBuyPet(giveInfo);
        // Success and 1090018 toast differently for buying for oneself and for giving; 1020054 has
        // one toast, and any other code only closes the waiting dialog.
        switch (result) {
            case 0: {
                if (buyPet) {
                    showToast(R.string.vst_string_buying_tips_success);
                } else {
                    showToast(R.string.vst_string_gift_giving_success);
                }
                break;
            }
            case 1020054: {
                showToast(getString(R.string.vst_string_pet_give_limit_area));
                break;
            }
            case 1090018: {
                if (buyPet) {
                    showToast(getString(R.string.vst_string_pet_buy_limit_count));
                } else {
                    showToast(getString(R.string.vst_string_pet_give_limit_count));
                }
                break;
            }
        }
    }
}
