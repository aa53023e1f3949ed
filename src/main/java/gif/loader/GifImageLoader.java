/*
 * Loads animated GIFs for attachments in the background and plays them in a GifImageView with loop
 * control, reporting to a GifPlayCallback. loadGif wraps the view, loop count and callback in a
 * GifRequest and hands it to a GifDisplayHandler. It then runs a GifLoadTask on the HTTP thread.
 * The task decodes the attachment's local cache file through get(), downloading it first via
 * prefetch when the file is missing, and sends the drawable, or null, to the handler. The handler
 * sets the loop count, attaches a completion listener, shows the drawable, or asks the callback
 * for the next item.
 */
package gif.loader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import api.web.MomentApi;

import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import moment.model.AttachInfo;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Gif loader for loading GifDrawable from gif file, support gif playback callback.
 */
public class GifImageLoader implements DrawableCache {
    private static GifImageLoader sInstance;
    static {
        sInstance = new GifImageLoader(
                new MemoryDrawableCache(),
                new GifFileDecoder()
        );
    }

    public static GifImageLoader getInstance() {
        return sInstance;
    }

    private DrawableCache memoryCache;
    private DrawableCache fileCache;

    /**
     * Loader with a memory cache and a file decoding cache,
     * the file decoding cache never stores anything.
     *
     * @param memoryCache The memory drawable cache.
     * @param fileCache   The cache that decodes drawables from files.
     */
    private GifImageLoader(DrawableCache memoryCache, DrawableCache fileCache) {
        this.memoryCache = memoryCache;
        this.fileCache = fileCache;
    }

    @Override
    public void put2(String key, Drawable value) {
        memoryCache.put2(key, value);
    }

    /**
     * Each call decodes a new drawable from the file at key through the file cache; a non-null
     * result is also stored in the memory cache under the same key.
     */
    @Override
    public Drawable get(String key) {
        Drawable drawable = fileCache.get(key);

        if (drawable != null) {
            put2(key, drawable);
        }
        return drawable;
    }

    /**
     * Blocks for up to 20 seconds while downloading, so it must run off the main thread; returns
     * true only when the download was copied to the attachment's cache path.
     */
    public boolean prefetch(AttachInfo attachInfo) {
        return ImageDiskPrefetcher.prefetchAndCopy(MomentApi.getGifImageUrl(attachInfo), attachInfo.getAttachName());
    }

    public void loadGif(AttachInfo attachInfo, GifImageView view, int loopCount, GifPlayCallback callback) {
        if(view == null) {
            return;
        }

        // Handler's no-argument constructor binds to the calling thread's Looper, so loadGif must
        // be called on a Looper thread, and results are delivered there.
        Handler handler = new GifDisplayHandler(new GifRequest(loopCount, view, callback));
        // The task keeps the handler reachable until it finishes and sends its message.
        GifLoadTask loadTask = new GifLoadTask(handler, attachInfo);

        Dispatcher.runOnHttpThread(loadTask::call);
    }

    static class GifRequest {

        public GifPlayCallback callback;
        public int loopCount;
        public GifImageView gifView;

        GifRequest(int loopCount, GifImageView view, GifPlayCallback callback) {
            this.loopCount = loopCount;
            this.gifView = view;
            this.callback = callback;
        }
    }

    /**
     * Sends at most one message: the decoded drawable, or null when the file exists but cannot be
     * decoded or when downloading or decoding fails.
     */
    private static class GifLoadTask implements Callable<AttachInfo> {
        private WeakReference<Handler> handlerRef;
        private Handler handler;
        private AttachInfo attachInfo;

        public GifLoadTask(Handler handler, AttachInfo attachInfo){
            this.attachInfo = attachInfo;
            this.handlerRef = new WeakReference<>(handler);
            this.handler = handler;
        }

