/*
 * Builds a MeetCardQueue with a null first argument and a listener that does nothing, then feeds
 * it two callbacks of one card each. An updated user card for the first card's user must still
 * reach that card after the second callback. The card helper fills every field except the user id
 * and name with zero, empty or null values.
 */
package meet.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import meet.model.MeetCard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The queue of meet cards: a profile update reaches the card of that user while it is on screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetCardQueueTest {

    private static MeetCard card(int userId, String name) {
        UserCard userCard = new UserCard(userId);
        userCard.setUserName(name);
        return new MeetCard(userId, MeetCard.CARD_TYPE_EXPECT, userCard, new UserHonor(), 0, 0L, "", 0L, 0, 0, 0, null);
    }

    private static List<MeetCard> listOf(MeetCard card) {
        List<MeetCard> list = new ArrayList<>();
        list.add(card);
        return list;
    }

    @Test
    public void visibleCardIsStillUpdatedAfterARefresh() {
        MeetCardQueue queue = new MeetCardQueue(null, new MeetCardQueue.OnCardListener() {
            @Override public void onRefreshed() {}
            @Override public void onMoreLoaded() {}
        });
        MeetCard shown = card(101, "Ann");
        // The first callback's card is taken out with getItem(false) before the next callback
        // arrives.
        queue.onCallback(1, 0, listOf(shown));
        assertSame(shown, queue.getItem(false));
        // A second callback with the same first two arguments brings a card for a different user.
        queue.onCallback(1, 0, listOf(card(102, "Bob")));

        UserCard update = new UserCard(101);
        update.setUserName("Anna");
        // updateCard must return the very card object taken out earlier, with its name changed in
        // place.
        assertSame(shown, queue.updateCard(update));
        assertEquals("Anna", shown.getUserCard().getUserName());
    }
}
