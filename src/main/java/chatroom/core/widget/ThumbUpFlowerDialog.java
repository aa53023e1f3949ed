/*
 * Runs a chat-room dialog where the user picks a gift, types a total count to pay for and sets a
 * per-click count, then confirms. ThumbUpFlowerDialog only guards show() against a finishing
 * Activity and posts a message on stop. The nested Builder inflates the layout in create2 and
 * wires every view in bindViews. It also keeps the shared state: the selected product, the typed
 * count, its coin cost and the cap maxCount. Gift choices from the grid or from LikeGiveGiftDialog
 * go through the adapter's selection, CountWatcher checks each edit of the count field, and
 * confirming ends in ChatRoomRequest.setPraiseCost plus the confirm listener.
 */
package chatroom.core.widget;

import kotlin.jvm.functions.Function1;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.adapter.TUFlowerAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.YWBaseDialog;

import config.ConfigManager2;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.GiftPraiseManager;
import app.chatroom.room.RoomUIManager;

import gift.PraisePromptDialog;
import gift.model.GiftProduct;

import app.prefs.UserSettings;

import app.request.ChatRoomRequest;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class ThumbUpFlowerDialog extends YWBaseDialog {

    public ThumbUpFlowerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts an empty message with a fixed code through MessageProxy each time the dialog
        // stops.
        MessageProxy.sendEmptyMessage(40120275);
    }

    /**
     * Shows only when the context is not an Activity or that Activity is not finishing. Any
     * exception from the base show() is printed and dropped, so a failed show leaves the dialog
     * hidden without reaching the caller.
     */
    @Override
    public void show() {
        if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ThumbUpFlowerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the dialog's state from create2 onward; its view fields point at the views of the
     * latest create2 call.
     */
    public static class Builder {
        private Context context;
        /**
         * Validated total count from the count field, set to 0 by CountWatcher for empty or zero
         * text; it is sent as the total with setPraiseCost and must be at least the per-click
         * count.
         */
        private int inputCount = 0;
        /**
         * Coin cost of inputCount at the selected product's price, compared with totalCoins to
         * enable OK.
         */
        private int totalCost = 0;
        /**
         * Coin balance read once in the constructor; OK stays disabled while totalCost exceeds it.
         */
        private long totalCoins = 0;
        /**
         * Balance written into the remaining-coins view at creation; it is only displayed and
         * takes part in no check.
         */
        private long showTotalCoins = 0;
        private GiftProduct selectedProduct;
        /**
         * Largest total count allowed for the selected product, and 0 while a product is still
         * loading, so typed counts are clamped to it.
         */
        private int maxCount = 0;
        /**
         * Config value read once at construction and put into the owner's first-open tip.
         */
        private final int thumbUpTipCount;
        /**
         * Id appended as the last grid item after the real gift ids.
         */
        private final int noGiftId = -1000;
        /**
         * Open gift picker or null; kept so a new open dismisses the old one, and cleared when the
         * picker is dismissed.
         */
        LikeGiveGiftDialog giftDialog;

        private TextView expendCoinView;
        private TextView surplusCoinView;
        private ImageView reduceButton;
        private ImageView addButton;
        private TextView oneClickCountView;
        private WebImageProxyView flowerImage;
        private EditText countEdit;
        private ImageView thumbCloseView;
        private TextView okButton;
        private TextView cancelButton;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener positiveListener;
        private RelativeLayout giftLikeLayout;
        private RecyclerView flowerRecyclerView;
        private TextView coinView;
        private TextView giftNameView;
        /**
         * Raw gift ids for the grid: the praise list, or the room tags when that list is empty.
         */
        List flowerIds;
        private final int columnCount = 4;
        TUFlowerAdapter flowerAdapter;

        /**
         * Both balances are copied here, so later balance changes do not reach totalCoins or the
         * shown balance; maxCount reads the live balance instead.
         */
        public Builder(Context context) {
            thumbUpTipCount = ConfigManager2.getInt(ConfigManager2.THUMB_UP_FLOWER_CLOSE_TIME_PROMPT, 0);
            this.context = context;
            totalCoins = MasterManager.getMaster().getTotalCoinCount();
            showTotalCoins = MasterManager.getMaster().getShowTotalCoinCount();
        }

        /**
         * Must run after bindViews, since the coin views are only assigned there.
         */
        private void showInitialCoins() {
            onViewsReady();
            expendCoinView.setText(String.valueOf(0));
            surplusCoinView.setText(String.valueOf(showTotalCoins));
        }

        /**
         * Finds every view, attaches the click listeners, fills the gift grid, preselects the
         * first gift and attaches the count watcher last.
         */
        private void bindViews(View layout, Dialog dialog) {
            countEdit = (EditText) layout.findViewById(R.id.flower_count);
            expendCoinView = (TextView) layout.findViewById(R.id.expend_coin);
            surplusCoinView = (TextView) layout.findViewById(R.id.surplus_coin);
            thumbCloseView = (ImageView) layout.findViewById(R.id.thumb_click_close);

            reduceButton = (ImageView) layout.findViewById(R.id.thumb_one_click_reduce);
            addButton = (ImageView) layout.findViewById(R.id.thumb_one_click_add);
            oneClickCountView = (TextView) layout.findViewById(R.id.thumb_one_click_count);
            flowerImage = (WebImageProxyView) layout.findViewById(R.id.thumb_one_click_flower);

            flowerRecyclerView = (RecyclerView) layout.findViewById(R.id.thumb_recycler_view);

            giftLikeLayout = (RelativeLayout) layout.findViewById(R.id.rl_icon_gift_like);
            coinView = (TextView) layout.findViewById(R.id.tv_coin);
            giftNameView = (TextView) layout.findViewById(R.id.tv_gift_name);

            reduceButton.setOnClickListener(v -> onReduceClick(v));
            addButton.setOnClickListener(v -> onAddClick(v));

            cancelButton = (TextView) layout.findViewById(R.id.button_cancel);
            okButton = (TextView) layout.findViewById(R.id.button_ok);
            // OK starts disabled; only CountWatcher enables it, once a valid count within the
            // balance is typed.
            okButton.setEnabled(false);

            // Hides the keyboard and reports BUTTON_NEGATIVE to the cancel listener, the same as
            // the cancel button; the dialog is not dismissed here.
            thumbCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.hideSoftInput((Activity) context, countEdit);
                    if (cancelListener != null)
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            cancelButton.setOnClickListener(v -> onCancelClick(dialog, v));

            // Opens LikeGiveGiftDialog with the current gift preselected. A picked gift that
            // canUseProduct rejects opens the praise prompt instead; a different allowed gift goes
            // to the adapter's selectPosition, so the grid adapter drives the change.
            giftLikeLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Dismissing an earlier picker with state loss allowed keeps at most one
                    // picker open, even after the Activity has saved its state.
                    DialogFragment previousDialog = giftDialog;
                    if (previousDialog != null) {
                        previousDialog.dismissAllowingStateLoss();
                        giftDialog = null;
                    }
                    giftDialog = new LikeGiveGiftDialog();
                    if (selectedProduct != null) {
                        giftDialog.setSelectId(selectedProduct.getProductId());
                    }
                    // Function1 is used raw: invoke casts its argument to GiftProduct, and both
                    // paths of onProductSelected return null.
                    giftDialog.setOnSelectedListener(new Function1() {

                        public Unit onProductSelected(GiftProduct product) {
                            if (!GiftPraiseManager.canUseProduct(product.getProductId())) {
                                PraisePromptDialog.open(context);
                                return null;
                            }

                            // Picking the gift already shown does nothing, so the typed count is
                            // kept.
                            if (selectedProduct == null || selectedProduct.getProductId() != product.getProductId()) {
                                if (flowerAdapter != null) {
                                    flowerAdapter.selectPosition(product.getProductId());
                                }
                            }
                            return null;
                        }

                        @Override
                        public Object invoke(Object o) {
                            return onProductSelected((GiftProduct) o);
                        }
                    });
                    // Clearing the field on dismiss lets the next click build a fresh picker.
                    giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            giftDialog = null;
                        }
                    });
                    giftDialog.show((BaseActivity) context, "LikeGiveGiftDialog");
                }
            });

            okButton.setOnClickListener(v -> onConfirmClick(dialog, v));

            flowerIds = GiftCache.getPraiseList2();
            if (flowerIds.isEmpty()) {
                flowerIds = RoomUIManager.getRoomTags();
            } else {
                GiftCache.refreshShopList(false);
            }
            List flowersToShow;
            // Keeps at most five real ids and appends noGiftId, so the list fits one row of the
            // six-column grid; eight ids give the first five plus -1000.
            if (flowerIds.size() > 5) {
                flowersToShow = new ArrayList(flowerIds.subList(0, 5));
            } else {
                flowersToShow = new ArrayList<>(flowerIds);
            }
            flowersToShow.add(noGiftId);
            flowerAdapter = new TUFlowerAdapter(flowersToShow);
            flowerRecyclerView.setAdapter(flowerAdapter);
            flowerRecyclerView.setLayoutManager(new GridLayoutManager(context, 6));
            flowerAdapter.setOnSelectListener(new TUFlowerAdapter.OnSelectListener() {
                @Override
                public void onFlowerSelected(int flowerId) {
                    // A cached gift is bound at once. Otherwise selectedProduct is null and
                    // maxCount is 0 while loading, so any typed count is clamped to 0 until the
                    // load callback binds the product.
                    selectedProduct = GiftCache.getProduct(flowerId);
                    if (selectedProduct == null) { // 缓存中没有时再加载该礼物
                        maxCount = 0;
                        GiftCache.loadProduct(flowerId, new CallbackCache.Callback<GiftProduct>() {

                            @Override
                            public void onCallback(boolean success, GiftProduct product) {
                                onProductLoaded(success, product);
                            }

                            public void onProductLoaded(boolean success, GiftProduct product) {
                                if (product != null) {
                                    try {
                                        selectedProduct = product;
                                        bindProduct(selectedProduct);
                                        // Balance divided by price, capped at 9999: 1,500 coins at
                                        // price 100 give 15, while 200,000 coins at price 10 give
                                        // 20,000, capped to 9999.
                                        maxCount = (int) (MasterManager.getMaster().getTotalCoinCount() / selectedProduct.getProductPrice());
                                        maxCount = Math.min(maxCount, 9999);
                                        // The typed count is cleared, so it is checked again
                                        // against the new maxCount.
                                        clearInput();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                    } else {
                        bindProduct(selectedProduct);
                        // Same cap as after a load, computed from the live balance.
                        maxCount = (int) (MasterManager.getMaster().getTotalCoinCount() / selectedProduct.getProductPrice());
                        maxCount = Math.min(maxCount, 9999);
                        clearInput();
                    }
                }

                @Override
                public void onMoreClicked() {
                    DialogFragment previousDialog = giftDialog;
                    if (previousDialog != null) {
                        previousDialog.dismissAllowingStateLoss();
                        giftDialog = null;
                    }
                    giftDialog = new LikeGiveGiftDialog();
                    if (selectedProduct != null) {
                        giftDialog.setSelectId(selectedProduct.getProductId());
                    }
                    giftDialog.setOnSelectedListener(new Function1() {

                        public Unit onProductSelected(GiftProduct product) {
                            if (!GiftPraiseManager.canUseProduct(product.getProductId())) {
                                PraisePromptDialog.open(context);
                                return null;
                            }

                            if (selectedProduct == null || selectedProduct.getProductId() != product.getProductId()) {
                                if (flowerAdapter != null) {
                                    flowerAdapter.selectPosition(product.getProductId());
                                }
                            }
                            return null;
                        }

                        @Override
                        public Object invoke(Object o) {
                            return onProductSelected((GiftProduct) o);
                        }
                    });
                    giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            giftDialog = null;
                        }
                    });
                    giftDialog.show((BaseActivity) context, "LikeGiveGiftDialog");
                }
            });
            // Size above one means at least one real id, since noGiftId is always appended; a list
            // holding only noGiftId selects nothing.
            if (flowersToShow.size() > 1) {
                flowerAdapter.selectPosition((Integer) flowersToShow.get(0));
            }
            countEdit.addTextChangedListener(new CountWatcher());
        }

        private void onViewsReady() {

        }

        private void onReduceClick(View v) {
            adjustCount(false);
        }

        private void onAddClick(View v) {
            adjustCount(true);
        }

        private void onCancelClick(Dialog dialog, View v) {
            ActivityHelper.hideSoftInput((Activity) context, countEdit);
            if (cancelListener != null)
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        /**
         * Steps the per-click count in oneClickCountView by one, clamps it to 1..9, and disables
         * reduce at 1 and add at 9; 9 plus one stays 9 and greys out add. The view's text is
         * parsed as an integer, so it must already hold one.
         */
        private void adjustCount(boolean add) {
            int count = Integer.valueOf(oneClickCountView.getText().toString().trim());
            if (add) {
                count = count + 1;
            } else {
                count = count - 1;
            }
            if (count < 1) {
                count = 1;
            }
            if (count >= 9) {
                count = 9;
            }

            oneClickCountView.setText(String.valueOf(count));

            if (count <= 1) {
                reduceButton.setActivated(false);
                reduceButton.setEnabled(false);
            } else {
                reduceButton.setActivated(true);
                reduceButton.setEnabled(true);
            }

            if (count >= 9) {
                addButton.setActivated(false);
                addButton.setEnabled(false);
            } else {
                addButton.setActivated(true);
                addButton.setEnabled(true);
            }
        }

        /**
         * The listener gets BUTTON_NEGATIVE from both the close icon and the cancel button.
         */
        public void setOnCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
        }

        public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
        }


        /**
         * The per-click count may not exceed the typed total: 3 per click with a total of 2 shows
         * the not-enough toast and stops. Owners and members each have a first-time flag, and
         * while it is set a tip is shown and the request goes out from the tip's OK. Otherwise
         * setPraiseCost gets the product id, total and per-click count, and the confirm listener
         * gets BUTTON_POSITIVE, both only when a listener and a product exist.
         */
        private void onConfirmClick(Dialog dialog, View v) {
            int count = Integer.valueOf(oneClickCountView.getText().toString().trim());
            if (count > inputCount) {
                ToastUtils.showTextDefault(context.getString(R.string.vst_string_chat_room_thumb_up_cost_not_enough));
                return;
            }
            ActivityHelper.hideSoftInput((Activity) context, countEdit);
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                if (UserSettings.isFirstThumbUpFlower()) {
                    showFirstOpenTip(dialog);
                } else {
                    if (positiveListener != null && selectedProduct != null) {
                        ChatRoomRequest.setPraiseCost(selectedProduct.getProductId(), inputCount, count);
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            } else {
                if (UserSettings.isFirstRoomMemberThumbUpFlower()) {
                    showCoinConsumeTip(dialog);
                } else {
                    if (positiveListener != null && selectedProduct != null) {
                        ChatRoomRequest.setPraiseCost(selectedProduct.getProductId(), inputCount, count);
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            }
        }

        /**
         * OK of the member tip: closes the tip and this dialog, clears the member flag, then sends
         * the same request as a direct confirm. The confirm listener receives the tip's
         * DialogInterface, not this dialog.
         */
        private void onSpendConfirmed(Dialog dialog, DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            dialog.dismiss();
            UserSettings.setFirstRoomMemberThumbUpFlower(false);
            if (positiveListener != null && selectedProduct != null) {
                int count = Integer.valueOf(oneClickCountView.getText().toString().trim());
                ChatRoomRequest.setPraiseCost(selectedProduct.getProductId(), inputCount, count);
                positiveListener.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
            }
        }

        /**
         * Owner counterpart of onSpendConfirmed; it clears the owner first-time flag instead.
         */
        private void onFirstOpenConfirmed(Dialog dialog, DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            dialog.dismiss();
            UserSettings.setFirstThumbUpFlower(false);
            if (positiveListener != null && selectedProduct != null) {
                int count = Integer.parseInt(oneClickCountView.getText().toString().trim());
                ChatRoomRequest.setPraiseCost(selectedProduct.getProductId(), inputCount, count);
                positiveListener.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
            }
        }

        /**
         * Resets the per-click count to 1 with the button states adjustCount gives for 1, then
         * shows the gift image, name and price. maxCount is left alone, so callers compute it
         * afterwards.
         */
        private void bindProduct(GiftProduct product) {
            oneClickCountView.setText(String.valueOf(1));
            ImageLoader2.getInstance().displayGiftImage(product.getProductId(), "m", flowerImage);
            giftNameView.setText(product.getProductName());
            coinView.setText(String.valueOf(product.getProductPrice()));
            reduceButton.setActivated(false);
            reduceButton.setEnabled(false);
            addButton.setActivated(true);
            addButton.setEnabled(true);
        }

        /**
         * Emptying the field runs CountWatcher's empty branch, which disables OK and sets
         * inputCount to 0.
         */
        private void clearInput() {
            countEdit.setText("");
            expendCoinView.setText(String.valueOf(0));
        }

        private void showCoinConsumeTip(Dialog dialog) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
            builder.setTitle(R.string.common_prompt);
            // Reads the same config key as thumbUpTipCount, but live and with a default of 6,
            // formatted with English digits.
            String minute = String.format(Locale.ENGLISH, "%d", ConfigManager2.getInt(ConfigManager2.THUMB_UP_FLOWER_CLOSE_TIME_PROMPT, 6));
            builder.setMessage(context.getString(R.string.vst_string_room_give_gift_consume_coin_tip_alert, minute));
            builder.setPositiveButton(R.string.vst_string_common_ok, (x, y) -> onSpendConfirmed(dialog, x, y));
            // Both buttons clear the member first-time flag, so after either choice the next
            // confirm sends directly; cancel leaves this dialog open.
            builder.setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> {
                UserSettings.setFirstRoomMemberThumbUpFlower(false);
                dialogInterface.dismiss();
            });
            builder.create().show();
        }

        /**
         * Owner tip using thumbUpTipCount read at construction. OK continues through
         * onFirstOpenConfirmed, while cancel only clears the owner flag and closes the tip.
         */
        private void showFirstOpenTip(Dialog dialog) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
            builder.setTitle(R.string.common_prompt)
                    .setMessage(context.getString(R.string.vst_string_common_chatroom_first_open_thumb_up_flower_tips, String.format(Locale.ENGLISH, "%s", thumbUpTipCount)))
                    .setPositiveButton(R.string.vst_string_common_ok, (x, y) -> onFirstOpenConfirmed(dialog, x, y))
                    .setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> {
                        UserSettings.setFirstThumbUpFlower(false);
                        dialogInterface.dismiss();
                    })
                    .create()
                    .show();
        }

        /**
         * Builds the dialog but does not show it; the caller shows it. bindViews must run before
         * showInitialCoins because it assigns the views that showInitialCoins fills.
         */
        public ThumbUpFlowerDialog create2() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ThumbUpFlowerDialog dialog = new ThumbUpFlowerDialog(context, R.style.DialogVideoChoose);
            View layout = inflater.inflate(R.layout.chat_room_thumb_up_flower_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            bindViews(layout, dialog);
            showInitialCoins();

            return dialog;
        }

        /**
         * Every setText below re-enters afterTextChanged with the new text, so each correcting
         * branch returns and lets that nested call finish the checks.
         */
        private class CountWatcher extends SimpleTextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {

                String inputText = s.toString().trim();
                int inputCount = 0;
                try {
                    // Empty text or a single 0 resets the state: OK disabled, spent shown as 0,
                    // inputCount 0.
                    if (inputText == null || inputText.isEmpty() || "".equals(inputText)
                            || "0".equals(inputText)) {
                        okButton.setEnabled(false);
                        expendCoinView.setText(String.valueOf(0));
                        Builder.this.inputCount = 0;
                        return;
                    }

                    inputCount = Integer.parseInt(inputText);
                } catch (Exception e) {
                    // Text that does not parse as an int, such as more digits than an int holds,
                    // is ignored and the previous state stays.
                    return;
                }

                if (inputText.isEmpty() || "".equals(inputText) || "0".equals(inputText)) {
                    okButton.setEnabled(false);
                    expendCoinView.setText(String.valueOf(0));
                    Builder.this.inputCount = 0;
                    return;
                }

                // Text such as 00 parses to 0; rewriting it as 0 re-enters through the
                // empty-or-zero branch, which also resets inputCount.
                if (inputCount == 0) {
                    countEdit.setText(String.valueOf(0));
                    countEdit.setSelection(countEdit.length());
                    okButton.setEnabled(false);
                    return;
                }
                // A leading zero is dropped, so 012 becomes 12 and the nested call checks 12.
                if (inputText.length() > 1 && "0".equals(inputText.substring(0, 1)) && Integer.parseInt(inputText) > 0) {
                    countEdit.setText(String.valueOf(Integer.parseInt(inputText)));
                    countEdit.setSelection(countEdit.getText().length());
                    return;
                }
                // Counts above maxCount are replaced by it: with a cap of 15, typing 40 gives 15,
                // and with maxCount 0 this writes 0.
                if (inputCount > maxCount) {
                    inputText = String.valueOf(maxCount);
                    countEdit.setText(inputText);
                    countEdit.setSelection(countEdit.getText().length());
                    return;
                }
                // Text longer than four characters is cut to its first four.
                if (inputText.length() > 4) {
                    countEdit.setText(inputText.substring(0, 4));
                    countEdit.setSelection(4);
                    return;
                }

                Builder.this.inputCount = inputCount;
                // Cost is price times count: price 20 and count 5 cost 100, and OK stays disabled
                // when totalCoins is 80.
                Builder.this.totalCost = selectedProduct.getProductPrice() * Builder.this.inputCount;
                expendCoinView.setText(String.valueOf(Builder.this.totalCost));
                if (totalCost > totalCoins) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }

            }
        }
    }
}
