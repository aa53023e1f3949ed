package app.avatar;

import android.view.View;

import call.matchgame.model.MatchGameMember;

/**
 * One seat of the match game (masked-ball) room: the big role in the middle (BigRoleView) or one of
 * the small roles who liked it (LittleRoleView). MatchGameUI drives every seat through this.
 */
public interface RoleView {

    /** Starts the dice animation; the number shows when it ends. */
    void playDiceAnimation(int diceValue);

    /** Stops and hides the dice. */
    void stopDiceAnimation();

    boolean isToolsShowing();

    /** Marks (or unmarks) the member who holds the speaking turn. */
    void setSpeakerHolder(boolean speakerHolder);

    /** The role image, the view the join and cast animations move. */
    View getRoleImageView();

    void hideCountdown();

    /** Starts or stops the bouncing bubble over the seat. */
    void setBubbleAnimationEnabled(boolean enabled);

    /** Seconds left to choose; a negative value hides the countdown. */
    void setCountdown(int countdown);

    MatchGameMember getMember();

    View getView();

    /** Hides the name, voice and dislike marks (the role is being cast off). */
    void hideContent();

    void setVoiceAnimating(boolean show);

    /** Shows the member's dislike mark as it now stands. */
    void refreshDislike();

    void showTools(boolean showDiamond);

    void hideTools();

    /** Empties the seat. */
    void reset();

    void setMember(MatchGameMember member);

    /** Shows the role image of the given state (0 normal, 2 liked, 3 cast off). */
    void setState(int state);
}
