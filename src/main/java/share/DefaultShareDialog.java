/*
 * Bottom-anchored share dialog with two lists, share targets and custom function items, plus an
 * optional title and cancel button. The host configures it through the ShareDialog2 setters before
 * showing it. onViewCreated asks the presenter to prepare its share message, and onStart styles
 * the window, binds both adapters and fills the title and cancel row. Tapping an item shares it
 * through the presenter and closes the dialog, and any dismissal fires the dismiss listener at
 * most once.
 */
package share;

import android.app.Activity;
import android.content.DialogInterface;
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

public class DefaultShareDialog extends YWDialogFragment implements ShareRecycleViewAdapter.OnItemClickListener2,ShareDialog2 {

    /**
     * Null or empty falls back to the default share-to string resource in onStart.
     */
    private String mTitle = null;
    /**
     * Controls both the cancel button and its divider.
     */
    private boolean showCancel = true;
    private Activity mActivity;

    protected View mRoot;
    private BaseSharePresenter mBaseSharePresenter;
    private ShareRecycleViewAdapter mShareAdapter;
    private ShareRecycleViewAdapter mCustomAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists here, because DialogFragment builds it before inflating the
        // fragment's view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRoot = inflater.inflate(R.layout.ui_base_share, container, false);
        // A tap anywhere on the root closes the dialog; dismissAllowingStateLoss lets this work
        // even after the host has saved its state.
        mRoot.setOnClickListener(v -> {
                    DefaultShareDialog.this.dismissAllowingStateLoss();
                }

        );
        return mRoot;
    }

    DismissListener dismissListener = null;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is cleared after firing, so one registration is notified at most once.
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        // Runs on each start, so the window attributes are applied again every time the dialog
        // comes back.
        Window window = getDialog().getWindow();
        setCancelable(isCancelable());
        getDialog().setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.dimAmount = 0.2f;
            window.setWindowAnimations(R.style.share_dialog_anim);
            window.setAttributes(attributes);
        }
        // Needs mRoot from onCreateView, which has run before onStart.
        onChangeShowLayout();

        TextView titleLabel = mRoot.findViewById(R.id.view_title);
        if (TextUtils.isEmpty(mTitle)) {
            titleLabel.setText(R.string.vst_string_share_to);
        } else {
            titleLabel.setText(mTitle);
        }

        TextView cancelButton = mRoot.findViewById(R.id.cancel);
        View view = mRoot.findViewById(R.id.cancel_divider);
        view.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(v -> DefaultShareDialog.this.dismissAllowingStateLoss()
        );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the presenter fill its share message once the views exist and before the user can
        // tap an item.
        if (mBaseSharePresenter != null) {
            mBaseSharePresenter.onShareStarted();
        }
    }

    /**
     * Both lists are always shown; each adapter is bound only if its setter was called beforehand.
     */
    private void onChangeShowLayout() {

        RecyclerView recyclerView = mRoot.findViewById(R.id.recyclerview_share);
        RecyclerView funcView = mRoot.findViewById(R.id.recyclerview_func);
        recyclerView.setVisibility(View.VISIBLE);
        funcView.setVisibility(View.VISIBLE);

        if (mCustomAdapter != null) {
            mCustomAdapter.setRecyclerView(funcView);
            mCustomAdapter.setOnItemClickListener(this);
        }

        if (mShareAdapter != null) {
            mShareAdapter.setRecyclerView(recyclerView);
            mShareAdapter.setOnItemClickListener(this);
        }

        // The divider is shown only when both lists have items
        if (mCustomAdapter == null || mCustomAdapter.getItems().size() == 0
        || mShareAdapter == null || mShareAdapter.getItems().size() == 0) {
            // This line only hides line1; the divider's visible state comes from the layout.
            mRoot.findViewById(R.id.line1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, ShareModel item) {
        // The dialog closes after a tap even when no presenter was set.
        if (mBaseSharePresenter != null) {
            mBaseSharePresenter.share(item);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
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
        mTitle = title;
    }

    @Override
    public void showCancel(boolean show) {
        showCancel = show;
    }

    @Override
    public void setShareModels(List<ShareModel> models) {
        // A null list becomes an empty one, and the adapter is created once and reused on later
        // calls.
        List<ShareModel> m = new ArrayList<>();
        if (models != null) {
            m = models;
        }
        if (mShareAdapter == null) {
            mShareAdapter = new ShareRecycleViewAdapter(mActivity);
        }
        mShareAdapter.setItems(m);
    }

    @Override
    public void setCustomModels(List<ShareModel> models) {
        List<ShareModel> m = new ArrayList<>();
        if (models != null) {
            m = models;
        }
        if (mCustomAdapter == null) {
            mCustomAdapter = new ShareRecycleViewAdapter(mActivity);
        }
        mCustomAdapter.setItems(m);
    }
    public void showDialog(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
