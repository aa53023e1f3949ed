/*
 * Builds the start page of the single-match screen inside the shared content area and drives it
 * until matching begins. The user picks which gender to match; the choice goes to
 * SingleMatchManager and UserSettings, and the online count shown follows it. Starting runs the
 * record-audio permission flow, whose neutral callback calls startMatching, which sends message
 * 40260037 for the host to enter matching. showStartPage sets matchMode to 1, the started and
 * matching flags stop it from building or starting twice, and messages are handled only while the
 * page exists, is not matching and matchMode is 1.
 */
package call.singlematch.ui;

import app.context.AppContext;

import toast.ToastUtils;

import analytics2.StatisticsReporter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.UserCardManager;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.prefs.UserSettings;
import app.request.RandomMatchCountRequest;

import call.singlematch.model.MatchUserNumData;
import call.singlematch.widget.SingleMatchBgLayout;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UserDisplayUtils;

import java.util.List;
import java.util.Locale;

import singlematch.SingleMatchManager;

import logging.Logger2;

public class SingleMatchStartPresenter extends Presenter implements View.OnClickListener {

    private View startMatchLayout;
    private View rootView;
    /**
     * Guards showStartPage against rebuilding the page; setMatching clears it so the page can be
     * shown again after a round.
     */
    private boolean started = false;
    /**
     * True from startMatching until setMatching(false); while set, repeated starts and incoming
     * messages are ignored.
     */
    private boolean matching;
    private ImageView boyImage;
    private ImageView girlImage;
    private TextView girlText;
    private TextView boyText;
    private final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    private FrameLayout contentLayout = (FrameLayout) findViewById(R.id.single_match_conent);
    private TextView currentPersonText;

    private ImageView chatSexBgImage;

    public SingleMatchStartPresenter(SingleMatchNewUI locationUI){
        super(locationUI);

        // Page states 0 and 1, including a missing extra, build the page at once with the start
        // label and the permission request.
        int current_page_sate = locationUI.getIntent().getIntExtra(SingleMatchNewUI.CURRENT_PAGE_SATE,0);
        // Any other page state leaves rootView null. Until showStartPage runs, handleMessage and
        // onResume then return early.
        if (current_page_sate != 0 && current_page_sate != 1){
            return;
        }
        showStartPage(false);
    }
    @Override
    public List collectSubPresenters(MessageHandlerList msgHandles) {
        // Message 40190026 refreshes the online count; handleMessage decides whether it is
        // delivered.
        return msgHandles.
                bind(40190026, given0 -> refreshOnlineDescribe(given0)).
                getBindings();
    }

    private void refreshOnlineDescribe(Message msg) {
        Logger2.debug("SingleMatchStartPresenter-->refreshOnlineDescribe");
        refreshOnlineCount();
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Returning true without calling super drops the message while the page is absent, while
        // matching, or when matchMode is not 1.
        if(rootView==null||matching){
            return true;
        }
        if(SingleMatchManager.matchMode!=1){
            return true;
        }

        return super.handleMessage(message);
    }

    @Override
    protected void onResume() {
        if(rootView==null){
            return;
        }
        // Each resume re-applies the gender stored in SingleMatchManager, so images, labels and
        // count follow it.
        selectGender(SingleMatchManager.getMatchGender());
    }


    public void showStartPage(boolean hasRound){
        if(started){
            return;
        }
        started = true;
        // Coming back from talking turns the manager state into STATE_REPEAT.
        if(SingleMatchManager.getState()==SingleMatchManager.STATE_TALKING){
            SingleMatchManager.setState(SingleMatchManager.STATE_REPEAT);
        }
        SingleMatchBgLayout singleMatchBgLayout=(SingleMatchBgLayout) findViewById(R.id.single_match_bg);
        if(singleMatchBgLayout.isPlanetPaused()){
            singleMatchBgLayout.resumeAnimations();
        }
        matching = false;
        SingleMatchManager.matchMode=1;
        contentLayout.removeAllViews();
        // Inflated without a parent and then added with explicit MATCH_PARENT params, so the root
        // fills the content area.
        rootView = LayoutInflater.from(((SingleMatchNewUI)getContainer()).getContext()).inflate(R.layout.single_start_match_layout, null);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(rootView,layoutParams);
        // The header stays visible with its sound and exit buttons hidden on this page.
        findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.single_match_title_sound).setVisibility(View.GONE);
        findViewById(R.id.single_match_title_exit).setVisibility(View.GONE);
        currentPersonText = (TextView) findViewById(R.id.tv_single_match_current_person);
        boyText = (TextView) findViewById(R.id.tv_single_match_boy);
        girlText = (TextView) findViewById(R.id.tv_single_match_girl);
        boyImage = (ImageView) findViewById(R.id.iv_single_match_boy);
        girlImage = (ImageView) findViewById(R.id.iv_single_match_girl);
        chatSexBgImage = (ImageView) findViewById(R.id.iv_single_chat_sex_bg);

        startMatchLayout = findViewById(R.id.ll_start_match);
        startMatchLayout.setOnClickListener(this);
        // This button gets no listener; taps on the start area are handled through ll_start_match.
        View startMatchButton = findViewById(R.id.button_start_match);

