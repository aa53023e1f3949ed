package moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class MomentLatestListUI extends BaseActivity {

    /**
     * Starts the activity without extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MomentLatestListUI.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_discover_moment_latest_list);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        // Shows the reward-rank title above the fragment container.
        getHeader().getTitleText().setText(R.string.vst_string_moment_reward_rank);

        setDefaultFragment();
    }

    private void setDefaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace, not add, swaps out any fragment already in the container instead of stacking
        // another one.
        beginTransaction.replace(R.id.moment_latest_fragment, DynamicMomentFragment.newInstance(14));
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread.
        beginTransaction.commit();
    }

    @Override
    protected void onPreInitView() {

    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
