/*
 * Implements the title binding for common_header_new and records pending work in a bit mask of
 * dirty flags. The constructor maps the inflated views into twelve slots, passes them to the base
 * class and marks the title for the first binding pass. setTextTitle and setVariable store the
 * title, set a flag and request a rebind. executeBindings later snapshots and clears the flags
 * under the object lock and writes the title into its TextView when either flag is set. No
 * observable fields are tracked, so only explicit setter calls cause updates.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public class CommonHeaderNewBindingImpl extends CommonHeaderNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id of each view that has one to its slot in the bindings array; slots 0 and 1,
        // the root and the title TextView, are missing from this map and are found through the
        // binding tags that mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header_left_text_btn, 2);
        sViewsWithIds.put(R.id.common_header_left_icon_btn, 3);
        sViewsWithIds.put(R.id.mark_family, 4);
        sViewsWithIds.put(R.id.common_header_text_title_icon, 5);
        sViewsWithIds.put(R.id.common_header_icon_title, 6);
        sViewsWithIds.put(R.id.common_header_tab_container, 7);
        sViewsWithIds.put(R.id.common_header_right_text_btn, 8);
        sViewsWithIds.put(R.id.common_header_right_red_dot, 9);
        sViewsWithIds.put(R.id.common_header_right_icon_btn, 10);
        sViewsWithIds.put(R.id.common_right_next, 11);
    }

    public CommonHeaderNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one slot for each index from 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommonHeaderNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to react to; each
        // slot is cast to the type the base field expects, so the layout must keep those view
        // types.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (common.widget.RedDotView) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate these two views.
        this.commonHeaderTextTitle.setTag(null);
        this.v5CommonHeader.setTag(null);
        setRootTag(root);
        // Sets flag 1 so the first pass writes the title even if setTextTitle is never called;
        // this replaces the initial all-ones mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces any pending title flag, which does no
                // harm because flag 1 already forces the title write.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked; there are no included layouts to consult.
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
        // 48 is the id this binding treats as textTitle; any other id returns false so the caller
        // knows it was not consumed, and a non-String value throws ClassCastException at the cast.
        if (48 == variableId) {
            setTextTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextTitle(@Nullable String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            // The lock keeps this OR from interleaving with executeBindings, which reads and zeros
            // the mask under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 48 are notified before the rebind is requested.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together means a flag set by a setter after this point leaves the
        // mask nonzero and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTitle = mTextTitle;
        // 0x3 covers both the title flag and the full-invalidate flag. Example: right after
        // construction the mask is 0x2, 0x2 & 0x3 is 2, so the title is written (null until set);
        // after setTextTitle("Hi") the mask is 0x1 and "Hi" is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commonHeaderTextTitle, textTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