        @Override
        public AttachInfo call() {
            Message msg = new Message();
            Handler handler = handlerRef != null? handlerRef.get(): null;
            GifDrawable drawable = (GifDrawable) getInstance().get(ImageLoader2.getInstance().getCachePath(attachInfo.getAttachName(), "l"));
            if(drawable != null) {
                msg.obj = drawable;
                if(handler != null) {
                    handler.sendMessage(msg);
                }
            } else {
                String cachePath = ImageLoader2.getInstance().getCachePath(attachInfo.getAttachName(), "l");
                boolean isInCache = new File(cachePath).exists();

                // A file that exists but decodes to null is not downloaded again; the null message
                // makes the handler move on to the next item.
                if(isInCache) {
                    msg.obj = null;
                    if(handler != null) {
                        handler.sendMessage(msg);
                    }
                } else {
                    boolean result = getInstance().prefetch(attachInfo);
                    if(result) {
                        drawable = (GifDrawable) getInstance().get(ImageLoader2.getInstance().getCachePath(attachInfo.getAttachName(), "l"));
                        msg.obj = drawable;
                    }

                    if(handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
            return attachInfo;

        }
    }

    static class GifDisplayHandler extends Handler{

        private WeakReference requestRef;
        private Object request;

        GifDisplayHandler(Object request) {
            requestRef = new WeakReference<>(request);
            this.request = request;
        }
        @Override
        public void handleMessage(Message msg) {

            // Once the request has been collected, nothing is shown and a message is sent to
            // MessageProxy instead.
            GifRequest request = (GifRequest ) requestRef.get();

            if(request == null) {
                MessageProxy.sendEmptyMessage(40200045);
                return ;
            }

            final GifDrawable drawable = (GifDrawable) msg.obj;
            if (drawable != null) {
                int loopCount = request.loopCount;
                // A requested single loop is raised to three for short GIFs: a 400 ms GIF plays
                // three times, about 1.2 s, while a 900 ms GIF plays once. A count of 0, which
                // GifDrawable treats as endless, passes through.
                if (loopCount == 1) {
                    if (drawable.getDuration() < 600) {
                        drawable.setLoopCount(3);
                    } else {
                        drawable.setLoopCount(request.loopCount);
                    }
                } else {
                    drawable.setLoopCount(loopCount);
                }

                AnimationListener listener = new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {

                        // A drawable made invisible, as stop() in GifPlayManager does, detaches
                        // the listener on its next completed loop.
                        if (!drawable.isVisible()) {
                            drawable.removeAnimationListener(this);
                            return;
                        }

                        if (request.callback != null) {
                            // onGifStopped fires once, after the single loop or when loopNumber is
                            // 2 for a three-loop drawable; nulling the callback prevents a second
                            // call. Other loop counts detach without notifying.
                            if (drawable.getLoopCount() == 1) {
                                if (request.loopCount == 1) {
                                    drawable.removeAnimationListener(this);
                                    request.callback.onGifStopped(request.gifView);
                                    request.callback = null;
                                }
                            } else if (drawable.getLoopCount() == 3) {
                                if (loopNumber == 2) {
                                    drawable.removeAnimationListener(this);
                                    request.callback.onGifStopped(request.gifView);
                                    request.callback = null;
                                }
                            } else {
                                drawable.removeAnimationListener(this);
                            }
                        } else {
                            drawable.removeAnimationListener(this);
                        }
                    }
                };
                // The view keeps the listener reachable. The drawable, which the memory cache
                // keeps, holds it only weakly, so a stopped drawable does not keep the view.
                request.gifView.setTag(listener);
                drawable.addAnimationListener(new WeakAnimationListener(listener));
                request.gifView.setImageDrawable(drawable);
                request.callback.onGifReady(drawable);
            }else {
                // A null drawable means the load failed, so the caller skips this item.
                request.callback.onNextItem();
            }
        }

    }

    /**
     * Forwards completions only while the wrapped listener is still reachable through the view's
     * tag; afterwards they are dropped.
     */
    private static class WeakAnimationListener implements AnimationListener {
        private WeakReference<AnimationListener> listenerRef;

        public WeakAnimationListener(AnimationListener listener) {

            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onAnimationCompleted(int loopNumber) {
            AnimationListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAnimationCompleted(loopNumber);
            }
        }
    }
}
