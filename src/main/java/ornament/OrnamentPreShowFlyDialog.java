/*
 * Previews an ornament on the current user's avatar in a full-screen dialog fragment. Its inputs
 * come through setOrnament and setmRewardCount rather than arguments, and they must be set before
 * the view is created, because onCreateView reads them once in setData. The title depends on the
 * reward count, and the avatar frame depends on the ornament type. Type 3 also runs an
 * OrnamentFlyView animation, which onDestroyView stops.
 */
package ornament;

import avatar.OrnamentAvatarHelper;

import ornament.cache.UsableOrnamentCache;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppContext;
import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.dialog.YWDialogFragment;

import ornament.model.IOrnament;
import ornament.widget.OrnamentFlyView;

/**
 * 装扮动效预览
 */

public class OrnamentPreShowFlyDialog extends YWDialogFragment implements View.OnClickListener {

    private OrnamentAvatarView mAvatarView;
    private DisplayOptions mAvatarOpts;
    private RelativeLayout mLayoutOrnament;
    private TextView mTvTitle;
    private TextView mBtnClose;
    private View mView;
    private OrnamentFlyView mOrnamentFlyView;

    private IOrnament mIOrnament;
    private int mUserId;
    private int mRewardCount;
    private int mFrom;
    private boolean isBuy = true;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window is set up in onStart, after the dialog's window exists: transparent
            // background, full-screen size, 50% dim behind it, and centred.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before any content is added, as Android requires for
        // window features.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent, so the window size comes from the attributes
        // set in onStart.
        mView = inflater.inflate(R.layout.dialog_ornament_pre_show_fly, null);
        initView();
        setImageOptions();
        setOnClickListener();
        setData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the fly animation once the view is gone, then clears the ornament and user id.
        mOrnamentFlyView.stop();
        mIOrnament = null;
        mUserId = 0;
    }

    private void initView() {
        mLayoutOrnament = mView.findViewById(R.id.layout_ornament);
        mAvatarView = (OrnamentAvatarView) mView.findViewById(R.id.icon_avatar);
        mBtnClose = (TextView) mView.findViewById(R.id.bt_close);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mOrnamentFlyView = mView.findViewById(R.id.ornament_fly_view);
    }

    private void setImageOptions() {
        mAvatarOpts = ImageLoader2.getAvatarImageLoader().getDisplayOptions();
    }

    private void setOnClickListener() {
        mLayoutOrnament.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    private void setData() {

        // The user id is set before the null check, so without an ornament the title and avatar
        // keep their layout defaults.
        mUserId = MasterManager.getMasterId();
        if (mIOrnament == null) {
            return;
        }
        checkOrnamentTypeShow();
    }

    /**
     * 根据不同的装扮更换不同icon
     */
    private void checkOrnamentTypeShow() {

        // A count of 0 gives the permanent title. Any other count is turned into a string, for
        // example 5 into "5", for the counted wording.
        if (mRewardCount == 0) {
            mTvTitle.setText(AppContext.getFormattedString(R.string.pay_value_ornament_permanent, mIOrnament.getName()));
        } else {
            mTvTitle.setText(AppContext.getFormattedString(R.string.vst_string_ornament_count, mIOrnament.getName(), String.valueOf(mRewardCount)));
        }

        // Type 1 frames the avatar with the previewed ornament itself. Types 2 and 3 use the
        // user's usable ornament of type 1 from UsableOrnamentCache, and type 3 also loads and
        // shows the fly animation. Other types set only the title.
        switch (mIOrnament.getOrnamentType()) {
            case 1:
                initAvatar(mIOrnament.getOrnamentId());
                break;
            case 2:
                int headframeId = UsableOrnamentCache.getOrnamentIdByType(1);
                initAvatar(headframeId);
                break;
            case 3:
                headframeId = UsableOrnamentCache.getOrnamentIdByType(1);
                initAvatar(headframeId);
                ImageLoader2.getOrnamentFlyLoader().displayFly(mIOrnament.getOrnamentId(), mOrnamentFlyView);
                mOrnamentFlyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initAvatar(int headframeId) {
        OrnamentAvatarHelper.showOrnament(mUserId, headframeId,
                mAvatarView, "s");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
            // Tapping either the close button or the ornament area dismisses the dialog, even
            // after the state has been saved.
            case R.id.layout_ornament:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Must be called before onCreateView, since a later call does not refresh the views already
     * shown.
     */
    public void setOrnament(IOrnament iOrnament) {
        mIOrnament = iOrnament;
    }

    public void setmRewardCount(int rewardCount) {
        mRewardCount = rewardCount;
    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
