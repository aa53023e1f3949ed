/*
 * Shows a details dialog for one ornament passed in the fragment arguments, letting the user
 * preview it, buy or use it, send it to a friend as a gift, or exchange it for shards. onCreate
 * reads the ornament and its source into fields; onCreateView then inflates the layout, binds
 * views and calls setData, which loads the preview, sizes its frame and fills in price and button
 * state. The isBuy flag, flipped by the switch button through a ViewFlipper, decides whether the
 * main button buys or gifts and whether VIP prices apply. Picking a pay option writes its duration
 * and prices back into the ornament object, and the gift flow ends in onActivityResult with a
 * confirmation dialog that calls the store's buy.
 */
package ornament;

import kotlin.jvm.functions.Function1;

import app.friend.manager.FriendManager;

import toast.ToastUtils;

import app.feature.VipManager;

import ornament.cache.OrnamentHelper;
import ornament.cache.EnterRoomEffectManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.web.RoomEffectWebApi;

import app.context.AppContext;
import app.gift.ImageLoader2;

import apprentice.ornament.ApprenticeOrnamentUtil;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialog;

import config.ConfigManager2;

import friend.FriendSelectorUI;

import numberformat.CoinShop;

import image.view.WebImageProxyView;

import java.util.Locale;

import kotlin.Unit;

import ornament.adapter.PayOptionAdapter;
import ornament.card.OrnamentCardDialog;
import ornament.model.IOrnament;
import ornament.model.beans.OperateState;
import ornament.model.beans.PayOption;

public class MyOtherDialog extends YWDialog implements View.OnClickListener {

    /**
     * Preview frame sizes in dp, converted to pixels in setViewLayParams; NORMAL is the fallback
     * height for every ornament type not special-cased there.
     */
    private static final int ORNAMENT_HEIGHT_NORMAL = 160;
    private static final int ORNAMENT_HEIGHT_BUBBLE = 100;
    private static final int ORNAMENT_WIDTH_BUBBLE = 207;
    private static final int ORNAMENT_HEIGHT_ENTER_ROOM_SE = 80;

    /**
     * Request code that onActivityResult matches to handle the friend picker's result for a gift.
     */
    private static final int RC_SEND_GIFT = 1000;

    private IOrnament mIOrnament;
    /**
     * Source of the dialog; the value 1 sends setData down the shard-exchange path and skips the
     * buy and gift setup.
     */
    private int mFrom;

    private WebImageProxyView mIconImg;
    private LinearLayout mLinearLayoutMoney;
    private TextView mTvPrice, mTvAnim, mTvSwitch, mBtnBuy;
    private TextView mEnterRoomSE;
    private TextView mTvVipIndicate;
    private ViewFlipper mViewFlipper;
    private TextView mTitle;
    private PayOption mPayOption;
    private PayOption mPayOptionDay;
    private ImageView mIvPayIcon;
    private Button mBtExchange;
    private RelativeLayout mImageRelativeLayout;
    /**
     * True while the buy page of the flipper is showing, false on the gift page; it changes the
     * main button's text and action and turns VIP pricing off in gift mode.
     */
    private boolean isBuy = true;
    private PayOptionAdapter mPayOptionAdapter;
    private YWRecyclerView mPayOptionRecyclerView;
    /**
     * Adapter click callback; it is a Function1 returning Unit, so applyPayOption returns
     * Unit.INSTANCE to fit that shape.
     */
    private Function1<PayOption, Unit> onPayOptionItemClick = (option) -> applyPayOption(option);

    /**
     * Bundle keys shared by showDialog, which writes them, and getLocalData, which reads them
     * back.
     */
    public static String EXTRA_KEY_ORNAMENT = "ornament";
    public static String EXTRA_KEY_FROM = "from";

