/*
 * Turns effect items into calls on the effect SDK. setEffect routes each item by its type string
 * to a motion, makeup, segmentation, LUT or beauty handler. Each handler reads optional settings
 * from the item's extra string and usually turns the 0–100 integer strength into a fraction string
 * (60 becomes "0.6") before passing it on. The background cache is used only for segmentation
 * backgrounds. Two flags make sure the skin segmentation and skin retouch features are each
 * switched on once per processor.
 */
package com.tencent.xmagic.implement;

import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.xmagic.XmagicConstant;
import com.tencent.xmagic.bean.EffectExtraInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.light.utils.LightLogUtil;

public class EffectProcessor {
    /**
     * Used only for background segmentation: it works out the background type from the path when
     * none is given and builds the parameter object sent to the SDK.
     */
    private BackgroundManager cache = new BackgroundManager();

    private EffectSdk sdk;

    /**
     * Nothing in this class sets these flags back to false, so each feature is switched on at most
     * once and is not switched off here when its strength later drops to 0.
     */
    private boolean skinSegmentEnabled = false;
    private boolean skinRetouchEnabled = false;

    public EffectProcessor(EffectSdk sdk) {
        this.sdk = sdk;
    }

    private void applyMakeup(EffectItem item) {
        // -1 marks "no LUT strength in extra", so makeup.lutStrength is only sent when one is
        // present; 80 becomes "0.8".
        int ExtraLutStrength = EffectExtraInfo.getLutStrength(item.extra, (int) -1);

        EffectExtraInfo effectExtraInfo = EffectExtraInfo.parseExtraInfo(item.extra);

        // setMakeup runs even when the path is empty; only the strength property below depends on
        // having a path.
        sdk.setMakeup(item.type, item.strength, item.path, item.extra, effectExtraInfo.mergeWithCurrentMotion);
        if(!TextUtils.isEmpty(item.path)) {
            sdk.setProperty("makeup.strength", java.lang.Float.toString(((float) item.strength)/100));
        }

        if(ExtraLutStrength != -1) {
            sdk.setProperty("makeup.lutStrength", java.lang.Float.toString(((float) ExtraLutStrength)/100));
        }

    }

    private void applyMotion(EffectItem item) {
        EffectExtraInfo effectExtraInfo = EffectExtraInfo.parseExtraInfo(item.extra);

        // The motion is set before makeup.strength is touched, so the reset below applies to the
        // newly loaded motion.
        sdk.setMotion(item.path, effectExtraInfo.mergeWithCurrentMotion);

        // A camera-move motion merged into the current motion keeps the makeup strength already in
        // effect. Every other motion resets it to full strength, "1.0".
        if(null != item.path && item.path.contains("video_camera_move_") && effectExtraInfo.mergeWithCurrentMotion){
            return;
        }

        sdk.setProperty("makeup.strength", "1.0");
    }



    /**
     * Returns the SDK status, or 1 when a background cannot be set up. setEffect ignores this
     * value.
     */
    private int applySegmentation(EffectItem item) {
        // Runs before any motion is set, including the plain-motion fallbacks below.
        sdk.prepareSegmentation();

        EffectExtraInfo effectExtraInfo = EffectExtraInfo.parseExtraInfo(item.extra);

        // With no path or no segmentation subtype, the item is handled as an ordinary motion.
        if((TextUtils.isEmpty(item.path)) || (TextUtils.isEmpty(effectExtraInfo.segType))) {
            return sdk.setMotion(item.path, effectExtraInfo.mergeWithCurrentMotion);
        }

        switch(effectExtraInfo.segType) {
            case "blur_background":
                return applyBlurBackground(item, effectExtraInfo);
            case "custom_background":
            case "green_background":
            case "green_background_v2":
                return setSegmentationBackground(item, effectExtraInfo);
            default:
                return sdk.setMotion(item.path, effectExtraInfo.mergeWithCurrentMotion);
        }
    }

