/*
 * Provides the concrete item_pet_rank binding: it maps the layout's tagged views into an array and
 * passes them to ItemPetRankBinding's constructor. It declares no variables and observes no
 * fields, so its binding cycle only tracks a dirty flag. The constructor marks the flag and
 * requests a rebind, and executeBindings clears it without touching any view. Every read and write
 * of mDirtyFlags is synchronized on this instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public class ItemPetRankBindingImpl extends ItemPetRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the view that becomes
     * llItem, so these ids fill slots 1 through 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCount, 1);
        sViewsWithIds.put(R.id.cp_pet_cl, 2);
        sViewsWithIds.put(R.id.cp_pet_avatar, 3);
        sViewsWithIds.put(R.id.cp_pet_user_avatar, 4);
        sViewsWithIds.put(R.id.cp_pet_peer_avatar, 5);
        sViewsWithIds.put(R.id.middle_line, 6);
        sViewsWithIds.put(R.id.cp_pet_user_name, 7);
        sViewsWithIds.put(R.id.pet_rank_cp_love, 8);
        sViewsWithIds.put(R.id.cp_pet_peer_name, 9);
        sViewsWithIds.put(R.id.pet_name_tv, 10);
        sViewsWithIds.put(R.id.not_cp_pet_cl, 11);
        sViewsWithIds.put(R.id.user_avatar, 12);
        sViewsWithIds.put(R.id.pet_avatar, 13);
        sViewsWithIds.put(R.id.not_cp_pet_name_tv, 14);
        sViewsWithIds.put(R.id.base_middle_line, 15);
        sViewsWithIds.put(R.id.gift_value_tv, 16);
    }

    public ItemPetRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings sizes the array at 17, one more than the highest slot in sViewsWithIds, and
        // there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPetRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must match sViewsWithIds. For example, R.id.tvCount maps to 1, so
        // bindings[1] becomes tvCount, and R.id.base_middle_line maps to 15, so bindings[15]
        // becomes baseMiddleLine.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (CircleWebImageProxyView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (CircleWebImageProxyView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (CircleWebImageProxyView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (CircleWebImageProxyView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (CircleWebImageProxyView) bindings[12]
            );
        // Clears llItem's plain view tag. setRootTag then records this binding on the root so it
        // can be looked up from the view.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set. The field starts at all ones, but this call narrows it
                // to 0x1 before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a rebind requested on another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout. The method stores nothing and reports every
        // variableId as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because localFieldCount is 0 and no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag. With no variables there is nothing to copy into the
            // views, after which hasPendingBindings reports false.
            mDirtyFlags = 0L;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
