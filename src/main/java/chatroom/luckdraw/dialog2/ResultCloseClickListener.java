/*
 * Handles the confirm-step close button. With nothing selected it just dismisses the dialog.
 * Otherwise it sends the selected reward to LuckyDrawSuperManager.harvestReward, and on its
 * callback hides the confirm row and starts the dialog's exit animation, which dismisses it.
 */
package chatroom.luckdraw.dialog2;

import android.view.View;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.databinding.DialogLuckdrawSuperResultBinding;

import app.chatroom.manager.LuckyDrawSuperManager;

import kotlin.Unit;

class ResultCloseClickListener extends OnSingleClickListener {


    final DialogLuckdrawSuperResultBinding binding;
    final LuckDrawSuperResultDialog owner;

    ResultCloseClickListener(LuckDrawSuperResultDialog owner, int milliseconds, DialogLuckdrawSuperResultBinding binding) {
        super(milliseconds);
        this.owner = owner;
        this.binding = binding;
    }

    private void hideStep2(DialogLuckdrawSuperResultBinding binding) {
        binding.llCloseStep2.setVisibility(View.GONE);
        owner.playRevealAnimationFor(binding);
    }

    /**
     * The Boolean isn't checked, so the exit runs after success and failure alike; null is
     * returned to satisfy the Kotlin Unit signature.
     */
    private Unit onSelectionConfirmed(DialogLuckdrawSuperResultBinding binding, Boolean success) {
        Dispatcher.runOnUiThread(() -> hideStep2(binding));
        return null;
    }

    @Override
    public void onSingleClick(View v) {
        if (owner.adapter.getSelectedReward() == null) {
            owner.dismiss();
            return;
        }
        LuckyDrawSuperManager.INSTANCE.harvestReward(owner.adapter.getSelectedReward(), (it) -> {return onSelectionConfirmed(binding, it);});
    }


}
