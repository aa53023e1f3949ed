/*
 * Completes the abstract empty-view binding. The constructor gathers five views from the tree, and
 * executeBindings sets the permission button's text and the root's visibility, then rebinds the
 * included header. Pending work is kept as bits in mDirtyFlags under this object's lock. Setters
 * and the header's change callback set bits and ask for a rebind, and executeBindings takes and
 * clears all bits at once, then updates only the views whose bits are set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import group.ViewVisibility;

import location3.LocationPermissions;

public class IncludeMapFindPersonEmptyViewBindingImpl extends IncludeMapFindPersonEmptyViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. Slot 0 is the root, and it contains the common_header
        // include that is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {2},
            new int[] {R.layout.common_header});
        // Views that have ids go to fixed slots, ivEmptyImage to 3 and tvEmptyText to 4, matching
        // the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivEmptyImage, 3);
        sViewsWithIds.put(R.id.tvEmptyText, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeMapFindPersonEmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the five slots that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeMapFindPersonEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Exactly one local field is watched, the header binding, which is why onFieldChange
        // handles only id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (CommonHeaderBinding) bindings[2]
            );
        this.btnOpenPermission.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header as local field 0 so that its changes arrive in onFieldChange.
        setContainedBinding(this.v5CommonHeader);
        setRootTag(root);
        // Sets a full rebind so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x4 passes both masks in
                // executeBindings, so any pending 0x1 or 0x2 work is covered.
                mDirtyFlags = 0x4L;
        }
        v5CommonHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any of this binding's bits is set or the header still has pending
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is the only id handled here, and it is the same id setIsVisible reports. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (32 == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // Only 0x2 is set here, so the next pass updates visibility but skips the button text.
            // For example, setIsVisible(false) reruns only the setVisible call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header follows the same lifecycle.
        this.v5CommonHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeV5CommonHeader((CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeV5CommonHeader(CommonHeaderBinding V5CommonHeader, int fieldId) {
        // Only field id 0 marks the header dirty. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.String vstStringMapGotoOpen = null;
        boolean isVisibleUnboxed = false;
        boolean locationFullyEnabled = false;

        // The location check and the text lookup run only on a full rebind, so a change in the
        // location result shows after invalidateAll, not after setIsVisible.
        if ((dirtyFlags & 0x4L) != 0) {
                locationFullyEnabled = LocationPermissions.isLocationFullyEnabled();
            if((dirtyFlags & 0x4L) != 0) {
                if(locationFullyEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // true selects vst_string_map_finder_to_fast_setting_pos and false selects
                // vst_string_map_goto_open; both are read through the button's resources.
                vstStringMapGotoOpen = ((locationFullyEnabled) ? (this.btnOpenPermission.getResources().getString(R.string.vst_string_map_finder_to_fast_setting_pos)) : (this.btnOpenPermission.getResources().getString(R.string.vst_string_map_goto_open)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns null into false, so a binding with no setIsVisible call passes
                // false to setVisible.
                isVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.btnOpenPermission, vstStringMapGotoOpen);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewVisibility.setVisible(this.mboundView0, isVisibleUnboxed);
        }
        // The header's pending bindings run after this layout's own views on every pass.
        executeBindingsOn(v5CommonHeader);
    }
    // 0x1: v5CommonHeader changed, 0x2: isVisible set, 0x4: full rebind,
    // 0x8 / 0x10: which button text was chosen
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
