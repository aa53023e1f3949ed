/*
 * Plays a member's gift animation and shows who sent it, with a tap anywhere on the root closing
 * the screen. Setup runs through BaseActivity hooks. onPreInitView reads the gift and gift id from
 * the intent, onInitView binds the views and listeners, and onInitData calls play(), which needs
 * both. play() clears the three animation views, fills in the giver's avatar and caption, and
 * starts one view chosen from the product's animation type, loading the product first when
 * GiftCache does not hold it. The caption is written again when the giver's pet info or user card
 * arrives asynchronously.
 */
package chatroom.core;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import gift3.AnimationEndListener;

import analytics2.StatisticsReporter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.pet.PetActions;
import app.pet.PetInfoCache;

import chatroom.core.model.MemberGift;
import chatroom.core.widget.MemberGiftAnimationDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import gift.model.GiftProduct;
import gift.widget.ScaleAnimView;
import gift.widget.ShakeAnimView;
import gift.widget.StarAnimView;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

/**
 * 观众送礼物动画详细页面
 */

public class MemberGiftAnimationUI extends BaseActivity implements View.OnClickListener,
        AnimationEndListener, UserCardHolder {

    /**
     * Key for a Serializable MemberGift; onPreInitView casts the extra back to MemberGift, so it
     * must hold that type.
     */
    public static final String EXTRA_MEMBER_GIFT = "extra_member_gift";// MemberGift.class;
    /**
     * Key for the gift id. A missing extra or a value of 0 makes onPreInitView fall back to the
     * gift's product id.
     */
    public static final String EXTRA_GIFT_ID = "extra_gift_id";// int

    private TextView mGiftInfo;
    private WebImageProxyView mGiverAvatar;
    private StarAnimView mStarAnimView;
    private ShakeAnimView mShakeAnimView;
    private ScaleAnimView mScaleAnimView;
    private View mUserInfoView;
    private View mRootView;

    private MemberGift mMemberGift;
    private int mGiftId;

    /**
     * Covers the whole string with one span of a fixed colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge uncoloured, so after the concat in setGiftInfo only the user name is
     * tinted.
     */
    private Spannable colour(String from) {
            /*
             * 用ForegroundColorSpan改变显示效果，并返回成一个SpannableStringBuilder对象
			 */
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFB8CA"));
        SpannableStringBuilder builder = new SpannableStringBuilder(from);
        builder.setSpan(span, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // 播放动画
    private void innnerPlay(@Nullable StarAnimView starAnimView,
                            @Nullable ShakeAnimView shakeAnimView,
                            @Nullable ScaleAnimView scaleAnimView,
                            int mGiftId, @Nullable GiftProduct product) {
        // Animation type 2 uses the shake view, and 3 and 4 both use the star view with the flag
        // false and true. Any other type, or no product at all, uses the scale view. A view may
        // arrive null from a cleared weak reference, and then nothing plays for it.
        if (product != null) {
            switch (product.getMeAnimType()) {
                case 2:
                    if (shakeAnimView != null) {
                        shakeAnimView.playAnim(mMemberGift);
                    }
                    break;
                case 3:
                    if (starAnimView != null) {
                        starAnimView.playAnim(mMemberGift, false);
                    }
                    break;
                case 4:
                    if (starAnimView != null) {
                        starAnimView.playAnim(mMemberGift, true);
                    }
                    break;
                default:
                    if (scaleAnimView != null) {
                        scaleAnimView.playAnim(mMemberGift);
                    }
                    break;
            }
        } else {
            if (scaleAnimView != null) {
                scaleAnimView.playAnim(mMemberGift);
            }
        }
    }

    /**
     * 播放动画
     */
    private void play() {
        mStarAnimView.clear();
        mShakeAnimView.clear();
        mScaleAnimView.clear();
        // The caption, avatar and giver row need the gift; without one, only the animation part of
        // play() runs.
        if (mMemberGift != null) {
            showGiftInfo();
        }
        GiftProduct product = GiftCache.getProduct(mGiftId);
        if (product == null) {
            // The async callback reaches the views only through weak references. If a view has
            // been collected by then, innnerPlay receives null for it and skips it.
            final WeakReference<StarAnimView> starAnimView = new WeakReference<>(mStarAnimView);
            final WeakReference<ShakeAnimView> shakeAnimView = new WeakReference<>(mShakeAnimView);
            final WeakReference<ScaleAnimView> scaleAnimView = new WeakReference<>(mScaleAnimView);

            // resultProduct may be null, in which case innnerPlay falls back to the scale
            // animation.
            GiftCache.loadProduct(mGiftId, (s, resultProduct) -> innnerPlay(starAnimView.get(), shakeAnimView.get(), scaleAnimView.get(),
                    mGiftId, resultProduct));
            return;
        }

        innnerPlay(mStarAnimView, mShakeAnimView, mScaleAnimView, mGiftId, product);
    }

    private void setGiftInfo(String userName) {
        CharSequence giftInfo;
        // The gift name comes from the cache only; when the product is not cached yet, the default
        // gift name string is shown instead.
        GiftProduct product = GiftCache.getProduct(mGiftId);
        String giftName = product != null ? product.getProductName() :
                getString(R.string.vst_string_gift_default_gift_name);
        // Picks the joining text by whether the receiver is the signed-in user. The caption is the
        // coloured giver name, then gift_anim_info_give or gift_anim_info_give_other, then the
        // gift name.
        if (mMemberGift.getReceiverId() == MasterManager.getMasterId()) {
            CharSequence give = getText(R.string.gift_anim_info_give);
            giftInfo = TextUtils.concat(colour(userName), give, giftName);
            mGiftInfo.setText(giftInfo);
        } else {
            CharSequence give = getText(R.string.gift_anim_info_give_other);
            giftInfo = TextUtils.concat(colour(userName), give, giftName);
            mGiftInfo.setText(giftInfo);
        }
    }

    private void showGiftInfo() {
        // Pet givers get their name through PetInfoCache, and nothing is shown if that returns
        // null. Other givers get the sized avatar at once. Their name arrives later in
        // onGetUserCard, with this activity passed in as the UserCardHolder.
        if (PetInfoCache.isPetId(mMemberGift.getGiverId())) {
            PetInfoCache.getPetInfo(mMemberGift.getGiverId(), (petInfo) -> {
                if (petInfo != null) {
                    ImageLoader2.getInstance().displayAvatar(mMemberGift.getGiverId(), mGiverAvatar);
                    setGiftInfo(petInfo.getPetName());
                }
            });
        } else {
            ImageLoader2.getAvatarInstance().displayAvatarSized(mMemberGift.getGiverId(), mGiverAvatar, "xxs");
            UserDisplayUtils.queryUserCardByType(mMemberGift.getGiverId(), new UserInfoHolderRef(this), 2);
        }
        // Tapping the giver row repeats the pet check. Pets open the pet dialog, and anyone else
        // opens their friend home page with this class's simple name as the source.
        mUserInfoView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (PetInfoCache.isPetId(mMemberGift.getGiverId())) {
                    PetActions.showPetInfoDialog(MemberGiftAnimationUI.this, mMemberGift.getGiverId(), -1, 1003);
                } else {
                    FriendHomeUI.startActivity(MemberGiftAnimationUI.this, mMemberGift.getGiverId(), 0,
                            4, MemberGiftAnimationUI.class.getSimpleName());
                }
            }
        });
    }

    @Override
    public int getUserID() {
        // Returns 0 when no gift was passed.
        if (mMemberGift != null) {
            return mMemberGift.getGiverId();
        }
        return 0;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // The card can arrive after the screen is finishing or destroyed, so the caption is
        // written only while the activity is still alive.
        if (!isFinishing() && !isDestroyed()) {
            setGiftInfo(userCard.getUserName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gift_room_click_animation);
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void onInitData() {
        play();
    }

    @Override
    protected void onInitView() {
        mGiftInfo = (TextView) findViewById(R.id.gift_anim_info);
        mGiverAvatar = (WebImageProxyView) findViewById(R.id.gift_anim_giver_avatar);
        mStarAnimView = (StarAnimView) findViewById(R.id.gift_anim_star_view);
        mShakeAnimView = (ShakeAnimView) findViewById(R.id.gift_anim_shake_view);
        mScaleAnimView = (ScaleAnimView) findViewById(R.id.gift_anim_scale_view);
        mUserInfoView = findViewById(R.id.gift_anim_user_info);
        mRootView = findViewById(R.id.gift_anim_root);

        mStarAnimView.setOnGiftAnimationListener(this);
        mShakeAnimView.setOnGiftAnimationListener(this);
        mScaleAnimView.setOnGiftAnimationListener(this);

        mRootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPreInitView() {
        mMemberGift = (MemberGift) getIntent().getSerializableExtra(EXTRA_MEMBER_GIFT);
        mGiftId = getIntent().getIntExtra(EXTRA_GIFT_ID, 0);
        // The gift id extra takes priority. When it is 0, mMemberGift must be non-null for its
        // product id to be read.
        if (mGiftId == 0) {
            mGiftId = mMemberGift.getProductId();
        }
    }

    @Override
    public void onAnimationEnd() {
        // do nothing!
    }

    @Override
    public void onClick(View v) {
        // do nothing!
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the closing transition runs with no animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Neither static helper starts this activity. Each one shows a MemberGiftAnimationDialog, and
     * only when the caller is a FragmentActivity.
     */
    public static void startActivity(Activity activity, MemberGift memberGift) {
        if (memberGift == null) {
            return;
        }
        MemberGiftAnimationDialog dialog = new MemberGiftAnimationDialog();
        dialog.setData(memberGift);
        if(activity instanceof FragmentActivity){
            dialog.show(((FragmentActivity)activity),"MemberGiftAnimationDialog");
        }
        // The report is sent even when no dialog was shown because the activity is not a
        // FragmentActivity.
        StatisticsReporter.report(3);
    }

    public static void startActivity(Context context, int giftId) {
        // Ids of 0 or less show nothing; unlike the other overload, this one sends no report.
        if (giftId <= 0) {
            return;
        }
        MemberGiftAnimationDialog dialog = new MemberGiftAnimationDialog();
        dialog.setData(new MemberGift(giftId));
        if(context instanceof FragmentActivity){
            dialog.show(((FragmentActivity)context),"MemberGiftAnimationDialog");
        }
    }

}
