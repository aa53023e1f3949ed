/*
 * Builds the header of a gift-grab result screen: the sender's avatar and name, the message, a
 * cover background, a summary of how the grab went, and the gifts the current user received. The
 * fragment is created through newInstance, which stores the sender ID, postscript, gift ID and
 * cover ID in its arguments; onCreateView reads them back and calls initView. The host then passes
 * the grab result to setGrabGiftEntity, which fills the summary line and the five gift slots. The
 * sender's display name arrives later through onGetUserCard, after the user-card query that
 * initView starts.
 */
package gift.spreadgift;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import common.svga.SvgaManager;
import common.ui.UserDisplayUtils;
import envelop.RedEnvelopManager;
import image.svga.SvgaCallbackInfo;
import logging.Logger2;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseFragment;

import gift.spreadgift.model.GrabDetailEntity;
import gift.spreadgift.model.GrabDetailListEntity;
import gift.spreadgift.model.GrabGiftEntity;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Acts as a UserCardHolder so that the user-card query started in initView can hand the sender's
 * card back through onGetUserCard.
 */
public class SpreadRedEnvelopResultHeader extends BaseFragment implements UserCardHolder {

    private WebImageProxyView mAvatar;
    private TextView mDistributeUserName;
    private TextView mDistributeMessage;
    private TextView mDistributeTips;
    private TextView mDistributeGrabTips;
    /**
     * The five gift icon slots, filled in layout order in onCreateView; updateGrabGiftImage fills
     * slot i from entry i of the current user's grab list.
     */
    private WebImageProxyView[] mGrabGiftIcon;
    /**
     * The five count labels that pair with the icon slots by index.
     */
    private TextView[] mGrabGiftNum;
    /**
     * The sender's user ID, read from the arguments; it drives the avatar load and the user-card
     * query.
     */
    private int mUserId;
    private GrabGiftEntity mGrabGiftEntity;
    private String mPostscript;
    /**
     * The gift ID decides, through isRedEnvelop, which images, colours and strings are used for
     * red-envelop gifts versus other gifts.
     */
    private int mGiftId;
    public static final String USER_ID = "user_id";
    public static final String POST_SCRIPT = "post_script";
    public static final String GIFT_ID = "gift_id";

    private ImageView mRedEnvelopCoverHeaderIv;//全部领取红包范围背景
    private SVGAImageView mRedEnvelopCoverSvgIv;
    private WebImageProxyView mRedEnvelopCoverWImageView;
    private SvgaManager.LoadListener mCallback;
    /**
     * Unlike the other argument keys this one is private, so only newInstance writes it.
     */
    private static final String RED_ENVELOP_COVER_ID = "red_envelop_cover_id";
    /**
     * A value of 0 means no cover animation, and initView then shows a plain colour. Because
     * getInt returns 0 for a missing key, a missing argument has the same effect.
     */
    private int mRedEnvelopCoverId;

    public SpreadRedEnvelopResultHeader() {
    }

    @Override
    public int getUserID() {
        // Returns the sender ID that the user-card machinery asks for; it is 0 until onCreateView
        // has read the arguments.
        return mUserId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_chat_room_distribute_red_envelop_result_head, container, false);
        mAvatar = view.findViewById(R.id.distribute_flower_avatar);
        mDistributeUserName = view.findViewById(R.id.distribute_flower_user_name);
        mDistributeMessage = view.findViewById(R.id.distribute_flower_message);
        mDistributeTips = view.findViewById(R.id.distribute_flower_receive_tips);
        mDistributeGrabTips = view.findViewById(R.id.distribute_flower_grab_tip);
        mGrabGiftIcon = new WebImageProxyView[5];
        mGrabGiftIcon[0] = view.findViewById(R.id.rose_image_view1);
        mGrabGiftIcon[1] = view.findViewById(R.id.rose_image_view2);
        mGrabGiftIcon[2] = view.findViewById(R.id.rose_image_view3);
        mGrabGiftIcon[3] = view.findViewById(R.id.rose_image_view4);
        mGrabGiftIcon[4] = view.findViewById(R.id.rose_image_view5);
        mGrabGiftNum = new TextView[5];
        mGrabGiftNum[0] = view.findViewById(R.id.text_item_gift_count1);
        mGrabGiftNum[1] = view.findViewById(R.id.text_item_gift_count2);
        mGrabGiftNum[2] = view.findViewById(R.id.text_item_gift_count3);
        mGrabGiftNum[3] = view.findViewById(R.id.text_item_gift_count4);
        mGrabGiftNum[4] = view.findViewById(R.id.text_item_gift_count5);

