/*
 * Centered share dialog that shows a daily sign card image above a row of share targets. The host
 * sets the activity, presenter, share models and image path through the ShareDialog2 setters
 * before showing it. Each onStart binds the adapter to the list and loads the card image from the
 * stored path. Tapping a target hands it to the presenter, and dismissing or cancelling releases
 * the presenter; the title, cancel, custom model and dismiss-listener setters change nothing here.
 */
package share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.WebImageManager;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.dialog.YWDialogFragment;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import share.model.ShareModel;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareDialog2;

public class DailySignShareDialog extends YWDialogFragment  implements ShareRecycleViewAdapter.OnItemClickListener2,ShareDialog2 {


    /**
     * Invoked on every resume, not just the first, with this dialog as argument.
     */
    public interface OnResumeCallback {
        void onResumed(DailySignShareDialog frag);
    }

    /**
     * Only used as the context when the adapter is first built, so setActivity must come before
     * setShareModels.
     */
    private BaseActivity mActivity;
    protected View mRoot;
    /**
     * Used without a null check on item click, dismiss and cancel, so it must be set before the
     * dialog can be shown or closed.
     */
    private BaseSharePresenter mBaseSharePresenter;
    private ShareRecycleViewAdapter mShareAdapter;



    private OnResumeCallback mOnResume;



    private WebImageProxyView mDailyCardView;
    private View mCloseBtn;

    /**
     * Parsed as a Uri in initImage; any exception from parsing or displaying it is caught there
     * and printed.
     */
    private String mImagePath;

    public void setOnResume(@Nullable OnResumeCallback onResume) {
        mOnResume = onResume;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The card and close views are cached here because initImage and onViewCreated use them
        // later without looking them up again.
        mRoot = inflater.inflate(R.layout.daily_sign_share, container, false);

        mDailyCardView = mRoot.findViewById(R.id.daily_sign_card);
        mCloseBtn = mRoot.findViewById(R.id.closeBtn);


        return mRoot;
    }

    /**
     * Releases the presenter when the dialog is dismissed in code or by the close button.
     * Cancelling is handled in onCancel.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        // Released after the dialog has been dismissed.
        mBaseSharePresenter.release();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        // Reached on back press or an outside touch, which dismiss() does not see, so the
        // presenter is released here too.
        mBaseSharePresenter.release();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog starts non-cancelable; onStart later calls setCancelable(true) on the
        // fragment, while outside touches are allowed from the start.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Requested before the fragment attaches its content view to the dialog, which this window
        // feature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            // Transparent background, full width, centered, with a light 0.2 dim behind it.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            attributes.dimAmount = 0.2f;
            window.setWindowAnimations(R.style.share_dialog_anim);
            window.setAttributes(attributes);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOnResume != null) {
            mOnResume.onResumed(this);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        setCancelable(true);
        // Runs on every start, so the list binding and the image load repeat after the dialog
        // returns to the foreground.
        onChangeShowLayout();
    }



    private void onChangeShowLayout() {

        // Returns quietly if the view or list is missing; with no adapter yet (setShareModels not
        // called) the list is shown but stays empty.
        if (mRoot == null)
            return;

        RecyclerView recyclerView = mRoot.findViewById(R.id.recyclerview_share);
        if (recyclerView == null)
            return;

        recyclerView.setVisibility(View.VISIBLE);

        if (mShareAdapter != null) {
            mShareAdapter.setRecyclerView(recyclerView);
            mShareAdapter.setOnItemClickListener(this);
        }


        initImage();

    }


    /**
     * Rounds only the top two corners by 12 dp, and uses the same drawable for the placeholder and
     * the failure image.
     */
    private void initImage() {
        try {
            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.FIT_XY);
            options.setFailureImageResID(R.drawable.default_avatar_failed);
            options.setPlaceholderImageResID(R.drawable.default_avatar_failed);

            RoundParams roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY);

            roundParams.setTopLeftCornerRadius(ViewHelper.dp2px(12));
            roundParams.setTopRightCornerRadius(ViewHelper.dp2px(12));
            mDailyCardView.setRoundParams(roundParams);


            WebImageManager.INSTANCE.getPresenter().display(Uri.parse(mImagePath), mDailyCardView, options);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The close button goes through dismiss(), so it also releases the presenter.
        mCloseBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(int position, ShareModel item) {
        // Shares the tapped item but leaves the dialog open.
        mBaseSharePresenter.share(item);
    }


    @Override
    public void setDismissListener(ShareDialog2.DismissListener listener) {

    }

    @Override
    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void setBaseSharePresenter(BaseSharePresenter basePresenter) {
        mBaseSharePresenter = basePresenter;
    }




    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showCancel(boolean show) {

    }

    @Override
    public void setShareModels(List<ShareModel> models) {
        // A null list becomes an empty one; a non-null list is handed to the adapter as given.
        List<ShareModel> m = new ArrayList<>();
        if (models != null) {
            m = models;
        }
        // The adapter is built once on the first call and reused; later calls only replace its
        // items.
        if (mShareAdapter == null) {
            mShareAdapter = new ShareRecycleViewAdapter(mActivity, 120);
        }
        mShareAdapter.setItems(m);

    }

    @Override
    public void setCustomModels(List<ShareModel> models) {

    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }
    public void showDialog(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
