/*
 * Fills the CommonHeader2Binding fields by mapping the header tree into a 13-slot array, then runs
 * bind passes that have nothing to bind. The public constructor calls mapBindings with
 * sViewsWithIds, which gives each listed id a slot from 1 to 12 and puts the root in slot 0; the
 * private constructor then casts each slot into its superclass field. State lives in mDirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class CommonHeader2BindingImpl extends CommonHeader2Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices read in the private constructor. For example,
        // common_header_right_red_dot goes to slot 9, which is read back as the RedDotView
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header_left_text_btn, 1);
        sViewsWithIds.put(R.id.common_header_left_icon_btn, 2);
        sViewsWithIds.put(R.id.common_header_text_title, 3);
        sViewsWithIds.put(R.id.common_header_text_title_icon, 4);
        sViewsWithIds.put(R.id.common_header_icon_title, 5);
        sViewsWithIds.put(R.id.common_header_tab_container, 6);
        sViewsWithIds.put(R.id.common_header_right_text_btn, 7);
        sViewsWithIds.put(R.id.tv_common_header_right_text, 8);
        sViewsWithIds.put(R.id.common_header_right_red_dot, 9);
        sViewsWithIds.put(R.id.common_header_right_icon_btn, 10);
        sViewsWithIds.put(R.id.common_right_next, 11);
        sViewsWithIds.put(R.id.help, 12);
    }

    public CommonHeader2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slot 0 for the root plus the twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CommonHeader2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, because this layout has no observable variables to
        // track.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (common.widget.RedDotView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root view's plain tag before setRootTag records this binding on the root.
        this.v5CommonHeader.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses, and it replaces the all-ones
                // starting value.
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
            // With no variables or expressions, a bind pass only clears the flags; afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding already reads as pending before the constructor's
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