    /**
     * With no arguments bundle, mIOrnament stays null and setData later returns before touching
     * any view.
     */
    private void getLocalData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt(EXTRA_KEY_FROM);
            mIOrnament = (IOrnament) bundle.getSerializable(EXTRA_KEY_ORNAMENT);
        }
    }

    /**
     * The first tv_buy found becomes mBtnBuy; switchBuyAndGift later looks it up again inside
     * whichever flipper page is current.
     */
    private void initView(View view) {
        mTvAnim = view.findViewById(R.id.review_anim);
        mIconImg = view.findViewById(R.id.img_ornament_pic);
        mImageRelativeLayout = view.findViewById(R.id.rl_img);
        mEnterRoomSE = view.findViewById(R.id.tv_enter_room_se);
        mLinearLayoutMoney = view.findViewById(R.id.ll_money);
        mBtnBuy = view.findViewById(R.id.tv_buy);
        mTvSwitch = view.findViewById(R.id.tv_switch);
        mTvPrice = view.findViewById(R.id.tv_price);
        mTvVipIndicate = view.findViewById(R.id.tv_vip_price_vip_indicate);
        mTitle = view.findViewById(R.id.tv_title);
        mPayOptionRecyclerView = view.findViewById(R.id.pay_option_recycler_view);
        mBtExchange = view.findViewById(R.id.bt_exchange);
        mIvPayIcon = view.findViewById(R.id.iv_pay_icon);
        mViewFlipper = view.findViewById(R.id.flipper);
    }

    /**
     * The VIP price applies only in buy mode, for a VIP flag, and when it differs from the gold
     * price; e.g. gold 300, VIP 240, isBuy true gives true, but the same option on the gift page
     * gives false.
     */
    private boolean isShowingVipIndicate(@Nullable PayOption option, boolean isVip) {
        if (option == null) {
            return false;
        }
        int originalPrice = option.getGoldValue();
        int vipPrice = option.getVipPrice();
        return isBuy && isVip && originalPrice != vipPrice;
    }

    /**
     * Runs when the user picks a chip in the multi-option list, so it only fires once
     * showOrnamentNeed has built mPayOptionAdapter.
     */
    private Unit applyPayOption(PayOption option) {
        // Copies the chosen option into the ornament so later purchase code reading mIOrnament
        // sees this duration and these prices.
        mIOrnament.setDuration(option.getDuration());
        mIOrnament.setGiftValue(option.getGiftValue());
        mIOrnament.setGoldValue(option.getGoldValue());
        mIOrnament.setVipPrice(option.getVipPrice());

        // The flag read from VipManager.getLoading() is what the code passes as the VIP argument
        // to obtainPrice.
        boolean loading = VipManager.INSTANCE.getLoading().get();
        int price = obtainPrice(option, loading);

        String priceText;
        if (option.isPermanent()) {
            priceText = String.format(Locale.ENGLISH, getString(R.string.pay_value_permanent), price);
        } else {
            priceText = String.format(Locale.ENGLISH, getString(R.string.pay_value_and_duration_with_day), price, option.getDuration());
        }
        mTvPrice.setText(priceText);
        // notifyDataSetChanged redraws every chip so the old selection's highlight clears as well.
        mPayOptionAdapter.setSelectedOption(option);
        mPayOptionAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    /**
     * Picks the displayed price by the same rule as isShowingVipIndicate, so the indicator and the
     * number stay consistent; e.g. gold 300 and VIP 240 show 240 only when the indicator is shown.
     */
    private int obtainPrice(PayOption option, boolean isVip) {
        if (isShowingVipIndicate(option, isVip)) {
            return option.getVipPrice();
        } else {
            return option.getGoldValue();
        }
    }

    /**
     * 赠送薄礼
     */
    private void sendGift() {
        // Works on the store's selected ornament, not on mIOrnament, so the gift reflects whatever
        // the store holds as selected.
        IOrnament ornament = OrnamentHelper.getStore().getSelectedOrnament();
        if (ornament == null) {
            return;
        }

        // Pay type 0 stops the gift here with a toast; other pay types go on to the coin check.
        if (ornament.getPayType() == 0) {
            ToastUtils.showResourceDefault(R.string.only_can_buy_by_coins);
            return;
        }

        // The friend picker opens only when CoinShop.checkTotalCoinsOrShowDialog returns false for
        // the ornament's gold value; it is asked for exactly one friend.
        if (!CoinShop.checkTotalCoinsOrShowDialog(getActivity(), ornament.getGoldValue())) {
            FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
            options.topTitle = AppContext.getApplication().getString(R.string.vst_string_give_friend);
            options.buttonTitle = getString(R.string.vst_string_gift_giving_tip);
            options.count = 1;
            FriendSelectorUI.startActivity(getActivity(), options, 3, ornament);
        }
    }

    /**
     * Order matters: the icon, frame size, title and preview button are set for every source, then
     * either the shard path ends the setup, or the need, buy-state and availability steps run in
     * turn, each able to overwrite the button text and background set by the one before.
     */
    private void setData() {
        if (mIOrnament == null || mIconImg == null) {
            return;
        }

        showIcon();

        setViewLayParams();

        mTitle.setText(mIOrnament.getName());

        //判断掌掌龙是否显示互动特效按钮
        setTvAnimShow();

        if (mFrom == 1) {
            showByShard();
            return;
        }

        showOrnamentNeed();

        showBuyState();

        showIsAvailable();

    }

    /**
     * Shows a placeholder background first, then the effect bean is loaded by ornament id and its
     * large image fetched; only a non-null drawable replaces the placeholder and gets the name
     * text drawn on it, so a failed load leaves the placeholder in place.
     */
    private void setEnterRoomSE() {
        mEnterRoomSE.setBackgroundResource(R.drawable.default_avatar_failed);
        final int id = mIOrnament.getOrnamentId();
        EnterRoomEffectManager.INSTANCE.load(id, true, bean -> {
            ImageLoader2.enterRoomEffectLoader().loadDrawable(bean, RoomEffectWebApi.LoadType.ImageBig, true,
                    drawable -> {
                        if (drawable != null) {
                            mEnterRoomSE.setBackground(drawable);
                            RoomEffectWebApi.INSTANCE.setEnterRoomNameText(
                                    mEnterRoomSE, 0, bean, "LEMO");
                        }
                    });
        });

    }

    /**
     * The preview button is hidden for type 10000 and for type 7 whose special effect type is 0;
     * every other combination shows it.
     */
    private void setTvAnimShow() {
        if (mIOrnament.getOrnamentType() == 10000
                || (mIOrnament.getOrnamentType() == 7 && mIOrnament.getSpecialEffectType() == 0)) {
            mTvAnim.setVisibility(View.GONE);
        } else {
            mTvAnim.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置view 的Params 和位置
     */
    private void setViewLayParams() {
        // Height and width are chosen per ornament type: type 4 is half the screen width minus
        // 8dp, e.g. a 1080px screen at density 3 gives (1080 - 24) / 2 = 528px; type 10000 is
        // 100dp by 207dp; type 7 is 80dp high and wraps its content; all others are 160dp high and
        // fill the width.
        int navHeight;

        Context context = AppContext.getApplication();

        navHeight = ViewHelper.dp2px(context, ORNAMENT_HEIGHT_NORMAL);

        if (mIOrnament.getOrnamentType() == 4) {
            navHeight = (ViewHelper.getDefaultDisplayWidth(context) - ViewHelper.dp2px(context, 8)) / 2;
        } else if (mIOrnament.getOrnamentType() == 10000) {
            navHeight = ViewHelper.dp2px(context, ORNAMENT_HEIGHT_BUBBLE);
        } else if (mIOrnament.getOrnamentType() == 7) {
            navHeight = ViewHelper.dp2px(context, ORNAMENT_HEIGHT_ENTER_ROOM_SE);
        }

        int navWidth = ViewGroup.LayoutParams.MATCH_PARENT;

        if (mIOrnament.getOrnamentType() == 10000) {
            navWidth = ViewHelper.dp2px(context, ORNAMENT_WIDTH_BUBBLE);
        } else if (mIOrnament.getOrnamentType() == 7) {
            navWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(navWidth, navHeight);

        // A 4dp margin on all sides plus horizontal centering keeps fixed-width previews such as
        // the 207dp bubble centered in the row.
        int padding = ViewHelper.dp2px(context, 4);
        params.setMargins(padding, padding, padding, padding);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mImageRelativeLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        mImageRelativeLayout.setLayoutParams(params);
    }

    /**
     * Wires only the first page's buttons; after a flip, switchBuyAndGift re-registers listeners
     * on the flipper.
     */
    private void setonClickListener() {
        mTvAnim.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        mTvSwitch.setOnClickListener(this);
    }

    /**
     * Called from setData and again after every flip, so each case sets the button for both values
     * of isBuy; a buttonType outside the listed cases leaves the button as it was.
     */
    private void showBuyState() {
        OperateState operateState = OrnamentHelper.findOperateState(mIOrnament.getOrnamentId(), mIOrnament.getOrnamentType());

        // Reset first because cases 12 and 7 switch the price colour, and a later call with
        // another state must not keep it.
        mTvPrice.setTextColor(AppContext.getColorOfTop(R.color.vst_title));

        switch (operateState.buttonType) {
            case 9:
                // A VIP user gets the free-use label when the gold value is at or below the
                // configured limit, 200 if unset; e.g. a 150-gold ornament qualifies, a 250-gold
                // one does not.
                if (MasterManager.getMaster().isVip() && mIOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                    mBtnBuy.setText(R.string.buy_button_use_by_free);
                    mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_yellow);
                } else {
                    mBtnBuy.setText(isBuy ? R.string.vst_string_buy_button_buy : R.string.vst_string_ornament_give_a_gift);
                    mBtnBuy.setBackgroundResource(isBuy ? R.drawable.ornament_btn_buy_red : R.drawable.btn_bg_ornament_gift_with_radius);
                    mBtnBuy.setTextColor(AppContext.getColorOfTop(isBuy ? R.color.common_text_black : R.color.white));
                }

                mBtnBuy.setEnabled(true);

                // The coin icon marks the price row as a gold price for this state.
                mIvPayIcon.setImageResource(R.drawable.coin_yellow);
                break;
            case 8:
                if (MasterManager.getMaster().isVip() && mIOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                    mBtnBuy.setText(R.string.buy_button_use_by_free);
                } else {
                    mBtnBuy.setText(R.string.vst_string_cp_use);
                }

                // In gift mode the gift label replaces whichever use label was just set.
                if (!isBuy) {
                    mBtnBuy.setText(R.string.vst_string_ornament_give_a_gift);
                }
                mBtnBuy.setBackgroundResource(isBuy ? R.drawable.ornament_btn_buy_yellow : R.drawable.btn_bg_ornament_gift_with_radius);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.white));

                mBtnBuy.setEnabled(true);
                // The price row is hidden unless the ornament is bought with money (get type 1),
                // since this state's label carries no price.
                if (mIOrnament.getGetType() != 1) {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                }
                break;
            case 10:
                mBtnBuy.setText(isBuy ? R.string.vst_string_ornament_texture_cancel : R.string.vst_string_ornament_give_a_gift);
                mBtnBuy.setBackgroundResource(isBuy ? R.drawable.ornament_btn_buy_o : R.drawable.btn_bg_ornament_gift_with_radius);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(isBuy ? R.color.vst_content : R.color.white));

                mBtnBuy.setEnabled(true);
                if (mIOrnament.getGetType() != 1) {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                }
                break;
            case 12:
                mBtnBuy.setText(R.string.vst_string_ornament_unlock);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_red);

                mBtnBuy.setEnabled(true);
                // Without unlock text the price row is hidden; with it, the row is reused to show
                // that text with the unlock icon instead of a price.
                if (TextUtils.isEmpty(mIOrnament.getGetText())) {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                } else {
                    mLinearLayoutMoney.setVisibility(View.VISIBLE);
                    mTvPrice.setText(mIOrnament.getGetText());
                    mTvPrice.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                    mIvPayIcon.setImageResource(R.drawable.icon_ornament_unlock);
                }
                break;
            case 7:
                mBtnBuy.setText(R.string.vst_string_buy_button_unlock);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.vst_content));

                // This state shows the unlock label but leaves the button disabled, unlike case
                // 12.
                mBtnBuy.setEnabled(false);
                if (TextUtils.isEmpty(mIOrnament.getGetText())) {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                } else {
                    mLinearLayoutMoney.setVisibility(View.VISIBLE);
                    mTvPrice.setText(mIOrnament.getGetText());
                    mTvPrice.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                    mIvPayIcon.setImageResource(R.drawable.icon_ornament_unlock);
                }
                break;
            case 13:
                mBtnBuy.setText(R.string.vst_string_open_wealth_feedback);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_open_feedback);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.white));

                mBtnBuy.setEnabled(true);
                mLinearLayoutMoney.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Shard source: hides the buy and gift flipper and shows the exchange button instead.
     */
    private void showByShard() {
        mViewFlipper.setVisibility(View.GONE);
        mBtExchange.setVisibility(View.VISIBLE);
        mBtExchange.setOnClickListener(this);

        mIvPayIcon.setImageResource(R.drawable.apprentice_shop_shard_small);

        // Each option overwrites the price text and the exchange button's selected state, so the
        // last option in the list decides what is shown; the selected state is what onClick later
        // checks before allowing an exchange.
        for (PayOption payOption : mIOrnament.getOptions()) {
            mBtExchange.setSelected(ApprenticeOrnamentUtil.isShardSufficient(payOption.getShardValue()));
            if (payOption.isPermanent()) {
                mTvPrice.setText(String.format(Locale.ENGLISH, AppContext.getString2(R.string.pay_value_permanent), payOption.getShardValue()));
            } else {
                mTvPrice.setText(String.format(Locale.ENGLISH, AppContext.getApplication().getString(R.string.pay_value_and_duration_with_day), payOption.getShardValue(), payOption.getDuration()));
            }
        }
    }

    /**
     * Packs the ornament and source into the arguments so getLocalData can read them when the
     * fragment is created.
     */
    public static MyOtherDialog showDialog(FragmentActivity activity, IOrnament iOrnament, int from) {
        MyOtherDialog dialog = new MyOtherDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_FROM, from);
        bundle.putSerializable(EXTRA_KEY_ORNAMENT, iOrnament);
        dialog.setArguments(bundle);
        dialog.show(activity, "MyOtherDialog");
        return dialog;
    }

    /**
     * Type 10000 loads a bubble image, type 7 draws the entry effect through setEnterRoomSE, and
     * every other type uses the ornament loader on the image view.
     */
    private void showIcon() {
        if (mIOrnament.getOrnamentType() == 10000) {
            ImageLoader2.bubbleLoader().loadBubble(mIOrnament.getOrnamentId(), mIconImg);
        } else if (mIOrnament.getOrnamentType() == 7) {//入场特效
            setEnterRoomSE();
        } else {
            ImageLoader2.ornamentLoader().loadOrnament(mIOrnament.getOrnamentId(), mIconImg);
        }
    }

    /**
     * Runs last in setData, so for an owned ornament its cancel or use label wins over what the
     * need and buy-state steps chose.
     */
    private void showIsAvailable() {
        if (mIOrnament.isAvailable()) {
            if (mIOrnament.isUsing()) {
                mBtnBuy.setText(getString(R.string.vst_string_ornament_texture_cancel));
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
            } else {

                // Same VIP free-use threshold as in showBuyState, with a default of 200 gold.
                if (MasterManager.getMaster().isVip() && mIOrnament.getGoldValue() <= ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                    mBtnBuy.setText(R.string.buy_button_use_by_free);
                } else {
                    mBtnBuy.setText(R.string.vst_string_cp_use);
                }

                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_yellow);
            }
        }
    }

    private void showOrnamentNeed() {
        // Get type 1 means a paid ornament: the switch to gift mode is offered and prices are
        // shown.
        if (mIOrnament.getGetType() == 1) {
            //购买
            mTvSwitch.setVisibility(View.VISIBLE);

            int optionSize = mIOrnament.getOptions().size();
            // With several options a horizontal chip list appears with the first option
            // preselected; its price text only updates once the user taps a chip through
            // applyPayOption.
            if (optionSize > 1) {
                mPayOptionRecyclerView.setVisibility(View.VISIBLE);
                mPayOptionRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                mPayOptionAdapter = new PayOptionAdapter(onPayOptionItemClick);
                mPayOptionAdapter.setItems2(mIOrnament.getOptions());
                mPayOptionAdapter.setSelectedOption(mIOrnament.getOptions().get(0));
                mPayOptionRecyclerView.setAdapter(mPayOptionAdapter);
            } else if (optionSize > 0) {
                mPayOptionRecyclerView.setVisibility(View.GONE);
                PayOption payOption = mIOrnament.getOptions().get(0);

                if (payOption.getShardValue() > 0) {
                    mTvSwitch.setVisibility(View.GONE);
                    mBtnBuy.setVisibility(View.VISIBLE);
                    mBtnBuy.setBackgroundResource(R.drawable.selector_apprentice_shard_exchange);
                    mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.selector_apprentice_exchange));
                    mBtnBuy.setText(AppContext.getString2(R.string.vst_string_farm_gift_exchange));
                } else {
                    // The single option is kept in mPayOption when permanent or in mPayOptionDay
                    // when timed, so switchBuyAndGiftPrice can recompute its price after a flip.
                    boolean loading = VipManager.INSTANCE.getLoading().get();
                    int price = obtainPrice(payOption, loading);
                    mTvVipIndicate.setVisibility(isShowingVipIndicate(payOption, loading) ? View.VISIBLE : View.GONE);
                    if (payOption.isPermanent()) {
                        mPayOption = payOption;

                        mTvPrice.setText(String.format(Locale.ENGLISH, mTvPrice.getContext().getString(R.string.pay_value_permanent), price));
                        mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_red);
                    } else {
                        mPayOptionDay = payOption;
                        mTvPrice.setText(String.format(Locale.ENGLISH, mTvPrice.getContext().getString(R.string.pay_value_and_duration_with_day), price, payOption.getDuration()));
                        mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_red);
                    }
                }
            }
        } else {
            // Non-paid ornaments never show the VIP indicator or the gift switch; get types 2, 3
            // and 4 all show the not-yet-unlocked label.
            mTvVipIndicate.setVisibility(View.GONE);
            mTvSwitch.setVisibility(View.GONE);
            if (mIOrnament.getGetType() == 3) {
                //不可赠送
                mTvSwitch.setVisibility(View.GONE);
                mBtnBuy.setText(getString(R.string.not_reached_unlock));
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
            } else if (mIOrnament.getGetType() == 2) {
                //不可赠送
                mTvSwitch.setVisibility(View.GONE);
                mBtnBuy.setText(getString(R.string.not_reached_unlock));
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
            } else if (mIOrnament.getGetType() == 4) {
                mTvSwitch.setVisibility(View.GONE);

                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
                mBtnBuy.setText(getString(R.string.not_reached_unlock));
            }
        }
    }

    /**
     * 切换购买与赠送
     */
    private void switchBuyAndGift() {
        // The animation direction follows the page being left: from buy it slides up to the next
        // page, from gift it slides down to the previous one.
        if (isBuy) {
            mViewFlipper.setInAnimation(requireActivity(), R.anim.push_up_in);
            mViewFlipper.setOutAnimation(requireActivity(), R.anim.push_up_out);
            mViewFlipper.showNext();
        } else {
            mViewFlipper.setInAnimation(requireActivity(), R.anim.push_down_in);
            mViewFlipper.setOutAnimation(requireActivity(), R.anim.push_down_out);
            mViewFlipper.showPrevious();
        }
        // The flag is toggled only after the flip, so showBuyState below already sees the new
        // mode.
        this.isBuy = !isBuy;
        // The button is looked up again in the now-visible page, because each flipper page has its
        // own tv_buy.
        mBtnBuy = mViewFlipper.getCurrentView().findViewById(R.id.tv_buy);
        showBuyState();
        // Hands this dialog to ViewHelper for the flipper's children, so buttons on the newly
        // shown page also route to onClick.
        ViewHelper.setOnClickListenerForLeafChildren(mViewFlipper, this);
    }

    /**
     * @see #switchBuyAndGift
     */
    private void switchBuyAndGiftPrice() {
        // Runs right after switchBuyAndGift, so isBuy is already the new mode; since
        // isShowingVipIndicate checks isBuy, passing true here yields the VIP price on the buy
        // page and the gold price on the gift page.
        if (VipManager.INSTANCE.getLoading().get()) {
            PayOption option = null;
            // Looks for a price source in order: the single permanent option, the single timed
            // option, then the chip list's current selection; with none, the price text is left as
            // it is and the indicator is hidden because a null option gives false.
            if (mPayOption != null) {
                int price = obtainPrice(mPayOption, true);

                mTvPrice.setText(String.format(Locale.ENGLISH, getString(R.string.pay_value_permanent), price));
                option = mPayOption;
            } else if (mPayOptionDay != null) {
                int price = obtainPrice(mPayOptionDay, true);
                mTvPrice.setText(String.format(Locale.ENGLISH, getString(R.string.pay_value_and_duration_with_day), price, mPayOptionDay.getDuration()));
                option = mPayOptionDay;
            } else if (mPayOptionAdapter != null && mPayOptionAdapter.getSelectedOption() != null) {
                option = mPayOptionAdapter.getSelectedOption();
                int price = obtainPrice(option, true);

                String priceText;
                if (option.isPermanent()) {
                    priceText = String.format(Locale.ENGLISH, getString(R.string.pay_value_permanent), price);
                } else {
                    priceText = String.format(Locale.ENGLISH, getString(R.string.pay_value_and_duration_with_day), price, option.getDuration());
                }
                mTvPrice.setText(priceText);
            }
            mTvVipIndicate.setVisibility(isShowingVipIndicate(option, true) ? View.VISIBLE : View.GONE);
        } else {
            // When the VIP flag is off, only the indicator is hidden and the price text stays
            // unchanged.
            mTvVipIndicate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with exactly one picked friend id goes on; cancelled or
        // multi-friend picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_SEND_GIFT:
                int[] friendListResult = data.getIntArrayExtra("friend_selector_userid_list");
                if (friendListResult == null || friendListResult.length != 1) {
                    return;
                }

                IOrnament ioOrnament = OrnamentHelper.getStore().getSelectedOrnament();
                if (ioOrnament != null) {
                    // Only pay type 1 gets a confirmation dialog; other pay types fall through
                    // without action.
                    if (ioOrnament.getPayType() == 1) {

                        String friendName = FriendManager.getDisplayName(friendListResult[0]);
                        // The prompt starts with the formatted gold value, then the friend's name
                        // is appended and coloured by a span running from the prompt's end to the
                        // new end of the text, followed by the closing text.
                        String prompt = String.format(getString(R.string.sure_to_give), ioOrnament.getGoldValue());
                        SpannableStringBuilder builder = new SpannableStringBuilder(prompt);
                        int sourceLength = builder.length();
                        builder.append(friendName);
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.v5_theme_color)), sourceLength, builder.length(), 0);
                        builder.append(AppContext.getApplication().getString(R.string.what));

                        FragmentActivity activity = getActivity();
                        AlertDialogEx.Builder alertBuilder = new AlertDialogEx.Builder(activity);
                        alertBuilder.setTitle(R.string.common_prompt);
                        alertBuilder.setMessage(builder);
                        alertBuilder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                            // The network is checked when OK is tapped rather than when the dialog
                            // is built, so a connection lost in between still shows the toast
                            // instead of calling buy.
                            if (!NetworkHelper.isConnected(getActivity())) {
                                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
                            } else {
                                // The duration is cast to int before being passed to the store's
                                // buy with the type, id, pay type and picked friend id.
                                OrnamentHelper.getStore().buy(ioOrnament.getOrnamentType(), ioOrnament.getOrnamentId(),
                                        ioOrnament.getPayType(), friendListResult[0], (int) ioOrnament.getOrnamentDuration());
                            }

                        });
                        alertBuilder.setNegativeButton(R.string.common_cancel, null);
                        Dialog dialog = alertBuilder.create();
                        dialog.setCancelable(true);
                        // Cancelable by the back key but not by touching outside, so a stray tap
                        // cannot dismiss the prompt.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.review_anim) {
            // Type 8 opens the card dialog for the current user; every other type opens MyAVGUi
            // for this ornament's id and type.
            if (mIOrnament != null && mIOrnament.getOrnamentType() == 8) {
                OrnamentCardDialog.show(AppContext.getTopActivity(), MasterManager.getMasterId(), mIOrnament.getOrnamentId());
            } else {
                MyAVGUi.startActivity(getContext(), mIOrnament.getOrnamentId(), mIOrnament.getOrnamentType());
            }

        } else if (id == R.id.bt_exchange) {
            // The exchange only proceeds when showByShard marked the button selected; this dialog
            // is dismissed before the exchange dialog is shown.
            if (mBtExchange.isSelected()) {
                dismissAllowingStateLoss();
                ApprenticeOrnamentUtil.createExchangeDialog(mIOrnament).show(requireActivity(), "");
            }
        } else if (id == R.id.tv_buy) {
            // On the gift page the button sends a gift instead of buying.
            if (!isBuy) {
                sendGift();
                return;
            }
            OrnamentHelper.handleSelectedClick(getActivity());

            // After the store handles the selected ornament, get type 3 also closes this dialog;
            // other get types leave it open.
            if (mIOrnament.getGetType() == 3) {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.tv_switch) {
            // The flip must run first, because switchBuyAndGiftPrice relies on the toggled isBuy
            // value.
            switchBuyAndGift();
            switchBuyAndGiftPrice();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here, before onCreateView, ensures mIOrnament is set when setData
        // runs.
        getLocalData();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view from super is what gets returned; the layout from setContentView is the one
        // bound, and if it is null no views are bound and setData never runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View contentView = setContentView(R.layout.dialog_other_dress_up);
        if (contentView != null) {
            initView(contentView);
            setonClickListener();
            setData();
        }
        return view;

    }
}
