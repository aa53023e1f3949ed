/*
 * Concrete binding for item_family_rank that copies values from a FamilySimple model and a
 * master-rank string into the row's views. Each setter stores its value, sets a bit in mDirtyFlags
 * under the object's lock, notifies listeners and requests a rebind. executeBindings later swaps
 * the flags out and writes only the groups whose bits are set. Model-driven work (avatar, level
 * icon, rank, name, level and combat-point text) runs under mask 0x5, and rank-driven work (two
 * visibilities and the master rank text) runs under mask 0x6, so invalidateAll's 0x4 refreshes
 * both.
 */
package cn.velmeria.pengpeng.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import image.view.WebImageProxyView;

public class ItemFamilyRankBindingImpl extends ItemFamilyRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expression, and the values here are their slots 8
        // and 9 in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.guide_line_0, 8);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.ic_family_power, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public ItemFamilyRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 7 hold the root and the bound views, and 8 and 9 hold the
        // id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFamilyRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 tracked observable fields, which is why onFieldChange has nothing to handle;
        // slots 3 and 5 are the avatar and level image views.
        super(bindingComponent, root, 0
            , (WebImageProxyView) bindings[3]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (WebImageProxyView) bindings[5]
            );
        // Clears the binding tags left on the bound views once mapBindings has located them.
        this.familyRankingMasterIcon.setTag(null);
        this.level.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag stores this binding on the root, so a later bind call on the same view finds
        // it.
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first pass, which matches
        // both masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any pending 0x1 or 0x2 bits are
                // dropped; 0x4 already covers both groups.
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
        // Unknown ids return false, so a caller that sets variables generically can tell that this
        // layout does not declare the variable.
        if (39 == variableId) {
            setModel((family.model.FamilySimple) variable);
        }
        else if (35 == variableId) {
            setMasterFamilyRank((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable family.model.FamilySimple Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: a later setModel alone leaves 0x1. Then 0x1 & 0x5 is nonzero and 0x1 & 0x6
            // is zero, so only the model views are rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 39, the same id that setVariable maps to setModel.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setMasterFamilyRank(@Nullable java.lang.String MasterFamilyRank) {
        this.mMasterFamilyRank = MasterFamilyRank;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report returns false.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setter call during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFamilyAvatar = null;
        java.lang.String modelFamilyName = null;
        int modelFamilyLevel = 0;
        long modelCombatPointsByRankType = 0;
        int modelFamilyRank = 0;
        boolean masterFamilyRankEmpty = false;
        int mboundView1Visibility = 0;
        int mboundView2Visibility = 0;
        java.lang.String modelCombatPointsText = null;
        java.lang.String modelFamilyRankText = null;
        java.lang.CharSequence modelFamilyNameText = null;
        java.lang.String modelFamilyLevelText = null;
        FamilySimple model = mModel;
        java.lang.String masterFamilyRank = mMasterFamilyRank;
        android.graphics.drawable.Drawable placeholderDrawable = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the defaults stay: null avatar and name, and zero rank, level
                // and combat points, which are still formatted and written to the views.
                if (model != null) {
                    modelFamilyAvatar = model.getFamilyAvatar();
                    modelCombatPointsByRankType = model.getCombatPointsByRankType();
                    modelFamilyRank = model.getFamilyRankByRankType();
                    modelFamilyName = model.getFamilyName();
                    modelFamilyLevel = model.getFamilyLevel();
                }

                modelCombatPointsText = BindingAdapters.formatCombatPoints(modelCombatPointsByRankType);
                modelFamilyRankText = BindingAdapters.formatRank(modelFamilyRank);
                modelFamilyNameText = BindingAdapters.formatFamilyName(modelFamilyName);
                // Passes the level as the format argument of vst_string_family_level, read through
                // mboundView6's resources.
                modelFamilyLevelText = mboundView6.getResources().getString(R.string.vst_string_family_level, modelFamilyLevel);

            // placeholder shown while the family avatar loads
            placeholderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(familyRankingMasterIcon.getContext(), cn.velmeria.pengpeng.R.drawable.ic_holder_photo_style1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Null and zero-length strings both count as empty here.
                masterFamilyRankEmpty = TextUtils.isEmpty(masterFamilyRank);
            if((dirtyFlags & 0x6L) != 0) {
                if(masterFamilyRankEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // the rank text is shown only when there is no master family rank
                mboundView1Visibility = ((masterFamilyRankEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The two texts swap: with a rank such as "3", mboundView1 is GONE and mboundView2
                // is VISIBLE and shows it.
                mboundView2Visibility = ((masterFamilyRankEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs under the same 0x5 mask as the block that computed these values, so each value
            // used here was filled in during this pass.
            BindingAdapters.loadImage(this.familyRankingMasterIcon, modelFamilyAvatar, 4, false, placeholderDrawable);
            BindingAdapters.setFamilyLevelIcon(this.level, modelFamilyLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelFamilyRankText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelFamilyNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelFamilyLevelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelCombatPointsText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            // masterFamilyRank is written even when empty, which leaves mboundView2 blank while it
            // is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, masterFamilyRank);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }
    // 0x1: model, 0x2: masterFamilyRank, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
