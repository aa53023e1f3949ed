package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture the editor can decode; with options.inJustDecodeBounds only the size is read.
 */
public interface ImageSource2 {

    Bitmap decode(BitmapFactory.Options options);
}
