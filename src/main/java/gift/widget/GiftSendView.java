/*
 * Bottom bar of the gift panel. It shows the chosen send quantity, the coin balances, a recharge
 * link and an action button whose look and label switch between giving, activating, pet exchange
 * and fixed-text modes. User actions are not handled here but passed out through listener
 * interfaces: the quantity area asks SelectNumClickListener to open or close the picker, the
 * action button calls SendListener, and each of the two pet buttons calls its own listener. The
 * text of numView is the shared state: setGiftSendNum and resetSendNum write it, and
 * getGiftSendNum and getSendNumStr read it. The recharge link and touches on the bar ask the
 * listener to close the picker with "1".
 */
package gift.widget;

import app.context.AppContext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import gift.FirstChargedDialog;

import shop.BuyCoinActUI;

/**
 * Module: gift
 * <p>
 * 礼物发送界面
 */
public class GiftSendView extends RelativeLayout implements View.OnClickListener {
    /**
     * 礼物发送数量
     */
    private TextView numView;

    private TextView numUnitView;

    private ImageView numSelectIcon;

    private TextView myCoinRechargeView;

    private TextView myCoinView;

    private TextView roomCoinView;

    private TextView gotoBuyView;

    private TextView giveButton;

    private TextView petExchangeTextView;

    private TextView petSplinterTransformView;

    private LinearLayout numLayout;

    private SelectNumClickListener selectNumListener;

    /**
     * When true, the recharge link opens the first-charge dialog instead of the coin shop; it is
     * set by setFirstChargeStyle.
     */
    private boolean firstChargeStyle;

    private SendListener sendListener;

    private PetTransformListener petTransformListener;
    private PetExchangeListener petExchangeListener;

    /**
     * Set once showIfHidden has made the view visible, and never cleared.
     */
    private boolean shown;

    public GiftSendView(Context context) {
        this(context, null);
    }

