/*
 * Binds one chatroom.core.model.Doll to a panel of four views. setDoll stores the doll, sets dirty
 * bit 0x1 and requests a rebind; executeBindings later reads the count, type and name and pushes
 * them to the views. mDirtyFlags, read and written under the instance lock, is the only state
 * shared between the setters and the binding pass. Bit 0x2 marks a full invalidation, which also
 * applies the 4.0F corner setting to the image.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGiftManghePanelBindingImpl extends ItemGiftManghePanelBinding {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-to-index table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemGiftManghePanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5-slot array holds the root at index 0, the image at 1 and the three text views at 2
        // to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGiftManghePanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
                , (image.view.WebImageProxyView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.manghePanelDoll.setTag(null);
        this.manghePanelDollCount.setTag(null);
        this.manghePanelDollName.setTag(null);
        this.manghePanelDollTag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, yet executeBindings tests 0x3 for the doll views, so this
            // refreshes everything and also reapplies the corner setting.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example right after construction (0x2) or after
            // setDoll (0x1), until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted, the same id setDoll passes to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (14 == variableId) {
            setDoll((chatroom.core.model.Doll) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDoll(@Nullable chatroom.core.model.Doll Doll) {
        this.mDoll = Doll;
        synchronized(this) {
            // Sets only the doll bit, so the next pass skips setRoundCorner.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setDoll that arrives during the pass sets a
        // fresh bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxDollCntInt0 = 0;
        int dollTypeInt2Int8Int4 = 0;
        java.lang.String dollNameString = null;
        int dollTypeInt2 = 0;
        java.lang.String manghePanelDollCountAndroidxDatabindingViewDataBindingSafeUnboxDollCntInt0JavaLangString = null;
        chatroom.core.model.Doll doll = mDoll;

        int dollCntInt0 = 0;
        int dollType = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null doll the defaults stand: the count text becomes "0", the name is set
                // to null, and type 0 hides the tag view.
                if (doll != null) {
                    // read doll.dollCnt
                    dollCntInt0 = doll.getDollCnt();
                    // read doll.dollType
                    dollType = doll.getDollType();
                    // read doll.dollName
                    dollNameString = doll.getDollName();
                }


                androidxDatabindingViewDataBindingSafeUnboxDollCntInt0 = dollCntInt0;
            dollTypeInt2 = dollType;


                manghePanelDollCountAndroidxDatabindingViewDataBindingSafeUnboxDollCntInt0JavaLangString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxDollCntInt0);


                // read doll.dollType == 2
                boolean dollTypeInt2Int8Int4Boolean = dollTypeInt2 == 2;
            if((dirtyFlags & 0x3L) != 0) {
                if(dollTypeInt2Int8Int4Boolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // doll.dollType == 2 ? View.VISIBLE : View.GONE
                dollTypeInt2Int8Int4 = ((dollTypeInt2Int8Int4Boolean) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            profile.adapter.DollImageHelper.loadDollImage(this.manghePanelDoll, doll);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manghePanelDollCount, manghePanelDollCountAndroidxDatabindingViewDataBindingSafeUnboxDollCntInt0JavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manghePanelDollName, dollNameString);
            // Example: dollType 2 gives 0 and shows the tag; dollType 1 gives 8 and hides it.
            this.manghePanelDollTag.setVisibility(dollTypeInt2Int8Int4);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only after invalidateAll, not after setDoll.
            profile.adapter.DollImageHelper.setRoundCorner(this.manghePanelDoll, 4.0F);
        }
    }
}
