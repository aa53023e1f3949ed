/*
 * Declares one callback that receives a RouletteRaise object when a roulette raise is reported.
 */
package app.roulette;

import chatroom.americanroulette.model.RouletteRaise;

public interface OnRouletteRaiseListener {
    void onRouletteRaise(RouletteRaise rouletteRaise);
}
