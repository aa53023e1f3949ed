/*
 * Binds the invitation list layout through data binding. At construction, mapBindings walks the
 * view tree into a 13-slot array: two include slots, the root, one unnamed RelativeLayout and nine
 * views with ids. Each slot is cast into the generated superclass fields. The layout declares no
 * variables, so every binding pass only forwards to the two included bindings, common header and
 * invitation header. A long bit mask guarded by this object's lock records what needs rebinding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class UiInvitationListBindingImpl extends UiInvitationListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the count mapBindings fills. Slot 0, the root, hosts the
        // common_header include stored at index 2. Slot 1 hosts header_invitation_list at index 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {2},
            new int[] {R.layout.common_header});
        sIncludes.setIncludes(1, 
            new String[] {"header_invitation_list"},
            new int[] {3},
            new int[] {R.layout.header_invitation_list});
        // Views with plain ids take indices 4 to 12. The constructor casts each index to a fixed
        // type, so an index here must agree with the cast that reads it, or construction fails
        // with ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.headerInvitation, 5);
        sViewsWithIds.put(R.id.textView20, 6);
        sViewsWithIds.put(R.id.listInvitation, 7);
        sViewsWithIds.put(R.id.llEmpty, 8);
        sViewsWithIds.put(R.id.footerInvitation, 9);
        sViewsWithIds.put(R.id.llShare, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.listShare, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public UiInvitationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the root once and returns the array the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UiInvitationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field ids, matching cases 0 and 1 in onFieldChange. Slot 1
        // is not passed up and is kept only as mboundView1.
        super(bindingComponent, root, 2
            , (ui.refresh.VstRefreshClassicsFooter) bindings[9]
            , (ui.refresh.VstRefreshGifHeader) bindings[5]
            , (cn.velmeria.pengpeng.databinding.HeaderInvitationListBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (ui.refresh.VstSmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderBinding) bindings[2]
            );
        // Records this binding as the container of the included header binding; the same is done
        // for v5CommonHeader below.
        setContainedBinding(this.headerTotal);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the tags mapBindings used to find these views, leaving them untagged once bound.
        this.mboundView1.setTag(null);
        this.rlRoot.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // By now the field initializer has set every dirty bit; this narrows the mask to bit 2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so earlier include bits 0x1 and 0x2 are dropped
                // and only bit 2 is kept.
                mDirtyFlags = 0x4L;
        }
        v5CommonHeader.invalidateAll();
        headerTotal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked outside the lock, so a pending rebind in either one counts as
        // pending here even when this mask is zero.
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        if (headerTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout: any id is accepted, nothing is stored, and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so both includes observe with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
        headerTotal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is v5CommonHeader and 1 is headerTotal; any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeHeaderTotal((cn.velmeria.pengpeng.databinding.HeaderInvitationListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeV5CommonHeader(cn.velmeria.pengpeng.databinding.CommonHeaderBinding V5CommonHeader, int fieldId) {
        // Only field id 0 marks a change; any other id returns false and leaves the mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderTotal(cn.velmeria.pengpeng.databinding.HeaderInvitationListBinding HeaderTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported during their pass
            // sets fresh bits and is not wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(v5CommonHeader);
        executeBindingsOn(headerTotal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v5CommonHeader
        flag 1 (0x2L): headerTotal
        flag 2 (0x4L): null
    flag mapping end*/
}
