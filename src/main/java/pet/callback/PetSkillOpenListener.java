package pet.callback;

/**
 * Told when a pet skill was opened (used) from the skill dialog, so the skill view can refresh.
 */
public interface PetSkillOpenListener {
    void onSkillOpened();
}
