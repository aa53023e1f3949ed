/*
 * Shows a full-screen transparent dialog with a badge image and an optional description, both
 * playing the same scale animation. Tapping the root stops the animations and dismisses the
 * dialog. showDialog packs the image path and text into arguments. onCreateView inflates the
 * layout, binds the views, then reads the arguments and starts the animation. onStart makes the
 * window fill the screen without dimming.
 */
package gift;

import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialogFragment;

import image.view.WebImageProxyView;

import app.gift.ImageLoader2;

public class GiftBadgeDialog extends YWDialogFragment implements View.OnClickListener {
    private WebImageProxyView mBadgeImage;
    private TextView mGiftInfo;

    private View mRootView;

    /**
     * Stops both views' animations; used before each replay and before dismissing.
     */
    private void clearAnimation() {
        mGiftInfo.clearAnimation();
        mBadgeImage.clearAnimation();
    }

    private void play() {
        clearAnimation();
        // Each view gets its own Animation instance, loaded from the same resource.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_flower_scale_anim);
        mBadgeImage.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_flower_scale_anim);
        mGiftInfo.startAnimation(animation2);
    }

    /**
     * The argument keys written here must match the ones onInitData reads.
     */
    public static void showDialog(FragmentActivity activity, String imagePath, String desc) {
        GiftBadgeDialog dialog = new GiftBadgeDialog();
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        args.putString("desc", desc);
        dialog.setArguments(args);
        dialog.show(activity, "GiftBadgeDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.DialogNoBorder);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        // Views are bound and data is loaded before the view is returned, so the image request and
        // the animation start here.
        View view = inflater.inflate(R.layout.ui_badge_click_animation, container);
        onInitView(view);
        onInitData();
        return view;
    }

    /**
     * With no arguments nothing is loaded, but the animation still plays. A missing path makes no
     * image request. A missing description hides the text, while an empty one leaves it visible.
     * The image uses the default gift icon as both placeholder and failure image, with a 75 ms
     * fade and fit-centre scaling.
     */
    protected void onInitData() {
        BaseBundle args = getArguments();
        if (args != null) {
            String imgUrl = args.getString("imagePath");
            if (imgUrl != null) {
                DisplayOptions displayOptions = new DisplayOptions();
                displayOptions.setPlaceholderImageResID(R.drawable.gift_send_anim_default_icon);
                displayOptions.setFailureImageResID(R.drawable.gift_send_anim_default_icon);
                displayOptions.setFadeDuration(75);
                displayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
                ImageLoader2.getWebLoader().display(imgUrl, this.mBadgeImage, displayOptions);
            }
            String desc = args.getString("desc");
            if (desc != null) {
                this.mGiftInfo.setVisibility(View.VISIBLE);
                this.mGiftInfo.setText(desc);
            } else {
                this.mGiftInfo.setVisibility(View.GONE);
            }
        }
        play();
    }

    protected void onInitView(View rootView) {
        this.mBadgeImage = (WebImageProxyView) rootView.findViewById(R.id.badge_image);
        this.mGiftInfo = (TextView) rootView.findViewById(R.id.badge_text);
        this.mRootView = rootView.findViewById(R.id.gift_anim_root);
        // A tap anywhere on the root stops the animations and closes the dialog.
        this.mRootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GiftBadgeDialog.this.clearAnimation();
                GiftBadgeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gives the window a transparent background, full width and height, no dimming behind it
        // and bottom gravity.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.0f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the window animation style when the dialog has a window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.CoupleCalenderDialog);
        }
    }
}
