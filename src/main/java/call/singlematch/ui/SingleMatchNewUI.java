/*
 * Hosts the single-match screen: SingleMatchPresenter2 runs the background and the tip stream,
 * while start, matching and talk sub-presenters share the content area. startActivity and
 * startActivityCompat launch it only when the master card's gender can be shown, passing a
 * page-state extra that picks the first page. Global messages, the back key, network changes and
 * the ACTION_CALL broadcast are routed by SingleMatchManager.matchMode: mode 2 goes to
 * SingleMatchPresenter and mode 3 to SingleMatchTalkPresenter.
 */
package call.singlematch.ui;

import toast.ToastUtils;

import singlematch.SingleMatchHelper;
import singlematch.SingleMatchManager;
import singlematch.SingleMatchVideoManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIActivity;

import compat.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class SingleMatchNewUI extends UIActivity<SingleMatchPresenter2> {
    /**
     * Read in onInitView and by the presenters' constructors; it defaults to 0 when the extra is
     * absent.
     */
    public static final String CURRENT_PAGE_SATE="current_page_sate";
    /**
     * Checks the gender, then asks for the Bluetooth connect permission and launches from its
     * callback; startActivityCompat repeats the gender check because it can be called directly.
     */
    public static void startActivity(final Context context, final int current_page_sate){
        if(GenderManager.canShowGender(UserCardManager.getMasterCard().getGenderType())){
            PermissionCompat.requestBluetoothConnectWithCallback(context,()->{
                startActivityCompat(context,current_page_sate);
                return null;
            });
        }else{
            ToastUtils.showResourceDefault(R.string.vst_string_random_call_need_set_gender_tip);
        }
    }
    public static void startActivityCompat(Context context, int current_page_sate){
        if(GenderManager.canShowGender(UserCardManager.getMasterCard().getGenderType())){
            // Page states 2 and 3 launched from an Activity that is no longer running are dropped
            // without a toast; non-Activity contexts skip this check.
            if((current_page_sate == 2 || current_page_sate == 3) && context instanceof Activity){
                if(!ActivityHelper.isActivityRunning((Activity) context)){
                    return;
                }
            }
            Intent intent=new Intent(context, SingleMatchNewUI.class);
            intent.putExtra(CURRENT_PAGE_SATE,current_page_sate);
            context.startActivity(intent);
        }else{
            ToastUtils.showResourceDefault(R.string.vst_string_random_call_need_set_gender_tip);
        }
    }

    @Override
    protected void addLocalBroadcastFilter(@NonNull IntentFilter filter) {
        super.addLocalBroadcastFilter(filter);
        // Without this action onReceiveBroadcast would never see call events.
        filter.addAction("ACTION_CALL");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 20088 uploads the image; data is not read, and
        // the upload always uses the fixed background cache path.
        if (requestCode == 20088 && resultCode == RESULT_OK) {
            String path = CachePaths.singleMatchBgDir();
            Logger2.log("SingleMatchNewUI photo crop :", path);
            SingleMatchHelper.uploadSingleMatchImage(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_match_new_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        PermissionCompat.requestRecordAudioPermission(this);
    }

    @Override
    protected void onInitView() {
        // Only state 3 acts here, opening the talk page with false, whereas message 40260038 opens
        // it with true.
        int current_page_sate=getIntent().getIntExtra(CURRENT_PAGE_SATE,0);
        if(current_page_sate==3){
            SingleMatchTalkPresenter singleMatchTalkPresenter=getSubPresenter(SingleMatchTalkPresenter.class);
            if(singleMatchTalkPresenter!=null){
                singleMatchTalkPresenter.startTalking(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 and key 4 are ACTION_DOWN and KEYCODE_BACK; a back press is consumed in every
        // mode and never reaches super.
        if (event.getAction() == 0 && keyCode == 4) {
            switch(SingleMatchManager.matchMode){
                default:
                    finish();
                    break;
                case 2:
                    SingleMatchManager.setState(SingleMatchManager.STATE_TALKING);
                    finish();
                    break;
                // In mode 3 the activity is not finished here; leaving is left to the talk presenter's exit dialog.
                case 3:
                    SingleMatchTalkPresenter singleMatchTalkPresenter=getSubPresenter(SingleMatchTalkPresenter.class);
                    singleMatchTalkPresenter.showExitDialog();
                    break;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNetworkChanged(boolean connected) {
        SingleMatchTalkPresenter singleMatchTalkPresenter=getSubPresenter(SingleMatchTalkPresenter.class);
        // Mode 2 passes connectivity to the matching presenter and mode 3 to the talk presenter;
        // any other mode ignores the change.
        if (SingleMatchManager.matchMode== 2){
            SingleMatchPresenter singleMatchPresenter=getSubPresenter(SingleMatchPresenter.class);
            singleMatchPresenter.setNetworkConnected(connected);
        } else if (SingleMatchManager.matchMode== 3){
            singleMatchTalkPresenter.onNetworkStateChanged(connected);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        if(intent.getAction().equals("ACTION_CALL")){
            String callReason=intent.getStringExtra("call_reason");
            // Only these two reasons, and only while matchMode is 2, end matching through
            // onNoMatch.
            if((callReason.equals("system_talking")||callReason.equals("app_incoming"))
                    &&SingleMatchManager.matchMode==2){
                SingleMatchPresenter singleMatchPresenter=getSubPresenter(SingleMatchPresenter.class);
                singleMatchPresenter.onNoMatch();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Displays are stopped only when the activity is finishing, not when it merely goes to the
        // background.
        if (isFinishing()){
            SingleMatchVideoManager.stopAllDisplays();
        }
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        // 40260036 shows the start page again with hasRound true, 40260006 tears down by mode and
        // finishes, 40260038 swaps the tips for the talk page, 40260037 enters matching, and
        // 40260039 restarts the tips and enters matching.
        return groupHandles(
                makeHandle(40260036, (MessageHandler) given0 -> {
                    SingleMatchStartPresenter singleMatchStartPresenter=getSubPresenter(SingleMatchStartPresenter.class);
                    singleMatchStartPresenter.showStartPage(true);
                }),
                makeHandle(40260006, (MessageHandler) given0 -> {
                    // Mode 3 resets the video manager and mode 2 ends the match session; in every
                    // mode the activity then finishes.
                    if(3==SingleMatchManager.matchMode){
                        SingleMatchVideoManager.reset();
                    }else if(2==SingleMatchManager.matchMode){
                        SingleMatchManager.endMatchSession();
                    }
                    finish();
                }),
                makeHandle(40260038, (MessageHandler) given0 -> {

                    Logger2.log("jump to talking page");
                    presenter.stopDanmaku();
                    SingleMatchTalkPresenter singleMatchTalkPresenter=getSubPresenter(SingleMatchTalkPresenter.class);
                    singleMatchTalkPresenter.startTalking(true);
                }),
                makeHandle(40260037, (MessageHandler) given0 -> {
                    SingleMatchPresenter singleMatchPresenter=getSubPresenter(SingleMatchPresenter.class);
                    singleMatchPresenter.enterMatchingState();
                }),
                makeHandle(40260039, (MessageHandler) given0 -> {
                    presenter.startDanmaku();
                    SingleMatchPresenter singleMatchPresenter=getSubPresenter(SingleMatchPresenter.class);
                    singleMatchPresenter.enterMatchingState();

                })
        );
    }

    @Override
    protected void setStatusBar() {
        setStatusBarDarkFont(false);
    }

    @Override
    protected void setStatusBarLowVersion() {
        initStatusBar();
    }

    @Override
    protected SingleMatchPresenter2 providePresenter() {
        return new SingleMatchPresenter2(this);
    }

    @Override
    protected List<Presenter> provideSubPresenter(SingleMatchPresenter2 presenter) {
        // The start presenter builds its page in its own constructor for page states 0 and 1, so
        // the start page exists as soon as this list is created.
        return new ArrayList<Presenter>(){{
            add(new SingleMatchStartPresenter(SingleMatchNewUI.this));
            add(new SingleMatchPresenter(SingleMatchNewUI.this));
            add(new SingleMatchTalkPresenter(SingleMatchNewUI.this));
        }};
    }
}
