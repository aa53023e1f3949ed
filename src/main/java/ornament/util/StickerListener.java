/*
 * Called with a version number and an item list when stickers change.
 */
package ornament.util;

import java.util.List;

public interface StickerListener {

    void onStickersChanged(int version, List items);

}
