/*
 * Receives each pet skill timer update as one data object.
 */
package pet.callback;

import pet.model.PetSkillTimerData;

public interface PetSkillTimerCallback {
    void onSkillTimerUpdate(PetSkillTimerData timerData);
}
