/*
 * Runs a timed pick-one-of-four gift round inside an overlay layer. A message carrying
 * GuessInteractBoxGiftInfo resets and shows the panel, starts the countdown, and loads two things:
 * the box's sub-products into up to four choice images, and the main animated gift image, each
 * from cache or by request. The first valid click sends one guess for the round's sequence id. The
 * other choices then fade out, then the chosen one and the progress bar fade, and the panel hides.
 * A countdown timeout hides the panel as well. giftInfo, products and choiceSent carry the round's
 * state between these steps.
 */
package app.room.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import api.web.GiftWebApi;
import api.web.HttpResult;

import app.gift.ImageLoader2;
import app.request.GiftRequests;

import chatroom.core.model.GuessInteractBoxGiftInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.widget.RoomInteractGiftAnimLayer;
import chatroom.widget.progress.InteractSelectProgressbar;

import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIFragment;

import gift.model.GiftProduct;

import gift2.GiftCache;
import gift2.GiftProductCache;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class InteractGiftPresenter extends Presenter<UIFragment> implements View.OnClickListener {

    private RoomInteractGiftAnimLayer animLayer;

    private InteractSelectProgressbar progressBar;
    /**
     * The current round; replaced by every message, and a null value stops product loading and
     * guesses.
     */
    private GuessInteractBoxGiftInfo giftInfo;
    /**
     * Set on the first guess and cleared when a new round starts, so only one guess is sent per
     * round.
     */
    private boolean choiceSent;
    /**
     * Sub-products of the current box; element i belongs to giftViews and giftRoots at index i.
     */
    private List<GiftProduct> products;

    private WebImageProxyView giftImage;

    private WebImageProxyView giftOne;
    private FrameLayout giftRootOne;
    private WebImageProxyView giftTwo;
    private FrameLayout giftRootTwo;
    private WebImageProxyView giftThree;
    private FrameLayout giftRootThree;
    private WebImageProxyView giftFour;
    private FrameLayout giftRootFour;

    /**
     * Parallel lists filled in initViews in the order one, two, three, four; the list index is the
     * choice index used by onClick and sendGiftChoice.
     */
    private List<WebImageProxyView> giftViews = new ArrayList<>(4);
    private List<FrameLayout> giftRoots = new ArrayList<>(4);

    /**
     * When the countdown runs out without a guess, the panel is hidden the same way as after a
     * finished choice.
     */
    private InteractSelectProgressbar.TimeoutListener timeoutListener = new InteractSelectProgressbar.TimeoutListener() {
        @Override
        public void onTimeout() {
            hideGiftPanel();
        }
    };

    public InteractGiftPresenter(UIFragment container) {
        super(container);

        // bindClicks dereferences the views found in initViews, so the two must run in this order.
        initViews();
        bindClicks();
    }

    public void initViews() {
        animLayer = findViewById(R.id.chat_room_interact_gift_anim_layer);
        giftImage = animLayer.findViewById(R.id.gift_anim_interact_svga);
        progressBar = animLayer.findViewById(R.id.pro_interact_time_view);

        giftOne = animLayer.findViewById(R.id.interact_gift_one);
        giftRootOne = animLayer.findViewById(R.id.fl_gift_root_1);
        giftRoots.add(giftRootOne);
        giftViews.add(giftOne);

        giftTwo = animLayer.findViewById(R.id.interact_gift_two);
        giftRootTwo = animLayer.findViewById(R.id.fl_gift_root_2);
        giftRoots.add(giftRootTwo);
        giftViews.add(giftTwo);

        giftThree = animLayer.findViewById(R.id.interact_gift_three);
        giftRootThree = animLayer.findViewById(R.id.fl_gift_root_3);
        giftRoots.add(giftRootThree);
        giftViews.add(giftThree);

        giftFour = animLayer.findViewById(R.id.interact_gift_four);
        giftRootFour = animLayer.findViewById(R.id.fl_gift_root_4);
        giftRoots.add(giftRootFour);
        giftViews.add(giftFour);

        // The empty listener makes the layer clickable, so taps on it are consumed instead of
        // reaching views underneath.
        animLayer.setOnClickListener(v -> {
        });

    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Routes message 40150023 to onInteractMessage.
        return handlerList.bind(40150023, message -> onInteractMessage(message))
                .getBindings();
    }

    /**
     * A null payload returns early but still leaves giftInfo null, which makes later loads and
     * guesses return. Any other non-matching type throws ClassCastException at the cast.
     * hideGiftPanel runs first to restore alphas and visibilities left by the previous round
     * before the panel is shown again.
     */
    private void onInteractMessage(Message message) {
        Object o = message.obj;
        giftInfo = (GuessInteractBoxGiftInfo) o;
        if (giftInfo == null) {
            return;
        }
        hideGiftPanel();
        choiceSent = false;
        animLayer.setVisibility(View.VISIBLE);

        // All four roots are made visible, but the choice images stay GONE (from hideGiftPanel)
        // until showBoxGifts fills them.
        for (FrameLayout roots : giftRoots) {
            roots.setVisibility(View.VISIBLE);
        }

        giftImage.setVisibility(View.VISIBLE);
        progressBar.setMaxPro(giftInfo.getCountDown());
        progressBar.startCountDown();

        requestBoxResult(giftInfo);
    }

    /**
     * Uses the cached box result at once if present, otherwise loads it and handles the reply in
     * onInteractBoxResult. The main gift image is loaded either way, independently of the box
     * result.
     */
    private void requestBoxResult(GuessInteractBoxGiftInfo giftInfo) {
        InteractBoxResult interactBoxResult = GiftProductCache.getInteractBoxResult(giftInfo.getProductId());
        if (interactBoxResult == null) {
            GiftProductCache.loadInteractBoxes(response -> {
                onInteractBoxResult(response);
            }, giftInfo.getProductId());
        } else {
            showBoxGifts(
                    interactBoxResult);
        }
        loadProductGift();
    }

    private void loadProductGift() {
        if (giftInfo == null) {
            return;
        }

        int productId = giftInfo.getProductId();
        // Same cache-first pattern: a cached product is drawn at once, a missing one is loaded and
        // drawn in onGiftLoaded only if the load succeeded with a product.
        GiftProduct product = GiftCache.getProduct(productId);
        if (product == null) {

            GiftCache.loadProduct(productId, (CallbackCache.Callback<GiftProduct>) (succ, prod) -> onGiftLoaded(succ, prod));
            return;
        } else {
            loadGiftImage(product);
        }

    }

    private void onGiftLoaded(boolean success, GiftProduct product) {
        if (success && product != null) {
            loadGiftImage(product);
        }

    }

    private void loadGiftImage(GiftProduct prod) {
        if (prod == null) {
            return;
        }
        long animateWebpTimestamp = prod.getAnimateWebpTimestamp();
        // The animated webp URL is built from the product id and its animation timestamp.
        String animUrl = GiftWebApi.animateWebpUrl(String.valueOf(prod.getProductId()), animateWebpTimestamp);
        giftImage.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().displayUrl(animUrl, giftImage);
    }

    private void onInteractBoxResult(HttpResult response) {
        // The reply object is a list and only its first element is used. A failed reply or an
        // empty or null list is ignored, leaving the choice images hidden.
        if (response.isSuccess() && response.getObject() != null && ((List) response.getObject()).size() > 0) {
            showBoxGifts((InteractBoxResult) ((List) response.getObject()).get(0));
        }

    }

    /**
     * Replaces products. Only indexes that have a view are shown, so a fifth product is skipped.
     * With three products, views 0 to 2 appear and the fourth stays GONE while its root is
     * visible. An empty or null list leaves every choice hidden, and clicks then do nothing.
     */
    private void showBoxGifts(InteractBoxResult result) {
        if (result == null) {
            return;
        }
        products = result.getSubProduct();
        if (products == null || !(products.size() > 0)) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            if (!(i < giftViews.size())) {
                continue;
            }
            GiftProduct prod = products.get(i);
            WebImageProxyView scrollViewItem = giftViews.get(i);
            scrollViewItem.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayGiftImage(prod.getProductId(), "s", prod, scrollViewItem,
                    ImageLoader2.getInstance().getDisplayOptions());

        }

    }

    private void bindClicks() {
        giftOne.setOnClickListener(this);
        giftTwo.setOnClickListener(this);
        giftThree.setOnClickListener(this);
        giftFour.setOnClickListener(this);
        progressBar.setTimeoutListener(timeoutListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks before products arrive are ignored; each of the four ids maps to its list index 0
        // to 3.
        if (products == null || products.size() == 0) {
            return;
        }

        if (id == R.id.interact_gift_one) {
            sendGiftChoice(0);
        }
        if (id == R.id.interact_gift_two) {
            sendGiftChoice(1);
        }
        if (id == R.id.interact_gift_three) {
            sendGiftChoice(2);
        }
        if (id == R.id.interact_gift_four) {
            sendGiftChoice(3);
        }
    }

    /**
     * The index must exist in products; with two products, index 2 needs a size of at least 3 and
     * is ignored. A round must be active and not yet answered. choiceSent is set before the
     * request, so a quick second tap returns here. The guess sends the round's sequence id and the
     * chosen product's id.
     */
    private void sendGiftChoice(int type) {
        if (!(products.size() >= type + 1)) {
            return;
        }
        if (giftInfo == null) {
            return;
        }
        if (choiceSent) {
            return;
        }
        choiceSent = true;
        GiftProduct giftProduct = products.get(type);
        selectGift(type);
        GiftRequests.guessInteractBoxGift(giftInfo.getSeqID(), giftProduct.getProductId());
    }

    /**
     * Stopping the countdown first keeps the timeout from hiding the panel mid-animation. Each
     * unchosen root fades from alpha 1 to 0 over 500 ms, and its image and root become INVISIBLE
     * when the fade ends. The chosen view is left untouched.
     */
    private void selectGift(int type) {
        WebImageProxyView rightView = giftViews.get(type);
        FrameLayout rightRoot = giftRoots.get(type);

        progressBar.stopCountDown();
        AlphaAnimation alphaAnimation;
        for (int i = 0; i < giftViews.size(); i++) {
            alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(500);
            WebImageProxyView view = giftViews.get(i);
            if (view != rightView) {
                final FrameLayout tmpR = giftRoots.get(i);
                final WebImageProxyView tmpV = view;
                ObjectAnimator imageAni = ObjectAnimator.ofFloat(tmpR, "alpha", 1F, 0F);
                imageAni.setDuration(500);

                imageAni.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tmpV.setVisibility(View.INVISIBLE);
                        tmpR.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                imageAni.start();
                continue;
            }
        }
        // The 500 ms delay equals the fade length, so the chosen gift starts fading only after the
        // others have gone.
        new Handler(Looper.getMainLooper()).postDelayed(() -> fadeOutGift(
                rightRoot, rightView), 500);

    }

    /**
     * The chosen root (ObjectAnimator) and the progress bar (view AlphaAnimation) both fade over
     * 500 ms. Only the progress bar's listener acts: it hides the main gift image when the fade
     * starts, and when it ends it hides the chosen view and root and then the whole panel.
     */
    private void fadeOutGift(FrameLayout rightRoot, WebImageProxyView rightView) {

        Animation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        ObjectAnimator imageAni = ObjectAnimator.ofFloat(rightRoot, "alpha", 1F, 0F);
        imageAni.setDuration(500);
        fadeOutAnim.setDuration(500);

        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightView.setVisibility(View.INVISIBLE);
                rightRoot.setVisibility(View.INVISIBLE);
                hideGiftPanel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imageAni.start();
        progressBar.startAnimation(fadeOutAnim);
    }

    /**
     * Returns if the layer was never found. Root alphas are set back to 1 because the fade
     * animators leave them at 0; without this, the next round's roots would be VISIBLE but fully
     * transparent. All four choice images and the main image are set GONE, and a new round
     * re-shows them.
     */
    private void hideGiftPanel() {
        if (animLayer == null) {
            return;
        }
        animLayer.setVisibility(View.GONE);

        progressBar.resetProgress();
        if (giftRoots.size() > 0) {
            for (FrameLayout roots : giftRoots) {
                roots.setAlpha(1F);
            }
        }

        giftOne.setVisibility(View.GONE);
        giftTwo.setVisibility(View.GONE);
        giftThree.setVisibility(View.GONE);
        giftFour.setVisibility(View.GONE);
        giftImage.setVisibility(View.GONE);
    }

    /**
     * After the base clears its handlers, the progress bar is released if it exists.
     */
    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        if (progressBar != null) {
            progressBar.release();
        }
    }
}
