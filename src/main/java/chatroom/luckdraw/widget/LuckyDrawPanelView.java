/*
 * The lucky draw panel of a chat room. It inflates its layout, fills up to three draw buttons from
 * the price tiers in LuckyDrawManager, and sends draw requests through ChatRoomRequest. Results
 * come back through startGame, which starts the roll on the embedded LuckyPanelView in one of two
 * modes chosen by the last draw count. Most taps first pass one guard: nothing happens while a
 * roll runs, while a result dialog shows, or while LuckyDrawSuperManager still holds harvest
 * entries. The owner calls setLifecycle to have the roll view register its data callbacks and to
 * style the panel for the current type.
 */
package chatroom.luckdraw.widget;

import app.context.AppContext;

import toast.ToastUtils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.chatroom.manager.LuckyDrawManager;
import app.chatroom.manager.LuckyDrawSuperManager;
import app.common.util.NumberFormatter;
import app.prefs.AppCache;
import app.prefs.PrefsStore;
import app.request.ChatRoomRequest;

import chatroom.core.model.LuckyDrawCntBean;
import chatroom.core.model.LuckyDrawNoticeBean;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.SingleClickListenerGroup;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import common.widget.dialog.YWAlertDialog;

import lucky.LuckyNodeView;

import numberformat.CoinShop;

import java.util.ArrayList;
import java.util.List;

import shop.BuyCoinActUI;

import logging.Logger2;

public class LuckyDrawPanelView extends RelativeLayout {

    private RelativeLayout rootParent;
    private ImageView luckyBg;
    private ImageView luckyTitle;
    private RFrameLayout drawButton1;
    private RFrameLayout drawButton2;
    private RFrameLayout drawButton3;
    private ImageView moreIcon;
    private RTextView moneyText;
    private TextView exchangeText;
    private LuckyPanelView panelView;
    private TextView describe1;
    private TextView price1;
    private TextView originalPrice1;
    private TextView describe2;
    private TextView price2;
    private TextView originalPrice2;
    private TextView describe3;
    private TextView price3;
    private TextView originalPrice3;
    private FrameLayout container;

    private LuckyActionMenu popupWindow;
    private RelativeLayout drawParent;
    private LuckyChangeTypeView changeTypeView;

    /**
     * Last draw count sent. startGame picks the roll style from it, with 1 meaning the super
     * lottery. It starts at 0, so a result arriving before any draw goes to the normal lottery.
     */
    private int drawMode = 0;

    /**
     * Receives exchange taps that pass the guard. If it is null, such a tap does nothing.
     */
    LuckyExchangeClickListener exchangeListener;

    private LuckyParentClickListener parentListener;

    public interface LuckyParentClickListener {
        void onClick(View view);
    }

    public void setLuckParentOnClickListener(LuckyParentClickListener parentListener) {
        this.parentListener = parentListener;
    }

    public interface LuckyExchangeClickListener {
        void onClick(View view);
    }

    public void setLuckExchangeOnClickListener(LuckyExchangeClickListener luckExchangeListener) {
        this.exchangeListener = luckExchangeListener;
    }

    public LuckyDrawPanelView(Context context) {
        this(context, null);
    }

