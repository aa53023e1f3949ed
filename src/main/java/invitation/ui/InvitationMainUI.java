/*
 * Shows the invitation main page: server-supplied header and content images, a share panel and a
 * link to the user's invitation list. RegCodeInputPresenter is the main presenter, and a
 * SharePanelPresenter set to require download and image is attached as a sub-presenter. onInitData
 * requests the page data. Its callback runs on the UI thread and stores the condition tips URL and
 * loaded flag, which onClick passes to MyInvitationsUI together with the presenter's reg code
 * info. A global layout listener hides the share bar while the soft keyboard is up, and onDestroy
 * removes the listener and clears the temporary share folder.
 */
package invitation.ui;

import app.context.FileUtils;

import app.gift.WebImageManager;

import apprentice.ornament.InvitationManager;

import app.invitation.RegCodeInputPresenter;
import app.invitation.SharePanelPresenter;

import inviteparams.InvitationParams;

import analytics2.StatisticsReporter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import api.web.MasterInviteApi;

import app.analytics.CachePaths;

import config.ConfigManager2;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIActivity;

import image.view.WebImageProxyView;

import invitation.model.bean.InvitationPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitationMainUI extends UIActivity<RegCodeInputPresenter> implements View.OnClickListener {

    public static final String FROM = "from";
    public static final String PARAMS = "params";

    /**
     * Message ids registered with the base activity in onCreate. Their handlers come from
     * groupHandles through provideMessages.
     */
    private final int[] messages = new int[]{
            40400002,
            40400004,
            40140047
    };

    private int from;
    private InvitationPageInfo info;
    /** QR-code url of the invitation page (info.conditionTips) and whether the page loaded; passed to MyInvitationsUI. */
    private String conditionTipsUrl;
    private boolean conditionTipsLoaded;
    private WebImageProxyView vHeadImg;
    private WebImageProxyView vContImg;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    protected RegCodeInputPresenter providePresenter() {
        return new RegCodeInputPresenter(this);
    }

    @Override
    protected List<Presenter> provideSubPresenter(RegCodeInputPresenter regCodePresenter) {
        // Double-brace initialisation: an anonymous ArrayList subclass whose initialiser builds
        // and adds the share panel presenter bound to this activity.
        return new ArrayList<Presenter>() {
            {
                SharePanelPresenter sharePanelPresenter = new SharePanelPresenter(InvitationMainUI.this);
                sharePanelPresenter.setRequiresDownload(true);
                sharePanelPresenter.setRequiresImage(true);
                add(sharePanelPresenter);
            }
        };
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        return groupHandles();
    }

    private HashMap<String,Object> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(messages);
        setContentView(R.layout.ui_invitation_main);
    }

    @Override
    protected void onInitData() {
        // Writes 5 under ROOKIE_LEVEL each time this page initialises its data.
        ConfigManager2.setInt(ConfigManager2.ROOKIE_LEVEL, 5);

        // The value -1 marks a missing FROM extra, and that case falls back to 4.
        from = getIntent().getIntExtra(FROM, -1);
        if (from == -1){
            from = 4;
        }

        // Default parameters are built only when none have been set yet.
        if (params == null){
            params = InvitationParams.create(2, 3, 0, 1, "0");
        }

        // The callback is moved onto the UI thread because it updates views and the fields that
        // onClick reads.
        MasterInviteApi.getInvitationPage(1, result -> Dispatcher.runOnUiThread(() -> {
            // The response can arrive after the user has left the page, so nothing is loaded into
            // a finishing or destroyed activity.
            if (isDestroyed() || isFinishing()){
                return;
            }
            if (result.isSuccess() && result.getObject() != null){
                info = (InvitationPageInfo) result.getObject();
                conditionTipsUrl = info.conditionTips;
                // The loaded flag is set only on success. A failed or empty result resets the URL
                // to null and the flag to false.
                conditionTipsLoaded = true;
                setHeadImg(info.img);
                // Once the content image loads, its view is resized to keep the image's aspect
                // ratio. The header image keeps its layout size.
                setImageView(vContImg,info.img2,0);
            }else {
                conditionTipsUrl = null;
                conditionTipsLoaded = false;
            }
        }));
        InvitationManager.subscribeInvitation();
    }

    @Override
    protected void onInitView() {
        vHeadImg = (WebImageProxyView) $(R.id.invitation_main_head_img);
        vContImg = (WebImageProxyView) $(R.id.invitation_main_cont);

        $(R.id.invitation_main_back).setOnClickListener(this);
        $(R.id.invitation_main_my_list).setOnClickListener(this);

        View contentView = findViewById(R.id.root_layout);
        // 软键盘弹出时隐藏分享栏，收起后延迟显示
        mOnGlobalLayoutListener = () -> {
            // Root height minus content height approximates the space the keyboard takes. For
            // example, a 2000 px root with 1100 px of content gives 900 px, which is above 200 dp
            // (600 px at density 3), so the share bar is hidden.
            int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
            if (heightDiff > ViewHelper.dp2px(InvitationMainUI.this, 200.0F)) {
                $(R.id.share_layout).setVisibility(View.GONE);
            } else {
                // Showing the bar is delayed by 200 ms. This branch runs on every layout pass
                // while the keyboard is down, so several delayed posts may queue, and each one
                // only sets VISIBLE.
                contentView.postDelayed(()->$(R.id.share_layout).setVisibility(View.VISIBLE),200L);
            }
        };
        // Kept in a field so that onDestroy can remove this exact listener.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        View contentView = findViewById(R.id.root_layout);
        if (mOnGlobalLayoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mOnGlobalLayoutListener = null;
        }
        // Deletes the share folder under the temp cache directory on a background thread, which
        // keeps the file I/O off the UI thread.
        Dispatcher.runOnCommonThread(()-> FileUtils.deleteFile(CachePaths.tempDir() + "/share/"));
    }

    private void setHeadImg(String url){
        if (!isFinishing()){
            WebImageManager.instance.getPresenter().display(Uri.parse(url),vHeadImg);
        }
    }

    /**
     * Loads the URL into the view. When the image completes, the view's width is set to the screen
     * width minus 52 dp and its height keeps the image's aspect ratio.
     */
    private void setImageView(WebImageProxyView webImageProxyView,String url,int tag){
        if (webImageProxyView != null && !isFinishing()) {
            DisplayOptions displayOptions = new DisplayOptions();
            displayOptions.setListener(new DisplayListener() {
                @Override
                public void onCompleted(int width, int height, Animatable animatable) {
                    WindowManager wm = getWindowManager();
                    DisplayMetrics metrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metrics);
                    // Example: a 1080 px wide screen at density 3 gives 1080 - 156 = 924 px, and a
                    // 600x900 image then gets a height of 924 * 1.5 = 1386 px.
                    int screenWidth = metrics.widthPixels - ViewHelper.dp2px(InvitationMainUI.this, 52.0F);
                    // This cast requires the view's parent to be a ConstraintLayout.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webImageProxyView.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth * ((float) height / (float) width));
                    webImageProxyView.setLayoutParams(layoutParams);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
            WebImageManager.instance.getPresenter().display(Uri.parse(url),webImageProxyView,displayOptions);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invitation_main_back) {
            this.finish();
        } else if (id == R.id.invitation_main_my_list) {
            // Until the page request succeeds, the URL passed here is null and the flag is false.
            MyInvitationsUI.startActivity(this,
                    presenter.getRegCodeInfo(),
                    conditionTipsUrl,
                    conditionTipsLoaded);
            // Reports statistics event id 89 after opening the list.
            StatisticsReporter.report(89);
        }
    }
}
