/*
 * A centered confirm/cancel dialog whose title, content and button labels are held in fields and
 * copied into the views only when the view is created. Callers set texts and listeners through the
 * setters before showing it; calling a setter later changes the field but not the visible view.
 * Cancel falls back to dismissing when no listener is set, while confirm only forwards to its
 * listener.
 */
package common.widget.dialog;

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

import cn.velmeria.pengpeng.R;

public class NormalDialog extends YWDialogFragment {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Texts default to empty, and the setters ignore empty input, so an empty or null argument
     * keeps the previous text.
     */
    private String mTitleText = "";
    private String mContentText = "";
    private String mCancelText = "";
    private String mConfirmText = "";

    private ClickListener mOnCancelListener;
    private ClickListener mOnConfirmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_normal, container, false);

        // findViews must run first, because initView and initListener both use the views it looks
        // up.
        findViews(rootView);
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Wraps the content, centers the window and dims the content behind it by half.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.5f;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.CoupleCalenderDialog);
        }
    }

    private void findViews(View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        // With a listener, cancel hands over the dialog and the listener decides whether to
        // dismiss; with no listener, the dialog dismisses itself.
        mTvCancel.setOnClickListener(v -> {
            if (mOnCancelListener != null) {
                mOnCancelListener.onDialogClick(this);
            } else {
                dismiss();
            }
        });

        // With no confirm listener, a tap does nothing and the dialog stays open.
        mTvConfirm.setOnClickListener(v -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onDialogClick(this);
            }
        });
    }

    private void initView() {
        // 标题不为空时才显示
        if (TextUtils.isEmpty(mTitleText)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitleText);
        }

        mTvContent.setText(mContentText);
        mTvCancel.setText(mCancelText);
        mTvConfirm.setText(mConfirmText);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleText = title;
        }
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mContentText = content;
        }
    }

    /**
     * The listener is replaced even when the label is empty, and passing null brings back the
     * dismiss fallback.
     */
    public void setCancel(String cancel, ClickListener cancelListener) {
        if (!TextUtils.isEmpty(cancel)) {
            mCancelText = cancel;
        }
        mOnCancelListener = cancelListener;
    }

    public void setConfirm(String confirm, ClickListener confirmListener) {
        if (!TextUtils.isEmpty(confirm)) {
            mConfirmText = confirm;
        }
        mOnConfirmListener = confirmListener;
    }

    /**
     * The handler receives the dialog so it can dismiss it.
     */
    public interface ClickListener {
        void onDialogClick(DialogFragment dialog);
    }

}
