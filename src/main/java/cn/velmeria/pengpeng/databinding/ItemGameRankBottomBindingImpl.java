/*
 * Backs item_game_rank_bottom with a data binding that has no variables or observed fields, so its
 * only state is mDirtyFlags. Construction asks mapBindings for a 19-slot array, with slot 0 for
 * the root and slots 1 to 18 from sViewsWithIds. It then casts the slots into the fields of
 * ItemGameRankBottomBinding, tags the root with this binding and schedules a first pass.
 * invalidateAll sets the flags and requests a rebind, hasPendingBindings reports whether they are
 * nonzero, and executeBindings clears them under the same lock.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGameRankBottomBindingImpl extends ItemGameRankBottomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the casts in the private constructor; here game_avatar
        // takes slot 7 and is read as a CircleWebImageProxyView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.llItem, 1);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.cl_left, 2);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.tvCount, 3);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.tvCountNum, 4);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.rankBlank, 5);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.cp_pet_cl, 6);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.game_avatar, 7);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.middle_line, 8);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.nobleIcon, 9);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.user_name, 10);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.charm_image, 11);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.online_image, 12);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.wealth_image, 13);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.gender_and_age, 14);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.lv, 15);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.location, 16);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.base_middle_line, 17);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.gift_value_tv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemGameRankBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the 18 registered ids plus the root's slot 0; a null sIncludes means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemGameRankBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameters: bindings[17]
        // (base_middle_line) comes first and bindings[13] (wealth_image) last. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (image.view.CircleWebImageProxyView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[8]
            , (image.view.WebImageProxyView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (image.view.CircleWebImageProxyView) bindings[3]
            , (game.widgets.NumArtView) bindings[4]
            , (noble.widget.NobleIconNameView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on the root, before setRootTag links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers ran before this body, so this replaces the all-ones flags with 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings never tests individual flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are nonzero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any variableId, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to dispatch, so no change ever triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
