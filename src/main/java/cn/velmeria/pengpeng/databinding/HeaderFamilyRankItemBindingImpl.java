/*
 * Fills one ranking slot from a single family model. setModel stores the model, sets bit 0 and
 * schedules a rebind. executeBindings then reads avatar, combat points, rank, name and level,
 * formats them through BindingAdapters, and writes text, images and visibility to the views. A
 * null model renders an empty slot: most views are hidden but keep their space, the avatar and
 * rank-top image leave the layout, and only the separate rank icon view is shown. The slot
 * observes no fields of its own.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import image.view.WebImageProxyView;

import binding.BindingAdapters;

public class HeaderFamilyRankItemBindingImpl extends HeaderFamilyRankItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guide line has an id but no binding expression, so it gets slot 10, past the tagged
        // views in slots 0 to 9.
        sViewsWithIds.put(R.id.guide_line_0, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final WebImageProxyView avatarView;
    @NonNull
    private final AppCompatImageView rankIconView;

    public HeaderFamilyRankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeaderFamilyRankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 0 means no observed fields, which is why onFieldChange has no cases. Slots 1
        // and 3 have no public field in the abstract class, so they are kept in the private fields
        // below.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (WebImageProxyView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (View) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[9]
            );
        // Clearing the tags removes the markers mapBindings used; the guide line, found by id, is
        // not touched.
        this.familyRankingTop.setTag(null);
        this.familyRankingTopLevel.setTag(null);
        this.familyRankingTopLevelIc.setTag(null);
        this.familyRankingTopName.setTag(null);
        this.icTagPower.setTag(null);
        this.ivHeadNumber.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (WebImageProxyView) bindings[1];
        this.avatarView.setTag(null);
        this.rankIconView = (AppCompatImageView) bindings[3];
        this.rankIconView.setTag(null);
        this.power.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-refresh bit; either bit in 0x3 runs the whole update in
                // executeBindings.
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
        // Only variable id 39 is accepted and routed to setModel; other ids return false. A value
        // that is not a FamilySimple fails the cast.
        if (39 == variableId) {
            setModel((FamilySimple) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FamilySimple Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model is stored as given. Changes inside the same object are not observed and
            // show only after the next setModel or invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamilySimple model = mModel;
        String familyAvatar = null;
        // These defaults stand when the model is null: zero points, rank and level, and a null
        // avatar and name. They are still passed to the formatters and adapters below.
        long combatPoints = 0;
        int familyRank = 0;
        String familyName = null;
        int familyLevel = 0;
        String powerText = null;
        CharSequence familyNameText = null;
        String familyLevelText = null;
        boolean modelNull = false;
        int modelNullViewINVISIBLEViewVISIBLE = 0;
        int modelNullViewGONEViewVISIBLE = 0;
        int modelNullViewVISIBLEViewGONE = 0;

        // Both bits lead to the same full update, because every view depends only on the model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    familyAvatar = model.getFamilyAvatar();
                    combatPoints = model.getCombatPointsByRankType();
                    familyRank = model.getFamilyRankByRankType();
                    familyName = model.getFamilyName();
                    familyLevel = model.getFamilyLevel();
                }

            // read model == null
            modelNull = (model) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
            }

                // With a null model, these calls format zero points, a null name and level 0. The
                // visibility settings below then hide the resulting text views.
                powerText = BindingAdapters.formatCombatPoints(combatPoints);
                familyNameText = BindingAdapters.formatFamilyName(familyName);
                // The level text comes from a string resource with the level as its format
                // argument, read through the level view's resources.
                familyLevelText = familyRankingTopLevel.getResources().getString(R.string.vst_string_family_level, familyLevel);
                // All three visibility values come from one null check. INVISIBLE keeps the slot's
                // layout space and GONE removes the view. The third value is the inverse, so the
                // rank icon appears only for an empty slot.
                modelNullViewINVISIBLEViewVISIBLE = ((modelNull) ? (View.INVISIBLE) : (View.VISIBLE));
                modelNullViewGONEViewVISIBLE = ((modelNull) ? (View.GONE) : (View.VISIBLE));
                modelNullViewVISIBLEViewGONE = ((modelNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.familyRankingTop.setVisibility(modelNullViewGONEViewVISIBLE);
            // The rank value drives both the top image and the head-number image; which picture
            // each rank gets is decided in BindingAdapters.
            BindingAdapters.setRankTopImage(this.familyRankingTop, familyRank);
            TextViewBindingAdapter.setText(this.familyRankingTopLevel, familyLevelText);
            this.familyRankingTopLevel.setVisibility(modelNullViewINVISIBLEViewVISIBLE);
            this.familyRankingTopLevelIc.setVisibility(modelNullViewINVISIBLEViewVISIBLE);
            BindingAdapters.setFamilyLevelIcon(this.familyRankingTopLevelIc, familyLevel);
            TextViewBindingAdapter.setText(this.familyRankingTopName, familyNameText);
            this.familyRankingTopName.setVisibility(modelNullViewINVISIBLEViewVISIBLE);
            this.icTagPower.setVisibility(modelNullViewINVISIBLEViewVISIBLE);
            this.ivHeadNumber.setVisibility(modelNullViewINVISIBLEViewVISIBLE);
            BindingAdapters.setHeadNumberImage(this.ivHeadNumber, familyRank);
            this.avatarView.setVisibility(modelNullViewGONEViewVISIBLE);
            WebImageProxyView view = this.avatarView;
            // Loads the avatar URL with a placeholder drawable; with a null model the URL is null
            // and the view is already GONE.
            BindingAdapters.loadImage(view, familyAvatar, 0, false, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_holder_photo_style0));
            this.rankIconView.setVisibility(modelNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.power, powerText);
            this.power.setVisibility(modelNullViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
