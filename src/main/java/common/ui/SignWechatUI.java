/*
 * A browser screen with its own title and a visible bottom bar whose button launches an external
 * app through a hard-coded package and launcher activity. The app's absence is reported with a
 * toast.
 */
package common.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import toast.ToastUtils;

import com.vostic.android.R;

/**
 * <h1>SignWechatUI</h1>
 */

public class SignWechatUI extends BrowserUI {

    // 打开微信程序
    private void openWechatApp(View view) {
        // Any failure, such as no activity matching the component because the app is not
        // installed, ends in the toast below.
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // NEW_TASK opens the other app in its own task rather than on top of this browser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e){
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_not_installed_wechat);
        }
    }

    /**
     * Replaces the title the base browser screen would otherwise show.
     */
    @Override
    protected String overridedTitle(){
        return getString(R.string.vst_string_task_wechat_sign);
    }

    // 在创建时调用
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, and these lookups rely on its layout already holding
        // fl_bottom and tv_open_wechat.
        findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_open_wechat).setOnClickListener(this::openWechatApp);
    }
}
