/*
 * Plays queued gift notifications as full-screen animations, one at a time, and shows who sent
 * what along with the gift's flower text. Playback always reads the head of the shared
 * GiftNotifyManager queue. playNext picks the head, playGiftAnim resolves its product from a cache
 * or by an async load, and innerPlayGift chooses one of three animation views by the product's
 * animation type. The next button removes the head and repeats; skip empties the queue and closes
 * the screen, and an empty queue also closes it. GiftNotifyManager's showing flag is set while the
 * screen is up, and every stored notification is marked played when playback begins.
 */
package gift;

import app.context.AppContext;

import farm.friend.diff.AppDatabase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;

import database.table.function.GiftNotifyTable;

import gift.model.GiftConstants;
import gift.model.GiftNotify;
import gift.model.GiftProduct;
import gift.widget.ScaleAnimView;
import gift.widget.ShakeAnimView;
import gift.widget.StarAnimView;

import gift3.AnimationEndListener;

import gift2.GiftCache;
import gift2.GiftProductCache;

import home.manager.GiftNotifyManager;

import image.view.CircleWebImageProxyView;

import app.gift.ImageLoader2;

import java.util.ArrayList;

import pet.model.PetInfo;

import app.pet.PetInfoCache;

import app.analytics.UserCardManager;

public class GiftAnimationUI extends BaseActivity implements View.OnClickListener, AnimationEndListener {
    /**
     * Intent extra key under which startActivity stores the notification list.
     */
    public static final String EXTRA_GIFT_LIST = "extra_gift_list";
    /**
     * Product last handed to innerPlayGift, or null when the lookup gave none; handleMessage
     * reuses it to redraw the flower text.
     */
    @Nullable
    private GiftProduct currentProduct;
    private TextView huaYu;
    private TextView mGiftInfo;
    private CircleWebImageProxyView mPetAvatar;
    private View mPetLayout;
    private ScaleAnimView mScaleAnimView;
    private ShakeAnimView mShakeAnimView;
    private StarAnimView mStarAnimView;

