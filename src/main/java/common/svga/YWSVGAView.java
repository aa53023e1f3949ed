/*
 * SVGA image view that plays one loop by default and loads its animations through SvgaManager.
 * Download and parse requests use this view, or an anonymous listener kept in a field, as the
 * LoadListener. On success the drawable is set and started; on failure a toast is shown and the
 * current SVGACallback's onFinished is called. Callers choose the loop count and callback before
 * loading, because they are set before each request starts.
 */
package common.svga;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAParser;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;

import image.svga.GiftAnimationCallback;
import image.svga.SvgaCallbackInfo;

import toast.ToastUtils;

/**
 * svga动画view，默认只播放一轮，资源通过SvgaManager加载
 */
public class YWSVGAView extends BaseSVGAImageView implements SvgaManager.LoadListener {

    /**
     * Keeps the anonymous listeners strongly reachable, because SvgaManager holds listeners only
     * through weak references and could otherwise drop the result.
     */
    private SvgaManager.LoadListener listener = null;

    public YWSVGAView(Context context) {
        this(context, null);
    }

    public YWSVGAView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YWSVGAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every new view starts with one loop, so playback runs once unless a play method changes
        // it.
        setSingleLoop();
    }

    /**
     * With no dynamic entity the plain playAnimation path is used, and the view itself receives
     * the result through onComplete or onError.
     */
    private void loadWithCallback(String key, String filePath, SVGADynamicEntity svgaDynamicEntity) {
        if (svgaDynamicEntity == null) {
            SvgaManager.getInstance().playAnimation(key, filePath, this);
        } else {
            SvgaManager.getInstance().playAnimationWithConfig(key, filePath, svgaDynamicEntity, this);
        }
    }

    private void setSingleLoop() {
        setLoops(1);
    }

    /**
     * 循环播放assets中的svga资源
     *
     * @param path             assets资源路径
     * @param callbackListener 加载资源回调
     */
    public void playInfinite(String path, SvgaManager.LoadListener callbackListener) {
        // Uses -1 as the loop count and loads from assets, not from a file or the network.
        playLoopedWithListener(path, -1, callbackListener);
    }

    /**
     * 加载svga资源并按指定次数播放
     *
     * @param loops 循环次数
     */
    public void playLooped(String key, String url, int loops, SVGADynamicEntity dynamicEntity, SVGACallback svgaCallback) {
        setLoops(loops);
        setCallback(svgaCallback);
        loadWithCallback(key, url, dynamicEntity);
    }

    public void playInfiniteWithCallback(String key, String url, SVGAParser.ParseCompletion parseCallback) {
        setLoops(-1);
        // Clears any earlier callback, so onError here reaches no stale onFinished.
        setCallback(null);
        listener = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo svgaDrawable) {
                if (parseCallback != null) {
                    parseCallback.onComplete(svgaDrawable.getSvgaDrawable().getVideoItem());
                }
            }

            @Override
            public void onError() {
                if (parseCallback != null) {
                    parseCallback.onError();
                }
            }
        };
        SvgaManager.getInstance().playAnimation(key, url, listener);
    }

    public void playOnce(String key, String filePath, SVGADynamicEntity svgaDynamicEntity, SVGACallback svgaCallback) {
        setLoops(1);
        setCallback(svgaCallback);
        loadWithCallback(key, filePath, svgaDynamicEntity);
    }

    /**
     * Exceptions thrown while drawing are printed and swallowed instead of reaching the caller.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onComplete(SvgaCallbackInfo svgaDrawable) {
        SVGACallback callback = getCallback();
        // A GiftAnimationCallback is told the animation is about to start, with the loaded
        // drawable, before the drawable is set and played.
        if (callback != null && callback instanceof GiftAnimationCallback) {
            ((GiftAnimationCallback) (callback)).onStart(svgaDrawable);
        }
        setImageDrawable(svgaDrawable.getSvgaDrawable());
        startAnimation();
    }

    @Override
    public void onError() {
        ToastUtils.showResourceDefault(R.string.vst_string_common_toast_dowload_failed);
        // Calls onFinished on failure too, so a caller waiting for the animation to end is still
        // notified.
        if (getCallback() != null)
            getCallback().onFinished();
    }

    /**
     * 从assets加载svga资源并按指定次数播放
     *
     * @param loops 循环次数
     */
    public void playLoopedWithListener(String path, int loops, SvgaManager.LoadListener callbackListener) {
        // Unlike playLooped, this does not replace the SVGACallback, so a failure still calls
        // onFinished on whichever callback was set earlier.
        setLoops(loops);
        listener = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo svgaDrawable) {
                SVGADrawable drawable = svgaDrawable.getSvgaDrawable();
                setImageDrawable(drawable);
                startAnimation();
                if (callbackListener != null) {
                    callbackListener.onComplete(svgaDrawable);
                }
            }

            @Override
            public void onError() {
                ToastUtils.showResourceDefault(R.string.vst_string_common_toast_dowload_failed);
                if (getCallback() != null)
                    getCallback().onFinished();
                if (callbackListener != null) {
                    callbackListener.onError();
                }
            }
        };
        // The asset result arrives through the listener field, which sets and starts the drawable
        // before telling callbackListener.
        SvgaManager.getInstance().loadAsset(path, listener);
    }
}
