/*
 * A centered uploading dialog that shows a fixed title, a percent text and a close control that
 * dismisses it. Callers push progress through updateProgress, which always posts the text change
 * to the UI thread. A value set before the view exists is stored but not shown, and onCreateView
 * resets the display to 0%.
 */
package common.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

public class UploadingDialog extends YWDialogFragment implements View.OnClickListener {

    private TextView mTextView;
    private View mCloseView;
    private TextView mProgressText;
    private int mProgressValue;
    CancelListener mOnCancelListener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.waiting_dialog_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title is set once here, and the percent text starts at 0%.
        View rootView = inflater.inflate(R.layout.ui_uploading_dialog, container);
        if (rootView != null) {
            mTextView = rootView.findViewById(R.id.waiting_dialog_message);
            mCloseView = rootView.findViewById(R.id.waiting_dialog_close);
            mProgressText = rootView.findViewById(R.id.uploading_progress_text);
            mTextView.setText(R.string.vst_string_file_uploading_title);
            mCloseView.setOnClickListener(this);
            updateProgress(0);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    public void updateProgress(int percent) {
        // An unchanged percent is skipped except at 0. This lets the call from onCreateView show
        // 0% even though the field already starts at 0, while calling with 40 twice updates the
        // text only once.
        if (mProgressValue != percent || mProgressValue == 0) {
            mProgressValue = percent;
            if (mProgressText != null) {
                Dispatcher.runOnUiThread(() -> mProgressText.setText(percent + "%"));
            }
        }
    }

    public void setOnCancelListener(CancelListener cancelListener) {

    }

    public interface CancelListener {

    }
}
