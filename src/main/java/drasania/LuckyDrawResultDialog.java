/*
 * Shows lucky-draw results in a dialog, in one of two modes chosen by the constructor. The
 * single-reward constructor picks a layout from the reward type code and fills it, sometimes only
 * after a cache or network load calls back. The list constructor lays the rewards out in a grid
 * over a spinning background. Its close button runs an exit animation that ends in dismiss(). The
 * animators live in fields so that onDetachedFromWindow can cancel them, and that same method
 * fires the dismiss callback once.
 */
package drasania;

import app.animation.AnimatorCanceller;
import app.chat.message.BubbleDrawables;
import app.chatroom.manager.LuckyDrawManager;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.zalvonor.ZalvonorConfigManager;
import avatar.OrnamentAvatarHelper;
import gift2.GiftCache;
import ornament.cache.OrnamentCache2;
import shop2.GoodsItem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import chatroom.core.model.LuckyDrawRewardBean;
import chatroom.luckdraw.adapter.LuckDrawMoreResultAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawGiftResultBinding;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawGiftShardResultBinding;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawMoreResultBinding;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawOrnamentBubbleResultBinding;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawOrnamentResultBinding;

import common.ui.BrowserUI;
import common.widget.YWBaseDialog;

import gift.model.GiftProduct;

import java.util.List;

import ornament.model.beans.Ornament;

public class LuckyDrawResultDialog extends YWBaseDialog {

    /**
     * Set through setDismissCallback and called only from onDetachedFromWindow, which clears it
     * after the call, so a listener is notified at most once.
     */
    private DismissCallback dismissCallback;
    /**
     * Created only when the list constructor gets a non-empty list, so it stays null for single
     * rewards and empty lists; onDetachedFromWindow checks it for null before cancelling.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * Both animator sets are built only when the multi-result close button is pressed, so they are
     * null until then and onDetachedFromWindow guards each one.
     */
    private AnimatorSet dismissAnimatorSet;
    private AnimatorSet showAnimatorSet;

    /**
     * Close-button drawables, one normal/pressed pair per draw type, each fetched from AppContext
     * only while still null; applyCloseButtonTheme runs from the constructor, so the cache lasts
     * for this dialog instance only.
     */
    private Drawable closeIconNormal;
    private Drawable closeIconAlt;
    private Drawable closeIconPressedNormal;
    private Drawable closeIconPressedAlt;

