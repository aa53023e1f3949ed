/*
 * Holds the twelve slot symbol drawables in a fixed order, read by 1-based index or as a whole
 * list. A static block builds once, from that list, the 5-column by 3-row board shown before any
 * spin.
 */
package chatroom.reel.model;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 老虎机符号素材表。
 */
public final class SlotSymbolAssets {

    public static final SlotSymbolAssets INSTANCE = new SlotSymbolAssets();

    private static final List<Integer> all = CollectionsKt.listOf(new Integer[]{
            R.drawable.tiger_slot_emerald,
            R.drawable.tiger_slot_sapphire,
            R.drawable.tiger_slot_topaz,
            R.drawable.tiger_slot_diamond,
            R.drawable.tiger_slot_glass,
            R.drawable.tiger_slot_pearl,
            R.drawable.tiger_slot_ring,
            R.drawable.tiger_slot_wild,
            R.drawable.tiger_slot_lemon,
            R.drawable.tiger_slot_crown2,
            R.drawable.tiger_slot_crown3,
            R.drawable.tiger_slot_crown5
    });

    private static final SlotSpinResult initial;

    static {
        // Runs after all is set because the declaration of all comes first; the outer list holds
        // columns, and each inner list holds that column's rows.
        List<List<Integer>> columns = new ArrayList<>(5);
        for (int column = 0; column < 5; column++) {
            List<Integer> rows = new ArrayList<>(3);
            for (int row = 0; row < 3; row++) {
                // Column 1, row 2 gives (4 + 1) % 12 = 5, the sixth entry.
                rows.add(all.get((row * 2 + column) % all.size()));
            }
            columns.add(rows);
        }
        // 除前三个参数外均取 SlotSpinResult 的默认值
        initial = new SlotSpinResult(columns, CollectionsKt.emptyList(), 0L, CollectionsKt.emptyList(), false, 0, "0", 1L, 1L);
    }

    private SlotSymbolAssets() {
    }

    /**
     * index 从 1 开始。
     */
    public int drawable(int index) {
        // Index 1 maps to the first entry; 0 or anything above 12 makes get throw
        // IndexOutOfBoundsException.
        return all.get(index - 1);
    }

    public List<Integer> getAll() {
        return all;
    }

    /**
     * 初始盘面：每列 3 个符号按 (row * 2 + column) 依次取自 [all]。
     */
    public SlotSpinResult getInitial() {
        return initial;
    }
}
