/*
 * Shows one ornament in a full-screen dialog with the current user's avatar, its price or unlock
 * text, and one action button for buying, using, unlocking or gifting it. setOrnament and setFrom
 * must be called before the view is created, because onCreateView binds the views, wires the
 * clicks and then calls setData once, which reads both. With mFrom equal to 1 only the
 * shard-exchange layout is filled; otherwise showBuyNeed, showBuyState and showBuyIfAvailable run
 * in that order, and each may overwrite the button text and background set by the one before. A
 * ViewFlipper switches between a buy page and a gift page; the isBuy flag tracks which page is
 * shown and changes prices, labels and the click action. Guard avatars are fetched through a timed
 * transaction and applied on the UI thread.
 */
package ornament;

import kotlin.jvm.functions.Function1;

import toast.ToastUtils;

import app.feature.VipManager;

import avatar.OrnamentAvatarHelper;

import ornament.cache.OrnamentHelper;
import ornament.cache.UsableOrnamentCache;

import apprentice.ornament.ApprenticeOrnamentUtil;

import app.gift.ImageLoader2;

import app.context.AppContext;

import numberformat.CoinShop;

import config.ConfigManager2;

import app.request.UserProfileRequest;

import kotlin.Unit;

import logging.Logger2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.dialog.YWDialogFragment;

import friend.FriendSelectorUI;

import image.view.CircleWebImageProxyView;

import java.util.Locale;

import ornament.adapter.PayOptionAdapter;
import ornament.model.IOrnament;
import ornament.model.beans.OperateState;
import ornament.model.beans.PayOption;
import ornament.widget.OrnamentFlyView;

import profile.guard.model.GuardPos;
import profile.guard.model.UserGuard;
import profile.guard.model.UserGuardResponse;

public class MyOrnamentDialog extends YWDialogFragment implements View.OnClickListener {
    /**
     * Set to the master id in setData and passed to the avatar helper; reset to 0 in
     * onDestroyView.
     */
    private int mUserId;
    private OrnamentAvatarView mAvatarView;
    private ViewFlipper mFlipper;
    private View mView;
    private IOrnament mIOrnament;
    private RelativeLayout mLayoutOrnament;
    private Button mBtnClose, mBtExchange;
    /**
     * mBtnBuy starts as the first tv_buy found in the inflated layout and is re-pointed by
     * switchBuyAndGift to the tv_buy of whichever flipper page is current, so all later styling
     * goes to the visible button.
     */
    private TextView mBtnBuy, mTvSwitch;
    private TextView mTvTitle;
    /**
     * True while the buy page is shown and false on the gift page; switchBuyAndGift flips it, and
     * isShowingVipIndicate, showBuyState and onClick all branch on it.
     */
    private boolean isBuy = true;
    private LinearLayout mLinearLayoutMoney;
    private TextView mTvVipIndicate;
    private TextView mTvPrice;
    /**
     * A value of 1 selects the shard-exchange layout in setData; any other value runs the normal
     * purchase layout.
     */
    private int mFrom;
    private YWRecyclerView mPayOptionRecyclerView;
    private PayOptionAdapter mPayOptionAdapter;
    private OrnamentFlyView mOrnamentFlyView;
    private ImageView mIvPayIcon;
    private DisplayOptions mAvatarOpts;

    /**
     * Filled only by showBuyNeed when there is exactly one non-shard option: a timed option goes
     * here and a permanent one goes into mPayOption. switchBuyAndGiftPrice uses these to redraw
     * the price.
     */
    private PayOption mPayOptionDay;
    private PayOption mPayOption;

    //护卫头像
    private CircleWebImageProxyView guardLeftAvatar;
    private ImageView guardLeftDefault;
    private CircleWebImageProxyView guardRightAvatar;
    private ImageView guardRightDefault;

    /**
     * Kotlin-typed click callback handed to PayOptionAdapter; it casts the clicked item to
     * PayOption and forwards it.
     */
    private Function1<Object, Unit> onPayOptionItemClick = option -> onPayOptionSelected((PayOption) option);

