/*
 * Shows a reward dialog for one of several reward kinds, chosen by an integer reward type. Each
 * static showDialog overload packs its inputs into the argument Bundle and shows the dialog.
 * onCreate copies those arguments into fields, and onCreateView inflates the layout, binds the
 * views and listeners, then calls setData. setData routes the type to a single show method, which
 * reveals its own container in the layout, loads an image and sets the title, either at once or
 * from a cache or web callback. The preview button passes the ornament id and type to another
 * screen, and the close button dismisses the dialog.
 */
package ornament;

import gift2.GiftCache;

import ornament.cache.EnterRoomEffectManager;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import api.web.ResultCallback;
import api.web.HttpResult;
import api.web.RoomEffectWebApi;
import api.web.chatroom.ChatRoomExpressionApi;
import api.web.chatroom.ChatRoomSkinWebAPI;

import app.context.AppContext;
import app.gift.ImageLoader2;
import magic.MagicAnimLoader;

import chatroom.core.model.MagicInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialog;

import gift.model.GiftProduct;

import image.view.WebImageProxyView;

import ornament.model.EnterRoomSEBean;
import ornament.model.IOrnament;
import ornament.model.beans.BubbleOrnament;

/**
 * 显示获得的装扮、礼物等奖励
 */

public class OrnamentPreShowDialog extends YWDialog implements View.OnClickListener {

    /**
     * Sizes in dp that setViewLayParams converts to pixels: a default image height, plus the width
     * and height used for ornament types 10000 and 7.
     */
    private static final int ORNAMENT_WIDTH_BUBBLE = 207;
    private static final int ORNAMENT_HEIGHT_NORMAL = 160;
    private static final int ORNAMENT_HEIGHT_BUBBLE = 100;
    private static final int ORNAMENT_HEIGHT_ENTER_ROOM_SE = 80;

    private static final String TAG = "OrnamentPreShowDialog";

    /**
     * Bundle keys shared by the showDialog overloads and getLocalData, so the key written in one
     * must match the key read in the other exactly.
     */
    public static String EXTRA_KEY_ORNAMENT = "ornament";
    public static String EXTRA_KEY_REWARD_TYPE = "reward_type";
    public static String EXTRA_KEY_REWARD_COUNT = "reward_count";
    public static String EXTRA_KEY_REWARD_ID = "reward_id";
    public static String EXTRA_KEY_REWARD_IMAGE_URL = "icon_file_url";

    private TextView mTitle;

    private IOrnament mIOrnament;
    private int mRewardType;
    private int mRewardNum;
    private int mRewardId = 0;
    private String mIconFileUrl;
    private RelativeLayout mImageRelativeLayout;
    private WebImageProxyView mIconImg;
    private TextView mClose;
    private TextView mTvAnim;
    private TextView mEnterRoomSE;

