/*
 * Shows a frameless, centred dialog fragment with an optional title, a message and cancel and
 * confirm buttons. The setters only store strings and listeners; onCreateView copies them into the
 * inflated views once, so they must be called before the view is created. onStart then makes the
 * window transparent, content-sized and dimmed, and onViewCreated sets its animation style.
 */
package common.widget.dialog;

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

import cn.velmeria.pengpeng.R;

public class LocationDialog extends YWDialogFragment {

  private TextView mTvTitle, mTvContent;
  /**
   * Texts start empty; the setters ignore null or empty input, so a blank value keeps the previous
   * text.
   */
  private String mTitleText = "", mContentText = "";
  private TextView mTvCancel, mTvConfirm;
  private String mCancelText = "", mConfirmText = "";
  private NormalDialog.ClickListener mOnCancelListener, mOnConfirmListener;

  private void findViews(View v) {
    mTvTitle = (TextView) v.findViewById(R.id.tv_title);
    mTvContent = (TextView) v.findViewById(R.id.tv_content);
    mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
    mTvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
  }

  private void initListener() {
    // Without a cancel listener the button just dismisses; a listener replaces that, leaving any
    // dismissing to it.
    mTvCancel.setOnClickListener(v -> {
      if (mOnCancelListener != null) {
        mOnCancelListener.onDialogClick(LocationDialog.this);
      } else {
        dismiss();
      }
    });

    // With no confirm listener the button does nothing, not even dismiss.
    mTvConfirm.setOnClickListener(v -> {
      if (mOnConfirmListener != null) {
        mOnConfirmListener.onDialogClick(LocationDialog.this);
      }
    });
  }

  private void initView() {
    // An empty title hides the title view; the other texts are set even when empty.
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

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style must be set here, before the dialog is created, for it to apply.
    setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder);
  }

  @Nullable
  @Override public View onCreateView(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Removes the window title bar so only the inflated layout shows.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View v = inflater.inflate(R.layout.dialog_location_normal, container, false);
    findViews(v);
    initView();
    initListener();
    return v;
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      // 去除底层默认的背景色和间距
      window.setBackgroundDrawable(new ColorDrawable(0));
      WindowManager.LayoutParams attr = window.getAttributes();
      // 宽
      attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      // 高
      attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      // 遮罩层透明度
      attr.dimAmount = 0.5f;
      // 相对于父类的位置
      attr.gravity = Gravity.CENTER;
      window.setAttributes(attr);
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setWindowAnimations(R.style.CoupleCalenderDialog);
    }
  }

  public void setCancel(String cancel, NormalDialog.ClickListener onCancelListener) {
    if (!TextUtils.isEmpty(cancel)) {
      mCancelText = cancel;
    }
    mOnCancelListener = onCancelListener;
  }

  public void setConfirm(String confirm, NormalDialog.ClickListener onConfirmListener) {
    if (!TextUtils.isEmpty(confirm)) {
      mConfirmText = confirm;
    }
    mOnConfirmListener = onConfirmListener;
  }

  public void setContent(String content) {
    if (!TextUtils.isEmpty(content)) {
      mContentText = content;
    }
  }

  public void setTitle(String title) {
    if (!TextUtils.isEmpty(title)) {
      mTitleText = title;
    }
  }
}
