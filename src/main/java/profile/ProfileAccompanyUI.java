/*
 * Builds the accompany detail page for the signed-in user and one target user: both avatars, names
 * and gender icons, a highlighted percentage line, an SVGA heart animation that carries a minute
 * count, and a non-scrolling list of detail lines. onInitData fills in what is known locally,
 * shows a waiting dialog and calls WithuRequest.getAccompanyInfo. Replies come back through
 * handleMessage as 40030019, carrying a WithuCard, and 40030042, carrying a ProfileAccompanyInfo.
 * The WithuCard reply builds mDetailsBuilders and posts them to the adapter after 500 ms. An
 * accepted 40030042 reply may insert one more line before that list's last entry and posts again.
 */
package profile;

import app.context.AppContext;
import app.context.FileUtils;
import app.context.SpanBuilder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.UserCardManager;
import app.events2.ApiUrls;
import app.gift.ImageLoader2;
import app.anim2.DownloadListener2;
import app.anim2.ResourceDownloader;
import app.anim2.ResourcePaths;
import app.profile.AccompanyDetailFormatter;
import com.opensource.svgaplayer.SVGADynamicEntity;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.BarUtils;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.manager.WithuRequest;
import cn.velmeria.withu.model.WithuCard;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.ui.BaseActivity;
import common.ui.HybridUI;

import friend.FriendHomeUI;

import image.svga.SvgaCallbackInfo;
import image.svga.SvgaLoadRequestInfo;
import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import profile.adapter.ProfileAccompanyAdapter;
import profile.model.AutoChangeRGBModel;
import profile.model.ProfileAccompanyInfo;
import profile.widget.AutoChangeColorView;

/**
 * 个人页陪伴详情页
 */
public class ProfileAccompanyUI extends BaseActivity implements SvgaManager.LoadListener {

    /**
     * Keys naming the two dynamic text slots in the SVGA file; showSVGAView puts the fixed caption
     * under the text key and the minute count under the value key.
     */
    private static final String IMG_ACCOMPANY_TEXT_KEY = "img_profileAccomanyTextKey";
    private static final String IMG_ACCOMPANY_VALUE_KEY = "img_profileAccomanyValueKey";
    private static final String TARGET_USER_ID = "target_user_id";
    /**
     * Resolved through ResourcePaths.getAccompanyPath and downloaded first when that file does not
     * exist yet.
     */
    private static final String SVGA_FILENAME = "accompany_heart_anim11.svga";

    private static final int DETAIL_PERCENT_SP = 22;

    private ImageView mIvAccompanyGenderTarget;
    private ImageView mIvAccompanyGenderMe;
    private SVGAImageView mSvgaAccompany;

    private WebImageProxyView mAvatarMe;
    private TextView mTvNameMe;
    private LinearLayout mLlAccompanyNameMe;

    private WebImageProxyView mAvatarTarget;
    private TextView mTvNameTarget;
    private TextView mTvProportion;
    private LinearLayout mLlAccompanyNameTarget;

    private AutoChangeColorView mAutoChangeAccompanyBg;

    private RecyclerView mRecycleDetails;
    private ProfileAccompanyAdapter mProfileAccompanyAdapter;

    private ImageButton mIbBack;
    private ImageView mIvHelp; //规则说明

    private int mTargetUserId;

    /**
     * Set on the first 40030042 message so that later ones are ignored; nothing resets it.
     */
    private boolean mCPLoaded = false;

    /**
     * Lines for the detail list, built from the WithuCard reply; while it is still null,
     * setDetailsData does nothing and upDateCPData drops its extra line.
     */
    private List<SpannableStringBuilder> mDetailsBuilders;

    private Runnable mDelayRunnable;
    private DetailHandler mDetailHandler;

    /**
     * Uses the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates it in setDetailsData.
     */
    private static class DetailHandler extends Handler {

    }

    /**
     * 规避异步过程中 引起的内存泄漏
     */
    private static class DetailRunnable implements Runnable {