    /**
     * effect.type must not be null or this throws. Any type other than the four named ones is
     * treated as a beauty parameter name.
     */
    public void setEffect(EffectItem effect, XmagicConstant.EffectMode effectMode) {
        if(effect.type.equals("motion")) {
            applyMotion(effect);
        } else if(effect.type.equals("makeup")) {
            applyMakeup(effect);
        } else if(effect.type.equals("segmentation")) {
            applySegmentation(effect);
        } else if (effect.type.equals("lut")){
            applyLut(effect);
        } else {
            applyBeauty(effect, effectMode);
        }
    }

    private int setSegmentationBackground(EffectItem effect, EffectExtraInfo effectExtraInfo) {
        // Only custom backgrounds require bgPath; green-screen types pass this check even when the
        // path is empty.
        if(effectExtraInfo.segType.equals("custom_background") && TextUtils.isEmpty(effectExtraInfo.bgPath)) {
            LightLogUtil.e("EffectProcessor", "setEffectSegmentation custom background path empty");
            return 1;
        }

        // Both green-screen variants need the body segmentation license. Without it the method
        // returns 1 before any SDK state changes.
        if (effectExtraInfo.segType.equals("green_background") || effectExtraInfo.segType.equals("green_background_v2")) {
            if(!sdk.isAuthorized("sticker_segment_body")){
                LightLogUtil.e("EffectProcessor", "setEffectSegmentation green background not authorized");
                return 1;
            }
        }

        // Writes the inferred type back into the parsed info object, so the lookup below uses it.
        if (TextUtils.isEmpty(effectExtraInfo.bgType)) {
            effectExtraInfo.bgType = cache.getBackgroundType(effectExtraInfo.bgPath);
        }

        // A null result ends the call with 1 before the motion is loaded.
        BackgroundManager.BackgroundParam backgroundParam = cache.getBackgroundParam(effectExtraInfo.bgPath, effectExtraInfo.bgType);
        if (backgroundParam == null) {
            LightLogUtil.e("EffectProcessor", "Failed to get background param for path: " + effectExtraInfo.bgPath);
            return 1;
        }
        // The background parameters are sent before the segmentation motion is loaded.
        sdk.setBackgroundParam(backgroundParam);

        // This status is the method's return value; the property calls that follow do not change
        // it.
        int ret = sdk.setSegmentationMotion(effect.path, effectExtraInfo.mergeWithCurrentMotion, true, effectExtraInfo.bgPath);

        // 设置绿屏所需的绿屏参数
        if (effectExtraInfo.segType.equals("green_background")) {
            if(!TextUtils.isEmpty(effectExtraInfo.greenBgKeyColor)){
                // Color.parseColor throws IllegalArgumentException on a bad color string. For
                // "#00FF00" the message is key_color [0.000000, 1.000000, 0.000000]. Locale.US
                // keeps the decimal separator a dot, which matters because these are %f values.
                int color = Color.parseColor(effectExtraInfo.greenBgKeyColor);
                String extraStr = String.format(Locale.US,"{\"key_color\":[%f, %f, %f]}",(float) Color.red(color)/255.0, (float)Color.green(color)/255.0, (float)Color.blue(color)/255.0);
                sdk.setProperty("event.script.lightsdk.GreenScreenSetKeyColor", extraStr);
            }
            if(!TextUtils.isEmpty(effectExtraInfo.greenParams)){
                // greenParams is inserted as is, so it must already be a valid JSON value.
                // Locale.getDefault has no effect here because only %s is formatted.
                String extraStr = String.format(Locale.getDefault(),"{\"green_params\":%s}", effectExtraInfo.greenParams);
                sdk.setProperty("event.script.lightsdk.GreenScreenSetGreenParams", extraStr);
            }
            if(!TextUtils.isEmpty(effectExtraInfo.texProtectRect)){
                String extraStr = String.format(Locale.getDefault(),"{\"tex_protect_rect\":%s}", effectExtraInfo.texProtectRect);
                sdk.setProperty("event.script.lightsdk.GreenScreenSetProtectRect", extraStr);
            }
        }

        // 设置绿屏所需的绿屏参数V2
        if (effectExtraInfo.segType.equals("green_background_v2")) {
            // The v2 variant sends only its own parameter block and the protect rectangle, with no
            // key color.
            if(!TextUtils.isEmpty(effectExtraInfo.greenParamsV2)){
                String extraStr = String.format(Locale.getDefault(),"{\"green_params_v2\":%s}", effectExtraInfo.greenParamsV2);
                sdk.setProperty("event.script.lightsdk.GreenScreenSetGreenParamsV2", extraStr);
            }
            if(!TextUtils.isEmpty(effectExtraInfo.texProtectRect)){
                String extraStr = String.format(Locale.getDefault(),"{\"tex_protect_rect\":%s}", effectExtraInfo.texProtectRect);
                sdk.setProperty("event.script.lightsdk.GreenScreenSetProtectRect", extraStr);
            }
        }

        return ret;
    }

