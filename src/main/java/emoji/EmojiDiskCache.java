/*
 * Disk layer of the emoji image cache, keyed by EmojiSource. Each source maps to one file path.
 * The generic add, containsBitmap, remove and getBitmap overrides cast their key and delegate to
 * write, existence check, delete and decode on that file.
 */
package emoji;

import app.analytics.CachePaths;
import app.context.FileUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.File;

public class EmojiDiskCache extends AbstractDiskCache {

    /**
     * A non-empty local path is used as is. Otherwise the name is the image directory followed
     * directly by the web path's hashCode, so a web path hashing to -42 yields imageDir() + "-42".
     */
    private String resolveFileName(EmojiSource source) {
        if (TextUtils.isEmpty(source.getLocalPath())) {
            return CachePaths.imageDir() + source.getWebPath().hashCode();
        }
        return source.getLocalPath();
    }

    @Override
    public void clear() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void add(Object key, Bitmap bitmap) {
        writeBitmap((EmojiSource) key, bitmap);
    }

    public void writeBitmap(EmojiSource source, Bitmap bitmap) {

        // A null bitmap is ignored, so no file is written for it.
        if (bitmap == null) {
            return;
        }
        // Files are always JPEG at quality 100, so any transparency is lost on write.
        FileUtils.saveBitmap(bitmap, resolveFileName(source), Bitmap.CompressFormat.JPEG, 100, true);
    }

    public boolean fileExists(EmojiSource source) {
        File file = new File(resolveFileName(source));
        return file.exists();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean containsBitmap(Object key) {
        return fileExists((EmojiSource) key);
    }

    public void deleteFile(EmojiSource source) {
        FileUtils.deleteFile(resolveFileName(source));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remove(Object key) {
        deleteFile((EmojiSource) key);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Bitmap getBitmap(Object key) {
        return decodeFromDisk((EmojiSource) key);
    }

    protected Bitmap decodeFromDisk(EmojiSource source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores no alpha and uses two bytes per pixel, which matches the alpha-less JPEG
        // files.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapGenerator.decodeFile(resolveFileName(source), options);
    }
}
