/*
 * Reads an animation description from an XML stream into an XmlAnimModel holding a group model, a
 * list of per-property animations and a list of image frames. parse walks the pull parser's events
 * once and handles each start tag on its own, without regard to nesting. Tags are routed by name:
 * animation sets the group's repeat settings, image adds a frame, and alpha, scale, rotate or
 * translate go through parseBaseAnim, which reads the shared timing attributes with
 * getBaseAnimModel. Missing, empty or malformed numbers become 0 through the parse helpers, so bad
 * attribute values do not stop parsing.
 */
package cn.velmeria.lmkit.animgroup.utils;

import android.util.Xml;

import cn.velmeria.lmkit.animgroup.model.AlphaAnimModel;
import cn.velmeria.lmkit.animgroup.model.AnimationGroupModel;
import cn.velmeria.lmkit.animgroup.model.BaseAnimModel;
import cn.velmeria.lmkit.animgroup.model.ImageModel;
import cn.velmeria.lmkit.animgroup.model.RotateAnimModel;
import cn.velmeria.lmkit.animgroup.model.ScaleAnimModel;
import cn.velmeria.lmkit.animgroup.model.TranslateAnimModel;
import cn.velmeria.lmkit.animgroup.model.XmlAnimModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import logging.Logger2;

public class AnimGroupXmlParser {
    private static final String TAG = "AnimGroupXmlParser";

    /**
     * Fills the timing fields shared by the four animation kinds; AnimObjectAnim.setParams later
     * reads the repeat mode and easing codes stored here.
     */
    private static void getBaseAnimModel(XmlPullParser parser, BaseAnimModel animationGroupModel) {
        String duration = parser.getAttributeValue(null, "duration");
        String fillMode = parser.getAttributeValue(null, "fillMode");
        String repeatCount = parser.getAttributeValue(null, "repeatCount");
        String repeatMode = parser.getAttributeValue(null, "repeatMode");
        String easingFunction = parser.getAttributeValue(null, "easingFunction");
        String beginTime = parser.getAttributeValue(null, "beginTime");
        // An absent duration or beginTime gives 0, so the animation runs instantly and with no
        // delay.
        long l = parseLong(duration);
        int fillMdel = -1;
        // An absent fillMode counts as forwards (1), backwards is 2, and any other string leaves
        // -1.
        if (fillMode == null || fillMode.equals("forwards")) {
            fillMdel = 1;
        } else if (fillMode.equals("backwards")) {
            fillMdel = 2;
        }
        int repeatCount1 = parseInt(repeatCount);
        // 1 and 2 match ValueAnimator.RESTART and REVERSE, which setParams passes on unchanged;
        // only the exact string reverse selects 2.
        int repeatMode1 = 1;
        if (repeatMode != null) {
            if (repeatMode.equals("reverse")) {
                repeatMode1 = 2;
            } else {
                boolean restart = repeatMode.equals("restart");
            }
        }
        // Codes: 0 linear, 1 easeIn, 2 easeOut, 3 easeInOut. Absent or unrecognised names fall
        // back to 0, so setParams gets one of its four cases.
        int easingFunction1 = 0;
        if (easingFunction != null) {
            if (easingFunction.equals("easeIn")) {
                easingFunction1 = 1;
            } else if (easingFunction.equals("easeOut")) {
                easingFunction1 = 2;
            } else if (easingFunction.equals("easeInOut")) {
                easingFunction1 = 3;
            } else {
                boolean aDefault = easingFunction.equals("default");
                easingFunction1 = 0;
            }
        }
        long beginTime1 = parseLong(beginTime);
        animationGroupModel.setDuration(l);
        animationGroupModel.setFillMode(fillMdel);
        animationGroupModel.setRepeatCount(repeatCount1);
        animationGroupModel.setRepeatMode(repeatMode1);
        animationGroupModel.setEasingFunction(easingFunction1);
        animationGroupModel.setStartOffset(beginTime1);
    }

