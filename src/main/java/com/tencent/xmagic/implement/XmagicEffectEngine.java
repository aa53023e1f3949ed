/*
 * Applies beauty, filter, makeup, segmentation-background and avatar effects to camera textures by
 * driving a LightEngine one frame at a time. Setters called from any thread only record their
 * input in shared pending collections, guarded by locks or held in a concurrent set. The next
 * process2 call then does the work: it picks a preview size, which may be downscaled, and
 * initializes or resizes the engine. It then decides frame sync, applies one-time defaults, drains
 * the queues in a fixed order, renders, and scales the result back to the source size.
 * processBitmap reuses this path for still images by uploading a bitmap, rendering several warm-up
 * frames and reading the texture back. AI callbacks multiply landmark coordinates by scaleFactor
 * so they are in source pixels rather than preview pixels.
 */
package com.tencent.xmagic.implement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.xmagic.GlUtil;
import com.tencent.xmagic.PropertyHelper;
import com.tencent.xmagic.R;
import com.tencent.xmagic.ScaleProcessor;
import com.tencent.xmagic.XmagicApi;
import com.tencent.xmagic.XmagicConstant;
import com.tencent.xmagic.XmagicProperty;
import com.tencent.xmagic.avatar.AnimationPlayConfig;
import com.tencent.xmagic.avatar.AvatarData;
import com.tencent.xmagic.bean.TEBodyData;
import com.tencent.xmagic.bean.TEFaceData;
import com.tencent.xmagic.bean.TEHandData;
import com.tencent.xmagic.bean.TEImageOrientation;
import com.tencent.xmagic.listener.AddBundleToLightAssetsListener;
import com.tencent.xmagic.listener.UpdateAvatarListener;
import com.tencent.xmagic.listener.UpdatePropertyListener;
import com.tencent.xmagic.resource.XmagicResourceUtil;
import com.tencent.xmagic.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.light.BeautyController;
import org.light.CameraConfig;
import org.light.DeviceCameraConfig;
import org.light.DeviceSupportUtil;
import org.light.LightAsset;
import org.light.bean.BodyData;
import org.light.bean.FaceData;
import org.light.bean.HandData;
import org.light.device.OfflineConfig;
import org.light.listener.OnAIDataListener;
import org.light.listener.OnLightGameListener;
import org.light.listener.OnTipsStatusListener;
import org.light.utils.LightLogUtil;
import org.light.utils.XmagicLibHelper;

/**
 * Each instance owns one LightEngine and one AvatarManager. Rendering happens on whatever thread
 * calls process2 or processBitmap, and most public setters take effect only on the following
 * frame.
 */
public class XmagicEffectEngine {
    private static final String TAG = "k";
    /**
     * A value of -1 means the level has not been queried yet. The field is static, so one lookup
     * is shared by every instance and by the static getDeviceLevel helpers, which index
     * DeviceLevel.values()[level - 1]; level 1 maps to the first constant.
     */
    private static int devicePerfLevel = -1;
    private static String devicePerfLevelReason = "unknown";
    protected final LightEngine lightEngine;
    private final XmagicApi.OnXmagicPropertyErrorListener errorListener;
    private final Context context;
    private final AvatarManager avatarManager;
    protected UpdatePropertyListener propertyListener;
    /**
     * Passed to the engine on every frame in process2. setImageOrientation and onSensorChanged
     * change its deviceCameraOrientation in place.
     */
    private DeviceCameraConfig cameraConfig = new DeviceCameraConfig();
    /**
     * Keeps enableSegmentation from enabling the segment agent more than once; destroy clears it.
     */
    private boolean segmentLoaded = false;
    /**
     * Once set by destroy, process2 returns its input texture unchanged and exportTexture answers
     * null at once.
     */
    private boolean destroyed = false;
    /**
     * A CopyOnWriteArraySet lets callers add properties while the render thread takes a snapshot;
     * adding an equal property twice before a frame keeps only one.
     */
    private final Set<XmagicProperty<?>> pendingProperties = new CopyOnWriteArraySet<>();
    /**
     * Stays -1 until the first processBitmap call creates a texture; later bitmaps are bound into
     * that same texture.
     */
    private int textureId = -1;
    private int textureRotation = 0;
    /**
     * True until the first frame, when resetBeautyDefaults zeroes every beauty key exactly once.
     */
    private boolean beautyDefaultsPending = true;

    /**
     * Keyed by event name, so of several sends with one name before a frame only the last
     * parameter is delivered. Access is guarded by this map's own monitor.
     */
    private final Map<String, String> customEvents = new HashMap<>();
    /**
     * Boolean switches waiting for the next frame, keyed by parameter name. Its monitor also
     * guards frameSyncEnabled and frameSyncCount.
     */
    private final Map<String, String> pendingParams = new HashMap<>();
    /**
     * Maps ability names to whether the device supports them; loaded once in the constructor and
     * possibly null, which isBeautySupported checks.
     */
    private final Map<String, Boolean> deviceSupportMap;
    /**
     * Starts at "1.0" so the first frame always sends a multiplier; applyValueRangeMultiplier sets
     * it to null after sending, and useHighValueRange re-arms it with "3".
     */
    private String valueRangeMultiplier = "1.0";
    /**
     * Bundle entries read from the resource directory at construction; addBundles merges into it
     * while the engine is not initialized, and applyPreviewSize hands it to the engine on the
     * first frame.
     */
    private Map<String, String> extraParams;

    /**
     * Ratio of source size to preview size, set by computePreviewSize. For example, a 0.75 preview
     * scale gives about 1.333, which the AI callbacks multiply into landmark coordinates.
     */
    private float scaleFactor = 1f;

    /**
     * Takes the shorter side of the source. For example, 720x1280 gives min 720, which is at least
     * 480, so the scale is 0.75 and the preview is 540x960; a 360x640 source keeps 1.
     */
    private static float scaleForSize(int size) {
        if (size >= 480) {
            return 0.75f;
        }

        return 1f;
    }

    /**
     * Runs on the first frame only. It sets every key in BEAUTY_EFF_KEYS to "0.0" and turns each
     * makeup layer off, so the engine starts neutral. process2 calls it before
     * processPendingProperties, so properties queued before the first frame are applied on top of
     * these defaults instead of being overwritten.
     */
    private void resetBeautyDefaults() {
        if (beautyDefaultsPending) {
            beautyDefaultsPending = false;
            Map<String, String> params = new HashMap<>();
            for (String key : XmagicConstant.BeautyConstant.BEAUTY_EFF_KEYS) {
                params.put(key, Float.toString(0));
            }
            params.put("beauty.lips.enable", "false");
            params.put("beauty.softLight.enable", "false");
            params.put("beauty.makeupMultiply.enable", "false");
            params.put("beauty.eyesMakeup.eyeShadow.enable", "false");
            params.put("beauty.eyesMakeup.eyeLiner.enable", "false");
            params.put("beauty.eyesMakeup.eyelash.enable", "false");
            params.put("beauty.eyesMakeup.eyeSequins.enable", "false");
            params.put("beauty.eyesMakeup.eyebrow.enable", "false");
            params.put("beauty.eyesMakeup.eyeball.enable", "false");
            params.put("beauty.eyesMakeup.eyelids.enable", "false");
            params.put("beauty.eyesMakeup.eyewocan.enable", "false");
            lightEngine.setParams(params);
        }
    }


