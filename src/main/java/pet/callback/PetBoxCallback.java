/*
 * Receives a pet box's reward and a notice that the box closed.
 */
package pet.callback;

import pet.model.PetBoxReward;

public interface PetBoxCallback {
    void onRewardReceived(PetBoxReward reward);
    void onBoxClosed();
}
