/*
 * Concrete binding for activity_family_editor that copies four fields of a FamilyUpdateInfo into
 * the name box, the notice text, and the avatar and background images, and drives an included
 * common_header binding alongside. The static tables tell mapBindings which of the 19 slots each
 * view fills. The constructor then hands those views to the parent, clears their binding tags and
 * schedules a first bind. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock; if either bit is set, it reads
 * the model and updates all four views before running the header's own bindings.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import binding.BindingAdapters;

public class ActivityFamilyEditorBindingImpl extends ActivityFamilyEditorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, which includes common_header with its binding in slot
        // 5; slots 1 to 4 are left for views found through binding tags and slots 6 to 18 for
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"common_header"},
            new int[] {5},
            new int[] {R.layout.common_header});
        // Maps each view that has an id to its slot, so the view can be passed to the superclass
        // constructor by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide1, 6);
        sViewsWithIds.put(R.id.family_edit_name_label, 7);
        sViewsWithIds.put(R.id.family_edit_name_counter, 8);
        sViewsWithIds.put(R.id.guide2, 9);
        sViewsWithIds.put(R.id.family_edit_photo_label, 10);
        sViewsWithIds.put(R.id.guide3, 11);
        sViewsWithIds.put(R.id.space3, 12);
        sViewsWithIds.put(R.id.family_edit_mesg_label, 13);
        sViewsWithIds.put(R.id.guide3_1, 14);
        sViewsWithIds.put(R.id.family_edit_mesg_counter, 15);
        sViewsWithIds.put(R.id.guide4, 16);
        sViewsWithIds.put(R.id.family_edit_bkg_label, 17);
        sViewsWithIds.put(R.id.submit, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding for the included header; lifecycle, invalidate, pending-check and rebind calls are
     * forwarded to it.
     */
    @Nullable
    private final cn.velmeria.pengpeng.databinding.CommonHeaderBinding mboundView01;

    public ActivityFamilyEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 19 entries, one per
        // slot in the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable in this layout is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (WebImageProxyView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (family.widgets.FamilyTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (WebImageProxyView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            );
        // These four views have no entry in sViewsWithIds, so they were found through their tags;
        // the tags are cleared once mapped, and only the root keeps one, set by setRootTag.
        this.familyEditBkg.setTag(null);
        this.familyEditMesg.setTag(null);
        this.familyEditName.setTag(null);
        this.familyEditPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (cn.velmeria.pengpeng.databinding.CommonHeaderBinding) bindings[5];
        // Registers the header as a child binding, so it is bound and released along with this
        // one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Schedules the first bind; without it the views would show the layout's static values
        // until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending model bit is dropped; 0x2 still
                // passes the 0x3 test in executeBindings, so the model is reread anyway.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a setModel or invalidateAll has not been applied yet; the
            // header's pending state is checked after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 39 is the variable id for model, the same id setModel announces; any other id returns
        // false, telling the caller this binding has no such variable.
        if (39 == variableId) {
            setModel((family.model.FamilyUpdateInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable family.model.FamilyUpdateInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 39 changed, before the rebind is
        // queued.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset together, so a setModel arriving during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFamilyAvatar = null;
        java.lang.String modelFamilyBackground = null;
        java.lang.String modelFamilyName = null;
        // The field is read once here; later changes to mModel wait for the next pass.
        family.model.FamilyUpdateInfo model = mModel;
        java.lang.String modelFamilyNotice = null;
        java.lang.CharSequence formattedModelFamilyName = null;
        java.lang.CharSequence formattedModelFamilyNotice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the four strings stay null, so formatText receives null and
                // both image loads receive a null URL along with the placeholder drawable.
                if (model != null) {
                    // read model.familyAvatar
                    modelFamilyAvatar = model.getFamilyAvatar();
                    // read model.familyName
                    modelFamilyName = model.getFamilyName();
                    // read model.familyBackground
                    modelFamilyBackground = model.getFamilyBackground();
                    // read model.familyNotice
                    modelFamilyNotice = model.getFamilyNotice();
                }


                // read BindingAdapters.formatText(modelFamilyName)
                formattedModelFamilyName = BindingAdapters.formatText(modelFamilyName);
                // read BindingAdapters.formatText(modelFamilyNotice)
                formattedModelFamilyNotice = BindingAdapters.formatText(modelFamilyNotice);
        }
        // Example: a setModel after the first bind sets 0x1; 0x1 & 0x3 is nonzero, so all four
        // views are rewritten, not only the ones whose values changed.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadBackground(this.familyEditBkg, modelFamilyBackground, androidx.appcompat.content.res.AppCompatResources.getDrawable(familyEditBkg.getContext(), R.drawable.ic_holder_iv_style0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyEditMesg, formattedModelFamilyNotice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyEditName, formattedModelFamilyName);
            BindingAdapters.loadAvatar(this.familyEditPhoto, modelFamilyAvatar, 0, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(familyEditPhoto.getContext(), R.drawable.ic_holder_iv_style0));
        }
        // Runs after this layout's views are set, so the header's pending bindings are applied in
        // the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