    /**
     * Copies the chosen option's duration and prices into the ornament so later purchase code can
     * read them, then redraws the price. For example, gold 300 and VIP price 240, with the VIP
     * flag set on the buy page, gives 240 in the permanent or per-day template.
     */
    private Unit onPayOptionSelected(PayOption option) {
        // onDestroyView clears mIOrnament, so a click that arrives after that does nothing.
        if (mIOrnament == null) {
            return Unit.INSTANCE;
        }

        mIOrnament.setDuration(option.getDuration());
        mIOrnament.setGiftValue(option.getGiftValue());
        mIOrnament.setGoldValue(option.getGoldValue());
        mIOrnament.setVipPrice(option.getVipPrice());

        int price = obtainPrice(option, VipManager.INSTANCE.getLoading().get());
        String title;
        if (option.isPermanent()) {
            title = String.format(Locale.ENGLISH, getString(R.string.pay_value_permanent), price);
        } else {
            title = String.format(Locale.ENGLISH, getString(R.string.pay_value_and_duration_with_day), price, option.getDuration());
        }
        mTvPrice.setText(title);
        // 刷新状态
        mPayOptionAdapter.setSelectedOption(option);
        mPayOptionAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    /**
     * Opens a transaction named queryTopUserGuard with a 3000 timeout and sends the guard request
     * for the master user only when isRepeated() is false. Results go to guardCallback: status 0
     * with the response, -1 with null, or onTimeout.
     */
    private static void pullTopUserGuard(final cn.velmeria.common.torvedor.base.model.Callback<UserGuardResponse> guardCallback) {
        ClientTransaction transaction = TransactionManager.newTransaction("queryTopUserGuard", null, 3000, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCreated(Object o, boolean b) {
                Logger2.log("MyOrnamentDialog", String.format("Created.%s.%s", o, b));
            }

            @Override
            public void onTransactionCompleted(Object o, Object o1) {
                // 判断被查询者是不是本人
                if (guardCallback != null) {
                    // A non-null result is forwarded only when it describes the master user;
                    // results for any other id are dropped without a callback.
                    if (o1 != null) {
                        UserGuardResponse response = (UserGuardResponse) o1;
                        if (response.getBeQueryID() == MasterManager.getMasterId()) {
                            guardCallback.onCallback(response.getBeQueryID(), 0x0, response);
                        }
                    } else {
                        guardCallback.onCallback(MasterManager.getMasterId(), -0x1, null);
                    }
                }
            }

            @Override
            public void onTransactionTimeout(Object o) {
                // The timeout reports the master id, the same id the request was sent for.
                if (guardCallback != null) guardCallback.onTimeout(MasterManager.getMasterId());
            }
        });

        if (!transaction.isRepeated()) {
            UserProfileRequest.getTopUserGuard(MasterManager.getMasterId());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the fly animation and clears the ornament and user id, so late callbacks that
        // check mIOrnament exit early.
        super.onDestroyView();
        mOrnamentFlyView.stop();
        mIOrnament = null;
        mUserId = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists. It gets a transparent background,
        // full-screen size, 0.5 dim and centered gravity.
        Window window = getDialog().getWindow();
        if (window != null) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout params are ignored; window sizing is
        // handled in onStart.
        mView = inflater.inflate(R.layout.dialog_ornament, null);
        // Order matters: views must be bound before listeners and data use them, and setData comes
        // last because it touches every bound view.
        initView();
        setImageOptions();
        setOnClickListener();
        setData();
        return mView;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public void setOrnament(IOrnament ornament) {
        mIOrnament = ornament;
    }

    private void setImageOptions() {
        mAvatarOpts = ImageLoader2.getAvatarLoader().getAvatarOptions();
    }

    private void initView() {
        mLayoutOrnament = mView.findViewById(R.id.layout_ornament);
        mAvatarView = mView.findViewById(R.id.icon_avatar);
        mLinearLayoutMoney = mView.findViewById(R.id.ll_money);
        mBtnClose = mView.findViewById(R.id.btn_close);
        mBtnBuy = mView.findViewById(R.id.tv_buy);
        mTvSwitch = mView.findViewById(R.id.tv_switch);
        mTvVipIndicate = mView.findViewById(R.id.tv_vip_price_vip_indicate);
        mTvPrice = mView.findViewById(R.id.tv_price);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mPayOptionRecyclerView = mView.findViewById(R.id.pay_option_recycler_view);
        mOrnamentFlyView = mView.findViewById(R.id.ornament_fly_view);
        mIvPayIcon = mView.findViewById(R.id.iv_pay_icon);
        mBtExchange = mView.findViewById(R.id.bt_exchange);
        mFlipper = mView.findViewById(R.id.flipper);

        //护卫头像
        guardLeftAvatar = mView.findViewById(R.id.profile_user_card_friend_avatar_one);
        guardLeftDefault = mView.findViewById(R.id.profile_user_card_friend_select_one);
        guardRightAvatar = mView.findViewById(R.id.profile_user_card_friend_avatar_two);
        guardRightDefault = mView.findViewById(R.id.profile_user_card_friend_select_two);
    }

    /**
     * Only these four views get listeners here. The exchange button gets its listener in
     * showByApprentice, and after a flip every leaf view in the flipper is re-registered.
     */
    private void setOnClickListener() {
        mLayoutOrnament.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        mTvSwitch.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    private void setData() {
        // The user id is set before the null check, so it is valid even when there is no ornament
        // to show.
        mUserId = MasterManager.getMasterId();
        if (mIOrnament == null) return;

        // The callback moves to the UI thread via Dispatcher before touching views. Timeouts are
        // ignored, so the guard slots keep whatever the layout shows.
        pullTopUserGuard(new cn.velmeria.common.torvedor.base.model.Callback<UserGuardResponse>() {
            @Override
            public void onCallback(int timestamp, int status, UserGuardResponse o) {
                dispatchGuardResponse(timestamp, status, o);
            }

            @Override
            public void onTimeout(int timestamp) {

            }

            private void dispatchGuardResponse(int timestamp, int status, UserGuardResponse o) {
                Dispatcher.runOnUiThread(() -> applyGuardResponse(o));
            }

            private void applyGuardResponse(UserGuardResponse o) {
                updateGradeUserUI(o);
            }
        });

        // The string concatenation turns a null name into the text "null" instead of passing null.
        mTvTitle.setText("" + mIOrnament.getName());
        checkOrnamentTypeShow();
        // In apprentice mode the buy/gift sections are skipped entirely and showByApprentice fills
        // the shard price and exchange button.
        if (mFrom == 1) {
            showByApprentice();
        } else {
            showBuyNeed();
            showBuyState();
            showBuyIfAvailable();
        }
    }

    private void initAvatar(int ornamentId) {
        OrnamentAvatarHelper.showOrnament(mUserId, ornamentId, mAvatarView, "s");
    }

    /**
     * Type 1 draws the ornament itself on the avatar. Types 2 and 3 draw the user's usable type-1
     * ornament from UsableOrnamentCache instead, and type 3 also loads this ornament into the fly
     * view and makes it visible. Other types leave the avatar untouched.
     */
    private void checkOrnamentTypeShow() {
        switch (mIOrnament.getOrnamentType()) {
            case 1:
                initAvatar(mIOrnament.getOrnamentId());
                break;
            case 2:
                initAvatar(UsableOrnamentCache.getOrnamentIdByType(1));
                break;
            case 3:
                initAvatar(UsableOrnamentCache.getOrnamentIdByType(1));
                ImageLoader2.getOrnamentLoader().displayFlyOrnament(mIOrnament.getOrnamentId(), mOrnamentFlyView);
                mOrnamentFlyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Looks up the view by resource id in mView and draws the ornament on it with the given style.
     */
    private void initPendentItem(int resourcesId, int ornamentId, int style) {
        OrnamentAvatarHelper.showOrnamentOnImage(ornamentId,
                mView.findViewById(resourcesId), style);
    }

    /**
     * 根据前缀条件显示不同类型的按钮
     */
    private void showBuyIfAvailable() {
        // Runs last, so for an available ornament it replaces the label and background chosen by
        // showBuyState. In use, it shows cancel on an orange background; otherwise it shows the
        // use label on yellow, switched to the free label for a VIP whose gold value is at most
        // DRESS_VIP_FREE_GOLE (default 200). For example, 150 gives free and 250 gives use.
        if (!mIOrnament.isAvailable()) return;

        int id = mIOrnament.isUsing() ? R.string.cancel_the_use : R.string.vst_string_cp_use;
        int drawableId;

        if (mIOrnament.isUsing()) {
            drawableId = R.drawable.ornament_btn_buy_o;
        } else {
            if (MasterManager.getMaster().isVip() && mIOrnament.getGoldValue() <=
                    ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                id = R.string.buy_button_use_by_free;
            }

            drawableId = R.drawable.ornament_btn_buy_yellow;
        }

        mBtnBuy.setText(getString(id));
        mBtnBuy.setBackgroundResource(drawableId);
    }

    /**
     * Get type 1 is the paid path. More than one option shows a horizontal list with the first
     * option selected; exactly one shows a fixed price or a shard exchange; zero options leaves
     * the price area as inflated.
     */
    private void showBuyNeed() {
        if (mIOrnament.getGetType() == 1) {
            mTvSwitch.setVisibility(View.VISIBLE);

            int optionsSize = mIOrnament.getOptions().size();
            if (optionsSize > 1) {
                mPayOptionRecyclerView.setVisibility(View.VISIBLE);
                mPayOptionRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                mPayOptionAdapter = new PayOptionAdapter(onPayOptionItemClick);
                mPayOptionAdapter.setItems2(mIOrnament.getOptions());
                // Indexing 0 is safe here because this branch needs at least two options.
                mPayOptionAdapter.setSelectedOption(mIOrnament.getOptions().get(0));
                mPayOptionRecyclerView.setAdapter(mPayOptionAdapter);
            } else if (optionsSize > 0) {
                mPayOptionRecyclerView.setVisibility(View.GONE);

                PayOption payOption = mIOrnament.getOptions().get(0);
                // A positive shard value means the single option is paid only in shards, so the
                // buy/gift switch is hidden and the button is styled for exchange.
                if (payOption.getShardValue() > 0) {
                    // 仅以碎片作为付费类型
                    mTvSwitch.setVisibility(View.GONE);
                    mBtnBuy.setVisibility(View.VISIBLE);

                    mBtnBuy.setBackgroundResource(R.drawable.selector_apprentice_shard_exchange);
                    mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.selector_apprentice_exchange));
                    mBtnBuy.setText(AppContext.getString2(R.string.vst_string_farm_gift_exchange));

                } else {
                    // For example, a VIP with gold 300 and VIP price 240 on the buy page sees 240
                    // and the VIP marker; with equal prices the marker stays hidden and the gold
                    // price shows.
                    boolean isVip = VipManager.INSTANCE.getLoading().get();
                    int price = obtainPrice(payOption, isVip);

                    mTvVipIndicate.setVisibility(isShowingVipIndicate(payOption, isVip) ? View.VISIBLE : View.GONE);
                    // Exactly one of mPayOption or mPayOptionDay is set, depending on whether the
                    // option is permanent.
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
            // Non-paid types hide the VIP marker and the switch. Types 2 and 3 show the same
            // locked button, type 4 also hides the price row, and any other value leaves the
            // button as inflated.
            mTvVipIndicate.setVisibility(View.GONE);
            mTvSwitch.setVisibility(View.GONE);

            if (mIOrnament.getGetType() == 3) {
                mPayOptionRecyclerView.setVisibility(View.GONE);
                mTvSwitch.setVisibility(View.GONE);
                mBtnBuy.setText(getString(R.string.not_reached_unlock));
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);


            } else if (mIOrnament.getGetType() == 2) {
                mPayOptionRecyclerView.setVisibility(View.GONE);
                mTvSwitch.setVisibility(View.GONE);
                mBtnBuy.setText(getString(R.string.not_reached_unlock));
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);

            } else if (mIOrnament.getGetType() == 4) {
                mPayOptionRecyclerView.setVisibility(View.GONE);
                mLinearLayoutMoney.setVisibility(View.GONE);
                mTvSwitch.setVisibility(View.GONE);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
                mBtnBuy.setText(getString(R.string.not_reached_unlock));
            }
        }
    }

    /**
     * True only on the buy page, for a VIP, when the gold and VIP prices differ; a null option
     * gives false.
     */
    private boolean isShowingVipIndicate(@Nullable PayOption payOption, boolean isVip) {
        if (payOption == null) {
            return false;
        }
        int gold = payOption.getGoldValue();
        int vipPrice = payOption.getVipPrice();
        return isBuy && isVip && gold != vipPrice;
    }

    /**
     * Returns the VIP price whenever the marker would show and the gold value otherwise, so the
     * gift page always uses the gold value.
     */
    private int obtainPrice(PayOption payOption, boolean isVip) {
        return isShowingVipIndicate(payOption, isVip) ?
                payOption.getVipPrice() : payOption.getGoldValue();
    }

    /**
     * 根据装饰物操作状态显示不同类型的按钮
     */
    private void showBuyState() {
        // The button type comes from OrnamentHelper.findOperateState for this ornament's id and
        // type. The price color is reset first because cases 12 and 7 change it. This also runs
        // again after every flip, against the new page's button.
        if (mIOrnament == null) return;
        OperateState operateState = OrnamentHelper.findOperateState(mIOrnament.getOrnamentId(), mIOrnament.getOrnamentType());
        mTvPrice.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
        switch (operateState.buttonType) {
            case 12:

                // Case 12 (unlock): the price row shows the ornament's get-text with the unlock
                // icon, or is hidden when that text is empty; the button stays enabled.
                if (!TextUtils.isEmpty(mIOrnament.getGetText())) {
                    mLinearLayoutMoney.setVisibility(View.VISIBLE);
                    mTvPrice.setText(mIOrnament.getGetText());
                    mTvPrice.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                    mIvPayIcon.setImageResource(R.drawable.icon_ornament_unlock);
                } else {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                }

                mBtnBuy.setText(R.string.vst_string_ornament_unlock);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_red);
                mBtnBuy.setEnabled(true);

                break;
            case 8:

                // 根据 vip 身份和价格显示不同的文案
                if (MasterManager.getMaster().isVip() && mIOrnament.getGoldValue() <=
                        ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                    mBtnBuy.setText(R.string.buy_button_use_by_free);
                } else {
                    mBtnBuy.setText(R.string.vst_string_cp_use);
                }

                if (!isBuy) {
                    mBtnBuy.setText(R.string.vst_string_ornament_give_a_gift);
                }
                int useBackground = isBuy ? R.drawable.ornament_btn_buy_yellow : R.drawable.btn_bg_ornament_gift_with_radius;
                mBtnBuy.setBackgroundResource(useBackground);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.white));

                mBtnBuy.setEnabled(true);

                // For non-paid ornaments the price row has nothing to show, so it is hidden.
                if (mIOrnament.getGetType() != 1) {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                }

                break;
            case 9:
                // 根据 vip 身份和价格显示不同的文案与背景
                if (MasterManager.getMaster().isVip() && mIOrnament.getGoldValue() <=
                        ConfigManager2.getInt(ConfigManager2.DRESS_VIP_FREE_GOLE, 200)) {
                    mBtnBuy.setText(R.string.buy_button_use_by_free);
                    mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_yellow);
                } else {
                    int strRes = isBuy ? R.string.vst_string_buy_button_buy : R.string.vst_string_ornament_give_a_gift;
                    mBtnBuy.setText(strRes);
                    int buyBackground = isBuy ? R.drawable.ornament_btn_buy_red :
                            R.drawable.btn_bg_ornament_gift_with_radius;
                    mBtnBuy.setBackgroundResource(buyBackground);
                    mBtnBuy.setTextColor(AppContext.getColorOfTop(isBuy ? R.color.common_text_black : R.color.white));
                }

                mBtnBuy.setEnabled(true);
                mIvPayIcon.setImageResource(R.drawable.coin_yellow);

                break;
            case 10:

                // Case 10 (in use): offers cancel on the buy page and gift on the gift page.
                int strId = isBuy ? R.string.cancel_the_use : R.string.vst_string_ornament_give_a_gift;
                mBtnBuy.setText(strId);
                int ornamentBackground = isBuy ? R.drawable.ornament_btn_buy_o : R.drawable.btn_bg_ornament_gift_with_radius;
                mBtnBuy.setBackgroundResource(ornamentBackground);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(isBuy ? R.color.vst_content : R.color.white));
                mBtnBuy.setEnabled(true);