        mRedEnvelopCoverHeaderIv = view.findViewById(R.id.red_envelop_cover_header_iv);
        mRedEnvelopCoverSvgIv = view.findViewById(R.id.red_envelop_cover_svg_iv);
        mRedEnvelopCoverWImageView = view.findViewById(R.id.red_envelop_cover_wiv);

        // Reads the arguments set in newInstance, so the fragment must be created through that
        // factory for getArguments to return a bundle.
        mUserId = getArguments().getInt(USER_ID);
        mPostscript = getArguments().getString(POST_SCRIPT);
        mGiftId = getArguments().getInt(GIFT_ID);
        mRedEnvelopCoverId = getArguments().getInt(RED_ENVELOP_COVER_ID);

        // Runs after the views are bound and the arguments are read, because initView uses both.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.log("SpreadGiftResultHeader", "SpreadGiftResultHeader destroyView");
        mAvatar = null;
        mDistributeUserName = null;
        mDistributeMessage = null;
        mDistributeTips = null;
        mDistributeGrabTips = null;
        mGrabGiftIcon = null;
        mGrabGiftNum = null;
        mGrabGiftEntity = null;
        // Stops and clears the SVGA animation before the reference is dropped, so the looping
        // animation does not keep running on a detached view.
        mRedEnvelopCoverSvgIv.stopAnimation(true);
        mRedEnvelopCoverSvgIv.clear();
        mRedEnvelopCoverSvgIv = null;
        // Drops the cover listener. Its callbacks reach the views only through weak references, so
        // a load that finishes late has no views to touch once they are released.
        mCallback = null;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Reports every message as unhandled.
        return false;
    }

    private void initView() {
        //加载用户id对应的头像
        ImageLoader2.getInstance().loadAvatar(mUserId, mAvatar);
        // The card comes back asynchronously through onGetUserCard, where the sender's name is
        // filled in.
        UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);

        //显示红包封面svg动画或者纯色底图
        if (mRedEnvelopCoverId == 0) {
            if (mRedEnvelopCoverHeaderIv != null) {
                mRedEnvelopCoverHeaderIv.setBackgroundColor(AppContext.getColorOfTop(RedEnvelopManager.getTitleColor()));
                ViewGroup.LayoutParams layoutParams = mRedEnvelopCoverHeaderIv.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = ViewHelper.dp2px(40.0F) + ViewHelper.getStatusBarHeight(mRedEnvelopCoverHeaderIv.getContext());
                    mRedEnvelopCoverHeaderIv.setLayoutParams(layoutParams);
                }
            }
            if (mRedEnvelopCoverSvgIv != null) {
                mRedEnvelopCoverSvgIv.setVisibility(View.GONE);
            }
        } else {
            if (mRedEnvelopCoverHeaderIv != null) {
                // With a cover, the header goes transparent so that the web image and then the
                // SVGA animation show through.
                mRedEnvelopCoverHeaderIv.setBackgroundColor(AppContext.getColorOfTop(R.color.transparent));
            }
            // The listener must exist before playCoverAnimation, because it is passed in as the
            // load callback.
            createCallback();
            RedEnvelopManager.playCoverAnimation(mRedEnvelopCoverId, "red_envelop_details", mCallback, mRedEnvelopCoverWImageView);
        }

        //根据是否为红包修改留言显示
        if (mPostscript.equals("")) {
            mDistributeMessage.setText(getString(isRedEnvelop() ? R.string.red_envelop : R.string.vst_string_chat_room_distribute_gift_default_tip_an));
        } else
            mDistributeMessage.setText(mPostscript);
    }

    private boolean isRedEnvelop() {
        return RedEnvelopManager.isRedEnvelopGift(mGiftId);
    }

    /**
     * Packs the four values under their keys so that onCreateView can restore them, including
     * after the system recreates the fragment.
     */
    public static SpreadRedEnvelopResultHeader newInstance(int userId, String postScript, int giftId, int redEnvelopCoverId) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, userId);
        bundle.putString(POST_SCRIPT, postScript);
        bundle.putInt(GIFT_ID, giftId);
        bundle.putInt(RED_ENVELOP_COVER_ID, redEnvelopCoverId);
        SpreadRedEnvelopResultHeader spreadGiftResult = new SpreadRedEnvelopResultHeader();
        spreadGiftResult.setArguments(bundle);
        return spreadGiftResult;
    }

    @Override
    public void onGetUserCard(UserCard entity) {
        // The card can arrive after the fragment has been removed, so the name is only set while
        // the fragment is still added. The null check covers a view that has already been
        // destroyed.
        if (isAdded() && !isDetached()) {
            String displayName = UserDisplayUtils.getDisplayName(entity.getUserId(), entity);
            SpannableStringBuilder contain = ParseIOSEmoji.getContainFaceString(getActivity(), displayName, ParseIOSEmoji.EmojiType.SMALL);
            if (mDistributeUserName != null) {
                // Emoji codes in the display name are parsed first, then the plain text is
                // inserted into the send-message template.
                mDistributeUserName.setText(AppContext.getFormattedString(R.string.vst_string_rain_coins_send_text, contain.toString()));
            }//结束if
        }
    }

    /**
     * Must be called between onCreateView and onDestroyView, since every update writes to the view
     * fields. The summary tips are updated first, then the gift slots.
     */
    public void setGrabGiftEntity(GrabGiftEntity grabGiftEntity) {
        mGrabGiftEntity = grabGiftEntity;
        updateReceiveTips();
        List<GrabDetailEntity> grabDetailEntities = mGrabGiftEntity.getGrabDetailList();
        // Searches the full grab list for an entry whose user ID matches the logged-in user. The
        // first match fills the gift slots, and the method returns at once.
        for (GrabDetailEntity grabDetailEntity : grabDetailEntities) {
            int userID = MasterManager.getMasterId();
            if (userID == grabDetailEntity.getUserID()) {
                updateGrabGiftImage(grabDetailEntity);
                updateGrabGiftNumber(grabDetailEntity);
                return;
            }
        }
        // When the user does not appear in the grab list, the slots are filled from the entity's
        // own per-user detail instead.
        updateGrabGiftImage(grabGiftEntity.getMyGrabDetailEntity());
        updateGrabGiftNumber(grabGiftEntity.getMyGrabDetailEntity());
    }

    private void updateGrabGiftImage(GrabDetailEntity grabDetailEntity) {
        // Every slot is hidden first, so slots beyond the current list stay hidden rather than
        // showing gifts from an earlier call.
        for (int i = 0; i < mGrabGiftIcon.length; i++) {
            mGrabGiftIcon[i].setVisibility(View.GONE);
        }
        if (grabDetailEntity.getGrabDetailListEntity() != null) {
            List<GrabDetailListEntity> list = grabDetailEntity.getGrabDetailListEntity();
            for (int i = 0; i < list.size(); i++) {
                GrabDetailListEntity grabDetailListEntity = list.get(i);
                // Red-envelop gifts show a fixed coin drawable in each slot. Other gifts load the
                // image for that entry's gift ID, using the size key "m".
                if (isRedEnvelop())
                    WebImageManager.instance.getPresenter().displayResource(R.drawable.coin_room_result, mGrabGiftIcon[i]);
                else
                    ImageLoader2.getGiftLoader().displayGift(grabDetailListEntity.getGiftID(), "m", mGrabGiftIcon[i]);
                mGrabGiftIcon[i].setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateGrabGiftNumber(GrabDetailEntity grabDetailEntity) {
        TextView[] grabGiftNum = mGrabGiftNum;
        // Every count label is hidden first, for the same reason as the icon slots.
        for (TextView textView : grabGiftNum) {
            textView.setVisibility(View.GONE);
        }

        if (grabDetailEntity.getGrabDetailListEntity() != null) {
            List<GrabDetailListEntity> list = grabDetailEntity.getGrabDetailListEntity();
            for (int i = 0; i < list.size(); i++) {
                GrabDetailListEntity grabDetailListEntity = list.get(i);
                for (int j = 0; j < mGrabGiftNum.length; j++) {
                    String prefix = getString(R.string.chat_room_room_grab_flower_number);
                    // Formats entry i's gift count into label i with the grab-number template. The
                    // English locale keeps the digits Western whatever the device language.
                    mGrabGiftNum[i].setText(String.format(Locale.ENGLISH, prefix, grabDetailListEntity.getGiftNum()));//设置掉落的礼物数量
                    if (isRedEnvelop()) {
                        mGrabGiftNum[i].setTextColor(AppContext.getColorOfTop(R.color.red_envelop_has_received));
                    } else {
                        mGrabGiftNum[i].setTextColor(AppContext.getColorOfTop(R.color.common_text_yellow));
                    }
                    mGrabGiftNum[i].setVisibility(View.VISIBLE);
                    mDistributeGrabTips.setVisibility(View.VISIBLE);//设置 我抢到的文本显示

                }
            }
        }
    }

    /**
     * Picks one summary template from three choices: the grab state (1 or 2 versus 3), whether the
     * gift is ID 2001 or a red envelop, and whether the current user is the sender. In state 3 it
     * also uses the duration to choose between a seconds form and a minutes form.
     */
    private void updateReceiveTips() {
        int state = mGrabGiftEntity.getCurState();
        int duration = mGrabGiftEntity.getDuration();
        // minDuration is computed before the zero adjustment below. For example, a duration of 150
        // gives minDuration 2 and uses the minute templates, while a duration of 0 gives
        // minDuration 0.
        int minDuration = duration / 60;
        int grabPersonNum = mGrabGiftEntity.getGrabPersonNum();
        int personNumAll = mGrabGiftEntity.getmPersonNum();
        int giftTotalNum = mGrabGiftEntity.getGiftTotalNum();
        int grabGiftNum = mGrabGiftEntity.getGrabGiftNum();
        Logger2.log("personNum================" + personNumAll);
        // A duration of 0 becomes 1, so it falls into the under-60 branch and shows 1 rather than
        // 0.
        if (duration == 0) {
            duration = 1;
        }//if
        // In states 1 and 2 the summary shows grab counts. The sender also sees totals; everyone
        // else sees grabbed-people versus total-people only.
        if (state == 1 || state == 2) {
            //红包面版
            if (mGrabGiftEntity.getGiftID() == 2001 || isRedEnvelop()) {
                if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                    String prefix = getString(isRedEnvelop() ? R.string.vst_red_envelop_worth_ios : R.string.vst_string_grab_coins_self_tip_an);
                    // The argument order is people who grabbed, total people, then total gifts,
                    // and it must match the template's placeholders.
                    mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, grabPersonNum, personNumAll, giftTotalNum));
                } else {
                    String prefix = getString(R.string.chat_room_room_grab_flower_other_tip);
                    mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, grabPersonNum, personNumAll));
                }
            } else {
                //老版本礼物
                if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                    String prefix = getString(isRedEnvelop() ? R.string.red_envelop_worth_total : R.string.chat_room_room_old_grab_flower_user_tip);
                    // The sender's template for other gifts also takes the number of gifts
                    // grabbed, placed before the total.
                    mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, grabPersonNum, personNumAll, grabGiftNum, giftTotalNum));
                } else {
                    String prefix = getString(R.string.chat_room_room_grab_flower_other_tip);
                    mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, grabPersonNum, personNumAll));


                }
            }


        }
        // In state 3 the summary shows total people, the sender also sees total gifts, and then
        // the duration. A duration from 1 to 59 is shown as is; anything else, including negative
        // values, is shown in whole minutes.
        if (state == 3) {
            //红包面版
            if (mGrabGiftEntity.getGiftID() == 2001 || isRedEnvelop()) {
                if (duration > 0 && duration < 60) {
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String prefix = getString(isRedEnvelop() ? R.string.chat_room_room_grab_flower_over_user_tip_red : R.string.chat_room_room_grab_flower_over_user_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, giftTotalNum, duration));
                    } else {
                        String prefix = getString(R.string.chat_room_room_grab_flower_over_ss_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, duration));
                    }


                } else {
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String prefix = getString(isRedEnvelop() ? R.string.chat_room_room_grab_flower_over_user_mm_tip_red : R.string.chat_room_room_grab_flower_over_user_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, giftTotalNum, minDuration));
                    } else {
                        String prefix = getString(R.string.chat_room_room_grab_flower_over_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, minDuration));
                    }


                }
            } else {
                //老版本礼物
                if (duration > 0 && duration < 60) {
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String prefix = getString(isRedEnvelop() ? R.string.chat_room_room_old_grab_flower_over_user_tip_red : R.string.chat_room_room_old_grab_flower_over_user_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, giftTotalNum, duration));
                    } else {
                        String prefix = getString(R.string.chat_room_room_grab_flower_over_ss_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, duration));
                    }


                } else {
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String prefix = getString(isRedEnvelop() ? R.string.chat_room_room_old_grab_flower_over_user_mm_tip_red : R.string.chat_room_room_old_grab_flower_over_user_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, giftTotalNum, minDuration));
                    } else {
                        String prefix = getString(R.string.chat_room_room_grab_flower_over_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, prefix, personNumAll, minDuration));
                    }


                }
            }

        }
    }

    public void setRedEnvelopCoverHeaderIvBg(@DrawableRes int resId) {
        // Requires the view to exist, so it may only be called between onCreateView and
        // onDestroyView.
        mRedEnvelopCoverHeaderIv.setBackgroundResource(resId);
    }

    private void createCallback() {
        // The listener is created once and reused, so a second call keeps the first listener.
        if (mCallback == null) {
            // Weak references let a load that is still pending finish without holding the views
            // after the fragment's view is destroyed.
            WeakReference<SVGAImageView> svgaViewRef = new WeakReference<>(mRedEnvelopCoverSvgIv);
            WeakReference<WebImageProxyView> wImageViewRef = new WeakReference<>(mRedEnvelopCoverWImageView);
            mCallback = new SvgaManager.LoadListener() {
                @Override
                public void onComplete(SvgaCallbackInfo callbackInfo) {
                    Logger2.log("SpreadGiftResultHeader", "RedEnvelopCoverSvgIv onComplete");
                    SVGAImageView svgaImageView = svgaViewRef.get();
                    // Does nothing if the SVGA view is gone or hidden. This covers the no-cover
                    // case, where initView hides the SVGA view.
                    if (svgaImageView == null || svgaImageView.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    svgaImageView.setBackground(null);
                    WebImageProxyView webImageProxyView = wImageViewRef.get();
                    // The web image only stands in while the animation loads, so it is hidden once
                    // the SVGA drawable is ready.
                    if (webImageProxyView != null)
                        webImageProxyView.setVisibility(View.GONE);
                    svgaImageView.setImageDrawable(callbackInfo.getSvgaDrawable());
                    // A loop count of -1 makes the SVGA player repeat the animation without end,
                    // until onDestroyView stops it.
                    svgaImageView.setLoops(-1);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            };
        }
    }

    public void startSvgaAnim() {
        // Restarts the cover animation only if it is not already running. The null check makes it
        // a no-op after onDestroyView.
        if (mRedEnvelopCoverSvgIv != null && !mRedEnvelopCoverSvgIv.isAnimating()) {
            mRedEnvelopCoverSvgIv.startAnimation();
            Logger2.log("SpreadGiftResultHeader", "SpreadGiftResultHeader startSvgaAnim");
        }
    }
}