        findViewById(R.id.iv_single_match_girl).setOnClickListener(this);
        findViewById(R.id.iv_single_match_boy).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);

        // hasRound true, sent with message 40260036, shows the continue label and skips the
        // permission request; false shows the start label and runs the permission flow at once,
        // which can start matching straight away through onNeutral.
        if(hasRound){
            ((TextView)startMatchButton).setText(((SingleMatchNewUI)getContainer()).getString(R.string.vst_string_single_match_goon));
        }else{
            ((TextView)startMatchButton).setText(((SingleMatchNewUI)getContainer()).getString(R.string.vst_string_single_match_start));
            requestRecordPermission();
        }
        initGenderSelection();
    }


    public boolean isMatching() {
        return matching;
    }

    public void startMatching() {
        if (isMatching()) return;
        // Without a network the current toast is replaced by an error and matching stays false.
        if (!NetworkHelper.isConnected((Context) getContainer())) {
            ToastUtils.cancelToast();
            ToastUtils.showResource(R.string.common_network_error_2);
            return;
        }
        // setMatching also clears started, so showStartPage can rebuild the page later.
        setMatching(true);
        MessageProxy.sendMessage(40260037);
    }

    void refreshOnlineCount(){
        // Null until showStartPage has looked up the views.
        if(currentPersonText==null){
            return;
        }
        // debugMode is set by selectBoy and cleared by selectGirl, so it picks the gender counted
        // here: after selectBoy the male count and string are shown, otherwise the female ones.
        int gender=2;
        if(SingleMatchManager.debugMode){
            gender=1;
        }

        MatchUserNumData matchUserNumData=SingleMatchManager.getMatchUserNum();

        // Without count data the previous text is kept.
        if(matchUserNumData!=null){
            int count=matchUserNumData.getTotalCountByGender(gender);
            currentPersonText.setText(String.format(Locale.ENGLISH, AppContext.getString2(gender==2?R.string.vst_string_single_match_online_female:R.string.vst_string_single_match_online_male),count));
        }
    }

    public void requestRecordPermission() {

        // Only onNeutral starts matching; onAccept does nothing and onReject just shows the
        // rationale dialog with an empty button handler.
        PermissionRequester.INSTANCE.requestPermissionsFromActivity((FragmentActivity) getContainer(), permissions, new PermissionCallback() {
            @Override
            public void onAccept(String permission) {

            }

            @Override
            public void onReject(String permission) {
                PermissionSettingsHelper.getInstance().showPermissionRationale((Activity) getContainer(), R.string.vst_string_permission_denied_dialog_record, (v, remember) -> {
                });
            }

            @Override
            public void onNeutral(String permission) {
                startMatching();
            }
        });
    }

    public void selectBoy(){
        Logger2.debug("SingleMatchStartPresenter","selectBoy");
        SingleMatchManager.debugMode=true;
        boyText.setVisibility(View.VISIBLE);
        girlText.setVisibility(View.INVISIBLE);
        girlImage.setImageResource(R.drawable.single_match_girl_default);
        boyImage.setImageResource(R.drawable.single_match_boy_blue);
        SingleMatchManager.setMatchGender(1);
        refreshOnlineCount();
    }

    public void initGenderSelection(){
        // 0 means no saved choice; a saved choice is applied after the default and so wins.
        int genderSelection = UserSettings.getSingleMatchSelectSex();
        if (UserCardManager.getMasterCard().getGenderType() == 0){
            // The default is the opposite gender: a master gender type of 2 selects 1, any other
            // selects 2. Here the card is fetched first because the cached gender type is 0.
            UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId(), (masterCard, masterHonor) -> {
                showChatSexBg(masterCard.getGenderType());
                RandomMatchCountRequest.queryRandomMatchCount();
                selectGender(masterCard.getGenderType() == 2 ? 1 : 2);
                if (genderSelection != 0){
                    selectGender(genderSelection);
                }
            });
        }else {
            showChatSexBg(UserCardManager.getMasterCard().getGenderType());
            RandomMatchCountRequest.queryRandomMatchCount();
            selectGender(UserCardManager.getMasterCard().getGenderType() == 2 ? 1 : 2);
            if (genderSelection != 0){
                selectGender(genderSelection);
            }
        }
    }

    public void selectGirl(){
        Logger2.debug("SingleMatchStartPresenter","selectGirl");
        SingleMatchManager.debugMode=false;
        boyText.setVisibility(View.INVISIBLE);
        girlText.setVisibility(View.VISIBLE);
        girlImage.setImageResource(R.drawable.single_match_girl_red);
        boyImage.setImageResource(R.drawable.single_match_boy_default);
        SingleMatchManager.setMatchGender(2);
        refreshOnlineCount();
    }

    public void showChatSexBg(int sex){
        // sex is not read; every gender gets the same image.
        chatSexBgImage.setImageResource(R.drawable.single_match_cosmonaut);
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
        started = false;
    }

    public void selectGender(int gender){
        // Any value other than 2, including 0, selects the boy side.
        if (gender == 2){
            selectGirl();
        }else {
            selectBoy();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_single_match_girl){
            selectGirl();
            // Both choices are saved to UserSettings, where initGenderSelection reads them on the
            // next page build.
            UserSettings.setSingleMatchSelectSex(2);
        }else if (id == R.id.iv_single_match_boy){
            UserSettings.setSingleMatchSelectSex(1);
            selectBoy();
            StatisticsReporter.report(40);
        }else if (id == R.id.ll_start_match){
            //要求录音权限
            requestRecordPermission();
            StatisticsReporter.report(39);
        }else if (id == R.id.btn_exit){
            // Auto redial is turned off only when the manager is not matching; the state becomes
            // STATE_WAITING before the activity finishes.
            if (!SingleMatchManager.isMatching()) {
                SingleMatchManager.setAutoRedial(false);
            }
            SingleMatchManager.setState(SingleMatchManager.STATE_WAITING);
            ((SingleMatchNewUI)getContainer()).finish();
        }
    }
}
