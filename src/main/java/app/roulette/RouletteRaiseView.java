/*
 * Contract for a roulette raise view: it binds the raise members and count, shows the win coin,
 * plays or resets the raise animation, and reports raises to a registered listener.
 */
package app.roulette;

import android.view.View;

import java.util.List;

public interface RouletteRaiseView {
    void setRaiseMember(List raiseMember);
    List getAvatarViews();
    Integer getRaiseCount();
    void setRaiseCount(Integer raiseCount);
    View getGoldCoinView();
    void playRaiseAnimation();
    void setWinCoin(int winCoin);
    void resetRaise();
    void setOnRouletteRaiseListener(OnRouletteRaiseListener onRouletteRaiseListener);
}