        /**
         * Only a weak reference to the activity is kept, so a post still queued when the page
         * closes does not keep the activity alive; run skips the update once it has been
         * collected.
         */
        private WeakReference uiRef;
        /**
         * Holds the list itself, not a copy, so a line inserted into mDetailsBuilders before the
         * post runs is still shown.
         */
        private List builders;

        private DetailRunnable(ProfileAccompanyUI ui, List buildersList) {
            uiRef = new WeakReference(ui);
            builders = buildersList;
        }

        @Override
        public void run() {
            ProfileAccompanyUI ui = (ProfileAccompanyUI) uiRef.get();
            if (ui != null) {
                getAccompanyAdapter(ui).setItems(builders);
            }
        }
    }

    /**
     * Static accessor that lets the static DetailRunnable reach the adapter field.
     */
    private static ProfileAccompanyAdapter getAccompanyAdapter(ProfileAccompanyUI ui) {
        return ui.mProfileAccompanyAdapter;
    }

    /**
     * 根据昵称长度，改变昵称距离
     */
    private void changeMarginIfNameShort(String name, LinearLayout layout, boolean isLeft) {
        // Only names of one or two characters move the name block: length 1 uses a 33 dp side
        // margin, length 2 uses 27 dp, and empty or longer names keep the layout's margins. For
        // example "Al" has length 2, so the block gets 27 dp on the left when isLeft is true and
        // on the right otherwise, with a 10 dp top margin either way.
        if (!TextUtils.isEmpty(name)) {
            int marginDp = -1;
            if (name.length() < 2) {
                marginDp = 33;
            } else if (name.length() < 3) {
                marginDp = 27;
            }

            if (marginDp != -1) {
                RelativeLayout.LayoutParams layoutNameTarget = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                if (isLeft) {
                    layoutNameTarget.setMargins(ViewHelper.dp2px(ProfileAccompanyUI.this, marginDp),
                            ViewHelper.dp2px(ProfileAccompanyUI.this, 10), 0, 0);
                } else {
                    layoutNameTarget.setMargins(0, ViewHelper.dp2px(ProfileAccompanyUI.this, 10),
                            ViewHelper.dp2px(ProfileAccompanyUI.this, marginDp), 0);
                }
                layout.setLayoutParams(layoutNameTarget);
            }
        }
    }

