/*
 * Shows a borderless, dimmed dialog with a title and a confirm button, both taken from a
 * CouplePetModel. The model is read only in onCreateView, so setModel must come before the dialog
 * is shown. Without a model, the layout's own text stays. onStart stretches the window to the full
 * screen width, wraps its height and centres it.
 */
package couple.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialogFragment;

import couple.model.CouplePetModel;

/**
 * 情侣宠物对话框
 */
public class CouplePetDialog extends YWDialogFragment {
    private TextView mTvTitle;
    private Button mBtConfirm;
    private CouplePetModel mCouplePetModel;
    private ConfirmListener mOnConfirmListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the borderless theme applies to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_cp_pet, container);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mBtConfirm = (Button) rootView.findViewById(R.id.bt_confirm);
        // Without a model the title and button keep the layout's default text.
        if (mCouplePetModel != null) {
            mTvTitle.setText(mCouplePetModel.getTitle());
            mBtConfirm.setText(mCouplePetModel.getConfirmText());
        }
        mBtConfirm.setOnClickListener(v -> {
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();

            // Full width and wrapped height override the dialog's default window size.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.5f;
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }
    }

    public void setModel(CouplePetModel couplePetModel) {
        // Changing the model after the view exists does not refresh the shown text.
        mCouplePetModel = couplePetModel;
    }

    public void setOnConfirmListener(ConfirmListener listener) {

    }

    public interface ConfirmListener {
    }
}
