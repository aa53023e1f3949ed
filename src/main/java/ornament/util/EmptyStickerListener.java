/*
 * A StickerListener that ignores every sticker change.
 */
package ornament.util;

import java.util.List;

public class EmptyStickerListener implements StickerListener {
    @Override
    public void onStickersChanged(int stickerVersion, List stickers) {

    }
}
