// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the beauty-effect API. The
// effects are rendered by the SDK's native engine, which can't be had here: the stand-in keeps the settings,
// passes every frame through unchanged (process() answers the texture it was given), reports effects it is asked
// for as not applied, and tells the tips listener nothing.
package com.tencent.xmagic;

import android.content.Context;
import android.graphics.Bitmap;
import com.tencent.xmagic.bean.TEImageOrientation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.light.device.OfflineConfig;

public class XmagicApi {

    public interface XmagicTipsListener {
        void tipsNeedShow(String tips, String tipsIcon, int type, int duration);

        void tipsNeedHide(String tips, String tipsIcon, int type);
    }

    public interface OnXmagicPropertyErrorListener {
        void onXmagicPropertyError(String errorMsg, int code);
    }

    public interface XmagicAIDataListener {
        void onFaceDataUpdated(List<com.tencent.xmagic.bean.TEFaceData> faceDataList);

        void onHandDataUpdated(List<com.tencent.xmagic.bean.TEHandData> handDataList);

        void onBodyDataUpdated(List<com.tencent.xmagic.bean.TEBodyData> bodyDataList);

        void onAIDataUpdated(String data);
    }

    public interface XmagicLightGameListener {
        void onEvent(int type, String data);
    }

    public interface ExportTextureCallback {
        void onCallback(Bitmap bitmap);
    }

    private final Context mContext;
    private final String mResourcePath;
    private final String mLicenseKey;
    private final Map<String, Boolean> mFeatures = new HashMap<>();
    private TEImageOrientation mOrientation = TEImageOrientation.ROTATION_0;
    private XmagicTipsListener mTipsListener;
    private ITELogger mLogger;
    private int mLogLevel;
    private boolean mDestroyed;

    public XmagicApi(Context context, String resourcePath, String licenseKey) {
        mContext = context == null ? null : context.getApplicationContext();
        mResourcePath = resourcePath;
        mLicenseKey = licenseKey;
    }

    public static XmagicConstant.DeviceLevel getDeviceLevel(Context context) {
        int level = OfflineConfig.getPhonePerfLevel(context);
        return XmagicConstant.DeviceLevel.values()[Math.max(1, Math.min(5, level)) - 1];
    }

    public void setXmagicLogLevel(int level, ITELogger logger) {
        mLogLevel = level;
        mLogger = logger;
    }

    public void setTipsListener(XmagicTipsListener listener) {
        mTipsListener = listener;
    }

    public void setFeatureEnableDisable(String featureName, boolean enable) {
        mFeatures.put(featureName, enable);
    }

    public void setImageOrientation(TEImageOrientation orientation) {
        mOrientation = orientation;
    }

    /** Returns the texture to show: the input texture, as no effect engine runs. */
    public int process(int srcTextureId, int srcTextureWidth, int srcTextureHeight) {
        return srcTextureId;
    }

    /** Returns whether the effect was applied: never, as no effect engine runs. */
    public boolean setEffect(String effectName, int effectValue, String resourcePath, Map<String, String> extraInfo) {
        if (mLogger != null) {
            mLogger.log(mLogLevel, "XmagicApi", "effect not applied (no effect engine): " + effectName);
        }
        return false;
    }

    public void onDestroy() {
        mDestroyed = true;
        mTipsListener = null;
        mFeatures.clear();
    }
}
