/*
 * Shows one ActionReplayFragment for a single user inside this activity's container. startActivity
 * puts the user id into the intent, onPreInitView reads it into mUserId, and onInitView then
 * builds and adds the fragment with that id, so the read has to happen before the fragment is
 * created. Activity results get the base handling first and are then forwarded to the fragment.
 */
package chatroom.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class ActionReplayUI extends BaseActivity {

    protected static final String EXTRA_USER_ID = "extra_user_id";

    private ActionReplayFragment mActionReplayFragment;
    protected int mUserId;


    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, ActionReplayUI.class);
        intent.putExtra(ActionReplayUI.EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mActionReplayFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_wrapper);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitView() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // mUserId was filled by onPreInitView; if the extra was missing it is 0 here.
        mActionReplayFragment = ActionReplayFragment.newInstance(mUserId);
        transaction.add(R.id.moment_container, mActionReplayFragment);
        // Commits even when the activity state has already been saved, at the cost that this add
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onPreInitView() {
        Intent i = getIntent();
        mUserId = i.getIntExtra(EXTRA_USER_ID, 0);
    }
}