    private int applyBlurBackground(EffectItem effect, EffectExtraInfo effectExtraInfo) {
        int ret = sdk.setMotion(effect.path, effectExtraInfo.mergeWithCurrentMotion);
        // Unlike the other handlers, strength is not divided by 100: 50 is sent as "50.0".
        sdk.setProperty("seg_blur.strength", java.lang.Float.toString(effect.strength));
        return ret;
    }

    private void applyLut(EffectItem effect) {
        Map<String, String> beautyEffectMap = new HashMap();

        // Zero strength or an empty path switches the LUT off by sending an empty source and
        // "0.0". This also changes the caller's item itself.
        if(effect.strength == 0 || TextUtils.isEmpty(effect.path)) {
            effect.strength = 0;
            effect.path = "";
        }

        beautyEffectMap.put("lut.src", effect.path);
        beautyEffectMap.put("lut.intensity", java.lang.Float.toString(((float) effect.strength) / 100));

        sdk.setEffectParams(beautyEffectMap);

        LightLogUtil.d("EffectProcessor", "setEffectLut:" + beautyEffectMap);
    }

    /**
     * Fills in the map entries for one face-feature makeup: its strength key, its on/off key and
     * its mask path key, plus the shared face-feature switch.
     */
    private void fillFaceFeatureMakeup(Map<String, String> beautyEffectMap, String type, String path, int strength){
        String featureKey = null;

        String enabledKey = null;
        boolean enabledValue = false;
        // Strength as a fraction, for example 45 becomes "0.45". It is replaced by "0.0" below
        // when the feature is off.
        String featureValue = java.lang.Float.toString(((float) strength)/100);

        String pathKey = null;
        String pathValue = "";

        // Each case picks the three keys for one feature. A type not listed leaves enabledKey
        // null, so nothing is added and applyBeauty then sends an empty map.
        switch(type){
            case "beauty.faceFeatureLipsLut":
                featureKey = "beauty.faceFeatureLipsLut";

                // Lips are the only feature with an extra setting, which fixes lipsType to "2".
                beautyEffectMap.put("beauty.lips.lipsType", "2");
                enabledKey = "beauty.lips.enable";
                pathKey = "beauty.lips.lipsMask";
                break;
            case "beauty.faceFeatureRedCheek":
                featureKey = "beauty.faceFeatureRedCheek";

                enabledKey = "beauty.makeupMultiply.enable";
                pathKey = "beauty.makeupMultiply.multiplyMask";
                break;
            case "beauty.faceFeatureEyesMakeup.eyeShadow":
                featureKey = "beauty.faceFeatureEyesMakeup.eyeShadow";

                enabledKey = "beauty.eyesMakeup.eyeShadow.enable";
                pathKey = "beauty.eyesMakeup.mask.eyeShadow";
                break;

            case "beauty.faceFeatureEyesMakeup.eyeSequins":
                //增加亮片效果
                featureKey = "beauty.faceFeatureEyesMakeup.eyeSequins";

                enabledKey = "beauty.eyesMakeup.eyeSequins.enable";
                pathKey = "beauty.eyesMakeup.mask.eyeSequins";
                break;

            case "beauty.faceFeatureEyesMakeup.eyeball":
                //眼球增强
                featureKey = "beauty.faceFeatureEyesMakeup.eyeball";

                enabledKey = "beauty.eyesMakeup.eyeball.enable";
                pathKey = "beauty.eyesMakeup.mask.eyeball";
                break;
            case "beauty.faceFeatureEyesMakeup.eyebrow":
                featureKey = "beauty.faceFeatureEyesMakeup.eyebrow";

                enabledKey = "beauty.eyesMakeup.eyebrow.enable";
                pathKey = "beauty.eyesMakeup.mask.eyebrow";
                break;
            case "beauty.faceFeatureEyesMakeup.eyelash":
                featureKey = "beauty.faceFeatureEyesMakeup.eyelash";

                enabledKey = "beauty.eyesMakeup.eyelash.enable";
                pathKey = "beauty.eyesMakeup.mask.eyelash";
                break;
            case "beauty.faceFeatureEyesMakeup.eyelids":
                featureKey = "beauty.faceFeatureEyesMakeup.eyelids";

                enabledKey = "beauty.eyesMakeup.eyelids.enable";
                pathKey = "beauty.eyesMakeup.mask.eyelids";
                break;
            case "beauty.faceFeatureEyesMakeup.eyeLiner":
                featureKey = "beauty.faceFeatureEyesMakeup.eyeLiner";

                enabledKey = "beauty.eyesMakeup.eyeLiner.enable";
                pathKey = "beauty.eyesMakeup.mask.eyeLiner";
                break;

             case "beauty.faceFeatureEyesMakeup.eyewocan":
                featureKey = "beauty.faceFeatureEyesMakeup.eyewocan";

                enabledKey = "beauty.eyesMakeup.eyewocan.enable";
                pathKey = "beauty.eyesMakeup.mask.eyewocan";
                break;

            case "beauty.faceFeatureSoftlight":
                featureKey = "beauty.faceFeatureSoftlight";

                enabledKey = "beauty.softLight.enable";

                pathKey = "beauty.softLight.softLightMask";
                break;
        }
        if(TextUtils.isEmpty(enabledKey)){
            return ;
        }
        // The shared face-feature switch is set to "true" even when this particular feature is
        // being turned off.
        beautyEffectMap.put("beauty.faceFeature.enable", "true");

        // Any strength of 0 or below counts as off.
        enabledValue = (strength > 0);
        beautyEffectMap.put(enabledKey, enabledValue ? "true" : "false");

        // With strength 70 and an empty path, the feature's own switch is still "true", but its
        // mask is set to "" and its strength to "0.0".
        if(!enabledValue || TextUtils.isEmpty(path) || strength == 0){// empty or off
            pathValue = "";
            featureValue = "0.0";
        } else {
             pathValue = path;
        }
        beautyEffectMap.put(pathKey,  pathValue);
        beautyEffectMap.put(featureKey,  featureValue);

    }

