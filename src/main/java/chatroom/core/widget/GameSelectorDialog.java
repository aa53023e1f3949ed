/*
 * Shows a dialog for picking the dice or roulette game and reports the choice to an optional
 * listener. The constructor inflates the layout and then wires the clicks. Just before wiring,
 * each game's "new" badge is made visible while its PrefsStore flag is still false. Picking a game
 * passes it to the listener, sets that flag to true so the badge stays hidden on later openings,
 * and dismisses. The close button only dismisses.
 */
package chatroom.core.widget;

import android.content.Context;
import android.view.View;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import app.prefs.PrefsStore;

public class GameSelectorDialog extends YWBaseDialog {

    public interface GameSelectListener {
        void onGameSelected(GameType type, View gameItem);
    }

    public GameSelectorDialog(Context context, GameSelectListener listener) {
        super(context, R.style.BaseDialogStyle);
        // The layout must be set before setupListeners, because that method finds the item views
        // by id.
        setContentView(R.layout.dialog_select_game);
        setupListeners(listener);
    }

    private void setupListeners(GameSelectListener listener) {
        updateNewBadges();
        findViewById(R.id.rl_dialog_game_selector_winner).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A null listener is allowed; the flag is still set and the dialog still closes.
                if (listener != null) {
                    listener.onGameSelected(GameType.ROULETTE, v);
                }
                if (!PrefsStore.isRouletteGameNew()) {
                    PrefsStore.setRouletteGameNew(true);
                }
                dismiss();
            }
        });

        findViewById(R.id.rl_dialog_game_selector_dice).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onGameSelected(GameType.DICE, v);
                }

                if (!PrefsStore.isRollDiceGameNew()) {
                    PrefsStore.setRollDiceGameNew(true);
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

    /**
     * The flags are read once, while the dialog is built. Picking a game does not change the
     * badges on the dialog that is already open.
     */
    private void updateNewBadges() {
        if (!PrefsStore.isRollDiceGameNew()) {
            findViewById(R.id.iv_roll_dice_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_roll_dice_new).setVisibility(View.GONE);
        }

        if (!PrefsStore.isRouletteGameNew()) {
            findViewById(R.id.iv_roulette_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_roulette_new).setVisibility(View.GONE);
        }

    }


    /**
     * This dialog only ever sends DICE and ROULETTE; the other constants are not produced here.
     */
    public enum GameType {
        DICE,  // 骰子
        ROULETTE,  // 转盘
        SLOTS,
        HORSE,
        DRAW_GUESS,
    }
}