    /**
     * Simulates one tap at the centre of the current preview. It is sent both as a raw touch point
     * in preview pixels and as an "event.touchPoint" JSON with normalized 0.5 coordinates. The
     * preview size comes from applyPreviewSize, and process2 sets it before flushCustomEvents
     * calls this method.
     */
    private void sendTouchEvent() {
        ArrayList<PointF> points = new ArrayList<>();
        points.add(new PointF(previewWidth * 0.5f, previewHeight * 0.5f));
        // The down time and the event time are both the current uptime, so the engine sees an
        // instantaneous touch.
        lightEngine.sendTouchPoints(0,
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                points,
                previewWidth,
                previewHeight
        );
        JsonObject json = new JsonObject();
        json.addProperty("touchEvent", String.valueOf(100));
        json.addProperty("x", 0.5);
        json.addProperty("y", 0.5);
        lightEngine.sendEvent("event.touchPoint", json.toString());
    }

    /**
     * Converts each engine asset error code into a localized message and forwards the message and
     * the raw code to errorListener, if one was given.
     */
    private void registerAssetErrorListener() {
        lightEngine.setAssetErrorListener(new LightEngine.AssetErrorListener() {
            @Override
            public void onAssetError(int errorCode) {
                String str;
                switch (errorCode) {
                    case -100:
                        str = context.getResources().getString(R.string.xamgic_n100);
                        break;
                    case -200:
                        str = context.getResources().getString(R.string.xamgic_n200);
                        break;
                    case -300:
                        str = context.getResources().getString(R.string.xamgic_n300);
                        break;
                    case -400:
                        str = context.getResources().getString(R.string.xamgic_n400);
                        break;
                    case -500:
                        str = context.getResources().getString(R.string.xamgic_n500);
                        break;
                    case -600:
                        str = context.getResources().getString(R.string.xamgic_n600);
                        break;
                    case -700:
                        str = context.getResources().getString(R.string.xamgic_n700);
                        break;
                    case -800:
                        str = context.getResources().getString(R.string.xamgic_n800);
                        break;
                    case -1:
                        str = context.getResources().getString(R.string.xamgic_n1);
                        break;
                    // Codes outside the listed set still reach the listener with their raw code,
                    // but with an empty message.
                    default:
                        str = "";
                        break;
                }
                LightLogUtil.d(getTag(), "load assets error:" + str + ",code=" + errorCode);
                if (errorListener != null) {
                    errorListener.onXmagicPropertyError(str, errorCode);
                }
            }
        });
    }