    /**
     * Overload with an ornament and no count, so getLocalData reads mRewardNum as 0 and the
     * ornament title uses the permanent wording.
     */
    public static OrnamentPreShowDialog showDialog(FragmentActivity fragmentActivity, IOrnament ornament, int rewardType) {

        OrnamentPreShowDialog dialog = new OrnamentPreShowDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_REWARD_TYPE, rewardType);
        bundle.putSerializable(EXTRA_KEY_ORNAMENT, ornament);
        dialog.setArguments(bundle);
        dialog.show(fragmentActivity, TAG);
        return dialog;
    }

    /**
     * Overload for rewards given by id and image URL instead of an ornament object, so mIOrnament
     * stays null with this overload.
     */
    public static OrnamentPreShowDialog showDialog(FragmentActivity fragmentActivity, int rewardType, int rewardId, String url, int rewardNum) {

        OrnamentPreShowDialog dialog = new OrnamentPreShowDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_REWARD_IMAGE_URL, url);
        bundle.putInt(EXTRA_KEY_REWARD_COUNT, rewardNum);
        bundle.putInt(EXTRA_KEY_REWARD_TYPE, rewardType);
        bundle.putInt(EXTRA_KEY_REWARD_ID, rewardId);
        dialog.setArguments(bundle);
        dialog.show(fragmentActivity, TAG);
        return dialog;
    }

    /**
     * Overload with both an ornament and a count, so a nonzero rewardNum selects the counted title
     * instead of the permanent one.
     */
    public static OrnamentPreShowDialog showDialog(FragmentActivity fragmentActivity, IOrnament ornament, int rewardType, int rewardNum) {

        OrnamentPreShowDialog dialog = new OrnamentPreShowDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_REWARD_TYPE, rewardType);
        bundle.putInt(EXTRA_KEY_REWARD_COUNT, rewardNum);
        bundle.putSerializable(EXTRA_KEY_ORNAMENT, ornament);
        dialog.setArguments(bundle);
        dialog.show(fragmentActivity, TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so every field that setData uses is set by
        // the time the views are bound.
        getLocalData();
    }

    private void getLocalData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so any count or id an overload did not
            // put reads as 0, and a missing URL or ornament reads as null.
            mRewardType = bundle.getInt(EXTRA_KEY_REWARD_TYPE);
            mRewardNum = bundle.getInt(EXTRA_KEY_REWARD_COUNT);
            mRewardId = bundle.getInt(EXTRA_KEY_REWARD_ID);
            mIconFileUrl = bundle.getString(EXTRA_KEY_REWARD_IMAGE_URL);
            mIOrnament = (IOrnament) bundle.getSerializable(EXTRA_KEY_ORNAMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The steps below run only when the base class returns a content view, and initView must
        // run first because the listener and data steps use the fields it assigns.
        View roomView = setContentView(R.layout.dialog_ornament_pre_show);
        if (roomView != null) {
            initView(roomView);
            setonClickListener();
            setData();
        }

        return view;
    }

    private void initView(View view) {
        mTvAnim = view.findViewById(R.id.review_anim);
        mIconImg = view.findViewById(R.id.img_ornament_pic);
        mImageRelativeLayout = view.findViewById(R.id.rl_img);
        mEnterRoomSE = view.findViewById(R.id.tv_enter_room_se);
        mTitle = view.findViewById(R.id.tv_title);
        mClose = view.findViewById(R.id.bt_close);
        // This view is looked up on the dialog rather than on the inflated layout, and it is
        // hidden so the base dialog's exit control does not appear next to bt_close.
        View commonDialogExit = findViewById(R.id.common_dialog_exit);
        commonDialogExit.setVisibility(View.GONE);
    }

    private void setonClickListener() {
        mTvAnim.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    private void setData() {

        // Types 0 and 1 share the ornament path, and a type outside 0 to 5 matches no case, so
        // every reward container keeps its layout default.
        switch (mRewardType) {
            case 0:
            case 1:
                shwoOrnament();
                break;

            case 2:
                showVip();
                break;

            case 3:
                showGift();
                break;

            case 4:
                showMagic();
                break;

            case 5:
                showSkin();
                break;
        }
    }

    private void shwoOrnament() {

        // The image area is made visible before the null check, so it shows even when no ornament
        // was passed.
        findViewById(R.id.rl_img).setVisibility(View.VISIBLE);
        if (mIOrnament != null && mIconImg != null) {
            showIcon();
            setViewLayParams();

            // A count of 0, as the first overload always gives, selects the permanent title, while
            // a count of 3 selects the counted string with the name and 3.
            if (mRewardNum == 0) {
                mTitle.setText(AppContext.getFormattedString(R.string.pay_value_ornament_permanent, mIOrnament.getName()));
            } else {
                mTitle.setText(AppContext.getFormattedString(R.string.vst_string_ornament_count, mIOrnament.getName(), mRewardNum));
            }

            setTvAnimShow();
        }
    }

    private void showIcon() {

        // 10000：气泡，7：进场特效
        if (mIOrnament.getOrnamentType() == 10000) {
            // The cast relies on type 10000 ornaments being BubbleOrnament instances, and the
            // bubble loader takes getOrnamentIdTrue rather than getOrnamentId.
            ImageLoader2.getBubbleImageLoader().displayBubble(((BubbleOrnament) mIOrnament).getOrnamentIdTrue(), mIconImg);
        } else if (mIOrnament.getOrnamentType() == 7) {
            setEnterRoomSE();
        } else {
            ImageLoader2.getOrnamentImageLoader().displayOrnament(mIOrnament.getOrnamentId(), mIconImg);
        }
    }

    private void setEnterRoomSE() {
        // Placeholder background, which stays in place if the effect drawable comes back null.
        mEnterRoomSE.setBackgroundResource(R.drawable.default_avatar_failed);
        int seId = mIOrnament.getOrnamentId();
        // Two nested async loads run here: first the effect bean by id, then its large image. The
        // background and name text change only once a non-null drawable arrives.
        EnterRoomEffectManager.INSTANCE.load(seId, false, (EnterRoomSEBean bean) -> {
            ImageLoader2.getEnterRoomEffectLoader().loadEffectDrawable(bean, RoomEffectWebApi.LoadType.ImageBig, true, drawable -> {
                if (drawable != null) {
                    mEnterRoomSE.setBackground(drawable);
                    RoomEffectWebApi.INSTANCE.setEnterRoomNameText(mEnterRoomSE, 0, bean, "LEMO");
                }
            });
        });
    }

    /**
     * 气泡和进场特效不显示预览动画入口
     */
    private void setTvAnimShow() {

        if (mIOrnament.getOrnamentType() == 10000 || mIOrnament.getOrnamentType() == 7) {
            mTvAnim.setVisibility(View.GONE);
        } else {
            mTvAnim.setVisibility(View.VISIBLE);
        }
    }

    private void setViewLayParams() {

        int width, height;
        Context context = AppContext.getApplication();
        // The 160 dp default height survives only in the last branch, since each other branch
        // overrides it. For type 4 on a 1080 px wide screen at density 3, 8 dp is 24 px, which
        // gives a height of (1080 - 24) / 2 = 528 px.
        height = ViewHelper.dp2px(context, ORNAMENT_HEIGHT_NORMAL);
        if (mIOrnament.getOrnamentType() == 4) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = (ViewHelper.getDefaultDisplayWidth(context) - ViewHelper.dp2px(context, 8)) / 2;
        } else if (mIOrnament.getOrnamentType() == 10000) {
            width = ViewHelper.dp2px(context, ORNAMENT_WIDTH_BUBBLE);
            height = ViewHelper.dp2px(context, ORNAMENT_HEIGHT_BUBBLE);
        } else if (mIOrnament.getOrnamentType() == 7) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewHelper.dp2px(context, ORNAMENT_HEIGHT_ENTER_ROOM_SE);
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // The 4 dp margin applies on all four sides for every type, and the container is centred
        // both in its parent and for its own children.
        int margin = ViewHelper.dp2px(context, 4);
        layoutParams.setMargins(margin, margin, margin, margin);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mImageRelativeLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        mImageRelativeLayout.setLayoutParams(layoutParams);
    }

    private void showMagic() {

        findViewById(R.id.rl_magic).setVisibility(View.VISIBLE);
        ImageView magicImage = (ImageView) findViewById(R.id.magic_animation);
        MagicInfo info = new MagicInfo();
        // Only the id is set on this MagicInfo, which is enough for the loader to fetch the
        // animation.
        info.setMagicId(mRewardId);
        // The drawable is set and started inside Dispatcher.runOnUiThread, so the view is changed
        // on the UI thread whatever thread the loader calls back on.
        MagicAnimLoader.downloadAndLoad(info , drawable -> Dispatcher.runOnUiThread(() -> {
            magicImage.setImageDrawable(drawable);
            drawable.start();
        }));
        WebImageProxyView headImage = (WebImageProxyView) findViewById(R.id.avatar_magic_iv);
        // Shows the current user's avatar beside the magic animation.
        ImageLoader2.getAvatarImageLoader().displayAvatar(MasterManager.getMasterId(), headImage);
        // The title is filled only when the web call returns a MagicInfo object, using its
        // description; otherwise the title keeps its layout text.
        ChatRoomExpressionApi.getMagicInfo(mRewardId, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {

                if (result != null) {
                    if (mTitle != null && result.getObject() != null) {
                        String allSend = AppContext.getFormattedString(R.string.vst_string_pay_value_magic_permanent, ((MagicInfo) result.getObject()).getMagicDescription());
                        mTitle.setText(allSend);
                    }
                }
            }
        });
    }

    private void showGift() {

        findViewById(R.id.rl_gift).setVisibility(View.VISIBLE);
        WebImageProxyView iconImage = (WebImageProxyView) findViewById(R.id.iv_gift);
        // The gift image loads at once by id with "m", separately from the name lookup below.
        ImageLoader2.getGiftImageLoader().displayGift(mRewardId, "m", iconImage);
        // A cached product sets the title right away. On a cache miss, the title is set from the
        // load callback only when a product comes back.
        GiftProduct product = GiftCache.getProduct(mRewardId);
        if (product == null) {
            GiftCache.loadProduct(mRewardId, new CallbackCache.Callback<GiftProduct>() {
                @Override
                public void onCallback(boolean isSuccess, GiftProduct giftProduct) {
                    if (giftProduct != null) {
                        mTitle.setText(AppContext.getFormattedString(R.string.vst_string_gift_count, giftProduct.getProductName(), mRewardNum));
                    }
                }
            });
        } else {
            mTitle.setText(AppContext.getFormattedString(R.string.vst_string_gift_count, product.getProductName(), mRewardNum));
        }
    }

    private void showVip() {

        findViewById(R.id.rl_vip).setVisibility(View.VISIBLE);
        WebImageProxyView iconImage = (WebImageProxyView) findViewById(R.id.iv_vip);
        // The image comes from the URL argument, and the title uses the literal name VIP with the
        // count passed as a string.
        ImageLoader2.getUrlImageLoader().displayUrl(mIconFileUrl, iconImage);
        mTitle.setText(AppContext.getFormattedString(R.string.vst_string_ornament_count, "VIP", String.valueOf(mRewardNum)));
    }

    private void showSkin() {

        findViewById(R.id.rl_skin).setVisibility(View.VISIBLE);
        WebImageProxyView iconImage = (WebImageProxyView) findViewById(R.id.iv_skin);
        ImageLoader2.getUrlImageLoader().displayUrl(mIconFileUrl, iconImage);
        // The title waits for the skin name from the web, and a null result object leaves the
        // title unchanged.
        ChatRoomSkinWebAPI.INSTANCE.fetchSkinName(mRewardId, new ResultCallback() {
            @Override
            public void onCompleted(HttpResult result) {

                if (result.getObject() == null) {
                    return;
                }
                mTitle.setText(AppContext.getFormattedString(R.string.vst_string_pay_value_ornament_permanent_room_skin, result.getObject()));
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Listeners are attached only to the preview and close buttons, so this dialog's own setup
        // never reaches the default branch.
        switch (v.getId()) {
            case R.id.review_anim:
                // Opens the preview screen with the ornament's id and type; setTvAnimShow hides
                // this button for types 10000 and 7.
                MyAVGUi.startActivity(getContext(), mIOrnament.getOrnamentId(), mIOrnament.getOrnamentType());
                break;
            case R.id.bt_close:
                // Allows the dismissal even after the activity state has been saved.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