    private void applyBeauty(EffectItem effect, XmagicConstant.EffectMode effectMode) {
        Map<String, String> beautyEffectMap = new HashMap();

        String type = effect.type;
        // Names are mapped only in NORMAL mode; other modes use the type as given. The
        // skin-feature checks further down always use the original effect.type, not the mapped
        // name.
        if (effectMode == XmagicConstant.EffectMode.NORMAL){
            type = EffectNameMapper.mapName(effect.type);
        }

        // Strength as a fraction: 35 becomes "0.35".
        String effectValue = java.lang.Float.toString(((float) effect.strength)/100);

        switch(type) {
            // All four smoothing variants write the same smooth.smooth key. They differ only in
            // the smooth_type_from_external value that goes with it.
            case "smooth.smooth4":
                beautyEffectMap.put("smooth_type_from_external", "fallback");
                beautyEffectMap.put("smooth.smooth", effectValue);
                break;
            case "smooth.smooth3":
                beautyEffectMap.put("smooth_type_from_external", "v5");
                beautyEffectMap.put("smooth.smooth", effectValue);
                break;
            case "smooth.smooth2":
                beautyEffectMap.put("smooth_type_from_external", "v6");
                beautyEffectMap.put("smooth.smooth", effectValue);
                break;
            case "smooth.smooth":
                beautyEffectMap.put("smooth_type_from_external", "v7");
                beautyEffectMap.put("smooth.smooth", effectValue);
                break;
            case "beauty.faceFeatureLipsLut":
            case "beauty.faceFeatureRedCheek":
            case "beauty.faceFeatureEyesMakeup.eyeShadow":
            case "beauty.faceFeatureEyesMakeup.eyeSequins":
            case "beauty.faceFeatureEyesMakeup.eyeball":
            case "beauty.faceFeatureEyesMakeup.eyebrow":
            case "beauty.faceFeatureEyesMakeup.eyelash":
            case "beauty.faceFeatureEyesMakeup.eyelids":
            case "beauty.faceFeatureEyesMakeup.eyeLiner":
            case "beauty.faceFeatureEyesMakeup.eyewocan":
            case "beauty.faceFeatureSoftlight":
                fillFaceFeatureMakeup(beautyEffectMap, type, effect.path, effect.strength);
                break;
            case "basicV7.natureFace":
                // A null value is allowed in a HashMap. The face subtype itself is chosen by
                // reshape.basicFaceSubType, and the strength is stored under the type name.
                beautyEffectMap.put("nature", null);
                beautyEffectMap.put("reshape.basicFaceSubType", "nature");
                beautyEffectMap.put(type,  effectValue);
                break;
            case "basicV7.godnessFace":
                beautyEffectMap.put("femaleGod", null);
                beautyEffectMap.put("reshape.basicFaceSubType", "femaleGod");
                beautyEffectMap.put(type,  effectValue);
                break;
            case "basicV7.maleGodFace":
                beautyEffectMap.put("maleGod", null);
                beautyEffectMap.put("reshape.basicFaceSubType", "maleGod");
                beautyEffectMap.put(type,  effectValue);
                break;
            case "beauty.hairColorLut":{
                // Hair color needs both a path and a positive strength; otherwise it is cleared
                // with an empty path and "0.0".
                if(!TextUtils.isEmpty(effect.path) && effect.strength > 0){
                    beautyEffectMap.put("beauty.hairColor.lutPath",  effect.path);
                    beautyEffectMap.put("beauty.hairColor.strength",  effectValue);
                } else {
                    beautyEffectMap.put("beauty.hairColor.lutPath",  "");
                    beautyEffectMap.put("beauty.hairColor.strength",  "0.0");
                }

            } break;
            case "beauty.lutFoundationAlpha3":
            case "beauty.lutFoundationAlpha0":
            case "beauty.lutFoundationAlpha2":
            case "beauty.lutFoundationAlpha":{
                String path = effect.path;
                // An empty path falls back to a built-in image chosen by the variant. All four
                // variants then write the same strength key.
                if (TextUtils.isEmpty(path)) {
                    if (type.equals("beauty.lutFoundationAlpha0")) {
                        path = "images/beauty/lut0.jpg";
                    } else if (type.equals("beauty.lutFoundationAlpha")) {
                        path = "images/beauty/lut2.jpg";
                    } else if (type.equals("beauty.lutFoundationAlpha2")) {
                        path = "images/beauty/baixi_lf.png";
                    } else if (type.equals("beauty.lutFoundationAlpha3")) {
                        path = "images/beauty/whiten_3.jpg";
                    }
                }

                beautyEffectMap.put("beauty.lutFoundation.customPath", path != null ? path : "");
                beautyEffectMap.put("beauty.lutFoundationAlpha", effectValue);
            } break;

            default:
                // Any other type is passed to the SDK directly as a parameter name with the
                // fractional strength.
                beautyEffectMap.put(type, effectValue);
        }

        // Each call sends exactly one map; the skin features below are switched on after it has
        // been sent.
        sdk.setEffectParams(beautyEffectMap);

        if (!skinSegmentEnabled){
            // Skin segmentation is switched on the first time one of these three types arrives
            // with a positive strength.
            if(effect.strength > 0 && (effect.type.equals("beauty.lutBlackAlpha1") || effect.type.equals("beauty.lutBlackAlpha2")
                    ||effect.type.equals("beauty.skinHighlight"))){
                sdk.setFeatureEnabled("ai.segmentation.skin.enable", true);
                skinSegmentEnabled = true;
            }
        }

        if (!skinRetouchEnabled){
            // Skin retouch is switched on the first time beauty.skinRetouch arrives with a
            // positive strength.
            if(effect.type.equals("beauty.skinRetouch") && effect.strength > 0 ){
                sdk.setFeatureEnabled("ai.skin.retouch.enable", true);
                skinRetouchEnabled = true;
            }
        }

        LightLogUtil.d("EffectProcessor", "setEffectBeauty:" + beautyEffectMap);
    }
}
