/*
 * Applies beauty effects to camera frames through an XmagicApi engine. init creates the engine
 * once, routes its log output into dispatchLog and starts OrientationHelper. processFrame checks
 * the enabled and initialized flags, then processWithXmagic converts the OES camera texture to a
 * rotated 2D texture, runs the engine on it and converts the result back to the camera
 * orientation. release stops the helper, frees the shared TextureProcessor and destroys the
 * engine, so a later init builds a fresh engine.
 */
package app.beauty;

import config.CameraConfig2;

import android.content.Context;

import app.camera.gl.PipelineConfig;

import com.tencent.xmagic.ITELogger;
import com.tencent.xmagic.XmagicApi;
import com.tencent.xmagic.bean.TEImageOrientation;

import logging.Logger2;
import tools.OrientationHelper;

import texture.TextureProcessor;
import texture.TextureType;

import java.util.Map;

/** 基于美颜美型 SDK 实现的美颜操作执行器 */
public class XmagicBeautyProcessor implements BeautyProcessor {

    /**
     * Set only by setEnabled; gates both processFrame and setEffect, independent of whether init
     * has run.
     */
    private boolean enabled;

    private XmagicApi engine;
    /**
     * Used by both conversion passes in processWithXmagic and released in release().
     */
    private final TextureProcessor processor = new TextureProcessor();
    /**
     * Set true when init creates the engine and false by release; processFrame checks it together
     * with the engine reference.
     */
    private volatile boolean initialized = false;

    /**
     * Target of the ITELogger callback registered in init.
     */
    static void logToSdk(int logLevel, String message) {
        dispatchLog(logLevel, message);
    }

    private TEImageOrientation resolveOrientation() {
        // The helper's rotation is inverted before matching: 90 becomes 270, 270 becomes 90, and 0
        // and 180 stay; any value that is not a multiple of 90 falls to ROTATION_0.
        switch ((360 - OrientationHelper.getRotation()) % 360) {
            case 90:
                return TEImageOrientation.ROTATION_90;
            case 180:
                return TEImageOrientation.ROTATION_180;
            case 270:
                return TEImageOrientation.ROTATION_270;
            default:
                return TEImageOrientation.ROTATION_0;
        }
    }

    private static void dispatchLog(int logLevel, String message) {
        // Levels 4 and 5 go to info and warn, 6 and 7 both go to error, and every other level goes
        // to debug.
        switch (logLevel) {
            case 4:
                Logger2.info("[TEBeautyProcessor]", message);
                break;
            case 5:
                Logger2.warn("[TEBeautyProcessor]", message);
                break;
            case 6:
                Logger2.error("[TEBeautyProcessor]", message);
                break;
            case 7:
                Logger2.error("[TEBeautyProcessor]", message);
                break;
            default:
                Logger2.debug("[TEBeautyProcessor]", message);
                break;
        }
    }

    private void logError(String message) {
        dispatchLog(6, message);
    }

    private void logInfo(String message) {
        dispatchLog(4, message);
    }

    private int processWithXmagic(int texture, PipelineConfig item) {
        var width = item.width;
        var height = item.height;
        int effectWidth;
        int effectHeight;

        // Example: a 1280x720 frame at rotation 90 gives an effect size of 720x1280.
        if (item.rotation % 180 == 90) {
            // 0和180度：传原始宽高，90和270度：宽高调换后传入
            effectWidth = height;
            effectHeight = width;
        } else {
            effectWidth = width;
            effectHeight = height;
        }
        var param =
                new TextureProcessor.Builder().setRotation(item.rotation).setFlip(false, item.mirror).build();

        var formatted =
                processor.convert(texture, TextureType.Texture_OES, TextureType.Texture_2D, width, height, param);

        // Orientation is read again on every frame, so device turns apply without another init.
        engine.setImageOrientation(resolveOrientation());
        var targetTex = engine.process(formatted, effectWidth, effectHeight);

        // Back to the camera frame: a mirrored turn is its own inverse, a plain turn is undone by
        // the opposite rotation.
        int backRotation = item.mirror ? item.rotation : (360 - item.rotation) % 360;
        // Example: rotation 90 without mirror converts back with 270; with mirror it uses 90
        // again.
        var outParam =
                new TextureProcessor.Builder().setRotation(backRotation).setFlip(false, item.mirror).build();
        return processor.convert(
                targetTex, TextureType.Texture_2D, TextureType.Texture_2D, effectWidth, effectHeight, outParam);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            logInfo("Set beauty effect enabled");
        } else {
            logInfo("Set beauty effect disabled");
        }
    }

    @Override
    public int processFrame(int texture, PipelineConfig item) {
        // Returns 0 instead of a texture id when effects are off or the engine is missing.
        if (!enabled) {
            return 0;
        }
        // The engine is checked as well because release() sets it to null.
        if (!initialized || engine == null) {
            logError("Beauty effect is not initialized!");
            return 0;
        }

        return processWithXmagic(texture, item);
    }

    @Override
    public void release() {
        // Setting engine to null below is what lets the next init create a new engine.
        OrientationHelper.stop();
        processor.release();
        if (engine != null) {
            engine.onDestroy();
            engine = null;
        }
        initialized = false;
    }

    @Override
    public boolean init(Context context, CameraConfig2 config) {
        // Null arguments are the only path that returns false.
        if (context == null || config == null) {
            logError("init params error, context = " + context + ", config = " + config);
            return false;
        }

        // A second init while an engine exists only logs; the new config's paths, key, listeners
        // and log level are not applied.
        if (engine == null) {
            engine = new XmagicApi(context, config.resourcePath, config.licenseKey);

            // Engine lines arrive as "tag : message"; the overload that carries a Throwable does
            // nothing.
            engine.setXmagicLogLevel(config.logLevel, new ITELogger() {
                @Override
                public void log(int level, String tag, String msg) {
                    logToSdk(level, tag + " : " + msg);
                }

                @Override
                public void log(int level, String tag, String msg, Throwable t) {}
            });

            if (config.tipsListener != null) {
                engine.setTipsListener(config.tipsListener);
            }

            // Devices whose reported level value is above 3 get beauty.onlyWhitenSkin switched on.
            if (XmagicApi.getDeviceLevel(context).getValue() > 3) {
                engine.setFeatureEnableDisable("beauty.onlyWhitenSkin", true);
            }

            OrientationHelper.start(context);

            // The flag is set before the listener runs, so a listener reacting to event 0 can
            // already call processFrame.
            initialized = true;

            var listener = config.eventListener;
            if (listener != null) {
                listener.onEvent(0);
            }

            logInfo("Beauty effect SDK init success! Device level: " + XmagicApi.getDeviceLevel(context));
        } else {
            logInfo("Beauty effect SDK already init!");
        }

        return true;
    }

    /**
     * Returns false without touching the engine when effects are off or after release; otherwise
     * returns the engine's own result.
     */
    public boolean setEffect(String name, int strength, String assets, Map updateEffectParams) {
        if (!enabled) {
            return false;
        }
        if (engine == null) {
            return false;
        }
        return engine.setEffect(name, strength, assets, updateEffectParams);
    }
}