    public GiftSendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_gift_send, this);

        myCoinRechargeView = findViewById(R.id.gift_send_my_coin_recharge);
        myCoinView = findViewById(R.id.gift_send_my_coin);
        roomCoinView = findViewById(R.id.gift_send_room_coin);
        gotoBuyView = findViewById(R.id.gift_send_goto_buy);
        giveButton = findViewById(R.id.gift_send_give);

        numLayout = findViewById(R.id.gift_send_num_ll);
        numView = findViewById(R.id.gift_send_num_tv);
        numUnitView = findViewById(R.id.gift_send_num_unit_tv);
        numSelectIcon = findViewById(R.id.gift_send_num_select_iv);

        petExchangeTextView = findViewById(R.id.pet_exchange_text);
        petSplinterTransformView = findViewById(R.id.pet_splinter_transform);

        numLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectNumListener != null) {
                    // The arrow's selected state doubles as open or closed, so a tap asks for the
                    // opposite of the current state. The arrow changes only when the listener
                    // returns true.
                    boolean isShow = !numSelectIcon.isSelected();
                    String selectedNum = numView.getText().toString();
                    if (selectNumListener.onNumClick(isShow, selectedNum)) {
                        numSelectIcon.setSelected(isShow);
                    }
                }
            }
        });
        giveButton.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                if (sendListener != null) {
                    sendListener.onGiveClick();
                }
            }
        });
        petSplinterTransformView.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                if (petTransformListener != null) {
                    petTransformListener.onClick();
                }
            }
        });
        petExchangeTextView.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                if (petExchangeListener != null) {
                    petExchangeListener.onClick();
                }
            }
        });
        // The recharge link is handled by this view's own onClick, which dispatches on the view
        // id.
        gotoBuyView.setOnClickListener(this);
    }

    public int getGiftSendNum() {
        // The localized "all" text counts as 1. Any other text must be a plain integer, or
        // parseInt throws NumberFormatException; "10" returns 10.
        if (!AppContext.getString(R.string.vst_string_chat_room_daodao_mode_all).equals(numView.getText().toString())) {
            return Integer.parseInt(numView.getText().toString());
        }
        return 1;
    }

    public String getSendNumStr() {
        return this.numView.getText().toString();
    }

    public void setNumEnabled(boolean enabled) {
        // Passing true locks the quantity: the area is disabled and the arrow is hidden. Passing
        // false enables the area and shows the arrow.
        if (enabled) {
            numLayout.setEnabled(false);
            numSelectIcon.setVisibility(GONE);
        } else {
            numLayout.setEnabled(true);
            numSelectIcon.setVisibility(VISIBLE);
        }
    }

    public void showPetExchangeButtons() {
        // Pet mode swaps the quantity area and the give button for the two pet buttons;
        // showGivingButton and showActivateButton reverse this.
        numLayout.setVisibility(GONE);
        giveButton.setVisibility(GONE);
        petExchangeTextView.setVisibility(VISIBLE);
        petExchangeTextView.setBackgroundResource(R.drawable.shape_send_gift_give_bg_new);
        petExchangeTextView.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color));
        petSplinterTransformView.setVisibility(VISIBLE);
    }

    public void showGivingButton() {
        petExchangeTextView.setVisibility(GONE);
        petSplinterTransformView.setVisibility(GONE);
        numLayout.setVisibility(VISIBLE);
        giveButton.setVisibility(VISIBLE);
        giveButton.setBackgroundResource(R.drawable.shape_send_gift_give_bg_new);
        giveButton.setText(AppContext.getString(R.string.vst_string_gift_giving_tip));
        // The button is resized to 56×50 dp on each call, because setButtonOldStyle and
        // setButtonBondCardStyle shrink it to a 30 dp tall bar.
        ViewGroup.LayoutParams layoutParams = giveButton.getLayoutParams();
        layoutParams.width = ViewHelper.dp2px(56.0F);
        layoutParams.height = ViewHelper.dp2px(50.0F);
        giveButton.setLayoutParams(layoutParams);

    }

    public void showActivateButton() {
        petExchangeTextView.setVisibility(GONE);
        petSplinterTransformView.setVisibility(GONE);
        numLayout.setVisibility(VISIBLE);
        giveButton.setVisibility(VISIBLE);
        giveButton.setBackgroundResource(R.drawable.shape_send_gift_give_bg_new);
        // Same layout as showGivingButton; only the label differs.
        giveButton.setText(AppContext.getString(R.string.vst_string_ornament_profile_activate));
        ViewGroup.LayoutParams layoutParams = giveButton.getLayoutParams();
        layoutParams.width = ViewHelper.dp2px(56.0F);
        layoutParams.height = ViewHelper.dp2px(50.0F);
        giveButton.setLayoutParams(layoutParams);

    }

    /**
     * 未显示过且当前不可见时显示
     */
    public void showIfHidden() {
        // Because shown is never reset, the view is not shown again here if something else hides
        // it later.
        if (!shown && getVisibility() != VISIBLE) {
            shown = true;
            setVisibility(VISIBLE);
        }
    }

    public void showMyCoinRecharge() {
        // Reveals the second balance written by refreshCoinCounts and shrinks the total to 12 sp.
        myCoinRechargeView.setVisibility(VISIBLE);
        myCoinView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public void setGiveEnabled(boolean enable) {
        giveButton.setEnabled(enable);
    }

    public void setFirstChargeStyle(boolean firstCharge) {
        firstChargeStyle = firstCharge;
        // Label and icon change at once, while the stored flag decides what the next tap on the
        // link opens.
        if (firstCharge) {
            gotoBuyView.setText(R.string.vst_string_first_charge_send_good_gift_an);
            gotoBuyView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_first_charge_send_gift, 0, 0, 0);
        } else {
            gotoBuyView.setText(R.string.vst_string_coin_goto_buy);
            gotoBuyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_send_goto_buy: // 去充值
                if (firstChargeStyle) {
                    Context context = getContext();
                    // The dialog needs a FragmentActivity; in any other context the tap only
                    // performs the reset below.
                    if (context instanceof FragmentActivity) {
                        new FirstChargedDialog().show((FragmentActivity) context, "");
                    }
                } else {
                    BuyCoinActUI.startActivity(getContext());
                }

                // Runs for both recharge targets, after the dialog or the shop screen has been
                // launched.
                if (selectNumListener != null) {
                    // 收起数量选择，数量还原为1
                    selectNumListener.onNumClick(false, "1");
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches this view itself, not consumed by a child, asks the listener to
        // close the picker and reset to "1", but only while the quantity area is shown. The event
        // then still goes to the default handling.
        if (selectNumListener != null && numLayout.getVisibility() == VISIBLE) {
            selectNumListener.onNumClick(false, "1");
        }
        return super.onTouchEvent(event);
    }

    /**
     * 重置礼物数量为1，并切换数量区域的样式
     */
    public void resetSendNum(boolean seatLocked) {
        numView.setText("1");
        // seatLocked true draws the quantity in yellow with the normal arrow and leaves the area
        // unselected. false uses the themed white, the grey arrow and marks the area selected.
        if (seatLocked) {
            numUnitView.setTextColor(Color.parseColor("#FFE248"));
            numView.setTextColor(Color.parseColor("#FFE248"));
            numSelectIcon.setImageDrawable(AppContext.getDrawable(R.drawable.gift_send_select_num_icon));
            numLayout.setSelected(false);
        } else {
            numUnitView.setTextColor(AppContext.getColorOfTop(R.color.two_white));
            numView.setTextColor(AppContext.getColorOfTop(R.color.two_white));
            numSelectIcon.setImageDrawable(AppContext.getDrawable(R.drawable.gift_send_select_num_grey_top));
            numLayout.setSelected(true);
        }
    }

    /**
     * 刷新金币余量
     */
    public void refreshCoinCounts() {
        // The main balance shows the display total, while the recharge view shows only the gold
        // coin count.
        myCoinView.setText(String.valueOf(MasterManager.getMaster().getShowTotalCoinCount()));
        myCoinRechargeView.setText(String.valueOf(MasterManager.getMaster().getGoldCoinCount()));
    }

    public void setButtonBondCardStyle(String text) {
        petExchangeTextView.setVisibility(View.GONE);
        petSplinterTransformView.setVisibility(View.GONE);
        numLayout.setVisibility(View.GONE);
        giveButton.setVisibility(View.VISIBLE);
        giveButton.setBackgroundResource(R.drawable.shape_send_gift_give_old_bg);
        giveButton.setText(text);
        ViewGroup.LayoutParams layoutParams = giveButton.getLayoutParams();
        // 100×30 dp, wider than the 80×30 dp of setButtonOldStyle. Both hide the quantity area, so
        // the count keeps its last value.
        layoutParams.width = ViewHelper.dp2px(100.0F);
        layoutParams.height = ViewHelper.dp2px(30.0F);
        giveButton.setLayoutParams(layoutParams);
    }

    public void setButtonOldStyle(String text) {
        petExchangeTextView.setVisibility(View.GONE);
        petSplinterTransformView.setVisibility(View.GONE);
        numLayout.setVisibility(View.GONE);
        giveButton.setVisibility(View.VISIBLE);
        giveButton.setBackgroundResource(R.drawable.shape_send_gift_give_old_bg);
        giveButton.setText(text);
        ViewGroup.LayoutParams layoutParams = giveButton.getLayoutParams();
        layoutParams.width = ViewHelper.dp2px(80.0F);
        layoutParams.height = ViewHelper.dp2px(30.0F);
        giveButton.setLayoutParams(layoutParams);
    }

    /**
     * 设置选择数量点击回调
     */
    public void setGiftSelectNumListener(SelectNumClickListener listener) {
        selectNumListener = listener;
    }

    /**
     * 设置送出回调
     */
    public void setGiftSendListener(SendListener listener) {
        sendListener = listener;
    }

    /**
     * 设置礼物发送数量
     */
    public void setGiftSendNum(String num) {
        // The unit label is hidden for the "all" entry, and the arrow is reset to closed so it
        // shows closed after a pick.
        if (!AppContext.getString(R.string.vst_string_chat_room_daodao_mode_all).equals(num)) {
            numUnitView.setVisibility(VISIBLE);
        } else {
            numUnitView.setVisibility(GONE);
        }
        numView.setText(num);
        numSelectIcon.setSelected(false);
    }

    public void setPetExchangeTextListener(PetExchangeListener petExchangeListener) {
        this.petExchangeListener = petExchangeListener;
    }

    public void setPetTransformListener(PetTransformListener listener) {
        this.petTransformListener = listener;
    }

    /**
     * 礼物选择数量监听
     */
    public interface SelectNumClickListener {
        /**
         * 点击事件回调
         */
        boolean onNumClick(boolean show, String selectedNum);
    }

    /**
     * 送出礼物监听
     */
    public interface SendListener {
        /**
         * 送出礼物
         */
        void onGiveClick();
    }

    public interface PetTransformListener {
        void onClick();
    }

    public interface PetExchangeListener {
        void onClick();
    }
}
