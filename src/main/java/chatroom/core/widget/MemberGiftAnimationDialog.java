/*
 * Full-screen, borderless dialog fragment that plays the animation for one member gift and shows
 * who sent it. setData stores the gift in the arguments. onCreate reads the product, giver and
 * receiver ids from it. onCreateView registers a handler for message 40750001, looks up the views,
 * fills the flower-language text and starts play(). play picks star, shake or scale animation from
 * the product's me-anim type. If the product is not cached yet it loads it first, and showGiftInfo
 * fills the giver's avatar and the "gift" line through either the pet path or the user-card path.
 * The handler is unregistered in onDestroyView.
 */
package chatroom.core.widget;

import gift2.GiftCache;

import gift3.AnimationEndListener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppContext;

import app.gift.ImageLoader2;

import app.pet.PetActions;
import app.pet.PetInfoCache;

import chatroom.core.model.MemberGift;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;
import common.widget.dialog.YWDialogFragment;

import friend.FriendHomeUI;

import gift.model.GiftProduct;
import gift.widget.ScaleAnimView;
import gift.widget.ShakeAnimView;
import gift.widget.StarAnimView;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import pet.model.PetInfo;

public class MemberGiftAnimationDialog extends YWDialogFragment implements View.OnClickListener, AnimationEndListener, UserCardHolder {

    private StarAnimView mStarAnimView;
    private ShakeAnimView mShakeAnimView;
    private ScaleAnimView mScaleAnimView;
    private WebImageProxyView mGiverAvatar;

    private View mUserInfoView;
    private View mRootView;
    private TextView mGiftInfo;
    private TextView huaYuText;

    /**
     * These stay zero when no gift was passed in. A zero gift id skips the giver line in play().
     */
    private int mGiftId = 0;
    private int mGiverId = 0;
    private int mReceiverId = 0;

    private MemberGift mMemberGift = null;
    private static final String EXTRA_GIFT = "extra_gift";

