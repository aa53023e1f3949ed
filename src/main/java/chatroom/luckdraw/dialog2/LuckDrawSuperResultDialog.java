/*
 * Shows a full-screen, two-step lucky-draw result dialog: the user first picks one reward from a
 * grid, then confirms it. The constructor themes the buttons, fills the grid and starts an endless
 * background spin. Picking a reward looks up its display name through the gift, ornament or bubble
 * caches, and posts the name to the UI thread. The current step is held only in view visibility.
 * Closing the confirm step hands the pick to ResultCloseClickListener, which ends in an exit
 * animation that dismisses the dialog; detaching from the window cancels the animators and fires
 * the dismiss callback.
 */
package chatroom.luckdraw.dialog2;

import drasania.LuckyDrawResultDialog;
import app.context.AppContext;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;

import app.animation.AnimatorCanceller;

import app.chatroom.manager.LuckyDrawManager;

import app.zalvonor.ZalvonorConfigManager;

import bubble.BubbleCache;

import chatroom.core.model.LuckyDrawRewardBean;
import chatroom.luckdraw.adapter.LuckDrawSuperResultAdapter;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawSuperResultBinding;

import common.widget.YWBaseDialog;

import gift.model.GiftProduct;

import logging.Logger2;

import ornament.cache.OrnamentCache2;

import ornament.model.beans.Ornament;

import shop2.GoodsItem;

import java.util.List;

public class LuckDrawSuperResultDialog extends YWBaseDialog {

    private final DialogLuckdrawSuperResultBinding binding;
    /**
     * Package-private so ResultCloseClickListener can read the selection; stays null when the
     * constructor gets a null or empty result list.
     */
    LuckDrawSuperResultAdapter adapter;
    /**
     * Kept as fields only so onDetachedFromWindow can cancel them while they run.
     */
    private AnimatorSet revealAnimator, hideAnimator;

    /**
     * Loaded lazily by applyCloseIcons, one normal/pressed pair per draw type.
     */
    private Drawable closeIcon, closeIconAlt, closeIconPressed, closeIconAltPressed;
    private ObjectAnimator rotationAnimator;

    private LuckyDrawResultDialog.DismissCallback dismissListener;

