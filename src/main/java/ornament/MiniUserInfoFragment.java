/*
 * Shows the current user's mini profile card: an avatar drawn with the selected ornament, a
 * background image, two guard avatars and, when the ornament type is 2701, a recharge progress
 * block. onCreate fixes the user to the master id, reads the ornament type and registers the
 * message codes. onCreateView binds the views and, for type 2701, observes certificate data from a
 * view model scoped to the activity. onActivityCreated then runs initData, which requests the top
 * guards, draws the background and sets the avatar. Later messages redraw the avatar when the
 * selected or usable ornaments change, and switch which progress row shows based on
 * OrnamentExchangeFragment.curTab.
 */
package ornament;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.context.AppContext;
import app.events2.ApiUrls;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.request.UserProfileRequest;

import api.web.AvatarApi;

import avatar.OrnamentAvatarHelper;

import ornament.cache.OrnamentHelper;
import ornament.cache.UsableOrnamentCache;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseFragment;
import common.ui.BrowserUI;
import common.widget.DoNothingLayout;
import common.widget.OrnamentAvatarView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

import ornament.model.Goods;
import ornament.model.IUsableOrnament;

import profile.guard.model.GuardPos;
import profile.guard.model.UserGuard;
import profile.guard.model.UserGuardResponse;
import profile.widget.HeartFlyView;

import shop.model.ExchgCert;

public class MiniUserInfoFragment extends BaseFragment{

    private static final String TAG = "UserCardFragment";

    /**
     * Placeholder images made visible when the matching guard slot in the response is empty.
     */
    private ImageView guardLeftDefault, guardRightDefault;
    private CircleWebImageProxyView guardLeftAvatar, guardRightAvatar;

    private HeartFlyView mAccompanyFly;
    /**
     * Set to the master id in onCreate, so the card always shows the signed-in user.
     */
    private int mUserId;
    private TextView voucher;
    /**
     * Two progress bar and label pairs, with one pair visible at a time according to the exchange
     * tab; all of them stay null unless the ornament type is 2701.
     */
    private ProgressBar mRechargeProgress, mRechargeProgress1;
    private TextView mRechargeLabel, mRechargeLabel1;
    private ImageView help;
    private TextView mHlpTxt, mHlpTxt1;
    private View mHlpTip;
    /**
     * Read from the "OrnamentType" argument written by newInstance; it stays 0 when no arguments
     * are set.
     */
    private int mOrnamentType;

    private DoNothingLayout mRootView;


    private DisplayOptions mAvatarOpts;
    private OrnamentAvatarView mAvatarView;
    private WebImageProxyView mBlurBgImageView;

    /**
     * Registered in onCreate; each code has its own case in handleMessage.
     */
    private int[] messages = {40300005, 40300002, 40300006, 40090003};


    /**
     * Uses the card's custom background when its URL is non-empty, otherwise the user's large
     * ("l") avatar blurred with radius 100. The same default drawable serves as both placeholder
     * and failure image.
     */
    private void displayBackgroundImage() {
        UserCard card = UserCardManager.getCard(mUserId);
        DisplayOptions options = new DisplayOptions();
        options.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        options.setFailureImageResID(R.drawable.default_avatar_failed);
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        Uri uri;
        if(!TextUtils.isEmpty(card.getBgUrl())) {
            uri = Uri.parse(obtainBackgroundUrl(card.getBgUrl()));
        } else {
            options.setBlurRadius(100);
            uri = Uri.parse(AvatarApi.getUserAvatarUrlByCard(mUserId, card, "l"));
        }
        WebImageManager.instance.getPresenter().display(uri, mBlurBgImageView, options);
    }

    /**
     * Joins the upload root with a fixed path; for example, bgUrl "abc.jpg" gives "<upload
     * root>/background/user/1/l/abc.jpg". Locale.ENGLISH keeps the %d digit plain ASCII.
     */
    private String obtainBackgroundUrl(String bgUrl) {
        return String.format(Locale.ENGLISH, "%1$s/background/user/%2$d/%3$s/%4$s", ApiUrls.getUploadUrl(), 1, "l", bgUrl);
    }

