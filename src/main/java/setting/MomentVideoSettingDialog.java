/*
 * Bottom-anchored, full-width dialog offering three auto-play choices for moment videos or GIFs. A
 * tap maps the chosen row to an option code, stores it through UserSettings, notifies the optional
 * listener and dismisses. The mode given to the constructor picks which setting is written: 0
 * writes the video setting, and any other value writes the GIF setting.
 */
package setting;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.YWBaseDialog;

import app.prefs.UserSettings;

/**
 * 动态视频与动图自动播放设置
 */
public class MomentVideoSettingDialog extends YWBaseDialog implements View.OnClickListener {

    private TextView onlyWifiView;
    private TextView allView;
    private TextView closeView;
    /**
     * Zero by default, so the one-argument constructor targets the video setting.
     */
    private int mode;
    private OnOptionSelectedListener listener;

    public MomentVideoSettingDialog(BaseActivity activity) {
        super(activity, R.style.DimDialogStyle);
        initView();
    }

    public MomentVideoSettingDialog(BaseActivity activity, int mode) {
        super(activity, R.style.DimDialogStyle);
        this.mode = mode;
        initView();
    }

    /**
     * Both constructors call this after super, so the layout and click targets exist before the
     * dialog is shown. The window attributes stretch it across the screen width and size it to its
     * content.
     */
    private void initView() {
        setContentView(R.layout.dialog_setting_moment_video);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        onlyWifiView = (TextView) findViewById(R.id.moment_video_only_wifi);
        allView = (TextView) findViewById(R.id.moment_video_all);
        closeView = (TextView) findViewById(R.id.moment_video_close);

        onlyWifiView.setOnClickListener(this);
        allView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The all row gives 1 and the Wi-Fi-only row gives 0. The close row matches neither branch
        // and keeps -1, which is still saved.
        int option = -1;
        if (view.getId() == R.id.moment_video_all) {
            option = 1;
        } else if (view.getId() == R.id.moment_video_only_wifi) {
            option = 0;
        }

        if (mode == 0) {
            UserSettings.setMomentVideoAutoPlay(option);
        } else {
            UserSettings.setMomentGifAutoPlay(option);
        }
        // The listener runs after the preference is saved and gets the same option code, for
        // example 1 for the all row.
        if (listener != null) {
            listener.onItemClick(view, option);
        }
        dismiss();
    }

    public interface OnOptionSelectedListener {

        void onItemClick(View view, int option);
    }
}
