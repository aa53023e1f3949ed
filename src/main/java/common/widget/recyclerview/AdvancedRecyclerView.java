/*
 * A RecyclerView that rejects plain adapters and keeps a static table from view-type numbers to
 * item classes, filled once at class load with three types starting at 65536. BaseAdapter reads
 * this table to turn an item's class into a view type.
 */
package common.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import ca.ImInitCallback;
import ca.BackgroundManager;
import ca.EffectNameMapper;

public class AdvancedRecyclerView extends RecyclerView {
    private static final EffectNameMapper itemFactory = new EffectNameMapper();

    // Maps view types to item classes; the adapter looks the type up by the item's class.
    static SparseArray typeRegistry = new SparseArray<>();

    static {
        // 65536 is the type that BaseAdapter.onCreateViewHolder answers with its built-in
        // load-more footer holder.
        registerType(65536, LoadMore.class);
        registerType(65537, BackgroundManager.class);
        registerType(65538, ImInitCallback.class);
    }

    public static EffectNameMapper getItemFactory() {
        return itemFactory;
    }

    public AdvancedRecyclerView(Context context) {
        this(context, null, 0);
    }

    public AdvancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Any adapter passed with a static type of Adapter lands here and fails at runtime; only calls
     * typed as BaseAdapter pick the overload below.
     */
    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("use setAdapter(BaseAdapter adapter) instead");
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);

    }

    /**
     * Duplicate type keys throw, and because this runs from the static block, such a throw there
     * would fail class initialization.
     */
    static void registerType(int type, Class clazz) {
        if (typeRegistry.get(type) != null)
            throw new IllegalArgumentException("type " + type + " has been registered");
        typeRegistry.put(type, clazz);
    }

}
