package ornament.tracker;

import java.util.HashSet;
import java.util.Set;

import logging.Logger2;

/**
 * Keeps, for the running session, which sticker packs the user came to own (the sticker details
 * screen marks them) and which packs the emoji panel has opened, and writes each first record to
 * the log file, so a pack bought and then used can be followed.
 */
public final class StickerTracker {

    private static final String TAG = "StickerTracker";

    private static final StickerTracker INSTANCE = new StickerTracker();

    private final Set<Integer> ownedPacks = new HashSet<>();
    private final Set<Integer> openedGroups = new HashSet<>();

    private StickerTracker() {
    }

    public static StickerTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A pack is recorded once per session; later marks of the same pack are ignored.
     */
    public synchronized void markOwned(int pkgId) {
        if (ownedPacks.add(pkgId)) {
            Logger2.log(TAG, "owned pack " + pkgId, true);
        }
    }

    /**
     * Called when the emoji panel loads a pack's page. The log line tells whether the pack was
     * marked owned earlier in this session.
     */
    public synchronized void trackGroup(int groupId) {
        if (openedGroups.add(groupId)) {
            Logger2.log(TAG, "opened pack " + groupId + (ownedPacks.contains(groupId) ? " (owned this session)" : ""), true);
        }
    }
}
