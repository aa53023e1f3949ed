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
    private static Integer[] sBThumbIds;

    private FaceList() {
    }

    private static synchronized void load() {
        if (sFaceNames != null) {
            return;
        }
        Resources resources = AppContext.getApplication().getResources();
        String[] names = resources.getStringArray(R.array.emoji_face_names);
        int[] small = readIds(resources.obtainTypedArray(R.array.emoji_face_small));
        int[] big = readIds(resources.obtainTypedArray(R.array.emoji_face_big));
        int count = Math.min(names.length, Math.min(small.length, big.length));
        sFaceNames = java.util.Arrays.copyOf(names, count);
        sThumbIds = java.util.Arrays.copyOf(small, count);
        sBThumbIds = new Integer[count];
        for (int i = 0; i < count; i++) {
            sBThumbIds[i] = big[i];
        }
    }

    private static int[] readIds(TypedArray array) {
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

    /** The big images, boxed: the emoji pages list them (Arrays.asList). */
    public static Integer[] getBThumbIds() {
        load();
        return sBThumbIds;
    }
}
