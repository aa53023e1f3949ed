/*
 * Fills the CommonHeaderBinding fields by mapping the header tree into a 12-slot array and then
 * tracks one dirty flag. mapBindings uses sViewsWithIds to give the eleven listed ids slots 1 to
 * 11, with the root in slot 0. The private constructor then casts each slot into the matching
 * superclass argument. invalidateAll sets mDirtyFlags and requests a rebind, executeBindings
 * clears it without binding any expression, and hasPendingBindings is true only while it is
 * nonzero.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class CommonHeaderBindingImpl extends CommonHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indices here differ from the common_header2 mapping because that layout has one
        // extra view. For example, common_header_right_red_dot is slot 8 here, and the constructor
        // reads bindings[8] as the RedDotView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header_left_text_btn, 1);
        sViewsWithIds.put(R.id.common_header_left_icon_btn, 2);
        sViewsWithIds.put(R.id.common_header_text_title, 3);
        sViewsWithIds.put(R.id.common_header_text_title_icon, 4);
        sViewsWithIds.put(R.id.common_header_icon_title, 5);
        sViewsWithIds.put(R.id.common_header_tab_container, 6);
        sViewsWithIds.put(R.id.common_header_right_text_btn, 7);
        sViewsWithIds.put(R.id.common_header_right_red_dot, 8);
        sViewsWithIds.put(R.id.common_header_right_icon_btn, 9);
        sViewsWithIds.put(R.id.common_right_next, 10);
        sViewsWithIds.put(R.id.help, 11);
    }

    public CommonHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 array slots: the root at index 0 plus the eleven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommonHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered for change
        // callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (common.widget.RedDotView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Resets the root's plain tag to null; setRootTag on the next line then attaches this
        // binding to the root.
        this.v5CommonHeader.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound because the layout declares no variables, so the pass just clears
            // the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * Begins with all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