    /**
     * Sends the multiplier once and then clears it, so later frames skip the call until
     * useHighValueRange arms it again. For example, after useHighValueRange the next frame sends
     * "3" and then stops sending.
     */
    private void applyValueRangeMultiplier() {
        if (valueRangeMultiplier == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("valueRangeMultiplier", valueRangeMultiplier);
        lightEngine.setParams(params);
        valueRangeMultiplier = null;
    }

    /**
     * Applies each queued switch separately and clears the map under the same lock, so a
     * setBoolProperty call running at the same time waits and lands in the next frame rather than
     * being dropped. HashMap iteration gives no set order between keys.
     */
    private void flushPendingParams() {
        synchronized (pendingParams) {
            for (Map.Entry<String, String> entry : pendingParams.entrySet()) {
                lightEngine.setParam(entry.getKey(), entry.getValue());
            }
            pendingParams.clear();
        }
    }

    /**
     * "action.click.screen" is turned into a synthetic centre tap and its parameter is ignored;
     * every other name is passed to the engine with its stored parameter, which is "" when none
     * was given.
     */
    private void flushCustomEvents() {
        synchronized (customEvents) {
            for (Map.Entry<String, String> entry : customEvents.entrySet()) {
                if (entry.getKey().equals("action.click.screen")) {
                    sendTouchEvent();
                } else {
                    lightEngine.sendEvent(entry.getKey(), entry.getValue());
                }
            }
            customEvents.clear();
        }
    }

    /**
     * The steps run in a set order. Native libraries are loaded first, and a failure reports code
     * 9000 but construction continues. Then the path is normalized, resources are prepared, and
     * the assets path and bundle config are set. Only then is the engine built, because both of
     * its paths come from the normalized resourcePath, which must not be null.
     */
    public XmagicEffectEngine(Context context, XmagicConstant.EffectMode effectMode, String resourcePath,
                              XmagicApi.OnXmagicPropertyErrorListener errorListener) {
        this.errorListener = errorListener;
        this.context = context;

        boolean load = XmagicLibHelper.setLibraryPathAndLoad();
        if (!load && errorListener != null) {
            String errorType = context.getString(R.string.xamgic_9000);
            errorListener.onXmagicPropertyError(errorType, 9000);
        }
        // Adds a trailing separator so the concatenations below name subdirectories. For example,
        // "/data/res" becomes "/data/res/", and the assets path becomes "/data/res/light_assets".
        if (!resourcePath.endsWith(File.separator)) {
            resourcePath = resourcePath + File.separator;
        }
        this.resourcePath = resourcePath;
        XmagicResourceUtil.prepareResources(resourcePath);
        OfflineConfig.setAssetsPath(resourcePath + "light_assets");
        this.extraParams = XmagicResourceUtil.loadBundleConfig(resourcePath);
        lightEngine = new LightEngine(this.context, resourcePath + "light_assets", resourcePath + "light_assets/template.json");
        avatarManager = new AvatarManager(lightEngine);

        deviceSupportMap = lightEngine.loadDeviceSupportMap();

        registerAssetErrorListener();
        // Only the first instance in the process queries the performance level; later instances
        // reuse the cached static values.
        if (devicePerfLevel == -1) {
            devicePerfLevel = OfflineConfig.getPhonePerfLevel(this.context);
            devicePerfLevelReason = OfflineConfig.getPhonePerfLevelReason();
        }
        setEffectMode(effectMode);
    }

    public XmagicConstant.EffectMode getEffectMode() {
        return lightEngine.getEffectMode();
    }

    /**
     * Reads only the "OpenGL" entry. A null map or a missing entry both give false.
     */
    public boolean isBeautySupported() {
        boolean isSupportBeauty = false;
        if (deviceSupportMap != null) {
            isSupportBeauty = deviceSupportMap.get("OpenGL") != null ? deviceSupportMap.get("OpenGL") : false;
            LightLogUtil.d(TAG, "isSupportBeauty = " + isSupportBeauty);
        }
        return isSupportBeauty;
    }


    /**
     * Takes a snapshot and clears the set before applying anything, so a property queued while
     * this loop runs waits for the next frame. MOTION, SEGMENTATION and MAKEUP go through
     * renderProperty, which loads assets. All other categories go through applyProperty, which
     * only sets parameters.
     */
    protected void processPendingProperties() {
        if (pendingProperties.isEmpty()) {
            return;
        }
        List<XmagicProperty<?>> properties = new ArrayList<>(pendingProperties);
        pendingProperties.clear();
        for (XmagicProperty<?> property : properties) {
            LightLogUtil.d(TAG, "process mPendingProperties，property=" + property.toString());
            XmagicProperty.Category category = property.category;
            if (category != XmagicProperty.Category.MOTION
                    && category != XmagicProperty.Category.SEGMENTATION
                    && category != XmagicProperty.Category.MAKEUP) {
                applyProperty(property);
            } else {
                renderProperty(property);
            }
        }
    }

    /**
     * Ends the reporting session and releases the engine, logging and any ScaleProcessor. The
     * destroyed flag is never cleared again, so an instance cannot be reused after this call.
     */
    public void destroy() {
        LightLogUtil.d(TAG, "onDestroy()");
        EventReporter.getInstance().endSession(context, true);
        lightEngine.release();
        LightLogUtil.destroy();

        if (scaleProcessor != null) {
            scaleProcessor.release();
            scaleProcessor = null;
        }

        segmentLoaded = false;

        destroyed = true;
    }

    @Deprecated
    public void onPauseAudio2() {
        LightLogUtil.d(TAG, "onPauseAudio()");
        lightEngine.pauseAudio();
    }

    /**
     * Passes resume straight to the engine, with no other state change.
     */
    public void onResume2() {
        LightLogUtil.d(TAG, "onResume()");
        lightEngine.resume();
    }

    /**
     * Enables segmentation once per instance; later calls return early until destroy clears
     * segmentLoaded.
     */
    protected void enableSegmentation() {
        if (segmentLoaded) {
            return;
        }
        String[] names = {"BG_SEG_AGENT"};
        lightEngine.enableSegment(names);
        segmentLoaded = true;
    }

    /**
     * Switching to NORMAL mode changes behaviour elsewhere. On devices at level 3 or below,
     * process2 downscales the preview. buildBeautyParams remaps keys, and setBoolProperty drops
     * "ai.skin.retouch.enable".
     */
    public void enableHighPerformance() {
        LightLogUtil.i(TAG, "enableHighPerformance");
        setEffectMode(XmagicConstant.EffectMode.NORMAL);
    }

    public BeautyController getBeautyController() {
        return lightEngine.getBeautyController();
    }

    /**
     * Returns the map itself, not a copy, and it may be null.
     */
    public Map<String, Boolean> getDeviceSupportMap() {
        return deviceSupportMap;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * 设置哪些道具不支持
     */
    public void checkDeviceSupport(List<XmagicProperty<?>> propertyList){
        // Overwrites isSupport on every element. A null list throws, because the loop reads it
        // directly.
        for(XmagicProperty<?> property: propertyList){
            property.isSupport = isPropertySupported(property);
            LightLogUtil.d("isDeviceSupport","    id="+property.id +"  isSupport="+property.isSupport);
        }
    }

    /**
     * Invalid properties are logged and dropped. Valid ones wait in pendingProperties until the
     * next process2 call.
     */
    @Deprecated
    public void addPendingProperty(XmagicProperty<?> property) {
        if (PropertyHelper.isValidProperty(property)) {
            pendingProperties.add(property);
        } else {
            LightLogUtil.e(TAG, "XmagicProperty parameter is invalid " + property.toString());
        }
    }

    /**
     * Puts every parameter for one property into a single setParams call. BODY_BEAUTY and LUT fall
     * back to "0" when effValue is null, and KV expects effValue to be a String. Categories not
     * listed here still pass an empty map to setParams.
     */
    private void applyProperty(XmagicProperty<?> property) {
        Map<String, String> effectParams = new HashMap<>();
        XmagicProperty.Category category = property.category;
        if (category == XmagicProperty.Category.BEAUTY) {
            HashMap<String, String> params = buildBeautyParams(property);
            effectParams.putAll(params);
        } else if (category == XmagicProperty.Category.BODY_BEAUTY) {
            String value = "0";
            if (property.effValue != null) {
                value = ((XmagicProperty.XmagicPropertyValues) property.effValue).getCurrentInnerValueString();
            }
            effectParams.put(property.effKey, value);
        } else if (category == XmagicProperty.Category.KV) {
            effectParams.put(property.effKey, (String) property.effValue);
        } else if (category == XmagicProperty.Category.LUT) {
            effectParams.put("lut.src", property.resPath);
            String value = "0";
            if (property.effValue != null) {
                value = ((XmagicProperty.XmagicPropertyValues) property.effValue).getCurrentInnerValueString();
            }
            effectParams.put("lut.intensity", value);
        }
        lightEngine.setParams(effectParams);
        LightLogUtil.d(TAG, "render() called, update property: " + effectParams);
    }

    /**
     * 更新Avatar
     */
    public void updateAvatar(List<AvatarData> avatarDataArray, UpdateAvatarListener listener) {
        // Passes the avatar list and listener straight to AvatarManager.
        avatarManager.updateAvatar(avatarDataArray, listener);
    }

    /**
     * A null list does nothing. Null elements and elements with an empty effKey are skipped, so
     * their isAuth keeps its previous value.
     */
    public void checkBeautyAuthorization(List<XmagicProperty<?>> propertyList) {
        if (propertyList != null) {
            for (XmagicProperty<?> property : propertyList) {
                if (property == null || TextUtils.isEmpty(property.effKey)) {
                    continue;
                }
                boolean isAuth = lightEngine.getBeautyController().isBeautyAuthorized(property.effKey);
                LightLogUtil.d(TAG, "isBeautyAuthorized,property.effKey=" + property.effKey + ",isAuth= " + isAuth);
                property.isAuth = isAuth;
            }
        }
    }

    /**
     * Passes the float parameters straight to AvatarManager.
     */
    public void setAvatarFloatParams(float[] params) {
        avatarManager.setFloatParams(params);
    }

    public void playAnimation(AnimationPlayConfig config) {
        avatarManager.playAnimation(config);
    }

    /**
     * Values are queued and reach the engine in process2, not here. "sync.at.first.frame" is
     * routed to setFrameSync instead: true syncs exactly one frame (count 1), and false disables
     * sync with count 0. "auto_beauty_switch" also queues the same value for
     * "ai.faceStaticFeature.enable".
     */
    public void setBoolProperty(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (getEffectMode() == XmagicConstant.EffectMode.NORMAL && "ai.skin.retouch.enable".equals(key)) {
            return;
        }
        if (key.equals("sync.at.first.frame")) {
            setFrameSync(value, value ? 1 : 0);
        } else {
            synchronized (pendingParams) {
                pendingParams.put(key, String.valueOf(value));
                if (key.equals("auto_beauty_switch")) {
                    pendingParams.put("ai.faceStaticFeature.enable", String.valueOf(value));
                }
            }
        }
    }

    /**
     * Support flags are set before the properties are prepared. The listener replaces any earlier
     * one and is the one updateAssetLoad notifies for these and all later asset loads.
     */
    public void addProperties(List<XmagicProperty<?>> properties, UpdatePropertyListener listener) {
        checkDeviceSupport(properties);

        //设置属性
        this.propertyListener = listener;
        Collection<XmagicProperty<?>> newProperties = PropertyHelper.prepareProperties(properties, this.propertyListener);
        pendingProperties.addAll(newProperties);
    }

    /**
     * The returned level uses the same 1-based mapping as getDeviceLevel; for example, a cached
     * level of 3 returns DeviceLevel.values()[2] with its reason string.
     */
    public static Pair<XmagicConstant.DeviceLevel, String> getDeviceLevelDetail(Context context) {
        if (devicePerfLevel == -1) {
            devicePerfLevel = OfflineConfig.getPhonePerfLevel(context);
            devicePerfLevelReason = OfflineConfig.getPhonePerfLevelReason();
        }
        LightLogUtil.i(TAG, "getDeviceLevelDetail = " + devicePerfLevel + ", reason = " + devicePerfLevelReason);
        return new Pair<>(XmagicConstant.DeviceLevel.values()[devicePerfLevel - 1], devicePerfLevelReason);
    }

    /**
     * Once the engine is initialized, bundles go to it directly. Before that they are kept in
     * extraParams, which applyPreviewSize hands over on the first frame. A non-empty assetsPath
     * also starts a new thread to copy the bundles, normalizing the trailing separator, and the
     * listener is called from that thread.
     */
    public void addBundles(final Map<String, String> bundles, String assetsPath, AddBundleToLightAssetsListener listener) {
        if (lightEngine != null && lightEngine.isInitialized()) {
            lightEngine.addBundles(bundles);
        } else {
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            extraParams.putAll(bundles);
        }
        if (!TextUtils.isEmpty(assetsPath)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    XmagicResourceUtil.addBundlesToLightAssets(bundles, assetsPath.endsWith(File.separator) ? assetsPath : assetsPath + File.separator, listener);
                }
            }).start();
        }
    }

    public void setTextureRotation(int angle) {
        textureRotation = angle;
    }


    /**
     * Files ending in "pag" (lower-cased before the check) skip every check and load with type 0.
     * Images are checked for size, rotation and decodability first, and each failure reports its
     * own error code and returns false.
     */
    private boolean loadImageSegment(String fileName, int type) {
        if (fileName.toLowerCase().endsWith("pag")) {
            lightEngine.loadSegment(fileName, 0, 0);
            return true;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the dimensions, without allocating pixels, so oversized
        // files can be rejected cheaply.
        BitmapFactory.decodeFile(fileName, options);

        int width = options.outWidth;
        int height = options.outHeight;

        // The limit follows orientation, and a square image uses the landscape limits. For
        // example, 4000x2000 is landscape and 4000 is above 3840, so it is rejected; 2000x3000 is
        // portrait and within 2160x3840, so it passes.
        boolean isSizeInvalid = width < height ? width > 2160 || height > 3840 : width > 3840 || height > 2160;
        // BitmapFactory reports -1 dimensions when it cannot decode the file, so unreadable images
        // also end here with code 5000.
        boolean isSizeError = !(width > 0) || !(height > 0);
        if (isSizeInvalid) {
            if (errorListener != null) {
                String str = context.getResources().getString(R.string.xamgic_5000);
                errorListener.onXmagicPropertyError(str, 5000);
            }
            LightLogUtil.d(TAG, "load assets error code:5000");
            return false;
        }
        if (isSizeError) {
            if (errorListener != null) {
                String str = context.getResources().getString(R.string.xamgic_5000);
                errorListener.onXmagicPropertyError(str, 5000);
            }
            LightLogUtil.d(TAG, "load assets error code:5000");
            return false;
        }
        // Any nonzero angle reported for the file is rejected with code 5005 before the full
        // decode.
        boolean isImageRotated = isImageRotated(fileName);
        if (isImageRotated) {
            if (errorListener != null) {
                String str = context.getResources().getString(R.string.xamgic_5005);
                errorListener.onXmagicPropertyError(str, 5005);
            }
            LightLogUtil.d(TAG, "load assets error code:5005");
            return false;
        }
        // A full decode is done only to check that the image fits in memory: an OutOfMemoryError
        // reports 5001, and any other throwable is rethrown.
        Bitmap backgroundImage;
        try {
            backgroundImage = BitmapFactory.decodeFile(fileName);
        } catch (OutOfMemoryError e) {
            if (errorListener != null) {
                String str = context.getResources().getString(R.string.xamgic_5001);
                errorListener.onXmagicPropertyError(str, 5001);
            }
            LightLogUtil.d(TAG, "load assets error code:5001");
            return false;
        } catch (Throwable throwable) {
            throw throwable;
        }
        // The probe bitmap is recycled at once; the engine loads the background from the file
        // path, not from this bitmap.
        if (backgroundImage != null) {
            backgroundImage.recycle();
        }
        lightEngine.loadSegment(fileName, type, 0);
        return true;
    }

    /**
     * Returns null for an empty path or a path that is not a directory. Otherwise it returns the
     * entries of DEVICE_ABILITY_ARRAY that the asset needs to render, which is an empty list if
     * getAsset returns null.
     */
    protected ArrayList<String> getRequiredAbilities(String resourcePath) {
        if (!TextUtils.isEmpty(resourcePath)) {
            File file = new File(resourcePath);
            if (!file.isDirectory() || !file.exists()) {
                return null;
            }
            ArrayList<String> abilities = new ArrayList<>();
            LightAsset asset = lightEngine.getAsset(resourcePath);
            LightLogUtil.d(TAG, "CHECK-ABILITY-getPropertyRequiredAbilities,asset path=" + resourcePath);
            for (String str : DeviceSupportUtil.DEVICE_ABILITY_ARRAY) {
                if (asset != null && !TextUtils.isEmpty(str) && asset.needRenderAbility(str)) {
                    LightLogUtil.d(TAG, "CHECK-ABILITY-asset.needRenderAbility:" + str);
                    abilities.add(str);
                }
            }
            return abilities;
        }
        return null;
    }
    /**
     * A null callback is ignored. After destroy, the callback is called at once with null instead
     * of asking the engine.
     */
    public void exportTexture(final XmagicApi.ExportTextureCallback callback) {
        if (callback == null) {
            return;
        }
        if (lightEngine == null || destroyed) {
            callback.onCallback(null);
        } else {
            lightEngine.exportTexture(callback);
        }
    }

    /**
     * Checks each element the same way as addPendingProperty; invalid ones are logged and skipped
     * while the rest are queued.
     */
    @Deprecated
    public void addPendingProperties(List<XmagicProperty<?>> properties) {
        for (XmagicProperty<?> property : properties) {
            if (PropertyHelper.isValidProperty(property)) {
                pendingProperties.add(property);
            } else {
                LightLogUtil.e(TAG, "XmagicProperty parameter is invalid " + property.toString());
            }
        }
    }


    /**
     * Renders one still image synchronously on the calling thread, which blocks for up to 800 ms.
     * setFrameSync(true, 5) makes the next five process2 calls sync. On the first call with
     * draw2ndFrame set, there are three warm-up frames plus one extra, each followed by a 200 ms
     * sleep, and then the final frame: five frames in all, using the whole sync budget.
     */
    public Bitmap processBitmap(Bitmap bitmap, boolean draw2ndFrame) {
        if (bitmap == null) {
            LightLogUtil.e(TAG, "process bitmap,Input bitmap is null");
            return null;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        LightLogUtil.d(TAG, "process bitmap,width=" + imageWidth + ",height=" + imageHeight);
        // One GL texture is created lazily and then rebound for each bitmap, so repeated calls do
        // not allocate a new texture each time.
        if (textureId == -1) {
            textureId = GlUtil.createTexture(bitmap);
        } else {
            GlUtil.bindTexture(bitmap, textureId);
        }
        setFrameSync(true, 5);
        int loop = 1;
        // The first of these frames initializes the engine in applyPreviewSize, and the sleeps
        // give asset loading time before the result is read.
        if (!lightEngine.isInitialized()) {
            loop = 3;
            for (int i = 0; i < loop; i++) {
                process2(textureId, imageWidth, imageHeight);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupted sleep is logged and rendering continues; the thread's
                    // interrupt flag stays cleared.
                    e.printStackTrace();
                }
            }
        }
        if (draw2ndFrame) {
            process2(textureId, imageWidth, imageHeight);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // process2 scales its result back to the source size, so reading it back at the bitmap's
        // own size is consistent.
        int processedTexture = process2(textureId, imageWidth, imageHeight);
        EventReporter.getInstance().reportAssets(context, lightEngine.getAssetAbilities());
        return GlUtil.readTexture(processedTexture, imageWidth, imageHeight);
    }

    /**
     * Returns false when no abilities are required, including for a null or non-directory path.
     * Otherwise it returns false only if some required ability is in the support map with a value
     * other than true, so abilities missing from the map count as supported.
     */
    public boolean isAbilitySupported(String resourcePath) {
        ArrayList<String> abilities = getRequiredAbilities(resourcePath);
        if (abilities != null && abilities.size() != 0) {
            for (String ability : abilities) {
                if (!TextUtils.isEmpty(ability)
                        && getDeviceSupportMap().containsKey(ability)
                        && !Boolean.TRUE.equals(getDeviceSupportMap().get(ability))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only an "mp4" suffix, compared without case; a name with no dot is compared as a
     * whole and so fails with 5004 unless it is exactly "mp4". MediaPlayer is prepared only to
     * read the duration and is released on both the failure and success paths.
     */
    private boolean loadVideoSegment(String fileName, int renderType) {
        int len = fileName.lastIndexOf(".");
        String suffix = fileName.substring(len + 1);
        if (!suffix.equalsIgnoreCase("mp4")) {
            if (errorListener != null) {
                String str = context.getApplicationContext().getResources().getString(R.string.xamgic_5004);
                errorListener.onXmagicPropertyError(str, 5004);
            }
            LightLogUtil.d(TAG, "load assets error code:5004");
            return false;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fileName);
            player.prepare();
        } catch (IOException e) {
            player.release();
            if (errorListener != null) {
                String str = context.getResources().getString(R.string.xamgic_5002);
                errorListener.onXmagicPropertyError(str, 5002);
            }
            LightLogUtil.d(TAG, "load assets error code:5002");
            return false;
        }
        // Ten milliseconds are taken off the reported duration before the limit check, and the
        // engine gets this trimmed value. For example, a 200005 ms clip becomes 199995 and is
        // accepted, while 200011 becomes 200001 and fails with 5003.
        int duration = player.getDuration() - 10;
        player.release();
        if (duration > 200 * 1000) {
            if (errorListener != null) {
                String str = context.getResources().getString(R.string.xamgic_5003);
                errorListener.onXmagicPropertyError(str, 5003);
            }
            LightLogUtil.d(TAG, "load assets error code:5003");
            return false;
        }
        lightEngine.loadSegment(fileName, renderType, duration);
        return true;
    }

    /**
     * Passes the flag straight to the engine.
     */
    public void setEnabled(boolean enabled) {
        lightEngine.setEnabled(enabled);
    }

    private void setEffectMode(XmagicConstant.EffectMode effectMode) {
        LightLogUtil.i(TAG, "setEffectMode,mode=" + effectMode);
        lightEngine.setEffectMode(effectMode);
    }

    /**
     * Downscales only in NORMAL mode on devices at level 3 or below. It then records scaleFactor,
     * the reciprocal of the scale. For example, 1080x1920 has a shorter side of 1080, so the scale
     * is 0.75, the preview is 810x1440 and scaleFactor is about 1.333. Returning null tells
     * process2 to render at the source size.
     */
    private Pair<Integer, Integer> computePreviewSize(int srcWidth, int srcHeight) {
        if (lightEngine.getEffectMode() == XmagicConstant.EffectMode.NORMAL &&
                devicePerfLevel <= 3) {
            float scale = scaleForSize(Math.min(srcWidth, srcHeight));
            int previewWidth = (int) (srcWidth * scale);
            int previewHeight = (int) (srcHeight * scale);

            if (scale > 0.000001f) {
                scaleFactor = 1 / scale;
            } else {
                scaleFactor = 1f;
            }

            return new Pair<>(previewWidth, previewHeight);
        }
        return null;
    }

    /**
     * Uses the same lazy static cache as the constructor, so the call works before any instance
     * exists.
     */
    public static XmagicConstant.DeviceLevel getDeviceLevel(Context context) {
        if (devicePerfLevel == -1) {
            devicePerfLevel = OfflineConfig.getPhonePerfLevel(context);
            devicePerfLevelReason = OfflineConfig.getPhonePerfLevelReason();
        }
        return XmagicConstant.DeviceLevel.values()[devicePerfLevel - 1];
    }

    /**
     * Loads the asset or background a property names. "ID_NONE" is never treated as segmentation.
     * The green screen needs the "sticker_segment_body" authorization and returns without loading
     * anything when it is missing. MOTION properties always finish by sending makeup.strength 1.0.
     */
    private void renderProperty(XmagicProperty<?> property) {
        boolean isSegmentType = false;
        boolean isLoadSuccessfully = false;
        if (!property.id.equals("ID_NONE")) {
            isSegmentType = property.category == XmagicProperty.Category.SEGMENTATION || property.id.equals("video_empty_segmentation") || property.id.startsWith("video_segmentation_");
        }
        if (isSegmentType) {
            enableSegmentation();
        }
        if (property.id.equals("video_greenscreen")) {
            boolean isAuth = getBeautyController().isBeautyAuthorized("sticker_segment_body");
            if (!isAuth) {
                LightLogUtil.w(TAG, "greenscreen auth failed.");
                return;
            }
        }
        // For the background ids, the file type decides the loader: a name ending in pag loads as
        // type 0; otherwise URLConnection's file name map gives a MIME type, where image loads as
        // type 0 and video as type 1. Any other type only logs, and the listener is told only when
        // loading succeeds.
        if (property.id.equals("video_empty_segmentation") || property.id.equals("video_greenscreen")) {
            if (property.effKey != null && property.effKey.toLowerCase().endsWith("pag")) {
                LightLogUtil.d(TAG, "pag background");
                isLoadSuccessfully = loadSegmentBackground(property.effKey, 0);
            } else {
                String type = URLConnection.getFileNameMap().getContentTypeFor(property.effKey);
                if (type != null && type.contains("image")) {
                    LightLogUtil.d(TAG, "image background");
                    isLoadSuccessfully = loadSegmentBackground(property.effKey, 0);
                } else if (type != null && type.contains("video")) {
                    LightLogUtil.d(TAG, "video background");
                    isLoadSuccessfully = loadSegmentBackground(property.effKey, 1);
                } else {
                    LightLogUtil.e(TAG, "invalid background type");
                }
            }
            if (isLoadSuccessfully) {
                updateAssetLoad(property, true);
            }
            if (property.effValue instanceof XmagicProperty.XmagicPropertyValues) {
                HashMap<String, String> propMap = ((XmagicProperty.XmagicPropertyValues) property.effValue).hashMapProperty;
                if (propMap != null) {
                    // keyColor is read with Color.parseColor, which throws on an unparseable
                    // string. Each channel is divided by 255, so "#00FF00" is sent as
                    // {"key_color":[0.000000, 1.000000, 0.000000]}.
                    String keyColor = propMap.get("keyColor");
                    if (!TextUtils.isEmpty(keyColor)) {
                        int colorValue = Color.parseColor(keyColor);
                        // Locale.US keeps '.' as the decimal separator whatever the device locale
                        // is, so the JSON stays valid.
                        String value = String.format(Locale.US, "{\"key_color\":[%f, %f, %f]}",
                                (float) Color.red(colorValue) / 255.0, (float) Color.green(colorValue) / 255.0, (float) Color.blue(colorValue) / 255.0);
                        lightEngine.sendEvent("event.script.lightsdk.GreenScreenSetKeyColor", value);
                    }
                }
            }
        } else {
            // Non-background properties always report their load state through updateAssetLoad.
            // Then a non-null value is applied: makeup.strength as an engine event, and any other
            // key as a parameter.
            updateAssetLoad(property, false);
            if (property.effValue != null) {
                String filterStr = ((XmagicProperty.XmagicPropertyValues) property.effValue).getCurrentInnerValueString();
                if (property.effKey.equals("makeup.strength")) {
                    lightEngine.sendEvent(property.effKey, filterStr);
                } else {
                    Map<String, String> effectParams = new HashMap<>();
                    effectParams.put(property.effKey, filterStr);
                    lightEngine.setParams(effectParams);
                }
            }
        }
        if (property.category == XmagicProperty.Category.MOTION) {
            lightEngine.sendEvent("makeup.strength", "1.0");
        }
        LightLogUtil.d(TAG, "render() called, updateAsset: " + property.resPath);
    }

    /**
     * Last preview size given to the engine; applyPreviewSize compares against it to detect a
     * resize, and sendTouchEvent uses it to find the centre.
     */
    private volatile int previewWidth;
    private volatile int previewHeight;
    /**
     * -1 means sync every frame while enabled. A positive count is decremented once per frame, and
     * 0 means no more synced frames.
     */
    private int frameSyncCount = -1;

    /**
     * For example, setFrameSync(true, 2) syncs the next two frames; after that frames are not
     * synced even though the flag stays true, while setFrameSync(true, -1) syncs every frame.
     */
    public void setFrameSync(boolean enable, int frameCount) {
        synchronized (pendingParams) {
            frameSyncEnabled = enable;
            frameSyncCount = frameCount;
        }
    }

    /**
     * Read and written only under the pendingParams lock, together with frameSyncCount.
     */
    private boolean frameSyncEnabled = false;

    /**
     * Empty names are logged and dropped, and a null parameter is stored as "". A second send with
     * the same name before the next frame replaces the first.
     */
    public void sendCustomEvent(String eventName, String eventParam) {
        if (TextUtils.isEmpty(eventName)) {
            LightLogUtil.e(TAG, "sendCustomEvent, key is empty");
            return;
        }
        synchronized (customEvents) {
            customEvents.put(eventName, eventParam == null ? "" : eventParam);
        }
    }

    /**
     * A LinkedHashMap keeps the input order. Properties whose resPath is not a directory are left
     * out, and a null or empty list returns null.
     */
    public Map<XmagicProperty<?>, ArrayList<String>> getPropertyAbilities(List<XmagicProperty<?>> propertys) {
        if (propertys != null && propertys.size() > 0) {
            Map<XmagicProperty<?>, ArrayList<String>> abilities = new LinkedHashMap<>();
            for (XmagicProperty<?> property : propertys) {
                ArrayList<String> resAbilities = getRequiredAbilities(property.resPath);
                if (resAbilities != null) {
                    abilities.put(property, resAbilities);
                }
            }
            return abilities;
        }
        return null;
    }

    /**
     * A property is supported unless some required ability is in deviceSupportMap with a value
     * other than true. For example, requiring ["A"] with {A=false} gives false, while with an
     * empty map it gives true, as does a property that requires nothing.
     */
    private boolean isPropertySupported(XmagicProperty<?> property) {
        List<XmagicProperty<?>> propertys = new ArrayList<>();
        propertys.add(property);
        Map<XmagicProperty<?>, ArrayList<String>> propertyAbilities = getPropertyAbilities(propertys);
        if(propertyAbilities==null || !propertyAbilities.containsKey(property)){
            return true;
        }
        ArrayList<String> abilities = propertyAbilities.get(property);
        if (abilities == null || abilities.size() == 0) {
            return true;
        }
        for (String str : abilities) {
            if (!TextUtils.isEmpty(str) && deviceSupportMap.containsKey(str) && !Boolean.TRUE.equals(deviceSupportMap.get(str))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Last orientation applied; it is null until a sensor event or setImageOrientation sets it.
     */
    private CameraConfig.DeviceCameraOrientation deviceOrientation;
    protected String resourcePath;
    /**
     * True by default, so sensor events drive orientation until a non-null orientation is set
     * explicitly.
     */
    private boolean autoOrientation = true;
    /**
     * The x reading at the last accepted orientation change. Both axes are compared against it to
     * filter out small shakes.
     */
    private float lastSensorValue;
    private ScaleProcessor scaleProcessor;

    /**
     * A null orientation goes back to sensor-driven orientation. Any other value fixes the
     * orientation, and onSensorChanged ignores events until null is passed again.
     */
    public void setImageOrientation(TEImageOrientation orientation) {
        if (orientation == null) {
            autoOrientation = true;
            return;
        }
        autoOrientation = false;
        CameraConfig.DeviceCameraOrientation rotation = CameraConfig.DeviceCameraOrientation.ROTATION_0;
        switch (orientation) {
            case ROTATION_0:
                rotation = CameraConfig.DeviceCameraOrientation.ROTATION_0;
                break;
            case ROTATION_90:
                rotation = CameraConfig.DeviceCameraOrientation.ROTATION_90;
                break;
            case ROTATION_180:
                rotation = CameraConfig.DeviceCameraOrientation.ROTATION_180;
                break;
            case ROTATION_270:
                rotation = CameraConfig.DeviceCameraOrientation.ROTATION_270;
                break;
        }
        cameraConfig.deviceCameraOrientation = rotation;
        deviceOrientation = rotation;
    }

    /**
     * Any nonzero angle read by FileUtil counts as rotated, whatever its value.
     */
    private boolean isImageRotated(String filePath) {
        boolean result = false;
        int degree = FileUtil.readImgAngle(filePath);
        LightLogUtil.d(TAG, "rotateImgDirection  degree = " + degree);
        if (degree != 0) result = true;
        return result;
    }


    /**
     * Events from any sensor other than sensorType are ignored. The axis with the larger magnitude
     * picks the orientation, and a reading between -1 and 1 on that axis keeps the previous one.
     */
    public void onSensorChanged(SensorEvent event, Sensor sensorType) {
        if (!autoOrientation) {
            return;
        }
        CameraConfig.DeviceCameraOrientation orientation = deviceOrientation;
        if (event.sensor == sensorType) {
            float xValue = event.values[0];
            float yValue = event.values[1];
            if (Math.abs(yValue) > Math.abs(xValue)) {
                if (yValue > 1) {
                    orientation = CameraConfig.DeviceCameraOrientation.ROTATION_0;
                } else if (yValue < -1) {
                    orientation = CameraConfig.DeviceCameraOrientation.ROTATION_180;
                }
            } else {
                if (xValue > 1) {
                    orientation = CameraConfig.DeviceCameraOrientation.ROTATION_90;
                } else if (xValue < -1) {
                    orientation = CameraConfig.DeviceCameraOrientation.ROTATION_270;
                }
            }
            // A change needs a new orientation and a jump of more than 3 on either axis against
            // lastSensorValue. For example, with lastSensorValue 9.5 and the reading x 0.5, y 9.6,
            // the result is ROTATION_0 and |0.5 - 9.5| is 9, so the change is accepted and
            // lastSensorValue becomes 0.5.
            if (deviceOrientation != orientation && (Math.abs(xValue - lastSensorValue) > 3 || Math.abs(yValue - lastSensorValue) > 3)) {
                cameraConfig.deviceCameraOrientation = orientation;
                lastSensorValue = xValue;
                this.deviceOrientation = orientation;
            }
        }
    }

    /**
     * Each flag ensures its kind of AI data is reported at most once for the life of this engine
     * instance, even if the listener is replaced.
     */
    private boolean faceReported = false;
    private boolean handReported = false;
    private boolean bodyReported = false;

    /**
     * A null listener detaches the engine callback. Otherwise each engine callback is wrapped, so
     * the listener gets converted data objects and JSON whose coordinates are in source pixels.
     */
    public void setAIDataListener(final XmagicApi.XmagicAIDataListener listener) {
        if (listener == null) {
            lightEngine.setAIDataListener(null);
            return;
        }
        lightEngine.setAIDataListener(new OnAIDataListener() {
            // Both a null payload and the literal text "null" reach the listener as an empty
            // string.
            @Override
            public void onAIDataUpdated(String aiData) {
                if (aiData != null && !aiData.equals("null")) {
                    dispatchAiData(aiData);
                } else {
                    dispatchAiData("");
                }
            }

            // Face points are wrapped into TEFaceData without any rescaling; a null list gives an
            // empty one.
            @Override
            public void onFaceDataUpdated(List<FaceData> faceData) {
                if (listener != null) {
                    List<TEFaceData> myFaceData = new ArrayList<>();
                    if (faceData != null) {
                        for (FaceData faceData0 : faceData) {
                            TEFaceData myFaceData0 = new TEFaceData(faceData0.points);
                            myFaceData.add(myFaceData0);
                        }
                    }
                    listener.onFaceDataUpdated(myFaceData);
                }
            }

            @Override
            public void onHandDataUpdated(List<HandData> handData) {
                if (listener != null) {
                    List<TEHandData> myHandData = new ArrayList<>();
                    if (handData != null) {
                        for (HandData handData0 : handData) {
                            TEHandData myHandData0 = new TEHandData(handData0.points);
                            myHandData.add(myHandData0);
                        }
                    }
                    listener.onHandDataUpdated(myHandData);
                }
            }

            // Body points are rescaled in place before wrapping, so the engine's own BodyData
            // arrays are changed too.
            @Override
            public void onBodyDataUpdated(List<BodyData> bodyData) {
                if (listener != null) {
                    List<TEBodyData> myBodyData = new ArrayList<>();
                    if (bodyData != null) {
                        for (BodyData bodyData0 : bodyData) {
                            scaleBodyPoints(bodyData0);
                            TEBodyData myBodyData0 = new TEBodyData(bodyData0.points);
                            myBodyData.add(myBodyData0);
                        }
                    }
                    listener.onBodyDataUpdated(myBodyData);
                }
            }

            // Skipped when scaleFactor is within 0.00001 of 1. Otherwise each coordinate is
            // multiplied; for example, with a 0.75 preview a value of 300 becomes 400.
            private void scaleBodyPoints(BodyData bodyData0) {
                if (Math.abs(scaleFactor - 1.0f) < 0.00001) {
                    return;
                }
                int size = bodyData0.points.length;
                for (int i = 0; i < size; i++) {
                    bodyData0.points[i] *= scaleFactor;
                }
            }

            // The listener always gets the rescaled JSON first. Reporting comes after, and its
            // JSON parse errors are swallowed so they never reach the listener.
            private void dispatchAiData(String aiData) {
                if (listener != null) {
                    aiData = scaleAiJson(aiData);
                    listener.onAIDataUpdated(aiData);
                    try {
                        reportAiData(aiData);
                    } catch (JSONException e) {
                        // Ignore
                    }
                }
            }

            // Only the face_256_point arrays inside face_info and the hand_point_2d array inside
            // hand_info are multiplied; all other fields are kept. The result is re-serialized by
            // Gson, so formatting may differ from the input.
            private String scaleAiJson(String aiData) {
                if (TextUtils.isEmpty(aiData)) {
                    return aiData;
                }
                if (Math.abs(scaleFactor - 1.0f) < 0.00001) {
                    return aiData;
                }

                Gson gson = new Gson();
                JsonObject json = gson.fromJson(aiData, JsonObject.class);
                if (json == null) {
                    return aiData;
                }

                // face_info holds one object per face, and each face's flat coordinate array is
                // scaled element by element.
                JsonArray faceInfo = json.getAsJsonArray("face_info");
                if (faceInfo != null && faceInfo.size() > 0) {
                    for (int j = 0; j < faceInfo.size(); j++) {
                        JsonObject faceInfoItem0 = faceInfo.get(j).getAsJsonObject();
                        JsonArray points = faceInfoItem0.getAsJsonArray("face_256_point");
                        if (points != null && points.size() > 0) {
                            for (int i = 0; i < points.size(); i++) {
                                float value = points.get(i).getAsFloat() * scaleFactor;
                                points.set(i, new JsonPrimitive(value));
                            }
                        }
                    }
                }

                // Unlike face_info, hand_info is a single object with one flat point array.
                JsonObject hand = json.getAsJsonObject("hand_info");
                if (hand != null) {
                    JsonArray points = hand.getAsJsonArray("hand_point_2d");
                    if (points != null && points.size() > 0) {
                        for (int i = 0; i < points.size(); i++) {
                            float value = points.get(i).getAsFloat() * scaleFactor;
                            points.set(i, new JsonPrimitive(value));
                        }
                    }
                }

                return json.toString();
            }

            // Uses org.json and sends at most one event for each kind of data. A face counts when
            // face_info has an entry, a hand when gesture is non-empty, and a body when
            // body_3d_info has a nonzero imageHeight; optInt gives 0 when the field is missing.
            private void reportAiData(String aiData) throws JSONException {
                if (!TextUtils.isEmpty(aiData)) {
                    JSONObject json = new JSONObject(aiData);
                    if (!faceReported) {
                        JSONArray faceInfo = json.optJSONArray("face_info");
                        if (faceInfo != null && faceInfo.length() >= 1) {
                            EventReporter.getInstance().reportEvent(context, "ai_data_callback", "face");
                            faceReported = true;
                        }
                    }

                    if (!handReported) {
                        JSONObject handInfo = json.optJSONObject("hand_info");
                        if (handInfo != null) {
                            String handGest = handInfo.optString("gesture");
                            if (!TextUtils.isEmpty(handGest)) {
                                EventReporter.getInstance().reportEvent(context, "ai_data_callback", "hand");
                                handReported = true;
                            }
                        }
                    }

                    if (!bodyReported) {
                        JSONObject body = json.optJSONObject("body_3d_info");
                        if (body != null) {
                            int w = body.optInt("imageHeight");
                            if (w != 0) {
                                EventReporter.getInstance().reportEvent(context, "ai_data_callback", "body_3d");
                                bodyReported = true;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A null listener detaches the engine callback; otherwise game events are forwarded unchanged.
     */
    public void setLightGameListener(XmagicApi.XmagicLightGameListener listener) {
        if (listener == null) {
            lightEngine.setLightGameListener(null);
            return;
        }
        lightEngine.setLightGameListener(new OnLightGameListener() {
            @Override
            public void onEvent(int type, String data) {
                if (listener != null) {
                    listener.onEvent(type, data);
                }
            }
        });
    }

    /**
     * A null listener detaches the engine callback; otherwise show and hide calls are forwarded
     * with their arguments unchanged.
     */
    public void setTipsListener(XmagicApi.XmagicTipsListener listener) {
        if (listener == null) {
            lightEngine.setTipsListener(null);
            return;
        }
        lightEngine.setTipsListener(new OnTipsStatusListener() {
            @Override
            public void tipsNeedHide(String str, String str2, int i) {
                if (listener != null) {
                    listener.tipsNeedHide(str, str2, i);
                }
            }

            @Override
            public void tipsNeedShow(String str, String str2, int i, int i2) {
                if (listener != null) {
                    listener.tipsNeedShow(str, str2, i, i2);
                }
            }
        });
    }

    /** Type 0 loads an image or PAG background, any other type a video. */
    protected boolean loadSegmentBackground(String fileName, int type) {
        // An empty name or a missing file returns false without calling errorListener; the loaders
        // report their own error codes.
        boolean isLoadSuccessfully = false;
        LightLogUtil.d(TAG, "setSegmentBg, fileName=" + fileName + ",type = " + type);
        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
            if (type == 0) {
                isLoadSuccessfully = loadImageSegment(fileName, type);
            } else {
                isLoadSuccessfully = loadVideoSegment(fileName, type);
            }
        }
        return isLoadSuccessfully;
    }


    /**
     * Takes effect on the next frame through applyValueRangeMultiplier; several calls before a
     * frame still send the value only once.
     */
    public void useHighValueRange() {
        valueRangeMultiplier = String.valueOf(3);
    }

    /**
     * On the first frame it sets the size, initializes the preview and hands over stored bundles,
     * with no assets path so no copy thread starts. On later frames the engine is told only when
     * the size really changes, and the stored size is always updated.
     */
    private void applyPreviewSize(int previewWidth, int previewHeight) {
        if (!lightEngine.isInitialized()) {
            lightEngine.setPreviewSize(previewWidth, previewHeight);
            lightEngine.initPreview();
            if (extraParams != null && extraParams.size() > 0) {
                addBundles(extraParams, null, null);
            }
            LightLogUtil.i(TAG, "process(): initPreviewSize(): width = " + previewWidth + ", height = " + previewHeight);
        } else {
            if (this.previewWidth != previewWidth || this.previewHeight != previewHeight) {
                lightEngine.updateSrcSize(previewWidth, previewHeight);
                LightLogUtil.i(TAG, "process(): src texture size changed, width = " + previewWidth + ", height = " + previewHeight);
            }
        }
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * In NORMAL mode effKey is remapped first. Makeup-layer ids update BeautyController directly
     * and return an empty map, turning the layer on only when the display value, truncated to int,
     * is above 0. The face-shape presets return three entries, and any other id returns an empty
     * map.
     */
    private HashMap<String, String> buildBeautyParams(XmagicProperty<?> property) {
        BeautyController mBeautyController = lightEngine.getBeautyController();
        final HashMap<String, String> params = new HashMap<>();
        String effKey = property.effKey;
        if (lightEngine.getEffectMode() == XmagicConstant.EffectMode.NORMAL) {
            effKey = EffectKeyMapper.mapKey(property.effKey);
        }
        // When effValue is not XmagicPropertyValues, these defaults turn makeup layers off and set
        // beauty keys to "0".
        int strenghInt = 0;
        String strength = "0";

        if (property.effValue instanceof XmagicProperty.XmagicPropertyValues) {
            strenghInt = (int) ((XmagicProperty.XmagicPropertyValues) property.effValue).getCurrentDisplayValue();
            strength = ((XmagicProperty.XmagicPropertyValues) property.effValue).getCurrentInnerValueString();
        }

        if (!TextUtils.isEmpty(property.id)) {
            switch (property.id) {
                case "beauty.makeupMultiply.multiplyMask"://腮红
                    mBeautyController.updateBasicBeauty(3, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyeShadow"://眼影
                    mBeautyController.updateBasicBeauty(4, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyeLiner"://眼线
                    mBeautyController.updateBasicBeauty(5, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyelash"://假睫毛
                    mBeautyController.updateBasicBeauty(6, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.softLight.softLightMask"://柔光
                    mBeautyController.updateBasicBeauty(2, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyebrow"://眉毛
                    mBeautyController.updateBasicBeauty(8, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyeball"://眼珠
                    mBeautyController.updateBasicBeauty(9, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyelids"://眼皮
                    mBeautyController.updateBasicBeauty(10, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyeSequins"://眼部亮片
                    mBeautyController.updateBasicBeauty(7, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.eyesMakeup.mask.eyewocan"://卧蚕
                    mBeautyController.updateBasicBeauty(11, property.resPath, strenghInt > 0, strength);
                    break;
                case "beauty.lips.lipsMask"://口红
                    mBeautyController.updateBasicBeauty(1, property.resPath, strenghInt > 0, strength);
                    break;
                case "nature":
                case "maleGod":
                case "femaleGod":
                    params.put(property.id, property.resPath);
                    params.put("reshape.basicFaceSubType", property.id);
                    params.put(effKey, strength);
                    break;
            }
        } else {//美颜
            // All four foundation keys write the same two parameters; only the default image
            // differs when resPath is empty. For example, effKey beauty.lutFoundationAlpha2 with
            // value "0.6" gives {beauty.lutFoundationAlpha=0.6,
            // beauty.lutFoundation.customPath=images/beauty/baixi_lf.png}.
            if ("beauty.lutFoundationAlpha".equals(effKey) || "beauty.lutFoundationAlpha2".equals(effKey) ||
                    "beauty.lutFoundationAlpha3".equals(effKey) || "beauty.lutFoundationAlpha0".equals(effKey)) {
                String lutPath = property.resPath;
                if (TextUtils.isEmpty(lutPath)) {
                    if (effKey.equals("beauty.lutFoundationAlpha0")) {
                        lutPath = "images/beauty/lut0.jpg";
                    } else if (effKey.equals("beauty.lutFoundationAlpha")) {
                        lutPath = "images/beauty/lut2.jpg";
                    } else if (effKey.equals("beauty.lutFoundationAlpha2")) {
                        lutPath = "images/beauty/baixi_lf.png";
                    } else if (effKey.equals("beauty.lutFoundationAlpha3")) {
                        lutPath = "images/beauty/whiten_3.jpg";
                    }
                }
                if (lutPath == null) {
                    lutPath = "";
                }
                params.put("beauty.lutFoundationAlpha", strength);
                params.put("beauty.lutFoundation.customPath", lutPath);
            } else {
                params.put(effKey, strength);
            }
        }
        return params;
    }

    /**
     * Renders one frame. After destroy, the source texture is returned unchanged. The steps run in
     * this order: size setup, frame-sync decision, one-time defaults and multiplier, queued
     * properties, onInit, avatar frame, queued events and switches, camera config, render, and
     * scaling back to the source size. Queued switches are applied after properties within the
     * same frame.
     */
    public int process2(int srcTextureId, int srcTextureWidth, int srcTextureHeight) {
        if (lightEngine == null || destroyed) {
            LightLogUtil.w(TAG, "process(): mLightNode == null, just return srcTextureId.");
            return srcTextureId;
        }

        int previewWidth = srcTextureWidth;
        int previewHeight = srcTextureHeight;
        Pair<Integer, Integer> size = computePreviewSize(srcTextureWidth, srcTextureHeight);
        if (size != null) {
            previewWidth = size.first;
            previewHeight = size.second;
        }
        applyPreviewSize(previewWidth, previewHeight);
        boolean setFrameSync = false;
        synchronized (pendingParams) {
            if (frameSyncEnabled) {
                // For example, a count of 5 makes frames one to five synced and the sixth
                // unsynced, because the count has reached 0.
                if (frameSyncCount > 0) {
                    setFrameSync = true;
                    frameSyncCount--;
                } else if (frameSyncCount == -1) {
                    setFrameSync = true;
                }
            }
        }
        lightEngine.setFrameSyncEnabled(setFrameSync);

        resetBeautyDefaults();

        applyValueRangeMultiplier();

        processPendingProperties();
        // process2 calls this hook on every frame, between applying properties and preparing the
        // avatar frame.
        this.onInit();
        avatarManager.prepareFrame();
        avatarManager.applyFrame();

        flushCustomEvents();
        flushPendingParams();
        lightEngine.setCameraConfig(cameraConfig);
        EventReporter.getInstance().reportAssets(context, lightEngine.getAssetAbilities());
        // The engine renders at the preview size, which may be smaller than the source.
        int textureId = lightEngine.renderFrame(srcTextureId, previewWidth, previewHeight);
        return scaleTexture(textureId, srcTextureWidth, srcTextureHeight, previewWidth, previewHeight);
    }

    /**
     * Returns the texture unchanged when no downscale happened. Otherwise it lazily creates one
     * ScaleProcessor, which destroy releases, and scales the texture to the source width and
     * height; the target size is used only for the comparison.
     */
    private int scaleTexture(int texId, int width, int height, int targetWidth, int targetHeight) {
        if (width == targetWidth && height == targetHeight) {
            return texId;
        }

        if (scaleProcessor == null) {
            scaleProcessor = new ScaleProcessor();
        }
        return scaleProcessor.scale(texId, width, height);
    }

    protected void onInit() {
        throw null;
    }

    /**
     * The listener hears only about finished loads, keyed by resPath with a success flag. While
     * the engine reports loading nothing is sent, and nothing is sent if addProperties never set a
     * listener.
     */
    private void updateAssetLoad(XmagicProperty<?> property, boolean isSegmentMode) {
        int asseetLoadState = lightEngine.updateAsset(property, isSegmentMode);
        // state 2 means still loading, 0 means loaded successfully
        if (propertyListener != null && asseetLoadState != 2) {
            propertyListener.onAssetLoadFinish(property.resPath, asseetLoadState == 0);
        }
    }
}
