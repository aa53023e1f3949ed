/*
 * Holds one list of MaskData shared by every instance, built once when the class loads from the
 * values -1, 0 to 4, and -1 again. Each instance keeps its Context and a selection index that
 * starts at -2.
 */
package call.singlematch.widget;

import android.content.Context;

import call.singlematch.model.MaskData;

import java.util.ArrayList;
import java.util.List;

public class MaskSelectViewControl {

    private Context context;

    private static List masks;

    private int selectedIndex = -2;

    static {
        masks = createMasks();
    }

    private static List createMasks() {
        List masks = new ArrayList();
        masks.add(new MaskData(-1));
        masks.add(new MaskData(0));
        masks.add(new MaskData(1));
        masks.add(new MaskData(2));
        masks.add(new MaskData(3));
        masks.add(new MaskData(4));
        masks.add(new MaskData(-1));
        return masks;
    }

    public MaskSelectViewControl(Context context) {
        this.context = context;

    }
}
