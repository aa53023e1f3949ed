package moment.video;

/**
 * Optional abilities of an ImInitCallback player, which YwVideoPlayer uses when its player has them.
 */
public final class PlayerExtensions {

    private PlayerExtensions() {
    }

    /** A player that joins the app's audio session once asked to (YwVideoPlayer.applyExtension). */
    public interface AudioSessionBase {
        void activate();
    }
}
