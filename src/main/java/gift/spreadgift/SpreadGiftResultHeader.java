/*
 * Shows the header of a spread-gift or red-envelope grab result: the distributor's avatar and
 * name, their postscript, a summary tip, and up to five icons with counts for what the current
 * user grabbed. newInstance stores the inputs as fragment arguments. onCreateView binds the views,
 * reads those arguments and calls initView, which loads the avatar and starts a user-card query
 * whose answer arrives later in onGetUserCard. setGrabGiftEntity pushes in the grab result
 * afterwards and writes to the bound views, so it must be called after onCreateView. Each
 * red-envelope-or-gift choice goes through isRedEnvelop, which depends on mGiftId from the
 * arguments.
 */
package gift.spreadgift;

import app.context.AppContext;

import envelop.RedEnvelopManager;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseFragment;
import common.ui.UserDisplayUtils;

import gift.spreadgift.model.GrabDetailEntity;
import gift.spreadgift.model.GrabDetailListEntity;
import gift.spreadgift.model.GrabGiftEntity;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

import java.util.List;
import java.util.Locale;

import logging.Logger2;

public class SpreadGiftResultHeader extends BaseFragment implements UserCardHolder {
    private WebImageProxyView mAvatar;
    private TextView mDistributeUserName;
    private TextView mDistributeMessage;
    private TextView mDistributeTips;
    private TextView mDistributeGrabTips;
    /**
     * Fixed at five slots in onCreateView. The icon and count updates index these arrays by list
     * position, so a grab detail list must hold at most five entries.
     */
    private WebImageProxyView[] mGrabGiftIcon;
    private TextView[] mGrabGiftNum;

    /**
     * Filled from the arguments in onCreateView. Until then it is 0, and getUserID and
     * isRedEnvelop see that default.
     */
    private int mUserId;
    private String mPostscript;
    private int mGiftId;
    private View mDistributeGiftTopBg;

    public static final String USER_ID = "user_id";
    public static final String POST_SCRIPT = "post_script";
    public static final String GIFT_ID = "gift_id";
    private GrabGiftEntity mGrabGiftEntity;

    /**
     * Needs the arguments already read. The postscript must be non-null: an empty string picks the
     * default message, and any other text is shown as given.
     */
    private void initView() {
        ImageLoader2.getAvatarLoader().displayAvatar(mUserId, mAvatar);

        // The answer comes back asynchronously through onGetUserCard, because UserInfoHolderRef
        // wraps this fragment as the UserCardHolder.
        UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);

