/*
 * Binds the game-rank header layout: a RelativeLayout root holding a LinearLayout that includes
 * the rank-item layout three times, and it keeps those three nested item bindings in step with
 * itself. The static tables let mapBindings fill a five-slot array, with the three child bindings
 * in slots 2 to 4 under the LinearLayout in slot 1. A long of dirty bits, read and written while
 * synchronized on this, records which child reported a change. Invalidation, pending checks,
 * lifecycle owners and binding execution each pass on to all three children, and the layout
 * declares no variables of its own.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class HeaderGameRankBindingImpl extends HeaderGameRankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in total: the root in slot 0, the LinearLayout in slot 1 and the three
        // included item bindings in slots 2, 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Index 1 names the parent view of the includes; the tag name, slot number and layout at
        // the same array position belong together, so the first include lands in slot 2 and the
        // last in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"header_game_rank_item", "header_game_rank_item", "header_game_rank_item"},
            new int[] {2, 3, 4},
            new int[] {R.layout.header_game_rank_item,
                    R.layout.header_game_rank_item,
                    R.layout.header_game_rank_item});
        // Null means no view is found by plain id; every slot comes from the tagged views or the
        // includes.
        sViewsWithIds = null;
    }

    public HeaderGameRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the five-entry Object[] that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderGameRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per child binding, with ids 0 to 2 as
        // handled in onFieldChange; slot 3 is passed before slot 2, so argument order, not slot
        // number, decides which field each child ends up in.
        super(bindingComponent, root, 3
            , (cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding) bindings[3]
            , (cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding) bindings[2]
            , (cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Makes this binding the container of each child, so a rebind a child requests is handled
        // through this binding.
        setContainedBinding(this.includeFirst);
        setContainedBinding(this.includeSecond);
        setContainedBinding(this.includeThird);
        // Clears the tags that mapBindings used to find these two views.
        this.llRankBg.setTag(null);
        this.rlRankBg.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything stale and schedules the first bind, which then refreshes all three
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is flag 3, the all-invalid bit, and it replaces
                // whatever child bits were set, including the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        // Each child is invalidated too, so the next executeBindings refreshes its views as well
        // as this binding's.
        includeSecond.invalidateAll();
        includeFirst.invalidateAll();
        includeThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because the onChange methods set bits from whichever thread
            // reports the change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole header report pending work; the checks return
        // on the first hit, in the order second, first, third.
        if (includeSecond.hasPendingBindings()) {
            return true;
        }
        if (includeFirst.hasPendingBindings()) {
            return true;
        }
        if (includeThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass call comes first for this binding, then each child gets the same owner so
        // all four follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeSecond.setLifecycleOwner(lifecycleOwner);
        includeFirst.setLifecycleOwner(lifecycleOwner);
        includeThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to bits: 0 is includeSecond (0x1), 1 is includeThird (0x2) and 2 is
        // includeFirst (0x4); any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSecond((cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding) object, fieldId);
            case 1 :
                return onChangeIncludeThird((cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding) object, fieldId);
            case 2 :
                return onChangeIncludeFirst((cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSecond(cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding IncludeSecond, int fieldId) {
        switch (fieldId) {
            // 0 is the "all properties" field id
            case 0: {
                synchronized(this) {
                        // ORs in bit 0 only, so other pending bits survive; for example 0x2
                        // becomes 0x3, and returning true lets the base class schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeThird(cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding IncludeThird, int fieldId) {
        // Only the all-properties id 0 marks this child dirty; a change to one named property
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeFirst(cn.velmeria.pengpeng.databinding.HeaderGameRankItemBinding IncludeFirst, int fieldId) {
        // Same pattern as the other children, with includeFirst owning bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported while they
            // execute sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // The children run in the order second, first, third; this binding writes nothing to its
        // own views.
        executeBindingsOn(includeSecond);
        executeBindingsOn(includeFirst);
        executeBindingsOn(includeThird);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSecond
        flag 1 (0x2L): includeThird
        flag 2 (0x4L): includeFirst
        flag 3 (0x8L): null
    flag mapping end*/
}
