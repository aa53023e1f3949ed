/*
 * Bottom sheet that lists the bank channels of one withdraw account and reports the chosen one.
 * newDialog stores the type argument, onCreate reads it back into infoType, and loadData uses that
 * value to pick the primary or secondary account from AccountService. Picking a channel sends
 * message 40010020 carrying the channel and dismisses the dialog; the close icon only dismisses.
 */
package wallet.ui.dialog;

import account.AccountService;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.DialogSelectBankBinding;

import common.widget.YWAnimationDialogFragment;

import wallet.adapter.SelectBankAdapter;
import wallet.model.WithdrawAccountUIInfo;

public class SelectBankDialog extends YWAnimationDialogFragment {


    private DialogSelectBankBinding mViewBinding;
    /**
     * 0 selects the primary account; any other value selects the secondary one.
     */
    private int infoType = 0;

    public static void newDialog(FragmentActivity fragmentActivity, int type){
        if (fragmentActivity != null){
            SelectBankDialog selectBankDialog = new SelectBankDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("infoType",type);
            selectBankDialog.setArguments(bundle);
            selectBankDialog.show(fragmentActivity, "SelectAccountDialog");
        }
    }



    @Override
    public int getWindowAnimationStyle() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the arguments or the key are missing, infoType stays 0, which means the primary
            // account.
            infoType = getArguments().getInt("infoType",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mViewBinding = DialogSelectBankBinding.inflate(inflater, container, false);

        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Cancelable by back or by an outside touch; the window fills the width at the bottom with
        // a 0.4 dim.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.dimAmount = 0.4f;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        // Data and listeners are set before the superclass hook, relying on the binding from
        // onCreateView.
        loadData();
        initListener();
        super.onViewCreated(view,savedInstanceState);
    }

    private void initListener() {
        mViewBinding.ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }


    private void loadData() {
        WithdrawAccountUIInfo info;
        // Example: newDialog(activity, 1) gives infoType 1 and loads getSecondaryAccountInfo.
        if (infoType == 0){
            info = AccountService.INSTANCE.getPrimaryAccountInfo();
        }else {
            info = AccountService.INSTANCE.getSecondaryAccountInfo();
        }
        // With no account, or a null or empty channel list, no adapter is attached and the sheet
        // shows only its static layout.
        if (info!=null && info.getChannelInfo()!=null && info.getChannelInfo().size()>0){
            SelectBankAdapter adapter = new SelectBankAdapter(requireActivity());
            mViewBinding.rvWithdrawChannel.setAdapter(adapter);
            // The message is sent before dismissal, so receivers get the choice even though the
            // dialog closes right after.
            adapter.setListener(channel -> {
                MessageProxy.sendMessage(40010020,channel);
                dismissAllowingStateLoss();
            });
            adapter.replaceItems(info.getChannelInfo());
        }
    }
}
