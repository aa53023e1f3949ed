/*
 * Full-screen preview activity for one ornament or mount animation, launched through startActivity
 * with a type extra and an id extra. onCreate sets the layout and binds the views, and initData
 * then chooses by type: 3 shows a fly ornament, 7 plays the enter-room animation, 8 plays the
 * user-card preview, and any other type treats the id as a mount id. Tapping either view closes
 * the activity. For the animated types, MP4 completion or SVGA finish also closes it.
 */
package ornament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;

import animation.Mp4AnimListenerAdapter;

import anim.mounts.MountsAnimViewLayer;

import app.analytics.UserHonorCache;
import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import image.svga.GiftAnimationCallback;

import mounts.MountsAnimInfo;

import ornament.widget.OrnamentFlyView;

public class MyAVGUi extends BaseActivity {

    /**
     * Intent extra keys shared by startActivity and initData; a missing extra reads as 0.
     */
    private static final String EXTRA_ORNAMENT_TYPE = "extra_ornament_type";
    private static final String EXTRA_ORNAMENT_ID = "extra_ornament_id";

    private MountsAnimViewLayer mMountsAnimViewLayer;
    private OrnamentFlyView mOrnamentFlyView;

    private int ornamentType = 0;
    private int ornamentId = 0;

    private void initView() {
        mMountsAnimViewLayer = findViewById(R.id.mountsAnimViewLayer);
        mOrnamentFlyView = findViewById(R.id.ornament_fly_view);
        // Both views close the preview when tapped.
        mOrnamentFlyView.setOnClickListener(view -> finish());
        mMountsAnimViewLayer.setOnClickListener(view -> finish());
    }

    /**
     * Both end callbacks are set before playback starts, so the activity closes whether the layer
     * reports MP4 completion or SVGA finish.
     */
    private void playEnterRoomPreviewAnim() {
        if(mMountsAnimViewLayer != null) {
            mMountsAnimViewLayer.setPlayerAction(new Mp4AnimListenerAdapter() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
            mMountsAnimViewLayer.setSVGACallback(new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
            mMountsAnimViewLayer.playOrnamentById(ornamentId);
        }
    }

    /**
     * The mount animation is labelled with the master user's id, name and wealth, the wealth taken
     * from the honor cache.
     */
    private void playMountsPreviewAnim(int mountsId) {
        if(mMountsAnimViewLayer != null) {
            UserHonor mHonor = UserHonorCache.getHonor(MasterManager.getMasterId());
            MountsAnimInfo animInfo = new MountsAnimInfo(MasterManager.getMasterId(), MasterManager.getMasterName(), mHonor.getWealth(), mountsId);
            mMountsAnimViewLayer.setPlayerAction(new Mp4AnimListenerAdapter() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
            mMountsAnimViewLayer.setSVGACallback(new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
            mMountsAnimViewLayer.playAnim(animInfo, 1);
        }
    }

    /**
     * Takes ornamentId before type, while the extras are written type first.
     */
    public static void startActivity(Context context, int ornamentId, int type) {
        Intent intent = new Intent(context, MyAVGUi.class);
        intent.putExtra(EXTRA_ORNAMENT_TYPE, type);
        intent.putExtra(EXTRA_ORNAMENT_ID, ornamentId);
        context.startActivity(intent);
    }

    /**
     * A missing type reads as 0, which falls through to the mount branch with the id used as a
     * mount id.
     */
    public void initData() {
        ornamentType = getIntent().getIntExtra(EXTRA_ORNAMENT_TYPE, 0);
        ornamentId = getIntent().getIntExtra(EXTRA_ORNAMENT_ID, 0);
        // Type 3 only displays the fly view and sets no end callback, so only a tap closes it.
        if (ornamentType == 3) {
            ImageLoader2.getOrnamentLoader().displayFlyOrnament(ornamentId, mOrnamentFlyView);
            mOrnamentFlyView.setVisibility(View.VISIBLE);
        } else if(ornamentType == 7) {
            playEnterRoomPreviewAnim();
        } else if(ornamentType == 8) {
            playUserCardPreviewAnim();
        } else {
            playMountsPreviewAnim(ornamentId);
        }
    }

    private void playUserCardPreviewAnim() {
        if(mMountsAnimViewLayer != null) {
            mMountsAnimViewLayer.setPlayerAction(new Mp4AnimListenerAdapter() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
            mMountsAnimViewLayer.setSVGACallback(new GiftAnimationCallback() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
            mMountsAnimViewLayer.playLeftPreviewById(ornamentId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before any content is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_avg_ui);
        // initView must run first because initData uses the bound views.
        initView();
        initData();
    }

    @Override
    protected boolean handleMessage(Message message) {
        // No messages are handled here.
        return false;
    }

}
