package monster;

import message.model.GiftNotifyData;

/**
 * Told by the monster views when the strike animation of a monster gift has ended (played out, or
 * cut off because the view lost its owner or the connection), so the gift queue can move on.
 */
public interface MonsterAnimationListener {

    void onMonsterStrikeEnd(GiftNotifyData gift);
}
