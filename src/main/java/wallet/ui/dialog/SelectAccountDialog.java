/*
 * Bottom sheet that lists the user's withdraw accounts and lets them pick one. showDialog creates
 * and shows it, and onCreateView inflates the binding and registers a main-looper handler for
 * message 40010017. onViewCreated fills the list and wires the close icon, and onDestroyView
 * removes pending messages and unregisters the same handler. Choosing an entry that has a bound
 * account makes it the only selected entry, stores it in AccountService and broadcasts 40010019. A
 * later 40010017 rebuilds the list from AccountService.
 */
package wallet.ui.dialog;

import account.AccountService;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import cn.velmeria.pengpeng.databinding.DialogSelectAccountBinding;

import common.widget.YWAnimationDialogFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import wallet.adapter.WithdrawChannelAdapter;
import wallet.model.WithdrawAccountUIInfo;

public class SelectAccountDialog extends YWAnimationDialogFragment {
    private final int[] messages = new int[]{
            40010017
    };

    private DialogSelectAccountBinding mViewBinding;

    /**
     * Created with the fragment, so the handler registered in onCreateView is the same one
     * unregistered in onDestroyView.
     */
    private final Handler mHandler = new MessageHandler(this);


    @Override
    public int getWindowAnimationStyle() {
        return R.style.BottomDialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mViewBinding = DialogSelectAccountBinding.inflate(inflater, container, false);

        MessageProxy.register(messages, mHandler);

        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped before unregistering, so no reload reaches a dialog whose
        // views are gone.
        mHandler.removeCallbacksAndMessages(null);
        MessageProxy.unregister(messages, mHandler);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Full-width, content-height window pinned to the bottom with a 0.4 dim behind it.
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
        // loadData and initListener run before the superclass hook, using the binding set in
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
        List<WithdrawAccountUIInfo> list = AccountService.INSTANCE.getWithdrawAccounts();
        // With a null or empty account list nothing is attached, so on a reload any adapter
        // attached earlier stays in place.
        if (list!=null && list.size()>0){
            WithdrawChannelAdapter adapter = new WithdrawChannelAdapter(requireActivity());
            mViewBinding.rvWithdrawChannel.setAdapter(adapter);
            adapter.setListener(info -> {
                // Taps on entries without a bound account are ignored, so selection, storage and
                // broadcast are all skipped.
                if (info.getBindAccount() == null)
                    return;
                for (WithdrawAccountUIInfo withdrawAccountUIInfo : list) {
                    // Reference comparison: only the tapped object from this list becomes selected
                    // and every other entry is cleared; for example, tapping the second of three
                    // leaves only it selected.
                    if (withdrawAccountUIInfo == info){
                        withdrawAccountUIInfo.setSelect(true);
                    }else {
                        withdrawAccountUIInfo.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                AccountService.INSTANCE.setSelectedAccount(info);
                MessageProxy.sendEmptyMessage(40010019);
            });
            // Each load creates a new adapter, so a reload replaces the old one rather than
            // updating it.
            adapter.replaceItems(list);
        }
    }

    public static void showDialog(FragmentActivity fragmentActivity){
        if (fragmentActivity != null){
            SelectAccountDialog selectAccountDialog = new SelectAccountDialog();
            Bundle bundle = new Bundle();
            selectAccountDialog.setArguments(bundle);
            selectAccountDialog.show(fragmentActivity, "SelectAccountDialog");
        }
    }

    /**
     * Static with a weak reference, so queued messages don't keep a dismissed dialog alive;
     * messages that arrive after it is collected are ignored.
     */
    private static class MessageHandler extends Handler {
        WeakReference<SelectAccountDialog> dialogRef;

        public MessageHandler(SelectAccountDialog selectAccountDialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference<>(selectAccountDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectAccountDialog selectAccountDialog = dialogRef.get();
            if (selectAccountDialog == null)
                return;
            switch (msg.what) {
                case 40010017:
                    reloadData(selectAccountDialog);
                    break;
                default:
                    break;
            }
        }

    }

    private static void reloadData(SelectAccountDialog selectAccountDialog) {
        selectAccountDialog.loadData();
    }
}