    /**
     * Only onCreate reads these arguments, so this must be called before the fragment is created.
     */
    public void setData(MemberGift memberGift) {
        Bundle mArgument = new Bundle();
        mArgument.putSerializable(EXTRA_GIFT, memberGift);
        setArguments(mArgument);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
        Bundle mArgument = getArguments();
        if (mArgument != null) {
            mMemberGift = (MemberGift) mArgument.getSerializable(EXTRA_GIFT);
            if (mMemberGift != null) {
                mGiftId = mMemberGift.getProductId();
                mGiverId = mMemberGift.getGiverId();
                mReceiverId = mMemberGift.getReceiverId();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refreshes the flower-language text on message 40750001. Like onInitData, this
            // looks up the item id for product type 3.
            if (msg.what == 40750001) {
                TextView textView = huaYuText;
                String huaYu = "";
                GiftProduct giftProduct = GiftCache.getProduct(mMemberGift != null && mMemberGift.getProductType() == 3 ? mMemberGift.getItemId() : mGiftId);
                if (textView != null) {
                    if (giftProduct != null) {
                        huaYu = giftProduct.getHuaYu();
                    }
                    if (!TextUtils.isEmpty(huaYu)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(huaYu);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removing the title bar has to happen before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Paired with the unregister in onDestroyView. Messages are taken only while the view
        // exists.
        MessageProxy.register(40750001, handler);
        final View view = inflater.inflate(R.layout.ui_gift_room_click_animation, container);

        onInitView(view);
        // This runs after onInitView because it reads huaYuText and the animation views found
        // there.
        onInitData();

        return view;
    }

    protected void onInitView(View view) {
        mGiftInfo = (TextView) view.findViewById(R.id.gift_anim_info);
        mGiverAvatar = (WebImageProxyView) view.findViewById(R.id.gift_anim_giver_avatar);
        mStarAnimView = (StarAnimView) view.findViewById(R.id.gift_anim_star_view);
        mShakeAnimView = (ShakeAnimView) view.findViewById(R.id.gift_anim_shake_view);
        mScaleAnimView = (ScaleAnimView) view.findViewById(R.id.gift_anim_scale_view);
        mUserInfoView = view.findViewById(R.id.gift_anim_user_info);
        mRootView = view.findViewById(R.id.gift_anim_root);

        mStarAnimView.setOnGiftAnimationListener(this);
        mShakeAnimView.setOnGiftAnimationListener(this);
        mScaleAnimView.setOnGiftAnimationListener(this);
        mRootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        huaYuText = (TextView) view.findViewById(R.id.gift_anim_flower_language);
    }

    protected void onInitData() {
        String huaYu = "";
        TextView textView = huaYuText;
        int productId = 0;
        // For product type 3 the flower language comes from the item id. For example, type 3 with
        // item 12 looks up product 12 instead of mGiftId.
        if (mMemberGift != null && mMemberGift.getProductType() == 3) {
            productId = mMemberGift.getItemId();
        } else {
            productId = mGiftId;
        }
        GiftProduct giftProduct = GiftCache.getProduct(productId);
        if (giftProduct != null) {
            huaYu = giftProduct.getHuaYu();
        }
        if (!TextUtils.isEmpty(huaYu)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(huaYu);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The animation starts as soon as the view is built, not when the dialog is shown.
        play();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.CoupleCalenderDialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        if (window != null) {
            // A transparent background, full-size window, no dim and bottom gravity let the
            // animation cover the screen without darkening what is behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.0f;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAnimationEnd() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageProxy.unregister(40750001, handler);
    }

    /**
     * The string is read from the application, so this still works once the fragment is detached,
     * for example when an async name callback arrives late.
     */
    private String getTextSafely(int resId) {
        return AppContext.getApplication().getString(resId);
    }

    private void play() {
        // All three views are cleared first, so only the one chosen below shows an animation.
        mStarAnimView.clear();
        mShakeAnimView.clear();
        mScaleAnimView.clear();

        if (mGiftId != 0) {
            showGiftInfo();
        }
        // Unlike the flower-language lookup, the animation always uses mGiftId, whatever the
        // product type.
        GiftProduct product = GiftCache.getProduct(mGiftId);
        if (product == null) {
            // 礼物信息未缓存时先加载，视图以弱引用持有
            WeakReference<StarAnimView> starAnimViewWeakReference = new WeakReference<>(mStarAnimView);
            WeakReference<ShakeAnimView> shakeAnimViewWeakReference = new WeakReference<>(mShakeAnimView);
            WeakReference<ScaleAnimView> scaleAnimViewWeakReference = new WeakReference<>(mScaleAnimView);
            GiftCache.loadProduct(mGiftId, (success, currentProduct) ->
                    innerPlay(starAnimViewWeakReference.get(),
                            shakeAnimViewWeakReference.get(),
                            scaleAnimViewWeakReference.get(),
                            currentProduct));
        } else {
            innerPlay(mStarAnimView, mShakeAnimView, mScaleAnimView, product);
        }
    }
    /**
     * Each view may be null when called from the load callback after its weak reference was
     * cleared. Each branch checks its own view.
     */
    private void innerPlay(@Nullable StarAnimView starAnimView,
                           @Nullable ShakeAnimView shakeAnimView,
                           @Nullable ScaleAnimView scaleAnimView,
                           @Nullable GiftProduct product) {
        // A missing product, from a failed load or no cache entry, or a missing gift falls back to
        // the scale animation. The gift passed on may be null.
        if (product == null || mMemberGift == null) {
            if (scaleAnimView != null) {
                scaleAnimView.playAnim(mMemberGift);
            }
            return;
        }

        // Type 3 plays star with false, type 4 plays star with true, type 2 plays shake, and any
        // other value, such as 0 or 1, falls to scale.
        switch (product.getMeAnimType()) {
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
            case 2:
                if (shakeAnimView != null) {
                    shakeAnimView.playAnim(mMemberGift);
                }
                break;
            default:
                if (scaleAnimView != null) {
                    scaleAnimView.playAnim(mMemberGift);
                }
                break;
        }
    }

    private CharSequence colour(String name) {
        // 将昵称设置为粉色
        int start = 0;
        String color = "#FFB8CA";
        int int_color = Color.parseColor(color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(int_color);
        SpannableStringBuilder ssb = new SpannableStringBuilder(name);
        // The span covers the whole name. Exclusive bounds mean text joined before or after it in
        // setGiftInfo stays uncoloured.
        ssb.setSpan(colorSpan, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 根据礼物来源是否为宠物，设置姓名显示等
     */
    private void showGiftInfo() {
        // Pet givers get the pet avatar and the pet name, and only if the pet info arrives
        // non-null. Other givers get the user avatar now, and their name comes later through
        // onGetUserCard.
        if (PetInfoCache.isPetId(mGiverId)) {
            PetInfoCache.getPetInfo(mGiverId, petInfo -> {
                if (petInfo != null) {
                    ImageLoader2.petAvatar().display(mGiverId, mGiverAvatar);
                    setGiftInfo(petInfo.getPetName());
                }
            });
        } else {
            ImageLoader2.userAvatar().displayWithSize(mGiverId, mGiverAvatar, "xxs");
            // The card arrives through the UserCardHolder methods below, with getUserID telling
            // the query which user this holder wants.
            UserDisplayUtils.queryUserCardByType(mGiverId, new UserInfoHolderRef(this), 2);
        }
        mUserInfoView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The pet check is repeated at click time to choose between the pet dialog and the
                // friend home screen.
                if (PetInfoCache.isPetId(mGiverId)) {
                    PetActions.showPetInfoDialog(getActivity(), mGiverId, -1, 1003);
                }else {
                    FriendHomeUI.startActivity(getActivity(), mGiverId, 0, 4, MemberGiftAnimationDialog.class.getSimpleName());
                }
            }
        });
    }

    private void setGiftInfo(String giverName) {
        // If the product is not cached when the name arrives, the default gift name string is
        // shown instead.
        GiftProduct giftProduct = GiftCache.getProduct(mGiftId);
        String giftName = "";
        if (giftProduct != null) {
            giftName = giftProduct.getProductName();
        } else {
            giftName = getTextSafely(R.string.vst_string_gift_default_gift_name);
        }

        // The verb string depends on whether the receiver is the id from
        // MasterManager.getMasterId(): gift_anim_info_give if it is, gift_anim_info_give_other if
        // not.
        if (mReceiverId == MasterManager.getMasterId()) {
            CharSequence giftInfo = TextUtils.concat(colour(giverName), getTextSafely(R.string.gift_anim_info_give), giftName);
            mGiftInfo.setText(giftInfo);
        } else {
            CharSequence giftInfo = TextUtils.concat(colour(giverName), getTextSafely(R.string.gift_anim_info_give_other), giftName);
            mGiftInfo.setText(giftInfo);
        }
    }

    @Override
    public int getUserID() {
        return mGiverId;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // A user card that arrives after the fragment was removed is ignored, so no view of a
        // dismissed dialog is updated.
        if (isAdded() && !isDetached()) {
            setGiftInfo(userCard.getUserName());
        }
    }

}
