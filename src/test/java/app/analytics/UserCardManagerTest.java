/*
 * Loads user cards through UserCardManager.loadCard and checks two things: which
 * "reqId:resultCode" entries reach the callback, and what the cache holds afterwards. Each test
 * first sets the master's online flag and then loads a card id. Where the server would reply, the
 * test passes JSON straight to UserCardResponse.onQueryUserCard, so the reply lands on the card
 * object that loadCard already returned. Before each test, setUp initializes, in order, the app
 * context, the transaction manager, the master user id and the database.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import api.cpp.response.UserCardResponse;
import app.context.AppContext;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.base.db.DbCommon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card cache: what a load answers at once, and how the server's answer reaches the cached card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCardManagerTest {

    /**
     * Logs each callback as "reqId:resultCode" or "reqId:timeout", in call order, so a test can
     * compare the whole sequence with a single list.
     */
    static class Answers implements Callback<UserCard> {
        final List<String> got = new ArrayList<>();
        UserCard card;

        @Override
        public void onCallback(int reqId, int resultCode, UserCard data) {
            got.add(reqId + ":" + resultCode);
            // Each callback overwrites this field, so null here means the last callback carried no
            // card.
            card = data;
        }

        @Override
        public void onTimeout(int reqId) {
            got.add(reqId + ":timeout");
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        TransactionManager.Config config = new TransactionManager.Config();
        config.SessionPoolCapacity = 16;
        config.UserLocalThread = false;
        TransactionManager.init(config);
        // User id 1 matches the id given to DbCommon below, so the opened database belongs to this
        // user.
        MasterManager.getMaster().setUserId(1);
        DatabaseManager.init(new DbCommon(app, 1, new ArrayList<>()));
    }

    @Test
    public void offlineLoadAnswersWithoutACard() {
        // While offline, the test expects loadCard to hand back a placeholder card at once (card
        // type 2), and the callback to get -1 with no card.
        MasterManager.setUserOnline(false);
        Answers answers = new Answers();
        UserCard cached = UserCardManager.loadCard(301, answers, true, false);
        assertEquals(2, cached.getCardType());
        assertEquals(List.of("301:-1"), answers.got);
        assertNull(answers.card);
    }

    @Test
    public void answeredQueryFillsTheCachedCardInPlace() {
        MasterManager.setUserOnline(true);
        Answers answers = new Answers();
        UserCard cached = UserCardManager.loadCard(302, answers, true, false);
        // The reply carries result 0 and a _beQueryID of 302, the same id loaded above, and the
        // test expects it to complete that load with code 0.
        UserCardResponse.onQueryUserCard(0, "{\"_beQueryID\":302,\"_name\":\"Lin\",\"_gender\":2,"
                + "\"_birthday\":19990101,\"_propertyToken\":8,\"_voiceIntro\":0}");
        assertEquals(List.of("302:0"), answers.got);
        // assertSame checks that the cache still holds the very object loadCard returned, filled
        // in place, with its type changed from the placeholder 2 to 0.
        assertSame(cached, UserCardManager.getCard(302));
        assertEquals(0, cached.getCardType());
        assertEquals("Lin", UserCardManager.getUserName(302));
        // The reply supplied a name, a gender and a birthday, and the test expects these to make
        // the profile count as complete.
        assertEquals(true, UserCardManager.isProfileComplete(cached));
    }

    @Test
    public void freshCardAnswersFromTheCacheAndAFailedQueryEndsWithoutOne() {
        MasterManager.setUserOnline(true);
        // With a null callback, this load only starts the query that the next line answers, which
        // fills the cache for id 303.
        UserCardManager.loadCard(303, null, true, false);
        UserCardResponse.onQueryUserCard(0, "{\"_beQueryID\":303,\"_name\":\"Ana\",\"_propertyToken\":1,\"_voiceIntro\":0}");
        Answers fresh = new Answers();
        // The third argument is false and the card is already filled, so the test expects -2
        // straight from the cache.
        UserCardManager.loadCard(303, fresh, false, false);
        assertEquals(List.of("303:-2"), fresh.got);

        Answers failed = new Answers();
        UserCardManager.loadCard(303, failed, true, false);
        // A reply with result code 1 ends this load with -1, and the name from the earlier
        // successful reply stays in the cache.
        UserCardResponse.onQueryUserCard(1, "{\"_beQueryID\":303}");
        assertEquals(List.of("303:-1"), failed.got);
        assertEquals("Ana", UserCardManager.getUserName(303));
    }
}