    public LuckyDrawPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must fill the fields before bindClicks and bindDrawButtons dereference them.
     */
    public LuckyDrawPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_draw_panel, this);
        initViews();
        bindClicks();
        bindDrawButtons();
    }

    /**
     * Runs one price tier. It stops with a toast while a roll is running. It stops silently while
     * a result dialog shows, while harvest entries remain, or when the coin check returns true.
     * Otherwise it either asks for confirmation first or sends the draw at once.
     */
    private void drawLuck(int drawCount, int price) {
        if (panelView.isRolling()) {
            ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
            return;
        }
        if (panelView.getResultDialog() != null && panelView.getResultDialog().isShowing()) {
            return;
        }

        if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
            Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
            return;
        }

        // A true return stops the draw before any confirmation or request is made.
        if (CoinShop.checkTotalCoinsOrShowDialog(getContext(), price)) {
            return;
        }

        Logger2.log("LuckyDraw", "draw count:" + drawCount + " price:" + price);
        // When the stored flag reads false, a dialog quoting the price is shown and the flag is
        // marked at once. The prompt therefore appears only once, even if the user cancels. In
        // that branch the draw is sent only from the positive button.
        if (!PrefsStore.isFirstChatRoomLuckyDraw()) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleText(getContext().getString(R.string.vst_string_luck_draw_first_tip,
                    String.valueOf(price)))
                    .setPositiveButton(R.string.vst_string_common_ok,
                            (v, checked) -> onDrawConfirm(drawCount, v, checked))
                    .setNegativeButton(R.string.common_cancel, null);
            // The dialog is shown on the current top activity, which is not necessarily the one
            // holding this view.
            builder.create(true).show(AppContext.getTopActivity(), "luckDraw");
            PrefsStore.markFirstChatRoomLuckyDraw();
        } else {
            saveDrawMode(drawCount);
        }
    }

    /**
     * Records the count before sending, so the matching startGame call can choose the roll style
     * from it.
     */
    private void saveDrawMode(int drawCount) {
        drawMode = drawCount;
        ChatRoomRequest.roomLotteryDraw(drawMode);
    }

    /**
     * Fills the three fixed buttons from the tier list in order. With two items, buttons 1 and 2
     * are shown and bound, and button 3 keeps its layout visibility with no listener. Each
     * listener captures its own tier, so a tap draws that tier's count at that tier's price.
     */
    private void bindDrawButtons() {
        SingleClickListenerGroup buttonGroup = new SingleClickListenerGroup();
        LuckyDrawManager.getInstance().requestCurrentType(integerHttpResult -> {
        });
        ArrayList items = LuckyDrawManager.getInstance().getItems();
        if (items.size() > 0) {
            drawButton1.setVisibility(VISIBLE);
            LuckyDrawCntBean luck = (LuckyDrawCntBean) items.get(0);
            describe1.setText(getContext().getString(R.string.vst_string_luck_drawing_once_roll_cnt, String.valueOf(luck.getDrawCnt())));
            price1.setText(String.valueOf(luck.getPrice()));
            // The struck-through original price shows only when it differs from the price. For
            // example, original 120 with price 100 shows both, while equal prices hide the
            // original.
            if (luck.getOriginalPrice() != luck.getPrice()) {
                originalPrice1.setVisibility(VISIBLE);
                originalPrice1.setText(String.valueOf(luck.getOriginalPrice()));
            } else {
                originalPrice1.setVisibility(GONE);
            }
            buttonGroup.addOnClickListener(drawButton1, view -> onDrawClick1(luck, view));
        }

        if (items.size() > 1) {
            drawButton2.setVisibility(VISIBLE);
            LuckyDrawCntBean luck = (LuckyDrawCntBean) items.get(1);
            describe2.setText(getContext().getString(R.string.vst_string_luck_drawing_once_roll_cnt, String.valueOf(luck.getDrawCnt())));
            price2.setText(String.valueOf(luck.getPrice()));
            if (luck.getOriginalPrice() != luck.getPrice()) {
                originalPrice2.setVisibility(VISIBLE);
                originalPrice2.setText(String.valueOf(luck.getOriginalPrice()));
            } else {
                originalPrice2.setVisibility(GONE);
            }
            buttonGroup.addOnClickListener(drawButton2, view -> onDrawClick2(luck, view));
        }

        if (items.size() > 2) {
            drawButton3.setVisibility(VISIBLE);
            LuckyDrawCntBean luck = (LuckyDrawCntBean) items.get(2);
            describe3.setText(getContext().getString(R.string.vst_string_luck_drawing_once_roll_cnt, String.valueOf(luck.getDrawCnt())));
            price3.setText(String.valueOf(luck.getPrice()));
            if (luck.getOriginalPrice() != luck.getPrice()) {
                originalPrice3.setVisibility(VISIBLE);
                originalPrice3.setText(String.valueOf(luck.getOriginalPrice()));
            } else {
                originalPrice3.setVisibility(GONE);
            }
            buttonGroup.addOnClickListener(drawButton3, view -> onDrawClick3(luck, view));
        }

        // The coin label is filled once here. refreshCoinCount is public so the balance can be
        // updated again later.
        refreshCoinCount();
    }

    /**
     * Toggles the help menu. A tap while the menu shows closes it and drops the reference.
     * Otherwise it builds a fresh two-entry menu as wide as the tapped icon and shows it below.
     */
    private void onHelpClick(View view) {
        if (panelView.isRolling()) {
            ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
            return;
        }

        if (panelView.getResultDialog() != null && panelView.getResultDialog().isShowing()) {
            return;
        }

        if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
            Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
            return;
        }


        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            List<String> list = new ArrayList<>();
            list.add(view.getContext().getString(R.string.vst_string_luck_draw_node));
            list.add(view.getContext().getString(R.string.vst_string_luck_draw_rule_des));
            popupWindow = new LuckyActionMenu(getContext(), list, view.getWidth());
            popupWindow.showMenuBelow(view);
            // Entries are told apart by their label text, so both labels must stay distinct
            // strings.
            popupWindow.setListener(s -> onHelpItemSelected(view, s));
        }
    }

    /**
     * Replaces the draw area with the rules. It first shows the cached rule text, then replaces it
     * with the data of the requestCurrentType result, cast to String, when that arrives.
     * drawParent stays hidden until the close button clears the container.
     */
    private void showExplainView() {
        LuckyExplainView explainView = new LuckyExplainView(getContext());
        explainView.setLuckyButtonListener(v -> onExplainClose(v));
        explainView.setData(AppCache.getLotteryDrawRuleDesc());
        LuckyDrawManager.getInstance().requestCurrentType(integerHttpResult -> explainView.setData((String) integerHttpResult.getData()));
        drawParent.setVisibility(GONE);
        container.addView(explainView);
    }

    /**
     * Same swap as the rules view, but showing node records for the given period. The only caller
     * passes the current draw type as that period.
     */
    private void showDrawView(int period) {
        LuckyNodeView luckyView = new LuckyNodeView(getContext(), period);
        luckyView.setLuckyButtonListener(v -> onDrawClose(v));
        luckyView.loadData();
        drawParent.setVisibility(GONE);
        container.addView(luckyView);
    }

    private void initViews() {
        rootParent = findViewById(R.id.rl_root_parent);
        luckyBg = findViewById(R.id.iv_lucky_bg);
        luckyTitle = findViewById(R.id.iv_lucky_title);
        drawButton1 = findViewById(R.id.tv_luck_draw1);
        drawButton2 = findViewById(R.id.tv_luck_draw2);
        drawButton3 = findViewById(R.id.tv_luck_draw3);
        moreIcon = findViewById(R.id.iv_lucky_more);
        moneyText = findViewById(R.id.tv_lucky_money);
        exchangeText = findViewById(R.id.tv_luck_exchange);
        panelView = findViewById(R.id.lucky_panel_view);
        describe1 = findViewById(R.id.tv_luck_draw_describe1);
        price1 = findViewById(R.id.tv_luck_draw_price1);
        originalPrice1 = findViewById(R.id.tv_luck_draw_original_price1);
        describe2 = findViewById(R.id.tv_luck_draw_describe2);
        price2 = findViewById(R.id.tv_luck_draw_price2);
        originalPrice2 = findViewById(R.id.tv_luck_draw_original_price2);
        describe3 = findViewById(R.id.tv_luck_draw_describe3);
        price3 = findViewById(R.id.tv_luck_draw_price3);
        originalPrice3 = findViewById(R.id.tv_luck_draw_original_price3);
        container = findViewById(R.id.fl_lucky_container);
        drawParent = findViewById(R.id.rl_draw_parent);
        // Strike-through is ORed onto the existing paint flags, so any flags already set on the
        // labels are kept.
        originalPrice1.setPaintFlags(originalPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice2.setPaintFlags(originalPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice3.setPaintFlags(originalPrice3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        changeTypeView = findViewById(R.id.lucky_change_type_view);
        // The type switch appears only when the manager reports all periods. Otherwise the panel
        // stays on whichever type is current.
        changeTypeView.setVisibility(LuckyDrawManager.getInstance().hasAllPeriods() ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap on the root is forwarded to the owner only after the guard passes and only if a
     * listener is set.
     */
    private void onParentClick(View view) {
        if (panelView.isRolling()) {
            ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
            return;
        }

        if (panelView.getResultDialog() != null && panelView.getResultDialog().isShowing()) {
            return;
        }

        if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
            Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
            return;
        }

        if (parentListener != null) {
            parentListener.onClick(view);
        }
    }

    private void bindClicks() {
        // Empty listeners make the background and title consume their taps, so those taps never
        // reach rootParent's handler.
        luckyBg.setOnClickListener(v -> {
        });
        luckyTitle.setOnClickListener(v -> {

        });
        rootParent.setOnClickListener(v -> onParentClick(v));
        moreIcon.setOnClickListener(v -> onHelpClick(v));
        // Opens the coin shop, behind the same guard as the draw buttons.
        moneyText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LuckyDrawPanelView.this.panelView.isRolling()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
                    return;
                }

                if (LuckyDrawPanelView.this.panelView.getResultDialog() != null && LuckyDrawPanelView.this.panelView.getResultDialog().isShowing()) {
                    return;
                }

                if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
                    Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
                    return;
                }
                BuyCoinActUI.startActivity(v.getContext());
            }
        });
        exchangeText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (LuckyDrawPanelView.this.panelView.isRolling()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
                    return;
                }

                if (LuckyDrawPanelView.this.panelView.getResultDialog() != null && LuckyDrawPanelView.this.panelView.getResultDialog().isShowing()) {
                    return;
                }

                if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
                    Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
                    return;
                }

                if (exchangeListener != null) {
                    exchangeListener.onClick(v);
                }
            }
        });
        // The type switches skip the result-dialog check and pass 200 to the single-click
        // listener. Each one stores the type in the manager, updates the switch, then restyles the
        // panel.
        changeTypeView.getTvLeft().setOnClickListener(new OnSingleClickListener(200) {
            @Override
            public void onSingleClick(View view) {
                if (LuckyDrawPanelView.this.panelView.isRolling()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
                    return;
                }

                if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
                    Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
                    return;
                }
                LuckyDrawManager.getInstance().setCurrentType(LuckyDrawManager.typeFirst);
                LuckyDrawPanelView.this.changeTypeView.setSelect(LuckyDrawManager.typeFirst);
                setLuckDrawType(LuckyDrawManager.typeFirst);
            }
        });
        changeTypeView.getTvRight().setOnClickListener(new OnSingleClickListener(200) {
            @Override
            public void onSingleClick(View view) {
                if (LuckyDrawPanelView.this.panelView.isRolling()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_luck_drawing_tip);
                    return;
                }

                if (!LuckyDrawSuperManager.INSTANCE.getCurHarvestList().isEmpty()) {
                    Logger2.log("LuckyPanelView", "getCurHarvestList List isNotEmpty return");
                    return;
                }
                LuckyDrawManager.getInstance().setCurrentType(LuckyDrawManager.typeSecond);
                LuckyDrawPanelView.this.changeTypeView.setSelect(LuckyDrawManager.typeSecond);
                setLuckDrawType(LuckyDrawManager.typeSecond);
            }
        });
    }

    /**
     * Confirming sends the draw with the count captured when the dialog was built.
     */
    private void onDrawConfirm(int drawCount, View view, boolean checked) {
        saveDrawMode(drawCount);
    }

    /**
     * All three button handlers run the same draw, each with its own tier.
     */
    private void onDrawClick1(LuckyDrawCntBean luck, View view) {
        drawLuck(luck.getDrawCnt(), luck.getPrice());
    }

    private void onDrawClick2(LuckyDrawCntBean luck, View view) {
        drawLuck(luck.getDrawCnt(), luck.getPrice());
    }

    private void onDrawClick3(LuckyDrawCntBean luck, View view) {
        drawLuck(luck.getDrawCnt(), luck.getPrice());
    }

    /**
     * The node label opens node records for the current type. Any other label opens the rules.
     */
    private void onHelpItemSelected(View view, String item) {
        if (item.equals(view.getContext().getString(R.string.vst_string_luck_draw_node))) {
            showDrawView(LuckyDrawManager.getInstance().getCurrentType());
        } else {
            showExplainView();
        }
    }

    /**
     * Removing the overlay and showing drawParent again returns the panel to its draw state.
     */
    private void onExplainClose(View view) {
        container.removeAllViews();
        drawParent.setVisibility(VISIBLE);
    }

    private void onDrawClose(View view) {
        container.removeAllViews();
        drawParent.setVisibility(VISIBLE);
    }

    /**
     * Ending is delegated to the roll view, which shows the super result dialog.
     */
    public void stopGame() {
        panelView.showSuperResultDialog();
    }

    /**
     * A null list is ignored. An empty list is only logged and still passed on. When drawMode is 1
     * the super lottery runs; any other count, for example 10, runs the normal lottery.
     */
    public void startGame(List dataList) {
        if (dataList == null) {
            return;
        }

        if (dataList.isEmpty()) {
            Logger2.log("LuckyDraw", " startGame dataList is empty");
        }
        if (drawMode == 1) {
            panelView.startSuperLottery(dataList);
        } else {
            panelView.startLottery(dataList);
        }
    }

    /**
     * Formats the master's displayed coin total with two decimals and shows it on the coin label.
     */
    public void refreshCoinCount() {
        String show = NumberFormatter.INSTANCE.formatLongTwoDecimals(
                MasterManager.getMaster().getShowTotalCoinCount());
        moneyText.setText(show);
    }

    public void showNotice(int explainRes, LuckyDrawNoticeBean noticeBean) {
        panelView.addNotice(explainRes, noticeBean);
    }

    /**
     * Any key first closes an open help menu and consumes the event. With no menu showing, the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True while the roll view reports that it is rolling.
     */
    public boolean isGaming() {
        return panelView.isRolling();
    }

    /**
     * Hands the lifecycle to the roll view before it registers its data callbacks, then styles the
     * panel for the type stored in the manager.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        panelView.setLifecycle(lifecycle);
        panelView.registerDataCallbacks();
        setLuckDrawType(LuckyDrawManager.getInstance().getCurrentType());
    }

    /**
     * typeFirst uses the first set of background, title and coin-label drawables, and every other
     * value uses the second set. The roll view is told the type as well, so both stay in step.
     */
    public void setLuckDrawType(int type) {
        if (type == LuckyDrawManager.typeFirst) {
            luckyBg.setImageResource(R.drawable.bg_lucky_draw_1);
            luckyTitle.setImageResource(R.drawable.bg_lucky_draw_title_1);
            moneyText.getHelper().setBackgroundDrawableNormal(AppContext.getDrawable(R.drawable.shape_luck_draw_type_ll_bg));
            moneyText.getHelper().setBackgroundDrawablePressed(AppContext.getDrawable(R.drawable.shape_luck_draw_type_ll_bg));
        } else {
            luckyBg.setImageResource(R.drawable.bg_lucky_draw_2);
            luckyTitle.setImageResource(R.drawable.bg_lucky_draw_title_2);
            moneyText.getHelper().setBackgroundDrawableNormal(AppContext.getDrawable(R.drawable.shape_luck_draw_type_ll_bg_2));
            moneyText.getHelper().setBackgroundDrawablePressed(AppContext.getDrawable(R.drawable.shape_luck_draw_type_ll_bg_2));
        }
        panelView.setLuckDrawType(type);
    }

}
