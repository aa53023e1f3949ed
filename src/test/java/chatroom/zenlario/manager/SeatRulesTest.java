/*
 * Builds a new SeatManager for each test and feeds it member lists, seat locks and lock requests
 * directly, with no room screen. Members come from seated(), lock checks use UserCards from
 * card(), and each test reads back seat lookups, the types of the created locks or the lock menu
 * entries.
 */
package chatroom.zenlario.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MemberWealthInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.model.seatlock.AllSeatLock;
import chatroom.core.model.seatlock.LockCondition;
import chatroom.core.model.seatlock.PasswordSeatLock;
import cn.velmeria.common.torvedor.base.model.UserCard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seats of a room: who sits where, which seat is free, and what a seat lock lets through. */
@RunWith(RobolectricTestRunner.class)
public class SeatRulesTest {

    private SeatManager seats;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        seats = new SeatManager();
    }

    /**
     * Builds a member sitting at the given seat; each one carries an all-zero MemberWealthInfo.
     */
    private static MemberInfo seated(int userId, int seat) {
        MemberInfo member = new MemberInfo();
        member.setUserId(userId);
        member.setUserSeat(seat);
        member.setMemberWealthInfo(new MemberWealthInfo(0, 0, 0));
        return member;
    }

    private static UserCard card(int userId, int gender) {
        UserCard card = new UserCard(userId);
        card.setGenderType(gender);
        return card;
    }

    @Test
    public void freeSeatSkipsTakenAndLockedSeats() {
        List<MemberInfo> members = new ArrayList<>();
        members.add(seated(100, 1));
        members.add(seated(101, 2));
        seats.setSeatMembers(members);
        seats.putSeatLock(3, new AllSeatLock());
        // Seats 1 and 2 are taken and seat 3 is locked for all, so 4 is the first seat offered;
        // seat 0 is empty here but is not returned.
        assertEquals(4, seats.findFreeSeat());

        assertEquals(2, seats.findSeatByUser(101));
        assertEquals(-1, seats.findSeatByUser(555));
    }

    @Test
    public void aUserWithNoSeatLeavingEmptiesNoSeat() {
        List<MemberInfo> members = new ArrayList<>();
        members.add(seated(2002, 0));
        members.add(seated(3003, 1));
        seats.setSeatMembers(members);

        // The 0 here means no seat was emptied, even though 0 is also a seat number; the next
        // lines confirm the member at seat 0 is still seated.
        assertEquals(0, seats.removeFromSeat(555));
        assertEquals(2002, seats.getSeatMember(0).getUserId());
        assertEquals(3003, seats.getSeatMember(1).getUserId());
    }

    @Test
    public void fullRoomHasNoFreeSeat() {
        List<MemberInfo> members = new ArrayList<>();
        for (int seat = 1; seat <= 10; seat++) {
            members.add(seated(200 + seat, seat));
        }
        seats.setSeatMembers(members);
        // With seats 1 through 10 all filled, findFreeSeat finds nothing and returns -1.
        assertEquals(-1, seats.findFreeSeat());
    }

    @Test
    public void seatLockFromTheServerLetsOnlyItsPeopleThrough() {
        // createSeatLock takes the lock type, a user id and a password; the female lock admits a
        // card of gender type 2 and turns away gender type 1.
        ASeatLock female = seats.createSeatLock(ASeatLock.LockState.ONLY_FEMALE.getType(), 0, null);
        assertTrue(female.matchCondition(2, card(1, 2)));
        assertFalse(female.matchCondition(2, card(1, 1)));

        ASeatLock oneUser = seats.createSeatLock(ASeatLock.LockState.SPECIFIED_ID.getType(), 42, null);
        assertTrue(oneUser.matchCondition(2, card(42, 1)));
        assertFalse(oneUser.matchCondition(2, card(43, 1)));
        // An id lock made with -1 admits no one, not even a card whose id is also -1.
        assertFalse(seats.createSeatLock(ASeatLock.LockState.SPECIFIED_ID.getType(), -1, null).matchCondition(2, card(-1, 1)));

        // With a password the result is a PasswordSeatLock, whose matchCondition admits no card;
        // with a null password the same type gives an AllSeatLock instead.
        ASeatLock password = seats.createSeatLock(ASeatLock.LockState.USE_PASSWORD.getType(), 0, "9f3c");
        assertTrue(password instanceof PasswordSeatLock);
        assertFalse(password.matchCondition(2, card(1, 2)));
        assertTrue(seats.createSeatLock(ASeatLock.LockState.USE_PASSWORD.getType(), 0, null) instanceof AllSeatLock);
    }

    @Test
    public void lockMenuOffersPasswordChangeOnlyOnPasswordLockedSeats() {
        // For a seat locked with a password, the menu starts with changing the password and then
        // unlocking.
        List<LockCondition> locked = seats.getLockConditions(RuntimeEnvironment.getApplication(), true, new PasswordSeatLock("x"));
        assertEquals(ASeatLock.LockState.CHANGE_PASSWORD, locked.get(0).getLockState());
        assertEquals(ASeatLock.LockState.UNLOCK, locked.get(1).getLockState());

        List<LockCondition> open = seats.getLockConditions(RuntimeEnvironment.getApplication(), false, null);
        assertEquals(ASeatLock.LockState.USE_PASSWORD, open.get(0).getLockState());
        // An open seat's menu starts with setting a password and has exactly one entry fewer than
        // the locked seat's menu.
        assertEquals(locked.size() - 1, open.size());
    }
}