    /**
     * Returns a model even for a document with no recognised tags, with empty lists and a default
     * group. Unreadable or malformed XML makes the pull parser throw.
     */
    public static XmlAnimModel parse(InputStream xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(xml, "UTF-8");
        int eventType = parser.getEventType();
        AnimationGroupModel animationGroupModel = null;
        List<BaseAnimModel> animModels = null;
        XmlAnimModel xmlAnimModel = null;
        List<ImageModel> imageModels = null;
        String name = null;
        // The first event after setInput is START_DOCUMENT, which creates the containers before
        // any tag is seen.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    animModels = new ArrayList<>();
                    xmlAnimModel = new XmlAnimModel();
                    imageModels = new ArrayList<>();
                    animationGroupModel = new AnimationGroupModel();
                    break;
                case XmlPullParser.START_TAG:
                    Logger2.log(TAG, " 开始解析");
                    name = parser.getName();
                    // Tags are matched by name only, so an image or alpha element is taken
                    // wherever it sits in the tree; names parseBaseAnim does not know are dropped
                    // there.
                    if (name.equals("animation")) {
                        String repeatCount = parser.getAttributeValue(null, "repeatCount");
                        String repeatMode = parser.getAttributeValue(null, "repeatMode");
                        int cCount = parseInt(repeatCount);
                        int repeatModel = 1;
                        if (repeatMode != null) {
                            if (repeatMode.equals("reverse")) {
                                repeatModel = 2;
                            } else {
                                boolean reset = repeatMode.equals("restart");
                            }
                        }
                        // A count of 1 or more is reduced by one before it is stored, so 3 becomes
                        // 2; 0 and negative values pass through unchanged.
                        if (cCount >= 1) {
                            int count = cCount - 1;
                            animationGroupModel.setRepeatCount(count);
                            animationGroupModel.setRepeatTempCount(count);
                        } else {
                            animationGroupModel.setRepeatCount(cCount);
                            animationGroupModel.setRepeatTempCount(cCount);
                        }
                        animationGroupModel.setRepeatModel(repeatModel);
                    } else if (name.equals("image")) {
                        String duration = parser.getAttributeValue(null, "duration");
                        String src = parser.getAttributeValue(null, "src");
                        ImageModel imageModel = new ImageModel();
                        // The frame duration is parsed as an int, so a value with a decimal point
                        // or beyond int range becomes 0.
                        int dura = parseInt(duration);
                        imageModel.setDuration(dura);
                        imageModel.setImgName(src);
                        // Frames keep document order, and src is stored as written; AnimObjectAnim
                        // later loads the image by this name.
                        imageModels.add(imageModel);
                    } else {
                        parseBaseAnim(parser, animModels);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // End tags carry no data here, because each model is built entirely from its
                    // start tag's attributes.
                    Logger2.log(TAG, " 结束解析");
                    break;
            }
            eventType = parser.next();
        }
        // The collected lists are attached only after the whole stream is read, so the result
        // holds every recognised tag in the document.
        animationGroupModel.setAnimModelList(animModels);
        xmlAnimModel.setAnimationGroupModel(animationGroupModel);
        xmlAnimModel.setImageModelList(imageModels);
        return xmlAnimModel;
    }

    /**
     * Builds one animation model from the current start tag and appends it; a tag that is none of
     * alpha, scale, rotate or translate adds nothing.
     */
    private static void parseBaseAnim(XmlPullParser parser, List<BaseAnimModel> baseAnimModels) {
        if (parser.getName().equals("alpha")) {
            String fromAlpha = parser.getAttributeValue(null, "fromAlpha");
            String toAlpha = parser.getAttributeValue(null, "toAlpha");
            // A missing alpha value becomes 0, fully transparent, so an alpha tag without toAlpha
            // fades the view out.
            float from = parseFloat(fromAlpha);
            float to = parseFloat(toAlpha);
            AlphaAnimModel alphaAnimModel = new AlphaAnimModel();
            getBaseAnimModel(parser, alphaAnimModel);
            alphaAnimModel.setFromAlpha(from);
            alphaAnimModel.setToAlpha(to);
            Logger2.log(TAG, alphaAnimModel.toString());
            baseAnimModels.add(alphaAnimModel);
        } else if (parser.getName().equals("scale")) {
            String fromXScale = parser.getAttributeValue(null, "fromXScale");
            String fromYScale = parser.getAttributeValue(null, "fromYScale");
            String toXScale = parser.getAttributeValue(null, "toXScale");
            String toYScale = parser.getAttributeValue(null, "toYScale");
            // Absent scale values also become 0, not 1, so an omitted attribute shrinks the view
            // to nothing on that axis.
            float fXS = parseFloat(fromXScale);
            float fYS = parseFloat(fromYScale);
            float tXS = parseFloat(toXScale);
            float tYS = parseFloat(toYScale);
            ScaleAnimModel scaleAnimModel = new ScaleAnimModel();
            getBaseAnimModel(parser, scaleAnimModel);
            scaleAnimModel.setFromXScale(fXS);
            scaleAnimModel.setFromYScale(fYS);
            scaleAnimModel.setToXScale(tXS);
            scaleAnimModel.setToYScale(tYS);
            Logger2.log(TAG, scaleAnimModel.toString());
            baseAnimModels.add(scaleAnimModel);
        } else if (parser.getName().equals("rotate")) {
            String fromDegrees = parser.getAttributeValue(null, "fromDegrees");
            String toDegrees = parser.getAttributeValue(null, "toDegrees");
            String pivotX = parser.getAttributeValue(null, "pivotX");
            String pivotY = parser.getAttributeValue(null, "pivotY");
            float from = parseFloat(fromDegrees);
            float to = parseFloat(toDegrees);
            // pivotX and pivotY are fractions of the view's width and height, applied when the
            // rotation starts: 0.5 with width 200 puts the pivot at 100.
            float px = parseFloat(pivotX);
            float py = parseFloat(pivotY);
            RotateAnimModel rotateAnimModel = new RotateAnimModel();
            getBaseAnimModel(parser, rotateAnimModel);
            rotateAnimModel.setFromDegrees(from);
            rotateAnimModel.setToDegrees(to);
            rotateAnimModel.setPivotX(px);
            rotateAnimModel.setPivotY(py);
            Logger2.log(TAG, rotateAnimModel.toString());
            baseAnimModels.add(rotateAnimModel);
        } else if (parser.getName().equals("translate")) {
            String fromXDelta = parser.getAttributeValue(null, "fromXDelta");
            String fromYDelta = parser.getAttributeValue(null, "fromYDelta");
            String toXDelta = parser.getAttributeValue(null, "toXDelta");
            String toYDelta = parser.getAttributeValue(null, "toYDelta");
            // The deltas become translationX and translationY, so they are offsets in pixels from
            // the view's laid-out position.
            float fXD = parseFloat(fromXDelta);
            float fYD = parseFloat(fromYDelta);
            float tXD = parseFloat(toXDelta);
            float tYD = parseFloat(toYDelta);
            TranslateAnimModel translateAnimModel = new TranslateAnimModel();
            getBaseAnimModel(parser, translateAnimModel);
            translateAnimModel.setFromXDelta(fXD);
            translateAnimModel.setFromYDelta(fYD);
            translateAnimModel.setToXDelta(tXD);
            translateAnimModel.setToYDelta(tYD);
            Logger2.log(TAG, translateAnimModel.toString());
            baseAnimModels.add(translateAnimModel);
        }
    }

    /**
     * Each helper maps null, empty or unparsable text to its type's zero value; only a parse
     * failure prints a stack trace.
     */
    private static float parseFloat(String value) {
        try {
            if (value == null) {
                return 0f;
            }
            if (value.isEmpty()) {
                return 0f;
            }
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    }

    private static long parseLong(String value) {
        try {
            if (value == null) {
                return 0;
            }
            if (value.isEmpty()) {
                return 0;
            }
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static boolean parseBoolean(String value) {
        try {
            if (value == null) {
                return false;
            }
            if (value.isEmpty()) {
                return false;
            }
            // Boolean.parseBoolean does not throw; it is true only for the word true, in any
            // letter case.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static int parseInt(String value) {
        try {
            if (value == null) {
                return 0;
            }
            if (value.isEmpty()) {
                return 0;
            }
            // Text such as 2.0, or a number with a leading space, is rejected by Integer.parseInt
            // and yields 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
