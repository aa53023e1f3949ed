package config;

import android.util.Log;

import com.tencent.xmagic.XmagicApi;
import com.tencent.xmagic.XmagicConstant;

import app.event2.EventListener;

/**
 * What the beauty processor of a camera stream starts with: where the effect resources lie, the
 * SDK's licence and log level, the effect mode of the device, and who hears its events and tips.
 * The recording, call and room video screens fill one in and hand it to their renderer.
 */
public class CameraConfig2 {

    /** Folder of the downloaded beauty/filter resources. */
    public String resourcePath;

    /** Licence of the effect SDK, as the server hands it out; null when the app has none. */
    public String licenseKey;

    /** Log level of the effect SDK (android.util.Log levels). */
    public int logLevel = Log.WARN;

    /** Effect mode the device can run. */
    public XmagicConstant.EffectMode effectMode = XmagicConstant.EffectMode.NORMAL;

    /** Hears the processor's events (0: the effects were reset). */
    public EventListener eventListener;

    /** Shows or hides the SDK's hints (e.g. "face not found"). */
    public XmagicApi.XmagicTipsListener tipsListener;
}
