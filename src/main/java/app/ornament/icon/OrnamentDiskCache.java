/*
 * Disk cache for ornament icons, keyed by a pair of an EnterRoomSEBean and a RoomEffectWebApi load
 * type. Each key maps to one file in the ornament cache directory, named from the ornament ID and
 * the timestamp that RoomEffectWebApi reports for that bean and type. Reads, existence checks and
 * removals all resolve that same path through getFilePath. Bytes reach disk through the static
 * saveToDisk, which the icon worker calls after a download.
 */
package app.ornament.icon;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Pair;

import api.web.RoomEffectWebApi;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.ByteArrayInputStream;
import java.io.File;

import ornament.model.EnterRoomSEBean;

/**
 * 饰品ICON的磁盘缓存
 *
 */
public class OrnamentDiskCache extends AbstractDiskCache {

    @Override
    protected Bitmap getBitmap(Object data) {
        // The untyped key must be a Pair of EnterRoomSEBean and LoadType; any other object fails
        // this cast with a ClassCastException.
        return decodeFileBitmap((Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType>) data);
    }

    @Override
    public boolean containsBitmap(Object data) {
        return hasFile((Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType>) data);
    }

    protected Bitmap decodeFileBitmap(Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType> pair) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        DisplayMetrics        dm   = AppContext.getApplication().getResources().getDisplayMetrics();
        // The file is treated as 480 dpi and scaled to the device density, so a 96-pixel-wide
        // image decodes to 64 pixels on a 320 dpi screen.
        opts.inTargetDensity = dm.densityDpi;
        opts.inDensity = 480;
        return BitmapGenerator.decodeFile(getFilePath(pair.first, pair.second), opts);
    }

    @Override
    public void add(Object data, Bitmap value) {
        putBitmap((Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType>) data,value);
    }

    public void putBitmap(Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType> data,Bitmap value) {
    }

    @Override
    public void remove(Object data){
        deleteFile((Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType>) data);
    }

    @Override
    public void clear() {
    }

    public void deleteFile(Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType> pair){
        FileUtils.deleteFile(getFilePath(pair.first, pair.second));
    }

    public boolean hasFile(Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType> pair) {
        // Only the presence of the file is checked, not whether it decodes.
        return new File(getFilePath(pair.first, pair.second)).exists();
    }

    public static void saveToDisk(EnterRoomSEBean EnterRoomSEBean, RoomEffectWebApi.LoadType type, byte[] buff) {
        FileUtils.writeStream(getFilePath(EnterRoomSEBean, type),new ByteArrayInputStream(buff));
    }

    /**
     * The timestamp is part of the name, so a changed timestamp yields a new file and the old file
     * is no longer found. For example, ornament 12 with timestamp 1700 maps to "<ornament
     * dir>/12_1700.9.png".
     */
    public static String getFilePath(EnterRoomSEBean EnterRoomSEBean, RoomEffectWebApi.LoadType type) {
        int  ornamentId = EnterRoomSEBean.getOrnamentID();
        long configUpdateTime = RoomEffectWebApi.getTimestamp(EnterRoomSEBean, type);
        return CachePaths.getOrnamentDir() + "/"
                + ornamentId + "_" + configUpdateTime + ".9.png";
    }

}