    /**
     * Icons are themed before the grid is built, and the window is widened to MATCH_PARENT in both
     * directions only after setContentView has attached the layout.
     */
    public LuckDrawSuperResultDialog(Context context, List<LuckyDrawRewardBean> results) {
        super(context, R.style.LuckDrawDialogStyle);
        binding = DialogLuckdrawSuperResultBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        applyCloseIcons(binding);
        setupMoreResults(binding, results);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Callers may be on a cache callback thread, so the text update is always posted to the UI
     * thread.
     */
    private void postResultName(DialogLuckdrawSuperResultBinding binding,String name) {
        Dispatcher.runOnUiThread(() -> setSelectResultName(name, binding));
    }

    /**
     * Resolves a name for the reward just picked in the grid. Gifts found in the cache are named
     * at once; ornaments (types 3 and 6) and bubbles (type 2) arrive through callbacks. Any other
     * type leaves the previous name on screen.
     */
    private void showReward(DialogLuckdrawSuperResultBinding binding,LuckyDrawRewardBean reward) {
        switch (reward.getEwardType()) {
            case 1 -> {
                GiftProduct giftProduct = GiftCache.getProduct(reward.getRewardID());
                if (giftProduct != null) {
                    postResultName(binding,giftProduct.getProductName());
                } else {
                    // On a cache miss the name arrives later through postGiftResult, which falls
                    // back to a generic label if loading fails.
                    GiftCache.loadProduct(reward.getRewardID(), (CallbackCache.Callback<GiftProduct>) (success, product) -> postGiftResult(binding ,success, product));
                }
            }
            case 3, 6 -> loadOrnamentReward(binding, reward.getRewardID());
            // Type 4 has no per-item lookup, so it always shows the same shared title.
            case 4 -> postResultName(binding,AppContext.getString2(R.string.vst_string_luck_draw_gift_shared_title));
            case 2 -> BubbleCache.load(reward.getRewardID(), (result, bubbleId, bubble) -> postBubbleResult(reward, binding, result, bubbleId, bubble));
        }
    }

    private void setResultName(DialogLuckdrawSuperResultBinding binding,String name) {
        if (TextUtils.isEmpty(name)) binding.resultName.setText(AppContext.getString2(R.string.message_chat_gift_tips));
        binding.resultName.setText(name);
    }

    private void playRevealAnimation(DialogLuckdrawSuperResultBinding binding) {
        // The card's travel distance is the display height minus its own measured height, e.g.
        // 2000 px display and 600 px card gives 1400 px downward.
        float distance = new Point().y = ViewHelper.getDefaulDisplayHeight(getContext()) - binding.clSelectResult.getMeasuredHeight();
        // With only a target value, translationY runs from the view's current value to the
        // distance.
        PropertyValuesHolder up = PropertyValuesHolder.ofFloat("translationY",  distance);
        PropertyValuesHolder shrinkX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder shrinkY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        // Keyframes 1, 1, 0 keep the view opaque for the first half of the progress and fade it
        // out in the second half.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 0);

        // Fades the background over 1000 ms, alongside the card animation below rather than after
        // it.
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(binding.bgImage, alpha).setDuration(1000);
        hideAnimator = new AnimatorSet();
        hideAnimator.playSequentially(bgAlphaAnim);
        hideAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Either set finishing dismisses the dialog, so the first to end closes it.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        hideAnimator.start();

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.clSelectResult, up, shrinkX, shrinkY, alpha).setDuration(1000);
        // A 50 ms step that sets scale and alpha back to 1, so the shrink always starts from a
        // full-size, opaque card.
        PropertyValuesHolder reSetX = PropertyValuesHolder.ofFloat("scaleX", 1, 1);
        PropertyValuesHolder reSetY = PropertyValuesHolder.ofFloat("scaleY", 1, 1);
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 1, 1);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(binding.clSelectResult, reSetX, reSetY, alpha2);
        animator1.setDuration(50);
        revealAnimator = new AnimatorSet();
        // Reset first, then the 1000 ms move, shrink and fade.
        revealAnimator.playSequentially(animator1, animator);
        revealAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling also dismisses, so a card cut off mid-animation doesn't stay on
                // screen.
                dismiss();
            }
        });
        revealAnimator.start();

    }

    /**
     * Fills the confirm card from the grid's current selection, or hides the card if nothing is
     * selected. The tip and date labels are hidden first so that only the branch for the current
     * type shows the date again.
     */
    private void bindRewardImage(DialogLuckdrawSuperResultBinding binding) {
        LuckyDrawRewardBean reward = adapter.getSelectedReward();
        if (reward == null) {
            binding.clSelectResult.setVisibility(View.GONE);
            return;
        }
        binding.clSelectResult.setVisibility(View.VISIBLE);
        binding.tvLuckNameTip.setVisibility(View.GONE);
        binding.dateTv.setVisibility(View.GONE);
        // Duration label: types 3 and 2 show the reward count in days only when it is positive,
        // type 1 is permanent for zalvonor products and 15 days otherwise, and type 6 is always 30
        // days.
        switch (reward.getEwardType()) {
            case 3 -> {
                ImageLoader2.getOrnamentLoader().displayOrnament(reward.getRewardID(), binding.awardImage);
                if (reward.getRewardCnt() > 0) {
                    binding.dateTv.setText(AppContext.getApplication().getString(R.string.vst_string_number_day, String.valueOf(reward.getRewardCnt())));
                    binding.dateTv.setVisibility(View.VISIBLE);
                } else {
                    binding.dateTv.setVisibility(View.GONE);
                }
            }
            case 2 -> {
                ImageLoader2.getBubbleLoader().loadBubble(reward.getRewardID(), binding.awardImage);
                if (reward.getRewardCnt() > 0) {
                    binding.dateTv.setText(AppContext.getApplication().getString(R.string.vst_string_number_day, String.valueOf(reward.getRewardCnt())));
                    binding.dateTv.setVisibility(View.VISIBLE);
                } else {
                    binding.dateTv.setVisibility(View.GONE);
                }
            }
            case 1 -> {
                ImageLoader2.getGiftLoader().loadImage(reward.getRewardID(), "m", binding.awardImage);
                if (ZalvonorConfigManager.INSTANCE.containsProductId(reward.getRewardID())) {
                    binding.dateTv.setText(AppContext.getApplication().getString(R.string.ornament_permanent));
                } else {
                    binding.dateTv.setText(AppContext.getApplication().getString(R.string.vst_string_number_day, "15"));
                }
                binding.dateTv.setVisibility(View.VISIBLE);
            }
            case 4 -> {
                // Type 4 shows a count label such as "x3" instead of a duration.
                binding.giftShardCntTv.setText("x"+reward.getRewardCnt());
                binding.giftShardCntTv.setVisibility(View.VISIBLE);
                ImageLoader2.getResourceLoader().loadResource(R.drawable.luck_draw_gift_shard_show_img, binding.awardImage);
            }
            case 6 -> {
                binding.dateTv.setText(AppContext.getApplication().getString(R.string.vst_string_number_day, "30"));
                binding.dateTv.setVisibility(View.VISIBLE);
                ImageLoader2.getOrnamentLoader().displayOrnament(reward.getRewardID(), binding.awardImage);
            }
            // An unknown type only logs; the award image keeps whatever it showed before.
            default -> Logger2.error("LuckyDrawRewardBean.getEwardType() error: " + reward);
        }

    }

    private void setupMoreResults(DialogLuckdrawSuperResultBinding binding,List<LuckyDrawRewardBean> results) {
        // An early return here leaves adapter null, sets no click listeners and starts no spin.
        if (results == null || results.size() <= 0) return;
        // The grid has one column per result, capped at four: 2 results give 2 columns, 6 give 4
        // columns over two rows.
        int size = Math.min(results.size(), 4);
        // 创建适配器
        adapter = new LuckDrawSuperResultAdapter();
        adapter.setOnRewardSelectedListener(item -> onMoreResultSelected(binding,item));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(binding.getRoot().getContext(), size);
        binding.moreResults.setLayoutManager(gridLayoutManager);
        binding.moreResults.setAdapter(adapter);
        adapter.submitData(results);

        binding.nextSureIc.setOnClickListener(v -> onNextClicked(binding, v));
        binding.closeIvBackStep1.setOnClickListener(v -> onCloseStep1Clicked(binding, v));
        // 500 ms is handed to OnSingleClickListener as its interval.
        binding.closeIvStep2.setOnClickListener(new ResultCloseClickListener(LuckDrawSuperResultDialog.this, 500,binding));
        // Spins the background a full turn every 4000 ms at constant speed, forever, until
        // onDetachedFromWindow cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(binding.bgImage, "rotation", 0f, 360f);
        rotationAnimator.setDuration(4000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();
    }


    private void loadOrnamentReward(DialogLuckdrawSuperResultBinding binding,int rewardId) {
        // The callback passes rewardId along so showOrnamentResult can check the loaded ornament
        // matches it.
        OrnamentCache2.loadOrnamentWithCallback(rewardId, (result, ornamentId, ornament) -> showOrnamentResult(rewardId, binding, result, ornamentId, ornament));
    }

    /**
     * Back to picking: hides the card and the confirm row, and shows the grid, the next button and
     * the select hint. Reached from the step-1 close button and from the back key.
     */
    private void showSelectStep(DialogLuckdrawSuperResultBinding binding) {
        binding.clSelectResult.setVisibility(View.GONE);
        binding.llCloseStep2.setVisibility(View.GONE);
        binding.nextSureIc.setVisibility(View.VISIBLE);
        binding.moreResults.setVisibility(View.VISIBLE);
        binding.llSelectInfo.setVisibility(View.VISIBLE);
        binding.desc.setText(AppContext.getString2(R.string.vst_string_super_lucky_draw_select_tips));
    }

    private void showConfirmStep(DialogLuckdrawSuperResultBinding binding) {
        binding.nextSureIc.setVisibility(View.GONE);
        binding.llSelectInfo.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the grid's space, so the layout doesn't shift between
        // steps.
        binding.moreResults.setVisibility(View.INVISIBLE);
        binding.llCloseStep2.setVisibility(View.VISIBLE);
        // Must run after the selection exists; onNextClicked guards for that before calling here.
        bindRewardImage(binding);
        binding.desc.setText(AppContext.getString2(R.string.vst_string_super_lucky_draw_ensure_select_tips));
    }

    /**
     * Package-private bridge so ResultCloseClickListener can start the private exit animation.
     */
    void playRevealAnimationFor(DialogLuckdrawSuperResultBinding binding) {
        playRevealAnimation(binding);
    }

    private void updateNextButton(DialogLuckdrawSuperResultBinding binding) {
        // Next stays disabled until the grid reports a selection.
        binding.nextSureIc.setEnabled(adapter.getSelectedReward() != null);
    }

    private boolean isConfirmStep() {
        // No separate step field: the confirm step is exactly when the step-2 close row is
        // visible.
        return binding.llCloseStep2.getVisibility() == View.VISIBLE;
    }

    /**
     * Writes the same name to both labels, replacing an empty name with the generic gift label.
     */
    private void setSelectResultName(String name,DialogLuckdrawSuperResultBinding binding) {
        if (TextUtils.isEmpty(name)) {
            binding.tvSelectResultName.setText(AppContext.getString2(R.string.message_chat_gift_tips));
            setResultName(binding,AppContext.getString2(R.string.message_chat_gift_tips));
        } else {
            binding.tvSelectResultName.setText(name);
            setResultName(binding,name);
        }
    }

    private void showGiftResult(boolean success, GiftProduct giftProduct,DialogLuckdrawSuperResultBinding binding) {
        if (success && giftProduct != null) {
            postResultName(binding, giftProduct.getProductName());
        } else {
            postResultName(binding, AppContext.getString2(R.string.message_chat_gift_tips));
        }
    }

    private void postGiftResult(DialogLuckdrawSuperResultBinding binding,boolean success,GiftProduct product) {
        Dispatcher.runOnUiThread(() -> showGiftResult(success, product,binding));
    }

    private void showBubbleResult(boolean result,int bubbleId,LuckyDrawRewardBean reward,GoodsItem bubble,DialogLuckdrawSuperResultBinding binding) {
        // A failed load, a null bubble or a callback for a different id all show the generic
        // bubble label instead of a wrong name.
        if (!result || bubbleId != reward.getRewardID() || bubble == null) {
            postResultName(binding, AppContext.getString2(R.string.vst_string_bubble));
        } else {
            postResultName(binding,bubble.getName());
        }
    }

    private void postBubbleResult(LuckyDrawRewardBean reward,DialogLuckdrawSuperResultBinding binding, boolean result,int bubbleId,GoodsItem bubble) {
        Dispatcher.runOnUiThread(() -> showBubbleResult(result,bubbleId,reward,bubble,binding));
    }

    private void onMoreResultSelected(DialogLuckdrawSuperResultBinding binding,LuckyDrawRewardBean reward) {
        showReward(binding,reward);
        updateNextButton(binding);
    }

    private void onNextClicked(DialogLuckdrawSuperResultBinding binding,View v) {
        // Guard in case the button is clicked before a selection enables it.
        if (adapter.getSelectedReward() == null) return;
        showConfirmStep(binding);
    }

    private void onCloseStep1Clicked(DialogLuckdrawSuperResultBinding binding,View v) {
        showSelectStep(binding);
    }

    private void postOrnamentName(DialogLuckdrawSuperResultBinding binding,Ornament t) {
        postResultName(binding,t.getName());
    }

    private void showOrnamentResult(int rewardId,DialogLuckdrawSuperResultBinding binding,boolean success,int ornamentId,Ornament t) {
        // The success path reaches the UI thread here and is posted once more by postResultName;
        // failures use the generic gift label.
        if (success && ornamentId == rewardId && t != null) {
            Dispatcher.runOnUiThread(() -> postOrnamentName(binding,t));
        } else {
            postResultName(binding,AppContext.getString2(R.string.message_chat_gift_tips));
        }
    }

    private void applyCloseIcons(DialogLuckdrawSuperResultBinding binding) {
        // Picks the drawable set from the manager's current draw type: the first type gets the "1"
        // images, every other type gets the "2" images.
        if (LuckyDrawManager.getInstance().getCurrentType() == LuckyDrawManager.typeFirst) {
            if (closeIcon == null) {
                closeIcon = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img1);
            }
            if (closeIconPressed == null) {
                closeIconPressed = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img_pressed1);
            }
            // The step-2 close button and the next button share one drawable pair.
            binding.closeIvStep2.getHelper().setBackgroundDrawablePressed(closeIconPressed).setBackgroundDrawableNormal(closeIcon);
            binding.nextSureIc.getHelper().setBackgroundDrawablePressed(closeIconPressed).setBackgroundDrawableNormal(closeIcon);
            binding.drasaNiaTitleIv.setImageResource(R.drawable.luck_draw_more_result_title1);
        } else {
            if (closeIconAlt == null) {
                closeIconAlt = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img2);
            }
            if (closeIconAltPressed == null) {
                closeIconAltPressed = AppContext.getDrawable(R.drawable.luck_draw_more_result_close_img_pressed2);
            }
            binding.closeIvStep2.getHelper().setBackgroundDrawablePressed(closeIconAltPressed).setBackgroundDrawableNormal(closeIconAlt);
            binding.nextSureIc.getHelper().setBackgroundDrawablePressed(closeIconAltPressed).setBackgroundDrawableNormal(closeIconAlt);
            binding.drasaNiaTitleIv.setImageResource(R.drawable.luck_draw_more_result_title2);
        }
    }

    public void setDismissListener(LuckyDrawResultDialog.DismissCallback dissmissCallback) {
        this.dismissListener = dissmissCallback;
    }

    /**
     * In the confirm step the back key returns to the selection step. super is never called, so
     * the back key never closes the dialog through the default handling.
     */
    @Override
    public void onBackPressed() {
        if (isConfirmStep()) {
            showSelectStep(binding);
            return;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Every animator is cancelled on detach, including the reveal set, whose cancel listener
        // calls dismiss.
        super.onDetachedFromWindow();
        if (rotationAnimator != null) {
            AnimatorCanceller.cancelValueAnimator(rotationAnimator);
        }
        if (revealAnimator != null) {
            AnimatorCanceller.cancelAll(revealAnimator);
        }
        if (hideAnimator != null) {
            AnimatorCanceller.cancelAnimator(hideAnimator);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
            // Cleared after the call so the callback fires at most once.
            dismissListener = null;
        }
    }

}
