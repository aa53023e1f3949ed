/*
 * Writes the fields of a SimpleDialogViewModel and of its SimpleDialogConfig LiveData onto the
 * simple dialog's views, mostly by switching each view between VISIBLE and GONE. Three events each
 * raise a bit in mDirtyFlags and request a rebind: setting the model, a change in the observed
 * config, and a full invalidation. executeBindings later snapshots and clears those bits, then
 * updates only the views tied to the raised bits. The config LiveData is observed through local
 * field slot 0, so onFieldChange is the route by which a new config value reaches the views. Every
 * read and write of mDirtyFlags in these methods happens inside synchronized(this).
 */
package cn.velmeria.pengpeng.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import dialog.config.SimpleDialogConfig;

import cn.velmeria.pengpeng.R;

import common.dialog.SimpleDialogViewModel;

import binding.BindingAdapters;

public class DialogSimpleLayoutBindingImpl extends DialogSimpleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views looked up by ID to their slots in the 11-entry bindings array: 9 for
        // space and 10 for options. mapBindings fills slots 0 to 8 without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 9);
        sViewsWithIds.put(R.id.options, 10);
    }
    /**
     * Slots 3, 4 and 5 hold text views that have no public field. The first shows the subtitle,
     * the second only has its visibility toggled by the extras flag, and the third shows the extra
     * sub-content value as text.
     */
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;

    public DialogSimpleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 11-slot array whose indices the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable is ever registered: the
        // config LiveData, in slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.Space) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tag of each bound view once the binding has located it. setRootTag then marks
        // the root itself.
        this.check.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.neg.setTag(null);
        this.pos.setTag(null);
        this.simple.setTag(null);
        this.subcontent.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show whatever model is set before it runs,
        // or the empty state if none is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 on its own already passes both the 0x7 and the 0x6
                // checks in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as a pending change, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is the same id that setViewmodel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (54 == variableId) {
            setViewmodel((SimpleDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable SimpleDialogViewModel Viewmodel) {
        // The model is stored before bit 0x2 is raised, so the pass triggered by requestRebind
        // reads the new model. Null is allowed: the next pass then hides every config-driven view
        // and sets both click listeners and the title text to null.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, registered in executeBindings for the config LiveData, so any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelConfig((LiveData<SimpleDialogConfig>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelConfig(LiveData<SimpleDialogConfig> ViewmodelConfig, int fieldId) {
        // Only fieldId 0 raises bit 0x1. Returning true reports the change to the base class,
        // which then schedules the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass therefore raises new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleDialogViewModel viewmodel = mViewmodel;
        SpannableStringBuilder viewmodelHighlightedTitle = null;
        LiveData<SimpleDialogConfig> viewmodelConfig = null;
        SimpleDialogConfig viewmodelConfigValue = null;
        boolean viewmodelConfigExtrasSubContent = false;
        Object viewmodelConfigExtrasSubContentValue = null;
        String javaLangStringValueOfViewmodelConfigExtrasSubContentValue = null;
        String viewmodelConfigExtrasSubContentText = null;
        int viewmodelConfigExtrasSubContentViewVISIBLEViewGONE = 0;
        boolean viewmodelConfigIsCheck = false;
        int viewmodelConfigIsCheckViewVISIBLEViewGONE = 0;
        int viewmodelConfigPosResId = 0;
        boolean viewmodelConfigPosResIdNonZero = false;
        int viewmodelConfigPosResIdNonZeroViewVISIBLEViewGONE = 0;
        int viewmodelConfigNegResId = 0;
        boolean viewmodelConfigNegResIdNonZero = false;
        int viewmodelConfigNegResIdNonZeroViewVISIBLEViewGONE = 0;
        String viewmodelConfigGetSubTitle = null;
        boolean viewmodelConfigGetSubTitleIsNonNull = false;
        int viewmodelConfigGetSubTitleIsNonNullViewVISIBLEViewGONE = 0;
        String viewmodelConfigGetTitle = null;
        boolean viewmodelConfigGetTitleIsNonNull = false;
        int viewmodelConfigGetTitleIsNonNullViewVISIBLEViewGONE = 0;
        boolean viewmodelConfigGetSubTitleIsNonNullOrExtrasSubContent = false;
        int subcontentViewVISIBLEViewGONE = 0;
        View.OnClickListener viewmodelCancelListener = null;
        View.OnClickListener viewmodelConfirmListener = null;

        // Any of the three low bits re-reads the config. A null model or a null LiveData leaves
        // every derived value at its false, zero or null default.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    viewmodelConfig = viewmodel.getConfigLiveData();
                }
                // Registers slot 0 again on every such pass. This moves observation to the
                // LiveData of a newly set model, and passing null drops the old registration.
                updateLiveDataRegistration(0, viewmodelConfig);

                if (viewmodelConfig != null) {
                    viewmodelConfigValue = viewmodelConfig.getValue();
                }


                if (viewmodelConfigValue != null) {
                    viewmodelConfigExtrasSubContent = viewmodelConfigValue.getExtrasSubContent();
                    viewmodelConfigPosResId = viewmodelConfigValue.getPosResId();
                    viewmodelConfigNegResId = viewmodelConfigValue.getNegResId();
                    viewmodelConfigIsCheck = viewmodelConfigValue.getCheck();
                    viewmodelConfigGetSubTitle = viewmodelConfigValue.getSubTitleCharSequence();
                    viewmodelConfigGetTitle = viewmodelConfigValue.getTitleCharSequence();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigExtrasSubContent) {
                        // Bits from 0x8 upward live only in the local copy and record which branch
                        // each condition took. The one tested later is 0x400, which is set when
                        // extras sub-content is on.
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigIsCheck) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                viewmodelConfigExtrasSubContentViewVISIBLEViewGONE = ((viewmodelConfigExtrasSubContent) ? (View.VISIBLE) : (View.GONE));


                viewmodelConfigPosResIdNonZero = (viewmodelConfigPosResId != 0);
                viewmodelConfigNegResIdNonZero = (viewmodelConfigNegResId != 0);
                viewmodelConfigIsCheckViewVISIBLEViewGONE = ((viewmodelConfigIsCheck) ? (View.VISIBLE) : (View.GONE));


                // Visibility depends only on whether the title and subtitle are non-null. An empty
                // but non-null string still leaves its view VISIBLE.
                viewmodelConfigGetSubTitleIsNonNull = (viewmodelConfigGetSubTitle) != (null);
                viewmodelConfigGetTitleIsNonNull = (viewmodelConfigGetTitle) != (null);

            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigPosResIdNonZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigNegResIdNonZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigGetSubTitleIsNonNull) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigGetTitleIsNonNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                viewmodelConfigPosResIdNonZeroViewVISIBLEViewGONE = ((viewmodelConfigPosResIdNonZero) ? (View.VISIBLE) : (View.GONE));
                viewmodelConfigNegResIdNonZeroViewVISIBLEViewGONE = ((viewmodelConfigNegResIdNonZero) ? (View.VISIBLE) : (View.GONE));
                viewmodelConfigGetSubTitleIsNonNullViewVISIBLEViewGONE = ((viewmodelConfigGetSubTitleIsNonNull) ? (View.VISIBLE) : (View.GONE));
                viewmodelConfigGetTitleIsNonNullViewVISIBLEViewGONE = ((viewmodelConfigGetTitleIsNonNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners and the highlighted title are read only when the model is set or everything is
        // invalidated. A config change alone (bit 0x1) skips this block, so they are not
        // refreshed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewmodel != null) {
                    viewmodelCancelListener = viewmodel.onCancelClick();
                    viewmodelHighlightedTitle = viewmodel.getHighlightedTitle();
                    viewmodelConfirmListener = viewmodel.onConfirmClick();
                }
        }

        if ((dirtyFlags & 0x400L) != 0) {



                if (viewmodelConfigValue != null) {
                    // Runs only when extras sub-content is on. The value must be an Integer or
                    // null: a value of 7 yields "7", null yields "0", and any other type fails the
                    // cast.
                    viewmodelConfigExtrasSubContentValue = viewmodelConfigValue.getExtrasSubContentValue();
                }


                javaLangStringValueOfViewmodelConfigExtrasSubContentValue = String.valueOf(((viewmodelConfigExtrasSubContentValue) != (null)) ? ((Integer) viewmodelConfigExtrasSubContentValue).intValue() : 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {



                // The subcontent container is VISIBLE when the subtitle is non-null or extras
                // sub-content is on. For example, a null subtitle with extras on shows the
                // container, with only the extras views inside it visible.
                viewmodelConfigGetSubTitleIsNonNullOrExtrasSubContent = ((viewmodelConfigGetSubTitleIsNonNull) ? (true) : (viewmodelConfigExtrasSubContent));

            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelConfigGetSubTitleIsNonNullOrExtrasSubContent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                subcontentViewVISIBLEViewGONE = ((viewmodelConfigGetSubTitleIsNonNullOrExtrasSubContent) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With extras off the text becomes "", and the 0x400 step above was skipped, so no
                // earlier value remains.
                viewmodelConfigExtrasSubContentText = ((viewmodelConfigExtrasSubContent) ? (javaLangStringValueOfViewmodelConfigExtrasSubContentValue) : (""));
        }

        if ((dirtyFlags & 0x7L) != 0) {

                this.check.setVisibility(viewmodelConfigIsCheckViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mboundView3, viewmodelConfigGetSubTitle);
                this.mboundView3.setVisibility(viewmodelConfigGetSubTitleIsNonNullViewVISIBLEViewGONE);
                this.mboundView4.setVisibility(viewmodelConfigExtrasSubContentViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mboundView5, viewmodelConfigExtrasSubContentText);
                this.mboundView5.setVisibility(viewmodelConfigExtrasSubContentViewVISIBLEViewGONE);
                // A resource id of 0 hides the button, and setTextRes still receives that 0.
                this.neg.setVisibility(viewmodelConfigNegResIdNonZeroViewVISIBLEViewGONE);
                BindingAdapters.setTextRes(this.neg, viewmodelConfigNegResId);
                this.pos.setVisibility(viewmodelConfigPosResIdNonZeroViewVISIBLEViewGONE);
                BindingAdapters.setTextRes(this.pos, viewmodelConfigPosResId);
                this.subcontent.setVisibility(subcontentViewVISIBLEViewGONE);
                // The title's visibility comes from getTitleCharSequence, but its text comes from
                // getHighlightedTitle, set in the 0x6 block below.
                this.title.setVisibility(viewmodelConfigGetTitleIsNonNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The negative button forwards to the model's cancel listener and the positive
                // button to its confirm listener. A null model sets both to null.
                this.neg.setOnClickListener(viewmodelCancelListener);
                this.pos.setOnClickListener(viewmodelConfirmListener);
                TextViewBindingAdapter.setText(this.title, viewmodelHighlightedTitle);
        }
    }
    // bit 0: viewmodel config changed, bit 1: viewmodel set, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
