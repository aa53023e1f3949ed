/*
 * Loads SVGA animations from a local file, an assets path or a network URL with SVGAParser, and
 * either starts them in a given SVGAImageView or hands a wrapped SVGADrawable to a LoadListener.
 * playAnimation and playAnimationWithConfig first check whether the given string names an existing
 * file; if not, they download it through DownloadManager and then parse it with loadAnim. playInto
 * and playIntoWithConfig go through loadImageFromUrl, which parses straight from the URL. Most
 * listener paths hold the caller's listener only through a WeakReference, so a listener that
 * nothing else references may never be called. The single instance comes from getInstance.
 */
package common.svga;

import android.text.TextUtils;

import app.context.AppContext;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;

import image.svga.SvgaCallbackInfo;
import image.svga.SvgaLoadRequestInfo;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import download.DownloadListener2;
import download.DownloadManager;
import download.DownloadTask;

import logging.Logger2;

/**
 * Stateless apart from the singleton; every load builds its own SVGAParser.
 */
public class SvgaManager {

    public static SvgaManager getInstance() {
        return SvgaManagerHolder.instance;
    }

    /**
     * 从url加载svga
     *
     * @param url
     * @param listener
     */
    public void downloadAndPlay(final String requestKey, final String url, DownloadListener2 listener) {
        Logger2.info("PlaySVGAManager startSVGAAnimation: " + requestKey + " filePath: " + url);
        // The url string is first tried as a local path; when that file already exists no download
        // starts.
        File file = new File(url);
        if (file.exists()) {
            // When the file already exists, the listener is called synchronously with a null task,
            // so listeners must handle task == null.
            listener.onSuccess(null);
        } else {
            // The download callback holds only a weak reference; if the caller drops its listener
            // before the download ends, the result is logged but delivered to no one.
            final WeakReference<DownloadListener2> listenerRef = new WeakReference<>(listener);
            DownloadManager.getInstance().download(requestKey, url, new DownloadListener2() {
                @Override
                public void onSuccess(DownloadTask task) {
                    Logger2.info("PlaySVGAManager svga download: " + requestKey + " filePath: " + url + " result: " + file.exists());
                    if (listenerRef.get() != null) {
                        listenerRef.get().onSuccess(task);
                    }
                    // After forwarding the result, this inner listener detaches itself from the
                    // task so the task stops referring to it.
                    task.removeListener(this);
                }

                @Override
                public void onFailed(DownloadTask task) {
                    Logger2.error("download svga onError");
                    if (listenerRef.get() != null) {
                        listenerRef.get().onFailed(task);
                    }
                    task.removeListener(this);
                }
            });
        }
    }

