/*
 * Shows a share sheet along the bottom of the screen with two lists, share targets and custom
 * function items, each backed by its own ShareRecycleViewAdapterNew. Callers set it up before
 * showing it: setActivity first, then setShareModels or setCustomModels, which create the adapters
 * when first needed, plus the title, cancel visibility, presenter and dismiss listener. These
 * values wait in fields until onStart styles the window and binds the adapters, title and cancel
 * button to the inflated layout. A tap on a list item goes to the presenter's share method and
 * then closes the dialog, and closing fires the dismiss listener.
 */
package share;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.dialog.YWDialogFragment;

import java.util.ArrayList;
import java.util.List;

import share.model.ShareModel;
import share.presenter.BaseSharePresenter;
import share.presenter.ShareDialog2;

public class DefaultShareDialog1 extends YWDialogFragment implements ShareRecycleViewAdapterNew.OnItemClickListener2,ShareDialog2 {

    protected View mRoot;
    private Activity mActivity;
    private BaseSharePresenter mBaseSharePresenter;
    private ShareRecycleViewAdapterNew mShareAdapter, mCustomAdapter;
    private String mTitle;
    private boolean showCancel = true;

    /**
     * Binds each adapter that exists to its RecyclerView and sends item clicks back to this
     * dialog. Both lists are made visible even when their adapter is null. Called from onStart, so
     * it runs again each time the dialog restarts. Example: 4 share items and no custom adapter
     * hide line1, while 4 share items and 2 custom items leave line1 as the layout has it.
     */
    private void onChangeShowLayout() {
        RecyclerView rvShareItems = (RecyclerView) mRoot.findViewById(R.id.recyclerview_share);
        RecyclerView rvFuncItems = (RecyclerView) mRoot.findViewById(R.id.recyclerview_func);

        rvShareItems.setVisibility(View.VISIBLE);
        rvFuncItems.setVisibility(View.VISIBLE);

        if (mCustomAdapter != null) {
            mCustomAdapter.setRecyclerView(rvFuncItems);
            mCustomAdapter.setOnItemClickListener(this);
        }

        if (mShareAdapter != null) {
            mShareAdapter.setRecyclerView(rvShareItems);
            mShareAdapter.setOnItemClickListener(this);
        }

        // The divider only shows when both lists have items
        if ((mCustomAdapter == null || mCustomAdapter.getItems().size() == 0) ||
                (mShareAdapter == null  || mShareAdapter.getItems().size() == 0)) {
            mRoot.findViewById(R.id.line1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogNoBorderLuck);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRoot = inflater.inflate(R.layout.ui_base_share, container, false);
        // A click that lands on the root view itself, and is not consumed by a child, closes the
        // dialog; subclasses may replace this listener.
        mRoot.setOnClickListener(v -> dismissAllowingStateLoss());
        return mRoot;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is cleared after it runs, so each listener that is set fires at most once
        // even if onDismiss is called again.
        if(dismissListener!=null){
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    @Override
    public void onItemClick(int position, ShareModel model) {
        // Without a presenter the click only closes the dialog; dismissAllowingStateLoss avoids an
        // exception if the state was already saved.
        if (mBaseSharePresenter != null) {
            mBaseSharePresenter.share(model);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        Window window = getDialog().getWindow();
        setCancelable(isCancelable());
        // Back press can still cancel the dialog because it is cancelable, but touches outside the
        // window do not.
        getDialog().setCanceledOnTouchOutside(false);
        if (null != window) {
            // A transparent background with full width and bottom gravity lets the layout draw a
            // sheet along the bottom edge, and the rest of the screen is dimmed by 0.2.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.dimAmount = 0.2f;
            window.setWindowAnimations(R.style.share_dialog_anim);
            window.setAttributes(windowParams);
        }

        onChangeShowLayout();

        TextView tvTitle = (TextView) mRoot.findViewById(R.id.view_title);
        // An empty or null title falls back to the default string resource.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(R.string.vst_string_share_to);
        } else {
            tvTitle.setText(mTitle);
        }

        TextView tvCancel = (TextView) mRoot.findViewById(R.id.cancel);
        // The cancel divider follows the same flag as the button, and showCancel must be set
        // before onStart for the change to appear.
        mRoot.findViewById(R.id.cancel_divider).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mBaseSharePresenter != null) {
            // Tells the presenter the sheet is up each time the view is created.
            mBaseSharePresenter.onShareStarted();
        }
    }

    @Override
    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void setBaseSharePresenter(BaseSharePresenter presenter) {
        mBaseSharePresenter = presenter;
    }

    @Override
    public void setCustomModels(List<ShareModel> customList) {
        if (customList == null) {
            customList = new ArrayList<>();
        }
        // The adapter is built with whatever mActivity holds at this moment, so setActivity must
        // come first for the adapter to get the activity. A null list becomes an empty one, so the
        // adapter still exists and the divider check sees zero items.
        if (mCustomAdapter == null) {
            mCustomAdapter = new ShareRecycleViewAdapterNew(mActivity);
        }
        mCustomAdapter.addItems(customList);
    }
    @Override
    public void setDismissListener(DismissListener listener) {
       this.dismissListener = listener;
    }

    @Override
    public void setShareModels(List<ShareModel> shareList) {
        if (shareList == null) {
            shareList = new ArrayList<>();
        }
        // Created the same way as the custom adapter; each call passes the list to addItems on the
        // same adapter instance.
        if (mShareAdapter == null) {
            mShareAdapter = new ShareRecycleViewAdapterNew(mActivity);
        }
        mShareAdapter.addItems(shareList);
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Passes the given manager and tag straight to DialogFragment.show.
     */
    public void showDialog(FragmentManager f, String t) {
        super.show(f, t);
    }

    @Override
    public void showCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * Read and cleared in onDismiss; it stays package-visible and null until setDismissListener is
     * called.
     */
    DismissListener dismissListener = null;
}
