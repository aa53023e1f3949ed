package cn.velmeria.lmkit.model;

import android.content.res.Resources;
import android.content.res.TypedArray;

import app.context.AppContext;
import cn.velmeria.lmkit.R;

/**
 * The chat faces: their names as typed in text (three characters, starting with "/") and their
 * small and big images. Position i of each array is the same face. They are read once from the
 * resources emoji_face_names, emoji_face_small and emoji_face_big.
 */
public final class FaceList {

    private static String[] sFaceNames;
    private static int[] sThumbIds;
    private static int[] sBThumbIds;

    private FaceList() {
    }

    private static synchronized void load() {
        if (sFaceNames != null) {
            return;
        }
        Resources resources = AppContext.getApplication().getResources();
        String[] names = resources.getStringArray(R.array.emoji_face_names);
        int[] small = readIds(resources, R.array.emoji_face_small);
        int[] big = readIds(resources, R.array.emoji_face_big);
        int count = Math.min(names.length, Math.min(small.length, big.length));
        sFaceNames = java.util.Arrays.copyOf(names, count);
        sThumbIds = java.util.Arrays.copyOf(small, count);
        sBThumbIds = java.util.Arrays.copyOf(big, count);
    }

    private static int[] readIds(Resources resources, int arrayId) {
        TypedArray array = resources.obtainTypedArray(arrayId);
        try {
            int[] ids = new int[array.length()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = array.getResourceId(i, 0);
            }
            return ids;
        } finally {
            array.recycle();
        }
    }

    public static String[] getFacenameStr() {
        load();
        return sFaceNames;
    }

    /** The small images. */
    public static int[] getThumbIds() {
        load();
        return sThumbIds;
    }

    /** The big images. */
    public static int[] getBThumbIds() {
        load();
        return sBThumbIds;
    }
}