    /**
     * Type code 1 shows a gift, 2 a chat bubble and 3 an ornament; 4 and every other code show the
     * shard layout with the reward count.
     */
    public LuckyDrawResultDialog(Context context, LuckyDrawRewardBean bean) {
        super(context, R.style.DimDialogStyle);

        // With a null bean no content view is set, but the dialog is still made cancelable below.
        if (bean == null) {
            // no reward to show
        } else if (bean.getEwardType() == 1) {
            DialogLuckdrawGiftResultBinding binding = DialogLuckdrawGiftResultBinding.inflate(LayoutInflater.from(context));
            setContentView(binding.getRoot());
            bindGiftReward(binding, bean);

        } else if (bean.getEwardType() == 2) {
            DialogLuckdrawOrnamentBubbleResultBinding binding = DialogLuckdrawOrnamentBubbleResultBinding.inflate(LayoutInflater.from(context));
            setContentView(binding.getRoot());
            bindBubbleReward(binding, bean);

        } else if (bean.getEwardType() == 3) {
            DialogLuckdrawOrnamentResultBinding binding = DialogLuckdrawOrnamentResultBinding.inflate(LayoutInflater.from(context));
            setContentView(binding.getRoot());
            bindOrnamentReward(binding, bean);

            // Only the ornament layout is stretched to the full window, so its fly view covers the
            // screen; a tap anywhere on it dismisses the dialog.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            binding.ornamentFlyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else if (bean.getEwardType() == 4) {
            DialogLuckdrawGiftShardResultBinding binding = DialogLuckdrawGiftShardResultBinding.inflate(LayoutInflater.from(context));
            setContentView(binding.getRoot());
            // The count is joined to an "x" prefix, so a reward count of 3 shows as "x3";
            // String.valueOf receives an already built string.
            binding.giftShardNumTv.setText(String.valueOf("x" + bean.getRewardCnt()));
        } else {
            DialogLuckdrawGiftShardResultBinding binding = DialogLuckdrawGiftShardResultBinding.inflate(LayoutInflater.from(context));
            setContentView(binding.getRoot());
            binding.giftShardNumTv.setText(String.valueOf("x" + bean.getRewardCnt()));
        }

        // The back key and a touch outside the content both close the dialog; either way it
        // reaches onDetachedFromWindow, where the dismiss callback runs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The dismiss listener does nothing; callers are notified through DismissCallback from
        // onDetachedFromWindow instead.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Multi-draw mode: the theme is applied before the results are bound, and the window is
     * stretched to fill the screen. A null or empty list leaves the grid without an adapter, the
     * close button without a listener and the background still.
     */
    public LuckyDrawResultDialog(Context context, List<LuckyDrawRewardBean> dataList) {
        super(context, R.style.LuckDrawDialogStyle);
        DialogLuckdrawMoreResultBinding binding = DialogLuckdrawMoreResultBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        applyCloseButtonTheme(binding);
        bindMoreResults(binding, dataList);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Picks the close button and title images for the current lucky draw type.
     */
    private void applyCloseButtonTheme(DialogLuckdrawMoreResultBinding binding) {
        // Only typeFirst gets the "1" close and title images; every other current draw type falls
        // through to the "2" set.
        if (LuckyDrawManager.getInstance().getCurrentType() == LuckyDrawManager.typeFirst) {
            if (closeIconNormal == null) {
                closeIconNormal = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img1);
            }
            if (closeIconPressedNormal == null) {
                closeIconPressedNormal = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img_pressed1);
            }
            binding.closeIv.getHelper()
                    .setBackgroundDrawablePressed(closeIconPressedNormal)
                    .setBackgroundDrawableNormal(closeIconNormal);
            binding.drasaNiaTitleIv.setImageResource(R.drawable.luck_draw_more_result_title1);
        } else {
            if (closeIconAlt == null) {
                closeIconAlt = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img2);
            }
            if (closeIconPressedAlt == null) {
                closeIconPressedAlt = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img_pressed2);
            }
            binding.closeIv.getHelper()
                    .setBackgroundDrawablePressed(closeIconPressedAlt)
                    .setBackgroundDrawableNormal(closeIconAlt);
            binding.drasaNiaTitleIv.setImageResource(R.drawable.luck_draw_more_result_title2);
        }
    }

    /**
     * 中心展示礼物特效(需要查询信息ID)
     */
    private void bindGiftReward(DialogLuckdrawGiftResultBinding binding, LuckyDrawRewardBean bean) {
        // A cached product is bound at once; otherwise loadProduct fetches it and binds only when
        // the result flag is true, so a failed load leaves the gift layout unfilled.
        GiftProduct giftProduct = GiftCache.getProduct(bean.getRewardID());
        if (giftProduct != null) {
            bindGiftResult(binding, giftProduct, bean);
        } else {
            GiftCache.loadProduct(bean.getRewardID(), new CallbackCache.Callback<GiftProduct>() {
                // Reached through onCallback, which forwards its arguments unchanged.
                public void onProductLoaded(boolean result, GiftProduct product) {
                    if (result) {
                        runShowGiftResult(LuckyDrawResultDialog.this, binding, product, bean);
                    }
                }

                @Override
                public void onCallback(boolean result, GiftProduct product) {
                    onProductLoaded(result, product);
                }
            });
        }
    }

    /**
     * Static bridges used by the anonymous callbacks; each forwards to the private method on the
     * host dialog passed in.
     */
    static void runShowGiftResult(LuckyDrawResultDialog host,
                                  DialogLuckdrawGiftResultBinding binding, GiftProduct product, LuckyDrawRewardBean bean){
        host.bindGiftResult(binding,product, bean);
    }

    static void runDismissAnimation(LuckyDrawResultDialog host, DialogLuckdrawMoreResultBinding binding){
        host.playDismissAnimation(binding);
    }

    /**
     * Fills in the name, price and icon. For product ids listed in ZalvonorConfigManager, it also
     * shows a title 24 dp below its anchor, a help icon that opens the help URL in BrowserUI, and
     * the permanent-validity prompt with a transaction tip. Every other gift gets the validity
     * prompt formatted with "15".
     */
    private void bindGiftResult(DialogLuckdrawGiftResultBinding binding, GiftProduct giftProduct, LuckyDrawRewardBean bean) {
        binding.giftNameTv.setText(giftProduct.getProductName());
        binding.giftPriceTv.setText(String.valueOf(giftProduct.getProductPrice()));
        ImageLoader2.getGiftLoader().loadGiftIcon(giftProduct.getProductId(), "m", binding.giftIcon);

        // 特殊礼物
        if (ZalvonorConfigManager.INSTANCE.containsProductId(giftProduct.getProductId())) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.giftTitle.getLayoutParams();
            lp.topMargin =  ViewHelper.dp2px(24.0F);
            binding.giftTitle.setLayoutParams(lp);
            binding.giftTitle.setVisibility(View.VISIBLE);
            binding.giftTitle.setText(AppContext.getString2(R.string.vst_string_cp_special_gifts));

            binding.ivLuckProductAsk.setVisibility(View.VISIBLE);
            binding.ivLuckProductAsk.setOnClickListener(new OnSingleClickListener(500) {
                @Override
                public void onSingleClick(View view) {
                    BrowserUI.startActivity(view.getContext(), ZalvonorConfigManager.getHelpUrl(), new BrowserUI.BrowserLaunchOptions());
                }
            });

            binding.giftPromptTv.setText(AppContext.getString2(R.string.vst_string_letter_permanent_validity));

            binding.tvLuckProductDesc.setVisibility(View.VISIBLE);
            binding.tvLuckProductDesc.setText(AppContext.getString2(R.string.vst_string_letter_transaction_tips));
        }else{
            binding.giftPromptTv.setText(AppContext.getApplication().getString(R.string.vst_string_luck_draw_gift_valid, "15"));
        }
    }

    /**
     * 中心展示气泡特效(需要查询信息ID)
     */
    private void bindBubbleReward(DialogLuckdrawOrnamentBubbleResultBinding binding, LuckyDrawRewardBean bean) {
        // The right-hand avatar shows the current user's avatar with ornament id 0 and size "s".
        OrnamentAvatarHelper.showOrnament(MasterManager.getMasterId(), 0, binding.rightIconAvatar, "s");

        /*
         * 通过气泡ID加载左右两侧的气泡背景、字体颜色和名称
         */
        BubbleDrawables.loadNinePatchBubble(bean.getRewardID(), 1, new Callback<Combo2>() {
            public void onLoaded(int id, int type, final Combo2 bubble) {
                Dispatcher.runOnUiThread(() -> {
                    if(bubble != null) {
                        if(bubble.getV2() != null) {
                            binding.messageLayoutLeftText.setBackground((Drawable) bubble.getV2());
                        }

                        GoodsItem goodsItem = (GoodsItem) bubble.getV1();
                        if(goodsItem != null) {
                            // The trimmed color text gets a "#" prefix before Color.parseColor, so
                            // " ff8800 " becomes "#ff8800".
                            int color = Color.parseColor("#" + goodsItem.getColor().trim());
                            binding.messageLayoutLeftText.setTextColor(color);

                            String name = goodsItem.getName();
                            // Both loads write to bubbleNameTv, so the name from whichever
                            // callback runs last is the one shown.
                            binding.bubbleNameTv.setText(name);
                        }
                    }
                });
            }

            @Override
            public void onCallback(int id, int type, Combo2 bubble) {
                onLoaded(id, type, bubble);
            }

            @Override
            public void onTimeout(int id) {
            }
        });

        // Type 0 result, applied to the right-hand message the same way as the left one above.
        BubbleDrawables.loadNinePatchBubble(bean.getRewardID(), 0, new Callback<Combo2>() {
            public void onLoaded(int id, int type, final Combo2 bubble) {
                Dispatcher.runOnUiThread(() -> {
                    if(bubble != null) {
                        if(bubble.getV2() != null) {
                            binding.messageLayoutRightText.setBackground((Drawable) bubble.getV2());
                        }
                        GoodsItem goodsItem = (GoodsItem) bubble.getV1();
                        if(goodsItem != null) {
                            int color = Color.parseColor("#" + goodsItem.getColor().trim());
                            binding.messageLayoutRightText.setTextColor(color);

                            String name = goodsItem.getName();
                            binding.bubbleNameTv.setText(name);
                        }
                    }
                });
            }

            @Override
            public void onCallback(int id, int type, Combo2 bubble) {
                onLoaded(id, type, bubble);
            }

            @Override
            public void onTimeout(int id) {
            }
        });
    }

    /**
     * 中心展示头饰特效(需要查询信息ID)
     */
    private void bindOrnamentReward(DialogLuckdrawOrnamentResultBinding binding, LuckyDrawRewardBean bean) {
        // The result flag is ignored and only a non-null ornament is used. Type 3 shows the user's
        // avatar with ornament id 0 and plays the effect in the fly view. Type 1 shows the avatar
        // wearing the won ornament. Any other type only sets the name.
        OrnamentCache2.loadOrnamentWithCallback(bean.getRewardID(), new OrnamentCache2.OrnamentResultCallback() {
            @Override
            public void onResult(boolean result, int ornamentId, Ornament ornament) {
                Dispatcher.runOnUiThread(() -> {
                    if (ornament != null) {
                        String name = ornament.getName();
                        binding.ornamentNameTv.setText(name);

                        if (ornament.getOrnamentType() == 3) {
                            OrnamentAvatarHelper.showOrnament(MasterManager.getMasterId(), 0, binding.iconAvatar, "s");
                            ImageLoader2.getOrnamentLoader().showOrnamentEffect(ornamentId, binding.ornamentFlyView);
                        } else if (ornament.getOrnamentType() == 1) {
                            OrnamentAvatarHelper.showOrnament(MasterManager.getMasterId(), ornamentId, binding.iconAvatar, "s");
                        }
                    }
                });
            }
        });
    }

    /**
     * 展示多个奖励列表，属于多抽抽奖
     */
    private void bindMoreResults(DialogLuckdrawMoreResultBinding binding, List<LuckyDrawRewardBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Column count is the list size, capped at 4: 2 rewards give 2 columns, while 9
            // rewards give 4 columns over 3 rows.
            int spanCount = dataList.size() < 4 ? dataList.size() : 4;

            LuckDrawMoreResultAdapter adapter = new LuckDrawMoreResultAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(binding.getRoot().getContext(), spanCount);
            binding.moreResults.setLayoutManager(gridLayoutManager);
            binding.moreResults.setAdapter(adapter);
            adapter.submitData(dataList);

            // The button is hidden once tapped, so it cannot be tapped again while the exit
            // animation runs.
            binding.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runDismissAnimation(LuckyDrawResultDialog.this, binding);
                    binding.closeIv.setVisibility(View.GONE);
                }
            });

            // Spins from 0 to 360 degrees in 4000 ms with linear timing and infinite repeats, so
            // the background turns once every 4 s at constant speed until onDetachedFromWindow
            // cancels it.
            rotationAnimator = ObjectAnimator.ofFloat(binding.bgImage, "rotation", 0f, 360f);
            rotationAnimator.setDuration(4000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.start();
        }
    }

    /**
     * Replaces any earlier callback; it is called only if set before the dialog is detached.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Starts two sets at the same time. The background fades out over 1000 ms, while the grid
     * holds for 50 ms and then moves down, shrinks and fades over 1000 ms. When either set ends it
     * calls dismiss(), and the grid set also calls dismiss() when cancelled.
     */
    private void playDismissAnimation(DialogLuckdrawMoreResultBinding binding) {
        // Only one translationY value is given, so the animation runs from the current offset to
        // the display height minus the grid's measured height; for example, a 2000 px display and
        // an 800 px grid move the grid to 1200 px. The assignment expression evaluates to that
        // difference.
        PropertyValuesHolder hideFramePVH = PropertyValuesHolder.ofFloat("translationY", new Point().y = ViewHelper.getDefaulDisplayHeight(getContext()) - binding.moreResults.getMeasuredHeight());

        PropertyValuesHolder hideFrameScaleXPVH = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F);
        PropertyValuesHolder hideFrameScaleYPVH = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F);
        // The keyframes 1, 1, 0 keep full opacity for the first half and fade in the second, so on
        // a 1000 ms animator the fade starts at 500 ms. The same holder is used for both the
        // background and the grid.
        PropertyValuesHolder hideFrameAlphaPVH = PropertyValuesHolder.ofFloat("alpha", 1.0F, 1.0F, 0.0F);

        // Single-animator set on the background, stored in showAnimatorSet so that
        // onDetachedFromWindow can cancel it.
        final ObjectAnimator hideBgAnimator3 = ObjectAnimator.ofPropertyValuesHolder(binding.bgImage, hideFrameAlphaPVH).setDuration(1000L);
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playSequentially(hideBgAnimator3);
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        showAnimatorSet.start();


        final ObjectAnimator hideAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.moreResults, hideFramePVH, hideFrameScaleXPVH, hideFrameScaleYPVH, hideFrameAlphaPVH).setDuration(1000L);

        // Every value stays at 1.0, so this 50 ms animator changes nothing visible and only delays
        // hideAnimator in the sequence below.
        PropertyValuesHolder showScaleXPVH = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.0F);
        PropertyValuesHolder showScaleYPVH = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.0F);
        PropertyValuesHolder showAlphasPVH = PropertyValuesHolder.ofFloat("alpha", 1.0F, 1.0F);
        ObjectAnimator showAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.moreResults, showScaleXPVH, showScaleYPVH, showAlphasPVH);
        showAnimator.setDuration(50L);

        dismissAnimatorSet = new AnimatorSet();
        dismissAnimatorSet.playSequentially(showAnimator, hideAnimator);
        dismissAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel also dismisses the dialog, so the dialog closes even if the exit
                // animation is interrupted.
                dismiss();
            }
        });
        dismissAnimatorSet.start();
    }

    /**
     * Runs on every detach, whether the dialog was closed by the exit animation, the back key or
     * an outside touch. It cancels whichever animators exist through AnimatorCanceller, then
     * notifies the dismiss callback.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(rotationAnimator != null) {
            AnimatorCanceller.cancelValueAnimator(rotationAnimator);
        }
        if(dismissAnimatorSet != null) {
            AnimatorCanceller.cancelAll(dismissAnimatorSet);
        }
        if(showAnimatorSet != null) {
            AnimatorCanceller.cancelAnimator(showAnimatorSet);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
            // Clearing the field means a second detach does not notify the listener again.
            dismissCallback = null;
        }
    }

    /**
     * 奖励对话框隐藏回调
     */
    public interface DismissCallback {

        /**
         * Called once from onDetachedFromWindow after the dialog's animators have been cancelled.
         */
        void onDismiss();

    }
}
