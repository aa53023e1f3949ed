package cn.velmeria.lmkit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.velmeria.lmkit.model.ImageBoundInfo;

/**
 * Decoding, scaling, rotating and saving bitmaps. Where a method takes a size and an
 * {@code exact} flag, false keeps the image's aspect ratio inside the size and true makes it
 * exactly that size.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    private static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** Whether the file starts like a GIF. */
    public static boolean isGif(String path) {
        if (path == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            byte[] header = new byte[4];
            return in.read(header) == 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8';
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the decoder reads the file as this mime type, e.g. "image/heif". */
    public static boolean equalsImageType(String path, String mimeType) {
        if (path == null || mimeType == null) {
            return false;
        }
        return mimeType.equalsIgnoreCase(decodeBounds(path).outMimeType);
    }

    /** Width times height of the image in the file, 0 when it can't be read. */
    public static long getImageFilePixel(String path) {
        BitmapFactory.Options options = decodeBounds(path);
        return options.outWidth > 0 && options.outHeight > 0 ? (long) options.outWidth * options.outHeight : 0L;
    }

    public static ImageBoundInfo getImageBoundInfo(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new ImageBoundInfo(options.outWidth, options.outHeight);
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Decodes the file no larger than needed for the size, then scales it to the size. */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight, boolean exact) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = decodeBounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return decodeSampledBitmap(bitmap, reqWidth, reqHeight, exact);
    }

    /** Scales the bitmap down to the size (never up, unless exact). */
    public static Bitmap decodeSampledBitmap(Bitmap bitmap, int reqWidth, int reqHeight, boolean exact) {
        if (bitmap == null || reqWidth <= 0 || reqHeight <= 0) {
            return bitmap;
        }
        if (exact) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= reqWidth && height <= reqHeight) {
            return bitmap;
        }
        float scale = Math.min(reqWidth / (float) width, reqHeight / (float) height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The rotation the photo's EXIF asks for: 0, 90, 180 or 270. */
    public static int getPhotoDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int readPictureDegree(String path) {
        return getPhotoDegree(path);
    }

    /** Writes the rotation (0, 90, 180 or 270) into the photo's EXIF. */
    public static void setPictureDegree(String path, int degree) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation;
            switch (degree) {
                case 90:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 180:
                    orientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case 270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                default:
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
            }
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes the photo within the size, turns it upright by degree and saves it as JPEG to
     * newPath.
     *
     * @return whether the new file was written
     */
    public static boolean rotateImgByPhotoDegree(int degree, String path, String newPath, int reqWidth, int reqHeight, boolean exact) {
        Bitmap bitmap = decodeSampledFile(path, reqWidth, reqHeight, exact);
        if (bitmap == null) {
            return false;
        }
        return writeBitmapToFile(newPath, rotate(bitmap, degree), Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Decodes the image within the size, upright, and saves it as JPEG to destPath.
     *
     * @return whether the new file was written
     */
    public static Boolean cropImage(String srcPath, String destPath, int maxWidth, int maxHeight, boolean exact) {
        Bitmap bitmap = decodeSampledFile(srcPath, maxWidth, maxHeight, exact);
        if (bitmap == null) {
            return false;
        }
        return writeBitmapToFile(destPath, rotate(bitmap, getPhotoDegree(srcPath)), Bitmap.CompressFormat.JPEG, 100);
    }

    /** @return whether the file was written */
    public static boolean writeBitmapToFile(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (path == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The bitmap with rounded corners; a radius of 0 or less cuts it to a circle. A border of
     * borderWidth pixels, if any, is left transparent around the image.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius, int borderWidth) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        if (radius <= 0) {
            float r = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, paint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return output;
    }

    /** The source with the mark drawn in its lower left corner, paddings in dp. */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap mark, int paddingLeftDp, int paddingBottomDp) {
        if (src == null) {
            return null;
        }
        Bitmap output = src.copy(Bitmap.Config.ARGB_8888, true);
        if (mark == null) {
            return output;
        }
        float density = context.getResources().getDisplayMetrics().density;
        Canvas canvas = new Canvas(output);
        float left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp, context.getResources().getDisplayMetrics());
        float bottom = paddingBottomDp * density;
        canvas.drawBitmap(mark, left, output.getHeight() - mark.getHeight() - bottom, null);
        return output;
    }

    /** A blurred copy: the bitmap shrunk to an eighth and stretched back, twice. */
    public static Bitmap createBlurredBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap blurred = bitmap;
        for (int i = 0; i < 2; i++) {
            Bitmap small = Bitmap.createScaledBitmap(blurred, Math.max(1, width / 8), Math.max(1, height / 8), true);
            blurred = Bitmap.createScaledBitmap(small, width, height, true);
        }
        return blurred;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
