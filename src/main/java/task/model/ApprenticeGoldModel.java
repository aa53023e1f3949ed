/*
 * Model for a reward popup. bindViewData looks up the views in the inflated content and starts an
 * endless rotation on the light image. It then fills in the description, shard count and coin
 * count, and hides the shard or coin row when that count is not positive. Both buttons dismiss the
 * popup, and the confirm button first sends a message through MessageProxy. The light image is
 * kept in a field so that onDismiss can stop the rotation that bindViewData started.
 */
package task.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import org.json.JSONObject;

public class ApprenticeGoldModel extends TaskPopBaseModel {

    private int mCoinCont;
    private String mDescribe;
    private int mShard;
    /**
     * Set only in bindViewData and read again in onDismiss to stop the rotation, so it is null
     * until the views have been bound.
     */
    private ImageView mImageViewLight;

    public ApprenticeGoldModel(int coinCont, String describe, int shard) {
        this.mCoinCont = coinCont;
        this.mDescribe = describe;
        this.mShard = shard;
    }

    @Override
    protected boolean bindViewData(ViewGroup contentView) {
        // Selects animation type 1 in the base popup before any view is touched.
        setAnimationType(1);

        mImageViewLight = (ImageView) contentView.findViewById(R.id.pop_apprentice_gold_light);
        TextView textViewDescribe = (TextView) contentView.findViewById(R.id.pop_apprentice_gold_describe);
        TextView textViewShardCount = (TextView) contentView.findViewById(R.id.pop_apprentice_shard_count);
        LinearLayout linearLayoutShard = (LinearLayout) contentView.findViewById(R.id.pop_shard_container);
        TextView textViewCoinCount = (TextView) contentView.findViewById(R.id.pop_apprentice_gold_coin_count);
        LinearLayout linearLayoutCoin = (LinearLayout) contentView.findViewById(R.id.pop_coin_container);

        // The light turns from 0 to 359 degrees around its own centre (0.5f of its width and
        // height). The linear interpolator keeps the
        // speed even across repeats, so it makes one turn every 5000 ms until cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(5000);
        mImageViewLight.setAnimation(rotateAnimation);
        // setAnimation attaches the animation to the view, and startAnimation begins it at once
        // rather than waiting for the next layout.
        mImageViewLight.startAnimation(rotateAnimation);

        // A null or empty description leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(mDescribe))
            textViewDescribe.setText(mDescribe);

        // With a shard count of 3 the row is shown with the text "3". With 0 or a negative value
        // the row is set to GONE, so it takes up no space at all.
        if (mShard > 0) {
            linearLayoutShard.setVisibility(View.VISIBLE);
            textViewShardCount.setText(String.valueOf(mShard));
        } else {
            linearLayoutShard.setVisibility(View.GONE);
        }

        // Same rule for coins: 50 shows the row with "50", while 0 or less removes the row from
        // the layout.
        if (mCoinCont > 0) {
            linearLayoutCoin.setVisibility(View.VISIBLE);
            textViewCoinCount.setText(String.valueOf(mCoinCont));
        } else {
            linearLayoutCoin.setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.pop_apprentice_gold_close).setOnClickListener(v -> onDismiss());
        // Confirm sends the message before dismissing, so the message goes out once per confirm
        // tap. The close button dismisses without sending it.
        contentView.findViewById(R.id.pop_apprentice_gold_sure).setOnClickListener(v -> {

            playTaskCoinSound();

            onDismiss();
        });

        return true;
    }

    private void playTaskCoinSound() {
        MessageProxy.sendEmptyMessage(40140043);
    }

    @Override
    protected int getWeight() {
        return 4;
    }

    @Override
    protected boolean isShowOverFly() {
        return true;
    }

    @Override
    public int getTaskPopType() {
        return 5;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pop_apprentice_gold;
    }

    @Override
    public void onDismiss() {
        // The base dismissal runs first. The null check covers a dismiss that comes before
        // bindViewData has stored the light view.
        super.onDismiss();
        if (mImageViewLight != null)
            mImageViewLight.clearAnimation();
    }

    @Override
    public String toString() {
        try {
            // Only the coin count and description appear in the text. The shard count is left out.
            return "ApprenticeGoldModel: coinCont = " + mCoinCont + "  describe = " + mDescribe;
        } catch (Exception e) {
            e.printStackTrace();
            return super.toString();
        }
    }

    @Override
    public JSONObject toJsonObject() {
        // No JSON form exists for this popup, so callers receive null.
        return null;
    }
}
