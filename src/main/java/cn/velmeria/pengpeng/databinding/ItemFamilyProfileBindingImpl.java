/*
 * Fills the family profile item from a FamilySimple model using Android data binding. The
 * constructor maps the layout's views into a twelve-slot array, hands ten of them to the base
 * class and keeps the root and one level text view itself, then requests a full rebind. setModel
 * and setVariable mark the model bit dirty and schedule a rebind. executeBindings later takes and
 * clears the dirty bits under the lock, derives display strings and a width from the model, and
 * writes them to the views. The dirty flags are touched only inside synchronized blocks.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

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

public class ItemFamilyProfileBindingImpl extends ItemFamilyProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding expressions get fixed array slots 8 to 11. Slots 0 to 7 are the
        // root and the views whose values are set in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_line_0, 8);
        sViewsWithIds.put(R.id.ic_tag_power, 9);
        sViewsWithIds.put(R.id.guide_line_1, 10);
        sViewsWithIds.put(R.id.level, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView7;
    /**
     * Bit 1 marks the model as changed and bit 2 a full rebind. executeBindings acts when either
     * bit in mask 0x3 is set.
     */
    private long mDirtyFlags;

    public ItemFamilyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of array slots, covering indices 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemFamilyProfileBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (Space) bindings[8],
                (View) bindings[10],
                (WebImageProxyView) bindings[6],
                (AppCompatImageView) bindings[9],
                (WebImageProxyView) bindings[1],
                (LinearLayout) bindings[11],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[5]
        );
        // invalidateAll, a few lines below, overwrites this with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views, once setup has finished
        // with them.
        this.familyId.setTag(null);
        this.familyMember.setTag(null);
        this.icLevel.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.power.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        // 39 is the id this class uses for the model variable, the same one setModel reports
        // through notifyPropertyChanged. Any other id is ignored and returns false.
        if (39 == variableId) {
            setModel((family.model.FamilySimple) value);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable FamilySimple Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding learn of the new model before the rebind is queued.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base got a count of 0, so no change is
        // ever handled here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a setModel that arrives during binding sets a
        // fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        java.lang.String modelFamilyIDBinderFamilyId = null;
        java.lang.String modelCurMemberCntFamilyMember = null;
        java.lang.String modelFamilyLevelText = null;
        java.lang.String modelCombatPointsText = null;
        CharSequence modelFamilyNameText = null;
        family.model.FamilySimple Model = this.mModel;
        int modelFamilyID = 0;
        int modelCurMemberCnt = 0;
        int modelMaxMemberCnt = 0;
        java.lang.String modelFamilyIcon = null;
        java.lang.String modelFamilyName = null;
        int modelFamilyLevel = 0;
        long modelCombatPoints = 0;
        float nameReservedWidth = 0.0F;

        long dirtyFlags1 = dirtyFlags & 0x3L;
        if (dirtyFlags1 != 0) {

            // With a null model every value keeps its default above, so the ID shows as ID:0 and
            // the member count as 0/0. With a model, familyID 1024 gives ID:1024, and curMemberCnt
            // 12 with maxMemberCnt 50 gives 12/50.
            if (Model != null) {
                // read model.familyID
                modelFamilyID = Model.getFamilyID();
                // read model.familyAvatar
                modelFamilyIcon = Model.getFamilyAvatar();
                // read model.familyName
                modelFamilyName = Model.getFamilyName();
                // read model.maxMemberCnt
                modelMaxMemberCnt = Model.getMaxMemberCnt();
                // read model.combatPoints
                modelCombatPoints = Model.getCombatPoints();
                // read model.curMemberCnt
                modelCurMemberCnt = Model.getCurMemberCnt();
                // read model.familyLevel
                modelFamilyLevel = Model.getFamilyLevel();
            }

            // read String.format("ID:%d", model.familyID)
            modelFamilyIDBinderFamilyId = java.lang.String.format("ID:%d", modelFamilyID);
            // Declared as CharSequence, unlike the other derived texts. It is written through
            // setTextWithReservedWidth rather than plain setText.
            modelFamilyNameText = BindingAdapters.formatFamilyName(modelFamilyName);
            modelCombatPointsText = BindingAdapters.formatCombatPoints(modelCombatPoints);
            // read String.format("%1$d/%2$d", model.curMemberCnt, model.maxMemberCnt)
            modelCurMemberCntFamilyMember = java.lang.String.format("%1$d/%2$d", modelCurMemberCnt, modelMaxMemberCnt);
            // The level number is the format argument of a string resource, resolved with
            // mboundView7's resources.
            modelFamilyLevelText = mboundView7.getResources().getString(R.string.vst_string_family_level, modelFamilyLevel);
            // width taken by the combat points text plus a fixed margin, passed on for the name
            float combatPointsWidth = power.getPaint().measureText(modelCombatPointsText);
            // Measured with power's own paint, so the figure follows that view's text size. For
            // example, if dpToPx(176) yields 352 and the text measures 48, the name receives 400.
            nameReservedWidth = BindingAdapters.dpToPx(176) + combatPointsWidth;
        }
        // Uses the same mask as the derivation step, so views are written only when values were
        // derived. With neither bit set, no view is touched.
        if (dirtyFlags1 != 0) {
            TextViewBindingAdapter.setText(familyId, modelFamilyIDBinderFamilyId);
            TextViewBindingAdapter.setText(familyMember, modelCurMemberCntFamilyMember);
            BindingAdapters.setFamilyLevelIcon(icLevel, modelFamilyLevel);
            // The placeholder drawable is resolved from the icon view's own context on each bind.
            BindingAdapters.loadImage(icon, modelFamilyIcon, 0x4, false, AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_holder_photo_style1));
            TextViewBindingAdapter.setText(mboundView7, modelFamilyLevelText);
            BindingAdapters.setTextWithReservedWidth(name, modelFamilyNameText, nameReservedWidth);
            TextViewBindingAdapter.setText(power, modelCombatPointsText);
        }
    }
}