    /**
     * begin is in seconds since the epoch and is converted to milliseconds for Date. Calendar
     * months start at 0, so March comes out as "3". Uses the device's default time zone.
     */
    private String getFormatDt(long begin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUnit.SECONDS.toMillis(begin)));
        return getContext().getString(R.string.vst_string_date_simple_day_of_month, String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Custom text is looked up only when the card belongs to the master user; otherwise an empty
     * string is passed. The avatar is drawn at size "s".
     */
    private void initAvatar(int ornamentId) {
        String customText = mUserId == MasterManager.getMasterId() ? UsableOrnamentCache.getCustomText2(1) : "";
        OrnamentAvatarHelper.showOrnamentWithText(mUserId, ornamentId, mAvatarView, "s", customText);
    }

    /**
     * The key "OrnamentType" must match the one read in onCreate.
     */
    public static MiniUserInfoFragment newInstance(int ornamentType) {
        MiniUserInfoFragment fragment = new MiniUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("OrnamentType", ornamentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early when the recharge views were never bound, which is the case for any type other
     * than 2701. Tab 0 shows the first set of label, bar and tip; any other tab shows the second
     * set.
     */
    private void setProgress() {
        if (mRechargeLabel == null) {
            return;
        }
        if (OrnamentExchangeFragment.curTab == 0) {
            mRechargeLabel.setVisibility(View.VISIBLE);
            mRechargeLabel1.setVisibility(View.GONE);
            mRechargeProgress.setVisibility(View.VISIBLE);
            mRechargeProgress1.setVisibility(View.GONE);
            mHlpTxt.setVisibility(View.VISIBLE);
            mHlpTxt1.setVisibility(View.GONE);
        } else {
            mRechargeLabel.setVisibility(View.GONE);
            mRechargeLabel1.setVisibility(View.VISIBLE);
            mRechargeProgress.setVisibility(View.GONE);
            mRechargeProgress1.setVisibility(View.VISIBLE);
            mHlpTxt.setVisibility(View.GONE);
            mHlpTxt1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Every case falls through to return false once it has been handled.
        switch (msg.what) {
            // arg1 is a type id, used as the fallback ornament id; arg2 is a goods id. A goods id
            // of 0 is ignored. If the store knows the goods and it carries an ornament, that
            // ornament's id replaces the fallback. The avatar is redrawn only when the goods id is
            // 1.
            case 40300005:
                int curTypeId = msg.arg1;
                int curId = msg.arg2;
                if (curId == 0) {
                    return false;
                }
                Goods tmpGoods = OrnamentHelper.getStore().getGoods(curId);
                int ornamentId = curTypeId;
                if (tmpGoods != null && curId != 0 && tmpGoods.getTringOrnament() != null) {
                    ornamentId = tmpGoods.getTringOrnament().getOrnamentId();
                }
                if (curId == 1) {
                    initAvatar(ornamentId);
                }
                break;
            // Acts only when arg1 matches this card's user. Each usable ornament of type 1 redraws
            // the avatar, so if there are several, the last one stays on screen.
            case 40300006:
                if (msg.arg1 == mUserId) {
                    List<IUsableOrnament> ornaments = (List<IUsableOrnament>) msg.obj;
                    for (IUsableOrnament ornament : ornaments) {
                        if (ornament.getOrnamentType() == 1) {
                            initAvatar(ornament.getOrnamentId());
                        }
                    }
                }
                break;
            // arg1 is the selected id and arg2 the selected type. For type 1 with id 0, the cached
            // type-1 ornament is used instead. When both values are 0, the avatar is reset to
            // ornament 0. The progress rows are re-toggled for every message of this code.
            case 40300002:
                int selectType = msg.arg2;
                if (selectType == 1) {
                    int selectId = msg.arg1;
                    initAvatar(selectId == 0 ? UsableOrnamentCache.getOrnamentIdByType(selectType) : selectId);
                }
                if (msg.arg1 == 0 && msg.arg2 == 0) {
                    initAvatar(0);
                }

                setProgress();

                break;
            // Only the 2701 variant reacts. The provider is keyed to the activity, so it returns
            // the same MiniUserInfoViewModel instance that onCreateView observes.
            case 40090003:
                if (mOrnamentType == 2701) {
                    BaseActivity activity = getBaseActivity();
                    MiniUserInfoViewModel fragmentModel = new ViewModelProvider((ViewModelStoreOwner) Objects.requireNonNull(activity)).get(MiniUserInfoViewModel.class);
                    fragmentModel.getRefreshedCertLiveData();
                }
                break;
        }
        return false;
    }

    /**
     * Opens a transaction named "queryTopUserGuard" with a 3000 ms timeout and sends the request
     * only when the transaction is not a repeat. A null callback is ignored for every outcome.
     */
    private static void pullTopUserGuard(final Callback<UserGuardResponse> userCallback) {
        ClientTransaction clientTransaction = TransactionManager.newTransaction("queryTopUserGuard", null, 3000L, new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCreated(Object transInput, boolean isExistTransaction) {
                Logger2.log("MyOrnamentDialog", String.format("Created.%s.%s", transInput, isExistTransaction));
            }

            @Override
            public void onTransactionCompleted(Object transInput, Object transOutput) {
                if (userCallback != null) {
                    if (transOutput != null) {
                        UserGuardResponse resp = (UserGuardResponse) transOutput;
                        // Responses about any user other than the master are dropped without
                        // calling back.
                        if (resp.getBeQueryID() == MasterManager.getMasterId()) {
                            userCallback.onCallback(resp.getBeQueryID(), 0, resp);
                        }
                    } else {
                        // A null output is reported as result -1 with a null response.
                        userCallback.onCallback(MasterManager.getMasterId(), -1, null);
                    }
                }
            }

            @Override
            public void onTransactionTimeout(Object transInput) {
                if (userCallback != null) {
                    userCallback.onTimeout(MasterManager.getMasterId());
                }
            }
        });
        // When a matching transaction is already pending, no second request goes out.
        if (!clientTransaction.isRepeated()) {
            UserProfileRequest.getTopUserGuard(MasterManager.getMasterId());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = MasterManager.getMasterId();
        if(getArguments() != null) {
            mOrnamentType = getArguments().getInt("OrnamentType");
        }

        registerMessages(messages);
        mAvatarOpts = ImageLoader2.getAvatarLoader().getAvatarOptions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clipping is turned off on both the container and the root so that children, such as the
        // avatar ornament, can draw outside their parents' bounds.
        mRootView = (DoNothingLayout) inflater.inflate(R.layout.ornament_mini_userinfo_view, container, false);
        if(container != null) {
            container.setClipChildren(false);
        }

        mRootView.setClipChildren(false);
        voucher = mRootView.findViewById(R.id.ornament_fragment_voucher);
        help = mRootView.findViewById(R.id.ornament_fragment_tip_web);
        mHlpTip = mRootView.findViewById(R.id.ornament_fragment_tip);
        mHlpTxt = mRootView.findViewById(R.id.ornament_fragment_tip_txt);
        mHlpTxt1= mRootView.findViewById(R.id.ornament_fragment_tip_txt1);
        mAvatarView = mRootView.findViewById(R.id.icon_avatar);
        mAccompanyFly = mRootView.findViewById(R.id.view_last_accompany_flay);
        guardLeftAvatar = mRootView.findViewById(R.id.profile_user_card_friend_avatar_one);
        guardLeftDefault = mRootView.findViewById(R.id.profile_user_card_friend_select_one);
        guardRightAvatar = mRootView.findViewById(R.id.profile_user_card_friend_avatar_two);
        guardRightDefault = mRootView.findViewById(R.id.profile_user_card_friend_select_two);
        voucher.setText("x1");
        mBlurBgImageView = mRootView.findViewById(R.id.blur_avatar_background);
        // The recharge views, help tip and voucher are bound and shown only for type 2701;
        // otherwise the recharge fields stay null.
        if (mOrnamentType == 2701) {
           mRechargeLabel = mRootView.findViewById(R.id.recharge_progress_label);
           mRechargeLabel1 = mRootView.findViewById(R.id.recharge_progress_label1);
           mRechargeProgress = mRootView.findViewById(R.id.recharge_progress);
           mRechargeProgress1 = mRootView.findViewById(R.id.recharge_progress1);
           mRootView.findViewById(R.id.recharge).setVisibility(View.VISIBLE);
           voucher.setVisibility(View.VISIBLE);
           mHlpTip.setVisibility(View.VISIBLE);
           mHlpTip.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Opens the exclusive-exchange help page under the API root in the in-app
                   // browser.
                   String url = ApiUrls.getRootUrl() + "/help/exclusive";
                   BrowserUI.startActivity(getContext(), url, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
               }
           });

           BaseActivity baseActivity = getBaseActivity();
           MiniUserInfoViewModel fragmentModel = new ViewModelProvider((ViewModelStoreOwner) Objects.requireNonNull(baseActivity)).get(MiniUserInfoViewModel.class);

           LiveData<ExchgCert> exchgCertLiveData  = fragmentModel.getCertLiveData();
           // The observer is tied to the view lifecycle and stops at onDestroyView. The bars get
           // int casts of the progress values, while the labels show the raw values; for example,
           // current 3 and total 10 show as "3/10" with the bar at 3 of 10.
           exchgCertLiveData.observe(getViewLifecycleOwner(), new Observer<ExchgCert>() {
               @Override
               public void onChanged(ExchgCert exchgCert) {
                   mRechargeProgress.setMax((int) exchgCert.getYouthTotalProgress());
                   mRechargeProgress.setProgress((int) exchgCert.getYouthCurProgress());
                   mRechargeLabel.setText(exchgCert.getYouthCurProgress() + "/" + exchgCert.getYouthTotalProgress());

                   mRechargeProgress1.setMax((int) exchgCert.getYouthTotalProgress());
                   mRechargeProgress1.setProgress((int) exchgCert.getYouthCurProgress());
                   mRechargeLabel1.setText(exchgCert.getYouthCurProgress() + "/" + exchgCert.getYouthTotalProgress());

                   // The end time is moved back one second so that an end at midnight shows the
                   // previous day as the last valid date. Both tip texts receive the same string.
                   mHlpTxt.setText(AppContext.getApplication().getString(R.string.vst_string_exclusive_exchange_prompt, getFormatDt(exchgCert.getBeginDT()), getFormatDt(exchgCert.getEndDT() - 1), String.valueOf(exchgCert.getYouthTotalProgress())));
                   mHlpTxt1.setText(AppContext.getApplication().getString(R.string.vst_string_exclusive_exchange_prompt, getFormatDt(exchgCert.getBeginDT()), getFormatDt(exchgCert.getEndDT() - 1), String.valueOf(exchgCert.getYouthTotalProgress())));
               }
           });
        }


        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the SVGA ornament animation when the view is torn down.
        if(mAvatarView != null){
            mAvatarView.getSVGAOrnamentView().stopAnimation(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the heart animation whenever the fragment leaves the foreground.
        mAccompanyFly.stop();
    }

    /**
     * A null response changes nothing. For each side, a present guard loads its avatar and a
     * missing guard shows the default image.
     */
    private void updateGradeUserUI(UserGuardResponse resp) {
        if (null == resp) {
            return;
        }
        UserGuard guardLeft = resp.getUserGuard(GuardPos.Left);
        UserGuard guardRight = resp.getUserGuard(GuardPos.Right);

        if (null != guardLeft) {
            ImageLoader2.getAvatarLoader().displayAvatar(guardLeft.getUserID(), guardLeftAvatar);
        } else {
            guardLeftDefault.setVisibility(View.VISIBLE);
        }
        if (null != guardRight) {
            ImageLoader2.getAvatarLoader().displayAvatar(guardRight.getUserID(), guardRightAvatar);
        } else {
            guardRightDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The user id and result are ignored, so a failed query (result -1, null response) still posts
     * and ends in the null check of updateGradeUserUI. A timeout leaves the guard views unchanged.
     */
    private void initData() {
        pullTopUserGuard(new Callback<UserGuardResponse>() {
            @Override
            public void onCallback(int userId, int result, UserGuardResponse response) {
                postGuardResponse(userId, result, response);
            }

            @Override
            public void onTimeout(int userId) {
            }

            private void applyGuardResponse(final UserGuardResponse resp) {
                forwardGradeUserUI(MiniUserInfoFragment.this, resp);
            }

            public void postGuardResponse(final int userId, int result, final UserGuardResponse response) {
                // The guard views are updated only on the UI thread, through Dispatcher.
                Dispatcher.runOnUiThread(() -> applyGuardResponse(response));
            }
        });
        displayBackgroundImage();
        initAvatar(UsableOrnamentCache.getOrnamentIdByType(1));
    }

    /**
     * Lets the anonymous callback reach the private updateGradeUserUI.
     */
    static void forwardGradeUserUI(MiniUserInfoFragment miniUserInfoFragment, UserGuardResponse userGuardResponse) {
        miniUserInfoFragment.updateGradeUserUI(userGuardResponse);
    }
}
