/*
 * Receives GifImageLoader events: nothing to show, playback finished, drawable shown.
 */
package gif.loader;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public interface GifPlayCallback {

    void onNextItem();

    void onGifStopped(GifImageView view);

    void onGifReady(GifDrawable drawable);
}
