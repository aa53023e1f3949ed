/*
 * Binds one Privilege object to a ConstraintLayout row that holds an icon ImageView and two
 * TextViews, and writes to those views only when they are marked dirty. The constructor collects
 * the four views, clears their tags and marks the whole binding dirty. setPrivilege stores the
 * object and raises bit 0x1, invalidateAll sets bit 0x2, and both then request a rebind.
 * executeBindings later takes and clears the flags under the object lock and, when either bit is
 * set, copies the title, description and icon resource into the views. mDirtyFlags is the state
 * the setters share with executeBindings, and every read or write of it is synchronized.
 */
package cn.velmeria.pengpeng.databinding;

import view.util.ImageUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPrivilegeBindingImpl extends ItemPrivilegeBinding  {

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

    public ItemPrivilegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views mapped from root. The private constructor reads the
        // resulting array with index 0 as the root layout, 1 as the icon and 2 and 3 as the two
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPrivilegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each located view has its tag cleared, and setRootTag then records this binding on the
        // root.
        this.ivPrivilege.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrivilege.setTag(null);
        this.tvPrivilegeDescription.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings reports true until executeBindings runs,
        // even if no Privilege is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, so it replaces the all-ones
                // initial value and any pending 0x1. Because executeBindings tests the mask 0x3,
                // which covers both bits, the full pass still runs.
                mDirtyFlags = 0x2L;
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
        // Only this one id is accepted. The cast throws ClassCastException when the object is not
        // a Privilege, and any other id returns false without changing state.
        if (46 == variableId) {
            setPrivilege((vip.model.Privilege) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrivilege(@Nullable vip.model.Privilege Privilege) {
        this.mPrivilege = Privilege;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 46 are told about the change before the rebind is scheduled, so they
        // hear of it even though the views update later in executeBindings.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change inside a Privilege that is already set never marks the
        // binding dirty. The views refresh only after setPrivilege or invalidateAll is called
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setPrivilege that runs during
            // this pass therefore sets its bit again and causes another pass, and the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPrivilege is read once into a local so that all three views come from the same object.
        // With a null Privilege, the title and description stay null and the icon resource stays
        // 0.
        vip.model.Privilege privilege = mPrivilege;
        java.lang.String tvPrivilegeDescriptionPrivilegeDescription = null;
        int ivPrivilegeAndroidRIdIvPrivilegeIconRes = 0;
        java.lang.String tvPrivilegePrivilegeTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read privilege
                    if (privilege != null) {
                        // read privilege.description
                        tvPrivilegeDescriptionPrivilegeDescription = privilege.getDescription();
                        // read privilege.iconRes
                        ivPrivilegeAndroidRIdIvPrivilegeIconRes = privilege.getIconRes();
                        // read privilege.title
                        tvPrivilegePrivilegeTitle = privilege.getTitle();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // ImageUtils.setImage receives the resource even when it is 0, which happens when no
            // Privilege is set.
            ImageUtils.setImage(this.ivPrivilege, ivPrivilegeAndroidRIdIvPrivilegeIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivilege, tvPrivilegePrivilegeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivilegeDescription, tvPrivilegeDescriptionPrivilegeDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): privilege
        flag 1 (0x2L): null
    flag mapping end*/
}
