/*
 * Concrete binding that locates the layout's views, then drives two text buttons and the save icon
 * from a single nullable Boolean. setIsPublished stores the value, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2 instead. When executeBindings later runs, it takes
 * and clears the dirty bits under a lock, picks strings, start drawables and save visibility from
 * the unboxed flag, and applies them if either bit was set. mDirtyFlags is guarded by
 * synchronizing on the binding itself.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class ActivityShowOffVideoPublishBindingImpl extends ActivityShowOffVideoPublishBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression go to fixed slots 4 to 11 of the bindings
     * array; slots 0 to 3 are the root, save and the two text views found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayer, 4);
        sViewsWithIds.put(R.id.loadingAnimImage, 5);
        sViewsWithIds.put(R.id.topSemiTransparentBg, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.bottomSemiTransparentBg, 8);
        sViewsWithIds.put(R.id.reRecord, 9);
        sViewsWithIds.put(R.id.guide, 10);
        sViewsWithIds.put(R.id.publish, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityShowOffVideoPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, one slot for each mapped view, indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShowOffVideoPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (moment.video.YwVideoPlayer) bindings[4]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.save.setTag(null);
        this.showOffVideoPublishRoot.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the views show the unpublished state before any setIsPublished
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and replaces any pending bits; both bits fall under
                // the 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the variable id this binding links to isPublished; any other id leaves state
        // untouched and reports false.
        if (29 == variableId) {
            setIsPublished((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPublished(@Nullable Boolean IsPublished) {
        this.mIsPublished = IsPublished;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 29 hear the change at once, but the views only change when
        // executeBindings runs.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are read and zeroed together under the lock, a setIsPublished that
            // arrives during a bind sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPublished = mIsPublished;
        int isPublishedMboundView3AndroidDrawableIcShowOffVideoRerecordBlackMboundView3AndroidDrawableIcShowOffVideoPublish = 0;
        int isPublishedPublishGetImmutableContextGetStringRString = 0;
        int isPublishedMboundView2AndroidDrawableIcShowOffVideoDeleteMboundView2AndroidDrawableIcShowOffVideoReRecordWhite = 0;
        boolean persistConstantModels = false;
        int isPublishedDeleteOrReRecordStringRes = 0;
        boolean isPublishedPublishViewBindingToStringIsPublishedViewVisibilityToggleVISIBLEGONE = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox is only reached for a non-null value, so null keeps the flag false and
            // renders the unpublished state.
            if(isPublished != null) {
                // read isPublished
                persistConstantModels = androidx.databinding.ViewDataBinding.safeUnbox(isPublished);
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Example with true: slot 2 shows the delete string with the delete icon, slot 3
                // shows the re-record string with the black re-record icon, and save gets false.
                // With false or null: slot 2 shows re-record with the white icon, slot 3 shows the
                // promulgate string with the publish icon, and save gets true.
                if(persistConstantModels) {
                        dirtyFlags |= 0x2a8L;
                }
                else {
                        dirtyFlags |= 0x154L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(isPublished) ? R.string.vst_string_video_feed_re_record : R.string.vst_string_common_promulgate
            isPublishedPublishGetImmutableContextGetStringRString = persistConstantModels ? R.string.vst_string_video_feed_re_record : R.string.vst_string_common_promulgate;
            // read androidx.databinding.ViewDataBinding.safeUnbox(isPublished) ? R.string.vst_string_default_delete : R.string.vst_string_video_feed_re_record
            isPublishedDeleteOrReRecordStringRes = persistConstantModels ? R.string.vst_string_default_delete : R.string.vst_string_video_feed_re_record;
            // read !androidx.databinding.ViewDataBinding.safeUnbox(isPublished)
            isPublishedPublishViewBindingToStringIsPublishedViewVisibilityToggleVISIBLEGONE = !persistConstantModels;
            // read androidx.databinding.ViewDataBinding.safeUnbox(isPublished) ? R.drawable.ic_show_off_video_re_record_black : R.drawable.ic_show_off_video_publish
            isPublishedMboundView3AndroidDrawableIcShowOffVideoRerecordBlackMboundView3AndroidDrawableIcShowOffVideoPublish = persistConstantModels ? R.drawable.ic_show_off_video_re_record_black : R.drawable.ic_show_off_video_publish;
            // read androidx.databinding.ViewDataBinding.safeUnbox(isPublished) ? R.drawable.ic_show_off_video_delete : R.drawable.ic_show_off_video_re_record_white
            isPublishedMboundView2AndroidDrawableIcShowOffVideoDeleteMboundView2AndroidDrawableIcShowOffVideoReRecordWhite = persistConstantModels ? R.drawable.ic_show_off_video_delete : R.drawable.ic_show_off_video_re_record_white;
        }

        // The flag has only two outcomes, so each pass rewrites all five view properties together
        // whenever either dirty bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each drawable is resolved through AppCompatResources with the target view's own
            // context.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), isPublishedMboundView2AndroidDrawableIcShowOffVideoDeleteMboundView2AndroidDrawableIcShowOffVideoReRecordWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(isPublishedDeleteOrReRecordStringRes));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView3, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), isPublishedMboundView3AndroidDrawableIcShowOffVideoRerecordBlackMboundView3AndroidDrawableIcShowOffVideoPublish));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3.getResources().getString(isPublishedPublishGetImmutableContextGetStringRString));
            // The value passed for save is the negation of the flag.
            group.ViewVisibility.setVisible(this.save, isPublishedPublishViewBindingToStringIsPublishedViewVisibilityToggleVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPublished
        flag 1 (0x2L): null
    flag mapping end*/
}
