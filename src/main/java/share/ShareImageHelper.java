/*
 * Writes files used as share images into the temp cache directory. cacheAppIcon copies a raw
 * resource to a file and later reuses it only while its size matches the resource. downloadFile
 * saves a URL to a time-named file. Each returns a path, or null or empty on failure.
 */
package share;

import android.content.Context;
import android.content.res.Resources;

import app.analytics.CachePaths;
import app.context.AppContext;

import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.lmkit.network.http.Http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ShareImageHelper {
    /**
     * Version name plus "app_icon.png", so a new version name uses a new file; a non-null fileName
     * passed to cacheAppIcon replaces it for all later calls.
     */
    private static String iconFileName = PackageHelper.getVersionName(AppContext.getApplication()) + "app_icon.png";

    public static String downloadFile(String url) {
        // Named by the current time in whole seconds, so calls in the same second share one file;
        // returns an empty string when Http.getFile reports failure.
        File file = new File(CachePaths.tempDir(), String.valueOf(System.currentTimeMillis() / 1000));
        return Http.getFile(url, file.getAbsolutePath(), null) ? file.getAbsolutePath() : "";
    }

    public static String cacheAppIcon(Context context, int resourceId, String fileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String filePath = null;

        if (fileName != null) {
            iconFileName = fileName;
        }

        File cacheDir = new File(CachePaths.tempDir());
        File iconFile = new File(cacheDir.getAbsolutePath(), iconFileName);
        boolean isExists = iconFile.exists();

        if (isExists) {
            long size = 0;
            FileInputStream fis = null;
            try {
                size = (fis = new FileInputStream(iconFile)).available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            // A size match reuses the file. A mismatch deletes it and returns null for this call;
            // the next call finds no file and copies again.
            if (size == rawResourceSize(context, resourceId)) {
                filePath = cacheDir.getAbsolutePath() + File.separator + iconFileName;
            } else {
                iconFile.delete();
            }
        } else {
            try {
                outputStream = new FileOutputStream(iconFile);

                inputStream = context.getResources().openRawResource(resourceId);

                // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the
                // loop.
                byte temp[] = new byte[1024];

                int i = 0;

                while ((i = inputStream.read(temp)) > 0) {
                    outputStream.write(temp, 0, i);
                }

                // The path is set only after the whole copy, so an IOException leads to a null
                // return.
                filePath = cacheDir.getAbsolutePath() + File.separator + iconFileName;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * Uses available() on a fresh stream; returns 0 when the resource is missing or reading fails.
     */
    public static long rawResourceSize(Context context, int resourceId) {
        long size = 0;
        try {
            try (InputStream inputStream = context.getResources().openRawResource(resourceId)) {
                size = inputStream.available();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }
}