                if (mIOrnament.getGetType() != 1) {
                    mLinearLayoutMoney.setVisibility(View.GONE);
                }
                break;
            case 7:

                // Case 7 (locked): the button is disabled, and the price row shows the unlock
                // condition text.
                mBtnBuy.setText(R.string.vst_string_buy_button_unlock);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_buy_o);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                mBtnBuy.setEnabled(false);

                mTvPrice.setText(mIOrnament.getGetText());
                mTvPrice.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
                mIvPayIcon.setImageResource(R.drawable.icon_ornament_unlock);
                break;

            case 13:
                // Case 13 shows an enabled feedback button; every other button type leaves the
                // button unchanged.
                mBtnBuy.setText(R.string.vst_string_open_wealth_feedback);
                mBtnBuy.setBackgroundResource(R.drawable.ornament_btn_open_feedback);
                mBtnBuy.setTextColor(AppContext.getColorOfTop(R.color.white));
                mBtnBuy.setEnabled(true);
                break;

            default:
                break;
        }
    }

    /**
     * 获取点击事件
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_close ||  // 关闭界面
                viewId == R.id.layout_ornament) {  // 点击装饰物容器，关闭界面
            dismissAllowingStateLoss();
        } else if (viewId == R.id.tv_buy) {  // 购买装饰物
            // The buy page delegates to OrnamentHelper.handleSelectedClick; the gift page sends
            // the store's selected ornament as a gift.
            if (isBuy) {
                OrnamentHelper.handleSelectedClick(getActivity());
            } else {
                sendGift();
            }
        } else if (viewId == R.id.tv_switch) {  // 切换赠送购买转页面
            // The flip runs first because it toggles isBuy, which the price recalculation then
            // reads.
            switchBuyAndGift();
            switchBuyAndGiftPrice();
        } else if (viewId == R.id.bt_exchange) {  // 碎片换装扮
            // The exchange goes ahead only when the button is selected, which showByApprentice
            // sets when shards are sufficient. The dialog is dismissed before the exchange dialog
            // opens.
            if (mIOrnament == null || !mBtExchange.isSelected()) return;

            dismissAllowingStateLoss();
            ApprenticeOrnamentUtil.createExchangeDialog(mIOrnament).show(requireActivity(), "");
        }
    }

    /**
     * 赠送装饰物
     */
    private void sendGift() {
        // Gifts the store's selected ornament, not mIOrnament. Pay type 0 only shows a gold-coin
        // toast. Otherwise the flow continues only when CoinShop.checkTotalCoinsOrShowDialog
        // returns false for the gold value, opening a one-friend selector in mode 3 and closing
        // this dialog.
        IOrnament gift = OrnamentHelper.getStore().getSelectedOrnament();
        if (gift == null) return;

        if (gift.getPayType() == 0) {
            ToastUtils.showResourceDefault(R.string.only_gold_coin);
        } else if (!CoinShop.checkTotalCoinsOrShowDialog(getActivity(), gift.getGoldValue())) {
            FriendSelectorUI.SelectorOptions selectorOptions = new FriendSelectorUI.SelectorOptions();
            selectorOptions.topTitle = getString(R.string.vst_string_give_friend);
            selectorOptions.buttonTitle = getString(R.string.vst_string_gift_giving_tip);
            selectorOptions.count = 1;
            FriendSelectorUI.startActivity(getActivity(), selectorOptions, 3, gift);
            dismiss();
        }
    }

    /**
     * 购买赠送切换时更新价格显示
     */
    private void switchBuyAndGiftPrice() {
        // Only the VIP case is recomputed, in this order: the permanent option, then the timed
        // option, then the adapter's selection. Because isShowingVipIndicate also checks isBuy,
        // gold 300 and VIP price 240 show 240 with the marker on the buy page and 300 without it
        // on the gift page.
        if (VipManager.INSTANCE.getLoading().get()) {
            // vip 价格
            PayOption payOption = null;
            String title = null;
            if (mPayOption != null) {
                payOption = mPayOption;
                int price = obtainPrice(payOption, true);
                title = getString(R.string.pay_value_permanent, price);
            } else if (mPayOptionDay != null) {
                payOption = mPayOptionDay;
                int price = obtainPrice(payOption, true);
                title = getString(R.string.pay_value_and_duration_with_day, price, payOption.getDuration());
            } else if (mPayOptionAdapter != null && mPayOptionAdapter.getSelectedOption() != null) {
                payOption = mPayOptionAdapter.getSelectedOption();
                int price = obtainPrice(payOption, true);
                if (payOption.isPermanent()) {
                    title = getString(R.string.pay_value_permanent, price);
                } else {
                    title = getString(R.string.pay_value_and_duration_with_day, price, payOption.getDuration());
                }
            }
            if (title != null) {
                mTvPrice.setText(title);
            }
            // If no option source matched, payOption is null, so the marker is hidden and the
            // price text is left as it was.
            mTvVipIndicate.setVisibility(isShowingVipIndicate(payOption, true) ? View.VISIBLE : View.GONE);
        } else {
            // 非 vip 用户不显示 vip 价格
            mTvVipIndicate.setVisibility(View.GONE);
        }
    }

    /**
     * 购买赠送toggle
     */
    private void switchBuyAndGift() {
        // Moving to the gift page (next) animates upward, and returning to buy (previous) animates
        // downward; isBuy is flipped only after the page changes.
        if (isBuy) {
            mFlipper.setInAnimation(requireActivity(),R.anim.push_up_in);
            mFlipper.setOutAnimation(requireActivity(),R.anim.push_up_out);
            mFlipper.showNext();
        } else {
            mFlipper.setInAnimation(requireActivity(),R.anim.push_down_in);
            mFlipper.setOutAnimation(requireActivity(),R.anim.push_down_out);
            mFlipper.showPrevious();
        }
        isBuy = !isBuy;

        // Each flipper page has its own tv_buy, so the field is re-pointed before showBuyState
        // styles it. All leaf children are re-registered so the new page's button reaches onClick.
        mBtnBuy = mFlipper.getCurrentView().findViewById(R.id.tv_buy);
        showBuyState();
        ViewHelper.setOnClickListenerForLeafChildren(mFlipper, this);
    }

    /**
     * 护卫显示头像
     *
     * @param grade 护卫信息
     */
    private void updateGradeUserUI(UserGuardResponse grade) {
        // A null response changes nothing. Each side shows the guard's avatar when present, or
        // makes its default placeholder visible.
        if (grade == null) return;

        UserGuard guardLeft = grade.getUserGuard(GuardPos.Left);
        UserGuard guardRight = grade.getUserGuard(GuardPos.Right);

        if (guardLeft != null) {
            ImageLoader2.getAvatarLoader().displayAvatar(guardLeft.getUserID(), guardLeftAvatar);
        } else {
            guardLeftDefault.setVisibility(View.VISIBLE);
        }

        if (guardRight != null) {
            ImageLoader2.getAvatarLoader().displayAvatar(guardRight.getUserID(), guardRightAvatar);
        } else {
            guardRightDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 徒弟装扮使用碎片兑换显示界面
     */
    private void showByApprentice() {
        // Hides the flipper and shows the exchange button. Each loop pass overwrites both the
        // selected state and the price, so the last option wins: with options for 10 shards over 7
        // days and then 50 shards permanent, the dialog shows 50 permanent and is selected only if
        // 50 shards suffice.
        if (mIOrnament != null) {
            mIvPayIcon.setImageResource(R.drawable.apprentice_shop_shard_small);
            mFlipper.setVisibility(View.GONE);
            mBtExchange.setVisibility(View.VISIBLE);
            mBtExchange.setOnClickListener(this);
            for (PayOption payOption : mIOrnament.getOptions()) {
                mBtExchange.setSelected(ApprenticeOrnamentUtil.isShardSufficient(payOption.getShardValue()));

                if (payOption.isPermanent()) {
                    mTvPrice.setText(String.format(Locale.ENGLISH, AppContext.getApplication().getString(R.string.pay_value_permanent),
                            payOption.getShardValue()));
                } else {
                    mTvPrice.setText(String.format(Locale.ENGLISH, AppContext.getApplication().getString(R.string.pay_value_and_duration_with_day),
                            payOption.getShardValue(), payOption.getDuration()));
                }
            }
        }
    }
}
