/*
 * Hosts a DynamicMomentFragment, created with argument 15, under a header titled with the
 * recordings string. start opens this screen from any Context. onInitView sets up the header first
 * and then fills the fragment container.
 */
package moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

/**
 * 动态录音列表界面
 */

public class MomentRecordListUI extends BaseActivity {
    /**
     * Uses replace rather than add, so a second call swaps in a fresh fragment instead of stacking
     * a second one.
     */
    private void setDefaultFragment() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        DynamicMomentFragment fragment = DynamicMomentFragment.newInstance(15);
        t.replace(R.id.moment_latest_fragment, fragment);
        t.commit();
    }

    public static void start(Context context){
        Intent intent = new Intent(context,MomentRecordListUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_discover_moment_latest_list);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_moment_wonderful_recordings);
        setDefaultFragment();
    }

    @Override
    protected void onPreInitView() {

    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
