/*
 * Holds the views of the item_game_rank row for a data binding that declares no variables and no
 * observed fields, so binding only clears a dirty flag. The public constructor has mapBindings
 * walk the inflated tree into a 20-slot array, with slot 0 for the root and slots 1 to 19 for the
 * ids in sViewsWithIds. The private constructor casts each slot into the base class's view fields.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock:
 * it is set to 1 and a rebind is requested, then cleared when the rebind runs.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGameRankBindingImpl extends ItemGameRankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its slot in the bindings array and must match the index cast in the
        // private constructor; for example, gift_value_tv is stored at 19 and read back as
        // bindings[19].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.llItem, 1);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.cl_left, 2);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.tvCount, 3);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.tvCountNum, 4);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.rankBlank, 5);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.cp_pet_cl, 6);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.game_avatar_rl, 7);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.game_avatar, 8);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.middle_line, 9);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.nobleIcon, 10);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.user_name, 11);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.charm_image, 12);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.online_image, 13);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.wealth_image, 14);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.gender_and_age, 15);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.lv, 16);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.location, 17);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.base_middle_line, 18);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.gift_value_tv, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemGameRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is the 19 registered ids plus slot 0 for the root; a null sIncludes means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemGameRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so
        // base_middle_line's slot 18 comes first; the 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (common.widget.OrnamentAvatarView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[9]
            , (image.view.WebImageProxyView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (image.view.CircleWebImageProxyView) bindings[3]
            , (game.widgets.NumArtView) bindings[4]
            , (noble.widget.NobleIconNameView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on the root, before setRootTag links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones starting value of
        // mDirtyFlags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no localFieldId to dispatch, so every change reports
        // false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent; no views are updated afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
