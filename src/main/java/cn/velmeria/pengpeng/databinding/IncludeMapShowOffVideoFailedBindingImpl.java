/*
 * Concrete binding that turns the nullable isSuccess flag into the look of the message and retry
 * views. setIsSuccess stores the value, marks dirty bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings later takes and clears the dirty bits under the
 * instance lock. If either bit is set, it picks the start drawable and text colour of message and
 * the visibility of retryBtn. The constructor clears the view tags and calls invalidateAll, so the
 * first pass applies the views even if isSuccess was never set.
 */
package cn.velmeria.pengpeng.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import group.ViewVisibility;

public class IncludeMapShowOffVideoFailedBindingImpl extends IncludeMapShowOffVideoFailedBinding  {

    /**
     * Both are null, so mapBindings collects only the tagged views into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeMapShowOffVideoFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the ConstraintLayout root, 1 is message
        // and 2 is retryBtn, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeMapShowOffVideoFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, and onFieldChange accordingly
        // ignores every change by returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending 0x1 is dropped. Bit 0x2 alone still
                // passes the 0x3 test in executeBindings, so all three view properties are
                // reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31, the same id setIsSuccess reports to notifyPropertyChanged, is accepted; any
        // other id returns false and changes nothing. A non-Boolean value would fail the cast.
        if (31 == variableId) {
            setIsSuccess((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSuccess(@Nullable Boolean IsSuccess) {
        this.mIsSuccess = IsSuccess;
        synchronized(this) {
            // The OR is done under the lock because executeBindings reads and clears the flags
            // inside the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setIsSuccess that arrives during this
        // pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSuccess = mIsSuccess;
        java.lang.Boolean isSuccessNot = false;
        int isSuccessMessageTextColor = 0;
        boolean isSuccessDatabindingSetVisibleIsSuccessNot = false;
        Drawable messageAndroidDrawableStartDrawableIsSuccessRUDrawableIcMapShowOffVideoSuccessMessageContextRDrawableIcMapShowOffVideoFailed = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewDataBinding.safeUnbox(isSuccess)) {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                }

                // read isSuccess
                isSuccess = mIsSuccess;


                // read !isSuccess
                isSuccessNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isSuccess));
                // read isSuccess ? @color/common_text_black : @color/show_off_upload_failed
                isSuccessMessageTextColor = ViewDataBinding.safeUnbox(isSuccess) ? getColorFromResource(message, R.color.common_text_black) : getColorFromResource(message, R.color.show_off_upload_failed);
                // read isSuccess ? @drawable/ic_map_show_off_video_success : @drawable/ic_map_show_off_video_failed
                messageAndroidDrawableStartDrawableIsSuccessRUDrawableIcMapShowOffVideoSuccessMessageContextRDrawableIcMapShowOffVideoFailed = AppCompatResources.getDrawable(this.message.getContext(), ViewDataBinding.safeUnbox(isSuccess) ? R.drawable.ic_map_show_off_video_success : R.drawable.ic_map_show_off_video_failed);

                isSuccessDatabindingSetVisibleIsSuccessNot = ViewDataBinding.safeUnbox(isSuccessNot);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.message, messageAndroidDrawableStartDrawableIsSuccessRUDrawableIcMapShowOffVideoSuccessMessageContextRDrawableIcMapShowOffVideoFailed);
            this.message.setTextColor(isSuccessMessageTextColor);
            // retryBtn's visibility argument is !isSuccess, passed to ViewVisibility.setVisible.
            ViewVisibility.setVisible(this.retryBtn, isSuccessDatabindingSetVisibleIsSuccessNot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSuccess
        flag 1 (0x2L): null
    flag mapping end*/
}
