/*
 * Shows a dialog listing four lucky games: paradise, slots, horse and tiger slot. The picked game
 * goes to an optional listener, then the dialog closes. The window background is made transparent,
 * so only the inflated layout shows. Badges are set once, while the clicks are wired. Slots and
 * horse badges show while their UserSettings flag is false. The tiger badge shows until the tiger
 * slot has been opened. The paradise badge shows while LuckyDrawManager reports a lottery in
 * progress. Picking slots, horse or tiger records that in UserSettings, so its badge stays hidden
 * next time; paradise records nothing.
 */
package chatroom.core.widget;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import app.chatroom.manager.LuckyDrawManager;
import app.chatroom.room.ChatRoomManager;
import app.prefs.UserSettings;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

public class LuckyGameSelectorDialog extends YWBaseDialog {

    public interface LuckyGameSelectListener {
        void onLuckyGameSelected(LuckyGameType type, View gameItem);
    }

    public LuckyGameSelectorDialog(Context context, LuckyGameSelectListener listener) {
        super(context, R.style.BaseDialogStyle);
        Window wd = getWindow();
        if (wd != null) {
            // A ColorDrawable with color 0 is fully transparent, which drops the default dialog
            // background behind the layout.
            wd.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.dialog_select_lucky_game);
        setupListeners(listener);
    }

    /**
     * Badges are set before any click handler exists, so they reflect the stored state at the
     * moment the dialog opens.
     */
    private void setupListeners(LuckyGameSelectListener listener) {
        updateNewBadges();
        findViewById(R.id.rl_dialog_game_selector_paradise).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onLuckyGameSelected(LuckyGameType.PARADISE, v);
                }
                dismiss();
            }
        });

        findViewById(R.id.rl_dialog_game_selector_slot).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onLuckyGameSelected(LuckyGameType.SLOTS, v);
                }
                if (!UserSettings.isSlotsGameNew()) {
                    UserSettings.setSlotsGameNew(true);
                }
                dismiss();
            }
        });

        findViewById(R.id.rl_dialog_game_horse).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (listener != null) {
                    listener.onLuckyGameSelected(LuckyGameType.HORSE, v);
                }

                if (!UserSettings.isSelvoVexGameNew()) {
                    UserSettings.setSelvoVexGameNew(true);
                }
                dismiss();
            }
        });
        // The tiger item is forced visible here, whatever its visibility in the layout.
        findViewById(R.id.rl_dialog_game_tiger).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_dialog_game_tiger).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reports a statistic with the current room id cast to int. This needs
                // ChatRoomManager to have a current room when the item is tapped.
                StatisticsReporter.report(347, (int) ChatRoomManager.getRoom().getId());
                UserSettings.setTigerSlotOpened();
                // The tiger badge is hidden at once. The slots and horse badges only change the
                // next time the dialog is built.
                findViewById(R.id.iv_tiger_new).setVisibility(View.GONE);
                if (listener != null) {
                    listener.onLuckyGameSelected(LuckyGameType.TIGER_SLOT, v);
                }

                dismiss();
            }
        });

        findViewById(R.id.iv_select_game_dialog_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    private void updateNewBadges() {

        findViewById(R.id.iv_tiger_new).setVisibility(!UserSettings.isTigerSlotOpened() ? View.VISIBLE : View.GONE);

        if (!UserSettings.isSlotsGameNew()) {
            findViewById(R.id.iv_slot_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_slot_new).setVisibility(View.GONE);
        }

        if (!UserSettings.isSelvoVexGameNew()) {
            findViewById(R.id.iv_horse_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_horse_new).setVisibility(View.GONE);
        }

        // This badge follows live lottery state rather than a stored flag, so tapping paradise
        // never hides it.
        if (LuckyDrawManager.getInstance().isLotteryStarted()) {
            findViewById(R.id.iv_paradise_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_paradise_new).setVisibility(View.GONE);
        }
    }

    public enum LuckyGameType {
        PARADISE,
        SLOTS,
        HORSE,
        TIGER_SLOT,
    }
}
