/*
 * Declares a decoder for rectangular image regions: init opens it from a Uri and returns a Point,
 * and decodeRegion then returns a Bitmap for a Rect at a given sample size.
 */
package app.image.decode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

/**
 * Interface for classes that decode rectangular regions of an image.
 */
public interface ImageRegionDecoder {
    Point init(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();
}