    /**
     * Wraps the whole text in one fixed-colour span. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
     * so text inserted later at either edge would not take the colour.
     */
    private CharSequence colour(String text) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB8CA"));
        SpannableStringBuilder boldTxt = new SpannableStringBuilder(text);
        boldTxt.setSpan(foregroundColorSpan, 0, boldTxt.length(), 33);
        return boldTxt;
    }

    private void dismissHuaYu(@Nullable TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * Starts the animation for one notification once its product is known. The product is stored
     * before the null check so a later message redraw sees the same, possibly null, value. A
     * missing product or notification drops the entry and moves on. Otherwise types 1 and 2 use
     * the scale and shake views, and types 3 and 4 share the star view with its flag off or on.
     * Each played type also starts the pet slide-in and the sender line.
     */
    private void innerPlayGift(@Nullable GiftNotify giftNotiy, @Nullable GiftProduct giftProduct) {
        GiftProduct product = giftProduct;
        this.currentProduct = product;
        if ((product == null) || (giftNotiy == null)) {
            // The entry is removed before playNext, which plays whatever is now at the head of the
            // queue.
            GiftNotifyManager.removeNotify(giftNotiy);
            playNext();
            dismissHuaYu(this.huaYu);
            return;
        }
        switch (product.getMeAnimType()) {
            case 1:
                this.mScaleAnimView.playAnim(giftNotiy);
                startPetIconAnim(giftNotiy);
                showGiftInfo(giftNotiy);
                break;
            case 2:
                this.mShakeAnimView.playAnim(giftNotiy);
                startPetIconAnim(giftNotiy);
                showGiftInfo(giftNotiy);
                break;
            case 3:
                this.mStarAnimView.playAnim(giftNotiy, false);
                startPetIconAnim(giftNotiy);
                showGiftInfo(giftNotiy);
                break;
            case 4:
                this.mStarAnimView.playAnim(giftNotiy, true);
                startPetIconAnim(giftNotiy);
                showGiftInfo(giftNotiy);
                break;
            // An unknown animation type is dropped and skipped, leaving the flower text to the
            // next gift.
            default:
                GiftNotifyManager.removeNotify(giftNotiy);
                playNext();
                return;
        }
        // Reached only for types 1 to 4, after the animation has started.
        showHuaYu(this.huaYu, product);
    }

    /**
     * Builds the sender line from a coloured giver name, plain connecting text and a coloured
     * product name. For the giver name, a pet id gives the pet's name. Failing that, the
     * random-match-more module gives a generic player label; otherwise the user's display name is
     * used, falling back to the name carried in the notification. A null product, which an async
     * load may return, shows the default gift name.
     */
    private void innerShowGiftInfo(GiftNotify notify, GiftProduct giftProduct) {
        String giverName ;
        GiftProduct product = giftProduct;
        int giverID = notify.getGiverID();
        if (PetInfoCache.isPetId(giverID)) {
            giverName = PetInfoCache.getPetName(giverID);
        } else if (notify.getGiveModule() == GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE.getValue()) {
            giverName = AppContext.getString2(R.string.vst_string_match_game_player);
        } else {
            giverName = UserDisplayUtils.getDisplayNameOrDefault(giverID, UserCardManager.getCard(giverID), notify.getGiverName());
        }
        String productName ;
        if (product != null) {
            productName = product.getProductName();
        } else {
            productName = getString(R.string.vst_string_gift_default_gift_name);
        }
        // For giver X and product Y this yields X, then the gift_anim_info_give text, then Y, with
        // only X and Y tinted.
        CharSequence giftNamestr = TextUtils.concat( new CharSequence[]{colour(giverName), getText(R.string.gift_anim_info_give), colour(productName)});
        this.mGiftInfo.setText(giftNamestr);
    }

    /**
     * Resolves the product for one notification and passes it to innerPlayGift; a null
     * notification returns without changing anything.
     */
    private void playGiftAnim(GiftNotify notify) {
        final GiftNotify giftNotify = notify;
        if (giftNotify == null) {
            return;
        }
        // product type 3 is looked up by item id, all others by product id
        GiftProduct giftProduct = giftNotify.getProductType() == 3 ? GiftProductCache.getGiftProduct(giftNotify.getItemId()) : GiftCache.getProduct(giftNotify.getProductId());
        GiftProduct product = giftProduct;
        if (giftProduct == null) {
            // On a cache miss the entry plays only when the load calls back. The success flag is
            // not read, and a null product makes innerPlayGift drop the entry and advance.
            GiftCache.loadProduct(giftNotify.getProductType() == 3 ? giftNotify.getItemId() : giftNotify.getProductId(),
                    (CallbackCache.Callback<GiftProduct>) (success, loadedProduct) -> innerPlayGift(giftNotify, loadedProduct));
        } else {
            innerPlayGift(giftNotify, product);
        }
    }

    /**
     * Resets all three animation views and hides the pet layout, so nothing from the previous gift
     * stays on screen. It then plays the head without removing it; removal happens on the next
     * button or when innerPlayGift drops an entry. An empty queue closes the activity.
     */
    private void playNext() {
        this.mStarAnimView.clear();
        this.mShakeAnimView.clear();
        this.mScaleAnimView.clear();
        this.mPetLayout.clearAnimation();
        this.mPetLayout.setVisibility(View.GONE);
        if (GiftNotifyManager.getNotifies().size() > 0) {
            playGiftAnim(GiftNotifyManager.getNotifies().get(0));
        } else {
            finish();
        }
    }

    /**
     * Looks the product up again with the same type-3 rule as playGiftAnim and loads it
     * asynchronously on a miss. Because of that load, the sender text may appear after the
     * animation has already begun.
     */
    private void showGiftInfo(GiftNotify notify) {
        GiftProduct giftProduct;
        final GiftNotify giftNotify = notify;
        if (giftNotify.getProductType() == 3) {
            giftProduct = GiftProductCache.getGiftProduct(giftNotify.getItemId());
        } else {
            giftProduct = GiftCache.getProduct(giftNotify.getProductId());
        }
        GiftProduct product = giftProduct;
        if (product == null) {
            GiftCache.loadProduct(giftNotify.getProductType() == 3 ? giftNotify.getItemId() : giftNotify.getProductId(),
                    (CallbackCache.Callback<GiftProduct>) (success, loadedProduct) -> innerShowGiftInfo(giftNotify, loadedProduct));
        } else {
            innerShowGiftInfo(giftNotify, product);
        }
    }

    /**
     * Shows the product's flower text when it is non-empty and hides the view otherwise, including
     * when the product is null; a null view is a no-op.
     */
    private void showHuaYu(@Nullable TextView textView, @Nullable GiftProduct giftProduct) {
        String huayuStr = "";
        if (textView == null) {
            return;
        }
        if (giftProduct != null) {
            huayuStr = giftProduct.getHuaYu();
        }
        String huaYuTxt = huayuStr;
        if (!TextUtils.isEmpty(huaYuTxt)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(huaYuTxt);
            return;
        }
        dismissHuaYu(textView);
    }

    /**
     * Opens the screen with no transition animation; a null activity is ignored.
     */
    public static void startActivity(Activity activity, ArrayList<GiftNotify> giftNotifies) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GiftAnimationUI.class);
        intent.putExtra(EXTRA_GIFT_LIST, giftNotifies);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Runs only for gifts from the pet module whose receiver id is a pet. Once the pet's info
     * arrives, it loads the avatar and slides the pet layout in. Type 2 is
     * Animation.RELATIVE_TO_PARENT, so X moves from -1.0 to 0.0 parent widths: from one full width
     * off the left edge to its laid-out spot. The move takes 500 ms at constant speed, and
     * fillAfter keeps the layout there. A null info shows nothing.
     */
    private void startPetIconAnim(GiftNotify notify) {
        final GiftNotify giftNotify = notify;
        if ((giftNotify.getGiveModule() == GiftConstants.GiveModule.FROM_PET.getValue()) && PetInfoCache.isPetId(giftNotify.getReceiveID())) {
            PetInfoCache.getPetInfo(giftNotify.getReceiveID(), (PetInfo info) -> {
                if (info != null) {
                    ImageLoader2.getPetLoader().loadPetAvatar(info.getPetId(), GiftAnimationUI.this.mPetAvatar);
                    TranslateAnimation translateAnimation = new TranslateAnimation(2, -1.0f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
                    TranslateAnimation animation = translateAnimation;
                    LinearInterpolator linearInterpolator = new LinearInterpolator();
                    animation.setInterpolator(linearInterpolator);
                    animation.setFillAfter(true);
                    animation.setDuration(500);
                    GiftAnimationUI.this.mPetLayout.setVisibility(View.VISIBLE);
                    GiftAnimationUI.this.mPetLayout.startAnimation(animation);
                }
            });
        }
    }

    /**
     * Marks every stored gift notification row as played on the common background thread, keeping
     * the database call off the UI thread.
     */
    private void updateAllAnimationState() {
        Dispatcher.runOnCommonThread(new Runnable() {
            public void run() {
                DatabaseManager.getDataTable(AppDatabase.class, GiftNotifyTable.class).markAllPlayed();
            }
        });
    }

    /**
     * Closes without an exit transition, matching the zero transition used when opening.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * For the message id registered in onCreate, redraws the current product's flower text.
     */
    @Override
    protected boolean handleMessage(Message message) {
        if (message.what == 40750001) {
            showHuaYu(this.huaYu, this.currentProduct);
        }
        return false;
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onClick(View v) {
        // The next button drops the queue head, if there is one, and plays the following entry.
        // Skip stops the star and shake views, marks everything played, empties the queue and
        // closes.
        int id = v.getId();
        if (id == R.id.gift_anim_next) {
            if (GiftNotifyManager.getNotifies().size() > 0) {
                GiftNotifyManager.removeNotifyAt(0);
            }
            playNext();
        } else if (id == R.id.gift_anim_skip) {
            this.mStarAnimView.clear();
            this.mShakeAnimView.clear();
            updateAllAnimationState();
            GiftNotifyManager.clearNotifies();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ui_gift_animation);
        // Registers the message id that handleMessage reacts to.
        registerMessages(40750001);
    }

    @Override
    protected void onInitData() {
        // Marks stored notifications played before playback starts. playNext uses the views bound
        // in onInitView, so those must already be set.
        updateAllAnimationState();
        playNext();
    }

    @Override
    protected void onInitView() {
        this.mGiftInfo = (TextView) findViewById(R.id.gift_anim_info);
        this.huaYu = (TextView) findViewById(R.id.gift_anim_flower_language);
        this.mStarAnimView = (StarAnimView) findViewById(R.id.gift_anim_star_view);
        this.mShakeAnimView = (ShakeAnimView) findViewById(R.id.gift_anim_shake_view);
        this.mScaleAnimView = (ScaleAnimView) findViewById(R.id.gift_anim_scale_view);
        this.mPetLayout = findViewById(R.id.layout_pet);
        this.mPetAvatar = (CircleWebImageProxyView) findViewById(R.id.pet_avatar);
        // The activity is the end listener of all three animation views.
        this.mStarAnimView.setOnGiftAnimationListener(this);
        this.mShakeAnimView.setOnGiftAnimationListener(this);
        this.mScaleAnimView.setOnGiftAnimationListener(this);
        findViewById(R.id.gift_anim_skip).setOnClickListener(this);
        findViewById(R.id.gift_anim_next).setOnClickListener(this);
    }

    @Override
    protected void onPreInitView() {
        // Set while this screen is up; onStop clears it.
        GiftNotifyManager.setShowing(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GiftNotifyManager.setShowing(false);
    }
}
