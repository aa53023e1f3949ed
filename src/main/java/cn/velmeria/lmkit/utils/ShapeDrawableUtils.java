/*
 * Builds GradientDrawable backgrounds. Each one has a solid or gradient fill and takes one of
 * three shapes: a rectangle with one uniform corner radius, a rectangle with four separate corner
 * radii, or an oval. A stroke can be added to some of them. Every method creates a new drawable,
 * so a caller can change one without affecting the others. Corner radii and stroke widths are
 * passed as pixel ints and widened to float where an array is needed.
 */
package cn.velmeria.lmkit.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

/**
 * ShapeDrawable 工具类
 */
public class ShapeDrawableUtils {

    //纯色 圆角
    public static Drawable getRoundCornerDrawable(@ColorInt int solidColor, int leftTopCorner, int rightTopCorner, int leftBottomCorner, int rightBottomCorner){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the two bottom corners appear swapped here relative to the parameter
        // list. Each corner repeats its value for x and y, which gives circular corners. Example:
        // arguments 8, 8, 0, 0 round only the top two corners.
        drawable.setCornerRadii(new float[]{leftTopCorner,leftTopCorner,rightTopCorner,rightTopCorner,rightBottomCorner,rightBottomCorner,leftBottomCorner,leftBottomCorner});
        return drawable;
    }
    //纯色 圆角
    public static Drawable getRoundCornerDrawable(@ColorInt int solidColor, int cornerRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        // One radius applies to all four corners of the default rectangle shape.
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
    //纯色 圆角 描边
    public static Drawable getRoundCornerFrameDrawable(@ColorInt int solidColor, @ColorInt int strokeColor, int strokeWith, int leftTopCorner, int rightTopCorner, int leftBottomCorner, int rightBottomCorner){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        // setStroke takes the width first and then the color, the reverse of this method's
        // parameter order.
        drawable.setStroke(strokeWith, strokeColor);
        // Same pair order as the solid version: top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{leftTopCorner,leftTopCorner,rightTopCorner,rightTopCorner,rightBottomCorner,rightBottomCorner,leftBottomCorner,leftBottomCorner});
        return drawable;
    }
    //纯色 圆角 描边
    public static Drawable getRoundCornerFrameDrawable(@ColorInt int solidColor, @ColorInt int strokeColor, int strokeWith, int cornerRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWith, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
    //渐变 圆角
    public static Drawable getRoundCornerGradualchangeDrawable(GradientDrawable.Orientation gradualOrientation, @ColorInt int[] gradualColors, int leftTopCorner, int rightTopCorner, int leftBottomCorner, int rightBottomCorner){
        // The orientation sets the gradient direction, and the colors are spread evenly along it
        // in array order. No solid color is set, because the gradient fills the shape.
        GradientDrawable drawable = new GradientDrawable(gradualOrientation,gradualColors);
        drawable.setCornerRadii(new float[]{leftTopCorner,leftTopCorner,rightTopCorner,rightTopCorner,rightBottomCorner,rightBottomCorner,leftBottomCorner,leftBottomCorner});
        return drawable;
    }
    //渐变 圆角
    public static Drawable getRoundGradualchangeDrawable(GradientDrawable.Orientation gradualOrientation, @ColorInt int[] gradualColors, int cornerRadius){
        GradientDrawable drawable = new GradientDrawable(gradualOrientation,gradualColors);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
    //渐变
    public static Drawable getGradualchangeDrawable(GradientDrawable.Orientation gradualOrientation, @ColorInt int[] gradualColors){
        // No corner radius is set, so the result is a plain rectangle filled with the gradient.
        return new GradientDrawable(gradualOrientation,gradualColors);
    }
    //纯色 圆形
    public static Drawable getRoundDrawable(@ColorInt int solidColor){
        GradientDrawable drawable = new GradientDrawable();
        // OVAL fills the drawable's bounds, so it is a circle only when the view is square. Corner
        // radii do not apply to it.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(solidColor);
        return drawable;
    }
    //纯色 圆形 描边
    public static Drawable getRoundFrameDrawable(@ColorInt int solidColor ,@ColorInt int strokeColor, int strokeWith){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(solidColor);
        // The stroke follows the oval's edge with the given pixel width.
        drawable.setStroke(strokeWith, strokeColor);
        return drawable;
    }
    //渐变 圆形
    public static Drawable getRoundDrawable(GradientDrawable.Orientation gradualOrientation, @ColorInt int[] gradualColors){
        GradientDrawable drawable = new GradientDrawable(gradualOrientation,gradualColors);
        // Same as the solid oval, but filled with the gradient from the constructor.
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

}
