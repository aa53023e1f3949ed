/*
 * Opens one user's moments by hosting UserMomentFragment, handing it the user id and entry type
 * read from the launch intent. onInitView reuses a fragment already in the container and adds a
 * new one only when none is there. MomentManager is enabled in onCreate and disabled in finish,
 * where the GIF cache is also cleared, and the current audio player is released on every pause.
 */
package moment;

import app.moment2.MomentManager;

import gif.loader.GifPlayManager;

import audio.AudioPlayer2;
import audio.AudioPlayerManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class UserMomentUI extends BaseActivity {

    protected static final String EXTRA_USER_ID = "extra_user_id";//个人ID
    /**
     * With EXTRA_FROM_DISCOVER_MOMENT the fragment skips its first fetch when this user's moments
     * are already cached.
     */
    public static final String EXTRA_FROM = "extra_from";//打开朋友圈类型
    public static final int EXTRA_FROM_OTHER = 0;//默认方式
    public static final int EXTRA_FROM_DISCOVER_MOMENT = 1;//发现的朋友圈

    protected int mUserId; //用户ID
    private int mFromType = 0;//打开朋友圈的来源

    UserMomentFragment mUserMomentFragment;

    public static void startActivity(Context context, int userId) {
        // This overload sets no EXTRA_FROM, so onPreInitView reads 0, EXTRA_FROM_OTHER.
        Intent intent = new Intent(context, UserMomentUI.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int userId, int fromType) {
        Intent intent = new Intent(context, UserMomentUI.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_FROM, fromType);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        if (MomentManager.isEnabled()) {
            MomentManager.setEnabled(false);
        }
        GifPlayManager.getInstance().clear();
        super.finish();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the fragment that onInitView found or added.
        mUserMomentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so these come
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_wrapper);
        MomentManager.setEnabled(true);
    }

    @Override
    protected void onInitView() {
        FragmentManager fm = getSupportFragmentManager();
        mUserMomentFragment = (UserMomentFragment) fm.findFragmentById(R.id.moment_container);
        // After recreation the fragment manager restores the existing fragment; reusing it avoids
        // stacking a second one.
        if (mUserMomentFragment != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        mUserMomentFragment = UserMomentFragment.newInstance(mUserId, mFromType);
        ft.add(R.id.moment_container, mUserMomentFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer2 currentPlayer = AudioPlayerManager.getInstance().getCurrentPlayer();
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    @Override
    protected void onPreInitView() {
        mUserId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        mFromType = getIntent().getIntExtra(EXTRA_FROM, 0);
    }

}
