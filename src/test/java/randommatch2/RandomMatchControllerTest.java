/*
 * Exercises the random-match invite and game timers through the controller's static calls. setUp
 * registers a main-looper handler on four message ids that records each message's what. tearDown
 * unregisters it and clears all matches, because the timer caches outlive each test. Every test
 * starts an invite whose countdown is given in seconds, advances the main looper's clock, and
 * reads the latest timer event from MatchTimerCache and GameTimerCache.
 */
package randommatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import java.util.ArrayList;
import java.util.List;
import message.c2c.model.ChatRandomMatchTimerEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import randommatch.timer.RandomMatchTimerController;

/**
 * The game invite of a random-match chat: its countdown runs in seconds the server gives, a second invite waits
 * while one counts down, and cancelling ends both the invite and the game timers.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchControllerTest {

    /**
     * Peer user id, which is also the key both timer caches are read with.
     */
    private static final int PEER = 7701;
    private final List<Integer> messages = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // add always returns true, so true && false makes the callback return false, and Handler
        // then runs its own handleMessage as well.
        handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what) && false);
        MessageProxy.register(new int[] {40720004, 40720005, 40720008, 40720009}, handler);
    }

    @After
    public void tearDown() {
        // Uses the same id array as setUp, so the handler leaves exactly the ids it joined.
        MessageProxy.unregister(new int[] {40720004, 40720005, 40720008, 40720009}, handler);
        RandomMatchController.clearAllMatches();
    }

    /**
     * The flow's current value wraps the event, so a second getValue reaches it.
     */
    private ChatRandomMatchTimerEvent event(RandomMatchTimerController timer) {
        return timer.getEventFlow().getValue().getValue();
    }

    @Test
    public void inviteCountsDownInSecondsAndReturnsToPendingWhenItRunsOut() {
        // The master id comes first, which makes this the master's own invite, hence isMyOpenGame
        // below; 30 is in seconds.
        RandomMatchController.startMatchInvite(MasterManager.getMasterId(), PEER, 30, 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RandomMatchTimerController timer = MatchTimerCache.INSTANCE.getTimer(PEER);
        assertNotNull(timer);
        assertNotNull(GameTimerCache.getTimer(PEER));
        ChatRandomMatchTimerEvent running = event(timer);
        assertEquals(ChatRandomMatchTimerEvent.GAME_STATE_PROGRESS, running.getState());
        assertEquals(PEER, running.getUserId());
        assertTrue(running.isMyOpenGame());
        // Thirty seconds become 30000 ms. After one idled second the countdown must lie above
        // 27000 and at or below 30000.
        assertTrue(String.valueOf(running.getCountdown()), running.getCountdown() > 27000 && running.getCountdown() <= 30000);
        assertTrue(messages.contains(40720005));
        assertTrue(messages.contains(40720004));

        // Another 30 s of idle time runs the countdown out, which turns the event back to pending.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ChatRandomMatchTimerEvent.GAME_STATE_PENDING, event(timer).getState());
    }

    @Test
    public void secondInviteWaitsWhileTheFirstCountsDown() {
        // The peer comes first, so this invite belongs to the peer, which shows below as
        // isMyOpenGame false.
        RandomMatchController.startMatchInvite(PEER, MasterManager.getMasterId(), 30, 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        messages.clear();
        // A 60-second invite arriving mid-countdown posts no message, and the countdown stays at
        // or below 30000 ms, so the first invite keeps running.
        RandomMatchController.startMatchInvite(PEER, MasterManager.getMasterId(), 60, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(messages.isEmpty());
        ChatRandomMatchTimerEvent running = event(MatchTimerCache.INSTANCE.getTimer(PEER));
        assertEquals(false, running.isMyOpenGame());
        assertTrue(running.getCountdown() <= 30000);
    }

    @Test
    public void cancelEndsTheInviteAndTheGameTimer() {
        RandomMatchController.startMatchInvite(MasterManager.getMasterId(), PEER, 30, 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RandomMatchTimerController timer = MatchTimerCache.INSTANCE.getTimer(PEER);
        messages.clear();

        // Cancelling must remove both cache entries, return the event to pending and post the
        // cancel message id.
        RandomMatchController.cancelMatch(PEER);
        ShadowLooper.idleMainLooper();
        assertNull(MatchTimerCache.INSTANCE.getTimer(PEER));
        assertNull(GameTimerCache.getTimer(PEER));
        assertEquals(ChatRandomMatchTimerEvent.GAME_STATE_PENDING, event(timer).getState());
        assertTrue(messages.contains(40720009));
        // Sixteen minutes of idle time would fire any timer still scheduled; the state staying
        // pending shows that none survived the cancel.
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(ChatRandomMatchTimerEvent.GAME_STATE_PENDING, event(timer).getState());
    }
}
