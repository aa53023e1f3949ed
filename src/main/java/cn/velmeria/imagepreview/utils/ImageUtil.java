package cn.velmeria.imagepreview.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import cn.velmeria.common.GlobalKt;
import cn.velmeria.common.ScreenKt;

import java.io.IOException;

/**
 * Reads image metadata from a file path and turns it into display decisions. These are EXIF
 * rotation, displayed pixel size, MIME subtype, whether an image counts as long, wide or small
 * against the screen, and the matching zoom limits. Path-based helpers go through getWidthHeight,
 * then hand the numbers to int overloads that compare them with screen sizes from ScreenKt for
 * GlobalKt.APPLICATION. getImageBitmap separately decodes, rotates and scales a bitmap down to
 * 1080 pixels wide.
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * Maps the EXIF orientation tag to a clockwise angle. Any value other than the three rotate
     * cases yields 0, including mirrored orientations, and so does an unreadable file.
     */
    public static int getBitmapDegree(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns the bitmap rotated by degree. When it is at least 1080 wide it is also scaled to
     * exactly 1080 wide, keeping proportions. Returns null when decoding yields nothing or the
     * retry runs out of memory.
     */
    public static Bitmap getImageBitmap(String filePath, int degree) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills options with size and type. With inJustDecodeBounds set, decodeFile
        // returns null rather than pixels.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves memory for the full decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        boolean imageClear = false;
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
            imageClear = true;
        } catch (Exception e) {
            System.gc();
            imageClear = true;
        }
        // A failed first attempt gets one retry with the same options after requesting garbage
        // collection. An OutOfMemoryError on the retry ends with null.
        if (imageClear) {
            try {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (Exception e) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            bitmap = rotateBitmapByDegree(bitmap, degree);
            // The height is taken from the rotated size. For example, 2160x4320 gives
            // 4320*1080/2160 = 2160, so the bitmap becomes 1080x2160.
            int show_bm_height = bitmap.getHeight() * 1080 / bitmap.getWidth();
            if (bitmap.getWidth() >= 1080) {
                bitmap = zoomBitmap(bitmap, 1080, show_bm_height);
            }
        }
        return bitmap;
    }

    /**
     * Return image type by parse image's mime.
     *
     * @param filePath file path
     * @return image type
     */
    public static String getImageTypeWithMime(String filePath) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        final String mimeType = opts.outMimeType;
        // outMimeType has the form image/subtype, so dropping six characters leaves, for example,
        // png or jpeg. An unreadable or unknown file gives an empty string.
        if (TextUtils.isEmpty(mimeType)) {
            return "";
        } else {
            return mimeType.substring(6);
        }
    }

    /**
     * 长图的最大缩放
     *
     * @param filePath 图片filePath
     * @return 最大缩放
     */
    public static float getLongImageMaxScale(String filePath) {
        return getLongImageMinScale(filePath) * 2;
    }

    /**
     * 长图的最小缩放
     *
     * @param filePath 图片filePath
     * @return 最小缩放
     */
    public static float getLongImageMinScale(String filePath) {
        // Uses the orientation-corrected width, so a rotated photo is measured as it will be
        // shown.
        int width = getWidthHeight(filePath)[0];
        return getLongImageMinScale(width);
    }

    /**
     * get Image Orientation
     *
     * @param filePath image filePath
     * @return image orientation [0, 90, 180, 270]
     */
    public static int getOrientation(String filePath) {
        // Gives the same mapping as getBitmapDegree, but any exception is turned into 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 小型图片的最大缩放
     *
     * @param filePath 图片filePath
     * @return 最大缩放
     */
    public static float getSmallImageMaxScale(String filePath) {
        int width = getWidthHeight(filePath)[0];
        return getSmallImageMaxScale(width);
    }

    /**
     * 小型图片的最小缩放
     *
     * @param filePath 图片filePath
     * @return 最小缩放
     */
    public static float getSmallImageMinScale(String filePath) {
        int width = getWidthHeight(filePath)[0];
        return getSmallImageMinScale(width);
    }

    /**
     * 宽图按屏幕高度计算的缩放
     *
     * @param filePath 图片filePath
     * @return 缩放
     */
    public static float getWideImageDoubleScale(String filePath) {
        int height = getWidthHeight(filePath)[1];
        return getWideImageDoubleScale(height);
    }

    /**
     * Returns {width, height} as displayed. An empty path gives {0, 0} without opening the file,
     * and a null path throws at isEmpty. If every source fails, the values can be -1 or 0.
     */
    public static int[] getWidthHeight(String filePath) {
        if (filePath.isEmpty()) return new int[]{0, 0};

        int srcWidth;
        int srcHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        srcWidth = options.outWidth;
        srcHeight = options.outHeight;
        // BitmapFactory reports -1 when it cannot read the header. In that case the code falls
        // back to the EXIF size tags, which default to 0 when absent.
        if (srcHeight == -1 || srcWidth == -1) {
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                srcHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                srcWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // As a last resort the whole image is decoded just to read its size. It is recycled at
        // once, since only the dimensions are kept.
        if (srcWidth <= 0 || srcHeight <= 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (null != bitmap) {
                srcWidth = bitmap.getWidth();
                srcHeight = bitmap.getHeight();
                try {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The axes are swapped for 90 and 270 degrees. For example, a 4000x3000 image tagged 90
        // degrees reports {3000, 4000}.
        int degree = getOrientation(filePath);
        if (degree == 90 || degree == 270) {
            return new int[]{srcHeight, srcWidth};
        } else {
            return new int[]{srcWidth, srcHeight};
        }
    }

    /**
     * 根据路径判断是否为bmp
     *
     * @param filePath   图片filePath
     * @param sourcePath 用于解析mime的图片路径
     * @return 是bmp true
     */
    public static boolean isBmpImageWithMime(String filePath, String sourcePath) {
        // True when the MIME subtype read from sourcePath is bmp in any case, or when filePath
        // ends with bmp.
        return "bmp".equalsIgnoreCase(getImageTypeWithMime(sourcePath)) || filePath.toLowerCase().endsWith("bmp");
    }

    /**
     * 根据路径判断是否为long图片
     *
     * @param filePath 图片filePath
     * @return 是long图片 true
     */
    public static boolean isLongImage(String filePath) {
        int[] widthHeight = getWidthHeight(filePath);
        return isLongImage(widthHeight[0], widthHeight[1]);
    }

    /**
     * 根据路径判断是否为小图片
     *
     * @param filePath 图片filePath
     * @return 是小图片 true
     */
    public static boolean isSmallImage(String filePath) {
        return isSmallImage(getWidthHeight(filePath)[0]);
    }

    /**
     * 根据路径判断是否为宽图片
     *
     * @param filePath 图片filePath
     * @return 是宽图片 true
     */
    public static boolean isWideImage(String filePath) {
        int[] widthHeight = getWidthHeight(filePath);
        return isWideImage(widthHeight[0], widthHeight[1]);
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must stop using bm afterwards. On
     * OutOfMemoryError the input comes back unrotated.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degrees) {
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        // The identity check keeps the returned bitmap from being recycled. This matters in the
        // out-of-memory fallback and whenever createBitmap returns its source.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    private static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each scale is target over source per axis. For example, 2160 wide scaled to 1080 gives
        // 0.5.
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    /**
     * 长图的最大缩放
     *
     * @param width 图片宽度
     * @return 最大缩放
     */
    public static float getLongImageMaxScale(int width) {
        return getLongImageMinScale(width) * 2;
    }

    /**
     * 长图的最小缩放
     *
     * @param width 图片宽度
     * @return 最小缩放
     */
    public static float getLongImageMinScale(int width) {
        // This is the scale at which the image spans the screen width; for example, 1080 / 540 =
        // 2.0. A non-positive width keeps 1, which avoids dividing by zero.
        float minScale = 1;
        float screenWidth = ScreenKt.getScreenWidth(GlobalKt.APPLICATION);

        if (width > 0) {
            minScale = screenWidth / width;
        }
        return minScale;
    }

    /**
     * 判断是否为长图
     *
     * @param width  图片宽度
     * @param height 图片高度
     * @return 是否长图
     */
    public static boolean isLongImage(int width, int height) {
        // Long means taller than wide with a height/width ratio at least the getScreenRatioHW
        // value plus 0.1. With a value of 2.0, a 1000x2200 image (ratio 2.2) qualifies and a
        // 1000x2050 image (ratio 2.05) does not.
        float sHwR = ScreenKt.getScreenRatioHW(GlobalKt.APPLICATION);
        float v = 0.1F;
        float hwR = sHwR + v;
        return width > 0 && height > 0 && height > width && (float) height / (float) width >= hwR;
    }

    /**
     * 小型图片的最大缩放
     *
     * @param width 图片宽度
     * @return 最大缩放
     */
    public static float getSmallImageMaxScale(int width) {
        float maxScale = 1;
        float screenWidth = ScreenKt.getScreenWidth(GlobalKt.APPLICATION);
        if (width > 0) {
            // Allows zooming to twice the screen width; for example, 2 * 1080 / 540 = 4.0.
            maxScale = screenWidth * 2 / width;
        }
        return maxScale;
    }

    /**
     * 小型图片的最小缩放
     *
     * @param width 图片宽度
     * @return 最小缩放
     */
    public static float getSmallImageMinScale(int width) {
        float minScale = 1;
        float screenWidth = ScreenKt.getScreenWidth(GlobalKt.APPLICATION);
        if (width > 0) {
            minScale = screenWidth / width;
        }
        return minScale;
    }

    /**
     * 判断是否为小型图片
     *
     * @param width 图片宽度
     * @return 是否小型图片
     */
    public static boolean isSmallImage(int width) {
        float screenWidth = ScreenKt.getScreenWidth(GlobalKt.APPLICATION);
        // Only width is compared. A width of 0 or -1 from a failed read also counts as small.
        return width < screenWidth;
    }

    /**
     * 宽图按屏幕高度计算的缩放
     *
     * @param height 图片高度
     * @return 缩放
     */
    public static float getWideImageDoubleScale(int height) {
        float doubleScale = 1;
        float screenHeight = ScreenKt.getScreenHeight(GlobalKt.APPLICATION);
        if (height > 0) {
            // This is the scale at which the image fills the screen height; for example, 2400 /
            // 800 = 3.0.
            doubleScale = screenHeight / height;
        }
        return doubleScale;
    }

    /**
     * 判断是否为宽图
     *
     * @param width  图片宽度
     * @param height 图片高度
     * @return 是否宽图
     */
    public static boolean isWideImage(int width, int height) {
        // Wide means at least twice as wide as tall. A 3000x1000 image (ratio 3.0) qualifies and a
        // 1800x1000 image (ratio 1.8) does not.
        return width > 0 && height > 0 && width > height && (float) width / (float) height >= 2;
    }

}
