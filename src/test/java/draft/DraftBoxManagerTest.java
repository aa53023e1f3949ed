/*
 * Drives the DraftBoxManager singleton through saveDraft and deleteDraft and inspects its draft
 * map directly. The map is keyed by peer id and kind, as in "42_1" for peer 42 and kind 1.
 */
package draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import booter.BehindTheGuard;
import chat.message.ChatListItem;
import message.model.DraftBoxData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a chat leaves behind when closed with text in its box: one draft per peer and kind. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxManagerTest {

    private DraftBoxManager drafts;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        drafts = DraftBoxManager.Companion.getInstance();
        // The instance is shared across tests, so its map is emptied first.
        drafts.getDrafts().clear();
    }

    @Test
    public void textIsKeptPerPeerAndBlankTextDropsTheDraft() {
        drafts.saveDraft(1, 42, "hello", null, null);
        drafts.saveDraft(1, 43, "hi", null, null);
        // A second save for the same peer and kind replaces the text instead of adding an entry,
        // leaving two drafts.
        drafts.saveDraft(1, 42, "hello again", null, null);
        assertEquals(2, drafts.getDrafts().size());
        assertEquals("hello again", drafts.getDrafts().get("42_1").getMsg());

        // Whitespace-only text removes the existing draft, for that peer only.
        drafts.saveDraft(1, 42, "   ", null, null);
        assertFalse(drafts.getDrafts().containsKey("42_1"));
        assertTrue(drafts.getDrafts().containsKey("43_1"));
    }

    @Test
    public void noPeerNoDraft() {
        // Peer id 0 stores nothing.
        drafts.saveDraft(1, 0, "hello", null, null);
        assertTrue(drafts.getDrafts().isEmpty());
    }

    @Test
    public void onlyChangedTextMovesTheDraftsTime() {
        drafts.saveDraft(1, 42, "hello", null, null);
        DraftBoxData draft = drafts.getDrafts().get("42_1");
        // The time is forced to 1 so that any update shows as a larger value.
        draft.setLastUpdateTime(1L);
        // The same text again leaves the time at 1.
        drafts.saveDraft(1, 42, "hello", null, null);
        assertEquals(1L, draft.getLastUpdateTime());
        drafts.saveDraft(1, 42, "hello!", null, null);
        assertTrue(draft.getLastUpdateTime() > 1L);
    }

    @Test
    public void deletingAConversationDeletesItsDraft() {
        drafts.saveDraft(1, 42, "to a friend", null, null);
        drafts.saveDraft(3, 10002, "to the official account", null, null);

        drafts.deleteDraft(new ChatListItem(1, 42));
        assertFalse(drafts.getDrafts().containsKey("42_1"));
        // This item has kind 5, yet it removes the draft saved under kind 3 for peer 10002, so
        // deletion does not match on the saved kind alone.
        drafts.deleteDraft(new ChatListItem(5, 10002));
        assertTrue(drafts.getDrafts().isEmpty());
    }
}
