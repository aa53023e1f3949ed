/*
 * Binds a list of families to a header that shows three ranking slots, each an included item
 * binding. Setting the list marks a dirty bit and schedules a rebind. executeBindings later takes
 * list entries 0, 1 and 2, hands them to the first, second and third slot as their model, and then
 * runs each slot's own pending bindings. A change reported by a slot only marks a dirty bit here,
 * so the slot is re-executed but its model is not reassigned. All dirty bits live in mDirtyFlags
 * and are read and cleared under the instance lock.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import java.util.List;

public class HeaderFamilyRankBindingImpl extends HeaderFamilyRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root frame, 1 the constraint layout holding the includes,
        // and 2 to 4 the three item bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Registers the three item layouts as includes inside slot 1, so mapBindings places their
        // bindings in slots 2, 3 and 4, which the private constructor casts in that order.
        sIncludes.setIncludes(1, 
            new String[] {"header_family_rank_item", "header_family_rank_item", "header_family_rank_item"},
            new int[] {2, 3, 4},
            new int[] {R.layout.header_family_rank_item,
                R.layout.header_family_rank_item,
                R.layout.header_family_rank_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ConstraintLayout mboundView1;

    public HeaderFamilyRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderFamilyRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves one observed local field per included slot; onFieldChange receives
        // them as ids 0 to 2.
        super(bindingComponent, root, 3
            , (HeaderFamilyRankItemBinding) bindings[2]
            , (HeaderFamilyRankItemBinding) bindings[3]
            , (HeaderFamilyRankItemBinding) bindings[4]
            );
        // Registering each slot as contained routes the slot's rebind requests through this
        // binding, which is why hasPendingBindings and invalidateAll below also reach into each
        // slot.
        setContainedBinding(this.familyRankingTop1);
        setContainedBinding(this.familyRankingTop2);
        setContainedBinding(this.familyRankingTop3);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings sets all three slot
        // models even if setTop is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is the full-refresh bit. It replaces rather than ORs, so earlier
                // bits are dropped, but 0x10 alone already triggers every step of executeBindings.
                mDirtyFlags = 0x10L;
        }
        familyRankingTop1.invalidateAll();
        familyRankingTop2.invalidateAll();
        familyRankingTop3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (familyRankingTop1.hasPendingBindings()) {
            return true;
        }
        if (familyRankingTop2.hasPendingBindings()) {
            return true;
        }
        if (familyRankingTop3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is accepted and routed to setTop; any other id returns false so the
        // caller knows this layout does not declare it. The cast is unchecked, so a value of the
        // wrong type fails later where list elements are read.
        if (49 == variableId) {
            setTop((List<FamilySimple>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        familyRankingTop1.setLifecycleOwner(lifecycleOwner);
        familyRankingTop2.setLifecycleOwner(lifecycleOwner);
        familyRankingTop3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping, not slot order: 0 is the second slot, 1 the
        // first and 2 the third.
        switch (localFieldId) {
            case 0 :
                return onChangeFamilyRankingTop2((HeaderFamilyRankItemBinding) object, fieldId);
            case 1 :
                return onChangeFamilyRankingTop1((HeaderFamilyRankItemBinding) object, fieldId);
            case 2 :
                return onChangeFamilyRankingTop3((HeaderFamilyRankItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFamilyRankingTop2(HeaderFamilyRankItemBinding ViewModel_, int fieldId) {
        // Only field id 0, a whole-object change from the slot, marks it dirty; other field ids
        // return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFamilyRankingTop1(HeaderFamilyRankItemBinding ViewModel_, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFamilyRankingTop3(HeaderFamilyRankItemBinding ViewModel_, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTop(@Nullable List<FamilySimple> Top) {
        // The list is stored as given. Later changes to its contents are not observed and show
        // only after another setTop or invalidateAll.
        this.mTop = Top;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits inside the lock means a setter running meanwhile sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<FamilySimple> top = mTop;
        FamilySimple topGetIndex0 = null;
        FamilySimple topGetIndex2 = null;
        FamilySimple topGetIndex1 = null;

        // 0x18 covers bit 3 (list set) and bit 4 (full refresh); slot-change bits 0 to 2 on their
        // own skip the model reads and reassignment.
        if ((dirtyFlags & 0x18L) != 0) {
                // getFromList yields null for an index past the end. A list of two families
                // therefore gives models to the first two slots and null to the third, and a null
                // list leaves all three null.
                if (top != null) {
                    // read top[2]
                    topGetIndex2 = getFromList(top, 2);
                    // read top[0]
                    topGetIndex0 = getFromList(top, 0);
                    // read top[1]
                    topGetIndex1 = getFromList(top, 1);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.familyRankingTop1.setModel(topGetIndex0);
            this.familyRankingTop2.setModel(topGetIndex1);
            this.familyRankingTop3.setModel(topGetIndex2);
        }
        // Runs each slot's pending bindings on every pass, so a newly assigned model appears in
        // the same pass.
        executeBindingsOn(familyRankingTop1);
        executeBindingsOn(familyRankingTop2);
        executeBindingsOn(familyRankingTop3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): familyRankingTop2
        flag 1 (0x2L): familyRankingTop1
        flag 2 (0x4L): familyRankingTop3
        flag 3 (0x8L): top
        flag 4 (0x10L): null
    flag mapping end*/
}
