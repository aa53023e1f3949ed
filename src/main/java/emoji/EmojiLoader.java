/*
 * Turns a DynamicEmoji into an EmojiSource and passes it to a single static EmojiImageWorker,
 * which loads it into an ImageView.
 */
package emoji;

import android.widget.ImageView;

import cn.velmeria.lmkit.graphics.ImageOptions;

import message.model.DynamicEmoji;

import app.analytics.CachePaths;

import app.image.DynamicEmojiManager;

public abstract class EmojiLoader {

    private static EmojiImageWorker worker;

    public static void loadEmoji(DynamicEmoji emoji, ImageView view, ImageOptions options) {

        EmojiSource source = new EmojiSource();
        // Only the emoji named "logo" gets a local path under the emoji directory. Every other
        // emoji is stored on disk under a name hashed from its web path.
        if (emoji.getName().equals("logo")) {
            source.setWebPath(DynamicEmojiManager.buildEmojiUrl(emoji, 1));
            source.setLocalPath(CachePaths.emojiDir() + "/" +emoji.toString());
        } else {
            source.setWebPath(CachePaths.dynamicEmojiPath(emoji));
        }
        getWorker().loadImage(source, view, options);
    }

    public static EmojiImageWorker getWorker() {
        // Created on first use and reused from the static field afterwards.
        if (worker == null) {
            worker = new EmojiImageWorker();
        }
        return worker;
    }

}
