/*
 * Implements the join-request binding by tracking what changed in a dirty-flag bitmask and writing
 * the model's data to the views only when a rebind runs. mapBindings collects the views into a
 * five-slot array: tagged views by their binding tags and the yes and no views by the ID map. The
 * constructor clears those tags and marks everything dirty through invalidateAll. setModel sets
 * the model bit and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, so each change is applied once. The model's member ID drives both the avatar load and the
 * name display.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilyMember;

import image.view.WebImageProxyView;

import binding.BindingAdapters;

public class ItemFamilyJoinReqBindingImpl extends ItemFamilyJoinReqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only yes and no are located by resource ID, into slots 3 and 4; slots 0 to 2 come from
        // binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yes, 3);
        sViewsWithIds.put(R.id.no, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemFamilyJoinReqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots in the bindings array, indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFamilyJoinReqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange below never reports a change.
        super(bindingComponent, root, 0
            , (WebImageProxyView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // Clearing the tags used to find the bound views keeps a later lookup from mistaking them
        // for unbound views.
        this.familyJoinReqHeader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.peerName.setTag(null);
        setRootTag(root);
        // Sets the invalidation flag so the first executeBindings pushes the model, even when it
        // is null, to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs into, the flags; 0x2 alone still passes the 0x3 mask
                // in executeBindings.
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
        // Only variable ID 39 is accepted, the same ID setModel reports through
        // notifyPropertyChanged. Other IDs leave the binding unchanged and return false.
        if (39 == variableId) {
            setModel((FamilyMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FamilyMember Model) {
        // The model is stored before the flag is set, so the rebind that follows reads the new
        // value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change made during this pass sets a
        // bit again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamilyMember model = mModel;
        // Stays 0 when the model is null, so the views are bound with member ID 0 rather than
        // skipped.
        int modelMemberID = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.memberID
                    modelMemberID = model.getMemberID();
                }
        }
        // Either bit, model (0x1) or full invalidation (0x2), refreshes both views. For example a
        // fresh binding after setModel has flags 0x3 and updates both once.
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the avatar for the member ID, using ic_holder_photo_style0 as the placeholder
            // drawable; the 0 and true arguments pass straight to BindingAdapters.loadAvatar.
            BindingAdapters.loadAvatar(this.familyJoinReqHeader, modelMemberID, 0, true, AppCompatResources.getDrawable(familyJoinReqHeader.getContext(), R.drawable.ic_holder_photo_style0));
            // The name is derived from the member ID alone, not from a name field on the model.
            BindingAdapters.showUserName(this.peerName, modelMemberID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
