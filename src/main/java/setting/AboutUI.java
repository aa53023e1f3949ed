package setting;

import app.context.AppContext;

import build.BuildTypeHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.IntentHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;

import java.util.Calendar;
import java.util.Locale;

import message.OfficialChatUI;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.events2.ApiUrls;

import logging.Logger2;

/**
 * 这是关于 类
 */
public class AboutUI extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AboutUI";
    private TextView mCurrentVersion, mVersionBetaText, mWebsite;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutUI.class));
    }

    private void openHelp() {
        BrowserUI.startActivity(this, String.format(Locale.ENGLISH, ApiUrls.getHomeUrl() + "wap/help/%d/?c_ver=%d&lang=zh_CN", 1, VersionUtils.getVersionMinor()), false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting_about);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        // mCurrentVersion must already be bound by onInitView, or this throws a
        // NullPointerException; the label is the minor version formatted by VersionUtils with a
        // "v" prefix.
        mCurrentVersion.setText(VersionUtils.formatVersion("v", VersionUtils.getVersionMinor()));
        mCurrentVersion.setText(VersionUtils.formatVersion("v", VersionUtils.getVersionMinor()));
        // Logs the major, patch and minor values on one line so the cached versions can be
        // compared with the running one.
        Logger2.log(TAG, "缓存中最新版本::" + VersionUtils.getVersionMajor() + "缓存中限制版本：：" + VersionUtils.getVersionPatch() + "当前版本：" + VersionUtils.getVersionMinor());
        TextView copyTv = findViewById(R.id.copyRightTv);
        // The year comes from the device clock when the screen is built, is turned into a String
        // by concatenating it with "", and is passed as the format argument of the rights-reserved
        // resource.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        copyTv.setText(getString(R.string.vst_string_rights_reserved2, year + ""));
    }

    @Override
    protected void onInitView() {
        // Header shows an icon on the left, a text title in the middle and nothing on the right.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_setting_about);
        mCurrentVersion = findViewById(R.id.current_version);
        mVersionBetaText = findViewById(R.id.version_beta_text);
        mWebsite = findViewById(R.id.website);
        // These six views share the single onClick below, which tells them apart by id; a view
        // added here without a matching branch there does nothing when tapped.
        findViewById(R.id.layout_mark).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.layout_user_protocol).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.layout_home_page).setOnClickListener(this);
        // The beta label shows only when BuildTypeHelper reports the user source 90002; any other
        // value hides it with GONE, so it also takes no space in the layout.
        mVersionBetaText.setVisibility(BuildTypeHelper.getUserFrom() == 90002 ? View.VISIBLE : View.GONE);
        // On the alternate entry, the layout's website text is replaced with the static root URL;
        // otherwise the text from the layout stays.
        if (ApiUrls.isAlternateEntry()) {
            mWebsite.setText(ApiUrls.getStaticRootUrl());
        }
        mWebsite.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Branches compare the clicked view's id in turn; an id not listed falls through with no
        // action.
        if (v.getId() == R.id.layout_mark) {
            // Opens the store page for this app's own package name.
            IntentHelper.showMarket(this, getPackageName());
        } else if (v.getId() == R.id.layout_home_page) {
            // The home page goes through startBrowserUI, so it differs from the protocol links
            // below only in passing true, true for the two boolean flags instead of false, false.
            startBrowserUI((String) getText(R.string.customer_service_url_content));
        } else if (v.getId() == R.id.layout_feedback) {
            OfficialChatUI.startActivity(this, true);
        } else if (v.getId() == R.id.layout_user_protocol) {
            // The user protocol URL comes from this activity's resources, while the agreement and
            // privacy links below read theirs through AppContext.getString2 and launch from
            // getContext().
            BrowserUI.startActivity(this, getString(R.string.setting_user_protocol_url), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
        } else if (v.getId() == R.id.tv_user_agreement) {
            BrowserUI.startActivity(getContext(), AppContext.getString2(R.string.customer_important_protocol), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
        } else if (v.getId() == R.id.tv_privacy) {
            BrowserUI.startActivity(getContext(), AppContext.getString2(R.string.customer_important_privacy), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
        }
    }

    /**
     * Opens any URL in BrowserUI with both boolean flags true, adding the minor version, the
     * master id and the large-id check on that same id.
     */
    public void startBrowserUI(String url) {
        BrowserUI.startActivity(this, url, true, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }
}
