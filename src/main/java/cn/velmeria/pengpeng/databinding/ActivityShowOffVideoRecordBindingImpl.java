/*
 * Keeps the record screen's complete view in step with the view model, so that its top drawable
 * and label follow the record-state and progress LiveData. setViewModel, invalidateAll and
 * onFieldChange only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the LiveData values, re-registers
 * observers and writes the results into complete. The low bits 0x1 to 0x8 record what changed;
 * higher bits are set only in the local copy inside executeBindings and record which branch a
 * derived value took.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShowOffVideoRecordBindingImpl extends ActivityShowOffVideoRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 (the root and complete)
     * are not listed; mapBindings finds those through their layout tags, which the constructor
     * then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.videoView, 2);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.videoRecordProgress, 3);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.closeBtn, 4);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.switchCameraBtn, 5);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.effect, 6);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.guide1, 7);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.recordBtn, 8);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.guide2, 9);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.toast, 10);
    }

    public ActivityShowOffVideoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array, one slot per view; the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShowOffVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are slot 0 for the progress LiveData and slot 1 for the state
        // LiveData; these slots must match the updateLiveDataRegistration calls in executeBindings
        // and the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (moment.widget.VideoRecordTakeView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (moment.widget.VideoRecordProgress) bindings[3]
            , (cn.teldatix.avsdk.video.display.LMVGLSurfaceView) bindings[2]
            );
        this.complete.setTag(null);
        this.showOffVideoRecordRoot.setTag(null);
        // setRootTag links root back to this binding so it can be looked up from the view later;
        // invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every 0xf and 0xe test in executeBindings, forcing both label and
                // drawable to be recomputed, so plain assignment is enough here.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; executeBindings resets the field to 0 when it
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 53, the same id setViewModel passes to notifyPropertyChanged, is accepted; any
        // other id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException.
        if (53 == variableId) {
            setViewModel((lbs.showoff.video.record.ShowOffVideoRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lbs.showoff.video.record.ShowOffVideoRecordViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded. Bit 0x4 passes
        // both the 0xf and 0xe masks, so a new model refreshes both label and drawable.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<lbs.showoff.video.record.ShowOffVideoRecordViewModel.RecordStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentProgress, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Bit 0x1 passes 0xf but not 0xe, so a
        // progress change refreshes only the drawable, never the label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<lbs.showoff.video.record.ShowOffVideoRecordViewModel.RecordStatus> ViewModelState, int fieldId) {
        // Bit 0x2 passes both masks, so a state change refreshes both label and drawable.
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
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own rebind, and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentProgress = null;
        java.lang.Integer viewModelCurrentProgressGetValue = null;
        boolean viewModelCurrentProgressLessThanTwo = false;
        androidx.lifecycle.LiveData<lbs.showoff.video.record.ShowOffVideoRecordViewModel.RecordStatus> viewModelState = null;
        lbs.showoff.video.record.ShowOffVideoRecordViewModel.RecordStatus viewModelStateGetValue = null;
        boolean viewModelStateEqualsNONE = false;
        boolean showUpload = false;
        java.lang.String completeText = null;
        android.graphics.drawable.Drawable completeDrawable = null;
        android.graphics.drawable.Drawable completeDrawableTop = null;
        lbs.showoff.video.record.ShowOffVideoRecordViewModel viewModel = mViewModel;

        // Any change re-reads the state, because both the label and the drawable depend on it.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getRecordState();
                }
                // Points slot 1 at the current state LiveData, so the observer follows a new view
                // model or a replaced LiveData instance.
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }

                // read viewModel.state.getValue() == RecordStatus.NONE
                viewModelStateEqualsNONE = (viewModelStateGetValue) == (lbs.showoff.video.record.ShowOffVideoRecordViewModel.RecordStatus.NONE);
            // 0x200 records the NONE branch and 0x100 the other one; only the 0x100 branch needs
            // the UPLOAD comparison below.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelStateEqualsNONE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // A null state, whether from a null model or an empty LiveData, equals neither NONE nor
        // UPLOAD, so showUpload stays false.
        if ((dirtyFlags & 0x100L) != 0) {

                // read viewModel.state.getValue() == RecordStatus.UPLOAD
                showUpload = (viewModelStateGetValue) == (lbs.showoff.video.record.ShowOffVideoRecordViewModel.RecordStatus.UPLOAD);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // both NONE and UPLOAD states show the upload action
                if (viewModelStateEqualsNONE) {
                    showUpload = true;
                }

            // 0x20 and 0x10 record the label branch; the label does not depend on progress, so
            // these bits are set only for changes covered by 0xe.
            if((dirtyFlags & 0xeL) != 0) {
                if(showUpload) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x400 means no upload action; only then is progress needed for the drawable. With
            // 0x800, the progress LiveData is neither read nor re-registered in this pass.
            if((dirtyFlags & 0xfL) != 0) {
                if(showUpload) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                // States without the upload action get an empty label, so only the drawable shows.
                completeText = showUpload ? complete.getResources().getString(cn.velmeria.pengpeng.R.string.vst_string_video_feed_upload) : "";
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentProgress
                    viewModelCurrentProgress = viewModel.getProgress();
                }
                // Slot 0 follows the progress LiveData so later emissions reach
                // onChangeViewModelCurrentProgress.
                updateLiveDataRegistration(0, viewModelCurrentProgress);

                if (viewModelCurrentProgress != null) {
                    // read viewModel.currentProgress.getValue()
                    viewModelCurrentProgressGetValue = viewModelCurrentProgress.getValue();
                }

                // read viewModel.currentProgress.getValue() / 25.0 < 2.0
                viewModelCurrentProgressLessThanTwo = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentProgressGetValue) / 25.0 < 2.0;
            // The test above is progress / 25.0 < 2.0, which is true for progress below 50. For
            // example, 30 gives 1.2 and picks the slight drawable, while 60 gives 2.4 and picks
            // the full one; a null value unboxes to 0 and also picks slight.
            if((dirtyFlags & 0x400L) != 0) {
                if(viewModelCurrentProgressLessThanTwo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // AppCompatResources is used so that vector drawables also resolve on older API
                // levels.
                completeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(complete.getContext(), viewModelCurrentProgressLessThanTwo ? cn.velmeria.pengpeng.R.drawable.ic_show_off_video_record_complete_slight : cn.velmeria.pengpeng.R.drawable.ic_show_off_video_record_complete);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // In upload states the upload icon is used and completeDrawable stays null, so any
                // progress result is ignored.
                completeDrawableTop = showUpload ? androidx.appcompat.content.res.AppCompatResources.getDrawable(complete.getContext(), cn.velmeria.pengpeng.R.drawable.ic_show_off_video_upload) : completeDrawable;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // Every kind of change updates the top drawable, since progress, state and the model
            // all affect it.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.complete, completeDrawableTop);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Skipped for progress-only changes (bit 0x1), because the label depends only on the
            // state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.complete, completeText);
        }
    }
    /**
     * Starts with every bit set, so the object counts as dirty until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