    /**
     * 查找视图
     */
    private void findView() {
        mRecycleDetails = (RecyclerView) $(R.id.recycle_accompany_details);
        // 设置一个passive layout manager
        LinearLayoutManager layourParams = new LinearLayoutManager(ProfileAccompanyUI.this) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滚动
            }
        };

        mRecycleDetails.setLayoutManager(layourParams);
        mSvgaAccompany = (SVGAImageView) $(R.id.svga_accompany);

        mAvatarMe = (WebImageProxyView) $(R.id.avatar_accompany_me);
        mTvNameMe = (TextView) $(R.id.tv_accompany_name_me);
        mTvProportion = (TextView) $(R.id.tv_accompany_proportion);

        mAvatarTarget = (WebImageProxyView) $(R.id.avatar_accompany_target);
        mTvNameTarget = (TextView) $(R.id.tv_accompany_name_target);

        mIvAccompanyGenderMe = (ImageView) $(R.id.iv_accompany_gender_me);
        mIvAccompanyGenderTarget = (ImageView) $(R.id.iv_accompany_gender_target);

        mLlAccompanyNameTarget = (LinearLayout) $(R.id.ll_accompany_name_target);
        mLlAccompanyNameMe = (LinearLayout) $(R.id.ll_accompany_name_me);

        mAutoChangeAccompanyBg = (AutoChangeColorView) $(R.id.auto_change_accompany_bg);

        mIbBack = (ImageButton) $(R.id.ib_back);
        mIvHelp = (ImageView) $(R.id.iv_help);

        // Both top buttons are pushed down by the status-bar height plus 1 dp so that they sit
        // below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIbBack.getLayoutParams();
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight() + ViewHelper.dp2px(this, 1), 0, 0);
        mIbBack.setLayoutParams(layoutParams);

        mIbBack.setOnClickListener(v -> onBackPressed());

        RelativeLayout.LayoutParams helpParams = (RelativeLayout.LayoutParams) mIvHelp.getLayoutParams();
        helpParams.setMargins(0, BarUtils.getStatusBarHeight() + ViewHelper.dp2px(this, 1), 0, 0);
        mIvHelp.setLayoutParams(helpParams);

        mIvHelp.setOnClickListener(v -> {
            // The rules page is the API root URL with a fixed path appended, and it opens in
            // HybridUI.
            String rootUrl = ApiUrls.getRootUrl();
            String url = rootUrl + "/accompany/rule_explain";
            HybridUI.startActivity(getContext(), url, false);
        });
    }

    /**
     * Called by SvgaManager when the load started in loadAnim fails.
     */
    @Override
    public void onError() {
        mSvgaAccompany.stopAnimation();
    }

    /**
     * Load succeeded: the decoded drawable replaces whatever the view showed, and playback starts.
     */
    @Override
    public void onComplete(@NonNull SvgaCallbackInfo callbackInfo) {
        mSvgaAccompany.setImageDrawable(callbackInfo.getSvgaDrawable());
        mSvgaAccompany.startAnimation();
    }

    private void loadAnim(String path, SVGADynamicEntity entity) {
        SvgaLoadRequestInfo svgaInfo = new SvgaLoadRequestInfo(path, "", entity);
        SvgaManager.getInstance().loadAnim(svgaInfo, this);
    }

    /**
     * Each call makes a new handler and runnable and waits 500 ms before handing the current list
     * to the adapter. It is called from the WithuCard path and again from both branches of the
     * 40030042 path.
     */
    private void setDetailsData() {
        if (mDetailsBuilders != null) {
            mDetailHandler = new DetailHandler();
            mDelayRunnable = new DetailRunnable(ProfileAccompanyUI.this, mDetailsBuilders);
            mDetailHandler.postDelayed(mDelayRunnable, 500);
        }
    }

    /**
     * 显示svga View
     */
    private void showSVGAView(int minutes) {
        // Stops any running playback before a new entity is built, because a later 40030019 reply
        // can run this again.
        if (mSvgaAccompany.isAnimating()) {
            mSvgaAccompany.stopAnimation();
        }

        SVGADynamicEntity svgaDynamicEntity = new SVGADynamicEntity();
        String valueString = String.valueOf(minutes);
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        // Counts of up to six digits use 42 px text and seven or more drop to 34 px: 125 minutes
        // becomes "125" at 42, while 1234567 is drawn at 34.
        if (valueString.length() < 7) {
            paint.setTextSize(42f);
        } else {
            paint.setTextSize(34f);
        }
        StaticLayout staticLayout = new StaticLayout(valueString, 0, valueString.length(),
                paint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        svgaDynamicEntity.setDynamicText(staticLayout, IMG_ACCOMPANY_VALUE_KEY);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(23f);
        // The caption comes from a string resource and is drawn at a fixed 23 px.
        String text = AppContext.getString2(R.string.profile_accompany_value);
        StaticLayout textLayout = new StaticLayout(text, 0, text.length(),
                textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);

        svgaDynamicEntity.setDynamicText(textLayout, IMG_ACCOMPANY_TEXT_KEY);

        String path = ResourcePaths.getAccompanyPath(SVGA_FILENAME);
        // When the file is absent, the accompany resources are downloaded and the animation loads
        // only in onCompleted; the start and progress callbacks do nothing.
        if (!FileUtils.isFileExists(path)) {
            ResourceDownloader.loadRoomAccompanyResource(new DownloadListener2() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgressChanged(long currentBytes, long totalBytes) {

                }

                @Override
                public void onCompleted() {
                    loadAnim(path, svgaDynamicEntity);
                }
            });
        } else {
            loadAnim(path, svgaDynamicEntity);
        }
    }

    /**
     * 启动此页面
     */
    public static void start(Context context, int queryId) {
        // A null context or a zero id opens nothing, so an id arriving through this entry is never
        // 0.
        if (context == null || queryId == 0)
            return;

        Intent intent = new Intent(context, ProfileAccompanyUI.class);
        intent.putExtra(TARGET_USER_ID, queryId);
        context.startActivity(intent);
    }

    private void toFriendActivity(int accompanyId) {
        FriendHomeUI.startActivity(getContext(), accompanyId, 23,
                2, ProfileAccompanyUI.class.getSimpleName());
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Only the first 40030042 reply is handled, because mCPLoaded stays true after it.
            case 40030042:
                if (!mCPLoaded) {
                    mCPLoaded = true;
                    doAfterReceiveQueryAccompany(msg);
                }
                break;
            case 40030019:
                doAfterReceiveResult(msg);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_profile_accompany);
    }

    @Override
    protected void onInitView() {
        // onInitData reads the views found here, so it relies on this running first.
        findView();
        registerMessages(messages);
    }

    @Override
    protected void onInitData() {
        // The background color animation starts right away with the default color sets; onPause
        // and onResume pause and resume it, and onDestroy releases it.
        mAutoChangeAccompanyBg.setColors(AutoChangeRGBModel.getDefaultFirstColors(this), AutoChangeRGBModel.getDefaultLastColors(this))
                .prepare().start();

        mProfileAccompanyAdapter = new ProfileAccompanyAdapter(ProfileAccompanyUI.this);
        mRecycleDetails.setAdapter(mProfileAccompanyAdapter);

        // Defaults to 0 when the extra is absent.
        mTargetUserId = getIntent().getIntExtra(TARGET_USER_ID, 0);

        ImageLoader2.getInstance().loadAvatar(mTargetUserId, mAvatarTarget);
        ImageLoader2.getInstance().loadAvatar(MasterManager.getMasterId(), mAvatarMe);
        mAvatarTarget.setOnClickListener(v -> toFriendActivity(mTargetUserId));

        ViewHelper.setEllipsize(mTvNameMe, MasterManager.getMasterName(), 70);
        UserCard targetCard = UserCardManager.getCard(mTargetUserId);
        ViewHelper.setEllipsize(mTvNameTarget, targetCard.getUserName(), 70);

        // The target's name sits on the right and the signed-in user's name on the left, which
        // matches the isLeft flag passed.
        changeMarginIfNameShort(targetCard.getUserName(), mLlAccompanyNameTarget, false);
        changeMarginIfNameShort(MasterManager.getMasterName(), mLlAccompanyNameMe, true);

        UserCard meCard = UserCardManager.getCard(MasterManager.getMasterId());
        if (GenderManager.canShowGender(meCard.getGenderType())) {
            mIvAccompanyGenderMe.setVisibility(View.VISIBLE);
            // A gender type of 1 shows the male icon; any other type that canShowGender accepts
            // shows the female icon.
            mIvAccompanyGenderMe.setImageResource(meCard.getGenderType() == 1 ? R.drawable.profile_accompany_male : R.drawable.profile_accompany_female);
        } else mIvAccompanyGenderMe.setVisibility(View.GONE);

        if (GenderManager.canShowGender(targetCard.getGenderType())) {
            mIvAccompanyGenderTarget.setVisibility(View.VISIBLE);
            mIvAccompanyGenderTarget.setImageResource(targetCard.getGenderType() == 1 ? R.drawable.profile_accompany_male : R.drawable.profile_accompany_female);
        } else mIvAccompanyGenderTarget.setVisibility(View.GONE);

        // The dialog is closed by upDateAccompanyData, by a failed 40030019 reply, or by any
        // handled 40030042 reply.
        showWaitingDialog(R.string.common_loading_data);
        WithuRequest.getAccompanyInfo(mTargetUserId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSvgaAccompany.stopAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAutoChangeAccompanyBg.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mAutoChangeAccompanyBg.resume();

        // Restarts playback when returning to the page after onStop stopped it.
        if (!mSvgaAccompany.isAnimating())
            mSvgaAccompany.startAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSvgaAccompany != null && mSvgaAccompany.isAnimating()) {
            mSvgaAccompany.stopAnimation();
        }

        if (mAutoChangeAccompanyBg != null) mAutoChangeAccompanyBg.release();

        // Removes the pending detail post so that DetailRunnable does not run after the page is
        // destroyed.
        if (mDetailHandler != null && mDelayRunnable != null) //防止handler造成的内存泄漏
            mDetailHandler.removeCallbacks(mDelayRunnable);
    }

    private void upDateAccompanyData(WithuCard withuCard) {
        // The dialog is dismissed before the checks, so a null card or an activity that is no
        // longer running still closes it.
        dismissWaitingDialog();
        if (withuCard == null)
            return;
        if (!ActivityHelper.isActivityRunning(this))
            return;

        // The defeat number is in tenths: 856 gives "85.6", which fills the percent string, and
        // that string then fills the full defeated sentence.
        String defeatedNumStr = String.valueOf(withuCard.getDefeatNum() / 10.0);
        String percentString = String.format(Locale.ENGLISH, getString(R.string.profile_accompany_percent), defeatedNumStr);
        String defeatedCount = AppContext.getFormattedString(R.string.vst_profile_accompany_defeated_percent, percentString);
        int yellow = AppContext.getColorOfTop(R.color.profile_accompany_details_yellow);

        CharSequence sequence = SpanBuilder.INSTANCE.makeSpannedText(yellow, 1.3f, defeatedCount, percentString);
        mTvProportion.setText(sequence);

        // Divides by 60 and rounds up, so 61 gives 2, 120 gives 2 and 0 gives 0; the result is the
        // number drawn in the animation.
        int accompanyMinute = (int) Math.ceil(withuCard.getFrequencyValue() / 60.0);
        showSVGAView(accompanyMinute);

        // The list is stored in the field before posting so that a later 40030042 reply can insert
        // into it.
        mDetailsBuilders = AccompanyDetailFormatter.buildDetailList(this, withuCard);
        setDetailsData();
    }

    private void upDateCPData(ProfileAccompanyInfo accompanyBean) {
        if (!ActivityHelper.isActivityRunning(this))
            return;

        SpannableStringBuilder sequence = AccompanyDetailFormatter.buildApproachCountText(this, accompanyBean);
        // The approach line goes just before the current last line: with four lines it lands at
        // index 3 and the old last line moves to index 4. If the WithuCard reply has not arrived
        // yet, the line is dropped.
        if (sequence != null && mDetailsBuilders != null)
            mDetailsBuilders.add(mDetailsBuilders.size() - 1, sequence);

        setDetailsData();
    }

    /**
     * 与自己陪伴关系请求返回
     */
    private void doAfterReceiveResult(Message msg) {
        // An arg1 of 0 marks success; a card whose accompany id differs from the target is
        // ignored, so a reply about another user cannot fill this page.
        if (msg.arg1 == 0) {
            WithuCard withuCard = (WithuCard) msg.obj;
            if (withuCard != null && withuCard.getAccompanyID() == mTargetUserId) {
                upDateAccompanyData(withuCard);
            }
        } else {
            dismissWaitingDialog();
        }
    }

    /**
     * 查询他人之间的陪伴关系请求返回
     */
    private void doAfterReceiveQueryAccompany(Message msg) {
        dismissWaitingDialog();
        if (msg.arg1 == 0) {
            ProfileAccompanyInfo profileAccompanyInfo = (ProfileAccompanyInfo) msg.obj;
            // A failed reply, missing info, a different query id, or a zero or negative approach
            // count only reposts the existing details without adding a line.
            if (profileAccompanyInfo == null || profileAccompanyInfo.getQueryID() != mTargetUserId || profileAccompanyInfo.getApproachCnt() <= 0){
                setDetailsData();
            } else {
                upDateCPData(profileAccompanyInfo);
            }
        } else {
            setDetailsData();
        }
    }

    @Override
    protected void setStatusBar() {
        setStatusBarKeyboard(true);
    }

    @Override
    protected void setStatusBarLowVersion() {
        setStatusBarKeyboard(true);
    }

    /**
     * Message ids registered in onInitView and dispatched in handleMessage.
     */
    private int[] messages = {
            40030019,
            40030042,
    };
}