    /**
     * 0.使用本地文件路径加载动画,加载完成并不播放，结果以Drawable形式通过listener回调上来
     *
     * @param requestInfo
     * @param listener
     */
    public void loadAnim(SvgaLoadRequestInfo requestInfo, final LoadListener listener) {
        // The request key is carried into the resulting SvgaCallbackInfo so the caller can match
        // the drawable to its request.
        final String requestKey = requestInfo.getRequestKey();
        final String filePath = requestInfo.getFilePath();
        final SVGADynamicEntity entity = requestInfo.getSvgaDynamicEntity();

        Logger2.info("PlaySVGAManager loadAnim: filePath: " + filePath);
        //初始化 SVG 解析器
        try {
            // A missing or unreadable file throws here and is handled by the catch below before
            // any parsing starts.
            FileInputStream streamReader = new FileInputStream(new File(filePath));
            final WeakReference<LoadListener> listenerRef = new WeakReference<>(listener);
            SVGAParser svgaParser = new SVGAParser(AppContext.getApplication());
            svgaParser.decodeFromInputStream(streamReader, filePath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoData) {
                    Logger2.info("loadSVGAanim onComplete");
                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        // The drawable is only built when the listener is still reachable,
                        // combining the parsed video with the request's dynamic entity.
                        SVGADrawable drawable = new SVGADrawable(svgaVideoData, entity);
                        SvgaCallbackInfo info = new SvgaCallbackInfo(drawable, requestKey);
                        ref.onComplete(info);
                    }

                }

                @Override
                public void onError() {
                    Logger2.info("loadSVGAanim onError");
                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        ref.onError();
                    }
                }
            }, true, null, null);
        } catch (Exception e) {
            // The catch uses the strong listener parameter and reports the error synchronously,
            // before this method returns.
            listener.onError();
            Logger2.info("loadSVGAanim Exception: " + e.toString());
        }
    }

    /**
     * 0.1使用本地文件路径加载动画,加载完成后直接使用传入的view播放
     *
     * @param view
     * @param filePath
     * @param entity
     * @param callback
     */
    public void loadAnimIntoView(final SVGAImageView view, String filePath, SVGADynamicEntity entity, SVGAParser.ParseCompletion callback) {
        // Unlike loadAnim, this variant holds the view and callback strongly, so they stay
        // reachable until parsing ends.
        Logger2.info("PlaySVGAManager loadAnim: filePath: " + filePath);
        //初始化 SVG 解析器
        try {
            FileInputStream streamReader = new FileInputStream(new File(filePath));
            SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoData) {
                    Logger2.info("loadSVGAanim onComplete");
                    SVGADrawable drawable;
                    // A null entity selects the plain SVGADrawable constructor; otherwise the
                    // dynamic texts and images are applied.
                    if (entity != null) {
                        drawable = new SVGADrawable(svgaVideoData, entity);
                    } else {
                        drawable = new SVGADrawable(svgaVideoData);
                    }
                    view.setImageDrawable(drawable);
                    // The view starts playing as soon as the drawable is set, before the caller's
                    // callback runs.
                    view.startAnimation();
                    if (callback != null)
                        callback.onComplete(svgaVideoData);
                }

                @Override
                public void onError() {
                    // On a parse error the view's current animation is stopped, and the callback
                    // is told when one was given.
                    view.stopAnimation();
                    if (callback != null)
                        callback.onError();
                }
            };
            SVGAParser svgaParser = new SVGAParser(AppContext.getApplication());
            svgaParser.decodeFromInputStream(streamReader, filePath, completion, true);
        } catch (Exception e) {
            // The callback is optional on every path here, so a null callback means errors are
            // only logged.
            if (callback != null)
                callback.onError();
            e.printStackTrace();
            Logger2.info("loadSVGAanim Exception: " + e.toString());
        }
    }

    /**
     * 0.2使用本地文件路径加载动画,加载完成并不播放，结果以Drawable形式通过listener回调上来
     *
     * @param filePath
     * @param listener
     */
    public void loadAnimFromFile(String filePath,
                                 final LoadListener listener) {

        // Same flow as loadAnim, but with no request key and no dynamic entity, so the result
        // carries only the drawable.
        Logger2.info("PlaySVGAManager loadAnim: filePath: " + filePath);
        //初始化 SVG 解析器
        try {
            FileInputStream streamReader = new FileInputStream(new File(filePath));
            final WeakReference<LoadListener> listenerRef = new WeakReference<>(listener);
            SVGAParser svgaParser = new SVGAParser(AppContext.getApplication());
            svgaParser.decodeFromInputStream(streamReader, filePath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoData) {
                    Logger2.info("loadSVGAanim onComplete");
                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoData);
                        SvgaCallbackInfo info = new SvgaCallbackInfo(drawable);
                        ref.onComplete(info);
                    }
                }

                @Override
                public void onError() {
                    Logger2.info("loadSVGAanim onError");
                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        ref.onError();
                    }
                }
            }, true);
        } catch (Exception e) {
            listener.onError();
            e.printStackTrace();
            Logger2.info("loadSVGAanim Exception: " + e.toString());
        }
    }

    /**
     * 0.使用网络路径加载动画,加载完成直接使用 传入的view播放
     *
     * @param view
     * @param url
     */
    public void playInto(SVGAImageView view, String url) {
        // Delegates with a null entity, which ends in loadImageFromUrl with no callback.
        playIntoWithConfig(view, url, null);
    }

    /**
     * 0.使用网络路径加载动画, DynamicEntity为用户配置的动画，比如修改文字和图片，加载完成直接使用 传入的view播放
     *
     * @param view
     * @param url
     * @param entity
     */
    public void playIntoWithConfig(final SVGAImageView view, String url, SVGADynamicEntity entity) {
        // Passes a null callback, so success and failure are only visible through the view itself.
        loadImageFromUrl(view, url, entity, null);
    }

    /**
     * 0.3滴啊用Parser 方法，可自定义回调
     *
     */
    public void loadImageFromUrl(final SVGAImageView view, String url, SVGADynamicEntity entity, final SVGAParser.ParseCompletion callback) {
        // A null view or empty url returns at once and calls neither the callback nor the view.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        SVGAParser svgaParser = new SVGAParser(AppContext.getApplication());
        URL svgaUrl;
        try {
            // A malformed URL stops the view's animation and reports onError synchronously,
            // without starting the parser.
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            view.stopAnimation();
            if (callback != null)
                callback.onError();
            return;
        }
        // Unlike the file-based methods, this path parses straight from the URL and does not go
        // through DownloadManager.
        svgaParser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoData) {
                SVGADrawable drawable;
                if (entity != null) {
                    drawable = new SVGADrawable(svgaVideoData, entity);
                } else {
                    drawable = new SVGADrawable(svgaVideoData);
                }
                view.setImageDrawable(drawable);
                view.startAnimation();
                if (callback != null)
                    callback.onComplete(svgaVideoData);
            }

            @Override
            public void onError() {
                view.stopAnimation();
                if (callback != null)
                    callback.onError();
            }
        }, null);
    }

    /**
     * 0.5使用本地assets文件路径加载动画,真正播放逻辑可自己定义,demo参考 YWSVGAView
     *
     * @param url
     * @param listener
     */
    public void loadAsset(String url, LoadListener listener) {
        Logger2.info("PlaySVGAManager loadAsstAnim: filePath: " + url);
        try {
            // The asset path is passed straight to decodeFromAssets; the listener is weakly held
            // as in loadAnim.
            final WeakReference<LoadListener> listenerRef = new WeakReference<>(listener);
            SVGAParser svgaParser = new SVGAParser(AppContext.getApplication());
            svgaParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoData) {
                    Logger2.info("PlaySVGAManager loadAsstAnim onComplete");
                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoData);
                        SvgaCallbackInfo info = new SvgaCallbackInfo(drawable);
                        ref.onComplete(info);
                    }
                }

                @Override
                public void onError() {
                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        ref.onError();
                    }
                }
            });
        } catch (Exception e) {
            // Uses the strong listener parameter, so the error reaches the caller even though the
            // parser callbacks use the weak reference.
            listener.onError();
            e.printStackTrace();
            Logger2.info("PlaySVGAManager loadAsstAnim Exception: " + e.toString());
        }
    }

    /**
     * 1.使用网络路径加载动画,加载完成直接使用 返回的ViewDrawable播放
     *
     * @param url
     * @param listener
     */
    public void playAnimation(final String requestKey, String url,
                              final LoadListener listener) {
        Logger2.info("PlaySVGAManager startSVGAAnimation: " + requestKey + " filePath: " + url);
        // If the string already names an existing file it is parsed directly; otherwise it is
        // downloaded under requestKey first.
        final File file = new File(url);
        if (file.exists()) {
            loadAnim(new SvgaLoadRequestInfo(url, requestKey), listener);
        } else {
            final WeakReference<LoadListener> listenerRef = new WeakReference<>(listener);
            DownloadManager.getInstance().download(requestKey, url, new DownloadListener2() {
                @Override
                public void onSuccess(DownloadTask task) {
                    LoadListener ref = listenerRef.get();
                    Logger2.info("PlaySVGAManager svga download: " + requestKey + " filePath: " + url + " result: " + file.exists() + " ref: " + (ref != null));

                    if (ref != null) {
                        // After a successful download, loadAnim is called with the same string
                        // that was checked as a file path and the same key, and only while the
                        // listener is still reachable.
                        loadAnim(new SvgaLoadRequestInfo(url, requestKey), ref);
                    }
                }

                @Override
                public void onFailed(DownloadTask task) {
                    Logger2.error("download svga onError");

                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        // A failed download reaches the listener as onError, the same as a parse
                        // failure, so callers cannot tell the two apart.
                        ref.onError();
                    }
                }
            });
        }
    }

    /**
     * 1.1使用网络路径加载动画, DynamicEntity为用户配置的动画，比如修改文字和图片，加载完成直接使用 返回的ViewDrawable播放
     *
     * @param url
     * @param listener
     */
    public void playAnimationWithConfig(final String requestKey, String url, final SVGADynamicEntity entity,
                                        final LoadListener listener) {
        Logger2.info("PlaySVGAManager startSVGAAnimation: " + requestKey + " filePath: " + url);

        final File file = new File(url);
        if (file.exists()) {
            // Same flow as playAnimation, but the entity is carried into both load calls so the
            // drawable gets the dynamic content.
            loadAnim(new SvgaLoadRequestInfo(url, requestKey, entity), listener);
        } else {
            final WeakReference<LoadListener> listenerRef = new WeakReference<>(listener);
            DownloadManager.getInstance().download(requestKey, url, new DownloadListener2() {
                @Override
                public void onSuccess(DownloadTask task) {
                    LoadListener ref = listenerRef.get();
                    Logger2.info("PlaySVGAManager svga download: " + requestKey + " filePath: " + url + " result: " + file.exists() + " ref: " + (ref != null));

                    if (ref != null) {
                        loadAnim(new SvgaLoadRequestInfo(url, requestKey, entity), ref);
                    }
                }

                @Override
                public void onFailed(DownloadTask task) {
                    Logger2.error("download svga onError");

                    LoadListener ref = listenerRef.get();
                    if (ref != null) {
                        ref.onError();
                    }
                }
            });
        }
    }


    /**
     * Implemented by callers of loadAnim, loadAnimFromFile, loadAsset, playAnimation and
     * playAnimationWithConfig; each request reports onComplete or onError at most once.
     */
    public interface LoadListener {
        void onComplete(SvgaCallbackInfo svgaDrawable);

        void onError();
    }

    /**
     * The instance is created when this holder class is first initialized, that is, on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    private abstract static class SvgaManagerHolder {
        public static final SvgaManager instance = new SvgaManager();
    }

    private SvgaManager() {

    }

}