        if (mPostscript.equals("")) {
            mDistributeMessage.setText(getString((isRedEnvelop() ? R.string.red_envelop : R.string.vst_string_chat_room_distribute_gift_default_tip_an)));
        } else {
            mDistributeMessage.setText(mPostscript);
        }
       // The grab tip colour and the top background both switch on the gift kind, so they match
       // the count colours set later in updateGrabGiftNumber.
       mDistributeGrabTips.setTextColor(AppContext.getColorOfTop(isRedEnvelop()?R.color.red_envelop_has_received:R.color.common_text_yellow));
       mDistributeGiftTopBg.setBackgroundResource(isRedEnvelop()?R.drawable.chat_room_ready_grab_red_data_bg:R.drawable.chat_room_ready_grab_flower_data_bg);
    }

    /**
     * Decided only by mGiftId, so the result is meaningful only after onCreateView has read the
     * arguments.
     */
    private boolean isRedEnvelop(){
       return RedEnvelopManager.isRedEnvelopGift(mGiftId);
    }

    /**
     * Passing the values through a Bundle instead of fields lets Android restore them when it
     * recreates the fragment.
     */
    public static SpreadGiftResultHeader newInstance(int userId, String postscript, int giftId) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, userId);
        bundle.putString(POST_SCRIPT, postscript);
        bundle.putInt(GIFT_ID, giftId);
        SpreadGiftResultHeader fragment = new SpreadGiftResultHeader();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports the distributor's id to the UserCardHolder contract.
     */
    @Override
    public int getUserID() {
        return mUserId;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the parent container adds the view itself when the fragment is
        // attached.
        View rootView = inflater.inflate(R.layout.ui_chat_room_distribute_gift_result_head, container, false);
        mAvatar = rootView.findViewById(R.id.distribute_flower_avatar);
        mDistributeUserName = rootView.findViewById(R.id.distribute_flower_user_name);
        mDistributeMessage = rootView.findViewById(R.id.distribute_flower_message);
        mDistributeTips = rootView.findViewById(R.id.distribute_flower_receive_tips);
        mDistributeGrabTips = rootView.findViewById(R.id.distribute_flower_grab_tip);

        mGrabGiftIcon = new WebImageProxyView[5];
        mGrabGiftIcon[0] = rootView.findViewById(R.id.rose_image_view1);
        mGrabGiftIcon[1] = rootView.findViewById(R.id.rose_image_view2);
        mGrabGiftIcon[2] = rootView.findViewById(R.id.rose_image_view3);
        mGrabGiftIcon[3] = rootView.findViewById(R.id.rose_image_view4);
        mGrabGiftIcon[4] = rootView.findViewById(R.id.rose_image_view5);

        mGrabGiftNum = new TextView[5];
        mGrabGiftNum[0] = rootView.findViewById(R.id.text_item_gift_count1);
        mGrabGiftNum[1] = rootView.findViewById(R.id.text_item_gift_count2);
        mGrabGiftNum[2] = rootView.findViewById(R.id.text_item_gift_count3);
        mGrabGiftNum[3] = rootView.findViewById(R.id.text_item_gift_count4);
        mGrabGiftNum[4] = rootView.findViewById(R.id.text_item_gift_count5);
        mDistributeGiftTopBg=rootView.findViewById(R.id.distribute_gift_top_bg);
        // The arguments are read after the views are bound but before initView, which uses both.
        mUserId = getArguments().getInt(USER_ID);
        mPostscript = getArguments().getString(POST_SCRIPT);
        mGiftId = getArguments().getInt(GIFT_ID);
        initView();
        return rootView;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // The card can arrive after the fragment has been removed. getString and getActivity need
        // an attached fragment, so a late answer is dropped.
        if (isAdded() && !isDetached()) {
            String name = UserDisplayUtils.getDisplayName(userCard.getUserId(), userCard);
            // Converts emoji in the display name into spans, then appends a suffix that depends on
            // the gift kind. The whole text is ellipsized to fit 200 units.
            SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getActivity(), name, ParseIOSEmoji.EmojiType.SMALL);
            spannableStringBuilder.append(getString(isRedEnvelop()?R.string.red_envelop_who:R.string.chat_room_room__user_flower));
            ViewHelper.setEllipsize(mDistributeUserName, spannableStringBuilder, 200.0F);
        }
    }

    /**
     * Refreshes the tip text first, then looks for the current user's own entry in the detail
     * list. The first entry whose user id equals the master id wins and ends the search. With no
     * match, the entity's own getMyGrabDetailEntity is shown instead.
     */
    public void setGrabGiftEntity(GrabGiftEntity grabGiftEntity) {
        mGrabGiftEntity = grabGiftEntity;
        updateReceiveTips();

        for (GrabDetailEntity grabDetailEntity : mGrabGiftEntity.getGrabDetailList()) {
            if (MasterManager.getMasterId() == grabDetailEntity.getUserID() ) {
                updateGrabGiftImage(grabDetailEntity);
                updateGrabGiftNumber(grabDetailEntity);
                return;
            }
        }

        updateGrabGiftImage(mGrabGiftEntity.getMyGrabDetailEntity());
        updateGrabGiftNumber(mGrabGiftEntity.getMyGrabDetailEntity());
    }

    /**
     * 更新GrabDetailList中的花朵图片
     */
    private void updateGrabGiftImage(GrabDetailEntity item) {
        //默认全为隐藏状态
        for (int position = 0; position < mGrabGiftIcon.length; position++) {
            // Hiding every slot first clears icons from an earlier call. For example, if a
            // previous entity showed three icons and the new one has one, slots 1 and 2 stay
            // hidden.
            mGrabGiftIcon[position].setVisibility(View.GONE);
        }

        // A null list leaves all five icons hidden.
        if (item.getGrabDetailListEntity() != null) {
            List<GrabDetailListEntity> grabDetailListEntities = item.getGrabDetailListEntity();

            for (int position = 0; position < grabDetailListEntities.size(); position++) {
                GrabDetailListEntity grabDetailListEntity = grabDetailListEntities.get(position);
                if(isRedEnvelop()){
                    // Red envelopes show the same coin drawable in every slot, whatever gift id
                    // the entry carries. Gifts load the image for each entry's own gift id.
                    ImageLoader2.getResourceLoader().displayResource(R.drawable.coin_room_result, mGrabGiftIcon[position]);
                }else {
                    ImageLoader2.getGiftLoader().displayGiftImage(grabDetailListEntity.getGiftID(), "m", mGrabGiftIcon[position]);
                }
                mGrabGiftIcon[position].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新GrabDetailList中的花朵数字
     */
    private void updateGrabGiftNumber(GrabDetailEntity item) {
        //默认全为隐藏状态
        for (int position = 0; position < mGrabGiftNum.length; position++) {
            // Same reset as for the icons, so counts from an earlier entity do not linger.
            mGrabGiftNum[position].setVisibility(View.GONE);
        }

        if (item.getGrabDetailListEntity() != null) {
            List<GrabDetailListEntity> grabDetailListEntities = item.getGrabDetailListEntity();

            for (int position = 0; position < grabDetailListEntities.size(); position++) {
                GrabDetailListEntity grabDetailListEntity = grabDetailListEntities.get(position);
                for (int index = 0; index < mGrabGiftNum.length; index++) {
                    String gift_number = getString(R.string.chat_room_room_grab_flower_number);
                    // The count text comes from a format resource filled with the entry's gift
                    // number. Locale.ENGLISH keeps the digits Western in every locale.
                    mGrabGiftNum[position].setText(String.format(Locale.ENGLISH, gift_number, grabDetailListEntity.getGiftNum()));
                    if(isRedEnvelop()){
                        // For red envelopes the label is widened to 45dp. The cast requires the
                        // count view's parent to be a LinearLayout.
                        LinearLayout.LayoutParams props= (LinearLayout.LayoutParams) mGrabGiftNum[position].getLayoutParams();
                        props.width= ViewHelper.dp2px(getActivity(),45.0F);
                        mGrabGiftNum[position].setLayoutParams(props);
                        mGrabGiftNum[position].setTextColor(AppContext.getColorOfTop(R.color.red_envelop_has_received));
                    }else{
                        mGrabGiftNum[position].setTextColor(AppContext.getColorOfTop(R.color.common_text_yellow));
                    }
                    mGrabGiftNum[position].setVisibility(View.VISIBLE);
                    // The grab tip becomes visible only when at least one entry was shown.
                    // Otherwise it keeps whatever visibility it had before.
                    mDistributeGrabTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 更新文字提示
     */
    private void updateReceiveTips() {
        // Texts are chosen by state (1 or 2 share one group, 3 has its own), then by gift kind
        // (gift id 2001 or a red envelope versus the rest), then by whether the viewer is the
        // distributor. Any other state leaves the text unchanged.
        int curState = mGrabGiftEntity.getCurState();
        int duration = mGrabGiftEntity.getDuration();
        // min is taken before duration is raised from 0. For 150 s, min is 2 and the minutes text
        // is used. For 0 s, duration becomes 1 and the seconds text shows 1.
        int min = duration / 60;
        int grabPersonNum = mGrabGiftEntity.getGrabPersonNum();
        int personNum = mGrabGiftEntity.getmPersonNum();
        int giftTotalNum = mGrabGiftEntity.getGiftTotalNum();
        int grabGiftNum = mGrabGiftEntity.getGrabGiftNum();
        Logger2.log("personNum================" + personNum);
        if (duration == 0) {
            duration = 1;
        }
        if ((curState == 1) || curState == 2) {

            if(mGrabGiftEntity.getGiftID() == 2001||isRedEnvelop()){//币
                // Only the distributor's text adds totals: three format arguments here against two
                // for other viewers. The resource strings must expect those counts.
                if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                    String string = getString(isRedEnvelop()?R.string.vst_red_envelop_worth_ios:R.string.vst_string_grab_coins_self_tip_an);
                    mDistributeTips.setText(String.format(Locale.ENGLISH, string, grabPersonNum, personNum, giftTotalNum));
                } else {
                    String string = getString(R.string.chat_room_room_grab_flower_other_tip);
                    mDistributeTips.setText(String.format(Locale.ENGLISH, string, grabPersonNum, personNum));
                }
            }else {//花

                // The distributor's flower text also reports how many gifts were grabbed out of
                // the total.
                if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                    String string = getString(isRedEnvelop()?R.string.red_envelop_worth_total:R.string.chat_room_room_old_grab_flower_user_tip);
                    mDistributeTips.setText(String.format(Locale.ENGLISH, string, grabPersonNum, personNum, grabGiftNum,giftTotalNum));
                } else {
                    String string = getString(R.string.chat_room_room_grab_flower_other_tip);
                    mDistributeTips.setText(String.format(Locale.ENGLISH, string, grabPersonNum, personNum));
                }
            }

        }

        if (curState == 3) {

            if (mGrabGiftEntity.getGiftID() == 2001||isRedEnvelop()) {//币

                // Under a minute shows seconds. Otherwise whole minutes are shown, truncated: 119
                // s shows 1. A negative duration also falls into the minutes text.
                if (duration > 0 && duration < 60) {

                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        // The distributor's finished text adds the gift total, with a separate
                        // resource for red envelopes.
                        String string = getString(isRedEnvelop()? R.string.chat_room_room_grab_flower_over_user_tip_red: R.string.chat_room_room_grab_flower_over_user_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, giftTotalNum, duration));
                    } else {
                        String string = getString(R.string.chat_room_room_grab_flower_over_ss_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, duration));
                    }
                } else {

                    // Same three-argument layout as the seconds case, with min in place of
                    // duration.
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String string = getString(isRedEnvelop()? R.string.chat_room_room_grab_flower_over_user_mm_tip_red: R.string.chat_room_room_grab_flower_over_user_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, giftTotalNum, min));
                    } else {
                        String string = getString(R.string.chat_room_room_grab_flower_over_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum,  min));
                    }
                }
            }else {//花

                // Same seconds-or-minutes split as the coin branch, using the older flower
                // resources.
                if (duration > 0 && duration < 60) {
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String string = getString(isRedEnvelop()?R.string.chat_room_room_old_grab_flower_over_user_tip_red: R.string.chat_room_room_old_grab_flower_over_user_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, giftTotalNum, duration));
                    } else {
                        String string = getString(R.string.chat_room_room_grab_flower_over_ss_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, duration));
                    }
                } else {
                    // Minutes text for flowers, again with totals only for the distributor.
                    if (MasterManager.getMasterId() == mGrabGiftEntity.getSpreadUserID()) {
                        String string = getString(isRedEnvelop()? R.string.chat_room_room_old_grab_flower_over_user_mm_tip_red: R.string.chat_room_room_old_grab_flower_over_user_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, giftTotalNum, min));
                    } else {
                        String string = getString(R.string.chat_room_room_grab_flower_over_mm_tip);
                        mDistributeTips.setText(String.format(Locale.ENGLISH, string, personNum, min));
                    }
                }
            }



        }
    }
}
