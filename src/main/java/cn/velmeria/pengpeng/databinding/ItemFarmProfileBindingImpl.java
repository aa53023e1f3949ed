/*
 * Implements the farm profile binding by recording which variables changed in a bit mask and
 * applying them to the views on the next rebind pass. Each setter stores its value, sets its dirty
 * bit under the object lock, notifies property listeners and requests a rebind. executeBindings
 * later takes and clears the mask, then writes the level text and calls the name adapter for
 * whichever bits are set. The constructor maps the layout's five views, clears the tags on the
 * three bound ones and calls invalidateAll, so the first pass updates every bound view.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import farm.model.farm.FarmInfo;

import binding.BindingAdapters;

public class ItemFarmProfileBindingImpl extends ItemFarmProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions are found by id: icon goes to slot 3 and level to
        // slot 4 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.level, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView levelText;

    public ItemFarmProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 name, 2 level text, 3 icon, 4 level. The private
        // constructor casts each slot to its view type, so a layout whose views differ fails with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFarmProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (FrameLayout) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.levelText = (AppCompatTextView) bindings[2];
        this.levelText.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit so the first executeBindings writes both bound views even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. Nothing is lost, because
                // 0x4 on its own passes both the 0x5 and the 0x7 checks in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Ids 23 and 44 must match the ids the setters pass to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false. For id 44, a non-Integer value fails the
        // cast and a null one throws NullPointerException on unboxing.
        if (23 == variableId) {
            setInfo((FarmInfo) variable);
        }
        else if (44 == variableId) {
            setNameFormatResId((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FarmInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 drives both the level text and the name, because the name also uses info's
            // user id.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setNameFormatResId(int NameFormatResId) {
        this.mNameFormatResId = NameFormatResId;
        synchronized(this) {
            // Bit 0x2 alone refreshes only the name: 0x2 & 0x5 is 0, so the level text is skipped,
            // while 0x2 & 0x7 is nonzero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter that runs during
            // this pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FarmInfo info = mInfo;
        int nameFormatResId = mNameFormatResId;
        int temp_userId = 0;
        String levelTextKotlinJavaResourcesGetStringLevelText = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null info leaves the user id at 0 and the level at 0, so the views are still
                // written rather than skipped.
                if (info != null) {
                    // read info.userId
                    temp_userId = info.getUserId();
                }


                if ((dirtyFlags & 0x5L) != 0) {

                    // read info.currentLevel
                    int infoCurrentLevel = 0;
                    if (info != null) {
                        infoCurrentLevel = info.getCurrentLevel();
                    }


                    // The level is boxed as the single format argument. For example, currentLevel
                    // 5 fills the string resource's placeholder with 5.
                    levelTextKotlinJavaResourcesGetStringLevelText = levelText.getResources().getString(R.string.vst_string_family_level, Integer.valueOf(infoCurrentLevel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.levelText, levelTextKotlinJavaResourcesGetStringLevelText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives the user id, re-read on every pass, together with the current format
            // resource id, whichever of the two changed.
            BindingAdapters.setNameFormat(this.name, temp_userId, nameFormatResId);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): nameFormatResId
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
